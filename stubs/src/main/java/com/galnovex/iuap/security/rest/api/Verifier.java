package com.galnovex.iuap.security.rest.api;

import com.galnovex.iuap.security.rest.common.SignProp;
import com.galnovex.iuap.security.rest.exception.UAPSecurityException;

/**
 * 替身（stubs/）：平台REST安全包的签名校验器接口，任何仓库都不提供。
 */
public interface Verifier {

	boolean verify(String sign, SignProp prop) throws UAPSecurityException;
}
