/*
 * Runs ApplicationAdapter's send and retrieve paths end to end. The definitions (action, mappings,
 * filters, structures, level breaks, conditions and a translation table) go into one H2 database
 * shared by the whole class, and input files are written under a fresh temporary file root for
 * each test. TestAdapter keeps what would have reached the AS/400 and serves the rows a retrieve
 * reads. Send tests check the records handed to the target and where the input file ends up;
 * retrieve tests check the export file. mapping() only collects beans and store() persists them,
 * so settings made on a returned bean before store() are saved with it.
 */
package nl.quarara.emap.application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import nl.quarara.emap.EMappingException;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.ActionDataDataBean;
import nl.quarara.emap.db.ActionDataManagerFactory;
import nl.quarara.emap.db.ConditionDataBean;
import nl.quarara.emap.db.ConditionManagerFactory;
import nl.quarara.emap.db.FilterDataBean;
import nl.quarara.emap.db.FilterManagerFactory;
import nl.quarara.emap.db.LevelBreakDataBean;
import nl.quarara.emap.db.LevelBreakManagerFactory;
import nl.quarara.emap.db.MappingDataBean;
import nl.quarara.emap.db.MappingManagerFactory;
import nl.quarara.emap.db.StructureDataBean;
import nl.quarara.emap.db.StructureManagerFactory;
import nl.quarara.emap.db.TranslateDefinitionDataBean;
import nl.quarara.emap.db.TranslateDefinitionLineDataBean;
import nl.quarara.emap.db.TranslateDefinitionLineManagerFactory;
import nl.quarara.emap.db.TranslateDefinitionManagerFactory;
import nl.quarara.emap.helpers.ActionDataHelper;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.sql.DBConnectionPool;

/**
 * The send and retrieve pipeline of ApplicationAdapter on definitions stored in an H2 eMap database and files in a
 * temporary file root; only the data target and data source (where the AS/400 would be reached) are test doubles.
 */
public class ApplicationAdapterTest {

	/**
	 * Replaced before each test by fileRoot. It is static so the static write helper can resolve
	 * paths against the current root.
	 */
	private static File root;
	/**
	 * Ids keep increasing across tests because the database lives for the whole class; reusing an
	 * id would meet a row stored by an earlier test.
	 */
	private static long nextActionId = 1;

	/** Translation table 1: "A" becomes "Alfa", "NL" (startswith) becomes "Nederland". */
	@BeforeClass
	public static void database() throws Exception {
		DBConfigProperties config = DBConfigProperties.getInstance();
		config.setProperty("emap", "db_url", "jdbc:h2:mem:applicationadaptertest;MODE=DB2;DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE,USER;INIT=CREATE SCHEMA IF NOT EXISTS EMAP");
		config.setProperty("emap", "db_driver", "org.h2.Driver");
		config.setProperty("emap", "db_user", "sa");
		config.setProperty("emap", "db_password", "");
		config.setProperty("emap", "db_schema", "EMAP");
		config.setProperty("emap", "db_manager", "nl.quarara.emap.db.EMapDBManager");
		config.setProperty("emap", "auto_create_tables", "true");
		// Drops any existing pools so the settings above are used by the next connection.
		DBConnectionPool.disconnectAllPools();

		// Created once for the class. The tests refer to it as translate table id 1, and its
		// default value is empty.
		TranslateDefinitionDataBean table = new TranslateDefinitionDataBean();
		table.setId(1);
		table.setDescription("omschrijvingen");
		table.setDefaultValue("");
		TranslateDefinitionManagerFactory.getInstance().create(table);
		translation(1, "A", "Alfa", "equals");
		translation(2, "NL", "Nederland", "startswith");
	}

	/**
	 * Adds a line to table 1. As the send test shows, "equals" matches the whole value (A becomes
	 * Alfa) and "startswith" matches a prefix ("NL; Utrecht" becomes Nederland).
	 */
	private static void translation(long sequence, String from, String to, String type) throws Exception {
		TranslateDefinitionLineDataBean line = new TranslateDefinitionLineDataBean();
		line.setTranslateDefinitionId(1);
		line.setSequence(sequence);
		line.setFrom(from);
		line.setTo(to);
		line.setType(type);
		TranslateDefinitionLineManagerFactory.getInstance().create(line);
	}

