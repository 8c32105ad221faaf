/*
 * Pairs a send status code with its response text; both fields stay mutable through setters, and
 * toString joins them for logging.
 */
package com.galnovex.sms.util;

public class MessageResponse {
	private String code ;
	private String content ;
	
	public MessageResponse(String code , String content) {
		this.code = code ;
		this.content = content ;
	}
	
	/**
	 * 获取发送状态返回码
	 * @return
	 */
	public String getResponseStatusCode() {
		return this.code ;
	}
	
	/**
	 * 设置发送状态返回码
	 * @param responseStatusCode
	 */
	public void setResponseStatusCode(String responseStatusCode) {
		this.code = responseStatusCode ;
	}
	
	/**
	 * 获取发送状态返回内容
	 * @return
	 */
	public String getResponseContent() {
		return this.content ;
	}
	/**
     * 设置发送状态返回内容
     * @param responseContent
     */
    public void setResponseContent(String responseContent) {
        this.content = responseContent ;
    }
    
    @Override
    public String toString(){
    	// Joins code and content with a colon, e.g. code "0" and content "ok" give "0:ok"; null
    	// fields print as "null".
    	return this.code+":"+this.content ;
    }
}
