/*
 * Extracts zip archives to disk. unZipFile streams each file entry through a 2 KB buffer into a
 * file under the target folder, creating the subfolders named in the entry path. isInside compares
 * canonical paths so that no entry is written outside that folder.
 */
package nl.quarara.emap.helpers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import nl.quarara.emap.properties.ApplicationProperty;

public abstract class ZipFileHelper {

	/**
	 * Extracts every file entry under targetFolder, rebuilding subfolders from the entry paths;
	 * errors are printed and rethrown as an unchecked exception.
	 */
	public static void unZipFile(File file, File targetFolder) {
		final int BUFFER = 2048;
	     // The target folder is created up front so that entries without a path land in a folder
	     // that exists.
	     targetFolder.mkdirs();

	     try {
		        BufferedOutputStream dest = null;
		        FileInputStream fis = new FileInputStream(file);
		        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
		        ZipEntry entry;
		        String directory = "";
		        ApplicationProperty props = ApplicationProperty.getInstance();
		        while((entry = zis.getNextEntry()) != null) {
		           if (entry.isDirectory())
		              continue;
		           // Entries whose resolved path falls outside targetFolder, such as names
		           // climbing up with "..", are skipped instead of written.
		           if (!isInside(targetFolder, new File(targetFolder, entry.getName())))
		              continue;
		           
		           System.out.println("Extracting: " +entry);
		           
		           int count;
		           byte data[] = new byte[BUFFER];
		           String fileName ;
		           // The entry name is split at its last '/': "a/b/c.txt" is written to
		           // targetFolder/a/b, created if needed, as c.txt, while a name without '/' goes
		           // straight into targetFolder.
		           int x = entry.getName().lastIndexOf("/");
		           if (x < 0) {
		           	
		           		directory = targetFolder.getPath(); 
			        	   fileName = entry.getName();
		           } else {
			           directory = targetFolder +  File.separator + entry.getName().substring(0,x);
			           fileName = entry.getName().substring(x+1);
			           File directoryFile = new File(directory);
			           if (!directoryFile.exists()) {
			           	directoryFile.mkdirs();
			           }
		           }

		           // write the files to the disk
		           FileOutputStream fos = new FileOutputStream(new File(directory+File.separator+fileName));
		           dest = new BufferedOutputStream(fos, BUFFER);
		           // Reads the current entry until read returns -1, which marks the end of that
		           // entry, not of the archive.
		           while ((count = zis.read(data, 0, BUFFER))
		              != -1) {
		              dest.write(data, 0, count);
		           }
		           dest.flush();
		           // Each entry's output stream is closed before the next entry is read.
		           dest.close();
		        }
		        zis.close();
		     } catch(Exception e) {
		        e.printStackTrace();
		        throw new RuntimeException("Extraction failed: " + file, e);
		     }	
	}

	private static boolean isInside(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		// The separator is appended so that a base of /out does not accept /outside/x as inside.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return file.getCanonicalPath().startsWith(prefix);
	}

}
