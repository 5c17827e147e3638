/*
 * Holds two int constants, each set once in a static initializer.
 */
package com.huewu.pla.a;

public final class d {
    public static final int a;
    public static final int b;

    static {
        a = 2130903238;
        b = 2130903239;
    }
}
