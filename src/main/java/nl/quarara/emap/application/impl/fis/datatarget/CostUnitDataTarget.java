package nl.quarara.emap.application.impl.fis.datatarget;

import java.math.BigDecimal;

import nl.quarara.api.fis.Fad930cliAdapter;
import nl.quarara.api.fis.FagskdrAdapter;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.esp.language.LanguageHelper;
import nl.quarara.esp.util.MethodInvoker;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

/**
 * Datatarget for the FisAS400Binding that allows the access of the fagskdr functionality via XML on behalf of EMAP 
 * @see {@link Datatarget}
 * @see {@link FisAS400Binding}
 */
public class CostUnitDataTarget extends AbstractDataTarget {
	
	private FagskdrAdapter fagskdr = null;
	private ActionData wrapper;
	private FisAS400Binding fisBinding;
	private AS400Enhanced as400;
	private Fad930cliAdapter fad930cliAdapter;
		
	/**
	 * Constructor for the cost unit Data Target
	 * @param binding for access to the AS400
	 * @throws Exception in case of problems reading a value
	 */
	public CostUnitDataTarget(FisAS400Binding binding) throws Exception {
		fisBinding = binding;
	}
	
	@Override
	public void init(ActionData wrapper) throws Exception {
		Log.debug("init");
		this.wrapper = wrapper;
		as400 = fisBinding.login();

	}
	
	@Override	
	public void write(String level) throws Exception{		
		Log.debug("write");
		// A new FagskdrAdapter is made on every write so the fallback getters read the areas of
		// this record's call, not a previous one.
		fagskdr = new FagskdrAdapter(as400);
		
		// Must run before createCostUnit: getString and getBigDecimal fall back to getters on
		// fagskdr, so the fagskdr call has to have filled its areas first.
		createVolledigeMutatie();
		createCostUnit();
		// Clearing after a successful write keeps one record's explicit values from leaking into
		// the next; if either step throws, the values are kept.
		values.clear();
	}
	
	/**
	 * The local adapter shadows the unused field of the same name.
	 */
	private void createCostUnit() throws Exception {
		Fad930cliAdapter fad930cliAdapter = new Fad930cliAdapter(as400);
		
		fad930cliAdapter.setEDRSRT("ED");
		fad930cliAdapter.setEDSTA(" ");
		fad930cliAdapter.setEDBDR(getMandatoryBigDecimal("Bedrijfsnummer"));
		fad930cliAdapter.setEDVST(getBigDecimal("Vestigingsnummer"));
		fad930cliAdapter.setEDBJR(getMandatoryBigDecimal("Boekjaar"));
		fad930cliAdapter.setEDNR(getBigDecimal("Nummer"));
		fad930cliAdapter.setEDSNR(getBigDecimal("Selectienummer", "EDSNR"));
		fad930cliAdapter.setEDKA(getString("Code aantallen tellen", "EDKA"));
		fad930cliAdapter.setEDOMS(getString("Omschrijving", "EDOMS"));
		fad930cliAdapter.setEDVNR1(getBigDecimal("Verdichtings-kd in cum.1", "EDVNR1"));
		fad930cliAdapter.setEDVNR2(getBigDecimal("Verdichtings-kd in cum.2", "EDVNR2"));
		fad930cliAdapter.setEDVNR3(getBigDecimal("Verdichtings-kd in cum.3", "EDVNR3"));
		fad930cliAdapter.setEDVNR4(getBigDecimal("Verdichtings-kd in cum.4", "EDVNR4"));
		fad930cliAdapter.setEDVNR5(getBigDecimal("Verdichtings-kd in cum.5", "EDVNR5"));
		fad930cliAdapter.setEDKVNR(getString("Code verdichtingsnummer", "EDKVNR"));		
		fad930cliAdapter.setEDKVPL(getString("Code verplichtingen geb.", "EDKVPL"));
		fad930cliAdapter.setEDBLOK(getString("Code blokkeren", "EDBLOK"));
		fad930cliAdapter.setEDDEL(getString("Code verwijderen", "EDDEL"));
		fad930cliAdapter.setEDZOEK(getString("Zoekgegeven", "EDZOEK"));
		fad930cliAdapter.setEDKOW1(getString("Code opn.werk.in extra cum.1", "EDKOW1"));
		fad930cliAdapter.setEDKOW2(getString("Code opn.werk.in extra cum.2", "EDKOW2"));
		fad930cliAdapter.setEDKOW3(getString("Code opn.werk.in extra cum.3", "EDKOW3"));
		fad930cliAdapter.setEDKOW4(getString("Code opn.werk.in extra cum.4", "EDKOW4"));
		fad930cliAdapter.setEDKOW5(getString("Code opn.werk.in extra cum.5", "EDKOW5"));
		fad930cliAdapter.setEDKOB1(getString("Code opn.begr.in extra cum.1", "EDKOB1"));
		fad930cliAdapter.setEDKOB2(getString("Code opn.begr.in extra cum.2", "EDKOB2"));
		fad930cliAdapter.setEDKOB3(getString("Code opn.begr.in extra cum.3", "EDKOB3"));
		fad930cliAdapter.setEDKOB4(getString("Code opn.begr.in extra cum.4", "EDKOB4"));
		fad930cliAdapter.setEDKOB5(getString("Code opn.begr.in extra cum.5", "EDKOB5"));
		fad930cliAdapter.setEDKOV1(getString("Code opn.vpl. In extra cum.1", "EDKOV1"));
		fad930cliAdapter.setEDKOV2(getString("Code opn.vpl. In extra cum.2", "EDKOV2"));
		fad930cliAdapter.setEDKOV3(getString("Code opn.vpl. In extra cum.3", "EDKOV3"));
		fad930cliAdapter.setEDKOV4(getString("Code opn.vpl. In extra cum.4", "EDKOV4"));
		fad930cliAdapter.setEDKOV5(getString("Code opn.vpl. In extra cum.5", "EDKOV5"));
		fad930cliAdapter.setEDOMSL(getString("Omschrijving-lang", "EDOMSL"));
				
		// Two failure paths: execute returning false reports the first adapter message, while a
		// successful call can still report an error through a non-blank RETURN.
		if (!fad930cliAdapter.execute()) {
			throw new RuntimeException(fad930cliAdapter.getFirstMessage());
		} 
		if (fad930cliAdapter.getRETURN().trim().length() > 0) {
			throw new RuntimeException("fad930cliAdapter: " + fad930cliAdapter.getRETURN());
		}
	}
	
