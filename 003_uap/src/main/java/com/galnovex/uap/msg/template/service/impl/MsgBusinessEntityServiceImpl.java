/*
 * Wraps MsgBusinessEntityMapper as a Spring service. save chooses between insert and update by
 * whether the entity already has an id.
 */
package com.galnovex.uap.msg.template.service.impl;

import com.galnovex.iuap.generic.adapter.InvocationInfoProxyAdapter;
import com.galnovex.uap.msg.template.dao.MsgBusinessEntityMapper;
import com.galnovex.uap.msg.template.entity.MsgBusinessEntity;
import com.galnovex.uap.msg.template.service.IMsgBusinessEntityService;

import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MsgBusinessEntityServiceImpl implements IMsgBusinessEntityService {
	@Autowired
	private MsgBusinessEntityMapper mapper;

	@Override
	public MsgBusinessEntity queryBusiEntityById(String id) {
		return mapper.queryBusiEntityById(id);
	}

	@Override
	public void save(MsgBusinessEntity entity) {
		// isBlank treats a whitespace-only id as new, unlike the isEmpty checks in the template
		// services. A new entity gets a random UUID and the tenant id from
		// InvocationInfoProxyAdapter, while an update keeps whatever tenant id the entity carries.
		if (StringUtils.isBlank(entity.getId())) {
			entity.setId(UUID.randomUUID().toString());
			String tenantid = InvocationInfoProxyAdapter.getTenantid();
			entity.setTenantid(tenantid);
			mapper.insert(entity);
		} else {
			mapper.update(entity);
		}		
	}

	@Override
	public void delete(MsgBusinessEntity entity) {
		mapper.delete(entity);
	}

}
