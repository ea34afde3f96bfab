// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKQTXFRAdapter (not available):
// calls FMS program EKQTXFR through its PCML document (pcml/ekqtxfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EKQTXFRAdapter extends FmsApiAdapter
{
	public EKQTXFRAdapter(AS400 as400)
	{
		super(as400, "EKQTXFR");
	}

	public String getBerekeningswijze()
	{
		return (String) getValue("Berekeningswijze");
	}

	public String getBtw()
	{
		return (String) getValue("Btw");
	}

	public BigDecimal getDatumOnderhoud()
	{
		return (BigDecimal) getValue("DatumOnderhoud");
	}

	public String getGebruikerOnderhoud()
	{
		return (String) getValue("GebruikerOnderhoud");
	}

	public void setBoekjaarAsRestrictor(String boekjaar)
	{
		setValue("Restrictor.Boekjaar", boekjaar);
	}

	public void setToerekeningAsRestrictor(String toerekening)
	{
		setValue("Restrictor.Toerekening", toerekening);
	}

	public String getTgnToerekRekening()
	{
		return (String) getValue("TgnToerekRekening");
	}

	public BigDecimal getTijdstipOnderhoud()
	{
		return (BigDecimal) getValue("TijdstipOnderhoud");
	}

	public String getToerekPercWijzigbaar()
	{
		return (String) getValue("ToerekPercWijzigbaar");
	}

	public String getToerekRekening()
	{
		return (String) getValue("ToerekRekening");
	}

	public String getToerekeningNaam()
	{
		return (String) getValue("ToerekeningNaam");
	}

	public BigDecimal getToerekeningPercentage()
	{
		return (BigDecimal) getValue("ToerekeningPercentage");
	}

	public String getVerrekeningswijze()
	{
		return (String) getValue("Verrekeningswijze");
	}

	public String getWerkstationOnderhoud()
	{
		return (String) getValue("WerkstationOnderhoud");
	}
}
