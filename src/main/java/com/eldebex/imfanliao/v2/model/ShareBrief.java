/*
 * Serializable summary of one share, holding ids, avatar, nick name, content, pictures, a link,
 * time, status and type, all as strings with no checks. id, userId, avatar, nickName, content,
 * pics, type and time have getter and setter; shareUrl and status have setters only, so once set
 * they can't be read back through this class. There is no toString override, so printing one shows
 * only the default class name and hash code.
 */
package com.eldebex.imfanliao.v2.model;

import java.io.Serializable;

public final class ShareBrief implements Serializable {
    private String id;
    private String userId;
    private String avatar;
    private String nickName;
    private String content;
    private String pics;
    private String shareUrl;
    /**
     * time is text; nothing here parses or formats it.
     */
    private String time;
    private String status;
    private String type;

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

    public final void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final String getPics() {
        return this.pics;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getType() {
        return this.type;
    }

    public final void setPics(String pics) {
        this.pics = pics;
    }

    public final String getTime() {
        return this.time;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
