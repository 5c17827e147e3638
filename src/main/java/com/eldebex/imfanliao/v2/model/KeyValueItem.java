/*
 * Mutable triple of key, label and value strings whose text form is the value alone.
 */
package com.eldebex.imfanliao.v2.model;

public final class KeyValueItem {
    private String key;
    private String label;
    private String value;

    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns value itself, so string concatenation or String.valueOf shows neither key nor label,
     * and an item whose value was never set returns null here.
     */
    @Override
    public final String toString() {
        return this.value;
    }
}
