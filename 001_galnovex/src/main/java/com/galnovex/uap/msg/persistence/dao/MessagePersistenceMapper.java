/*
 * MyBatis mapper over the message tables: one insert per row kind, plus a bulk status change for
 * the receivers of a single message.
 */
package com.galnovex.uap.msg.persistence.dao;

import com.galnovex.uap.msg.persistence.entity.MessageEntity;
import com.galnovex.uap.msg.persistence.entity.MsgReceiverEntity;
import com.galnovex.uap.msg.persistence.entity.OtherMsgReceiverEntity;
import com.galnovex.uap.msg.persistence.entity.UnReadMsgReceiverEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 消息持久化：消息、接收人、未读接收人、其他渠道接收人
 */
public interface MessagePersistenceMapper {

	void insertMessage(MessageEntity entity);

	void insertReceiver(MsgReceiverEntity entity);

	void insertUnReadReceiver(UnReadMsgReceiverEntity entity);

	void insertOtherReceiver(OtherMsgReceiverEntity entity);

	void updateRecevierStatus(@Param("list") List<String> receiverList, @Param("msgid") String msgid, @Param("status") String status);
}
