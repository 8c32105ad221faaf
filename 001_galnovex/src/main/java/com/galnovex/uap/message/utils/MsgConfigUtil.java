/*
 * Loads the message-center properties once and serves single keys from them. The file path comes
 * from the msgConfig-filePath system property, then the same-named environment variable, and
 * otherwise the classpath resource. A volatile field with double-checked locking on the singleton
 * publishes the loaded set, and a load failure throws MessageException while leaving the field
 * unset.
 */
package com.galnovex.uap.message.utils;

import com.galnovex.uap.msg.persistence.exception.MessageException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MsgConfigUtil {
	private static MsgConfigUtil msgConfigUtil = new MsgConfigUtil();
	private volatile Properties prop;
	private Logger logger = LoggerFactory.getLogger(MsgConfigUtil.class);
	/**
	 * Each lookup goes through getConfig, so the first call triggers loading and may throw.
	 */
	public static String getPropertity(String key) throws MessageException{
		return msgConfigUtil.getConfig().getProperty(key);
	}
	private Properties getConfig() throws MessageException{
		if(prop == null){
			synchronized(msgConfigUtil){
				// The second check stops a thread that waited on the lock from loading the file
				// again.
				if(prop == null){
					Properties config = new Properties(); // 读取完成后才发布，读取失败则下次重试
					String filePath = System.getProperty("msgConfig-filePath");
					if(filePath == null){
						filePath = System.getenv().get("msgConfig-filePath");
					}
					if(filePath == null){
						try (InputStream in = MsgConfigUtil.class.getResourceAsStream("/msgcenter-ServerConfig.properties")) {
							// getResourceAsStream returns null for a missing resource, so it is
							// turned into an IOException to reach the same handler.
							if (in == null) {
								throw new FileNotFoundException("/msgcenter-ServerConfig.properties");
							}
							config.load(in);
						} catch (IOException e) {
							logger.error(e.getMessage(), e);
							throw new MessageException("未找到配置文件:msgcenter-ServerConfig.properties");
						}
					}else{
						try (InputStream in = new FileInputStream(filePath)) {
							config.load(in);
						} catch (IOException e) {
							logger.error(e.getMessage(), e);
							throw new MessageException("未找到配置文件"+filePath);
						}
					}
					prop = config;
				}
			}
		}
		return prop;
	}
}
