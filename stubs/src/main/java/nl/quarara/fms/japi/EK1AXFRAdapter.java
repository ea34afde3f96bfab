// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EK1AXFRAdapter (not available):
// calls FMS program EK1AXFR through its PCML document (pcml/ek1axfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EK1AXFRAdapter extends FmsApiAdapter
{
	public EK1AXFRAdapter(AS400 as400)
	{
		super(as400, "EK1AXFR");
	}

	public void setDoorverwerken(String doorverwerken)
	{
		setValue("Doorverwerken", doorverwerken);
	}

	public void setAdministratieAsRestrictor(String administratie)
	{
		setValue("Restrictor.Administratie", administratie);
	}

	public void setBatchnummerAsRestrictor(BigDecimal batchnummer)
	{
		setValue("Restrictor.Batchnummer", batchnummer);
	}
}
