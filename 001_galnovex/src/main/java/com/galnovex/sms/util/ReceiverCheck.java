package com.galnovex.sms.util;

/**
 * 消息接收者地址检查
 *
 */
public class ReceiverCheck {
	
	/**
	 * 接收者检查，目前总是通过
	 * @param receiver
	 * @return
	 */
	public static boolean check(MessageReceiver receiver){
		// Every receiver passes, including null or one with an empty address.
		return true ;
	}
}
