/*
 * Immutable pair of a success flag and an untyped payload, both set only in the constructor.
 */
package com.evtatec.project.http;

/**
 * 接口返回结果
 */
public class Result {
	private boolean success;
	private Object obj;

	public Result(boolean success, Object obj) {
		this.success = success;
		this.obj = obj;
	}

	public boolean isSuccess() {
		return success;
	}

	public Object getObj() {
		return obj;
	}
}
