/*
 * Wraps MsgConfigUtil lookups so callers get null instead of a checked MessageException, and logs
 * the failure with its stack trace.
 */
package com.galnovex.uap.msg.utils;

import com.galnovex.uap.message.utils.MsgConfigUtil;
import com.galnovex.uap.msg.persistence.exception.MessageException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 读取消息中心内部配置（msgcenter-ServerConfig.properties，与MsgConfigUtil同一文件）
 */
public class MsgPropertyUtil {
	private static Logger logger = LoggerFactory.getLogger(MsgPropertyUtil.class);

	public static String getInnerPropertyByKey(String key) {
		try {
			return MsgConfigUtil.getPropertity(key);
		} catch (MessageException e) {
			logger.error(e.getMessage(), e);
			// Callers must treat null as a missing or unreadable configuration.
			return null;
		}
	}
}
