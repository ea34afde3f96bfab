/*
 * Lists routing codes for each company returned by getUniqueFMSCompanies for the filter; init must
 * run first to log in and build that iterator. hasNext logs the binding in again per company, with
 * the company's admin and fiscal year, and builds a fresh EkrtxfrAdapter on that login. It then
 * executes the adapter and passes the result to succesfullyReadNext. getValue reads the code and
 * description from the current adapter.
 */
package nl.quarara.emap.application.impl.fms.datasource;

import java.util.Iterator;

import nl.quarara.api.fms.EkrtxfrAdapter;
import nl.quarara.emap.FMSCompany;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.DataSource;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.application.impl.fms.FMSAdapter;
import nl.quarara.util.AS400Enhanced;

public class RoutingDataSource extends FMSAdapter implements DataSource {
	FilterInterface filter;
	EkrtxfrAdapter ekrtxfr;

	FmsAS400Binding fmsBinding;
	Iterator fmsCompanyIterator;
	FMSCompany currentFMSCompany;
	AS400Enhanced as400;

	public RoutingDataSource(FmsAS400Binding binding) throws Exception {
		fmsBinding = binding;
	}

	@Override
	public void init(FilterInterface filter) throws Exception {
		this.filter = filter;
		as400 = fmsBinding.login();
		fmsCompanyIterator = getUniqueFMSCompanies(fmsBinding, filter).iterator();
	}

	@Override
	public Object getValue(String finfield) throws Exception {
		if ("Administratie".equals(finfield)) return currentFMSCompany.getId();
		if ("RTTB-Route code".equals(finfield)) return ekrtxfr.getP1INCE();
		if ("RTTB-Route omschrijving".equals(finfield)) return ekrtxfr.getP1RNNA();

		// Labels not listed above give an empty string.
		return "";
	}

	@Override
	public boolean hasNext(String level, Long actionId) throws Exception {
		while (true) {
			if (currentFMSCompany == null) {
				if (!fmsCompanyIterator.hasNext()) return false;
				currentFMSCompany = (FMSCompany) fmsCompanyIterator.next();
			}

			// The adapter is built only when a company starts; later calls reuse it.
			if (ekrtxfr == null) { // initial read
				if (fmsBinding != null) fmsBinding.logout();
				fmsBinding.setAdmin(currentFMSCompany.getId());

				as400 = null;
				// The fiscal year has to be set on the binding before login so the new session is
				// tied to this company's year.
				fmsBinding.setBoekjaar("" + currentFMSCompany.getBoekjaar());
				as400 = fmsBinding.login();

				ekrtxfr = new EkrtxfrAdapter(as400);
				// The routing code starts as a single space before the first execute.
				ekrtxfr.setP1INCE(" ");
			}

			// Unlike the period source, this runs on every call, so one company can yield several
			// rows until succesfullyReadNext returns false.
			if (succesfullyReadNext(ekrtxfr.execute(), ekrtxfr.getP0RTN().trim(), new String[] {"USR1684"}, ekrtxfr, as400)) return true;

			// Clearing both fields makes the next loop pass pick a new company and log in again.
			currentFMSCompany = null;
			ekrtxfr = null;
		}
	}

	@Override
	public void close() throws Exception {
		if (fmsBinding != null) fmsBinding.logout();
		fmsBinding = null;
		ekrtxfr = null;
	}
}
