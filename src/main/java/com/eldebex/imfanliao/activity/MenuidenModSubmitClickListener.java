/*
 * Submit handler for MenuidenMod. With a network connection, it reads order_id from the intent,
 * shows a progress dialog and starts MenuidenModSubmitThread; that thread ends by sending message
 * 0, which dismisses the dialog. Without a connection it only shows a network-unavailable toast.
 */
package com.eldebex.imfanliao.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.util.NetworkUtil;

final class MenuidenModSubmitClickListener
  implements View.OnClickListener
{
  final MenuidenMod menuidenMod;
  
  MenuidenModSubmitClickListener(MenuidenMod paramMenuidenMod)
  {
    this.menuidenMod = paramMenuidenMod;
  }
  
  @Override
  public final void onClick(View v)
  {
    if (NetworkUtil.isNetworkConnected(this.menuidenMod.activity))
    {
      this.menuidenMod.orderId = this.menuidenMod.intent.getStringExtra("order_id");
      this.menuidenMod.progressDialog = new ProgressDialog(this.menuidenMod);
      this.menuidenMod.progressDialog.setMessage("正在加载..");
      this.menuidenMod.progressDialog.show();
      new MenuidenModSubmitThread(this).start();
      return;
    }
    Toast.makeText(this.menuidenMod.activity, "网络不可用！", Toast.LENGTH_SHORT).show();
  }
}
