package com.galnovex.sms.util;

/**
 * Content is untyped; callers must know the concrete type they stored.
 */
public interface MessageContent {
	/**
	 * 设置消息内容
	 * @param content
	 */
	public void setMSGContent(Object content) ;
	/**
	 * 获取消息内容
	 * @return
	 */
	public Object getMSGContent() ;
}
