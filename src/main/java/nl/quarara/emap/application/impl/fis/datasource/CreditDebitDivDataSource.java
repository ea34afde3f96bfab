/*
 * Supplies, one relation at a time, the FIS relation records whose sskdcd column equals the code
 * given to the constructor, together with their domestic and foreign bank account rows, as values
 * looked up by field label. On its first call hasNext runs a keys query over DCAPSS, left-joined
 * to DCAPSB and DCTS. For each key row it then loads the full DCAPSS row and up to five DCAPSB and
 * five DCTS rows into three maps. getValue turns a label into a column name and reads that column
 * from the map chosen by the column's two-letter prefix, picking the row by a digit in the label.
 * The maps are shared state replaced on every successful hasNext, so getValue always answers for
 * the relation most recently advanced to.
 */
package nl.quarara.emap.application.impl.fis.datasource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.ActionDataManagerFactory;
import nl.quarara.emap.utility.ResultSetStringListMap;
import nl.quarara.emap.xml.ColumnDefinition;
import nl.quarara.emap.xml.DefinitionsReader;

public class CreditDebitDivDataSource extends FISDataSource {

	FilterInterface filter;
	FisAS400Binding fisBinding;
	Connection con;
	/**
	 * Data library name, read from the binding when the keys query is built; every table name in
	 * every query is prefixed with it.
	 */
	String lib = "";
	/**
	 * Holds the DCAPSS result of getNAW only while the maps are being built; getNAW closes it and
	 * sets it to null before returning.
	 */
	ResultSet resultSet;
	/**
	 * Cursor over the relation keys (SSBEDR, SSVEST, SSNR). Null means no pass is open, so the
	 * next hasNext runs the keys query again from the start.
	 */
	ResultSet resultSetRelations;
	/**
	 * Maps filled per relation: bankrelationMap from DCAPSB (SB columns), foreignBanksMap from
	 * DCTS (TS columns), nawMap from DCAPSS (SS columns). All are null until the first successful
	 * hasNext.
	 */
	ResultSetStringListMap bankrelationMap;
	ResultSetStringListMap foreignBanksMap;
	ResultSetStringListMap nawMap;
	/**
	 * Appended as is, without quotes, into the WHERE clause of every query this class builds.
	 */
	String codeDebitCreditDiv;
	private ColumnDefinition[] columnDefinitions;

	/**
	 * Only stores its arguments; no connection is opened until the first hasNext.
	 */
	public CreditDebitDivDataSource(FisAS400Binding binding, String codeDebitCreditDiv) throws Exception{
		fisBinding = binding;		
		this.codeDebitCreditDiv = codeDebitCreditDiv;
	}

	@Override
	public void init(FilterInterface filter) throws Exception {
		columnDefinitions = DefinitionsReader.getColumnDefinitions("creditFIS", "fis2000");
		this.filter=filter;
	}

