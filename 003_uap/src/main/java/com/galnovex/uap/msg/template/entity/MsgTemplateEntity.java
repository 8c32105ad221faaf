/*
 * Stores a message template for a tenant. It holds a code plus title and body texts whose ${...}
 * placeholders are filled in later by a parser such as MsgTemplateParserImpl.
 */
package com.galnovex.uap.msg.template.entity;

/**
 * 消息模板实体
 */
public class MsgTemplateEntity {
	private String id;
	private String code;
	/** 模板标题，可含${变量} */
	private String title;
	/** 模板内容，可含${变量} */
	private String data;
	private String tenantid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getData() {
		return data;
	}

	/**
	 * The body text is stored raw; its placeholders are not checked when set.
	 */
	public void setData(String data) {
		this.data = data;
	}

	public String getTenantid() {
		return tenantid;
	}

	public void setTenantid(String tenantid) {
		this.tenantid = tenantid;
	}
}
