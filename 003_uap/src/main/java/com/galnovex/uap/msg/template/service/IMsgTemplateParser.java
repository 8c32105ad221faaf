package com.galnovex.uap.msg.template.service;

/**
 * 类说明： 消息模板服务接口类，模板类型变量解析接口
 *
 */
public interface IMsgTemplateParser {
	
	  /**
	   * Description: 出参：变量值组成的json，入参：模板信息，变量数据源服务对象
	   */
     public String parse(String templateText, IMsgTemplateDataSource dataSource);
}
