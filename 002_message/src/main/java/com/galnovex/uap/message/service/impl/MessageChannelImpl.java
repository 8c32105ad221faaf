/*
 * Implements the channel service by delegating to MsgChannelMapper and adding tenant scoping from
 * the current invocation context. The tenant id, and for inserts and queryMsgChannel also the
 * system id, is read from InvocationInfoProxyAdapter on each call. Delete, update and lookup by
 * key pass only the given id or entity.
 */
package com.galnovex.uap.message.service.impl;

import com.galnovex.iuap.generic.adapter.InvocationInfoProxyAdapter;
import com.galnovex.uap.message.dao.MsgChannelMapper;
import com.galnovex.uap.message.entity.MsgChannel;
import com.galnovex.uap.message.service.IMessageChannel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 消息提醒通道功能实现
 */
@Service
public class MessageChannelImpl implements IMessageChannel {

    @Autowired
    private MsgChannelMapper msgchannelMapper;

    /*
     * (non-Javadoc)
     * @see
     * com.galnovex.uap.message.service.IMessageChannel#delete(java.lang.String)
     */
    @Override
    public int delete(String id) {
        // No tenant id is passed here; the key alone is handed to the mapper.
        return msgchannelMapper.delete(id);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.galnovex.uap.message.service.IMessageChannel#insert(com.galnovex.uap
     * .message.entity.MsgChannel)
     */
    @Override
    public int insert(MsgChannel msgchannel) {
        // Stamps the caller's tenant and system ids onto the entity, replacing any values it
        // carried, before the row is inserted.
        String tenantid = InvocationInfoProxyAdapter.getTenantid();
        String sysid = InvocationInfoProxyAdapter.getSysid();
        msgchannel.setTenantid(tenantid);
        msgchannel.setSysid(sysid);
        return msgchannelMapper.insert(msgchannel);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.galnovex.uap.message.service.IMessageChannel#update(com.galnovex.uap
     * .message.entity.MsgChannel)
     */
    @Override
    public int update(MsgChannel msgchannel) {
        // The entity is passed on exactly as given, with no tenant id added.
        return msgchannelMapper.update(msgchannel);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.galnovex.uap.message.service.IMessageChannel#queryMsgChannel()
     */
    @Override
    public List<MsgChannel> queryMsgChannel() {
        String tenantid = InvocationInfoProxyAdapter.getTenantid();
        String sysid = InvocationInfoProxyAdapter.getSysid();
        // Passes both the tenant id and the system id, whereas queryAllMsgChannel below passes
        // only the tenant id.
        return msgchannelMapper.selectAll(tenantid, sysid);
    }

    @Override
    public List<MsgChannel> queryAllMsgChannel() {
        String tenantid = InvocationInfoProxyAdapter.getTenantid();
        return msgchannelMapper.queyAllChannelByTenantId(tenantid);
    }

    @Override
    public MsgChannel queryMsgChannelById(String id) {
        // This lookup is by key only, which is also how the controller's update path reads rows.
        return msgchannelMapper.selectByPrimaryKey(id);
    }

    @Override
    public MsgChannel queryMsgByCode(String code) {
        String tenantid = InvocationInfoProxyAdapter.getTenantid();
        // The code lookup is scoped to the caller's tenant.
        return msgchannelMapper.queryMsgByCode(tenantid, code);
    }

    @Override
    public List<MsgChannel> queryMsgChannelByCodes(List<String> codes) {
        String tenantid = InvocationInfoProxyAdapter.getTenantid();
        // The codes list reaches the mapper as the list parameter, together with the tenant id.
        return msgchannelMapper.queryMsgChannelByCodes(tenantid, codes);
    }

}
