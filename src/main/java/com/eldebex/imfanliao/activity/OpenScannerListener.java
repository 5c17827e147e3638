/*
 * Opens CaptureActivity from AccountManage on click, the same screen MoreActivity reaches through
 * OpenCaptureListener2.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class OpenScannerListener implements View.OnClickListener {
	
	final AccountManage owner;

	OpenScannerListener(AccountManage accountManage) {
		owner = accountManage;
	}

	@Override
	public final void onClick(View paramView) {
      Intent localIntent = new Intent(owner, CaptureActivity.class);
      owner.startActivity(localIntent);
    }
  }
