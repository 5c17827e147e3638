/*
 * Holds two int constants, each set once in a static initializer.
 */
package com.huewu.pla.a;

public final class b {
    public static final int a;
    public static final int b;

    static {
        a = 2130771968;
        b = 2130771969;
    }
}
