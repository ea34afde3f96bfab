/*
 * Signs on as ADMIN and browses the Files screen under a temporary file root that holds a
 * Processed folder with one CSV file. It then renames that file and checks the result both on
 * screen and on disk.
 */
package nl.quarara.emap.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import nl.quarara.emap.adapters.ScreensTest.Browser;
import nl.quarara.emap.adapters.ScreensTest.SignedOnLogin;
import nl.quarara.emap.boadapters.UserBO;
import nl.quarara.emap.db.EMapDBManager;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.sql.DBConnectionPool;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The files screen (FileAdapter) through the front controller: the working folders under the file root. */
public class FilesScreenTest
{
	/**
	 * The file root; its folders are made per test and removed afterwards.
	 */
	@Rule
	public TemporaryFolder root = new TemporaryFolder();

	@Before
	public void freshDatabase() throws Exception
	{
		// A fixed database name is enough for the single test here; dropping the pools makes the
		// next query use it.
		DBConfigProperties.getInstance().setProperty("emap", "db_url", "jdbc:h2:mem:filesscreen"
			+ ";MODE=DB2;NON_KEYWORDS=USER,VALUE;DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS EMAP");
		DBConfigProperties.getInstance().setProperty("emap", "db_manager", EMapDBManager.class.getName());
		DBConnectionPool.disconnectAllPools();
		// Clearing the shared instance makes the next getInstance start afresh instead of keeping
		// another test's file root.
		ApplicationProperty.instance = null;
	}

	@After
	public void close()
	{
		DBConnectionPool.disconnectAllPools();
		ApplicationProperty.instance = null;
	}

	@Test
	public void browsesTheWorkingFoldersAndRenamesAFile() throws Exception
	{
		// FIS is switched on next to the file root; Monitoring and Definitions are created so that
		// their absence from the list is a real check.
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.FILEROOTPATH, root.getRoot().getPath());
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.FIS_ACTIVE, "true");
		root.newFolder("Monitoring");
		root.newFolder("Definitions");
		File processed = root.newFolder("Processed");
		Files.write(new File(processed, "kostenplaatsen.csv").toPath(), "12;4711\n".getBytes());
		assertNull(UserBO.create("ADMIN", "Beheerder", "", true, false, "GRP1")[1]);
		Browser browser = new Browser(SignedOnLogin.class);
		browser.open();
		browser.press("Button.Login", new String[][] {{"user", "ADMIN"}, {"password", "secret"}});

		// the top level lists the working folders by their Dutch names, without Monitoring and Definitions
		String page = browser.press("MenuItem.Title.Files", null);
		assertTrue(page, page.contains(">Verwerkt<"));
		assertFalse(page, page.contains(">Monitoring<") || page.contains(">Definitions<"));

		// Opening Verwerkt lists the file written into Processed, so that folder's Dutch name is
		// Verwerkt.
		page = browser.pressInRow("Verwerkt", "Button.Open");
		assertTrue(page, page.contains(">kostenplaatsen.csv<"));

		// a new name without extension keeps the old file's .csv
		browser.pressInRow("kostenplaatsen.csv", "Button.Rename");
		page = browser.press("rename", new String[][] {{"new_value", "kostenplaatsen-2024"}});
		assertTrue(page, page.contains(">kostenplaatsen-2024.csv<"));
		// The rename moves the file itself: the old name is gone and the content is unchanged.
		assertFalse(new File(processed, "kostenplaatsen.csv").exists());
		assertEquals("12;4711\n", new String(Files.readAllBytes(new File(processed, "kostenplaatsen-2024.csv").toPath())));
	}
}
