/*
 * Applies results posted by RestInfo's worker threads on the handler's thread, chosen by msg.what:
 * 0 fills the page from restBean and commentList, 1 reports favouriting, 2 reports membership, 3
 * reports an upload, and 4 starts uploading the captured image. The codes are distinct, so each
 * message runs one branch.
 */
package com.eldebex.imfanliao.activity;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.adapter.RestCommentAdapter;
import com.eldebex.imfanliao.util2.ListViewUtil;

import java.io.File;

final class RestInfoHandler extends Handler {

	final RestInfo owner;

	RestInfoHandler(RestInfo restInfo) {
		owner = restInfo;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			// restBean fields are reused: title is the name, summary the average price, author the
			// rating as a numeric string for Float.parseFloat, url the address and imageUrl the
			// phone.
			owner.resNameText.setText(owner.restBean.getTitle());
			owner.avgPriceText.setText("￥" + owner.restBean.getSummary());
			owner.ratingBar
					.setRating(Float.parseFloat(owner.restBean.getAuthor()));
			owner.addressText.setText(owner.restBean.getUrl());
			owner.phoneText.setText(owner.restBean.getImageUrl());

			owner.commentAdapter = new RestCommentAdapter(owner.activityRef, owner.commentList);
			owner.commentListView
					.setAdapter(owner.commentAdapter);
			ListViewUtil
			.setListViewHeightBasedOnChildren(owner.commentListView);
			owner.scrollView.smoothScrollTo(0, 0);

			// A null or empty icon URL (kept in extra) falls back to the default drawable.
			if(owner.restBean.getExtra() != null && !owner.restBean.getExtra().equals("")){
				owner.dataLoader.load(owner.restBean.getExtra(), owner.restImage);
			}else{
				owner.restImage.setBackgroundResource(R.drawable.jucanbao);
			}
			// total and count act as flags: zero hides the coupon or card row, and any other value
			// shows it with startDate or endDate as its text.
			if (owner.restBean.getTotal() == 0) {
				owner.couponLayout.setVisibility(View.GONE);
			} else {
				owner.couponLayout.setVisibility(View.VISIBLE);
				owner.discountText
						.setText(owner.restBean.getStartDate());
			}
			if (owner.restBean.getCount() == 0) {
				owner.cardLayout.setVisibility(View.GONE);
			} else {
				owner.cardLayout.setVisibility(View.VISIBLE);
				owner.creditDiscountText.setText(owner.restBean
						.getEndDate());
			}
			// The loading dialog closes only after all views are filled.
			owner.loadingDialog.dismiss();
		}
		if (msg.what == 1) {
			// collectResult holds the favourite result: 0 saved, 5 already saved, anything else
			// failed.
			if (owner.collectResult == 0) {
				Toast.makeText(owner, "收藏成功", Toast.LENGTH_LONG).show();
			} else if (owner.collectResult == 5) {
				Toast.makeText(owner, "您已收藏过该店铺", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(owner, "收藏失败", Toast.LENGTH_LONG).show();
			}
		}
		if (msg.what == 2) {
			// MembershipJoinThread sets membershipResult: 0 joined, 5 already a member, 2 not supported.
			// Other codes show nothing.
			if (owner.membershipResult == 0) {
				Toast.makeText(owner, "加入会员成功", Toast.LENGTH_LONG).show();
			}
			if (owner.membershipResult == 5) {
				Toast.makeText(owner, "您已是本店会员", Toast.LENGTH_LONG).show();
			}
			if (owner.membershipResult == 2) {
				Toast.makeText(owner, "本店暂不支持申请会员", Toast.LENGTH_LONG).show();
			}
		}
		if (msg.what == 3) {
			Toast.makeText(owner, "上传成功！英雄，感谢您的贡献，为聚餐宝添砖加瓦！",
					Toast.LENGTH_LONG).show();
		}
		if (msg.what == 4) {
			// The picture is expected under tempImageName in the external storage root; the upload
			// starts only if that file exists, and ImageUploadThread2 answers with what=3 when it
			// gets a uuid.
			owner.tempFile = new File(Environment
					.getExternalStorageDirectory().getPath()
					+ "/" + owner.tempImageName);
			if (owner.tempFile.exists()) {
				new ImageUploadThread2(this, owner.tempFile).start();
			}
		}
	}
}
