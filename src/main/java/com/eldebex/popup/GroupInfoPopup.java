/*
 * Shows a small 200x122 popup with a single delete button for one group. Clicking it sends a
 * delete request, and the reply goes to this popup's GroupInfoHandler. The public constructor
 * chains to the private one for the view setup, then fills in groupId, context and userId, which
 * the listener and handler read later. toggle drops the popup 50 pixels to the right of the
 * anchor's left edge.
 */
package com.eldebex.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.eldebex.imfanliao.R;

public class GroupInfoPopup extends PopupWindow {

	private Button button;
	private View contentView;

	String groupId;
	Context context;
	/**
	 * The logged-in user's id, sent as user_id in the delete request.
	 */
	String userId;
	
	/**
	 * Created in a field initializer on the constructing thread's looper, so delete results arrive
	 * as messages on that thread.
	 */
	Handler handler = new GroupInfoHandler(this);
	
	/**     
	 * 群信息popupwindow
	 *   
	 */
	private GroupInfoPopup(Context context) {
		
		// 把布局文件中的图片、文本内容解析成View对象
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.pop_group_info, null);


		// Only the second button in the layout is looked up and given a listener.
		button = (Button) contentView.findViewById(R.id.pop_group_info_button2);

		// 给每个图标添加点击监听事件
		button.setOnClickListener(new DeleteGroupClickListener(this));
	
		setContentView(contentView);
		
		setWidth(200);
		setHeight(122);

		setFocusable(true); // 设置让 PopupWindow 可被点击
		setOutsideTouchable(true); // 设置外部可点击
		update();

		Drawable drawable = context.getResources().getDrawable(
				R.drawable.trends_operate_bg);
		setBackgroundDrawable(drawable);
	}
	
	public GroupInfoPopup(Context context, String groupId) {

		
		this(context);
		
		this.groupId = groupId;
		this.context = context;
		// Null when no "userid" is stored; string concatenation in the request would then send the
		// text null.
		this.userId = context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("userid", null);
	
	}
	
	
	/**     
	 * 显示 / 隐藏 pop
	 *    
	 */
	public void toggle(View anchor) {
		if (!isShowing()) {

			showAsDropDown(anchor, 50, 0);

		} else {
			dismiss();
		}
	}

}
