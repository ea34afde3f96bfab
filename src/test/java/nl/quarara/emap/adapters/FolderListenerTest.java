/*
 * Feeds the files of a temporary Monitoring folder to FolderListener.process and checks where they
 * end up and what it logs. A handler on the nl.quarara.emap logger collects the log messages per
 * test. The in-memory database is shared by all tests of the class, so each send definition gets
 * its own id.
 */
package nl.quarara.emap.adapters;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import nl.quarara.emap.db.ActionDataDataBean;
import nl.quarara.emap.db.ActionDataManagerFactory;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.sql.DBConnectionPool;

/** The Monitoring folder: each file goes to the first send action that accepts it, every file ends in NotProcessed. */
public class FolderListenerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Made fresh per test under the temporary root, which the file-root setting points at.
	 */
	private File monitoring;
	private File notProcessed;
	private final List<String> log = new ArrayList<String>();
	/**
	 * Keeps only each record's message text, so assertions can search for an exact line.
	 */
	private final Handler logHandler = new Handler() {
		public void publish(LogRecord record) {
			log.add(record.getMessage());
		}

		public void flush() {
		}

		public void close() {
		}
	};

	/**
	 * Runs once for the class: the database, and the send definitions the tests add to it, last
	 * until the JVM ends because of DB_CLOSE_DELAY=-1.
	 */
	@BeforeClass
	public static void database() throws Exception {
		// the tests' own database in memory, not the program's file under ./data
		DBConfigProperties.getInstance().setProperty("emap", "db_url",
				"jdbc:h2:mem:emaptest;MODE=DB2;NON_KEYWORDS=USER,VALUE;DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS EMAP");
		DBConnectionPool.disconnectAllPools();
		// The next getInstance starts afresh, so the file root set per test is the one in force.
		ApplicationProperty.instance = null;
	}

	@Before
	public void fileRoot() throws Exception {
		monitoring = folder.newFolder("Monitoring");
		notProcessed = folder.newFolder("NotProcessed");
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.FILEROOTPATH, folder.getRoot().getPath());
		// Attached per test and removed after it; otherwise handlers from earlier tests would pile
		// up on the shared logger.
		Logger.getLogger("nl.quarara.emap").addHandler(logHandler);
	}

	@After
	public void stopLog() {
		Logger.getLogger("nl.quarara.emap").removeHandler(logHandler);
	}

	@Test
	public void fileWithoutMatchingActionEndsInNotProcessed() throws Exception {
		// No definition's pattern matches "nobodysfile1", so the file is moved without any send
		// being started.
		File file = new File(monitoring, "nobodysfile1.csv");
		Files.write(file.toPath(), "a;b\n".getBytes());

		process();

		assertFalse(file.exists());
		assertTrue(new File(notProcessed, "nobodysfile1.csv").exists());
		assertFalse(log.toString(), log.toString().contains("FolderListener proces started"));
	}

	@Test
	public void fileMatchingASendActionIsHandedToIt() throws Exception {
		ActionDataDataBean bean = new ActionDataDataBean();
		// Ids 7301 and 7302 differ so that both tests can add their definitions to the shared
		// database.
		bean.setId(7301);
		bean.setProcessType("send");
		bean.setApplication("FIS2000");
		bean.setKind("costCentreFIS");
		bean.setDescription("kostenplaatsen uit de map Monitoring");
		// "kpl*" with extension csv matches kpl2024.csv.
		bean.setFile("kpl*");
		bean.setExtension("csv");
		bean.setSchedule("");
		ActionDataManagerFactory.getInstance().create(bean);
		File file = new File(monitoring, "kpl2024.csv");
		Files.write(file.toPath(), "12;3;2024;4711;Magazijn\n".getBytes());

		process();

		// moved into NotProcessed, where the send action reads it, and handed to the FIS adapter, whose sign-on
		// to the AS/400 meets jt400's connection error here
		assertFalse(file.exists());
		// The message names the file's new place in NotProcessed, which shows that the move
		// happens before the hand-over.
		assertTrue(log.toString(), log.contains("FolderListener proces started for " + new File(notProcessed, "kpl2024.csv")));
		assertTrue(new File(notProcessed, "kpl2024.csv").exists());
	}

	@Test
	public void aShortFileNameDoesNotStopTheRun() throws Exception {
		ActionDataDataBean bean = new ActionDataDataBean();
		bean.setId(7302);
		bean.setProcessType("send");
		bean.setApplication("FIS2000");
		bean.setKind("costCentreFIS");
		bean.setDescription("kostenplaatsen uit de map Monitoring");
		bean.setFile("kst*");
		bean.setExtension("csv");
		bean.setSchedule("");
		ActionDataManagerFactory.getInstance().create(bean);
		// The two-letter name "ab" has no extension. It and the unmatched file must both reach
		// NotProcessed.
		Files.write(new File(monitoring, "ab").toPath(), "a;b\n".getBytes());
		Files.write(new File(monitoring, "nobodysfile2.csv").toPath(), "a;b\n".getBytes());

		process();

		assertTrue(new File(notProcessed, "ab").exists());
		assertTrue(new File(notProcessed, "nobodysfile2.csv").exists());
	}

	private void process() throws Exception {
		// cancel runs in finally, so the listener is stopped even when process throws.
		FolderListener listener = new FolderListener();
		try {
			listener.process(monitoring.listFiles());
		} finally {
			listener.cancel();
		}
	}
}
