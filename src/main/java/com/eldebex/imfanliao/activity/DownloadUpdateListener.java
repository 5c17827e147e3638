/*
 * Handles the download button of the new-version dialog. It closes the dialog and passes the
 * updateUrl stored by CheckUpdateListener to a VIEW intent, so the system opens that link.
 */
package com.eldebex.imfanliao.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class DownloadUpdateListener implements DialogInterface.OnClickListener {
	
	final CheckUpdateListener owner;

	DownloadUpdateListener(CheckUpdateListener checkUpdateListener) {
		owner = checkUpdateListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	  dialog.cancel();
	  String downloadUrl = owner.owner.updateUrl;
	  Intent intent = new Intent("android.intent.action.VIEW");
	  intent.setData(Uri.parse(downloadUrl));
	  owner.owner.startActivity(intent);
	}
	
}
