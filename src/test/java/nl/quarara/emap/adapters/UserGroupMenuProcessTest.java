/*
 * Drives the user groups screen the way a browser would. Each test seeds a group and an
 * administrator directly through the business objects, signs on through ScreensTest's browser,
 * presses menu items and buttons, and checks the text of the returned page. Each test gets its own
 * database URL, so no rows carry over between tests. The pool is dropped before and after each
 * test, so the next connection opens against the URL currently set.
 */
package nl.quarara.emap.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import nl.quarara.emap.boadapters.MenuOptionBO;
import nl.quarara.emap.boadapters.UserBO;
import nl.quarara.emap.boadapters.UserGroupBO;
import nl.quarara.emap.db.ActionDataDataBean;
import nl.quarara.emap.db.ActionDataManagerFactory;
import nl.quarara.emap.db.EMapDBManager;
import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.sql.DBConnectionPool;

/**
 * The user groups screen, opened from the menu (UserGroupMenuProcess) through the front controller by a
 * signed-on administrator (see ScreensTest), on a fresh in-memory eMap database.
 */
public class UserGroupMenuProcessTest
{
	/**
	 * Counts the databases handed out so far. Each test's URL takes the next number, which makes
	 * usergroups1, usergroups2 and so on separate in-memory databases, each kept alive by
	 * DB_CLOSE_DELAY=-1.
	 */
	private static int databases;

	@Before
	public void database() throws Exception
	{
		DBConfigProperties.getInstance().setProperty("emap", "db_url",
			"jdbc:h2:mem:usergroups" + (++databases) + ";MODE=DB2;NON_KEYWORDS=USER,VALUE;DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS EMAP");
		// the settings name the database manager by its class name only; naming the class here brings it along
		DBConfigProperties.getInstance().setProperty("emap", "db_manager", EMapDBManager.class.getName());
		// Drops pooled connections so the next database call connects with the URL just set, not
		// with one from an earlier test.
		DBConnectionPool.disconnectAllPools();
	}

	@After
	public void close()
	{
		DBConnectionPool.disconnectAllPools();
	}

	@Test
	public void createsAUserGroupAndGivesItAMappingDefinition() throws Exception
	{
		// A null in element 1 of the returned array is the mark of a successful create. The
		// administrator below belongs to GRP1, so the group has to exist first.
		assertNull(UserGroupBO.create("GRP1", "Groep 1")[1]);
		assertNull(UserBO.create("ADMIN", "Beheerder", "", true, false, "GRP1")[1]);
		ActionDataDataBean bean = new ActionDataDataBean();
		bean.setId(7);
		bean.setProcessType("send");
		bean.setApplication("FIS2000");
		bean.setKind("costCentreFIS");
		bean.setExtension("csv");
		bean.setDescription("Kostenplaatsen");
		// Stores mapping definition 7. Its description, Kostenplaatsen, is what the edit screen of
		// a newly created group is expected to offer.
		ActionDataManagerFactory.getInstance().create(bean);
		ScreensTest.Browser browser = new ScreensTest.Browser(ScreensTest.SignedOnLogin.class);
		browser.open();
		browser.press("Button.Login", new String[][] {{"user", "ADMIN"}, {"password", "secret"}});

		String page = browser.press("MenuItem.UserGroups", null);
		assertTrue(page, page.contains("Title.UserGroups"));
		browser.press("Button.Create", null);
		// The id is typed in lower case as grp2, yet the list shows GRP2 and the options are read
		// for GRP2, so the id is expected to come back upper-cased once saved.
		page = browser.press("Button.OK", new String[][] {{"Label.Id", "grp2"}, {"Label.Description", "Groep 2"}});
		assertTrue(page, page.contains("Title.EditUserGroup") && page.contains(">Kostenplaatsen<"));
		browser.press("Button.AddAll", null);
		page = browser.press("Button.OK", null);

		assertTrue(page, page.contains("Title.UserGroups") && page.contains(">GRP2<"));
		// AddAll gives the group every definition on offer. Only definition 7 is stored, so the
		// option list holds just "7".
		assertEquals(Arrays.asList("7"), MenuOptionBO.getOptions("GRP2"));
	}

	@Test
	public void exitLeavesTheUserGroupsScreen() throws Exception
	{
		assertNull(UserGroupBO.create("GRP1", "Groep 1")[1]);
		assertNull(UserBO.create("ADMIN", "Beheerder", "", true, false, "GRP1")[1]);
		ScreensTest.Browser browser = new ScreensTest.Browser(ScreensTest.SignedOnLogin.class);
		browser.open();
		browser.press("Button.Login", new String[][] {{"user", "ADMIN"}, {"password", "secret"}});
		browser.press("MenuItem.UserGroups", null);

		String page = browser.press("Button.Exit", null);
		// After Exit the menu is shown again: its UserGroups item is present and the screen's
		// title is gone.
		assertTrue(page, page.contains("MenuItem.UserGroups") && !page.contains("Title.UserGroups"));
	}
}
