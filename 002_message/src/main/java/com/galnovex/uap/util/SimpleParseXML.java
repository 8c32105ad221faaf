/*
 * Singleton that reads msgchannel.xml from the classpath root and maps each channel element's code
 * attribute to its name attribute in a JSON object.
 */
package com.galnovex.uap.util;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import net.sf.json.JSONObject;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 解析消息通道配置文件 msgchannel.xml，得到通道编码与名称
 */
public class SimpleParseXML {
	private static final SimpleParseXML instance = new SimpleParseXML();

	private SimpleParseXML() {
	}

	public static SimpleParseXML getInstance() {
		return instance;
	}

	/**
	 * 通道编码 -> 通道名称
	 */
	public JSONObject getChannelName() {
		// The file is parsed again on every call; no result is cached.
		JSONObject keyNameObj = new JSONObject();
		try (InputStream in = SimpleParseXML.class.getResourceAsStream("/msgchannel.xml")) {
			NodeList channels = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName("channel");
			for (int i = 0; i < channels.getLength(); i++) {
				Element channel = (Element) channels.item(i);
				// A repeated code overwrites the earlier name, and a missing attribute becomes an
				// empty string, as DOM getAttribute returns.
				keyNameObj.put(channel.getAttribute("code"), channel.getAttribute("name"));
			}
		} catch (Exception e) {
			// A missing resource or malformed XML both surface as this unchecked exception.
			throw new IllegalStateException("解析消息通道配置文件msgchannel.xml出错", e);
		}
		return keyNameObj;
	}
}
