/*
 * Describes one property of a business entity: its code, name and control type, the entity it
 * belongs to through entityid, and a link to another entity through related_entity_id. All fields
 * are Strings with plain accessors.
 */
package com.galnovex.uap.msg.template.entity;

/**
 * 业务实体属性
 */
public class MsgBusinessPropertityEntity {
	private String id;
	private String code;
	private String name;
	/** 控件类型 */
	private String type;
	/** 关联的业务实体ID */
	private String related_entity_id;
	/** 所属业务实体ID */
	private String entityid;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRelated_entity_id() {
		return related_entity_id;
	}

	/**
	 * The accessor names keep the underscores, for example getRelated_entity_id, to match the
	 * field name.
	 */
	public void setRelated_entity_id(String related_entity_id) {
		this.related_entity_id = related_entity_id;
	}

	public String getEntityid() {
		return entityid;
	}

	public void setEntityid(String entityid) {
		this.entityid = entityid;
	}
}
