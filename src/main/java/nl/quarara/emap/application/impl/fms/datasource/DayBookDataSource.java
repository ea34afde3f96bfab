/*
 * Reads codes through ekbyxfr, one record per execute, for each FMS administration the filter
 * keeps, and fetches the matching details through ekp9xfr; getValue serves the fields by name. For
 * each company, hasNext logs in for the newest booking year the filter accepts. It then returns
 * true for each code whose details could be read. When a company yields no more rows, its state is
 * cleared and the next company is taken. init must run first, since it sets the filter and the
 * company iterator.
 */
package nl.quarara.emap.application.impl.fms.datasource;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Iterator;

import nl.quarara.emap.FMSCompany;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.DataSource;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.application.impl.fms.FMSAdapter;
import nl.quarara.fms.japi.EKBYXFRAdapter;
import nl.quarara.fms.japi.EKP9XFRAdapter;
import nl.quarara.util.AS400Enhanced;

public class DayBookDataSource extends FMSAdapter implements DataSource
{
	FilterInterface filter;
	EKBYXFRAdapter ekbyxfr;
	EKP9XFRAdapter ekp9xfr;
	FmsAS400Binding fmsBinding;
	Iterator fmsCompanyIterator;
	FMSCompany currentFMSCompany;
	AS400Enhanced as400;

	public DayBookDataSource(FmsAS400Binding fmsBinding) throws Exception
	{
		super();
		this.fmsBinding = fmsBinding;
	}

	/**
	 * yyyy holds the booking year of the current session and is set back to calendarYear whenever
	 * a company is finished.
	 */
	int calendarYear = Calendar.getInstance().get(Calendar.YEAR);
	int yyyy = calendarYear;
	
	@Override
	public void init(FilterInterface filter) throws Exception
	{
		this.filter = filter;   
		as400 = fmsBinding.login();

		fmsCompanyIterator = getFMSCompanies(fmsBinding, filter).iterator();
	}

	/**
	 * Codes and names are trimmed, other values come back as the adapters give them, and unknown
	 * names give an empty string. Valid only after hasNext returned true, since the company and
	 * adapters are null before that.
	 */
	@Override
	public Object getValue(String finfield) throws Exception
	{
		//Daybook
		if("Administratie".equals(finfield))
			return currentFMSCompany.getId();
		else if("Boekjaar".equals(finfield))
			return yyyy+""; 
		else if("Dagboek".equals(finfield))
			return ekbyxfr.getCode().trim();
		else if("Dagboek naam".equals(finfield))
			return ekp9xfr.getDagboekNaam().trim();
		else if("Dagboek naam verkort".equals(finfield))
			return ekp9xfr.getDagboekNaamVerkort().trim();
		else if("Beginbalans boekingen".equals(finfield))
			return ekp9xfr.getBeginbalansBoekingen();
		else if("Dagboek blokkeren".equals(finfield))
				return ekp9xfr.getDagboekBlokkeren();
		else if("Kontrole totalen rek.".equals(finfield))
			return ekp9xfr.getKontroleTotalenRek();
		else if("Kontrole totalen kpl.".equals(finfield))
			return ekp9xfr.getKontroleTotalenKpl();
		else if("Kontrole totalen kdr.".equals(finfield))
			return ekp9xfr.getKontroleTotalenKdr();
		else if("Kontrole totalen akt.".equals(finfield))
			return ekp9xfr.getKontroleTotalenAkt();
		else if("Kontrole totalen prt".equals(finfield))
			return ekp9xfr.getKontroleTotalenPrt();
		else if("Kontrole totalen bedrag".equals(finfield))
			return ekp9xfr.getKontroleTotalenBedrag();
		else if("Kontrole totalen aantal".equals(finfield))
			return ekp9xfr.getKontroleTotalenAantal();
		else if("Dgb. selektieaanduiding".equals(finfield))
			return ekp9xfr.getDgbSelektieaanduiding();
		else if("Dagboek geboekt".equals(finfield))
			return ekp9xfr.getDagboekGeboekt();
		else if("Dgb. boeking rekening".equals(finfield))
			return ekp9xfr.getDgbBoekingRekening();
		else if("Dgb. tgnb rekening".equals(finfield))
			return ekp9xfr.getDgbTgnbRekening();
		else if("Dgb. boeking kostenplaats".equals(finfield))
			return ekp9xfr.getDgbBoekingKostenplaats();
		else if("Dgb. tgnb kostenplaats".equals(finfield))
			return ekp9xfr.getDgbTgnbKostenplaats();
		else if("Dgb. boeking kostendrager".equals(finfield))
			return ekp9xfr.getDgbBoekingKostendrager();
		else if("Dgb. tgnb kostendrager".equals(finfield))
			return ekp9xfr.getDgbTgnbKostendrager();
		else if("Dgb. boeking aktiviteit".equals(finfield))
			return ekp9xfr.getDgbBoekingAktiviteit();
		else if("Dgb. tgnb aktiviteit".equals(finfield))
			return ekp9xfr.getDgbTgnbAktiviteit();
		else if("Dgb. boeking prestatie".equals(finfield))
			return ekp9xfr.getDgbBoekingPrestatie();
		else if("Dgb. tgnb prestatie".equals(finfield))
			return ekp9xfr.getDgbTgnbPrestatie();
		else if("Dagboek schermnummer".equals(finfield))
			return ekp9xfr.getDagboekSchermnummer();
		else if("Dagboek mut. blokkade".equals(finfield))
			return ekp9xfr.getDagboekMutBlokkade();
		
		else if("Gebruiker Onderhoud".equals(finfield))
			return ekp9xfr.getGebruikerOnderhoud();
		else if("Werkstation Onderhoud".equals(finfield))
			return ekp9xfr.getWerkstationOnderhoud();
		else if("Datum Onderhoud".equals(finfield))
			return ekp9xfr.getDatumOnderhoud();
		else if("Tijdstip Onderhoud".equals(finfield))
			return ekp9xfr.getTijdstipOnderhoud();

		else
			return "";
	}

