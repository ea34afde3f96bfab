/*
 * Each test runs on its own numbered H2 database: freshDatabase saves the configured eMap URL and
 * manager, points them at emaptestN and drops all pools, and close drops them again and puts the
 * saved settings back. The store-and-change tests write through managers or BO adapters and call
 * reopen before reading, so checks see what reached the tables. The version tests first lay down a
 * JSQLOID table by plain JDBC through execute; the first ORM access then converts, sets up or
 * refuses that database. BO calls answer with an Object array: index 0 the object, index 1 null on
 * success or a message key such as key_not_found.
 */
package nl.quarara.emap.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import nl.quarara.emap.boadapters.TranslateDefinitionBO;
import nl.quarara.emap.boadapters.UserBO;
import nl.quarara.emap.db.impl.MenuOptionManager_Impl;
import nl.quarara.emap.helpers.UserHelper;
import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.DBTransaction;
import nl.quarara.jsql.FreeQuery;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.sql.DBConnectionPool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The eMap database on a fresh in-memory H2 database (DB2 mode) that EMapDBManager sets up: the program's
 * managers and business object adapters store, find, change and delete their objects, and the data version
 * decides whether an existing database is converted or refused.
 */
public class EMapDatabaseTest
{
	/**
	 * Static because JUnit makes a new test instance for each test method; the count keeps growing
	 * across them.
	 */
	private static int databases;

	/**
	 * URL of this test's database, used by connect for plain JDBC.
	 */
	private String url;

	/**
	 * Setting in force before the test, put back by close.
	 */
	private String configuredUrl;

	private String configuredManager;

	/** Points the ORM (settings emap_db_url, emap_db_manager) at a new, empty database. */
	@Before
	public void freshDatabase() throws Exception
	{
		configuredUrl = DBConfigProperties.getInstance().getURL("emap");
		configuredManager = DBConfigProperties.getInstance().getDBManager("emap");
		// DB_CLOSE_DELAY=-1 keeps the in-memory database while no connection is open, which reopen
		// relies on; NON_KEYWORDS lets USER and VALUE be used as names; INIT makes the EMAP schema
		// on each connect. Example: the third test run gets jdbc:h2:mem:emaptest3.
		url = "jdbc:h2:mem:emaptest" + (++databases) + ";MODE=DB2;NON_KEYWORDS=USER,VALUE;DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS EMAP";
		DBConfigProperties.getInstance().setProperty("emap", "db_url", url);
		DBConfigProperties.getInstance().setProperty("emap", "db_manager", EMapDBManager.class.getName());
		// Pools opened for the old URL are dropped so the next access connects to the new
		// database.
		DBConnectionPool.disconnectAllPools();
	}

	@After
	public void close() throws Exception
	{
		// Drops this test's pools before the settings go back, so no pooled connection to the test
		// database is left.
		DBConnectionPool.disconnectAllPools();
		DBConfigProperties.getInstance().setProperty("emap", "db_url", configuredUrl);
		DBConfigProperties.getInstance().setProperty("emap", "db_manager", configuredManager);
	}

	/** Forgets the objects in use, so the next reads come from the database. */
	private void reopen()
	{
		DBConnectionPool.disconnectAllPools();
	}

