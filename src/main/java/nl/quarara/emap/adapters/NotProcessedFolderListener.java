/*
 * When the automatic-processing property is on, polls the NotProcessed folder under the configured
 * file root every 15 seconds and hands any files found to each action whose process type is send.
 * The constructor checks the folder and starts a Timer, whose task lists the folder and calls
 * process on the timer's thread. For each send action, process tries each file and lets
 * ActionDefinitionHelper decide whether the file belongs to that action before an
 * ApplicationAdapter sends it. cancel stops the polling.
 */
package nl.quarara.emap.adapters;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import nl.quarara.emap.application.ApplicationAdapter;
import nl.quarara.emap.application.ApplicationAdapterFactory;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.ActionDataManagerFactory;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.QueryFactory;

public class NotProcessedFolderListener
{
	Timer timer;
	File sourceFolder;
	String filePath;

	/**
	 * Runs on the Timer thread; listFiles returns null if the folder cannot be read, and an empty
	 * folder skips process entirely.
	 */
	class MapsAndSendsNotProcessed extends TimerTask
	{
		public void run()
		{
			File[] files = NotProcessedFolderListener.this.sourceFolder.listFiles();
			NotProcessedFolderListener notProcessedFolderListener = NotProcessedFolderListener.this;

			if ((files != null) && (files.length > 0))
			{
				notProcessedFolderListener.process(files);
			}
		}
	}
	
	public NotProcessedFolderListener() throws Exception
	{
		ApplicationProperty applicationProperty = ApplicationProperty.getInstance();

		// When the property is off, no timer is created and cancel has nothing to stop.
		boolean start = applicationProperty.isAUTOMATICPROCESNOTPROCESSEDFOLDERActive();
		
		if (start)
		{
			Log.info("notProcessedFolderListener started!");
	
			String filePath = applicationProperty.getFileRootPath() + File.separator + "NotProcessed";
	
			if ((filePath != null) && (filePath.trim().length() != 0))
			{
				this.sourceFolder = new File(filePath);
	
				// A missing folder, or a path that is not a directory, aborts construction with an
				// exception before any timer is started.
				if (!this.sourceFolder.exists())
				{
					throw new FileNotFoundException(filePath);
				}
	
				if (!this.sourceFolder.isDirectory())
				{
					throw new Exception(filePath + " is not a directory!");
				}
	
				this.timer = new Timer();
				// The first run comes after 15 seconds and then repeats every 15 seconds; new
				// Timer() creates a non-daemon thread, so polling continues until cancel is
				// called.
				this.timer.scheduleAtFixedRate(new MapsAndSendsNotProcessed(), 15000L, 15000L);
			}
		}
		else
		{
			Log.info("notProcessedFolderListener is not started!");
		}
	}

	public void process(File[] files)
	{
		try
		{
			Collection actionCollection = ActionDataManagerFactory.getInstance().getCollection(QueryFactory.create("", "id"));

			Iterator iterator = actionCollection.iterator();
			ActionData actionDataWrapper = null;
			
			while (iterator.hasNext())
			{
				actionDataWrapper = (ActionData)iterator.next();

				// Only actions with process type send are considered, and each such action gets
				// its own pass over the same file array.
				if (!actionDataWrapper.getProcessType().equals("send")) continue;

				boolean atLeastOneFileProcessed = false;
				
				for (int i = 0; i < files.length; i++)
				{
					// Directories, nulls and names under four characters are skipped because the
					// name split below needs at least four characters.
					if ((files[i] == null) || (files[i].isDirectory()) || (files[i].getName().length() < 4))
					{
						continue;
					}

					// An error for one file is logged and the loop goes on with the next file.
					try
					{
					String fileNamePlusExtension = files[i].getName();
					// This assumes a three-character extension after a dot: "data.csv" gives
					// "data" and "csv". Names shorter than four characters are skipped above.
					String fileName = fileNamePlusExtension.substring(0, fileNamePlusExtension.length() - 4);
					String extension = fileNamePlusExtension.substring(fileNamePlusExtension.length() - 3, fileNamePlusExtension.length());

					if (ActionDefinitionHelper.validateForImport(actionDataWrapper, fileName, extension))
					{
						ApplicationAdapter applicationAdapter = ApplicationAdapterFactory.getInstance(actionDataWrapper);
						applicationAdapter.send(actionDataWrapper, fileName, extension);
						atLeastOneFileProcessed = true;
					}
					}
					catch (Exception e)
					{
						Log.error(e);
					}
				}
				
				// With combined files, the action's data target is closed once after all its
				// files, and only if at least one file was sent.
				if (atLeastOneFileProcessed && (actionDataWrapper.getCombineFiles()))
				{
					actionDataWrapper.getDataTarget().close();
				}
			}
		}
		catch (Exception e)
		{
			Log.error(e);
		}
	}

	public void cancel()
	{
		// Repeated calls return early because the timer is cleared after cancelling.
		if (this.timer == null) return;
		this.timer.cancel();
		this.timer = null;
	}
}
