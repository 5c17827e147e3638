/*
 * Handles the reply to the group delete request. For message 10001 with a flag of "0", it shows
 * the server's message, removes the group from local storage, and closes the group info screen.
 * Other message codes, a null map, or any other flag do nothing.
 */
package com.eldebex.popup;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.HashMap;

import com.eldebex.imfanliao.v2.c.FriendDao;

import service.eldebex.imfanliao.activity.GroupInfoActivity;

final class GroupInfoHandler extends Handler{

	final GroupInfoPopup groupInfoPopup;

	GroupInfoHandler(GroupInfoPopup groupInfoPopup){

		this.groupInfoPopup = groupInfoPopup;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		switch (msg.what) {
		case 10001:

			HashMap<String, String> map = 
			(HashMap<String, String>) msg.obj;


			if (map != null){
				if(map.get("flag").equals("0")){

					Toast.makeText(groupInfoPopup.context, 
							map.get("message"), 
							Toast.LENGTH_SHORT).show();
					
					// The local copy of the group is deleted only after the server reports
					// success.
					FriendDao.deleteGroup(groupInfoPopup.context, 
							groupInfoPopup.groupId);


					GroupInfoActivity.instance.finish();

				}
			}

			break;
		}

	}

}
