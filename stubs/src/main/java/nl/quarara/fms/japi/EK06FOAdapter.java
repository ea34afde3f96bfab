// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EK06FOAdapter (not available):
// calls FMS program EK06FO through its PCML document (pcml/ek06fo.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EK06FOAdapter extends FmsApiAdapter
{
	public EK06FOAdapter(AS400 as400)
	{
		super(as400, "EK06FO");
	}

	public void setAdministratie(String administratie)
	{
		setValue("Administratie", administratie);
	}

	public void setBatchnummer(BigDecimal batchnummer)
	{
		setValue("Batchnummer", batchnummer);
	}

	public void setFKKPFaktuurStuknummer(BigDecimal fkkpFaktuurStuknummer)
	{
		setValue("FKKPFaktuurStuknummer", fkkpFaktuurStuknummer);
	}

	public void setFKKPReedsVerantwBedrag(BigDecimal fkkpReedsVerantwBedrag)
	{
		setValue("FKKPReedsVerantwBedrag", fkkpReedsVerantwBedrag);
	}
}
