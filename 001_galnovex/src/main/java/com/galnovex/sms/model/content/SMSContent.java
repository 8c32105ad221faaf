package com.galnovex.sms.model.content;

import com.galnovex.sms.util.MessageContent;

/**
 * Content is held as Object, so setMSGContent can replace the String given to the constructor with
 * any type.
 */
public class SMSContent implements MessageContent {
	private String title ;
	/**
	 * getMSGContent returns this field unchanged, so callers must cast it back to whatever type
	 * was stored.
	 */
	private Object content ;
	private int sendtime ;
	/**
	 * 短信内容封装
	 * @param title
	 * @param content
	 * @param sendtime
	 */
	public SMSContent(String title , String content , int sendtime){
		this.content = content ;
		this.title = title ;
		this.sendtime = sendtime ;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @return the sendtime
	 */
	public int getSendtime() {
		return sendtime;
	}
	/**
	 * @param sendtime the sendtime to set
	 */
	public void setSendtime(int sendtime) {
		this.sendtime = sendtime;
	}
    
	
	@Override
    public void setMSGContent(Object content) {
		this.content = content ;
    }
	
	@Override
    public Object getMSGContent() {
        return this.content ;
    }
}
