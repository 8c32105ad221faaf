/*
 * Same shape as MsgBusinessEntity: an id, code, name and tenant id held as four strings behind
 * getters and setters that store and return each value unchanged, null included.
 */
package com.galnovex.uap.msg.template.entity;

/**
 * 模板类型实体
 */
public class MsgTemplateManageEntity {
	private String id;
	private String code;
	private String name;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTenantid() {
		return tenantid;
	}

	public void setTenantid(String tenantid) {
		this.tenantid = tenantid;
	}
}
