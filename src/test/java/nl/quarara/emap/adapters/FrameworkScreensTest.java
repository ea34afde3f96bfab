/*
 * Signs on as ADMIN on a fresh H2 database and opens the About screen from the menu. The page must
 * show the screen name and the version value.
 */
package nl.quarara.emap.adapters;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import nl.quarara.emap.adapters.ScreensTest.Browser;
import nl.quarara.emap.adapters.ScreensTest.SignedOnLogin;
import nl.quarara.emap.boadapters.UserBO;
import nl.quarara.emap.db.EMapDBManager;
import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.sql.DBConnectionPool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The About screen the menu names (SharedMenuBar); active users and log files are the framework stand-in's. */
public class FrameworkScreensTest
{
	/**
	 * The database name is fixed, and both the database manager and the new URL take effect once
	 * the pools are dropped.
	 */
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
	}

	@Test
	public void menuOpensAbout() throws Exception
	{
		// The create result's second element must be null before signing on.
		assertNull(UserBO.create("ADMIN", "Beheerder", "", true, false, "GRP1")[1]);
		Browser browser = new Browser(SignedOnLogin.class);
		browser.open();
		browser.press("Button.Login", new String[][] {{"user", "ADMIN"}, {"password", "secret"}});

		// The About page must carry the screen name "about" and version 2025.01.001 in its value
		// span.
		String page = browser.press("about", null);
		assertTrue(page, page.contains("screen_name\">about<") && page.contains("<span class=\"value\">2025.01.001</span>"));
	}
}
