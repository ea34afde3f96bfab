// Stand-in for the maker's nl.quarara.spoolfilemanager.service.servlet.ServiceHandler (not available): the archive
// service's side of addDocument: stores the document in the SpoolFileManager folder and logs it as a DocumentLog row.
package nl.quarara.spoolfilemanager.service.servlet;

import java.io.File;
import java.nio.file.Files;
import java.sql.Time;
import java.util.Date;

import nl.quarara.spoolfilemanager.Constants;
import nl.quarara.spoolfilemanager.db.DocumentLogDataBean;
import nl.quarara.spoolfilemanager.db.DocumentLogManagerFactory;
import nl.quarara.spoolfilemanager.service.beans.ArchiveDocument;
import nl.quarara.spoolfilemanager.service.beans.ArchiveResult;

public class ServiceHandler {

	/** An empty message in the result means the document was stored. */
	public static ArchiveResult addNewDocument(ArchiveDocument document) {
		ArchiveResult result = new ArchiveResult();
		try {
			String name = document.getRefId() + "_" + document.getDocName();
			if (name.indexOf('/') >= 0 || name.indexOf('\\') >= 0) {
				throw new IllegalArgumentException("Ongeldige documentnaam: " + name);
			}
			File file = new File(Constants.getProperties().getProperty("folder"), name);
			Files.write(file.toPath(), document.getContent());

			Date now = new Date();
			DocumentLogDataBean bean = new DocumentLogDataBean();
			bean.setLogDate(now);
			bean.setLogTime(new Time(now.getTime()));
			bean.setDocumentDate(now);
			bean.setDocumentTime(new Time(now.getTime()));
			bean.setDocumentKind(document.getType());
			bean.setDocumentType(document.getType());
			bean.setInvoiceId(document.getInvoiceId());
			bean.setUrl(file.getPath().replace('\\', '/'));
			DocumentLogManagerFactory.getInstance().create(bean);
		} catch (Exception e) {
			result.setMessage(e.getMessage() != null ? e.getMessage() : e.toString());
		}
		return result;
	}
}
