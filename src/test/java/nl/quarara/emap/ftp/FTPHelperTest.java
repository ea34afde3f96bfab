package nl.quarara.emap.ftp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.ActionDataDataBean;
import nl.quarara.emap.db.ActionDataManagerFactory;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.sql.DBConnectionPool;

/** An action's FTP settings: the file a retrieve wrote is put into the action's folder on the FTP server. */
public class FTPHelperTest {

	/**
	 * The per-test folder serves as FILEROOTPATH, where the helper reads the file to upload.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private FakeFtpServer server;
	private UnixFakeFileSystem ftpFiles;

	@BeforeClass
	public static void database() throws Exception {
		// the tests' own database in memory, not the program's file under ./data
		DBConfigProperties.getInstance().setProperty("emap", "db_url",
				"jdbc:h2:mem:emaptest;MODE=DB2;NON_KEYWORDS=USER,VALUE;DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS EMAP");
		// Pools opened on another URL would otherwise keep being used.
		DBConnectionPool.disconnectAllPools();
		// Drops the properties instance left by an earlier test class, so this class's
		// FILEROOTPATH applies.
		ApplicationProperty.instance = null;
	}

	@Before
	public void startFtpServer() throws Exception {
		// The socket factory is set in the instance initializer because the field is only
		// reachable from a subclass.
		server = new FakeFtpServer() {
			{
				// on a free port of 127.0.0.1 only
				serverSocketFactory = port -> new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
			}
		};
		// Port 0 takes a free port at start(); action() reads the actual port afterwards.
		server.setServerControlPort(0);
		// Home directory / makes the action's FTP path absolute on the server.
		server.addUserAccount(new UserAccount("emap", "geheim", "/"));
		ftpFiles = new UnixFakeFileSystem();
		// Only this folder is made; uploads to any other path fail.
		ftpFiles.add(new DirectoryEntry("/naar/fis"));
		server.setFileSystem(ftpFiles);
		server.start();
		// Set per test, because each test gets a new temporary folder.
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.FILEROOTPATH, folder.getRoot().getPath());
	}

	@After
	public void stopFtpServer() {
		server.stop();
	}

	@Test
	public void putFileStoresTheFileInTheActionsFtpFolder() throws Exception {
		// Ids 7401 to 7403 differ per test because the in-memory database outlives each test.
		ActionData action = action(7401, "geheim");
		File export = folder.newFile("kostenplaatsen.csv");
		Files.write(export.toPath(), "4711;Magazijn\n".getBytes());

		// the retrieve hands over its file path without the extension, marked tmp# while it is written
		FTPHelper ftpHelper = new FTPHelper(action, new File(folder.getRoot(), "tmp#kostenplaatsen").getPath());

		// Stored as kostenplaatsen.csv: the tmp# prefix is dropped and the action's extension csv
		// is added.
		assertTrue(ftpHelper.putFile());
		FileEntry stored = (FileEntry) ftpFiles.getEntry("/naar/fis/kostenplaatsen.csv");
		try (InputStream in = stored.createInputStream()) {
			assertEquals("4711;Magazijn\n", new String(in.readAllBytes()));
		}
	}

	@Test
	public void aRefusedUploadIsReportedAsFailed() throws Exception {
		ActionData action = action(7403, "geheim");
		Files.write(folder.newFile("kostenplaatsen.csv").toPath(), "4711;Magazijn\n".getBytes());
		((DirectoryEntry) ftpFiles.getEntry("/naar/fis")).setPermissionsFromString("r-xr-xr-x");

		FTPHelper ftpHelper = new FTPHelper(action, new File(folder.getRoot(), "tmp#kostenplaatsen").getPath());

		// A read-only target folder makes the upload fail, and putFile must return false, not
		// throw.
		assertFalse(ftpHelper.putFile());
	}

	@Test
	public void aWrongPasswordIsRefusedWithTheServersReply() throws Exception {
		ActionData action = action(7402, "fout");

		FTPHelper ftpHelper = new FTPHelper(action);

		assertFalse(ftpHelper.getFiles());
		// 530 is the FTP reply for a failed login; the full reply is the assertion message.
		assertTrue(ftpHelper.getReplyString(), ftpHelper.getReplyString().startsWith("530"));
	}

	private ActionData action(long id, String password) throws Exception {
		ActionDataDataBean bean = new ActionDataDataBean();
		bean.setId(id);
		bean.setProcessType("retrieve");
		bean.setApplication("FIS2000");
		bean.setKind("costCentreFIS");
		bean.setFile("kostenplaatsen");
		bean.setExtension("csv");
		bean.setFTPUse(true);
		bean.setFTPSystem("127.0.0.1:" + server.getServerControlPort());
		bean.setFTPUser("emap");
		bean.setFTPPassword(password);
		bean.setFTPPath("/naar/fis");
		return ActionDataManagerFactory.getInstance().create(bean);
	}
}
