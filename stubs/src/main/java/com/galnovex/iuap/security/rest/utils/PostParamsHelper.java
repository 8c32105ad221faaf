package com.galnovex.iuap.security.rest.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 * 替身（stubs/）：平台REST安全包的参数串工具，任何仓库都不提供。
 * 参数串为按参数名排序的 名=值，以&amp;连接。
 */
public class PostParamsHelper {

	/**
	 * 请求的表单参数：不含查询串中的参数（已在URL中签名）及sign、appId
	 */
	public static String genParamsStrByReqeust(HttpServletRequest request) {
		Set<String> skipped = new HashSet<String>(Arrays.asList("sign", "appId"));
		if (request.getQueryString() != null) {
			for (String pair : request.getQueryString().split("&")) {
				skipped.add(pair.split("=")[0]);
			}
		}
		Map<String, Object> params = new TreeMap<String, Object>();
		for (Map.Entry<String, String[]> entry : request.getParameterMap().entrySet()) {
			if (!skipped.contains(entry.getKey())) {
				params.put(entry.getKey(), String.join(",", entry.getValue()));
			}
		}
		return genParamsStrByMap(params);
	}

	public static String genParamsStrByMap(Map<String, Object> params) {
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(params).entrySet()) {
			if (builder.length() > 0) {
				builder.append('&');
			}
			builder.append(entry.getKey()).append('=').append(entry.getValue());
		}
		return builder.toString();
	}
}
