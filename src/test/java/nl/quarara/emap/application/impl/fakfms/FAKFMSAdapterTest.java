/*
 * Tests FAKFMSAdapter with an AS/400 binding whose sign-on, licence check and version check pass
 * locally. The first test checks which invoice target a kind and extension lead to. The second
 * runs a CSV invoice through the full send pipeline against an in-memory database and a temporary
 * file root. It catches the data target the pipeline sets on the action and reads by reflection
 * the PCML documents the target filled before jt400's call failed. Then it checks that the failure
 * was written to an errors report.
 */
package nl.quarara.emap.application.impl.fakfms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.as400.data.ProgramCallDocument;

import nl.quarara.api.PcmlAdapter;
import nl.quarara.emap.EMappingConstants;
import nl.quarara.emap.FakFmsAS400Binding;
import nl.quarara.emap.application.impl.fakfms.datatarget.InvoiceDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.ActionDataDataBean;
import nl.quarara.emap.db.ActionDataManagerFactory;
import nl.quarara.emap.db.MappingDataBean;
import nl.quarara.emap.db.MappingManagerFactory;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.sql.DBConnectionPool;
import nl.quarara.util.AS400Enhanced;

public class FAKFMSAdapterTest {

	@Rule
	public TemporaryFolder root = new TemporaryFolder();

	@BeforeClass
	public static void database() throws Exception {
		DBConfigProperties.getInstance().setProperty("emap", "db_url",
				"jdbc:h2:mem:emaptest;MODE=DB2;NON_KEYWORDS=USER,VALUE;DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS EMAP");
		DBConnectionPool.disconnectAllPools();
		ApplicationProperty.instance = null;
	}

	/**
	 * A FAKFMS binding as a completed sign-on leaves it: its connection object to the configured system (jt400 connects
	 * on the first call), and the licence and version checks passed.
	 */
	static class SignedOnBinding extends FakFmsAS400Binding {
		private static final long serialVersionUID = 1L;

		SignedOnBinding() {
			super(EMappingConstants.getInstance());
			// The member name LEDEN is what the send test later finds in APSPXFR.WP0001.
			setMember("LEDEN");
		}

		@Override
		public AS400Enhanced login() {
			// A connection object for localhost; per the class comment, jt400 only connects on the
			// first call, where it fails.
			return new AS400Enhanced("localhost", "EMAP", "EMAP");
		}

		@Override
		public void logout() {
		}

		@Override
		public BindingResult checkActivated() throws Exception {
			BindingResult result = new BindingResult();
			result.setOk();
			return result;
		}

		@Override
		public void checkVersion() {
		}
	}

	static class SignedOnFAKFMSAdapter extends FAKFMSAdapter {
		SignedOnFAKFMSAdapter() throws Exception {
			// The getBinding override below supplies the binding, so nothing reaches the AS/400
			// before a program call.
			super(null);
		}

		@Override
		protected FakFmsAS400Binding getBinding(ActionData actionData) {
			// A new binding for each call.
			return new SignedOnBinding();
		}
	}

	private static ActionData action(String kind, String extension) {
		Map<String, Object> values = new HashMap<>();
		values.put("getKind", kind);
		values.put("getExtension", extension);
		return (ActionData) Proxy.newProxyInstance(ActionData.class.getClassLoader(), new Class[] { ActionData.class },
				(proxy, method, args) -> values.containsKey(method.getName()) ? values.get(method.getName())
						: method.getReturnType() == String.class ? "" : null);
	}

	@Test
	public void invoicesGoToTheInvoiceTargetOfTheirFileType() throws Exception {
		FAKFMSAdapter adapter = new SignedOnFAKFMSAdapter();
		assertEquals("InvoiceDataTarget", adapter.getDataTarget(action("invoiceFAKFMS", "csv")).getClass().getSimpleName());
		// "XML" in capitals still leads to the XML target.
		assertEquals("InvoiceXMLDataTarget", adapter.getDataTarget(action("invoiceFAKFMS", "XML")).getClass().getSimpleName());
		try {
			adapter.getDataTarget(action("invoiceFAKFIS", "csv"));
			fail("not a FAKFMS kind");
		} catch (RuntimeException e) {
			assertEquals("Unknown financial type: invoiceFAKFIS", e.getMessage());
		}
	}

