// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKITXFRAdapter (not available):
// calls FMS program EKITXFR through its PCML document (pcml/ekitxfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EKITXFRAdapter extends FmsApiAdapter
{
	public EKITXFRAdapter(AS400 as400)
	{
		super(as400, "EKITXFR");
	}

	public void setAdministratie(String administratie)
	{
		setValue("Administratie", administratie);
	}

	public void setAktiviteit(String aktiviteit)
	{
		setValue("Aktiviteit", aktiviteit);
	}

	public void setBankkode(String bankkode)
	{
		setValue("Bankkode", bankkode);
	}

	public void setBatchnummer(BigDecimal batchnummer)
	{
		setValue("Batchnummer", batchnummer);
	}

	public void setBoekjaar(String boekjaar)
	{
		setValue("Boekjaar", boekjaar);
	}

	public void setDocumentId(String documentId)
	{
		setValue("DocumentId", documentId);
	}

	public void setFKKPBankGiroGRekening(BigDecimal fkkpBankGiroGRekening)
	{
		setValue("FKKPBankGiroGRekening", fkkpBankGiroGRekening);
	}

	public void setFKKPBankGiroRelatie(BigDecimal fkkpBankGiroRelatie)
	{
		setValue("FKKPBankGiroRelatie", fkkpBankGiroRelatie);
	}

	public void setFKKPBedragGRekening(BigDecimal fkkpBedragGRekening)
	{
		setValue("FKKPBedragGRekening", fkkpBedragGRekening);
	}

	public void setFKKPBetalingskenmerk(String fkkpBetalingskenmerk)
	{
		setValue("FKKPBetalingskenmerk", fkkpBetalingskenmerk);
	}

	public void setFKKPBetalingsreferentie(String fkkpBetalingsreferentie)
	{
		setValue("FKKPBetalingsreferentie", fkkpBetalingsreferentie);
	}

	public void setFKKPBlokkeerAutomBet(String fkkpBlokkeerAutomBet)
	{
		setValue("FKKPBlokkeerAutomBet", fkkpBlokkeerAutomBet);
	}

	public void setFKKPBoekingsperiode(BigDecimal fkkpBoekingsperiode)
	{
		setValue("FKKPBoekingsperiode", fkkpBoekingsperiode);
	}

	public void setFKKPCodeUitvoering(String fkkpCodeUitvoering)
	{
		setValue("FKKPCodeUitvoering", fkkpCodeUitvoering);
	}

	public void setFKKPDatumOntvangst(BigDecimal fkkpDatumOntvangst)
	{
		setValue("FKKPDatumOntvangst", fkkpDatumOntvangst);
	}

	public void setFKKPExternFaktuurnummer(String fkkpExternFaktuurnummer)
	{
		setValue("FKKPExternFaktuurnummer", fkkpExternFaktuurnummer);
	}

	public BigDecimal getFKKPFaktuurStuknummer()
	{
		return (BigDecimal) getValue("FKKPFaktuurStuknummer");
	}

	public void setFKKPFaktuurStuknummer(BigDecimal fkkpFaktuurStuknummer)
	{
		setValue("FKKPFaktuurStuknummer", fkkpFaktuurStuknummer);
	}

	public void setFKKPFaktuurbedrag(BigDecimal fkkpFaktuurbedrag)
	{
		setValue("FKKPFaktuurbedrag", fkkpFaktuurbedrag);
	}

	public void setFKKPFaktuurdatum(BigDecimal fkkpFaktuurdatum)
	{
		setValue("FKKPFaktuurdatum", fkkpFaktuurdatum);
	}

	public void setFKKPGebruikerscode1(String fkkpGebruikerscode1)
	{
		setValue("FKKPGebruikerscode1", fkkpGebruikerscode1);
	}

	public void setFKKPGebruikerscode2(String fkkpGebruikerscode2)
	{
		setValue("FKKPGebruikerscode2", fkkpGebruikerscode2);
	}

	public void setFKKPGebruikerscode3(String fkkpGebruikerscode3)
	{
		setValue("FKKPGebruikerscode3", fkkpGebruikerscode3);
	}

	public void setFKKPKoers(BigDecimal fkkpKoers)
	{
		setValue("FKKPKoers", fkkpKoers);
	}

	public void setFKKPKorrektiekodeDC(String fkkpKorrektiekodeDC)
	{
		setValue("FKKPKorrektiekodeDC", fkkpKorrektiekodeDC);
	}

	public void setFKKPOmloopdatum(BigDecimal fkkpOmloopdatum)
	{
		setValue("FKKPOmloopdatum", fkkpOmloopdatum);
	}

	public void setFKKPOmschrijving(String fkkpOmschrijving)
	{
		setValue("FKKPOmschrijving", fkkpOmschrijving);
	}

	public void setFKKPOpdrachtbonnummer(BigDecimal fkkpOpdrachtbonnummer)
	{
		setValue("FKKPOpdrachtbonnummer", fkkpOpdrachtbonnummer);
	}

	public void setFKKPTeVerantwBedrag(BigDecimal fkkpTeVerantwBedrag)
	{
		setValue("FKKPTeVerantwBedrag", fkkpTeVerantwBedrag);
	}

	public void setFKKPToerekBetKorting(String fkkpToerekBetKorting)
	{
		setValue("FKKPToerekBetKorting", fkkpToerekBetKorting);
	}

	public void setFKKPToerekKredietbep(String fkkpToerekKredietbep)
	{
		setValue("FKKPToerekKredietbep", fkkpToerekKredietbep);
	}

	public void setFKKPValutadatum(BigDecimal fkkpValutadatum)
	{
		setValue("FKKPValutadatum", fkkpValutadatum);
	}

	public void setFKKPVervaldatum(BigDecimal fkkpVervaldatum)
	{
		setValue("FKKPVervaldatum", fkkpVervaldatum);
	}

	public void setFaktBlokkeringskode(String faktBlokkeringskode)
	{
		setValue("FaktBlokkeringskode", faktBlokkeringskode);
	}

	public void setFaktuurkode(String faktuurkode)
	{
		setValue("Faktuurkode", faktuurkode);
	}

	public void setKostendrager(String kostendrager)
	{
		setValue("Kostendrager", kostendrager);
	}

	public void setKostenplaats(String kostenplaats)
	{
		setValue("Kostenplaats", kostenplaats);
	}

	public void setPrestatie(String prestatie)
	{
		setValue("Prestatie", prestatie);
	}

	public void setRTTBRouteCode(String rttbRouteCode)
	{
		setValue("RTTBRouteCode", rttbRouteCode);
	}

	public void setRelStamkode(String relStamkode)
	{
		setValue("RelStamkode", relStamkode);
	}

	public void setRelatie(String relatie)
	{
		setValue("Relatie", relatie);
	}

	public void setValuta(String valuta)
	{
		setValue("Valuta", valuta);
	}
}
