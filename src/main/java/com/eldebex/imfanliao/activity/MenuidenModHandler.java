/*
 * Applies the results of MenuidenMod's background work on the looper thread it was built on.
 * Message 0 follows a submitted change: it closes the progress dialog. When resultFlag is 0, it
 * deletes the order's cached XML file and opens OrderActivity with action 2; otherwise it shows a
 * failure toast. Message 1 fills selectedList from the cached file if one exists. If there is no
 * file, it parses the dishes field and saves the result to that file. Either way it then
 * recalculates the totals.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

final class MenuidenModHandler
  extends Handler
{
  final MenuidenMod menuidenMod;
  
  MenuidenModHandler(MenuidenMod paramMenuidenMod)
  {
    this.menuidenMod = paramMenuidenMod;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    if (message.what == 0)
    {
      this.menuidenMod.progressDialog.dismiss();
      if (this.menuidenMod.resultFlag == 0)
      {
        Toast.makeText(this.menuidenMod, "修改成功", Toast.LENGTH_LONG).show();
        // The cache file is named after orderId in the app's files directory. Deleting it makes a
        // later message 1 for this order rebuild the list from the dishes field.
        File localFile = new File("/data/data/" + this.menuidenMod.activity.getPackageName() + "/files/" + this.menuidenMod.orderId + ".xml");
        if (localFile.exists()) {
          localFile.delete();
        }
        Intent localIntent = new Intent();
        localIntent.putExtra("action", 2);
        localIntent.setClass(this.menuidenMod, OrderActivity.class);
        this.menuidenMod.startActivity(localIntent);
        this.menuidenMod.finish();
      }
      else
      {
        Toast.makeText(this.menuidenMod, "修改失败", Toast.LENGTH_LONG).show();
      }
    }
    else if (message.what == 1)
    {
      if (new File("/data/data/" + this.menuidenMod.activity.getPackageName() + "/files/" + this.menuidenMod.orderId + ".xml").exists()) {
        try
        {
          List localList = this.menuidenMod.manager.loadDishes(this.menuidenMod.orderId);
          this.menuidenMod.selectedList = localList;
        }
        catch (XmlPullParserException localXmlPullParserException)
        {
          localXmlPullParserException.printStackTrace();
        }
        catch (IOException localIOException)
        {
          localIOException.printStackTrace();
        }
      } else if (this.menuidenMod.dishes != null) {
        this.menuidenMod.selectedList = MenuidenMod.parseDishes(this.menuidenMod.dishes);
        this.menuidenMod.saveOrder(this.menuidenMod.orderId, this.menuidenMod.selectedList);
      }
      this.menuidenMod.refreshTotals();
    }
  }
}
