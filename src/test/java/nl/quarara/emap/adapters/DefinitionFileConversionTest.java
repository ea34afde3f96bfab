/*
 * Tests the conversion of the XML definition files into the database. Each test writes a
 * DefinitionFile and a TranslationTableFile under a temporary folder set as the application's file
 * root, creates an admin user, logs in through ScreensTest's Browser with SignedOnLogin, presses
 * the convert menu item, and then reads back the stored actions and mappings. The first test also
 * runs the duplicate check before converting; the others cover nested mappings keeping their
 * numbers and a value too long for its column stopping the conversion. Every test starts and ends
 * with the connection pools closed and the ApplicationProperty instance cleared.
 */
package nl.quarara.emap.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import nl.quarara.emap.adapters.ScreensTest.Browser;
import nl.quarara.emap.adapters.ScreensTest.SignedOnLogin;
import nl.quarara.emap.boadapters.UserBO;
import nl.quarara.emap.conversion.CheckConvertDefinitionFile;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.ActionDataManagerFactory;
import nl.quarara.emap.db.EMapDBManager;
import nl.quarara.emap.db.Mapping;
import nl.quarara.emap.db.MappingDataBean;
import nl.quarara.emap.db.TranslateDefinition;
import nl.quarara.emap.db.TranslateDefinitionManagerFactory;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.sql.DBConnectionPool;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The old XML definition file (<root>/Definitions/DefinitionFile, translation tables in TranslationTableFile)
 * checked for doubled mapping keys (CheckConvertDefinitionFile.checkAction; its screen CheckConvertDefinitionFileAdapter
 * is opened by nothing) and converted into the database (ConvertDefinitionFile.convertAction, from the administration menu).
 */
public class DefinitionFileConversionTest
{
	/**
	 * Gives each test an empty root folder for the definition files.
	 */
	@Rule
	public TemporaryFolder root = new TemporaryFolder();

	@Before
	public void freshDatabase() throws Exception
	{
		// H2 in memory in DB2 mode; USER and VALUE are not treated as keywords so they can be used
		// as names, DB_CLOSE_DELAY=-1 keeps the data while no connection is open, and INIT creates
		// the EMAP schema.
		DBConfigProperties.getInstance().setProperty("emap", "db_url", "jdbc:h2:mem:conversion"
			+ ";MODE=DB2;NON_KEYWORDS=USER,VALUE;DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS EMAP");
		DBConfigProperties.getInstance().setProperty("emap", "db_manager", EMapDBManager.class.getName());
		// Closes the pools so no connection to a database from an earlier test is reused.
		DBConnectionPool.disconnectAllPools();
		// Clears the shared instance so a file root set by one test is not seen by the next.
		ApplicationProperty.instance = null;
	}

	@After
	public void close()
	{
		DBConnectionPool.disconnectAllPools();
		ApplicationProperty.instance = null;
	}

