/*
 * Streams DCALMG records per company/branch pair. hasNext takes the next unseen pair from the
 * master-data company list and opens a DcalmgAdapter for it with one S execute. It then reads one
 * record per call with R until a read fails, and after that moves on to the next pair. getValue
 * maps a label to a getter on the current record, and the Str labels return the adapter's HP1
 * fields. init must run before hasNext, and close logs out.
 */
package nl.quarara.emap.application.impl.fis.datasource;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;

import nl.quarara.api.fis.DcalmgAdapter;
import nl.quarara.api.fis.FagladmAdapter;
import nl.quarara.emap.FISCompany;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.util.AS400Enhanced;

public class MandaatDataSource extends FISDataSource {


	FagladmAdapter fagladmAdapter; 
	public MandaatDataSource(FisAS400Binding fisBinding) throws Exception {
		super();
		this.fisBinding = fisBinding;
	}

	/**
	 * Null between pairs. hasNext creates it for a pair and sets it back to null once that pair's
	 * reads end.
	 */
	DcalmgAdapter dcalmgAdapter = null;
	FisAS400Binding fisBinding;
	FilterInterface filter;
	
	String bedrijf = null;
	String vestiging = null;

	/**
	 * Keys of pairs already read, built as companyId + "_" + branchId, so a pair that repeats in
	 * the list is skipped.
	 */
	HashSet bedrijfVestigingen = new HashSet();
	/**
	 * Null while hasNext must pick the next pair; it holds the current pair's key while that
	 * pair's records are read.
	 */
	String bedrijfVestiging = null;

	Iterator fisCompanyIterator;
	FISCompany currentFISCompany;
	AS400Enhanced as400;

	/**
	 * Must run before hasNext. The company list comes from getFISCompaniesForMasterData, not from
	 * the list the invoice source uses.
	 */
	@Override
	public void init(FilterInterface filter) throws Exception {

		this.filter = filter;

		as400 = fisBinding.login();

		fisCompanyIterator = getFISCompaniesForMasterData(fisBinding, filter).iterator();

	}


	/**
	 * Reads the adapter's current record, so a result is meaningful only after hasNext returned
	 * true. An unknown label returns an empty string.
	 */
	@Override
	public Object getValue(String finfield) throws Exception {

		if ("Bedrijf".equals(finfield)) {
			return dcalmgAdapter.getM0BEDR();
		}

		if ("Vestiging".equals(finfield)) {
			return dcalmgAdapter.getM0VEST();
		}

		if ("Mandaat ID".equals(finfield)) {
			return dcalmgAdapter.getM0MDTID();
		}

		if ("Deb.nr ltst incasso".equals(finfield)) {
			return dcalmgAdapter.getM0DEBGEK();
		}

		if ("Bnkvnr ltst incasso".equals(finfield)) {
			return dcalmgAdapter.getM0BNKGEK();
		}

		if ("Datum ondertekening".equals(finfield)) {
			return dcalmgAdapter.getM0DATOND();
		}

		if ("Naam".equals(finfield)) {
			return dcalmgAdapter.getM0NAAM();
		}

		if ("Adres".equals(finfield)) {
			return dcalmgAdapter.getM0ADRES();
		}

		if ("Woonplaats".equals(finfield)) {
			return dcalmgAdapter.getM0WOONPL();
		}

		if ("ISO Landcode".equals(finfield)) {
			return dcalmgAdapter.getM0LAND();
		}

		if ("IBAN".equals(finfield)) {
			return dcalmgAdapter.getM0IBAN();
		}

		if ("BIC".equals(finfield)) {
			return dcalmgAdapter.getM0BIC();
		}

		if ("Type incasso".equals(finfield)) {
			return dcalmgAdapter.getM0TYPINC();
		}

		if ("Type machtiging".equals(finfield)) {
			return dcalmgAdapter.getM0TYPMCH();
		}

		if ("Elektronische handtekening".equals(finfield)) {
			return dcalmgAdapter.getM0ELKHTK();
		}

		if ("Omschrijving contract".equals(finfield)) {
			return dcalmgAdapter.getM0OMSCTR();
		}

		if ("Identificatie(opgave klant)".equals(finfield)) {
			return dcalmgAdapter.getM0IDKLNT();
		}

		if ("Onderliggende contract ID".equals(finfield)) {
			return dcalmgAdapter.getM0OCTRID();
		}

		if ("Oorspr. Mandaat ID".equals(finfield)) {
			return dcalmgAdapter.getM0OORMDT();
		}

		if ("Oorspr. Naam".equals(finfield)) {
			return dcalmgAdapter.getM0OORNAAM();
		}

		if ("Oorspr. SEPA incassant ID".equals(finfield)) {
			return dcalmgAdapter.getM0OORICID();
		}

		if ("Oorspr. IBAN".equals(finfield)) {
			return dcalmgAdapter.getM0OORIBAN();
		}

		if ("Oorspr. BIC".equals(finfield)) {
			return dcalmgAdapter.getM0OORBIC();
		}

		if ("Vorig type incasso".equals(finfield)) {
			return dcalmgAdapter.getM0VORTYP();
		}

		if ("EndToEndId laatste incasso".equals(finfield)) {
			return dcalmgAdapter.getM0ENDID();
		}

		if ("EndToEndId verwerkt".equals(finfield)) {
			return dcalmgAdapter.getM0ENDIDVW();
		}

		if ("Deb.nr vorig incasso".equals(finfield)) {
			return dcalmgAdapter.getM0DEBVOR();
		}

		if ("Bnkvnr vorig incasso".equals(finfield)) {
			return dcalmgAdapter.getM0BNKVOR();
		}

		if ("Str Bedrijf".equals(finfield)) {
			return dcalmgAdapter.getHP1BDR();
		}

		if ("Str Vestiging".equals(finfield)) {
			return dcalmgAdapter.getHP1VST();
		}

		if ("Str Mandaat ID".equals(finfield)) {
			return dcalmgAdapter.getHP1MDT();
		}

		if ("Str Debiteur gekoppeld".equals(finfield)) {
			return dcalmgAdapter.getHP1DEB();
		}

		if ("Str Bankvolgnr gekoppeld".equals(finfield)) {
			return dcalmgAdapter.getHP1BNK();
		}

		if ("Str Autorisatie controleren".equals(finfield)) {
			return dcalmgAdapter.getHP1AUT();
		}

		if ("Str EndToEndId laatste incasso".equals(finfield)) {
			return dcalmgAdapter.getHP1ENDVW();
		}

		if ("Str Centrale DC-adm bedrijf".equals(finfield)) {
			return dcalmgAdapter.getHP1CBD();
		}

		if ("Str Centrale DC-adm vestiging".equals(finfield)) {
			return dcalmgAdapter.getHP1CVS();
		}
		
		
		return "";
		
	}

