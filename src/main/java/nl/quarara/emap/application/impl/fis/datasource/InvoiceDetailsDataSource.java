/*
 * Streams invoice lines one at a time through a three-level walk: company/branch pairs from the
 * filtered company list, then each pair's accounts whose RKNSG is nonzero, then each account's
 * DCALSLD lines. The readAdministration and readAccount flags tell hasNext which level must
 * advance next. The adapter fields hold the current position at each level and are shared by all
 * methods. getValue maps a field label to a getter on the current line, or on the bank record
 * fetched for that line. init must run before hasNext, and close issues a C execute on the last
 * line adapter and logs out.
 */
package nl.quarara.emap.application.impl.fis.datasource;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;

import nl.quarara.api.fis.Dcald3Adapter;
import nl.quarara.api.fis.DcalsldAdapter;
import nl.quarara.api.fis.Fagla1Adapter;
import nl.quarara.api.fis.FagladmAdapter;
import nl.quarara.api.fis.FagsrekAdapter;
import nl.quarara.emap.FISCompany;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.util.AS400Enhanced;

/**
 * Leest per administratie (bedrijf/vestiging) alle rekeningen in en
 * vervolgens per rekening alle factuurregels uit DCALSLD.
 */
public class InvoiceDetailsDataSource extends FISDataSource {

	/**
	 * While true, the next hasNext call first moves to the next company/branch pair; it is set
	 * again when the current pair runs out of accounts.
	 */
	private boolean readAdministration = true;
	/**
	 * While true, hasNext reads the next account before any line. It is set after an account's
	 * lines run out and whenever a new administration starts.
	 */
	private boolean readAccount = true;
	
	/**
	 * Maps an account's RKNSG value to a code that hasNext sends as HP1KDC: 1 for D, 2 for C, 0
	 * otherwise. initializeSubBookTable fills only entry 1 per administration, so the other
	 * entries keep their initial 0.
	 */
	int[] subBookSoort = new int[10];

	FagladmAdapter fagladmAdapter; 
	FagsrekAdapter fagsrekAdapter;
	public InvoiceDetailsDataSource(FisAS400Binding fisBinding) throws Exception {
		super();
		this.fisBinding = fisBinding;
	}

	/**
	 * readAccount replaces this with a new adapter for each account, and getValue reads the
	 * current line from it, so it is null until an account has been found.
	 */
	DcalsldAdapter dcalsldAdapter = null;
	/**
	 * hasNext creates a new one for every line it returns.
	 */
	Dcald3Adapter dcald3Adapter = null;
	FisAS400Binding fisBinding;
	FilterInterface filter;
	
	String bedrijf = null;
	String vestiging = null;

	/**
	 * Keys of company/branch pairs already read, built as companyId + "_" + branchId; company 12
	 * branch 3 gives "12_3". A pair that repeats in the company list is skipped.
	 */
	HashSet bedrijfVestigingen = new HashSet();
	String bedrijfVestiging = null;

	Iterator fisCompanyIterator;
	FISCompany currentFISCompany;
	AS400Enhanced as400;

	/**
	 * Must run before hasNext. It logs in, keeping the connection in as400 for every adapter
	 * created later, and builds the company iterator from the filter.
	 */
	@Override
	public void init(FilterInterface filter) throws Exception {

		this.filter = filter;

		as400 = fisBinding.login();

		fisCompanyIterator = getFISCompanies(fisBinding, filter).iterator();

	}


