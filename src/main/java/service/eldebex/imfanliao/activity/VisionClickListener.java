/*
 * Opens ShareVisionActivity with the current vision text in the "vision" extra and waits for its
 * result under request code 4.
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.eldebex.imfanliao.ShareVisionActivity;

final class VisionClickListener implements OnClickListener {
	
	final AddTrendsActivity activity;
	
	VisionClickListener(AddTrendsActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		Intent intent = new Intent(activity,ShareVisionActivity.class);
		String vision = activity.visionText.getText().toString();
		Bundle b=new Bundle();
		b.putString("vision", vision);
		intent.putExtras(b);
		activity.startActivityForResult(intent,4);
	}
}
