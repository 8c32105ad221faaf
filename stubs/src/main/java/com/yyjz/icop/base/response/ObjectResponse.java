package com.yyjz.icop.base.response;

import java.io.Serializable;

/**
 * 替身（stubs/）：icop基础包的响应对象，任何仓库都不提供。
 */
public class ObjectResponse<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean code;
	private String msg;

	public boolean getCode() {
		return code;
	}

	public void setCode(boolean code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
