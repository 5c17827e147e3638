/*
 * Checks the publish form in a fixed order. Each failed check shows a long toast and returns
 * before any request is made. When all pass, it copies the choices into the activity's text fields
 * and starts activity.updateRunnable on a new thread. PublishSubmitRunnable reads these same
 * activity fields.
 */
package com.eldebex.imfanliao;

import android.view.View;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class PublishSubmitClickListener implements View.OnClickListener {
	final PublishActivity activity;

	PublishSubmitClickListener(PublishActivity publishActivity) {
		this.activity = publishActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.titleText = activity.nameEdit.getText().toString().trim();
		activity.remarkText = activity.remarkEdit.getText().toString().trim();
		if ((activity.titleText == null) || activity.titleText.equals("")) {
			Toast.makeText(activity, "\u8bf7\u5148\u586b\u5199\u6807\u9898", Toast.LENGTH_LONG).show();
			return;
		}
		if ((activity.remarkText == null) || activity.remarkText.equals("")) {
			Toast.makeText(activity, "\u8bf7\u5148\u586b\u5199\u5185\u5bb9", Toast.LENGTH_LONG).show();
			return;
		}
		// Limits apply to trimmed length: a title of up to 20 characters and a remark of up to 300
		// pass.
		if (activity.titleText.trim().length() > 20) {
			Toast.makeText(activity, "\u6807\u9898\u8bf7\u9650\u5236\u572820\u5b57\u4ee5\u5185", Toast.LENGTH_LONG).show();
			return;
		}
		if (activity.remarkText.trim().length() > 300) {
			Toast.makeText(activity, "\u8bf4\u660e\u8bf7\u9650\u5236\u5728300\u5b57\u4ee5\u5185", Toast.LENGTH_LONG).show();
			return;
		}
		// Appending :00 fits picked text of the form yyyy-MM-dd HH:mm to the parse pattern; text
		// that still fails to parse leaves pastTime null and is rejected.
		activity.dateTimeText = (activity.dateText.getText().toString().trim() + ":00");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date pastTime = null;
		try {
			pastTime = sdf.parse(activity.dateTimeText);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// the chosen time must lie at least one hour ahead
		if (pastTime == null || pastTime.before(new Date(System.currentTimeMillis() + 3600000L))) {
			// A time exactly one hour ahead passes, because before is strict; 59 minutes ahead is
			// rejected.
			Toast.makeText(activity, "\u9009\u62e9\u5f53\u524d\u65f6\u95f41\u5c0f\u65f6\u4e4b\u540e!", Toast.LENGTH_LONG).show();
			return;
		}
		// A place field that still shows the same prompt text this toast displays counts as no
		// place chosen.
		if (activity.placeText.getText().toString().trim()
				.equals("\u8bf7\u9009\u62e9\u6216\u8005\u6dfb\u52a0\u5730\u70b9")) {
			Toast.makeText(activity, "\u8bf7\u9009\u62e9\u6216\u8005\u6dfb\u52a0\u5730\u70b9!", Toast.LENGTH_LONG).show();
			return;
		}
		// Choices become strings through + ""; for example, typeChoice 2 gives "2".
		activity.typeText = activity.typeChoice + "";
		activity.targetTypeText = activity.targetTypeChoice + "";
		activity.peopleNumText = activity.peopleNumEdit.getText().toString().trim();
		activity.customTypeText = activity.customTypeChoice + "";
		activity.visibleRangeText = activity.visibleRangeChoice + "";
		// Every field used by the request is assigned before start, so the new thread sees the
		// final values.
		new Thread(activity.updateRunnable).start();
	}

}
