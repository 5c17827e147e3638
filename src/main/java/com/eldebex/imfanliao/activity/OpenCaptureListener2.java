/*
 * Launches CaptureActivity from MoreActivity when the view is clicked, through an explicit intent
 * that carries no extras and needs no network check.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class OpenCaptureListener2 implements View.OnClickListener {
    final MoreActivity owner;

    OpenCaptureListener2(MoreActivity paramMoreActivity) {
       owner = paramMoreActivity;
    }

    @Override
    public final void onClick(View paramView) {
      Intent localIntent = new Intent();
      localIntent.setClass(owner, CaptureActivity.class);
      owner.startActivity(localIntent);
    }
}
