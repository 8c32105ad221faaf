#!/usr/bin/env bash
# 安装（缺少时）并启动消息中心所需的服务：MariaDB（数据库）与Redis（短信验证码），
# 均来自Debian软件包、只监听本机回环地址；并创建数据库msgcenter及其用户。以root执行，可重复执行。
set -e
if ! command -v mariadbd >/dev/null || ! command -v redis-server >/dev/null; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server redis-server
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
	service mariadb start
fi
if ! redis-cli -h 127.0.0.1 ping >/dev/null 2>&1; then
	redis-server --bind 127.0.0.1 --port 6379 --daemonize yes
fi
mariadb -e "CREATE DATABASE IF NOT EXISTS msgcenter DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'msgcenter'@'localhost' IDENTIFIED BY 'msgcenter';
CREATE USER IF NOT EXISTS 'msgcenter'@'127.0.0.1' IDENTIFIED BY 'msgcenter';
GRANT ALL ON msgcenter.* TO 'msgcenter'@'localhost';
GRANT ALL ON msgcenter.* TO 'msgcenter'@'127.0.0.1';"