	/**
	 * Labels for SS columns must match exactly, while TS and SB labels, and "Clearing Member ID",
	 * are matched with contains, so they may carry a row suffix such as "(2)". Branches are tested
	 * from the top and the first match wins. For example, "TS Internat.Bank Account Number (3)"
	 * maps to TSIBAN and reads index 3 of the foreign bank rows. A label that matches no branch
	 * yields an empty string.
	 */
	@Override
	public Object getValue(String finfield) throws Exception {
		if ("Statuscode".equals(finfield)) {
			return getData("SSVERV", finfield);
		} else if ("Bedrijfsnummer".equals(finfield)) {
			return getData("SSBEDR", finfield);
		} else if ("Vestigingsnummer".equals(finfield)) {
			return getData("SSVEST", finfield);
		} else if ("Code deb/cred/div".equals(finfield)) {
			return getData("SSKDCD", finfield);
		} else if ("Nummer".equals(finfield)) {
			return getData("SSNR", finfield);
		} else if ("Zoekgegeven 1".equals(finfield)) {
			return getData("SSZK1", finfield);
		} else if ("Zoekgegeven 2".equals(finfield)) {
			return getData("SSZK2", finfield);
		} else if ("Zoekgegeven 3".equals(finfield)) {
			return getData("SSZK3", finfield);
		} else if ("Zoekgegeven 4".equals(finfield)) {
			return getData("SSZK4", finfield);
		} else if ("Adresregel 1".equals(finfield)) {
			return getData("SSADR1", finfield);
		} else if ("Adresregel 2".equals(finfield)) {
			return getData("SSADR2", finfield);
		} else if ("Adresregel 3".equals(finfield)) {
			return getData("SSADR3", finfield);
		} else if ("Adresregel 4".equals(finfield)) {
			return getData("SSADR4", finfield);
		} else if ("Adresregel 5".equals(finfield)) {
			return getData("SSADR5", finfield);
		} else if ("Postcode".equals(finfield)) {
			return getData("SSPSTK", finfield);
		} else if ("Regelnummer woonplaats".equals(finfield)) {
			return getData("SSRWPL", finfield);
		} else if ("Positie postcode".equals(finfield)) {
			return getData("SSPSPK", finfield);
		} else if ("Telefoonnummer".equals(finfield)) {
			return getData("SSTELF", finfield);
		} else if ("Selectiecode".equals(finfield)) {
			return getData("SSSELK", finfield);
		} else if ("Kredietlimiet".equals(finfield)) {
			return getData("SSKRDL", finfield);
		} else if ("Krediettermijn".equals(finfield)) {
			return getData("SSKRTM", finfield);
		} else if ("Code krediettermijn".equals(finfield)) {
			return getData("SSCKTM", finfield);
		} else if ("Carenzdagen".equals(finfield)) {
			return getData("SSCARD", finfield);
		} else if ("Posten verzamelen".equals(finfield)) {
			return getData("SSVRZ", finfield);
		} else if ("Tekstcode aanmaning".equals(finfield)) {
			return getData("SSTKDA", finfield);
		} else if ("Tekstcode rek.overz.".equals(finfield)) {
			return getData("SSTKDR", finfield);
		} else if ("Tekstcode wissel".equals(finfield)) {
			return getData("SSTKWI", finfield);
		} else if ("Tekstcode cheque".equals(finfield)) {
			return getData("SSTKCH", finfield);
		} else if ("Taalcode".equals(finfield)) {
			return getData("SSTAAL", finfield);
		} else if ("Valutacode".equals(finfield)) {
			return getData("SSVALK", finfield);
		} else if ("Verzamelnummer".equals(finfield)) {
			return getData("SSVRZN", finfield);
		} else if ("Relatienummer".equals(finfield)) {
			return getData("SSRLNR", finfield);
		} else if ("Code onderaannemer -j/n-".equals(finfield)) {
			return getData("SSOAAN", finfield);
		} else if ("Perc.g-rekening".equals(finfield)) {
			return getData("SSPGRK", finfield);
		} else if ("Einddatum fiscus".equals(finfield)) {
			return getData("SSEFIS", finfield);
		} else if ("Einddatum bedrijfsvereniging".equals(finfield)) {
			return getData("SSEVER", finfield);
		} else if ("Code crediteurenkorting".equals(finfield)) {
			return getData("SSKRTC", finfield);
		} else if ("Laagste aanmaningsnummer".equals(finfield)) {
			return getData("SSLANR", finfield);
		} else if ("Hoogste aanmaningsnummer".equals(finfield)) {
			return getData("SSHANR", finfield);
		} else if ("Bankidentificatie".equals(finfield)) {
			return getData("SSBIDA", finfield);
		} else if ("Creditnotas verrekenen".equals(finfield)) {
			return getData("SSCRNV", finfield);
		} else if ("Faxnummer".equals(finfield)) {
			return getData("SSTFAX", finfield);
		} else if ("Accorderingsroute".equals(finfield)) {
			return getData("SSAKRT", finfield);
		} else if ("Landencode".equals(finfield)) {
			return getData("SSLAND", finfield);
		} else if ("Ob-nummer".equals(finfield)) {
			return getData("SSOBNR", finfield);
		} else if ("Ob-aang.plichtig".equals(finfield)) {
			return getData("SSOBPL", finfield);
		} else if ("Ean adrescode".equals(finfield)) {
			return getData("SSEANC", finfield);
		} else if ("Code automatisch".equals(finfield)) {
			return getData("SSKABI", finfield);
		} else if ("Tekstcode rek-crt".equals(finfield)) {
			return getData("SSTKRC", finfield);
		} else if ("Voorkeur basisval.".equals(finfield)) {
			return getData("SSVKBV", finfield);
		} else if ("Tekstcode ola".equals(finfield)) {
			return getData("SSTKDO", finfield);
		} else if ("Afspraakgroep".equals(finfield)) {
			return getData("SSAFGP", finfield);
		} else if ("Afspraak vanaf aanmaning".equals(finfield)) {
			return getData("SSAFVA", finfield);
		} else if ("Afspraak vanaf saldo".equals(finfield)) {
			return getData("SSAFVS", finfield);
		} else if ("Www website".equals(finfield)) {
			return getData("SSURL", finfield);
		} else if ("E-mailadres".equals(finfield)) {
			return getData("SSMAIL", finfield);
		} else if ("Code e-billing".equals(finfield)) {
			return getData("SSEBIL", finfield);
		} else if ("Electr.aanm/rekovz".equals(finfield)) {
			return getData("SSEARO", finfield);
		} else if ("E-billing mailadres".equals(finfield)) {
			return getData("SSEBAD", finfield);
		} else if ("Afdrukken aanm/rekovz.".equals(finfield)) {
			return getData("SSAARO", finfield);
		} else if ("Consolidatornummer".equals(finfield)) {
			return getData("SSCONS", finfield);
		} else if ("Afdrukken facturen(fak)".equals(finfield)) {
			return getData("SSAFFK", finfield);
		} else if ("Burger servicenummer".equals(finfield)) {
			return getData("SSBSN", finfield);
		} else if ("Kvk-nummer".equals(finfield)) {
			return getData("SSKVKN", finfield);
		} else if ("Code relatiebeheerder".equals(finfield)) {
			return getData("SSRLBH", finfield);
		} else if ("Aanmaningsprofiel".equals(finfield)) {
			return getData("SSAPRF", finfield);
		} else if ("Invoerdatum stamgegeven".equals(finfield)) {
			return getData("SSINVD", finfield);
		} else if ("Suffix mailadressen".equals(finfield)) {
			return getData("SSMSUF", finfield);
		} else if ("Vrije rubriek 1 DDMMJJJJ".equals(finfield)) {
			return getData("SSVR01", finfield);
		} else if ("Vrije rubriek 2 DDMMJJJJ".equals(finfield)) {
			return getData("SSVR02", finfield);
		} else if ("Vrije rubriek 3".equals(finfield)) {
			return getData("SSVR03", finfield);
		} else if ("Vrije rubriek 4".equals(finfield)) {
			return getData("SSVR04", finfield);
		} else if ("Vrije rubriek 5".equals(finfield)) {
			return getData("SSVR05", finfield);
		} else if ("Vrije rubriek 6".equals(finfield)) {
			return getData("SSVR06", finfield);
		} else if ("Vrije rubriek 7".equals(finfield)) {
			return getData("SSVR07", finfield);
		} else if ("Vrije rubriek 8".equals(finfield)) {
			return getData("SSVR08", finfield);
		} else if ("Vrije rubriek 9".equals(finfield)) {
			return getData("SSVR09", finfield);
		} else if ("Vrije rubriek 10".equals(finfield)) {
			return getData("SSVR10", finfield);
		} else if("Signaleringen aanmaken J/N".equals(finfield)) {
			return getData("SSSIGN", finfield);
		} else if ("PRS Code niveau facturering".equals(finfield)) {
			return getData("SSNVFK", finfield);
		} else if ("PRS Code niveau creditnotas".equals(finfield)) {
			return getData("SSNVCR", finfield);
		} else if ("PRS Code BTW-plichtig".equals(finfield)) {
			return getData("SSBTWP", finfield);
		} else if ("Landencode relatie".equals(finfield)) {
			return getData("SSLNDR", finfield);
		} else if ("Uitv.medium betaalspecific.".equals(finfield)) {
			return getData("SSBSEV", finfield);
		} else if ("Uitv.medium incassospecific.".equals(finfield)) {
			return getData("SSISEV", finfield);
		} else if ("Uitv.medium facturen FAKFIS".equals(finfield)) { 
			return getData("SSFCEV", finfield);
		} else if ("Aanm.altijd afdr.vanaf rappl".equals(finfield)) {
			return getData("SSMXRP", finfield);
		} else if ("Electronisch document".equals(finfield)) {
			return getData("SSELDC", finfield);
		} else if ("Soort XML".equals(finfield)) {
			return getData("SSSXML", finfield);
		} else if ("Methode versturen e-Fact.".equals(finfield)){
			return getData("SSMVEF", finfield);
		} else if ("Aanm.altijd afdr.vanaf rappl".equals(finfield)){
			return getData("SSMXRP", finfield);
		} else if ("Status Gecontr.Onderhoud".equals(finfield)){
			return getData("SSMSTA", finfield);
		} else if ("Mutatienr. Gecontr.Onderhoud".equals(finfield)){
			return getData("SSMNUM", finfield);
		} else if ("Acc.Route FAK7".equals(finfield)){
			return getData("SSRTF7", finfield);
		} else if ("Depotnummer".equals(finfield)){
			return getData("SSDEPO", finfield);
		} else if ("Betaalschema verplicht".equals(finfield)){
			return getData("SSBTSV", finfield);
		} else if ("Betalen zonder accordering".equals(finfield)){
			return getData("SSBTZA", finfield);
		} else if ("Peppol-ID".equals(finfield)){
			return getData("SSPPID", finfield);
		} else if ("Mutatiedatum Stamgegeven".equals(finfield)){
			return getData("SSMUTD", finfield);
		} else if ("Mutatietijd Stamgegeven".equals(finfield)){
			return getData("SSMUTT", finfield);
		} else if ("Mutatie user Stamgegeven".equals(finfield)){
			return getData("SSMUTU", finfield);
		} else if ("Relatie Inactief".equals(finfield)){
			return getData("SSINACT", finfield);
			//TS Buitenlandse bankrekening		
		} else if (finfield.contains("TS Landencode ISO")) {
			return getData("TSLAND", finfield );
		} else if (finfield.contains("TS Swiftadres bank begunstigde")) {
			return getData("TSSWFT", finfield );
		} else if (finfield.contains("TS Rekeningnummer begunstigde")) {
			return getData("TSREKN", finfield );
		} else if (finfield.contains("TS NAW bank begunstigde-1")) {
			return getData("TSNWB1", finfield );
		} else if (finfield.contains("TS NAW bank begunstigde-2")) {
			return getData("TSNWB2", finfield );
		} else if (finfield.contains("TS NAW bank begunstigde-3")) {
			return getData("TSNWB3", finfield );
		} else if (finfield.contains("TS NAW bank begunstigde-4")) {
			return getData("TSNWB4", finfield );
		} else if (finfield.contains("TS Code kosten correspondent")) {
			return getData("TSKSTC", finfield );
		} else if (finfield.contains("TS Code betaalwijze -0/1-")) {
			return getData("TSBETW", finfield );
		} else if (finfield.contains("TS Groepsaanduiding")) {
			return getData("TSGRP", finfield );
		} else if (finfield.contains("TS Aard van de betaling")) {
			return getData("TSAARD", finfield );
		} else if (finfield.contains("TS Bank-landencode")) {
			return getData("TSBLND", finfield );
		} else if (finfield.contains("TS Bank-specifieke info")) {
			return getData("TSBSPC", finfield );
		} else if (finfield.contains("TS Bank-clearingcode")) {
			return getData("TSBCLR", finfield );
		} else if (finfield.contains("TS Internat.Bank Account Number")) {
			return getData("TSIBAN", finfield );
		} else if (finfield.contains("Clearing Member ID")) {
			return getData("TSCLMB", finfield );
		} else if (finfield.contains("TS TS Mutatiedatum")) {
			return getData("TSMUTD", finfield );
		} else if (finfield.contains("TS TS Mutatietijd")) {
			return getData("TSMUTT", finfield );
		} else if (finfield.contains("TS TS Mutatie user")) {
			return getData("TSMUTU", finfield );
		} else if (finfield.contains("TS Purpose Trade code")) {
			return getData("TSPURC", finfield );
		} else if (finfield.contains("TS Purpose Trade text")) {
			return getData("TSPURT", finfield );
		} else if (finfield.contains("TS Gebruik lange Naam SEPA")) {
			return getData("TSILNM", finfield );
		} else if (finfield.contains("TS Naam Rekeninghouder")) {
			return getData("TSNMRH", finfield );
			//SB
		} else if (finfield.contains("SB Code bank/giro")) {
			return getData("SBKBPO", finfield );
		} else if (finfield.contains("SB Rekeningnummer")) {
			return getData("SBRNRA", finfield );
		} else if (finfield.contains("SB Extensie-1")) {
			return getData("SBEXT1", finfield );
		} else if (finfield.contains("SB Extensie-2")) {
			return getData("SBEXT2", finfield );
		} else if (finfield.contains("SB Extensie-3")) {
			return getData("SBEXT3", finfield );
		} else if (finfield.contains("SB ISO-landcode")) {
			return getData("SBLAND", finfield );
		} else if (finfield.contains("SB Code automatisch")) {
			return getData("SBKABI", finfield );
		} else if (finfield.contains("SB Omschrijving")) {
			return getData("SBOMS", finfield );
		} else if (finfield.contains("SB Naam van de bank")) {
			return getData("SBNMPL", finfield );
		} else if (finfield.contains("SB Plaats van de bank")) {
			return getData("SBPLTS", finfield );
		} else if (finfield.contains("SB Code g-rekening j/n")) {
			return getData("SBKGRK", finfield );
		} else if (finfield.contains("SB Bank-specifieke info")) {
			return getData("SBBSPC", finfield );
		} else if (finfield.contains("SB Naam rekeninghouder")) {
			return getData("SBNMRH", finfield );
		} else if (finfield.contains("SB Plaats rekeninghouder")) {
			return getData("SBPLRH", finfield );
		} else if (finfield.contains("SB IBAN")) {
			return getData("SBIBAN", finfield );
		} else if (finfield.contains("SB BIC")) {
			return getData("SBBIC", finfield );
		} else if (finfield.contains("SB TS Mutatiedatum")) {
			return getData("SBMUTD", finfield );
		} else if (finfield.contains("SB TS Mutatietijd")) {
			return getData("SBMUTT", finfield );
		} else if (finfield.contains("SB TS Mutatie user")) {
			return getData("SBMUTU", finfield );
		} else if (finfield.contains("SB Gebruik lange Naam SEPA")) {
			return getData("SBILNM", finfield );
		}
		return "";
	}


