// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKOXXFRAdapter (not available):
// calls FMS program EKOXXFR through its PCML document (pcml/ekoxxfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EKOXXFRAdapter extends FmsApiAdapter
{
	public EKOXXFRAdapter(AS400 as400)
	{
		super(as400, "EKOXXFR");
	}

	public BigDecimal getLaatsteVerslagvolgnummer()
	{
		return (BigDecimal) getValue("LaatsteVerslagvolgnummer");
	}
}
