package com.eldebex.imfanliao.activity;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.util.NetworkUtil;

/**
 * Compares the installed version name with the server's update list and shows either an up-to-date
 * dialog or a download offer.
 */
final class CheckUpdateListener implements View.OnClickListener {
    final MoreActivity owner;

    CheckUpdateListener(MoreActivity paramMoreActivity) {
       owner = paramMoreActivity;
    }

    @Override
    public final void onClick(View paramView) {
      if (!NetworkUtil.isNetworkConnected(owner.self))
        NetworkUtil.showNetworkDialog(owner.self, owner);
      else {
        Toast.makeText(owner.self, "正在检测是否有更新", Toast.LENGTH_LONG).show();
        ApiClient.getInstance();
        try {
          owner.currentVersion = owner.getVersionName();
          Log.v("version_now", owner.currentVersion);
          // A null reply skips parsing and all dialogs, so the user sees only the earlier toast.
          owner.updateReply = ApiClient.getAppUpdate();
          Log.v("ret", owner.updateReply);
          if (owner.updateReply != null) {
            JSONObject localJSONObject1 = new JSONObject(owner.updateReply);
            JSONObject localJSONObject2 = localJSONObject1.getJSONObject("Response");
            JSONArray localJSONArray = localJSONObject2.getJSONArray("app_update_list");
            // Each entry overwrites latestVersion, updateDescription and updateUrl, so only the last
            // entry of app_update_list is compared and offered.
            for (int i = 0; i < localJSONArray.length(); ++i) {
              JSONObject localJSONObject3 = localJSONArray.getJSONObject(i);
              owner.latestVersion = localJSONObject3.getString("app_version");
              owner.updateDescription = localJSONObject3.getString("app_drpt");
              owner.updateUrl = localJSONObject3.getString("app_url");
            }
            // Dialogs appear only when Response.result_flag is 0; any other flag ends the check
            // with nothing shown.
            int j = localJSONObject2.getInt("result_flag");
            if (j == 0) {
              // Versions are compared as exact strings, so "1.2" against "1.2.0" counts as
              // different and the download is offered.
              if (owner.currentVersion.equals(owner.latestVersion)) {
                AlertDialog.Builder localBuilder5 = new AlertDialog.Builder(owner);
                localBuilder5.setTitle("未检测到新版本");
                localBuilder5.setMessage("当前已是最新版本");
                localBuilder5.setNegativeButton("取消", new CancelNoUpdateListener(this));
                localBuilder5.setPositiveButton("确定", new ConfirmNoUpdateListener(this));
                localBuilder5.create();
                localBuilder5.show();
                return;
              }
              AlertDialog.Builder localBuilder6 = new AlertDialog.Builder(owner);
              localBuilder6.setTitle("检测到新版本");
              localBuilder6.setMessage(owner.updateDescription);
              localBuilder6.setNegativeButton("取消", new CancelUpdateListener(this));
              localBuilder6.setPositiveButton("下载", new DownloadUpdateListener(this));
              localBuilder6.create();
              localBuilder6.show();
            }
          }
        }
        catch (Exception e1) {
          e1.printStackTrace();
        }
      }
    }
}
