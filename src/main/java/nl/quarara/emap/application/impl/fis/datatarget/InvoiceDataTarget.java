/*
 * Writes each mapped source record as an FIS invoice line through FAGIMPFA, then on close finishes
 * the set and can submit the FAG150CL batch job. The constructor only stores the binding, and init
 * must run before write, since it opens the AS400 session, the connection and the statements the
 * rest uses. Each write fills a fresh adapter from the field values held by the base class and
 * then clears them. The alternative user returned by the last successful line feeds the batch
 * submission in close and deleteBatch. Account numbers come from the source field or from a
 * relation lookup.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.LocalDataArea;
import com.ibm.as400.data.PcmlException;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Stack;

import nl.quarara.api.fis.Fag150clAdapter;
import nl.quarara.api.fis.FagimpfaAdapter;
import nl.quarara.emap.EMappingException;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.application.DateConverter;
import nl.quarara.emap.boadapters.MappingDefinitionBO;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.Mapping;
import nl.quarara.emap.db.TranslateDefinition;
import nl.quarara.emap.db.TranslateDefinitionLine;
import nl.quarara.emap.db.TranslateDefinitionManagerFactory;
import nl.quarara.emap.helpers.FISRelationSearcher;
import nl.quarara.esp.util.GeneralObjectConverter;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.util.PropertiesHelper;

/**
 * Data uit het bronbestand wordt via FAGIMPFA als factuurregels in FIS
 * aangemaakt en, indien direct uitvoerbaar, via het batch programma FAG150CL
 * verwerkt.
 */
public class InvoiceDataTarget extends AbstractDataTarget {

	/**
	 * Action settings such as user ID, mutation kind, credit/debit, job queue and the
	 * direct-execution flag; set in init and read by every later step.
	 */
	ActionData wrapper;
	/**
	 * Source of the AS400 session and the connection; close sets it to null, so the instance
	 * cannot be initialised again afterwards.
	 */
	FisAS400Binding fisBinding;

	/**
	 * Holds the adapter of the closing and delete calls; createInvoice works with its own local
	 * adapter instead.
	 */
	FagimpfaAdapter fagimpfaAdapter;
	Fag150clAdapter fag150clAdapter;

	/**
	 * Alternative user returned by FAGIMPFA for the most recent successful line; null until a line
	 * has been written, which is what deleteBatch tests.
	 */
	String AfwUser;
	/**
	 * Schema that prefixes the DCAPSS and DCAPSB tables in the account queries, taken from the
	 * wrapper in init.
	 */
	String dataLibrary;
	String mapLibrary;
	Connection con;
	Statement statement;
	/**
	 * Statement reserved for account queries; running a new query on it closes the result set of
	 * the previous one, as JDBC requires.
	 */
	Statement statementAccount;

	private static final String DCAPSS = "DCAPSS";
	private static final String SSKVKN = "SSKVKN";
	private static final String AND = " and ";
	private static final String OR = " or ";
	/**
	 * Nine-digit zero-padding pattern applied to the Conceptnummer field.
	 */
	private static final String FORMATSTRING = "000000000";
	private static final String FixedValue = "V";
	/**
	 * Sentinel text that applyTranslationsAndDefaultValues replaces by the current date, compared
	 * case-insensitively.
	 */
	private static final String EXECUTING_DATE = "executing_date";

	/**
	 * Only stores the binding; nothing connects until init runs.
	 */
	public InvoiceDataTarget(FisAS400Binding fisBinding) throws Exception {
		this.fisBinding = fisBinding;
	}

	private static GeneralObjectConverter generalObjectConverter = new GeneralObjectConverter();
	/**
	 * Scratch reference overwritten by each table lookup in applyTranslationsAndDefaultValues.
	 */
	TranslateDefinition translateDefinition;

    /**
     * Maps a translation table id to its collection of lines; stays null until the first value
     * with a translation table, then is filled once for the whole instance, so table edits made
     * later are not seen. Tables without lines get no entry.
     */
    private HashMap translationTableDetailProxy = null;
    /**
     * Maps a translation table id to its definition; filled together with the line map and read
     * for the table default value.
     */
    private HashMap translationTableProxy = null;


	/**
	 * Initialiseert de datatarget met een wrapper object. niet thread-safe!
	 * 
	 * @param wrapper
	 * @throws Exception
	 */
	@Override
	public void init(ActionData wrapper) throws Exception {
		// The inherited as400 session logged in below is the one every adapter, command call and
		// data area in this class runs on.
		Log.debug("init");
		this.wrapper = wrapper;

		// Login met FIS
		as400 = fisBinding.login();

		StringBuffer messages = new StringBuffer();
		as400.getJobMessages(messages);

		dataLibrary = wrapper.getDataLibrary();

		Properties properties = PropertiesHelper.getProperties("jsql_config.properties");
		// Null when the property is missing.
		mapLibrary = properties.getProperty("emap_db_schema", null);
		con = fisBinding.getConnection();

		statement = con.createStatement();
		statementAccount = con.createStatement();

	}

