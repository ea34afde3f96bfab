// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EK02VPLAdapter (not available):
// calls FMS program EK02VPL through its PCML document (pcml/ek02vpl.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EK02VPLAdapter extends FmsApiAdapter
{
	public EK02VPLAdapter(AS400 as400)
	{
		super(as400, "EK02VPL");
	}

	public void setBatchnummer(BigDecimal batchnummer)
	{
		setValue("Batchnummer", batchnummer);
	}

	public void setDagboek(String dagboek)
	{
		setValue("Dagboek", dagboek);
	}
}
