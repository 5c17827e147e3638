/*
 * Holds the descriptive details of a book as eleven strings: title, author, publisher, ISBN, cover
 * URL, language, category, description, edition, date and remark. Each field is stored exactly as
 * set, starts null, and gets no parsing or validation, so callers must supply text already in the
 * form they want shown.
 */
package com.eldebex.imfanliao.bean;

public final class Details {
    private String title;
    private String author;
    private String publisher;
    /**
     * Kept as text so leading zeros and hyphens survive; no check digit or length is tested.
     */
    private String isbn;
    /**
     * Only the address text is held; nothing here loads the image.
     */
    private String coverUrl;
    private String language;
    private String category;
    private String description;
    private String edition;
    /**
     * A plain string that nothing here parses, so ordering or comparing dates needs callers to
     * agree on one format.
     */
    private String date;
    private String remark;

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getPublisher() {
        return publisher;
    }

    public final void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public final String getIsbn() {
        return isbn;
    }

    public final void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public final String getCoverUrl() {
        return coverUrl;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final String getLanguage() {
        return language;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final String getCategory() {
        return category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getEdition() {
        return edition;
    }

    public final void setEdition(String edition) {
        this.edition = edition;
    }

    public final String getDate() {
        return date;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }
}
