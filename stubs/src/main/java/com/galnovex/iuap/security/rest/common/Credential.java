package com.galnovex.iuap.security.rest.common;

/**
 * 替身（stubs/）：平台REST安全包的凭证（HMAC密钥或RSA公钥），任何仓库都不提供。
 */
public class Credential {
	private final String key;

	public Credential(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
