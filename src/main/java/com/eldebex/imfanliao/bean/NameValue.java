/*
 * Pairs a name string with a value string; both are stored as given and start null.
 */
package com.eldebex.imfanliao.bean;

public final class NameValue {
	private String name;
	private String value;
	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final String getValue() {
		return value;
	}
	public final void setValue(String value) {
		this.value = value;
	}
}
