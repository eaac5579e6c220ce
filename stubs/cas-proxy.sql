-- Points the app at the CAS proxy stub (stubs/CasProxyStub.java on 127.0.0.1:18081) as a serving proxy.
INSERT INTO `edupass`.`tb_e_cas` (`ip`, `status`)
	SELECT '127.0.0.1:18081', 1 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM `edupass`.`tb_e_cas` WHERE `ip` = '127.0.0.1:18081');
