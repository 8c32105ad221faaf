/*
 * Resolves template expressions. SYS_DATE gives the current date as yyyy-MM-dd and SYS_TIME the
 * current time, both in Asia/Shanghai, each as a one-element list. Any other expression is passed
 * to the business data source given in the constructor, whose result is returned unchanged.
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
 * 系统参数数据源类，系统参数写在此类中。
 * 
 * 表达式为系统参数（SYS_DATE、SYS_TIME）时直接返回其值，
 * 否则交由构造时传入的业务对象数据源获取。
 */
public class MsgTemplateDSSysVarImpl implements IMsgTemplateDataSource {

	/**
	 * Delegate for every non-system expression. It stays null when the private constructor is
	 * used.
	 */
	private IMsgTemplateDataSource busiObjDatasource = null;
	private static final List<String> SYS_VAR_NAME_LIST = new ArrayList<String>();
	private static final String SYS_DATE_PATTERN = "yyyy-MM-dd";
	private static final TimeZone localTimeZone = TimeZone.getTimeZone("Asia/Shanghai");

	// 静态块添加系统参数
	static {
		SYS_VAR_NAME_LIST.add("SYS_DATE");
		SYS_VAR_NAME_LIST.add("SYS_TIME");
	}

	// 私有无参，所有自定义数据源变量类，不允许无参调用
	private MsgTemplateDSSysVarImpl() {
	}

	// 提供有参构造，注入业务对象数据源：非系统参数的表达式由其取值
	public MsgTemplateDSSysVarImpl(IMsgTemplateDataSource busiObjDatasource) {
		super();
		this.busiObjDatasource = busiObjDatasource;
	}

	@Override
	public List<String> getExpressValue(String express) {
		List<String> sysValueList = new ArrayList<String>();
		if (isSysParam(express)) {// 取系统参数（即配置某个关键字，取到固定值写在方法里）的值直接返回。
			// The branch is chosen by position in SYS_VAR_NAME_LIST, so the order of the adds in
			// the static block must stay SYS_DATE then SYS_TIME.
			if (SYS_VAR_NAME_LIST.indexOf(express) == 0) {// SYS_DATE
				// A new formatter on each call means no SimpleDateFormat instance, which is not
				// thread-safe, is shared between threads.
				SimpleDateFormat sdf = new SimpleDateFormat(SYS_DATE_PATTERN);
				sdf.setTimeZone(localTimeZone); // 与SYS_TIME同一时区
				sysValueList.add(sdf.format(new Date()));
			} else if (SYS_VAR_NAME_LIST.indexOf(express) == 1) {// SYS_TIME
				Calendar localCalendar = Calendar.getInstance(localTimeZone);
				int hour = localCalendar.get(Calendar.HOUR_OF_DAY);
				int minute = localCalendar.get(Calendar.MINUTE);
				int second = localCalendar.get(Calendar.SECOND);
				// Fields are not zero-padded: 09:05:03 comes out as "9:5:3".
				sysValueList.add(hour + ":" + minute + ":" + second);
			}
			return sysValueList;
		}

		return busiObjDatasource.getExpressValue(express);
	}

	/**
	 * 判断表达式是否为系统参数。
	 */
	private boolean isSysParam(String express) {
		return SYS_VAR_NAME_LIST.contains(express);
	}

	/**
	 * Uses the no-argument constructor, so the delegate is null and only the two system names are
	 * queried.
	 */
	public static void main(String[] args) {
		IMsgTemplateDataSource sysVarDataSource = new MsgTemplateDSSysVarImpl();
		System.out.println(sysVarDataSource.getExpressValue("SYS_DATE"));
		System.out.println(sysVarDataSource.getExpressValue("SYS_TIME"));
	}

}
