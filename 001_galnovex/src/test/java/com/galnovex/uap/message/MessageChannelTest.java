/*
 * Tests channel configuration storage scoped by the tenant and sys id that invokeAs puts into the
 * current request headers. httpJobs drives the /message endpoints. serviceCallsStayWithinTheTenant
 * calls IMessageChannel directly and shows which queries narrow to the tenant alone and which
 * narrow to tenant plus sys id. Random tenant ids keep rows written by other tests from matching.
 */
package com.galnovex.uap.message;

import static com.galnovex.TestSupport.invokeAs;
import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.galnovex.uap.message.entity.MsgChannel;
import com.galnovex.uap.message.service.IMessageChannel;

import java.util.Arrays;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class MessageChannelTest {
	@Autowired
	private MockMvc mvc;
	@Autowired
	private IMessageChannel messageChannel;

	private MsgChannel channel(String code) {
		// configinfo is an empty JSON object, and code is the only field that tells channels
		// apart.
		MsgChannel channel = new MsgChannel();
		channel.setCode(code);
		channel.setConfiginfo("{}");
		return channel;
	}

	@Test
	void httpJobs() throws Exception {
		String tenant = UUID.randomUUID().toString();
		invokeAs(tenant, "s1");
		MsgChannel mail = channel("mail");
		// insert sets the id on the object passed in, which the assertions below use.
		messageChannel.insert(mail);
		// An sms row under a second tenant checks that listing by tenant header leaves it out.
		invokeAs(UUID.randomUUID().toString(), "s1");
		messageChannel.insert(channel("sms"));

		// data.code echoes the stored channel.
		mvc.perform(get("/message/data/" + mail.getId())).andExpect(jsonPath("$.status").value(1))
				.andExpect(jsonPath("$.msg").value("查询成功!")).andExpect(jsonPath("$.data.code").value("mail"));
		// configinfo is sent as a JSON object and stored as its serialized text, as the next line
		// checks.
		mvc.perform(post("/message/updateMsgChannel").param("data", "{\"id\":\"" + mail.getId() + "\",\"configinfo\":{\"host\":\"smtp\"}}"))
				.andExpect(jsonPath("$.status").value(1)).andExpect(jsonPath("$.msg").value("修改成功"));
		assertThat(messageChannel.queryMsgChannelById(mail.getId()).getConfiginfo()).isEqualTo("{\"host\":\"smtp\"}");
		// An unknown id gives status 0 with the not-found message instead of an error.
		mvc.perform(post("/message/updateMsgChannel").param("data", "{\"id\":\"nobody\",\"configinfo\":{}}"))
				.andExpect(jsonPath("$.status").value(0)).andExpect(jsonPath("$.msg").value("数据已被删除"));
		// With only the tenant header, the list holds just this tenant's mail row, and nameData
		// maps the three channel codes to display names.
		mvc.perform(get("/message/queryAllMsgChannel").header("tenantid", tenant)).andExpect(jsonPath("$.status").value(1))
				.andExpect(jsonPath("$.data", hasSize(1))).andExpect(jsonPath("$.data[0].id").value(mail.getId()))
				.andExpect(jsonPath("$.nameData.sys").value("系统消息")).andExpect(jsonPath("$.nameData.mail").value("邮件"))
				.andExpect(jsonPath("$.nameData.sms").value("短信"));
	}

	@Test
	void serviceCallsStayWithinTheTenant() {
		String tenant = UUID.randomUUID().toString();
		invokeAs(tenant, "s1");
		MsgChannel mail = channel("mail");
		MsgChannel sms = channel("sms");
		messageChannel.insert(mail);
		messageChannel.insert(sms);
		// Same tenant, different sys id: the sys row shows up in queryAllMsgChannel but not in
		// queryMsgChannel.
		invokeAs(tenant, "s2");
		messageChannel.insert(channel("sys"));
		invokeAs(UUID.randomUUID().toString(), "s1");
		messageChannel.insert(channel("mail"));
		// From another tenant's context, queryMsgByCode returns that tenant's own mail row.
		assertThat(messageChannel.queryMsgByCode("mail").getId()).isNotEqualTo(mail.getId());

		invokeAs(tenant, "s1");
		MsgChannel stored = messageChannel.queryMsgChannelById(mail.getId());
		assertThat(stored.getTenantid()).isEqualTo(tenant);
		assertThat(stored.getSysid()).isEqualTo("s1");
		// queryMsgChannel narrows to tenant and sys id s1, giving mail then sms.
		assertThat(messageChannel.queryMsgChannel()).extracting("code").containsExactly("mail", "sms");
		// queryAllMsgChannel spans every sys id of the tenant.
		assertThat(messageChannel.queryAllMsgChannel()).extracting("code").containsExactly("mail", "sms", "sys");
		assertThat(messageChannel.queryMsgByCode("mail").getId()).isEqualTo(mail.getId());
		assertThat(messageChannel.queryMsgChannelByCodes(Arrays.asList("sms", "sys"))).extracting("code").containsExactly("sms", "sys");

		sms.setConfiginfo("{\"sign\":\"x\"}");
		// update and delete return the affected row count, 1 here.
		assertThat(messageChannel.update(sms)).isEqualTo(1);
		assertThat(messageChannel.queryMsgChannelById(sms.getId()).getConfiginfo()).isEqualTo("{\"sign\":\"x\"}");
		assertThat(messageChannel.delete(sms.getId())).isEqualTo(1);
		assertThat(messageChannel.queryMsgChannelById(sms.getId())).isNull();
	}
}
