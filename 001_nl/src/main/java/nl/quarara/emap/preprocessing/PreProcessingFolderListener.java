/*
 * Polls a configured root folder on a timer and unpacks zip archives dropped into its
 * PreProcessing subfolder, then hands that folder to PreProcessingHelper. Each tick reads the root
 * path and the unzip, data, image and attachment patterns from ApplicationProperty. unzip extracts
 * each matching archive next to itself and recurses into the extracted folder for nested archives.
 * It then moves top-level archives into the root's Archive folder under a timestamped name and
 * deletes nested ones. Processing runs only when the PreProcessing folder holds at least one
 * entry.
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

public class PreProcessingFolderListener {
	private Timer timer;
	
	public PreProcessingFolderListener() throws Exception {
		timer = new Timer();
		// The first run comes after 100 seconds and then every 100 seconds; a blank root path
		// makes a tick do nothing.
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				// Every exception is caught at the end of the task, so a missing root folder or a
				// failed extraction only ends this tick; an exception escaping run would stop the
				// Timer for good.
				try {
					ApplicationProperty applicationProperty = ApplicationProperty.getInstance();
					String rootFolderPath = applicationProperty.getFileRootPath();
					if (rootFolderPath == null || rootFolderPath.trim().length()==0) 
						return;
					
					File rootFolder = new File(rootFolderPath);
					if (!rootFolder.exists()) 
						throw new FileNotFoundException(rootFolderPath);
					if (!rootFolder.isDirectory()) {
						throw new Exception(rootFolderPath+ " is not a directory!");
					}	
								
					File preProcesssingFolder = FileHelper.createFolder(rootFolder, "PreProcessing");
					File unzipFolder          = FileHelper.createFolder(rootFolder, applicationProperty.getRoute());
					String unzipExtension = ApplicationProperty.getInstance().getUnzipPattern();
					String dataPattern = ApplicationProperty.getInstance().getDataPattern();
					String imagePattern = ApplicationProperty.getInstance().getImagePattern();
					String AttachmentPattern = ApplicationProperty.getInstance().getAttachmentPattern();
	
					// unzip returns false for an empty PreProcessing folder, which skips
					// processing for that tick.
					if (unzip(preProcesssingFolder, unzipFolder, unzipExtension)) 
						PreProcessingHelper.proces(preProcesssingFolder, dataPattern, imagePattern, AttachmentPattern);
	
				} catch (Exception e) {
				}
			}
		}, 100000L, 100000L);
	}
	
	/**
	 * Clearing the field makes a second call do nothing.
	 */
	public void cancel() {
		if (timer == null) return;
		timer.cancel();
		timer = null;
	}

	
	/**
	 * Recursively unzips matching archives; nested archives are matched against the import folder's
	 * path.
	 */
	private static boolean unzip(String importFolderPath, File unzipFolder, File folder, Pattern[] patterns) throws Exception {
		// listFiles gives null when folder is not a readable directory, and both that case and an
		// empty folder return false; otherwise the method returns true whether or not anything
		// matched.
		File[] files = folder.listFiles();
		if (files == null || files.length == 0) return false;
	
		for (int i=0; i<files.length; i++ ) {
			File file = files[i];
			if (!file.isDirectory()) {
				if (doUnzip(importFolderPath, file, patterns)) {
					Log.debug(file.getPath());
					String folderPath = file.getParent();
					String fileName = file.getName();		
					File testFile = new File(folderPath, fileName);		
					String test = testFile.toString();
					// The extraction folder is the archive path minus its extension:
					// PreProcessing/invoices_all_1.zip unpacks into PreProcessing/invoices_all_1.
					String unzipFolderPath= test.substring(0, test.lastIndexOf("."));
									
					Log.debug(unzipFolderPath);
					File folderToExtract = new File(unzipFolderPath);
					// An existing extraction folder makes the archive be skipped, which keeps an
					// archive from being unpacked again on a later tick.
					if (!folderToExtract.exists()) {
						ZipFileHelper.unZipFile(file, folderToExtract);
					
						// Recursing into the new folder unpacks nested archives whose path
						// relative to the import folder matches a pattern, such as
						// invoices_all_1/invoices_all_2.zip.
						unzip(importFolderPath, unzipFolder, folderToExtract, patterns);
					
						// Only archives directly in the import folder are moved to Archive under
						// the root, with the time inserted before the extension: a.zip at time
						// 1700 becomes a1700.zip, and a name whose only dot comes first keeps its
						// name.
						if (importFolderPath.equals(folder.getPath())) {
							long now = System.currentTimeMillis();
							int indexOf = file.getName().lastIndexOf(".");
							if (indexOf > 0) {
								fileName = file.getName().substring(0,indexOf) + now + file.getName().substring(indexOf);
							} else {
								fileName = file.getName();
							}
							
							ApplicationProperty applicationProperty = ApplicationProperty.getInstance();
							String archiveFolderPath = applicationProperty.getFileRootPath()+File.separator+"Archive";
							File archiveFolder = new File(archiveFolderPath);
							File newFile = new File(archiveFolder, fileName);
						
							// If the move fails, the extracted folder is removed, so the archive,
							// still in place, is unpacked again on the next tick.
							if (!file.renameTo(newFile)) { 
								if (folderToExtract.exists()) {
									FileHelper.deleteDir(folderToExtract);
								}
							}
						} else {
							// Nested archives are deleted once they have been extracted.
							file.delete();
						}
					
					}				
				}
			}
		}
		
		return true;
	}
	
	

	private static boolean doUnzip(String preProcessingFilePath, File file, Pattern[] patterns) {
	  // Patterns see the path relative to the import folder: for import folder c:\x and file
	  // c:\x\a.zip, the match runs on "a.zip".
	  if (file.getPath().startsWith(preProcessingFilePath)) {
		  return RegularExpressionHelper.anyMatch(file.getPath().substring(preProcessingFilePath.length()+1), patterns);
	  }
 	  return false;
 }
	

	public static boolean unzip(File importFolder, File unzipFolder, String paths) throws Exception{
		// StringTokenizer skips empty tokens, so a trailing ';' as in "invoices_all_*.zip;" yields
		// one pattern.
		StringTokenizer tokenizer = new StringTokenizer(paths, ";");
		Pattern[] patterns = new Pattern[tokenizer.countTokens()];
		int i=0;
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			patterns[i++] = Pattern.compile(RegularExpressionHelper.translateWildCardExpressionToRegularExpression(token, true));
		}
		return unzip(importFolder.getPath(), unzipFolder, importFolder, patterns);
	}
	
	/**
	 * Runs one unzip pass and one processing pass against fixed local folders with sample
	 * patterns.
	 */
	public static void main(String[] args) throws Exception {
		unzip(new File("c:\\home\\eMapping\\PreProcessing"), new File("c:\\home\\eMapping\\preprocessed"), "invoices_all_*.zip;");
		PreProcessingHelper.proces(new File("c:\\home\\eMapping\\PreProcessing"), "*\\[*].xml", "(?i)*\\[*].pdf", "*\\bijlage[*].pdf");
	}

}
