/*
 * Sends one SMS by posting the receiver address and the message content as form parameters to the
 * gateway URL from configuration. The gateway's reply is wrapped in a single response.
 */
package com.galnovex.sms.util;

import com.galnovex.message.center.util.MessageHttpClient;
import com.galnovex.sms.model.response.SMSResponse;
import com.galnovex.uap.message.utils.MsgConfigUtil;
import com.galnovex.uap.msg.persistence.exception.MessageException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短信发送：经短信网关（msgcenter-ServerConfig.properties 中的 sms.gateway.url）发送
 */
public class MessageSend {
	private MessageReceiver receiver;
	private MessageContent content;

	public MessageSend(MessageReceiver receiver, MessageContent content) {
		this.receiver = receiver;
		this.content = content;
	}

	/**
	 * 发送短信，每个接收者一条返回结果
	 * @return
	 * @throws MessageException 未找到配置文件
	 */
	public List<MessageResponse> send() throws MessageException {
		List<MessageResponse> responses = new ArrayList<MessageResponse>();
		// An invalid receiver returns code "-1" without any HTTP call, and the result list still
		// holds exactly one entry.
		if (!ReceiverCheck.check(receiver)) {
			responses.add(new SMSResponse("-1", "接收者地址不合法"));
			return responses;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", receiver.getReceiverAddress());
		// String.valueOf turns a null content into the text "null" instead of failing.
		params.put("content", String.valueOf(content.getMSGContent()));
		String answer = MessageHttpClient.post(MsgConfigUtil.getPropertity("sms.gateway.url"), params);
		// The reply's "code" attribute becomes the response code, and the whole raw reply is kept
		// as the response message.
		responses.add(new SMSResponse(JsonHelper.getAttributeValue(answer, "code"), answer));
		return responses;
	}
}
