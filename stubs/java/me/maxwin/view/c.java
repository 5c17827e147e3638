/*
 * Stand-in for the waterfall list's listener (obfuscated me.maxwin.view.c): a() on pull-down
 * refresh, b() on load more.
 */
package me.maxwin.view;

public interface c {
	void a();

	void b();
}
