/*
 * Reads day book records from an AS400 FIS system one company-branch pair at a time and exposes
 * the fields of the current record by display name. init logs in and builds a filtered company
 * iterator. Each hasNext call either advances the open read for the current pair or opens a read
 * for the next unseen pair, using FagladmAdapter for the book year and FagsdagAdapter for the
 * records. getValue then reads from the adapter that hasNext left in place, and close logs out.
 */
package nl.quarara.emap.application.impl.fis.datasource;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;

import nl.quarara.api.fis.FagladmAdapter;
import nl.quarara.api.fis.FagsdagAdapter;
import nl.quarara.emap.FISCompany;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.util.AS400Enhanced;

public class DayBookDataSource extends FISDataSource
{
	/**
	 * Only stores the binding; no login happens until init.
	 */
	public DayBookDataSource(FisAS400Binding fisBinding) throws Exception {
		this.fisBinding = fisBinding;
	}

	/**
	 * Holds the open read for the current company-branch pair; null means hasNext must set up a
	 * new read before executing again.
	 */
	FagsdagAdapter fagsdagAdapter = null;
	FisAS400Binding fisBinding;
	FilterInterface filter;
	String bedrijf = null;
	String vestiging = null;
	/**
	 * Keys of the form "company_branch" already read, so a pair listed more than once by
	 * getFISCompanies (for example with different book years) is read only once.
	 */
	HashSet bedrijfVestigingen = new HashSet();
	/**
	 * Key of the pair being read; null tells hasNext to take the next pair from the iterator.
	 */
	String bedrijfVestiging = null;
	FagladmAdapter fagladmAdapter; 

	Iterator fisCompanyIterator;
	FISCompany currentFISCompany;
	AS400Enhanced as400;
	
	/**
	 * Must run before hasNext, because hasNext uses both the iterator and the AS400 session set
	 * here.
	 */
	public void init(FilterInterface filter) throws Exception {
		this.filter = filter;
		as400 = fisBinding.login();
		fisCompanyIterator = getFISCompanies(fisBinding, filter).iterator();
	}

	/**
	 * Maps a display name to the matching getter on the current FagsdagAdapter record, so it is
	 * only meaningful after hasNext has returned true. The comparison is exact and case-sensitive.
	 */
	public Object getValue(String finfield) throws Exception {
		if ("Bedrijfsnummer".equals(finfield))
			return fagsdagAdapter.getEJBDR();
		if ("Vestigingsnummer".equals(finfield))
			return fagsdagAdapter.getEJVST();
		if ("Boekjaar".equals(finfield))
			return fagsdagAdapter.getEJBJR();
		if ("Dagboeknummer".equals(finfield))
			return fagsdagAdapter.getEJNR();
		if ("Teken bedrag".equals(finfield))
			return fagsdagAdapter.getEJBDRT();
		if ("Schermnummer".equals(finfield))
			return fagsdagAdapter.getEJSCHM();
		if ("Tegenrekening".equals(finfield))
			return fagsdagAdapter.getEJTREK();
		if ("Kostenplaats".equals(finfield))
			return fagsdagAdapter.getEJKPLN();
		if ("Kostenplaats code".equals(finfield))
			return fagsdagAdapter.getEJKPLK();
		if ("Kostendrager".equals(finfield))
			return fagsdagAdapter.getEJKDRN();
		if ("Kostendrager code".equals(finfield))
			return fagsdagAdapter.getEJKDRK();
		if ("Transactiecode".equals(finfield))
			return fagsdagAdapter.getEJTRAN();
		if ("Code automatisch nummeren".equals(finfield))
			return fagsdagAdapter.getEJAUTN();
		if ("Schermnummer-2".equals(finfield))
			return fagsdagAdapter.getEJSCH2();
		if ("Zoekgegeven".equals(finfield))
			return fagsdagAdapter.getEJZOEK();
		if ("Code blokkeren".equals(finfield))
			return fagsdagAdapter.getEJBLOK();
		if ("Code verwijderen".equals(finfield))
			return fagsdagAdapter.getEJDEL();
		if ("Code boekingen aanwezig 1".equals(finfield))
			return fagsdagAdapter.getEJKBA1();
		if ("Code boekingen aanwezig 2".equals(finfield))
			return fagsdagAdapter.getEJKBA2();
		if ("Code boekingen aanwezig 3".equals(finfield))
			return fagsdagAdapter.getEJKBA3();
		if ("Vierkantscontrole facturen".equals(finfield))
			return fagsdagAdapter.getEJVFKT();
		if ("Code voortellingen".equals(finfield))
			return fagsdagAdapter.getEJVRTL();
		// The name must match including its trailing space.
		if ("Code werkbakjes J/N ".equals(finfield))
			return fagsdagAdapter.getEJWRKB();
		if ("Werkbakje nog in te Voeren".equals(finfield))
			return fagsdagAdapter.getEJWBNI();
		if ("Werkbakje Ingevoerd".equals(finfield))
			return fagsdagAdapter.getEJWBIG();
		if ("Werkbakje niet in te voeren".equals(finfield))
			return fagsdagAdapter.getEJWBNV();
		if ("Code basisvaluta".equals(finfield))
			return fagsdagAdapter.getEJCODB();
		if ("Dagboeknaam".equals(finfield))
			return fagsdagAdapter.getEJOMS();
		if ("Dagboeknaam-lang".equals(finfield))
			return fagsdagAdapter.getEJOMSL();
		if ("Soort schermen".equals(finfield))
			return fagsdagAdapter.getEJSRTS();
		if ("Documenttype".equals(finfield))
			return fagsdagAdapter.getEJTYPE();
		if ("Saldo tegenrek.nul".equals(finfield))
			return fagsdagAdapter.getEJTRSO();
		if ("Omschrijving overnemen".equals(finfield))
			return fagsdagAdapter.getEJOMSO();
		if ("Autom. nummeren stuknummer".equals(finfield))
			return fagsdagAdapter.getEJAUTS();
		if ("Stuknummer verplicht".equals(finfield))
			return fagsdagAdapter.getEJSTUV();
		if ("Multi-Matching actief".equals(finfield))
			return fagsdagAdapter.getEJMMAT();
		if ("Automatisch tonen images".equals(finfield))
			return fagsdagAdapter.getEJAUTT();
		if ("Bijw. Mutaties geblokkeerd".equals(finfield))
			return fagsdagAdapter.getEJBLKM();
		if ("Beginsaldo uit cumulatief".equals(finfield))
			return fagsdagAdapter.getEJBSUC();
		if ("Eindsaldo controleren".equals(finfield))
			return fagsdagAdapter.getEJESCN();
		if ("Werken met Facturen".equals(finfield))
			return fagsdagAdapter.getEJIDWF();
		if ("Code Statistiek 1".equals(finfield))
			return fagsdagAdapter.getEJKDS1();
		if ("Code Statistiek 2".equals(finfield))
			return fagsdagAdapter.getEJKDS2();
		if ("Code Statistiek 3".equals(finfield))
			return fagsdagAdapter.getEJKDS3();
		if ("Statistiek 1".equals(finfield))
			return fagsdagAdapter.getEJSTN1();
		if ("Statistiek 2".equals(finfield))
			return fagsdagAdapter.getEJSTN2();
		if ("Statistiek 3".equals(finfield))
			return fagsdagAdapter.getEJSTN3();
		if ("Signaleringen".equals(finfield))
			return fagsdagAdapter.getEJSIGN();
		if ("Periodetabel".equals(finfield))
			return fagsdagAdapter.getEJPTAB();
			
		// Any name not listed above yields an empty string rather than an error.
		return "";
	}

