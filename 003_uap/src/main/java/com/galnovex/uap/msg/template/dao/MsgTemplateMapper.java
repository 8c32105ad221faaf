package com.galnovex.uap.msg.template.dao;

import com.galnovex.uap.msg.template.entity.MsgTemplateEntity;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 类说明： 消息中心模板表操作接口类
 *
 */
public interface MsgTemplateMapper {
	/**
	 * Description: 根据主键查询消息模板对象
	 */
    public MsgTemplateEntity queryMsgTemplateById(@Param("id")String id);
    
    /**
     * Description: 插入消息模板对象
     */
    public void insert(MsgTemplateEntity Entity);
    
    /**
     * Description: 更新消息模板对象
     */
    public void update(MsgTemplateEntity entity);
    /**
     * Description: 根据主键删除消息模板对象
     */
    public void delete(String id);
    
    /**
	 * Description: 根据模板编码查询消息模板对象
	 */
    public MsgTemplateEntity queryMsgTemplateByCode(@Param("tenantid")String tenantid, @Param("code")String code);
    
    /**
     * Description: 根据条件查询模板列表
     */
    public List<MsgTemplateEntity> queryTempsBySearchMap(Map<String, Object> searchMap);
    
    /**
     * Description: 根据条件查询模板数量
     */
    public int queryMsgTempNumbers(Map<String, Object> searchMap);

}
