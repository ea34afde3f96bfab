package nl.quarara.emap.adapters;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import nl.quarara.emap.adapters.ScreensTest.Browser;
import nl.quarara.emap.adapters.ScreensTest.SignedOnLogin;
import nl.quarara.emap.boadapters.UserBO;
import nl.quarara.emap.db.EMapDBManager;
import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.sql.DBConnectionPool;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The framework's screens the menu names (SharedMenuBar): active users, log files and About. */
public class FrameworkScreensTest
{
	@Rule
	public TemporaryFolder logs = new TemporaryFolder();

	@Before
	public void freshDatabase() throws Exception
	{
		DBConfigProperties.getInstance().setProperty("emap", "db_url", "jdbc:h2:mem:frameworkscreens"
			+ ";MODE=DB2;NON_KEYWORDS=USER,VALUE;DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS EMAP");
		DBConfigProperties.getInstance().setProperty("emap", "db_manager", EMapDBManager.class.getName());
		DBConnectionPool.disconnectAllPools();
	}

	@After
	public void close()
	{
		DBConnectionPool.disconnectAllPools();
		System.clearProperty("emap.logdir");
	}

	@Test
	public void menuOpensActiveUsersLogFilesAndAbout() throws Exception
	{
		System.setProperty("emap.logdir", logs.getRoot().getPath());
		Files.write(new File(logs.getRoot(), "SystemOut.log").toPath(), "gestart\n".getBytes());
		assertNull(UserBO.create("ADMIN", "Beheerder", "", true, false, "GRP1")[1]);
		Browser browser = new Browser(SignedOnLogin.class);
		browser.open();
		browser.press("Button.Login", new String[][] {{"user", "ADMIN"}, {"password", "secret"}});

		String page = browser.press("MenuItem.ActiveUsers", null);
		assertTrue(page, page.contains("screen_name\">MenuItem.ActiveUsers<") && page.contains(">ADMIN<"));

		page = browser.press("Title.LogFiles", null);
		assertTrue(page, page.contains("screen_name\">Title.LogFiles<") && page.contains(">SystemOut.log<"));

		page = browser.press("about", null);
		assertTrue(page, page.contains("screen_name\">about<") && page.contains("<span class=\"value\">2025.01.001</span>"));
	}
}
