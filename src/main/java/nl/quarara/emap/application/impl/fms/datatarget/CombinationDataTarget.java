/*
 * Writes each collected record to FMS as a combination through the EKA7XFR adapter, over an AS400
 * connection taken from the binding. init logs in. Each write logs in again when Administratie or
 * Boekjaar differs from the previous record, converts the optional dimension codes through
 * EKKJXFR, fills the combination fields and executes the call. A non-blank return code becomes a
 * RuntimeException carrying the FMS message. close logs out and sets the binding to null, so it
 * must be the last call.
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

	public CombinationDataTarget(FmsAS400Binding fmsBinding) throws Exception {
		this.fmsBinding = fmsBinding;
	}

	/**
	 * Administratie and Boekjaar of the previous record written. Both start null, so the first
	 * write compares against null and logs in again even though init already did.
	 */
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
		as400 = fmsBinding.login();

		first = true;
	}

	@Override
	public void write(String button) throws Exception {
		Log.debug("write");
		String value = getMandatoryValue("Boekjaar");
		// Computed before boekjaar is overwritten, so it compares with the previous record.
		// Example: Boekjaar "A" then "B" under the same Administratie gives true.
		boolean boekjaarChanged = !value.equals(boekjaar);
		boekjaar = value;
		value = getMandatoryValue("Administratie");
		if (!value.equals(admin) || boekjaarChanged) {
			admin = value;
			Log.debug("Administratie " + admin);
			// A change of only Boekjaar without a change of Administratie also logs in again,
			// so the binding always uses the record's own year.
			login(admin);
		}

		EKA7XFRAdapter eka7xfr = new EKA7XFRAdapter(as400);
		eka7xfr.setKombinatie(getMandatoryValue("Kombinatie"));
		eka7xfr.setKombinatieNaam(getMandatoryValue("Kombinatienaam"));

		// An absent key leaves the adapter field unset. A present but empty value comes back from
		// format unchanged and is set as empty.
		value = values.get("Rekeningnummer");
		if (value != null) {
			eka7xfr.setKombRekening(format("RK", value));
		}
		value = values.get("Kostenplaats");
		if (value != null) {
			eka7xfr.setKombKostenplaats(format("KP", value));
		}
		value = values.get("Kostendrager");
		if (value != null) {
			eka7xfr.setKombKostendrager(format("KD", value));
		}
		value = values.get("Aktviteit");
		if (value != null) {
			eka7xfr.setKombAktiviteit(format("AK", value));
		}
		value = values.get("Prestatie");
		if (value != null) {
			eka7xfr.setKombPrestatie(format("PR", value));
		}

		eka7xfr.setKombAantal(getBigDecimal("Aantal"));
		eka7xfr.setKombAfwijkendeKoers(getBigDecimal("Afwijkende Koers"));
		eka7xfr.setKombBedrag(getBigDecimal("Bedrag"));
		eka7xfr.setKombBedragVreemdGeld(getBigDecimal("Bedrag Vreemd Geld"));
		eka7xfr.setKombBjrVerdelenTM(getString("Boekjaar Verdelen T/M"));
		eka7xfr.setKombBoekdatum(getBigDecimal("Boekdatum"));
		eka7xfr.setKombKoersverschil(getString("Koersverschil"));
		eka7xfr.setKombKorrektiekodeDC(getString("Correctiecode DC"));
		eka7xfr.setKombOmrekeneenheid(getString("Omrekeneenheid"));
		eka7xfr.setKombOmschrijving(getString("Omschrijving"));
		eka7xfr.setKombPeriodeverdeling(getString("Periodeverdeling"));
		eka7xfr.setKombPerVerdelenTM(getBigDecimal("Periode verdelen T/M"));
		eka7xfr.setKombStuknummer(getString("Stuknummer"));
		eka7xfr.setKombToerekening(getString("Toerekening"));
		eka7xfr.setKombValuta(getString("Valutacode"));

		eka7xfr.execute();
		// A non-blank P0RTN means the call failed. The throw skips values.clear, so the failed
		// record's values are not cleared here.
		if (eka7xfr.getP0RTN().trim().length() > 0) {
			throw new RuntimeException("eka7xfr: " + new FMSAdapterTools(as400).getMessage(eka7xfr.getP0RTN()));
		}
		values.clear();
	}

	/**
	 * Returns null or empty input unchanged. Otherwise EKKJXFR converts the raw code for the stam
	 * code, restricted to the binding's current administration as set by login, and the converted
	 * output is returned.
	 */
	private String format(String stamCode, String value) throws Exception {
		if ((value == null) || value.length() == 0) {
			return value;
		}
		EKKJXFRAdapter ekkjxfradapter;
		ekkjxfradapter = new EKKJXFRAdapter(as400);
		ekkjxfradapter.setAdministratieAsRestrictor(fmsBinding.getAdmin());
		ekkjxfradapter.setStamkodeAsRestrictor(stamCode);
		ekkjxfradapter.setUPDimensieInvoer(value);
		ekkjxfradapter.execute();
		if (ekkjxfradapter.getP0RTN().trim().length() > 0) {
			throw new RuntimeException("ekkjxfradapter: " + new FMSAdapterTools(as400).getMessage(ekkjxfradapter.getP0RTN()));
		}
		return ekkjxfradapter.getUPDimensieUitvoer();

	}

	/**
	 * Logout failures are swallowed so the switch can go on. admin and boekjaar are put on the
	 * binding before login so the new connection uses them, and as400 is replaced for all later
	 * adapters.
	 */
	private void login(String admin) throws Exception {
		try {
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
		if (fmsBinding != null) {
			fmsBinding.logout();
		}
		fmsBinding = null;
	}

}
