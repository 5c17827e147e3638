/*
 * Shares the order as plain text through the system chooser, which takes the activity's title. The
 * message carries the restaurant name, order time and address.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class ShareOrderClickListener
  implements View.OnClickListener
{
  final OrderConfirm confirm;

  ShareOrderClickListener(OrderConfirm paramOrderConfirm)
  {
    this.confirm = paramOrderConfirm;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent("android.intent.action.SEND");
    localIntent.setType("text/plain");
    localIntent.putExtra("android.intent.extra.SUBJECT", "通知好友");
    // The time is cut to its first 16 characters, so a non-null orderTime needs at least that
    // many.
    localIntent.putExtra("android.intent.extra.TEXT", "快来和我聚餐吧,我在:" + this.confirm.resName + "  时间:"
        + this.confirm.orderTime.substring(0, 16) + "  地址:" + this.confirm.resAddress
        + "通过聚餐神器 聚餐宝 分享，下载地址：http://download.example/app");
    localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.confirm.startActivity(Intent.createChooser(localIntent, this.confirm.getTitle()));
  }
}
