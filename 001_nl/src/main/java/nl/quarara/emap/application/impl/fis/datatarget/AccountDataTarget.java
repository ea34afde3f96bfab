/*
 * Pushes account records into the FIS system on an AS400 through Fagmd2Adapter, one record per
 * write. init logs in through the shared FisAS400Binding and keeps the returned AS400Enhanced
 * connection. Each write builds a fresh adapter from the values collected by the
 * AbstractDataTarget base class, executes it and then empties those values for the next record.
 * close sends a last call with PISTKD "C" and logs out, ignoring failures of both steps. write and
 * close use the connection that init stores, so init has to come first.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import nl.quarara.api.fis.Fagmd2Adapter;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class AccountDataTarget extends AbstractDataTarget {
	ActionData wrapper;
	FisAS400Binding fisBinding;
	/**
	 * Connection returned by fisBinding.login() in init; every adapter built in this class runs on
	 * it.
	 */
	AS400Enhanced as400;
	/**
	 * Holds the adapter of the most recent closeAccount call; createAccount works with its own
	 * local adapter instead.
	 */
	Fagmd2Adapter fagmd2Adapter;

	public AccountDataTarget(FisAS400Binding fisBinding) throws Exception {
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
		Log.debug("write");
		createAccount();
		values.clear();
	}

	/**
	 * Maps the named input values onto adapter parameters, runs the program and turns either kind
	 * of failure into a RuntimeException.
	 */
	private void createAccount() throws Exception {
		Fagmd2Adapter fagmd2Adapter = new Fagmd2Adapter(as400);

		// PISTKD "M" is sent for every record written here, while closeAccount sends "C".
		fagmd2Adapter.setPISTKD("M");
		fagmd2Adapter.setPISCHN("");

		fagmd2Adapter.setD2RSRT("D2");
		fagmd2Adapter.setD2STA("");
		// Status handling: a delete code sets D2STA and PISCHN "00", and a block code checked
		// afterwards overrides both, so with delete "X" and block "B" the call goes out with D2STA
		// "B" and an empty PISCHN.
		if( !getString("Code verwijderen").equals("")) {
			fagmd2Adapter.setD2STA(getString("Code verwijderen"));
			fagmd2Adapter.setPISCHN("00");
		}
		if( !getString("Code blokkeren").equals("")) {
			fagmd2Adapter.setD2STA(getString("Code blokkeren"));
			fagmd2Adapter.setPISCHN("");
		}
		// Bedrijfsnummer, Vestigingsnummer and Boekjaar are read with getMandatoryBigDecimal;
		// every other field uses the plain getString or getBigDecimal.
		fagmd2Adapter.setD2BDR(getMandatoryBigDecimal("Bedrijfsnummer"));
		fagmd2Adapter.setD2VST(getMandatoryBigDecimal("Vestigingsnummer"));
		fagmd2Adapter.setD2BJR(getMandatoryBigDecimal("Boekjaar"));
		fagmd2Adapter.setD2NR(getBigDecimal("Nummer"));
		fagmd2Adapter.setD2DBDR(getBigDecimal("DC Bedrijfsnummer"));
		fagmd2Adapter.setD2DVST(getBigDecimal("DC Vestigingsnummer"));
		fagmd2Adapter.setD2KDCD(getBigDecimal("Code Rek/Deb/Cred"));
		fagmd2Adapter.setD2SNR(getBigDecimal("Selectienummer"));
		fagmd2Adapter.setD2NSG(getBigDecimal("Nr. Subgrootboek"));
		fagmd2Adapter.setD2KHIS(getString("Code historische afdruk"));
		fagmd2Adapter.setD2KA(getString("Code aantallen tellen"));
		fagmd2Adapter.setD2OMS(getString("Rekeningomschrijving"));
		fagmd2Adapter.setD2KVNR(getString("Code verdichtingsnummer"));
		fagmd2Adapter.setD2KVW(getString("Code v/w - balansrekening"));
		fagmd2Adapter.setD2KKPG(getString("Code kostenplaats gebonden"));
		fagmd2Adapter.setD2KKDG(getString("Code kostendrager gebonden"));
		fagmd2Adapter.setD2KVPG(getString("Code verplichtingen gebonden"));
		fagmd2Adapter.setD2KDNR(getString("Code doortelnummer"));
		fagmd2Adapter.setD2KBNR(getString("Code begr. opgavenummer"));
		fagmd2Adapter.setD2VNR1(getBigDecimal("Verdichtingsrekng in cumul.1"));
		fagmd2Adapter.setD2VNR2(getBigDecimal("Verdichtingsrekng in cumul.2"));
		fagmd2Adapter.setD2VNR3(getBigDecimal("Verdichtingsrekng in cumul.3"));
		fagmd2Adapter.setD2VNR4(getBigDecimal("Verdichtingsrekng in cumul.4"));
		fagmd2Adapter.setD2VNR5(getBigDecimal("Verdichtingsrekng in cumul.5"));
		fagmd2Adapter.setD2DTN(getBigDecimal("Doortelnummer"));
		fagmd2Adapter.setD2VALK(getBigDecimal("Valutacode"));
		fagmd2Adapter.setD2KDMS(getString("Code maatstaf"));
		fagmd2Adapter.setD2ZOEK(getString("Zoekgegeven"));
		fagmd2Adapter.setD2KOW1(getString("Code opn.werk.in extra cum.1"));
		fagmd2Adapter.setD2KOW2(getString("Code opn.werk.in extra cum.2"));
		fagmd2Adapter.setD2KOW3(getString("Code opn.werk.in extra cum.3"));
		fagmd2Adapter.setD2KOW4(getString("Code opn.werk.in extra cum.4"));
		fagmd2Adapter.setD2KOW5(getString("Code opn.werk.in extra cum.5"));
		fagmd2Adapter.setD2KOB1(getString("Code opn.begr.in extra cum.1"));
		fagmd2Adapter.setD2KOB2(getString("Code opn.begr.in extra cum.2"));
		fagmd2Adapter.setD2KOB3(getString("Code opn.begr.in extra cum.3"));
		fagmd2Adapter.setD2KOB4(getString("Code opn.begr.in extra cum.4"));
		fagmd2Adapter.setD2KOB5(getString("Code opn.begr.in extra cum.5"));
		fagmd2Adapter.setD2KOV1(getString("Code opn.vpl. In extra cum.1"));
		fagmd2Adapter.setD2KOV2(getString("Code opn.vpl. In extra cum.2"));
		fagmd2Adapter.setD2KOV3(getString("Code opn.vpl. In extra cum.3"));
		fagmd2Adapter.setD2KOV4(getString("Code opn.vpl. In extra cum.4"));
		fagmd2Adapter.setD2KOV5(getString("Code opn.vpl. In extra cum.5"));
		fagmd2Adapter.setD2WCHT(getString("Code wachtrekening"));
		fagmd2Adapter.setD2OMSL(getString("Rekeningomschrijving-lang"));
		fagmd2Adapter.setD2FACR(getString("Fac-Rekening"));
		fagmd2Adapter.setD2BTWR(getString("Code BTW-Rekening"));
		fagmd2Adapter.setD2WOAP(getString("Wachtrekening Approval"));
		fagmd2Adapter.setD2RKMM(getString("Multi matching rekening"));
		fagmd2Adapter.setD2NSGX(getBigDecimal("Nr. subgrootboek 2 pos."));
		fagmd2Adapter.setD2RGSC(getString("RGS-Code"));
		fagmd2Adapter.setD2STG1(getString("Statistieknr 1 gebonden"));
		fagmd2Adapter.setD2STG2(getString("Statistieknr 2 gebonden"));
		fagmd2Adapter.setD2STG3(getString("Statistieknr 3 gebonden"));

		// A false result from execute() is the first failure level, and its first message becomes
		// the exception text.
		if (!fagmd2Adapter.execute()) {
			throw new RuntimeException(fagmd2Adapter.getFirstMessage());
		}
		// Even after a successful execute, a non-blank PIRTNC counts as an error and is reported
		// with PIFFLD and PIFTXT.
		if (fagmd2Adapter.getPIRTNC().trim().length() > 0) {
			throw new RuntimeException(
					"fagmd2Adapter: " + fagmd2Adapter.getPIFFLD() + " " 	+ fagmd2Adapter.getPIFTXT());
		}
	}

 	/**
 	 * Sends one call with only PISTKD set to "C", checked in the same two ways as createAccount.
 	 */
 	private void closeAccount() throws Exception {
		fagmd2Adapter = new Fagmd2Adapter(as400);

		fagmd2Adapter.setPISTKD("C");
		if (!fagmd2Adapter.execute()) {
			throw new RuntimeException(fagmd2Adapter.getFirstMessage());
		}
		if (fagmd2Adapter.getPIRTNC().trim().length() > 0) {
			throw new RuntimeException("fagmd2Adapter: " + fagmd2Adapter.getPIFFLD() + " " 	+ fagmd2Adapter.getPIFTXT());
		}
	}

	@Override
	public void close() throws Exception {
		Log.debug("close");
		try {
			closeAccount();
		} catch (Exception e) {
		} finally {
			try {
				fisBinding.logout();
			} catch (Exception e) {
			}
		}

		fisBinding = null;
	}
}
