/*
 * Declares the MyBatis mapper for message channel rows. The @Param names bind arguments for the
 * mapped statements: tenantid, sysid and code, and list for a batch of codes.
 */
package com.galnovex.uap.message.dao;

import com.galnovex.uap.message.entity.MsgChannel;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MsgChannelMapper {

	int delete(String id);

	int insert(MsgChannel msgChannel);

	MsgChannel selectByPrimaryKey(String id);

	int update(MsgChannel msgChannel);

	List<MsgChannel> selectAll(@Param("tenantid")String tenantid, @Param("sysid")String sysid);

    List<MsgChannel> queyAllChannel();

    List<MsgChannel> queyAllChannelByTenantId(@Param("tenantid")String tenantid);

	MsgChannel queryMsgByCode(@Param("tenantid")String tenantid, @Param("code")String code);

	List<MsgChannel> queryMsgChannelByCodes(@Param("tenantid")String tenantid, @Param("list")List<String> codes);
}
