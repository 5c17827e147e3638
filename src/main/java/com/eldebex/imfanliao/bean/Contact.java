/*
 * Holds one contact's name, phone, email and remark as plain strings, each with a getter and
 * setter; every field starts null and no setter checks, trims or formats what it is given.
 */
package com.eldebex.imfanliao.bean;

public final class Contact {
    private String name;
    private String phone;
    private String email;
    private String remark;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getEmail() {
        return email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getRemark() {
        return remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }
}
