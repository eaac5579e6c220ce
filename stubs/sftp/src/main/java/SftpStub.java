/*
 * Stand-in for a CAS proxy's SFTP server, for running and testing LogProxyJob on one machine: an
 * Apache MINA SSHD server with one user and password, serving stubs/sftp/root, which holds
 * logs/edupass_proxy.log (proxy.logarr = logs). Run from the project root:
 * mvn -q -f stubs/sftp/pom.xml compile exec:java (127.0.0.1:18022, user proxy, password proxy-pass).
 */
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

public class SftpStub {
	public static void main(String[] args) throws Exception {
		Path base = Paths.get(System.getProperty("sftp.base", "stubs/sftp")).toAbsolutePath();
		int port = Integer.parseInt(System.getProperty("sftp.port", "18022"));
		String user = System.getProperty("sftp.user", "proxy");
		String password = System.getProperty("sftp.password", "proxy-pass");

		SshServer sshd = SshServer.setUpDefaultServer();
		sshd.setHost("127.0.0.1");
		sshd.setPort(port);
		SimpleGeneratorHostKeyProvider keys = new SimpleGeneratorHostKeyProvider(base.resolve("target/hostkey.ser"));
		keys.setAlgorithm("EC");
		sshd.setKeyPairProvider(keys);
		sshd.setPasswordAuthenticator((name, pwd, session) -> user.equals(name) && password.equals(pwd));
		sshd.setFileSystemFactory(new VirtualFileSystemFactory(base.resolve("root")));
		sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
		sshd.start();
		System.out.println("SFTP stub on 127.0.0.1:" + port + ", serving " + base.resolve("root"));
		Thread.currentThread().join();
	}
}
