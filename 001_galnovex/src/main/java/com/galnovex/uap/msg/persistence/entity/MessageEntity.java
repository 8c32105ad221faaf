/*
 * Mutable bean for the main message record with no validation. Every field, including the send
 * time, is a plain String that defaults to null, and each accessor pair reads or writes one field
 * unchanged.
 */
package com.galnovex.uap.msg.persistence.entity;

/**
 * 消息主实体
 */
public class MessageEntity {
	private String id;
	private String subject;
	private String content;
	private String sender;
	/**
	 * The type is a free string, and nothing here restricts its values.
	 */
	private String msgtype;
	private String billid;
	private String busitype;
	/**
	 * The three exstatus fields and three exdetail fields are numbered slots with no meaning fixed
	 * by this class; callers decide what they hold.
	 */
	private String exstatus01;
	private String exstatus02;
	private String exstatus03;
	private String exdetail01;
	private String exdetail02;
	private String exdetail03;
	/**
	 * The send time is stored as text, so sorting or comparing send times depends on the string
	 * format callers choose.
	 */
	private String sendtime;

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

	public String getBillid() {
		return billid;
	}

	public void setBillid(String billid) {
		this.billid = billid;
	}

	public String getBusitype() {
		return busitype;
	}

	public void setBusitype(String busitype) {
		this.busitype = busitype;
	}

	public String getExstatus01() {
		return exstatus01;
	}

	public void setExstatus01(String exstatus01) {
		this.exstatus01 = exstatus01;
	}

	public String getExstatus02() {
		return exstatus02;
	}

	public void setExstatus02(String exstatus02) {
		this.exstatus02 = exstatus02;
	}

	public String getExstatus03() {
		return exstatus03;
	}

	public void setExstatus03(String exstatus03) {
		this.exstatus03 = exstatus03;
	}

	public String getExdetail01() {
		return exdetail01;
	}

	public void setExdetail01(String exdetail01) {
		this.exdetail01 = exdetail01;
	}

	public String getExdetail02() {
		return exdetail02;
	}

	public void setExdetail02(String exdetail02) {
		this.exdetail02 = exdetail02;
	}

	public String getExdetail03() {
		return exdetail03;
	}

	public void setExdetail03(String exdetail03) {
		this.exdetail03 = exdetail03;
	}

	public String getSendtime() {
		return sendtime;
	}

	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}
}
