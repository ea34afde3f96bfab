/*
 * Runs a local GreenMail SMTP server and points the mail settings at it. User JAN then signs on,
 * opens the job log, which reports the failed AS/400 sign-on, and sends a problem report. Exactly
 * one mail must arrive, addressed to JAN's own address and bearing the version in its subject.
 */
package nl.quarara.emap.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.mail.internet.MimeMessage;

import nl.quarara.emap.adapters.ScreensTest.Browser;
import nl.quarara.emap.adapters.ScreensTest.SignedOnLogin;
import nl.quarara.emap.boadapters.UserBO;
import nl.quarara.emap.db.EMapDBManager;
import nl.quarara.emap.properties.EmailProperty;
import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.sql.DBConnectionPool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/** The AS/400 job log (JobLogAdapter) and the problem report by mail (ProblemAdapter) from the help menu. */
public class JobLogAndProblemScreensTest
{
	@Before
	public void freshDatabase() throws Exception
	{
		DBConfigProperties.getInstance().setProperty("emap", "db_url", "jdbc:h2:mem:joblogproblem"
			+ ";MODE=DB2;NON_KEYWORDS=USER,VALUE;DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS EMAP");
		DBConfigProperties.getInstance().setProperty("emap", "db_manager", EMapDBManager.class.getName());
		DBConnectionPool.disconnectAllPools();
		// Clearing the mail settings' instance makes getInstance start afresh, so the SMTP host
		// and port set below apply only to this test.
		EmailProperty.instance = null;
	}

	@After
	public void close()
	{
		DBConnectionPool.disconnectAllPools();
		EmailProperty.instance = null;
	}

	@Test
	public void jobLogReportsTheSignOnErrorAndProblemReportIsMailedToTheUser() throws Exception
	{
		GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", "smtp").dynamicPort());
		smtp.start();
		try
		{	EmailProperty.getInstance().setSmtp("127.0.0.1");
			EmailProperty.getInstance().setSmtpServerPoort("" + smtp.getSmtp().getPort());
			// JAN is not an administrator, and his address is what the problem screen fills in.
			assertNull(UserBO.create("JAN", "Jan", "jan@example.org", false, false, "GRP1")[1]);
			Browser browser = new Browser(SignedOnLogin.class);
			browser.open();
			browser.press("Button.Login", new String[][] {{"user", "JAN"}, {"password", "secret"}});

			// the job log of the session's AS/400 job: the sign-on of the binding meets the unreachable host
			String page = browser.press("MenuItem.Joblog", null);
			assertTrue(page, page.contains("screen_name\">MenuItem.Joblog<"));
			assertTrue(page, page.contains("class=\"message error\">verbinding_maken_met_AS400_niet_gelukt: Connection refused<"));

			// the report goes to the logged-on user's own address
			page = browser.press("MenuItem.Problem", null);
			assertTrue(page, page.contains("value=\"jan@example.org\""));
			page = browser.press("Button.Send", null);
			assertTrue(page, page.contains("class=\"message confirm\">mail_sent<"));
			// Exactly one message, to JAN's address, with the subject "emap" followed by the
			// version.
			MimeMessage[] received = smtp.getReceivedMessages();
			assertEquals(1, received.length);
			assertEquals("jan@example.org", received[0].getAllRecipients()[0].toString());
			assertEquals("emap 2025.01.001", received[0].getSubject());
		}
		finally
		{	smtp.stop();
		}
	}
}
