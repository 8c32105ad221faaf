/*
 * End-to-end checks of message sending through the signed /messagesign/send endpoint and through
 * the persistence SDK, with results read back from the tables via JdbcTemplate. A static stub
 * server receives web pushes and gateway calls and records them in StubServer.RECEIVED, which the
 * assertions scan. The expectations rely on stored users u1 to u4 with fixed emails, phones and
 * tenants.
 */
package com.galnovex.message.center;

import static com.galnovex.TestSupport.hmacSign;
import static com.galnovex.TestSupport.signedSend;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.galnovex.TestSupport;
import com.galnovex.message.center.service.MsgPersisrenceSdk;
import com.galnovex.message.center.service.impl.WorkbenchQryServiceImpl;
import com.galnovex.uap.msg.persistence.service.IMsgUserQryService;
import com.jayway.jsonpath.JsonPath;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import stubs.StubServer;

@SpringBootTest
@AutoConfigureMockMvc
class MessagePushTest {
	/**
	 * Static, so the stub and its config exist before the test instance is created and the Spring
	 * context is loaded for it.
	 */
	private static final HttpServer WEB_PUSH = TestSupport.startStubServer();
	/**
	 * Three channels: sys triggers a web push, mail gives a receiver row and a cc row, and sms
	 * gives a row with u2's phone; u3 appears only as a mail cc.
	 */
	private static final String DATA = "{\"subject\":\"s\",\"content\":\"c\",\"sendman\":\"u1\",\"recevier\":[\"u2\"],\"mailCcIds\":[\"u3\"],\"channel\":[\"sys\",\"mail\",\"sms\"]}";

	@Autowired
	private MockMvc mvc;
	@Autowired
	private JdbcTemplate jdbc;
	@Autowired
	private MsgPersisrenceSdk msgPersisrenceSdk;
	@Autowired
	private IMsgUserQryService userQryService;

	@Test
	void signedSendSavesAndPushes() throws Exception {
		// The current time keeps the request inside the filter's time window; filterRefusals shows
		// that an hour-old ts falls outside it.
		String ts = String.valueOf(System.currentTimeMillis());
		String body = mvc.perform(signedSend(ts, DATA, hmacSign(ts, DATA))).andExpect(jsonPath("$.status").value(1))
				.andReturn().getResponse().getContentAsString();
		// data in the response is the new message id, used to find its rows.
		String msgId = JsonPath.read(body, "$.data");

		assertThat(jdbc.queryForObject("SELECT sender FROM msg_message WHERE id = ?", String.class, msgId)).isEqualTo("u1");
		// sys receivers land in both tables with status 0; only recevier u2 is there, because cc
		// ids do not become sys receivers.
		for (String table : Arrays.asList("msg_receiver", "msg_unread_receiver")) {
			assertThat(jdbc.queryForList("SELECT CONCAT(receiver, ':', status) FROM " + table + " WHERE msgid = ? ORDER BY receiver", String.class, msgId))
					.containsExactly("u2:0");
		}
		// Other-channel rows carry the resolved address and status 1; CONCAT_WS skips NULL values,
		// which is why the sms row reads sms:u2:13800000002:1 with no receiver type.
		assertThat(jdbc.queryForList("SELECT CONCAT_WS(':', msgchannel, receivertype, receiver, address, status) FROM msg_other_receiver WHERE msgid = ? ORDER BY 1", String.class, msgId))
				.containsExactly("mail:mailCc:u3:wangwu@example.com:1", "mail:mailReceiver:u2:lisi@example.com:1", "sms:u2:13800000002:1");
		// The web push reached the stub under /vi/message.send, with msgId added to the JSON body.
		assertThat(StubServer.RECEIVED).anyMatch(r -> r.startsWith("/vi/message.send") && r.contains("\"msgId\":\"" + msgId + "\""));
	}

