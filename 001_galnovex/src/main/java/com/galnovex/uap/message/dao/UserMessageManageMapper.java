package com.galnovex.uap.message.dao;

import com.galnovex.message.center.entity.UserMessageEntity;
import com.galnovex.message.center.entity.UserRecMsgEntity;

import java.util.List;
import java.util.Map;

public interface UserMessageManageMapper {

	/**
	 * 查询用户发件箱信息
	 * 
	 * @param paraMap
	 * @return
	 */
	public List<UserMessageEntity> queryAllSendMsgs(Map<String, Object> paraMap);

	/**
	 * 查询用户删除箱信息
	 * 
	 * @param paraMap
	 * @return
	 */
	public List<UserMessageEntity> queryAllDelMsgs(Map<String, Object> paraMap);

	/**
	 * 查询用户收件箱信息
	 * 
	 * @param params
	 * @return
	 */
	public List<UserMessageEntity> queryAllRecdMsgs(Map<String, Object> params);

	/**
	 * 通过消息id获取消息内容
	 */
	public List<UserMessageEntity> queryMsgByIdArr(Map<String, Object> params);

	/**
	 * 根据消息Id查消息接收者
	 * 
	 * @param params
	 * @return 消息接收者
	 */
	public List<UserRecMsgEntity> queryMsgReceiverByIds(
			Map<String, Object> params);

	/**
	 * 收件箱分页查询消息总数
	 * 
	 * @param params
	 * @return
	 */
	public Integer queryAllRecdMsgsNum(Map<String, Object> params);

	/**
	 * 删除箱分页查询消息总数
	 * 
	 * @param params
	 * @return
	 */
	public Integer queryAllDelMsgsNum(Map<String, Object> params);

	/**
	 * 发件箱分页查询消息总数
	 * 
	 * @param params
	 * @return
	 */
	public Integer queryAllSendMsgsNum(Map<String, Object> params);

	/**
	 * 发件箱、删除箱更改消息标记
	 * 
	 * @param entity
	 */
	public void updateUserMsgHandleState(UserMessageEntity entity);

	/**
	 * 收件箱更改消息标记
	 * 
	 * @param entity
	 */
	public void updateUserRecMsgHandleState(UserRecMsgEntity entity);

	/**
	 * 发件箱详情
	 * 
	 * @param id
	 * @return
	 */
	public UserMessageEntity getById(String id);
}
