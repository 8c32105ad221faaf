package org.springside.modules.nosql.redis;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * 替身（stubs/）：springside 4 的JedisTemplate（任何仓库都不提供），
 * 只含调用到的成员，交由jedis连接真实的Redis。
 */
public class JedisTemplate {
	private final JedisPool jedisPool;

	public JedisTemplate(JedisPool jedisPool) {
		this.jedisPool = jedisPool;
	}

	public String get(String key) {
		try (Jedis jedis = jedisPool.getResource()) {
			return jedis.get(key);
		}
	}

	public void setex(String key, String value, int seconds) {
		try (Jedis jedis = jedisPool.getResource()) {
			jedis.setex(key, seconds, value);
		}
	}

	public Long incr(String key) {
		try (Jedis jedis = jedisPool.getResource()) {
			return jedis.incr(key);
		}
	}

	public void expire(String key, int seconds) {
		try (Jedis jedis = jedisPool.getResource()) {
			jedis.expire(key, seconds);
		}
	}

	public void del(String... keys) {
		try (Jedis jedis = jedisPool.getResource()) {
			jedis.del(keys);
		}
	}
}