	/**
	 * Reads a TS or SB column at the given index exactly as passed, with no shift. SS columns, or
	 * a map that has not been loaded yet, give an empty string.
	 */
	private Object getData(String niveauRubriek, int index) throws Exception {

		// substring(0, 2) needs a column name of at least two characters; every name passed in
		// this class has one.
		if(niveauRubriek.substring(0,2).equals("TS") && foreignBanksMap != null) {
			String data = foreignBanksMap.getString(index,niveauRubriek);
			return null == data ? "" : data;
		}
		else if(niveauRubriek.substring(0,2).equals("SB") && bankrelationMap != null) {
			String data = bankrelationMap.getString(index,niveauRubriek);
			return null == data ? "" : data;
		} else {
			return "";
		}
	}

	/**
	 * Main lookup used by getValue. It derives a row index from the label and reads the column
	 * from the map matching the column's prefix. A null value comes back as an empty string.
	 */
	private Object getData(String niveauRubriek, String finfield) throws Exception {

		// the row index is the digit following the last "(" in the field name
		int position = finfield.lastIndexOf("(") +1;
		int i = 0;
		// The length check covers a label ending in "(", and isDigit covers a non-digit such as
		// "(x)". In both cases the index stays 0.
		if(position != 0 && position < finfield.length() && Character.isDigit(finfield.charAt(position))) {
			 i = Integer.parseInt(finfield.substring(position, position +1));
		}
		
		// nawMap comes from a query limited to one row, so SS labels, which never carry a suffix,
		// read index 0.
		if(niveauRubriek.substring(0,2).equals("SS") && nawMap != null) {
			String data = nawMap.getString(i, niveauRubriek);
			return null == data ? "" : data;
		}
		else if(niveauRubriek.substring(0,2).equals("TS") && foreignBanksMap != null) {
			String data = foreignBanksMap.getString(i, niveauRubriek);
			return null == data ? "" : data;
		}
		else if(niveauRubriek.substring(0,2).equals("SB") && bankrelationMap != null) {
			// SB rows are read at i - 1. "SB IBAN (2)" reads index 1, while "TS Rekeningnummer
			// begunstigde (2)" reads index 2. An SB label without a suffix asks for index -1.
			String data = bankrelationMap.getString(i-1,niveauRubriek);
			return null == data ? "" : data;
		} else {
			// Reached before the first hasNext, while the maps are still null, or for a column
			// prefix other than SS, TS or SB.
			return "";
		}
	}
	
