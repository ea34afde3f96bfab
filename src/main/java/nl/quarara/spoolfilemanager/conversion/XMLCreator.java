/*
 * Logs in with the configured database account and walks the collection returned for a
 * `DocumentLog` query, then calls `SpooledFileHandler.createXML` for each logged file that still
 * exists on the IFS. A zip file gives one XML per entry: the entry named after the archive with
 * ".pdf" becomes the original, and the other entries become numbered attachments. Any other file
 * gives a single XML. The connection is closed at the end.
 */
package nl.quarara.spoolfilemanager.conversion;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileInputStream;

import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import nl.quarara.jeelog.Log;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.spoolfilemanager.SfmDBConfig;
import nl.quarara.spoolfilemanager.SpooledFileHandler;
import nl.quarara.spoolfilemanager.db.DocumentLog;
import nl.quarara.spoolfilemanager.db.DocumentLogManagerFactory;
import nl.quarara.spoolfilemanager.helpers.DBPropertiesHelper;
import nl.quarara.spoolfilemanager.helpers.LoginHelper;

public abstract class XMLCreator {

	public static void createXML() throws Exception {

    String system = DBPropertiesHelper.extractSystemFromURL(SfmDBConfig.getURL());
    String user = SfmDBConfig.getUser();
    String password = SfmDBConfig.getPassword();
		LoginHelper loginHelper = new LoginHelper(system, user, password);
		loginHelper.login();
		AS400 as400 = loginHelper.getAs400();



		for (Iterator<?> iterator = DocumentLogManagerFactory.getInstance().getCollection(QueryFactory.create(DocumentLog.class)).iterator(); iterator.hasNext();) {
			DocumentLog documentLog = (DocumentLog) iterator.next();
			String url = documentLog.getUrl();
			IFSFile file = new IFSFile(as400, url);
			// Log entries whose file no longer exists produce nothing.
			if (file.exists()) {
				String path = url.substring(0, url.lastIndexOf("/"));
				String fileName = url.substring(url.lastIndexOf("/") + 1);

				// `faktnr` is the base name after its first space, or the whole base name if there
				// is none. For example "X 123.zip" gives "123".
				if (fileName.endsWith("zip")) {
					fileName = fileName.substring(0, fileName.lastIndexOf("."));
					String faktnr = fileName.substring(fileName.indexOf(" ") + 1);
					ZipInputStream zis = new ZipInputStream(new IFSFileInputStream(as400, url));
					ZipEntry ze;
					int bijlage = 0;
					try {
					while ((ze = zis.getNextEntry()) != null) {
						Log.debug("Extracting: " + ze);
						String zipName, extension;
						// Other entries are numbered from 1 in archive order and keep their own
						// extension.
						if (ze.getName().equals(fileName + ".pdf")) {
							zipName = faktnr + "_Factuur_Origineel";
							extension = ".pdf";
						} else {
							bijlage++;
							int dot = ze.getName().lastIndexOf(".");
							extension = dot >= 0 ? ze.getName().substring(dot) : "";
							zipName = faktnr + "_Factuur_Bijlage_" + bijlage;
						}
						Log.debug(fileName);
						SpooledFileHandler.createXML(zipName, extension, path, as400, documentLog);
					}
					} finally {
						zis.close();
					}
				}

				else {
					// The last four characters are taken as the extension, so "a_b.pdf" splits
					// into "a_b" and ".pdf".
					fileName = url.substring(url.lastIndexOf("/") + 1, url.length() - 4);
					String extension = url.substring(url.length() - 4);
					Log.debug(fileName);
					SpooledFileHandler.createXML(fileName, extension, path, as400, documentLog);
				}
			}
		}
		loginHelper.logout();
	}
}
