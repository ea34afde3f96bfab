/*
 * Treats a path plus extension as a File and can rename that file to a temporary name in the same
 * directory, made distinct by the object's creation time in milliseconds. The path is split once,
 * at its last slash, in the constructor, and every name part comes from that split.
 */
package nl.quarara.emap.helpers;

import java.io.File;

public class FileInProgress extends File {
	private String filePath;
	private String temporaryFileName;
	private String extension;
	private String fileName;
	private String fileNameWithExtension;
	private int index;
	private File temporaryFile;

	private long now = System.currentTimeMillis();

	public FileInProgress(String filePath, String extension) {

		super(filePath + extension);

		this.filePath = filePath;
		this.extension = extension;

		// With no "/", index is -1, so the substrings start at 0 and take the whole path.
		// Backslash separators are not split.
		index = filePath.lastIndexOf("/");

		// Ending at the trimmed length drops trailing whitespace. Example: "/in/inv01" with ".xml"
		// gives "inv01" and "inv01.xml".
		fileName = filePath.substring(index + 1, filePath.trim().length());
		fileNameWithExtension = filePath.substring(index + 1, filePath.trim().length()) + extension;
		temporaryFileName = filePath.substring(index + 1, filePath.trim().length());
	}

	public void setTemporaryFile() {
		// Example: "/in/inv01" with ".xml" becomes "/in/svinv01<now>.xml". The result of renameTo
		// is ignored, and this object still names the original path.
		temporaryFile = new File(filePath.substring(0, index + 1) + "sv" + fileName + now + extension);
		this.renameTo(temporaryFile);
	}

	public File getTemporaryFile() {
		// The rename happens on the first call only; later calls return the same File.
		if (temporaryFile == null)
			setTemporaryFile();
		return temporaryFile;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFileNameWithExtension() {
		return fileNameWithExtension;
	}

	public String getTemporaryFileName() {
		return temporaryFileName;
	}

	public long getNow() {
		return now;
	}
}
