/*
 * Reads account records from FMS over an AS/400 connection, one company after another, and serves
 * their fields by name. init logs in and takes the companies from getFMSCompanies. hasNext then
 * walks those companies: for each one it logs in for the newest book year the filter allows, reads
 * an account through the ekbyxfr adapter and reads that account's details through the eklsxfr
 * adapter. getValue reads from whatever records the last successful hasNext left in place, so it
 * should follow a hasNext that returned true. close logs out of the binding.
 */
package nl.quarara.emap.application.impl.fms.datasource;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Iterator;

import nl.quarara.api.fms.EkbyxfrAdapter;
import nl.quarara.emap.FMSCompany;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.fms.japi.EKLSXFRAdapter;
import nl.quarara.util.AS400Enhanced;

public class AccountDataSource extends FMSDataSource
{
	FilterInterface filter;
	EkbyxfrAdapter ekbyxfr;
	EKLSXFRAdapter eklsxfr;
	FmsAS400Binding fmsBinding;	
	/**
	 * Companies still to visit, created in init; hasNext takes the next one whenever
	 * currentFMSCompany is null.
	 */
	Iterator fmsCompanyIterator;
	FMSCompany currentFMSCompany;
	AS400Enhanced as400;
	
	public AccountDataSource(FmsAS400Binding binding) throws Exception
	{
		fmsBinding = binding;
	}
	
	
	/**
	 * Computed once when the instance is built; yyyy starts here and is reset to it each time
	 * hasNext moves to another company, so every company starts its year search from the same
	 * year.
	 */
	int calendarYear = Calendar.getInstance().get(Calendar.YEAR);
	int yyyy = calendarYear;

	
	public void init(FilterInterface filter) throws Exception
	{
		this.filter = filter;
	
		as400 = fmsBinding.login();	

		fmsCompanyIterator = getFMSCompanies(fmsBinding, filter).iterator();
	}
	
	/**
	 * Maps a field name to a value of the current company, book year or account, and returns an
	 * empty string for unknown names. Boekjaar is the year as text, so 2023 gives "2023". Rekening
	 * and the two name fields are trimmed; the other fields are returned as the adapters give
	 * them.
	 */
	public Object getValue(String finfield) throws Exception 
	{
		if ("Administratie".equals(finfield))
			return currentFMSCompany.getId();
		else if ("Boekjaar".equals(finfield))
			return ""+yyyy;
		
		else if ("Rekening".equals(finfield))
			return ekbyxfr.getP1FZCI().trim();
		else if ("Rekening naam".equals(finfield))
			return eklsxfr.getRekeningNaam().trim();
		else if ("Rekening naam verkort".equals(finfield))
			return eklsxfr.getRekeningNaamVerkort().trim();	

		else if ("Rekening balans/V-W".equals(finfield))
			return eklsxfr.getRekeningBalansVW();	
		else if ("Rek. kpl gebonden".equals(finfield))
			return eklsxfr.getRekKplGebonden();
		else if ("Rek. kdr gebonden".equals(finfield))
			return eklsxfr.getRekKdrGebonden();	
		else if ("Rek. akt gebonden".equals(finfield))
			return eklsxfr.getRekAktGebonden();
		else if ("Rek. prt gebonden".equals(finfield))
			return eklsxfr.getRekPrtGebonden();
		else if ("Rek. historische afdruk".equals(finfield))
			return eklsxfr.getRekHistorischeAfdruk();
		else if ("Rek. kode verdichten".equals(finfield))
			return eklsxfr.getRekKodeVerdichten();
		else if ("Rek. aantallen tellen".equals(finfield))
			return eklsxfr.getRekAantallenTellen();
		else if ("Rek. doortelnummer".equals(finfield))
			return eklsxfr.getRekDoortelnummer();
		else if ("Rek. selektieaanduiding".equals(finfield))
			return eklsxfr.getRekSelektieaanduiding();
		else if ("Rek. verdichtingsnummer".equals(finfield))
			return eklsxfr.getRekVerdichtingsnummer();

		else if ("Rek. valuta gebonden".equals(finfield))
			return eklsxfr.getRekValutaGebonden();
		else if ("Rek. valuta registratie".equals(finfield))
			return eklsxfr.getRekValutaRegistratie();
		else if ("Rekening herwaarderen J/N".equals(finfield))
			return eklsxfr.getRekeningHerwaarderen();

		else if ("Rekening blokkeren".equals(finfield))
			return eklsxfr.getRekeningBlokkeren();
		else if ("Rek. blokkeren begroten".equals(finfield))
			return eklsxfr.getRekBlokkerenBegroten();
		else if ("Rek. security kontrole".equals(finfield))
			return eklsxfr.getRekSecurityKontrole();

		else if ("Rek. hoofdrek.nummer".equals(finfield))
			return eklsxfr.getRekHoofdrekNummer();
		else if ("Rekening geboekt".equals(finfield))
			return eklsxfr.getRekeningGeboekt();
		else if ("Rekening kontrole#".equals(finfield))
			return eklsxfr.getRekeningKontroleNumber();
		else if ("Rek. referentieteller".equals(finfield))
			return eklsxfr.getRekReferentieteller();

		else if ("Gebonden kostenplaats".equals(finfield))
			return eklsxfr.getGebondenKostenplaats();
		else if ("Gebonden kostendrager".equals(finfield))
			return eklsxfr.getGebondenKostendrager();
		else if ("Gebonden aktiviteit".equals(finfield))
			return eklsxfr.getGebondenAktiviteit();
		else if ("Gebonden prestatie".equals(finfield))
			return eklsxfr.getGebondenPrestatie();

		else if ("Rekening valuta".equals(finfield))
			return eklsxfr.getRekeningValuta();
		else if ("Rekening omrekeneenheid".equals(finfield))
			return eklsxfr.getRekeningOmrekeneenheid();
		else if ("Rekening mutatie blokkade".equals(finfield))
			return eklsxfr.getRekeningMutatieBlokkade();

		else if ("Subgrootboek".equals(finfield))
			return eklsxfr.getSubgrootboek();
		else if ("Rekening doortellen in".equals(finfield))
			return eklsxfr.getRekeningDoortellenIn();
		else if ("Rekening herwaarderen".equals(finfield))
			return eklsxfr.getRekeningHerwaarderen();
		else if ("Rekening tst vper/vjr".equals(finfield))
			return eklsxfr.getRekeningTstVperVjr();
		else if ("Rekening tst tper/tjr".equals(finfield))
			return eklsxfr.getRekeningTstTperTjr();

		else if ("Gebruiker Onderhoud".equals(finfield))
			return eklsxfr.getGebruikerOnderhoud();
		else if ("Werkstation Onderhoud".equals(finfield))
			return eklsxfr.getWerkstationOnderhoud();
		else if ("Datum Onderhoud".equals(finfield))
			return eklsxfr.getDatumOnderhoud();
		else if ("Tijdstip Onderhoud".equals(finfield))
			return eklsxfr.getTijdstipOnderhoud();


		return "";
	}

