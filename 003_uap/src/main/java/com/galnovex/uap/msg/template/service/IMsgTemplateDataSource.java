package com.galnovex.uap.msg.template.service;

import java.util.List;

/**
 * 类说明： 消息模板服务接口类，获取值服务接口
 *
 */
public interface IMsgTemplateDataSource {
	
	 /** 
	  * Discription:获取变量值
	  */
     public List<String> getExpressValue(String express);
}
