CREATE TABLE IF NOT EXISTS T_UUID (
	id VARCHAR(32) PRIMARY KEY,
	UUID VARCHAR(32) NOT NULL UNIQUE,
	MD5Key VARCHAR(64),
	DESKey VARCHAR(64),
	phoneModel VARCHAR(64),
	phoneSerial VARCHAR(64),
	SIM VARCHAR(64),
	lastDate DATETIME,
	phoneType VARCHAR(32),
	RSAKey TEXT
);

CREATE TABLE IF NOT EXISTS T_APP_VERSION (
	phoneType VARCHAR(32) NOT NULL,
	version INT NOT NULL,
	versionName VARCHAR(32),
	upUrl VARCHAR(255),
	upContent VARCHAR(1000),
	needUpStatus INT NOT NULL DEFAULT 2,
	PRIMARY KEY (phoneType, version)
);

CREATE TABLE IF NOT EXISTS T_LOGIN_AUTH (
	loginBusiType INT NOT NULL,
	busiCode VARCHAR(32) NOT NULL,
	PRIMARY KEY (loginBusiType, busiCode)
);

INSERT IGNORE INTO T_APP_VERSION (phoneType, version, versionName, upUrl, upContent, needUpStatus) VALUES
	('android', 1, '1.0', 'http://localhost:8080/app/android-1.0.apk', '首个版本', 2),
	('android', 2, '1.1', 'http://localhost:8080/app/android-1.1.apk', '安全更新', 1);

INSERT IGNORE INTO T_LOGIN_AUTH (loginBusiType, busiCode) VALUES (1, 'userInfo');
