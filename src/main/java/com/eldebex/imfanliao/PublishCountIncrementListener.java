/*
 * Raises the number in the people count field by one, never going above 10.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class PublishCountIncrementListener implements View.OnClickListener {
	final PublishActivity activity;

	PublishCountIncrementListener(PublishActivity publishActivity) {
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
			// For example, 9 becomes 10, while 10 or a typed 15 is left as it is.
			if (itemCount < 10) {
				itemCount++;
				activity.peopleNumEdit.setText(itemCount + "");
			}
		}
	}
}
