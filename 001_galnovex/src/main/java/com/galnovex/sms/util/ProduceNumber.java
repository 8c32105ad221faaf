/*
 * Generates six-digit codes from a shared SecureRandom, padding with leading zeros: 4321 becomes
 * "004321".
 */
package com.galnovex.sms.util;

import java.security.SecureRandom;

/**
 * 产生短信验证码
 */
public class ProduceNumber {
	private static final SecureRandom random = new SecureRandom();

	/**
	 * 6位随机数字验证码
	 * @return
	 */
	public static String produce() {
		return String.format("%06d", random.nextInt(1000000));
	}
}
