/*
 * Supplies template variable values. It answers SYS_DATE and SYS_TIME from the clock in the
 * Asia/Shanghai zone and hands every other name to the wrapped business source, so a system name
 * wins over a business value of the same name.
 */
package com.galnovex.uap.msg.template.service.impl;

import com.galnovex.uap.msg.template.service.IMsgTemplateDataSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 类说明： 消息模板系统数据源对象
 * 系统变量
 *
 */
public class MsgTemplateDSSysVarImpl implements IMsgTemplateDataSource {
	//业务对象数据源服务
	private IMsgTemplateDataSource busiObjDatasource = null;
	
	//系统变量名称
	private static final List<String> SYS_VAR_NAME_LIST = new ArrayList<String>();
	
	private static final String SYS_DATE_PATTERN = "yyyy-MM-dd";
	private static final TimeZone localTimeZone = TimeZone.getTimeZone("Asia/Shanghai");

	static {
		// Order matters here, because getExpressValue picks the branch by list position: 0 for
		// SYS_DATE and 1 for SYS_TIME.
		SYS_VAR_NAME_LIST.add("SYS_DATE");
		SYS_VAR_NAME_LIST.add("SYS_TIME");
	}

	private MsgTemplateDSSysVarImpl() {
	}

	public MsgTemplateDSSysVarImpl(IMsgTemplateDataSource busiObjDatasource) {
		this.busiObjDatasource = busiObjDatasource;
	}

	/**
	 * Description: 根据变量名称获取变量值
	 */
	@Override
	public List<String> getExpressValue(String express) {
		
		List<String> sysValueList = new ArrayList<String>();
		
		if (isSysParam(express)) {//判断变量是否为系统变量
			if(SYS_VAR_NAME_LIST.indexOf(express) == 0){
				SimpleDateFormat sdf = new SimpleDateFormat(SYS_DATE_PATTERN);
				sdf.setTimeZone(localTimeZone); // 与SYS_TIME同一时区
				sysValueList.add(sdf.format(new Date()));
			}else if(SYS_VAR_NAME_LIST.indexOf(express) == 1){
				Calendar localCalendar = Calendar.getInstance(localTimeZone);
				int hour = localCalendar.get(Calendar.HOUR_OF_DAY);
				int minute = localCalendar.get(Calendar.MINUTE);
				int second = localCalendar.get(Calendar.SECOND);
				// The fields are not zero-padded, so 09:05:07 comes out as 9:5:7. For a system
				// name the list holds exactly one entry.
				sysValueList.add(hour + ":" + minute + ":" + second);
			}
			
			return sysValueList;
		}
		return busiObjDatasource.getExpressValue(express);
	}

	/**
	 * Description: 判断是不是系统变量
	 */
	private boolean isSysParam(String express) {
		return SYS_VAR_NAME_LIST.contains(express);
	}
	
	public static void main(String[] args) {
		// The private no-argument constructor leaves the delegate null, so this instance can only
		// be asked for the two system names, which never reach the delegate.
		IMsgTemplateDataSource sysVarDataSource = new MsgTemplateDSSysVarImpl();
		System.out.println(sysVarDataSource.getExpressValue("SYS_DATE"));
		System.out.println(sysVarDataSource.getExpressValue("SYS_TIME"));
	}
}
