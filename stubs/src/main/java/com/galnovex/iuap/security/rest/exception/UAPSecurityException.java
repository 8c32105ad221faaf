package com.galnovex.iuap.security.rest.exception;

/**
 * 替身（stubs/）：平台REST安全包的安全异常，任何仓库都不提供。
 */
public class UAPSecurityException extends Exception {
	private static final long serialVersionUID = 1L;

	public UAPSecurityException(String message) {
		super(message);
	}
}
