package nl.quarara.emap.helpers;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.emap.application.ApplicationAdapter;
import nl.quarara.emap.application.ApplicationAdapterFactory;
import nl.quarara.emap.db.ActionData;
import nl.quarara.jeelog.Log;

/**
 * Runs mapping definitions now, in a thread of their own, and tells their progress to the
 * progress window (ProgressBarWindow polls it). A send definition sends the given file of its
 * folder, a retrieve definition writes its file. setActionComplete(true) stops the run after the
 * record in hand.
 */
public class ActionDataHelper implements ApplicationAdapter.IsStoppedCallBack {

	private final ApplicationAdapter applicationAdapter;
	private final ArrayList<ActionData> actions;
	private final String fileName;
	private final String extension;

	/**
	 * Volatile because the progress window reads these fields from another thread.
	 */
	private volatile boolean actionComplete = false;
	private volatile int progress = 0;
	private volatile String actionStatus = "";
	private volatile Exception actionException;
	private volatile String actionErrorMessage;
	private volatile Object actionErrorParam;

	/**
	 * @param applicationAdapter the adapter to run them with; null: each definition's own, from
	 *            ApplicationAdapterFactory
	 */
	public ActionDataHelper(ApplicationAdapter applicationAdapter, Collection<ActionData> actions, String fileName, String extension) {
		this.applicationAdapter = applicationAdapter;
		// Copied, so later changes to the caller's collection do not affect the run.
		this.actions = new ArrayList<ActionData>(actions);
		this.fileName = fileName;
		this.extension = extension;
		// Starts in the constructor. As a daemon thread it does not keep the JVM alive.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				process();
			}
		}, "ActionDataHelper");
		thread.setDaemon(true);
		thread.start();
	}

	private void process() {
		try {
			// actionComplete is checked before each record, so a stop takes effect after the
			// current one.
			for (int i = 0; i < actions.size() && !actionComplete; i++) {
				ActionData actionData = actions.get(i);
				actionStatus = actionData.getDescription();
				ApplicationAdapter adapter = applicationAdapter != null ? applicationAdapter : ApplicationAdapterFactory.getInstance(actionData);
				if ("send".equals(actionData.getProcessType())) {
					adapter.send(actionData, this, fileName, extension);
					// With combined files, the data target is closed after each send definition.
					if (actionData.getCombineFiles() && actionData.getDataTarget() != null) {
						actionData.getDataTarget().close();
					}
				} else if ("retrieve".equals(actionData.getProcessType())) {
					adapter.retrieve(actionData, this);
				} else {
					// An unknown type ends the whole run without an exception, and progress stays
					// below 100.
					actionErrorMessage = "unknown_process_type";
					actionErrorParam = actionData.getProcessType();
					return;
				}
				// For example, with 3 definitions the progress goes 33, 66, 100.
				progress = (i + 1) * 100 / actions.size();
			}
			// Also 100 for an empty list.
			progress = 100;
		} catch (Exception e) {
			Log.error(e);
			actionException = e;
		} finally {
			// Set on success, error or unknown type alike, so isStopped turns true when the run
			// ends.
			actionComplete = true;
		}
	}

	@Override
	public boolean isStopped() {
		return actionComplete;
	}

	public void setActionComplete(boolean actionComplete) {
		this.actionComplete = actionComplete;
	}

	public int getProgress() {
		return progress;
	}

	public String getActionStatus() {
		return actionStatus;
	}

	public Exception getActionException() {
		return actionException;
	}

	public String getActionErrorMessage() {
		return actionErrorMessage;
	}

	public Object getActionErrorParam() {
		return actionErrorParam;
	}
}
