package com.galnovex.uap.msg.template.dao;

import com.galnovex.uap.msg.template.entity.MsgBusinessEntity;

import org.apache.ibatis.annotations.Param;

/**
 * 类说明： 消息中心业务实体表操作接口类
 *
 */
public interface MsgBusinessEntityMapper {
	/**
	 * Description: 根据主键查询业务实体对象
	 */
      public MsgBusinessEntity queryBusiEntityById(@Param("id")String id);
      /**
       * Description: 插入业务实体对象
       */
      public void insert(MsgBusinessEntity entity);
      /**
       * Description: 更新业务实体对象
       */
      public void update(MsgBusinessEntity entity);
      /**
       * Description: 删除业务实体对象
       */
      public void delete(MsgBusinessEntity entity);
}
