/*
 * Serves the property lookup for business entities by passing the entity id straight to the
 * MyBatis mapper, adding no tenant filter and no checks.
 */
package com.galnovex.uap.msg.template.service.impl;

import com.galnovex.uap.msg.template.dao.MsgBusinessPropertityMapper;
import com.galnovex.uap.msg.template.entity.MsgBusinessPropertityEntity;
import com.galnovex.uap.msg.template.service.IMsgBusinessPropertityService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 类说明： 业务实体属性服务实现类
 *
 */
@Service
public class MsgBusinessPropertityServiceImpl implements IMsgBusinessPropertityService {
	@Autowired
	private MsgBusinessPropertityMapper mapper;

	@Override
	public List<MsgBusinessPropertityEntity> queryMsgBusiPropertityListByEntityid(String entityid) {
		// The mapper's list is returned unchanged, and BusiObjectService iterates it as is.
		return mapper.queryMsgBusiPropertityListByEntityid(entityid);
	}

}
