// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKHPXFRAdapter (not available):
// calls FMS program EKHPXFR through its PCML document (pcml/ekhpxfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EKHPXFRAdapter extends FmsApiAdapter
{
	public EKHPXFRAdapter(AS400 as400)
	{
		super(as400, "EKHPXFR");
	}

	public BigDecimal getAantalDecAantallen()
	{
		return (BigDecimal) getValue("AantalDecAantallen");
	}

	public BigDecimal getAantalFaktuurBetaling()
	{
		return (BigDecimal) getValue("AantalFaktuurBetaling");
	}

	public BigDecimal getAantalOverzichtenDC()
	{
		return (BigDecimal) getValue("AantalOverzichtenDC");
	}

	public BigDecimal getAantalOverzichtenGrootb()
	{
		return (BigDecimal) getValue("AantalOverzichtenGrootb");
	}

	public BigDecimal getAantalVerwerkingen()
	{
		return (BigDecimal) getValue("AantalVerwerkingen");
	}

	public BigDecimal getAantalVerwerkingenDef()
	{
		return (BigDecimal) getValue("AantalVerwerkingenDef");
	}

	public String getAdministratie()
	{
		return (String) getValue("Administratie");
	}

	public String getAdministratieNaam()
	{
		return (String) getValue("AdministratieNaam");
	}

	public String getAfbrekenBijFouten()
	{
		return (String) getValue("AfbrekenBijFouten");
	}

	public String getBasisValuta()
	{
		return (String) getValue("BasisValuta");
	}

	public String getConsolidatieOntvangend()
	{
		return (String) getValue("ConsolidatieOntvangend");
	}

	public BigDecimal getDatumOnderhoud()
	{
		return (BigDecimal) getValue("DatumOnderhoud");
	}

	public String getExtModulesGeautorisrd()
	{
		return (String) getValue("ExtModulesGeautorisrd");
	}

	public String getExterneBoeking()
	{
		return (String) getValue("ExterneBoeking");
	}

	public String getFoutkontroleStandaard()
	{
		return (String) getValue("FoutkontroleStandaard");
	}

	public String getFoutkontroleVragen()
	{
		return (String) getValue("FoutkontroleVragen");
	}

	public String getFoutmutatieVerwijderen()
	{
		return (String) getValue("FoutmutatieVerwijderen");
	}

	public String getGebruikerOnderhoud()
	{
		return (String) getValue("GebruikerOnderhoud");
	}

	public String getKorrektieboekingTotaal()
	{
		return (String) getValue("KorrektieboekingTotaal");
	}

	public String getLaatsteBatchExtern()
	{
		return (String) getValue("LaatsteBatchExtern");
	}

	public String getLaatsteBatchFinMut()
	{
		return (String) getValue("LaatsteBatchFinMut");
	}

	public BigDecimal getLaatsteBatchRunNumber()
	{
		return (BigDecimal) getValue("LaatsteBatchRunNumber");
	}

	public BigDecimal getMaskerAantallen()
	{
		return (BigDecimal) getValue("MaskerAantallen");
	}

	public String getMutatiesAfwAdmDoorverw()
	{
		return (String) getValue("MutatiesAfwAdmDoorverw");
	}

	public String getRecapitulatieDagboek()
	{
		return (String) getValue("RecapitulatieDagboek");
	}

	public BigDecimal getTijdstipOnderhoud()
	{
		return (BigDecimal) getValue("TijdstipOnderhoud");
	}

	public String getValutadatumDefault()
	{
		return (String) getValue("ValutadatumDefault");
	}

	public String getVerslagBoeking()
	{
		return (String) getValue("VerslagBoeking");
	}

	public String getVerslagExterneBoeking()
	{
		return (String) getValue("VerslagExterneBoeking");
	}

	public String getVerslagFoutkontrole()
	{
		return (String) getValue("VerslagFoutkontrole");
	}

	public String getVerslagInvoer()
	{
		return (String) getValue("VerslagInvoer");
	}

	public String getVerslagVervaardigdeBoek()
	{
		return (String) getValue("VerslagVervaardigdeBoek");
	}

	public String getWerkstationOnderhoud()
	{
		return (String) getValue("WerkstationOnderhoud");
	}

	public String getWijzigbaarBijVerwerking()
	{
		return (String) getValue("WijzigbaarBijVerwerking");
	}
}
