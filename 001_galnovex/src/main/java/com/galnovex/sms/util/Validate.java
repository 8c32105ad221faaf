/*
 * Accepts only eleven-digit numbers that start with 1 followed by a digit 3–9; a null input
 * returns false.
 */
package com.galnovex.sms.util;

import java.util.regex.Pattern;

/**
 * 校验工具
 */
public class Validate {
	private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * 是否为大陆手机号
	 * @param mobile
	 * @return
	 */
	public static boolean isMobile(String mobile) {
		return mobile != null && MOBILE_PATTERN.matcher(mobile).matches();
	}
}
