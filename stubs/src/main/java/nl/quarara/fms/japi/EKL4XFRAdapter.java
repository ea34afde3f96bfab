// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKL4XFRAdapter (not available):
// calls FMS program EKL4XFR through its PCML document (pcml/ekl4xfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EKL4XFRAdapter extends FmsApiAdapter
{
	public EKL4XFRAdapter(AS400 as400)
	{
		super(as400, "EKL4XFR");
	}

	public BigDecimal getDatumOnderhoud()
	{
		return (BigDecimal) getValue("DatumOnderhoud");
	}

	public String getGebruikerOnderhoud()
	{
		return (String) getValue("GebruikerOnderhoud");
	}

	public String getKostenplaatsBlokkeren()
	{
		return (String) getValue("KostenplaatsBlokkeren");
	}

	public String getKostenplaatsGeboekt()
	{
		return (String) getValue("KostenplaatsGeboekt");
	}

	public String getKostenplaatsNaam()
	{
		return (String) getValue("KostenplaatsNaam");
	}

	public String getKostenplaatsNaamVerkort()
	{
		return (String) getValue("KostenplaatsNaamVerkort");
	}

	public BigDecimal getKplAantallenTellen()
	{
		return (BigDecimal) getValue("KplAantallenTellen");
	}

	public BigDecimal getKplReferentieteller()
	{
		return (BigDecimal) getValue("KplReferentieteller");
	}

	public String getKplSelektieaanduiding()
	{
		return (String) getValue("KplSelektieaanduiding");
	}

	public String getKplVerdichtingsnummer()
	{
		return (String) getValue("KplVerdichtingsnummer");
	}

	public void setBoekjaarAsRestrictor(String boekjaar)
	{
		setValue("Restrictor.Boekjaar", boekjaar);
	}

	public void setKostenplaatsAsRestrictor(String kostenplaats)
	{
		setValue("Restrictor.Kostenplaats", kostenplaats);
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
