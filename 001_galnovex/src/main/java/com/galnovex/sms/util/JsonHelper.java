/*
 * Reads one top-level attribute from a JSON string with fastjson, returning it as text; it logs
 * and swallows malformed input.
 */
package com.galnovex.sms.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JsonHelper {
	private static Logger logger = LoggerFactory
			.getLogger(JsonHelper.class);
	/**
	 * 从json格式的字符串中提取指定key的值
	 * @param jsonString
	 * @param attributeName
	 * @return
	 */
	public static String getAttributeValue(String jsonString,String attributeName) {
		// Starts as empty so that malformed JSON yields "" rather than an exception.
		String attributeValue = "" ;
    	try {
    		JSONObject jsonObject = JSON.parseObject(jsonString) ;
    		// fastjson returns null here when the key is absent, so callers can see either "" (bad
    		// JSON) or null (missing key).
    		attributeValue = jsonObject.getString(attributeName);
    	} catch (JSONException e) {
    		logger.error("返回的内容不符合JSON格式",e);
    	}
		return attributeValue ;
	}
}
