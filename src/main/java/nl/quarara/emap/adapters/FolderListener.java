/*
 * Polls a Monitoring folder under the configured file root every 100 seconds and feeds its files
 * to send actions. On each tick, process walks every action definition. For each send action, each
 * not yet handled file that the action accepts is moved into the NotProcessed folder and sent
 * through that action's application adapter. Files that no send action took are moved there too.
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
import nl.quarara.emap.xml.SendDataWrapper;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.QueryFactory;

public class FolderListener
{
	Timer timer;
	File sourceFolder;
	/**
	 * NotProcessed folder where files are moved; the constructor's local variable of the same name
	 * holds the Monitoring path instead.
	 */
	String filePath;
	
	public FolderListener() throws Exception
	{
		ApplicationProperty ap = ApplicationProperty.getInstance();
		String filePath = ap.getFileRootPath()+File.separator+"Monitoring";
		if(filePath== null || filePath.trim().length()==0)
			return;
		this.filePath = ap.getFileRootPath()+File.separator+"NotProcessed";
		sourceFolder = new File(filePath);
		if(!sourceFolder.exists())
		{
			throw new FileNotFoundException(filePath);
		}
		if(!sourceFolder.isDirectory())
		{
			throw new Exception(filePath+" is not a directory!");
		}
		//Check the folder every 100 seconds. Wait 100 seconds to check the first time
		timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask(){
			public void run()
			{
				File[] files = sourceFolder.listFiles();
				if(files!=null && files.length>0)
					process(files);
			}
		}, 100000,100000);
	}
	
	public void process(File[] files)
	{
		try
		{
			// Marks the files that have already been handled by a send action
			boolean[] b = new boolean[files.length];
			for(int i=0;i<files.length;i++)
			{
				b[i]=false;
			}
			Collection c = ActionDataManagerFactory.getInstance().getCollection(QueryFactory.create("","id"));
			Iterator it = c.iterator();
			ActionData ad = null;
			while(it.hasNext())
			{
				ad = (ActionData)it.next();
				// Breaking out of this block moves on to the next action definition.
				transactionStart:
				{
					if(!ad.getProcessType().equals("send"))
					{
						break transactionStart;
					}
					// Set once this action has sent at least one file, so the finally block closes
					// the combined target only when something was written to it.
					boolean ok = false;
					try
					{
					for(int i=0;i<files.length;i++)
					{
						// Skips entries already taken by an earlier send action, so each file is
						// sent at most once per tick.
						if(files[i]==null || files[i].isDirectory() || b[i] || files[i].getName().length() < 4)
						{
							continue;
						}
						String fileNamePlusExtension = files[i].getName();
						// Assumes a three-character extension after a dot: "order.xml" gives name
						// "order" and extension "xml". Names shorter than four characters are
						// skipped above.
						String fileName = fileNamePlusExtension.substring(0, fileNamePlusExtension.length()-4);
						String extension = fileNamePlusExtension.substring(fileNamePlusExtension.length()-3, fileNamePlusExtension.length());
						if(!ActionDefinitionHelper.validateForImport(ad, fileName, extension))
							continue;
						File f = new File(new File(filePath), files[i].getName());
						Log.info("FolderListener proces started for " + f);
						// The file is moved before it is sent; a failed rename throws and ends the
						// whole tick.
						if(!files[i].renameTo(f))
							throw new Exception("Could not rename " + files[i] + " to " + f);
						
						ApplicationAdapter aa = ApplicationAdapterFactory.getInstance(ad);
						aa.send(ad, fileName, extension);
						ok = true;
						b[i]=true;
					}
					}
					finally
					{
					// With combined files the target is closed once, after all matching files for
					// this action were sent or a rename or send failed.
					if(ok && ad.getCombineFiles())
					{
						SendDataWrapper sdw = (SendDataWrapper)ad;
						sdw.getDataTarget().close();
					}
					}
				}
			}
			// Files left unmarked, such as ones matching no action, are moved out as well;
			// directories stay in place.
			for(int i=0;i<files.length;i++)
			{
				if(files[i].isDirectory() || b[i])
					continue;
				File f = new File(new File(filePath), files[i].getName());
				if(!files[i].renameTo(f))
					throw new Exception("Could not rename " + files[i] + " to " + f);
			}
		} catch (Exception e)
		{
			// Any failure is logged and the rest of this tick is dropped; the next tick lists the
			// folder again.
			Log.error(e);
		}
	}
	
	/**
	 * Stops future runs; calling it again, or when no timer was started, does nothing.
	 */
	public void cancel()
	{
		if(timer==null)		return;
		timer.cancel();
		timer = null;
	}
}
