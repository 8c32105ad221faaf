/*
 * Represents one recipient row of a message, adding a string deletion mark to the inherited
 * receiver fields.
 */
package com.galnovex.message.center.entity;

import com.galnovex.uap.msg.persistence.entity.MsgReceiverEntity;

/**
 * 消息的一个接收人
 */
public class UserRecMsgEntity extends MsgReceiverEntity {
	/** 标记：0 正常，1 已删除 */
	private String handlestate;

	public String getHandlestate() {
		return handlestate;
	}

	public void setHandlestate(String handlestate) {
		this.handlestate = handlestate;
	}
}
