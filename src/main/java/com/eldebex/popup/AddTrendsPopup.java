/*
 * Builds a fixed 300x300 drop-down popup from a layout with three buttons. Each button gets a
 * listener carrying type "0", "1" or "2", so a click opens the add-trends screen with that type
 * and closes this popup. The listeners read the package-visible context field, which is set before
 * any of them is created. toggle shows the popup under an anchor view, or hides it if it is
 * already showing.
 */
package com.eldebex.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.eldebex.imfanliao.R;

public class AddTrendsPopup extends PopupWindow {

	private Button button1;
	private Button button2;
	private Button button3;
	/**
	 * Package-visible so AddTrendsClickListener can start the activity from it.
	 */
	Context context;
	private View contentView;

	/**     
	 * 添加动态popupwindow
	 *   
	 */
	public AddTrendsPopup(Context context) {

		this.context = context;

		// 把布局文件中的图片、文本内容解析成View对象
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.pop_add_trends, null);

		button1 = (Button) contentView.findViewById(R.id.pop_add_trend_button1);
		button2 = (Button) contentView.findViewById(R.id.pop_add_trend_button2);
		button3 = (Button) contentView.findViewById(R.id.pop_add_trend_button3);

		// 给每个图标添加点击监听事件
		button1.setOnClickListener(new AddTrendsClickListener(this, "0"));
		button2.setOnClickListener(new AddTrendsClickListener(this, "1"));
		button3.setOnClickListener(new AddTrendsClickListener(this, "2")); 

		setContentView(contentView);

		setWidth(300);
		setHeight(300);

		setFocusable(true); // 设置让 PopupWindow 可被点击
		setOutsideTouchable(true); // 设置外部可点击
		update();

		Drawable drawable = context.getResources().getDrawable(
				R.drawable.trends_operate_bg);
		// Setting a background drawable is what lets outside touches dismiss a PopupWindow on
		// older platform versions.
		setBackgroundDrawable(drawable);
	}
	
	/**     
	 * 显示 / 隐藏 pop
	 *    
	 */
	public void toggle(View anchor) {
		if (!isShowing()) {
			// Shown 9 pixels below the anchor's bottom-left corner; calling toggle again while it
			// is showing dismisses it instead.
			showAsDropDown(anchor, 0, 9);

		} else {
			dismiss();
		}
	}

}