	/**
	 * Uitvoeren van de write actie
	 * 
	 * @param level
	 * @throws Exception
	 */
	@Override
	public void write(String level) throws Exception {
		Log.debug("write");

		// The line is built from the base class values map, so it is cleared only after a
		// successful write; an exception from createInvoice leaves the values in place.
		createInvoice();

		values.clear();
	}

	protected void createInvoice() throws Exception {
		// This local adapter shadows the field, so each line starts from a new parameter set.
		FagimpfaAdapter fagimpfaAdapter = new FagimpfaAdapter(as400);

		String account = "";
		// The trimmed user ID must start with '#' or a letter; an empty ID makes charAt(0) throw
		// StringIndexOutOfBoundsException rather than the named error.
		String gebruikersId = wrapper.getUserID().trim();
		if ('#' != gebruikersId.charAt(0)) {
			if (!Character.isLetter(gebruikersId.charAt(0)))
				throw new IllegalArgumentException("gebrid_max_10_karakters_eerste_een_letter");
		}

		if (Log.debug()) {
			Log.debug("GebruikersId : " + wrapper.getUserID());
		}
		// Line calls pass a blank P1STK, while closeInvoice passes "C" and deleteBatch "D" to the
		// same program.
		fagimpfaAdapter.setP1STK("");
		fagimpfaAdapter.setP1GEBR(wrapper.getUserID());
		fagimpfaAdapter.setP1WBV(wrapper.getSoortMutatie());
		fagimpfaAdapter.setP1DCFACT(wrapper.getCreditDebit());
		fagimpfaAdapter.setP1DCBEDRAG("B");
		fagimpfaAdapter.setZDSTAT(wrapper.getDocGerichtOfFinMutatie());
		fagimpfaAdapter.setZDBDR(getMandatoryBigDecimal("DB Bedrijfsnummer"));
		fagimpfaAdapter.setZDVST(getBigDecimal("DB Vestigingsnummer"));
		fagimpfaAdapter.setZDDBNR(getMandatoryBigDecimal("DB Dagboeknummer"));
		fagimpfaAdapter.setZDBJR(getMandatoryBigDecimal("DB Boekjaar"));
		fagimpfaAdapter.setZDBPER(getMandatoryBigDecimal("DB Boekingsperiode"));

		// With account retrieval on, the searcher's string result is parsed as a BigDecimal, so a
		// non-numeric account throws NumberFormatException.
		if (wrapper.getRetrieveAccount())
			fagimpfaAdapter.setZBREK(new BigDecimal(retrieveAccountNumber()));
		else
			fagimpfaAdapter.setZBREK(getMandatoryBigDecimal("FM Rekeningnr"));
		// Zero-amount lines are skipped only after the account has been resolved, so a failed
		// lookup still aborts such a line; a skipped line leaves AfwUser unchanged.
		if (wrapper.getSuppressZeroLines() && getBigDecimal("FM Bedrag").doubleValue() == 0)
			return;
		createInvoiceOptionalFields(fagimpfaAdapter);

		// A failed program call and a non-blank return code both abort the line with the program's
		// message; AfwUser is updated only when both checks pass.
		if (!fagimpfaAdapter.execute()) {
			throw new RuntimeException(fagimpfaAdapter.getFirstMessage());
		}
		if (fagimpfaAdapter.getP1RTC().trim().length() > 0) {
			throw new RuntimeException("fagimpfaAdapter: " + fagimpfaAdapter.getP1MSG());
		}
		AfwUser = fagimpfaAdapter.getP1AFGI();
	}

	private String retrieveAccountNumber() throws Exception, SQLException {
		// Passes company, branch and the raw account field to the relation searcher and returns
		// its answer unchanged for createInvoice to parse.
		FISRelationSearcher relationSearcher = new FISRelationSearcher(con, wrapper);
		String account = relationSearcher.retrieveAccountNumber(getMandatoryBigDecimal("DB Bedrijfsnummer"),
				getBigDecimal("DB Vestigingsnummer"), getString("FM Rekeningnr"));
		return account;
	}

