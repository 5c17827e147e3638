/*
 * Holds one friend relation as flat text fields: the owning user's profile, the friend's profile,
 * and extra values such as height, star, trends, distance, remark, group id, update time and type.
 * The object is filled through setters and read through getters or toString. Each value is a
 * String taken as given, with no parsing or validation.
 */
package service.eldebex.imfanliao.model;

/**
 * Unlike DisGroup, this class does not implement Serializable, so standard Java serialization
 * rejects it and any object graph that contains it.
 */
public final class FriendInfo {
    /*
     * id
     */
    private String id;
    /*
     * 用户id
     */
    private String userId;
    /*
     * nickName
     */
    private String userNickName;
    /*
     * 头像
     */
    private String userAvatar;
    /*
     * 性别
     */
    private String userSex;
    /*
     * 年龄
     */
    private String userAge;
    /*
     * 好友id
     */
    private String friendId;
    /*
     * 好友nickName
     */
    private String friendNickName;
    /*
     * 好友头像
     */
    private String friendAvatar;
    /*
     * 好友性别
     */
    private String friendSex;
    /*
     * 好友年龄
     */
    private String friendAge;
    /*
     * 身高
     */
    private String tall;
    /*
     * 星级
     */
    private String star;
    /**
     * 动态
     */
    private String trends;
    /**
     * 距离
     */
    private String distance;
    /**
     * 备注
     */
    private String remark;
    /*
     * 群id
     */
    private String groupId;
    /**
     * Has no note of its own; it is read back by getUpdateTime like the other fields.
     */
    private String updateTime;
    /*
     * 类型
     */
    private String type;

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getUserNickName() {
        return userNickName;
    }

    public final void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public final String getUserAvatar() {
        return userAvatar;
    }

    public final void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public final String getUserSex() {
        return userSex;
    }

    public final void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public final String getUserAge() {
        return userAge;
    }

    public final void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public final String getFriendId() {
        return friendId;
    }

    public final void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public final String getFriendNickName() {
        return friendNickName;
    }

    public final void setFriendNickName(String friendNickName) {
        this.friendNickName = friendNickName;
    }

    public final String getFriendAvatar() {
        return friendAvatar;
    }

    public final void setFriendAvatar(String friendAvatar) {
        this.friendAvatar = friendAvatar;
    }

    public final String getFriendSex() {
        return friendSex;
    }

    public final void setFriendSex(String friendSex) {
        this.friendSex = friendSex;
    }

    public final String getFriendAge() {
        return friendAge;
    }

    public final void setFriendAge(String friendAge) {
        this.friendAge = friendAge;
    }

    public final String getTall() {
        return tall;
    }

    public final void setTall(String tall) {
        this.tall = tall;
    }

    public final String getStar() {
        return star;
    }

    /**
     * Star is text like the rest, so no rating range is enforced.
     */
    public final void setStar(String star) {
        this.star = star;
    }

    public final String getTrends() {
        return trends;
    }

    public final void setTrends(String trends) {
        this.trends = trends;
    }

    public final String getDistance() {
        return distance;
    }

    public final void setDistance(String distance) {
        this.distance = distance;
    }

    public final String getRemark() {
        return remark;
    }

    /**
     * The remark is stored as given and is independent of friendNickName, which keeps its own
     * value.
     */
    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final String getUpdateTime() {
        return updateTime;
    }

    /**
     * groupId has a setter but no getter, so outside this class its value appears only in toString
     * output.
     */
    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public final String getType() {
        return type;
    }

    /**
     * Replaces the previous value, and null is accepted. Nothing here sets it automatically when
     * other fields change.
     */
    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public final void setType(String type) {
        this.type = type;
    }

    @Override
    public final String toString() {
        // Labels are snake_case. group_id is printed before update_time even though updateTime is
        // declared after groupId, so the output order is fixed by this expression, not by the
        // order of the fields. Unset fields print as "null".
        return "FriendInfo [id=" + id + ", user_id=" + userId + ", user_nick_name=" + userNickName + ", user_avatar=" + userAvatar + ", user_sex="
                + userSex + ", user_age=" + userAge + ", friend_id=" + friendId + ", friend_nick_name=" + friendNickName + ", friend_avatar=" + friendAvatar
                + ", friend_sex=" + friendSex + ", friend_age=" + friendAge + ", tall=" + tall + ", star=" + star + ", trends=" + trends
                + ", distance=" + distance + ", remark=" + remark + ", group_id=" + groupId + ", update_time=" + updateTime + ", type=" + type + "]";
    }
}
