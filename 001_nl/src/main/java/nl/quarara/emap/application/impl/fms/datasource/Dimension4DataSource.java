/*
 * Reads records through ekxexfr for each FMS administration the filter keeps, joins each one to
 * its ekl6xfr details by year and code, and serves the fields by name through getValue. init must
 * run first: it keeps the filter and builds the company iterator. hasNext then logs in once per
 * company for a booking year the filter accepts, and returns true for each joined row. When a
 * company is done, its state is cleared so the next one starts again from the current year.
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
import nl.quarara.fms.japi.EKL6XFRAdapter;
import nl.quarara.fms.japi.EKXEXFRAdapter;
import nl.quarara.util.AS400Enhanced;

public class Dimension4DataSource extends FMSAdapter implements DataSource
{
	FilterInterface filter;
	EKXEXFRAdapter ekxexfr;
	EKL6XFRAdapter ekl6xfr;
	FmsAS400Binding fmsBinding;
	Iterator fmsCompanyIterator;
	FMSCompany currentFMSCompany;
	AS400Enhanced as400;

	public Dimension4DataSource(FmsAS400Binding fmsBinding) throws Exception
	{
		super();
		this.fmsBinding = fmsBinding;
	}

	/**
	 * Captured once per instance; yyyy starts here and is set back here after each company, so
	 * every company is first tried at the year the object was created.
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
	 * Field names map to the current company, the year in use or getters of the two adapters, and
	 * an unknown name gives an empty string. Before hasNext first returns true the company and
	 * adapters are null, so call this only after that.
	 */
	@Override
	public Object getValue(String finfield)
	{
		//Dimension 4
		if("Administratie".equals(finfield))
			return currentFMSCompany.getId();
		else if("Boekjaar".equals(finfield))
			return yyyy+"";
		else if("Aktiviteit".equals(finfield))
			return ekxexfr.getAktiviteit();
		else if("Aktiviteit naam".equals(finfield))
			return ekl6xfr.getAktiviteitNaam();
		else if("Aktiviteit naam verkort".equals(finfield))
			return ekl6xfr.getAktiviteitNaamVerkort();
		else if("Akt. aantallen tellen".equals(finfield))
			return ekl6xfr.getAktAantallenTellen();
		else if("Akt. selektieaanduiding".equals(finfield))
			return ekl6xfr.getAktSelektieaanduiding();
		else if("Prestatie blokkeren".equals(finfield))
			return ekl6xfr.getAktiviteitBlokkeren();
		else if("Akt. verdichtingsnummer".equals(finfield))
			return ekl6xfr.getAktVerdichtingsnummer();
		else if("Aktiviteit geboekt".equals(finfield))
			return ekl6xfr.getAktiviteitGeboekt();
		else if("Akt. referentieteller".equals(finfield))
			return ekl6xfr.getAktReferentieteller();

		else if("Gebruiker Onderhoud".equals(finfield))
			return ekl6xfr.getGebruikerOnderhoud();
		else if("Werkstation Onderhoud".equals(finfield))
			return ekl6xfr.getWerkstationOnderhoud();
		else if("Datum Onderhoud".equals(finfield))
			return ekl6xfr.getDatumOnderhoud();
		else if("Tijdstip Onderhoud".equals(finfield))
			return ekl6xfr.getTijdstipOnderhoud();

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

			// A null ekxexfr marks a company that still needs its own session; it is null on the
			// first pass and after each reset below.
			if(ekxexfr == null)
			{
				if(fmsBinding != null)
					fmsBinding.logout();
				// Admin and year are set before login so the session opens on this company and
				// year.
				fmsBinding.setAdmin(currentFMSCompany.getId());
				as400 = null;
				// Steps back one year for each year the filter rejects and for each failed login.
				// It gives up with the last login error once the year drops below 1000.
				while(as400 == null)
				{
					try
					{
						while(filter.ommit("Boekjaar", new BigDecimal(yyyy)))
							yyyy--;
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
				ekxexfr = new nl.quarara.fms.japi.EKXEXFRAdapter(as400);
				ekl6xfr = new nl.quarara.fms.japi.EKL6XFRAdapter(as400);
			}
			ekxexfr.setBoekjaar(yyyy+"");
			// A row counts only when the check passes and the return code is blank; any other
			// outcome falls through to the reset and the next company.
			if(succesfullyReadNext(ekxexfr.execute(), ekxexfr.getP0RTN().trim(), new String[]{"USR0017", "Y2U0005" }, ekxexfr, as400))
				if(ekxexfr.getP0RTN().trim().length() == 0)
				{
					ekl6xfr.setBoekjaarAsRestrictor(yyyy+"");
					ekl6xfr.setAktiviteitAsRestrictor(ekxexfr.getAktiviteit());
					if(succesfullyReadNext(ekl6xfr.execute(), ekl6xfr.getP0RTN().trim(), new String[]{"USR0017", "Y2U0005" }, ekl6xfr, as400))
						if(ekl6xfr.getP0RTN().trim().length() == 0)
							return true;
				}
			// Clearing these makes the next pass take the next company, log in again and start
			// from calendarYear.
			currentFMSCompany = null;
			ekxexfr = null;
			yyyy = calendarYear;
		}
	}

	@Override
	public void close() throws Exception
	{
		if(fmsBinding != null) fmsBinding.logout();
		fmsBinding = null;
		ekxexfr = null;
	}
}
