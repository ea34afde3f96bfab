/*
 * Checks that FAKFISAdapter maps an invoice send to a CSV or XML invoice target by the action's
 * extension, refuses a kind meant for another application, and has no data source for its kind.
 * SignedOnFAKFISAdapter swaps in a binding whose sign-on, licence check and version check all
 * succeed locally. The actions are proxies that answer only getKind and getExtension with real
 * values.
 */
package nl.quarara.emap.application.impl.fakfis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.quarara.emap.EMappingConstants;
import nl.quarara.emap.FakFisAS400Binding;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.sql.DBConnectionPool;
import nl.quarara.util.AS400Enhanced;

public class FAKFISAdapterTest {

	@BeforeClass
	public static void database() throws Exception {
		DBConfigProperties.getInstance().setProperty("emap", "db_url",
				"jdbc:h2:mem:emaptest;MODE=DB2;NON_KEYWORDS=USER,VALUE;DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS EMAP");
		DBConnectionPool.disconnectAllPools();
		// Cleared so the next getInstance reads the settings from the database just configured.
		ApplicationProperty.instance = null;
	}

	/** FAKFIS behind the sign-on, licence and version checks: its bindings find them passed. */
	static class SignedOnFAKFISAdapter extends FAKFISAdapter {
		SignedOnFAKFISAdapter() throws Exception {
			super(null);
		}

		@Override
		protected FakFisAS400Binding getBinding(ActionData actionData) throws Exception {
			return new FakFisAS400Binding(EMappingConstants.getInstance()) {
				private static final long serialVersionUID = 1L;

				{
					// Sets the member in the anonymous class's initialiser, so every binding
					// returned carries it.
					setMember("LEDEN");
				}

				@Override
				public AS400Enhanced login() {
					// Returns a connection object for localhost without signing on here.
					return new AS400Enhanced("localhost", "EMAP", "EMAP");
				}

				@Override
				public void logout() {
				}

				@Override
				public BindingResult checkActivated() {
					BindingResult result = new BindingResult();
					// Marks the licence check as passed.
					result.setOk();
					return result;
				}

				@Override
				public void checkVersion() {
				}
			};
		}
	}

	private static ActionData action(String kind, String extension) {
		Map<String, Object> values = new HashMap<>();
		values.put("getKind", kind);
		values.put("getExtension", extension);
		// Answers getKind and getExtension from the map, other String methods with "", and every
		// other method with null.
		return (ActionData) Proxy.newProxyInstance(ActionData.class.getClassLoader(), new Class[] { ActionData.class },
				(proxy, method, args) -> values.containsKey(method.getName()) ? values.get(method.getName())
						: method.getReturnType() == String.class ? "" : null);
	}

	@Test
	public void invoicesGoToTheInvoiceTargetOfTheirFileType() throws Exception {
		FAKFISAdapter adapter = new SignedOnFAKFISAdapter();
		// The extension is matched regardless of case: "CSV" and "xml" are both accepted.
		assertEquals("InvoiceDataTarget", adapter.getDataTarget(action("invoiceFAKFIS", "CSV")).getClass().getSimpleName());
		assertEquals("InvoiceXMLDataTarget", adapter.getDataTarget(action("invoiceFAKFIS", "xml")).getClass().getSimpleName());
		try {
			// A FAKFMS kind is refused with "Unknown financial type: " plus the kind.
			adapter.getDataTarget(action("invoiceFAKFMS", "csv"));
			fail("not a FAKFIS kind");
		} catch (RuntimeException e) {
			assertEquals("Unknown financial type: invoiceFAKFMS", e.getMessage());
		}
		try {
			// getDataSource refuses even a FAKFIS kind, with the same message.
			adapter.getDataSource(action("invoiceFAKFIS", "csv"));
			fail("FAKFIS is only sent to");
		} catch (RuntimeException e) {
			assertEquals("Unknown financial type: invoiceFAKFIS", e.getMessage());
		}
	}
}
