/*
 * Streams statistics records from the FIS system over an AS400 connection, one company, branch and
 * book year at a time. init logs in through the binding and builds an iterator over the companies
 * that the filter selects. hasNext takes companies from that iterator, opens a fresh adapter for
 * each and reads records until succesfullyReadNext reports false, then moves on to the next
 * company. getValue reads a labelled field of the current record, and close logs out. Calls must
 * run init, then hasNext before each round of getValue, then close.
 */
package nl.quarara.emap.application.impl.fis.datasource;

import java.math.BigDecimal;
import java.util.Iterator;

import nl.quarara.api.fis.FagsstnAdapter;
import nl.quarara.emap.FISCompany;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.util.AS400Enhanced;

public class StatisticsDataSource extends FISDataSource {

	/**
	 * Only stores the binding and the selector s123, which becomes HP1SNR on every adapter call;
	 * no connection is opened until init.
	 */
	public StatisticsDataSource (FisAS400Binding fisBinding, String s123) throws Exception {
		this.fisBinding = fisBinding;
		this.statistics123 = s123;
	}
	/**
	 * A null adapter means no company is open, and hasNext uses that as its signal to take the
	 * next company from the iterator.
	 */
	FagsstnAdapter fagsstnAdapter = null;
	FisAS400Binding fisBinding = null;
	FilterInterface filter = null;
	String statistics123 = "";
	String bedrijf = null;
	String vestiging = null;
	String boekjaar = null;
	Iterator fisCompanyIterator = null;
	FISCompany currentFISCompany = null;
	AS400Enhanced as400 = null;

	/**
	 * Must run before hasNext, which relies on the connection and the company iterator set here.
	 */
	public void init(FilterInterface filter) throws Exception {
		this.filter = filter;

		as400 = fisBinding.login();

		fisCompanyIterator = getFISCompaniesForMasterData(fisBinding, filter).iterator();
	}
	
	/**
	 * Maps a label to the matching field of the record last read; only meaningful after hasNext
	 * has returned true.
	 */
	public Object getValue(String field) throws Exception {
		if("Bedrijfsnummer".equals(field))
			return fagsstnAdapter.getESBDR();
		if("Vestigingsnummer".equals(field))
			return fagsstnAdapter.getESVST();
		if("Boekjaar".equals(field))
			return fagsstnAdapter.getESBJR();
		if("Soort (1/2/3)".equals(field))
			return fagsstnAdapter.getESS123();
		if("Nummer".equals(field))
			return fagsstnAdapter.getESNR();
		if("Selectienummer".equals(field))
			return fagsstnAdapter.getESSNR();
		if("Omschrijving".equals(field))
			return fagsstnAdapter.getESOMS();
		if("Verd.stat.nummer in cum.1".equals(field))
			return fagsstnAdapter.getESVNR1();
		if("Verd.stat.nummer in cum.2".equals(field))
			return fagsstnAdapter.getESVNR2();
		if("Verd.stat.nummer in cum.3".equals(field))
			return fagsstnAdapter.getESVNR3();
		if("Verd.stat.nummer in cum.4".equals(field))
			return fagsstnAdapter.getESVNR4();
		if("Verd.stat.nummer in cum.5".equals(field))
			return fagsstnAdapter.getESVNR5();
		if("Code verdichtingsnummer".equals(field))
			return fagsstnAdapter.getESKVNR();
		if("Code blokkeren".equals(field))
			return fagsstnAdapter.getESBLOK();
		if("Code verwijderen".equals(field))
			return fagsstnAdapter.getESDEL();
		if("Zoekgegeven".equals(field))
			return fagsstnAdapter.getESZOEK();
		if("Code opn.werk.in extra cum.1".equals(field))
			return fagsstnAdapter.getESKOW1();
		if("Code opn.werk.in extra cum.2".equals(field))
			return fagsstnAdapter.getESKOW2();
		if("Code opn.werk.in extra cum.3".equals(field))
			return fagsstnAdapter.getESKOW3();
		if("Code opn.werk.in extra cum.4".equals(field))
			return fagsstnAdapter.getESKOW4();
		if("Code opn.werk.in extra cum.5".equals(field))
			return fagsstnAdapter.getESKOW5();
		if("Code opn.begr.in extra cum.1".equals(field))
			return fagsstnAdapter.getESKOB1();
		if("Code opn.begr.in extra cum.2".equals(field))
			return fagsstnAdapter.getESKOB2();
		if("Code opn.begr.in extra cum.3".equals(field))
			return fagsstnAdapter.getESKOB3();
		if("Code opn.begr.in extra cum.4".equals(field))
			return fagsstnAdapter.getESKOB4();
		if("Code opn.begr.in extra cum.5".equals(field))
			return fagsstnAdapter.getESKOB5();
		if("Code opn.vpl. In extra cum.1".equals(field))
			return fagsstnAdapter.getESKOV1();
		if("Code opn.vpl. In extra cum.2".equals(field))
			return fagsstnAdapter.getESKOV2();
		if("Code opn.vpl. In extra cum.3".equals(field))
			return fagsstnAdapter.getESKOV3();
		if("Code opn.vpl. In extra cum.4".equals(field))
			return fagsstnAdapter.getESKOV4();
		if("Code opn.vpl. In extra cum.5".equals(field))
			return fagsstnAdapter.getESKOV5();
		if("Code verplichtingen geb.".equals(field))
			return fagsstnAdapter.getESKVPL();
		if("Omschrijving-lang".equals(field))
			return fagsstnAdapter.getESOMSL();
		if("Datum laatst gebruikt".equals(field))
			return fagsstnAdapter.getESUSEDT();
		// Any label not matched above yields an empty string rather than an exception.
		return "";
	}

