/*
 * Static helpers for browsing the log directory: listing its entries as ReportFile objects,
 * reading a file's bytes and deleting a file. The log root is looked up once from WebSphereHelper
 * and cached in a static field, falling back to the relative "logs" directory when that lookup
 * fails.
 */
package nl.quarara.emap.helpers;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import nl.quarara.emap.ReportFile;
import nl.quarara.jeelog.Log;
import nl.quarara.websphere.WebSphereHelper;

public abstract class LogFileHelper {
	private static final String DIRECTORY = "logs";

	private static String logRoot = null;

	public static List getFiles(File file) throws Exception {
		File home;
		// A null argument means the log root.
		if (file == null)
			home = new File(getLogRoot());
		else
			home = file;

		List result = new ArrayList();
		String[] files = home.list();
		// list() returns null when home is not a readable directory, and the result is then empty.
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				file = new File(home, files[i]);
				result.add(new ReportFile(file));
			}
		}
		return result;
	}

	public static byte[] getBytes(File file) throws Exception {
		FileInputStream stream = new FileInputStream(file);
		byte[] data = new byte[stream.available()]; // don't do this if streams
													// could be large
		stream.read(data);
		stream.close();
		return data;
	}

	public static boolean delete(File file) throws Exception {
		return file.delete();
	}

	public static String getLogRoot() {
		// The first outcome is cached, including the "logs" fallback, so the lookup is not
		// retried.
		if (logRoot == null) {
			try {
				logRoot = new WebSphereHelper().getLogFilePath();
				Log.info(logRoot);
			} catch (java.lang.Throwable t) {
				Log.warn(t.getMessage());
				logRoot = DIRECTORY;
			}
		}

		return logRoot;
	}

}
