/*
 * Opens the dish search for the restaurant chosen on the new-share screen, under request code 5,
 * passing placeId as res_id.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class FoodSearchClickListener implements View.OnClickListener {
    final ShareNewActivity activity;

    FoodSearchClickListener(ShareNewActivity shareNewActivity) {
        activity = shareNewActivity;
    }

    @Override
    public final void onClick(View layout) {
        // An empty placeId means no restaurant has been picked yet. In that case a toast is shown
        // and no search opens.
        if (activity.placeId.equals("")) {
            Toast.makeText(activity, "请先选择或添加餐馆", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(activity, ShareFoodSearchActivity.class);
            intent.putExtra("res_id", activity.placeId);
            activity.startActivityForResult(intent, 5);
        }
    }
}
