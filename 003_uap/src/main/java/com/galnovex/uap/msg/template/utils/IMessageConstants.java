/*
 * Static int constants giving the default page size and starting page, counted from one.
 */
package com.galnovex.uap.msg.template.utils;

public class IMessageConstants {

	/**
	 * 默认的每页显示的记录数
	 */
	public static final int DEFAULTPAGESIZE = 9;
	/**
	 * 默认的当前页
	 */
	public static final int DEFAULTCURRENTPAGE = 1;
	
}
