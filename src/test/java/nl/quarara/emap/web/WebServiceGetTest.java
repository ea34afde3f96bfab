/*
 * Runs the GET web service in an embedded Jetty server with Jersey. It checks the text that both
 * endpoints return when the AS/400 named in the database URL refuses the connection. A mapper
 * registered next to the resource passes the exception message through as a 500 body. A second
 * test calls ApplicationAdapter.retrieveWebFile directly with a blank user and expects a
 * validation refusal. Actions are stored in an in-memory database of their own, named
 * webserviceget.
 */
package nl.quarara.emap.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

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
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.sql.DBConnectionPool;

/** GET /WebServiceGet/actionData and /dimensions: both go to FIS on the AS/400, which is not reachable here. */
public class WebServiceGetTest {

	/** Lets the test read why a request failed (the container answers only "Request failed."). */
	public static class FailureText implements ExceptionMapper<Exception> {
		/**
		 * Answers every exception with status 500 and its message as the body; String.valueOf
		 * turns a null message into the text "null" rather than an empty body.
		 */
		public Response toResponse(Exception e) {
			return Response.status(500).entity(String.valueOf(e.getMessage())).build();
		}
	}

	/**
	 * IGNORE_UNKNOWN_SETTINGS lets H2 accept the extra AS400_SYSTEM setting in the URL; the test
	 * expects the sign-on to go to localhost, where nothing listens, and to be refused.
	 */
	@BeforeClass
	public static void database() throws Exception {
		// the tests' own database in memory, not the program's file under ./data; the AS/400 is the one the settings name
		DBConfigProperties.getInstance().setProperty("emap", "db_url",
				"jdbc:h2:mem:webserviceget;MODE=DB2;NON_KEYWORDS=USER,VALUE;IGNORE_UNKNOWN_SETTINGS=TRUE;AS400_SYSTEM=as400:localhost"
				+ ";DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS EMAP");
		DBConnectionPool.disconnectAllPools();
		ApplicationProperty.instance = null;
	}

	@Test
	public void actionDataAndDimensionsSignOnToFis() throws Exception {
		action(7601);
		// Binds to the loopback address on a free port, read back from the connector after start.
		Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
		ServletContextHandler context = new ServletContextHandler();
		ServletHolder jersey = context.addServlet(ServletContainer.class, "/rest/*");
		// Registers exactly two providers by class name: the resource and the failure mapper.
		jersey.setInitParameter("jersey.config.server.provider.classnames", WebServiceGet.class.getName() + "," + FailureText.class.getName());
		server.setHandler(context);
		server.start();
		try {
			int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
			// 7601 is the id stored at the start of this test; the dimensions request sends 4711
			// in the dimensie header.
			assertFailure(port, "actionData", "actionid", "7601");
			assertFailure(port, "dimensions", "dimensie", "4711");
		} finally {
			server.stop();
		}
	}

	/**
	 * Sends the GET with the id header, an empty filter and user KLANT; getResponseCode sends the
	 * request, and for a 500 the body is read from getErrorStream rather than getInputStream.
	 */
	private static void assertFailure(int port, String path, String header, String value) throws Exception {
		HttpURLConnection get = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/rest/WebServiceGet/" + path).openConnection();
		get.setRequestProperty(header, value);
		get.setRequestProperty("filter", "");
		get.setRequestProperty("userId", "KLANT");
		assertEquals(500, get.getResponseCode());
		try (InputStream in = get.getErrorStream()) {
			// The expected text is the message key, a colon and the socket's own error message.
			assertEquals("verbinding_maken_met_AS400_niet_gelukt: Connection refused", new String(in.readAllBytes()));
		}
	}

	/** Behind the sign-on (a test adapter): a blank user is refused before anything is retrieved. */
	@Test
	public void aBlankUserIsRefused() throws Exception {
		// The user passed is a single space, which the test expects to be treated as blank.
		ActionData action = action(7602);
		try {
			new ApplicationAdapter() {
				public DataSource getDataSource(ActionData wrapper) {
					return null;
				}

				public DataTarget getDataTarget(ActionData wrapper) {
					return null;
				}

				public String getApplicationName() {
					return "FIS2000";
				}
			}.retrieveWebFile(action, "", " ");
			// fail throws an AssertionError, an Error and not an Exception, so the catch below
			// does not swallow it when no refusal comes.
			fail("a blank user was not refused");
		} catch (Exception e) {
			// Retrieving with a blank user gives reason 7.
			assertEquals("Fout tijdens validatie: reden 7", e.getMessage());
		}
	}

	/**
	 * Stores a retrieve definition with extension xml and no file name.
	 */
	private static ActionData action(long id) throws Exception {
		ActionDataDataBean bean = new ActionDataDataBean();
		bean.setId(id);
		bean.setProcessType("retrieve");
		bean.setApplication("FIS2000");
		bean.setKind("costCentreFIS");
		bean.setExtension("xml");
		return ActionDataManagerFactory.getInstance().create(bean);
	}
}
