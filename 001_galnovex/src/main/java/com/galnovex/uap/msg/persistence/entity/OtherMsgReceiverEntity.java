/*
 * Adds a receiver-type string to the inherited receiver fields; nothing here checks it against the
 * listed values.
 */
package com.galnovex.uap.msg.persistence.entity;

/**
 * 其他渠道（邮件、短信）消息接收人
 */
public class OtherMsgReceiverEntity extends MsgReceiverEntity {
	/** 接收人类型：mailReceiver、mailCc、mailBcc、mail */
	private String receivertype;

	public String getReceivertype() {
		return receivertype;
	}

	public void setReceivertype(String receivertype) {
		this.receivertype = receivertype;
	}
}
