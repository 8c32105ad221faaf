/*
 * Exercises the SMS verification-code flow. /sms/sendMessage checks the phone, stores a six-digit
 * code in Redis under the phone number and sends it through the stub gateway. /sms/checkMessage
 * compares a submitted code with the stored one. Random phones and client addresses keep the
 * limits and codes of one test from affecting another.
 */
package com.galnovex.sms.action;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.galnovex.TestSupport;
import com.sun.net.httpserver.HttpServer;

import java.util.Random;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springside.modules.nosql.redis.JedisTemplate;

import stubs.StubServer;

@SpringBootTest
@AutoConfigureMockMvc
class SmsControllerTest {
	/**
	 * Held only so the stub starts before the context loads; the gateway URL in the config points
	 * at it.
	 */
	private static final HttpServer GATEWAY = TestSupport.startStubServer();

	@Autowired
	private MockMvc mvc;
	@Autowired
	private JedisTemplate jedis;

	private static String newPhone() {
		// 139 followed by eight zero-padded random digits gives eleven digits; for example,
		// nextInt returning 42 yields 13900000042.
		return "139" + String.format("%08d", new Random().nextInt(100000000));
	}

	/** 每次带不同的转发请求头：限制按连接地址ip计 */
	private ResultActions send(String phone, String ip) throws Exception {
		// The phone is sent inside a JSON string in the single query parameter param.
		return mvc.perform(get("/sms/sendMessage").param("param", "{\"phone\":\"" + phone + "\"}")
				.header("X-Forwarded-For", UUID.randomUUID().toString()).with(request -> {
					// remoteAddr takes the given string as is, so tests can share or separate the
					// per-address count.
					request.setRemoteAddr(ip);
					return request;
				}));
	}

	private ResultActions check(String phone, String code) throws Exception {
		// check sends a JSON body with phoneNum and validate, unlike send, which uses a query
		// parameter.
		return mvc.perform(post("/sms/checkMessage").contentType(MediaType.APPLICATION_JSON)
				.content("{\"phoneNum\":\"" + phone + "\",\"validate\":\"" + code + "\"}"));
	}

	@Test
	void sendThenCheck() throws Exception {
		String phone = newPhone();
		send(phone, UUID.randomUUID().toString()).andExpect(jsonPath("$.code").value(true))
				.andExpect(jsonPath("$.msg").value("{\"code\":\"0\",\"msg\":\"发送成功\"}"));
		// The code is read straight from Redis under the phone key to learn what was sent.
		String code = jedis.get(phone);
		assertThat(code).matches("\\d{6}");
		// The gateway call carried the phone as mobile and the code in the message text.
		assertThat(StubServer.RECEIVED).anyMatch(r -> r.startsWith("/sms/send") && r.contains("mobile=" + phone) && r.contains("验证码:" + code));
		check(phone, code).andExpect(jsonPath("$.code").value(true)).andExpect(jsonPath("$.msg").value("短息验证成功!"));
		// A correct code succeeds once; checking it a second time fails.
		check(phone, code).andExpect(jsonPath("$.code").value(false)); // 验证码只能用一次
	}

	@Test
	void rules() throws Exception {
		String ip = UUID.randomUUID().toString();
		// A five-digit number fails the phone check.
		send("12345", ip).andExpect(jsonPath("$.code").value(false)).andExpect(jsonPath("$.msg").value("您输入的手机号不合法"));
		String phone = newPhone();
		send(phone, ip).andExpect(jsonPath("$.code").value(true));
		// A second send to the same phone within a minute is refused.
		send(phone, ip).andExpect(jsonPath("$.code").value(false)).andExpect(jsonPath("$.msg").value("一分钟内不能重复发送验证码"));
		String code = jedis.get(phone);
		// After five wrong tries, even the correct code gets the expired answer.
		for (int i = 0; i < 5; i++) {
			check(phone, "wrong").andExpect(jsonPath("$.code").value(false)).andExpect(jsonPath("$.msg").value("手机验证码输入错误，请确认之后重新输入！"));
		}
		check(phone, code).andExpect(jsonPath("$.msg").value("手机验证码已经过期，请重新获取短信验证码！"));
		// A phone that never received a code gets the same expired answer.
		check(newPhone(), "123456").andExpect(jsonPath("$.code").value(false))
				.andExpect(jsonPath("$.msg").value("手机验证码已经过期，请重新获取短信验证码！"));
		// Two more phones from the same address still pass, and the next send from that address
		// gets error.
		send(newPhone(), ip).andExpect(jsonPath("$.code").value(true));
		send(newPhone(), ip).andExpect(jsonPath("$.code").value(true));
		send(newPhone(), ip).andExpect(jsonPath("$.msg").value("error"));
	}
}
