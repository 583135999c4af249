package com.solrozo.stub;

/** A business error: the reply is {"header":{"status":1,"code":code},"body":null}. */
public final class Fail extends RuntimeException {
	public final int code;

	public Fail(int code) {
		super("code " + code);
		this.code = code;
	}
}
