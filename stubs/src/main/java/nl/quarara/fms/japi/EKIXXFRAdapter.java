// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKIXXFRAdapter (not available):
// calls FMS program EKIXXFR through its PCML document (pcml/ekixxfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EKIXXFRAdapter extends FmsApiAdapter
{
	public EKIXXFRAdapter(AS400 as400)
	{
		super(as400, "EKIXXFR");
	}

	public BigDecimal getAantalBoekingsperiodes()
	{
		return (BigDecimal) getValue("AantalBoekingsperiodes");
	}

	public String getAktStamkode()
	{
		return (String) getValue("AktStamkode");
	}

	public String getBeginbalansGeblokkeerd()
	{
		return (String) getValue("BeginbalansGeblokkeerd");
	}

	public String getBoekjaar()
	{
		return (String) getValue("Boekjaar");
	}

	public void setBoekjaar(String boekjaar)
	{
		setValue("Boekjaar", boekjaar);
	}

	public BigDecimal getDatumOnderhoud()
	{
		return (BigDecimal) getValue("DatumOnderhoud");
	}

	public String getDgbStamkode()
	{
		return (String) getValue("DgbStamkode");
	}

	public String getGeblokkeerdTMPeriode()
	{
		return (String) getValue("GeblokkeerdTMPeriode");
	}

	public String getGeblokkeerdVanafPeriode()
	{
		return (String) getValue("GeblokkeerdVanafPeriode");
	}

	public String getGebruikerOnderhoud()
	{
		return (String) getValue("GebruikerOnderhoud");
	}

	public String getKdrStamkode()
	{
		return (String) getValue("KdrStamkode");
	}

	public String getKontrolegetalBoekjaar()
	{
		return (String) getValue("KontrolegetalBoekjaar");
	}

	public String getKplStamkode()
	{
		return (String) getValue("KplStamkode");
	}

	public BigDecimal getLaatsteBoekGKombVolgNumber()
	{
		return (BigDecimal) getValue("LaatsteBoekGKombVolgNumber");
	}

	public BigDecimal getLaatsteKontroleNumber()
	{
		return (BigDecimal) getValue("LaatsteKontroleNumber");
	}

	public BigDecimal getLaatsteSysteemstukNumber()
	{
		return (BigDecimal) getValue("LaatsteSysteemstukNumber");
	}

	public String getPeriodeVerwijderdTM()
	{
		return (String) getValue("PeriodeVerwijderdTM");
	}

	public String getPrtStamkode()
	{
		return (String) getValue("PrtStamkode");
	}

	public String getRekStamkode()
	{
		return (String) getValue("RekStamkode");
	}

	public void setAdministratieAsRestrictor(String administratie)
	{
		setValue("Restrictor.Administratie", administratie);
	}

	public BigDecimal getTijdstipOnderhoud()
	{
		return (BigDecimal) getValue("TijdstipOnderhoud");
	}

	public String getWerkstationOnderhoud()
	{
		return (String) getValue("WerkstationOnderhoud");
	}
}
