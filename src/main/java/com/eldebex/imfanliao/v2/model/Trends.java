/*
 * Serializable record of one trend entry: a user's id, nick name and avatar, content, pictures,
 * link, share and update times, status, like data and a list of comments. Every field except
 * commentsList is a String. commentNum, updateTime and status have setters only and are read back
 * solely by toString. commentNum is stored on its own and is not derived from commentsList, so the
 * two can disagree.
 */
package com.eldebex.imfanliao.v2.model;

import java.io.Serializable;
import java.util.List;

public final class Trends implements Serializable {
    private String avatar;
    /**
     * Raw List, so no element type is enforced and reads come back as Object. Serializing a Trends
     * writes this list too, which succeeds only if the list and every element are Serializable.
     */
    private List commentsList;
    private String commentNum;
    private String content;
    private String id;
    private String infoType;
    /**
     * isLike and likeUsers are text, not a boolean or a list; nothing here interprets them.
     */
    private String isLike;
    private String likeUsers;
    private String nickName;
    private String pics;
    private String shareTime;
    private String status;
    private String updateTime;
    private String url;
    private String userId;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the caller's list reference without copying; getCommentsList returns that same
     * object, so later changes through either reference show up in both.
     */
    public final void setCommentsList(List commentsList) {
        this.commentsList = commentsList;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final String getInfoType() {
        return this.infoType;
    }

    public final void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getPics() {
        return this.pics;
    }

    public final void setPics(String pics) {
        this.pics = pics;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getShareTime() {
        return this.shareTime;
    }

    public final void setShareTime(String shareTime) {
        this.shareTime = shareTime;
    }

    public final String getLikeUsers() {
        return this.likeUsers;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public final List getCommentsList() {
        return this.commentsList;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getIsLike() {
        return this.isLike;
    }

    public final void setLikeUsers(String likeUsers) {
        this.likeUsers = likeUsers;
    }

    public final void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public final void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    /**
     * Dumps all fifteen fields. infoType, content, pics and url carry share_ prefixed labels such
     * as share_infotype. comments_list comes last and uses the list's own toString, so a null list
     * prints null, an empty one prints [] and each element appears through its own toString.
     */
    @Override
    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("Trends [id=");
        stringBuffer.append(this.id);
        stringBuffer.append(", user_id=");
        stringBuffer.append(this.userId);
        stringBuffer.append(", nick_name=");
        stringBuffer.append(this.nickName);
        stringBuffer.append(", avatar=");
        stringBuffer.append(this.avatar);
        stringBuffer.append(", share_infotype=");
        stringBuffer.append(this.infoType);
        stringBuffer.append(", share_content=");
        stringBuffer.append(this.content);
        stringBuffer.append(", share_pics=");
        stringBuffer.append(this.pics);
        stringBuffer.append(", share_url=");
        stringBuffer.append(this.url);
        stringBuffer.append(", share_time=");
        stringBuffer.append(this.shareTime);
        stringBuffer.append(", update_time=");
        stringBuffer.append(this.updateTime);
        stringBuffer.append(", status=");
        stringBuffer.append(this.status);
        stringBuffer.append(", like_users=");
        stringBuffer.append(this.likeUsers);
        stringBuffer.append(", comment_num=");
        stringBuffer.append(this.commentNum);
        stringBuffer.append(", is_like=");
        stringBuffer.append(this.isLike);
        stringBuffer.append(", comments_list=");
        stringBuffer.append(this.commentsList);
        stringBuffer.append("]");
        return stringBuffer.toString();
    }
}
