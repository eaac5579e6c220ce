-- edupass manager 的数据库：库 edupass（业务表）和库 vmail（邮箱表），以及运行所需的初始数据。
-- 可重复执行：已有的表和数据不会被改动。
CREATE DATABASE IF NOT EXISTS `edupass` DEFAULT CHARSET utf8mb4;
USE `edupass`;

CREATE TABLE IF NOT EXISTS `tb_e_cas` (
	`id` bigint NOT NULL AUTO_INCREMENT,
	`ip` varchar(255),
	`status` int,
	`user_name` varchar(255),
	`port` varchar(255),
	`password` varchar(255),
	PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS `tb_e_customer` (
	`id` bigint NOT NULL AUTO_INCREMENT,
	`group_key` varchar(255),
	`customer` varchar(255),
	`keyword` varchar(255),
	`name` varchar(255),
	`domain_name` varchar(255),
	`home_page` varchar(255),
	`ip` varchar(255),
	`policy` int,
	`status` varchar(255),
	`email_ok` int,
	PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS `tb_e_group` (
	`id` int NOT NULL AUTO_INCREMENT,
	`group_key` varchar(255),
	`group_name` varchar(255),
	PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS `tb_e_user` (
	`id` bigint NOT NULL AUTO_INCREMENT,
	`user_name` varchar(255),
	`password` varchar(255),
	`password_aes` varchar(255),
	`customer` varchar(255),
	`status` bigint,
	PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS `tb_e_user_logiclog` (
	`id` bigint NOT NULL AUTO_INCREMENT,
	`logic_date` datetime(3),
	`domain` varchar(255),
	`user_agent` varchar(500),
	`client_ip` varchar(255),
	`server_ip` varchar(255),
	`username` varchar(255),
	`url_init` varchar(255),
	`url_token` varchar(255),
	`url_return` varchar(255),
	`log_type` varchar(255),
	`url` varchar(255),
	`result` varchar(255),
	`end` varchar(255),
	`proxy_server_ip` varchar(255),
	`create_date` datetime(3),
	`log_content` varchar(500),
	PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS `tb_e_user_system` (
	`id` bigint NOT NULL AUTO_INCREMENT,
	`user_name` varchar(255),
	`customer` varchar(255),
	`password` varchar(255),
	`true_name` varchar(255),
	`role_type` varchar(255),
	`status` int,
	PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS `tb_e_userinfo` (
	`id` bigint NOT NULL AUTO_INCREMENT,
	`customer` varchar(255),
	`user_name` varchar(255),
	`true_name` varchar(255),
	`card_type` varchar(255),
	`card_name` varchar(255),
	`card_no` varchar(255),
	`sex` varchar(255),
	`nation_code` varchar(255),
	`nation` varchar(255),
	`email` varchar(255),
	`birthday` varchar(255),
	`telephone` varchar(255),
	`mobile` varchar(255),
	`fax` varchar(255),
	`qq` varchar(255),
	`im_no` varchar(255),
	`education_code` varchar(255),
	`education` varchar(255),
	`school` varchar(255),
	`profession` varchar(255),
	`technical_code` varchar(255),
	`technical` varchar(255),
	`create_date` datetime(3),
	`creater` varchar(255),
	`status` varchar(255),
	`unit` varchar(255),
	`province_code` varchar(255),
	`province` varchar(255),
	`city_code` varchar(255),
	`city` varchar(255),
	`county_code` varchar(255),
	`county` varchar(255),
	`post_code` varchar(255),
	`post_address` varchar(255),
	`introduction` varchar(500),
	`business_info_code` varchar(255),
	`university_id` varchar(255),
	`university` varchar(255),
	`solution_id` varchar(255),
	`solution` varchar(255),
	PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

-- 后台帐号 admin，密码 admin123（按 StrUtils.strPasswordEncoder 存储）
INSERT INTO `tb_e_user_system` (`user_name`, `customer`, `password`, `true_name`, `role_type`, `status`)
	SELECT 'admin', 'edupass', '0192023a7bbd73250516f069df18b500', '管理员', '1', 1 FROM DUAL
	WHERE NOT EXISTS (SELECT 1 FROM `tb_e_user_system` WHERE `user_name` = 'admin');
-- 登录日志所记的客户 edupass 及其分组
INSERT INTO `tb_e_group` (`group_key`, `group_name`)
	SELECT 'default', '默认分组' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM `tb_e_group` WHERE `group_key` = 'default');
INSERT INTO `tb_e_customer` (`group_key`, `customer`, `keyword`, `name`, `domain_name`, `home_page`, `ip`, `policy`, `status`, `email_ok`)
	SELECT 'default', 'edupass', 'edupass-key', 'edupass', 'demo-domain.example', 'http://demo-domain.example/', '127.0.0.1', 2, '1', 0 FROM DUAL
	WHERE NOT EXISTS (SELECT 1 FROM `tb_e_customer` WHERE `customer` = 'edupass');

CREATE DATABASE IF NOT EXISTS `vmail` DEFAULT CHARSET utf8mb4;
USE `vmail`;

CREATE TABLE IF NOT EXISTS `alias` (
	`address` varchar(255) NOT NULL,
	`goto` varchar(255),
	`name` varchar(255),
	`moderators` varchar(255),
	`accesspolicy` varchar(255),
	`domain` varchar(255),
	`created` datetime,
	`modified` datetime,
	`expired` datetime,
	`active` tinyint(1),
	PRIMARY KEY (`address`)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS `domain` (
	`domain` varchar(255) NOT NULL,
	`description` varchar(255),
	`disclaimer` varchar(255),
	`aliases` int,
	`mailboxes` int,
	`maxquota` bigint,
	`quota` bigint,
	`transport` varchar(255),
	`backupmx` tinyint(1),
	`defaultuserquota` bigint,
	`defaultuseraliases` varchar(255),
	`defaultpasswordscheme` varchar(255),
	`minpasswordlength` int,
	`maxpasswordlength` int,
	`created` datetime,
	`modified` datetime,
	`expired` datetime,
	`active` tinyint(1),
	PRIMARY KEY (`domain`)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS `mailbox` (
	`username` varchar(255) NOT NULL,
	`password` varchar(255),
	`name` varchar(255),
	`language` varchar(255),
	`storagebasedirectory` varchar(255),
	`storagenode` varchar(255),
	`maildir` varchar(255),
	`quota` bigint,
	`domain` varchar(255),
	`transport` varchar(255),
	`department` varchar(255),
	`rank` varchar(255),
	`employeeid` varchar(255),
	`isadmin` tinyint(1),
	`isglobaladmin` tinyint(1),
	`enablesmtp` tinyint(1),
	`enablesmtpsecured` tinyint(1),
	`enablepop3` tinyint(1),
	`enablepop3secured` tinyint(1),
	`enableimap` tinyint(1),
	`enableimapsecured` tinyint(1),
	`enabledeliver` tinyint(1),
	`enablelda` tinyint(1),
	`enablemanagesieve` tinyint(1),
	`enablemanagesievesecured` tinyint(1),
	`enablesieve` tinyint(1),
	`enablesievesecured` tinyint(1),
	`enableinternal` tinyint(1),
	`enabledoveadm` tinyint(1),
	`enablelib_storage` tinyint(1),
	`lastlogindate` datetime,
	`lastloginipv4` int,
	`lastloginprotocol` varchar(255),
	`disclaimer` varchar(255),
	`passwordlastchange` datetime,
	`allowedsenders` varchar(255),
	`rejectedsenders` varchar(255),
	`allowedrecipients` varchar(255),
	`rejectedrecipients` varchar(255),
	`created` datetime,
	`modified` datetime,
	`expired` datetime,
	`active` tinyint(1),
	`local_part` varchar(255),
	`bytes` bigint,
	`messages` bigint,
	PRIMARY KEY (`username`)
) DEFAULT CHARSET=utf8mb4;
