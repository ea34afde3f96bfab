// Stand-in for the maker's nl.quarara.spoolfilemanager.db.DocumentLogDataBean (not available): the values of one
// DocumentLog row, a document uploaded into the SpoolFileManager.
package nl.quarara.spoolfilemanager.db;

import java.sql.Time;
import java.util.Date;

public class DocumentLogDataBean {

	Date logDate;
	Time logTime;
	String documentKind;
	String documentType;
	String companyId;
	String ledgerType;
	String ledgerPartnerId;
	String invoiceId;
	Date documentDate;
	Time documentTime;
	String url;
	int bookYear;
	int voucherId;
	String wBV;

	public void setLogDate(Date logDate) {
		this.logDate = logDate;
	}

	public void setLogTime(Time logTime) {
		this.logTime = logTime;
	}

	public void setDocumentKind(String documentKind) {
		this.documentKind = documentKind;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public void setLedgerType(String ledgerType) {
		this.ledgerType = ledgerType;
	}

	public void setLedgerPartnerId(String ledgerPartnerId) {
		this.ledgerPartnerId = ledgerPartnerId;
	}

	public void setInvoiceId(String invoiceId) {
		this.invoiceId = invoiceId;
	}

	public void setDocumentDate(Date documentDate) {
		this.documentDate = documentDate;
	}

	public void setDocumentTime(Time documentTime) {
		this.documentTime = documentTime;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setBookYear(int bookYear) {
		this.bookYear = bookYear;
	}

	public void setVoucherId(int voucherId) {
		this.voucherId = voucherId;
	}

	public void setWBV(String wBV) {
		this.wBV = wBV;
	}
}
