/*
 * Stand-in for the waterfall list's item-click listener (obfuscated com.huewu.pla.lib.internal.m):
 * the position counts the list's header row, so the first item is 1.
 */
package com.huewu.pla.lib.internal;

public interface m {
	void a(int position);
}
