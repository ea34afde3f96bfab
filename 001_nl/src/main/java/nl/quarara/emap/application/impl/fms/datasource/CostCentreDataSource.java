/*
 * Serves cost-centre records from each selected FMS company to a field-mapping caller, one company
 * at a time. init stores the filter, logs in and builds the company iterator. hasNext re-opens the
 * session for each company, reads the next list record with the EkbyxfrAdapter, then looks up that
 * cost centre's details with the EKL4XFRAdapter. getValue answers from the current company and
 * both adapters' records, so it is only meaningful after hasNext returned true.
 */
package nl.quarara.emap.application.impl.fms.datasource;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Iterator;

import nl.quarara.api.fms.EkbyxfrAdapter;
import nl.quarara.emap.FMSCompany;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.DataSource;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.application.impl.fms.FMSAdapter;
import nl.quarara.fms.japi.EKL4XFRAdapter;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class CostCentreDataSource extends FMSAdapter implements DataSource
{

	FilterInterface filter;
	EkbyxfrAdapter ekbyxfr;
	EKL4XFRAdapter ekl4xfr;
	FmsAS400Binding fmsBinding;
	Iterator fmsCompanyIterator;
	FMSCompany currentFMSCompany;
	AS400Enhanced as400;
	
	public CostCentreDataSource(FmsAS400Binding fmsBinding) throws Exception
	{
		super();
		this.fmsBinding = fmsBinding;
	}

	/**
	 * Captured when the object is built; hasNext resets yyyy to this value after each company, so
	 * the year search restarts from the current year.
	 */
	int calendarYear = Calendar.getInstance().get(Calendar.YEAR);
	int yyyy = calendarYear;
	
	@Override
	public void init(FilterInterface filter) throws Exception
	{
		this.filter = filter;
		as400 = fmsBinding.login();
		// The same filter is consulted again in hasNext to skip booking years.
		fmsCompanyIterator = getFMSCompanies(fmsBinding, filter).iterator();
	}

	@Override
	public Object getValue(String fmapField) throws Exception
	{
		
		if("Administratie".equals(fmapField))
		{
			return currentFMSCompany.getId();
		}
		if("Boekjaar".equals(fmapField))
		{
			return ""+currentFMSCompany.getBoekjaar();
		}
		if("Kostenplaats".equals(fmapField))
		{
			return ekbyxfr.getP1FZCI().trim();
		}
		if("Kostenplaats naam".equals(fmapField))
		{
			return ekl4xfr.getKostenplaatsNaam().trim();
		}
	    if("Kostenplaats naam verkort".equals(fmapField))
        {
            return ekl4xfr.getKostenplaatsNaamVerkort().trim();
        }
        if("Kpl. aantallen tellen".equals(fmapField))
        {
            return ekl4xfr.getKplAantallenTellen();
        }
        if("Kpl. selektieaanduiding".equals(fmapField))
        {
            return ekl4xfr.getKplSelektieaanduiding();
        }
        if("Kostenplaats blokkeren".equals(fmapField))
        {
            return ekl4xfr.getKostenplaatsBlokkeren();
        }
        if("Kpl. verdichtingsnummer".equals(fmapField))
        {
            return ekl4xfr.getKplVerdichtingsnummer();
        }
        if("Kostenplaats geboekt".equals(fmapField))
        {
            return ekl4xfr.getKostenplaatsGeboekt();
        }
        if("Kpl. referentieteller".equals(fmapField))
        {
            return ekl4xfr.getKplReferentieteller();
        }
        if("Gebruiker Onderhoud".equals(fmapField))
        {
            return ekl4xfr.getGebruikerOnderhoud();
        }
        if("Werkstation Onderhoud".equals(fmapField))
        {
            return ekl4xfr.getWerkstationOnderhoud();
        }
        if("Datum Onderhoud".equals(fmapField))
        {
            return ekl4xfr.getDatumOnderhoud();
        }
        if("Tijdstip Onderhoud".equals(fmapField))
        {
            return ekl4xfr.getTijdstipOnderhoud();
        }
		// Unrecognised or misspelled field names yield an empty string, not null, because each
		// name is matched by exact, case-sensitive equality.
		return "";
	}

	@Override
	public boolean hasNext(String lastUsedMapping, Long dssId) throws Exception
	{
		Log.debug("Receiving record");
		while(true)
		{
			// A null company means none has been taken yet or the previous one is exhausted; once
			// the iterator runs dry the whole source ends.
			if(currentFMSCompany==null)
			{
				if(fmsCompanyIterator.hasNext())
				{
					currentFMSCompany = (FMSCompany) fmsCompanyIterator.next();
					Log.debug("FMS-administratie gevonden"+currentFMSCompany.getId());
				}
				else
				{
					Log.debug("FMS-administratie niet gevonden");
					return false;
				}
			}
			
			// ekbyxfr is null only at the start of a company, so the session is re-opened under
			// that company's id once per company, not per record.
			if(ekbyxfr==null)
			{
				if(fmsBinding!=null)
				{
					fmsBinding.logout();
				}
				fmsBinding.setAdmin(currentFMSCompany.getId());

				as400 = null;
				// A failed login decrements yyyy and passes the exception on to the caller.
				while(as400==null)
				{
					try
					{
						while(filter.ommit("Boekjaar", new BigDecimal(yyyy)))yyyy--;
						fmsBinding.setBoekjaar(""+currentFMSCompany.getBoekjaar());
						as400 = fmsBinding.login();
					}
					catch (Exception e)
					{
						yyyy--;
						throw e;
					}
				}
				
				ekbyxfr = new EkbyxfrAdapter(as400);
				ekl4xfr = new EKL4XFRAdapter(as400);
				
			}

			// The list request is keyed by company id, booking year and type KP, with P1SMNB set
			// to 1.
			ekbyxfr.setP1AACD(currentFMSCompany.getId());
			ekbyxfr.setP1ABCD(""+currentFMSCompany.getBoekjaar());
			ekbyxfr.setP1O2TT("KP");
			ekbyxfr.setP1SMNB(new BigDecimal(1));
			Log.debug("FMS-administratie "+currentFMSCompany.getId());
			Log.debug("Boekjaar "+yyyy);
			// succesfullyReadNext, inherited from FMSAdapter, judges from the call result and the
			// return code, checked against the listed codes, whether a record was read.
			if(succesfullyReadNext(
					ekbyxfr.execute(),
					ekbyxfr.getP0RTN().trim(),
					new String[]{"USR0013"},
					new String[]{
							"USR2878",
							"USR4407",
							"Y2U0005"
					},
					ekbyxfr,
					as400
				))
			{
			    Log.debug("Record gelezen");
				// A zero P1V3NO marks an empty record, which falls through to the next company.
				if(ekbyxfr.getP1V3NO().doubleValue()==0)
				{
					//dummy record, geen resultaat
				}
				else
				{
					ekl4xfr.setBoekjaarAsRestrictor(""+currentFMSCompany.getBoekjaar());
					// Restricting the lookup to the cost centre just read keeps getValue's ekl4xfr
					// fields describing the same record as P1FZCI.
					ekl4xfr.setKostenplaatsAsRestrictor(ekbyxfr.getP1FZCI());
					if(succesfullyReadNext(
							ekl4xfr.execute(),
							ekl4xfr.getP0RTN().trim(),
							new String[]{
									"USR0013"
							},
							ekl4xfr,
							as400
					))
					{
						//klaar, resultaat
						return true;
					}
				}
			}
            Log.debug("Foutcode "+ekbyxfr.getP0RTN().trim());

			// Clearing both references makes the next pass take the next company and open a fresh
			// session.
			currentFMSCompany = null;
			ekbyxfr = null;
			yyyy = calendarYear;
		}
	}

	@Override
	public void close() throws Exception
	{
		if(fmsBinding!=null)
		{
			fmsBinding.logout();
		}
		// After this, init can no longer log in on this object, since fmsBinding is null.
		fmsBinding = null;
		ekbyxfr = null;
	}

}
