/*
 * Lists VAT allocation codes and their settings for each company and fiscal year that
 * getFMSCompanies returns for the filter. init must run first to log in and build that iterator.
 * For each company, hasNext logs in with the company's admin and year and creates two adapters on
 * that session. On every call it reads one allocation code with EKBYXFRAdapter, then looks up that
 * code's details with EKQTXFRAdapter. A row is returned only if both reads succeed. getValue mixes
 * company fields with fields from both adapters.
 */
package nl.quarara.emap.application.impl.fms.datasource;

import java.math.BigDecimal;
import java.util.Iterator;

import nl.quarara.emap.FMSCompany;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.DataSource;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.application.impl.fms.FMSAdapter;
import nl.quarara.fms.japi.EKBYXFRAdapter;
import nl.quarara.fms.japi.EKQTXFRAdapter;
import nl.quarara.util.AS400Enhanced;

public class VATDataSource extends FMSAdapter implements DataSource {
	FilterInterface filter;
	EKBYXFRAdapter ekbyxfr;
	EKQTXFRAdapter ekqtxfr;

	FmsAS400Binding fmsBinding;
	Iterator fmsCompanyIterator;
	FMSCompany currentFMSCompany;
	AS400Enhanced as400;

	public VATDataSource(FmsAS400Binding binding) throws Exception {
		fmsBinding = binding;
	}

	@Override
	public void init(FilterInterface filter) throws Exception {
		this.filter = filter;

		as400 = fmsBinding.login();
		fmsCompanyIterator = getFMSCompanies(fmsBinding, filter).iterator();
	}

	@Override
	public Object getValue(String finfield) throws Exception {
		if ("Administratie".equals(finfield)) return currentFMSCompany.getId();
		// The fiscal year comes from the company record, not from either adapter, and is returned
		// as a string.
		if ("Boekjaar".equals(finfield)) return "" + currentFMSCompany.getBoekjaar(); 

		if ("Toerekening".equals(finfield)) return ekbyxfr.getCode().trim();
		if ("Toerekening naam".equals(finfield)) return ekqtxfr.getToerekeningNaam().trim();
		if ("BTW".equals(finfield)) return ekqtxfr.getBtw().trim();
		if ("Toerekening percentage".equals(finfield)) return ekqtxfr.getToerekeningPercentage();
		if ("Toerek. perc. wijzigbaar".equals(finfield)) return ekqtxfr.getToerekPercWijzigbaar();
		if ("Berekeningswijze".equals(finfield)) return ekqtxfr.getBerekeningswijze();
		if ("Verrekeningswijze".equals(finfield)) return ekqtxfr.getVerrekeningswijze();
		if ("Toerek. rekening".equals(finfield)) return ekqtxfr.getToerekRekening();
		if ("Tegentoerekening Rekening".equals(finfield)) return ekqtxfr.getTgnToerekRekening();
		// Derived, not read: "J" only when both calculation and settlement methods are blank and
		// both allocation accounts are non-blank. For example, blank, blank, "1600", "1610" gives
		// "J"; a non-blank calculation method gives "N".
		if ("Verlegd BTW".equals(finfield)) {
			if (ekqtxfr.getBerekeningswijze().trim().length() == 0 &&
				ekqtxfr.getVerrekeningswijze().trim().length() == 0 &&
				ekqtxfr.getToerekRekening().trim().length() > 0 &&
				ekqtxfr.getTgnToerekRekening().trim().length() > 0) return "J";
			else return "N";
		}
		if ("Gebruiker Onderhoud".equals(finfield)) return ekqtxfr.getGebruikerOnderhoud();
		if ("Werkstation Onderhoud".equals(finfield)) return ekqtxfr.getWerkstationOnderhoud();
		if ("Datum Onderhoud".equals(finfield)) return ekqtxfr.getDatumOnderhoud();
		if ("Tijdstip Onderhoud".equals(finfield)) return ekqtxfr.getTijdstipOnderhoud();
		return "";
	}

	@Override
	public boolean hasNext(String level, Long actionId) throws Exception {
		while (true) {
			if (currentFMSCompany == null) {
				if (!fmsCompanyIterator.hasNext()) return false;
				currentFMSCompany = (FMSCompany)fmsCompanyIterator.next();
			}

			// Only ekbyxfr is tested, but ekqtxfr is always created together with it, so both are
			// renewed per company.
			if (ekbyxfr == null) { // initial read
				if (fmsBinding != null) fmsBinding.logout();
				fmsBinding.setAdmin(currentFMSCompany.getId());

				as400 = null;
				fmsBinding.setBoekjaar("" + currentFMSCompany.getBoekjaar());
				as400 = fmsBinding.login();
				ekbyxfr = new EKBYXFRAdapter(as400);
				ekqtxfr = new EKQTXFRAdapter(as400);
			}

			// The restrictors are set again on every call, because the same adapter is executed
			// again for each row of the company.
			ekbyxfr.setAdministratieAsRestrictor(currentFMSCompany.getId());
			ekbyxfr.setBoekjaarAsRestrictor("" + currentFMSCompany.getBoekjaar());
			ekbyxfr.setAPIGegevenssoort("TR");
			// Asks for one record per execute, so each hasNext call yields at most one allocation
			// code.
			ekbyxfr.setAantalRecords(new BigDecimal(1));
			if (succesfullyReadNext(ekbyxfr.execute(), ekbyxfr.getP0RTN().trim(), new String[] {"USR1680",	"USR3803", "Y2U0005"}, ekbyxfr, as400)) {
				ekqtxfr.setBoekjaarAsRestrictor("" + currentFMSCompany.getBoekjaar());
				// The detail lookup is keyed by the code just read from ekbyxfr, and must follow a
				// successful first read.
				ekqtxfr.setToerekeningAsRestrictor(ekbyxfr.getCode());

				if (succesfullyReadNext(ekqtxfr.execute(), ekqtxfr.getP0RTN().trim(), new String[] {"USR0021"}, ekqtxfr, as400)) return true;
			}

			// If either read fails, the company is dropped and the loop goes on to the next one;
			// ekqtxfr is left as is until the next company recreates it.
			currentFMSCompany = null;
			ekbyxfr = null;
		}
	}

	@Override
	public void close() throws Exception {
		if (fmsBinding != null) fmsBinding.logout();
		fmsBinding = null;
		ekbyxfr = null;
	}
}