	/**
	 * Reads whatever record the adapters currently hold, so a result is meaningful only after
	 * hasNext returned true. A label with no exact match, including a different case or spacing,
	 * returns an empty string.
	 */
	@Override
	public Object getValue(String finfield) throws Exception {

		if ("Bedrijfsnummer".equals(finfield)) {
			return dcalsldAdapter.getPMBDR();
		}

		if ("Vestigingsnummer".equals(finfield)) {
			return dcalsldAdapter.getPMVST();
		}

		if ("Rekeningnummer".equals(finfield)) {
			return dcalsldAdapter.getPMNR();
		}

		if ("Faktuurnummer".equals(finfield)) {
			return dcalsldAdapter.getPMFAKT();
		}

		if ("Peildatum factuur".equals(finfield)) {
			return dcalsldAdapter.getPMFDAT();
		}

		if ("Peilperiode factuur".equals(finfield)) {
			return dcalsldAdapter.getPMFPER();
		}

		if ("Peildatum betaling".equals(finfield)) {
			return dcalsldAdapter.getPMBDAT();
		}

		if ("Peilperiode betaling".equals(finfield)) {
			return dcalsldAdapter.getPMBPER();
		}

		if ("Historie".equals(finfield)) {
			return dcalsldAdapter.getPMAFL();
		}

		if ("Stuurcode basisvaluta".equals(finfield)) {
			return dcalsldAdapter.getPMCODB();
		}

		if ("Korting 1 alternatief".equals(finfield)) {
			return dcalsldAdapter.getPMEUK1();
		}

		if ("Korting 2 alternatief".equals(finfield)) {
			return dcalsldAdapter.getPMEUK2();
		}

		if ("Korting 1 EV alternatief".equals(finfield)) {
			return dcalsldAdapter.getPMEUV1();
		}

		if ("Korting 2 EV alternatief".equals(finfield)) {
			return dcalsldAdapter.getPMEUV2();
		}

		if ("Alternatief factuursaldo".equals(finfield)) {
			return dcalsldAdapter.getPMSFKS();
		}

		if ("Alternatief factuurbedrag".equals(finfield)) {
			return dcalsldAdapter.getPMSFKB();
		}

		if ("Alternatief betaald bedrag".equals(finfield)) {
			return dcalsldAdapter.getPMSBTB();
		}

		if ("Alternatief bedragen vermeld in".equals(finfield)) {
			return dcalsldAdapter.getPMCDSC();
		}

		if ("Bedragen basisvaluta vermeld in".equals(finfield)) {
			return dcalsldAdapter.getPMCDPR();
		}

		if ("Herberekening korting".equals(finfield)) {
			return dcalsldAdapter.getPMHKRT();
		}

		if ("Peildatum 2 kortingsberekening".equals(finfield)) {
			return dcalsldAdapter.getPMEVDT();
		}

		if ("Peildatum 1 kortingsberekening".equals(finfield)) {
			return dcalsldAdapter.getPMVALD();
		}

		if ("Valutacode".equals(finfield)) {
			return dcalsldAdapter.getPMVALK();
		}

		if ("Saldo basisvaluta".equals(finfield)) {
			return dcalsldAdapter.getPMSLD();
		}

		if ("Saldo vreemde valuta".equals(finfield)) {
			return dcalsldAdapter.getPMSLDV();
		}

		if ("Boekingsdatum".equals(finfield)) {
			return dcalsldAdapter.getPMDAT();
		}

		if ("Dagboeknummer".equals(finfield)) {
			return dcalsldAdapter.getPMFDBN();
		}

		if ("Vervaldatum".equals(finfield)) {
			return dcalsldAdapter.getPMFVDT();
		}

		if ("Factuurbedrag basisvaluta".equals(finfield)) {
			return dcalsldAdapter.getPMFFBD();
		}

		if ("Factuurbedrag vreemde valuta".equals(finfield)) {
			return dcalsldAdapter.getPMFFBV();
		}

		if ("Betaald bedrag basisvaluta".equals(finfield)) {
			return dcalsldAdapter.getPMFBBD();
		}

		if ("Betaald bedrag vreemde valuta".equals(finfield)) {
			return dcalsldAdapter.getPMFBBV();
		}

		if ("Aantal aanmaningen".equals(finfield)) {
			return dcalsldAdapter.getPMFAAN();
		}

		if ("Omschrijving".equals(finfield)) {
			return dcalsldAdapter.getPMFOMS();
		}

		if ("Kostendrager".equals(finfield)) {
			return dcalsldAdapter.getPMFKD();
		}

		if ("Kostenplaats".equals(finfield)) {
			return dcalsldAdapter.getPMFKP();
		}

		if ("Status in bewaking".equals(finfield)) {
			return dcalsldAdapter.getPMFDCB();
		}

		if ("Bedrag onderweg".equals(finfield)) {
			return dcalsldAdapter.getPMONDW();
		}

		if ("Korting 1 peildatum 1".equals(finfield)) {
			return dcalsldAdapter.getPMKRT1();
		}

		if ("Korting 2 peildatum 1".equals(finfield)) {
			return dcalsldAdapter.getPMKRT2();
		}

		if ("Reknr. korting 1 peildatum 1".equals(finfield)) {
			return dcalsldAdapter.getPMKRR1();
		}

		if ("Reknr. korting 2 peildatum 1".equals(finfield)) {
			return dcalsldAdapter.getPMKRR2();
		}

		if ("Boekjaar".equals(finfield)) {
			return dcalsldAdapter.getPMBJR();
		}

		if ("Periode".equals(finfield)) {
			return dcalsldAdapter.getPMPER();
		}

		if ("Korting 1 peildatum 2".equals(finfield)) {
			return dcalsldAdapter.getPMKEV1();
		}

		if ("Korting 2 peildatum 2".equals(finfield)) {
			return dcalsldAdapter.getPMKEV2();
		}

		if ("Betaling/incasso bedrag onderweg".equals(finfield)) {
			return dcalsldAdapter.getPMKDCB();
		}

		if ("Bankvolgnummer".equals(finfield)) {
			return dcalsldAdapter.getPMBVLG();
		}

		// The bank fields come from dcald3Adapter, which hasNext only executes when the line's
		// bank sequence number is non-empty; otherwise the adapter is fresh and never executed.
		if ("Bank Rekeningnummer".equals(finfield)) {
			return dcald3Adapter.getD3RNRA();
		}

		if ("IBAN Rekeningnummer".equals(finfield)) {
			return dcald3Adapter.getD3IBAN();
		}

		if ("BIC Code".equals(finfield)) {
			return dcald3Adapter.getD3BIC();
		}

		if ("PMMRBV".equals(finfield)) {
			return dcalsldAdapter.getPMMRBV();
		}
		
		if ("Datum laatste betaling factuur".equals(finfield)) {
			return dcalsldAdapter.getPMLBDT();
		}
		
		if ("Kostenplaats korting 1".equals(finfield)) {
			return dcalsldAdapter.getPMKRP1();
		}
		
		if ("Kostenplaats korting 2".equals(finfield)) {
			return dcalsldAdapter.getPMKRP2();
		}

		if ("Kostendrager korting 1".equals(finfield)) {
			return dcalsldAdapter.getPMKRD1();
		}

		if ("Kostendrager korting 2".equals(finfield)) {
			return dcalsldAdapter.getPMKRD2();
		}

		if ("Bedrijf bronadministratie".equals(finfield)) {
			return dcalsldAdapter.getPMBBDR();
		}

		if ("Vestiging bronadministratie".equals(finfield)) {
			return dcalsldAdapter.getPMBVST();
		}

		if ("PMCDGB".equals(finfield)) {
			return dcalsldAdapter.getPMCDGB();
		}

		if ("documentid.".equals(finfield)) {
			return dcalsldAdapter.getPMDCID();
		}

		if ("factuurnummer lang".equals(finfield)) {
			return dcalsldAdapter.getPMFAKTX();
		}

		if ("factuuromschrijving-2".equals(finfield)) {
			return dcalsldAdapter.getPMFOMS2();
		}

		if ("IBAN-rekening VANAF (bij betalingen)".equals(finfield)) {
			return dcalsldAdapter.getPMIBAV();
		}

		if ("IBAN-rekening NAAR  (bij betalingen)".equals(finfield)) {
			return dcalsldAdapter.getPMIBAN();
		}

		if ("betaalkenmerk".equals(finfield)) {
			return dcalsldAdapter.getPMBTKM();
		}

		return "";
	}

