// Stand-in for the maker's nl.quarara.spoolfilemanager.service.beans.ArchiveDocument (not available): a document
// handed to the SpoolFileManager archive service (sent as XML, the content base64).
package nl.quarara.spoolfilemanager.service.beans;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "archiveDocument")
public class ArchiveDocument {

	private String refId;
	private String docName;
	private String type;
	private String invoiceId;
	private byte[] content;

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getInvoiceId() {
		return invoiceId;
	}

	public void setInvoiceId(String invoiceId) {
		this.invoiceId = invoiceId;
	}

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}
}
