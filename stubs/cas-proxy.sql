-- Points the app at the stubs as one serving CAS proxy: manage_domain.jsp at 127.0.0.1:18081
-- (stubs/CasProxyStub.java) and its SFTP server (stubs/sftp, port 18022, user proxy, password
-- proxy-pass), the last three stored encrypted by DESUtils with the key that LogProxyJob uses.
INSERT INTO `edupass`.`tb_e_cas` (`ip`, `status`)
	SELECT '127.0.0.1:18081', 1 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM `edupass`.`tb_e_cas` WHERE `ip` = '127.0.0.1:18081');
UPDATE `edupass`.`tb_e_cas` SET `port` = 'jn0/T8VQ2iI=', `user_name` = 'aZdjnns7yMI=', `password` = 'WJQjdWUQfAykCRW6fDWX4g=='
	WHERE `ip` = '127.0.0.1:18081';