	/**
	 * Each true result leaves one record in dcalmgAdapter. A call runs up to three steps: pick a
	 * new pair if none is current, open the adapter if needed, then read one record. A failed read
	 * clears both fields and the loop moves on, so a pair with no records costs one failed read.
	 * Returns false only when the company list is exhausted.
	 */
	@Override
	public boolean hasNext(String level, Long actionId) throws Exception {
		
		while (true) {
			
			// loop naar eerst volgende admin
			if (bedrijfVestiging == null) {

				if (!fisCompanyIterator.hasNext()) {
					return false;
				}

				currentFISCompany = (FISCompany) fisCompanyIterator.next();

				bedrijf = Integer.toString(currentFISCompany.getCompanyId());
				vestiging = Integer.toString(currentFISCompany.getBranchId());

				String bv = bedrijf + "_" + vestiging;

				if (bedrijfVestigingen.contains(bv)) { // deze combi is al verwerkt
					continue;
				}

				bedrijfVestiging = bv;
				bedrijfVestigingen.add(bedrijfVestiging);

			}
				
			
			if (dcalmgAdapter == null) {

				// Recomputed from currentFISCompany, which gives the same values as when the pair
				// was picked.
				bedrijf = Integer.toString(currentFISCompany.getCompanyId());
				vestiging = Integer.toString(currentFISCompany.getBranchId());
			
				fagladmAdapter = new FagladmAdapter(as400);
				fagladmAdapter.setPABDR(new BigDecimal(bedrijf));
				fagladmAdapter.setPAVST(new BigDecimal(vestiging));
				fagladmAdapter.execute();
	
				dcalmgAdapter = new DcalmgAdapter(as400);
				// The S execute is issued once with company, branch and HP1ST2 set to 1; every
				// later execute in the read step runs with R.
				dcalmgAdapter.setHP1STK("S");
				dcalmgAdapter.setHP1BDR(new BigDecimal(bedrijf));
				dcalmgAdapter.setHP1VST(new BigDecimal(vestiging));
				dcalmgAdapter.setHP1ST2("1");
				dcalmgAdapter.execute();
				dcalmgAdapter.setHP1STK("R");
	
				// Company and branch are set again after the S call, before the first R read.
				dcalmgAdapter.setHP1BDR(new BigDecimal(bedrijf));
				dcalmgAdapter.setHP1VST(new BigDecimal(vestiging));

			}

			// Success is judged from the trimmed HP1RTC against the codes N, F and A.
			if (succesfullyReadNext(dcalmgAdapter.execute(), dcalmgAdapter.getHP1RTC().trim(), new String[] {"N", "F", "A"}, dcalmgAdapter, as400)) {
			
				return true;

			}

			// geen verdere records: volgende bedrijf/vestiging met een nieuwe adapter inlezen
			dcalmgAdapter = null;
			
			bedrijfVestiging = null;
			
		}

	}


	/**
	 * Logs out and clears the adapters. A second call skips the logout because fisBinding is then
	 * null.
	 */
	@Override
	public void close() throws Exception {
		if (fisBinding != null) {
			fisBinding.logout();
		}
		fisBinding = null;
		
		dcalmgAdapter = null;
		fagladmAdapter = null;
	}

}
