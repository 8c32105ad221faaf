/*
 * Posts a JSON payload to the web-push endpoint named by webpush.address in the message config. It
 * signs the request and returns the HTTP status code, which is 0 when no request was made.
 */
package com.galnovex.uap.message.utils;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galnovex.iuap.security.rest.common.SignProp;
import com.galnovex.iuap.security.rest.exception.UAPSecurityException;
import com.galnovex.iuap.security.rest.utils.PostParamsHelper;
import com.galnovex.iuap.security.rest.utils.SignPropGenerator;
import com.galnovex.uap.msg.persistence.exception.MessageException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.commons.lang.StringUtils;
import org.apache.http.client.ClientProtocolException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import uap.web.utils.sign.ClientSignFactory;

public class WebPushUtil {
	private static Logger logger = LoggerFactory
			.getLogger(WebPushUtil.class);
	/**
	 * web推送
	 * @param params
	 * @return
	 */
	public static int webPush(String params)throws ClientProtocolException, IOException{
		// The millisecond timestamp goes into the ts query parameter, so the signed URL differs on
		// every call.
		long curr = System.currentTimeMillis();
		//获取配置文件中的前端地址信息
		String address =null;
		try {
			address = MsgConfigUtil.getPropertity("webpush.address");
		} catch (MessageException e1) {
			logger.error(e1.getMessage(), e1);
		}
		// A config load failure leaves address null, so both it and a missing key end here with 0.
		if(StringUtils.isEmpty(address)){
			return 0;
		}
		String url = "http://" + address + "/vi/message.send?ts=" + curr;
		
		PostMethod method = new PostMethod(url); // 上下文+ util定义要push的url
		SignProp signProp = null;
		int result = 0 ;
		try {
			// The payload is parsed into a map only to build the signed parameter string; the raw
			// JSON is still what is posted.
			Map<String, Object> paramsMap = parseJSON2Map(params);
			signProp = SignPropGenerator.genSignProp(url);
			// The signature covers both the URL and the post parameters, so they must match what
			// is sent.
			signProp.setPostParamsStr(PostParamsHelper.genParamsStrByMap(paramsMap));
			HttpClient client = new HttpClient();
			method.addParameter("paramjson", params);
			HttpMethodParams param = method.getParams();
			param.setContentCharset("UTF-8");
			// If signing throws, the error is logged and the request still goes out with an empty
			// sign header.
			String sign = "";
            try {
                sign = ClientSignFactory.getSigner("vert").sign(signProp);
            } catch (UAPSecurityException e) {
            	logger.error(e.getMessage(), e);
            }
			Header head = new Header("sign", sign);
			method.addRequestHeader(head);
			// executeMethod returns the HTTP status code, and that becomes the method's result.
			result = client.executeMethod(method);
			logger.debug(String.valueOf(result));
			// The response body is read only to be logged at debug level.
			InputStream stream = method.getResponseBodyAsStream();  
			BufferedReader br = new BufferedReader(new InputStreamReader(stream, "UTF-8"));  
			StringBuffer buf = new StringBuffer();  
			String line = null ;
			while ((line = br.readLine()) != null) {  
			    buf.append(line).append("\n");  
			}
			logger.debug(buf.toString());
			method.releaseConnection();
		} catch (MalformedURLException e) {
			logger.error(e.getMessage(), e);
		}
		// This is 0 if the URL was malformed; otherwise it is the status code.
		return result;
	}
	/**将json报任务转换为map对象
	 * @throws IOException 
	 * @throws JsonMappingException 
	 * @throws JsonParseException 
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> parseJSON2Map(String params) throws JsonParseException, JsonMappingException, IOException{
		//最外层解析
		ObjectMapper mapper =new ObjectMapper();
		//转化为map
		return mapper.readValue(params, HashMap.class);
	}
}
