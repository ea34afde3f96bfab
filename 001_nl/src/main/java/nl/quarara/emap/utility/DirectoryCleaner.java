/*
 * Deletes the plain files in the "Processed" folder under the configured file root whose
 * last-modified day is more than the configured clearing period, in days, before today.
 * Subdirectories and their contents are left alone.
 */
package nl.quarara.emap.utility;

import java.io.File;
import java.util.Date;

import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.jeelog.Log;

public abstract class DirectoryCleaner
{

    public static void clean() throws Exception {
        File dir = new File (new File(ApplicationProperty.getInstance().getFileRootPath()), "Processed");
        String clearingPeriod = ApplicationProperty.getInstance().getClearingPeriod();
        cleanDirectory (dir, clearingPeriod);
    }
    
    private static void cleanDirectory (File dir, String clearingPeriod) throws Exception {
		File[] files = dir.listFiles();
		// Nothing happens when the folder cannot be listed, or when the period is null, blank or
		// not above zero. A non-numeric period throws NumberFormatException.
		if (files != null && clearingPeriod != null && clearingPeriod.trim().length() > 0) {
			int period = Integer.parseInt (clearingPeriod);
			if (period > 0) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile()) {
					long lastModified = files[i].lastModified();
					Date modified = new Date (lastModified);
			      	Date today = new Date();
			      	// Both times are cut to whole days since the epoch (UTC, 86400000 ms per day)
			      	// before subtracting. With period 7, a file 8 days old is deleted and a file 7
			      	// days old is kept.
			      	long diff = today.getTime() / 86400000L - modified.getTime() / 86400000L;
			      	Log.info("The differance between file " + files[i] + "  and today is " + diff + " days old."); //$NON-NLS-1$
			      	if (diff > period) {
			      		System.out.println("The  file "+ files[i]  + "  is cleared");
			      		// A failed delete is only logged, and the loop carries on with the next
			      		// file.
			      		if (!files[i].delete()) {
			      			Log.error("The  file "+ files[i] + " Delete file failed");
			      		}
			      	}
				}
			}
		}
	}
  }
}
