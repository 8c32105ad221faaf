/*
 * Manages message templates through MsgTemplateMapper, scoping code lookups, searches and counts
 * by the tenant id from InvocationInfoProxyAdapter. MsgTemplateCreateImpl reaches templates
 * through queryMsgTemplateByCode, so a code is looked up together with the current tenant id.
 */
package com.galnovex.uap.msg.template.service.impl;

import com.galnovex.iuap.generic.adapter.InvocationInfoProxyAdapter;
import com.galnovex.uap.msg.template.dao.MsgTemplateMapper;
import com.galnovex.uap.msg.template.entity.MsgTemplateEntity;
import com.galnovex.uap.msg.template.service.IMsgTemplateService;
import com.galnovex.uap.msgtemplate.exception.MsgBusinessException;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MsgTemplateServiceImpl implements IMsgTemplateService {
	@Autowired
    private MsgTemplateMapper templateMapper;

	@Override
	public MsgTemplateEntity queryMsgTemplateById(String id) throws MsgBusinessException {
		return templateMapper.queryMsgTemplateById(id);
	}

	@Override
	public void save(MsgTemplateEntity msgTemplateEntity) throws MsgBusinessException {
		// An empty or null id inserts a new row with a random UUID and the current tenant id. Any
		// other id updates the existing row.
		if (StringUtils.isEmpty(msgTemplateEntity.getId())){
			//新增模板
			msgTemplateEntity.setId(UUID.randomUUID().toString());
			String tenantid = InvocationInfoProxyAdapter.getTenantid();
			msgTemplateEntity.setTenantid(tenantid);
			templateMapper.insert(msgTemplateEntity);
		}	
		else{//更新模板
			templateMapper.update(msgTemplateEntity);
		}	
	}

	@Override
	public MsgTemplateEntity queryMsgTemplateByCode(String code) throws MsgBusinessException  {
		String tenantid = InvocationInfoProxyAdapter.getTenantid();
		return templateMapper.queryMsgTemplateByCode(tenantid, code);
	}

	@Override
	public List<MsgTemplateEntity> queryTempsBySearchMap(Map<String, Object> searchMap) throws MsgBusinessException {
		String tenantid = InvocationInfoProxyAdapter.getTenantid();
		// The tenant key is written into the caller's own map, so that map is changed after the
		// call. With an empty tenant id no tenantid key is added, and the mapper receives only the
		// caller's criteria.
		if (StringUtils.isNotEmpty(tenantid)){
			searchMap.put("tenantid", tenantid);
		}
		return templateMapper.queryTempsBySearchMap(searchMap);
	}

	@Override
	public int queryMsgTempNumbers(Map<String, Object> searchMap) {
		String tenantid = InvocationInfoProxyAdapter.getTenantid();
		if (StringUtils.isNotEmpty(tenantid)){
			// Applies the same tenant rule as queryTempsBySearchMap, so both calls see identical
			// criteria when given the same map.
			searchMap.put("tenantid", tenantid);
		}
		return templateMapper.queryMsgTempNumbers(searchMap);
	}

	@Override
	public void deleteById(String id) throws MsgBusinessException {
		templateMapper.delete(id);
	}

}
