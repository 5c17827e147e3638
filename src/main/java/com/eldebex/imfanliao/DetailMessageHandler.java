/*
 * Turns result codes from the detail screen's worker threads into UI changes. Codes 3 and 4 are
 * report outcomes, 5 and 6 are enrollment outcomes, and 1 and 2 are only printed. These are the
 * codes that ReportTask, EnrollTask and DinnerPartyDataLoader post to the activity's infoHandler.
 */
package com.eldebex.imfanliao;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

final class DetailMessageHandler extends Handler {

	final DinnerPartyDetail activity;

	DetailMessageHandler(DinnerPartyDetail paramDinnerPartyDetail) {
		activity = paramDinnerPartyDetail;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			System.out.println("成功");
		} else if (msg.what == 2) {
			System.out.println("失败");
		} else if (msg.what == 3) {
			Toast.makeText(this.activity, "举报成功！", Toast.LENGTH_LONG).show();
		} else if (msg.what == 4) {
			Toast.makeText(this.activity, "举报失败！", Toast.LENGTH_LONG).show();
		} else if (msg.what == 5) {
			Toast.makeText(this.activity, "报名成功！", Toast.LENGTH_LONG).show();
			this.activity.enterForText.setText("已报名");
			this.activity.enterForText
					.setBackgroundResource(R.drawable.alreadytakepartin);
		} else if (msg.what == 6) {
			Toast.makeText(this.activity, "报名失败！", Toast.LENGTH_LONG).show();
		} else {
			ArrayList al = msg.getData().getParcelableArrayList("comments");
			DinnerPartyDetail.commentList.addAll(al);
			this.activity.commentAdapter = new DinnerPartyAdapter2(
					this.activity, (byte) 0);
			this.activity.commentListView
					.setAdapter(this.activity.commentAdapter);
			this.activity.commentAdapter.notifyDataSetChanged();
		}
	}
}
