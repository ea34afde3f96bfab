/*
 * Checks how CMSPRSAdapter picks its data target from the kind of a send action and its data
 * source from the kind of a retrieve action, and that a kind from the other side is refused with
 * "Unknown type: " plus the kind. The adapter is built once without running its own constructor,
 * so no AS/400 is involved. The actions are proxies that answer only getKind with a real value.
 */
package nl.quarara.emap.application.impl.cmsprs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.quarara.emap.application.ApplicationAdapter;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.sql.DBConnectionPool;
import sun.reflect.ReflectionFactory;

public class CMSPRSAdapterTest {

	/**
	 * Shared by both tests and built once in signedOn.
	 */
	private static CMSPRSAdapter adapter;

	/**
	 * The CMS/PRS application as its constructor leaves it once the sign-on and version check on the AS/400 have
	 * passed: the object without that constructor's run, with the data library setting filled in.
	 */
	@BeforeClass
	public static void signedOn() throws Exception {
		DBConfigProperties.getInstance().setProperty("emap", "db_url",
				"jdbc:h2:mem:emaptest;MODE=DB2;NON_KEYWORDS=USER,VALUE;DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS EMAP");
		DBConnectionPool.disconnectAllPools();
		// Cleared so getInstance builds the settings afresh against the database just configured;
		// the data library setting is then stored there.
		ApplicationProperty.instance = null;
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.PRSDTALIB, "prsdta");
		// Allocates a CMSPRSAdapter but runs only ApplicationAdapter's no-argument constructor, so
		// CMSPRSAdapter's own constructor and field initialisers are skipped.
		adapter = (CMSPRSAdapter) ReflectionFactory.getReflectionFactory()
				.newConstructorForSerialization(CMSPRSAdapter.class, ApplicationAdapter.class.getDeclaredConstructor()).newInstance();
	}

	private static ActionData action(String kind) {
		// getKind returns the given kind, any other String method returns "", and every other
		// method returns null.
		return (ActionData) Proxy.newProxyInstance(ActionData.class.getClassLoader(), new Class[] { ActionData.class },
				(proxy, method, args) -> "getKind".equals(method.getName()) ? kind : method.getReturnType() == String.class ? "" : null);
	}

	@Test
	public void eachSendKindGoesToItsDataTarget() throws Exception {
		assertEquals("InterfaceDataTarget", adapter.getDataTarget(action("interfaceCMSPRS")).getClass().getSimpleName());
		assertEquals("InterfacePRSIDataTarget", adapter.getDataTarget(action("interfacePRSICMSPRS")).getClass().getSimpleName());
		assertEquals("InterfacePRSBDataTarget", adapter.getDataTarget(action("interfacePRSBCMSPRS")).getClass().getSimpleName());
		try {
			adapter.getDataTarget(action("employeeCMSPRS"));
			// employeeCMSPRS is one of the retrieve kinds checked below, so it has no target.
			fail("a retrieve-only kind has no data target");
		} catch (RuntimeException e) {
			assertEquals("Unknown type: employeeCMSPRS", e.getMessage());
		}
	}

	@Test
	public void eachRetrieveKindGoesToItsDataSource() throws Exception {
		assertEquals("MainProjectDataSource", adapter.getDataSource(action("mainprojectCMSPRS")).getClass().getSimpleName());
		assertEquals("SubProjectDataSource", adapter.getDataSource(action("subprojectCMSPRS")).getClass().getSimpleName());
		assertEquals("WorkTypeDataSource", adapter.getDataSource(action("worktypeCMSPRS")).getClass().getSimpleName());
		assertEquals("EmployeeDataSource", adapter.getDataSource(action("employeeCMSPRS")).getClass().getSimpleName());
		try {
			// interfaceCMSPRS is a send kind, so getDataSource refuses it.
			adapter.getDataSource(action("interfaceCMSPRS"));
			fail("a send-only kind has no data source");
		} catch (RuntimeException e) {
			assertEquals("Unknown type: interfaceCMSPRS", e.getMessage());
		}
	}
}
