/*
 * Exposes message-channel data over HTTP as JSON maps holding status, msg and optionally data.
 * Reads go through the IMessageChannel service. The update path loads the row through the mapper,
 * replaces only its configinfo, then saves it through the service. Status 1 marks success and 0
 * marks rejected input or a missing row.
 */
package com.galnovex.uap.message.controller;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galnovex.uap.message.dao.MsgChannelMapper;
import com.galnovex.uap.message.entity.MsgChannel;
import com.galnovex.uap.message.service.IMessageChannel;
import com.galnovex.uap.util.SimpleParseXML;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Description:  
 *       消息通道
 */
@Controller
@RequestMapping("/message/")
public class MessageChannelController {
	
	/**
	 * The service used for the id lookup, the list query and saving updates.
	 */
	@Autowired
	private IMessageChannel  massageChannel;
	
	/**
	 * Used only by the update path, to load the current row before it is changed.
	 */
	@Autowired
	private MsgChannelMapper msgChannelMapper;
	
	/**
	 * 根据Id查询消息通道
	 * @param id
	 * @return
	 */
	@RequestMapping(method = RequestMethod.GET, value = "/data/{id}")
	@ResponseBody 
	public Object queryMsgChannel(@PathVariable("id") String id) {
		Map<String, Object> returnMap = new HashMap<String, Object>();
		
		// An empty id is rejected with status 0 before any lookup.
		if(StringUtils.isEmpty(id)){
			returnMap.put("msg", "消息通道Id为空，无法加载消息通道内容");
			returnMap.put("status", 0);
			return returnMap;
		}
		
		MsgChannel msgChannel = massageChannel.queryMsgChannelById(id);
		// The service result is put under data as is, so an unknown id still reports status 1.
		returnMap.put("data", msgChannel);
		returnMap.put("msg", "查询成功!");
		returnMap.put("status", 1);
		return returnMap;
	}
	
	/**
	 * 修改消息通道信息
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException 
	 * @throws JsonMappingException 
	 * @throws JsonParseException 
	 */
	@RequestMapping(method = RequestMethod.POST, value = "updateMsgChannel")
	@ResponseBody 
	public Map<String, Object> updateMsgChannel(HttpServletRequest request, HttpServletResponse response) throws JsonParseException, JsonMappingException, IOException {
		Map<String, Object> returnMap = new HashMap<String, Object>();
		
		// 获取参数
		String jsonString = request.getParameter("data");
		// A missing or empty data parameter returns status 0 without parsing anything.
		if(StringUtils.isEmpty(jsonString)){
			returnMap.put("msg", "消息通道数据为空，无法修改消息通道");
			returnMap.put("status", 0);
			return returnMap;
		}
		ObjectMapper mapper =new ObjectMapper();
		//转化为map
		Map<String,Object> dataMap = mapper.readValue(jsonString, HashMap.class);
		String id = (String) dataMap.get("id");
		@SuppressWarnings("unchecked")
		
		//转化为json
		Map<String,Object> configMap = (Map<String, Object>) dataMap.get("configinfo");
		// Re-serialises the nested configinfo object to a JSON string with json-lib, since the
		// entity keeps its configuration as text.
		JSONObject jsonObj=JSONObject.fromObject(configMap);
		String configJson = jsonObj.toString(); 
		
		//重新设置configinfo
		MsgChannel msgChannel  = msgChannelMapper.selectByPrimaryKey(id);
		// A null row means the id no longer exists, so nothing is saved and status is 0.
		if(msgChannel == null){
			returnMap.put("msg", "数据已被删除");
			returnMap.put("status", 0);
		}else{
			// Only configinfo is replaced; every other column keeps the value just read from the
			// mapper.
			msgChannel.setConfiginfo(configJson);
			massageChannel.update(msgChannel);
			returnMap.put("msg", "修改成功");
			returnMap.put("status", 1);
		}
		
		return returnMap;
	}
	
	/**
	 * 
	 * 查询所有消息通道信息
	 * @return
	 */
	@RequestMapping(method = RequestMethod.GET, value = "/queryAllMsgChannel")
	@ResponseBody 
	public Object queryAllMsgChannel() {
		Map<String, Object> returnMap = new HashMap<String, Object>();
		
        List<MsgChannel> msgChannelList = massageChannel.queryAllMsgChannel();
        
        // Adds the channel display names from the parsed XML beside the list, under nameData.
        JSONObject keyNameObj = SimpleParseXML.getInstance().getChannelName();
        
        returnMap.put("data", msgChannelList);
        returnMap.put("nameData", keyNameObj);
		returnMap.put("msg", "查询成功!");
		returnMap.put("status", 1);
		return returnMap;
	}
	
}
