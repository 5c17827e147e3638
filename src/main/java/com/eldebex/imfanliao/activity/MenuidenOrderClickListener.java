/*
 * Order button handler for Menuiden. Without a network it only shows a toast. With one, it reads
 * order_id from the activity's intent. With no order id, it forwards the selected dishes,
 * restaurant id and restaurant name to BookDetail on that same intent and finishes. With an order
 * id, it shows a progress dialog and submits the dishes on MenuidenSubmitThread, whose message 0
 * closes the dialog.
 */
package com.eldebex.imfanliao.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.util.NetworkUtil;

import java.util.ArrayList;

final class MenuidenOrderClickListener
  implements View.OnClickListener
{
  final Menuiden menuiden;
  
  MenuidenOrderClickListener(Menuiden paramMenuiden)
  {
    this.menuiden = paramMenuiden;
  }
  
  @Override
  public final void onClick(View v)
  {
    if (NetworkUtil.isNetworkConnected(this.menuiden.self))
    {
      this.menuiden.orderId = this.menuiden.intent.getStringExtra("order_id");
      if (this.menuiden.orderId == null)
      {
        // The activity's own intent is reused, so every extra it already carries is passed on to
        // BookDetail as well.
        this.menuiden.intent.setClass(this.menuiden, BookDetail.class);
        this.menuiden.intent.putExtra("rest_id", this.menuiden.restId);
        this.menuiden.intent.putParcelableArrayListExtra("finaldish", (ArrayList)this.menuiden.selectedList);
        this.menuiden.intent.putExtra("restname", this.menuiden.getIntent().getStringExtra("restname"));
        this.menuiden.intent.putExtra("formwhereflag", true);
        this.menuiden.startActivity(this.menuiden.intent);
        this.menuiden.finish();
        return;
      }
      this.menuiden.progressDialog = new ProgressDialog(this.menuiden);
      this.menuiden.progressDialog.setMessage("正在加载..");
      this.menuiden.progressDialog.show();
      new MenuidenSubmitThread(this).start();
      return;
    }
    Toast.makeText(this.menuiden.self, "网络不可用！", Toast.LENGTH_SHORT).show();
  }
}
