// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EK00VPLAdapter (not available):
// calls FMS program EK00VPL through its PCML document (pcml/ek00vpl.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EK00VPLAdapter extends FmsApiAdapter
{
	public EK00VPLAdapter(AS400 as400)
	{
		super(as400, "EK00VPL");
	}

	public void setBatchnummer(BigDecimal batchnummer)
	{
		setValue("Batchnummer", batchnummer);
	}

	public void setVPTRBoekjaar(String vptrBoekjaar)
	{
		setValue("VPTRBoekjaar", vptrBoekjaar);
	}

	public void setVPTROmschrijving(String vptrOmschrijving)
	{
		setValue("VPTROmschrijving", vptrOmschrijving);
	}
}