	/**
	 * Reads a column from the current row of resultSet. A SQL null, or any SQLException such as an
	 * unknown column name, gives an empty string instead of failing.
	 */
	private Object getData(String niveauRubriek) throws Exception {
		try{
			if (null == resultSet.getString(niveauRubriek)) {
				return "";
			}
			else {
				return resultSet.getString(niveauRubriek);
			}
		}
		catch (SQLException e) {
			return "";
		}
	}

	/**
	 * Reads a key column from the current row of the keys cursor. getNAW, getDomesticBanks and
	 * getForeignBanks splice its result into their WHERE clauses, so the cursor must stay on that
	 * row while they run.
	 */
	private Object getRelationData(String niveauRubriek) throws Exception {
		try {
			if (resultSetRelations.getString(niveauRubriek) == null) {
				return "";
			} else {
				return resultSetRelations.getString(niveauRubriek);
			}
		} catch (SQLException e) {
			return ""; 
		}
	}

	/**
	 * Returns true once per relation key, after loading that relation's maps. When the keys run
	 * out, it closes the cursor and returns false. A later call starts a new pass with a fresh
	 * query. actionId is unboxed into getDate's long parameter, so it must not be null.
	 */
	@Override
	public boolean hasNext(String levelName, Long actionId) throws Exception {
		if (resultSetRelations == null) {
			// The connection is kept across passes. Only the library name is read again each time
			// the query is built.
			if (con == null) {
				con = fisBinding.getConnection();
			}
			lib = fisBinding.getDtaLib();
			Statement statement = con.createStatement();
			StringBuffer selectStatement = getStringBuffer();
			// Only the key columns are selected. The left joins are there so that the date filter
			// from getDate can test sbmutd and tsmutd next to ssmutd.
			selectStatement.append("SELECT SSBEDR, SSVEST, SSNR FROM ").append(lib).append(".DCAPSS ");
			selectStatement.append("LEFT JOIN ").append(lib).append(".DCAPSB ");
			selectStatement.append("ON ssbedr = sbbedr ");
			selectStatement.append("AND ssvest = sbvest ");
			selectStatement.append("AND ssnr = sbnr ");
			selectStatement.append("LEFT JOIN ").append(lib).append(".DCTS on ( ").append(lib).append(".dcapss.ssbedr = ").append(lib).append(".dcts.tsbedr and ").append(lib).append(".dcapss.ssvest = ").append(lib).append(".dcts.tsvest and ");
			selectStatement.append(lib).append(".dcapss.sskdcd =  ").append(lib).append(".dcts.tskdcd and ").append(lib).append(".dcapss.ssnr = ").append(lib).append(".dcts.tsnr )");
			
			selectStatement.append("  WHERE ").append(lib).append(".dcapss.sskdcd = ").append(codeDebitCreditDiv);
			// Appends either nothing or an "and(... or ...)" group, so the date condition is ANDed
			// with the sskdcd filter.
			selectStatement.append(getDate(actionId));
			// Because of the joins, a relation with 3 DCAPSB rows and 2 DCTS rows yields 3 × 2 = 6
			// joined rows. Grouping on the three keys turns them back into one row per relation.
			selectStatement.append(" GROUP BY ").append(lib).append(".dcapss.ssbedr, ").append(lib).append(".dcapss.ssvest, ").append(lib).append(".dcapss.ssnr");
			selectStatement.append(" ORDER BY ").append(lib).append(".dcapss.ssbedr, ").append(lib).append(".dcapss.ssvest, ").append(lib).append(".dcapss.ssnr");

			resultSetRelations = statement.executeQuery(selectStatement.toString());
			returnStringBuffer(selectStatement);
		} 
		// The maps are loaded before returning true, so getValue calls made after this hasNext
		// answer for the new row.
		if (resultSetRelations.next()) {
			getNAW();
			return true;
		}
		else {
			if (resultSetRelations != null) {
				resultSetRelations.close();
			}
			// Setting the field to null makes the next call rebuild the query and run it again.
			resultSetRelations = null;
			return false;
		}		

	}

