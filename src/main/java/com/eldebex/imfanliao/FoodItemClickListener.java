/*
 * Returns a chosen dish to the caller of the search screen. The tapped row's name is stored on the
 * activity and sent back with can_type "0" as result code 1, then the screen closes.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class FoodItemClickListener implements AdapterView.OnItemClickListener {
    final ShareFoodSearchActivity activity;

    FoodItemClickListener(final ShareFoodSearchActivity shareFoodSearchActivity) {
        activity = shareFoodSearchActivity;
    }

    @Override
    public final void onItemClick(final AdapterView baseadapterview, final View layout, final int i, final long l) {
        // Reads the name from the row view itself, not from the adapter's data, so it returns
        // whatever text the row shows.
        final TextView textView = (TextView) layout.findViewById(R.id.text_name);
        activity.canName = textView.getText().toString();
        activity.canType = "0";

        final Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        bundle.putString("can_name", activity.canName);
        bundle.putString("can_type", activity.canType);
        intent.putExtras(bundle);
        activity.setResult(1, intent);

        activity.finish();
    }
}
