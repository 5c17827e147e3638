/*
 * Toggles the add-trends popup anchored on the activity's add-trends button. A new popup is built
 * on each tap.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;

import com.eldebex.popup.AddTrendsPopup;

final class ShareClickListener implements View.OnClickListener{

	final SocialityActivity activity;
	
	ShareClickListener(SocialityActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		AddTrendsPopup popup = new AddTrendsPopup(activity);
		popup.toggle(activity.addTrendsButton);

	}
}
