/*
 * Runs one stored action when its Quartz trigger fires. The job name is the action id, and the
 * matching action is loaded from it. Depending on the process type, outgoing data is validated and
 * sent through an application adapter, or data is retrieved. The Quartz entry point only logs
 * failures and wraps them; the static method does the work and can also be called directly with an
 * id.
 */
package nl.quarara.emap.quartz;

import java.io.Serializable;

import nl.quarara.emap.adapters.ActionDefinitionHelper;
import nl.quarara.emap.application.ApplicationAdapter;
import nl.quarara.emap.application.ApplicationAdapterFactory;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.ActionDataManagerFactory;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.exception.FinderException;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class QuartzJob implements Job, Serializable {

  private static final long serialVersionUID = -6382564427139408021L;

  public void execute(JobExecutionContext context) throws JobExecutionException {
    String jobName = context.getJobDetail().getName();
    Log.info("Job: " + context.getJobDetail().getName() + " started");
    try {
      execute(jobName);
    } catch(Exception e) {
      Log.error(e.getMessage());
      // Wrapping the error hands the failure to Quartz, and the completed message is then not
      // logged.
      throw new JobExecutionException(e);
    }
    Log.info("Job: " + context.getJobDetail().getName() + " completed");
  }

  public static void execute(String jobName) throws Exception {
    ActionData actionData = null;
    try {
      // A non-numeric job name throws NumberFormatException, which propagates; an unknown id only
      // logs and returns.
      actionData = (ActionDataManagerFactory.getInstance()).findByPrimaryKey((new Long(jobName)).longValue());
    } catch(FinderException e) {
      Log.info("ActionDataWrapper not found");
      return;
    }
    ApplicationAdapter applicationAdapter = null;
    if (actionData.getProcessType().equals("send")) {
      // The first element starts as null so the loop body runs at least once.
      String messages[] = new String[3];
      // Repeats until validateForImport returns a non-null first element; each pass whose first
      // element is null sends the second and third elements.
      while (messages[0] == null) {
        messages = ActionDefinitionHelper.validateForImport(actionData);
        if (!actionData.getCombineFiles()) {  
          if (messages[0] == null) {
            applicationAdapter = ApplicationAdapterFactory.getInstance(actionData);
            applicationAdapter.send(actionData, messages[1], messages[2]);
          }
        } else {
          if (messages[0] == null) {
            // With combined files, one adapter is created on the first send and reused for every
            // later send.
            if(applicationAdapter == null) {              
            applicationAdapter = ApplicationAdapterFactory.getInstance(actionData);
          }
          applicationAdapter.send(actionData, messages[1], messages[2]);
          }
        } 
      }
      if (actionData.getCombineFiles()) {
        // The target is closed only if at least one send took place.
        if(applicationAdapter != null) {
          actionData.getDataTarget().close();
        }
      }
    } else if (actionData.getProcessType().equals("retrieve")) {
      applicationAdapter = ApplicationAdapterFactory.getInstance(actionData);
      applicationAdapter.retrieve(actionData);
    }
  }

}
