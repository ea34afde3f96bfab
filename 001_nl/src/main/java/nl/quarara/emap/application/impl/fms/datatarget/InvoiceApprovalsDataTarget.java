/*
 * Registers one invoice approval per write by calling EkerxfrAdapter on an AS400 session from the
 * binding. init logs in, and write switches session when Administratie changes, then
 * createApproval sends the batch number, invoice number and user. A non-blank return code is
 * thrown as a RuntimeException, and close logs out and drops the binding.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import java.math.BigDecimal;

import nl.quarara.api.fms.EkerxfrAdapter;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.upload.FMSAdapterTools;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class InvoiceApprovalsDataTarget extends AbstractDataTarget {

	ActionData wrapper;

	public InvoiceApprovalsDataTarget(FmsAS400Binding fmsBinding) throws Exception {
		this.fmsBinding = fmsBinding;
	}

	String admin = null;

	FmsAS400Binding fmsBinding;
	AS400Enhanced as400;

	@Override
	public void init(ActionData context) throws Exception {
		Log.debug("init");
		wrapper = context;
		as400 = fmsBinding.login();
    }

	@Override
	public void write(String level) throws Exception {
		Log.debug("write");

		// Check of er overgeschakeld moet worden naar een andere administratie
		String value = getMandatoryValue("Administratie");
		// admin is null at first, so the first write always logs in again; later writes log in
		// only when the administration changes.
		if (!value.equals(admin)) {
			admin = value;
			Log.debug("Administratie "+admin);
			login(admin);
		}

		createApproval();
		values.clear();
	}

	private void login(String adm) throws Exception {
		try {
			fmsBinding.logout();
		} catch (Exception e) {
			// mag fouten negeren
		}
		fmsBinding.setAdmin(adm);
		as400 = fmsBinding.login();
	}

	private void createApproval() throws Exception {
		EkerxfrAdapter ekerxfrAdapter = new EkerxfrAdapter(as400);
		ekerxfrAdapter.setP1PARMP1AACD(fmsBinding.getAdmin());
		// Batch and invoice numbers are parsed as BigDecimal, so "00123" becomes 123, and a value
		// that is not a number throws NumberFormatException before the adapter runs.
		ekerxfrAdapter.setP1PARMP1BBNB(new BigDecimal(getMandatoryValue("Batchnummer")));
		ekerxfrAdapter.setP1PARMP1IUN9(new BigDecimal(getMandatoryValue("FKKP_Faktuur stuknummer")));
		ekerxfrAdapter.setP1PARMP1CBVN(getMandatoryValue("GEBR-Gebruiker"));

		ekerxfrAdapter.execute();
		// A blank return code is success; otherwise the code's message is thrown and write skips
		// values.clear.
		if (ekerxfrAdapter.getP0RTN().trim().length() > 0)
			throw new RuntimeException("ekerxfrAdapter: " + new FMSAdapterTools(as400).getMessage(ekerxfrAdapter.getP0RTN()));
	}

	@Override
	public void close() throws Exception {
		Log.debug("close");
		// Nulling fmsBinding makes a second close a no-op, but a logout error here reaches the
		// caller.
		if (fmsBinding != null)
			fmsBinding.logout();
		fmsBinding = null;
	}

}
