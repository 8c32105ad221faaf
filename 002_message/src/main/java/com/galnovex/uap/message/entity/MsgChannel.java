/*
 * Describes a configured message channel bound to a tenant and a system, identified by code, with
 * its settings kept as one unparsed JSON string.
 */
package com.galnovex.uap.message.entity;

/**
 * 消息通道实体
 */
public class MsgChannel {
	private String id;
	private String code;
	/** 通道配置信息（JSON串） */
	private String configinfo;
	private String tenantid;
	private String sysid;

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

	public String getConfiginfo() {
		return configinfo;
	}

	/**
	 * The text is stored as given; nothing parses or validates the JSON here.
	 */
	public void setConfiginfo(String configinfo) {
		this.configinfo = configinfo;
	}

	public String getTenantid() {
		return tenantid;
	}

	public void setTenantid(String tenantid) {
		this.tenantid = tenantid;
	}

	public String getSysid() {
		return sysid;
	}

	public void setSysid(String sysid) {
		this.sysid = sysid;
	}
}
