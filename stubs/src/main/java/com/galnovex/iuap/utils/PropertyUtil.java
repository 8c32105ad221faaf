package com.galnovex.iuap.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 替身（stubs/）：平台的配置读取工具，任何仓库都不提供。
 * 读取应用配置 application.properties；与Spring Boot相同，同名的JVM系统属性优先。
 */
public class PropertyUtil {
	private static Properties properties;

	public static synchronized String getPropertyByKey(String key) {
		if (properties == null) {
			properties = new Properties();
			try (InputStream in = PropertyUtil.class.getResourceAsStream("/application.properties")) {
				if (in != null) {
					properties.load(in);
				}
			} catch (IOException e) {
				throw new IllegalStateException("读取application.properties失败", e);
			}
		}
		return System.getProperty(key, properties.getProperty(key));
	}
}
