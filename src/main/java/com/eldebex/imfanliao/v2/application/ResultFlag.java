/*
 * Mutable holder that pairs a result flag string with a message; toString prints both under the
 * labels result_flag and message.
 */
package com.eldebex.imfanliao.v2.application;

public final class ResultFlag {
	private String resultFlag;
	private String message;

	public final String getResultFlag() {
		return this.resultFlag;
	}

	public final void setResultFlag(String resultFlag) {
		this.resultFlag = resultFlag;
	}

	public final String getMessage() {
		return this.message;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final String toString() {
		return "ResultFlag [result_flag=" + this.resultFlag + ", message="
				+ this.message + "]";
	}
}
