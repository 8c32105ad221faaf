package com.galnovex.uap.msg.template.service;

import com.galnovex.uap.msg.template.entity.MsgBusinessEntity;

/**
 * 类说明： 业务实体服务接口类
 *
 */
public interface IMsgBusinessEntityService {
	/**
	 * Description: 根据主键查询业务实体
	 */
      public MsgBusinessEntity queryBusiEntityById(String id);
      /**
       * Description: 保存业务实体对象
       */
      public void save(MsgBusinessEntity entity);
      /**
       * Description: 删除业务实体对象
       */
      public void delete(MsgBusinessEntity entity);
}
