package com.galnovex.iuap.security.rest.utils;

import com.galnovex.iuap.security.rest.common.Credential;
import com.galnovex.iuap.security.rest.exception.UAPSecurityException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.springframework.util.ResourceUtils;

/**
 * 替身（stubs/）：平台REST安全包的凭证加载，任何仓库都不提供。
 * 凭证文件为properties文件，键key为密钥；路径可为文件路径或classpath:前缀。
 */
public class ClientCredentialGenerator {

	public static Credential loadCredential(String path) throws UAPSecurityException {
		Properties properties = new Properties();
		try (InputStream in = ResourceUtils.getURL(path).openStream()) {
			properties.load(in);
		} catch (IOException e) {
			throw new UAPSecurityException("读取凭证文件失败:" + path);
		}
		return new Credential(properties.getProperty("key"));
	}
}
