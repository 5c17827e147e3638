/*
 * Mutable record of one comment on a share with ten string fields; unlike ShareBrief and Trends it
 * does not implement Serializable. Five fields have getter and setter, id and replyPics have
 * setters only, and replyShareId, replyCommentId and status have no accessor at all, so toString
 * is the only member that reads them and nothing here writes them.
 */
package com.eldebex.imfanliao.v2.model;

public final class ShareComment {
    private String avatar;
    private String content;
    private String createTime;
    private String id;
    private String nickName;
    private String replyCommentId;
    private String replyPics;
    private String replyShareId;
    private String status;
    private String userId;

    public final void setId(String id) {
        this.id = id;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final void setReplyPics(String replyPics) {
        this.replyPics = replyPics;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final String getUserId() {
        return this.userId;
    }

    /**
     * Prints all ten fields with snake_case labels in a fixed order that puts nick_name last; with
     * only content "hi" set, the result is "ShareComment [id=null, user_id=null, avatar=null,
     * reply_share_id=null, reply_comment_id=null, content=hi, reply_pics=null, create_time=null,
     * status=null, nick_name=null]".
     */
    @Override
    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("ShareComment [id=");
        stringBuffer.append(this.id);
        stringBuffer.append(", user_id=");
        stringBuffer.append(this.userId);
        stringBuffer.append(", avatar=");
        stringBuffer.append(this.avatar);
        stringBuffer.append(", reply_share_id=");
        stringBuffer.append(this.replyShareId);
        stringBuffer.append(", reply_comment_id=");
        stringBuffer.append(this.replyCommentId);
        stringBuffer.append(", content=");
        stringBuffer.append(this.content);
        stringBuffer.append(", reply_pics=");
        stringBuffer.append(this.replyPics);
        stringBuffer.append(", create_time=");
        stringBuffer.append(this.createTime);
        stringBuffer.append(", status=");
        stringBuffer.append(this.status);
        stringBuffer.append(", nick_name=");
        stringBuffer.append(this.nickName);
        stringBuffer.append("]");
        return stringBuffer.toString();
    }
}