	// retrieve FIS AccountNumber
	private String retrieveAccountNumber(String test) throws Exception, SQLException {

		// Column read from the results; switches to SBNR once an IBAN condition moves the query to
		// DCAPSB.
		String fieldName = "SSNR";

		String account = "";
		StringBuffer selectStatement = getStringBuffer();
		// The base query limits rows to the company and branch of the record, followed by the
		// debit/credit code condition.
		selectStatement.append("SELECT SSNR FROM ");
		selectStatement.append(dataLibrary);
		selectStatement.append(".DCAPSS ");
		selectStatement.append(" WHERE ");
		selectStatement.append(dataLibrary);
		selectStatement.append(".DCAPSS.SSBEDR = ");
		selectStatement.append(getMandatoryBigDecimal("DB Bedrijfsnummer"));
		selectStatement.append(AND + dataLibrary);
		selectStatement.append(".DCAPSS.SSVEST = ");
		selectStatement.append(getMandatoryBigDecimal("DB Vestigingsnummer"));
		selectStatement.append(AND + dataLibrary);
		selectStatement.append(".DCAPSS.SSKDCD = ");

		// D gives SSKDCD 1 and C gives 2, ignoring case; with any other value nothing follows the
		// last equals sign.
		if ("D".equalsIgnoreCase(wrapper.getCreditDebit())) {
			selectStatement.append("1");
		}
		if ("C".equalsIgnoreCase(wrapper.getCreditDebit())) {
			selectStatement.append("2");
		}
		// Each RK mapping of this action appends its condition to the same buffer, so later
		// queries also carry conditions added by earlier mappings, and account keeps the result of
		// the last mapping.
		ArrayList<Mapping> rcList = MappingDefinitionBO.getMappingRKCollection(wrapper.getActionDataDataBean().getId());
		Iterator iter = rcList.iterator();
		while (iter.hasNext()) {
			Mapping rcDataBean = (Mapping) iter.next();
			if (rcDataBean.getFieldMasterFile().equalsIgnoreCase("Kvk-nummer")) {
				selectStatement.append(getStatement(AND, DCAPSS, SSKVKN));
			} else if (rcDataBean.getFieldMasterFile().equalsIgnoreCase("Rel. BTW-nummer")) {
				selectStatement.append(getStatement(AND, DCAPSS, "SSOBNR"));
			} else if (rcDataBean.getFieldMasterFile().equalsIgnoreCase("BSN-Nummer")) {
				selectStatement.append(getBSNStatement(" and "));

			} else if (rcDataBean.getFieldMasterFile().equalsIgnoreCase("IBAN-Nummer")) {
				fieldName = "SBNR";
				selectStatement = getIBANStatement(selectStatement, AND);
			}

			// "Alle Velden" passes the current buffer to getAllStatement instead of running the
			// single-field query.
			if (rcDataBean.getFieldMasterFile().equalsIgnoreCase("Alle Velden")) {
				account = getAllStatement(selectStatement);
			} else {
				account = executeQuery(selectStatement, fieldName);
			}
		}

		// An empty mapping list leaves account empty and ends here with the not-found error.
		if (account.trim().length() < 1) {
			throw new RuntimeException("Geen Rekeningnr." + account + " gevonden.");
		} else if ((account == null) || (account.trim().length() < 1)) {
			throw new RuntimeException("Geen selectie gespecificeerd of selectie geeft geen resultaat.");
		}
		return account;
	}

	private String getAllStatement(StringBuffer selectStatement) throws SQLException, Exception {
		// First queries SSNR with the KVK, VAT and BSN conditions joined; only when that yields no
		// account does it rebuild from the base query and try an IBAN match on DCAPSB.
		StringBuffer allStatement = new StringBuffer();
		String account = "";

		allStatement.append(selectStatement);
		allStatement.append(getStatement(AND, DCAPSS, SSKVKN));
		allStatement.append(getStatement(OR, DCAPSS, "SSOBNR"));
		allStatement.append(getBSNStatement(OR));
		account = executeQuery(allStatement, "SSNR");
		if (account.trim().equals("")) {
			// Resetting to the base query drops the KVK, VAT and BSN conditions before the IBAN
			// attempt.
			allStatement.setLength(0);
			allStatement.append(selectStatement);
			allStatement = getIBANStatement(allStatement, AND);
			account = executeQuery(allStatement, "SBNR");
		}
		return account;
	}

	private StringBuffer getStatement(String andOR, String file, String field) throws SQLException, Exception {

		// Example: andOR " and ", library LIB, file DCAPSS, field SSKVKN and account value AB'12
		// give " and LIB.DCAPSS.SSKVKN= 'AB''12'".
		StringBuffer statement = getStringBuffer();
		statement.append(andOR + dataLibrary);
		statement.append("." + file.trim() + "." + field.trim() + "= '");
		// enkele quotes verdubbelen zodat de waarde binnen de SQL string blijft
		statement.append(String.valueOf(getString("FM Rekeningnr")).replace("'", "''") + "'");

		return statement;
	}

