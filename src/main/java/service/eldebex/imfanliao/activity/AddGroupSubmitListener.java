/*
 * Checks that the group name and introduction are filled in and, if both are, starts a
 * SimpleResultLoader that posts its result to the activity's handler with code 10000.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.net.SimpleResultLoader;

final class AddGroupSubmitListener implements OnClickListener {

	final AddGroupStepTwo activity;
	
	AddGroupSubmitListener(AddGroupStepTwo activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		// Only the first empty field gets a toast, and text made only of spaces counts as filled.
		if (activity.nameEdit.getText().toString().equals("")) {
			Toast.makeText(activity, "请输入群组名称", Toast.LENGTH_SHORT).show();
		} else if (activity.introduceEdit.getText().toString().equals("")) {
			Toast.makeText(activity, "请输入群组介绍", Toast.LENGTH_SHORT).show();
		} else {
			new SimpleResultLoader(
					activity.handler,
					10000,
					AddGroupStepTwo.buildAddGroupQuery(activity))
					.start();
		}
	}
}
