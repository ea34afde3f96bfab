/*
 * Registers one Quartz cron job for each stored action that has a non-blank schedule, then starts
 * the scheduler; stopping shuts it down, and restart runs stop and start again on a separate
 * thread. Each job is named by its action id and runs QuartzJob, which later looks the action up
 * by that name. Every method gets the scheduler from a new StdSchedulerFactory, so they all work
 * on the factory's default scheduler.
 */
package nl.quarara.emap.quartz;

import java.text.ParseException;
import java.util.Collection;
import java.util.Iterator;

import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.ActionDataManagerFactory;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.QueryFactory;

import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.ObjectAlreadyExistsException;
import org.quartz.Scheduler;
import org.quartz.impl.StdSchedulerFactory;

/**
 * QuartzHelper
 */
public abstract class QuartzHelper {
	/**
	 * startScheduler
	 * @throws Exception
	 */
	public static void startScheduler() throws Exception {
		// Loads the actions through the action data manager, and each one is checked below for a
		// schedule.
		Collection actionCollection = ActionDataManagerFactory.getInstance().getCollection(QueryFactory.create("", "id"));
		ActionData actionDataWrapper;
		Iterator iterator = actionCollection.iterator();
		while (iterator.hasNext()) {
			actionDataWrapper = (ActionData) iterator.next();
			// Actions whose schedule is empty or only whitespace get no job.
			if (actionDataWrapper.getSchedule().trim().length()>0) {
				String cron = actionDataWrapper.getSchedule().trim();
				try {
					// The CronTrigger constructor throws ParseException on a bad cron expression,
					// which is logged and skipped so the other actions are still scheduled; any
					// other exception ends startup before the scheduler is started.
					startJob("" + actionDataWrapper.getId(), cron);
				} catch (ParseException e) {
					Log.info("Invalid schedule for action " + actionDataWrapper.getId() + ": " + cron);
				}
			}
		}
		// Jobs are added before start, so their triggers are in place when the scheduler begins
		// firing.
		new StdSchedulerFactory().getScheduler().start();
		Log.info("Scheduler started");
	}
	/**
	 * stopScheduler
	 * @throws Exception
	 */
	public static void stopScheduler() throws Exception {
		new StdSchedulerFactory().getScheduler().shutdown();
		Log.info("Scheduler stopped");
	}
	/**
	 * startJob starts a job
	 * @param name
	 * @param cron
	 * @throws Exception
	 */
	public static void startJob( String name, String cron ) throws Exception
	{
	    // create job and trigger
	    JobDetail detail = new JobDetail(name, "DEFAULT", QuartzJob.class);
	    // The trigger has the same name and group as the job and points at that job by name.
	    CronTrigger trigger = new CronTrigger(name, "DEFAULT", name, "DEFAULT", cron);

	    Scheduler sched = new StdSchedulerFactory().getScheduler();
	    try {
	    	 // If a job with this name already exists, the catch below only logs it, so the
	    	 // existing job and its old cron expression stay in place.
	    	 sched.scheduleJob(detail, trigger);

	    	 // The stored job and trigger are read back only to log the name and cron expression.
	    	 detail = sched.getJobDetail(name, "DEFAULT");
	    	 Log.info(detail.getName());

	    	 trigger = (CronTrigger)sched.getTrigger(name, "DEFAULT");
	    	 Log.info(trigger.getCronExpression());

	    } catch (ObjectAlreadyExistsException x) {
	    	 Log.info("Object already exist no action required " + detail.getName());
	    }
	}
	/**
	 * restart
	 */
	public static void restart() {
		// The work runs on its own thread so the caller does not wait. Stop must come before
		// start, and failures are only printed.
		new Thread("restart Quartz") {
			public void run() {
				try {
					QuartzHelper.stopScheduler();
					QuartzHelper.startScheduler();
				} catch (Exception e) {
					e.printStackTrace();;
				}
			}
		}.start();

	}
}
