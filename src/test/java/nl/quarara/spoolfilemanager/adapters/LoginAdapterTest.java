package nl.quarara.spoolfilemanager.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import nl.quarara.esp.dataobject.HttpDataObject;
import nl.quarara.jsql.DBConfigProperties;

/** The SpoolFileManager login: it signs on to the AS/400 of its database settings before anything else. */
public class LoginAdapterTest {

	@Test
	public void loginIsRefusedWhenTheAS400SignOnFails() throws Exception {
		// the SpoolFileManager database (DocumentLog) is an H2 database on this machine; its URL names the AS/400
		DBConfigProperties.getInstance().setProperty("sfm", "db_url",
				"jdbc:h2:mem:sfm;DB_CLOSE_DELAY=-1;IGNORE_UNKNOWN_SETTINGS=TRUE;AS400_SYSTEM=as400:localhost");
		// IGNORE_UNKNOWN_SETTINGS in the URL above lets H2 take the AS400_SYSTEM setting, which it
		// does not know.
		DBConfigProperties.getInstance().setProperty("sfm", "db_user", "sfm");
		DBConfigProperties.getInstance().setProperty("sfm", "db_password", "sfm");
		HttpDataObject screen = new HttpDataObject();
		// The request proxy answers null to every call; a method with a primitive result would
		// throw NullPointerException.
		screen.setRequest((HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
				new Class[] { HttpServletRequest.class }, (proxy, method, args) -> null));
		LoginAdapter login = new LoginAdapter(screen);
		login.main(screen);
		login.getUserField().setValue("KLANT");
		login.getPasswordField().setValue("geheim");

		login.login(screen);

		// the system comes from the database URL, here this machine, where no AS/400 answers
		assertEquals("localhost", screen.getSessionAttribute("as400"));
		assertTrue(login.getLoginPanel().getMessage(), login.getLoginPanel().getMessage().contains("Connection refused"));
		// A refused sign-on leaves no user in the session.
		assertNull(screen.getSessionAttribute("user"));
	}
}