	/**
	 * Loads the DCAPSS row for the current key into nawMap, then the domestic and foreign bank
	 * maps. The SS query also filters on sskdcd, so the row found has the same code as the keys
	 * query.
	 */
	public void getNAW() throws Exception {
		Statement statement = con.createStatement();
		// At most one DCAPSS row is fetched per key, matching the limit of 1 given to the map.
		statement.setMaxRows(1);
		StringBuffer selectStatementNAW = getStringBuffer();
		selectStatementNAW.append("SELECT * FROM ").append(lib).append(".DCAPSS ");
		selectStatementNAW.append("  WHERE ").append(lib).append(".dcapss.ssbedr  = ").append(getRelationData("SSBEDR")).append(" and ").append(lib).append(".dcapss.ssvest = ");
		selectStatementNAW.append(getRelationData("SSVEST")).append(" and ").append(lib).append(".dcapss.sskdcd = ").append(codeDebitCreditDiv);
		selectStatementNAW.append(" and ").append(lib).append(".dcapss.ssnr = ").append(getRelationData("SSNR"));
		resultSet = statement.executeQuery(selectStatementNAW.toString());
		// Each buffer from getStringBuffer is handed back through returnStringBuffer once its SQL
		// text has been sent.
		returnStringBuffer(selectStatementNAW);
		nawMap = new ResultSetStringListMap(resultSet, 1);
		// These two loads read keys through getRelationData. They run here, before hasNext
		// returns, while the keys cursor is still on this relation.
		getDomesticBanks();
		getForeignBanks();
		resultSet.close();
		resultSet = null;
		statement.close();
	}

