/*
 * Walks the companies returned for a filter and, for each distinct company and branch pair, runs
 * two AS400 program adapters and exposes the loaded record's fields by display name. init must run
 * first: it logs in through the binding and builds the company iterator that hasNext consumes.
 * hasNext advances the shared state (current company, pair key, adapters) and leaves the fagla1
 * adapter loaded so getValue can read it. close logs out and drops that adapter.
 */
package nl.quarara.emap.application.impl.fis.datasource;

import com.ibm.as400.access.CharacterDataArea;
import com.ibm.as400.access.ObjectDescription;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;

import nl.quarara.api.fis.Fagla1Adapter;
import nl.quarara.api.fis.FagladmAdapter;
import nl.quarara.emap.FISCompany;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.util.AS400Enhanced;

public class AdministrationDataSource extends FISDataSource{
	
	Fagla1Adapter fagla1Adapter;
	FagladmAdapter fagladmAdapter;
    FisAS400Binding fisBinding;
    FilterInterface filter;
	/**
	 * Company and branch numbers as decimal strings, taken from the current company and turned
	 * back into BigDecimal parameters for both adapters.
	 */
	String bedrijf=null;
	String vestiging=null;
	/**
	 * Keys of every company and branch pair already taken up. It is never cleared, so a pair is
	 * taken up at most once for the life of this object, even when several company entries share
	 * it.
	 */
	HashSet bedrijfVestigingen = new HashSet();
	/**
	 * Key of the pair being read now; null means the next pass must fetch a new company.
	 */
	String bedrijfVestiging = null;
	Iterator fisCompanyIterator;
	FISCompany currentFISCompany;
	AS400Enhanced as400;