	/**
	 * Returns true once per invoice line. On a first call, readAdministration picks the first new
	 * pair, readAccount finds its first account with a nonzero RKNSG, and one DCALSLD read
	 * follows. Later calls skip both steps and only read the next line. When an account is
	 * exhausted the loop moves to the next account, then to the next pair, and it returns false
	 * when the company list is used up. The level and actionId arguments are not read here.
	 */
	@Override
	public boolean hasNext(String level, Long actionId) throws Exception {
		
		// readAccount voor alle administraties
		// readDCALSLD voor alle accounts
		
		while (true) {
			
			// loop naar eerst volgende admin
			if (readAdministration) {

				boolean administrationFound = readAdministration();

				if (!administrationFound) {
					return false;
				}

				// Both flags are reset together so the new administration's first account is read
				// before any line.
				readAdministration = false;
				readAccount = true;
			}
			
			
			// loop naar eerst volgende rekening van deze admin
			if (readAccount) {

				boolean accountFound = readAccount();
				
				if (!accountFound) {
					// No account is left for this administration, so the loop goes back to pick
					// the next pair.
					readAdministration = true;
					continue;
				}

				readAccount = false;

			}
			
			// Each execute fetches the next line of the current account. succesfullyReadNext
			// judges the read from the trimmed PMSTAT against the codes N, F and A.
			if (succesfullyReadNext(dcalsldAdapter.execute(),  dcalsldAdapter.getPMSTAT().trim(), new String[] {"N", "F", "A"}, dcalsldAdapter, as400)) {
				dcald3Adapter = new Dcald3Adapter(as400);
				// The bank details belong to the line just read, so they are fetched for each line
				// that carries a bank sequence number.
				if (!dcalsldAdapter.getPMBVLG().equalsIgnoreCase("")) {
					dcald3Adapter.setHP1STK("S");
					dcald3Adapter.setHP1BDR(new BigDecimal(bedrijf));
					dcald3Adapter.setHP1VST(new BigDecimal(vestiging));
					// The account's RKNSG indexes subBookSoort: RKNSG 1 with SAKSG "D" sends "1".
					dcald3Adapter.setHP1KDC("" + subBookSoort[fagsrekAdapter.getRKNSG().intValue()]);
					dcald3Adapter.setHP1NR(fagsrekAdapter.getRKNR());
					// PMBVLG must be numeric text here, because new BigDecimal throws
					// NumberFormatException otherwise and hasNext ends with that exception.
					dcald3Adapter.setHP1VNR(new BigDecimal(dcalsldAdapter.getPMBVLG()));
					dcald3Adapter.execute();
					
					// After the S execute comes an R execute, the same pattern readAdministration
					// uses for the account adapter. getValue reads the bank adapter's state after
					// this second call.
					dcald3Adapter.setHP1STK("R");
					dcald3Adapter.execute();
				}
				return true;
			}

			// dcalsldAdapter gaf geen verdere volgende record, dus lees volgende account in
			readAccount = true;
			
		}

	}