	/**
	 * Loads up to five DCTS rows for the current relation, ordered by tsvlgn. Their position in
	 * that order is the index that a label suffix such as "(2)" selects.
	 */
	public void getForeignBanks() throws Exception {
		Statement statement = con.createStatement();
		statement.setMaxRows(5);
		StringBuffer selectStatementTS = getStringBuffer();
		
		selectStatementTS.append("SELECT * FROM ").append(lib).append(".DCTS ");	
		selectStatementTS.append(" WHERE ").append(lib).append(".dcts.tsbedr  = ").append(getRelationData("SSBEDR")).append(" and ").append(lib).append(".dcts.tsvest = ");
		selectStatementTS.append(getRelationData("SSVEST")).append(" and ").append(lib).append(".dcts.tskdcd = ").append(codeDebitCreditDiv);
		selectStatementTS.append(" and ").append(lib).append(".dcts.tsnr = ").append(getRelationData("SSNR"));
		selectStatementTS.append(" ORDER BY ").append(lib).append(".dcts.tsbedr, ").append(lib).append(".dcts.tsvest, ").append(lib).append(".dcts.tsnr, ").append(lib).append(".dcts.tsvlgn");
		// This local resultSet hides the field of the same name, so the field is not touched here.
		ResultSet resultSet = statement.executeQuery(selectStatementTS.toString());
		returnStringBuffer(selectStatementTS);
		foreignBanksMap =  new ResultSetStringListMap(resultSet,5);		
		statement.close();
	}