	private StringBuffer getIBANStatement(StringBuffer selectStatement, String andOR) throws SQLException, Exception {
		StringBuffer selectStatementIBAN = getStringBuffer();

		selectStatementIBAN.append(selectStatement);
		selectStatementIBAN.append(getStatement(andOR, "DCAPSB", "SBIBAN"));
		// The rewrite runs on the whole SQL text, so every DCAPSS, SSNR, SSBEDR, SSVEST and SSKDCD
		// name, including those in earlier conditions, becomes its DCAPSB counterpart.
		String s = selectStatementIBAN.toString().replaceAll(DCAPSS, "DCAPSB").replace("SSNR", "SBNR").replace("SSBEDR", "SBBEDR")
				.replace("SSVEST", "SBVEST").replace("SSKDCD", "SBKDCD");

		return new StringBuffer(s);
	}

	private StringBuffer getBSNStatement(String andOR) throws SQLException, Exception {
		StringBuffer selectStatementBSN = getStringBuffer();
		try {
			// alleen een BSN selectie als het rekeningnummer numeriek is
			getBigDecimal("FM Rekeningnr");
			selectStatementBSN.append(getStatement(andOR, DCAPSS, "SSBSN"));
		} catch (Exception e) {}
		return selectStatementBSN;
	}

	private String executeQuery(StringBuffer selectStatement, String fieldName) throws SQLException, Exception {
		ResultSet resultSet;// kvk nummer, obtw nummer
		boolean first;
		resultSet = statementAccount.executeQuery(selectStatement.toString());

		// tweede check op relaties op BTW/KVK/BSN nummer met verschillend
		// rekeningnummer
		String account = "";
		first = true;
		String previousAccount = "";
		// Every row must carry the same account: rows 100 and 100 return "100", rows 100 and 200
		// abort naming both, and no rows return an empty string.
		while (resultSet.next()) {
			account = resultSet.getString(fieldName);
			if (first) {
				first = false;
				previousAccount = resultSet.getString(fieldName);
			} else {
				if (!(account.compareTo(previousAccount) == 0)) {
					resultSet.close();
					throw new RuntimeException("Meerdere Rekeningnrs." + previousAccount + ", " + account
							+ " gevonden.");
				}
			}
		}
		resultSet.close();
		return account;
	}

	/**
	 * Appends one quoted literal chosen by MAPFTYP: V runs MAPFVAL through the translations in
	 * send mode, D quotes MAPFVAL as is, * uses today's date in the MAPFORMAT layout, and any
	 * other type quotes the MAPFLD value.
	 */
	private void testFileType(Mapping mapNew, StringBuffer selectStatement, ResultSet resultSetMap) throws SQLException,
			Exception {
		// Check voor velden met fix waarde of translate tabel veld
		if (resultSetMap.getString("MAPFTYP").equalsIgnoreCase("V")) {
			selectStatement.append("'"
					+ applyTranslationsAndDefaultValues(mapNew, resultSetMap.getString("MAPFVAL").trim(), true).trim()
					+ "'");
		} else if (resultSetMap.getString("MAPFTYP").equalsIgnoreCase("D")) {
			selectStatement.append("'" + resultSetMap.getString("MAPFVAL").trim() + "'");
		} else if (resultSetMap.getString("MAPFTYP").equalsIgnoreCase("*")) {
			// Today's date is built as yyyyMMdd and passed to DateConverter as eeyymmdd, the same
			// step as the execution-date case.
			Calendar calendar = Calendar.getInstance();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			String dateNow = formatter.format(calendar.getTime());
			selectStatement.append("'" + DateConverter.convert("eeyymmdd", resultSetMap.getString("MAPFORMAT"), dateNow)
					.trim() + "'");
		} else {
			selectStatement.append("'" + resultSetMap.getString("MAPFLD").trim() + "'");
		}

	}

	/**
	 * Buffer pool shared by all instances; getStringBuffer synchronizes on the stack, so
	 * concurrent callers never pop the same buffer, and it creates a new buffer when the pool is
	 * empty.
	 */
	private static Stack stringBuffers = new Stack();

	static public StringBuffer getStringBuffer() {
		synchronized (stringBuffers) {
			if (!stringBuffers.empty()) {
				return (StringBuffer) stringBuffers.pop();
			}
			return new StringBuffer();
		}
	}

