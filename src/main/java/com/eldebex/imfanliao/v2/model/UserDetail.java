/*
 * Serializable, fully mutable snapshot of one user: ids, two nick names, contact details with
 * emailCheck and mobileCheck, personal attributes, location and distance, counters and times, all
 * 39 stored as Strings with no parsing or validation. Every field has a setter and 29 have
 * getters. visitNum, orderNum, resNum, ordinaryResNames, bbsNickName, registerTime, email,
 * emailCheck, mobile and mobileCheck can only be written here and are read only by toString.
 * Getters and setters are interleaved rather than grouped by field, so find a member by name, not
 * by position.
 */
package com.eldebex.imfanliao.v2.model;

import java.io.Serializable;

/**
 * All fields are Strings, so default Java serialization writes every one, including email and
 * mobile.
 */
public final class UserDetail implements Serializable {
    /**
     * album is one string; nothing here splits it into separate entries.
     */
    private String album;
    /**
     * age is kept apart from birthday; nothing here computes one from the other, so they can
     * disagree.
     */
    private String age;
    /**
     * birthday is text in whatever form the setter receives; nothing here parses it.
     */
    private String birthday;
    private String city;
    private String company;
    private String constellation;
    /**
     * smoke and drink are plain text; nothing here maps them to a fixed set of choices.
     */
    private String drink;
    private String education;
    private String email;
    /**
     * emailCheck and mobileCheck sit beside email and mobile as independent strings; setting one
     * of a pair leaves the other untouched.
     */
    private String emailCheck;
    private String height;
    private String id;
    /**
     * jid is separate from id; nothing here derives one from the other.
     */
    private String jid;
    private String maritalStatus;
    private String mobile;
    private String mobileCheck;
    private String monthlyIncome;
    private String nation;
    private String nickName;
    /**
     * bbsNickName is a second nick name kept apart from nickName; getNickName never falls back to
     * it.
     */
    private String bbsNickName;
    private String profession;
    private String province;
    private String remark;
    private String avatar;
    private String sex;
    /**
     * residence and ordinaryResidence are two independent strings; setting one leaves the other as
     * it was.
     */
    private String residence;
    private String school;
    private String smoke;
    private String ordinaryResidence;
    /**
     * distance is text stored as given; it is not computed from longitude and latitude.
     */
    private String distance;
    /**
     * orderNum, resNum and visitNum are held as text with no numeric check, so code that needs
     * numbers must parse them and handle null.
     */
    private String orderNum;
    private String resNum;
    /**
     * A single string; nothing here splits it into separate names.
     */
    private String ordinaryResNames;
    /**
     * Held as text; updateTime has a getter, registerTime does not.
     */
    private String updateTime;
    private String visitNum;
    /**
     * Coordinates are strings; callers needing numbers must parse them, and an unset value stays
     * null.
     */
    private String longitude;
    private String latitude;
    private String weight;
    private String registerTime;

    public final String getResidence() {
        return this.residence;
    }

    public final void setEducation(String education) {
        this.education = education;
    }

