/*
 * Finishes the held AboutUs activity on any click, closing that screen.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class AboutUsCloseClickListener implements View.OnClickListener {

	final AboutUs activity;

	AboutUsCloseClickListener(AboutUs paramAboutUs) {
		activity = paramAboutUs;
	}

	public final void onClick(View paramView) {
		activity.finish();
	}
}
