/*
 * Handles message 0 from MenuidenSubmitThread on the UI thread and ignores other codes. It closes
 * the progress dialog. When resultFlag is 0, it deletes the cached XML file named after restId,
 * opens OrderActivity with action 2 and finishes Menuiden. Any other flag only shows a failure
 * toast.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

final class OrderSubmitHandler
  extends Handler
{
  final Menuiden menuiden;
  
  OrderSubmitHandler(Menuiden paramMenuiden)
  {
    this.menuiden = paramMenuiden;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    if (message.what == 0)
    {
      this.menuiden.progressDialog.dismiss();
      if (this.menuiden.resultFlag == 0)
      {
        Toast.makeText(this.menuiden, "点菜成功", Toast.LENGTH_LONG).show();
        File localFile = new File("/data/data/" + this.menuiden.self.getPackageName() + "/files/" + this.menuiden.restId + ".xml");
        if (localFile.exists()) {
          localFile.delete();
        }
        Intent localIntent = new Intent();
        localIntent.putExtra("action", 2);
        localIntent.setClass(this.menuiden, OrderActivity.class);
        this.menuiden.startActivity(localIntent);
        this.menuiden.finish();
      }
      else
      {
        Toast.makeText(this.menuiden, "点菜失败", Toast.LENGTH_LONG).show();
      }
    }
  }
}
