/*
 * Sends each record of the fourth dimension to the FMS back end through EkmbxfrAdapter on an AS400
 * session from the binding. init logs in and sets the first flag, write reads the fields into the
 * adapter and executes it, and close logs out. Before each call, write compares the record's
 * Administratie with the last one seen and logs in again when it differs. A non-blank return code
 * is thrown as a RuntimeException.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import java.math.BigDecimal;

import nl.quarara.api.fms.EkmbxfrAdapter;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.upload.FMSAdapterTools;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class Dimension4DataTarget extends AbstractDataTarget {

	ActionData wrapper;

	public Dimension4DataTarget(FmsAS400Binding fmsBinding) throws Exception {
		this.fmsBinding = fmsBinding;
	}

	String admin = null;

	FmsAS400Binding fmsBinding;
	AS400Enhanced as400;
	/**
	 * True only between init and the first write; that write alone sets WP0002.
	 */
	boolean first;
	BigDecimal volgnr;

	@Override
	public void init(ActionData context) throws Exception {
		Log.debug("init");
		wrapper = context;
		as400 = fmsBinding.login();
		first = true;

    }

	@Override
	public void write(String level) throws Exception {
		Log.debug("write");

		/*
		 * Check of er overgeschakeld moet worden naar een andere administratie
		 */
		String value = getMandatoryValue("Administratie");
		// Because admin is null at first, the first record always causes a new login; after that a
		// login happens only when the value changes, for example from X to Y.
		if (!value.equals(admin)) {
			admin = value;
			Log.debug("Administratie "+admin);
			login(admin);
		}

		EkmbxfrAdapter ekmbxfrAdapter;

		ekmbxfrAdapter = new EkmbxfrAdapter(as400);
		ekmbxfrAdapter.setP3PARMP3AACD(fmsBinding.getAdmin());
		ekmbxfrAdapter.setP3PARMP3ABCD(getMandatoryValue("Boekjaar"));
		ekmbxfrAdapter.setWP0001("*CHG");
		if (first) {
			ekmbxfrAdapter.setWP0002(getBigDecimal(null));
			first = false;
		}

		ekmbxfrAdapter.setP3PARMP3AFCD(fmsBinding.formatId(getString("Aktiviteit"), "AK", ""));
		ekmbxfrAdapter.setP3PARMP3AJNA(getString("Aktiviteit naam"));
		ekmbxfrAdapter.setP3PARMP3AJTX(getString("Aktiviteit naam verkort"));
		ekmbxfrAdapter.setP3PARMP3AGST(getString("Akt. aantallen tellen"));
		ekmbxfrAdapter.setP3PARMP3ABTX(getString("Akt. selektieaanduiding"));
		ekmbxfrAdapter.setP3PARMP3AIST(getString("Aktiviteit blokkeren"));
		ekmbxfrAdapter.setP3PARMP3A0ST(getString("Akt. verdichtingsnummer"));
		ekmbxfrAdapter.setP3PARMP3B9ST(getString("Aktiviteit geboekt"));
		ekmbxfrAdapter.execute();
		// An empty or all-blank return code means success; otherwise FMSAdapterTools turns the
		// code into the text of the thrown exception, and values is not cleared.
		if (ekmbxfrAdapter.getP0RTN().trim().length() > 0)
			throw new RuntimeException("ekmbxfrAdapter: " + new FMSAdapterTools(as400).getMessage(ekmbxfrAdapter.getP0RTN()));

		values.clear();
	}

	/**
	 * Replaces as400 with a fresh session after setting the new administration on the binding; a
	 * failing logout of the old session is ignored.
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
		// fmsBinding is nulled after logout so a repeated close does nothing.
		if (fmsBinding != null)
			fmsBinding.logout();
		fmsBinding = null;
	}

}
