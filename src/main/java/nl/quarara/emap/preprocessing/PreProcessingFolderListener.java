/*
 * Polls the file root on a timer, unpacks matching zip archives in its PreProcessing folder and
 * then hands that folder to PreProcessingHelper.proces for grouping and archiving. Each run
 * rereads ApplicationProperty, so a changed root path or pattern takes effect at the next run. An
 * archive is extracted next to itself into a folder named after it, nested archives are extracted
 * in turn, and top-level archives are then moved into the root's Archive folder.
 */
package nl.quarara.emap.preprocessing;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import nl.quarara.emap.helpers.FileHelper;
import nl.quarara.emap.helpers.RegularExpressionHelper;
import nl.quarara.emap.helpers.ZipFileHelper;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.jeelog.Log;

/**
 * This class is the timer which starts the folder listener.
 */
public class PreProcessingFolderListener
{

	private Timer timer = new Timer();

    public PreProcessingFolderListener() throws Exception
	{
    	
		// The first run comes 100000 ms (100 s) after construction, then every 100 s.
		timer.scheduleAtFixedRate(
				new TimerTask()
				{
				
				    public void run()
					{
						try
						{
							ApplicationProperty applicationProperty = ApplicationProperty.getInstance();
							
							String rootFolderPath = applicationProperty.getFileRootPath();
							// A blank root path skips this run quietly, while a missing or
							// non-directory root is reported through the catch below.
							if (rootFolderPath == null || rootFolderPath.trim().length() == 0)
								return;
							
							File rootFolder = new File(rootFolderPath);
							
							if (!rootFolder.exists())
								throw new FileNotFoundException(rootFolderPath);
							if (! rootFolder.isDirectory())
								throw new Exception(rootFolderPath + " is not a directory!");
							
							File preProcesssingFolder = FileHelper.createFolder(rootFolder, "PreProcessing");
							File unzipFolder = FileHelper.createFolder(rootFolder, applicationProperty.getRoute());
							String unzipExtension = ApplicationProperty.getInstance().getUnzipPattern();
							String dataPattern = ApplicationProperty.getInstance().getDataPattern();
							String imagePattern = ApplicationProperty.getInstance().getImagePattern();
							String AttachmentPattern = ApplicationProperty.getInstance().getAttachmentPattern();
						    // unzip returns true whenever PreProcessing lists at least one entry,
						    // matched or not, so proces runs on any non-empty folder and is
						    // skipped for an empty or unlistable one.
						    if (unzip(preProcesssingFolder, unzipFolder, unzipExtension))
							    PreProcessingHelper.proces(preProcesssingFolder, dataPattern, imagePattern,AttachmentPattern);
						}
						catch(Exception e)
						{
							// Catching everything keeps the Timer alive, because an exception
							// escaping run would cancel it and stop all later polls.
							Log.error(e);
						}

					}

				}, 100000, 100000);

	}

	public void cancel()
	{
		if (timer == null)
			return;

		timer.cancel();

		timer = null;
	}
	
	
	/**
	 * Returns false only when folder cannot be listed or is empty, otherwise true even if no file
	 * matched.
	 */
	private static boolean unzip(String importFolderPath, File unzipFolder, File folder, Pattern[] patterns) throws Exception
	{
		
		File[] files = folder.listFiles();
		
		if (files == null)
			return false;
		
		if (files.length == 0)
			return false;
		
		for (int i = 0; i < files.length; i++)
		{
			File file = files[i];
			
			if (file.isDirectory())
				continue;
			
			if (doUnzip(importFolderPath, file, patterns))
			{
				Log.debug(file.getPath());
				String folderPath = file.getParent();  // Folder containing the file
				String fileName = file.getName();         // File name
				File testFile = new File(folderPath, fileName); // Path of the file incl the extension
				String test =  testFile.toString();
				// The extraction folder is the archive path without its last extension, so
				// PreProcessing\batch.zip extracts into PreProcessing\batch.
				String unzipFolderPath = test.substring(0,test.lastIndexOf(".")); // Path of the file excl the extension
				Log.debug(unzipFolderPath);
				File folderToExtract = new File(unzipFolderPath);
				// An existing extraction folder means the archive was already unpacked, so the
				// file is left as it is.
				if (! folderToExtract.exists())
				{
					ZipFileHelper.unZipFile(file, folderToExtract);
					
					// Nested archives are matched relative to the import folder, not to the
					// extracted folder.
					unzip(importFolderPath, unzipFolder, folderToExtract, patterns);

					// Only archives lying directly in the import folder are moved to Archive;
					// archives found inside an extracted folder are deleted after their own
					// extraction.
					if (importFolderPath.equals(folder.getPath()))
					{
						long now = System.currentTimeMillis();
						// The current millis go before the extension, so batch.zip at 1234 becomes
						// batch1234.zip; a name with no dot, or only a leading one, is kept.
						int indexOf = file.getName().lastIndexOf(".");
						if (indexOf > 0)
							fileName = file.getName().substring(0, indexOf) + now + file.getName().substring(indexOf);
						else
							fileName = file.getName();

						ApplicationProperty applicationProperty = ApplicationProperty.getInstance();
						String archiveFolderPath = applicationProperty.getFileRootPath() + File.separator + "Archive";
						File archiveFolder = new File(archiveFolderPath);
						File newFile = new File(archiveFolder, fileName);

						// If the move fails, the extracted folder is removed, so the archive stays
						// put and is unpacked again on a later run.
						if (! file.renameTo(newFile) && folderToExtract.exists())
							FileHelper.deleteDir(folderToExtract);
					}
					else
						file.delete();
				}
			}
		}
		
		return true;
		
	}

	private static boolean doUnzip(String preProcessingFilePath, File file, Pattern[] patterns)
	{
		// Patterns match the path relative to the import folder; the +1 drops the separator after
		// it.
		if (file.getPath().startsWith(preProcessingFilePath))
			return RegularExpressionHelper.anyMatch(file.getPath().substring(preProcessingFilePath.length() + 1), patterns);
		else
			return false;
	}

	public static boolean unzip(File importFolder, File unzipFolder, String paths) throws Exception
	{
		// StringTokenizer skips empty tokens, so "invoices_all_*.zip;" yields exactly one pattern.
		StringTokenizer tokenizer = new StringTokenizer(paths, ";");
		Pattern[] patterns = new Pattern[tokenizer.countTokens()];

		int i = 0;

		while (tokenizer.hasMoreTokens())
		{
			String path = tokenizer.nextToken();
			patterns[i++] = Pattern.compile(RegularExpressionHelper.translateWildCardExpressionToRegularExpression(path, true));
		}
			
		return unzip(importFolder.getPath(), unzipFolder, importFolder, patterns);
	}
	
	public static void main(String[] args) throws Exception
	{
		unzip(new File("c:\\home\\eMapping\\PreProcessing"), new File("c:\\home\\eMapping\\preprocessed"), "invoices_all_*.zip;");
		
	    PreProcessingHelper.proces(new File("c:\\home\\eMapping\\PreProcessing"), "*\\[*].xml", "(?i)*\\[*].pdf","*\\bijlage[*].pdf");
	}
	
}
