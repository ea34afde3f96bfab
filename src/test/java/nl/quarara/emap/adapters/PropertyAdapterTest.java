package nl.quarara.emap.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Properties;

import nl.quarara.emap.boadapters.UserBO;
import nl.quarara.emap.db.EMapDBManager;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.emap.properties.EmailProperty;
import nl.quarara.emap.properties.JeeLogProperty;
import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.sql.DBConnectionPool;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sun.reflect.ReflectionFactory;

/**
 * The settings screen (PropertyAdapter) through the front controller, behind login (ScreensTest.SignedOnLogin),
 * on a fresh in-memory eMap database.
 */
public class PropertyAdapterTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The settings singletons are read from this database; jeeLog.properties is found only in a deployed war
	 * (under WEB-INF), so its settings are given as the war's empty file leaves them.
	 */
	@Before
	public void freshDatabase() throws Exception
	{
		DBConfigProperties.getInstance().setProperty("emap", "db_url", "jdbc:h2:mem:settings"
			+ ";MODE=DB2;NON_KEYWORDS=USER,VALUE;DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS EMAP");
		DBConfigProperties.getInstance().setProperty("emap", "db_manager", EMapDBManager.class.getName());
		DBConnectionPool.disconnectAllPools();
		ApplicationProperty.instance = null;
		EmailProperty.instance = null;
		// Builds the singleton without running any JeeLogProperty constructor, using Object's
		// no-argument constructor as for deserialization.
		JeeLogProperty.instance = (JeeLogProperty) ReflectionFactory.getReflectionFactory()
			.newConstructorForSerialization(JeeLogProperty.class, Object.class.getDeclaredConstructor()).newInstance();
		// No settings at all, as the empty file in the war leaves them.
		JeeLogProperty.instance.properties = new Properties();
	}

	@After
	public void close()
	{
		ApplicationProperty.instance = null;
		EmailProperty.instance = null;
		JeeLogProperty.instance = null;
		DBConnectionPool.disconnectAllPools();
	}

	/**
	 * Saving a new file root creates the working folders under it; the settings are stored only once every
	 * check has passed, and the central library cannot be checked without the AS/400.
	 */
	@Test
	public void saveCreatesTheWorkingFoldersAndStoresNothingUnchecked() throws Exception
	{
		assertNull(UserBO.create("ADMIN", "Beheerder", "", true, false, "GRP1")[1]);
		ScreensTest.Browser browser = new ScreensTest.Browser(ScreensTest.SignedOnLogin.class);
		browser.open();
		browser.press("Button.Login", new String[][] {{"user", "ADMIN"}, {"password", "secret"}});
		String page = browser.press("MenuItem.edit-property", null);
		assertTrue(page, page.contains("Title.Properties"));

		File root = new File(folder.getRoot(), "emapping");
		// Only the file root changes; every other field is posted as the page shows it.
		browser.press("Button.Save", new String[][] {{"FileRootPath", root.getPath()}});
		// All eight working folders exist after this save, though no settings were stored.
		for (String name : new String[] {"Definitions", "Processed", "NotProcessed", "Errors", "Monitoring", "Export",
			"PreProcessing", "Archive"})
		{	assertTrue(name, new File(root, name).isDirectory());
		}

		page = browser.press("Button.Save", null);
		// The CentralLibrary input is marked invalid, because its check needs the AS/400.
		assertTrue(page, page.matches("(?s).*CentralLibrary \\*</label><input [^>]*class=\"invalid\".*"));
		// Reloaded from the database: an empty file root shows that neither save stored anything.
		ApplicationProperty.instance = null;
		assertEquals("", ApplicationProperty.getInstance().getFileRootPath());
	}
}
