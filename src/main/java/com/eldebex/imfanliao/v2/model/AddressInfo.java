/*
 * Mutable holder for one address with a contact phone and name, every value kept as a String with
 * no validation or conversion. The fields have package access, so classes in this package can read
 * or write them directly without the accessors. Province, city, zip code, phone and contact name
 * have both getter and setter, while district, street, detail address and latitude only have
 * setters, so outside this package they can be written but not read back.
 */
package com.eldebex.imfanliao.v2.model;

public final class AddressInfo {
    String province;
    String city;
    String district;
    String street;
    String detailAddress;
    String zipCode;
    /**
     * Held as text; nothing here parses it or pairs it with a longitude.
     */
    String latitude;
    String phone;
    String contactName;

    public final String getContactName() {
        return contactName;
    }

    public final void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getProvince() {
        return this.province;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    public final void setDistrict(String district) {
        this.district = district;
    }

    public final void setStreet(String street) {
        this.street = street;
    }

    public final void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
