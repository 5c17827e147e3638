/*
 * Holds one group as flat text fields plus a reference to its newest post, a DisGroupPublic.
 * Objects are filled field by field through the setters and read back through the getters or all
 * at once through toString. Every value, including counts, ages, distances and times, is kept as a
 * String exactly as set, so no parsing, range check or default is applied. A new instance starts
 * with every field null until a setter runs.
 */
package service.eldebex.imfanliao.model;

import java.io.Serializable;

/**
 * The class and all its methods are final, so none of this behaviour can be overridden. It
 * implements Serializable, and standard Java serialization writes every field, including the
 * nested latest post; that works only because DisGroupPublic is Serializable as well.
 */
public final class DisGroup implements Serializable {
    /**
     * id
     */
    private String id;
    /**
     * 群主id
     */
    private String hostId;
    /**
     * 群主头像
     */
    private String hostAvatar;
    /**
     * 群主昵称
     */
    private String hostNickName;
    /**
     * 群主性别
     */
    private String hostSex;
    /**
     * 群主年龄
     */
    private String hostAge;
    /**
     * 群名称
     */
    private String groupName;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 更新时间
     */
    private String updateTime;
    /**
     * 群等级
     */
    private String groupRank;
    /**
     * 距离
     */
    private String distance;
    /**
     * 群成员数量
     */
    private String memberNumber;
    /**
     * 群介绍
     */
    private String introduce;
    /**
     * 群头像
     */
    private String groupAvatar;
    /**
     * 群地址
     */
    private String groupAddress;
    /**
     * 群相册
     */
    private String groupAlbum;
    /**
     * 状态
     */
    private String status;
    /**
     * 最新帖子
     */
    private DisGroupPublic latest;

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the reference without copying it, so the DisGroupPublic is shared with the caller and
     * a later change through either reference shows in both. Passing null leaves the group with no
     * latest post.
     */
    public final void setLatest(DisGroupPublic latest) {
        this.latest = latest;
    }

    public final String getHostId() {
        return hostId;
    }

    public final void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public final String getHostAvatar() {
        return hostAvatar;
    }

    public final void setHostAvatar(String hostAvatar) {
        this.hostAvatar = hostAvatar;
    }

    public final String getHostNickName() {
        return hostNickName;
    }

    public final void setHostNickName(String hostNickName) {
        this.hostNickName = hostNickName;
    }

    public final String getHostSex() {
        return hostSex;
    }

    public final void setHostSex(String hostSex) {
        this.hostSex = hostSex;
    }

    public final String getHostAge() {
        return hostAge;
    }

    public final void setHostAge(String hostAge) {
        this.hostAge = hostAge;
    }

    public final String getGroupName() {
        return groupName;
    }

    public final void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public final String getCreateTime() {
        return createTime;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final String getUpdateTime() {
        return updateTime;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public final String getGroupRank() {
        return groupRank;
    }

    public final void setGroupRank(String groupRank) {
        this.groupRank = groupRank;
    }

    public final String getDistance() {
        return distance;
    }

    /**
     * Any text is accepted; no unit or number format is enforced here.
     */
    public final void setDistance(String distance) {
        this.distance = distance;
    }

    public final String getMemberNumber() {
        return memberNumber;
    }

    /**
     * The count is whatever the caller sets and is not derived from any member list, so it can
     * drift from the real membership unless callers keep it in step.
     */
    public final void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

    public final String getIntroduce() {
        return introduce;
    }

    public final void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public final String getGroupAvatar() {
        return groupAvatar;
    }

    public final void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public final String getGroupAddress() {
        return groupAddress;
    }

    public final void setGroupAddress(String groupAddress) {
        this.groupAddress = groupAddress;
    }

    public final String getStatus() {
        return status;
    }

    public final String getGroupAlbum() {
        return groupAlbum;
    }

    public final void setGroupAlbum(String groupAlbum) {
        this.groupAlbum = groupAlbum;
    }

    public final DisGroupPublic getLatest() {
        return latest;
    }

    /**
     * Like the other setters, this replaces the previous value outright, and null is accepted.
     */
    public final void setStatus(String status) {
        this.status = status;
    }

    @Override
    public final String toString() {
        // Labels use snake_case names such as host_id, not the Java field names. String
        // concatenation prints an unset field as "null", and latest is expanded through
        // DisGroupPublic.toString, so one call prints both objects. For example, a group with id
        // "7", every other field unset and no post gives "DisGroup [id=7, host_id=null, ...,
        // latest=null]".
        return "DisGroup [id=" + id + ", host_id=" + hostId + ", host_avatar=" + hostAvatar + ", host_nick_name=" + hostNickName + ", host_sex="
                + hostSex + ", host_age=" + hostAge + ", group_name=" + groupName + ", create_time=" + createTime + ", update_time=" + updateTime
                + ", group_rank=" + groupRank + ", distance=" + distance + ", member_number=" + memberNumber + ", introduce=" + introduce
                + ", group_avatar=" + groupAvatar + ", group_address=" + groupAddress + ", group_album=" + groupAlbum + ", status=" + status + ", latest="
                + latest + "]";
    }

}
