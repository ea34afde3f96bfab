/*
 * Posts liability mutations to FMS on the AS/400, turning each written record into one EK03VPL
 * line. Lines go into a batch per administration, under a journal and transaction created once per
 * journal and administration pair. init stores the action data, logs in and builds today's date
 * string. write switches login when the administration changes and creates a batch for an unseen
 * administration. It then reads book year and period, creates journal and transaction the first
 * time their key appears, adds the liability line and clears the values. close closes and
 * transfers the collected batches, then logs out.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.upload.FMSAdapterTools;
import nl.quarara.fms.japi.EK00VPLAdapter;
import nl.quarara.fms.japi.EK02VPLAdapter;
import nl.quarara.fms.japi.EK03VPLAdapter;
import nl.quarara.fms.japi.EK1AXFRAdapter;
import nl.quarara.fms.japi.EKBGXFRAdapter;
import nl.quarara.fms.japi.EKGOXFRAdapter;
import nl.quarara.fms.japi.FMSOAINIT_Adapter;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class LiabilityMutationDataTarget extends AbstractDataTarget
{
	public LiabilityMutationDataTarget(FmsAS400Binding fmsBinding) throws Exception
	{
		this.fmsBinding = fmsBinding;
	}
	
	ActionData wrapper;	
	/**
	 * Maps an administration code to the batch number FMS returned for it; entries are added only
	 * by createBatch, and closeBatches walks all of them.
	 */
	HashMap batches = new HashMap(1);
	/**
	 * Keys are journal plus a space plus the binding's administration, e.g. journal "J1" in
	 * administration "01" gives "J1 01", so the same journal in another administration gets its
	 * own journal and transaction.
	 */
	HashSet dagboeken = new HashSet(1);
	/**
	 * Administration of the previous record; it is null before the first write, so the first
	 * record always logs in.
	 */
	String admin = null;

	FmsAS400Binding fmsBinding;
	AS400Enhanced as400;
	
	/**
	 * Overwritten by every write, so closeBatches signs on with the book year of the last record.
	 */
	String bookYear;
	BigDecimal period;
	String today;
	
	/**
	 * Running sequence number for liability lines; it keeps counting across all batches and
	 * administrations handled by this instance.
	 */
	int volgnr = 0;
	
	@Override
	public void init(ActionData wrapper) throws Exception
	{
		Log.debug("init");
		this.wrapper = wrapper;
		
		// Login must come first because every adapter is built on the as400 connection it returns.
		as400 = fmsBinding.login();	
		getToday();
	}

	@Override
	public void write(String insertBlock) throws Exception
	{
		Log.debug("write");
		
		String value = getMandatoryValue("Administratie");
		// Login runs before createBatch because the batch adapter is created on the as400
		// connection that login replaces.
		if(!value.equals(admin)) {
			admin = value;
			login(admin);
		}
		if(!batches.containsKey(admin)) {
			createBatch(admin);
		}

		bookYear = getMandatoryValue("Boekjaar");
		value = getMandatoryValue("Periode");
		if(value != null) {
			// A value such as "3" becomes BigDecimal 3; a non-numeric value makes the BigDecimal
			// constructor throw NumberFormatException.
			period = new BigDecimal(value);
		}
		
		value = getMandatoryValue("Dagboek");
		if(value != null) {
			String key = value + " " + fmsBinding.getAdmin();
			// The key is added only after both calls succeed, so a failure in either leaves it
			// unmarked.
			if(!dagboeken.contains(key)) {
				createDagboek(value);
				// Runs after bookYear has been set above, since the transaction takes the book
				// year of this record.
				createTransaction();
				dagboeken.add(key);
			}
		}
		
		createLiabilities();
		
		// Clearing after the line is posted keeps one record's fields from carrying over to the
		// next; if createLiabilities throws, this is not reached.
		values.clear();
	}
	
	@Override
	public void close() throws Exception
	{
		Log.debug("close");
		// Batches are closed before logout because closeBatches needs the open as400 connection.
		closeBatches();
		if(fmsBinding != null) {
			fmsBinding.logout();
		}
		fmsBinding = null;
	}
	
	/**
	 * Logs out first and ignores any failure from that, then sets the new administration and keeps
	 * the connection the new login returns.
	 */
	private void login(String admin) throws Exception
	{
		try {
			fmsBinding.logout();
		} catch(Exception e) {
			; // ignore
		}
		fmsBinding.setAdmin(admin);
		as400 = fmsBinding.login();	
	}
	
	/**
	 * Builds the current date as day, month and year with two-digit day and month; Calendar.MONTH
	 * is zero-based, so day 5 with month index 2 gives "05" then "03", followed by the four-digit
	 * year.
	 */
	private void getToday() throws Exception
	{
		Calendar cal = Calendar.getInstance();
		StringBuffer sb = new StringBuffer();
		int day = cal.get(Calendar.DAY_OF_MONTH);
		if(day < 10) {
			sb.append("0");
		}
		sb.append(day);
		int month = cal.get(Calendar.MONTH) + 1;
		if(month < 10) {			
			sb.append("0");
		}
		sb.append(month);
		sb.append(cal.get(Calendar.YEAR));
		today = sb.toString();
	}

	/**
	 * Creates a new FMS batch from the action data's settings and stores the returned batch number
	 * under the given administration.
	 */
	private void createBatch(String admin) throws Exception
	{
		EKBGXFRAdapter ekbgxfradapter = new EKBGXFRAdapter(as400);
		
		ekbgxfradapter.setSoortGegevenBatch(wrapper.getBatchType());
		ekbgxfradapter.setBatchOmschrijving(wrapper.getDescription());
		ekbgxfradapter.setHerkomstKode(wrapper.getOrigin());
		// Amendable and erasable flags are sent as "J" for true and "N" for false.
		String value = "N"; if(wrapper.getAmendable()) value = "J";
		ekbgxfradapter.setWijzigbaar(value);
		value = "N"; if(wrapper.getErasable()) value = "J";
		ekbgxfradapter.setWisbaar(value);
		ekbgxfradapter.setModule(wrapper.getModule());
		ekbgxfradapter.setBatchsoort(wrapper.getRegister());
		ekbgxfradapter.execute();
		
		BigDecimal batchnr = ekbgxfradapter.getBatchnummer();
		batches.put(admin, batchnr);
	}
	
	/**
	 * Adds the journal to the current administration's batch; the journal id is passed through
	 * formatId with type "DB" and the record's "EM. Afw. Administratie" value.
	 */
	private void createDagboek(String dagboek) throws Exception
	{
		EK02VPLAdapter ek02vpladapter = new EK02VPLAdapter(as400);
		ek02vpladapter.setBatchnummer((BigDecimal) batches.get(fmsBinding.getAdmin()));
		ek02vpladapter.setDagboek(dagboek);
		ek02vpladapter.setDagboek(fmsBinding.formatId(dagboek, "DB", getString("EM. Afw. Administratie")));
		ek02vpladapter.execute();
	}
	
	/**
	 * Opens a transaction in the current administration's batch with the book year of the record
	 * being written and the action data's description.
	 */
	private void createTransaction() throws Exception
	{
		EK00VPLAdapter ek00vpladapter = new EK00VPLAdapter(as400);
		ek00vpladapter.setBatchnummer((BigDecimal) batches.get(fmsBinding.getAdmin()));
		ek00vpladapter.setVPTRBoekjaar(bookYear);
		ek00vpladapter.setVPTROmschrijving(wrapper.getDescription());
		ek00vpladapter.execute();
	}
	
	/**
	 * Fills one liability line from the record's fields; coded ids (RK, KP, KD, AK, PR and the
	 * relation with its "VPMU-Rel. Stamkode") go through formatId with the record's "EM. Afw.
	 * Administratie" value.
	 */
	private void createLiabilities() throws Exception
	{
		EK03VPLAdapter ek03vplAdapter = new EK03VPLAdapter(as400);
		ek03vplAdapter.setBatchnummer((BigDecimal) batches.get(fmsBinding.getAdmin()));
		// Pre-increment means successive lines get 1, 2, 3; the empty-string concatenation turns
		// the int into text for the BigDecimal constructor.
		ek03vplAdapter.setVPTRTransaktieVolgnr(new BigDecimal("" + ++volgnr));
		
		ek03vplAdapter.setVPMUBedrag(getBigDecimal("VPMU-Bedrag"));
		ek03vplAdapter.setVPMUAantal(getBigDecimal("VPMU-Aantal"));
		ek03vplAdapter.setVPMUPrijs(getBigDecimal("VPMU-Prijs"));
		ek03vplAdapter.setVPMUReservering(getBigDecimal("VPMU-Reservering"));
		ek03vplAdapter.setVPMUVerplichting(getBigDecimal("VPMU-Verplichting"));

		ek03vplAdapter.setVPMUBoekjaar(getString("VPMU-Boekjaar"));
		ek03vplAdapter.setVPMURekening(fmsBinding.formatId(getString("VPMU-Rekening"), "RK", getString("EM. Afw. Administratie")));
		ek03vplAdapter.setVPMUKostenplaats(fmsBinding.formatId(getString("VPMU-Kostenplaats"), "KP", getString("EM. Afw. Administratie")));
		ek03vplAdapter.setVPMUKostendrager(fmsBinding.formatId(getString("VPMU-Kostendrager"), "KD", getString("EM. Afw. Administratie")));
		ek03vplAdapter.setVPMUAktiviteit(fmsBinding.formatId(getString("VPMU-Aktiviteit"), "AK", getString("EM. Afw. Administratie")));
		ek03vplAdapter.setVPMUPrestatie(fmsBinding.formatId(getString("VPMU-Prestatie"), "PR", getString("EM. Afw. Administratie")));
		ek03vplAdapter.setVPMUPeriode(getBigDecimal("VPMU-Periode"));
		ek03vplAdapter.setVPMUPeriodeverdeling(getString("VPMU-Periodeverdeling"));
		ek03vplAdapter.setVPMUPeriodeTM(getBigDecimal("PMU-Periode t/m"));
		ek03vplAdapter.setVPMUBoekjaarTM(getBigDecimal("VPMU-Boekjaar t/m"));
		ek03vplAdapter.setVPMUKombinatie(getString("VPMU-Kombinatie"));
		ek03vplAdapter.setVPMUToerekeningKorting(getString("VPMU-Toerekening korting"));
		ek03vplAdapter.setVPMUBTWTarief(getString("VPMU-BTW tarief"));
		ek03vplAdapter.setVPMUCrediet(getString("VPMU-Crediet"));
		ek03vplAdapter.setVPMURelStamkode(getString("VPMU-Rel. Stamkode"));
		ek03vplAdapter.setVPMURelatie(fmsBinding.formatId(getString("VPMU-Relatie"), getString("VPMU-Rel. Stamkode"), getString("EM. Afw. Administratie")));
		ek03vplAdapter.setVPMUMutatieBlokkade(getString("VPMU-Mutatie Blokkade"));
		ek03vplAdapter.setVPMUOmrekeneenheid(getString("VPMU-Omrekeneenheid"));
		ek03vplAdapter.setVPMUBoekjaarRSV(getString("VPMU-Boekjaar RSV"));
		ek03vplAdapter.setVPMUPeriodeverdelingRSV(getString("VPMU-Periodeverdeling RSV"));
		ek03vplAdapter.setVPMUPeriodeRSV(getBigDecimal("VPMU-Periode RSV"));
		ek03vplAdapter.setVPMUPeriodeRSVTM(getBigDecimal("VPMU-Periode RSV t/m"));
		ek03vplAdapter.setVPMURSVAfgewerkt(getString("VPMU-RSV afgewerkt"));
		ek03vplAdapter.setVPMUMutatiecode(getString("VPMU-Mutatiecode"));
		ek03vplAdapter.setVPMUOmschrijving(getString("VPMU-Omschrijving"));
		ek03vplAdapter.setVPMUStuknummer(getString("VPMU-Stuknummer"));
		ek03vplAdapter.setVPMUBoekdatum(getBigDecimal("VPMU-Boekdatum"));
		ek03vplAdapter.setVPMUAantal(getBigDecimal("VPMU-Aantal"));
		ek03vplAdapter.setVPMUBedrag(getBigDecimal("VPMU-Bedrag"));
		ek03vplAdapter.setVPMUPrijs(getBigDecimal("VPMU-Prijs"));
		ek03vplAdapter.setVPMUVerplichtingsjaar(getBigDecimal("VPMU-verplichtingsjaar"));
		ek03vplAdapter.setVPMUVerplichtingsperiode(getBigDecimal("VPMU-verplichtingsperiode"));
		ek03vplAdapter.setVPMUValuta(getString("VPMU-Valuta"));
		ek03vplAdapter.setVPMUValutadatum(getBigDecimal("VPMU-Valutadatum"));
		ek03vplAdapter.setVPMUKoers(getBigDecimal("VPMU-Koers"));
		ek03vplAdapter.setVPMUAfgedekt(getString("VPMU-Afgedekt"));
		ek03vplAdapter.setVPMUOpdrachtbonMaken(getString("VPMU-Opdrachtbon maken"));
		ek03vplAdapter.setVPMUOpdrachtBonnummer(getBigDecimal("VPMU-Opdracht bonnummer"));
		ek03vplAdapter.setVPMUVerwachteDatGereed(getBigDecimal("VPMU-Verwachte dat gereed"));
		ek03vplAdapter.setVPMUInternArtikelnummer(getString("VPMU-Intern artikelnummer"));
		ek03vplAdapter.setVPMUExternArtikelnummer(getString("VPMU-Extern artikelnummer"));
		ek03vplAdapter.setVPMUHerkomst(getString("VPMU-Herkomst"));
		ek03vplAdapter.setVPMUExternGegeven(getString("VPMU-Extern gegeven"));
		ek03vplAdapter.setVPMUAfboekenFO(getString("VPMU-Afboeken FO"));
		ek03vplAdapter.setVPMUBeschermcode(getString("VPMU-Beschermcode"));
		ek03vplAdapter.setVPMUBeschermcodeMutatie(getString("VPMU-Beschermcode mutatie"));
		ek03vplAdapter.setVPMUGebruikUitnutting(getString("VPMU-Gebruik uitnutting"));
		ek03vplAdapter.setVPMUVPLAfgewerkt(getString("VPMU-VPL afgewerkt"));
		ek03vplAdapter.setVPMUReservestatus3(getString("VPMU-Reservestatus 3"));
		ek03vplAdapter.setVPMUGebruikerscode1(getString("VPMU-Gebruikerscode 1"));
		ek03vplAdapter.setVPMUGebruikerscode2(getString("VPMU-Gebruikerscode 2"));
		ek03vplAdapter.setVPMUGebruikerscode3(getString("VPMU-Gebruikerscode 3"));
		ek03vplAdapter.setVPMUMutatieInd1(getBigDecimal("VPMU-Mutatie ind. 1"));
		ek03vplAdapter.setVPMUMutatieInd2(getBigDecimal("VPMU-Mutatie ind. 2"));
		ek03vplAdapter.setVPMUMutatieInd3(getString("VPMU-Mutatie ind. 3"));
		ek03vplAdapter.setVPMUMutatieInd4(getString("VPMU-Mutatie ind. 4"));
		ek03vplAdapter.setVPMUMutatieInd5(getString("VPMU-Mutatie ind. 5"));
		ek03vplAdapter.setVPMUMutatieInd6(getString("VPMU-Mutatie ind. 6"));
		ek03vplAdapter.setVPMUMutatieInd7(getString("VPMU-Mutatie ind. 7"));
		ek03vplAdapter.setVPMUMutatieInd8(getString("VPMU-Mutatie ind. 8"));
		
		ek03vplAdapter.execute();
		// A non-blank return code is turned into an FMS message through FMSAdapterTools and
		// thrown, which stops write before the values are cleared.
		if (ek03vplAdapter.getP0RTN().trim().length() > 0) {
			throw new RuntimeException("ek03vplAdapter: " + new FMSAdapterTools(as400).getMessage(ek03vplAdapter.getP0RTN()));
		}
	}
	
	/**
	 * Signs on through FMSOAINIT with the service area, the last administration and the last book
	 * year, then closes and transfers each batch in the map.
	 */
	private void closeBatches() throws Exception
	{
		EKGOXFRAdapter ekgoxfradapter = new EKGOXFRAdapter(as400);
		EK1AXFRAdapter ek1axfradapter = new EK1AXFRAdapter(as400);
		FMSOAINIT_Adapter fmsOAInit = new FMSOAINIT_Adapter(as400);
				
		String OAImessage = fmsOAInit.aanmelden(wrapper.getServiceArea(), admin, bookYear);
		// When the reply says the sign-on is already active or contains FMS0501, the existing
		// sign-on is changed instead of failing.
		if(OAImessage.contains("*AANLOG(N) is reeds actief") || OAImessage.contains("FMS0501")) {
			fmsOAInit.wijzigAanmelding(wrapper.getServiceArea(), admin, bookYear);
		}
		
		// Doorverwerken is set once, as "J" or "N", and applies to every batch transferred in the
		// loop.
		String value = "N"; if(wrapper.getDirectExcutable()) value = "J";
		ek1axfradapter.setDoorverwerken(value);

		// Each batch is closed and then transferred one at a time, because the transfer adapter
		// only keeps the last restrictor set.
		for (Iterator iterator = batches.entrySet().iterator(); iterator.hasNext();) {
			// Entries come in HashMap order, not in the order the batches were created.
			Map.Entry entry = (Map.Entry)iterator.next();

			// Each batch is closed by EKGOXFR before EK1AXFR transfers it, restricted to that
			// entry's administration and batch number.
			ekgoxfradapter.setBatchnummer((BigDecimal) entry.getValue());
			ekgoxfradapter.execute();
			
			ek1axfradapter.setAdministratieAsRestrictor((String)entry.getKey());
			ek1axfradapter.setBatchnummerAsRestrictor((BigDecimal) entry.getValue());
			ek1axfradapter.execute();
		}
	}
		
}
