/*
 * Lowers the number in the people count field by one, never going below 1.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class PublishCountDecrementListener implements View.OnClickListener {
	final PublishActivity activity;

	PublishCountDecrementListener(PublishActivity publishActivity) {
		this.activity = publishActivity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.peopleNumEdit.getText() != null) {
			int itemCount;
			try {
				itemCount = Integer.parseInt(activity.peopleNumEdit.getText().toString());
			} catch (NumberFormatException e) {
				// Text that is not an integer leaves the field unchanged.
				return;
			}
			// For example, 5 becomes 4, while 1 stays 1.
			if (itemCount > 1) {
				itemCount--;
				activity.peopleNumEdit.setText(itemCount + "");
			}
		}
	}
}
