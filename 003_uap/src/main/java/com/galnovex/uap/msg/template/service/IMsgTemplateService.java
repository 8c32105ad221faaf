package com.galnovex.uap.msg.template.service;

import com.galnovex.uap.msg.template.entity.MsgTemplateEntity;
import com.galnovex.uap.msgtemplate.exception.MsgBusinessException;

import java.util.List;
import java.util.Map;

/**
 * 类说明： 消息模板操作接口类
 *
 */
public interface IMsgTemplateService {
	/**
	 * description: 保存消息模板对象
	 */
      public void save(MsgTemplateEntity entity) throws MsgBusinessException;
	  /**
	   * description: 根据消息模板主键查询消息模板对象
	   */
      public MsgTemplateEntity queryMsgTemplateById(String id) throws MsgBusinessException;
	  /**
	   * description: 根据消息模板编码查询消息模板对象
	   */
      public MsgTemplateEntity queryMsgTemplateByCode(String code) throws MsgBusinessException;
	  /**
	   * description: 根据查询条件得到消息模板列表对象
	   */
      public List<MsgTemplateEntity> queryTempsBySearchMap(Map<String, Object> searchMap) throws MsgBusinessException;
	  /**
	   * description: 根据查询条件得到消息模板数量
	   */
      public int queryMsgTempNumbers(Map<String, Object> searchMap);
	 /**
	   * description: 根据消息模板主键删除消息模板对象
	   */
      public void deleteById(String id) throws MsgBusinessException;
}
