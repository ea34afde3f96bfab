package nl.quarara.emap;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A file or folder as a row of the file tables (columns name, date, time, size, directory).
 */
public class ReportFile {

	private final File file;

	public ReportFile(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	public String getName() {
		return file.getName();
	}

	/**
	 * For a file that no longer exists, lastModified is 0, which shows the epoch date in the
	 * default time zone.
	 */
	public String getDate() {
		return new SimpleDateFormat("dd-MM-yyyy").format(new Date(file.lastModified()));
	}

	public String getTime() {
		return new SimpleDateFormat("HH:mm:ss").format(new Date(file.lastModified()));
	}

	/** The size in bytes; empty for a folder. */
	public String getSize() {
		// A missing file also reports length 0.
		return file.isDirectory() ? "" : String.valueOf(file.length());
	}

	public boolean getDirectory() {
		return file.isDirectory();
	}
}
