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

    String filePath;


    public FolderListener() throws Exception
    {
        // Location of the folder which must be monitored
        final ApplicationProperty applicationProperty = ApplicationProperty.getInstance();
        final String monitorFilePath = applicationProperty.getFileRootPath() + File.separator + "Monitoring";

        // The path is built by concatenation with a separator and a fixed folder name, so it is
        // never empty and this early return does not trigger; the timer is only started further
        // down.
        if (monitorFilePath == null || monitorFilePath.trim().length() == 0)
        {
            return;
        }

        // Every file taken from the monitoring folder ends up in this folder, whether or not an
        // ActionData matched it.
        filePath = applicationProperty.getFileRootPath() + File.separator + "NotProcessed";

        sourceFolder = new File(monitorFilePath);

        if (!sourceFolder.exists())
        {
            throw new FileNotFoundException(monitorFilePath);
        }

        if (!sourceFolder.isDirectory())
        {
            throw new Exception(monitorFilePath + " is not a directory!");
        }

        timer = new Timer();
        // The first scan runs 100000 ms (100 s) after construction and again every 100 s; a
        // fixed-rate timer tries to catch up when a run overruns.
        timer.scheduleAtFixedRate(new TimerTask()
        {
            @Override
            public void run()
            {
                // listFiles returns null when the folder is gone or cannot be read; that case and
                // an empty folder both skip processing.
                File[] files = sourceFolder.listFiles();

                if (files != null && files.length > 0)
                {
                    process(files);
                }
            }
        }, 100000, 100000);
    }

    /**
     *
     * @param files Array of files in the monitor folder to be processed
     */
    public void process(File[] files)
    {
        ActionData actionDataWrapper = null;

        try
        {
            // For each ActionData with process type send, the files that are not yet processed
            // and that match it are moved to the not-processed folder and sent.
            // Files to which no ActionData applies are moved to the not-processed folder as well.
            String fileNamePlusExtension = null;
            String fileName = null;
            String extension = null;

            // One flag per entry of the array; a file claimed by one ActionData is not offered to
            // a later one.
            boolean filesProcessed[] = new boolean[files.length];
            for( int i=0; i<files.length; i++)
            {
                filesProcessed[i] = false;
            }
            Collection result = ActionDataManagerFactory.getInstance().getCollection(QueryFactory.create("", "id"));
            for (Iterator iterator = result.iterator(); iterator.hasNext();)
            {
                actionDataWrapper = (ActionData) iterator.next();

                // Only ActionData records with process type "send" take part; the others are
                // skipped.
                if (!actionDataWrapper.getProcessType().equals("send"))
                {
                    continue;
                }

                boolean atLeastOneFileProcessed = false;

                // Check if there are files for the ActionData
                for (int i = 0; i < files.length; i++)
                {
                    // check if a file is interesting and not processed already
                    if (files[i] != null  && !files[i].isDirectory() && !filesProcessed[i] && files[i].getName().length() >= 4 )
                    {
                        // split filename and extension
                        fileNamePlusExtension = files[i].getName();
                        // For the moment sendfile with an extension of 3 chars
                        fileName = fileNamePlusExtension.substring(0,fileNamePlusExtension.length() - 4);
                        extension = fileNamePlusExtension.substring(fileNamePlusExtension.length() - 3,fileNamePlusExtension.length() );

                        if( ActionDefinitionHelper.validateForImport( actionDataWrapper, fileName, extension ) )
                        {
                            // The file is moved out of the monitoring folder before it is sent, so
                            // the next timer run will not pick it up again.
                            File newFile = new File(new File(filePath), files[i].getName());
                            Log.info("FolderListener proces started for " + newFile);
                            if (!files[i].renameTo(newFile))
                            {
                                // Any exception stops the whole run; files left unmoved are seen
                                // again by the next timer run.
                                throw new Exception("Could not rename " + files[i] + " to " + newFile);
                            }

                            // Process the file with the ActionData
                            ApplicationAdapter applicationAdapter =
                                      ApplicationAdapterFactory.getInstance(actionDataWrapper);
                            applicationAdapter.send(actionDataWrapper,fileName,extension);
                            atLeastOneFileProcessed = true;

                            // Mark the file as processed
                            filesProcessed[i] = true;
                        }
                    }
                }

                // Close the data target when the files are combined
                if (atLeastOneFileProcessed && actionDataWrapper.getCombineFiles()  )
                {
                    // With combined files every matching file is sent to one shared target, and
                    // that target is closed once after the loop over the files.
                    SendDataWrapper sdw = (SendDataWrapper)actionDataWrapper;
                    sdw.getDataTarget().close();
                }
                // Start processing a next ActionData with the same list af files

            }

            // For the files still in the monitoring folder
            for (int i = 0; i < files.length; i++)
            {
                // Move any file in the source folder which has not  already been moved to the destination folder
                if (!files[i].isDirectory() && !filesProcessed[i] )
                {
                    File newFile = new File(new File(filePath), files[i].getName());
                    if (!files[i].renameTo(newFile))
                    {
                        throw new Exception("Could not rename " + files[i] + " to " + newFile);
                    }
                }
            }

        }
        catch (Exception e)
        {
            // Errors are logged rather than thrown, so a failing run does not cancel the timer.
            Log.error(e);
        }
    }

    /**
     * Stops the periodic scan; calling this again, or when the constructor returned before
     * creating the timer, does nothing.
     */
    public void cancel()
    {
        if (timer == null)
        {
            return;
        }
        timer.cancel();
        timer = null;
    }

}
