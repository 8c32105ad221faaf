package com.galnovex.uap.msg.template.dao;

import com.galnovex.uap.msg.template.entity.MsgTemplateManageEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 类说明： 消息中心模板类型表操作接口类
 *
 */
public interface MsgTemplateManageMapper {
	/**
	 * Description: 根据模板ID查询模板类型对象
	 */
      public MsgTemplateManageEntity queryMsgTempTypeById(@Param("id")String id);
      /**
       * Description: 插入模板类型对象
       */
      public void insert(MsgTemplateManageEntity entity);
      /**
       * Description: 更新模板类型对象
       */
      public void update(MsgTemplateManageEntity entity);
      /**
       * Description: 删除模板类型对象
       */
      public void delete(MsgTemplateManageEntity entity);
      
      /**
       * Description: 查询所有模板类型对象
       */
      public List<MsgTemplateManageEntity> queryAlltempTypes(@Param("tenantid")String tenantid);

}
