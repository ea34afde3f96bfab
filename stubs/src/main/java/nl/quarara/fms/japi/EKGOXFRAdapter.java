// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKGOXFRAdapter (not available):
// calls FMS program EKGOXFR through its PCML document (pcml/ekgoxfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EKGOXFRAdapter extends FmsApiAdapter
{
	public EKGOXFRAdapter(AS400 as400)
	{
		super(as400, "EKGOXFR");
	}

	public void setBatchnummer(BigDecimal batchnummer)
	{
		setValue("Batchnummer", batchnummer);
	}
}
