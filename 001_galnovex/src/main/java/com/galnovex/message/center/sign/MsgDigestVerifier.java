/*
 * Checks a request signature by recomputing an HMAC over the signing properties with the
 * credential's key and comparing the result to the supplied sign.
 */
package com.galnovex.message.center.sign;

import com.galnovex.iuap.security.rest.api.Verifier;
import com.galnovex.iuap.security.rest.common.Credential;
import com.galnovex.iuap.security.rest.common.SignProp;
import com.galnovex.iuap.security.rest.digest.core.HMACDigestUtils;
import com.galnovex.iuap.security.rest.exception.UAPSecurityException;
import com.galnovex.uap.msg.utils.MsgPropertyUtil;

public class MsgDigestVerifier implements Verifier {

	 private Credential credential;  

	 
	 public MsgDigestVerifier(Credential credential) {
		 this.credential = credential;  
	 }
	
	@Override
	public boolean verify(String sign, SignProp prop) throws UAPSecurityException {
        // The HMAC algorithm name is read from the inner property UAP.KDF.PRF on every call; a
        // null sign or any mismatch returns false.
        if (sign == null || !sign.equals(HMACDigestUtils.hmac(prop, this.credential.getKey(), MsgPropertyUtil.getInnerPropertyByKey("UAP.KDF.PRF")))) {  
            return false;  
        }  
        return true;  

	}

}
