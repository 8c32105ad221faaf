package com.galnovex.iuap.security.rest.utils;

import com.galnovex.iuap.security.rest.common.SignProp;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 替身（stubs/）：平台REST安全包，由URL生成待签名内容，任何仓库都不提供。
 */
public class SignPropGenerator {

	public static SignProp genSignProp(String url) throws MalformedURLException {
		URL parsed = new URL(url);
		return new SignProp(parsed.getPath(), parsed.getQuery());
	}
}