    public final String getOrdinaryResidence() {
        return this.ordinaryResidence;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public final String getDistance() {
        return this.distance;
    }

    public final void setAlbum(String album) {
        this.album = album;
    }

    public final void setAge(String age) {
        this.age = age;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final void setVisitNum(String visitNum) {
        this.visitNum = visitNum;
    }

    public final void setResidence(String residence) {
        this.residence = residence;
    }

    public final void setOrdinaryResidence(String ordinaryResidence) {
        this.ordinaryResidence = ordinaryResidence;
    }

    public final void setDistance(String distance) {
        this.distance = distance;
    }

    public final void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public final void setResNum(String resNum) {
        this.resNum = resNum;
    }

    public final void setOrdinaryResNames(String ordinaryResNames) {
        this.ordinaryResNames = ordinaryResNames;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getJid() {
        return this.jid;
    }

    public final void setJid(String jid) {
        this.jid = jid;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final String getSex() {
        return this.sex;
    }

    public final void setBbsNickName(String bbsNickName) {
        this.bbsNickName = bbsNickName;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    public final void setSex(String sex) {
        this.sex = sex;
    }

    public final String getCompany() {
        return this.company;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final String getSchool() {
        return this.school;
    }

    public final void setCompany(String company) {
        this.company = company;
    }

    public final String getProvince() {
        return this.province;
    }

    public final void setSchool(String school) {
        this.school = school;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returned as stored text with no unit attached; nothing here converts it.
     */
    public final String getHeight() {
        return this.height;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final String getWeight() {
        return this.weight;
    }

    public final void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public final String getConstellation() {
        return this.constellation;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returned exactly as stored; no currency or numeric form is applied.
     */
    public final String getMonthlyIncome() {
        return this.monthlyIncome;
    }

    public final void setEmailCheck(String emailCheck) {
        this.emailCheck = emailCheck;
    }

    public final String getProfession() {
        return this.profession;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final String getMaritalStatus() {
        return this.maritalStatus;
    }

    public final void setMobileCheck(String mobileCheck) {
        this.mobileCheck = mobileCheck;
    }

    public final String getSmoke() {
        return this.smoke;
    }

    public final void setHeight(String height) {
        this.height = height;
    }

    public final String getDrink() {
        return this.drink;
    }

    public final void setWeight(String weight) {
        this.weight = weight;
    }

    public final String getNation() {
        return this.nation;
    }

    public final void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public final String getEducation() {
        return this.education;
    }

    public final void setMonthlyIncome(String monthlyIncome) {
        this.monthlyIncome = monthlyIncome;
    }

    public final String getUpdateTime() {
        return this.updateTime;
    }

    public final void setProfession(String profession) {
        this.profession = profession;
    }

    public final String getAlbum() {
        return this.album;
    }

    public final void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public final String getAge() {
        return this.age;
    }

    public final void setSmoke(String smoke) {
        this.smoke = smoke;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final void setDrink(String drink) {
        this.drink = drink;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final void setNation(String nation) {
        this.nation = nation;
    }

    /**
     * Appends all 39 fields in a fixed order using StringBuffer, which writes a null field as the
     * text null. Labels are mostly snake_case, but monthlyIncome and maritalStatus keep camelCase,
     * so text searches on the output must use these exact spellings.
     */
    @Override
    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        // The prefix is "User [", not the class name; with only id "9" set the output starts "User
        // [id=9, jid=null, nick_name=null".
        stringBuffer.append("User [id=");
        stringBuffer.append(this.id);
        stringBuffer.append(", jid=");
        stringBuffer.append(this.jid);
        stringBuffer.append(", nick_name=");
        stringBuffer.append(this.nickName);
        stringBuffer.append(", bbs_nick_name=");
        stringBuffer.append(this.bbsNickName);
        stringBuffer.append(", sex=");
        stringBuffer.append(this.sex);
        stringBuffer.append(", birthday=");
        stringBuffer.append(this.birthday);
        stringBuffer.append(", company=");
        stringBuffer.append(this.company);
        stringBuffer.append(", school=");
        stringBuffer.append(this.school);
        stringBuffer.append(", province=");
        stringBuffer.append(this.province);
        stringBuffer.append(", city=");
        stringBuffer.append(this.city);
        stringBuffer.append(", remark=");
        stringBuffer.append(this.remark);
        stringBuffer.append(", avatar=");
        stringBuffer.append(this.avatar);
        stringBuffer.append(", register_time=");
        stringBuffer.append(this.registerTime);
        // email and mobile, with their check values, are included, so anything that logs this
        // object writes them out as well.
        stringBuffer.append(", email=");
        stringBuffer.append(this.email);
        stringBuffer.append(", email_check=");
        stringBuffer.append(this.emailCheck);
        stringBuffer.append(", mobile=");
        stringBuffer.append(this.mobile);
        stringBuffer.append(", mobile_check=");
        stringBuffer.append(this.mobileCheck);
        stringBuffer.append(", height=");
        stringBuffer.append(this.height);
        stringBuffer.append(", weight=");
        stringBuffer.append(this.weight);
        stringBuffer.append(", constellation=");
        stringBuffer.append(this.constellation);
        stringBuffer.append(", monthlyIncome=");
        stringBuffer.append(this.monthlyIncome);
        stringBuffer.append(", profession=");
        stringBuffer.append(this.profession);
        stringBuffer.append(", maritalStatus=");
        stringBuffer.append(this.maritalStatus);
        stringBuffer.append(", smoke=");
        stringBuffer.append(this.smoke);
        stringBuffer.append(", drink=");
        stringBuffer.append(this.drink);
        stringBuffer.append(", nation=");
        stringBuffer.append(this.nation);
        stringBuffer.append(", education=");
        stringBuffer.append(this.education);
        stringBuffer.append(", update_time=");
        stringBuffer.append(this.updateTime);
        stringBuffer.append(", album=");
        stringBuffer.append(this.album);
        stringBuffer.append(", age=");
        stringBuffer.append(this.age);
        stringBuffer.append(", longitude=");
        stringBuffer.append(this.longitude);
        stringBuffer.append(", latitude=");
        stringBuffer.append(this.latitude);
        // visit_num, order_num, res_num and ordinary_res_names come from fields that have no
        // getter, so this output is the only way the class exposes them.
        stringBuffer.append(", visit_num=");
        stringBuffer.append(this.visitNum);
        stringBuffer.append(", residence=");
        stringBuffer.append(this.residence);
        stringBuffer.append(", ordinary_residence=");
        stringBuffer.append(this.ordinaryResidence);
        stringBuffer.append(", distance=");
        stringBuffer.append(this.distance);
        stringBuffer.append(", order_num=");
        stringBuffer.append(this.orderNum);
        stringBuffer.append(", res_num=");
        stringBuffer.append(this.resNum);
        stringBuffer.append(", ordinary_res_names=");
        stringBuffer.append(this.ordinaryResNames);
        stringBuffer.append("]");
        return stringBuffer.toString();
    }
}
