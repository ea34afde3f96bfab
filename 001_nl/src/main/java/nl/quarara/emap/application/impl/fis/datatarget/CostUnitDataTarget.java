/*
 * Sends one cost unit record per write to the AS400 through a Fad930cliAdapter, using field values
 * gathered by the inherited setters. The constructor only keeps the binding; init logs in and
 * holds the returned connection, so init must run before write. Each write builds a fresh adapter
 * from the current values, executes it and then clears the values for the next record. close logs
 * out and drops the binding, after which init can no longer log in because fisBinding is null. A
 * failed execution or a non-blank return field is turned into a RuntimeException.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import nl.quarara.api.fis.Fad930cliAdapter;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class CostUnitDataTarget extends AbstractDataTarget {
	private ActionData wrapper;
	private FisAS400Binding fisBinding;
	private AS400Enhanced as400;
	private Fad930cliAdapter fad930cliAdapter;

	public CostUnitDataTarget(FisAS400Binding fisBinding) throws Exception {
		super();
		this.fisBinding = fisBinding;
	}

	@Override
	public void init(ActionData wrapper) throws Exception {
		Log.debug("init");
		this.wrapper = wrapper;
		// The connection is kept for every later write; until init runs, as400 is null and
		// createCostUnit would pass null to the adapter.
		as400 = fisBinding.login();
	}

	@Override
	public void write(String level) throws Exception {
		Log.debug("write");
		createCostUnit();
		// Runs only when createCostUnit returns normally, so on an exception the collected values
		// remain and are not discarded.
		values.clear();
	}

	private void createCostUnit() throws Exception {
		// A new adapter per call keeps settings from a previous record from carrying over into
		// this one.
		Fad930cliAdapter fad930cliAdapter = new Fad930cliAdapter(as400);
		fad930cliAdapter.setEDRSRT("ED");
		fad930cliAdapter.setEDSTA(" ");
		
		// Only Bedrijfsnummer and Boekjaar are read with the mandatory getter; every other field
		// uses the plain getter.
		fad930cliAdapter.setEDBDR(getMandatoryBigDecimal("Bedrijfsnummer"));
		fad930cliAdapter.setEDVST(getBigDecimal("Vestigingsnummer"));
		
		fad930cliAdapter.setEDBJR(getMandatoryBigDecimal("Boekjaar"));
		fad930cliAdapter.setEDNR(getBigDecimal("Nummer"));
		fad930cliAdapter.setEDSNR(getBigDecimal("Selectienummer"));
		fad930cliAdapter.setEDKA(getString("Code aantallen tellen"));
		fad930cliAdapter.setEDOMS(getString("Omschrijving"));
		fad930cliAdapter.setEDVNR1(getBigDecimal("Verdichtings-kd in cum.1"));
		fad930cliAdapter.setEDVNR2(getBigDecimal("Verdichtings-kd in cum.2"));
		fad930cliAdapter.setEDVNR3(getBigDecimal("Verdichtings-kd in cum.3"));
		fad930cliAdapter.setEDVNR4(getBigDecimal("Verdichtings-kd in cum.4"));
		fad930cliAdapter.setEDVNR5(getBigDecimal("Verdichtings-kd in cum.5"));
		fad930cliAdapter.setEDKVNR(getString("Code verdichtingsnummer"));
		fad930cliAdapter.setEDKVPL(getString("Code verplichtingen geb."));
		fad930cliAdapter.setEDBLOK(getString("Code blokkeren"));
		fad930cliAdapter.setEDDEL(getString("Code verwijderen"));
		fad930cliAdapter.setEDZOEK(getString("Zoekgegeven"));
		fad930cliAdapter.setEDKOW1(getString("Code opn.werk.in extra cum.1"));
		fad930cliAdapter.setEDKOW2(getString("Code opn.werk.in extra cum.2"));
		fad930cliAdapter.setEDKOW3(getString("Code opn.werk.in extra cum.3"));
		fad930cliAdapter.setEDKOW4(getString("Code opn.werk.in extra cum.4"));
		fad930cliAdapter.setEDKOW5(getString("Code opn.werk.in extra cum.5"));
		fad930cliAdapter.setEDKOB1(getString("Code opn.begr.in extra cum.1"));
		fad930cliAdapter.setEDKOB2(getString("Code opn.begr.in extra cum.2"));
		fad930cliAdapter.setEDKOB3(getString("Code opn.begr.in extra cum.3"));
		fad930cliAdapter.setEDKOB4(getString("Code opn.begr.in extra cum.4"));
		fad930cliAdapter.setEDKOB5(getString("Code opn.begr.in extra cum.5"));
		fad930cliAdapter.setEDKOV1(getString("Code opn.vpl. In extra cum.1"));
		fad930cliAdapter.setEDKOV2(getString("Code opn.vpl. In extra cum.2"));
		fad930cliAdapter.setEDKOV3(getString("Code opn.vpl. In extra cum.3"));
		fad930cliAdapter.setEDKOV4(getString("Code opn.vpl. In extra cum.4"));
		fad930cliAdapter.setEDKOV5(getString("Code opn.vpl. In extra cum.5"));
		fad930cliAdapter.setEDOMSL(getString("Omschrijving-lang"));
		
		// Two separate failure checks: execute returning false reports the adapter's first
		// message, while a successful call can still fail through a non-blank RETURN value.
		if (!fad930cliAdapter.execute()) {
			throw new java.lang.RuntimeException(fad930cliAdapter.getFirstMessage());
		}
		// Trimming means a RETURN made only of spaces counts as success.
		if (fad930cliAdapter.getRETURN().trim().length() > 0) {
			throw new java.lang.RuntimeException("fad930cliAdapter: "+fad930cliAdapter.getRETURN());
		}

	}

	@Override
	public void close() throws Exception {
		Log.debug("close");
		fisBinding.logout();
		fisBinding = null;
	}
}
