/*
 * Sends contact records to FIS on an AS400 through Fag960cliAdapter. init logs in via
 * FisAS400Binding and keeps the connection. Each write builds a new adapter from the values
 * gathered by AbstractDataTarget, executes it and clears those values. close logs out and drops
 * the binding.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import java.math.BigDecimal;

import nl.quarara.api.fis.Fag960cliAdapter;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class ContactsDataTarget extends AbstractDataTarget {
	ActionData wrapper;
	FisAS400Binding fisBinding;
	AS400Enhanced as400;
	Fag960cliAdapter Fag960cliAdapter;

	public ContactsDataTarget(FisAS400Binding fisBinding) throws Exception {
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
		// in place.
		Log.debug("write");
		createCostUnit();
		values.clear();
	}

	private void createCostUnit() throws Exception {
		// Each call builds its own adapter on the connection stored by init.
		Fag960cliAdapter Fag960cliAdapter = new Fag960cliAdapter(as400);

		// FAEPECECRCID "EC", FAEPECECFUNK "T" and the blank STAT and RSRV are the same for every
		// record; only Bedrijfsnummer is read with getMandatoryBigDecimal.
		Fag960cliAdapter.setFAEPECECRCID("EC");
		Fag960cliAdapter.setFAEPECECSTAT("");
		Fag960cliAdapter.setFAEPECECFUNK("T");
		Fag960cliAdapter.setFAEPECECBDR(getMandatoryBigDecimal("Bedrijfsnummer"));
		Fag960cliAdapter.setFAEPECECVST(getBigDecimal("Vestigingsnummer"));
		Fag960cliAdapter.setFAEPECECGSRT(getString("Gegevenssoort"));
		Fag960cliAdapter.setFAEPECECNR(getBigDecimal("D/c nummer"));
		Fag960cliAdapter.setFAEPECECVOLG(new BigDecimal(0));				// fixed at 0
		Fag960cliAdapter.setFAEPECECNAAM(getString("Naam"));
		Fag960cliAdapter.setFAEPECECTEL1(getString("Telefoon-1"));
		Fag960cliAdapter.setFAEPECECTEL2(getString("Telefoon-2"));
		Fag960cliAdapter.setFAEPECECTEL3(getString("Telefoon-3"));
		Fag960cliAdapter.setFAEPECECTXT1(getString("Vrije tekst-1"));
		Fag960cliAdapter.setFAEPECECTXT2(getString("Vrije tekst-2"));
		Fag960cliAdapter.setFAEPECECMAIL(getString("E-mail adres"));
		Fag960cliAdapter.setFAEPECECSEXE(getString("Sexe 1=vrouw, 2=man"));
		Fag960cliAdapter.setFAEPECECADR1(getString("Adresregel 1"));
		Fag960cliAdapter.setFAEPECECADR2(getString("Adresregel 2"));
		Fag960cliAdapter.setFAEPECECADR3(getString("Adresregel 3"));
		Fag960cliAdapter.setFAEPECECVZAM(getString("Verzenden aanmaning"));
		Fag960cliAdapter.setFAEPECECVZRO(getString("Verzenden rekeningoverzicht"));
		Fag960cliAdapter.setFAEPECECVZBS(getString("Verzenden betaalspecificatie"));
		Fag960cliAdapter.setFAEPECECVZIS(getString("Verzenden incassospecificat."));
		Fag960cliAdapter.setFAEPECECRSRV("");

		// A false execute() is reported with its first message.
		if (!Fag960cliAdapter.execute()) {
			throw new RuntimeException(Fag960cliAdapter.getFirstMessage());
		}

		// After a successful execute, any non-blank RETURNRTTEXT is raised as the error text.
		if (Fag960cliAdapter.getRETURNRTTEXT().trim().length() > 0) {
			throw new RuntimeException("Fag960cliAdapter: " + Fag960cliAdapter.getRETURNRTTEXT());
		}
	}

	@Override
	public void close() throws Exception {
		// Unlike AccountDataTarget, a failing logout propagates here and fisBinding then stays
		// set.
		Log.debug("close");
		fisBinding.logout();
		fisBinding = null;
	}
}
