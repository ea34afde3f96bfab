package nl.quarara.emap.application.impl.fis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.db.ActionData;

public class FISAdapterTest {

	/**
	 * Builds an action that answers only getKind and getExtension; every other getter gets the
	 * empty value of its type from row.
	 */
	private static ActionData action(String kind, String extension) {
		Map<String, Object> values = new HashMap<>();
		values.put("getKind", kind);
		values.put("getExtension", extension);
		return SignedOnFISAdapter.row(ActionData.class, values);
	}

	@Test
	public void eachSendKindGoesToItsDataTarget() throws Exception {
		FISAdapter adapter = new SignedOnFISAdapter();
		// Each entry is the kind, then the target class for CSV, then the one for XML; the three
		// statistics kinds share one target.
		String[][] kinds = {
				{ "invoiceFIS", "InvoiceDataTarget", "InvoiceXMLDataTarget" },
				{ "invoice_approvalsFIS", "InvoiceApprovalsDataTarget", "InvoiceApprovalsXMLDataTarget" },
				{ "generalLedgerFIS", "GeneralLedgerDataTarget", "GeneralLedgerXMLDataTarget" },
				{ "statistics1FIS", "StatisticsDataTarget", "StatisticsXMLDataTarget" },
				{ "statistics2FIS", "StatisticsDataTarget", "StatisticsXMLDataTarget" },
				{ "statistics3FIS", "StatisticsDataTarget", "StatisticsXMLDataTarget" },
				{ "costUnitFIS", "CostUnitDataTarget", "CostUnitXMLDataTarget" },
				{ "costCentreFIS", "CostCentreDataTarget", "CostCentreXMLDataTarget" },
				{ "mainaccountFIS", "AccountDataTarget", "AccountXMLDataTarget" },
				{ "postingproposalFIS", "PostingProposalDataTarget", "PostingProposalXMLDataTarget" },
				{ "creditDebitFIS", "CreditDebitDivDataTarget", "CreditDebitDivXMLDataTarget" },
				{ "mandaatFIS", "MandaatDataTarget", "MandaatXMLDataTarget" },
				{ "contactsFIS", "ContactsDataTarget", "ContactsXMLDataTarget" } };
		for (String[] kind : kinds) {
			// The kind is the assertion message, so a failing entry names its kind. CSV is given
			// in upper case here and in lower case below, so both spellings must keep selecting
			// the CSV target.
			assertEquals(kind[0], kind[1], adapter.getDataTarget(action(kind[0], "CSV")).getClass().getSimpleName());
			assertEquals(kind[0], kind[2], adapter.getDataTarget(action(kind[0], "xml")).getClass().getSimpleName());
		}
		try {
			// periodFIS does have a data source in the next test, but sending it must fail with
			// exactly this message.
			adapter.getDataTarget(action("periodFIS", "csv"));
			fail("a retrieve-only kind has no data target");
		} catch (RuntimeException e) {
			assertEquals("Unknown financial type: periodFIS", e.getMessage());
		}
	}

	@Test
	public void eachRetrieveKindGoesToItsDataSource() throws Exception {
		FISAdapter adapter = new SignedOnFISAdapter();
		// Kind and class names are compared character for character, so each must match exactly as
		// written. debitFIS and creditFIS share one source.
		String[][] kinds = {
				{ "administrationFIS", "AdministrationDataSource" },
				{ "periodFIS", "PeriodDataSource" },
				{ "VATFIS", "VATDataSource" },
				{ "debitFIS", "CreditDebitDivDataSource" },
				{ "creditFIS", "CreditDebitDivDataSource" },
				{ "mainaccountFIS", "AccountDataSource" },
				{ "costCentreFIS", "CostCentreDataSource" },
				{ "costUnitFIS", "CostUnitDataSource" },
				{ "currencyFIS", "CurrencyDataSource" },
				{ "daybookFIS", "DayBookDataSource" },
				{ "useridentificationFIS", "UserIdenticationDataSource" },
				{ "criterionCodeFIS", "CriterionCodeDataSource" },
				{ "statistics1FIS", "StatisticsDataSource" },
				{ "statistics2FIS", "StatisticsDataSource" },
				{ "statistics3FIS", "StatisticsDataSource" },
				{ "invoice_detailsFIS", "InvoiceDetailsDataSource" },
				{ "invoice_detailsDebitFIS", "OldInvoiceDetailsDebitDataSource" },
				{ "invoice_detailsCreditFIS", "InvoiceDetailsCreditDataSource" },
				{ "postingproposalGeneralFIS", "PostingProposalGeneralDataSource" },
				{ "postingproposalDetailFIS", "PostingProposalDetailDataSource" },
				{ "mandaatFIS", "MandaatDataSource" },
				{ "bookingFIS", "BookingRealDataSource" },
				{ "bookingBudgetFIS", "BookingBudgetDataSource" },
				{ "bookingLiabiltyFIS", "BookingLiabilityDataSource" },
				{ "contactsFIS", "ContactsDataSource" } };
		for (String[] kind : kinds) {
			assertEquals(kind[0], kind[1], adapter.getDataSource(action(kind[0], "csv")).getClass().getSimpleName());
		}
	}

	/** The licence check stays in force: a refused FIS licence stops the application before any kind is served. */
	@Test
	public void refusedLicenceStopsTheApplication() throws Exception {
		try {
			// The refusal must come out of the constructor itself, so the licence check runs while
			// the adapter is built, on the binding this getBinding gives.
			new FISAdapter(null) {
				@Override
				protected FisAS400Binding getBinding(ActionData actionData) throws Exception {
					return new SignedOnFisBinding(false);
				}
			};
			fail("the licence was refused");
		} catch (RuntimeException e) {
			// This is the message SignedOnFisBinding adds when built with false.
			assertEquals("Geen geldige licentie voor FIS2000", e.getMessage());
		}
	}
}
