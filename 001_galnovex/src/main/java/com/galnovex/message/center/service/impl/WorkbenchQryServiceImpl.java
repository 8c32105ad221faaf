/*
 * Copies user records fetched from the injected UserInfoService into MsgUserEntity objects for the
 * message module, either one user by id or a batch by an id array. Both methods fill the same six
 * fields (id, code, name, email, phone, tenant id) and return null instead of an entity or list
 * when the service returns null.
 */
package com.galnovex.message.center.service.impl;

import com.galnovex.iuap.user.entity.UserEntity;
import com.galnovex.iuap.user.service.UserInfoService;
import com.galnovex.uap.msg.persistence.entity.MsgUserEntity;
import com.galnovex.uap.msg.persistence.service.IMsgUserQryService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class WorkbenchQryServiceImpl implements IMsgUserQryService {

	@Autowired
	private UserInfoService userInfo;

	/**
	 * 根据登录人ID查询信息
	 *
	 */
	public MsgUserEntity queryUserInfoById(String id) {
		//查询用户信息
		UserEntity user = userInfo.getUserById(id);
		if(user!=null) {
			//将信息封装
			MsgUserEntity msgUser = new MsgUserEntity();
			// The caller's id is stored rather than one read from the loaded user, so the result
			// carries exactly the id that was asked for.
			msgUser.setId(id);
			msgUser.setCode(user.getUserCode());
			msgUser.setName(user.getUserName());
			msgUser.setEmail(user.getEmail());
			msgUser.setPhone(user.getPhone());
			msgUser.setTenant_id(user.getTenantId());

			return msgUser;
		}else {
			// A missing user gives null, not an empty entity, so callers must null-check.
			return null;
		}
	}
	/**
	 * 查询多个用户
	 */
	@Override
	public List<MsgUserEntity> getUsersByIds(String[] ids){
		List<UserEntity> userList = userInfo.getUsersByIds(ids);
		// Only a null list from the service yields null; an empty list yields an empty result
		// list.
		if (userList != null && userList.size() >= 0) {
			List<MsgUserEntity> msgUserList = new ArrayList<MsgUserEntity>();
			for(UserEntity user:userList){
				// Null entries are skipped, so the result can be shorter than the ids array and
				// follows the service's list order.
				if(user!=null){
					MsgUserEntity msgUser = new MsgUserEntity();
					msgUser.setId(user.getId());
					msgUser.setCode(user.getUserCode());
					msgUser.setName(user.getUserName());
					msgUser.setEmail(user.getEmail());
					msgUser.setPhone(user.getPhone());
					msgUser.setTenant_id(user.getTenantId());

					msgUserList.add(msgUser);
				}

			}
			return msgUserList;
		} else {
			return null;
		}

	}
}
