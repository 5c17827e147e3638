/*
 * Holds a generic list record in eleven string slots and seven int slots, each with a getter and
 * setter. A second group of restaurant-named setters writes into those same slots instead of
 * separate fields, so a restaurant entry is read back through the generic getters: setResName
 * fills title and getTitle returns it. Because the two groups share storage, whichever setter runs
 * last wins for a slot.
 */
package com.eldebex.imfanliao.bean;

public final class Record {
    private String code;
    private String title;
    private String summary;
    private String author;
    /**
     * note, tag, startDate, endDate and imageUrl are the string slots no restaurant setter writes
     * to, so they stay free for other data on a restaurant entry.
     */
    private String note;
    private String tag;
    private String startDate;
    private String endDate;
    private String url;
    private String imageUrl;
    private String extra;
    private int total;
    private int count;
    private int sortOrder;
    private int level;
    private int width;
    private int height;
    private int version;

    public final int getVersion() {
        return version;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public final int getHeight() {
        return height;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final String getStartDate() {
        return startDate;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getNote() {
        return note;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public final String getTag() {
        return tag;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getCount() {
        return count;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final int getTotal() {
        return total;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getEndDate() {
        return endDate;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final String getCode() {
        return code;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUrl() {
        return url;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final int getSortOrder() {
        return sortOrder;
    }

    public final String getSummary() {
        return summary;
    }

    public final int getLevel() {
        return level;
    }

    public final String getExtra() {
        return extra;
    }

    // Restaurant names of the slots above, as AroundResActivity and ShareSearchActivity fill them.
    public final void setId(String id) {
        // The restaurant id goes into code, so getCode returns it and a later setCode overwrites
        // it.
        this.code = id;
    }

    public final void setResName(String resName) {
        this.title = resName;
    }

    /**
     * The address goes into url, so for restaurant entries getUrl returns the street address
     * rather than a web link.
     */
    public final void setAddress(String address) {
        this.url = address;
    }

    /**
     * Stored in summary as text; no number is parsed.
     */
    public final void setAvgPrice(String avgPrice) {
        this.summary = avgPrice;
    }

    /**
     * Stored in author as a string, and getAuthor returns it.
     */
    public final void setScore(String score) {
        this.author = score;
    }

    /**
     * Stored in extra, not imageUrl, so getExtra is the getter that returns the icon.
     */
    public final void setIcon(String icon) {
        this.extra = icon;
    }

    public final void setDistance(int distance) {
        // Stored in level; setDistance(350) makes getLevel() return 350.
        this.level = distance;
    }

    public final void setResBtype(int resBtype) {
        // Stored in sortOrder, so getSortOrder returns this type value for restaurant entries.
        this.sortOrder = resBtype;
    }

    public final void setAcceptVip(int acceptVip) {
        // Stored in count, which getCount returns.
        this.count = acceptVip;
    }

    public final void setDiscountType(int discountType) {
        // Stored in total, which getTotal returns.
        this.total = discountType;
    }

    public final void setCorporateType(int corporateType) {
        // Stored in width, so getWidth returns this type value rather than a size.
        this.width = corporateType;
    }

    public final void setOpenType(int openType) {
        // Stored in height; getHeight returns it.
        this.height = openType;
    }

    public final void setTakeoutType(int takeoutType) {
        // Stored in version; getVersion returns it.
        this.version = takeoutType;
    }
}
