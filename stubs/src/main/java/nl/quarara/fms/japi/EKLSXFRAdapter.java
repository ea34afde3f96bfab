// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKLSXFRAdapter (not available):
// calls FMS program EKLSXFR through its PCML document (pcml/eklsxfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EKLSXFRAdapter extends FmsApiAdapter
{
	public EKLSXFRAdapter(AS400 as400)
	{
		super(as400, "EKLSXFR");
	}

	public BigDecimal getDatumOnderhoud()
	{
		return (BigDecimal) getValue("DatumOnderhoud");
	}

	public String getGebondenAktiviteit()
	{
		return (String) getValue("GebondenAktiviteit");
	}

	public String getGebondenKostendrager()
	{
		return (String) getValue("GebondenKostendrager");
	}

	public String getGebondenKostenplaats()
	{
		return (String) getValue("GebondenKostenplaats");
	}

	public String getGebondenPrestatie()
	{
		return (String) getValue("GebondenPrestatie");
	}

	public String getGebruikerOnderhoud()
	{
		return (String) getValue("GebruikerOnderhoud");
	}

	public BigDecimal getRekAantallenTellen()
	{
		return (BigDecimal) getValue("RekAantallenTellen");
	}

	public String getRekAktGebonden()
	{
		return (String) getValue("RekAktGebonden");
	}

	public String getRekBlokkerenBegroten()
	{
		return (String) getValue("RekBlokkerenBegroten");
	}

	public String getRekDoortelnummer()
	{
		return (String) getValue("RekDoortelnummer");
	}

	public String getRekHistorischeAfdruk()
	{
		return (String) getValue("RekHistorischeAfdruk");
	}

	public String getRekHoofdrekNummer()
	{
		return (String) getValue("RekHoofdrekNummer");
	}

	public String getRekKdrGebonden()
	{
		return (String) getValue("RekKdrGebonden");
	}

	public String getRekKodeVerdichten()
	{
		return (String) getValue("RekKodeVerdichten");
	}

	public String getRekKplGebonden()
	{
		return (String) getValue("RekKplGebonden");
	}

	public String getRekPrtGebonden()
	{
		return (String) getValue("RekPrtGebonden");
	}

	public BigDecimal getRekReferentieteller()
	{
		return (BigDecimal) getValue("RekReferentieteller");
	}

	public String getRekSecurityKontrole()
	{
		return (String) getValue("RekSecurityKontrole");
	}

	public String getRekSelektieaanduiding()
	{
		return (String) getValue("RekSelektieaanduiding");
	}

	public String getRekValutaGebonden()
	{
		return (String) getValue("RekValutaGebonden");
	}

	public String getRekValutaRegistratie()
	{
		return (String) getValue("RekValutaRegistratie");
	}

	public String getRekVerdichtingsnummer()
	{
		return (String) getValue("RekVerdichtingsnummer");
	}

	public String getRekeningBalansVW()
	{
		return (String) getValue("RekeningBalansVW");
	}

	public String getRekeningBlokkeren()
	{
		return (String) getValue("RekeningBlokkeren");
	}

	public String getRekeningDoortellenIn()
	{
		return (String) getValue("RekeningDoortellenIn");
	}

	public String getRekeningGeboekt()
	{
		return (String) getValue("RekeningGeboekt");
	}

	public String getRekeningHerwaarderen()
	{
		return (String) getValue("RekeningHerwaarderen");
	}

	public BigDecimal getRekeningKontroleNumber()
	{
		return (BigDecimal) getValue("RekeningKontroleNumber");
	}

	public String getRekeningMutatieBlokkade()
	{
		return (String) getValue("RekeningMutatieBlokkade");
	}

	public String getRekeningNaam()
	{
		return (String) getValue("RekeningNaam");
	}

	public String getRekeningNaamVerkort()
	{
		return (String) getValue("RekeningNaamVerkort");
	}

	public String getRekeningOmrekeneenheid()
	{
		return (String) getValue("RekeningOmrekeneenheid");
	}

	public String getRekeningTstTperTjr()
	{
		return (String) getValue("RekeningTstTperTjr");
	}

	public String getRekeningTstVperVjr()
	{
		return (String) getValue("RekeningTstVperVjr");
	}

	public String getRekeningValuta()
	{
		return (String) getValue("RekeningValuta");
	}

	public void setBoekjaarAsRestrictor(String boekjaar)
	{
		setValue("Restrictor.Boekjaar", boekjaar);
	}

	public void setRekeningAsRestrictor(String rekening)
	{
		setValue("Restrictor.Rekening", rekening);
	}

	public String getSubgrootboek()
	{
		return (String) getValue("Subgrootboek");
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
