// Stand-in for the maker's FIS API adapter nl.quarara.fis.japi.FCS122Adapter (not available): calls FCS122, which checks
// one FIS administration (company, branch, book year) or lists them all, through its PCML document (pcml/fcs122.pcml).
package nl.quarara.fis.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class FCS122Adapter extends FisApiAdapter
{
	public FCS122Adapter(AS400 as400)
	{
		super(as400, "FCS122");
	}

	public void setSTUURKODESERVER(String code)
	{
		setValue("STUURKODESERVER", code);
	}

	public void setIPSTK(String code)
	{
		setValue("IPSTK", code);
	}

	public void setIPBDR(String company)
	{
		setValue("IPBDR", company);
	}

	public void setIPVST(String branch)
	{
		setValue("IPVST", branch);
	}

	public void setIPBJR(String bookYear)
	{
		setValue("IPBJR", bookYear);
	}

	public String getREQSTATUS()
	{
		return (String) getValue("REQSTATUS");
	}

	public String getOPSTS()
	{
		return (String) getValue("OPSTS");
	}

	public BigDecimal getOPBDR1()
	{
		return (BigDecimal) getValue("OPBDR1");
	}

	public BigDecimal getOPVST1()
	{
		return (BigDecimal) getValue("OPVST1");
	}

	public BigDecimal getOPBJR1()
	{
		return (BigDecimal) getValue("OPBJR1");
	}

	public String getOPOMS()
	{
		return (String) getValue("OPOMS");
	}
}