	/**
	 * Loops until a record is read or the companies run out. Each pass either reads the next
	 * record of the current pair or, when that pair is exhausted, clears the state and moves on.
	 * The level and action arguments do not affect the result.
	 */
	public boolean hasNext(String level, Long actionId) throws Exception {
		while (true)
		{
			if (bedrijfVestiging == null)
			{
				if (fisCompanyIterator.hasNext()) {
					currentFISCompany = (FISCompany) fisCompanyIterator.next();
					bedrijf = Integer.toString(currentFISCompany.getCompanyId());
					vestiging = Integer.toString(currentFISCompany.getBranchId());
					// For example, company 1, branch 2 gives "1_2"; a later entry with the same
					// pair and another book year is skipped by continue.
					String bv = bedrijf + "_" + vestiging;
					if (bedrijfVestigingen.contains(bv))
						continue;
					bedrijfVestiging = bv;
					bedrijfVestigingen.add(bedrijfVestiging);
				}
				else
					return false;
			}
			
			// Sets up a read for the new pair. FagladmAdapter supplies the book year (PABKJR),
			// which is passed to FagsdagAdapter as HP1BJR.
			if (fagsdagAdapter == null)
			{
				bedrijf = Integer.toString(currentFISCompany.getCompanyId() );
				vestiging = Integer.toString(currentFISCompany.getBranchId() );
				fagladmAdapter = new FagladmAdapter(as400);
				fagladmAdapter.setPABDR(new BigDecimal(bedrijf));
				fagladmAdapter.setPAVST(new BigDecimal(vestiging));
				fagladmAdapter.execute();
				
				fagsdagAdapter = new FagsdagAdapter(as400);
				// The adapter is executed once with "S", then switched to "R" with the same
				// company, branch and book year, so that each execute on the check below fetches
				// one record.
				fagsdagAdapter.setHP1STK("S");
				fagsdagAdapter.setHP1BDR(new BigDecimal(bedrijf));
				fagsdagAdapter.setHP1VST(new BigDecimal(vestiging));
				fagsdagAdapter.setHP1BJR(fagladmAdapter.getPABKJR());
				fagsdagAdapter.execute();
				
				fagsdagAdapter.setHP1STK("R" );
				fagsdagAdapter.setHP1BDR(new BigDecimal(bedrijf));
				fagsdagAdapter.setHP1VST(new BigDecimal(vestiging));
				fagsdagAdapter.setHP1BJR(fagladmAdapter.getPABKJR());
			}
			
			// True means a record is now loaded for getValue. A return code of N, F or A ends this
			// pair, and any other non-blank code or a failed execute throws.
			if (succesfullyReadNext(fagsdagAdapter.execute(), fagsdagAdapter.getHP1RTC().trim(), new String[] { "N", "F", "A"}, fagsdagAdapter, as400)) {
				return true;
			}
			// Clearing both makes the next pass take a new pair from the iterator and build a
			// fresh adapter.
			fagsdagAdapter = null;
			bedrijfVestiging = null;
		}
	}

	/**
	 * Logs out and drops the adapters. The iterator and the set of seen pairs are left as they
	 * are.
	 */
	public void close() throws Exception {
		if (fisBinding != null) {
			fisBinding.logout();
		}

		fisBinding = null;
		fagsdagAdapter = null;
		fagladmAdapter = null;
	}

}
