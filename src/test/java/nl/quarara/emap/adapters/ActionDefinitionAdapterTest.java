/*
 * Drives the mapping-definition screens through ScreensTest.Browser as a signed-on administrator,
 * then checks the stored rows through the manager factories. Each test first gets its own H2
 * database holding group GRP1, user ADMIN, and definition 1 with three mapping lines. The helpers
 * build on each other: listScreen signs on and opens the list, editScreen presses edit on the
 * definition, and xmlExportEditScreen turns it into an XML retrieve before opening its lines.
 * After each test, close stops the Quartz scheduler and drops the connection pools, so nothing
 * carries over to the next database.
 */
package nl.quarara.emap.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.quartz.CronTrigger;
import org.quartz.Scheduler;
import org.quartz.impl.SchedulerRepository;

import nl.quarara.emap.application.ApplicationAdapter;
import nl.quarara.emap.application.DataSource;
import nl.quarara.emap.application.DataTarget;
import nl.quarara.emap.boadapters.UserBO;
import nl.quarara.emap.boadapters.UserGroupBO;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.ActionDataDataBean;
import nl.quarara.emap.db.ActionDataManagerFactory;
import nl.quarara.emap.db.Condition;
import nl.quarara.emap.db.EMapDBManager;
import nl.quarara.emap.db.LevelBreak;
import nl.quarara.emap.db.LevelBreakManagerFactory;
import nl.quarara.emap.db.Mapping;
import nl.quarara.emap.db.MappingDataBean;
import nl.quarara.emap.db.MappingManagerFactory;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.emap.quartz.QuartzHelper;
import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.sql.DBConnectionPool;

/**
 * The list of mapping definitions and the edit screen of a definition, opened from it, through the front controller
 * by a signed-on administrator (see ScreensTest), on a fresh in-memory eMap database holding one CSV send definition
 * with three mapping lines.
 */
public class ActionDefinitionAdapterTest
{
	/**
	 * Numbers the in-memory databases (actiondefinition1, actiondefinition2, ...). With
	 * DB_CLOSE_DELAY=-1 a database outlives its connections, so a reused name would still hold the
	 * previous test's rows and the create of id 1 would clash.
	 */
	private static int databases;
	/**
	 * Definition 1 as created in the set-up; tests change it through its data bean and read its
	 * lines through mappings().
	 */
	private ActionData definition;
	/**
	 * Serves as the file root in the XML send test, which reads from its NotProcessed folder.
	 */
	@Rule
	public TemporaryFolder root = new TemporaryFolder();

	@Before
	public void definition() throws Exception
	{
		// MODE=DB2 makes H2 accept the DB2 dialect, NON_KEYWORDS lets USER and VALUE serve as
		// column names, and INIT creates the EMAP schema on every connect.
		DBConfigProperties.getInstance().setProperty("emap", "db_url", "jdbc:h2:mem:actiondefinition" + (++databases)
			+ ";MODE=DB2;NON_KEYWORDS=USER,VALUE;DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS EMAP");
		// the settings name the database manager by its class name only; naming the class here brings it along
		DBConfigProperties.getInstance().setProperty("emap", "db_manager", EMapDBManager.class.getName());
		// Pools opened earlier still point at the previous URL; dropping them makes the next query
		// connect to the new database.
		DBConnectionPool.disconnectAllPools();
		// Both creates are expected to return an array whose second element is null; the user is
		// created after its group GRP1.
		assertNull(UserGroupBO.create("GRP1", "Groep 1")[1]);
		assertNull(UserBO.create("ADMIN", "Beheerder", "", true, false, "GRP1")[1]);

		// A CSV send definition for FIS2000 with ";" between fields and Windows line ends; its
		// description "Kostenplaatsen" is the row the screens press on.
		ActionDataDataBean bean = new ActionDataDataBean();
		bean.setId(1);
		bean.setProcessType("send");
		bean.setApplication("FIS2000");
		bean.setKind("costCentreFIS");
		bean.setExtension("csv");
		bean.setDescription("Kostenplaatsen");
		bean.setFile("kostenplaatsen");
		bean.setSeparation(";");
		bean.setEndOfLine("windows");
		bean.setWijzigbaar(true);
		definition = ActionDataManagerFactory.getInstance().create(bean);
		String[] fields = {"Bedrijfsnummer", "Nummer", "Omschrijving"};
		for (int i = 0; i < fields.length; i++)
		{	MappingDataBean mapping = new MappingDataBean();
			mapping.setActionId(1);
			mapping.setFieldId(i + 1);
			mapping.setFieldType("B");
			mapping.setField(fields[i]);
			MappingManagerFactory.getInstance().create(mapping);
		}
	}

