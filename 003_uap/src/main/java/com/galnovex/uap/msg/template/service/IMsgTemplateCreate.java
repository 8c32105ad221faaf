package com.galnovex.uap.msg.template.service;

import com.galnovex.uap.msg.template.entity.MessageEntity;
import com.galnovex.uap.msgtemplate.exception.MsgBusinessException;

/**
 * 类说明： 消息模板生成服务接口类，组织模板解析、模板数据源对象
 *
 */
public interface IMsgTemplateCreate {
	
	/**
	 *Description: 出参：模板信息(包含内容、标题)，入参：模板编码、模板业务数据源对象
	 */
    public MessageEntity createMessageByCode(String templateCode, IMsgTemplateDataSource busiDataSource) throws MsgBusinessException;
}
