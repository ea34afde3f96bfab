// Stand-in for the maker's nl.quarara.spoolfilemanager.SpooledFileHandler (not available): writes, next to a
// document on the AS/400 IFS, the XML file that hands the document and its DocumentLog data to the archive (OnBase).
package nl.quarara.spoolfilemanager;

import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFileOutputStream;

import nl.quarara.spoolfilemanager.db.DocumentLog;

public class SpooledFileHandler {

	/** Writes path/fileName.xml on the IFS of as400 for the document path/fileName+extension. */
	public static void createXML(String fileName, String extension, String path, AS400 as400, DocumentLog documentLog) throws Exception {
		if (!path.endsWith("/")) {
			path = path + "/";
		}
		Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = xml.createElement("document");
		xml.appendChild(root);
		add(root, "file", path + fileName + extension);
		add(root, "documentKind", documentLog.getDocumentKind());
		add(root, "documentType", documentLog.getDocumentType());
		add(root, "companyId", documentLog.getCompanyId());
		add(root, "ledgerType", documentLog.getLedgerType());
		add(root, "ledgerPartnerId", documentLog.getLedgerPartnerId());
		add(root, "invoiceId", documentLog.getInvoiceId());
		add(root, "bookYear", String.valueOf(documentLog.getBookYear()));
		add(root, "voucherId", String.valueOf(documentLog.getVoucherId()));
		add(root, "wbv", documentLog.getWBV());
		add(root, "documentDate", documentLog.getDocumentDate() == null ? null : new java.sql.Date(documentLog.getDocumentDate().getTime()).toString());
		add(root, "documentTime", documentLog.getDocumentTime() == null ? null : documentLog.getDocumentTime().toString());

		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		try (OutputStream out = new IFSFileOutputStream(as400, path + fileName + ".xml")) {
			transformer.transform(new DOMSource(xml), new StreamResult(out));
		}
	}

	private static void add(Element parent, String name, String value) {
		Element element = parent.getOwnerDocument().createElement(name);
		element.setTextContent(value == null ? "" : value.trim());
		parent.appendChild(element);
	}
}
