/*
 * Holds a user record for message addressing: identity, code, display name, email, phone and
 * tenant, all as plain Strings with simple accessors.
 */
package com.galnovex.uap.msg.persistence.entity;

/**
 * 消息用户
 */
public class MsgUserEntity {
	private String id;
	private String code;
	private String name;
	private String email;
	private String phone;
	/**
	 * The underscore in the field name carries into the accessors, getTenant_id and setTenant_id,
	 * so bean-property mapping sees the name tenant_id.
	 */
	private String tenant_id;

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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTenant_id() {
		return tenant_id;
	}

	public void setTenant_id(String tenant_id) {
		this.tenant_id = tenant_id;
	}
}
