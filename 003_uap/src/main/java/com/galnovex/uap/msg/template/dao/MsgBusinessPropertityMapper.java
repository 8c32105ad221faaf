package com.galnovex.uap.msg.template.dao;

import com.galnovex.uap.msg.template.entity.MsgBusinessPropertityEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 类说明： 消息中心业务实体属性表操作接口类
 *
 */
public interface MsgBusinessPropertityMapper {
	/**
	 * Description: 插入业务实体属性对象
	 */
      public void insert(MsgBusinessPropertityEntity entity);
      /**
       * Description: 更新业务实体属性对象
       */
      public void update(MsgBusinessPropertityEntity entity);
      /**
       * Description: 删除业务实体属性对象
       */
      public void delete(MsgBusinessPropertityEntity entity);
      /**
       * Description: 根据实体ID查询业务实体属性对象
       */
      public List<MsgBusinessPropertityEntity> queryMsgBusiPropertityListByEntityid(@Param("entityid")String entityid);
}
