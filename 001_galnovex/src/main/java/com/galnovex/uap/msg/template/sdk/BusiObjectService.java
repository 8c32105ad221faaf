/*
 * Builds a flat list of tree nodes for a business entity, its properties and, recursively, the
 * properties of entities those properties link to. Each node is a map of id, code, name, pid (the
 * parent node's id) and ctrltype. The root has an empty pid and ctrltype "TableLayout". Nested
 * codes are dotted paths: if root code "order" has property "cust" linking to an entity with
 * property "name", the nodes are "order.cust" and "order.cust.name".
 */
package com.galnovex.uap.msg.template.sdk;

import com.galnovex.uap.msg.template.entity.MsgBusinessEntity;
import com.galnovex.uap.msg.template.entity.MsgBusinessPropertityEntity;
import com.galnovex.uap.msg.template.service.IMsgBusinessEntityService;
import com.galnovex.uap.msg.template.service.IMsgBusinessPropertityService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BusiObjectService {
	@Autowired
	private IMsgBusinessEntityService busiService;
	@Autowired
	private IMsgBusinessPropertityService busiPropertityService;

	public List<Map<String, String>> queryBusiObject(String entityid) {
		List<Map<String, String>> returnList = new ArrayList<Map<String, String>>();

		MsgBusinessEntity busiEntity = busiService.queryBusiEntityById(entityid);
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", busiEntity.getId());
		map.put("code", busiEntity.getCode());
		map.put("name", busiEntity.getName());
		map.put("pid", "");
		map.put("ctrltype", "TableLayout");

		String fatherid = busiEntity.getId();
		String fatherCode = busiEntity.getCode();

		returnList.add(map);

		returnList = queryBusiEntityList(returnList, fatherid, fatherCode, entityid, new ArrayList<String>());
		return returnList;
	}

	/**
	 * Walks depth first and appends to the same returnList it returns. A property node is
	 * therefore followed directly by the nodes of its linked entity.
	 */
	private List<Map<String, String>> queryBusiEntityList(List<Map<String, String>> returnList, String fatherid, String fatherCode, String entityid, List<String> pathEntityids) {
		pathEntityids.add(entityid); // 当前路径上的实体：属性关联回它们时不再展开，以免无限递归
		List<MsgBusinessPropertityEntity> busiProperList = new ArrayList<MsgBusinessPropertityEntity>();
		busiProperList = busiPropertityService.queryMsgBusiPropertityListByEntityid(entityid);

		for (MsgBusinessPropertityEntity entity : busiProperList) {
			Map<String, String> proMap = new HashMap<String, String>();
			proMap.put("id", entity.getId());
			proMap.put("code", fatherCode + "." + entity.getCode());
			proMap.put("name", entity.getName());
			proMap.put("pid", fatherid);
			proMap.put("ctrltype", entity.getType());
			returnList.add(proMap);

			// Skips expansion when the linked entity is already on the current path, so a link
			// from A to B and back to A stops at B's property.
			if (StringUtils.isNotBlank(entity.getRelated_entity_id()) && !pathEntityids.contains(entity.getRelated_entity_id())) {// 迭代对象
				String fatherid_sub = entity.getId();
				String fatherCode_sub = fatherCode + "." + entity.getCode();
				String entityid_sub = entity.getRelated_entity_id();
				// The return value is ignored because the recursive call appends to the shared
				// returnList.
				queryBusiEntityList(returnList, fatherid_sub, fatherCode_sub, entityid_sub, pathEntityids);
			}
		}

		// Removing the entity after its loop lets a different sibling branch expand the same
		// entity again. Only true cycles are cut.
		pathEntityids.remove(entityid);
		return returnList;
	}
}
