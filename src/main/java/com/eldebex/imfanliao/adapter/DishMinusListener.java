/*
 * Lowers one FinalDishAdapter row's count by one, or removes the dish when its count is 1.
 * Removing the last dish deletes the saved order file, closes the activity and opens Menutip with
 * the restaurant and order ids.
 */
package com.eldebex.imfanliao.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eldebex.imfanliao.activity.Menutip;
import com.eldebex.imfanliao.bean.BooK;

import java.io.File;

final class DishMinusListener implements android.view.View.OnClickListener {
	final FinalDishAdapter adapter;
	private final TextView subtotalView;
	private final int position;

	DishMinusListener(FinalDishAdapter finaldishadapter, final int i,
			final TextView textview) {
		adapter = finaldishadapter;
		position = i;
		subtotalView = textview;
	}

	public final void onClick(View v) {
		// A count of 1 would fall to 0, so the dish leaves the list and later entries shift down
		// one index. reload then rebuilds the rows so positions match again.
		if (((BooK) adapter.dishes.get(position)).getStock() == 1) {
			adapter.dishes.remove(position);

			// The same files/<orderId>.xml path that FinalDishAdapter.reload writes.
			File f = new File((new StringBuilder("/data/data/"))
					.append(adapter.activity.getPackageName()).append("/files/")
					.append(adapter.orderId).append(".xml").toString());

			if (adapter.dishes.size() == 0) {
				if (f.exists()) {
					f.delete();
				}

				adapter.activity.finish();
				Intent myIntent = new Intent();
				myIntent.setClass(adapter.activity, Menutip.class);
				myIntent.putExtra("rest_id", adapter.restId);

				myIntent.putExtra("order_id", adapter.orderId);
				adapter.activity.startActivity(myIntent);
			}

			// With an empty list the file is already gone, so reload saves nothing and only
			// rebuilds the list and its total views.
			adapter.reload();

		} else {
			((BooK) adapter.dishes.get(position)).setStock(((BooK) adapter.dishes.get(position)).getStock() - 1);
			subtotalView.setText((new StringBuilder()).append(((BooK) adapter.dishes.get(position)).getPrice() * ((BooK) adapter.dishes.get(position)).getStock()).toString());
			adapter.reload();
		}
	}
}
