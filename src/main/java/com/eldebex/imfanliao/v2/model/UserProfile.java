/*
 * Serializable, mutable profile holding 28 string fields with no validation, conversion or
 * toString override, so printing one shows only the default class name and hash code. It keeps
 * both id and userId, set independently; nothing here copies one into the other or checks that
 * they match. Getters and setters are interleaved rather than grouped by field.
 */
package com.eldebex.imfanliao.v2.model;

import java.io.Serializable;

public final class UserProfile implements Serializable {
    private String album;
    /**
     * age and birthday are independent; nothing here computes age from birthday.
     */
    private String age;
    private String avatar;
    /**
     * birthday is kept as text in whatever form the setter receives.
     */
    private String birthday;
    private String city;
    private String company;
    private String constellation;
    private String drink;
    private String education;
    private String email;
    /**
     * emailCheck, mobile and mobileCheck each have a getter and a setter, independent of one
     * another.
     */
    private String emailCheck;
    private String height;
    private String id;
    private String maritalStatus;
    private String mobile;
    private String mobileCheck;
    private String nation;
    private String nickName;
    private String profession;
    /**
     * province and city are independent strings; nothing checks that a city belongs to the
     * province.
     */
    private String province;
    private String remark;
    private String residence;
    /**
     * company and school are free text with no checks.
     */
    private String school;
    private String smoke;
    private String updateTime;
    private String userId;
    private String weight;
    /**
     * sex is text; nothing here restricts it to a fixed set of values.
     */
    private String sex;


    /**
     * updateTime, residence, email, weight, maritalStatus, smoke and nation have setters only.
     * Once set, their values cannot be read back through this class. drink is read by getState.
     */
    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * album is stored as one string; getAlbum returns it unchanged and nothing here splits it.
     */
    public final void setAlbum(String album) {
        this.album = album;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Replaces id only; userId is untouched, so setting one of the pair never updates the other.
     */
    public final void setId(String id) {
        this.id = id;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Returns the avatar string as stored; nothing here resolves it to an image.
     */
    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final String getSex() {
        return this.sex;
    }

    public final void setSex(String sex) {
        this.sex = sex;
    }

    public final String getAge() {
        return this.age;
    }

    public final void setAge(String age) {
        this.age = age;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final String getCompany() {
        return this.company;
    }

    public final void setCompany(String company) {
        this.company = company;
    }

    public final String getSchool() {
        return this.school;
    }

    public final void setSchool(String school) {
        this.school = school;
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

    public final String getRemark() {
        return this.remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final String getEmailCheck() {
        return this.emailCheck;
    }

    public final void setResidence(String residence) {
        this.residence = residence;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getMobileCheck() {
        return this.mobileCheck;
    }

    public final void setEmailCheck(String emailCheck) {
        this.emailCheck = emailCheck;
    }

    /**
     * Height comes back as stored text, with no unit or numeric parsing.
     */
    public final String getHeight() {
        return this.height;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final String getConstellation() {
        return this.constellation;
    }

    public final void setMobileCheck(String mobileCheck) {
        this.mobileCheck = mobileCheck;
    }

    public final String getProfession() {
        return this.profession;
    }

    public final void setHeight(String height) {
        this.height = height;
    }

    public final String getEducation() {
        return this.education;
    }

    public final void setWeight(String weight) {
        this.weight = weight;
    }

    public final String getAlbum() {
        return this.album;
    }

    public final void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public final void setProfession(String profession) {
        this.profession = profession;
    }

    public final void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public final void setSmoke(String smoke) {
        this.smoke = smoke;
    }

    /**
     * getState returns exactly this value, so setDrink("2") followed by getState() yields "2", and
     * a later setDrink replaces that state.
     */
    public final void setDrink(String drink) {
        this.drink = drink;
    }

    public final void setNation(String nation) {
        this.nation = nation;
    }

    public final void setEducation(String education) {
        this.education = education;
    }

    /** The activity's status, which the activity lists store in the drink slot. */
    public final String getState() {
        // Null until setDrink has been called.
        return this.drink;
    }
}
