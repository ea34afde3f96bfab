// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKL5XFRAdapter (not available):
// calls FMS program EKL5XFR through its PCML document (pcml/ekl5xfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EKL5XFRAdapter extends FmsApiAdapter
{
	public EKL5XFRAdapter(AS400 as400)
	{
		super(as400, "EKL5XFR");
	}

	public BigDecimal getDatumOnderhoud()
	{
		return (BigDecimal) getValue("DatumOnderhoud");
	}

	public String getGebruikerOnderhoud()
	{
		return (String) getValue("GebruikerOnderhoud");
	}

	public BigDecimal getKdrAantallenTellen()
	{
		return (BigDecimal) getValue("KdrAantallenTellen");
	}

	public BigDecimal getKdrReferentieteller()
	{
		return (BigDecimal) getValue("KdrReferentieteller");
	}

	public String getKdrSelektieaanduiding()
	{
		return (String) getValue("KdrSelektieaanduiding");
	}

	public String getKdrVerdichtingsnummer()
	{
		return (String) getValue("KdrVerdichtingsnummer");
	}

	public String getKostendragerBlokkeren()
	{
		return (String) getValue("KostendragerBlokkeren");
	}

	public String getKostendragerGeboekt()
	{
		return (String) getValue("KostendragerGeboekt");
	}

	public String getKostendragerNaam()
	{
		return (String) getValue("KostendragerNaam");
	}

	public String getKostendragerNaamVerkort()
	{
		return (String) getValue("KostendragerNaamVerkort");
	}

	public void setBoekjaarAsRestrictor(String boekjaar)
	{
		setValue("Restrictor.Boekjaar", boekjaar);
	}

	public void setKostendragerAsRestrictor(String kostendrager)
	{
		setValue("Restrictor.Kostendrager", kostendrager);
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
