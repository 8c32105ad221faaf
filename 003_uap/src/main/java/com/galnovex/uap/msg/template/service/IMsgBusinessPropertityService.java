package com.galnovex.uap.msg.template.service;

import com.galnovex.uap.msg.template.entity.MsgBusinessPropertityEntity;

import java.util.List;

/**
 * 类说明： 业务实体属性服务接口类
 *
 */
public interface IMsgBusinessPropertityService {

/**
 * Description: 根据业务实体ID查询业务实体的属性对象
 */
      public List<MsgBusinessPropertityEntity> queryMsgBusiPropertityListByEntityid(String entityid);


}
