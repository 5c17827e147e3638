/*
 * Opens GroupListActivity from the contacts screen when the bound view is clicked. No extras are
 * passed.
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class ContactsGroupClickListener implements View.OnClickListener {
	
	final ContactsActivity activity;
	
	ContactsGroupClickListener(ContactsActivity contactsActivity) {
		activity = contactsActivity;
	}

	@Override
	public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, GroupListActivity.class);
        activity.startActivity(intent);
	}
	
}
