/*
 * Holds one receiver address, set once in the constructor and only read afterwards.
 */
package com.galnovex.sms.util;

public class MessageReceiver {
	private String address;
	public MessageReceiver(String address) {
		this.address = address ;
	}
	
	public String getReceiverAddress() {
		return this.address ;
	}
}