	/**
	 * Same as getForeignBanks, but for up to five DCAPSB rows ordered by sbvlgn. These rows are
	 * then read at the shifted SB index.
	 */
	public void getDomesticBanks() throws Exception {
		Statement statement = con.createStatement();
		statement.setMaxRows(5);
		StringBuffer selectStatementSB = getStringBuffer();
		
		selectStatementSB.append("SELECT * FROM ").append(lib).append(".DCAPSB ");	
		selectStatementSB.append(" WHERE ").append(lib).append(".dcapsb.sbbedr  = ").append(getRelationData("SSBEDR")).append(" and ").append(lib).append(".dcapsb.sbvest = ");
		selectStatementSB.append(getRelationData("SSVEST")).append(" and ").append(lib).append(".dcapsb.sbkdcd = ").append(codeDebitCreditDiv);
		selectStatementSB.append(" and ").append(lib).append(".dcapsb.sbnr = ").append(getRelationData("SSNR"));
		selectStatementSB.append(" ORDER BY ").append(lib).append(".dcapsb.sbbedr, ").append(lib).append(".dcapsb.sbvest, ").append(lib).append(".dcapsb.sbnr, ").append(lib).append(".dcapsb.sbvlgn");
		ResultSet resultSet = statement.executeQuery(selectStatementSB.toString());
		returnStringBuffer(selectStatementSB);
		bankrelationMap =  new ResultSetStringListMap(resultSet,5);
		statement.close();
	}  

