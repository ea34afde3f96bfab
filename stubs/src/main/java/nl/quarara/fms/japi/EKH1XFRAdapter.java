// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKH1XFRAdapter (not available):
// calls FMS program EKH1XFR through its PCML document (pcml/ekh1xfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import com.ibm.as400.access.AS400;

public class EKH1XFRAdapter extends FmsApiAdapter
{
	public EKH1XFRAdapter(AS400 as400)
	{
		super(as400, "EKH1XFR");
	}

	public void setAdministratieAsRestrictor(String administratie)
	{
		setValue("Restrictor.Administratie", administratie);
	}

	public void setRelStamkodeAsRestrictor(String relStamkode)
	{
		setValue("Restrictor.RelStamkode", relStamkode);
	}

	public void setRelatieAsRestrictor(String relatie)
	{
		setValue("Restrictor.Relatie", relatie);
	}
}
