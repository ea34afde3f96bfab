/*
 * Sends each record of the fifth dimension to the FMS back end by filling an EkmcxfrAdapter and
 * executing it on the current AS400 session. init opens the session, and write switches session
 * when Administratie changes, fills the adapter and runs it. A non-blank return code raises a
 * RuntimeException, and close logs out once and forgets the binding, so write must not follow
 * close.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import java.math.BigDecimal;

import nl.quarara.api.fms.EkmcxfrAdapter;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.upload.FMSAdapterTools;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class Dimension5DataTarget extends AbstractDataTarget {

	ActionData wrapper;

	public Dimension5DataTarget(FmsAS400Binding fmsBinding) throws Exception {
		this.fmsBinding = fmsBinding;
	}

	String admin = null;

	FmsAS400Binding fmsBinding;
	AS400Enhanced as400;
	boolean first;
	BigDecimal volgnr;

	@Override
	public void init(ActionData context) throws Exception {
		Log.debug("init");
		wrapper = context;
		as400 = fmsBinding.login();
		// Re-arms the one-time WP0002 setting for the next write.
		first = true;

    }

	@Override
	public void write(String level) throws Exception {
		Log.debug("write");

		/*
		 * Check of er overgeschakeld moet worden naar een andere administratie
		 */
		String value = getMandatoryValue("Administratie");
		// The comparison runs against null on the first write, so that write always reconnects;
		// records A, A, B give logins on records one and three.
		if (!value.equals(admin)) {
			admin = value;
			Log.debug("Administratie "+admin);
			login(admin);
		}

		EkmcxfrAdapter ekmcxfrAdapter;

		ekmcxfrAdapter = new EkmcxfrAdapter(as400);
		// Uses the binding's admin, which login has just set to the record's Administratie.
		ekmcxfrAdapter.setP3PARMP3AACD(fmsBinding.getAdmin());
		ekmcxfrAdapter.setP3PARMP3ABCD(getMandatoryValue("Boekjaar"));
		ekmcxfrAdapter.setWP0001("*CHG");
		if (first) {
			ekmcxfrAdapter.setWP0002(getBigDecimal(null));
			first = false;
		}

		ekmcxfrAdapter.setP3PARMP3AGCD(fmsBinding.formatId(getString("Prestatie"), "PR", ""));
		ekmcxfrAdapter.setP3PARMP3AKNA(getString("Prestatie naam"));
		ekmcxfrAdapter.setP3PARMP3AKTX(getString("Prestatie naam verkort"));
		ekmcxfrAdapter.setP3PARMP3AJST(getString("Prt. aantallen tellen"));
		ekmcxfrAdapter.setP3PARMP3ADTX(getString("Prt. selektieaanduiding"));
		ekmcxfrAdapter.setP3PARMP3ALST(getString("Prestatie blokkeren"));
		ekmcxfrAdapter.setP3PARMP3A3ST(getString("Prt. verdichtingsnummer"));
		ekmcxfrAdapter.setP3PARMP3CCST(getString("Prestatie geboekt"));
		ekmcxfrAdapter.execute();
		// Success is a blank return code; on any other code the exception is thrown before
		// values.clear runs.
		if (ekmcxfrAdapter.getP0RTN().trim().length() > 0)
			throw new RuntimeException("ekmcxfrAdapter: " + new FMSAdapterTools(as400).getMessage(ekmcxfrAdapter.getP0RTN()));

		values.clear();
	}

	/**
	 * Logout failures are ignored so a broken old session cannot block logging in to the new
	 * administration.
	 */
	private void login(String adm) throws Exception{
		try {
			fmsBinding.logout();
		} catch (Exception e) {
			// mag fouten negeren
		}
		fmsBinding.setAdmin(adm);
		as400 = fmsBinding.login();

	}

	@Override
	public void close() throws Exception {
		Log.debug("close");
		// A logout error here goes to the caller, unlike in login.
		if (fmsBinding != null)
			fmsBinding.logout();
		fmsBinding = null;
	}

}
