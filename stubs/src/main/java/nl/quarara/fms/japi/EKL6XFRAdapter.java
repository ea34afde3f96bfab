// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKL6XFRAdapter (not available):
// calls FMS program EKL6XFR through its PCML document (pcml/ekl6xfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EKL6XFRAdapter extends FmsApiAdapter
{
	public EKL6XFRAdapter(AS400 as400)
	{
		super(as400, "EKL6XFR");
	}

	public BigDecimal getAktAantallenTellen()
	{
		return (BigDecimal) getValue("AktAantallenTellen");
	}

	public BigDecimal getAktReferentieteller()
	{
		return (BigDecimal) getValue("AktReferentieteller");
	}

	public String getAktSelektieaanduiding()
	{
		return (String) getValue("AktSelektieaanduiding");
	}

	public String getAktVerdichtingsnummer()
	{
		return (String) getValue("AktVerdichtingsnummer");
	}

	public String getAktiviteitBlokkeren()
	{
		return (String) getValue("AktiviteitBlokkeren");
	}

	public String getAktiviteitGeboekt()
	{
		return (String) getValue("AktiviteitGeboekt");
	}

	public String getAktiviteitNaam()
	{
		return (String) getValue("AktiviteitNaam");
	}

	public String getAktiviteitNaamVerkort()
	{
		return (String) getValue("AktiviteitNaamVerkort");
	}

	public BigDecimal getDatumOnderhoud()
	{
		return (BigDecimal) getValue("DatumOnderhoud");
	}

	public String getGebruikerOnderhoud()
	{
		return (String) getValue("GebruikerOnderhoud");
	}

	public void setAktiviteitAsRestrictor(String aktiviteit)
	{
		setValue("Restrictor.Aktiviteit", aktiviteit);
	}

	public void setBoekjaarAsRestrictor(String boekjaar)
	{
		setValue("Restrictor.Boekjaar", boekjaar);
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
