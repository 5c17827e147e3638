/*
 * Serializable record of one comment with eight string fields: ids, content, create time, status
 * and two separate nick names. commentId, commentUserId, nickName, commentContent and
 * commentReplyNickName have getter and setter; commentReplyCommentId, commentCreateTime and
 * commentStatus have setters only, so toString is the only member that reads them back.
 */
package com.eldebex.imfanliao.v2.model;

import java.io.Serializable;

public final class TrendsComment implements Serializable {
    private String commentContent;
    private String commentCreateTime;
    private String commentId;
    /**
     * Stored independently of commentReplyNickName; nothing here checks that a reply id and a
     * reply nick name are set together.
     */
    private String commentReplyCommentId;
    private String commentReplyNickName;
    private String commentStatus;
    private String commentUserId;
    private String nickName;

    public final String getCommentId() {
        return this.commentId;
    }

    public final void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public final String getCommentUserId() {
        return this.commentUserId;
    }

    public final void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final String getCommentContent() {
        return this.commentContent;
    }

    public final void setCommentReplyCommentId(String commentReplyCommentId) {
        this.commentReplyCommentId = commentReplyCommentId;
    }

    public final String getCommentReplyNickName() {
        return this.commentReplyNickName;
    }

    public final void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public final void setCommentCreateTime(String commentCreateTime) {
        this.commentCreateTime = commentCreateTime;
    }

    public final void setCommentStatus(String commentStatus) {
        this.commentStatus = commentStatus;
    }

    public final void setCommentReplyNickName(String commentReplyNickName) {
        this.commentReplyNickName = commentReplyNickName;
    }

    /**
     * Prints the eight fields in a fixed order, with snake_case labels prefixed comment_ except
     * nick_name. For example, commentId "3" and commentContent "ok" with the rest unset give
     * "TrendsComment [comment_id=3, comment_user_id=null, nick_name=null,
     * comment_reply_comment_id=null, comment_content=ok, comment_create_time=null,
     * comment_status=null, comment_reply_nick_name=null]".
     */
    @Override
    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("TrendsComment [comment_id=");
        stringBuffer.append(this.commentId);
        stringBuffer.append(", comment_user_id=");
        stringBuffer.append(this.commentUserId);
        stringBuffer.append(", nick_name=");
        stringBuffer.append(this.nickName);
        stringBuffer.append(", comment_reply_comment_id=");
        stringBuffer.append(this.commentReplyCommentId);
        stringBuffer.append(", comment_content=");
        stringBuffer.append(this.commentContent);
        stringBuffer.append(", comment_create_time=");
        stringBuffer.append(this.commentCreateTime);
        stringBuffer.append(", comment_status=");
        stringBuffer.append(this.commentStatus);
        stringBuffer.append(", comment_reply_nick_name=");
        stringBuffer.append(this.commentReplyNickName);
        stringBuffer.append("]");
        return stringBuffer.toString();
    }
}
