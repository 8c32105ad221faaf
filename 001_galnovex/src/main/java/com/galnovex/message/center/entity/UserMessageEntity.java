/*
 * Represents one message as seen from a single recipient's inbox: the inherited message fields
 * plus that recipient's read status and deletion mark, both held as string codes.
 */
package com.galnovex.message.center.entity;

import com.galnovex.uap.msg.persistence.entity.MessageEntity;

/**
 * 用户消息箱中的一条消息
 */
public class UserMessageEntity extends MessageEntity {
	/** 收件人的状态：0 未读，1 已读 */
	private String status;
	/** 标记：0 正常，1 已删除 */
	private String handlestate;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getHandlestate() {
		return handlestate;
	}

	public void setHandlestate(String handlestate) {
		this.handlestate = handlestate;
	}
}
