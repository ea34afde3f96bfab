/*
 * Deletes old files from the Processed, Export and Errors folders under the configured file root,
 * using the configured clearing period in days. The folders are handled one after another, and
 * subfolders and their contents are left in place.
 */
package nl.quarara.emap.utility;

import java.io.File;
import java.util.Date;

import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.jeelog.Log;

public abstract class DirectoryCleaner {

	public static void clean() throws Exception {
		String clearingPeriod = ApplicationProperty.getInstance().getClearingPeriod();
		File dir = new File(new File(ApplicationProperty.getInstance().getFileRootPath()), "Processed");
		cleanDirectory(dir, clearingPeriod);
		dir = new File(new File(ApplicationProperty.getInstance().getFileRootPath()), "Export");
		cleanDirectory(dir, clearingPeriod);
		dir = new File(new File(ApplicationProperty.getInstance().getFileRootPath()), "Errors");
		cleanDirectory(dir, clearingPeriod);
	}

	private static void cleanDirectory(File dir, String clearingPeriod) throws Exception {
		File[] files = dir.listFiles();
		// A missing or unreadable folder gives null from listFiles and is skipped.
		if (files != null) {
			// A null, blank or non-positive period turns cleaning off. A non-numeric period makes
			// parseInt throw, which ends clean() before the later folders are handled.
			if (clearingPeriod != null && clearingPeriod.trim().length() > 0) {
				int period = Integer.parseInt(clearingPeriod);
				if (period > 0) {
					for(int i=0;i<files.length;i++) {
						if (files[i].isFile()) {
							long lastModified = files[i].lastModified();
							Date modified = new Date(lastModified);
							Date today = new Date();
							// Both times are cut to whole days since the epoch in UTC, so diff
							// counts the day boundaries crossed. With a period of 30, a file from
							// 31 days back is removed and one from 30 days back is kept.
							long diff =  today.getTime() / (1000*60*60*24) - modified.getTime() / (1000*60*60*24);
							Log.debug("The differance between file " + files[i] + "  and today is " + diff + " days old.");
							if (diff > period) {
								System.out.println("The  file " + files[i] + "  is cleared");
								if(!files[i].delete()) {
									Log.error("The  file " + files[i] + " Delete file failed");
								}
							}
						}
					}
				}
			}
		}
	}
}
