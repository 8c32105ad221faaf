package com.galnovex.iuap.generic.adapter;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 替身（stubs/）：平台调用上下文，任何仓库都不提供。
 * 租户、系统取自当前HTTP请求的请求头 tenantid / sysid，请求之外为null。
 */
public class InvocationInfoProxyAdapter {

	public static String getTenantid() {
		return getHeader("tenantid");
	}

	public static String getSysid() {
		return getHeader("sysid");
	}

	private static String getHeader(String name) {
		RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
		if (!(attributes instanceof ServletRequestAttributes)) {
			return null;
		}
		HttpServletRequest request = ((ServletRequestAttributes) attributes).getRequest();
		return request.getHeader(name);
	}
}
