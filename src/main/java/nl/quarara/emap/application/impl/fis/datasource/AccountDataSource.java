/*
 * Walks the companies returned for master data under a filter and, for each one, reads records one
 * at a time through a single AS400 program adapter, exposing the loaded record's fields by display
 * name. init must run first: it logs in and builds the company iterator. hasNext drives the
 * adapter and moves to the next company when a read no longer succeeds. getValue reads whatever
 * record the last successful call left loaded, and close logs out.
 */
package nl.quarara.emap.application.impl.fis.datasource;

import com.bea.xml.stream.util.Stack;

import java.math.BigDecimal;
import java.util.Iterator;

import nl.quarara.api.fis.FagladmAdapter;
import nl.quarara.api.fis.Fagsrek2Adapter;
import nl.quarara.emap.FISCompany;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.util.AS400Enhanced;

public class AccountDataSource extends FISDataSource{

	Stack levels= new Stack();
	FagladmAdapter fagladmAdapter;
	/**
	 * This is null whenever no company is being read, and hasNext uses that to decide when to take
	 * the next company.
	 */
	Fagsrek2Adapter fagsrek2Adapter=null;
    FisAS400Binding fisBinding;
    FilterInterface filter;
	String bedrijf=null;
	String vestiging=null;
	/**
	 * Company, branch and book year of the current company as decimal strings, later turned into
	 * BigDecimal parameters.
	 */
	String boekjaar=null;
	Iterator fisCompanyIterator;
	FISCompany currentFISCompany;
	AS400Enhanced as400;
	Stack level = new Stack();
	/**
	 * Only stores the binding; no connection is made until init.
	 */
	public AccountDataSource(FisAS400Binding aFisBinding) throws Exception {
		fisBinding = aFisBinding; 	
	}
	@Override
	public void init(FilterInterface aFilter) throws Exception {
		filter = aFilter;
		// The session from login backs each adapter that hasNext builds, so this must run first.
		as400 = fisBinding.login();

		fisCompanyIterator = getFISCompaniesForMasterData(fisBinding, filter).iterator();
	}
	@Override
	public Object getValue(String finfield) throws Exception{

		if ("Bedrijfsnummer".equals(finfield)) return fagsrek2Adapter.getRKBDR();
		if ("Vestigingsnummer".equals(finfield)) return fagsrek2Adapter.getRKVST();
		if ("Boekjaar".equals(finfield)) return fagsrek2Adapter.getRKBJR();
		if ("Nummer".equals(finfield)) return fagsrek2Adapter.getRKNR();
		if ("Selectienummer".equals(finfield)) return fagsrek2Adapter.getRKSNR();
		if ("Nr. Subgrootboek".equals(finfield)) return fagsrek2Adapter.getRKNSG();
		if ("Code historische afdruk".equals(finfield)) return fagsrek2Adapter.getRKKHIS();
		if ("Code aantallen tellen".equals(finfield)) return fagsrek2Adapter.getRKKA();
		if ("Rekeningomschrijving".equals(finfield)) return fagsrek2Adapter.getRKOMS();
		if ("Code v/w - balansrekening".equals(finfield)) return fagsrek2Adapter.getRKKVW();
		if ("Code kostenplaats gebonden".equals(finfield)) return fagsrek2Adapter.getRKKKPG();
		if ("Code kostendrager gebonden".equals(finfield)) return fagsrek2Adapter.getRKKKDG();
		if ("Code verplichting gebonden".equals(finfield)) return fagsrek2Adapter.getRKKVPG();
		if ("Verdichtingsrekng in cumul.1".equals(finfield)) return fagsrek2Adapter.getRKVNR1();
		if ("Verdichtingsrekng in cumul.2".equals(finfield)) return fagsrek2Adapter.getRKVNR2();
		if ("Verdichtingsrekng in cumul.3".equals(finfield)) return fagsrek2Adapter.getRKVNR3();
		if ("Verdichtingsrekng in cumul.4".equals(finfield)) return fagsrek2Adapter.getRKVNR4();
		if ("Verdichtingsrekng in cumul.5".equals(finfield)) return fagsrek2Adapter.getRKVNR5();
		if ("Code verdichtingsnummer".equals(finfield)) return fagsrek2Adapter.getRKKVNR();
		if ("Code doortelnummer".equals(finfield)) return fagsrek2Adapter.getRKKDNR();
		if ("Code blokkeren".equals(finfield)) return fagsrek2Adapter.getRKBLOK();
		if ("Code verwijderen".equals(finfield)) return fagsrek2Adapter.getRKDEL();
		if ("Doortelnummer".equals(finfield)) return fagsrek2Adapter.getRKDTN();
		if ("Valutacode".equals(finfield)) return fagsrek2Adapter.getRKVALK();
		if ("Code maatstaf".equals(finfield)) return fagsrek2Adapter.getRKKDMS();
		if ("Zoekgegeven".equals(finfield)) return fagsrek2Adapter.getRKZOEK();
		if ("Code opn.werk.in extra cum.1".equals(finfield)) return fagsrek2Adapter.getRKKOW1();
		if ("Code opn.werk.in extra cum.2".equals(finfield)) return fagsrek2Adapter.getRKKOW2();
		if ("Code opn.werk.in extra cum.3".equals(finfield)) return fagsrek2Adapter.getRKKOW3();
		if ("Code opn.werk.in extra cum.4".equals(finfield)) return fagsrek2Adapter.getRKKOW4();
		if ("Code opn.werk.in extra cum.5".equals(finfield)) return fagsrek2Adapter.getRKKOW5();
		if ("Code opn.begr.in extra cum.1".equals(finfield)) return fagsrek2Adapter.getRKKOB1();
		if ("Code opn.begr.in extra cum.2".equals(finfield)) return fagsrek2Adapter.getRKKOB2();
		if ("Code opn.begr.in extra cum.3".equals(finfield)) return fagsrek2Adapter.getRKKOB3();
		if ("Code opn.begr.in extra cum.4".equals(finfield)) return fagsrek2Adapter.getRKKOB4();
		if ("Code opn.begr.in extra cum.5".equals(finfield)) return fagsrek2Adapter.getRKKOB5();
		if ("Code opn.vpl. In extra cum.1".equals(finfield)) return fagsrek2Adapter.getRKKOV1();
		if ("Code opn.vpl. In extra cum.2".equals(finfield)) return fagsrek2Adapter.getRKKOV2();
		if ("Code opn.vpl. In extra cum.3".equals(finfield)) return fagsrek2Adapter.getRKKOV3();
		if ("Code opn.vpl. In extra cum.4".equals(finfield)) return fagsrek2Adapter.getRKKOV4();
		if ("Code opn.vpl. In extra cum.5".equals(finfield)) return fagsrek2Adapter.getRKKOV5();
		if ("Code wachtrekening".equals(finfield)) return fagsrek2Adapter.getRKWCHT();
		if ("Rekeningomschrijving-lang".equals(finfield)) return fagsrek2Adapter.getRKOMSL();
		if ("Fac-rekening".equals(finfield)) return fagsrek2Adapter.getRKFACR();
		if ("Niet tonen approval".equals(finfield)) return fagsrek2Adapter.getRKBTWR();
		if ("Multi matching rekening".equals(finfield)) return fagsrek2Adapter.getRKRKMM();
		if ("Nr. subgrootboek 2 pos.".equals(finfield)) return fagsrek2Adapter.getRKNSGX();
		if ("RGS-Code".equals(finfield)) return fagsrek2Adapter.getRKRGSC();
		if ("Statistieknr 1 gebonden".equals(finfield)) return fagsrek2Adapter.getRKSTG1();
		if ("Statistieknr 2 gebonden".equals(finfield)) return fagsrek2Adapter.getRKSTG2();
		if ("Statistieknr 3 gebonden".equals(finfield)) return fagsrek2Adapter.getRKSTG3();

		return "";
	}
	@Override
	public boolean hasNext(String level,Long actionId) throws Exception {
		
		// Loops until a read succeeds or the companies run out. A company whose read fails is
		// dropped and the next one is tried.
		while (true){
			if (fagsrek2Adapter==null){
				if (fisCompanyIterator.hasNext()) {
					currentFISCompany = (FISCompany) fisCompanyIterator.next();
				} else{
					return false;
				}
				bedrijf=Integer.toString(currentFISCompany.getCompanyId());
				vestiging=Integer.toString(currentFISCompany.getBranchId());
	            // For a company with id 12, branch 3 and book year 5, the strings are "12", "3"
	            // and "5", giving BigDecimal parameters 12, 3 and 5.
	            boekjaar=Integer.toString(currentFISCompany.getBookYear());			
				fagsrek2Adapter = new Fagsrek2Adapter(as400);
				// The first execute runs with HP1STK set to S and its result is not checked. Every
				// later execute on this adapter runs with R.
				fagsrek2Adapter.setHP1STK("S");
				fagsrek2Adapter.setHP1BDR(new BigDecimal(bedrijf));
				fagsrek2Adapter.setHP1VST(new BigDecimal(vestiging));		
				fagsrek2Adapter.setHP1BJR(new BigDecimal(boekjaar));	
				fagsrek2Adapter.execute();
				// This is switched before the checked call below, so even the first read of a
				// company already uses R.
				fagsrek2Adapter.setHP1STK("R");
			} 
	
			// Each call re-executes the adapter with the same company, branch and year. The
			// trimmed return code goes with the codes N, F and A to the inherited
			// succesfullyReadNext, and a true result keeps the adapter loaded for getValue and for
			// the next call.
			if (succesfullyReadNext(fagsrek2Adapter.execute(),fagsrek2Adapter.getHP1RTC().trim(),new String[] {"N","F","A"},fagsrek2Adapter,as400))
				return true;
			// Clearing the adapter makes the next pass take a new company and build a fresh
			// adapter for it.
			fagsrek2Adapter = null;
		} 
	}
	@Override
	public void close() throws Exception {
		// Logout runs only while a binding is held, and nulling it afterwards makes a second close
		// do nothing more.
		if (fisBinding!=null)
        	fisBinding.logout();
		fisBinding = null;
		fagsrek2Adapter=null;
	}
}
