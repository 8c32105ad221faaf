/*
 * Declares user lookups: a keyword-filtered, ordered page of users as a map, one user by id, and
 * users for an id array.
 */
package com.galnovex.iuap.user.service;

import com.galnovex.iuap.user.entity.UserEntity;

import java.util.List;
import java.util.Map;

public interface UserInfoService {

	 Map<String, Object> getUserListBypages(String pageIndex, String pageSize, String keyword, String orderBy);

	 UserEntity getUserById(String userId);

	 List<UserEntity> getUsersByIds(String[] ids);

}
