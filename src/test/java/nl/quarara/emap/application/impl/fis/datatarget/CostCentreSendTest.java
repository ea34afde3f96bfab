package nl.quarara.emap.application.impl.fis.datatarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.ibm.as400.data.ProgramCallDocument;

import nl.quarara.api.PcmlAdapter;
import nl.quarara.emap.application.impl.fis.SignedOnFISAdapter;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.Mapping;
import nl.quarara.emap.properties.ApplicationProperty;

public class CostCentreSendTest {

	private static final String[] FIELDS = { "Bedrijfsnummer", "Vestigingsnummer", "Boekjaar", "Nummer", "Omschrijving" };

	/**
	 * A cost centre line sent as the FIS kind costCentreFIS: its key lands in the parameters of FAGSKPL, whose call
	 * (reading the current cost centre before it is changed) goes to the AS/400 through jt400; nothing answers here,
	 * and the send puts jt400's connection error, with the line, in the errors file.
	 */
	@Test
	public void costCentreLineReachesFagskplAndItsConnectionErrorIsReported() throws Exception {
		// A fresh root per run, with the three folders the send uses. The error report is looked
		// for only under Errors.
		File root = Files.createTempDirectory("emap").toFile();
		for (String folder : new String[] { "NotProcessed", "Errors", "Processed" }) {
			new File(root, folder).mkdirs();
		}
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.FILEROOTPATH, root.getPath());
		// The columns follow the order of FIELDS and are split on the ";" that getSeparation
		// gives.
		String line = "12;3;2024;4711;Magazijn";
		// The file name and extension match those passed to send below.
		Files.write(new File(root, "NotProcessed/kostenplaatsen.csv").toPath(), (line + "\n").getBytes());

		List<Mapping> mappings = new ArrayList<>();
		// Each mapping answers only getField; the list order pairs them with the line's columns.
		for (String field : FIELDS) {
			Map<String, Object> values = new HashMap<>();
			values.put("getField", field);
			mappings.add(SignedOnFISAdapter.row(Mapping.class, values));
		}
		// A one-element array, so the lambda can store the target the adapter creates.
		CostCentreDataTarget[] target = new CostCentreDataTarget[1];
		Map<String, Object> values = new HashMap<>();
		values.put("getApplication", "FIS2000");
		values.put("getKind", "costCentreFIS");
		values.put("getExtension", "csv");
		values.put("getProcessType", "send");
		values.put("getSeparation", ";");
		values.put("getMappingsCollection", mappings);
		values.put("getFiltersCollection", new ArrayList<Object>());
		ActionData action = SignedOnFISAdapter.row(ActionData.class, values);
		// Hands every call on to the row and keeps the target given to setDataTarget. Its FAGSKPL
		// document can then be inspected after the send has failed.
		ActionData capturing = (ActionData) Proxy.newProxyInstance(ActionData.class.getClassLoader(),
				new Class[] { ActionData.class }, (proxy, method, args) -> {
					if (method.getName().equals("setDataTarget")) {
						target[0] = (CostCentreDataTarget) args[0];
					}
					return method.invoke(action, args);
				});

		try {
			new SignedOnFISAdapter().send(capturing, "kostenplaatsen", "csv");
			fail("no AS/400 answers here");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Problem occurred while processing"));
		}

		ProgramCallDocument fagskpl = pcml(target[0].fagskpl);
		assertEquals(" ", fagskpl.getValue("FAGSKPL.HP1STK"));
		// 12, 3, 2024 and 4711 from the line arrive as BigDecimal. The description Magazijn is not
		// checked here.
		assertEquals(new BigDecimal("12"), fagskpl.getValue("FAGSKPL.HP1BDR"));
		assertEquals(new BigDecimal("3"), fagskpl.getValue("FAGSKPL.HP1VST"));
		assertEquals(new BigDecimal("2024"), fagskpl.getValue("FAGSKPL.HP1BJR"));
		assertEquals(new BigDecimal("4711"), fagskpl.getValue("FAGSKPL.HP1NR"));

		File[] errors = new File(root, "Errors").listFiles((dir, name) -> name.endsWith("errors.csv"));
		// The one line gives exactly one errors file, holding both jt400's message and the
		// original line.
		assertEquals(1, errors.length);
		String report = new String(Files.readAllBytes(errors[0].toPath()));
		assertTrue(report, report.contains("Connection refused") && report.contains(line));
	}

	private static ProgramCallDocument pcml(PcmlAdapter adapter) throws Exception {
		Field field = PcmlAdapter.class.getDeclaredField("pcml");
		field.setAccessible(true);
		return (ProgramCallDocument) field.get(adapter);
	}
}
