/*
 * Offers a connectivity check and a prompt that leads to the Wi-Fi settings. isNetworkConnected
 * scans every network the ConnectivityManager reports and returns true as soon as one is
 * connected. showNetworkDialog builds the prompt from the logout_dialog layout and wires OK to
 * WifiSettingsClickListener and cancel to DismissClickListener.
 */
package com.eldebex.imfanliao.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.eldebex.imfanliao.R;

/**
 * Provide some utilities to check network connection.
 */

public final class NetworkUtil {

    /**
     * dialog 显示
     * 
     * @param ctx
     *            上下文
     * @param act
     *            Activity
     * */
    public static void showNetworkDialog(final Context ctx, final Activity act) {
        // 创建dialog
        Dialog dialog = new Dialog(ctx, R.style.MyDialog);
        // requestWindowFeature has to come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.logout_dialog);
        // 设置标题
        ((TextView) dialog.findViewById(R.id.dialog_title))
                .setText("请连接网络！");
        // 设置消息
        ((TextView) dialog.findViewById(R.id.dialog_message))
                .setText("提示");
        // 设置按钮
        // 确定按钮
        ((Button) dialog.findViewById(R.id.ok)).setText("确定");
        ((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new WifiSettingsClickListener(dialog, act));
        // 取消按钮
        ((Button) dialog.findViewById(R.id.cancel)).setText("取消");
        ((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(new DismissClickListener(dialog));
        // ctx only themes and hosts the dialog; act is kept by the OK listener to launch the
        // settings screen.
        dialog.show();
    }

    /**
     * 测试网络是否已经连接
     * 
     * @param context
     *            参数
     * @return true:连接
     */
    public static boolean isNetworkConnected(final Context context) {
        // 初始化连接管理者
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when the service or its network list is missing; only the CONNECTED state
        // counts, so a network still CONNECTING gives false.
        if (connectivity != null) {
            // 获取网络连接信息
            NetworkInfo[] info = connectivity.getAllNetworkInfo();

            if (info != null) {
                // 循环遍历
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