	public boolean hasNext(String level, Long actionId) throws Exception
	{
		do
		{
			// A null company means the previous one is finished or none has been taken yet.
			if (currentFMSCompany == null)
                if (fmsCompanyIterator.hasNext())
                        currentFMSCompany = (FMSCompany)fmsCompanyIterator.next();
				else
					return false;
			

 			// A null ekbyxfr means no session is open for this company yet. While it is set, later
 			// calls reuse the same session and adapters and only execute again.
 			if (ekbyxfr == null)
 			{
 				if (fmsBinding != null)
 					fmsBinding.logout();
 				// The administration and book year are set on the binding before login, and the
 				// adapters built below use that session.
 				fmsBinding.setAdmin(currentFMSCompany.getId());
				as400 = null;

				// Retries until a login succeeds. A failed login steps back one book year, so the
				// loop ends only once some earlier year can be opened; with no such year the last
				// login error is thrown.
				while (as400 == null)
					try
					{
						// Skip the years the filter omits, newest first: with calendarYear 2024
						// and a filter that omits 2024, the login is tried for 2023.
						while (yyyy > 0 && filter.ommit("Boekjaar", new BigDecimal(yyyy)))
							yyyy --;
						// The filter is the same for every company, so when it accepts no year at
						// all there is nothing left to read.
						if (yyyy <= 0)
							return false;
						
						fmsBinding.setBoekjaar(""+yyyy);
				
						as400 = fmsBinding.login();
					}
					catch (Exception e)
					{
						// Stepping back stops at year 1000: a failed login at or below that year
						// is rethrown.
						if (yyyy <= 1000)
							throw e;
						yyyy--;
					}

	
				ekbyxfr = new EkbyxfrAdapter(as400);
				eklsxfr = new EKLSXFRAdapter(as400);
 			}
 			
			// Select the company and book year for the account read; the other two parameters are
			// fixed values.
			ekbyxfr.setP1AACD(currentFMSCompany.getId());
			ekbyxfr.setP1ABCD(""+yyyy);
			ekbyxfr.setP1O2TT("RK");
			ekbyxfr.setP1SMNB(new BigDecimal(1));
			
			// succesfullyReadNext is inherited and receives the execute result, the trimmed return
			// code and the return-code lists. The account is checked further only when it reports
			// a record.
			if (succesfullyReadNext(ekbyxfr.execute(), ekbyxfr.getP0RTN().trim(), new String[]{"USR0011"},new String[]{"USR2266", "USR4407", "Y2U0005"}, ekbyxfr, as400))
				if (ekbyxfr.getP1V3NO().doubleValue() != 0)
				{
	 				// Restrict eklsxfr to the same year and account, so its fields describe the
	 				// account just read.
	 				eklsxfr.setBoekjaarAsRestrictor(""+yyyy);
	 				eklsxfr.setRekeningAsRestrictor(ekbyxfr.getP1FZCI());
	 				
	 				if (succesfullyReadNext(eklsxfr.execute(), eklsxfr.getP0RTN().trim(), new String[]{"USR0011"}, eklsxfr, as400))
	 					return true;
				}
			
			// Reached when a read reports no record or P1V3NO is zero. Clearing the company, the
			// adapter and the year makes the next pass take the next company, with a fresh login
			// and a year search from calendarYear.
			currentFMSCompany = null;
			ekbyxfr = null;
			yyyy = calendarYear;
		}
		while(true);
	}


	/**
	 * Logs out and clears the binding and the account adapter.
	 */
	@Override
	public void close() throws Exception 
	{
		if (fmsBinding!= null)
			fmsBinding.logout();
		fmsBinding = null;
		ekbyxfr = null;
	}

}
