/*
 * Immutable holder of rendered content and title, both set once in the constructor.
 */
package com.galnovex.uap.msg.template.entity;

/**
 * 由模板生成的消息（内容、标题）
 */
public class MessageEntity {
	private String content;
	private String title;

	public MessageEntity(String content, String title) {
		this.content = content;
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}
}
