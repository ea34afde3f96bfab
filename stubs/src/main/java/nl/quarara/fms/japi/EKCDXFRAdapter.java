// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKCDXFRAdapter (not available):
// calls FMS program EKCDXFR through its PCML document (pcml/ekcdxfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EKCDXFRAdapter extends FmsApiAdapter
{
	public EKCDXFRAdapter(AS400 as400)
	{
		super(as400, "EKCDXFR");
	}

	public void setAdministratie(String administratie)
	{
		setValue("Administratie", administratie);
	}

	public void setAfbrekenBijFouten(String afbrekenBijFouten)
	{
		setValue("AfbrekenBijFouten", afbrekenBijFouten);
	}

	public void setBESSoortExtStamgeg(String besSoortExtStamgeg)
	{
		setValue("BESSoortExtStamgeg", besSoortExtStamgeg);
	}

	public void setBatchnrExtStamgegeven(BigDecimal batchnrExtStamgegeven)
	{
		setValue("BatchnrExtStamgegeven", batchnrExtStamgegeven);
	}
}
