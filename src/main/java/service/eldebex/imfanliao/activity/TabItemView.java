/*
 * Builds one bottom tab of the sociality screen from the tab layout. It picks the icon and label
 * by tab type: 0 for messages, 1 for contacts, 2 for trends.
 */
package service.eldebex.imfanliao.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldebex.imfanliao.R;

final class TabItemView extends FrameLayout {

	private int tabType;// 0、消息 1、联系人 2、动态

	final SocialityActivity activity;
	
	public TabItemView(SocialityActivity activity, Context context, int tabType) {
		super(context);
		this.activity = activity;
		this.tabType = tabType;

		LayoutInflater _LayoutInflater = LayoutInflater
				.from(getContext());
		// Inflated without a parent, then added below as this frame's only child.
		View view = _LayoutInflater.inflate(R.layout.view_my_tab, null);
		ImageView tabImage = (ImageView) view.findViewById(R.id.tab_image);
		TextView tabText = (TextView) view.findViewById(R.id.tab_text);
		// A type outside 0 to 2 keeps the layout's own image and text.
		if (this.tabType == 0) {
			tabImage.setBackgroundResource(R.drawable.tab1);
			tabText.setText("消息");
		}
		if (this.tabType == 1) {
			tabImage.setBackgroundResource(R.drawable.tab2);
			tabText.setText("联系人");
		}
		if (this.tabType == 2) {
			tabImage.setBackgroundResource(R.drawable.tab3);
			tabText.setText("动态");
		}

		this.addView(view);
	}
}