	@Test
	public void usersActionsAndTranslationsAreStoredChangedAndDeleted() throws Exception
	{
		// user
		Object[] created = UserBO.create("JAN", "Jan", "jan@example.org", false, true, "GRP1");
		// The message in index 1 also serves as the assertion text, so a failed create shows why.
		assertNull((String) created[1], created[1]);
		reopen();
		User user = (User) UserBO.get("JAN")[0];
		assertEquals("Jan", user.getDescription());
		assertEquals("jan@example.org", user.getEmail());
		// The group GRP1 given at create is read back through UserHelper rather than the bean.
		assertEquals("GRP1", UserHelper.getUserGroupId("JAN"));
		assertFalse(UserHelper.isAdministrator("JAN"));
		// The fourth argument turns the administrator flag on; null means update gave no message.
		assertNull(UserBO.update(user, "Jan Jansen", "jan@example.org", true, true, "GRP2"));
		reopen();
		assertTrue(UserHelper.isAdministrator("JAN"));
		assertEquals("Jan Jansen", UserManagerFactory.getInstance().findByPrimaryKey("JAN").getDescription());
		// An unknown key gives the message key_not_found in index 1 rather than an exception.
		assertEquals("key_not_found", UserBO.get("PIET")[1]);
		assertNull(UserBO.delete(UserManagerFactory.getInstance().findByPrimaryKey("JAN")));
		reopen();
		assertEquals("key_not_found", UserBO.get("JAN")[1]);

		// action definition with its mapping lines
		Object[][] max = QueryFactory.createFreeQuery(ActionData.class, "SELECT MAX( id ) FROM ActionData ").getResultArray();
		// On the empty table MAX(id) gives one row holding SQL NULL.
		assertNull(max[0][0]);
		ActionDataDataBean actionBean = new ActionDataDataBean();
		actionBean.setId(1);
		actionBean.setDescription("Relaties");
		actionBean.setApplication("FMS");
		ActionDataManagerFactory.getInstance().create(actionBean);
		for (int i = 1; i <= 3; i++)
		{
			MappingDataBean line = new MappingDataBean();
			line.setActionId(1);
			line.setFieldId(i);
			line.setColumnHead("Kolom" + i);
			// Field 2 gets type N and fields 1 and 3 type B, and only field 3 refers to 1; the
			// query below keeps the lines that are not N.
			line.setFieldType(i == 2 ? "N" : "B");
			line.setFieldReferenceID(i == 3 ? 1 : 0);
			MappingManagerFactory.getInstance().create(line);
		}
		reopen();
		ActionData action = ActionDataManagerFactory.getInstance().findByPrimaryKey(1);
		assertEquals("Relaties", action.getDescription());
		// getWijzigbaar is true for an action created without setting it.
		assertTrue(action.getWijzigbaar());
		List<String> heads = new ArrayList<String>();
		// Condition first, then ordering: by mappingId, levelId and fieldId, Kolom1 comes before
		// Kolom3.
		for (Iterator it = action.getMappingsCollection(QueryFactory.create("fieldType <> 'N'", "mappingId, levelId, fieldId")).iterator(); it.hasNext();)
			heads.add(((Mapping) it.next()).getColumnHead());
		assertEquals("[Kolom1, Kolom3]", heads.toString());
		Mapping third = (Mapping) new ArrayList(action.getMappingsCollection(QueryFactory.create("fieldId = 3"))).get(0);
		assertEquals(1, third.getFieldReferenceID());
		// These changes are made on loaded objects with no save call; the reads after reopen show
		// they were stored.
		third.setField("Relatienummer");
		third.setWrapField("true");
		action.setDescription("Relaties FMS");
		reopen();
		MappingPK pk = new MappingPK();
		pk.setActionId(1);
		pk.setFieldId(3);
		Mapping changed = MappingManagerFactory.getInstance().findByPrimaryKey(pk);
		assertEquals("Relatienummer", changed.getField());
		assertEquals("true", changed.getWrapField());
		assertEquals("Relaties FMS", ActionDataManagerFactory.getInstance().findByPrimaryKey(1).getDescription());
		// MAX(id) now comes back as some Number and is compared as a long.
		assertEquals(1L, ((Number) QueryFactory.createFreeQuery(ActionData.class, "SELECT MAX( id ) FROM ActionData ").getResultArray()[0][0]).longValue());
		// Deleting the action removes its three mapping lines as well, as the count on actionId 1
		// shows.
		ActionDataManagerFactory.getInstance().findByPrimaryKey(1).delete();
		reopen();
		assertEquals(0, ActionDataManagerFactory.getInstance().getCollection(null).size());
		assertEquals(0, MappingManagerFactory.getInstance().getCollection(QueryFactory.create("actionId = 1")).size());

		// translation table with its lines, saved in one transaction as the translation screen does
		TranslateDefinition definition = (TranslateDefinition) TranslateDefinitionBO.create(Long.valueOf(7), "Landen")[0];
		// The two lines are added while this transaction is open and stored together by commit.
		DBTransaction transaction = DBPersistenceManager.getNewTransaction();
		transaction.begin();
		String[][] lines = {{"NL", "Nederland"}, {"BE", "Belgie"}};
		for (int i = 0; i < lines.length; i++)
		{
			TranslateDefinitionLineDataBean line = new TranslateDefinitionLineDataBean();
			line.setSequence(i);
			line.setFrom(lines[i][0]);
			line.setTo(lines[i][1]);
			line.setType(TranslateDefinitionLine.TYPE_EQUALS);
			line.setTranslateDefinitionId(7);
			TranslateDefinitionLineManagerFactory.getInstance().add(line);
		}
		transaction.commit();
		reopen();
		definition = (TranslateDefinition) TranslateDefinitionBO.get(Long.valueOf(7))[0];
		// Empty condition ordered by sequence, so index 1 is the BE line.
		Collection stored = definition.getTranslateDefinitionLinesCollection(QueryFactory.create("", "sequence"));
		assertEquals(2, stored.size());
		assertEquals("Belgie", ((TranslateDefinitionLine) new ArrayList(stored).get(1)).getTo());
		assertNull(TranslateDefinitionBO.update(definition, "Landcodes"));
		reopen();
		definition = TranslateDefinitionManagerFactory.getInstance().findByPrimaryKey(7);
		assertEquals("Landcodes", definition.getDescription());
		// Deleting the definition removes its lines too; they are counted with SQL because no
		// definition is left to ask.
		assertNull(TranslateDefinitionBO.delete(definition));
		reopen();
		assertEquals("key_not_found", TranslateDefinitionBO.get(Long.valueOf(7))[1]);
		FreeQuery remaining = QueryFactory.createFreeQuery(TranslateDefinitionLine.class, "SELECT COUNT(*) FROM TranslateDefinitionLine WHERE translateDefinitionId = 7");
		assertEquals(0, ((Number) remaining.getResultArray()[0][0]).intValue());
	}