	/**
	 * Builds the optional change-date condition from the action's number of days. For example, 30
	 * days gives today's date minus 30 days as eight yyyyMMdd digits, compared without quotes
	 * against the three mutation-date columns.
	 */
	private String getDate(long actionId) throws Exception {
		String date = "";
		StringBuffer dateStatement = getStringBuffer();

		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMdd");
		ActionData actionData = ActionDataManagerFactory.getInstance().findByPrimaryKey(actionId);

		// Zero days means no date filter; an empty string is returned and the WHERE clause is left
		// unchanged.
		if(actionData.getNumberOfDays() != 0) {
			long numberOfDays = actionData.getNumberOfDays() ;
			date = LocalDate.now().minusDays(numberOfDays).format(formatter).toString();				
			// The three comparisons are ORed inside one pair of parentheses. A relation qualifies
			// if its DCAPSS row, any of its joined DCAPSB rows or any of its joined DCTS rows
			// changed on or after the date. The parentheses keep the ORs from escaping the AND
			// with sskdcd.
			dateStatement.append(" and( " + lib).append(".dcapss.ssmutd >= ").append(date);
			dateStatement.append(" or " + lib).append(".dcapsb.sbmutd >= ").append(date);
			dateStatement.append(" or " + lib).append(".dcts.tsmutd >= ").append(date).append(")");
			return dateStatement.toString();
		}
		return "";		
	}

	/**
	 * Logs out of the binding and drops the reference. hasNext needs the binding to get a
	 * connection and the library name whenever no pass is open.
	 */
	@Override
	public void close() throws Exception {
		if (fisBinding != null) {
			fisBinding.logout();
		}
		fisBinding = null;
	}

}
