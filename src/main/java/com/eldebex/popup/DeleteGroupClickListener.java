/*
 * Sends a group delete request for the popup's user id and group id through SimpleResultLoader,
 * with the popup's handler passed in for the result. The popup closes right away.
 */
package com.eldebex.popup;

import android.view.View;

import com.eldebex.imfanliao.v2.net.SimpleResultLoader;

final class DeleteGroupClickListener implements View.OnClickListener {

	 final GroupInfoPopup groupInfoPopup;

	DeleteGroupClickListener(GroupInfoPopup groupInfoPopup) {

		this.groupInfoPopup = groupInfoPopup;
	}

	@Override
	public void onClick(View v) {

		// The reply is handled by GroupInfoHandler, which acts only on message 10001.
		new SimpleResultLoader(groupInfoPopup.handler,
				10000,
				"Action=userDisRelation&cmd=delete&test=examplecorp&copyRightId=2" +
    					"&user_id=" + groupInfoPopup.userId +
    					"&group_id=" + groupInfoPopup.groupId
    			).start();
		
		groupInfoPopup.dismiss();

	}

}
