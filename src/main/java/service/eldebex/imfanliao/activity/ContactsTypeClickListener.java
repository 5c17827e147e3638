/*
 * Opens FriendActivity with a "type" extra fixed when the listener is built, so the contacts
 * screen can create several instances with different type values.
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class ContactsTypeClickListener implements View.OnClickListener {
	
	private String type;
	final ContactsActivity activity;

	public ContactsTypeClickListener(ContactsActivity contactsActivity, String type) {
		activity = contactsActivity;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, FriendActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
	}
	
}
