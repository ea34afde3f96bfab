/*
 * Starts and stops StartStopServlet against a temporary file root. It checks through the Quartz
 * scheduler state and through messages caught from the nl.quarara.emap logger that init starts the
 * scheduler and folder listeners and that destroy stops them. A second test calls ServiceServlet
 * with proxy request and response objects and compares the written body with the version string.
 */
package nl.quarara.emap.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.quartz.Scheduler;
import org.quartz.impl.StdSchedulerFactory;

import nl.quarara.emap.properties.ApplicationProperty;

/** The start of the web application on the shipped settings, and the version service. */
public class StartStopServletTest {

	/**
	 * A new root for each test; the test creates the Monitoring and NotProcessed folders in it
	 * before init.
	 */
	@Rule
	public TemporaryFolder root = new TemporaryFolder();

	/**
	 * Messages caught by the handler; JUnit creates a new test instance per test, so each test
	 * starts with an empty list.
	 */
	private final List<String> log = new ArrayList<String>();

	@Test
	public void initStartsSchedulerAndListenersAndDestroyStopsThem() throws Exception {
		root.newFolder("Monitoring");
		root.newFolder("NotProcessed");
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.FILEROOTPATH, root.getRoot().getPath());
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// Loggers pass records up to their parents by default, so a handler on "nl.quarara.emap"
		// also receives the records of loggers below that name; it is removed in finally so it
		// does not keep catching records after this test.
		Logger.getLogger("nl.quarara.emap").addHandler(handler);
		try {
			StartStopServlet servlet = new StartStopServlet();
			servlet.init();
			Scheduler scheduler = new StdSchedulerFactory().getScheduler();
			assertTrue(scheduler.isStarted());
			// containsAll ignores order and any other messages; passing log.toString as the
			// failure message shows everything that was logged.
			assertTrue(log.toString(), log.containsAll(List.of("FolderListener started!", "PreProcessingFolderListener started!", "eMapping started")));

			servlet.destroy();
			// isShutdown, not merely standby: destroy is expected to shut the shared scheduler
			// down completely.
			assertTrue(scheduler.isShutdown());
			// The stop messages include one for notProcessedFolderListener, which has no start
			// message in the list checked above.
			assertTrue(log.toString(), log.containsAll(List.of("FolderListener stopped!", "PreProcessingFolderListener stopped!",
					"notProcessedFolderListener stopped!")));
		} finally {
			Logger.getLogger("nl.quarara.emap").removeHandler(handler);
		}
	}

	@Test
	public void serviceServletAnswersTheVersion() throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		ServletOutputStream out = new ServletOutputStream() {
			public void write(int b) throws IOException {
				body.write(b);
			}

			public boolean isReady() {
				return true;
			}

			public void setWriteListener(WriteListener listener) {
			}
		};
		// The proxy answers only getOutputStream and returns null for every other call; a proxied
		// method with a primitive return type would throw a NullPointerException, so this works
		// only while the servlet calls nothing of that kind.
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { HttpServletResponse.class }, (proxy, method, args) -> "getOutputStream".equals(method.getName()) ? out : null);
		// Only getMethod answers, with "GET"; every other request method returns null.
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { HttpServletRequest.class }, (proxy, method, args) -> "getMethod".equals(method.getName()) ? "GET" : null);

		new ServiceServlet().service(request, response);

		// The whole body must equal the version, with no newline or other text around it.
		assertEquals("2025.01.001", body.toString());
	}
}
