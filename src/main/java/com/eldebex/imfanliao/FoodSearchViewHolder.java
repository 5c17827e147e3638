/*
 * Holds a search row's name and introduction views while FoodSearchAdapter fills them.
 */
package com.eldebex.imfanliao;

import android.widget.TextView;

final class FoodSearchViewHolder {
    public TextView introView;
    public TextView nameView;
    final ShareFoodSearchActivity activity;

    FoodSearchViewHolder(final ShareFoodSearchActivity shareFoodSearchActivity) {
        activity = shareFoodSearchActivity;
    }
}
