/*
 * Click handler that finishes OtherRest, returning to the screen below it on the back stack.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class BackClickListener2 implements View.OnClickListener {

	final OtherRest activity;

	BackClickListener2(OtherRest otherRest) {
		activity = otherRest;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
