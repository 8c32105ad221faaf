/*
 * Shared setup for the Spring tests. It starts a local stub HTTP server and writes a temporary
 * message-center properties file that points the SMS gateway and the web push address at that
 * server. It sets the tenantid and sysid headers that service calls read from the current request.
 * It also builds /messagesign/send requests signed with HMAC. The config has to exist before the
 * Spring context reads it, which is why test classes call startStubServer from static
 * initializers.
 */
package com.galnovex;

import com.sun.net.httpserver.HttpServer;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import stubs.StubServer;

/**
 * 测试辅助：替身服务器与消息中心配置、调用上下文（租户）、/messagesign/ 签名请求
 */
public final class TestSupport {

	/**
	 * 在空闲端口启动替身服务器，消息中心配置指向它；须在应用读取配置之前调用。extraLines中的配置覆盖默认值
	 */
	public static HttpServer startStubServer(String... extraLines) {
		try {
			return startStubServerWith(extraLines);
		} catch (IOException e) {
			// Rethrown unchecked so callers can use the method to initialize a static field.
			throw new IllegalStateException(e);
		}
	}

	private static HttpServer startStubServerWith(String... extraLines) throws IOException {
		// Port 0 lets the system pick a free port, read back on the next line, so runs never clash
		// on a fixed port.
		HttpServer server = StubServer.start(0);
		int port = server.getAddress().getPort();
		List<String> lines = new ArrayList<String>(Arrays.asList("UAP.AUTH.ALG=HMAC", "UAP.KDF.PRF=HmacSHA256",
				"sms.gateway.url=http://127.0.0.1:" + port + "/sms/send", "webpush.address=127.0.0.1:" + port));
		// Extra lines come after the defaults, so a repeated key such as UAP.AUTH.ALG ends up as
		// the later line.
		lines.addAll(Arrays.asList(extraLines));
		Path config = Files.createTempFile("msgcenter-ServerConfig", ".properties");
		Files.write(config, lines);
		// Each call overwrites this property, so code that reads it afterwards sees only the file
		// from the latest call.
		System.setProperty("msgConfig-filePath", config.toString());
		return server;
	}

	/**
	 * 以请求头 tenantid、sysid 设定当前调用上下文
	 */
	public static void invokeAs(String tenantid, String sysid) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addHeader("tenantid", tenantid);
		request.addHeader("sysid", sysid);
		// The attributes are bound to the current thread, so only calls made on this thread see
		// the tenant and sys id.
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
	}

	/** README所述的签名：Base64(HmacSHA256(密钥, 路径?查询串 换行 排序后的表单参数)) */
	public static String hmacSign(String ts, String data) throws Exception {
		// The key is read from msg-credential.properties on the test classpath.
		Properties credential = new Properties();
		credential.load(TestSupport.class.getResourceAsStream("/msg-credential.properties"));
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(credential.getProperty("key").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
		// The signed text is the path with the ts query, a newline, then data=<json>; data is the
		// only form parameter, so sorting leaves that one entry, and any change to ts or data
		// changes the signature.
		return Base64.getEncoder().encodeToString(mac.doFinal(("/messagesign/send?ts=" + ts + "\ndata=" + data).getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * The ts in the query must be the one that was signed, and the data parameter must be the
	 * exact signed text.
	 */
	public static MockHttpServletRequestBuilder signedSend(String ts, String data, String sign) {
		return post("/messagesign/send?ts=" + ts).header("appId", "demo").header("sign", sign).param("data", data);
	}
}
