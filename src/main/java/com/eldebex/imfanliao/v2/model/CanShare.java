/*
 * Serializable record of one share: ids, a user's avatar and nick name, content and pictures,
 * counters, resource and type fields, visibility and status, every value kept as a String. Eleven
 * fields have both getter and setter. sex, age, shareDate, canResId, canResType, canType,
 * visibleRange and status have setters only, and distance has neither, so toString is the only
 * member that reads those nine. Accessors are not grouped by field, so find them by name rather
 * than position.
 */
package com.eldebex.imfanliao.v2.model;

import java.io.Serializable;

public final class CanShare implements Serializable {
    private String age;
    private String avatar;
    private String canName;
    private String canResId;
    private String canResName;
    private String canResType;
    private String canType;
    /**
     * Comment, favorite and like counts are text; nothing here checks they are numeric, so callers
     * that need numbers must parse them and handle null or non-digit values.
     */
    private String commentNum;
    /**
     * No setter or getter touches distance; toString is the only member that reads it.
     */
    private String distance;
    private String favoriteNum;
    /**
     * id and userId are separate values; nothing here derives one from the other.
     */
    private String id;
    private String likeNum;
    private String nickName;
    private String sex;
    private String shareContent;
    private String shareDate;
    /**
     * A single string; nothing here splits it into separate pictures.
     */
    private String sharePics;
    private String status;
    private String userId;
    private String visibleRange;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final String getShareContent() {
        return this.shareContent;
    }

    public final void setSex(String sex) {
        this.sex = sex;
    }

    public final String getSharePics() {
        return this.sharePics;
    }

    public final void setAge(String age) {
        this.age = age;
    }

    public final String getCanResName() {
        return this.canResName;
    }

    public final void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public final String getCanName() {
        return this.canName;
    }

    public final void setSharePics(String sharePics) {
        this.sharePics = sharePics;
    }

    public final String getCommentNum() {
        return this.commentNum;
    }

    public final void setShareDate(String shareDate) {
        this.shareDate = shareDate;
    }

    public final String getFavoriteNum() {
        return this.favoriteNum;
    }

    public final void setCanResId(String canResId) {
        this.canResId = canResId;
    }

    public final String getLikeNum() {
        return this.likeNum;
    }

    public final void setCanResType(String canResType) {
        this.canResType = canResType;
    }

    public final void setCanResName(String canResName) {
        this.canResName = canResName;
    }

    public final void setCanName(String canName) {
        this.canName = canName;
    }

    public final void setCanType(String canType) {
        this.canType = canType;
    }

    public final void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public final void setFavoriteNum(String favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public final void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public final void setVisibleRange(String visibleRange) {
        this.visibleRange = visibleRange;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    /**
     * Builds a one-line dump of all twenty fields in a fixed order, labelled with snake_case names
     * such as user_id and can_res_type rather than the Java field names. StringBuffer.append
     * writes a null field as the text null, so with only id set to "5" the output begins "CanShare
     * [id=5, user_id=null, avatar=null" and ends "status=null]".
     */
    @Override
    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("CanShare [id=");
        stringBuffer.append(this.id);
        stringBuffer.append(", user_id=");
        stringBuffer.append(this.userId);
        stringBuffer.append(", avatar=");
        stringBuffer.append(this.avatar);
        stringBuffer.append(", nick_name=");
        stringBuffer.append(this.nickName);
        stringBuffer.append(", sex=");
        stringBuffer.append(this.sex);
        stringBuffer.append(", age=");
        stringBuffer.append(this.age);
        stringBuffer.append(", share_content=");
        stringBuffer.append(this.shareContent);
        stringBuffer.append(", share_pics=");
        stringBuffer.append(this.sharePics);
        stringBuffer.append(", share_date=");
        stringBuffer.append(this.shareDate);
        stringBuffer.append(", can_res_id=");
        stringBuffer.append(this.canResId);
        stringBuffer.append(", can_res_type=");
        stringBuffer.append(this.canResType);
        stringBuffer.append(", can_res_name=");
        stringBuffer.append(this.canResName);
        stringBuffer.append(", can_name=");
        stringBuffer.append(this.canName);
        stringBuffer.append(", can_type=");
        stringBuffer.append(this.canType);
        stringBuffer.append(", comment_num=");
        stringBuffer.append(this.commentNum);
        stringBuffer.append(", favorite_num=");
        stringBuffer.append(this.favoriteNum);
        stringBuffer.append(", like_num=");
        stringBuffer.append(this.likeNum);
        // distance is printed between like_num and visible_range even though no method in this
        // class sets it.
        stringBuffer.append(", distance=");
        stringBuffer.append(this.distance);
        stringBuffer.append(", visible_range=");
        stringBuffer.append(this.visibleRange);
        stringBuffer.append(", status=");
        stringBuffer.append(this.status);
        stringBuffer.append("]");
        return stringBuffer.toString();
    }
}
