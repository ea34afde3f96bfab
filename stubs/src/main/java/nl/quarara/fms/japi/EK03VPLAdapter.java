// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EK03VPLAdapter (not available):
// calls FMS program EK03VPL through its PCML document (pcml/ek03vpl.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EK03VPLAdapter extends FmsApiAdapter
{
	public EK03VPLAdapter(AS400 as400)
	{
		super(as400, "EK03VPL");
	}

	public void setBatchnummer(BigDecimal batchnummer)
	{
		setValue("Batchnummer", batchnummer);
	}

	public void setVPMUAantal(BigDecimal vpmuAantal)
	{
		setValue("VPMUAantal", vpmuAantal);
	}

	public void setVPMUAfboekenFO(String vpmuAfboekenFO)
	{
		setValue("VPMUAfboekenFO", vpmuAfboekenFO);
	}

	public void setVPMUAfgedekt(String vpmuAfgedekt)
	{
		setValue("VPMUAfgedekt", vpmuAfgedekt);
	}

	public void setVPMUAktiviteit(String vpmuAktiviteit)
	{
		setValue("VPMUAktiviteit", vpmuAktiviteit);
	}

	public void setVPMUBTWTarief(String vpmubtwTarief)
	{
		setValue("VPMUBTWTarief", vpmubtwTarief);
	}

	public void setVPMUBedrag(BigDecimal vpmuBedrag)
	{
		setValue("VPMUBedrag", vpmuBedrag);
	}

	public void setVPMUBeschermcode(String vpmuBeschermcode)
	{
		setValue("VPMUBeschermcode", vpmuBeschermcode);
	}

	public void setVPMUBeschermcodeMutatie(String vpmuBeschermcodeMutatie)
	{
		setValue("VPMUBeschermcodeMutatie", vpmuBeschermcodeMutatie);
	}

	public void setVPMUBoekdatum(BigDecimal vpmuBoekdatum)
	{
		setValue("VPMUBoekdatum", vpmuBoekdatum);
	}

	public void setVPMUBoekjaar(String vpmuBoekjaar)
	{
		setValue("VPMUBoekjaar", vpmuBoekjaar);
	}

	public void setVPMUBoekjaarRSV(String vpmuBoekjaarRSV)
	{
		setValue("VPMUBoekjaarRSV", vpmuBoekjaarRSV);
	}

	public void setVPMUBoekjaarTM(BigDecimal vpmuBoekjaarTM)
	{
		setValue("VPMUBoekjaarTM", vpmuBoekjaarTM);
	}

	public void setVPMUCrediet(String vpmuCrediet)
	{
		setValue("VPMUCrediet", vpmuCrediet);
	}

	public void setVPMUExternArtikelnummer(String vpmuExternArtikelnummer)
	{
		setValue("VPMUExternArtikelnummer", vpmuExternArtikelnummer);
	}

	public void setVPMUExternGegeven(String vpmuExternGegeven)
	{
		setValue("VPMUExternGegeven", vpmuExternGegeven);
	}

	public void setVPMUGebruikUitnutting(String vpmuGebruikUitnutting)
	{
		setValue("VPMUGebruikUitnutting", vpmuGebruikUitnutting);
	}

	public void setVPMUGebruikerscode1(String vpmuGebruikerscode1)
	{
		setValue("VPMUGebruikerscode1", vpmuGebruikerscode1);
	}

	public void setVPMUGebruikerscode2(String vpmuGebruikerscode2)
	{
		setValue("VPMUGebruikerscode2", vpmuGebruikerscode2);
	}

	public void setVPMUGebruikerscode3(String vpmuGebruikerscode3)
	{
		setValue("VPMUGebruikerscode3", vpmuGebruikerscode3);
	}

	public void setVPMUHerkomst(String vpmuHerkomst)
	{
		setValue("VPMUHerkomst", vpmuHerkomst);
	}

	public void setVPMUInternArtikelnummer(String vpmuInternArtikelnummer)
	{
		setValue("VPMUInternArtikelnummer", vpmuInternArtikelnummer);
	}

	public void setVPMUKoers(BigDecimal vpmuKoers)
	{
		setValue("VPMUKoers", vpmuKoers);
	}

	public void setVPMUKombinatie(String vpmuKombinatie)
	{
		setValue("VPMUKombinatie", vpmuKombinatie);
	}

	public void setVPMUKostendrager(String vpmuKostendrager)
	{
		setValue("VPMUKostendrager", vpmuKostendrager);
	}

	public void setVPMUKostenplaats(String vpmuKostenplaats)
	{
		setValue("VPMUKostenplaats", vpmuKostenplaats);
	}

	public void setVPMUMutatieBlokkade(String vpmuMutatieBlokkade)
	{
		setValue("VPMUMutatieBlokkade", vpmuMutatieBlokkade);
	}

	public void setVPMUMutatieInd1(BigDecimal vpmuMutatieInd1)
	{
		setValue("VPMUMutatieInd1", vpmuMutatieInd1);
	}

	public void setVPMUMutatieInd2(BigDecimal vpmuMutatieInd2)
	{
		setValue("VPMUMutatieInd2", vpmuMutatieInd2);
	}

	public void setVPMUMutatieInd3(String vpmuMutatieInd3)
	{
		setValue("VPMUMutatieInd3", vpmuMutatieInd3);
	}

	public void setVPMUMutatieInd4(String vpmuMutatieInd4)
	{
		setValue("VPMUMutatieInd4", vpmuMutatieInd4);
	}

	public void setVPMUMutatieInd5(String vpmuMutatieInd5)
	{
		setValue("VPMUMutatieInd5", vpmuMutatieInd5);
	}

	public void setVPMUMutatieInd6(String vpmuMutatieInd6)
	{
		setValue("VPMUMutatieInd6", vpmuMutatieInd6);
	}

	public void setVPMUMutatieInd7(String vpmuMutatieInd7)
	{
		setValue("VPMUMutatieInd7", vpmuMutatieInd7);
	}

	public void setVPMUMutatieInd8(String vpmuMutatieInd8)
	{
		setValue("VPMUMutatieInd8", vpmuMutatieInd8);
	}

	public void setVPMUMutatieVolgnr(BigDecimal vpmuMutatieVolgnr)
	{
		setValue("VPMUMutatieVolgnr", vpmuMutatieVolgnr);
	}

	public void setVPMUMutatiecode(String vpmuMutatiecode)
	{
		setValue("VPMUMutatiecode", vpmuMutatiecode);
	}

	public void setVPMUOmrekeneenheid(String vpmuOmrekeneenheid)
	{
		setValue("VPMUOmrekeneenheid", vpmuOmrekeneenheid);
	}

	public void setVPMUOmschrijving(String vpmuOmschrijving)
	{
		setValue("VPMUOmschrijving", vpmuOmschrijving);
	}

	public void setVPMUOpdrachtBonnummer(BigDecimal vpmuOpdrachtBonnummer)
	{
		setValue("VPMUOpdrachtBonnummer", vpmuOpdrachtBonnummer);
	}

	public void setVPMUOpdrachtbonMaken(String vpmuOpdrachtbonMaken)
	{
		setValue("VPMUOpdrachtbonMaken", vpmuOpdrachtbonMaken);
	}

	public void setVPMUPeriode(BigDecimal vpmuPeriode)
	{
		setValue("VPMUPeriode", vpmuPeriode);
	}

	public void setVPMUPeriodeRSV(BigDecimal vpmuPeriodeRSV)
	{
		setValue("VPMUPeriodeRSV", vpmuPeriodeRSV);
	}

	public void setVPMUPeriodeRSVTM(BigDecimal vpmuPeriodeRSVTM)
	{
		setValue("VPMUPeriodeRSVTM", vpmuPeriodeRSVTM);
	}

	public void setVPMUPeriodeTM(BigDecimal vpmuPeriodeTM)
	{
		setValue("VPMUPeriodeTM", vpmuPeriodeTM);
	}

	public void setVPMUPeriodeverdeling(String vpmuPeriodeverdeling)
	{
		setValue("VPMUPeriodeverdeling", vpmuPeriodeverdeling);
	}

	public void setVPMUPeriodeverdelingRSV(String vpmuPeriodeverdelingRSV)
	{
		setValue("VPMUPeriodeverdelingRSV", vpmuPeriodeverdelingRSV);
	}

	public void setVPMUPrestatie(String vpmuPrestatie)
	{
		setValue("VPMUPrestatie", vpmuPrestatie);
	}

	public void setVPMUPrijs(BigDecimal vpmuPrijs)
	{
		setValue("VPMUPrijs", vpmuPrijs);
	}

	public void setVPMURSVAfgewerkt(String vpmursvAfgewerkt)
	{
		setValue("VPMURSVAfgewerkt", vpmursvAfgewerkt);
	}

	public void setVPMURekening(String vpmuRekening)
	{
		setValue("VPMURekening", vpmuRekening);
	}

	public void setVPMURelStamkode(String vpmuRelStamkode)
	{
		setValue("VPMURelStamkode", vpmuRelStamkode);
	}

	public void setVPMURelatie(String vpmuRelatie)
	{
		setValue("VPMURelatie", vpmuRelatie);
	}

	public void setVPMUReservering(BigDecimal vpmuReservering)
	{
		setValue("VPMUReservering", vpmuReservering);
	}

	public void setVPMUReservestatus3(String vpmuReservestatus3)
	{
		setValue("VPMUReservestatus3", vpmuReservestatus3);
	}

	public void setVPMUStuknummer(String vpmuStuknummer)
	{
		setValue("VPMUStuknummer", vpmuStuknummer);
	}

	public void setVPMUToerekeningKorting(String vpmuToerekeningKorting)
	{
		setValue("VPMUToerekeningKorting", vpmuToerekeningKorting);
	}

	public void setVPMUVPLAfgewerkt(String vpmuvplAfgewerkt)
	{
		setValue("VPMUVPLAfgewerkt", vpmuvplAfgewerkt);
	}

	public void setVPMUValuta(String vpmuValuta)
	{
		setValue("VPMUValuta", vpmuValuta);
	}

	public void setVPMUValutadatum(BigDecimal vpmuValutadatum)
	{
		setValue("VPMUValutadatum", vpmuValutadatum);
	}

	public void setVPMUVerplichting(BigDecimal vpmuVerplichting)
	{
		setValue("VPMUVerplichting", vpmuVerplichting);
	}

	public void setVPMUVerplichtingsjaar(BigDecimal vpmuVerplichtingsjaar)
	{
		setValue("VPMUVerplichtingsjaar", vpmuVerplichtingsjaar);
	}

	public void setVPMUVerplichtingsperiode(BigDecimal vpmuVerplichtingsperiode)
	{
		setValue("VPMUVerplichtingsperiode", vpmuVerplichtingsperiode);
	}

	public void setVPMUVerwachteDatGereed(BigDecimal vpmuVerwachteDatGereed)
	{
		setValue("VPMUVerwachteDatGereed", vpmuVerwachteDatGereed);
	}

	public void setVPTRTransaktieVolgnr(BigDecimal vptrTransaktieVolgnr)
	{
		setValue("VPTRTransaktieVolgnr", vptrTransaktieVolgnr);
	}
}
