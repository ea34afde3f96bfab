// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKE0XFRAdapter (not available):
// calls FMS program EKE0XFR through its PCML document (pcml/eke0xfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import com.ibm.as400.access.AS400;

public class EKE0XFRAdapter extends FmsApiAdapter
{
	public EKE0XFRAdapter(AS400 as400)
	{
		super(as400, "EKE0XFR");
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
