/*
 * Checks that DirectoryCleaner.clean deletes files older than the clearing period from the
 * Processed and Errors folders under the file root. Newer files and the NotProcessed folder must
 * be left alone. File ages are set by back-dating each file's modification time.
 */
package nl.quarara.emap.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.sql.DBConnectionPool;

public class DirectoryCleanerTest {

	/**
	 * Milliseconds in a day, 86,400,000. It is a long because daysOld * DAY for 30 days is
	 * 2,592,000,000, which would overflow an int.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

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

	@Test
	public void removesTheFilesOlderThanTheClearingPeriod() throws Exception {
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.FILEROOTPATH, folder.getRoot().getPath());
		// With a period of 7 days, the 10-day-old file must go and the 2-day-old file must stay.
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.CLEARINGPERIOD, "7");
		File oldProcessed = file("Processed", "orders1.csv", 10);
		File recentProcessed = file("Processed", "orders2.csv", 2);
		File oldError = file("Errors", "orders3.csv", 30);
		// This file is 30 days old and still expected to remain, so NotProcessed is not cleaned.
		File oldUnprocessed = file("NotProcessed", "orders4.csv", 30);

		DirectoryCleaner.clean();

		assertFalse(oldProcessed.exists());
		assertTrue(recentProcessed.exists());
		assertFalse(oldError.exists());
		assertTrue(oldUnprocessed.exists());
	}

	/**
	 * Creates the folder when needed and an empty file in it, and sets its modification time
	 * daysOld days back from now; the file object is returned for the existence checks.
	 */
	private File file(String folderName, String name, int daysOld) throws Exception {
		File dir = new File(folder.getRoot(), folderName);
		dir.mkdirs();
		File file = new File(dir, name);
		file.createNewFile();
		file.setLastModified(System.currentTimeMillis() - daysOld * DAY);
		return file;
	}
}
