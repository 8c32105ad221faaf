/*
 * Handles a message send request. It parses the JSON in the form parameter data and looks up the
 * email and phone of every addressed user. It stores the message once, then stores receivers for
 * each listed channel. For the sys channel it also forwards the caller's JSON, with the new
 * message id added, through WebPushUtil. Every path returns a map: status 1 with the message id,
 * or status 0 with the exception text when any step throws.
 */
package com.galnovex.message.center.controller;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galnovex.message.center.service.MsgPersisrenceSdk;
import com.galnovex.uap.message.utils.WebPushUtil;
import com.galnovex.uap.msg.persistence.entity.MsgUserEntity;
import com.galnovex.uap.msg.persistence.service.IMsgUserQryService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 消息推送：保存消息及各渠道接收人，sys渠道推送到web前端。
 * 本类不带映射，由子类（如MessagePush2）映射路径。
 */
public class MessagePush {
	private static final Logger logger = LoggerFactory.getLogger(MessagePush.class);

	/**
	 * Needed in call order: saveMessage produces the id that every later saveReceivers call takes.
	 */
	@Autowired
	private MsgPersisrenceSdk msgPersisrenceSdk;

	/**
	 * Turns user ids into entities with id, email and phone, which feed the two address maps
	 * below.
	 */
	@Autowired
	private IMsgUserQryService msgUserQryService;

	/**
	 * 发送消息，表单参数data为消息JSON（subject、content、sendman、recevier用户ID、channel渠道编码等）
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping(method = RequestMethod.POST, value = "send")
	@ResponseBody
	public Object send(HttpServletRequest request) {
		// Filled on both the success path and the failure path, so the caller always gets msg and
		// status back.
		Map<String, Object> returnMap = new HashMap<String, Object>();
		// May be null when the parameter is absent; readValue then throws, and the catch reports
		// status 0.
		String jsonString = request.getParameter("data");
		try {
			ObjectMapper mapper = new ObjectMapper();
			// The binding is an untyped HashMap, so JSON arrays arrive as lists, which the
			// unchecked casts below depend on.
			Map<String, Object> dataMap = mapper.readValue(jsonString, HashMap.class);
			// 查询接收人、抄送人、密送人的邮箱、手机号
			List<String> receivers = new ArrayList<String>((List<String>) dataMap.get("recevier"));
			// receivers is a copy of recevier, so adding cc and bcc ids leaves dataMap's list
			// unchanged; for recevier [u2] and mailCcIds [u3] the lookup asks for u2 and u3.
			for (String idsKey : new String[] { "mailCcIds", "mailBccIds" }) {
				if (dataMap.get(idsKey) != null) {
					receivers.addAll((List<String>) dataMap.get(idsKey));
				}
			}
			Map<String, String> userEmailMap = new HashMap<String, String>();
			Map<String, String> userMobileMap = new HashMap<String, String>();
			// Both maps are keyed by user id, so an id repeated across lists keeps one entry, and
			// an id with no matching user gets none.
			for (MsgUserEntity user : msgUserQryService.getUsersByIds(receivers.toArray(new String[0]))) {
				userEmailMap.put(user.getId(), user.getEmail());
				userMobileMap.put(user.getId(), user.getPhone());
			}
			// The address maps travel inside dataMap, which is how saveReceivers gets emails and
			// phones for each channel.
			dataMap.put("userEmailMap", userEmailMap);
			dataMap.put("userMobileMap", userMobileMap);

			// One message row per request; its id ties the receiver rows and the web push
			// together.
			String messageId = msgPersisrenceSdk.saveMessage(dataMap);
			// If channel is missing, this line throws after the message row is already saved, and
			// the response carries status 0.
			for (String channel : (List<String>) dataMap.get("channel")) {
				msgPersisrenceSdk.saveReceivers(messageId, channel, dataMap);
				if ("sys".equals(channel)) {
					// The raw JSON is parsed again rather than reusing dataMap, so the push body
					// carries the caller's fields plus msgId and not the address maps.
					Map<String, Object> pushMap = mapper.readValue(jsonString, HashMap.class);
					pushMap.put("msgId", messageId);
					// A push failure ends the loop and gives status 0, while receivers for
					// channels handled earlier stay saved.
					WebPushUtil.webPush(mapper.writeValueAsString(pushMap));
				}
			}
			// data holds the message id, which callers such as the tests read back as the id.
			returnMap.put("data", messageId);
			returnMap.put("msg", "发送成功");
			returnMap.put("status", 1);
		} catch (Exception e) {
			logger.error("消息发送失败，data : " + jsonString, e);
			returnMap.put("msg", "消息发送失败：" + e.getMessage());
			returnMap.put("status", 0);
		}
		return returnMap;
	}
}
