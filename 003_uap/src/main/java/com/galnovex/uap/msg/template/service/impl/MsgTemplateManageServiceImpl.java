/*
 * Stores and reads template types through MsgTemplateManageMapper. Only save and queryAlltempTypes
 * use the tenant id from InvocationInfoProxyAdapter: a new type is stamped with it, and the full
 * listing is asked for that tenant. Lookups and deletes pass just the id or the entity.
 */
package com.galnovex.uap.msg.template.service.impl;

import com.galnovex.iuap.generic.adapter.InvocationInfoProxyAdapter;
import com.galnovex.uap.msg.template.dao.MsgTemplateManageMapper;
import com.galnovex.uap.msg.template.entity.MsgTemplateManageEntity;
import com.galnovex.uap.msg.template.service.IMsgTemplateManageService;
import com.galnovex.uap.msgtemplate.exception.MsgBusinessException;

import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 类说明： 模板类型服务实现类
 * 主要实现模板类型的保存、删除等服务
 *
 */
@Service
public class MsgTemplateManageServiceImpl implements IMsgTemplateManageService {
	@Autowired
	private MsgTemplateManageMapper mapper;

	@Override
	public MsgTemplateManageEntity queryMsgTempTypeById(String id) throws MsgBusinessException {
		return mapper.queryMsgTempTypeById(id);
	}

	@Override
	public void save(MsgTemplateManageEntity entity) throws MsgBusinessException {
		// An empty or null id means insert with a fresh random UUID. Any other id, even
		// whitespace, is treated as an existing row and updated, and this code does not touch its
		// tenant id.
		if (StringUtils.isEmpty(entity.getId())){
			//新增
			entity.setId(UUID.randomUUID().toString());
			String tenantid = InvocationInfoProxyAdapter.getTenantid();
			entity.setTenantid(tenantid);
			mapper.insert(entity);
		}	
		else{//更新
			mapper.update(entity);
		}
	}

	@Override
	public void delete(MsgTemplateManageEntity entity) throws MsgBusinessException {
		mapper.delete(entity);
	}

	@Override
	public List<MsgTemplateManageEntity> queryAlltempTypes() throws MsgBusinessException {
		String tenantid = InvocationInfoProxyAdapter.getTenantid();
		return mapper.queryAlltempTypes(tenantid);
	}

}
