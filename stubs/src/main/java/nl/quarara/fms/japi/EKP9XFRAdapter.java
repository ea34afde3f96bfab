// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKP9XFRAdapter (not available):
// calls FMS program EKP9XFR through its PCML document (pcml/ekp9xfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EKP9XFRAdapter extends FmsApiAdapter
{
	public EKP9XFRAdapter(AS400 as400)
	{
		super(as400, "EKP9XFR");
	}

	public String getBeginbalansBoekingen()
	{
		return (String) getValue("BeginbalansBoekingen");
	}

	public String getDagboekBlokkeren()
	{
		return (String) getValue("DagboekBlokkeren");
	}

	public String getDagboekGeboekt()
	{
		return (String) getValue("DagboekGeboekt");
	}

	public String getDagboekMutBlokkade()
	{
		return (String) getValue("DagboekMutBlokkade");
	}

	public String getDagboekNaam()
	{
		return (String) getValue("DagboekNaam");
	}

	public String getDagboekNaamVerkort()
	{
		return (String) getValue("DagboekNaamVerkort");
	}

	public String getDagboekSchermnummer()
	{
		return (String) getValue("DagboekSchermnummer");
	}

	public BigDecimal getDatumOnderhoud()
	{
		return (BigDecimal) getValue("DatumOnderhoud");
	}

	public String getDgbBoekingAktiviteit()
	{
		return (String) getValue("DgbBoekingAktiviteit");
	}

	public String getDgbBoekingKostendrager()
	{
		return (String) getValue("DgbBoekingKostendrager");
	}

	public String getDgbBoekingKostenplaats()
	{
		return (String) getValue("DgbBoekingKostenplaats");
	}

	public String getDgbBoekingPrestatie()
	{
		return (String) getValue("DgbBoekingPrestatie");
	}

	public String getDgbBoekingRekening()
	{
		return (String) getValue("DgbBoekingRekening");
	}

	public String getDgbSelektieaanduiding()
	{
		return (String) getValue("DgbSelektieaanduiding");
	}

	public String getDgbTgnbAktiviteit()
	{
		return (String) getValue("DgbTgnbAktiviteit");
	}

	public String getDgbTgnbKostendrager()
	{
		return (String) getValue("DgbTgnbKostendrager");
	}

	public String getDgbTgnbKostenplaats()
	{
		return (String) getValue("DgbTgnbKostenplaats");
	}

	public String getDgbTgnbPrestatie()
	{
		return (String) getValue("DgbTgnbPrestatie");
	}

	public String getDgbTgnbRekening()
	{
		return (String) getValue("DgbTgnbRekening");
	}

	public String getGebruikerOnderhoud()
	{
		return (String) getValue("GebruikerOnderhoud");
	}

	public BigDecimal getKontroleTotalenAantal()
	{
		return (BigDecimal) getValue("KontroleTotalenAantal");
	}

	public String getKontroleTotalenAkt()
	{
		return (String) getValue("KontroleTotalenAkt");
	}

	public BigDecimal getKontroleTotalenBedrag()
	{
		return (BigDecimal) getValue("KontroleTotalenBedrag");
	}

	public String getKontroleTotalenKdr()
	{
		return (String) getValue("KontroleTotalenKdr");
	}

	public String getKontroleTotalenKpl()
	{
		return (String) getValue("KontroleTotalenKpl");
	}

	public String getKontroleTotalenPrt()
	{
		return (String) getValue("KontroleTotalenPrt");
	}

	public String getKontroleTotalenRek()
	{
		return (String) getValue("KontroleTotalenRek");
	}

	public void setBoekjaarAsRestrictor(String boekjaar)
	{
		setValue("Restrictor.Boekjaar", boekjaar);
	}

	public void setDagboekAsRestrictor(String dagboek)
	{
		setValue("Restrictor.Dagboek", dagboek);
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
