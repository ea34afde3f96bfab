package nl.quarara.emap.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import nl.quarara.emap.AppDBConfigProperties;
import nl.quarara.emap.EMappingDBConfigProperties;
import nl.quarara.emap.adapters.ScreensTest.Browser;
import nl.quarara.emap.adapters.ScreensTest.SignedOnLogin;
import nl.quarara.emap.boadapters.UserBO;
import nl.quarara.emap.db.EMapDBManager;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.esp.dataobject.BinaryObject;
import nl.quarara.esp.dataobject.HTMLDataObject;
import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.sql.DBConnectionPool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The database settings: asked for at the first start (Login.initShowProperties/save) while the settings still
 * hold a placeholder, and the settings screen DBConfigAdapter (show, save, download).
 */
public class DatabaseSettingsScreensTest
{
	/**
	 * Each test gets its own in-memory database name, as in ActionDefinitionAdapterTest.
	 */
	private static int databases;

	private File classes;

	private boolean madeClasses;

	@Before
	public void freshDatabase() throws Exception
	{
		settings("localhost");
		DBConfigProperties.getInstance().setProperty("emap", "db_manager", EMapDBManager.class.getName());
		// Cleared so that the properties are read again from this test's database.
		ApplicationProperty.instance = null;
		// the web application's classes folder, which the container has (the settings files are copied there)
		classes = new File(System.getProperty("java.io.tmpdir"), "WEB-INF/classes");
		// Remembered so close() removes the folders only when this test made them.
		madeClasses = classes.mkdirs();
	}

	@After
	public void close()
	{
		DBConnectionPool.disconnectAllPools();
		ApplicationProperty.instance = null;
		if (madeClasses)
		{	classes.delete();
			// The WEB-INF folder made along with classes.
			classes.getParentFile().delete();
		}
	}

	/** A fresh in-memory eMap database; the AS/400 system is named in the URL as the settings file does. */
	private static void settings(String system) throws Exception
	{
		// IGNORE_UNKNOWN_SETTINGS lets H2 accept AS400_SYSTEM, which carries the system name in
		// the URL as the settings file does.
		DBConfigProperties.getInstance().setProperty("emap", "db_url", "jdbc:h2:mem:dbsettings" + (++databases)
			+ ";MODE=DB2;NON_KEYWORDS=USER,VALUE;IGNORE_UNKNOWN_SETTINGS=TRUE;AS400_SYSTEM=as400:" + system
			+ ";DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS EMAP");
		DBConnectionPool.disconnectAllPools();
	}

	@Test
	public void firstStartAsksForTheSettingsThenShowsTheLogin() throws Exception
	{
		// The placeholder makes the first start show the settings screen, with the value
		// HTML-escaped.
		settings("<SYSTEEM>");
		Browser browser = new Browser(Login.class);
		String page = browser.open();
		assertTrue(page, page.contains("Title.DBConfig"));
		assertTrue(page, page.contains("value=\"&lt;SYSTEEM&gt;\""));
		assertFalse(page, page.contains("login_to_emapping"));

		page = browser.press("Button.OK", new String[][] {{"Label.System", "localhost"}, {"login", "emap"}, {"Label.Library", "EMAP"}});
		assertTrue(page, page.contains("login_to_emapping"));
		assertEquals("localhost", EMappingDBConfigProperties.getSystem());
		assertEquals("EMAP", AppDBConfigProperties.getUser());
		assertEquals("emap", AppDBConfigProperties.getPassword());
		assertEquals("EMAP", AppDBConfigProperties.getSchema());
	}

	@Test
	public void settingsScreenChecksTheSignOnBeforeSavingAndDownloadsTheFile() throws Exception
	{
		assertNull(UserBO.create("ADMIN", "Beheerder", "", true, false, "GRP1")[1]);
		Browser browser = new Browser(SignedOnLogin.class);
		browser.open();
		browser.press("Button.Login", new String[][] {{"user", "ADMIN"}, {"password", "secret"}});

		// the files screen sends to the settings screen while the settings hold a placeholder
		String url = AppDBConfigProperties.getURL();
		// The placeholder stands only for this menu press, so the rest of the test sees localhost
		// again.
		AppDBConfigProperties.setURL(url.replace("as400:localhost", "as400:<SYSTEEM>"));
		String page = browser.press("MenuItem.Title.Files", null);
		AppDBConfigProperties.setURL(url);
		assertTrue(page, page.contains("Title.DBConfig"));
		assertTrue(page, page.contains(">Button.Download</button>"));

		// the settings are kept only when they sign on to the AS/400, which is not reachable here
		page = browser.press("Button.OK", null);
		// Nothing listens on localhost, so the sign-on fails and the settings are not saved.
		assertTrue(page, page.contains("class=\"message info\">verbinding_maken_met_AS400_niet_gelukt: Connection refused<"));
		assertFalse(page, page.contains("config_is_saved"));

		BinaryObject download = (BinaryObject) new DBConfigAdapter(new HTMLDataObject()).download(new HTMLDataObject());
		assertEquals("jsql_config.properties", download.getFileName());
		assertEquals("text/plain", download.getContentType());
		String file = new String(download.getBytes());
		assertTrue(file, file.contains("emap_db_url=") && file.contains("emap_db_schema=EMAP"));
	}
}
