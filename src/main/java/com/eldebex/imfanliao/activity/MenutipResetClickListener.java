/*
 * Narrows Menutip's list to the chosen dishes, like the clear button. An empty selection only gets
 * a toast. Otherwise dishes is refilled from selectedList, a fresh adapter is bound and dishType
 * is cleared. Pull loading stays off until a category is tapped again.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.adapter.BookAdapter;

final class MenutipResetClickListener
  implements View.OnClickListener
{
  final Menutip menutip;
  
  MenutipResetClickListener(Menutip paramMenutip)
  {
    this.menutip = paramMenutip;
  }
  
  @Override
  public final void onClick(View v)
  {
    if (this.menutip.selectedList.size() == 0)
    {
      Toast.makeText(this.menutip, "您还未选!", Toast.LENGTH_LONG).show();
      return;
    }
    this.menutip.dishes.clear();
    this.menutip.dishes.addAll(this.menutip.selectedList);
    this.menutip.dishAdapter = new BookAdapter(this.menutip.activity, this.menutip.dishes, this.menutip.selectedList, this.menutip.selectedCountView, this.menutip.getSelectedCount());
    this.menutip.dishListView.setAdapter(this.menutip.dishAdapter);
    this.menutip.dishListView.setPullLoadEnabled(false);
    this.menutip.dishAdapter.notifyDataSetChanged();
    this.menutip.dishType = "";
  }
}
