package com.galnovex.uap.message.service;

import com.galnovex.uap.message.entity.MsgChannel;

import java.util.List;

/**
 * 消息提醒通道功能接口
 */
public interface IMessageChannel
{
    /**
     * 根据id删除通道
     * 
     * @param id
     * @return
     */
    public int delete(String id);

    /**
     * 插入通道
     * 
     * @param msgchannel
     * @return
     */
    public int insert(MsgChannel msgchannel);

    /**
     * 修改通道
     * 
     * @param msgchannel
     * @return
     */
    public int update(MsgChannel msgchannel);

    /**
     * 查询所有通道
     * 
     * @return
     */
    public List<MsgChannel> queryMsgChannel();

    /**
     * 查询所有发送类型通道
     * 
     * @return
     */
    public List<MsgChannel> queryAllMsgChannel();

    /**
     * 根据id查询通道
     * 
     * @param id
     * @return
     */
    public MsgChannel queryMsgChannelById(String id);

    /**
     * 根据消息编码获取消息类型
     * @param code
     * @return
     */
    public MsgChannel queryMsgByCode(String code);

    /**
     * 根据消息编码获取消息类型
     * @param codes
     * @return
     */
    public List<MsgChannel> queryMsgChannelByCodes(List<String> codes);
}
