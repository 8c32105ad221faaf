/*
 * Scans the template text once with a regex and asks the data source for each placeholder name in
 * order. The output is built with appendReplacement and appendTail, so text between placeholders
 * is kept as is.
 */
package com.galnovex.uap.msg.template.service.impl;

import com.galnovex.uap.msg.template.service.IMsgTemplateDataSource;
import com.galnovex.uap.msg.template.service.IMsgTemplateParser;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 类说明： 消息模板解析实现类
 * 模板中的每个${变量}替换为数据源取得的变量值，多个值以逗号连接
 */
@Service
public class MsgTemplateParserImpl implements IMsgTemplateParser {
	/**
	 * Group 1 captures the text between "${" and the first "}", so "${a}" yields "a" and "${}"
	 * yields an empty name. An unclosed "${a" does not match and is left unchanged.
	 */
	private static final Pattern VAR_PATTERN = Pattern.compile("\\$\\{([^}]*)\\}");

	@Override
	public String parse(String templateText, IMsgTemplateDataSource dataSource) {
		if (templateText == null) {
			return null;
		}
		Matcher matcher = VAR_PATTERN.matcher(templateText);
		StringBuffer result = new StringBuffer();
		while (matcher.find()) {
			List<String> values = dataSource.getExpressValue(matcher.group(1));
			// quoteReplacement keeps any $ or \ in values literal. For example, values [x, y] turn
			// "Hi ${n}" into "Hi x,y", and an empty list removes the placeholder.
			matcher.appendReplacement(result, Matcher.quoteReplacement(StringUtils.join(values, ",")));
		}
		matcher.appendTail(result);
		return result.toString();
	}
}
