package com.galnovex.uap.msg.template.service;

import com.galnovex.uap.msg.template.entity.MsgTemplateManageEntity;
import com.galnovex.uap.msgtemplate.exception.MsgBusinessException;

import java.util.List;

/**
 * 类说明： 模板类型服务接口类
 * 主要实现模板类型的保存、删除等服务
 *
 */
public interface IMsgTemplateManageService {
	/**
	 * Description: 根据模板ID查询模板类型
	 */
      public MsgTemplateManageEntity queryMsgTempTypeById(String id) throws MsgBusinessException;
      /**
       * Description: 保存模板类型对象
       */
      public void save(MsgTemplateManageEntity entity) throws MsgBusinessException;
      /**
       * Description: 删除模板类型对象
       */
      public void delete(MsgTemplateManageEntity entity) throws MsgBusinessException;
	  /**
	   * Description: 查询所有模板类型对象
	   */
      public List<MsgTemplateManageEntity> queryAlltempTypes() throws MsgBusinessException;
}
