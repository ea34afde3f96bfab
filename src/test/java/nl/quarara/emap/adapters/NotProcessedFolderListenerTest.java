/*
 * Checks that cancelling a NotProcessedFolderListener also cancels its timer. With automatic
 * processing of NotProcessed switched on and the file root pointing at a temporary folder, the
 * test takes the listener's timer, calls cancel, and expects scheduling on that timer to fail.
 */
package nl.quarara.emap.adapters;

import static org.junit.Assert.fail;

import java.util.Timer;
import java.util.TimerTask;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.sql.DBConnectionPool;

/**
 * Shares the in-memory database name emaptest with FolderListenerTest.
 */
public class NotProcessedFolderListenerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void database() throws Exception {
		// the tests' own database in memory, not the program's file under ./data
		DBConfigProperties.getInstance().setProperty("emap", "db_url",
				"jdbc:h2:mem:emaptest;MODE=DB2;NON_KEYWORDS=USER,VALUE;DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS EMAP");
		DBConnectionPool.disconnectAllPools();
		ApplicationProperty.instance = null;
	}

	/** StartStopServlet.destroy cancels the listener: its timer must stop polling NotProcessed. */
	@Test
	public void cancelStopsTheTimer() throws Exception {
		// The NotProcessed folder exists under the root before the listener is built.
		folder.newFolder("NotProcessed");
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.FILEROOTPATH, folder.getRoot().getPath());
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.AUTOMATICPROCESNOTPROCESSEDFOLDER, "true");
		NotProcessedFolderListener listener = new NotProcessedFolderListener();
		// The field is read before cancel so the same Timer object can be tested afterwards.
		Timer timer = listener.timer;

		listener.cancel();

		try {
			// Timer.schedule throws IllegalStateException once the timer has been cancelled;
			// reaching fail means it was still running.
			timer.schedule(new TimerTask() {
				public void run() {
				}
			}, 0);
			fail("the timer still runs");
		} catch (IllegalStateException cancelled) {
			// Timer already cancelled
		}
	}
}
