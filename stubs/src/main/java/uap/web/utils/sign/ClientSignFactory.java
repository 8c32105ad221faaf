package uap.web.utils.sign;

import com.galnovex.iuap.security.rest.common.SignProp;
import com.galnovex.iuap.security.rest.digest.core.HMACDigestUtils;
import com.galnovex.iuap.security.rest.exception.UAPSecurityException;
import com.galnovex.iuap.security.rest.utils.ClientCredentialGenerator;
import com.galnovex.iuap.utils.PropertyUtil;

/**
 * 替身（stubs/）：平台web工具包的客户端签名，任何仓库都不提供。
 * 以 msg.client.credential.path 凭证文件中的密钥做HmacSHA256签名。
 */
public class ClientSignFactory {

	public interface Signer {
		String sign(SignProp prop) throws UAPSecurityException;
	}

	public static Signer getSigner(String name) {
		return new Signer() {
			@Override
			public String sign(SignProp prop) throws UAPSecurityException {
				String key = ClientCredentialGenerator
						.loadCredential(PropertyUtil.getPropertyByKey("msg.client.credential.path")).getKey();
				return HMACDigestUtils.hmac(prop, key, "HmacSHA256");
			}
		};
	}
}
