/*
 * Plain mutable record of five strings, code, name, note, type and value, each with a getter and
 * setter that store or return the reference unchanged. The fields have package access, so classes
 * in this package can also touch them directly.
 */
package com.eldebex.imfanliao.v2.model;

public final class Attribute {
    String code;
    String name;
    String note;
    /**
     * type is kept as text; nothing here checks value against it.
     */
    String type;
    String value;

    public final String getNote() {
        return this.note;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
