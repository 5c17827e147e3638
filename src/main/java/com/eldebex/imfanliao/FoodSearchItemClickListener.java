/*
 * Row tap handler from FoodSearchAdapter. It sends the title of the BooK at the row's position
 * back as can_name with result code 1 and closes the search screen.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eldebex.imfanliao.bean.BooK;

final class FoodSearchItemClickListener implements View.OnClickListener {
    private final int position;
    final FoodSearchAdapter adapter;

    FoodSearchItemClickListener(final FoodSearchAdapter foodsearchadapter, final int index) {
        adapter = foodsearchadapter;
        position = index;
    }

    @Override
    public final void onClick(final View layout) {
        final Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        // Unlike FoodItemClickListener, this sets no can_type and leaves the activity's canName
        // untouched.
        bundle.putString("can_name", ((BooK) adapter.items.get(position)).getTitle());
        intent.putExtras(bundle);
        adapter.activity.setResult(1, intent);
        adapter.activity.finish();
    }
}