	@Override
	public boolean hasNext(String level, Long actionId) throws Exception
	{
		while(true)
		{
			if(currentFMSCompany == null)
				if(fmsCompanyIterator.hasNext())
					currentFMSCompany = (FMSCompany)fmsCompanyIterator.next();
				else
					return false;

			// A null ekbyxfr means the current company has no session yet; this holds on the first
			// pass and after every reset below.
			if(ekbyxfr == null)
			{
				if(fmsBinding != null)
					fmsBinding.logout();
				fmsBinding.setAdmin(currentFMSCompany.getId());
				as400 = null;
				// Years are tried downward, skipping filtered ones and any year whose login
				// throws; for example, with 2024 filtered and 2023 failing, 2022 is used. If every
				// year fails, the last login error is thrown.
				while(as400 == null)
				{
					try
					{
						while(yyyy > 0 && filter.ommit("Boekjaar", new BigDecimal(yyyy)))
							yyyy--;
						// Reached when the filter rejects every year down to 1. Returning false
						// here ends the whole read, so companies still in the iterator are not
						// visited.
						if(yyyy <= 0)
							return false;
						fmsBinding.setBoekjaar(yyyy+"");
						as400 = fmsBinding.login();
					}
					catch(Exception e)
					{
						yyyy--;
						if(yyyy < 1000)
							throw e;
					}
				}
				ekbyxfr = new EKBYXFRAdapter(as400);
				ekp9xfr = new EKP9XFRAdapter(as400);
			}
			// The restrictors, the data kind DB and a count of one are set again on every pass, so
			// each execute call asks for a single record of this company and year.
			ekbyxfr.setAdministratieAsRestrictor(currentFMSCompany.getId());
			ekbyxfr.setBoekjaarAsRestrictor(yyyy+"");
			ekbyxfr.setAPIGegevenssoort("DB");
			ekbyxfr.setAantalRecords(new BigDecimal(1));
			// Two lists of return codes go to the check, and a row moves on only if the check
			// passes and the code left on ekbyxfr is blank.
			if(succesfullyReadNext(ekbyxfr.execute(), ekbyxfr.getP0RTN().trim(), new String[]{"USR0035"}, new String[]{"USR2266", "USR4407", "Y2U0005" }, ekbyxfr, as400))
				if(ekbyxfr.getP0RTN().trim().length() == 0)
				{
					ekp9xfr.setBoekjaarAsRestrictor(yyyy+"");
					// The code goes in untrimmed here, while getValue trims it for output.
					ekp9xfr.setDagboekAsRestrictor(ekbyxfr.getCode());
					// Unlike the first read, the return code of ekp9xfr is not tested for blank;
					// the check alone decides whether a row is ready.
					if(succesfullyReadNext(ekp9xfr.execute(), ekp9xfr.getP0RTN().trim(), new String[]{"USR0035", "Y2U0005" }, ekp9xfr, as400))
						return true;
				}

			// Clearing company, adapter and year makes the next pass move to the next company with
			// a new login from calendarYear.
			currentFMSCompany = null;
			ekbyxfr = null;
			yyyy = calendarYear;
		}
	}

	@Override
	public void close() throws Exception
	{
		if(fmsBinding != null) fmsBinding.logout();
		fmsBinding = null;
		ekbyxfr = null;
	}
}
