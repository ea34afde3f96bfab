// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKQFXFRAdapter (not available):
// calls FMS program EKQFXFR through its PCML document (pcml/ekqfxfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EKQFXFRAdapter extends FmsApiAdapter
{
	public EKQFXFRAdapter(AS400 as400)
	{
		super(as400, "EKQFXFR");
	}

	public void setStamkodeAsRestrictor(String stamkode)
	{
		setValue("Restrictor.Stamkode", stamkode);
	}

	public BigDecimal getStamkodeLengte()
	{
		return (BigDecimal) getValue("StamkodeLengte");
	}

	public String getStamkodeNumeriek()
	{
		return (String) getValue("StamkodeNumeriek");
	}
}