	/**
	 * Opvullen van de optionele velden
	 * 
	 * @param fagimpfaAdapter
	 * @throws PcmlException
	 * @throws Exception
	 * @throws EMappingException
	 */
	private void createInvoiceOptionalFields(FagimpfaAdapter fagimpfaAdapter) throws PcmlException, Exception,
			EMappingException {

		fagimpfaAdapter.setZDSCHN(getBigDecimal("DB Schermnummer"));
		fagimpfaAdapter.setZDSCHN2(getBigDecimal("DB Schermnummer-2"));
		fagimpfaAdapter.setZDTTBK(getString("DB Teken Tegenboeking"));
		fagimpfaAdapter.setZBBED(getBigDecimal("FM Bedrag"));

		// Length-limited getters receive their limits as the second argument: 20 for the
		// description, 9 or 5 for the cost-carrier and cost-centre numbers.
		fagimpfaAdapter.setZBOMS(getLimittedString("FM Omschrijving", 20));
		fagimpfaAdapter.setZBOMS2(getString("FM Omschrijving 2"));

		fagimpfaAdapter.setZDDNR(getLimittedBigDecimal("DB Kostendragernr", 9));
		fagimpfaAdapter.setZDPNR(getLimittedBigDecimal("DB Kostenplaatsnr", 9));
		fagimpfaAdapter.setZDKKD(getLimittedString("DB Code Kostendrager", 5));
		fagimpfaAdapter.setZDTREK(getLimittedBigDecimal("DB Tegenrekening", 9));
		fagimpfaAdapter.setZDKKP(getString("DB Code Kostenplaats"));
		fagimpfaAdapter.setZDBED(getBigDecimal("DB Dagboektelling"));
		fagimpfaAdapter.setZDCODB(getString("DB Code Basisvaluta"));
		fagimpfaAdapter.setZBOMS2(getString("FM Omschrijving 2"));
		fagimpfaAdapter.setZBAANT(getBigDecimal("FM Aantal"));
		fagimpfaAdapter.setZBDNR(getLimittedBigDecimal("FM Kostendragernr", 9));
		fagimpfaAdapter.setZBPNR(getLimittedBigDecimal("FM Kostenplaatsnr", 5));
		fagimpfaAdapter.setZBSTN(getBigDecimal("FM Stuknummer"));
		fagimpfaAdapter.setZBBDAT(getBigDecimal("FM Boekstukdatum (ddmmjj)"));
		fagimpfaAdapter.setZBVDAT(getBigDecimal("FM Vervaldatum (ddmmjj)"));
		fagimpfaAdapter.setZBREFN(getBigDecimal("FM Referentie Periodeverdeling"));
		fagimpfaAdapter.setZBKOR(getString("FM Correctieboek (J=Ja)"));
		fagimpfaAdapter.setZBKPC(getBigDecimal("FM Percentage-Code"));
		fagimpfaAdapter.setZBVALK(getBigDecimal("FM Valutacode"));
		fagimpfaAdapter.setZBAPC(getBigDecimal("FM Afw. Percentage"));
		fagimpfaAdapter.setZBBVG(getBigDecimal("FM Bedrag Vr. Geld"));
		fagimpfaAdapter.setZBBDR(getBigDecimal("FM Afw. Bedrijf"));
		fagimpfaAdapter.setZBVST(getBigDecimal("FM Afw. Vestiging"));
		fagimpfaAdapter.setZBPCR(getBigDecimal("FM Afw. Perc.Rekening"));
		fagimpfaAdapter.setZBAPER(getBigDecimal("FM Afw. Periode"));
		fagimpfaAdapter.setZBAPCB(getBigDecimal("FM Afw. Perc.Bedr."));
		fagimpfaAdapter.setZBABJR(getBigDecimal("FM Afw. Boekjaar"));
		fagimpfaAdapter.setZBPTOT(getBigDecimal("FM Periode T/M"));
		fagimpfaAdapter.setZBBJRT(getBigDecimal("FM Boekjaar T/M"));
		fagimpfaAdapter.setZBTREK(getBigDecimal("FM Tegenrekening"));
		fagimpfaAdapter.setZBCOMP(getBigDecimal("FM Extra Comptabel Bedrag"));
		fagimpfaAdapter.setZBIND1(getString("FM Individueel-1"));
		fagimpfaAdapter.setZBIND2(getString("FM Individueel-2"));
		fagimpfaAdapter.setZBIND3(getString("FM Individueel-3"));
		fagimpfaAdapter.setZBBTW2(getBigDecimal("FM BTW-Bedrag-2"));

		fagimpfaAdapter.setZBDOKX(getBigDecimal("FM Factuurnummer"));
		fagimpfaAdapter.setZBKDMS(getString("FM Code Maatstaf"));
		fagimpfaAdapter.setZBIFR1(getString("FM Interface-Rubriek 1"));
		fagimpfaAdapter.setZBIFR2(getString("FM Interface-Rubriek 2"));
		fagimpfaAdapter.setZBIFR3(getString("FM Interface-Rubriek 3"));
		fagimpfaAdapter.setZBIFR4(getString("FM Interface-Rubriek 4"));
		fagimpfaAdapter.setZBIFR5(getString("FM Interface-Rubriek 5"));
		fagimpfaAdapter.setZBIFR6(getString("FM Interface-Rubriek 6"));

		fagimpfaAdapter.setZBKTB(getString("FM Code Tegenboek"));
		fagimpfaAdapter.setZBKFB(getString("FM Code Fact.Betaling"));
		fagimpfaAdapter.setZBVPLR(getBigDecimal("FM Verpl.Nr / Regelnr"));
		fagimpfaAdapter.setZBGIRO(getBigDecimal("FM Gironnummer"));
		fagimpfaAdapter.setZBSTN1(getBigDecimal("FM Statistieknummer 1"));
		fagimpfaAdapter.setZBSTN2(getBigDecimal("FM Statistieknummer 2"));
		fagimpfaAdapter.setZBSTN3(getBigDecimal("FM Statistieknummer 3"));
		fagimpfaAdapter.setZBBETK(getString("FM Betalingskenmerk"));
		fagimpfaAdapter.setZBKEN1(getString("FM Kenmerk 1"));
		fagimpfaAdapter.setZBVOM1(getString("FM Vervolgomschrijving 1"));
		fagimpfaAdapter.setZBKEN2(getString("FM Kenmerk 2"));
		fagimpfaAdapter.setZBVOM2(getString("FM Vervolgomschrijving 2"));
		fagimpfaAdapter.setZBBCMB(getBigDecimal("FM Boekingscombinatie"));
		fagimpfaAdapter.setZBDOSS(getBigDecimal("FM Dossiernummer"));
		fagimpfaAdapter.setZBLAND(getString("FM Landcode"));
		fagimpfaAdapter.setZBBLOK(getString("FM Blokkeringscode"));
		fagimpfaAdapter.setZBAANM(getString("FM Aanmaningsnummer"));
		fagimpfaAdapter.setZBBVLG(getBigDecimal("FM Bankvolgnummer"));
		fagimpfaAdapter.setZBPGRK(getString("FM Percentage G-Rekening"));
		fagimpfaAdapter.setZBICTK(getString("FM OBT-Code"));

		fagimpfaAdapter.setZBFKTB(getBigDecimal("FM Factuurbedrag"));
		fagimpfaAdapter.setZBBGRK(getBigDecimal("FM Bedrag G-Rekening"));
		fagimpfaAdapter.setZBSKR2(getString("FM Code Soort Korting-2 Pos"));
		fagimpfaAdapter.setZBCODB(getString("FM Code Basisvaluta"));
		fagimpfaAdapter.setZBALTB(getBigDecimal("FM Alternatief Bedrag"));
		fagimpfaAdapter.setZBDCIX(getString("FM Document Id. Extended"));
		fagimpfaAdapter.setZBAKRX(getString("FM Acc. Route   Extended"));
		fagimpfaAdapter.setZBKAM(getString("FM Altern.Mut J/N (sch 2)"));
		fagimpfaAdapter.setZBTRMB(getString("FM Termijnbetaling"));
		fagimpfaAdapter.setZBIREF(getString("FM ISO-referentie"));
		fagimpfaAdapter.setZBBETX(getString("FM Betalingskenmerk lang"));

	}

