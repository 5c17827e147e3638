/*
 * Mutable holder for a gift record in which every field is a string. Only id, name, creditNeed and
 * pic have getters. The other values can be read back only through toString, which prints all
 * twelve fields under snake_case labels.
 */
package com.eldebex.imfanliao.v2.application;

public final class Gift {
	private String id;
	private String name;
	private String drpt;
	private String pic;
	/**
	 * creditNeed and moneyNeed are strings, so no numeric check happens here; callers parse them
	 * if they need amounts.
	 */
	private String creditNeed;
	private String moneyNeed;
	private String createTime;
	private String giftCount;
	private String userId;
	private String startTime;

	private String endTime;
	private String status;

	public final String getId() {
		return this.id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getName() {
		return this.name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getCreditNeed() {
		return this.creditNeed;
	}

	public final void setDrpt(String drpt) {
		this.drpt = drpt;
	}

	public final String getPic() {
		return this.pic;
	}

	public final void setPic(String pic) {
		this.pic = pic;
	}

	public final void setCreditNeed(String mCreditNeed) {
		this.creditNeed = mCreditNeed;
	}

	public final void setMoneyNeed(String mMoneyNeed) {
		this.moneyNeed = mMoneyNeed;
	}

	public final void setCreateTime(String mCreateTime) {
		this.createTime = mCreateTime;
	}

	public final void setGiftCount(String mGiftCount) {
		this.giftCount = mGiftCount;
	}

	public final void setStartTime(String mStatrTime) {
		this.startTime = mStatrTime;
	}

	public final void setEndTime(String mEndTime) {
		this.endTime = mEndTime;
	}

	public final void setStatus(String mStatus) {
		this.status = mStatus;
	}

	/**
	 * Fields never set print as null, e.g. a Gift with only id 7 set gives "Gift [id=7, name=null,
	 * ...".
	 */
	public final String toString() {
		return "Gift [id=" + this.id + ", name=" + this.name + ", drpt="
				+ this.drpt + ", pic=" + this.pic + ", credit_need="
				+ this.creditNeed + ", money_need=" + this.moneyNeed
				+ ", create_time=" + this.createTime + ", gift_count="
				+ this.giftCount + ", user_id=" + this.userId
				+ ", start_time=" + this.startTime + ", end_time="
				+ this.endTime + ", status=" + this.status + "]";
	}
}