	/**
	 * The parameters are not used here; the loop only returns once a record is read or the
	 * companies run out.
	 */
	public boolean hasNext(String object4data, Long actionId) throws Exception {
		while(true) {
			if(fagsstnAdapter == null) {
				if(fisCompanyIterator.hasNext()) {
					currentFISCompany = (FISCompany)fisCompanyIterator.next();
					// Ids go through strings into BigDecimal, so a company id of 12 becomes "12"
					// and then BigDecimal 12 for HP1BDR.
					bedrijf = Integer.toString(currentFISCompany.getCompanyId());
					vestiging = Integer.toString(currentFISCompany.getBranchId());
					boekjaar = Integer.toString(currentFISCompany.getBookYear());
					
					fagsstnAdapter = new FagsstnAdapter(as400);

					// The first execute for a company runs with HP1STK "S" and the company keys.
					fagsstnAdapter.setHP1STK("S");
					fagsstnAdapter.setHP1BDR(new BigDecimal(bedrijf));
					fagsstnAdapter.setHP1VST(new BigDecimal(vestiging));
					fagsstnAdapter.setHP1BJR(new BigDecimal(boekjaar));
					fagsstnAdapter.setHP1SNR(statistics123);
					fagsstnAdapter.execute();

					// The keys are then set again with HP1STK "R", and every later execute for
					// this company uses those settings.
					fagsstnAdapter.setHP1STK("R");
					fagsstnAdapter.setHP1BDR(new BigDecimal(bedrijf));
					fagsstnAdapter.setHP1VST(new BigDecimal(vestiging));
					fagsstnAdapter.setHP1BJR(new BigDecimal(boekjaar));
					fagsstnAdapter.setHP1SNR(statistics123);
				} else
					return false;
			}
			// Each pass runs the adapter and hands its trimmed return code, together with the
			// codes N, F and A, to succesfullyReadNext; true leaves the record in place for
			// getValue.
			if(succesfullyReadNext(fagsstnAdapter.execute(),fagsstnAdapter.getHP1RTC().trim(), new String[] {"N","F","A"}, fagsstnAdapter, as400)) {
				return true;
			}
			else {
				// finished for current company, next one..
				fagsstnAdapter = null;
			}
		}
	}

	/**
	 * Logs out only while the binding is set and then clears it, so a second call does not log out
	 * again.
	 */
	public void close() throws Exception {
		if(fisBinding != null)
			fisBinding.logout();
		fisBinding = null;
		fagsstnAdapter = null;
	}

}