	/**
	 * Builds the outgoing value for one mapping in a fixed order: table default for missing input,
	 * date layout conversion, translation lines with default or zero/blank fallback, fixed and
	 * execution-date values for odd fields without a table, the named converter, then padding for
	 * Conceptnummer.
	 */
	private String applyTranslationsAndDefaultValues(Mapping parWo, String returnValue, boolean send) throws Exception {
		long translationTableId = parWo.getTranslateTableId();
		// bij een ontbrekende waarde, of een lege waarde met vertaaltabel,
		// wordt de defaultwaarde van de vertaaltabel gebruikt
		if (returnValue == null || (returnValue.trim().length() == 0 && translationTableId > 0)) {
			// A null value, or a blank value with a table, takes the table default directly from
			// the database, without the cache.
			translateDefinition = TranslateDefinitionManagerFactory.getInstance()
					.findByPrimaryKey(translationTableId);
			returnValue = translateDefinition.getDefaultValue();
		}

		// Converteer het veld naar datatype indien nodig
		if (returnValue == null) {
			returnValue = "";
		}
		if (!"".equalsIgnoreCase(parWo.getFormat())) {
			// Only values longer than one character are date-converted, so a single character such
			// as "0" passes unchanged.
			if (returnValue.length() > 1 && returnValue != "0")
			{
				String formatOrginal = parWo.getFormatOriginal();

				if (formatOrginal == null || formatOrginal.trim().length() == 0)
					formatOrginal = "ddmmyy";

				// The execution-date calls show that DateConverter takes the input layout first:
				// send mode reads the value in the mapping format and writes the original format,
				// ddmmyy when none is set, and the other mode does the reverse.
				if (send) {
					returnValue = DateConverter.convert(parWo.getFormat(), formatOrginal, returnValue);
				} else {
					returnValue = DateConverter.convert(formatOrginal, parWo.getFormat(), returnValue);
				}
			}
		}

		if (translationTableId > 0) {
			// Vertaaltabellen en defaultwaarde van std EMAP worden al dan niet
			// opgehaald
			if (translationTableDetailProxy == null) {
				translationTableProxy = new HashMap();
				translationTableDetailProxy = new HashMap();

                Collection translationTables = TranslateDefinitionManagerFactory.getInstance().getCollection(QueryFactory.create());
                Iterator ti = translationTables.iterator();
                while (ti.hasNext()) {
                	TranslateDefinition translationTable = (TranslateDefinition) ti.next();
                    translationTableProxy.put(translationTable.getId(), translationTable);
                    Collection translationTableDetails = translationTable.getTranslateDefinitionLinesCollection(QueryFactory.create());
                    if (translationTableDetails.size() > 0)
                        translationTableDetailProxy.put(translationTable.getId(), translationTableDetails);
                }
			}

			// EMAP std code
			if (translationTableDetailProxy.containsKey(translationTableId)) {
				// A table without lines has no entry, so its values get neither translation nor
				// fallback.
				String savedValue = returnValue;

                Collection translationTableDetails = (Collection) translationTableDetailProxy.get(translationTableId);
                Iterator ttdi = translationTableDetails.iterator();
                // Lines apply in collection order and each tests the already translated value, so
                // matches chain: with equals A to B, then startswith B to C, input A ends as C.
                while (ttdi.hasNext()) {
                	TranslateDefinitionLine translationTableDetail = (TranslateDefinitionLine) ttdi.next();
					// Hier wordt de vertaling gemaakt 
					if (translationTableDetail.getType().equals("equals") && returnValue.equals(translationTableDetail.getFrom()))
						returnValue = translationTableDetail.getTo();
					if (translationTableDetail.getType().equals("contains") && returnValue.indexOf(translationTableDetail.getFrom()) >= 0)
						returnValue = translationTableDetail.getTo();
					if (translationTableDetail.getType().equals("startswith") && returnValue.startsWith(translationTableDetail.getFrom())) 
						returnValue = translationTableDetail.getTo();
				}

				// The fallback also runs when a line translates a value to itself, because only
				// the end value is compared.
				if (returnValue.equals(savedValue)) {
					TranslateDefinition translationTable = (TranslateDefinition) translationTableProxy.get(translationTableId);
					// The table default wins; only a blank default lets the zeros/blanks flag
					// apply.
					if (translationTable.getDefaultValue().trim().length() > 0) {
						returnValue = translationTable.getDefaultValue();
					} else {
						translateDefinition = TranslateDefinitionManagerFactory
						.getInstance().findByPrimaryKey(
								parWo.getTranslateTableId());
						// With the flag set, text Integer.parseInt accepts becomes "0" and
						// anything else, including an empty value, becomes "": "0042" gives "0",
						// "abc" gives "".
						if (translateDefinition.getZeroesBlancs()==true) {												
							try {
								Integer.parseInt(returnValue.trim());
								returnValue = "0";
							} catch (Exception e) {
								returnValue = "";
							}
						}												
					}
				}
			}
		}

		// These cases apply only without a table and for odd fields with a fixed value; type "*"
		// maps to the execution-date sentinel handled next.
		if (translationTableId == 0 && parWo.getOddField()
				&& parWo.getFixedValue() != null
				&& parWo.getFieldType().equals(FixedValue)) {
			returnValue = parWo.getFixedValue();
		}
		if (translationTableId == 0 && parWo.getOddField()
				&& parWo.getFixedValue() != null
				&& parWo.getFieldType().equals("D")) {
			returnValue = parWo.getFixedValue();
		}
		if (translationTableId == 0 && parWo.getOddField()
				&& parWo.getFixedValue() != null
				&& parWo.getFieldType().equals("*")) {
			returnValue = EXECUTING_DATE;
		}
		// The date is returned at once, so the converter and the Conceptnummer padding are
		// skipped; incoming text equal to the sentinel is also replaced.
		if (returnValue != null && returnValue.equalsIgnoreCase(EXECUTING_DATE)) {
			Calendar calendar = Calendar.getInstance();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			String dateNow = formatter.format(calendar.getTime());
			returnValue = DateConverter.convert("eeyymmdd", parWo.getFormat(),
					dateNow);
			return returnValue;
		}

		String conversion = parWo.getConversion();
		// String.valueOf turns a null converter result into the text "null".
		if (conversion != null && conversion.trim().length() > 0)
			returnValue = String.valueOf(generalObjectConverter.convert(returnValue, conversion));

		// "42" becomes "000000042"; longer numbers keep all their digits, while non-numeric or
		// out-of-int-range text throws NumberFormatException.
		if (parWo.getField().equalsIgnoreCase("Conceptnummer")) {
			DecimalFormat formatter = new DecimalFormat(FORMATSTRING);
			returnValue = formatter.format(Integer.parseInt(returnValue.trim()));
		}

		return returnValue;

	}