	/**
	 * An invoice file is mapped and sent through the pipeline: the invoice target asks APSPXFR for the member's
	 * numbering and, with no answer, puts the given concept number (nine digits) and the relation into the header of
	 * APVFXFR, whose call goes to the AS/400 through jt400; the pipeline reports jt400's connection error for the line.
	 */
	@Test
	public void invoiceHeaderReachesApvfxfrAndItsConnectionErrorIsReported() throws Exception {
		for (String folder : new String[] { "NotProcessed", "Processed", "Errors" }) {
			root.newFolder(folder);
		}
		// Points the file root at the temporary folder so NotProcessed, Processed and Errors are
		// resolved there.
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.FILEROOTPATH, root.getRoot().getPath());
		ActionDataDataBean bean = new ActionDataDataBean();
		bean.setId(901);
		bean.setProcessType("send");
		bean.setApplication("FAKFMS");
		bean.setDescription("facturen");
		bean.setKind("invoiceFAKFMS");
		bean.setExtension("csv");
		bean.setSeparation(";");
		bean.setEndOfLine("unix");
		bean.setEncoding("UTF-8");
		bean.setFile("facturen");
		bean.setHeading(true);
		bean.setHeadingLines(1);
		// Action 901 has one heading line, and its four mappings below line up with the file's
		// columns.
		bean.setInvoiceConstantId("0");
		ActionDataManagerFactory.getInstance().create(bean);
		mapping(1, "Factuurnummer");
		mapping(2, "Conceptnummer");
		mapping(3, "Relatienummer");
		mapping(4, "Factuurregel bedrag");
		Files.write(new File(root.getRoot(), "NotProcessed/facturen.csv").toPath(),
				"factuur;concept;relatie;bedrag\nF1;123;R100;12,50\n".getBytes("UTF-8"));

		ActionData action = ActionDataManagerFactory.getInstance().findByPrimaryKey(901);
		InvoiceDataTarget[] target = new InvoiceDataTarget[1];
		// Forwards every call to the stored action and keeps the target passed to setDataTarget,
		// so its PCML documents can be read after send fails.
		ActionData capturing = (ActionData) Proxy.newProxyInstance(ActionData.class.getClassLoader(), new Class[] { ActionData.class },
				(proxy, method, args) -> {
					if (method.getName().equals("setDataTarget")) {
						target[0] = (InvoiceDataTarget) args[0];
					}
					return method.invoke(action, args);
				});

		try {
			new SignedOnFAKFMSAdapter().send(capturing, "facturen", "csv");
			fail("no AS/400 here");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Problem occurred while processing"));
		}

		// APSPXFR was given the binding's member.
		assertEquals("LEDEN", pcml(target[0], "apspxfrAdapter").getValue("APSPXFR.WP0001"));
		ProgramCallDocument apvfxfr = pcml(target[0], "apvfxfrAdapter");
		// Concept 123 is padded with leading zeros to nine digits: 000000123.
		assertEquals("000000123", apvfxfr.getValue("APVFXFR.P1PARM.P1AKNB"));
		assertEquals("R100", apvfxfr.getValue("APVFXFR.P1PARM.P1AWCD"));

		// Filtering by the "errors.csv" ending picks the report out of whatever else was moved
		// into Errors.
		File[] reports = new File(root.getRoot(), "Errors").listFiles((dir, name) -> name.endsWith("errors.csv"));
		assertEquals(1, reports.length);
		String report = new String(Files.readAllBytes(reports[0].toPath()), "UTF-8");
		// The report line holds jt400's connection error together with the original input line.
		assertTrue(report, report.contains("Connection refused") && report.contains("F1;123;R100;12,50"));
	}

	/**
	 * Reads the target's private adapter field, then that adapter's private pcml field, both by
	 * reflection.
	 */
	private static ProgramCallDocument pcml(InvoiceDataTarget target, String adapter) throws Exception {
		Field field = InvoiceDataTarget.class.getDeclaredField(adapter);
		field.setAccessible(true);
		Field pcml = PcmlAdapter.class.getDeclaredField("pcml");
		pcml.setAccessible(true);
		return (ProgramCallDocument) pcml.get(field.get(target));
	}

	/**
	 * Stores a B field for action 901 under mapping 1. Field ids 1 to 4 match the CSV columns in
	 * order.
	 */
	private static void mapping(long fieldId, String field) throws Exception {
		MappingDataBean bean = new MappingDataBean();
		bean.setActionId(901);
		bean.setMappingId(1);
		bean.setLevelId(0);
		bean.setFieldId(fieldId);
		bean.setFieldType("B");
		bean.setField(field);
		bean.setXMLPath("");
		MappingManagerFactory.getInstance().create(bean);
	}
}
