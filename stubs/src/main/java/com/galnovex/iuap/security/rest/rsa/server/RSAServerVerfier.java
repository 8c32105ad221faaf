package com.galnovex.iuap.security.rest.rsa.server;

import com.galnovex.iuap.security.rest.api.Verifier;
import com.galnovex.iuap.security.rest.common.Credential;
import com.galnovex.iuap.security.rest.common.SignProp;
import com.galnovex.iuap.security.rest.exception.UAPSecurityException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * 替身（stubs/）：平台REST安全包的RSA校验器，任何仓库都不提供。
 * 凭证为Base64的X.509公钥，签名为Base64的SHA256withRSA签名。
 */
public class RSAServerVerfier implements Verifier {
	private final Credential credential;

	public RSAServerVerfier(Credential credential) {
		this.credential = credential;
	}

	@Override
	public boolean verify(String sign, SignProp prop) throws UAPSecurityException {
		try {
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.getDecoder().decode(credential.getKey()));
			Signature signature = Signature.getInstance("SHA256withRSA");
			signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(keySpec));
			signature.update(prop.toSignString().getBytes(StandardCharsets.UTF_8));
			return signature.verify(Base64.getDecoder().decode(sign));
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			throw new UAPSecurityException("RSA签名校验失败:" + e.getMessage());
		}
	}
}
