/*
 * Turns a template code into a finished message. It loads the tenant's template, then runs the
 * injected parser over the template body and over its title. Both runs use one data source that
 * answers the system variables itself and passes every other name to the caller's business source.
 */
package com.galnovex.uap.msg.template.service.impl;

import com.galnovex.uap.msg.template.entity.MessageEntity;
import com.galnovex.uap.msg.template.entity.MsgTemplateEntity;
import com.galnovex.uap.msg.template.service.IMsgTemplateCreate;
import com.galnovex.uap.msg.template.service.IMsgTemplateDataSource;
import com.galnovex.uap.msg.template.service.IMsgTemplateParser;
import com.galnovex.uap.msg.template.service.IMsgTemplateService;
import com.galnovex.uap.msgtemplate.exception.MsgBusinessException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MsgTemplateCreateImpl implements IMsgTemplateCreate {
	
	@Autowired
    private IMsgTemplateService msgTemplateService;
	
	@Autowired
    private IMsgTemplateParser msgTemplateParser;

	@Override
	public MessageEntity createMessageByCode(String templateCode, IMsgTemplateDataSource busiDataSource) throws MsgBusinessException {
		MsgTemplateEntity msgTemplate = this.msgTemplateService.queryMsgTemplateByCode(templateCode);
		if (msgTemplate == null) { // 当前租户没有该编码的模板
			throw new MsgBusinessException();
		}
		String templateData = msgTemplate.getData();
		String templateTitle = msgTemplate.getTitle();
		IMsgTemplateDataSource dataSource = new MsgTemplateDSSysVarImpl(busiDataSource);
		String msgContent = this.msgTemplateParser.parse(templateData, dataSource);
		// Both parses share the data source, but SYS_DATE and SYS_TIME are read afresh on each
		// lookup, so the title and the body can show different times. MessageEntity takes the
		// content first and the title second.
		String msgTitle = this.msgTemplateParser.parse(templateTitle, dataSource);
		return new MessageEntity(msgContent, msgTitle);
	}

}
