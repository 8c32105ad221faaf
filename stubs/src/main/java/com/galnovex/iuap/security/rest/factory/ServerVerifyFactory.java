package com.galnovex.iuap.security.rest.factory;

import com.galnovex.iuap.security.rest.api.Verifier;
import com.galnovex.iuap.security.rest.common.Credential;
import com.galnovex.iuap.security.rest.exception.UAPSecurityException;

/**
 * 替身（stubs/）：平台REST安全包的服务端校验器工厂，任何仓库都不提供。
 */
public abstract class ServerVerifyFactory {

	protected abstract Credential genCredential(String appId);

	public abstract Verifier getVerifier(String appId) throws UAPSecurityException;
}
