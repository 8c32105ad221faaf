package com.galnovex.message.center.entity;

/**
 * 用户消息箱中的一条消息
 */
public class UserMessageEntity {
	private String id;
	private String subject;
	private String content;
	private String sender;
	private String msgtype;
	private String sendtime;
	/** 收件人的状态：0 未读，1 已读 */
	private String status;
	/** 标记：0 正常，1 已删除 */
	private String handlestate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getMsgtype() {
		return msgtype;
	}

	public void setMsgtype(String msgtype) {
		this.msgtype = msgtype;
	}

	public String getSendtime() {
		return sendtime;
	}

	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}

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
