/*
 * Spring service that writes messages and their receivers through one MyBatis mapper. The two
 * receiver-saving methods are @Transactional, while saveMessage and updateRecevierStatus are not,
 * so the message record and its receivers are written in separate calls.
 */
package com.galnovex.uap.msg.persistence.sdk;

import com.galnovex.uap.msg.persistence.dao.MessagePersistenceMapper;
import com.galnovex.uap.msg.persistence.entity.MessageEntity;
import com.galnovex.uap.msg.persistence.entity.MsgReceiverEntity;
import com.galnovex.uap.msg.persistence.entity.OtherMsgReceiverEntity;
import com.galnovex.uap.msg.persistence.entity.UnReadMsgReceiverEntity;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 消息持久化服务
 */
@Service
public class MessageServiceSdk {

	@Autowired
	private MessagePersistenceMapper mapper;

	/**
	 * 保存消息主实体
	 */
	public void saveMessage(MessageEntity msgEntity) {
		mapper.insertMessage(msgEntity);
	}

	/**
	 * 保存web（sys）渠道的接收人及未读接收人
	 */
	@Transactional
	public void saveWebMessage(List<MsgReceiverEntity> msgReceiverList, List<UnReadMsgReceiverEntity> unReadMsgReceiverList) {
		// Rows are inserted one at a time. When the method is called through the Spring proxy, a
		// runtime exception from any insert rolls back the rows already inserted from both lists.
		// An empty list inserts nothing.
		for (MsgReceiverEntity receiver : msgReceiverList) {
			mapper.insertReceiver(receiver);
		}
		for (UnReadMsgReceiverEntity receiver : unReadMsgReceiverList) {
			mapper.insertUnReadReceiver(receiver);
		}
	}

	/**
	 * 保存其他渠道（邮件、短信）的接收人
	 */
	@Transactional
	public void saveOtherReadMessage(List<OtherMsgReceiverEntity> otherMsgReceiverList) {
		// Each receiver is inserted individually, and a runtime failure rolls back the earlier
		// inserts of this call.
		for (OtherMsgReceiverEntity receiver : otherMsgReceiverList) {
			mapper.insertOtherReceiver(receiver);
		}
	}

	/**
	 * 更新消息各渠道接收人的状态
	 */
	public void updateRecevierStatus(List<String> receiverList, String msgid, String status) {
		// The whole receiver list and the status go to the mapper in one call; the mapper's SQL
		// decides which rows change.
		mapper.updateRecevierStatus(receiverList, msgid, status);
	}
}