	@Test(timeout = 60000)
	public void doubledLinesAreReportedThenTheFileIsConverted() throws Exception
	{
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.FILEROOTPATH, root.getRoot().getPath());
		File definitions = root.newFolder("Definitions");
		// One send action with three CSV mappings, two of them numbered 2; the Land mapping refers
		// to the translation table Landen.
		Files.write(new File(definitions, "DefinitionFile").toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><settings><actions>"
			+ "<send application=\"FIS2000\" type=\"costCentreFIS\" description=\"Kostenplaatsen\" extension=\"csv\" separation=\";\""
			+ " file=\"kpl*\" headings=\"true\" schedule=\"0 0,30 8,17 ? * 2,6\"><mappings>"
			+ "<mapping seqnbr=\"1\" finfield=\"Bedrijf\" deviatingColumnHeading=\"Bedrijf\" fieldType=\"B\"/>"
			+ "<mapping seqnbr=\"2\" finfield=\"Land\" deviatingColumnHeading=\"Land\" fieldType=\"B\" translation=\"Landen\"/>"
			+ "<mapping seqnbr=\"2\" finfield=\"Omschrijving\" deviatingColumnHeading=\"Naam\" fieldType=\"B\"/>"
			+ "</mappings></send></actions><tables></tables></settings>").getBytes("UTF-8"));
		Files.write(new File(definitions, "TranslationTableFile").toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><tableDocument><tables>"
			+ "<table description=\"Landen\" defaultValue=\"Onbekend\" checkBoxDefaultValue=\"false\"><translations>"
			+ "<translation from=\"NL\" to=\"Nederland\" type=\"equals\"/></translations></table>"
			+ "</tables></tableDocument>").getBytes("UTF-8"));

		// Element 1 of the result is null when the user was created.
		assertNull(UserBO.create("ADMIN", "Beheerder", "", true, false, "GRP1")[1]);
		Browser browser = new Browser(SignedOnLogin.class);
		browser.open();
		browser.press("Button.Login", new String[][] {{"user", "ADMIN"}, {"password", "secret"}});

		// the check lists the second line numbered 2 of the first definition
		List<String> doubled = new ArrayList<String>();
		// Each reported bean is printed as its control text followed by action, mapping, level and
		// field ids.
		for (MappingDataBean m : new CheckConvertDefinitionFile().checkAction())
			doubled.add(((CheckConvertDefinitionFile.MyMappingDataBean) m).getControle() + " " + m.getActionId() + "/"
				+ m.getMappingId() + "/" + m.getLevelId() + "/" + m.getFieldId());
		// Only the second mapping numbered 2 is reported, under action 1, mapping 0, level 0.
		assertEquals("[Fout 1/0/0/2]", doubled.toString());

		String page = browser.press("MenuItem.ConvertDefinition", null);
		assertTrue(page, page.contains(">Conversie uitgevoerd<"));

		ActionData action = ActionDataManagerFactory.getInstance().findByPrimaryKey(1);
		assertEquals("Kostenplaatsen", action.getDescription());
		assertEquals("send", action.getProcessType());
		assertEquals("costCentreFIS", action.getKind());
		assertEquals("0 0,30 8,17 ? * 2,6", action.getSchedule());
		// The schedule is kept as written, together with an internal form derived from it.
		assertEquals("W|1000100|08:00|17:30|00:30|0", action.getInternalSchedule());
		// The translation table is stored with id 1, the value the Land mapping refers to below.
		TranslateDefinition countries = TranslateDefinitionManagerFactory.getInstance().findByPrimaryKey(1);
		assertEquals("Landen", countries.getDescription());
		// CSV lines are numbered by field; the doubled number moves to the next free one
		List<String> lines = new ArrayList<String>();
		// Mappings are read back ordered by field id.
		for (Object o : action.getMappingsCollection(QueryFactory.create("", "fieldId")))
		{	Mapping m = (Mapping) o;
			lines.add(m.getMappingId() + "/" + m.getFieldId() + " " + m.getField() + " " + m.getTranslateTableId());
		}
		// Numbers 1, 2, 2 become field ids 1, 2, 3; only Land refers to table 1, and 0 means no
		// table.
		assertEquals("[0/1 Bedrijf 0, 0/2 Land 1, 0/3 Omschrijving 0]", lines.toString());
	}

	@Test(timeout = 30000)
	public void theFieldsOfAnXMLMappingKeepTheirOwnNumbers() throws Exception
	{
		// Its own database name, so nothing stored by another test is found here.
		DBConfigProperties.getInstance().setProperty("emap", "db_url", "jdbc:h2:mem:conversion3"
			+ ";MODE=DB2;NON_KEYWORDS=USER,VALUE;DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS EMAP");
		DBConnectionPool.disconnectAllPools();
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.FILEROOTPATH, root.getRoot().getPath());
		File definitions = root.newFolder("Definitions");
		// A mapping of type R numbered 1 holds two field mappings numbered 5 and 10.
		Files.write(new File(definitions, "DefinitionFile").toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><settings><actions>"
			+ "<send application=\"FIS2000\" type=\"costCentreFIS\" description=\"Kostenplaatsen\" extension=\"xml\""
			+ " file=\"kpl*\" schedule=\"\"><mappings><mapping seqnbr=\"1\" fieldType=\"R\"><mappings>"
			+ "<mapping seqnbr=\"5\" finfield=\"Bedrijf\" fieldType=\"B\"/>"
			+ "<mapping seqnbr=\"10\" finfield=\"Omschrijving\" fieldType=\"B\"/>"
			+ "</mappings></mapping></mappings></send></actions><tables></tables></settings>").getBytes("UTF-8"));
		Files.write(new File(definitions, "TranslationTableFile").toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><tableDocument>"
			+ "<tables></tables></tableDocument>").getBytes("UTF-8"));

		assertNull(UserBO.create("ADMIN", "Beheerder", "", true, false, "GRP1")[1]);
		Browser browser = new Browser(SignedOnLogin.class);
		browser.open();
		browser.press("Button.Login", new String[][] {{"user", "ADMIN"}, {"password", "secret"}});

		String page = browser.press("MenuItem.ConvertDefinition", null);
		assertTrue(page, page.contains(">Conversie uitgevoerd<"));
		List<String> lines = new ArrayList<String>();
		for (Object o : ActionDataManagerFactory.getInstance().findByPrimaryKey(1).getMappingsCollection(QueryFactory.create("", "fieldId")))
		{	Mapping m = (Mapping) o;
			lines.add(m.getMappingId() + "/" + m.getFieldId() + " " + m.getField());
		}
		// The outer mapping is stored as field 0 of mapping 1 with an empty field; the inner ones
		// keep 5 and 10 under mapping 1.
		assertEquals("[1/0 , 1/5 Bedrijf, 1/10 Omschrijving]", lines.toString());
	}

	@Test(timeout = 30000)
	public void aMappingLineThatCannotBeStoredStopsTheConversion() throws Exception
	{
		// A third database name keeps this test's failed conversion apart from the others.
		DBConfigProperties.getInstance().setProperty("emap", "db_url", "jdbc:h2:mem:conversion2"
			+ ";MODE=DB2;NON_KEYWORDS=USER,VALUE;DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS EMAP");
		DBConnectionPool.disconnectAllPools();
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.FILEROOTPATH, root.getRoot().getPath());
		File definitions = root.newFolder("Definitions");
		// the column heading is longer than its column (50)
		Files.write(new File(definitions, "DefinitionFile").toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><settings><actions>"
			+ "<send application=\"FIS2000\" type=\"costCentreFIS\" description=\"Kostenplaatsen\" extension=\"csv\" separation=\";\""
			+ " file=\"kpl*\" headings=\"true\" schedule=\"\"><mappings>"
			+ "<mapping seqnbr=\"1\" finfield=\"Bedrijf\" deviatingColumnHeading=\"" + "Bedrijf".repeat(10) + "\" fieldType=\"B\"/>"
			+ "</mappings></send></actions><tables></tables></settings>").getBytes("UTF-8"));
		Files.write(new File(definitions, "TranslationTableFile").toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><tableDocument>"
			+ "<tables></tables></tableDocument>").getBytes("UTF-8"));

		assertNull(UserBO.create("ADMIN", "Beheerder", "", true, false, "GRP1")[1]);
		Browser browser = new Browser(SignedOnLogin.class);
		browser.open();
		browser.press("Button.Login", new String[][] {{"user", "ADMIN"}, {"password", "secret"}});

		String page = browser.press("MenuItem.ConvertDefinition", null);
		// The success message must be absent when a line cannot be stored.
		assertFalse(page, page.contains(">Conversie uitgevoerd<"));
	}
}