	public AdministrationDataSource(FisAS400Binding aFisBinding) throws Exception {
		fisBinding = aFisBinding; 	
	}
	@Override
	public void init(FilterInterface aFilter) throws Exception {
		filter = aFilter;
		
		// The session from login is the one every adapter in hasNext is built on, so hasNext must
		// not run before this.
		as400 = fisBinding.login();

		fisCompanyIterator = getFISCompanies(fisBinding, filter).iterator();
	}
	@Override
	public Object getValue(String finfield) throws Exception{
		if ("Bedrijfsnummer".equals(finfield)) return fagla1Adapter.getFASA1SABDR1();
		if ("Vestigingsnummer".equals(finfield)) return fagla1Adapter.getFASA1SAVST1();
		if ("Boekjaar".equals(finfield)) return fagla1Adapter.getFASA1SABJR1();
		if ("Administratie Naam".equals(finfield)) return fagla1Adapter.getFASA1SAOMS();
		if ("Code consolideren J/N".equals(finfield)) return fagla1Adapter.getFASA1SACNS();
		if ("Omrekenfactor cons.".equals(finfield)) return fagla1Adapter.getFASA1SAOMRF();
		if ("Code boekhouding B=Belgie".equals(finfield)) return fagla1Adapter.getFASA1SABKHD();
		if ("Blokkeringsperiode vanaf".equals(finfield)) return fagla1Adapter.getFASA1SAPPV();
		if ("Aantal periode".equals(finfield)) return fagla1Adapter.getFASA1SAAPER();
		if ("Blokkeringsperiode t/m".equals(finfield)) return fagla1Adapter.getFASA1SABPER();
		if ("Code bron adm. J/N".equals(finfield)) return fagla1Adapter.getFASA1SABRNA();
		if ("Code afgeleide adm.".equals(finfield)) return fagla1Adapter.getFASA1SAAFGA();
		if ("Code centrale adm. J/N/B".equals(finfield)) return fagla1Adapter.getFASA1SACNTA();
		if ("Centr. adm. Bedrijfsnr".equals(finfield)) return fagla1Adapter.getFASA1SACBDR();
		if ("Centr. adm. Vestigingsnr".equals(finfield)) return fagla1Adapter.getFASA1SACVST();
		if ("Centr. adm. Boekjaar".equals(finfield)) return fagla1Adapter.getFASA1SACBJR();
		if ("Afwikkelvoorstel verpl. J/N".equals(finfield)) return fagla1Adapter.getFASA1SAAFWV();
		if ("Tussenrekening algemeen".equals(finfield)) return fagla1Adapter.getFASA1SATRA();
		if ("Laatste verwerkingsdatum".equals(finfield)) return fagla1Adapter.getFASA1SADAT();
		if ("Code nagek.Boekingen aanwezig".equals(finfield)) return fagla1Adapter.getFASA1SAKNGB();
		if ("Laatste periode proc.berek.".equals(finfield)) return fagla1Adapter.getFASA1SAPPB();
		if ("OB-verschillenrekening".equals(finfield)) return fagla1Adapter.getFASA1SAVROB();
		if ("Default-Landencode".equals(finfield)) return fagla1Adapter.getFASA1SALAND();
		if ("Aant. dec. omrekenfactor".equals(finfield)) return fagla1Adapter.getFASA1SAADEC();
		if ("Boekingen in afgel. adm. J/N".equals(finfield)) return fagla1Adapter.getFASA1SABOEK();
		if ("Bibliotheek BI".equals(finfield)) return fagla1Adapter.getFASA1SABTBI();
		if ("Saldi BI bijwerken (J)".equals(finfield)) return fagla1Adapter.getFASA1SASLBIB();
		if ("Saldi BI opbouwen (J)".equals(finfield)) return fagla1Adapter.getFASA1SASLBIO();
		if ("Blokkeringsperiode vanaf SUB".equals(finfield)) return fagla1Adapter.getFASA1SAPPVS();
		if ("Blokkeringsperiode t/m SUB".equals(finfield)) return fagla1Adapter.getFASA1SABPERS();
		if ("Blokkeringsperiode vanaf AFW".equals(finfield)) return fagla1Adapter.getFASA1SAPPVA();
		if ("Blokkeringsperiode t/m AFW".equals(finfield)) return fagla1Adapter.getFASA1SABPERA();
		return "";
	}
	@Override
	public boolean hasNext(String level,Long actionId) throws Exception {

		// Each pass either returns or clears the company state and loops, so companies that yield
		// no record are passed over until one does or the iterator runs dry.
		while (true){
			if (bedrijfVestiging==null){
				if (fisCompanyIterator.hasNext()) {
					currentFISCompany = (FISCompany) fisCompanyIterator.next();
				} else{
					return false;
				}
				bedrijf=Integer.toString(currentFISCompany.getCompanyId());
				vestiging=Integer.toString(currentFISCompany.getBranchId());
				// For company 12, branch 3 the key is "12_3". A later entry with the same numbers
				// matches it and is skipped by continue, which goes back to the loop top with the
				// field still null, so the next company is fetched.
				String bedrijfVestiging = bedrijf+"_"+vestiging;
				//Er kunnen meerdere administraties per bedrijf/vestiging zijn. Deze unique bedrijf/vestigingen bijhouden
				if (bedrijfVestigingen.contains(bedrijfVestiging)) continue;
				bedrijfVestigingen.add(bedrijfVestiging);
				this.bedrijfVestiging = bedrijfVestiging;
			} 
			// Adapters are built once per pair and kept while reads succeed, so repeated hasNext
			// calls reuse them and only re-run the fagla1 call below.
			if (fagla1Adapter==null){
				bedrijf=Integer.toString(currentFISCompany.getCompanyId());
				vestiging=Integer.toString(currentFISCompany.getBranchId());
				fagla1Adapter = new Fagla1Adapter(as400);
				fagladmAdapter = new FagladmAdapter(as400);
                fagladmAdapter.setPABDR(new BigDecimal(bedrijf));
                fagladmAdapter.setPAVST(new BigDecimal(vestiging));
                // Running this adapter for the company and branch fills PABKJR, which the fagla1
                // call takes as its book year, so it must run first.
                fagladmAdapter.execute();
			}
			boolean next = true;
			// next is cleared at the start of the body, so the body runs once per pass.
			while (next){
					next = false;
					fagla1Adapter.setDSPAR1HP1STK(" ");
					fagla1Adapter.setDSPAR1HP1BDR(new BigDecimal(bedrijf));
					fagla1Adapter.setDSPAR1HP1VST(new BigDecimal(vestiging));
					fagla1Adapter.setDSPAR1HP1BJR(fagladmAdapter.getPABKJR());
					fagla1Adapter.setDSPAR1HP1AUT("N");
			
					// The trimmed return code is passed with the codes N, F and A to the inherited
					// succesfullyReadNext. A true result leaves all state in place for getValue
					// and for the next call.
					if (succesfullyReadNext(fagla1Adapter.execute(),fagla1Adapter.getDSPAR1HP1RTC().trim(),new String[] {"N","F","A"},fagla1Adapter,as400))
							return true;
			} 	
			// These are cleared so the next pass takes a new company and builds new adapters.
			currentFISCompany=null;
			bedrijfVestiging=null;
			fagla1Adapter = null;
		}
	}
	@Override
	public void close() throws Exception {
		// Logout runs only while a binding is held, and clearing it afterwards makes a second
		// close do nothing more.
		if (fisBinding!=null)
        	fisBinding.logout();
		fisBinding = null;
		fagla1Adapter=null;
	}
	
	//Leest een data area; null als deze niet bestaat
	public static String rtvDtaAra(AS400Enhanced aAs400, String aLibrary, String aDataArea) throws Exception {
		// Describes the named object of type DTAARA in the given library so its existence can be
		// checked before reading.
		ObjectDescription objDesc = new ObjectDescription(aAs400,aLibrary, aDataArea, "DTAARA");
		if (objDesc.exists()) {
			CharacterDataArea myDta = new CharacterDataArea(aAs400,objDesc.getPath());
			// read returns the whole character contents of the data area.
			String fullDta = myDta.read();
			return fullDta;
		}
		return null;
	}
}
