/*
 * Reads FMS administration records over one AS/400 session and serves their fields by name. init
 * logs in and builds two adapters on that session: ekhpxfr supplies the administration's settings
 * and ekdxxfr supplies Adm. BTW-nummer. Each hasNext executes both adapters, and getValue then
 * reads from their results, so it should follow a hasNext that returned true. hasNext logs out
 * once it finds no more records.
 */
package nl.quarara.emap.application.impl.fms.datasource;

import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.DataSource;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.application.impl.fms.FMSAdapter;
import nl.quarara.fms.japi.EKDXXFRAdapter;
import nl.quarara.fms.japi.EKHPXFRAdapter;
import nl.quarara.util.AS400Enhanced;

public class AdministrationDataSource extends FMSAdapter implements DataSource
{
	FilterInterface filter;
	EKHPXFRAdapter ekhpxfr;
	EKDXXFRAdapter ekdxxfr; 
	FmsAS400Binding fmsBinding;	
 	AS400Enhanced 	as400;
	
	public AdministrationDataSource(FmsAS400Binding binding) throws Exception
	{

		this.fmsBinding = binding;
	}
	/**
	 * Must run before hasNext, since both adapters share the session opened here.
	 */
	public void init(FilterInterface filter) throws Exception
	{
		this.filter = filter;

		as400 	= fmsBinding.login();
		ekhpxfr = new EKHPXFRAdapter(as400);
		ekdxxfr = new EKDXXFRAdapter(as400);
		
	}
	
	/**
	 * Unknown names return an empty string. Every field except Adm. BTW-nummer comes from ekhpxfr.
	 * Values are returned untrimmed, unlike in the account data source.
	 */
	public Object getValue(String finfield) 
	{
		if ("Administratie".equals(finfield))
			return ekhpxfr.getAdministratie();
		else if ("Administratie Naam".equals(finfield))
			return ekhpxfr.getAdministratieNaam();
		else if ("Mutaties Afw.Adm Doorverw".equals(finfield))
			return ekhpxfr.getMutatiesAfwAdmDoorverw();
		else if ("Consolidatie ontvangend".equals(finfield))
			return ekhpxfr.getConsolidatieOntvangend();
		else if ("Externe Boeking".equals(finfield))
			return ekhpxfr.getExterneBoeking();
		else if ("Verslag Externe Boeking".equals(finfield))
			return ekhpxfr.getVerslagExterneBoeking();
		else if ("Verslag Invoer".equals(finfield))
			return ekhpxfr.getVerslagInvoer();
		else if ("Verslag Foutkontrole".equals(finfield))
			return ekhpxfr.getVerslagFoutkontrole();
		else if ("Verslag Boeking".equals(finfield))
			return ekhpxfr.getVerslagBoeking();
		else if ("Verslag Vervaardigde boek".equals(finfield))
			return ekhpxfr.getVerslagVervaardigdeBoek();
		else if ("Recapitulatie Dagboek".equals(finfield))
			return ekhpxfr.getRecapitulatieDagboek();
		else if ("Wijzigbaar bij Verwerking".equals(finfield))
			return ekhpxfr.getWijzigbaarBijVerwerking();
		else if ("Afbreken bij Fouten".equals(finfield))
			return ekhpxfr.getAfbrekenBijFouten();
		else if ("Foutmutatie Verwijderen".equals(finfield))
			return ekhpxfr.getFoutmutatieVerwijderen();
		else if ("Korrektieboeking Totaal".equals(finfield))
			return ekhpxfr.getKorrektieboekingTotaal();
		else if ("Foutkontrole standaard".equals(finfield))
			return ekhpxfr.getFoutkontroleStandaard();
		else if ("Foutkontrole Vragen".equals(finfield))
			return ekhpxfr.getFoutkontroleVragen();
		else if ("Valutadatum Default".equals(finfield))
			return ekhpxfr.getValutadatumDefault();
		else if ("Masker Aantallen".equals(finfield))
			return ekhpxfr.getMaskerAantallen();
		else if ("Aantal Dec. Aantallen".equals(finfield))
			return ekhpxfr.getAantalDecAantallen();
		else if ("Ext. Modules Geautorisrd".equals(finfield))
			return ekhpxfr.getExtModulesGeautorisrd();
		else if ("Laatste Batch Fin. Mut".equals(finfield))
			return ekhpxfr.getLaatsteBatchFinMut();
		else if ("Laatste Batch Run".equals(finfield))
			return ekhpxfr.getLaatsteBatchRunNumber();
		else if ("Aantal Verwerkingen".equals(finfield))
			return ekhpxfr.getAantalVerwerkingen();
		else if ("Aantal Verwerkingen Def".equals(finfield))
			return ekhpxfr.getAantalVerwerkingenDef();
		else if ("Aantal Overzichten Grootb".equals(finfield))
			return ekhpxfr.getAantalOverzichtenGrootb();
		else if ("Aantal Overzichten D/C".equals(finfield))
			return ekhpxfr.getAantalOverzichtenDC();
		else if ("Aantal Faktuur/Betaling".equals(finfield))
			return ekhpxfr.getAantalFaktuurBetaling();
		else if ("Laatste Batch Extern".equals(finfield))
			return ekhpxfr.getLaatsteBatchExtern();
		else if ("Basis Valuta".equals(finfield))
			return ekhpxfr.getBasisValuta();
		else if ("Gebruiker Onderhoud".equals(finfield))
			return ekhpxfr.getGebruikerOnderhoud();
		else if ("Werkstation Onderhoud".equals(finfield))
			return ekhpxfr.getWerkstationOnderhoud();
		else if ("Datum Onderhoud".equals(finfield))
			return ekhpxfr.getDatumOnderhoud();
		else if ("Tijdstip Onderhoud".equals(finfield))
			return ekhpxfr.getTijdstipOnderhoud();
		
		
		else if ("Adm. BTW-nummer".equals(finfield))
			return ekdxxfr.getAdmBTWNummer();


		
		return "";
	}

	/**
	 * Each call executes ekhpxfr. When succesfullyReadNext reports a record, the call also
	 * executes ekdxxfr.
	 */
	public boolean hasNext(String level, Long actionId) throws Exception
	{
		if (succesfullyReadNext(ekhpxfr.execute(), ekhpxfr.getP0RTN().trim(), new String[]{"USR0001"}, ekhpxfr, as400))
		{
			// The ekdxxfr outcome does not decide the result: true is returned whenever the
			// ekhpxfr read succeeds, even if Adm. BTW-nummer got no fresh value.
			if (succesfullyReadNext(ekdxxfr.execute(), ekdxxfr.getP0RTN().trim(), new String[]{"USR0228"}, ekhpxfr, as400))
			{}
			return true;
		}
		// No more administrations, so the session ends here. close still calls logout later,
		// because fmsBinding is not cleared here.
		fmsBinding.logout();
		return false;
	}


	/**
	 * Logs out and clears the binding and the ekhpxfr adapter.
	 */
	@Override
	public void close() throws Exception 
	{
		if (fmsBinding!= null)
			fmsBinding.logout();
		fmsBinding = null;
		ekhpxfr = null;
	}

}