	@Test
	public void aFailingTransactionLeavesNothingBehind() throws Exception
	{
		// A create inside a rolled-back transaction leaves no row, as the lookup after reopen
		// shows.
		DBTransaction transaction = DBPersistenceManager.getNewTransaction();
		transaction.begin();
		TranslateDefinitionDataBean bean = new TranslateDefinitionDataBean();
		bean.setId(1);
		bean.setDescription("Eerste");
		TranslateDefinitionManagerFactory.getInstance().create(bean);
		transaction.rollback();
		reopen();
		assertEquals("key_not_found", TranslateDefinitionBO.get(Long.valueOf(1))[1]);

		assertNull(TranslateDefinitionBO.create(Long.valueOf(1), "Eerste")[1]);
		// Creating key 1 again answers with a message in index 1 instead of throwing, and leaves
		// no transaction open.
		Object[] again = TranslateDefinitionBO.create(Long.valueOf(1), "Dubbel");
		assertTrue(again[1] != null);
		assertNull(DBPersistenceManager.getCurrentTransaction());
	}

	@Test
	public void keysWhoseDigitsRunTogetherEachFindTheirOwnObject() throws Exception
	{
		// action 1 with 23 and action 12 with 3 both read "123" when the key parts are run together
		ActionDataManagerFactory.getInstance().create(1);
		ActionDataManagerFactory.getInstance().create(12);
		Mapping mapping1 = MappingManagerFactory.getInstance().create(1, 23, 0, 0);
		Mapping mapping12 = MappingManagerFactory.getInstance().create(12, 3, 0, 0);
		MappingPK mappingPK = new MappingPK();
		mappingPK.setActionId(1);
		mappingPK.setMappingId(23);
		// assertSame requires the very object create returned, so finding the object of the other
		// action fails even if it looks alike.
		assertSame(mapping1, MappingManagerFactory.getInstance().findByPrimaryKey(mappingPK));
		mappingPK.setActionId(12);
		mappingPK.setMappingId(3);
		assertSame(mapping12, MappingManagerFactory.getInstance().findByPrimaryKey(mappingPK));

		Condition condition1 = ConditionManagerFactory.getInstance().create(1, 23, 0, 0, 0);
		Condition condition12 = ConditionManagerFactory.getInstance().create(12, 3, 0, 0, 0);
		ConditionPK conditionPK = new ConditionPK();
		conditionPK.setActionId(1);
		conditionPK.setMappingId(23);
		assertSame(condition1, ConditionManagerFactory.getInstance().findByPrimaryKey(conditionPK));
		conditionPK.setActionId(12);
		conditionPK.setMappingId(3);
		assertSame(condition12, ConditionManagerFactory.getInstance().findByPrimaryKey(conditionPK));

		Filter filter1 = FilterManagerFactory.getInstance().create(1, 23);
		Filter filter12 = FilterManagerFactory.getInstance().create(12, 3);
		FilterPK filterPK = new FilterPK();
		filterPK.setActionId(1);
		filterPK.setSequence(23);
		assertSame(filter1, FilterManagerFactory.getInstance().findByPrimaryKey(filterPK));
		filterPK.setActionId(12);
		filterPK.setSequence(3);
		assertSame(filter12, FilterManagerFactory.getInstance().findByPrimaryKey(filterPK));

		SelectionData selection1 = SelectionDataManagerFactory.getInstance().create(1, 23);
		SelectionData selection12 = SelectionDataManagerFactory.getInstance().create(12, 3);
		SelectionDataPK selectionPK = new SelectionDataPK();
		selectionPK.setActionId(1);
		selectionPK.setSequence(23);
		assertSame(selection1, SelectionDataManagerFactory.getInstance().findByPrimaryKey(selectionPK));
		selectionPK.setActionId(12);
		selectionPK.setSequence(3);
		assertSame(selection12, SelectionDataManagerFactory.getInstance().findByPrimaryKey(selectionPK));

		TranslateDefinitionManagerFactory.getInstance().create(1);
		TranslateDefinitionManagerFactory.getInstance().create(12);
		TranslateDefinitionLine line1 = TranslateDefinitionLineManagerFactory.getInstance().create(1, 23);
		TranslateDefinitionLine line12 = TranslateDefinitionLineManagerFactory.getInstance().create(12, 3);
		TranslateDefinitionLinePK linePK = new TranslateDefinitionLinePK();
		linePK.setTranslateDefinitionId(1);
		linePK.setSequence(23);
		assertSame(line1, TranslateDefinitionLineManagerFactory.getInstance().findByPrimaryKey(linePK));
		linePK.setTranslateDefinitionId(12);
		linePK.setSequence(3);
		assertSame(line12, TranslateDefinitionLineManagerFactory.getInstance().findByPrimaryKey(linePK));

		// LevelBreak and Structure keys have a third part, F and T, kept equal for both objects so
		// only the run-together numbers differ.
		LevelBreak break1 = LevelBreakManagerFactory.getInstance().create(1, 23, 0, 0, "F");
		LevelBreak break12 = LevelBreakManagerFactory.getInstance().create(12, 3, 0, 0, "F");
		LevelBreakPK breakPK = new LevelBreakPK();
		breakPK.setActionId(1);
		breakPK.setMappingId(23);
		breakPK.setField("F");
		assertSame(break1, LevelBreakManagerFactory.getInstance().findByPrimaryKey(breakPK));
		breakPK.setActionId(12);
		breakPK.setMappingId(3);
		assertSame(break12, LevelBreakManagerFactory.getInstance().findByPrimaryKey(breakPK));

		Structure structure1 = StructureManagerFactory.getInstance().create(1, 23, "T");
		Structure structure12 = StructureManagerFactory.getInstance().create(12, 3, "T");
		StructurePK structurePK = new StructurePK();
		structurePK.setActionId(1);
		structurePK.setSequence(23);
		structurePK.setType("T");
		assertSame(structure1, StructureManagerFactory.getInstance().findByPrimaryKey(structurePK));
		structurePK.setActionId(12);
		structurePK.setSequence(3);
		assertSame(structure12, StructureManagerFactory.getInstance().findByPrimaryKey(structurePK));

		// group G1 with option 23 and group G12 with option 3 both read "G123"
		MenuOptionManager_Impl menuOptions = (MenuOptionManager_Impl) MenuOptionManagerFactory.getInstance();
		// The manager is cast to the implementation class, whose create(String, int) and
		// getResultSet are used here.
		MenuOption option1 = menuOptions.create("G1", 23);
		MenuOption option12 = menuOptions.create("G12", 3);
		MenuOptionPK optionPK = new MenuOptionPK();
		optionPK.setUserGroupID("G1");
		optionPK.setMenuoption(23);
		assertSame(option1, menuOptions.findByPrimaryKey(optionPK));
		optionPK.setUserGroupID("G12");
		optionPK.setMenuoption(3);
		assertSame(option12, menuOptions.findByPrimaryKey(optionPK));
	}

