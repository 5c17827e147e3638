/*
 * Wraps a single label string, null until setLabel is called.
 */
package com.eldebex.imfanliao.bean;

public final class Label {
	private String label;

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}
}
