/*
 * Handles the add button of a ShakeDishAdapter row. A user with no saved name or id is sent to the
 * login screen. Otherwise the row's dish joins the adapter's shared orderedDishes list once, with
 * its stock set to 1.
 */
package com.eldebex.imfanliao.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.activity.LoginActivity;
import com.eldebex.imfanliao.bean.BooK;

final class AddDishClickListener implements View.OnClickListener {

	final ShakeDishAdapter adapter;
	private final int position;

	AddDishClickListener(final ShakeDishAdapter adapter2, final int position2) {
		adapter = adapter2;
		position = position2;
	}

	public final void onClick(final View v) {

		// The name and id are read from preferences when the adapter is built, not at the moment
		// of this click.
		if (adapter.username == null || adapter.userId == null) {
			Toast.makeText(adapter.activity, "请先登录", Toast.LENGTH_LONG).show();
			Intent myIntent = new Intent();
			myIntent.setClass(adapter.activity, LoginActivity.class);
			adapter.activity.startActivity(myIntent);
		} else {
			// selectedIndex is an adapter field reused as the loop counter. It ends equal to
			// orderedDishes.size() only when no entry shares the dish's id.
			for (adapter.selectedIndex = 0; adapter.selectedIndex < adapter.orderedDishes
					.size(); adapter.selectedIndex++) {
				if (((BooK) adapter.dishes.get(position)).getId() == ((BooK) adapter.orderedDishes
						.get(adapter.selectedIndex)).getId()) {
					Toast.makeText(adapter.activity, "您已选过", Toast.LENGTH_SHORT)
							.show();
					break;
				}
			}
			// For example, three ordered dishes and no match leave selectedIndex at 3, so the dish
			// is added. A match at index 1 stops it at 1, and nothing is added.
			if (adapter.selectedIndex == adapter.orderedDishes.size()) {
				((BooK) adapter.dishes.get(position)).setStock(1);
				adapter.orderedDishes.add(((BooK) adapter.dishes.get(position)));
				Toast.makeText(adapter.activity, "已加入菜单", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
