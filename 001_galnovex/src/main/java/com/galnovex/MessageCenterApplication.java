/*
 * Starts the message-center Spring Boot application and scans three MyBatis mapper packages. It
 * also defines three beans: a servlet filter registration for signed message requests, the user
 * query service implementation, and a Redis template built from the configured host and port.
 */
package com.galnovex;

import com.galnovex.message.center.filter.MessageSendFilter;
import com.galnovex.message.center.service.impl.WorkbenchQryServiceImpl;
import com.galnovex.uap.msg.persistence.service.IMsgUserQryService;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springside.modules.nosql.redis.JedisTemplate;

import redis.clients.jedis.JedisPool;

/**
 * 消息中心启动类
 */
@SpringBootApplication
@MapperScan({ "com.galnovex.uap.message.dao", "com.galnovex.uap.msg.template.dao", "com.galnovex.uap.msg.persistence.dao" })
public class MessageCenterApplication {

	public static void main(String[] args) {
		SpringApplication.run(MessageCenterApplication.class, args);
	}

	/**
	 * 签名校验过滤器，作用于 /messagesign/ 下的请求
	 */
	@Bean
	public FilterRegistrationBean<MessageSendFilter> messageSendFilter() {
		MessageSendFilter filter = new MessageSendFilter();
		filter.processPathConfig("/messagesign/**", null);
		FilterRegistrationBean<MessageSendFilter> registration = new FilterRegistrationBean<MessageSendFilter>(filter);
		registration.addUrlPatterns("/messagesign/*");
		return registration;
	}

	@Bean
	public IMsgUserQryService msgUserQryService() {
		return new WorkbenchQryServiceImpl();
	}

	@Bean
	public JedisTemplate jedisTemplate(@Value("${redis.host}") String host, @Value("${redis.port}") int port) {
		// The pool is built from the redis.host and redis.port properties only, so every other
		// pool setting is the library default.
		return new JedisTemplate(new JedisPool(host, port));
	}
}
