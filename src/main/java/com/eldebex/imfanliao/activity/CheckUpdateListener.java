/*
 * Checks for an app update on click. It reads the installed version name, fetches the update reply
 * through ApiClient, parses it and then shows one of two dialogs. Every result is written into
 * fields of the MoreActivity owner, and DownloadUpdateListener later reads the download URL from
 * there. Any exception is only printed, so in that case the user sees just the starting toast.
 */
package com.eldebex.imfanliao.activity;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.util.NetworkUtil;

final class CheckUpdateListener implements View.OnClickListener {
    final MoreActivity owner;

    CheckUpdateListener(MoreActivity paramMoreActivity) {
       owner = paramMoreActivity;
    }

    @Override
    public final void onClick(View paramView) {
      // Without a network connection, only the network dialog is shown and no request is made.
      if (!NetworkUtil.isNetworkConnected(owner.self))
        NetworkUtil.showNetworkDialog(owner.self, owner);
      else {
        Toast.makeText(owner.self, "正在检测是否有更新", Toast.LENGTH_LONG).show();
        ApiClient.getInstance();
        // A failed request or a missing JSON key throws into the catch below, which prints the
        // trace and shows no dialog.
        try {
          owner.currentVersion = owner.getVersionName();
          Log.v("version_now", owner.currentVersion);
          owner.updateReply = ApiClient.getAppUpdate();
          Log.v("ret", owner.updateReply);
          // A null reply ends the check silently after the toast.
          if (owner.updateReply != null) {
            JSONObject replyObject = new JSONObject(owner.updateReply);
            JSONObject responseObject = replyObject.getJSONObject("Response");
            JSONArray localJSONArray = responseObject.getJSONArray("app_update_list");
            // Each entry overwrites latestVersion, updateDescription and updateUrl, so only the last
            // entry of app_update_list is compared and offered.
            for (int i = 0; i < localJSONArray.length(); ++i) {
              JSONObject updateEntry = localJSONArray.getJSONObject(i);
              owner.latestVersion = updateEntry.getString("app_version");
              owner.updateDescription = updateEntry.getString("app_drpt");
              owner.updateUrl = updateEntry.getString("app_url");
            }
            // A dialog appears only when result_flag is 0; any other value shows nothing.
            int resultFlag = responseObject.getInt("result_flag");
            if (resultFlag == 0) {
              // Versions are compared by exact string equality, so "1.2" against "1.2.0" counts as
              // new and opens the download dialog. If app_update_list was empty, latestVersion
              // keeps whatever an earlier check left in it.
              if (owner.currentVersion.equals(owner.latestVersion)) {
                AlertDialog.Builder upToDateBuilder = new AlertDialog.Builder(owner);
                upToDateBuilder.setTitle("未检测到新版本");
                upToDateBuilder.setMessage("当前已是最新版本");
                upToDateBuilder.setNegativeButton("取消", new CancelNoUpdateListener(this));
                upToDateBuilder.setPositiveButton("确定", new ConfirmNoUpdateListener(this));
                upToDateBuilder.create();
                upToDateBuilder.show();
                // Returning here keeps the new-version dialog below from also being shown.
                return;
              }
              AlertDialog.Builder newVersionBuilder = new AlertDialog.Builder(owner);
              newVersionBuilder.setTitle("检测到新版本");
              newVersionBuilder.setMessage(owner.updateDescription);
              newVersionBuilder.setNegativeButton("取消", new CancelUpdateListener(this));
              newVersionBuilder.setPositiveButton("下载", new DownloadUpdateListener(this));
              newVersionBuilder.create();
              newVersionBuilder.show();
            }
          }
        }
        catch (Exception e1) {
          e1.printStackTrace();
        }
      }
    }
}
