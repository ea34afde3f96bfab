/*
 * Sends cost centre records to FIS on an AS400 through Fap930cliAdapter. init logs in via
 * FisAS400Binding and keeps the connection. Each write looks up a column definition through
 * DefinitionsReader, fills a new adapter from the values gathered by AbstractDataTarget, executes
 * it and clears those values. close logs out and drops the binding.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import nl.quarara.api.fis.Fap930cliAdapter;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.xml.DefinitionsReader;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class CostCentreDataTarget extends AbstractDataTarget {
	ActionData wrapper;
	FisAS400Binding fisBinding;
	AS400Enhanced as400;
	Fap930cliAdapter fap930cliAdapter;

	public CostCentreDataTarget(FisAS400Binding fisBinding) throws Exception {
		this.fisBinding=fisBinding;
	}

	@Override
	public void init(ActionData wrapper) throws Exception {
		Log.debug("init");
		this.wrapper = wrapper;
		as400 = fisBinding.login();
	}

	@Override
	public void write(String type) throws Exception {
		// values are cleared only when createCostUnit returns normally; an exception leaves them
		// for inspection or the next attempt.
		Log.debug("write");
		createCostUnit();
		values.clear();
	}

	private void createCostUnit() throws Exception {
		DefinitionsReader.getColumnDefinition("costCentreFIS", "Omschrijving");
		// Each call builds its own adapter on the connection stored by init.
		Fap930cliAdapter fap930cliAdapter = new Fap930cliAdapter(as400);

		// EPRSRT "EP" and EPSTA as a single space are fixed; Bedrijfsnummer and Boekjaar use
		// getMandatoryBigDecimal and the rest use the plain getters.
		fap930cliAdapter.setEPRSRT("EP");
		fap930cliAdapter.setEPSTA(" ");
		fap930cliAdapter.setEPBDR(getMandatoryBigDecimal("Bedrijfsnummer"));
		fap930cliAdapter.setEPVST(getBigDecimal("Vestigingsnummer"));
		fap930cliAdapter.setEPBJR(getMandatoryBigDecimal("Boekjaar"));
		fap930cliAdapter.setEPNR(getBigDecimal("Nummer"));
		fap930cliAdapter.setEPSNR(getBigDecimal("Selectienummer"));
		fap930cliAdapter.setEPKA(getString("Code aantallen tellen"));
		fap930cliAdapter.setEPOMS(getString("Omschrijving"));
		fap930cliAdapter.setEPVNR1(getBigDecimal("Verdichtings-kp in cum.1"));
		fap930cliAdapter.setEPVNR2(getBigDecimal("Verdichtings-kp in cum.2"));
		fap930cliAdapter.setEPVNR3(getBigDecimal("Verdichtings-kp in cum.3"));
		fap930cliAdapter.setEPVNR4(getBigDecimal("Verdichtings-kp in cum.4"));
		fap930cliAdapter.setEPVNR5(getBigDecimal("Verdichtings-kp in cum.5"));
		fap930cliAdapter.setEPKVNR(getString("Code verdichtingsnummer"));
		fap930cliAdapter.setEPKVPL(getString("Code verplichtingen geb."));
		// Block and delete codes go through as two separate fields, with none of the status
		// merging done in AccountDataTarget.
		fap930cliAdapter.setEPBLOK(getString("Code blokkeren"));
		fap930cliAdapter.setEPDEL(getString("Code verwijderen"));
		fap930cliAdapter.setEPZOEK(getString("Zoekgegeven"));
		fap930cliAdapter.setEPKOW1(getString("Code opn.werk.in extra cum.1"));
		fap930cliAdapter.setEPKOW2(getString("Code opn.werk.in extra cum.2"));
		fap930cliAdapter.setEPKOW3(getString("Code opn.werk.in extra cum.3"));
		fap930cliAdapter.setEPKOW4(getString("Code opn.werk.in extra cum.4"));
		fap930cliAdapter.setEPKOW5(getString("Code opn.werk.in extra cum.5"));
		fap930cliAdapter.setEPKOB1(getString("Code opn.begr.in extra cum.1"));
		fap930cliAdapter.setEPKOB2(getString("Code opn.begr.in extra cum.2"));
		fap930cliAdapter.setEPKOB3(getString("Code opn.begr.in extra cum.3"));
		fap930cliAdapter.setEPKOB4(getString("Code opn.begr.in extra cum.4"));
		fap930cliAdapter.setEPKOB5(getString("Code opn.begr.in extra cum.5"));
		fap930cliAdapter.setEPKOV1(getString("Code opn.vpl. In extra cum.1"));
		fap930cliAdapter.setEPKOV2(getString("Code opn.vpl. In extra cum.2"));
		fap930cliAdapter.setEPKOV3(getString("Code opn.vpl. In extra cum.3"));
		fap930cliAdapter.setEPKOV4(getString("Code opn.vpl. In extra cum.4"));
		fap930cliAdapter.setEPKOV5(getString("Code opn.vpl. In extra cum.5"));
		fap930cliAdapter.setEPOMSL(getString("Omschrijving-lang"));

		// A false execute() is reported with its first message.
		if (!fap930cliAdapter.execute()) {
			throw new RuntimeException(fap930cliAdapter.getFirstMessage());
		}

		// After a successful execute, any non-blank RETURN value is raised as the error text.
		if (fap930cliAdapter.getRETURN().trim().length() > 0) {
			throw new RuntimeException("fap930cliAdapter: " + fap930cliAdapter.getRETURN());
		}
	}

	@Override
	public void close() throws Exception {
		Log.debug("close");
		fisBinding.logout();
		fisBinding = null;
	}
}
