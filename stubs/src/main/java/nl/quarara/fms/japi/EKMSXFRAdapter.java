// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKMSXFRAdapter (not available):
// calls FMS program EKMSXFR through its PCML document (pcml/ekmsxfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EKMSXFRAdapter extends FmsApiAdapter
{
	public EKMSXFRAdapter(AS400 as400)
	{
		super(as400, "EKMSXFR");
	}

	public void setAdministratie(String administratie)
	{
		setValue("Administratie", administratie);
	}

	public void setAktiviteit(String aktiviteit)
	{
		setValue("Aktiviteit", aktiviteit);
	}

	public void setCRDTCrediet(String crdtCrediet)
	{
		setValue("CRDTCrediet", crdtCrediet);
	}

	public void setDatumOnderhoud(BigDecimal datumOnderhoud)
	{
		setValue("DatumOnderhoud", datumOnderhoud);
	}

	public void setFKKPFaktuurStuknummer(BigDecimal fkkpFaktuurStuknummer)
	{
		setValue("FKKPFaktuurStuknummer", fkkpFaktuurStuknummer);
	}

	public void setFKRGAantal(BigDecimal fkrgAantal)
	{
		setValue("FKRGAantal", fkrgAantal);
	}

	public void setFKRGAdmVPLRSV(String fkrgAdmVPLRSV)
	{
		setValue("FKRGAdmVPLRSV", fkrgAdmVPLRSV);
	}

	public void setFKRGAfwijkendToerBedr(BigDecimal fkrgAfwijkendToerBedr)
	{
		setValue("FKRGAfwijkendToerBedr", fkrgAfwijkendToerBedr);
	}

	public void setFKRGAfwijkendeAdministr(String fkrgAfwijkendeAdministr)
	{
		setValue("FKRGAfwijkendeAdministr", fkrgAfwijkendeAdministr);
	}

	public void setFKRGBTWPerecntage(BigDecimal fkrgbtwPerecntage)
	{
		setValue("FKRGBTWPerecntage", fkrgbtwPerecntage);
	}

	public void setFKRGBedrag(BigDecimal fkrgBedrag)
	{
		setValue("FKRGBedrag", fkrgBedrag);
	}

	public void setFKRGBedragGrondslag(BigDecimal fkrgBedragGrondslag)
	{
		setValue("FKRGBedragGrondslag", fkrgBedragGrondslag);
	}

	public void setFKRGBerekendBedrag(BigDecimal fkrgBerekendBedrag)
	{
		setValue("FKRGBerekendBedrag", fkrgBerekendBedrag);
	}

	public void setFKRGBkjrVerdTMFAKT(String fkrgBkjrVerdTMFAKT)
	{
		setValue("FKRGBkjrVerdTMFAKT", fkrgBkjrVerdTMFAKT);
	}

	public void setFKRGBkjrVerdTMVPRS(String fkrgBkjrVerdTMVPRS)
	{
		setValue("FKRGBkjrVerdTMVPRS", fkrgBkjrVerdTMVPRS);
	}

	public void setFKRGBoekdatum(BigDecimal fkrgBoekdatum)
	{
		setValue("FKRGBoekdatum", fkrgBoekdatum);
	}

	public void setFKRGBoekingsperiodeFAKT(BigDecimal fkrgBoekingsperiodeFAKT)
	{
		setValue("FKRGBoekingsperiodeFAKT", fkrgBoekingsperiodeFAKT);
	}

	public void setFKRGBoekjaarFAKT(String fkrgBoekjaarFAKT)
	{
		setValue("FKRGBoekjaarFAKT", fkrgBoekjaarFAKT);
	}

	public void setFKRGBoekjaarVPLRSV(String fkrgBoekjaarVPLRSV)
	{
		setValue("FKRGBoekjaarVPLRSV", fkrgBoekjaarVPLRSV);
	}

	public void setFKRGCMSPRSHoofdproject(String fkrgcmsprsHoofdproject)
	{
		setValue("FKRGCMSPRSHoofdproject", fkrgcmsprsHoofdproject);
	}

	public void setFKRGCMSPRSMedewerker(String fkrgcmsprsMedewerker)
	{
		setValue("FKRGCMSPRSMedewerker", fkrgcmsprsMedewerker);
	}

	public void setFKRGCMSPRSSubproject(String fkrgcmsprsSubproject)
	{
		setValue("FKRGCMSPRSSubproject", fkrgcmsprsSubproject);
	}

	public void setFKRGCMSPRSWerksoort(String fkrgcmsprsWerksoort)
	{
		setValue("FKRGCMSPRSWerksoort", fkrgcmsprsWerksoort);
	}

	public void setFKRGExternArtikelnummer(String fkrgExternArtikelnummer)
	{
		setValue("FKRGExternArtikelnummer", fkrgExternArtikelnummer);
	}

	public void setFKRGFACMutatieindicatie(String fkrgfacMutatieindicatie)
	{
		setValue("FKRGFACMutatieindicatie", fkrgfacMutatieindicatie);
	}

	public void setFKRGGebruikerscode1(String fkrgGebruikerscode1)
	{
		setValue("FKRGGebruikerscode1", fkrgGebruikerscode1);
	}

	public void setFKRGGebruikerscode2(String fkrgGebruikerscode2)
	{
		setValue("FKRGGebruikerscode2", fkrgGebruikerscode2);
	}

	public void setFKRGGebruikerscode3(String fkrgGebruikerscode3)
	{
		setValue("FKRGGebruikerscode3", fkrgGebruikerscode3);
	}

	public void setFKRGInternArtikelnummer(String fkrgInternArtikelnummer)
	{
		setValue("FKRGInternArtikelnummer", fkrgInternArtikelnummer);
	}

	public void setFKRGKombinatieFAKT(String fkrgKombinatieFAKT)
	{
		setValue("FKRGKombinatieFAKT", fkrgKombinatieFAKT);
	}

	public void setFKRGKorrektiekodeDC(String fkrgKorrektiekodeDC)
	{
		setValue("FKRGKorrektiekodeDC", fkrgKorrektiekodeDC);
	}

	public void setFKRGMutatieInd1(BigDecimal fkrgMutatieInd1)
	{
		setValue("FKRGMutatieInd1", fkrgMutatieInd1);
	}

	public void setFKRGMutatieInd2(BigDecimal fkrgMutatieInd2)
	{
		setValue("FKRGMutatieInd2", fkrgMutatieInd2);
	}

	public void setFKRGMutatieInd3(String fkrgMutatieInd3)
	{
		setValue("FKRGMutatieInd3", fkrgMutatieInd3);
	}

	public void setFKRGMutatieInd4(String fkrgMutatieInd4)
	{
		setValue("FKRGMutatieInd4", fkrgMutatieInd4);
	}

	public void setFKRGMutatieInd5(String fkrgMutatieInd5)
	{
		setValue("FKRGMutatieInd5", fkrgMutatieInd5);
	}

	public void setFKRGMutatieInd6(String fkrgMutatieInd6)
	{
		setValue("FKRGMutatieInd6", fkrgMutatieInd6);
	}

	public void setFKRGMutatieInd7(String fkrgMutatieInd7)
	{
		setValue("FKRGMutatieInd7", fkrgMutatieInd7);
	}

	public void setFKRGMutatieInd8(String fkrgMutatieInd8)
	{
		setValue("FKRGMutatieInd8", fkrgMutatieInd8);
	}

	public void setFKRGNietTerugvBedrag(BigDecimal fkrgNietTerugvBedrag)
	{
		setValue("FKRGNietTerugvBedrag", fkrgNietTerugvBedrag);
	}

	public void setFKRGOmrekeneenheid(String fkrgOmrekeneenheid)
	{
		setValue("FKRGOmrekeneenheid", fkrgOmrekeneenheid);
	}

	public void setFKRGOmschrijving(String fkrgOmschrijving)
	{
		setValue("FKRGOmschrijving", fkrgOmschrijving);
	}

	public void setFKRGPerVerdTMFAKT(BigDecimal fkrgPerVerdTMFAKT)
	{
		setValue("FKRGPerVerdTMFAKT", fkrgPerVerdTMFAKT);
	}

	public void setFKRGPerVerdTmVPRS(BigDecimal fkrgPerVerdTmVPRS)
	{
		setValue("FKRGPerVerdTmVPRS", fkrgPerVerdTmVPRS);
	}

	public void setFKRGPeriodeverdFAKT(String fkrgPeriodeverdFAKT)
	{
		setValue("FKRGPeriodeverdFAKT", fkrgPeriodeverdFAKT);
	}

	public void setFKRGPeriodeverdVPLRSV(String fkrgPeriodeverdVPLRSV)
	{
		setValue("FKRGPeriodeverdVPLRSV", fkrgPeriodeverdVPLRSV);
	}

	public void setFKRGStuknummer(String fkrgStuknummer)
	{
		setValue("FKRGStuknummer", fkrgStuknummer);
	}

	public void setFKRGToerekBTWFAKT(String fkrgToerekBTWFAKT)
	{
		setValue("FKRGToerekBTWFAKT", fkrgToerekBTWFAKT);
	}

	public void setFKRGToerekKortingFAKT(String fkrgToerekKortingFAKT)
	{
		setValue("FKRGToerekKortingFAKT", fkrgToerekKortingFAKT);
	}

	public void setFKRGVPLRSVAfgewerkt(String fkrgvplrsvAfgewerkt)
	{
		setValue("FKRGVPLRSVAfgewerkt", fkrgvplrsvAfgewerkt);
	}

	public void setGebruikerOnderhoud(String gebruikerOnderhoud)
	{
		setValue("GebruikerOnderhoud", gebruikerOnderhoud);
	}

	public void setKostendrager(String kostendrager)
	{
		setValue("Kostendrager", kostendrager);
	}

	public void setKostenplaats(String kostenplaats)
	{
		setValue("Kostenplaats", kostenplaats);
	}

	public void setPeriodeAfboeking(BigDecimal periodeAfboeking)
	{
		setValue("PeriodeAfboeking", periodeAfboeking);
	}

	public void setPrestatie(String prestatie)
	{
		setValue("Prestatie", prestatie);
	}

	public void setRekening(String rekening)
	{
		setValue("Rekening", rekening);
	}

	public void setReservering(BigDecimal reservering)
	{
		setValue("Reservering", reservering);
	}

	public void setTijdstipOnderhoud(BigDecimal tijdstipOnderhoud)
	{
		setValue("TijdstipOnderhoud", tijdstipOnderhoud);
	}

	public void setVPBKVerplichting(BigDecimal vpbkVerplichting)
	{
		setValue("VPBKVerplichting", vpbkVerplichting);
	}

	public void setWerkstationOnderhoud(String werkstationOnderhoud)
	{
		setValue("WerkstationOnderhoud", werkstationOnderhoud);
	}
}
