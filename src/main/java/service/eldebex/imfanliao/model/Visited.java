/*
 * Records one visit between two users: each side's profile fields and visit count, an operation
 * type, a creation time and a status, all kept as Strings. Each field has a setter. The id,
 * createTime and the visiting user's fields can also be read back with getters, while the friend's
 * fields, both visit counts, operateType and status appear only through toString.
 */
package service.eldebex.imfanliao.model;

/**
 * Not Serializable, unlike DisGroup and DisGroupPublic.
 */
public final class Visited {
    /**
     * id
     */
    private String id;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 用户头像
     */
    private String userAvatar;
    /**
     * 用户昵称
     */
    private String userNickName;
    /**
     * 用户性别
     */
    private String userSex;
    /**
     * 用户年龄
     */
    private String userAge;
    /**
     * 用户 访问次数
     */
    private String userVisitNum;
    /**
     * 好友id
     */
    private String friendId;
    /**
     * 好友头像
     */
    private String friendAvatar;
    /**
     * 好友昵称
     */
    private String friendNickName;
    /**
     * 好友性别
     */
    private String friendSex;
    /**
     * 好友年龄
     */
    private String friendAge;
    /**
     * 好友 访问次数
     */
    private String friendVisitNum;
    /**
     * 操作类型
     */
    private String operateType;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 状态
     */
    private String status;

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    /**
     * The user-side getters mirror the user-side setters. No friend-side getter exists, so friend
     * data leaves the object only through toString.
     */
    public final String getUserId() {
        return userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getUserAvatar() {
        return userAvatar;
    }

    public final void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public final String getUserNickName() {
        return userNickName;
    }

    public final void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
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

    public final String getCreateTime() {
        return createTime;
    }

    /**
     * Visit counts are stored as text, so this class neither increments them nor checks that they
     * are numbers.
     */
    public final void setUserVisitNum(String userVisitNum) {
        this.userVisitNum = userVisitNum;
    }

    public final void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public final void setFriendAvatar(String friendAvatar) {
        this.friendAvatar = friendAvatar;
    }

    public final void setFriendNickName(String friendNickName) {
        this.friendNickName = friendNickName;
    }

    public final void setFriendSex(String friendSex) {
        this.friendSex = friendSex;
    }

    public final void setFriendAge(String friendAge) {
        this.friendAge = friendAge;
    }

    public final void setFriendVisitNum(String friendVisitNum) {
        this.friendVisitNum = friendVisitNum;
    }

    /**
     * The operation type is free text, so any value is accepted.
     */
    public final void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    @Override
    public final String toString() {
        // Prints every field with snake_case labels, user side first and then friend side, then
        // operate_type, create_time and status. Unset fields print as "null". For example, a
        // record with only id "3" set starts "Visited [id=3, user_id=null, ...".
        return "Visited [id=" + id + ", user_id=" + userId + ", user_avatar=" + userAvatar + ", user_nick_name=" + userNickName + ", user_sex="
                + userSex + ", user_age=" + userAge + ", user_visit_num=" + userVisitNum + ", friend_id=" + friendId + ", friend_avatar=" + friendAvatar
                + ", friend_nick_name=" + friendNickName + ", friend_sex=" + friendSex + ", friend_age=" + friendAge + ", friend_visit_num=" + friendVisitNum
                + ", operate_type=" + operateType + ", create_time=" + createTime + ", status=" + status + "]";
    }

}
