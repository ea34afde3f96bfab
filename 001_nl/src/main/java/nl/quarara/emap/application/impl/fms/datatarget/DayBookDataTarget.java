/*
 * Sends each day-book record to the FMS back end by filling an EkmdxfrAdapter and executing it on
 * an AS400 session taken from the binding. init opens the session and arms the first flag. Each
 * write then reads the record's fields, changes administration and session when Administratie
 * changes, and runs the adapter. A non-blank return code is thrown as a RuntimeException, and
 * close logs out and drops the binding, so calls must run init, then write, then close.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import java.math.BigDecimal;

import nl.quarara.api.fms.EkmdxfrAdapter;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.upload.FMSAdapterTools;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class DayBookDataTarget extends AbstractDataTarget {

	ActionData wrapper;

	public DayBookDataTarget(FmsAS400Binding fmsBinding) throws Exception {
		this.fmsBinding = fmsBinding;
	}

	String admin = null;

	FmsAS400Binding fmsBinding;
	AS400Enhanced as400;
	/**
	 * Set true by init and cleared by the first write after it, so WP0002 is filled only once per
	 * init.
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
		// admin starts null, so the first write always logs in again even though init already did;
		// for records with administrations A, A, B a new login happens on the first and third
		// write only.
		if (!value.equals(admin)) {
			admin = value;
			Log.debug("Administratie "+admin);
			login(admin);
		}

		EkmdxfrAdapter ekmdxfrAdapter;

		ekmdxfrAdapter = new EkmdxfrAdapter(as400);
		// The binding's admin was set by login from the record's Administratie value, so the
		// adapter runs for that administration.
		ekmdxfrAdapter.setP3PARMP3AACD(fmsBinding.getAdmin());
		ekmdxfrAdapter.setP3PARMP3ABCD(getMandatoryValue("Boekjaar"));
		ekmdxfrAdapter.setWP0001("*CHG");
		if (first) {
			ekmdxfrAdapter.setWP0002(getBigDecimal(null));
			first = false;
		}

		ekmdxfrAdapter.setP3PARMP3AXCD(fmsBinding.formatId(getString("Dagboek"), "DB",""));
		ekmdxfrAdapter.setP3PARMP3AHNA(getString("Dagboek naam"));
		ekmdxfrAdapter.setP3PARMP3AGTX(getString("Dagboek naam verkort"));
		ekmdxfrAdapter.setP3PARMP3JCST(getString("Beginbalans boekingen"));
		ekmdxfrAdapter.setP3PARMP3F9ST(getString("Dagboek blokkeren"));
		ekmdxfrAdapter.setP3PARMP3F6TX(getString("Dgb. selektieaanduiding"));
		ekmdxfrAdapter.setP3PARMP3CHST(getString("Dagboek geboekt"));
		ekmdxfrAdapter.setP3PARMP3MECD(getString("Dgb. boeking rekening"));
		ekmdxfrAdapter.setP3PARMP3LZCD(getString("Dgb. boeking kostenplaats"));
		ekmdxfrAdapter.setP3PARMP3L1CD(getString("Dgb. boeking kostendrager"));
		ekmdxfrAdapter.setP3PARMP3L3CD(getString("Dgb. boeking aktiviteit"));
		ekmdxfrAdapter.setP3PARMP3L5CD(getString("Dgb. boeking prestatie"));
		ekmdxfrAdapter.setP3PARMP3TACD(getString("Dagboek schermnummer"));
		ekmdxfrAdapter.setP3PARMP3G7CD(getString("Dagboek mut. blokkade"));
		ekmdxfrAdapter.setP3PARMP3IQTS(getString("Dgb BCF. Cntr. tab. gebr."));
		ekmdxfrAdapter.execute();
		// A blank return code counts as success; any other code is turned into a message and
		// thrown before values.clear, so the values stay filled on failure.
		if (ekmdxfrAdapter.getP0RTN().trim().length() > 0)
			throw new RuntimeException("ekmdxfrAdapter: " + new FMSAdapterTools(as400).getMessage(ekmdxfrAdapter.getP0RTN()));

		values.clear();
	}

	private void login(String adm) throws Exception{
		try {
			// Errors from logging out the old session are ignored so that the switch can still go
			// ahead.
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
		// Setting fmsBinding to null afterwards makes a second close skip the logout, but a logout
		// error here is thrown, unlike in login.
		if (fmsBinding != null)
			fmsBinding.logout();
		fmsBinding = null;
	}

}
