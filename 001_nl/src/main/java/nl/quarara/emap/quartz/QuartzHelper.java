/*
 * Builds Quartz cron jobs from the stored actions and starts, stops or restarts the scheduler.
 * startScheduler reads every action, schedules one job for each action whose schedule text is not
 * blank, and only then starts the scheduler. Each job is named by its action id, which QuartzJob
 * later parses back to load the action. Every method gets the scheduler from a new
 * StdSchedulerFactory, which in Quartz returns the same default scheduler until it is shut down,
 * so all these methods work on one instance.
 */
package nl.quarara.emap.quartz;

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

public abstract class QuartzHelper {

  public static void startScheduler() throws Exception {
    Collection actionCollection = ((ActionDataManagerFactory.getInstance()).getCollection(QueryFactory.create("", "id")));
    Iterator iterator = actionCollection.iterator();
    while (iterator.hasNext()) {
      ActionData actionDataWrapper = (ActionData)iterator.next();
      // Blank or whitespace-only schedules are skipped, so those actions never run on a timer.
      if(actionDataWrapper.getSchedule().trim().length() > 0) {
        String cron = actionDataWrapper.getSchedule().trim();
        startJob("" + actionDataWrapper.getId(), cron);
      }
    }
    (new StdSchedulerFactory()).getScheduler().start();
    Log.info("Scheduler started");
  }

  public static void stopScheduler() throws Exception {
    (new StdSchedulerFactory()).getScheduler().shutdown();
    Log.info("Scheduler stopped");
  }

  public static void startJob(String name, String cron) throws Exception {
    JobDetail detail = new JobDetail(name, Scheduler.DEFAULT_GROUP, QuartzJob.class);
    // Job and trigger share one name and the default group; the cron text is parsed here, so a bad
    // expression fails before anything is scheduled.
    CronTrigger trigger = new CronTrigger(name, Scheduler.DEFAULT_GROUP, name, Scheduler.DEFAULT_GROUP, cron);
    Scheduler sched = (new StdSchedulerFactory()).getScheduler();
    try {
      sched.scheduleJob(detail, trigger);
      detail = sched.getJobDetail(name, Scheduler.DEFAULT_GROUP);
      Log.info(detail.getName());
      trigger = (CronTrigger)sched.getTrigger(name, Scheduler.DEFAULT_GROUP);
      Log.info(trigger.getCronExpression());
    } catch(ObjectAlreadyExistsException e) {
      Log.info("Object already exist no action required " + detail.getName());
    }
  }

  public static void restart() {
    // Runs on its own thread so the caller returns at once; after shutdown the factory yields a
    // fresh scheduler, which startScheduler fills again.
    new Thread("restart Quartz") { public void run() { try {
      QuartzHelper.stopScheduler();
      QuartzHelper.startScheduler();
    } catch (Exception ex) {
      ex.printStackTrace();
    }}}.start();
  }

}
