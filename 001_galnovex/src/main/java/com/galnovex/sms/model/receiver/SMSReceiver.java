/*
 * Identifies an SMS recipient by mobile number, stored as the receiver address.
 */
package com.galnovex.sms.model.receiver;

import com.galnovex.sms.util.MessageReceiver;

public class SMSReceiver extends MessageReceiver {

	public SMSReceiver(String mobileNumber) {
		super(mobileNumber) ;
	}

}