	@After
	public void close() throws Exception
	{
		// The scheduler may have been restarted on its own thread by a save; it must be stopped
		// before the pools close under it.
		QuartzHelper.stopScheduler();
		DBConnectionPool.disconnectAllPools();
	}

	@Test
	public void savesFilePatternAndScheduleAndRestartsTheScheduler() throws Exception
	{
		ScreensTest.Browser browser = editScreen();

		// "kp*" ends in the only wildcard that is allowed. The Quartz expression reads second 0,
		// minute 30, hour 5: every day at 05:30.
		String page = browser.press("Opslaan", new String[][] {{"Bestandsnaam", "kp*"}, {"Planningsgegevens", "0 30 5 * * ?"}});
		assertTrue(page, page.contains("Onderhouden_mapping-definities"));
		ActionData stored = ActionDataManagerFactory.getInstance().findByPrimaryKey(1L);
		assertEquals("kp*", stored.getFile());
		assertEquals("0 30 5 * * ?", stored.getSchedule());

		// the list's save restarts the scheduler on its own thread: wait for it to schedule the definition
		CronTrigger trigger = null;
		// Polls for up to 100 × 50 ms, about five seconds, since the restart runs asynchronously.
		// Only a started scheduler that is not shut down counts, and the trigger is looked up by
		// the definition's id "1" in group DEFAULT.
		for (int i = 0; i < 100 && trigger == null; i++)
		{	Thread.sleep(50);
			for (Object o : SchedulerRepository.getInstance().lookupAll())
			{	Scheduler scheduler = (Scheduler) o;
				if (scheduler.isStarted() && !scheduler.isShutdown())
				{	trigger = (CronTrigger) scheduler.getTrigger("1", "DEFAULT");
				}
			}
		}
		assertNotNull(trigger);
		assertEquals("0 30 5 * * ?", trigger.getCronExpression());
	}

	@Test
	public void refusesAWildcardInsideTheFilePattern() throws Exception
	{
		ScreensTest.Browser browser = editScreen();

		// The '*' is not at the end of "kp*2024", so the save is refused with an error message and
		// the stored file name stays "kostenplaatsen".
		String page = browser.press("Opslaan", new String[][] {{"Bestandsnaam", "kp*2024"}});
		assertTrue(page, page.contains("class=\"message error\">De waarde '*' is uitsluitend"));
		assertEquals("kostenplaatsen", ActionDataManagerFactory.getInstance().findByPrimaryKey(1L).getFile());
	}

	@Test
	public void addsAndRemovesAMappingLineThroughTheDetailScreen() throws Exception
	{
		ScreensTest.Browser browser = editScreen();
		// Opens the definition's lines.
		browser.press("Mapping", null);

		browser.pressInRow("Nummer", "Invoegen na");
		String page = browser.press("OK", null);
		assertTrue(page, page.contains("Wijzigen_mapping-definitie"));
		List<Mapping> mappings = mappings();
		assertEquals(4, mappings.size());
		assertEquals("Bedrijfsnummer", mappings.get(0).getField());
		assertEquals("Nummer", mappings.get(1).getField());
		assertEquals("Omschrijving", mappings.get(3).getField());
		assertEquals(4, mappings.get(3).getFieldId());

		// Deleting in the row found by "C" brings the list back to three lines, and "Omschrijving"
		// is renumbered from 4 back to 3.
		browser.pressInRow("C", "delete");
		page = browser.press("OK", null);
		assertTrue(page, page.contains("Wijzigen_mapping-definitie"));
		mappings = mappings();
		assertEquals(3, mappings.size());
		assertEquals("Omschrijving", mappings.get(2).getField());
		assertEquals(3, mappings.get(2).getFieldId());
	}

