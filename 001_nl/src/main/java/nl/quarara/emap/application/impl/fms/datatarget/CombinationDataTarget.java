/*
 * Sends combination records one at a time to the FMS system on an AS400. init opens a session
 * through the binding, and each write reads the collected values, logs in again when the year or
 * administration changes, converts the dimension codes through EKKJXFR and submits the record
 * through EKA7XFR. The as400 session handle is shared by all these calls, replaced on each new
 * login and ended by close.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import java.math.BigDecimal;

import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.upload.FMSAdapterTools;
import nl.quarara.fms.japi.EKA7XFRAdapter;
import nl.quarara.fms.japi.EKKJXFRAdapter;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class CombinationDataTarget extends AbstractDataTarget {
	ActionData wrapper;


	public CombinationDataTarget(FmsAS400Binding bindingInstance) throws Exception {
		fmsBinding = bindingInstance;
	}

	
	String admin = null;
	String boekjaar = null;
	FmsAS400Binding fmsBinding;
	
	AS400Enhanced as400;
	boolean first;
	BigDecimal volgnr;
	
	@Override
	public void init(ActionData wrapper) throws Exception {
		Log.debug("init");
		this.wrapper = wrapper;
		// Opens a session with the administration and year the binding already holds; because
		// boekjaar starts null, the first write replaces it through login.
		as400 = fmsBinding.login();
		first = true;
	}
	
	@Override
	
	public void write(String dataObjectName) throws Exception { 
		Log.debug("write");
		String newAdmin = getMandatoryValue("Boekjaar");
		// boekjaar is updated before login is called because login passes this field to the
		// binding.
		boolean newYear = !newAdmin.equals(boekjaar);
		boekjaar = newAdmin;

		newAdmin = getMandatoryValue("Administratie");
		
		// On the first record admin is null, so this always logs in; after that a new session is
		// opened only when the administration or the year differs.
		if (newYear || !newAdmin.equals(admin)) {
			admin = newAdmin;
			Log.debug("Administratie " + admin);
			login(admin);
		}

		EKA7XFRAdapter adapter = new EKA7XFRAdapter(as400);
		adapter.setKombinatie(getMandatoryValue("Kombinatie"));
		adapter.setKombinatieNaam(getMandatoryValue("Kombinatienaam"));
		String value;

		// Each dimension is set only when present, and format converts it against its master-data
		// code (RK, KP, KD, AK or PR) first.
		value = values.get("Rekeningnummer");
		if(value != null)
		{
			adapter.setKombRekening(format("RK", value));
		}

		value = values.get("Kostenplaats");
		if(value != null)
		{
			adapter.setKombKostenplaats(format("KP", value));
		}

		value = values.get("Kostendrager");
		if(value != null)
		{
			adapter.setKombKostendrager(format("KD", value));
		}

		value = values.get("Aktviteit");
		if(value != null)
		{
			adapter.setKombAktiviteit(format("AK", value));
		}

		value = values.get("Prestatie");
		if(value != null)
		{
			adapter.setKombPrestatie(format("PR", value));
		}

		adapter.setKombAantal(getBigDecimal("Aantal"));
		adapter.setKombAfwijkendeKoers(getBigDecimal("Afwijkende Koers"));
		adapter.setKombBedrag(getBigDecimal("Bedrag"));
		adapter.setKombBedragVreemdGeld(getBigDecimal("Bedrag Vreemd Geld"));
		adapter.setKombBjrVerdelenTM(getString("Boekjaar Verdelen T/M"));
		adapter.setKombBoekdatum(getBigDecimal("Boekdatum"));
		adapter.setKombKoersverschil(getString("Koersverschil"));
		adapter.setKombKorrektiekodeDC(getString("Correctiecode DC"));
		adapter.setKombOmrekeneenheid(getString("Omrekeneenheid"));
		adapter.setKombOmschrijving(getString("Omschrijving"));
		adapter.setKombPeriodeverdeling(getString("Periodeverdeling"));
		adapter.setKombPerVerdelenTM(getBigDecimal("Periode verdelen T/M"));
		adapter.setKombStuknummer(getString("Stuknummer"));
		adapter.setKombToerekening(getString("Toerekening"));
		adapter.setKombValuta(getString("Valutacode"));
		
		adapter.execute();

		// A non-blank P0RTN means failure, and FMSAdapterTools turns the code into a readable
		// message.
		if (adapter.getP0RTN().trim().length() > 0) 
			throw new RuntimeException("eka7xfr: " + new FMSAdapterTools(as400).getMessage(adapter.getP0RTN()));
		
		// Runs only after a successful submit, so the next record starts without leftover fields;
		// if an exception is thrown above, the values are kept.
		values.clear();
	}

	private String format(String stamCode, String value) throws Exception
	{
		// Null or empty input skips the lookup and comes back unchanged; write passes only
		// non-null values, so here it catches the empty case.
		if((value == null) || (value.length() == 0))
		{
			return value;
		}

		EKKJXFRAdapter adapter = new EKKJXFRAdapter(as400);
		// Restricted to the administration last set on the binding, which login updates on each
		// switch.
		adapter.setAdministratieAsRestrictor(fmsBinding.getAdmin());
		adapter.setStamkodeAsRestrictor(stamCode);
		adapter.setUPDimensieInvoer(value);
		adapter.execute();

		if (adapter.getP0RTN().trim().length() > 0) 
		{
			throw new RuntimeException("ekkjxfradapter: " + new FMSAdapterTools(as400).getMessage(adapter.getP0RTN()));
		}
		
		return adapter.getUPDimensieUitvoer();
	}

	private void login(String admin) throws Exception
	{
		try {
			// A failure to end the old session is ignored so the new login still goes ahead.
			fmsBinding.logout();
		} catch (Exception e) {
			
		}
		fmsBinding.setAdmin(admin);
		fmsBinding.setBoekjaar(boekjaar);
		
		as400 = fmsBinding.login();
		
	}

	@Override
	public void close() throws Exception {
		Log.debug("close");

		// Clearing the binding makes a second close do nothing, but a write after close cannot log
		// in again.
		if (fmsBinding != null)
			fmsBinding.logout();
		fmsBinding = null;
	}

}
