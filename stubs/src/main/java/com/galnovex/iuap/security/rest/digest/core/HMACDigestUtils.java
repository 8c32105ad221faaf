package com.galnovex.iuap.security.rest.digest.core;

import com.galnovex.iuap.security.rest.common.SignProp;
import com.galnovex.iuap.security.rest.exception.UAPSecurityException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 替身（stubs/）：平台REST安全包的HMAC摘要工具，任何仓库都不提供。
 * 返回签名串以prf算法（如HmacSHA256）计算的Base64摘要。
 */
public class HMACDigestUtils {

	public static String hmac(SignProp prop, String key, String prf) throws UAPSecurityException {
		try {
			Mac mac = Mac.getInstance(prf);
			mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), prf));
			return Base64.getEncoder().encodeToString(mac.doFinal(prop.toSignString().getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new UAPSecurityException("HMAC摘要计算失败:" + e.getMessage());
		}
	}
}
