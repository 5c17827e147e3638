/*
 * Holds one post inside a group: its author's profile fields, the content, the pictures, times and
 * status, all as Strings. DisGroup keeps one of these as its latest post, and both classes are
 * Serializable so they can be written together.
 */
package service.eldebex.imfanliao.model;

import java.io.Serializable;

/**
 * A final class; every field starts null and changes only through its setter.
 */
public final class DisGroupPublic implements Serializable {
    /**
     * id
     */
    private String publicId;
    /**
     * 发帖用户id
     */
    private String publicUserId;
    /**
     * 发帖用户头像
     */
    private String publicUserAvatar;
    /**
     * 发帖用户昵称
     */
    private String publicUserNickName;
    /**
     * 发帖用户性别
     */
    private String publicUserSex;
    /**
     * 发帖用户年龄
     */
    private String publicUserAge;
    /**
     * 发帖内容
     */
    private String publicContent;
    /**
     * 发帖图片
     */
    private String publicPics;
    /**
     * 创建时间
     */
    private String publicCreateTime;
    /**
     * 更新时间
     */
    private String publicUpdateTime;
    /**
     * 状态
     */
    private String publicStatus;

    /**
     * Only this getter and getPublicContent read fields back. Every other field is set through a
     * setter and shows up again only in toString.
     */
    public final String getPublicId() {
        return publicId;
    }

    public final void setPublicId(String publicId) {
        this.publicId = publicId;
    }

    public final String getPublicContent() {
        return publicContent;
    }

    public final void setPublicUserId(String publicUserId) {
        this.publicUserId = publicUserId;
    }

    public final void setPublicUserAvatar(String publicUserAvatar) {
        this.publicUserAvatar = publicUserAvatar;
    }

    public final void setPublicUserNickName(String publicUserNickName) {
        this.publicUserNickName = publicUserNickName;
    }

    public final void setPublicUserSex(String publicUserSex) {
        this.publicUserSex = publicUserSex;
    }

    public final void setPublicUserAge(String publicUserAge) {
        this.publicUserAge = publicUserAge;
    }

    public final void setPublicContent(String publicContent) {
        this.publicContent = publicContent;
    }

    public final void setPublicPics(String publicPics) {
        // The value is kept as one string; no splitting into separate pictures happens here.
        this.publicPics = publicPics;
    }

    public final void setPublicCreateTime(String publicCreateTime) {
        this.publicCreateTime = publicCreateTime;
    }

    public final void setPublicUpdateTime(String publicUpdateTime) {
        this.publicUpdateTime = publicUpdateTime;
    }

    public final void setPublicStatus(String publicStatus) {
        this.publicStatus = publicStatus;
    }

    @Override
    public final String toString() {
        // Labels carry the public_ prefix in snake_case, and unset fields print as "null".
        // DisGroup.toString embeds this output in its own after "latest=".
        return "DisGroupPublic [public_id=" + publicId + ", public_user_id=" + publicUserId + ", public_user_avatar=" + publicUserAvatar
                + ", public_user_nick_name=" + publicUserNickName + ", public_user_sex=" + publicUserSex + ", public_user_age=" + publicUserAge
                + ", public_content=" + publicContent + ", public_pics=" + publicPics + ", public_create_time=" + publicCreateTime + ", public_update_time="
                + publicUpdateTime + ", public_status=" + publicStatus + "]";
    }
}
