/*
 * Returns the chosen visibility to the calling screen under the key "result" with result code 1: a
 * public label when the public box is checked, otherwise a secret label.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class ShareVisionSaveListener implements View.OnClickListener {
	final ShareVisionActivity activity;
	
	ShareVisionSaveListener(ShareVisionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		String visibleRange;
		// Only the public box is read, so an unchecked public box always yields the secret label.
		if(activity.publicCheckBox.isChecked()) {
			visibleRange = "公开";
		} else {
			visibleRange = "秘密";
		}
		
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString( "result", visibleRange );
		
		intent.putExtras(bundle);
		activity.setResult(1, intent);
		activity.finish();
	}
}
