/*
 * Checks how FMSAdapter sends an action to a data target or data source by its kind and file
 * extension, and how two FMS data sources map their fields. Actions are made by
 * SignedOnFMSAdapter.row from a map of method names to results, so only kind and extension are
 * set. Sources that sign on to FMS while they are built fail on a refused connection;
 * dataSourceClass then takes the class name from the stack trace of that failure. The field test
 * fills the PCML documents of program adapters directly and puts the adapters into the sources by
 * reflection, so getValue answers from those documents without a program call.
 */
package nl.quarara.emap.application.impl.fms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.ibm.as400.data.ProgramCallDocument;

import nl.quarara.api.PcmlAdapter;
import nl.quarara.api.fms.EklmxfrAdapter;
import nl.quarara.emap.FMSCompany;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.application.impl.fms.datasource.AccountDataSource;
import nl.quarara.emap.application.impl.fms.datasource.DayBookDataSource;
import nl.quarara.emap.application.impl.fms.datasource.MandaatDataSource;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.fms.japi.EKP9XFRAdapter;
import nl.quarara.fms.japi.FmsApiAdapter;
import nl.quarara.util.AS400Enhanced;

public class FMSAdapterTest {

	/**
	 * Only getKind and getExtension are given, which is all that differs between the actions
	 * routed in these tests.
	 */
	private static ActionData action(String kind, String extension) {
		Map<String, Object> values = new HashMap<>();
		values.put("getKind", kind);
		values.put("getExtension", extension);
		return SignedOnFMSAdapter.row(ActionData.class, values);
	}

	@Test
	public void eachSendKindGoesToItsDataTarget() throws Exception {
		FMSAdapter adapter = new SignedOnFMSAdapter();
		// Each row holds the action kind, then the simple class name expected for a CSV extension
		// and for an xml extension.
		String[][] kinds = {
				{ "invoiceFMS", "InvoiceDataTarget", "InvoiceXMLDataTarget" },
				{ "FOinvoiceFMS", "FODataTarget", "FOXMLDataTarget" },
				{ "costFMS", "CostDataTarget", "CostXMLDataTarget" },
				{ "invoice_approvalsFMS", "InvoiceApprovalsDataTarget", "InvoiceApprovalsXMLDataTarget" },
				{ "external_mutationsFMS", "ExternalMutationDataTarget", "ExternalMutationXMLDataTarget" },
				{ "liabilityNewFMS", "LiabilityNewDataTarget", "LiabilityNewXMLDataTarget" },
				{ "liabilityMutationFMS", "LiabilityMutationDataTarget", "LiabilityMutationXMLDataTarget" },
				{ "relationDCFMS", "RelationDataTarget", "RelationXMLDataTarget" },
				{ "relationsFMS", "RelationsDataTarget", "RelationsXMLDataTarget" },
				{ "daybookImportFMS", "DayBookDataTarget", "DayBookXMLDataTarget" },
				{ "activityImportFMS", "Dimension4DataTarget", "Dimension4XMLDataTarget" },
				{ "performanceImportFMS", "Dimension5DataTarget", "Dimension5XMLDataTarget" },
				{ "costCentreImportFMS", "CostCentreDataTarget", "CostCentreXMLDataTarget" },
				{ "costUnitImportFMS", "CostUnitDataTarget", "CostUnitXMLDataTarget" },
				{ "mandaatFMS", "MandaatDataTarget", "MandaatXMLDataTarget" },
				{ "combinationsFMS", "CombinationDataTarget", "CombinationXMLDataTarget" },
				{ "currencyRateImportFMS", "CurrencyRateDataTarget", "CurrencyRateXMLDataTarget" } };
		for (String[] kind : kinds) {
			// The kind is the assertion message, so a failing row names itself.
			assertEquals(kind[0], kind[1], adapter.getDataTarget(action(kind[0], "CSV")).getClass().getSimpleName());
			assertEquals(kind[0], kind[2], adapter.getDataTarget(action(kind[0], "xml")).getClass().getSimpleName());
		}
		// administrationFMS appears only as a retrieve kind, so getDataTarget must reject it with
		// a RuntimeException whose message names the kind.
		try {
			adapter.getDataTarget(action("administrationFMS", "csv"));
			fail("a retrieve-only kind has no data target");
		} catch (RuntimeException e) {
			assertEquals("Unknown financial type: administrationFMS", e.getMessage());
		}
	}

