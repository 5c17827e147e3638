/*
 * Header row for XListView whose inner container starts at zero height and is resized as the list
 * is pulled down. setState moves between 0 (normal hint), 1 (ready hint, arrow turned up) and 2
 * (refreshing, progress bar in place of the arrow). The arrow rotation runs only on transitions
 * between these states.
 */
package com.eldebex.imfanliao.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldebex.imfanliao.R;

public class XListViewHeader extends LinearLayout {
	private LinearLayout container;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView hintView;
	
	private Animation rotateUp;
	private Animation rotateDown;
	
	private final int rotateDuration = 180;
	
	/**
	 * This is the last state applied. setState compares against it to skip repeats and to pick the
	 * arrow animation.
	 */
	private int state = 0;
	
	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// 初始情况，设置下拉刷新view高度为0
		LayoutParams lp = new LayoutParams(
				LayoutParams.FILL_PARENT, 0);
		container = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.xlistview_header, null);
		addView(container, lp);
		// Bottom gravity aligns the container with the lower edge of this layout.
		setGravity(Gravity.BOTTOM);
		
		arrowImage = (ImageView)findViewById(R.id.xlistview_header_arrow);
		hintView = (TextView)findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar)findViewById(R.id.xlistview_header_progressbar);
		
	   rotateUp = new RotateAnimation(0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, 
                Animation.RELATIVE_TO_SELF, 0.5f);
       rotateUp.setDuration(rotateDuration);
       // fillAfter keeps the arrow at its end angle after each 180 ms rotation, and rotateDown
       // turns it back from -180 to 0.
       rotateUp.setFillAfter(true);
       rotateDown = new RotateAnimation(-180.0f, 0.0f,
               Animation.RELATIVE_TO_SELF, 0.5f, 
               Animation.RELATIVE_TO_SELF, 0.5f);
       rotateDown.setDuration(rotateDuration);
       rotateDown.setFillAfter(true);
	}
	

	public final int getVisibleHeight() {
		// Reports the container's laid-out height, which setVisibleHeight changes through its
		// LayoutParams.
		return container.getHeight();
	}
	

	public final void setState(int state) {
		if (state == this.state) {
			return;
		}
		if (state == 2) { // refreshing
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}
		switch (state) {
		case 0: // 回到正常状态
			// Only leaving state 1 plays rotateDown; leaving state 2 just clears the arrow's
			// animation.
			if (this.state == 1) {
				arrowImage.startAnimation(rotateDown);
			}
			if (this.state == 2) {
				arrowImage.clearAnimation();
			}
			hintView.setText(R.string.xlistview_header_hint_normal);
			break;
		case 1:		// 下拉准备刷新
			if (this.state != 1) {
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateUp);
				hintView.setText(R.string.xlistview_header_hint_ready);
			}
			break;
		case 2:		// 正在刷新
			hintView.setText(R.string.xlistview_header_hint_loading);
			break;
		}
		this.state = state;
	}


	public final void setVisibleHeight(int height) {
		// Negative heights are clamped to 0, so a large upward drag closes the header fully.
		if (height < 0) {
			height = 0;	
		}
		LayoutParams lp = (LayoutParams)container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}
}
