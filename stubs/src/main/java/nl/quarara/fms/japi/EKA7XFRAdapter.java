// Stand-in for the maker's FMS API adapter nl.quarara.fms.japi.EKA7XFRAdapter (not available):
// calls FMS program EKA7XFR through its PCML document (pcml/eka7xfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.japi;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

public class EKA7XFRAdapter extends FmsApiAdapter
{
	public EKA7XFRAdapter(AS400 as400)
	{
		super(as400, "EKA7XFR");
	}

	public void setKombAantal(BigDecimal kombAantal)
	{
		setValue("KombAantal", kombAantal);
	}

	public void setKombAfwijkendeKoers(BigDecimal kombAfwijkendeKoers)
	{
		setValue("KombAfwijkendeKoers", kombAfwijkendeKoers);
	}

	public void setKombAktiviteit(String kombAktiviteit)
	{
		setValue("KombAktiviteit", kombAktiviteit);
	}

	public void setKombBedrag(BigDecimal kombBedrag)
	{
		setValue("KombBedrag", kombBedrag);
	}

	public void setKombBedragVreemdGeld(BigDecimal kombBedragVreemdGeld)
	{
		setValue("KombBedragVreemdGeld", kombBedragVreemdGeld);
	}

	public void setKombBjrVerdelenTM(String kombBjrVerdelenTM)
	{
		setValue("KombBjrVerdelenTM", kombBjrVerdelenTM);
	}

	public void setKombBoekdatum(BigDecimal kombBoekdatum)
	{
		setValue("KombBoekdatum", kombBoekdatum);
	}

	public void setKombKoersverschil(String kombKoersverschil)
	{
		setValue("KombKoersverschil", kombKoersverschil);
	}

	public void setKombKorrektiekodeDC(String kombKorrektiekodeDC)
	{
		setValue("KombKorrektiekodeDC", kombKorrektiekodeDC);
	}

	public void setKombKostendrager(String kombKostendrager)
	{
		setValue("KombKostendrager", kombKostendrager);
	}

	public void setKombKostenplaats(String kombKostenplaats)
	{
		setValue("KombKostenplaats", kombKostenplaats);
	}

	public void setKombOmrekeneenheid(String kombOmrekeneenheid)
	{
		setValue("KombOmrekeneenheid", kombOmrekeneenheid);
	}

	public void setKombOmschrijving(String kombOmschrijving)
	{
		setValue("KombOmschrijving", kombOmschrijving);
	}

	public void setKombPerVerdelenTM(BigDecimal kombPerVerdelenTM)
	{
		setValue("KombPerVerdelenTM", kombPerVerdelenTM);
	}

	public void setKombPeriodeverdeling(String kombPeriodeverdeling)
	{
		setValue("KombPeriodeverdeling", kombPeriodeverdeling);
	}

	public void setKombPrestatie(String kombPrestatie)
	{
		setValue("KombPrestatie", kombPrestatie);
	}

	public void setKombRekening(String kombRekening)
	{
		setValue("KombRekening", kombRekening);
	}

	public void setKombStuknummer(String kombStuknummer)
	{
		setValue("KombStuknummer", kombStuknummer);
	}

	public void setKombToerekening(String kombToerekening)
	{
		setValue("KombToerekening", kombToerekening);
	}

	public void setKombValuta(String kombValuta)
	{
		setValue("KombValuta", kombValuta);
	}

	public void setKombinatie(String kombinatie)
	{
		setValue("Kombinatie", kombinatie);
	}

	public void setKombinatieNaam(String kombinatieNaam)
	{
		setValue("KombinatieNaam", kombinatieNaam);
	}
}