	@Test
	public void eachRetrieveKindGoesToItsDataSource() throws Exception {
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.FMSVERZORGINGSGEBIED, "VZG");
		FMSAdapter adapter = new SignedOnFMSAdapter();
		// One row per kind; creditorFMS, debitorFMS and relationFMS all share RelationDataSource,
		// and mandaatFMS is both a send kind above and a retrieve kind here.
		String[][] kinds = {
				{ "administrationFMS", "AdministrationDataSource" },
				{ "periodFMS", "PeriodDataSource" },
				{ "VATFMS", "VATDataSource" },
				{ "creditorFMS", "RelationDataSource" },
				{ "debitorFMS", "RelationDataSource" },
				{ "relationFMS", "RelationDataSource" },
				{ "mainaccountFMS", "AccountDataSource" },
				{ "costCentreFMS", "CostCentreDataSource" },
				{ "costUnitFMS", "CostUnitDataSource" },
				{ "currencyFMS", "CurrencyDataSource" },
				{ "currencyRateFMS", "CurrencyRateDataSource" },
				{ "daybookFMS", "DayBookDataSource" },
				{ "activityFMS", "Dimension4DataSource" },
				{ "performanceFMS", "Dimension5DataSource" },
				{ "liabilityFMS", "LiabilityDataSource" },
				{ "routingFMS", "RoutingDataSource" },
				{ "mandaatFMS", "MandaatDataSource" },
				{ "bookingFMS", "BookingRealDataSource" },
				{ "bookingLiabilityFMS", "BookingLiabilityDataSource" },
				{ "openItemsInvoiceFMS", "OpenItemsInvoiceDataSource" },
				{ "openItemsInvoiceLinesFMS", "OpenItemsInvoiceLinesDataSource" },
				{ "openItemsPayementLinesFMS", "OpenItemsPayementLinesDataSource" } };
		for (String[] kind : kinds) {
			assertEquals(kind[0], kind[1], dataSourceClass(adapter, kind[0]));
		}
	}

	/**
	 * The sources that are FMS adapters themselves sign on to FMS again, with the stored settings, while they are
	 * built; no AS/400 answers here, so for them the class is the one whose constructor met jt400's connection error.
	 */
	private static String dataSourceClass(FMSAdapter adapter, String kind) throws Exception {
		try {
			return adapter.getDataSource(action(kind, "csv")).getClass().getSimpleName();
		} catch (Exception e) {
			// Only a refused connection is accepted here; any other message fails the test at
			// once.
			assertTrue(e.getMessage(), e.getMessage().endsWith("Connection refused"));
			String built = null;
			// Frames run from innermost outward, so built is overwritten by each constructor until
			// the getDataSource frame is reached. Example: frames Base.<init>,
			// MandaatDataSource.<init>, getDataSource give MandaatDataSource, the class
			// getDataSource itself built, even when a superclass constructor failed.
			for (StackTraceElement element : e.getStackTrace()) {
				if (element.getMethodName().equals("getDataSource")) {
					return built;
				}
				if (element.getMethodName().equals("<init>")) {
					// Keeps the text after the last dot; a name with no dot is kept whole, since
					// -1 + 1 is 0.
					built = element.getClassName().substring(element.getClassName().lastIndexOf('.') + 1);
				}
			}
			// No getDataSource frame means the failure did not come from building a source, so it
			// is passed on.
			throw e;
		}
	}

	/** Signing on to the one company refuses every book year, e.g. a wrong password: reading reports that refusal. */
	@Test(timeout = 10000)
	public void aRefusedLoginIsReported() throws Exception {
		// login throws whenever an administration is set, as for a sign-on to a book year of the
		// company; a login with no administration goes to the normal sign-on. The ten-second limit
		// fails the test if reading goes on after the refusal.
		SignedOnFmsBinding binding = new SignedOnFmsBinding() {
			private static final long serialVersionUID = 1L;

			@Override
			public AS400Enhanced login() {
				if (getAdmin().length() > 0) {
					throw new RuntimeException("login refused");
				}
				return super.login();
			}

			@Override
			public ArrayList getAdmins() throws Exception {
				ArrayList admins = new ArrayList();
				// The one company the source will try to read.
				admins.add(new FMSCompany("01", "Administratie 01"));
				return admins;
			}
		};
		AccountDataSource source = new AccountDataSource(binding);
		source.init(SignedOnFMSAdapter.row(FilterInterface.class, new HashMap<>()));
		try {
			// The refusal must leave hasNext as the same RuntimeException with its message
			// unchanged, not swallowed or wrapped.
			source.hasNext("1", 1L);
			fail("a refused login reads nothing");
		} catch (RuntimeException e) {
			assertEquals("login refused", e.getMessage());
		}
	}

	/** A day book's mutation block and a mandate's maintaining user and workstation are read from their own fields. */
	@Test
	public void dayBookAndMandateFieldsReadTheirOwnColumns() throws Exception {
		// One host connection from a default binding's login is shared by both program adapters
		// below.
		AS400Enhanced as400 = new SignedOnFmsBinding().login();
		// getBinding returns a new default binding whatever action it is given.
		DayBookDataSource dayBook = new DayBookDataSource(new SignedOnFmsBinding()) {
			@Override
			protected FmsAS400Binding getBinding(ActionData actionData) throws Exception {
				return new SignedOnFmsBinding();
			}
		};
		EKP9XFRAdapter ekp9xfr = new EKP9XFRAdapter(as400);
		// EKP9XFRAdapter's document field is declared on FmsApiAdapter and EklmxfrAdapter's on
		// PcmlAdapter, which is why different base classes are passed to pcml.
		ProgramCallDocument days = pcml(FmsApiAdapter.class, ekp9xfr);
		// The document is filled as if the program had answered; no call is made.
		days.setValue("EKP9XFR.DagboekSchermnummer", "S1");
		days.setValue("EKP9XFR.DagboekMutBlokkade", "J");
		// Puts the filled adapter into the source's private ekp9xfr field, so getValue reads the
		// values set above.
		adapter(DayBookDataSource.class, dayBook, "ekp9xfr", ekp9xfr);
		assertEquals("J", dayBook.getValue("Dagboek mut. blokkade"));

		MandaatDataSource mandate = new MandaatDataSource(new SignedOnFmsBinding());
		EklmxfrAdapter eklmxfr = new EklmxfrAdapter(as400);
		ProgramCallDocument mandates = pcml(PcmlAdapter.class, eklmxfr);
		mandates.setValue("EKLMXFR.P1PARM.P1ACDT", new BigDecimal("20240102"));
		mandates.setValue("EKLMXFR.P1PARM.P1ACVN", "EMAP");
		mandates.setValue("EKLMXFR.P1PARM.P1ADVN", "WS01");
		adapter(MandaatDataSource.class, mandate, "eklmxfr", eklmxfr);
		assertEquals("EMAP", mandate.getValue("Gebruiker Onderhoud"));
		assertEquals("WS01", mandate.getValue("Werkstation Onderhoud"));
	}

	/**
	 * Returns the private pcml field as declared on base; base must be the declaring class,
	 * because getDeclaredField does not see inherited fields.
	 */
	private static ProgramCallDocument pcml(Class<?> base, Object adapter) throws Exception {
		Field field = base.getDeclaredField("pcml");
		field.setAccessible(true);
		return (ProgramCallDocument) field.get(adapter);
	}

	/**
	 * Sets the private field name, declared on type itself, of source to adapter.
	 */
	private static void adapter(Class<?> type, Object source, String name, Object adapter) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(source, adapter);
	}
}