	private Connection connect() throws Exception
	{
		// Connects with the eMap user and password from the settings, outside the pool.
		return DriverManager.getConnection(url, DBConfigProperties.getInstance().getUser("emap"), DBConfigProperties.getInstance().getPassword("emap"));
	}

	/** Runs SQL on the test database outside the ORM, as an older program would have left it. */
	private void execute(String... statements) throws Exception
	{
		// The connection is closed whatever a statement does, and JDBC closes the Statement with
		// it.
		Connection con = connect();
		try
		{
			Statement st = con.createStatement();
			for (String sql : statements)
				st.execute(sql);
		}
		finally
		{
			con.close();
		}
	}

	@Test
	public void aLookupsRowStaysReadableAfterTheNextLookup() throws Exception
	{
		// both lookups get the one pooled connection
		MenuOptionManager_Impl menuOptions = (MenuOptionManager_Impl) MenuOptionManagerFactory.getInstance();
		// Both menu options exist before either lookup, so each result set has a row to show.
		menuOptions.create("G1", 1);
		menuOptions.create("G2", 2);
		MenuOptionPK optionPK = new MenuOptionPK();
		optionPK.setUserGroupID("G1");
		optionPK.setMenuoption(1);
		// The result set comes back already on its row, as reading without next shows; the second
		// lookup on the same connection must not close or move it.
		ResultSet rs1 = menuOptions.getResultSet(optionPK);
		optionPK.setUserGroupID("G2");
		optionPK.setMenuoption(2);
		ResultSet rs2 = menuOptions.getResultSet(optionPK);
		assertEquals("G1", rs1.getString(1));
		assertEquals(1, rs1.getLong(2));
		assertEquals("G2", rs2.getString(1));
	}

