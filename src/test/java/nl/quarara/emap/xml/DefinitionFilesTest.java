/*
 * Reads the action and column definition files from the class path through ActionDefinitionsReader
 * and DefinitionsReader. It checks them against the kinds each adapter declares in its ACTIONTYPES
 * array. The first test walks every kind of every application and adds a few spot checks on single
 * columns. The second test checks that the columns used by some generic kinds name an AS/400
 * field.
 */
package nl.quarara.emap.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import nl.quarara.emap.application.impl.cmsprs.CMSPRSAdapter;
import nl.quarara.emap.application.impl.emis.EMISAdapter;
import nl.quarara.emap.application.impl.fakfis.FAKFISAdapter;
import nl.quarara.emap.application.impl.fakfms.FAKFMSAdapter;
import nl.quarara.emap.application.impl.fis.FISAdapter;
import nl.quarara.emap.application.impl.fms.FMSAdapter;

/** The definition files of actions and columns on the class path, read by their readers. */
public class DefinitionFilesTest {

	/** Every kind an application offers is an action with its group of columns for that application. */
	@Test
	public void everyKindOfEveryApplicationHasItsActionAndColumns() throws Exception {
		// Row a of kinds belongs to applications[a], so the two arrays must keep the same length
		// and order.
		String[][] kinds = { FISAdapter.ACTIONTYPES, FMSAdapter.ACTIONTYPES, CMSPRSAdapter.ACTIONTYPES, FAKFISAdapter.ACTIONTYPES,
				FAKFMSAdapter.ACTIONTYPES, EMISAdapter.ACTIONTYPES };
		String[] applications = { "fis2000", "fms", "cmsprs", "fakfis", "fakfms", "emis" };
		for (int a = 0; a < kinds.length; a++) {
			for (String kind : kinds[a]) {
				ActionDefinition action = ActionDefinitionsReader.getActionDefinition(kind);
				assertNotNull(kind, action);
				assertTrue(kind, action.isCSV() && action.isXML());
				// Exactly one definition must exist for the application, the kind and the
				// direction; the direction is "SendCSV" when sendCSV is true and otherwise
				// "RetrieveCSV".
				assertEquals(kind, 1, ActionDefinitionsReader.getActionDefinitions(applications[a], kind, action.sendCSV() ? "SendCSV" : "RetrieveCSV").length);
				assertNotNull(kind, DefinitionsReader.getGroupDefinition(kind));
			}
		}
		// Spot checks on single entries: invoiceFIS carries a user id, its column "FM Bedrag" has
		// type "N", and periodFIS has at least one column for fis2000.
		assertTrue(ActionDefinitionsReader.getActionDefinition("invoiceFIS").hasUserId());
		assertEquals("N", DefinitionsReader.getColumnDefinition("invoiceFIS", "FM Bedrag").getType());
		assertTrue(DefinitionsReader.getColumnDefinitions("periodFIS", "fis2000").length > 0);
	}

	/** The generic sources and targets call the AS/400 field named by each column they use. */
	@Test
	public void columnsOfGenericSourcesAndTargetsNameTheirField() throws Exception {
		// Each row is a kind, its application and an import flag. For example, costCentreFIS
		// checks its columns flagged "I" as well as those flagged "B".
		String[][] generic = { { "administrationFIS", "fis2000", "E" }, { "currencyRateFMS", "fms", "E" }, { "contactsFIS", "fis2000", "I" },
				{ "costCentreFIS", "fis2000", "I" }, { "exchangeRateFIS", "fis2000", "I" } };
		for (String[] g : generic) {
			ColumnDefinition[] columns = DefinitionsReader.getColumnDefinitions(g[0], g[1]);
			assertTrue(g[0], columns.length > 0);
			for (ColumnDefinition column : columns) {
				// Only columns flagged with the row's own flag or with "B" must name a field;
				// columns with any other flag are not checked.
				if (column.getImport().equals(g[2]) || column.getImport().equals("B")) {
					assertFalse(g[0] + "." + column.getName(), column.getFieldname().isEmpty());
				}
			}
		}
	}
}
