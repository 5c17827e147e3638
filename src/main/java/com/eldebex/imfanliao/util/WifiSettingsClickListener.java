/*
 * Handles the OK button of the network prompt: it closes the dialog, then opens the system Wi-Fi
 * settings screen through the stored activity.
 */
package com.eldebex.imfanliao.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * 显示WIFI设置接口
 */
final class WifiSettingsClickListener implements View.OnClickListener {

    /**
     * 对话框
     * */
    private final Dialog dialog;

    /**
     * Activity
     * */
    private final Activity activity;

    /**
     * 显示WIFI设置接口
     * 
     * @param d
     *            对话框
     * @param act
     *            Activity
     * */
    WifiSettingsClickListener(final Dialog d, final Activity act) {
        dialog = d;
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
        // Starting from an Activity rather than a plain Context means no new-task flag is needed
        // on the intent.
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
