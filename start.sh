#!/usr/bin/env bash
# 启动整个程序：服务（MariaDB、Redis），stubs/中的替身服务器（短信网关与web推送前端，127.0.0.1:18090），
# 然后消息中心应用（127.0.0.1:8080）。Ctrl-C 结束应用时一并结束替身服务器。
set -e
cd "$(dirname "$0")"
bash services.sh
mvn -B -q -DskipTests package
java -cp stubs/target/stubs-1.0.0.jar stubs.StubServer 18090 &
STUB_PID=$!
trap 'kill $STUB_PID' EXIT
java -jar 001_galnovex/target/galnovex-1.0.0.jar
