/*
 * Applies the results of Menutip's background loads on the UI thread, keyed by the message code.
 * Code 0 follows the category load and, when there are categories, shows them and starts the
 * page-1 load of all dishes. Code 1 fills both the shown list and the all-dishes cache. Code 2
 * replaces only the shown list with a category page. Code 3 appends a page to both lists. Code 4
 * appends a page to the shown list only. Every dish case applies the selected stock and stops
 * loading.
 */
package com.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldebex.imfanliao.adapter.BookAdapter;
import com.eldebex.imfanliao.adapter.DishTypeAdapter;

final class MenutipHandler
  extends Handler
{
  final Menutip menutip;
  
  MenutipHandler(Menutip paramMenutip)
  {
    this.menutip = paramMenutip;
  }
  
  @Override
  public final void handleMessage(Message paramMessage)
  {
    if (paramMessage.what == 0)
    {
      // With no categories the chain ends here: the dish load never starts, and this handler does
      // not dismiss the loading dialog.
      if (this.menutip.typeNames.size() == 0)
      {
        Toast.makeText(this.menutip, "没有分类", Toast.LENGTH_LONG).show();
        return;
      }
      this.menutip.smallTypeAdapter = new DishTypeAdapter(this.menutip.activity, this.menutip.typeNames);
      this.menutip.smallTypeListView.setAdapter(this.menutip.smallTypeAdapter);
      this.menutip.smallTypeListView.setSelection(0);
      new MenutipCategoryThread(this).start();
      return;
    }
    if (paramMessage.what == 1)
    {
      this.menutip.dishes.clear();
      this.menutip.dishes.addAll(this.menutip.serverDishes);
      this.menutip.cachedDishes.clear();
      this.menutip.cachedDishes.addAll(this.menutip.serverDishes);
      if (this.menutip.dishes.size() == 0)
      {
        Toast.makeText(this.menutip, "没有菜品", Toast.LENGTH_LONG).show();
      }
      else
      {
        // applySelectedStock runs before the adapter is built, so the adapter gets the dishes
        // after that update.
        Menutip.applySelectedStock(this.menutip);
        this.menutip.dishAdapter = new BookAdapter(this.menutip.activity, this.menutip.dishes, this.menutip.selectedList, this.menutip.selectedCountView, this.menutip.getSelectedCount());
        this.menutip.dishListView.setAdapter(this.menutip.dishAdapter);
        this.menutip.dishAdapter.notifyDataSetChanged();
      }
      Menutip.stopLoading(this.menutip);
      this.menutip.loadingDialog.dismiss();
      return;
    }
    if (paramMessage.what == 2)
    {
      this.menutip.dishes.clear();
      this.menutip.dishes.addAll(this.menutip.serverDishes);
      if (this.menutip.dishes.size() > 0)
      {
        Menutip.applySelectedStock(this.menutip);
        this.menutip.dishAdapter = new BookAdapter(this.menutip.activity, this.menutip.dishes, this.menutip.selectedList, this.menutip.selectedCountView, this.menutip.getSelectedCount());
        this.menutip.dishListView.setAdapter(this.menutip.dishAdapter);
        this.menutip.dishAdapter.notifyDataSetChanged();
      }
      Menutip.stopLoading(this.menutip);
      this.menutip.loadingDialog.dismiss();
      return;
    }
    if (paramMessage.what == 3)
    {
      // Cases 3 and 4 only notify the existing adapter, so they rely on dishAdapter having been
      // set by an earlier load.
      this.menutip.dishes.addAll(this.menutip.serverDishes);
      this.menutip.cachedDishes.addAll(this.menutip.serverDishes);
      Menutip.applySelectedStock(this.menutip);
      this.menutip.dishAdapter.notifyDataSetChanged();
      Menutip.stopLoading(this.menutip);
      return;
    }
    if (paramMessage.what == 4)
    {
      this.menutip.dishes.addAll(this.menutip.serverDishes);
      Menutip.applySelectedStock(this.menutip);
      this.menutip.dishAdapter.notifyDataSetChanged();
      Menutip.stopLoading(this.menutip);
    }
  }
}
