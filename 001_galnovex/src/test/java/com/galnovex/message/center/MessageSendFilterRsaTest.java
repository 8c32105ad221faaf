/*
 * Checks the send filter when the algorithm is RSA. Each run generates a fresh key pair and writes
 * the public key to a temporary credential file. Requests are signed with the private key over the
 * same text that the HMAC helper uses. A request with a correct RSA signature passes, and one
 * carrying an HMAC signature of that same text is refused.
 */
package com.galnovex.message.center;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.galnovex.TestSupport;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

/**
 * UAP.AUTH.ALG=RSA：凭证文件中为公钥，调用方以私钥签名
 */
@SpringBootTest
@AutoConfigureMockMvc
class MessageSendFilterRsaTest {
	/**
	 * Static, so the credential path and the RSA config are set before the Spring context is
	 * built, and the private key stays available for signing.
	 */
	private static final KeyPair KEYS = useRsa();

	@Autowired
	private MockMvc mvc;

	private static KeyPair useRsa() {
		try {
			KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
			Path credential = Files.createTempFile("msg-credential", ".properties");
			// The file holds a single key property whose value is the Base64 of the public key's
			// X.509 encoding.
			Files.write(credential, ("key=" + Base64.getEncoder().encodeToString(keys.getPublic().getEncoded())).getBytes(StandardCharsets.UTF_8));
			// The application reads this system property to locate the credential file.
			System.setProperty("msg.client.credential.path", credential.toString());
			// Adds UAP.AUTH.ALG=RSA after the HMAC default and points the gateway at a fresh stub.
			TestSupport.startStubServer("UAP.AUTH.ALG=RSA");
			return keys;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String rsaSign(String ts, String data) throws Exception {
		Signature signature = Signature.getInstance("SHA256withRSA");
		signature.initSign(KEYS.getPrivate());
		// Same signing text as TestSupport.hmacSign, so only the algorithm differs between the two
		// requests below.
		signature.update(("/messagesign/send?ts=" + ts + "\ndata=" + data).getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(signature.sign());
	}

	@Test
	void rsaSignedSendPasses() throws Exception {
		String ts = String.valueOf(System.currentTimeMillis());
		// The only channel is sms, so no web push is involved in this send.
		String data = "{\"subject\":\"s\",\"content\":\"c\",\"sendman\":\"u1\",\"recevier\":[\"u2\"],\"channel\":[\"sms\"]}";
		mvc.perform(TestSupport.signedSend(ts, data, rsaSign(ts, data))).andExpect(jsonPath("$.status").value(1));
		// Under RSA mode an HMAC signature is refused with 400.
		mvc.perform(TestSupport.signedSend(ts, data, TestSupport.hmacSign(ts, data))).andExpect(status().isBadRequest());
	}
}
