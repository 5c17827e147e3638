/*
 * Declares a final class in this package with no members at all.
 */
package com.huewu.pla.a;

public final class a {
}
