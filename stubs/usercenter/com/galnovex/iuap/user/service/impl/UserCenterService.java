package com.galnovex.iuap.user.service.impl;

import com.galnovex.iuap.user.entity.UserEntity;
import com.galnovex.iuap.user.service.UserInfoService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 替身（stubs/）：用户中心服务（无法获得），用户取自数据文件 usercenter-users.csv。
 */
@Service
public class UserCenterService implements UserInfoService {
	private final Map<String, UserEntity> users = new LinkedHashMap<String, UserEntity>();

	public UserCenterService() throws IOException {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				UserCenterService.class.getResourceAsStream("/usercenter-users.csv"), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().isEmpty() || line.startsWith("#")) {
					continue;
				}
				String[] fields = line.split(",");
				UserEntity user = new UserEntity();
				user.setId(fields[0]);
				user.setUserCode(fields[1]);
				user.setUserName(fields[2]);
				user.setEmail(fields[3]);
				user.setPhone(fields[4]);
				user.setTenantId(fields[5]);
				users.put(user.getId(), user);
			}
		}
	}

	/**
	 * 按关键字（编码或名称包含）分页，页码从0开始，按数据文件顺序
	 */
	@Override
	public Map<String, Object> getUserListBypages(String pageIndex, String pageSize, String keyword, String orderBy) {
		List<UserEntity> matched = new ArrayList<UserEntity>();
		for (UserEntity user : users.values()) {
			if (keyword == null || user.getUserCode().contains(keyword) || user.getUserName().contains(keyword)) {
				matched.add(user);
			}
		}
		int size = Integer.parseInt(pageSize);
		int from = Math.min(Integer.parseInt(pageIndex) * size, matched.size());
		Map<String, Object> page = new HashMap<String, Object>();
		page.put("content", matched.subList(from, Math.min(from + size, matched.size())));
		page.put("totalElements", matched.size());
		return page;
	}

	@Override
	public UserEntity getUserById(String userId) {
		return users.get(userId);
	}

	@Override
	public List<UserEntity> getUsersByIds(String[] ids) {
		List<UserEntity> result = new ArrayList<UserEntity>();
		for (String id : ids) {
			if (users.containsKey(id)) {
				result.add(users.get(id));
			}
		}
		return result;
	}
}
