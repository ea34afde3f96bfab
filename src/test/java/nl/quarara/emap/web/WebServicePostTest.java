/*
 * Checks the refusals of the POST web service. Over HTTP, through Jetty and Jersey, an action id
 * that is not stored gets status 503 and a short text. Called directly on
 * ApplicationAdapter.sendWebFile, a whitespace user and a stored user without web services each
 * get their own validation message. Data is kept in the shared emaptest in-memory database.
 */
package nl.quarara.emap.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.glassfish.jersey.servlet.ServletContainer;
import org.junit.BeforeClass;
import org.junit.Test;

import nl.quarara.emap.application.ApplicationAdapter;
import nl.quarara.emap.application.DataSource;
import nl.quarara.emap.application.DataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.ActionDataDataBean;
import nl.quarara.emap.db.ActionDataManagerFactory;
import nl.quarara.emap.db.UserDataBean;
import nl.quarara.emap.db.UserManagerFactory;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.sql.DBConnectionPool;

/** POST /WebServicePost/&lt;kind&gt;: the refusals of the action id and user checks. */
public class WebServicePostTest {

	/**
	 * Same database URL as the other emaptest classes, so the action and user stored here stay
	 * there for the rest of the JVM.
	 */
	@BeforeClass
	public static void database() throws Exception {
		// the tests' own database in memory, not the program's file under ./data
		DBConfigProperties.getInstance().setProperty("emap", "db_url",
				"jdbc:h2:mem:emaptest;MODE=DB2;NON_KEYWORDS=USER,VALUE;DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS EMAP");
		DBConnectionPool.disconnectAllPools();
		ApplicationProperty.instance = null;
	}

	@Test
	public void anUnknownActionIdIsRefused() throws Exception {
		Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
		ServletContextHandler context = new ServletContextHandler();
		ServletHolder jersey = context.addServlet(ServletContainer.class, "/rest/*");
		// Only the resource is registered, with no exception mapper, so the 503 status and its
		// text come from the resource's own response.
		jersey.setInitParameter("jersey.config.server.provider.classnames", WebServicePost.class.getName());
		server.setHandler(context);
		server.start();
		try {
			int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
			// The kind is the last path segment; the action id and user travel as headers.
			HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/rest/WebServicePost/costCentreFIS").openConnection();
			post.setRequestMethod("POST");
			// setDoOutput must be set before getOutputStream, or the body cannot be written.
			post.setDoOutput(true);
			post.setRequestProperty("Content-Type", "text/xml");
			// No action with this id is stored by this class.
			post.setRequestProperty("actionid", "987654");
			post.setRequestProperty("userId", "KLANT");
			// Closing the stream completes the body; the request is sent, and the status read, by
			// getResponseCode.
			try (OutputStream out = post.getOutputStream()) {
				out.write("<kostenplaatsen/>".getBytes());
			}

			// For a 503, the body is read from getErrorStream; getInputStream would throw.
			assertEquals(503, post.getResponseCode());
			try (InputStream in = post.getErrorStream()) {
				assertEquals("Action id onjuist", new String(in.readAllBytes()));
			}
		} finally {
			server.stop();
		}
	}

	/**
	 * A known action goes on to ApplicationAdapter.sendWebFile (its adapter signs on to the AS/400 first, so here a
	 * test adapter stands behind that sign-on): a blank user or one without web services is refused.
	 */
	@Test
	public void aBlankUserOrOneWithoutWebServicesIsRefused() throws Exception {
		// A stored send action, so that the refusals below come from the user checks and not from
		// the action id.
		ActionDataDataBean bean = new ActionDataDataBean();
		bean.setId(7501);
		bean.setProcessType("send");
		bean.setApplication("FIS2000");
		bean.setKind("costCentreFIS");
		bean.setExtension("xml");
		ActionData action = ActionDataManagerFactory.getInstance().create(bean);
		UserDataBean user = new UserDataBean();
		user.setUserId("KLANT");
		user.setDescription("klant zonder web services");
		// With web services switched off, this stored user produces the second refusal.
		user.setWebServices(false);
		UserManagerFactory.getInstance().create(user);
		ApplicationAdapter adapter = new ApplicationAdapter() {
			public DataSource getDataSource(ActionData wrapper) {
				return null;
			}

			public DataTarget getDataTarget(ActionData wrapper) {
				return null;
			}

			public String getApplicationName() {
				return "FIS2000";
			}
		};

		// For sending, a whitespace user gives reason 11, while retrieving with a blank user gives
		// reason 7; a known user without web services gives reason 8.
		assertRefused(adapter, action, " ", "Fout tijdens validatie: reden 11");
		assertRefused(adapter, action, "KLANT", "Fout tijdens validatie: reden 8");
	}

	/**
	 * The AssertionError thrown by fail is not an Exception, so it escapes this catch and fails
	 * the test when no refusal comes.
	 */
	private static void assertRefused(ApplicationAdapter adapter, ActionData action, String userId, String reason) {
		try {
			adapter.sendWebFile(action, "<kostenplaatsen/>", userId);
			fail(userId + " was not refused");
		} catch (Exception e) {
			assertEquals(reason, e.getMessage());
		}
	}
}
