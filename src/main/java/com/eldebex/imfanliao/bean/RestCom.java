package com.eldebex.imfanliao.bean;

/**
 * One restaurant comment from res_comment_list. The user name shown is the commenter's user id,
 * the date is create_time, the rating is the score text and the images are the comma-separated
 * picture names ("" when there is none).
 */
public final class RestCom {
    private String userId;
    private String comment;
    private String createTime;
    private String score;
    private String picture = "";

    public final String getUserName() {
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

    public final String getDate() {
        return createTime;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final String getRating() {
        return score;
    }

    public final void setScore(String score) {
        this.score = score;
    }

    public final String getImages() {
        return picture;
    }

    public final void setPicture(String picture) {
        this.picture = picture;
    }
}
