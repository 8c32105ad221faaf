/*
 * Checked exception carrying only a message text, so callers must catch or declare it.
 */
package com.galnovex.uap.msg.persistence.exception;

/**
 * 消息中心异常
 */
public class MessageException extends Exception {
	private static final long serialVersionUID = 1L;

	public MessageException(String message) {
		super(message);
	}
}
