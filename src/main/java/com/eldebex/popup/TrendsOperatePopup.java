/*
 * Holds the state for the like/comment popup of one trend and builds its view. PraiseClickListener
 * and CommentDialogListener read and write its package-visible fields. The constructor stores
 * shareId, likeState, the adapter and the row position, labels the praise item from likeState, and
 * loads userId and nickName from the "user" preferences. Both listeners edit the adapter row at
 * position in place, then dismiss this popup. toggle drops the popup down beside an anchor view,
 * or hides it if it is already showing.
 */
package com.eldebex.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldebex.imfanliao.R;

import service.eldebex.imfanliao.adapter.TrendsAdapter;

public class TrendsOperatePopup extends PopupWindow {

	private LinearLayout praiseLayout;
	private LinearLayout commentLayout;
	private TextView praiseText;
	private TextView commentText;
	private View contentView;

	private SharedPreferences preferences;
	String userId = "";
	String nickName = "";
	Context context;
	/**
	 * When true, the comment dialog is created on TrendsActivity's parent instead of on the
	 * activity itself.
	 */
	boolean useParentWindow = false;

	String shareId;
	/**
	 * 0 labels the item "取消赞" and any other value labels it "赞"; PraiseClickListener adds a like
	 * only when the value is 1.
	 */
	int likeState;
	TrendsAdapter adapter;
	int position;

	/**
	 * Set by CommentDialogListener and dismissed by CommentSubmitListener; it stays null until the
	 * comment item is clicked.
	 */
	Dialog dialog;
	/**
	 * Set to the raw comment text just before it is added locally and sent.
	 */
	String comment;

	public TrendsOperatePopup(Context context, String shareId, int likeState,
			TrendsAdapter adapter, int position, boolean useParentWindow) {

		this.shareId = shareId;
		this.likeState = likeState;
		this.adapter = adapter;
		this.position = position;

		this.context = context;

		this.useParentWindow = useParentWindow;

		// 把布局文件中的图片、文本内容解析成View对象
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.pop_trends, null);

		praiseLayout = (LinearLayout) contentView
				.findViewById(R.id.pop_trends_praise);
		commentLayout = (LinearLayout) contentView
				.findViewById(R.id.pop_trends_comment);

		praiseText = (TextView) contentView
				.findViewById(R.id.pop_trends_text1);
		commentText = (TextView) contentView
				.findViewById(R.id.pop_trends_text2);

		if (this.likeState == 0) {
			praiseText.setText("取消赞");
		} else {
			praiseText.setText("赞");
		}
		commentText.setText("评论");

		praiseLayout.setOnClickListener(new PraiseClickListener(this));
		commentLayout.setOnClickListener(new CommentDialogListener(this));

		setContentView(contentView);

		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);

		setFocusable(true); // 设置让 PopupWindow 可被点击
		setOutsideTouchable(true); // 设置外部可点击
		update();

		Drawable drawable = context.getResources().getDrawable(
				R.drawable.trends_operate_bg);
		setBackgroundDrawable(drawable);

		preferences = context.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		// Both reads default to null, replacing the "" initial values when the keys are absent.
		userId = preferences.getString("userid", null);
		nickName = preferences.getString("nick_name", null);

	}

	public void toggle(View anchor) {
		if (!isShowing()) {
			// Shifted 220 pixels left and 37 pixels up from the anchor's bottom-left corner.
			showAsDropDown(anchor, -220, -37 + 0);
		} else {
			dismiss();
		}
	}
}
