// Stand-in for the maker's nl.quarara.spoolfilemanager.db.DocumentLog (not available): one stored DocumentLog row.
package nl.quarara.spoolfilemanager.db;

import java.sql.Time;
import java.util.Date;

public class DocumentLog {

	private final DocumentLogDataBean bean;

	DocumentLog(DocumentLogDataBean bean) {
		this.bean = bean;
	}

	/** Where the document is (an IFS path). */
	public String getUrl() {
		return bean.url;
	}

	public Date getLogDate() {
		return bean.logDate;
	}

	public Time getLogTime() {
		return bean.logTime;
	}

	public String getDocumentKind() {
		return bean.documentKind;
	}

	public String getDocumentType() {
		return bean.documentType;
	}

	public String getCompanyId() {
		return bean.companyId;
	}

	public String getLedgerType() {
		return bean.ledgerType;
	}

	public String getLedgerPartnerId() {
		return bean.ledgerPartnerId;
	}

	public String getInvoiceId() {
		return bean.invoiceId;
	}

	public Date getDocumentDate() {
		return bean.documentDate;
	}

	public Time getDocumentTime() {
		return bean.documentTime;
	}

	public int getBookYear() {
		return bean.bookYear;
	}

	public int getVoucherId() {
		return bean.voucherId;
	}

	public String getWBV() {
		return bean.wBV;
	}
}
