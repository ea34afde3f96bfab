/*
 * Writes incoming messages as financial mutations into FMS batches on an AS400 and closes those
 * batches when the run ends. init signs on and opens a JDBC connection. Each write switches the
 * FMS session to the message's administration when it differs from the previous one, opens one
 * batch per administration on first use, and posts the message through the EKIQXFR adapter. close
 * then signs on with the last administration and book year, closes every batch with EKGOXFR, hands
 * it to EK1AXFR and logs out. The administration, batch map, sequence counter and session are
 * instance state shared across these calls, so init must come first, write may repeat and close
 * must come last. The remaining helpers look up a relation's account number, build SQL from
 * mapping rows, and translate, default and date-format field values through cached translation
 * tables.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Stack;

import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.application.DateConverter;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.Mapping;
import nl.quarara.emap.db.MappingManagerFactory;
import nl.quarara.emap.db.MappingPK;
import nl.quarara.emap.db.TranslateDefinition;
import nl.quarara.emap.db.TranslateDefinitionLine;
import nl.quarara.emap.db.TranslateDefinitionManagerFactory;
import nl.quarara.emap.helpers.FMSRelationSearcher;
import nl.quarara.emap.upload.FMSAdapterTools;
import nl.quarara.esp.util.GeneralObjectConverter;
import nl.quarara.fms.japi.EK1AXFRAdapter;
import nl.quarara.fms.japi.EKBGXFRAdapter;
import nl.quarara.fms.japi.EKGOXFRAdapter;
import nl.quarara.fms.japi.EKIQXFRAdapter;
import nl.quarara.fms.japi.EKQLXFRAdapter;
import nl.quarara.fms.japi.FMSOAINIT_Adapter;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.util.AS400Enhanced;
import nl.quarara.util.PropertiesHelper;

public class ExternalMutationDataTarget extends AbstractDataTarget {
	/**
	 * Action settings set by init; they supply the batch header values, the J/N flags, the service
	 * area and whether the relation account must be looked up.
	 */
	ActionData wrapper;

	/**
	 * Only stores the binding; no AS400 session or database connection exists until init runs.
	 */
	public ExternalMutationDataTarget(FmsAS400Binding binding) throws Exception {
		fmsBinding = binding;
	}

	/** hier worden de batches bewaard, sleutel is de administratie */
	HashMap batches = new HashMap(1);

	/**
	 * Administration of the current FMS session; null until the first write, so the first message
	 * always triggers a login because value.equals(null) is false.
	 */
	String admin = null;
	/**
	 * EM. Boekjaar of the most recent message; closeBatches signs on with it.
	 */
	String bookYear = null;

	FmsAS400Binding fmsBinding;
	/**
	 * Session handle replaced on every login, so adapters created after an administration switch
	 * use the new session.
	 */
	AS400Enhanced as400;
	EKQLXFRAdapter ekqlxfr;
	/**
	 * Name of the library holding the service area's FMS data, filled from EKQLXFR before the
	 * relation query is built.
	 */
	String fmsDataLibrary;
	/**
	 * Schema holding the MAPPING table, read from emap_db_schema during init; null when that key
	 * is absent.
	 */
	String mapLibrary;

	/**
	 * Connection from the binding, opened in init and shared by the relation searcher and the
	 * prepared account query.
	 */
	Connection con;
	/**
	 * Plain statement created once in init and reused for the MAPPING query.
	 */
	Statement statement;

	/**
	 * Nine-digit zero pad for Conceptnummer values: 42 becomes 000000042.
	 */
	private static final String FORMATSTRING = "000000000";

	/**
	 * Field type that marks a fixed value in applyTranslationsAndDefaultValues, compared with
	 * mapping.getFieldType().
	 */
	private static final String FixedValue = "V";
	/** wordt gebruikt op Executing_Date */
	private static final String EXECUTING_DATE = "executing_date";
	/**
	 * Shared by all instances; applies a mapping's named conversion to a value.
	 */
	private static GeneralObjectConverter generalObjectConverter = new GeneralObjectConverter();

	/** voor gebruik in applyTranslationsAndDefaultValues */
	TranslateDefinition translateDefinition;

	/** proxy voor intern gebruik in applyTranslationsAndDefaultValues */
	private HashMap translationTableDetailProxy = null;
	/** proxy voor intern gebruik in applyTranslationsAndDefaultValues */
	private HashMap translationTableProxy = null;

	@Override
	public void init(ActionData wrapper) throws Exception {
		// Must run before write: it sets wrapper, signs on with whatever administration the
		// binding already holds, and opens the connection and statement used by the account
		// lookups.
		Log.debug("init");
		this.wrapper = wrapper;

		as400 = fmsBinding.login();

		Properties properties = PropertiesHelper.getProperties("jsql_config.properties");

		mapLibrary = properties.getProperty("emap_db_schema", null); //put in jsql_config.properties

		con = fmsBinding.getConnection();
		statement = con.createStatement();
	}

	@Override
	public void write(String level) throws Exception {
		Log.debug("write");

		// The message's administration selects both the session and the batch: for messages in A,
		// B, A the code logs in three times but creates only two batches, because the second A
		// finds its batch already in the map.
		String value = getMandatoryValue("Administratie");
		if (!value.equals(admin)) {
			admin = value;
			login(admin);
		}
		// Keyed by administration, so each administration gets one batch per run, opened on its
		// first message.
		if (!batches.containsKey(admin))
			createBatch(admin);
		// The returned value is ignored; the mutation goes into the batch of the administration
		// just selected.
		createMutations();
	}

	@Override
	public void close() throws Exception {
		Log.debug("close");

		// Batches are closed before logout because the closing adapters run on the still open
		// as400 session.
		closeBatches();

		if (fmsBinding != null)
			fmsBinding.logout();

		// Clearing the binding makes a repeated close skip the logout.
		fmsBinding = null;
	}

	/**
	 * Switches the FMS session to another administration by signing off, setting the
	 * administration on the binding and signing on again; as400 then holds the new session.
	 */
	private void login(String admin) throws Exception {

		// A failed logout is ignored so that the sign-on with the new administration still runs.
		try {
			fmsBinding.logout();
		} catch (Exception e) {

		}

		fmsBinding.setAdmin(admin);
		as400 = fmsBinding.login();
	}

	private void createBatch(String admin) throws Exception {
		// Opens a new batch through EKBGXFR with the action's type, description, origin, module
		// and register, and stores the returned batch number under the administration.
		EKBGXFRAdapter ekbgxfradapter = new EKBGXFRAdapter(as400);
		ekbgxfradapter.setSoortGegevenBatch(wrapper.getBatchType());
		ekbgxfradapter.setBatchOmschrijving(wrapper.getDescription());
		ekbgxfradapter.setHerkomstKode(wrapper.getOrigin());
		// Both flags are sent as J when the action allows it and N otherwise.
		String value = "N";
		if (wrapper.getAmendable())
			value = "J";
		ekbgxfradapter.setWijzigbaar(value);
		value = "N";
		if (wrapper.getErasable())
			value = "J";
		ekbgxfradapter.setWisbaar(value);
		ekbgxfradapter.setModule(wrapper.getModule());
		ekbgxfradapter.setBatchsoort(wrapper.getRegister());
		ekbgxfradapter.execute();

		// This number is what createMutations passes as Batchnummer and what closeBatches closes
		// later.
		BigDecimal batchnr = ekbgxfradapter.getBatchnummer();
		Log.debug("De aangemaakte batch heeft nummer :" + batchnr + "in administratie " + admin);
		batches.put(admin, batchnr);
	}

	/**
	 * wordt verondersteld elk bericht te krijgen.
	 * 
	 * @throws Exception
	 */

	private BigDecimal createMutations() throws Exception {
		// Fills one EKIQXFR record from the message values and executes it. Most fields are copied
		// one to one; identifying fields pass through fmsBinding.formatId with a type code and the
		// EM. Afw. Administratie value.
		EKIQXFRAdapter ekiqxfrAdapter = new EKIQXFRAdapter(as400);
		String account = "";
		/*
		 * De administratie weer gelijk stellen aan deze laatste andere
		 * administratie in deze code! dus: voordat we de batches sluiten!
		 */
		ekiqxfrAdapter.setAdministratie(fmsBinding.getAdmin());
		// Administration and batch come from the binding, which login set to the message's
		// Administratie, so the record lands in that administration's batch.
		ekiqxfrAdapter.setBatchnummer((BigDecimal) batches.get(fmsBinding.getAdmin()));
		ekiqxfrAdapter.setEMDagboek(fmsBinding.formatId(getMandatoryValue("EM. Dagboek"), "DB", getString("EM. Afw. Administratie")));

		ekiqxfrAdapter.setEMBoekingsperiode(getMandatoryBigDecimal("EM. Boekingsperiode"));
		ekiqxfrAdapter.setEMBedragsteken(getMandatoryValue("EM. Bedragsteken"));
		// Pre-increment: the first mutation of the run gets 1, the second 2, and so on across all
		// administrations, since volgnr is never reset. The counter is already advanced if the
		// adapter call later fails.
		ekiqxfrAdapter.setEMVolgnummer(new BigDecimal("" + ++volgnr));
		// Remembered for closeBatches, which signs on with the book year of the last message.
		bookYear = getMandatoryValue("EM. Boekjaar");
		ekiqxfrAdapter.setEMBoekjaar(getMandatoryValue("EM. Boekjaar"));
		ekiqxfrAdapter.setEMTransaktienummer(getMandatoryBigDecimal("EM. Transaktienummer"));
		// Read straight from values so that a missing Soort gegeven leaves the adapter's own value
		// untouched.
		String value = (String) values.get("EM. Soort gegeven");
		if (value != null)
			ekiqxfrAdapter.setEMSoortGegeven(value);
		ekiqxfrAdapter.setEMTellingBedrag(getBigDecimal("EM. Telling bedrag"));
		ekiqxfrAdapter.setEMDagboektelling(getBigDecimal("EM. Dagboektelling"));
		ekiqxfrAdapter.setEMTellingAantal(getBigDecimal("EM. Telling Aantal"));
		ekiqxfrAdapter.setEMTellingRekening(getBigDecimal("EM. Telling Rekening"));
		ekiqxfrAdapter.setEMTellingKostenplaats(getBigDecimal("EM. Telling Kostenplaats"));
		ekiqxfrAdapter.setEMTellingKostendrager(getBigDecimal("EM. Telling Kostendrager"));
		ekiqxfrAdapter.setEMTellingAktiviteit(getBigDecimal("EM. Telling Aktiviteit"));
		ekiqxfrAdapter.setEMTellingPrestatie(getBigDecimal("EM. Telling Prestatie"));
		ekiqxfrAdapter.setEMSchermnummer(getString("EM. Schermnummer"));
		ekiqxfrAdapter.setEMIndividueel1(getBigDecimal("EM. Individueel 1"));
		ekiqxfrAdapter.setEMIndividueel2(getBigDecimal("EM. Individueel 2"));
		ekiqxfrAdapter.setEMIndividueel3(getString("EM. Individueel 3"));
		ekiqxfrAdapter.setEMIndividueel4(getString("EM. Individueel 4"));
		ekiqxfrAdapter.setEMIndividueel5(getString("EM. Individueel 5"));
		ekiqxfrAdapter.setEMIndividueel6(getString("EM. Individueel 6"));
		ekiqxfrAdapter.setEMIndividueel7(getString("EM. Individueel 7"));
		ekiqxfrAdapter.setEMIndividueel8(getString("EM. Individueel 8"));
		ekiqxfrAdapter.setEMAantal(getBigDecimal("EM. Aantal"));
		ekiqxfrAdapter.setEMBedrag(getBigDecimal("EM. Bedrag"));
		ekiqxfrAdapter.setEMOmschrijving(getString("EM. Omschrijving"));
		ekiqxfrAdapter.setEMBoekdatum(getBigDecimal("EM. Boekdatum"));
		ekiqxfrAdapter.setEMStuknummer(getString("EM. Stuknummer"));
		ekiqxfrAdapter.setEMKorrektiekodeDC(getString("EM. Korrektiekode D/C"));
		ekiqxfrAdapter.setEMValutadatum(getBigDecimal("EM. Valutadatum"));
		ekiqxfrAdapter.setEMBedragVreemdGeld(getBigDecimal("EM. Bedrag Vreemd Geld"));
		ekiqxfrAdapter.setEMAfwToerekBedrag(getBigDecimal("EM. Afw. Toerek. Bedrag"));
		ekiqxfrAdapter.setEMAfwijkendeKoers(getBigDecimal("EM. Afwijkende koers"));
		ekiqxfrAdapter.setEMAfwijkendePeriode(getBigDecimal("EM. Afwijkende periode"));
		ekiqxfrAdapter.setEMPeriodeVerdelenTM(getBigDecimal("EM. Periode Verdelen T/M"));
		ekiqxfrAdapter.setEMBoekjaarVerdelenTM(getString("EM. Boekjaar Verdelen T/M"));
		ekiqxfrAdapter.setEMKoersverschil(getString("EM. Koersverschil"));
		ekiqxfrAdapter.setEMAfwToerekPerc(getBigDecimal("EM. Afw. Toerek. Perc."));
		ekiqxfrAdapter.setEMAfwAdministratie(getString("EM. Afw. Administratie"));

		ekiqxfrAdapter.setEMAfwijkendBoekjaar(getString("EM. Afwijkend Boekjaar"));
		ekiqxfrAdapter.setEMRekening(fmsBinding.formatId(getString("EM. Rekening"), "RK", getString("EM. Afw. Administratie")));
		ekiqxfrAdapter.setEMKostenplaats(fmsBinding.formatId(getString("EM. Kostenplaats"), "KP", getString("EM. Afw. Administratie")));
		ekiqxfrAdapter.setEMKostendrager(fmsBinding.formatId(getString("EM. Kostendrager"), "KD", getString("EM. Afw. Administratie")));

		ekiqxfrAdapter.setEMAktiviteit(fmsBinding.formatId(getString("EM. Aktiviteit"), "AK", getString("EM. Afw. Administratie")));
		ekiqxfrAdapter.setEMPrestatie(fmsBinding.formatId(getString("EM. Prestatie"), "PR", getString("EM. Afw. Administratie")));
		ekiqxfrAdapter.setEMToerekening(getString("EM. Toerekening"));
		ekiqxfrAdapter.setEMAfwToerekRekening(fmsBinding.formatId(getString("EM. Afw. Toerek. Rekening"), "RK", getString("EM. Afw. Administratie")));
		ekiqxfrAdapter.setEMValuta(getString("EM. Valuta"));
		ekiqxfrAdapter.setEMOmrekeneenheid(getString("EM. Omrekeneenheid"));
		ekiqxfrAdapter.setEMKombinatiekode(getString("EM. Kombinatiekode"));
		ekiqxfrAdapter.setEMPeriodeverdeling(getString("EM. Periodeverdeling"));
		ekiqxfrAdapter.setEMMutatieBlokkade(getString("EM. Mutatie Blokkade"));
		ekiqxfrAdapter.setEMReserve(getString("EM. Reserve"));
		ekiqxfrAdapter.setEMFaktuurkode(getString("EM. Faktuurkode"));
		ekiqxfrAdapter.setEMRelatieStamkode(getString("EM. Relatie Stamkode"));
		// With account retrieval on, the relation ID is looked up through FMSRelationSearcher;
		// otherwise EM. Relatie is used. Either way the uppercased, trimmed Relatie Stamkode
		// serves as the ID type for formatId.
		if (wrapper.getRetrieveAccount())
			ekiqxfrAdapter.setEMRelatie(fmsBinding.formatId(retrieveAccountNumber(), getString("EM. Relatie Stamkode").toUpperCase().trim(), getString("EM. Afw. Administratie")));
		else
			ekiqxfrAdapter.setEMRelatie(fmsBinding.formatId(getString("EM. Relatie"), getString("EM. Relatie Stamkode").toUpperCase().trim(), getString("EM. Afw. Administratie")));
		ekiqxfrAdapter.setEMFaktNummer(getBigDecimal("EM. Fakt. Nummer"));
		ekiqxfrAdapter.setEMFaktDatum(getBigDecimal("EM. Fakt. Datum"));
		ekiqxfrAdapter.setEMFaktAfwVervaldatum(getBigDecimal("EM. Fakt. Afw.Vervaldatum"));
		ekiqxfrAdapter.setEMBlokkeerAutoBet(getString("EM. Blokkeer Auto.bet."));
		ekiqxfrAdapter.setEMBlokkeerAanmaning(getString("EM. Blokkeer Aanmaning"));
		ekiqxfrAdapter.setEMBlokkeringskode(getString("EM. Blokkeringskode"));
		ekiqxfrAdapter.setEMFaktAanduidingExt(getString("EM. Fakt. Aanduiding Ext."));
		ekiqxfrAdapter.setEMAfwRelBGVolgnr(getBigDecimal("EM. Afw. Rel. BG Volgnr."));
		ekiqxfrAdapter.setEMFaktPerc1GRek(getBigDecimal("EM. Fakt. Perc. 1 G-rek."));
		ekiqxfrAdapter.setEMFaktPerc2GRek(getBigDecimal("EM. Fakt. Perc. 2 G-rek."));
		ekiqxfrAdapter.setEMFaktBedragGRek(getBigDecimal("EM. Fakt.bedrag G-rek."));
		ekiqxfrAdapter.setEMAfwGRekRelBGVN(getBigDecimal("EM. Afw. G-rek. Rel.BG VN"));
		ekiqxfrAdapter.setEMBankkode(getString("EM. Bankkode"));

		ekiqxfrAdapter.setEMToerekGrondslag(getBigDecimal("EM. Toerek. Grondslag"));
		ekiqxfrAdapter.setEMToerBetalingskort(getString("EM. Toer. Betalingskort."));
		ekiqxfrAdapter.setEMCodeUitvoering(getString("EM. Code uitvoering"));
		ekiqxfrAdapter.setEMBedragBasisValuta(getBigDecimal("EM. Bedrag basis valuta"));
		ekiqxfrAdapter.setEMReferentienummer(getString("EM. Referentienummer"));
		ekiqxfrAdapter.setEMMutatieIndicatie(getString("EM. Mutatie indicatie"));
		ekiqxfrAdapter.setEMFACMutatieIndicatie(getString("EM. FAC Mutatie Indicatie"));
		ekiqxfrAdapter.setEMReserve3(getString("EM. Reserve 3"));
		ekiqxfrAdapter.setEMReserve4(getString("EM. Reserve 4"));
		ekiqxfrAdapter.setEMReserve5(getString("EM. Reserve 5"));
		ekiqxfrAdapter.setEMMutatieAard(getString("EM. Mutatie aard"));
		ekiqxfrAdapter.setEMBegrotingsnummer(fmsBinding.formatId(getString("EM. Begrotingsnummer"), "BN", getString("EM. Afw. Administratie")));
		ekiqxfrAdapter.setEMPlannummer(fmsBinding.formatId(getString("EM. Plannummer"), "PN", getString("EM. Afw. Administratie")));
		ekiqxfrAdapter.setEMJaarschijf(getString("EM. Jaarschijf"));
		ekiqxfrAdapter.setEMJaarschijfTM(getString("EM. Jaarschijf t/m"));
		ekiqxfrAdapter.setEMHoofdproject(getString("EM. Hoofdproject"));
		ekiqxfrAdapter.setEMSubproject(getString("EM. Subproject"));
		ekiqxfrAdapter.setEMWerksoort(getString("EM. Werksoort"));
		ekiqxfrAdapter.setEMMedewerker(getString("EM. Medewerker"));
		ekiqxfrAdapter.setEMIMGDocumentID(getString("EM. IMG Document-ID"));
		ekiqxfrAdapter.setEMBetalingskenmerk(getString("EM. Betalingskenmerk"));
		ekiqxfrAdapter.setEMMandaatID(getString("EM. MandaatID"));
		ekiqxfrAdapter.setEMKenmerkReserve(getString("EM. KenmerkReserve"));

		ekiqxfrAdapter.execute();
		// A non-blank P0RTN return code makes the call fail; FMSAdapterTools turns the code into
		// the text of the exception.
		if (ekiqxfrAdapter.getP0RTN().trim().length() > 0)
			throw new RuntimeException("ekiqxfrAdapter: " + new FMSAdapterTools(as400).getMessage(ekiqxfrAdapter.getP0RTN()));

		// Returns the invoice number of the message, read again from the values.
		return getBigDecimal("EM. Fakt. Nummer");
	}

	/**
	 * Signs on to FMS, closes every batch and hands each one to EK1A. This must run after the last
	 * write, because it relies on admin and bookYear from the last message.
	 */
	private void closeBatches() throws Exception {
		// One adapter of each kind is reused for every batch; only the batch number and
		// restrictors change between executions.
		EKGOXFRAdapter ekgoxfradapter = new EKGOXFRAdapter(as400);
		EK1AXFRAdapter ek1axfradapter = new EK1AXFRAdapter(as400);

		// ER MOET WEL EEN OPENSTAANDE AANMELDING ZIJN
		FMSOAINIT_Adapter fmsOAInit = new FMSOAINIT_Adapter(as400);
		String OAImessage = fmsOAInit.aanmelden(wrapper.getServiceArea(), admin, bookYear);
		// When the reply contains the already-active text or FMS0501, the existing sign-on is
		// changed to this administration and book year instead.
		if (OAImessage.contains("*AANLOG(N) is reeds actief") || OAImessage.contains("FMS0501")) {
			fmsOAInit.wijzigAanmelding(wrapper.getServiceArea(), admin, bookYear);
		}

		// Doorverwerken is J when the action is directly executable, otherwise N, and it holds for
		// every batch.
		String value = "N";
		if (wrapper.getDirectExcutable())
			value = "J";
		ek1axfradapter.setDoorverwerken(value);

		// Each batch is closed separately with EKGO, then processed further by EK1A with its own
		// administration and batch.
		for (Iterator i = batches.entrySet().iterator(); i.hasNext();) {
			// Key is the administration and value the BigDecimal batch number, as createBatch
			// stored them.
			Map.Entry entry = (Map.Entry) i.next();
			ekgoxfradapter.setBatchnummer((BigDecimal) entry.getValue());
			ekgoxfradapter.execute();
			ek1axfradapter.setAdministratieAsRestrictor((String) entry.getKey());
			ek1axfradapter.setBatchnummerAsRestrictor((BigDecimal) entry.getValue());
			ek1axfradapter.execute();
		}
	}

	/**
	 * Run-wide sequence for EM. Volgnummer, starting at 0 and incremented before each mutation.
	 */
	int volgnr = 0;

	/**
	 * Looks up the relation's account with the message's Administratie and EM. Relatie;
	 * createMutations calls it when account retrieval is on.
	 */
	private String retrieveAccountNumber() throws Exception, SQLException {
		FMSRelationSearcher searcher = new FMSRelationSearcher(con, wrapper, as400);
		String account = searcher.retrieveAccountNumber(getMandatoryValue("Administratie"), getString("EM. Relatie"));
		return account;
	}

	/**
	 * Zoekt het rekeningnummer van de relatie op via de key-velden van de mapping.
	 * 
	 * @param account
	 * @return
	 * @throws Exception
	 */
	private String retrieveAccountNumber(String account) throws Exception {
		// Unless account retrieval is on, the argument is returned as is; otherwise it is replaced
		// by the result of the query built below.
		ResultSet resultSetMap;

		// Column the result is read from; switched to ESWZCD when the query is moved to the
		// DCESREL1 file.
		String FIELDName = "ERWZCD";

		if (wrapper.getRetrieveAccount()) {
			// EKQLXFR supplies the library that holds the FMS data for the binding's service area;
			// every table name in the query is qualified with it.
			ekqlxfr = new EKQLXFRAdapter(as400);
			ekqlxfr.setVerzorgingsgebiedAsRestrictor(fmsBinding.getVerzgebied());
			ekqlxfr.execute();

			fmsDataLibrary = ekqlxfr.getVerzGebBibliotheekNaam().trim();
			StringBuffer selectStatement = getStringBuffer();
			// Both filters are parameters: the first takes the trimmed administration, the second
			// the Relatie Stamkode.
			selectStatement.append("SELECT ERWZCD FROM ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCERREL1 ");
			selectStatement.append(" WHERE ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCERREL1.ERAACD = ?");
			selectStatement.append(" and " + fmsDataLibrary);
			selectStatement.append(".DCERREL1.ERTRST = ?");

			//alleen key elementen worden gebruikt voor selecteren
			StringBuffer selectStatementMap = getStringBuffer();
			// Reads this action's mapping rows that are flagged as key fields; their MAPFLDRK
			// names decide which extra conditions are added.
			selectStatementMap.append("SELECT * FROM ");
			selectStatementMap.append(mapLibrary);
			selectStatementMap.append(".MAPPING ");
			selectStatementMap.append(" WHERE ");
			selectStatementMap.append(mapLibrary);
			selectStatementMap.append(".MAPPING.MAPACTID = ");
			selectStatementMap.append(wrapper.getActionDataDataBean().getId());
			selectStatementMap.append(" and " + mapLibrary);
			selectStatementMap.append(".MAPPING.MAPKEYRK = 'true' ");

			resultSetMap = statement.executeQuery(selectStatementMap.toString());

			while (resultSetMap.next()) {
				MappingPK mappingPK = new MappingPK();
				mappingPK.setActionId(new Long(resultSetMap.getString("MAPACTID")));
				mappingPK.setMappingId(new Long(resultSetMap.getString("MAPMAPID")));
				mappingPK.setLevelId(new Long(resultSetMap.getString("MAPLVLID")));
				mappingPK.setFieldId(new Long(resultSetMap.getString("MAPFLDID")));

				Mapping mapping = null;
				try {
					mapping = (Mapping) MappingManagerFactory.getInstance().findByPrimaryKey(mappingPK);
				} catch (Exception e) {
				}

				// For an IBAN key field the whole query so far is rewritten from DCERREL1 and its
				// ER columns to DCESREL1 and the matching ES columns.
				if (resultSetMap.getString("MAPFLDRK").equalsIgnoreCase("IBAN-Nummer")) {
					selectStatement.append(" and " + fmsDataLibrary);
					selectStatement.append(".DCESREL1.ESQ6TK = '");
					// en nu eerst alle database velden veranderen...
					String s = selectStatement.toString();
					s = s.replaceAll("DCERREL1", "DCESREL1").replace("ERWZCD", "ESWZCD").replace("ERAACD", "ESAACD").replace("ERTRST", "ESTRST");
					FIELDName = "ESWZCD";
					selectStatement = new StringBuffer(s);
				}
				if (resultSetMap.getString("MAPFLDRK").equalsIgnoreCase("Kvk-nummer")) {
					selectStatement.append(" and " + fmsDataLibrary);
					selectStatement.append(".DCERREL1.ERLVTK = '");
				}
				if (resultSetMap.getString("MAPFLDRK").equalsIgnoreCase("Rel. BTW-nummer")) {
					selectStatement.append(" and " + fmsDataLibrary);
					selectStatement.append(".DCERREL1.ERJSNA = '");
				}

			}
			selectStatement.append(" ORDER BY ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCERREL1.ERAACD, ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCERREL1.ERTRST, ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCERREL1.ERWZCD");

			PreparedStatement preparedStatement = con.prepareStatement(selectStatement.toString());
			preparedStatement.setString(1, fmsBinding.getAdmin().trim());
			preparedStatement.setString(2, getMandatoryValue("EM. Relatie Stamkode").trim());
			ResultSet resultSet = preparedStatement.executeQuery();

			// Every row must carry the same account: rows 100, 100 give 100, while rows 100, 200
			// close the query and throw with both numbers. No rows leave account empty, which also
			// throws.
			account = "";
			String previousAccount = "";

			boolean first = true;
			while (resultSet.next()) {
				account = resultSet.getString("ERWZCD");

				if (first) {
					first = false;
					previousAccount = resultSet.getString("ERWZCD");
				} else if (account.compareTo(previousAccount) != 0) {

					resultSet.close();
					preparedStatement.close();
					throw new RuntimeException("Meerdere Rekeningnrs." + previousAccount + ", " + account + " gevonden.");

				}
				System.out.println("Rekeningnr. :" + account);

			}
			if (account.trim().length() < 1) {
				throw new RuntimeException("Geen Rekeningnr." + account + " gevonden.");
			}

			if (account == null || account.trim().length() < 1) {
				throw new RuntimeException("Geen selectie gespecificeerd of selectie geeft geen resultaat.");
			}

			resultSet.close();
			preparedStatement.close();
		}
		return account;
	}

	/**
	 * Pool shared by all instances, hence the lock in getStringBuffer.
	 */
	private static Stack stringBuffers = new Stack();

	/**
	 * Hands out a buffer from the shared stack when one is there, otherwise a new one.
	 */
	public static StringBuffer getStringBuffer() {

		synchronized (stringBuffers) {

			if (!stringBuffers.empty())
				return (StringBuffer) stringBuffers.pop();
			else
				return new StringBuffer();
		}
	}

	/**
	 * Appends one quoted SQL literal chosen by the row's MAPFTYP: V gives MAPFVAL after
	 * translation with send set, D gives MAPFVAL as is, an asterisk gives today's date converted
	 * from eeyymmdd into MAPFORMAT, and any other type gives the MAPFLD name.
	 */
	private void testFileType(Mapping mapping, StringBuffer selectstatement, ResultSet resultSetMap) throws SQLException, Exception {
		if (resultSetMap.getString("MAPFTYP").equalsIgnoreCase("V")) {
			selectstatement.append("'" + applyTranslationsAndDefaultValues(mapping, resultSetMap.getString("MAPFVAL").trim(), true).trim() + "'");
		} else if (resultSetMap.getString("MAPFTYP").equalsIgnoreCase("D")) {
			selectstatement.append("'" + resultSetMap.getString("MAPFVAL").trim() + "'");
		} else if (resultSetMap.getString("MAPFTYP").equalsIgnoreCase("*")) {
			Calendar calendar = Calendar.getInstance();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			String dateNow = formatter.format(calendar.getTime());
			selectstatement.append("'" + DateConverter.convert("eeyymmdd", resultSetMap.getString("MAPFORMAT"), dateNow).trim() + "'");
		} else //rekening
			selectstatement.append("'" + resultSetMap.getString("MAPFLD").trim() + "'");
	}

	/**
	 * @param mapping
	 * @param value
	 * @param send
	 * @return
	 * @throws Exception
	 */
	private String applyTranslationsAndDefaultValues(Mapping mapping, String value, boolean send) throws Exception {

		// Turns a raw field value into the value to send or store, in steps: default for empty
		// input, date reformatting, translation rules, fixed values, the executing_date marker,
		// the named conversion and Conceptnummer padding. With a table id of 0 the table steps are
		// skipped and fixed values may apply.
		long translationTableId = mapping.getTranslateTableId();

		// By operator precedence, a null value, or a blank one when a table id above 0 is set,
		// takes the table's default value.
		if (value == null || value.trim().length() == 0 && translationTableId > 0) {
			translateDefinition = (TranslateDefinition) TranslateDefinitionManagerFactory.getInstance().findByPrimaryKey(translationTableId);
			value = translateDefinition.getDefaultValue();
		}

		if (value == null) {
			value = "";
		}

		// Date reformatting applies only when the mapping has a format and the value is longer
		// than one character; single characters pass through.
		if (!"".equalsIgnoreCase(mapping.getFormat()) && value.length() > 1 && value != "0") {

			String formatOrginal = mapping.getFormatOriginal();

			// A missing original format falls back to ddmmyy.
			if(formatOrginal == null || formatOrginal.trim().length() == 0){
				formatOrginal = "ddmmyy";
			}
				
			// With send the value goes from the mapping format to the original format, otherwise
			// the other way.
			if (send) {
				value = DateConverter.convert(mapping.getFormat(), formatOrginal, value);
			} else {
				value = DateConverter.convert(formatOrginal, mapping.getFormat(), value);
			}

		}

		if (translationTableId > 0) {
			// Loaded once per instance on the first call that has a table: every definition goes
			// into translationTableProxy, and only definitions with at least one line into
			// translationTableDetailProxy.
			if (translationTableDetailProxy == null) {
				translationTableProxy = new HashMap();
				translationTableDetailProxy = new HashMap();
				Collection translationTables = TranslateDefinitionManagerFactory.getInstance().getCollection(QueryFactory.create());
				Iterator ti = translationTables.iterator();
				while (ti.hasNext()) {
					TranslateDefinition translationTable = (TranslateDefinition) ti.next();
					translationTableProxy.put(translationTable.getId(), translationTable);
					Collection translationTableDetails = (Collection) translationTable.getTranslateDefinitionLinesCollection(QueryFactory.create());
					if (translationTableDetails.size() > 0) {
						translationTableDetailProxy.put(translationTable.getId(), translationTableDetails);
					}
				}
			}

			// A table without lines is skipped here, so neither its rules nor its default apply.
			if (translationTableDetailProxy.containsKey(translationTableId)) {
				String savedValue = value;
				Collection translationTableDetails = (Collection) translationTableDetailProxy.get(translationTableId);
				Iterator ttdi = translationTableDetails.iterator();

				// Lines run in stored order and each match overwrites value, so later lines test
				// the already translated text: with equals A to B followed by startswith B to C,
				// input A ends as C.
				while (ttdi.hasNext()) {
					TranslateDefinitionLine translationTableDetail = (TranslateDefinitionLine) ttdi.next();
					if (translationTableDetail.getType().equals("equals")) {
						if (value.equals(translationTableDetail.getFrom())) {
							value = translationTableDetail.getTo();
						}
					}
					if (translationTableDetail.getType().equals("contains")) {
						if (value.indexOf(translationTableDetail.getFrom()) >= 0) {
							value = translationTableDetail.getTo();
						}
					}
					if (translationTableDetail.getType().equals("startswith")) {
						if (value.startsWith(translationTableDetail.getFrom())) {
							value = translationTableDetail.getTo();
						}
					}
				}

				// Reached when no rule changed the value, including a rule whose target equals its
				// source. A non-blank table default then wins; otherwise a table with ZeroesBlancs
				// set turns a number such as 0042 into 0 and anything else, such as X1, into an
				// empty string.
				if (value.equals(savedValue)) {
					TranslateDefinition translationTable = (TranslateDefinition) translationTableProxy.get(translationTableId);
					if (translationTable.getDefaultValue().trim().length() > 0) {
						value = translationTable.getDefaultValue();
					} else {
						translateDefinition = (TranslateDefinition) TranslateDefinitionManagerFactory.getInstance().findByPrimaryKey(mapping.getTranslateTableId());
						if (translateDefinition.getZeroesBlancs()) {
							try {
								Integer.parseInt(value.trim());
								value = "0";
							} catch (Exception e) {
								value = "";
							}
						}
					}
				}
			}
		}

		// Odd fields without a table take their fixed value when the field type is V or D; type *
		// swaps in the executing_date marker handled below.
		if (translationTableId == 0 && mapping.getOddField() && mapping.getFixedValue() != null && mapping.getFieldType().equals(FixedValue)) {
			value = mapping.getFixedValue();
		}
		// test fixed values (DATUMVELD)
		if (translationTableId == 0 && mapping.getOddField() && mapping.getFixedValue() != null && mapping.getFieldType().equals("D")) {
			value = mapping.getFixedValue();
		}

		//bij data moet omgezet worden EXECUTING_DATE
		if (translationTableId == 0 && mapping.getOddField() && mapping.getFixedValue() != null && mapping.getFieldType().equals("*")) {
			value = EXECUTING_DATE;
		}

		// The marker, whether from a fixed field or from the input itself in any letter case,
		// becomes today's date in the mapping format and returns at once, skipping the conversion
		// and Conceptnummer steps.
		if (value != null && value.equalsIgnoreCase(EXECUTING_DATE)) {
			Calendar calendar = Calendar.getInstance();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			String dateNow = formatter.format(calendar.getTime());
			value = DateConverter.convert("eeyymmdd", mapping.getFormat(), dateNow);
			return value;
		}

		String conversion = mapping.getConversion();

		if (conversion != null && conversion.trim().length() > 0) {
			// The converter's result is turned back into text with String.valueOf, so a null
			// result becomes the text null.
			value = String.valueOf((Object) generalObjectConverter.convert(value, conversion));
		}

		// Conceptnummer must parse as an int; 42 becomes 000000042, and a non-numeric value throws
		// NumberFormatException.
		if (mapping.getField().equalsIgnoreCase("Conceptnummer")) {
			DecimalFormat formatter = new DecimalFormat(FORMATSTRING);
			value = formatter.format(Integer.parseInt(value.trim()));
		}
		return value;
	}
}
