/*
 * Holds one notice as stored in the local notice_info table: id, title, content, push state, read
 * status, user and audit ids, and timestamps kept as text. NoticeDao fills one object per row when
 * querying and passes each getter back in column order when inserting. Adding a field therefore
 * means changing the table and both of those places together.
 */
package com.eldebex.imfanliao.bean;

public final class Notice {
	
	private int noticeId;
	private String noticeName;
	private String noticeContent;
	private int pushStatus;
	/**
	 * A string here although the table declares user_id Integer; the query reads it back with
	 * getString and SQLite converts between the two.
	 */
	private String userId;
	private int clientType;
	/**
	 * NoticeDao.markRead sets this column to 1 in the table by noticeId without changing the field
	 * on the object.
	 */
	private int status;
	private int createUserId;
	private String createTime;
	private int modifyUserId;
	private String updateTime;
	private String pushTime;
	
	public final int getNoticeId() {
		return noticeId;
	}
	
	public final String getNoticeName() {
		return noticeName;
	}

	public final void setNoticeName(String noticeName) {
		this.noticeName = noticeName;
	}

	public final String getNoticeContent() {
		return noticeContent;
	}

	public final void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}

	public final int getPushStatus() {
		return pushStatus;
	}

	public final void setPushStatus(int pushStatus) {
		this.pushStatus = pushStatus;
	}

	public final String getUserId() {
		return userId;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final void setNoticeId(int noticeId) {
		this.noticeId = noticeId;
	}

	public final int getClientType() {
		return clientType;
	}

	public final void setClientType(int clientType) {
		this.clientType = clientType;
	}

	public final int getStatus() {
		return status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final int getCreateUserId() {
		return createUserId;
	}

	public final void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public final String getCreateTime() {
		return createTime;
	}

	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public final int getModifyUserId() {
		return modifyUserId;
	}

	public final void setModifyUserId(int modifyUserId) {
		this.modifyUserId = modifyUserId;
	}

	public final String getUpdateTime() {
		return updateTime;
	}

	public final void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public final String getPushTime() {
		return pushTime;
	}

	public final void setPushTime(String pushTime) {
		this.pushTime = pushTime;
	}

}