	@Test
	public void addsAConditionToALineOfAnXmlExportDefinition() throws Exception
	{
		ScreensTest.Browser browser = xmlExportEditScreen();

		// Index 1 of mappings() is the "Nummer" line. Only the value is filled in, so the stored
		// condition shows the defaults "include" and "=".
		browser.pressInRow("Nummer", "Condities");
		// the value field is the panel's only mandatory input, its label empty
		browser.press("toevoegen", new String[][] {{" *", "NL"}});
		Mapping line = mappings().get(1);
		List<Condition> conditions = new ArrayList<Condition>(line.getConditionCollection(QueryFactory.create()));
		assertEquals(1, conditions.size());
		assertEquals("include", conditions.get(0).getConditionIncludeExclude());
		assertEquals("=", conditions.get(0).getOperatorField());
		assertEquals("NL", conditions.get(0).getValueField());
	}

	@Test
	public void listsACopy() throws Exception
	{
		ScreensTest.Browser browser = listScreen();
		// Copying asks for a new description; after OK the list must show the copy beside the
		// original.
		browser.pressInRow("Kostenplaatsen", "copy");

		String page = browser.press("OK", new String[][] {{"Nieuwe_omschrijving", "Kostenplaatsen kopie"}});
		assertTrue(page, page.contains(">Kostenplaatsen kopie<"));
	}

	@Test
	public void addsALevelBreakInItsWindow() throws Exception
	{
		ScreensTest.Browser browser = xmlExportEditScreen();
		browser.pressInRow("Nummer", "LevelBreak");
		browser.press("add", null);

		String page = browser.press("OK", new String[][] {{"actionId", "1"}, {"fieldId", "2"}, {"field", "Debiteurnummer"}});
		assertTrue(page, page.contains("LevelBreak-definities") && page.contains(">Debiteurnummer<"));
		LevelBreak stored = LevelBreakManagerFactory.getInstance().getFirstObject(QueryFactory.create("", ""));
		assertEquals(2, stored.getFieldId());
		assertEquals("Debiteurnummer", stored.getField());
	}

