/*
 * Opens a fixed Weibo profile address with an ACTION_VIEW intent started from AboutUs, so the
 * system picks the app that shows it.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenWeiboListener implements View.OnClickListener {
   final AboutUs aboutUs;

   OpenWeiboListener(AboutUs aboutUs) {
      this.aboutUs = aboutUs;
   }

   @Override
   public final void onClick(View view) {
      Uri uri = Uri.parse("http://weibo.com/u/0000000000");
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      this.aboutUs.startActivity(intent);
   }
}
