/*
 * Serves POST /message/template/create. It reads the "data" request parameter as JSON and takes
 * "templateCode" and the "busiData" object from it. It wraps busiData in a
 * MsgTemplateDefaultBusiVarImpl data source and passes that, with the code, to the injected
 * IMsgTemplateCreate to build the message. Every outcome is returned as a map: "status" 1 with the
 * built MessageEntity under "msg", or "status" 0 with an error text under "msg" when parsing or
 * creation fails.
 */
package com.galnovex.uap.msg.template.controller;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galnovex.uap.msg.template.entity.MessageEntity;
import com.galnovex.uap.msg.template.service.IMsgTemplateCreate;
import com.galnovex.uap.msg.template.service.IMsgTemplateDataSource;
import com.galnovex.uap.msg.template.service.impl.MsgTemplateDefaultBusiVarImpl;
import com.galnovex.uap.msgtemplate.exception.MsgBusinessException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = { "/message/template" })
public class MsgCreateController {
	private static final Logger logger = LoggerFactory.getLogger(MsgCreateController.class);
	@Autowired
	private IMsgTemplateCreate msgTemplateCreate;

	@RequestMapping(method = RequestMethod.POST, value = { "/create" })
	@ResponseBody
	public Object createMessage(HttpServletRequest request, HttpServletResponse response) {
		Map<String, Object> returnMap = new HashMap<String, Object>();
		String jsonString = request.getParameter("data");
		ObjectMapper mapper = new ObjectMapper();
		String templateCode = null;
		Map<String, Object> busiData = null;
		Map<String, Object> dataMap = null;
		try {
			dataMap = mapper.readValue(jsonString, HashMap.class);
			// String.valueOf turns a missing templateCode into the four-letter text "null" rather
			// than a null reference, so the lookup still runs with that text.
			templateCode = String.valueOf(dataMap.get("templateCode"));
			// If busiData is present but not a JSON object, this unchecked cast throws
			// ClassCastException. The second catch handles it and reports the parsed map.
			busiData = (Map<String, Object>) dataMap.get("busiData");
		} catch (IOException e) {
			logger.error("JSON转换成Map时出错，jsonString : " + jsonString, e);
			returnMap.put("msg", "JSON转换成Map时出错，jsonString : " + jsonString);
			returnMap.put("status", 0);
			return returnMap;
		} catch (Exception e) {
			logger.error("传入的业务参数有误，busiData : " + dataMap, e);
			returnMap.put("msg", "传入的业务参数有误，busiData : " + dataMap);
			returnMap.put("status", 0);
			return returnMap;
		}

		if (dataMap != null) {
			IMsgTemplateDataSource defaultBusiVarImpl = new MsgTemplateDefaultBusiVarImpl(busiData);
			MessageEntity messageEntity = null;
			try {
				// A MsgBusinessException from template lookup or rendering ends the request with
				// status 0. Its detail is only logged, not returned.
				messageEntity = msgTemplateCreate.createMessageByCode(templateCode, defaultBusiVarImpl);
			} catch (MsgBusinessException e) {
				logger.error("创建信息模板失败。", e);
				returnMap.put("msg", "创建信息模板失败。");
				returnMap.put("status", 0);
				return returnMap;
			}
			returnMap.put("msg", messageEntity);
			returnMap.put("status", 1);
		}

		return returnMap;
	}
}