	@Test
	void filterRefusals() throws Exception {
		String ts = String.valueOf(System.currentTimeMillis());
		// Without appId and sign headers the request is refused with 400 and a fixed text.
		mvc.perform(post("/messagesign/send?ts=" + ts).param("data", DATA)).andExpect(status().isBadRequest())
				.andExpect(content().string("Method not allowed, please check called paramaters !"));
		// A ts one hour old is rejected as over time even though its signature is correct.
		String old = String.valueOf(System.currentTimeMillis() - 3600 * 1000);
		mvc.perform(signedSend(old, DATA, hmacSign(old, DATA))).andExpect(status().isBadRequest()).andExpect(content().string(" over time"));
		// The signature covers the original data but the body sent differs, so verification fails.
		mvc.perform(signedSend(ts, DATA.replace("\"s\"", "\"x\""), hmacSign(ts, DATA))).andExpect(status().isBadRequest())
				.andExpect(content().string("Method not allowed, please check called paramaters !"));
	}

	@Test
	void mailReceiversAndStatus() {
		// Calls the SDK directly with hand-built address maps to cover mail receivers given as
		// literal addresses and as user ids.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("sendman", "u1");
		dataMap.put("recevier", new ArrayList<String>(Arrays.asList("u2")));
		// A literal address is stored with the address itself as the receiver.
		dataMap.put("mailReceiver", Arrays.asList("x@example.com"));
		dataMap.put("mailCcIds", Arrays.asList("u3"));
		dataMap.put("mailCc", "cc@example.com");
		// A comma-separated bcc string produces one row per address, here b1 and b2.
		dataMap.put("mailBcc", "b1@example.com,b2@example.com");
		Map<String, String> userEmailMap = new HashMap<String, String>();
		userEmailMap.put("u2", "lisi@example.com");
		userEmailMap.put("u3", "wangwu@example.com");
		dataMap.put("userEmailMap", userEmailMap);
		String msgId = msgPersisrenceSdk.saveMessage(dataMap);
		msgPersisrenceSdk.saveReceivers(msgId, "mail", dataMap);
		// Only rows whose receiver is u2 or u3 change to 0; rows for literal addresses keep status
		// 1.
		msgPersisrenceSdk.updateRecevierStatus(Arrays.asList("u2", "u3"), msgId, "0");

		assertThat(jdbc.queryForList("SELECT * FROM msg_other_receiver WHERE msgid = ? ORDER BY receivertype, address", msgId))
				.extracting(r -> r.get("receivertype"), r -> r.get("receiver"), r -> r.get("address"), r -> r.get("status"))
				.containsExactly(tuple("mailBcc", "b1@example.com", "b1@example.com", "1"), tuple("mailBcc", "b2@example.com", "b2@example.com", "1"),
						tuple("mailCc", "cc@example.com", "cc@example.com", "1"), tuple("mailCc", "u3", "wangwu@example.com", "0"),
						tuple("mailReceiver", "u2", "lisi@example.com", "0"), tuple("mailReceiver", "x@example.com", "x@example.com", "1"));
	}

	@Test
	void userLookUp() {
		// The id with no user is dropped rather than returned as a null entry; u3 and u4 come back
		// with their tenant ids.
		assertThat(userQryService.getUsersByIds(new String[] { "u3", "nobody", "u4" })).extracting("id", "email", "phone", "tenant_id")
				.containsExactly(tuple("u3", "wangwu@example.com", "13800000003", "t1"), tuple("u4", "zhaoliu@example.com", "13800000004", "t2"));
		// The cast holds because the bean behind IMsgUserQryService in this context is
		// WorkbenchQryServiceImpl.
		WorkbenchQryServiceImpl workbench = (WorkbenchQryServiceImpl) userQryService;
		assertThat(workbench.queryUserInfoById("u2").getName()).isEqualTo("李四");
		// An unknown id gives null rather than an exception.
		assertThat(workbench.queryUserInfoById("nobody")).isNull();
	}
}