	/**
	 * Advances the company iterator to the first pair not seen before and prepares that
	 * administration: its FagladmAdapter record, the subbook table and the account adapter.
	 * Returns false only when the iterator is exhausted. The year from the administration record
	 * is used by both later steps, so that execute must come first.
	 */
	private boolean readAdministration() throws Exception {
		
		boolean administrationFound = false;

		while (fisCompanyIterator.hasNext()) {

			currentFISCompany = (FISCompany) fisCompanyIterator.next();

			bedrijf = Integer.toString(currentFISCompany.getCompanyId());
			vestiging = Integer.toString(currentFISCompany.getBranchId());

			String bv = bedrijf + "_" + vestiging;

			if (bedrijfVestigingen.contains(bv)) { // deze combi is al verwerkt
				continue;
			}

			bedrijfVestiging = bv;
			bedrijfVestigingen.add(bedrijfVestiging);

			administrationFound = true;
			
			fagladmAdapter = new FagladmAdapter(as400);
			fagladmAdapter.setPABDR(new BigDecimal(bedrijf));
			fagladmAdapter.setPAVST(new BigDecimal(vestiging));
			fagladmAdapter.execute();

			initializeSubBookTable();
				
			fagsrekAdapter = new FagsrekAdapter(as400);
			// The account adapter gets one S execute with company, branch and year; readAccount
			// then repeats execute with R to step through the accounts.
			fagsrekAdapter.setHP1STK("S");
			fagsrekAdapter.setHP1BDR(new BigDecimal(bedrijf));
			fagsrekAdapter.setHP1VST(new BigDecimal(vestiging));
			fagsrekAdapter.setHP1BJR(fagladmAdapter.getPABKJR());
			fagsrekAdapter.execute();
	
			fagsrekAdapter.setHP1STK("R");

			// Stops after one new pair, so each call prepares exactly one administration.
			break;
			
		}

		return administrationFound;
	}