	@Test
	public void anOlderDatabaseIsConverted() throws Exception
	{
		// a user table of data version 2019.01.002, before e-mail address and user group
		execute("CREATE TABLE EMAP.JSQLOID (OIDNAME VARCHAR(50) NOT NULL PRIMARY KEY, OIDVALUE VARCHAR(50))",
				"INSERT INTO EMAP.JSQLOID VALUES ('DATAVERSION', '2019.01.002')",
				"CREATE TABLE EMAP.USER (USRID VARCHAR(10) DEFAULT '' NOT NULL PRIMARY KEY, USRDESCR VARCHAR(50) DEFAULT '' NOT NULL,"
						+ " USRADM VARCHAR_IGNORECASE(5) DEFAULT 'false' NOT NULL, USRWEB VARCHAR_IGNORECASE(5) DEFAULT 'false' NOT NULL)",
				"INSERT INTO EMAP.USER VALUES ('KEES', 'Kees', 'true', 'false')");

		// The first ORM access meets data version 2019.01.002 and converts: the existing row and
		// its admin flag are kept and the added e-mail column reads as an empty text.
		User kees = UserManagerFactory.getInstance().findByPrimaryKey("KEES");
		assertEquals("Kees", kees.getDescription());
		assertTrue(kees.getAdmin());
		assertEquals("", kees.getEmail());
		// The e-mail is set on the loaded object; after reopen it is found stored, so the added
		// column takes writes.
		kees.setEmail("kees@example.org");
		assertNull(TranslateDefinitionBO.create(Long.valueOf(1), "Nieuwe tabel")[1]);
		Connection con = connect();
		try
		{
			ResultSet rs = con.createStatement().executeQuery("SELECT OIDVALUE FROM EMAP.JSQLOID WHERE OIDNAME = 'DATAVERSION'");
			rs.next();
			// After conversion the stored data version is 2025.01.001.
			assertEquals("2025.01.001", rs.getString(1));
		}
		finally
		{
			con.close();
		}
		reopen();
		assertEquals("kees@example.org", UserManagerFactory.getInstance().findByPrimaryKey("KEES").getEmail());
	}

	@Test
	public void aDatabaseWithTheVersionTextNullIsSetUp() throws Exception
	{
		execute("CREATE TABLE EMAP.JSQLOID (OIDNAME VARCHAR(50) NOT NULL PRIMARY KEY, OIDVALUE VARCHAR(50))",
				"INSERT INTO EMAP.JSQLOID VALUES ('DATAVERSION', 'null')");
		// A version holding the text 'null' still lets the tables be made, so the definition is
		// stored and found.
		assertNull(TranslateDefinitionBO.create(Long.valueOf(1), "Landen")[1]);
		assertEquals("Landen", TranslateDefinitionManagerFactory.getInstance().findByPrimaryKey(1).getDescription());
	}

	@Test
	public void aNewerDatabaseIsRefused() throws Exception
	{
		execute("CREATE TABLE EMAP.JSQLOID (OIDNAME VARCHAR(50) NOT NULL PRIMARY KEY, OIDVALUE VARCHAR(50))",
				"INSERT INTO EMAP.JSQLOID VALUES ('DATAVERSION', '2026.01.001')");
		try
		{
			// Version 2026.01.001 is above the 2025.01.001 the conversion test ends on, so the
			// first access throws with message key install_new_version.
			UserManagerFactory.getInstance().findByPrimaryKey("KEES");
			fail("a database of a newer program was opened");
		}
		catch (Exception e)
		{
			assertEquals("install_new_version", e.getMessage());
		}
		Connection con = connect();
		try
		{
			// No USER table in EMAP shows the refusal came before any table was created.
			ResultSet rs = con.getMetaData().getTables(null, "EMAP", "USER", null);
			assertFalse("tables were made in a refused database", rs.next());
		}
		finally
		{
			con.close();
		}
	}
}