	/**
	 * Acts only for a directly executable action; SBMJOB gives the submitted job a copy of the
	 * submitting job's local data area, which is why the data area is filled before the job is
	 * submitted.
	 */
	private void directExecuteInvoice(String afwUser) throws Exception, AS400SecurityException,
			ErrorCompletingRequestException, IOException, InterruptedException, PropertyVetoException {
		Log.info("Wrapper start " + wrapper.getDirectExcutable());
		System.out.println("Wrapper start " + wrapper.getDirectExcutable());
		if (wrapper.getDirectExcutable()) {
			CommandCall cmd = new CommandCall(as400);
			// Makes the session job answer inquiry messages with their default reply.
			cmd.run("CHGJOB INQMSGRPY(*DFT)");

			// Adds the extra library to the library list, which the *LIBL call in the submitted
			// command searches.
			cmd.run("ADDLIBLE " + wrapper.getExtraLibrary().trim());
			LocalDataArea dataArea = new LocalDataArea(as400);
			// Clearing first leaves every position not written below blank.
			dataArea.clear();

			dataArea.write("E", 8);
			dataArea.write("001", 9);
			dataArea.write("8", 38);
			dataArea.write("N", 39);
			dataArea.write("N", 50);
			dataArea.write("J", 68);
			// Position 87 gets the alternative user when FAGIMPFA returned one, else the action's
			// user; position 232 gets an eight-character flag string for mutation kind W, B or V
			// and stays blank for any other kind.
			if (afwUser.trim().length() > 0)
				dataArea.write(afwUser, 87);
			else
				dataArea.write(wrapper.getUserID(), 87);

			// Aanmaken binnen blok (W,B,V)
			if ("W".equalsIgnoreCase(wrapper.getSoortMutatie()))
				dataArea.write("00000000", 232);
			else if ("B".equalsIgnoreCase(wrapper.getSoortMutatie()))
				dataArea.write("00000001", 232);
			else if ("V".equalsIgnoreCase(wrapper.getSoortMutatie()))
				dataArea.write("00010000", 232);

			wrapper.getDescription();
			// Job queue library and name are trimmed and upper-cased; on failure the command text
			// becomes the exception message.
			String command = "SBMJOB CMD(CALL PGM(*LIBL/FAG150CL)) JOB(eMapping) JOBQ(" + wrapper.getJobQLibrary().trim().toUpperCase()
					+ "/" + wrapper.getJobQ().trim().toUpperCase() + ")";

			Log.info(command);
			System.out.println(command);
			if (!cmd.run(command))
				throw new RuntimeException(command);
		}
		Log.info("Wrapper ended " + wrapper.getDirectExcutable());
		System.out.println("Wrapper ended " + wrapper.getDirectExcutable());
	}

