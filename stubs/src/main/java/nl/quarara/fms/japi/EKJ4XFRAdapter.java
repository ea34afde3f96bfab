// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKJ4XFRAdapter (not available):
// calls FMS program EKJ4XFR through its PCML document (pcml/ekj4xfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EKJ4XFRAdapter extends FmsApiAdapter
{
	public EKJ4XFRAdapter(AS400 as400)
	{
		super(as400, "EKJ4XFR");
	}

	public BigDecimal getAantalDecimalenBedrag()
	{
		return (BigDecimal) getValue("AantalDecimalenBedrag");
	}

	public String getBlokkerenValutaJN()
	{
		return (String) getValue("BlokkerenValutaJN");
	}

	public BigDecimal getDatumOnderhoud()
	{
		return (BigDecimal) getValue("DatumOnderhoud");
	}

	public String getGebruikerOnderhoud()
	{
		return (String) getValue("GebruikerOnderhoud");
	}

	public BigDecimal getKoersEenheid()
	{
		return (BigDecimal) getValue("KoersEenheid");
	}

	public String getMaskerBedrag()
	{
		return (String) getValue("MaskerBedrag");
	}

	public BigDecimal getMaxBedragAfboekenCrd()
	{
		return (BigDecimal) getValue("MaxBedragAfboekenCrd");
	}

	public BigDecimal getMaxBedragAfboekenDeb()
	{
		return (BigDecimal) getValue("MaxBedragAfboekenDeb");
	}

	public BigDecimal getMaxBedragAfboekenRel()
	{
		return (BigDecimal) getValue("MaxBedragAfboekenRel");
	}

	public BigDecimal getMinBedragAutoBetalen()
	{
		return (BigDecimal) getValue("MinBedragAutoBetalen");
	}

	public BigDecimal getMinBedragManing()
	{
		return (BigDecimal) getValue("MinBedragManing");
	}

	public BigDecimal getMinBedragOPManing()
	{
		return (BigDecimal) getValue("MinBedragOPManing");
	}

	public String getOvernameDimensiesKrsv()
	{
		return (String) getValue("OvernameDimensiesKrsv");
	}

	public void setValutaAsRestrictor(String valuta)
	{
		setValue("Restrictor.Valuta", valuta);
	}

	public BigDecimal getTijdstipOnderhoud()
	{
		return (BigDecimal) getValue("TijdstipOnderhoud");
	}

	public String getVALReservestatus01()
	{
		return (String) getValue("VALReservestatus01");
	}

	public String getVALReservestatus02()
	{
		return (String) getValue("VALReservestatus02");
	}

	public String getVALReservestatus03()
	{
		return (String) getValue("VALReservestatus03");
	}

	public String getVALReservestatus05()
	{
		return (String) getValue("VALReservestatus05");
	}

	public String getValReservestatus04()
	{
		return (String) getValue("ValReservestatus04");
	}

	public String getValutaISO()
	{
		return (String) getValue("ValutaISO");
	}

	public String getValutaNaam()
	{
		return (String) getValue("ValutaNaam");
	}

	public String getValutaNaamVerkort()
	{
		return (String) getValue("ValutaNaamVerkort");
	}

	public String getVerwerkingActiefJN()
	{
		return (String) getValue("VerwerkingActiefJN");
	}

	public String getWerkstationOnderhoud()
	{
		return (String) getValue("WerkstationOnderhoud");
	}
}
