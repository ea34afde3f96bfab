package nl.quarara.emap.application.impl.fms.datatarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.ibm.as400.data.ProgramCallDocument;

import nl.quarara.api.PcmlAdapter;
import nl.quarara.emap.application.impl.fms.SignedOnFMSAdapter;
import nl.quarara.emap.application.impl.fms.SignedOnFmsBinding;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.Mapping;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.util.AS400Enhanced;

public class MandaatSendTest {

	/**
	 * The columns of the line, in the order its ";"-separated values appear.
	 */
	private static final String[] FIELDS = { "Administratie", "ICM MandaatID", "ICM Datum ondertekening",
			"ICM IBAN Nummer", "ICM Status Mandaat", "ICM Type Mandaat", "ICM Omschrijving Mandaat", "ICM Faktuurkode",
			"ICM Rel. Stamkode", "ICM Relatie", "ICM Digitale Handtekening" };

	/**
	 * A mandate line sent as the FMS kind mandaatFMS: its fields land in the parameters of EKIZXFR, whose call goes
	 * to the AS/400 through jt400; nothing answers here, and the send puts jt400's connection error, with the
	 * line, in the errors file.
	 */
	@Test
	public void mandateLineReachesEkizxfrAndItsConnectionErrorIsReported() throws Exception {
		File root = Files.createTempDirectory("emap").toFile();
		for (String folder : new String[] { "NotProcessed", "Errors", "Processed" }) {
			new File(root, folder).mkdirs();
		}
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.FILEROOTPATH, root.getPath());
		// Each value is checked back by position. They stay plain text, so none needs quoting
		// around the separator.
		String line = "001;MND-0042;20240115;NL91ABNA0417164300;A;C;Huur kantoor;F1;D;12345;J";
		// The file name and extension match those passed to send below.
		Files.write(new File(root, "NotProcessed/mandaten.csv").toPath(), (line + "\n").getBytes());

		List<Mapping> mappings = new ArrayList<>();
		for (String field : FIELDS) {
			Map<String, Object> values = new HashMap<>();
			values.put("getField", field);
			mappings.add(SignedOnFMSAdapter.row(Mapping.class, values));
		}
		MandaatDataTarget[] target = new MandaatDataTarget[1];
		Map<String, Object> values = new HashMap<>();
		values.put("getKind", "mandaatFMS");
		values.put("getExtension", "csv");
		values.put("getProcessType", "send");
		values.put("getSeparation", ";");
		values.put("getMappingsCollection", mappings);
		values.put("getFiltersCollection", new ArrayList<Object>());
		ActionData action = SignedOnFMSAdapter.row(ActionData.class, values);
		// Hands every call on to the row and keeps the target given to setDataTarget. Its EKIZXFR
		// document can then be inspected after the send has failed.
		ActionData capturing = (ActionData) java.lang.reflect.Proxy.newProxyInstance(ActionData.class.getClassLoader(),
				new Class[] { ActionData.class }, (proxy, method, args) -> {
					if (method.getName().equals("setDataTarget")) {
						target[0] = (MandaatDataTarget) args[0];
					}
					return method.invoke(action, args);
				});

		try {
			new SignedOnFMSAdapter().send(capturing, "mandaten", "csv");
			fail("no AS/400 answers here");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Problem occurred while processing"));
		}

		ProgramCallDocument ekizxfr = pcml(target[0].ekizxfrAdapter);
		// Text fields keep their exact text, so 001 keeps its leading zeros.
		assertEquals("001", ekizxfr.getValue("EKIZXFR.P1AACD"));
		assertEquals("MND-0042", ekizxfr.getValue("EKIZXFR.P1O1CI"));
		// The signing date arrives as a number, 20240115, while the relation 12345 stays text.
		assertEquals(new BigDecimal("20240115"), ekizxfr.getValue("EKIZXFR.P1J6DT"));
		assertEquals("NL91ABNA0417164300", ekizxfr.getValue("EKIZXFR.P1O6CI"));
		assertEquals("12345", ekizxfr.getValue("EKIZXFR.P1PXCI"));
		// ADD is not in the line; the target sets it itself.
		assertEquals("ADD", ekizxfr.getValue("EKIZXFR.WP0001"));

		File[] errors = new File(root, "Errors").listFiles((dir, name) -> name.endsWith("errors.csv"));
		// The one line gives exactly one errors file, holding both jt400's message and the
		// original line.
		assertEquals(1, errors.length);
		String report = new String(Files.readAllBytes(errors[0].toPath()));
		assertTrue(report, report.contains("Connection refused") && report.contains(line));
	}

	/**
	 * Two combination lines of one administration in two booking years: the second is written after a sign-on in
	 * its own year.
	 */
	@Test
	public void combinationOfANewBookingYearSignsOnInThatYear() throws Exception {
		List<String> years = new ArrayList<>();
		// Records the book year at every sign-on, so the test can see which year the last one
		// used.
		CombinationDataTarget target = new CombinationDataTarget(new SignedOnFmsBinding() {
			@Override
			public AS400Enhanced login() {
				years.add(getBoekjaar());
				return super.login();
			}
		});
		for (String year : new String[] { "2023", "2024" }) {
			// All four values are set again before each write, so the second line differs only in
			// Boekjaar.
			target.setValue("Administratie", "001");
			target.setValue("Boekjaar", year);
			target.setValue("Kombinatie", "K1");
			target.setValue("Kombinatienaam", "Huur kantoor");
			try {
				target.write(null);
				fail("no AS/400 answers here");
			} catch (Exception e) {
				// Each write must reach the AS/400 call, so both years attempt a sign-on.
				assertTrue(e.getMessage(), e.getMessage().contains("Connection refused"));
			}
		}
		// Only the last sign-on is checked, so extra sign-ons in between do not fail the test. The
		// last must be in 2024.
		assertEquals("2024", years.get(years.size() - 1));
	}

	private static ProgramCallDocument pcml(PcmlAdapter adapter) throws Exception {
		// pcml is private to PcmlAdapter and is read by reflection. Renaming that field breaks
		// this test.
		Field field = PcmlAdapter.class.getDeclaredField("pcml");
		field.setAccessible(true);
		return (ProgramCallDocument) field.get(adapter);
	}
}
