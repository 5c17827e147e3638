/*
 * Mutable holder for seven display strings with plain accessors that store and return references
 * unchanged. getId and setId have no field of their own: they read and write name, so a banner
 * cannot keep an id and a name at once, and whichever setter runs last wins.
 */
package com.eldebex.imfanliao.v2.model;

public final class Banner {
    String count;
    String extra;
    String icon;
    String intro;
    String name;
    String tag;
    String url;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getCount() {
        return this.count;
    }

    public final void setCount(String count) {
        this.count = count;
    }

    public final String getExtra() {
        return this.extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getIntro() {
        return this.intro;
    }

    public final void setIntro(String intro) {
        this.intro = intro;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    /** The chat row's id (column 0 of "things"), kept in the name slot. */
    public final String getId() {
        return this.name;
    }

    /**
     * For example, setName("Home") then setId("7") leaves getName() returning "7", and the name is
     * lost.
     */
    public final void setId(String id) {
        this.name = id;
    }
}
