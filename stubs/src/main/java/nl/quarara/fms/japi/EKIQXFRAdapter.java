// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKIQXFRAdapter (not available):
// calls FMS program EKIQXFR through its PCML document (pcml/ekiqxfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EKIQXFRAdapter extends FmsApiAdapter
{
	public EKIQXFRAdapter(AS400 as400)
	{
		super(as400, "EKIQXFR");
	}

	public void setAdministratie(String administratie)
	{
		setValue("Administratie", administratie);
	}

	public void setBatchnummer(BigDecimal batchnummer)
	{
		setValue("Batchnummer", batchnummer);
	}

	public void setEMAantal(BigDecimal emAantal)
	{
		setValue("EMAantal", emAantal);
	}

	public void setEMAfwAdministratie(String emAfwAdministratie)
	{
		setValue("EMAfwAdministratie", emAfwAdministratie);
	}

	public void setEMAfwGRekRelBGVN(BigDecimal emAfwGRekRelBGVN)
	{
		setValue("EMAfwGRekRelBGVN", emAfwGRekRelBGVN);
	}

	public void setEMAfwRelBGVolgnr(BigDecimal emAfwRelBGVolgnr)
	{
		setValue("EMAfwRelBGVolgnr", emAfwRelBGVolgnr);
	}

	public void setEMAfwToerekBedrag(BigDecimal emAfwToerekBedrag)
	{
		setValue("EMAfwToerekBedrag", emAfwToerekBedrag);
	}

	public void setEMAfwToerekPerc(BigDecimal emAfwToerekPerc)
	{
		setValue("EMAfwToerekPerc", emAfwToerekPerc);
	}

	public void setEMAfwToerekRekening(String emAfwToerekRekening)
	{
		setValue("EMAfwToerekRekening", emAfwToerekRekening);
	}

	public void setEMAfwijkendBoekjaar(String emAfwijkendBoekjaar)
	{
		setValue("EMAfwijkendBoekjaar", emAfwijkendBoekjaar);
	}

	public void setEMAfwijkendeKoers(BigDecimal emAfwijkendeKoers)
	{
		setValue("EMAfwijkendeKoers", emAfwijkendeKoers);
	}

	public void setEMAfwijkendePeriode(BigDecimal emAfwijkendePeriode)
	{
		setValue("EMAfwijkendePeriode", emAfwijkendePeriode);
	}

	public void setEMAktiviteit(String emAktiviteit)
	{
		setValue("EMAktiviteit", emAktiviteit);
	}

	public void setEMBankkode(String emBankkode)
	{
		setValue("EMBankkode", emBankkode);
	}

	public void setEMBedrag(BigDecimal emBedrag)
	{
		setValue("EMBedrag", emBedrag);
	}

	public void setEMBedragBasisValuta(BigDecimal emBedragBasisValuta)
	{
		setValue("EMBedragBasisValuta", emBedragBasisValuta);
	}

	public void setEMBedragVreemdGeld(BigDecimal emBedragVreemdGeld)
	{
		setValue("EMBedragVreemdGeld", emBedragVreemdGeld);
	}

	public void setEMBedragsteken(String emBedragsteken)
	{
		setValue("EMBedragsteken", emBedragsteken);
	}

	public void setEMBegrotingsnummer(String emBegrotingsnummer)
	{
		setValue("EMBegrotingsnummer", emBegrotingsnummer);
	}

	public void setEMBetalingskenmerk(String emBetalingskenmerk)
	{
		setValue("EMBetalingskenmerk", emBetalingskenmerk);
	}

	public void setEMBlokkeerAanmaning(String emBlokkeerAanmaning)
	{
		setValue("EMBlokkeerAanmaning", emBlokkeerAanmaning);
	}

	public void setEMBlokkeerAutoBet(String emBlokkeerAutoBet)
	{
		setValue("EMBlokkeerAutoBet", emBlokkeerAutoBet);
	}

	public void setEMBlokkeringskode(String emBlokkeringskode)
	{
		setValue("EMBlokkeringskode", emBlokkeringskode);
	}

	public void setEMBoekdatum(BigDecimal emBoekdatum)
	{
		setValue("EMBoekdatum", emBoekdatum);
	}

	public void setEMBoekingsperiode(BigDecimal emBoekingsperiode)
	{
		setValue("EMBoekingsperiode", emBoekingsperiode);
	}

	public void setEMBoekjaar(String emBoekjaar)
	{
		setValue("EMBoekjaar", emBoekjaar);
	}

	public void setEMBoekjaarVerdelenTM(String emBoekjaarVerdelenTM)
	{
		setValue("EMBoekjaarVerdelenTM", emBoekjaarVerdelenTM);
	}

	public void setEMCodeUitvoering(String emCodeUitvoering)
	{
		setValue("EMCodeUitvoering", emCodeUitvoering);
	}

	public void setEMDagboek(String emDagboek)
	{
		setValue("EMDagboek", emDagboek);
	}

	public void setEMDagboektelling(BigDecimal emDagboektelling)
	{
		setValue("EMDagboektelling", emDagboektelling);
	}

	public void setEMFACMutatieIndicatie(String emfacMutatieIndicatie)
	{
		setValue("EMFACMutatieIndicatie", emfacMutatieIndicatie);
	}

	public void setEMFaktAanduidingExt(String emFaktAanduidingExt)
	{
		setValue("EMFaktAanduidingExt", emFaktAanduidingExt);
	}

	public void setEMFaktAfwVervaldatum(BigDecimal emFaktAfwVervaldatum)
	{
		setValue("EMFaktAfwVervaldatum", emFaktAfwVervaldatum);
	}

	public void setEMFaktBedragGRek(BigDecimal emFaktBedragGRek)
	{
		setValue("EMFaktBedragGRek", emFaktBedragGRek);
	}

	public void setEMFaktDatum(BigDecimal emFaktDatum)
	{
		setValue("EMFaktDatum", emFaktDatum);
	}

	public void setEMFaktNummer(BigDecimal emFaktNummer)
	{
		setValue("EMFaktNummer", emFaktNummer);
	}

	public void setEMFaktPerc1GRek(BigDecimal emFaktPerc1GRek)
	{
		setValue("EMFaktPerc1GRek", emFaktPerc1GRek);
	}

	public void setEMFaktPerc2GRek(BigDecimal emFaktPerc2GRek)
	{
		setValue("EMFaktPerc2GRek", emFaktPerc2GRek);
	}

	public void setEMFaktuurkode(String emFaktuurkode)
	{
		setValue("EMFaktuurkode", emFaktuurkode);
	}

	public void setEMHoofdproject(String emHoofdproject)
	{
		setValue("EMHoofdproject", emHoofdproject);
	}

	public void setEMIMGDocumentID(String emimgDocumentID)
	{
		setValue("EMIMGDocumentID", emimgDocumentID);
	}

	public void setEMIndividueel1(BigDecimal emIndividueel1)
	{
		setValue("EMIndividueel1", emIndividueel1);
	}

	public void setEMIndividueel2(BigDecimal emIndividueel2)
	{
		setValue("EMIndividueel2", emIndividueel2);
	}

	public void setEMIndividueel3(String emIndividueel3)
	{
		setValue("EMIndividueel3", emIndividueel3);
	}

	public void setEMIndividueel4(String emIndividueel4)
	{
		setValue("EMIndividueel4", emIndividueel4);
	}

	public void setEMIndividueel5(String emIndividueel5)
	{
		setValue("EMIndividueel5", emIndividueel5);
	}

	public void setEMIndividueel6(String emIndividueel6)
	{
		setValue("EMIndividueel6", emIndividueel6);
	}

	public void setEMIndividueel7(String emIndividueel7)
	{
		setValue("EMIndividueel7", emIndividueel7);
	}

	public void setEMIndividueel8(String emIndividueel8)
	{
		setValue("EMIndividueel8", emIndividueel8);
	}

	public void setEMJaarschijf(String emJaarschijf)
	{
		setValue("EMJaarschijf", emJaarschijf);
	}

	public void setEMJaarschijfTM(String emJaarschijfTM)
	{
		setValue("EMJaarschijfTM", emJaarschijfTM);
	}

	public void setEMKenmerkReserve(String emKenmerkReserve)
	{
		setValue("EMKenmerkReserve", emKenmerkReserve);
	}

	public void setEMKoersverschil(String emKoersverschil)
	{
		setValue("EMKoersverschil", emKoersverschil);
	}

	public void setEMKombinatiekode(String emKombinatiekode)
	{
		setValue("EMKombinatiekode", emKombinatiekode);
	}

	public void setEMKorrektiekodeDC(String emKorrektiekodeDC)
	{
		setValue("EMKorrektiekodeDC", emKorrektiekodeDC);
	}

	public void setEMKostendrager(String emKostendrager)
	{
		setValue("EMKostendrager", emKostendrager);
	}

	public void setEMKostenplaats(String emKostenplaats)
	{
		setValue("EMKostenplaats", emKostenplaats);
	}

	public void setEMMandaatID(String emMandaatID)
	{
		setValue("EMMandaatID", emMandaatID);
	}

	public void setEMMedewerker(String emMedewerker)
	{
		setValue("EMMedewerker", emMedewerker);
	}

	public void setEMMutatieAard(String emMutatieAard)
	{
		setValue("EMMutatieAard", emMutatieAard);
	}

	public void setEMMutatieBlokkade(String emMutatieBlokkade)
	{
		setValue("EMMutatieBlokkade", emMutatieBlokkade);
	}

	public void setEMMutatieIndicatie(String emMutatieIndicatie)
	{
		setValue("EMMutatieIndicatie", emMutatieIndicatie);
	}

	public void setEMOmrekeneenheid(String emOmrekeneenheid)
	{
		setValue("EMOmrekeneenheid", emOmrekeneenheid);
	}

	public void setEMOmschrijving(String emOmschrijving)
	{
		setValue("EMOmschrijving", emOmschrijving);
	}

	public void setEMPeriodeVerdelenTM(BigDecimal emPeriodeVerdelenTM)
	{
		setValue("EMPeriodeVerdelenTM", emPeriodeVerdelenTM);
	}

	public void setEMPeriodeverdeling(String emPeriodeverdeling)
	{
		setValue("EMPeriodeverdeling", emPeriodeverdeling);
	}

	public void setEMPlannummer(String emPlannummer)
	{
		setValue("EMPlannummer", emPlannummer);
	}

	public void setEMPrestatie(String emPrestatie)
	{
		setValue("EMPrestatie", emPrestatie);
	}

	public void setEMReferentienummer(String emReferentienummer)
	{
		setValue("EMReferentienummer", emReferentienummer);
	}

	public void setEMRekening(String emRekening)
	{
		setValue("EMRekening", emRekening);
	}

	public void setEMRelatie(String emRelatie)
	{
		setValue("EMRelatie", emRelatie);
	}

	public void setEMRelatieStamkode(String emRelatieStamkode)
	{
		setValue("EMRelatieStamkode", emRelatieStamkode);
	}

	public void setEMReserve(String emReserve)
	{
		setValue("EMReserve", emReserve);
	}

	public void setEMReserve3(String emReserve3)
	{
		setValue("EMReserve3", emReserve3);
	}

	public void setEMReserve4(String emReserve4)
	{
		setValue("EMReserve4", emReserve4);
	}

	public void setEMReserve5(String emReserve5)
	{
		setValue("EMReserve5", emReserve5);
	}

	public void setEMSchermnummer(String emSchermnummer)
	{
		setValue("EMSchermnummer", emSchermnummer);
	}

	public void setEMSoortGegeven(String emSoortGegeven)
	{
		setValue("EMSoortGegeven", emSoortGegeven);
	}

	public void setEMStuknummer(String emStuknummer)
	{
		setValue("EMStuknummer", emStuknummer);
	}

	public void setEMSubproject(String emSubproject)
	{
		setValue("EMSubproject", emSubproject);
	}

	public void setEMTellingAantal(BigDecimal emTellingAantal)
	{
		setValue("EMTellingAantal", emTellingAantal);
	}

	public void setEMTellingAktiviteit(BigDecimal emTellingAktiviteit)
	{
		setValue("EMTellingAktiviteit", emTellingAktiviteit);
	}

	public void setEMTellingBedrag(BigDecimal emTellingBedrag)
	{
		setValue("EMTellingBedrag", emTellingBedrag);
	}

	public void setEMTellingKostendrager(BigDecimal emTellingKostendrager)
	{
		setValue("EMTellingKostendrager", emTellingKostendrager);
	}

	public void setEMTellingKostenplaats(BigDecimal emTellingKostenplaats)
	{
		setValue("EMTellingKostenplaats", emTellingKostenplaats);
	}

	public void setEMTellingPrestatie(BigDecimal emTellingPrestatie)
	{
		setValue("EMTellingPrestatie", emTellingPrestatie);
	}

	public void setEMTellingRekening(BigDecimal emTellingRekening)
	{
		setValue("EMTellingRekening", emTellingRekening);
	}

	public void setEMToerBetalingskort(String emToerBetalingskort)
	{
		setValue("EMToerBetalingskort", emToerBetalingskort);
	}

	public void setEMToerekGrondslag(BigDecimal emToerekGrondslag)
	{
		setValue("EMToerekGrondslag", emToerekGrondslag);
	}

	public void setEMToerekening(String emToerekening)
	{
		setValue("EMToerekening", emToerekening);
	}

	public void setEMTransaktienummer(BigDecimal emTransaktienummer)
	{
		setValue("EMTransaktienummer", emTransaktienummer);
	}

	public void setEMValuta(String emValuta)
	{
		setValue("EMValuta", emValuta);
	}

	public void setEMValutadatum(BigDecimal emValutadatum)
	{
		setValue("EMValutadatum", emValutadatum);
	}

	public void setEMVolgnummer(BigDecimal emVolgnummer)
	{
		setValue("EMVolgnummer", emVolgnummer);
	}

	public void setEMWerksoort(String emWerksoort)
	{
		setValue("EMWerksoort", emWerksoort);
	}
}
