// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKBGXFRAdapter (not available):
// calls FMS program EKBGXFR through its PCML document (pcml/ekbgxfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EKBGXFRAdapter extends FmsApiAdapter
{
	public EKBGXFRAdapter(AS400 as400)
	{
		super(as400, "EKBGXFR");
	}

	public void setBatchOmschrijving(String batchOmschrijving)
	{
		setValue("BatchOmschrijving", batchOmschrijving);
	}

	public BigDecimal getBatchnummer()
	{
		return (BigDecimal) getValue("Batchnummer");
	}

	public void setBatchsoort(String batchsoort)
	{
		setValue("Batchsoort", batchsoort);
	}

	public void setHerkomstKode(String herkomstKode)
	{
		setValue("HerkomstKode", herkomstKode);
	}

	public void setModule(String module)
	{
		setValue("Module", module);
	}

	public void setSoortGegevenBatch(String soortGegevenBatch)
	{
		setValue("SoortGegevenBatch", soortGegevenBatch);
	}

	public void setWijzigbaar(String wijzigbaar)
	{
		setValue("Wijzigbaar", wijzigbaar);
	}

	public void setWisbaar(String wisbaar)
	{
		setValue("Wisbaar", wisbaar);
	}
}
