/*
 * Builds a fixed 200x200 drop-down popup whose three buttons set the eater-list sort order to "1",
 * "2" or "3" and reload the list. Unlike the other popups it keeps no context field, because its
 * listeners only use EatListActivity's static instance. toggle shows it 9 pixels below the anchor,
 * or dismisses it if it is already showing.
 */
package com.eldebex.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.eldebex.imfanliao.R;

public class EatPopup extends PopupWindow {

	private Button button1;
	private Button button2;
	private Button button3;
	private View contentView;

	/**     
	 * 吃货榜排序popupwindow
	 *   
	 */
	public EatPopup(Context context) {

		// 把布局文件中的图片、文本内容解析成View对象
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.pop_eat, null);

		button1 = (Button) contentView.findViewById(R.id.pop_eat_button1);
		button2 = (Button) contentView.findViewById(R.id.pop_eat_button2);
		button3 = (Button) contentView.findViewById(R.id.pop_eat_button3);

		// 给每个图标添加点击监听事件
		button1.setOnClickListener(new EatClickListener(this, "1"));
		button2.setOnClickListener(new EatClickListener(this, "2"));
		button3.setOnClickListener(new EatClickListener(this, "3"));

		setContentView(contentView);
		
		setWidth(200);
		setHeight(200);

		setFocusable(true); // 设置让 PopupWindow 可被点击
		setOutsideTouchable(true); // 设置外部可点击
		// update() applies the focus and outside-touch settings made just above it.
		update();

		Drawable drawable = context.getResources().getDrawable(
				R.drawable.trends_operate_bg);
		setBackgroundDrawable(drawable);
	}
	
	/**     
	 * 显示 / 隐藏 pop
	 *    
	 */
	public void toggle(View anchor) {
		if (!isShowing()) {

			// A second toggle call while the popup is showing takes the else branch and hides it.
			showAsDropDown(anchor, 0, 9);

		} else {
			dismiss();
		}
	}

}
