/*
 * Switches the dish list when a category is tapped in Menutip. It records the position, greys
 * every other visible category row, whitens the tapped one and re-enables pull loading. Position 0
 * shows the cached all-dishes list at once with a new adapter. Any other position resets paging,
 * stores the category name and loads the category's first page on MenutipCategoryLoadThread, whose
 * message 2 replaces the shown list.
 */
package com.eldebex.imfanliao.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.adapter.BookAdapter;

import java.util.ArrayList;

final class MenutipCategoryItemClickListener
  implements AdapterView.OnItemClickListener
{
  final Menutip menutip;
  
  MenutipCategoryItemClickListener(Menutip paramMenutip)
  {
    this.menutip = paramMenutip;
  }
  
  @Override
  public final void onItemClick(AdapterView adapterview, View view, int position, long id)
  {
    this.menutip.typePosition = position;
    this.menutip.dishes = new ArrayList();
    for (int i = 0; i < this.menutip.smallTypeListView.getChildCount(); i++)
    {
      View localView = this.menutip.smallTypeListView.getChildAt(i);
      // getChildAt counts from the first visible row, so the first visible position is added
      // before comparing with the adapter position. For example, if rows start at position 5,
      // child 2 is position 7.
      if (i + this.menutip.smallTypeListView.getFirstVisiblePosition() != position) {
        localView.setBackgroundColor(Color.parseColor("#e8e8e8"));
      }
    }
    view.setBackgroundColor(this.menutip.getResources().getColor(R.color.white));
    // Turned on again because the selected-count listeners turn it off.
    this.menutip.dishListView.setPullLoadEnabled(true);
    if (this.menutip.typePosition == 0)
    {
      this.menutip.dishes.clear();
      this.menutip.dishes.addAll(this.menutip.cachedDishes);
      Menutip.applySelectedStock(this.menutip);
      this.menutip.dishAdapter = new BookAdapter(this.menutip.activity, this.menutip.dishes, this.menutip.selectedList, this.menutip.selectedCountView, this.menutip.getSelectedCount());
      this.menutip.dishListView.setAdapter(this.menutip.dishAdapter);
      this.menutip.dishAdapter.notifyDataSetChanged();
      this.menutip.dishType = "";
      return;
    }
    this.menutip.dishes = new ArrayList();
    Menutip.resetPage(this.menutip);
    this.menutip.dishType = ((String)this.menutip.typeNames.get(position));
    new MenutipCategoryLoadThread(this).start();
  }
}