	@Before
	public void fileRoot() throws Exception {
		// A new temporary directory for each test, so one test's files do not show up in another
		// test's folder listings.
		root = Files.createTempDirectory("emap").toFile();
		for (String folder : new String[] { "NotProcessed", "Processed", "Errors", "Export" }) {
			new File(root, folder).mkdirs();
		}
		// Points the application setting at this root, under which the adapter finds NotProcessed,
		// Processed, Errors and Export.
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.FILEROOTPATH, root.getPath());
	}

	@Test
	public void csvSendTranslatesConvertsDatesFiltersAndMovesTheFileToProcessed() throws Exception {
		ActionData action = action("send", "csv", "invoiceFIS", "orders");
		// Field ids 1 to 4 line up with the file's columns rekening, omschrijving, valuta and
		// datum.
		mapping(action, 1, "B", "FM Rekeningnr", null);
		mapping(action, 2, "B", "FM Omschrijving", null).setTranslateTableId(1);
		MappingDataBean fixed = mapping(action, 3, "V", "FM Valutacode", null);
		// An odd field with a fixed value takes EUR rather than the file's "x", as the expected
		// records show.
		fixed.setOddField(true);
		fixed.setFixedValue("EUR");
		// The file's 05-03-2024 comes out as 050324 and 31-12-1999 as 311299, which is day, month
		// and two-digit year.
		mapping(action, 4, "B", "FM Boekstukdatum (ddmmjj)", null).setFormat("dd-mm-eeyy");
		store(action);
		FilterDataBean filter = new FilterDataBean();
		filter.setActionId(action.getId());
		filter.setSequence(1);
		filter.setField("FM Rekeningnr");
		filter.setActionIncludeExclude("exclude");
		filter.setOperatorField("=");
		filter.setValueField("9999");
		// Excludes the line with account 9999, so three data lines give two records.
		FilterManagerFactory.getInstance().create(filter);
		// The header line is skipped because headingLines is 1. The quotes keep the ";" inside
		// "NL; Utrecht" from splitting the field.
		write("NotProcessed/orders.csv", "rekening;omschrijving;valuta;datum\n1000;A;x;05-03-2024\n9999;A;x;\n2000;\"NL; Utrecht\";x;31-12-1999\n");

		TestAdapter adapter = new TestAdapter();
		adapter.send(reload(action), "orders", "csv");

		assertEquals(2, adapter.written.size());
		assertEquals(record("1000", "Alfa", "EUR", "050324"), adapter.written.get(0));
		assertEquals(record("2000", "Nederland", "EUR", "311299"), adapter.written.get(1));
		// The input is moved, not copied: NotProcessed is left empty.
		assertArrayEquals(new String[0], new File(root, "NotProcessed").list());
		String[] processed = new File(root, "Processed").list();
		assertEquals(1, processed.length);
		// The moved file is named "sv", then the file name, a 13-digit number and the extension.
		assertTrue(processed[0], processed[0].matches("svorders\\d{13}\\.csv"));
	}

	/** The example (dry run) shows what a send would hand to the target, line by line, and leaves the file. */
	@Test
	public void csvExampleShowsTheTranslatedValuesAndLeavesTheFile() throws Exception {
		ActionData action = action("send", "csv", "invoiceFIS", "voorbeeld");
		mapping(action, 1, "B", "FM Rekeningnr", null);
		mapping(action, 2, "B", "FM Omschrijving", null).setTranslateTableId(1);
		store(action);
		write("NotProcessed/voorbeeld.csv", "rekening;omschrijving\n1000;A\n");

		// The example run returns text, and the expected output shows the file still in
		// NotProcessed afterwards.
		String example = new TestAdapter().sendExampleCSV(reload(action), "voorbeeld", "csv");

		// One block per input record, headed by its sequence number, listing each mapped field
		// with its value after translation.
		assertEquals("   **************************************************************\n** Mutatie volgnummer 1\n"
				+ "   **************************************************************\n  FM Rekeningnr = 1000\n  FM Omschrijving = Alfa\n", example);
		assertArrayEquals(new String[] { "voorbeeld.csv" }, new File(root, "NotProcessed").list());
	}

	/** A definition run now (ActionDataHelper, as the progress window does it) sends the records of an XML file. */
	@Test
	public void xmlSendRunNowReadsEachRecordByItsPathAndMovesTheFileToProcessed() throws Exception {
		ActionData action = action("send", "xml", "invoiceFIS", "facturen");
		// The R mapping gives the path of each record element; the B mappings' paths are relative
		// to that element.
		mapping(action, 0, "R", "regel", "/facturen/factuur");
		mapping(action, 1, "B", "FM Rekeningnr", "rekening");
		mapping(action, 2, "B", "FM Omschrijving", "omschrijving").setTranslateTableId(1);
		StructureDataBean structure = new StructureDataBean();
		structure.setActionId(action.getId());
		structure.setSequence(1);
		structure.setDescription("factuur");
		structure.setName("factuur");
		structure.setType("record");
		structure.setPath("/facturen/factuur");
		StructureManagerFactory.getInstance().create(structure);
		store(action);
		write("NotProcessed/facturen.xml", "<facturen><factuur><rekening>1000</rekening><omschrijving>A</omschrijving></factuur>"
				+ "<factuur><rekening>2000</rekening><omschrijving>B</omschrijving></factuur></facturen>");

		TestAdapter adapter = new TestAdapter();
		// Creating the helper starts the run. The loop below polls up to 500 times with a 10 ms
		// sleep, about five seconds, until the helper reports it has stopped.
		ActionDataHelper helper = new ActionDataHelper(adapter, Collections.singletonList(reload(action)), "facturen", "xml");
		for (int i = 0; i < 500 && !helper.isStopped(); i++) {
			Thread.sleep(10);
		}
		// A failure during the run is held by the helper instead of being thrown; rethrowing it
		// here makes it the test's failure.
		if (helper.getActionException() != null) {
			throw helper.getActionException();
		}
		assertEquals(100, helper.getProgress());

		Map<String, String> first = new HashMap<>();
		first.put("FM Rekeningnr", "1000");
		first.put("FM Omschrijving", "Alfa");
		Map<String, String> second = new HashMap<>();
		second.put("FM Rekeningnr", "2000");
		second.put("FM Omschrijving", "B");
		// The second record's "B" has no line in table 1 and comes through unchanged.
		assertEquals(Arrays.asList(first, second), adapter.written);
		String[] processed = new File(root, "Processed").list();
		assertEquals(1, processed.length);
		assertTrue(processed[0], processed[0].matches("svfacturen\\d{13}\\.xml"));
	}

	/** A heading of zero lines skips nothing: every line is a record. */
	@Test(timeout = 10000)
	public void csvSendWithAHeadingOfZeroLinesSendsEveryLine() throws Exception {
		ActionData action = action("send", "csv", "invoiceFIS", "orders");
		// Heading stays true, but a count of 0 skips no lines. The 10-second timeout makes a run
		// that does not end fail instead of hanging.
		action.setHeadingLines(0);
		mapping(action, 1, "B", "FM Rekeningnr", null);
		store(action);
		write("NotProcessed/orders.csv", "1000\n2000\n");

		TestAdapter adapter = new TestAdapter();
		adapter.send(reload(action), "orders", "csv");

		// Both 1000 and 2000 become records, since no header line is dropped.
		assertEquals(2, adapter.written.size());
	}

	@Test
	public void csvSendWithAFailingTargetMovesTheFileToErrorsWithItsErrorsFile() throws Exception {
		ActionData action = action("send", "csv", "invoiceFIS", "orders");
		mapping(action, 1, "B", "FM Rekeningnr", null);
		mapping(action, 2, "B", "FM Omschrijving", null);
		store(action);
		// TestAdapter's target throws on the second data line, whose description is FOUT, and
		// accepts the first.
		write("NotProcessed/orders.csv", "rekening;omschrijving\n1000;goed\n2000;FOUT\n");

		TestAdapter adapter = new TestAdapter();
		try {
			adapter.send(reload(action), "orders", "csv");
			fail("the target refused a line");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Problem occurred while processing"));
		}

		assertArrayEquals(new String[0], new File(root, "NotProcessed").list());
		assertArrayEquals(new String[0], new File(root, "Processed").list());
		String[] errors = new File(root, "Errors").list();
		// Sorting puts the "orders...errors" report before the moved "svorders..." input.
		Arrays.sort(errors);
		assertEquals(2, errors.length);
		assertTrue(errors[0], errors[0].matches("orders\\d{13}errors\\.csv"));
		assertTrue(errors[1], errors[1].matches("svorders\\d{13}\\.csv"));
		String report = new String(Files.readAllBytes(new File(root, "Errors/" + errors[0]).toPath()));
		assertEquals("error;rekening;omschrijving" + ApplicationAdapter.EOL + "geweigerd: FOUT;2000;FOUT" + ApplicationAdapter.EOL, report);
	}

	@Test
	public void csvRetrieveWritesTheRowsItReadThroughTheFilter() throws Exception {
		ActionData action = action("retrieve", "csv", "periodFIS", "perioden");
		// The column head Bedrijf replaces the field name in the export header. The second field
		// has no head and keeps its name.
		mapping(action, 1, "B", "Bedrijfsnummer", null).setColumnHead("Bedrijf");
		mapping(action, 2, "B", "Administratie Naam", null).setTranslateTableId(1);
		store(action);
		FilterDataBean filter = new FilterDataBean();
		filter.setActionId(action.getId());
		filter.setSequence(1);
		filter.setField("Bedrijfsnummer");
		filter.setActionIncludeExclude("exclude");
		filter.setOperatorField("=");
		// Excludes company 2, so rows 1 and 3 are exported.
		filter.setValueField("2");
		FilterManagerFactory.getInstance().create(filter);

		TestAdapter adapter = new TestAdapter();
		adapter.rows.add(row("1", "A"));
		adapter.rows.add(row("2", "Zuid"));
		adapter.rows.add(row("3", "Oost"));
		adapter.retrieve(reload(action));

		assertArrayEquals(new String[] { "perioden.csv" }, new File(root, "Export").list());
		String file = new String(Files.readAllBytes(new File(root, "Export/perioden.csv").toPath()));
		// Row 1's "A" is translated to Alfa; "Oost" has no line in the table and is written as
		// read.
		assertEquals("Bedrijf;Administratie Naam\n1;Alfa\n3;Oost\n", file);
	}

	/**
	 * An XML retrieve groups the rows it read: a company element opens at each new company (its level break), a year
	 * element for each row, except the rows the year line's condition leaves out.
	 */
	@Test
	public void xmlRetrieveNestsRecordsByLevelBreakAndLeavesOutWhatAConditionExcludes() throws Exception {
		ActionData action = action("retrieve", "xml", "periodFIS", "perioden");
		// Mapping 1 is the company element, which carries its number as the attribute nummer ("@"
		// path). Mapping 2 is the year element nested under it.
		mapping(action, 1, 0, "R", "bedrijf", "perioden/bedrijf");
		mapping(action, 1, 1, "B", "Bedrijfsnummer", "@nummer");
		mapping(action, 2, 0, "R", "boekjaar", "perioden/bedrijf/boekjaar");
		mapping(action, 2, 1, "B", "Boekjaar", "jaar");
		store(action);
		LevelBreakDataBean levelBreak = new LevelBreakDataBean();
		levelBreak.setActionId(action.getId());
		levelBreak.setMappingId(1);
		levelBreak.setField("Bedrijfsnummer");
		// Level break on mapping 1 by Bedrijfsnummer. The rows arrive as company 1, 2, 1, 2, yet
		// the expected file shows both years of company 1 under one bedrijf element.
		LevelBreakManagerFactory.getInstance().create(levelBreak);
		ConditionDataBean condition = new ConditionDataBean();
		condition.setActionId(action.getId());
		condition.setMappingId(2);
		condition.setSequence(1);
		condition.setField("Boekjaar");
		condition.setConditionIncludeExclude("exclude");
		condition.setOperatorField("=");
		condition.setValueField("2020");
		// Leaves out company 2's 2020 row under boekjaar. Company 2 still appears, holding only
		// its 2024 row.
		ConditionManagerFactory.getInstance().create(condition);

		TestAdapter adapter = new TestAdapter();
		adapter.rows.add(period("1", "2023"));
		adapter.rows.add(period("2", "2020"));
		adapter.rows.add(period("1", "2024"));
		adapter.rows.add(period("2", "2024"));
		adapter.retrieve(reload(action));

		String file = new String(Files.readAllBytes(new File(root, "Export/perioden.xml").toPath()), "UTF-8");
		// The expected text is built with the platform's line separator, so the file is expected
		// to use it too.
		String n = System.lineSeparator();
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + n + "<perioden>" + n + "\t<bedrijf nummer=\"1\">" + n
				+ "\t\t<boekjaar>" + n + "\t\t\t\t<jaar>2023</jaar>" + n + "\t\t</boekjaar>" + n
				+ "\t\t<boekjaar>" + n + "\t\t\t\t<jaar>2024</jaar>" + n + "\t\t</boekjaar>" + n + "\t</bedrijf>" + n
				+ "\t<bedrijf nummer=\"2\">" + n + "\t\t<boekjaar>" + n + "\t\t\t\t<jaar>2024</jaar>" + n + "\t\t</boekjaar>" + n
				+ "\t</bedrijf>" + n + "</perioden>", file);
	}

	/** An EMIS retrieve is built by the factory, as a run or the schedule does it; EMIS signs on, and no AS/400 answers here. */
	@Test
	public void emisRetrieveSignsOnToTheAS400() throws Exception {
		ActionData action = action("retrieve", "csv", "reporting_illEMIS", "ziekmeldingen");
		action.setApplication("EMIS");
		try {
			// The factory picks the adapter for the stored action. Signing on fails with no AS/400
			// present, and the error message is expected to end in ": Connection refused".
			ApplicationAdapterFactory.getInstance(reload(action)).retrieve(reload(action));
			fail("no AS/400 here");
		} catch (EMappingException e) {
			assertTrue(e.getMessage(), e.getMessage().endsWith(": Connection refused"));
		}
	}

	/** The application behind its licence check: its target and source stand where the AS/400 would be. */
	static class TestAdapter extends ApplicationAdapter {
		/**
		 * A copy of the target's values at each write, in the order written, so later changes to
		 * that map do not alter recorded entries.
		 */
		final List<Map<String, String>> written = new ArrayList<>();
		/**
		 * Rows served by the source in list order, each keyed by field name.
		 */
		final List<Map<String, Object>> rows = new ArrayList<>();

		TestAdapter() throws Exception {
		}

		@Override
		public String getApplicationName() {
			return "FIS2000";
		}

		@Override
		public DataTarget getDataTarget(ActionData wrapper) {
			return new AbstractDataTarget() {
				@Override
				public void init(ActionData actionData) {
				}

				@Override
				public void write(String level) throws Exception {
					// Refuses the line whose description is FOUT. The message becomes that line's
					// error column in the report.
					if ("FOUT".equals(values.get("FM Omschrijving"))) {
						throw new Exception("geweigerd: FOUT");
					}
					written.add(new HashMap<>(values));
				}

				@Override
				public void close() {
				}
			};
		}

		@Override
		public DataSource getDataSource(ActionData wrapper) {
			return new DataSource() {
				int next = 0;

				@Override
				public void init(FilterInterface filter) {
				}

				@Override
				public boolean hasNext(String table, Long actionId) {
					// Advances the cursor as it answers, ignoring table and actionId. With three
					// rows it returns true while next is 0, 1 or 2, and false on the fourth call.
					return next++ < rows.size();
				}

				@Override
				public Object getValue(String field) {
					// Reads the row hasNext just moved past. A field the row lacks gives null.
					return rows.get(next - 1).get(field);
				}

				@Override
				public void close() {
				}
			};
		}
	}

	/**
	 * Stores a send or retrieve definition for FIS2000 with ";" columns, unix line ends, UTF-8 and
	 * one heading line. It returns what the manager created.
	 */
	private static ActionData action(String processType, String extension, String kind, String file) throws Exception {
		ActionDataDataBean bean = new ActionDataDataBean();
		bean.setId(nextActionId++);
		bean.setProcessType(processType);
		bean.setApplication("FIS2000");
		bean.setDescription(kind + " " + bean.getId());
		bean.setKind(kind);
		bean.setExtension(extension);
		bean.setSeparation(";");
		bean.setEndOfLine("unix");
		bean.setEncoding("UTF-8");
		bean.setFile(file);
		bean.setHeading(true);
		bean.setHeadingLines(1);
		return ActionDataManagerFactory.getInstance().create(bean);
	}

	/**
	 * Pending mappings. Being an instance field, the list starts empty for each test, because
	 * JUnit builds a new instance per test.
	 */
	private final List<MappingDataBean> mappings = new ArrayList<>();

	/**
	 * Single-level form: every field goes under mapping 1.
	 */
	private MappingDataBean mapping(ActionData action, long fieldId, String type, String field, String xmlPath) throws Exception {
		return mapping(action, 1, fieldId, type, field, xmlPath);
	}

	private MappingDataBean mapping(ActionData action, long mappingId, long fieldId, String type, String field, String xmlPath) throws Exception {
		MappingDataBean bean = new MappingDataBean();
		bean.setActionId(action.getId());
		bean.setMappingId(mappingId);
		bean.setLevelId(0);
		bean.setFieldId(fieldId);
		bean.setFieldType(type);
		bean.setField(field);
		// No XML path is stored as an empty string.
		bean.setXMLPath(xmlPath == null ? "" : xmlPath);
		mappings.add(bean);
		return bean;
	}

	/**
	 * Persists the pending mappings, then clears the list so they are not stored twice.
	 */
	private void store(ActionData action) throws Exception {
		for (MappingDataBean bean : mappings) {
			MappingManagerFactory.getInstance().create(bean);
		}
		mappings.clear();
	}

	/**
	 * Reads the action back from the database, so the adapter works from the stored definition,
	 * including what was stored after action() created it.
	 */
	private static ActionData reload(ActionData action) throws Exception {
		return ActionDataManagerFactory.getInstance().findByPrimaryKey(action.getId());
	}

	/**
	 * The name is relative to the current root, and the content is written in UTF-8, the encoding
	 * the actions declare.
	 */
	private static void write(String name, String content) throws Exception {
		Files.write(new File(root, name).toPath(), content.getBytes("UTF-8"));
	}

	/**
	 * Keys are the field names of the four mappings in the CSV send test.
	 */
	private static Map<String, String> record(String account, String description, String currency, String date) {
		Map<String, String> record = new HashMap<>();
		record.put("FM Boekstukdatum (ddmmjj)", date);
		record.put("FM Rekeningnr", account);
		record.put("FM Omschrijving", description);
		record.put("FM Valutacode", currency);
		return record;
	}

	private static Map<String, Object> period(String company, String year) {
		Map<String, Object> row = new HashMap<>();
		row.put("Bedrijfsnummer", company);
		row.put("Boekjaar", year);
		return row;
	}

	private static Map<String, Object> row(String company, String name) {
		Map<String, Object> row = new HashMap<>();
		row.put("Bedrijfsnummer", company);
		row.put("Administratie Naam", name);
		return row;
	}
}
