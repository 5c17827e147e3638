package com.eldebex.imfanliao.activity;

import android.os.Message;

final class MembershipJoinThread extends Thread {

	final MembershipClickListener owner;

	MembershipJoinThread(MembershipClickListener membershipClickListener) {
		owner = membershipClickListener;
	}

	public final void run() {
		// The result code is stored in membershipResult before what=2 is sent, because RestInfoHandler
		// reads it from there.
		owner.owner.membershipResult = RestInfo
				.requestAddVip(owner.owner.userId, owner.owner.restId);
		Message msg = new Message();
		msg.what = 2;
		owner.owner.handler.sendMessage(msg);
	}

}
