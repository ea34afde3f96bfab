// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKMJXFRAdapter (not available):
// calls FMS program EKMJXFR through its PCML document (pcml/ekmjxfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EKMJXFRAdapter extends FmsApiAdapter
{
	public EKMJXFRAdapter(AS400 as400)
	{
		super(as400, "EKMJXFR");
	}

	public void setKoers(BigDecimal koers)
	{
		setValue("Koers", koers);
	}

	public void setKoersTenOpzichteVan(String koersTenOpzichteVan)
	{
		setValue("KoersTenOpzichteVan", koersTenOpzichteVan);
	}

	public void setKoersdatum(BigDecimal koersdatum)
	{
		setValue("Koersdatum", koersdatum);
	}

	public void setValuta(String valuta)
	{
		setValue("Valuta", valuta);
	}
}
