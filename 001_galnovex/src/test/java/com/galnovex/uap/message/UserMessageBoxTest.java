/*
 * Checks the per-user message boxes built on rows written by MsgPersisrenceSdk: sent, received and
 * deleted lists with their counts and paging. It also checks the handle-state marks that move a
 * message between boxes. Messages go out through the sys channel, so each receiver gets a row with
 * status 0. Random user ids keep rows from other tests out of every list.
 */
package com.galnovex.uap.message;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import com.galnovex.message.center.entity.UserMessageEntity;
import com.galnovex.message.center.entity.UserRecMsgEntity;
import com.galnovex.message.center.service.MsgPersisrenceSdk;
import com.galnovex.uap.message.dao.UserMessageManageMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class UserMessageBoxTest {
	@Autowired
	private MsgPersisrenceSdk msgPersisrenceSdk;
	@Autowired
	private UserMessageManageMapper boxes;

	/**
	 * saveMessage runs first to get the id, then the sys receivers are saved; no address maps are
	 * passed, and the sys channel works without them.
	 */
	private String send(String sender, String subject, String... receivers) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("sendman", sender);
		dataMap.put("subject", subject);
		dataMap.put("recevier", new ArrayList<String>(Arrays.asList(receivers)));
		String msgId = msgPersisrenceSdk.saveMessage(dataMap);
		msgPersisrenceSdk.saveReceivers(msgId, "sys", dataMap);
		return msgId;
	}

	/**
	 * start and pageSize drive paging in the list queries; the count queries take the same map.
	 */
	private Map<String, Object> page(String userid, int pageSize) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", userid);
		params.put("start", 0);
		params.put("pageSize", pageSize);
		return params;
	}

	@Test
	void boxesFollowTheMarks() {
		String a = UUID.randomUUID().toString();
		String b = UUID.randomUUID().toString();
		String c = UUID.randomUUID().toString();
		String m1 = send(a, "第一条", b);
		String m2 = send(a, "第二条", b, c);

		assertThat(boxes.queryAllSendMsgs(page(a, 10))).extracting("id").containsExactlyInAnyOrder(m1, m2);
		// pageSize 1 limits the list, while the count still reports both messages.
		assertThat(boxes.queryAllSendMsgs(page(a, 1))).hasSize(1);
		assertThat(boxes.queryAllSendMsgsNum(page(a, 1))).isEqualTo(2);
		assertThat(boxes.queryAllRecdMsgs(page(b, 10))).extracting("id", "sender", "status").containsExactlyInAnyOrder(
				tuple(m1, a, "0"), tuple(m2, a, "0"));
		assertThat(boxes.queryAllRecdMsgsNum(page(c, 10))).isEqualTo(1);
		// Nothing has been marked as deleted yet.
		assertThat(boxes.queryAllDelMsgsNum(page(b, 10))).isZero();

		UserRecMsgEntity received = new UserRecMsgEntity();
		received.setMsgid(m1);
		received.setReceiver(b);
		// handlestate 1 on b's receiver row for m1 moves m1 from b's inbox to b's deleted box.
		received.setHandlestate("1");
		boxes.updateUserRecMsgHandleState(received);
		assertThat(boxes.queryAllRecdMsgs(page(b, 10))).extracting("id").containsExactly(m2);
		assertThat(boxes.queryAllRecdMsgsNum(page(b, 10))).isEqualTo(1);
		assertThat(boxes.queryAllDelMsgs(page(b, 10))).extracting("id").containsExactly(m1);
		assertThat(boxes.queryAllDelMsgsNum(page(b, 10))).isEqualTo(1);

		UserMessageEntity sent = new UserMessageEntity();
		sent.setId(m2);
		// handlestate 1 on the message itself moves m2 from a's sent list to a's deleted list.
		sent.setHandlestate("1");
		boxes.updateUserMsgHandleState(sent);
		assertThat(boxes.queryAllSendMsgs(page(a, 10))).extracting("id").containsExactly(m1);
		assertThat(boxes.queryAllDelMsgs(page(a, 10))).extracting("id").containsExactly(m2);
		assertThat(boxes.getById(m2).getHandlestate()).isEqualTo("1");

		Map<String, Object> byIds = page(a, 10);
		byIds.put("ids", Arrays.asList(m1, m2));
		assertThat(boxes.queryMsgByIdArr(byIds)).extracting("subject").containsExactlyInAnyOrder("第一条", "第二条");
		// Receivers across both ids: b for m1, and b and c for m2, three rows in all.
		assertThat(boxes.queryMsgReceiverByIds(byIds)).extracting("msgid", "receiver").hasSize(3)
				.contains(tuple(m2, c));
	}
}
