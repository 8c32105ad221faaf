/*
 * Holds an SMS send result as a status code and response text.
 */
package com.galnovex.sms.model.response;

import com.galnovex.sms.util.MessageResponse;

public class SMSResponse extends MessageResponse {

	public SMSResponse(String code,String content){
		super(code, content) ;
	}
}
