/*
 * Runs a scheduled Quartz job by reading the job detail's name as the numeric key of an ActionData
 * record and carrying out that action. A "send" action loops over
 * ActionDefinitionHelper.validateForImport, passing slots 1 and 2 of each result to an application
 * adapter until slot 0 holds a value. A "retrieve" action makes one retrieve call. Failures from
 * the static method reach Quartz wrapped in a JobExecutionException.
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
  
  public void execute ( JobExecutionContext context ) throws JobExecutionException {
    final String actionDataId = context.getJobDetail().getName();
    
    Log.info("Job: " + context.getJobDetail().getName() + " started");
    
    try {
      execute(actionDataId);
    } catch(Exception e) {
      // A job name that is not a number fails at the Long parse and also ends up here, because the
      // lookup below catches only FinderException.
      throw new JobExecutionException(e);
    }
    
    Log.info("Job: " + context.getJobDetail().getName() + " completed");
  }

  public static void execute(final String actionDataId) throws Exception {
    ActionData actionData;
    
    try {
      actionData = ActionDataManagerFactory.getInstance().findByPrimaryKey( new Long ( actionDataId ).longValue() );
    } catch(FinderException e) {
      // A missing record ends the run quietly, so Quartz counts it as completed.
      Log.info("ActionDataWrapper not found");
      return;
    }
    
    ApplicationAdapter appAdapter = null;
  
    if ( actionData.getProcessType().equals( "send" ) ) {
      
      // Keep sending until validation returns a message in the first slot
      String[] mappingResult = new String[3];
      while ( mappingResult[0] == null )
      {
        mappingResult = ActionDefinitionHelper.validateForImport( actionData );
        // Without combining, each pass fetches a new adapter; with combining, the first adapter is
        // kept and reused for every later pass.
        if ( !actionData.getCombineFiles() )
        {
          if ( mappingResult[0] == null )
          {
            appAdapter = ApplicationAdapterFactory.getInstance( actionData );
            appAdapter.send( actionData, mappingResult[1], mappingResult[2] );
          }
        }
        else
        {
          if ( mappingResult[0] == null )
          {
            if ( appAdapter == null )
              appAdapter = ApplicationAdapterFactory.getInstance( actionData );
            appAdapter.send( actionData, mappingResult[1], mappingResult[2] );
          }
        }
      }
      // appAdapter is only set just before a send, so the target is closed only when files are
      // combined and at least one send happened.
      if ( actionData.getCombineFiles() && appAdapter != null )
      {
        actionData.getDataTarget().close();
      }
    } else if ( actionData.getProcessType().equals( "retrieve" ) ) {
      appAdapter = ApplicationAdapterFactory.getInstance( actionData );
      appAdapter.retrieve( actionData );
    }
    
  }
}
