package com.galnovex.uap.msg.persistence.service;

import com.galnovex.uap.msg.persistence.entity.MsgUserEntity;

import java.util.List;

/**
 * 消息用户查询服务
 */
public interface IMsgUserQryService {

	/**
	 * 查询多个用户
	 */
	public List<MsgUserEntity> getUsersByIds(String[] ids);
}
