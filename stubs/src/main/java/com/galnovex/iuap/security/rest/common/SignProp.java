package com.galnovex.iuap.security.rest.common;

/**
 * 替身（stubs/）：平台REST安全包的待签名内容，任何仓库都不提供。
 * 签名串为：路径?查询串 换行 按参数名排序的表单参数。
 */
public class SignProp {
	private final String path;
	private final String query;
	private String postParamsStr;
	private long contentLength;

	public SignProp(String path, String query) {
		this.path = path;
		this.query = query;
	}

	public void setPostParamsStr(String postParamsStr) {
		this.postParamsStr = postParamsStr;
	}

	public void setContentLength(long contentLength) {
		this.contentLength = contentLength;
	}

	public String toSignString() {
		return path + "?" + (query == null ? "" : query) + "\n" + (postParamsStr == null ? "" : postParamsStr);
	}
}
