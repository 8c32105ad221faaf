/*
 * Looks up template variables in a map supplied by the caller, such as the request's busiData in
 * MsgCreateController.
 */
package com.galnovex.uap.msg.template.service.impl;

import com.galnovex.uap.msg.template.service.IMsgTemplateDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类说明： 默认业务变量数据源服务类
 * 默认使用的业务变量数据源，调用方实现接口时可以自行定义
 *
 */
public class MsgTemplateDefaultBusiVarImpl implements IMsgTemplateDataSource {

	//模板业务变量及其值的MAP
	private Map<String, Object> templateBusiMap = null;

	public MsgTemplateDefaultBusiVarImpl(Map<String, Object> inputTepBusiMap) {
		templateBusiMap = inputTepBusiMap;

	}

	/**
	 * Description: 获取变量值,值为列表时直接返回该列表
	 */
	@Override
	public List<String> getExpressValue(String express) {
		List<String> valueList = new ArrayList<String>();

		// A missing or null value yields a one-element list holding an empty string. A List value
		// is returned as the same object, with unchecked element types. Anything else becomes its
		// toString, so 42 gives ["42"].
		Object var = templateBusiMap.get(express);
		if (var == null)
			var = "";
		if (var instanceof List) {
			return (List<String>) templateBusiMap.get(express);
		} else {
			valueList.add(var.toString());
			return valueList;
		}
	}
}
