/*
 * Holds one book's catalogue data, such as price, stock, discount, tax, rating and text details,
 * with getters and setters. It implements Android's Parcelable so instances can travel in a Parcel
 * between components. writeToParcel flattens the fields in a fixed order, and the CREATOR field is
 * what the platform uses to rebuild an object from that stream.
 */
package com.eldebex.imfanliao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BooK implements Parcelable {
	
	private int id;
	private String coverUrl;
	private double price;
	private int stock;
	private double discount;
	private double tax;
	private int pages;
	private float rating;
	private String publisher;
	private String isbn;
	private String language;
	private String edition;
	private String title;
	private int categoryId;

	public BooK() {}
	
	/**
	 * Sets every field except categoryId, which keeps its default of 0 until setCategoryId is
	 * called.
	 */
	public BooK(int id, String coverUrl, double price, int stock, double discount, double tax, int pages, float rating, String publisher, String isbn, String language, String edition, String title) {
		this.id = id;
		this.coverUrl = coverUrl;
		this.price = price;
		this.stock = stock;
		this.discount = discount;
		this.tax = tax;
		this.pages = pages;
		this.rating = rating;
		this.publisher = publisher;
		this.isbn = isbn;
		this.language = language;
		this.edition = edition;
		this.title = title;
	}
	
	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final double getPrice() {
		return price;
	}

	public final void setPrice(double price) {
		this.price = price;
	}

	public final void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public final String getPublisher() {
		return publisher;
	}

	public final int getStock() {
		return stock;
	}

	public final double getDiscount() {
		return discount;
	}

	public final int getId() {
		return id;
	}

	public final void setPages(int pages) {
		this.pages = pages;
	}

	public final String getCoverUrl() {
		return coverUrl;
	}

	public final void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public final String getEdition() {
		return edition;
	}

	public final void setDiscount(double discount) {
		this.discount = discount;
	}

	public final void setStock(int stock) {
		this.stock = stock;
	}

	public final void setEdition(String edition) {
		this.edition = edition;
	}

	public final float getRating() {
		return rating;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setRating(float rating) {
		this.rating = rating;
	}

	public final void setLanguage(String language) {
		this.language = language;
	}

	/** The selected count. */
	public final void setCount(int count) {
		// Writes the stock field, so getStock returns the value passed here and any earlier stock
		// is lost: setStock(10) then setCount(2) leaves getStock at 2.
		this.stock = count;
	}

	public final void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor, so no special contents flag is needed.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Writes thirteen values in this exact order. Whatever reads the Parcel back must read the
		// same types in the same sequence, or later fields get misaligned.
		parcel.writeInt(this.id);
		parcel.writeString(this.coverUrl);
		parcel.writeDouble(this.price);
		parcel.writeInt(this.stock);
		parcel.writeDouble(this.discount);
		parcel.writeDouble(this.tax);
		parcel.writeInt(this.pages);
		parcel.writeFloat(this.rating);
		parcel.writeString(this.publisher);
		parcel.writeString(this.isbn);
		parcel.writeString(this.language);
		parcel.writeString(this.edition);
		parcel.writeString(this.title);
	}

	public static final Parcelable.Creator CREATOR = new BooKCreator();
}
