/*
 * Quartz job that runs the action whose id is the job name, as registered by QuartzHelper. The
 * instance execute logs the start and the end, and turns any failure of the static execute into a
 * JobExecutionException. The static execute loads the action by primary key and dispatches on its
 * process type. For "send" it validates and sends repeatedly until validation returns a non-null
 * first message. For "retrieve" it calls the adapter once, and any other process type does
 * nothing.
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

/**
 * This class represents a Quartz Job that is used to control the scheduled
 * actions of the system
 */
public class QuartzJob implements Job, Serializable{
	private static final long serialVersionUID = -6382564427139408021L;

	/**
	 * execute
	 * @param context
	 * @throws JobExecutionException
	 */
	public void execute(JobExecutionContext context)
	throws JobExecutionException {
		String jobName = context.getJobDetail().getName();
		Log.info("Job: " + context.getJobDetail().getName() + " started");

		try {
			// The static method does the work, so a job can also be run by name outside Quartz.
			execute(jobName);
		} catch (Exception e) {
			Log.error(e.getMessage());
			e.printStackTrace();
			Log.error("Dit gaat over job " + jobName);
			// Wrapping the cause tells Quartz that this run failed, and the completion message is
			// not logged.
			throw new JobExecutionException(e);
		}
		Log.info("Job: " + context.getJobDetail().getName() + " completed");
	}

	/**
	 * Runs the action whose id is the job name.
	 */
	public static void execute(String jobName) throws Exception {
		ActionData actionData;
		try {
			// The job name must parse as a long, and a non-numeric name throws
			// NumberFormatException out of this method. A missing action only logs and returns, so
			// Quartz counts the run as completed.
			actionData = ActionDataManagerFactory.getInstance().findByPrimaryKey(new Long(jobName).longValue());
			} catch (FinderException e) {
				Log.info("ActionDataWrapper not found");
				return;
			}

			// All slots start as null so the send loop runs at least once. Each validation result
			// with a null first slot leads to a send of slots 1 and 2, and the first result with a
			// non-null first slot ends the loop.
			String[] messages = {null, null, null};
			ApplicationAdapter applicationAdapter = null;
			if ( actionData.getProcessType().equals("send")) {
				while (messages[0] == null) {
					messages = ActionDefinitionHelper.validateForImport(actionData);

					// Without combineFiles a new adapter is fetched for every send; with
					// combineFiles one adapter is created on the first send and reused.
					if ( !actionData.getCombineFiles() ) {
							if ( messages[0] == null ) {
							applicationAdapter = ApplicationAdapterFactory.getInstance(actionData);
							applicationAdapter.send(actionData, messages[1], messages[2]);
						}
					} else {
						if ( messages[0] == null ) {
							if ( applicationAdapter == null ) {
								applicationAdapter = ApplicationAdapterFactory.getInstance(actionData);
							}
							applicationAdapter.send(actionData, messages[1], messages[2]);
						}
					}
				}
				// An adapter exists only if at least one send happened. For example, if the first
				// validation already returns a non-null first slot, no files are moved and the
				// data target is not closed.
				if ( actionData.getCombineFiles() && applicationAdapter != null ) {
					applicationAdapter.moveFiles(actionData, false);
					actionData.getDataTarget().close();
				}
			} else if ( actionData.getProcessType().equals("retrieve")) {
				// Retrieval uses a single adapter call with no validation loop.
				applicationAdapter = ApplicationAdapterFactory.getInstance(actionData);
				applicationAdapter.retrieve(actionData);
			}
	}
}