	/**
	 * An XML send definition made from an example file gets its record line and a line per element and attribute:
	 * the line wizard maps these, and the send reads them (the list's example run, here short of the AS/400).
	 */
	@Test
	public void anXmlSendDefinitionMadeFromAnExampleFileGetsLinesThatAreMappedAndSent() throws Exception
	{
		// FMS is switched on and the file root points at the temporary folder, whose NotProcessed
		// folder the send reads later.
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.FMS_ACTIVE, "true");
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.FILEROOTPATH, root.getRoot().getPath());
		ScreensTest.Browser browser = listScreen();
		browser.press("Toevoegen", null);
		// an XML send first offers the empty file: back from that second window to take the example file
		browser.press("Volgende", new String[][] {{"Soort_proces", "send"}, {"Soort_bestand", "XML"}, {"Omschrijving", "Kostenplaatsen XML"}});
		browser.press("Vorige", null);
		browser.press("Volgende", new String[][] {{"Doorgaan_op_basis_van", "P"}});
		// The example record kostenplaats has one attribute (nr) and two elements. With the record
		// line, that gives the three lines the wizard then steps through.
		browser.upload("Voorbeeld_bestand", "kostenplaatsen.xml", ("<kostenplaatsen><kostenplaats nr=\"1\"><administratie>1</administratie>"
			+ "<naam>A</naam></kostenplaats></kostenplaatsen>").getBytes("UTF-8"));
		browser.press("Voltooien", new String[][] {{"Gegevenssoort", "costCentreImportFMS"}, {"Bestandsnaam", "kostenplaatsen"}});
		browser.press("OK", null);
		browser.pressInRow("Kostenplaatsen XML", "edit");
		browser.press("Mapping", null);
		browser.press("Invoerwizard", null);
		// Each wizard step maps the next line: nr to "Kostenplaats", administratie to
		// "Administratie", and naam to "Kostenplaats naam" on finishing.
		browser.press("Volgende", new String[][] {{"Rubriek_basis_appl.", "Kostenplaats"}});
		browser.press("Volgende", new String[][] {{"Rubriek_basis_appl.", "Administratie"}});
		browser.press("Voltooien", new String[][] {{"Rubriek_basis_appl.", "Kostenplaats naam"}});

		// The file the send will read: nr 101, administratie 1, naam Inkoop.
		Files.write(new File(root.newFolder("NotProcessed"), "kostenplaatsen.xml").toPath(), ("<kostenplaatsen><kostenplaats nr=\"101\">"
			+ "<administratie>1</administratie><naam>Inkoop</naam></kostenplaats></kostenplaatsen>").getBytes("UTF-8"));
		// A bare FMS adapter with neither source nor target, enough for sendExampleXML, which runs
		// the send without the AS/400.
		ApplicationAdapter fms = new ApplicationAdapter()
		{	public DataSource getDataSource(ActionData wrapper) { return null; }
			public DataTarget getDataTarget(ActionData wrapper) { return null; }
			public String getApplicationName() { return "FMS"; }
		};
		// The new definition got id 2, after definition 1 from the set-up.
		String sent = fms.sendExampleXML(ActionDataManagerFactory.getInstance().findByPrimaryKey(2L), "kostenplaatsen", "xml");
		// The result lists each mapped line as "name = value" followed by a newline, for example
		// "Kostenplaats = 101" from nr="101".
		assertTrue(sent, sent.contains("Kostenplaats = 101\n") && sent.contains("Administratie = 1\n") && sent.contains("Kostenplaats naam = Inkoop\n"));
	}

	/** The line wizard keeps each line's own column heading, also on a line without field type after one with a heading. */
	@Test
	public void theLineWizardKeepsTheHeadingOfALineWithoutFieldType() throws Exception
	{
		// Turning headings on makes the wizard handle column headings. A fourth line is then added
		// with a column heading only and no field type, after the third line, which is given a
		// heading.
		ActionDataDataBean bean = definition.getActionDataDataBean();
		bean.setHeading(true);
		definition.update(bean);
		mappings().get(2).setColumnHead("Omschrijving");
		MappingDataBean own = new MappingDataBean();
		own.setActionId(1);
		own.setFieldId(4);
		own.setColumnHead("Eigen kolom");
		MappingManagerFactory.getInstance().create(own);
		ScreensTest.Browser browser = editScreen();
		browser.press("Mapping", null);
		browser.press("Invoerwizard", null);
		// Three "Volgende" presses and "Voltooien" walk all four lines, ending at the one without
		// a field type.
		browser.press("Volgende", null);
		browser.press("Volgende", null);
		browser.press("Volgende", null);
		browser.press("Voltooien", null);
		assertEquals("Eigen kolom", mappings().get(3).getColumnHead());
	}

	/** Finishing the line wizard at its first line leaves the mapped lines of an existing definition as they are. */
	@Test
	public void finishingTheLineWizardEarlyKeepsTheMappedLines() throws Exception
	{
		ScreensTest.Browser browser = editScreen();
		browser.press("Mapping", null);
		browser.press("Invoerwizard", null);
		browser.press("Voltooien", null);
		assertEquals("B", mappings().get(2).getFieldType());
		assertEquals("Omschrijving", mappings().get(2).getField());
	}

	/** The edit screen with the definition turned into an XML export (retrieve), which has conditions and level breaks. */
	private ScreensTest.Browser xmlExportEditScreen() throws Exception
	{
		// Retrieve with extension "xml" is the kind of definition whose lines offer conditions and
		// level breaks.
		ActionDataDataBean bean = definition.getActionDataDataBean();
		bean.setProcessType("retrieve");
		bean.setExtension("xml");
		definition.update(bean);
		ScreensTest.Browser browser = editScreen();
		browser.press("Mapping", null);
		return browser;
	}

	/** Signs on, opens the mapping definitions and presses edit on the definition. */
	private ScreensTest.Browser editScreen() throws Exception
	{
		ScreensTest.Browser browser = listScreen();
		String page = browser.pressInRow("Kostenplaatsen", "edit");
		assertTrue(page, page.contains("Wijzigen_mapping-definitie"));
		return browser;
	}

	/** Signs on and opens the mapping definitions. */
	private ScreensTest.Browser listScreen() throws Exception
	{
		// SignedOnLogin is the login screen the browser starts from; the password is the one the
		// sign-on accepts for users made by UserBO.create.
		ScreensTest.Browser browser = new ScreensTest.Browser(ScreensTest.SignedOnLogin.class);
		browser.open();
		browser.press("Button.Login", new String[][] {{"user", "ADMIN"}, {"password", "secret"}});
		browser.press("MenuItem.MappingDefinitions", null);
		return browser;
	}

	private List<Mapping> mappings() throws Exception
	{
		// The order mappingId, levelId, fieldId is what the tests' get(n) indexes rely on.
		return new ArrayList<Mapping>(definition.getMappingsCollection(QueryFactory.create("", "mappingId,levelId,fieldId")));
	}
}
