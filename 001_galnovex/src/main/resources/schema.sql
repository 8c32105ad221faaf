-- 消息中心的表，启动时执行
CREATE TABLE IF NOT EXISTS msg_channel (
	id VARCHAR(64) PRIMARY KEY,
	code VARCHAR(64),
	configinfo TEXT,
	tenantid VARCHAR(64),
	sysid VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS msg_template (
	id VARCHAR(64) PRIMARY KEY,
	code VARCHAR(64),
	title VARCHAR(255),
	data TEXT,
	tenantid VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS msg_template_type (
	id VARCHAR(64) PRIMARY KEY,
	code VARCHAR(64),
	name VARCHAR(255),
	tenantid VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS msg_business_entity (
	id VARCHAR(64) PRIMARY KEY,
	code VARCHAR(64),
	name VARCHAR(255),
	tenantid VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS msg_business_property (
	id VARCHAR(64) PRIMARY KEY,
	code VARCHAR(64),
	name VARCHAR(255),
	type VARCHAR(64),
	related_entity_id VARCHAR(64),
	entityid VARCHAR(64)
);

-- handlestate 发件人的标记：0 正常，1 已删除
CREATE TABLE IF NOT EXISTS msg_message (
	id VARCHAR(64) PRIMARY KEY,
	subject VARCHAR(255),
	content TEXT,
	sender VARCHAR(64),
	msgtype VARCHAR(64),
	billid VARCHAR(64),
	busitype VARCHAR(64),
	exstatus01 VARCHAR(255),
	exstatus02 VARCHAR(255),
	exstatus03 VARCHAR(255),
	exdetail01 VARCHAR(255),
	exdetail02 VARCHAR(255),
	exdetail03 VARCHAR(255),
	sendtime DATETIME,
	handlestate CHAR(1) NOT NULL DEFAULT '0'
);

-- web（sys）渠道的接收人；handlestate 收件人的标记：0 正常，1 已删除
CREATE TABLE IF NOT EXISTS msg_receiver (
	id VARCHAR(64) PRIMARY KEY,
	receiver VARCHAR(64),
	address VARCHAR(255),
	msgchannel VARCHAR(16),
	status CHAR(1),
	msgid VARCHAR(64),
	ts DATETIME,
	handlestate CHAR(1) NOT NULL DEFAULT '0'
);

CREATE TABLE IF NOT EXISTS msg_unread_receiver (
	id VARCHAR(64) PRIMARY KEY,
	receiver VARCHAR(64),
	address VARCHAR(255),
	msgchannel VARCHAR(16),
	status CHAR(1),
	msgid VARCHAR(64),
	ts DATETIME
);

-- 邮件、短信渠道的接收人
CREATE TABLE IF NOT EXISTS msg_other_receiver (
	id VARCHAR(64) PRIMARY KEY,
	receiver VARCHAR(64),
	address VARCHAR(255),
	msgchannel VARCHAR(16),
	status CHAR(1),
	msgid VARCHAR(64),
	ts DATETIME,
	receivertype VARCHAR(16)
);
