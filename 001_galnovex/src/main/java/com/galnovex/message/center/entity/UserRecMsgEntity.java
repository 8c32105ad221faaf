package com.galnovex.message.center.entity;

/**
 * 消息的一个接收人
 */
public class UserRecMsgEntity {
	private String id;
	private String msgid;
	private String receiver;
	private String address;
	private String msgchannel;
	/** 状态：0 未读，1 已读 */
	private String status;
	/** 标记：0 正常，1 已删除 */
	private String handlestate;
	private String ts;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMsgid() {
		return msgid;
	}

	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMsgchannel() {
		return msgchannel;
	}

	public void setMsgchannel(String msgchannel) {
		this.msgchannel = msgchannel;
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

	public String getTs() {
		return ts;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}
}