	private void closeInvoice() throws Exception {

		// The closing call uses a fresh adapter and fails on the same two checks as a line call.
		fagimpfaAdapter = new FagimpfaAdapter(as400);

		fagimpfaAdapter.setP1STK("C");
		if (!fagimpfaAdapter.execute()) {
			throw new RuntimeException(fagimpfaAdapter.getFirstMessage());
		}
		if (fagimpfaAdapter.getP1RTC().trim().length() > 0) {
			throw new RuntimeException("fagimpfaAdapter: " + fagimpfaAdapter.getP1MSG());
		}
	}

	/**
	 * Sluiten van de datatarget; indien direct uitvoerbaar wordt het FIS
	 * batch programma gestart.
	 * 
	 * @throws Exception
	 */

	@Override
	public void close() throws Exception {
		Log.debug("close");
		// A failure while closing the lines skips the batch submission; failures are passed to the
		// caller, and the session is always logged out.
		try {
			closeInvoice();
			directExecuteInvoice(AfwUser);
		} finally {
			try {
				fisBinding.logout();
			} catch (Exception e2) {
			}
			// With the binding gone, a later init would throw NullPointerException, so the
			// instance is single-use.
			fisBinding = null;
		}
	}

	/**
	 * Verwijdert de batch van de afwijkende gebruiker, indien aanwezig.
	 * 
	 * @throws Exception
	 */
	public void deleteBatch() throws Exception {
		// AfwUser is set only by a successful line, so without one nothing is sent; otherwise that
		// user goes to the program with P1STK "D".
		if (AfwUser != null) {
			fagimpfaAdapter = new FagimpfaAdapter(as400);
			fagimpfaAdapter.setP1STK("D");
			fagimpfaAdapter.setP1GEBR(AfwUser);
			if (!fagimpfaAdapter.execute()) {
				throw new RuntimeException(fagimpfaAdapter.getFirstMessage());
			}
			if (fagimpfaAdapter.getP1RTC().trim().length() > 0) {
				throw new RuntimeException("fagimpfaAdapter: " + fagimpfaAdapter.getP1MSG());
			}
		}
	}
}