	private void createVolledigeMutatie() throws Exception {
		// A blank HP1STK goes with the key fields; the reply code HP1RTC is checked after the
		// call.
		fagskdr.setHP1STK(" ");
		fagskdr.setHP1BDR(getMandatoryBigDecimal("Bedrijfsnummer"));
		fagskdr.setHP1VST(getBigDecimal("Vestigingsnummer"));
		fagskdr.setHP1NR(getBigDecimal("Nummer"));
		fagskdr.setHP1BJR(getMandatoryBigDecimal("Boekjaar"));
		
		fagskdr.call();

		// Only "A" (not authorised) and "K" (key in use) stop the write; any other reply code lets
		// createCostUnit go on with whatever the areas hold.
		if (fagskdr.getHP1RTC().equals("A"))
			throw new Exception(LanguageHelper.getString("niet_geautoriseerd_voor_het_gebruik_van_deze_gegevens")+": "+fagskdr.getHP1NR());
		else if (fagskdr.getHP1RTC().equals("K"))
			throw new Exception(LanguageHelper.getString("key_is_in_gebruik")+": "+fagskdr.getHP1NR());
			
	}
	
	/**
	 * Overrides the ability to get a text field: The overridden way also allows identification of structure areas of values
	 * @param finfield Value of finfield attribute in the xml
	 * @param field Field in the structure area
	 * @return the string value for the field
	 * @throws Exception in case of invalid input
	 */
	protected String getString(String finfield, String field) throws Exception {
		// Try first explicit value
		if (!values.containsKey(finfield)) {
			// Try a value from the areas
			return (String) MethodInvoker.invokeGetter(fagskdr, field);
		}
		// Reached only when the XML supplied finfield, so an explicit value, even an empty one,
		// wins over the fagskdr area value.
		return super.getString(finfield);
	}
	
	/**
	 * Overrides the ability to get a numeric field: The overridden way also allows identification of structure areas of values
	 * @param finfield Value of finfield attribute in the xml
	 * @param field Field in the structure area
	 * @return the numeric value for the field
	 * @throws Exception in case of invalid input
	 */
	@Override
	protected BigDecimal getBigDecimal(String finfield, String field) throws Exception {
		// Try first explicit value
		if (!values.containsKey(finfield)) {
			// Try a value from the areas
			return (BigDecimal) MethodInvoker.invokeGetter(fagskdr, field);
		}
		// As in getString, an explicit value is preferred; the field name is used only to call the
		// matching getter on fagskdr when no value was given.
		return super.getBigDecimal(finfield);
	}
	
	@Override
	public void close() throws Exception {
		Log.debug("close");
		// The binding is nulled after logout, so init cannot be called again on this instance.
		fisBinding.logout();
		fisBinding = null;
	}

}
