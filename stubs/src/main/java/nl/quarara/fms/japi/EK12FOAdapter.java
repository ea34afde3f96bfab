// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EK12FOAdapter (not available):
// calls FMS program EK12FO through its PCML document (pcml/ek12fo.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EK12FOAdapter extends FmsApiAdapter
{
	public EK12FOAdapter(AS400 as400)
	{
		super(as400, "EK12FO");
	}

	public void setAdministratie(String administratie)
	{
		setValue("Administratie", administratie);
	}

	public void setBatchnummer(BigDecimal batchnummer)
	{
		setValue("Batchnummer", batchnummer);
	}

	public void setBoekjaar(String boekjaar)
	{
		setValue("Boekjaar", boekjaar);
	}

	public void setFKBWBedragBTW(BigDecimal fkbwBedragBTW)
	{
		setValue("FKBWBedragBTW", fkbwBedragBTW);
	}

	public void setFKBWGrondslag(BigDecimal fkbwGrondslag)
	{
		setValue("FKBWGrondslag", fkbwGrondslag);
	}

	public void setFKKPFaktuurStuknummer(BigDecimal fkkpFaktuurStuknummer)
	{
		setValue("FKKPFaktuurStuknummer", fkkpFaktuurStuknummer);
	}

	public void setToerekening(String toerekening)
	{
		setValue("Toerekening", toerekening);
	}
}
