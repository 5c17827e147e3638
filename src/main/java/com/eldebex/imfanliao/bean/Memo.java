/*
 * Wraps one memo string, which stays null until it is set.
 */
package com.eldebex.imfanliao.bean;

public final class Memo {
    private String memo;

    public final String getMemo() {
        return memo;
    }

    public final void setMemo(String memo) {
        this.memo = memo;
    }
}
