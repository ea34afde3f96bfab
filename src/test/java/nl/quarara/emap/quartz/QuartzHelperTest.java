/*
 * Checks that starting the scheduler from the stored action definitions gives each definition with
 * a schedule a cron trigger and a QuartzJob detail, both named by the action id in the DEFAULT
 * group, and gives a blank schedule none. Each test stores fresh definitions in an in-memory H2
 * database and calls QuartzHelper.startScheduler. It then reads the result through a new
 * StdSchedulerFactory, which by default returns the scheduler already registered under the same
 * name. The @After step stops it so that the next test starts it again.
 */
package nl.quarara.emap.quartz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.CronTrigger;
import org.quartz.Scheduler;
import org.quartz.impl.StdSchedulerFactory;

import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.ActionDataDataBean;
import nl.quarara.emap.db.ActionDataManagerFactory;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.sql.DBConnectionPool;

/** The scheduled mapping definitions: one cron trigger (and QuartzJob) per definition that has a schedule. */
public class QuartzHelperTest {

	/**
	 * Shared id counter: action pre-increments it, so the first definition stored gets 7101 and
	 * the next 7102. The field is static and DB_CLOSE_DELAY=-1 keeps the database alive, so ids
	 * keep rising across both tests and the rows of the first test are still present in the
	 * second.
	 */
	private static long id = 7100;

	/**
	 * Runs once per class, before any definition is stored, so that every ActionDataManagerFactory
	 * call goes to the in-memory database set here.
	 */
	@BeforeClass
	public static void database() throws Exception {
		// the tests' own database in memory, not the program's file under ./data
		DBConfigProperties.getInstance().setProperty("emap", "db_url",
				"jdbc:h2:mem:emaptest;MODE=DB2;NON_KEYWORDS=USER,VALUE;DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS EMAP");
		// Closes any pools opened earlier in this JVM, so no pooled connection to a previous URL
		// is reused.
		DBConnectionPool.disconnectAllPools();
		// Dropping the cached instance makes the next ApplicationProperty.getInstance build a new
		// one instead of returning settings left by another test class.
		ApplicationProperty.instance = null;
		// Quartz 1.8 would otherwise ask terracotta.org for updates
		System.setProperty("org.quartz.scheduler.skipUpdateCheck", "true");
	}

	/**
	 * Runs even when a test fails, so a started scheduler never carries over into the next test.
	 */
	@After
	public void stopScheduler() throws Exception {
		QuartzHelper.stopScheduler();
	}

	@Test
	public void schedulesOneCronTriggerPerScheduledDefinition() throws Exception {
		// Quartz cron fields are seconds, minutes, hours, day of month, month, day of week; this
		// fires at 02:00:00 every day.
		ActionData nightly = action("0 0 2 * * ?");
		// An empty schedule is expected to produce no trigger at all; the assertNull below checks
		// this.
		ActionData onDemand = action("");

		QuartzHelper.startScheduler();

		Scheduler scheduler = new StdSchedulerFactory().getScheduler();
		// The trigger name is the id as text, for example "7101" for the first definition stored.
		CronTrigger trigger = (CronTrigger) scheduler.getTrigger("" + nightly.getId(), "DEFAULT");
		assertEquals("0 0 2 * * ?", trigger.getCronExpression());
		assertEquals(QuartzJob.class, scheduler.getJobDetail("" + nightly.getId(), "DEFAULT").getJobClass());
		assertNull(scheduler.getTrigger("" + onDemand.getId(), "DEFAULT"));
	}

	@Test
	public void aMistypedScheduleLeavesTheOtherDefinitionsScheduled() throws Exception {
		// A schedule that is not a valid cron expression; the test expects it to be passed over
		// rather than to stop the other definitions from being scheduled.
		action("elke nacht");
		ActionData nightly = action("0 0 3 * * ?");

		QuartzHelper.startScheduler();

		Scheduler scheduler = new StdSchedulerFactory().getScheduler();
		// isStarted shows that the bad expression did not abort startScheduler before the
		// scheduler was started.
		assertTrue(scheduler.isStarted());
		assertEquals("0 0 3 * * ?", ((CronTrigger) scheduler.getTrigger("" + nightly.getId(), "DEFAULT")).getCronExpression());
	}

	/**
	 * Stores a retrieve definition that differs from the others only in its id and schedule, and
	 * returns the object that create hands back.
	 */
	private static ActionData action(String schedule) throws Exception {
		ActionDataDataBean bean = new ActionDataDataBean();
		bean.setId(++id);
		bean.setProcessType("retrieve");
		bean.setApplication("FIS2000");
		bean.setKind("costCentreFIS");
		bean.setFile("kostenplaatsen");
		bean.setExtension("csv");
		bean.setSchedule(schedule);
		return ActionDataManagerFactory.getInstance().create(bean);
	}
}
