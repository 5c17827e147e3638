package com.eldebex.imfanliao.bean;

/**
 * One dish comment from dish_comment_list. The user name shown is the commenter's user id, the
 * date is create_time and the images are the comma-separated picture names ("" when there is
 * none).
 */
public final class DishCom {
    private String userId;
    private String comment;
    private String score;
    private String createTime;
    private String picture = "";

    public final String getUsername() {
        return userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getComment() {
        return comment;
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

    public final void setScore(String score) {
        this.score = score;
    }

    public final String getDate() {
        return createTime;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final String getImages() {
        return picture;
    }

    public final void setPicture(String picture) {
        this.picture = picture;
    }
}
