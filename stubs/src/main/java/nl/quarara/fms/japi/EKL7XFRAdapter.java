// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKL7XFRAdapter (not available):
// calls FMS program EKL7XFR through its PCML document (pcml/ekl7xfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EKL7XFRAdapter extends FmsApiAdapter
{
	public EKL7XFRAdapter(AS400 as400)
	{
		super(as400, "EKL7XFR");
	}

	public BigDecimal getDatumOnderhoud()
	{
		return (BigDecimal) getValue("DatumOnderhoud");
	}

	public String getGebruikerOnderhoud()
	{
		return (String) getValue("GebruikerOnderhoud");
	}

	public String getPrestatieBlokkeren()
	{
		return (String) getValue("PrestatieBlokkeren");
	}

	public String getPrestatieGeboekt()
	{
		return (String) getValue("PrestatieGeboekt");
	}

	public String getPrestatieNaam()
	{
		return (String) getValue("PrestatieNaam");
	}

	public String getPrestatieNaamVerkort()
	{
		return (String) getValue("PrestatieNaamVerkort");
	}

	public BigDecimal getPrtAantallenTellen()
	{
		return (BigDecimal) getValue("PrtAantallenTellen");
	}

	public BigDecimal getPrtReferentieteller()
	{
		return (BigDecimal) getValue("PrtReferentieteller");
	}

	public String getPrtSelektieaanduiding()
	{
		return (String) getValue("PrtSelektieaanduiding");
	}

	public String getPrtVerdichtingsnummer()
	{
		return (String) getValue("PrtVerdichtingsnummer");
	}

	public void setBoekjaarAsRestrictor(String boekjaar)
	{
		setValue("Restrictor.Boekjaar", boekjaar);
	}

	public void setPrestatieAsRestrictor(String prestatie)
	{
		setValue("Restrictor.Prestatie", prestatie);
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
