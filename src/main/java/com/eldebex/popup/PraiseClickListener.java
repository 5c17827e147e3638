/*
 * Toggles the current user's like on one trend. It edits that trend's comma-separated likeUsers
 * and isLike in the adapter's list so the row updates at once. It then sends the change in a
 * background request and closes the popup. A likeState of 1 adds a like and sends type "0"; any
 * other value removes the like and sends type "1".
 */
package com.eldebex.popup;

import android.view.View;

import com.eldebex.imfanliao.v2.model.Trends;
import com.eldebex.imfanliao.v2.net.LogRequestThread;

final class PraiseClickListener implements View.OnClickListener {

	final TrendsOperatePopup trendsOperatePopup;

	PraiseClickListener(TrendsOperatePopup trendsOperatePopup) {

		this.trendsOperatePopup = trendsOperatePopup;
	}

	@Override
	public void onClick(View v) {

		// 直接修改数据
		String likeUsers = ((Trends) trendsOperatePopup.adapter.getItems()

				.get(trendsOperatePopup.position)).getLikeUsers();

		// 操作为点赞
		if (trendsOperatePopup.likeState == 1) {

			// An empty list gets the bare nickname; otherwise the nickname is appended after a
			// comma, e.g. "x" becomes "x,y".
			if (likeUsers.equals("")) {
				((Trends) trendsOperatePopup.adapter.getItems()

						.get(trendsOperatePopup.position))

						.setLikeUsers(likeUsers + trendsOperatePopup.nickName);
			} else {
				((Trends) trendsOperatePopup.adapter.getItems()

						.get(trendsOperatePopup.position))

						.setLikeUsers(likeUsers + ","
								+ trendsOperatePopup.nickName);
			}
			((Trends) trendsOperatePopup.adapter.getItems()
					.get(trendsOperatePopup.position)).setIsLike("1");
			// Refreshes the list right away, before any reply from the server.
			trendsOperatePopup.adapter.notifyDataSetChanged();

			// 操作为取消点赞
		} else {
			// All three branches make the same removeNick call, so the result is the same
			// whichever contains check matches.
			if (likeUsers.contains(trendsOperatePopup.nickName + ",")) {
				((Trends) trendsOperatePopup.adapter.getItems()

						.get(trendsOperatePopup.position))

						.setLikeUsers(
								removeNick(likeUsers, trendsOperatePopup.nickName));
			} else if (likeUsers.contains("," + trendsOperatePopup.nickName)) {
				((Trends) trendsOperatePopup.adapter

				.getItems().get(trendsOperatePopup.position))

				.setLikeUsers(removeNick(likeUsers,
						trendsOperatePopup.nickName));
			} else {
				((Trends) trendsOperatePopup.adapter

				.getItems().get(trendsOperatePopup.position))

				.setLikeUsers(removeNick(likeUsers,
						trendsOperatePopup.nickName));
			}

			((Trends) trendsOperatePopup.adapter.getItems()

			.get(trendsOperatePopup.position)).setIsLike("0");
			trendsOperatePopup.adapter.notifyDataSetChanged();
		}
		
		// 提交点赞状态
		if (trendsOperatePopup.likeState == 1) {
			// The request carries the user id as likeusers, while the local list holds nicknames.
			new LogRequestThread("Action=canUserShare&cmd=update&"

					+ "test=examplecorp&id=" + trendsOperatePopup.shareId

					+ "&likeusers=" + trendsOperatePopup.userId

					+ "&copyRightId=2&type=" + "0").start();

			// 操作为取消点赞
		} else {
			new LogRequestThread("Action=canUserShare&cmd=update&"

					+ "test=examplecorp&id=" + trendsOperatePopup.shareId

					+ "&likeusers=" + trendsOperatePopup.userId

					+ "&copyRightId=2&type=" + "1").start();
		}

		trendsOperatePopup.dismiss();
	}

	/**
	 * Removes every whole-name occurrence of nickName from a comma-separated list, leaving names
	 * that only share a prefix untouched.
	 */
	private static String removeNick(String likeUsers, String nickName) {
		// Padding with commas lets a match at either end be found the same way, e.g. "a,b,c" minus
		// "b": ",a,b,c," becomes ",a,c," and then "a,c".
		String padded = ("," + likeUsers + ",").replace("," + nickName + ",", ",");
		// Removing the only name leaves ",", which has length 1, so the result is ""; an empty
		// list gives ",," and substring also yields "".
		return padded.length() <= 1 ? "" : padded.substring(1, padded.length() - 1);
	}
}
