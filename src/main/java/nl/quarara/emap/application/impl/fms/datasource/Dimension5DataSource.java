/*
 * Reads records through ekxhxfr for each FMS administration the filter keeps, joins each one to
 * its ekl7xfr details by year and code, and serves the fields by name through getValue. hasNext
 * logs in once per company for a booking year the filter accepts and returns true for each joined
 * row. A finished company clears the session state, so the next company starts again from
 * calendarYear. init must run before hasNext, since it sets the filter and the company iterator.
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
import nl.quarara.fms.japi.EKL7XFRAdapter;
import nl.quarara.fms.japi.EKXHXFRAdapter;
import nl.quarara.util.AS400Enhanced;

public class Dimension5DataSource extends FMSAdapter implements DataSource
{
	FilterInterface filter;
	EKXHXFRAdapter ekxhxfr;
	EKL7XFRAdapter ekl7xfr;
	FmsAS400Binding fmsBinding;
	Iterator fmsCompanyIterator;
	FMSCompany currentFMSCompany;
	AS400Enhanced as400;

	public Dimension5DataSource(FmsAS400Binding fmsBinding) throws Exception
	{
		super();
		this.fmsBinding = fmsBinding;
	}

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
	 * Before the first true hasNext the company and adapters are null, so only the year and
	 * unknown names, which give an empty string, can be read safely.
	 */
	@Override
	public Object getValue(String finfield)
	{
		//Dimension 5
		if("Administratie".equals(finfield))
			return currentFMSCompany.getId();
		else if("Boekjaar".equals(finfield))
			return yyyy+""; 
		else if("Prestatie".equals(finfield))
			return ekxhxfr.getPrestatie();
		else if("Prestatie naam".equals(finfield))
			return ekl7xfr.getPrestatieNaam();
		else if("Prestatie naam verkort".equals(finfield))
			return ekl7xfr.getPrestatieNaamVerkort();
		else if("Prt. aantallen tellen".equals(finfield))
			return ekl7xfr.getPrtAantallenTellen();
		else if("Prt. selektieaanduiding".equals(finfield))
			return ekl7xfr.getPrtSelektieaanduiding();
		else if("Prestatie blokkeren".equals(finfield))
			return ekl7xfr.getPrestatieBlokkeren();
		else if("Prt. verdichtingsnummer".equals(finfield))
			return ekl7xfr.getPrtVerdichtingsnummer();
		else if("Prestatie geboekt".equals(finfield))
			return ekl7xfr.getPrestatieGeboekt();
		else if("Prt. referentieteller".equals(finfield))
			return ekl7xfr.getPrtReferentieteller();
		
		else if("Gebruiker Onderhoud".equals(finfield))
			return ekl7xfr.getGebruikerOnderhoud();
		else if("Werkstation Onderhoud".equals(finfield))
			return ekl7xfr.getWerkstationOnderhoud();
		else if("Datum Onderhoud".equals(finfield))
			return ekl7xfr.getDatumOnderhoud();
		else if("Tijdstip Onderhoud".equals(finfield))
			return ekl7xfr.getTijdstipOnderhoud();
	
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

			// A null ekxhxfr marks a company without a session; the login below sets admin and
			// year first so the session opens on them.
			if(ekxhxfr == null)
			{
				if(fmsBinding != null)
					fmsBinding.logout();
				fmsBinding.setAdmin(currentFMSCompany.getId());
				as400 = null;
				// Each rejected or failing year moves one back, for example 2024 to 2023; the walk
				// stops at year 1000, where a failing login is rethrown. When the filter accepts no
				// year there is nothing to read.
				while(as400 == null)
				{
					try
					{
						while(yyyy > 0 && filter.ommit("Boekjaar", new BigDecimal(yyyy)))
							yyyy--;
						if(yyyy <= 0)
							return false;
						fmsBinding.setBoekjaar(yyyy+"");
						as400 = fmsBinding.login();
					}
					catch(Exception e)
					{
						// The year is tested before stepping back, so a login failing at year 1000
						// or below is rethrown and 999 is never tried.
						if(yyyy <= 1000)
							throw e;
						yyyy--;
					}
				}
				ekxhxfr = new EKXHXFRAdapter(as400);
				ekl7xfr = new EKL7XFRAdapter(as400);
			}
			ekxhxfr.setBoekjaar(yyyy+"");
			// A row goes on only when the check passes and the return code is blank; otherwise the
			// company is finished.
			if(succesfullyReadNext(ekxhxfr.execute(), ekxhxfr.getP0RTN().trim(), new String[]{"USR0019", "Y2U0005"}, ekxhxfr, as400))
				if(ekxhxfr.getP0RTN().trim().length() == 0)
				{
					ekl7xfr.setBoekjaarAsRestrictor(yyyy+"");
					ekl7xfr.setPrestatieAsRestrictor(ekxhxfr.getPrestatie());
					// When this check fails the loop restarts with the same company, session and
					// year, so ekxhxfr runs again. Only a passing check with a non-blank code, or
					// a failed first read, leads to the reset below.
					if(succesfullyReadNext(ekl7xfr.execute(), ekl7xfr.getP0RTN().trim(), new String[]{"USR0019", "Y2U0005"}, ekl7xfr, as400))
					{
						if(ekl7xfr.getP0RTN().trim().length() == 0)
							return true;
					}
					else
						continue;
				}
			// Clearing these makes the next pass take the next company, log in again and start
			// from calendarYear.
			currentFMSCompany = null;
			ekxhxfr = null;
			yyyy = calendarYear;
		}
	}

	@Override
	public void close() throws Exception
	{
		if(fmsBinding != null) fmsBinding.logout();
		fmsBinding = null;
		ekxhxfr = null;
	}
}
