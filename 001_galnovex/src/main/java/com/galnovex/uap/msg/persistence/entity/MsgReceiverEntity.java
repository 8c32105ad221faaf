/*
 * Holds one receiver record of a message: who receives it, on which channel, at which address, a
 * status code and the owning message's id. All fields are nullable Strings.
 */
package com.galnovex.uap.msg.persistence.entity;

/**
 * 消息接收人
 */
public class MsgReceiverEntity {
	private String id;
	private String receiver;
	/** 接收地址：邮箱或手机号 */
	private String address;
	/**
	 * The channel code is an unchecked string; callers and subclasses decide which channel values
	 * exist.
	 */
	private String msgchannel;
	/** 状态：0 未读/未发送，1 已读/已发送 */
	private String status;
	private String msgid;
	/**
	 * The timestamp is kept as a string with no format imposed here.
	 */
	private String ts;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getMsgid() {
		return msgid;
	}

	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}

	public String getTs() {
		return ts;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}
}
