/*
 * Applies the filter picked from the order list's popup: it labels the select button, closes the
 * popup, shows a loading dialog, and resets the list and page. It then starts the loader thread
 * for that position, which posts what 0 to messageHandler when done.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;

import com.eldebex.imfanliao.common.LoadingDialog;

import java.util.ArrayList;

final class OrderFilterItemClickListener
  implements AdapterView.OnItemClickListener
{
  final OrderActivity activity;

  OrderFilterItemClickListener(OrderActivity paramOrderActivity)
  {
    this.activity = paramOrderActivity;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if (this.activity.popupWindow != null)
    {
      this.activity.selectButton.setText(this.activity.popupItems[paramInt]);
      this.activity.popupWindow.dismiss();
      this.activity.loadingDialog = new LoadingDialog(this.activity, "加载中...   ");
      this.activity.loadingDialog.show();
      // A fresh list and page 1 make the new filter start from scratch, because every loader
      // thread passes the activity's pageNo.
      this.activity.orders = new ArrayList();
      this.activity.pageNo = 1;
      // Position 0 gives the unfiltered load, positions 1 to 5 give status codes "0" to "4", and
      // position 6 gives the empty code. Other positions start nothing and leave the dialog
      // showing.
      switch (paramInt)
      {
      case 0:
        new OrderLoadDefaultThread(this).start();
        break;
      case 1:
        new OrderLoadUnorderedThread(this).start();
        break;
      case 2:
        new OrderLoadOrderedThread(this).start();
        break;
      case 3:
        new OrderLoadConfirmedThread(this).start();
        break;
      case 4:
        new OrderLoadSeatedThread(this).start();
        break;
      case 5:
        new OrderLoadCompletedThread(this).start();
        break;
      case 6:
        new OrderLoadAllStatusThread(this).start();
        break;
      default:
        break;
      }
    }
    this.activity.popupWindow.dismiss();
  }
}
