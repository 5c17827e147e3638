/*
 * Mutable holder for a gift sent from one user to another, combining sender and receiver profile
 * fields with the gift's own fields, all as strings. Every field has a setter, but only giftpic,
 * id, giftid and giftname have getters, so the rest can be read back only through toString. Values
 * are stored exactly as given, with no check or conversion.
 */
package com.eldebex.imfanliao.v2.application;

public final class UserGift {
	private String id;
	/**
	 * The five send* fields describe the sender and the five recevie* fields describe the
	 * receiver; the spelling recevie matches the labels toString prints.
	 */
	private String sendUserid;
	private String sendUserAvatar;
	private String sendUserNickName;
	private String sendUserSex;
	private String sendUserAge;
	private String recevieUserid;
	private String recevieUserAvatar;
	private String recevieUserNickName;
	private String recevieUserSex;
	private String recevieUserAge;
	/**
	 * giftid through giftpic hold the gift's own id, name, drpt and picture here, next to the
	 * sender and receiver data.
	 */
	private String giftid;
	private String giftname;
	private String giftdrpt;
	private String giftpic;
	/**
	 * As in Gift, these amounts are strings, so any arithmetic needs parsing by the caller.
	 */
	private String creditNeed;
	private String moneyNeed;
	/**
	 * giftstatus and status are separate fields with separate setters, and this class does not tie
	 * one to the other.
	 */
	private String giftstatus;
	private String status;
	private String type;
	/**
	 * sentTime and updatetime are plain strings, and no format is enforced.
	 */
	private String sentTime;
	private String updatetime;

	public final String getGiftpic() {
		return giftpic;
	}

	public final void setGiftpic(String giftpic) {
		this.giftpic = giftpic;
	}

	public final String getId() {
		return this.id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getGiftid() {
		return this.giftid;
	}

	/**
	 * The parameter is named SendUserid with a capital S, but it assigns the field sendUserid.
	 */
	public final void setSendUserid(String SendUserid) {
		this.sendUserid = SendUserid;
	}

	public final String getGiftname() {
		return this.giftname;
	}

	public final void setSendUserAvatar(String sendUserAvatar) {
		this.sendUserAvatar = sendUserAvatar;
	}

	public final void setSendUserNickName(String sendUserNickName) {
		this.sendUserNickName = sendUserNickName;
	}

	public final void setSendUserSex(String sendUserSex) {
		this.sendUserSex = sendUserSex;
	}

	public final void setSendUserAge(String sendUserAge) {
		this.sendUserAge = sendUserAge;
	}

	public final void setRecevieUserid(String recevieUserid) {
		this.recevieUserid = recevieUserid;
	}

	public final void setRecevieUserAvatar(String recevieUserAvatar) {
		this.recevieUserAvatar = recevieUserAvatar;
	}

	public final void setRecevieUserNickName(String recevieUserNickName) {
		this.recevieUserNickName = recevieUserNickName;
	}

	public final void setRecevieUserSex(String recevieUserSex) {
		this.recevieUserSex = recevieUserSex;
	}

	public final void setRecevieUserAge(String recevieUserAge) {
		this.recevieUserAge = recevieUserAge;
	}

	public final void setGiftid(String giftid) {
		this.giftid = giftid;
	}

	public final void setGiftname(String giftname) {
		this.giftname = giftname;
	}

	public final void setGiftdrpt(String giftdrpt) {
		this.giftdrpt = giftdrpt;
	}

	public final void setCreditNeed(String creditNeed) {
		this.creditNeed = creditNeed;
	}

	public final void setMoneyNeed(String moneyNeed) {
		this.moneyNeed = moneyNeed;
	}

	public final void setGiftstatus(String giftstatus) {
		this.giftstatus = giftstatus;
	}

	public final void setStatus(String status) {
		this.status = status;
	}

	public final void setType(String type) {
		this.type = type;
	}

	/**
	 * Prints all 22 fields in declaration order under snake_case labels. Unset fields print as
	 * null, e.g. only id 3 set gives "UserGift [id=3, send_userid=null, ...".
	 */
	public final String toString() {
		return "UserGift [id=" + this.id + ", send_userid=" + this.sendUserid
				+ ", send_user_avatar=" + this.sendUserAvatar
				+ ", send_user_nick_name=" + this.sendUserNickName
				+ ", send_user_sex=" + this.sendUserSex + ", send_user_age="
				+ this.sendUserAge + ", recevie_userid=" + this.recevieUserid
				+ ", recevie_user_avatar=" + this.recevieUserAvatar
				+ ", recevie_user_nick_name=" + this.recevieUserNickName
				+ ", recevie_user_sex=" + this.recevieUserSex
				+ ", recevie_user_age=" + this.recevieUserAge + ", giftid="
				+ this.giftid + ", giftname=" + this.giftname + ", giftdrpt="
				+ this.giftdrpt + ", giftpic=" + this.giftpic + ", credit_need="
				+ this.creditNeed + ", money_need=" + this.moneyNeed
				+ ", giftstatus=" + this.giftstatus + ", status=" + this.status
				+ ", type=" + this.type + ", sent_time=" + this.sentTime
				+ ", updatetime=" + this.updatetime + "]";
	}

	public final void setSentTime(String sentTime) {
		this.sentTime = sentTime;
	}

	public final void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

}
