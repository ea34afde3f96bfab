/*
 * Watches the NotProcessed folder below the configured file root and, when automatic processing is
 * switched on, hands the files found there to each send action that accepts them. The constructor
 * checks the folder and starts a timer whose task lists the folder and calls process when it holds
 * entries. process loads the action definitions and tests each file against each send action by
 * name and extension. It sends every match through that action's application adapter, then closes
 * the action's data target when the action combines files.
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

	public NotProcessedFolderListener() throws Exception
	{
		ApplicationProperty ap = ApplicationProperty.getInstance();
		
		if (ap.isAUTOMATICPROCESNOTPROCESSEDFOLDERActive())
		{
			Log.info("notProcessedFolderListener started!");		
		
			String notProcessedFilePath = ap.getFileRootPath() + File.separator + "NotProcessed";		

			if (notProcessedFilePath == null || notProcessedFilePath.trim().length() == 0)
				return;
		
			sourceFolder = new File(notProcessedFilePath);
			if (!sourceFolder.exists())
			{
				// A missing folder, or a plain file at that path, aborts construction, so no timer
				// is started.
				throw new FileNotFoundException(notProcessedFilePath);
			}
			else
			{
				if (!sourceFolder.isDirectory())
					throw new Exception(notProcessedFilePath + " is not a directory!");
			}
          
			// Poll the folder every 15 seconds, starting after 15 seconds
			timer = new Timer();
			timer.scheduleAtFixedRate(
    				new TimerTask()
    				{                                               
    					public void run()
    					{	
    						// The task runs on the timer's own thread; listFiles returns null if
    						// the folder cannot be read, which the check treats like an empty
    						// folder.
    						File[] files = sourceFolder.listFiles();
    						if (files != null && files.length > 0)
    						{
	    						process(files);
    						}
    					}
    				},
					15000,
					15000);
		}
		else
        	Log.info("notProcessedFolderListener is not started!");
	}

	public void process(File[] files) 
	{		
		try
		{
			Collection collection = ActionDataManagerFactory.getInstance().getCollection(QueryFactory.create("","id"));

			Iterator iterator = collection.iterator();
			ActionData actionDataWrapper = null;
			while (iterator.hasNext())
			{
				actionDataWrapper = (ActionData) (iterator.next());
				
				if (!actionDataWrapper.getProcessType().equals("send"))
					continue;

				// Tracked per action, so the data target is closed only for actions that actually
				// received a file.
				boolean atLeastOneFileProcessed = false;
				for (int i = 0; i < files.length; i++)
				{
					if (files[i] == null || files[i].isDirectory())
						continue;
					
					try
					{
					String fileNamePlusExtension = files[i].getName(); 
					// Assumes a three-letter extension after a dot: "data.csv" gives "data" and
					// "csv". Names shorter than four characters throw, which skips that file.
					String fileName = fileNamePlusExtension.substring(0,fileNamePlusExtension.length() - 4);
	    			String extension = fileNamePlusExtension.substring(fileNamePlusExtension.length() - 3,fileNamePlusExtension.length());
	    			
	    			if (ActionDefinitionHelper.validateForImport(actionDataWrapper, fileName, extension))
					{
	    				ApplicationAdapter applicationAdapter = ApplicationAdapterFactory.getInstance(actionDataWrapper);
						applicationAdapter.send(actionDataWrapper, fileName, extension);
						
						atLeastOneFileProcessed = true;
					}
					}
					catch (Exception e)
					{
						// A failure on one file is logged, and the loop goes on with the next
						// file.
						Log.error(e);
					}
				}

				// Closing after the file loop lets a combining action gather all matching files of
				// this pass into one target.
				if (atLeastOneFileProcessed && actionDataWrapper.getCombineFiles()) 
					actionDataWrapper.getDataTarget().close();
			}
		}
		catch (Exception e)
		{
			// A failure while loading or reading the actions ends this pass; the timer calls
			// process again 15 seconds later if files remain.
			Log.error(e);
		}
	}

	public void cancel()
	{
	}

}
