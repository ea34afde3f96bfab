/*
 * Follows a scheduled send as far as it runs without the AS/400. One test serves files from an
 * in-memory FTP server on the loopback address. It runs QuartzJob by action id and checks that
 * only the file matching the action's file pattern lands in NotProcessed under the file root and
 * is removed from the server. The other test sends the status mail of a failed run through
 * ApplicationAdapter.mail to a local GreenMail SMTP server and inspects the single message
 * received. Both tests store their action in the emaptest in-memory database.
 */
package nl.quarara.emap.quartz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import javax.mail.internet.MimeMessage;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import nl.quarara.emap.application.ApplicationAdapter;
import nl.quarara.emap.application.DataSource;
import nl.quarara.emap.application.DataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.ActionDataDataBean;
import nl.quarara.emap.db.ActionDataManagerFactory;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.emap.properties.EmailProperty;
import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.sql.DBConnectionPool;

/** A scheduled send: its files come by FTP first when the action says so; its status goes out by mail. */
public class QuartzJobTest {

	/**
	 * A new folder for each test, deleted afterwards; the first test uses it as the file root.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Uses the same URL as the other test classes, so they share one database per JVM; the fixed
	 * ids 7201 and 7202 keep clear of the ids counted up from 7100 there.
	 */
	@BeforeClass
	public static void database() throws Exception {
		// the tests' own database in memory, not the program's file under ./data
		DBConfigProperties.getInstance().setProperty("emap", "db_url",
				"jdbc:h2:mem:emaptest;MODE=DB2;NON_KEYWORDS=USER,VALUE;DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS EMAP");
		DBConnectionPool.disconnectAllPools();
		ApplicationProperty.instance = null;
	}

	@Test
	public void sendJobFetchesItsFilesByFtpFirst() throws Exception {
		// The instance initializer replaces the server socket factory, so the control socket binds
		// to the loopback address with a backlog of 50 instead of to all interfaces.
		FakeFtpServer server = new FakeFtpServer() {
			{
				// on a free port of 127.0.0.1 only
				serverSocketFactory = port -> new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
			}
		};
		// Port 0 lets the system choose a free port; after start, getServerControlPort returns the
		// port actually bound, which setFTPSystem uses below.
		server.setServerControlPort(0);
		server.addUserAccount(new UserAccount("emap", "geheim", "/"));
		UnixFakeFileSystem ftpFiles = new UnixFakeFileSystem();
		ftpFiles.setCreateParentDirectoriesAutomatically(true);
		// With file pattern "kplftp*" and extension "csv", only this file matches; andere.csv in
		// the same directory is the one that must be left alone.
		ftpFiles.add(new FileEntry("/van/klant/kplftp1.csv", "12;3;2024;4711;Magazijn\n"));
		ftpFiles.add(new FileEntry("/van/klant/andere.csv", "niet voor deze actie\n"));
		server.setFileSystem(ftpFiles);
		server.start();
		File notProcessed = folder.newFolder("NotProcessed");
		// NotProcessed was created directly under this root, which is where the fetched file is
		// expected to land.
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.FILEROOTPATH, folder.getRoot().getPath());
		ActionData action = action(7201);
		action.setFTPUse(true);
		// The FTP system is given as host:port.
		action.setFTPSystem("127.0.0.1:" + server.getServerControlPort());
		action.setFTPUser("emap");
		action.setFTPPassword("geheim");
		action.setFTPPath("/van/klant");

		// Any exception from execute is caught; the checks below concern only the FTP step, which
		// is expected to have finished before that point.
		try {
			QuartzJob.execute("" + action.getId());
		} catch (Exception signOn) {
			// the fetched file is then sent into FIS, whose sign-on to the AS/400 meets jt400's connection error here
		} finally {
			// Stopping in finally releases the port even when execute throws.
			server.stop();
		}

		// Compares the fetched file's bytes with the content served, trailing newline included.
		assertEquals("12;3;2024;4711;Magazijn\n", new String(Files.readAllBytes(new File(notProcessed, "kplftp1.csv").toPath())));
		// The fetched file must be gone from the server, while the non-matching one stays.
		assertFalse(ftpFiles.exists("/van/klant/kplftp1.csv"));
		assertTrue(ftpFiles.exists("/van/klant/andere.csv"));
		assertFalse(new File(notProcessed, "andere.csv").exists());
	}

	@Test
	public void failedSendMailsItsStatusToTheActionsAddress() throws Exception {
		// dynamicPort makes GreenMail pick a free port; getSmtp().getPort() reads it back for the
		// mail settings.
		GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", "smtp").dynamicPort());
		smtp.start();
		try {
			EmailProperty email = EmailProperty.getInstance();
			// These settings go on the shared EmailProperty instance, so they stay in effect for
			// later tests in the same JVM.
			email.setSmtp("127.0.0.1");
			email.setSmtpServerPoort("" + smtp.getSmtp().getPort());
			email.setEmailFromAdress("emapping@example.org");
			ActionData action = action(7202);
			action.setEmailAdress("beheer@example.org");

			// The adapter supplies only its application name; the data source and target are null
			// because only mail is called. The false argument stands for a failed run, which is
			// what the body check for "beeindigd met fouten" expects.
			new ApplicationAdapter() {
				public DataSource getDataSource(ActionData wrapper) {
					return null;
				}

				public DataTarget getDataTarget(ActionData wrapper) {
					return null;
				}

				public String getApplicationName() {
					return "FIS2000";
				}
			}.mail(false, action);

			// Exactly one message: the mail goes only to the action's address, not also to the
			// from address set above.
			MimeMessage[] received = smtp.getReceivedMessages();
			assertEquals(1, received.length);
			assertEquals("beheer@example.org", received[0].getAllRecipients()[0].toString());
			assertEquals("eMapping Status bericht", received[0].getSubject());
			assertTrue(String.valueOf(received[0].getContent()).contains("beeindigd met fouten"));
		} finally {
			smtp.stop();
		}
	}

	/**
	 * Stores a send definition whose file name is the pattern "kplftp*"; it has no schedule, since
	 * execute is called directly by id.
	 */
	private static ActionData action(long id) throws Exception {
		ActionDataDataBean bean = new ActionDataDataBean();
		bean.setId(id);
		bean.setProcessType("send");
		bean.setApplication("FIS2000");
		bean.setKind("costCentreFIS");
		bean.setDescription("kostenplaatsen van de klant");
		bean.setFile("kplftp*");
		bean.setExtension("csv");
		return ActionDataManagerFactory.getInstance().create(bean);
	}
}