	/**
	 * Reads the Fagla1Adapter record for the current company, branch and year and stores its SAKSG
	 * code as entry 1. fagladmAdapter must already have been executed for this pair.
	 */
	private void initializeSubBookTable() throws Exception {

		Fagla1Adapter fagla1Adapter = new Fagla1Adapter(as400);
		fagla1Adapter.setHP1BDR(new BigDecimal(bedrijf));
		fagla1Adapter.setHP1VST(new BigDecimal(vestiging));
		fagla1Adapter.setHP1BJR(fagladmAdapter.getPABKJR());
		fagla1Adapter.execute();

		setSubBookSoort(1, fagla1Adapter.getSAKSG());

	}

	/**
	 * Stores 1 for D and 2 for C, case-insensitive, and 0 for any other code, so the value from
	 * the previous administration is always overwritten.
	 */
	private void setSubBookSoort(int index, String DC) throws Exception {

		subBookSoort[index] = 0; 
		if (DC.equalsIgnoreCase("D")) {
			subBookSoort[index] = 1;
		}

		if (DC.equalsIgnoreCase("C")) {
			subBookSoort[index] = 2;
		}
	}

	/**
	 * Steps the account adapter until it yields an account with a nonzero RKNSG, then opens a
	 * DCALSLD adapter for that account number under the current company and branch. Returns false
	 * as soon as succesfullyReadNext rejects a read, which ends this administration.
	 */
	private boolean readAccount() throws Exception {

		while (true) {
			if (!succesfullyReadNext(fagsrekAdapter.execute(), fagsrekAdapter.getHP1RTC().trim(), new String[] {"N", "F", "A"}, fagsrekAdapter, as400)) {
				return false;
			}
			
			// rekeningen zonder subboek overslaan
			if (fagsrekAdapter.getRKNSG().intValue() != 0) {
				break;
			}
			
		}
		
		
		// A new adapter per account, with the long invoice number set to thirteen zeros before its
		// first execute in hasNext.
		dcalsldAdapter = new DcalsldAdapter(as400);
		dcalsldAdapter.setPMSTK("F");
		dcalsldAdapter.setPMBDR(new BigDecimal(bedrijf));
		dcalsldAdapter.setPMVST(new BigDecimal(vestiging));
		dcalsldAdapter.setPMNR(fagsrekAdapter.getRKNR());
		dcalsldAdapter.setPMFAKTX("0000000000000");

		
		return true;
	}
	
	
	/**
	 * Sends a C execute on the last line adapter if one was opened, then logs out. The fields are
	 * nulled afterwards, so a second call skips both steps.
	 */
	@Override
	public void close() throws Exception {
		if (dcalsldAdapter != null) {
			dcalsldAdapter.setPMSTK("C");
			dcalsldAdapter.execute();
		}
		if (fisBinding != null) {
			fisBinding.logout();
		}
		fisBinding = null;
		
		fagsrekAdapter = null;
		dcalsldAdapter = null;
		fagladmAdapter = null;
	}

}
