package nl.quarara.emap.helpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileOutputStream;

import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.properties.ApplicationProperty;

/**
 * File moves in the working folders under the file root, and the folder of an action: a send
 * action reads its files from NotProcessed, a retrieve action writes its files to Export.
 */
public class FileHelper {

	public static String getFilePath(ActionData actionData) throws Exception {
		// Retrieve actions use Export; every other process type uses NotProcessed.
		String folder = "retrieve".equals(actionData.getProcessType()) ? ApplicationProperty.EXPORT : ApplicationProperty.NOTPROCESSED;
		return new File(ApplicationProperty.getInstance().getFileRootPath(), folder).getPath();
	}

	/** The folder under root, made when it is not there yet. */
	public static File createFolder(File root, String name) throws Exception {
		File folder = new File(root, name);
		// An existing folder is returned as it is. Only a failed mkdirs throws.
		if (!folder.isDirectory() && !folder.mkdirs()) {
			throw new IOException("Could not create folder " + folder);
		}
		return folder;
	}

	/** Deletes the folder with all it holds. */
	public static boolean deleteDir(File dir) {
		// listFiles is null for a plain file, which is then just deleted. The result covers only
		// dir itself, not its contents.
		File[] files = dir.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				deleteDir(files[i]);
			}
		}
		return dir.delete();
	}

	/** Moves oldFile to newFile. */
	public static void renameFile(File newFile, File oldFile) throws Exception {
		// renameTo fails, for example across file systems, and this throws instead of returning
		// false.
		if (!oldFile.renameTo(newFile)) {
			throw new Exception("Could not rename " + oldFile + " to " + newFile);
		}
	}

	public static void moveFileToFolder(File file, File folder) throws Exception {
		moveFileToFolderAndRename(file, folder, file.getName());
	}

	public static void moveFileToFolderAndRename(File file, File folder, String newName) throws Exception {
		renameFile(new File(folder, newName), file);
	}

	/**
	 * Puts a file that was being sent (named "sv" + name + 13-digit time + extension, see
	 * FileInProgress) back into NotProcessed under its own name.
	 */
	public static void moveToNotProcessed(File tmpFile) throws Exception {
		String name = tmpFile.getName();
		int dot = name.lastIndexOf('.');
		// For example, "svorders1234567890123.csv" gives "orders.csv". A name without a dot or too
		// short for the prefix and time throws StringIndexOutOfBoundsException.
		String originalName = name.substring(2, dot - 13) + name.substring(dot);
		File targetFolder = new File(ApplicationProperty.getInstance().getFileRootPath(), ApplicationProperty.NOTPROCESSED);
		renameFile(new File(targetFolder, originalName), tmpFile);
	}

	public static byte[] getBytesFromFile(String path) throws Exception {
		// Reads the whole file into memory.
		return Files.readAllBytes(new File(path).toPath());
	}

	/** Writes the bytes into the file in the IFS of the AS/400, replacing what it held. */
	public static void writeIFSFile(AS400 as400, IFSFile file, byte[] bytes) throws Exception {
		IFSFileOutputStream out = new IFSFileOutputStream(file);
		try {
			out.write(bytes);
		} finally {
			// Closed even when the write fails.
			out.close();
		}
	}
}
