/*
 * Reads booking rows from the FABBV table in the library named by the binding and hands them out
 * one row at a time, as strings keyed by display field names. hasNext builds and runs a
 * parameterized SELECT on its first call. It turns the SelectionData rows stored for the action id
 * into WHERE conditions, then advances the shared result set, and getValue reads a column of the
 * current row. When the binding's batch-date flag is set, rows are joined with FAGPBI and limited
 * to today's BISDAT. Callers alternate hasNext and getValue until hasNext returns false, and call
 * close last, which logs the binding out.
 */
package nl.quarara.emap.application.impl.fis.datasource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.db.SelectionData;
import nl.quarara.emap.db.SelectionDataManager;
import nl.quarara.emap.db.SelectionDataManagerFactory;
import nl.quarara.jsql.QueryFactory;

/**
 * Holds one open query at a time in resultSet, together with the connection it ran on, and both
 * persist across calls, so one instance serves a single reader moving through a single cursor.
 */
public class BookingLiabilityDataSource extends FISDataSource{

	FilterInterface filter;

	/**
	 * Supplies the connection, the data library name, the batch-date flag and logout; close sets
	 * it to null.
	 */
	FisAS400Binding fisBinding;
	/**
	 * Obtained from fisBinding the first time a query is built and reused for every later query of
	 * this instance.
	 */
	Connection con;
	/**
	 * Null means no query is open; hasNext uses that to decide whether to build and run a new
	 * SELECT, and sets it back to null once the rows run out.
	 */
	ResultSet resultSet;
	/**
	 * Scratch values rewritten for each selection row inside hasNext; between calls they only hold
	 * the last row's values and nothing else in this class reads them.
	 */
	String betweenAnd = "";
	String operator = "";
	/**
	 * Markers per selection row: quote1/quote2 wrap the first value and quote3/quote4 the second.
	 * A non-empty marker means the value is bound untrimmed; the single quotes are stripped before
	 * binding, so only a percent sign for LIKE ever reaches a parameter.
	 */
	String quote1 = "";
	String quote2 = "";
	String quote3 = "";
	String quote4 = "";

	/**
	 * Keeps the binding only; no connection is opened until hasNext first runs a query.
	 */
	public BookingLiabilityDataSource(FisAS400Binding fisBinding) throws Exception {
		super();
		this.fisBinding = fisBinding;
	}

	@Override
	public void init(FilterInterface filter) throws Exception {
		this.filter = filter; 
	}

	@Override
	public Object getValue(String finfield) throws Exception {
		if("Recordidentificatie".equals(finfield)){
			return getData("BVRCID");				
		}
		if("Statuscode".equals(finfield)){
			return getData("BVSTAT");				
		}
		if("Bedrijf".equals(finfield)){
			return getData("BVBDR");				
		}
		if("Vestiging".equals(finfield)){
			return getData("BVVST");				
		}
		if("Boekjaar".equals(finfield)){
			return getData("BVBJR");				
		}
		if("Kostendragernr".equals(finfield)){
			return getData("BVDNR");				
		}
		if("Kostenplaatsnr".equals(finfield)){
			return getData("BVPNR");				
		}
		if("Rekeningnr".equals(finfield)){
			return getData("BVRNR");				
		}
		if("Volgnr Extra Cum.1".equals(finfield)){
			return getData("BVVCM2");				
		}
		if("Volgnr Extra Cum.2".equals(finfield)){
			return getData("BVVCM3");				
		}
		if("Volgnr Extra Cum.3".equals(finfield)){
			return getData("BVVCM4");				
		}
		if("Volgnr Extra Cum.4".equals(finfield)){
			return getData("BVVCM5");				
		}
		if("Volgnr Extra Cum.5".equals(finfield)){
			return getData("BVVCM6");				
		}
		if("Volgnr Rek.Uitspl".equals(finfield)){
			return getData("BVVCM7");				
		}
		if("Systeemstuknrx".equals(finfield)){
			return getData("BVSNX");				
		}
		if("Systeemnummer-2".equals(finfield)){
			return getData("BVSNF2");				
		}
		if("Stuknummer".equals(finfield)){
			return getData("BVSTN");				
		}
		if("Periodenummer".equals(finfield)){
			return getData("BVPER");				
		}
		if("Boekingsdatum".equals(finfield)){
			return getData("BVDAT");				
		}
		if("Dagboeknummer".equals(finfield)){
			return getData("BVDBNR");				
		}
		if("Code Factr/Betaling".equals(finfield)){
			return getData("BVKVVD");				
		}
		if("Vervaldatum Factuur".equals(finfield)){
			return getData("BVVDRN");				
		}
		if("Factuurnnummer".equals(finfield)){
			return getData("BVDOKN");				
		}
		if("Verplichtingsnummer".equals(finfield)){
			return getData("BVVPLR");				
		}
		if("Tegenrekening".equals(finfield)){
			return getData("BVTREK");				
		}
		if("Correctiecode 0-Norml 1-Korr".equals(finfield)){
			return getData("BVKKOD");				
		}
		if("Bedrag Primair".equals(finfield)){
			return getData("BVBED");				
		}
		if("Code Afgedrukt".equals(finfield)){
			return getData("BVKAF");				
		}
		if("Boekings-Omschrijving".equals(finfield)){
			return getData("BVOMS");				
		}
		if("Boekings-Omschrijving 2".equals(finfield)){
			return getData("BVOMS2");				
		}
		if("Valutacode".equals(finfield)){
			return getData("BVVLK");				
		}
		if("Bedrag Vreemd-Geld".equals(finfield)){
			return getData("BVVRG");				
		}
		if("Aantal".equals(finfield)){
			return getData("BVANT");				
		}
		if("Soort Boeking".equals(finfield)){
			return getData("BVSAB");				
		}
		if("Code Bewaking/Aanw.In Lf Dcb".equals(finfield)){
			return getData("BVKDCB");				
		}
		if("Aantal Aanmaningen".equals(finfield)){
			return getData("BVAANM");				
		}
		if("Bedrag Onderweg".equals(finfield)){
			return getData("BVONDW");				
		}
		if("Extra Comptabel Bedrag".equals(finfield)){
			return getData("BVCOMP");				
		}
		if("Fase Basisvaluta - Intern".equals(finfield)){
			return getData("BVRES2");				
		}
		if("Aangifte-Periode".equals(finfield)){
			return getData("BVAKKR");				
		}
		if("Type Boeking".equals(finfield)){
			return getData("BVTYPB");				
		}
		if("Maatstaf".equals(finfield)){
			return getData("BVKDMS");				
		}
		if("Transactiecode".equals(finfield)){
			return getData("BVTRAN");				
		}
		if("Statistieknr-1".equals(finfield)){
			return getData("BVSTN1");				
		}
		if("Statistieknr-2".equals(finfield)){
			return getData("BVSTN2");				
		}
		if("Statistieknr-3".equals(finfield)){
			return getData("BVSTN3");				
		}
		if("Autorisatieniveau".equals(finfield)){
			return getData("BVANIV");				
		}
		if("Dossiernummer".equals(finfield)){
			return getData("BVDOSS");				
		}
		if("Landcode".equals(finfield)){
			return getData("BVLAND");				
		}
		if("Status Wachtrekening".equals(finfield)){
			return getData("BVWCHT");				
		}
		if("Obt-Code".equals(finfield)){
			return getData("BVICTK");				
		}
		if("Ob-Percentage".equals(finfield)){
			return getData("BVOBPC");				
		}
		if("Transactiesoort".equals(finfield)){
			return getData("BVTSRT");				
		}
		if("Transactieobject".equals(finfield)){
			return getData("BVTOBJ");				
		}
		if("Eg-Code".equals(finfield)){
			return getData("BVEGKD");				
		}
		if("Loonbewerking".equals(finfield)){
			return getData("BVLOON");				
		}
		if("Bankvolgnummer".equals(finfield)){
			return getData("BVBVLG");				
		}
		if("Dagboekperiode".equals(finfield)){
			return getData("BVDPER");				
		}
		if("Dagboekboekjaar".equals(finfield)){
			return getData("BVRES1");				
		}
		if("O.B.Aangiftecode".equals(finfield)){
			return getData("BVRES3");				
		}
		if("Individueel-1".equals(finfield)){
			return getData("BVIND1");				
		}
		if("Individueel-2".equals(finfield)){
			return getData("BVIND2");				
		}
		if("Individueel-3".equals(finfield)){
			return getData("BVIND3");				
		}
		if("Batchnummer".equals(finfield)){
			return getData("BVBTCH");				
		}
		if("Code Soort Korting".equals(finfield)){
			return getData("BVSRTK");				
		}
		if("Eeuwcode Boekjaar".equals(finfield)){
			return getData("BVBJRE");				
		}
		if("Eeuwcode Dagboekjaar".equals(finfield)){
			return getData("BVDJRE");				
		}
		if("Eeuwcode Boekdatum".equals(finfield)){
			return getData("BVDATE");				
		}
		if("Eeuwcode Vervaldatum".equals(finfield)){
			return getData("BVVDTE");				
		}
		if("Accorderingsroute".equals(finfield)){
			return getData("BVAKRT");				
		}
		if("Code Basisvaluta".equals(finfield)){
			return getData("BVCODB");				
		}
		if("Bedrag Secundair".equals(finfield)){
			return getData("BVBEDS");				
		}
		if("Intern Gebruik".equals(finfield)){
			return getData("BVIBSN");				
		}
		if("Document-Id".equals(finfield)){
			return getData("BVDCID");				
		}
		if("Afletterset".equals(finfield)){
			return getData("BVAFLS");				
		}
		if("Volgnummer Afletteren".equals(finfield)){
			return getData("BVVNAF");				
		}
		if("Status  Afletteren".equals(finfield)){
			return getData("BVSTAF");				
		}
		// An unknown display name gives an empty string rather than an error.
		return "";
	}

	/**
	 * Returns the column as a string with SQL NULL turned into an empty string, so callers never
	 * receive null; a column label the result set does not have makes getString throw
	 * SQLException.
	 */
	private Object getData(String niveauRubriek)  throws Exception {
		if(null == resultSet.getString(niveauRubriek)){
			return "";				
		} else {
			return resultSet.getString(niveauRubriek);				
		}
	}

	/**
	 * Allows only an empty connector, AND or OR in any case, returning the trimmed text as given;
	 * null counts as empty. Anything else throws, so no free text from the selection data is
	 * spliced into the SQL. Example: " or " gives "or", "XOR" throws.
	 */
	private static String sqlConnector(String andOr) throws SQLException {
		String connector = andOr == null ? "" : andOr.trim();
		if (connector.length() == 0 || "AND".equalsIgnoreCase(connector) || "OR".equalsIgnoreCase(connector)) {
			return connector;
		}
		throw new SQLException("Unsupported selection connector: " + andOr);
	}

	/**
	 * Checks the trimmed operator, upper-cased, against a fixed list and returns the trimmed text
	 * in its original case, so "like" passes and comes back as "like". The operator is
	 * concatenated into the SQL, which is why anything outside the list throws; the argument must
	 * not be null.
	 */
	static String sqlOperator(String operator) throws SQLException {
		String trimmed = operator.trim();
		if (Arrays.asList("=", "<>", "!=", "^=", "<", ">", "<=", ">=", "LIKE", "NOT LIKE", "BETWEEN", "NOT BETWEEN").contains(trimmed.toUpperCase())) {
			return trimmed;
		}
		throw new SQLException("Unsupported selection operator: " + operator);
	}

	@Override
	public boolean hasNext(String levelName, Long actionId) throws Exception {
		if(resultSet==null){
			if(con==null){
				con = fisBinding.getConnection();
			}
			String lib = fisBinding.getDtaLib();
			List<String> parameters = new ArrayList<String>();
			StringBuffer selectStatement = getStringBuffer();  

			boolean where = true;
			boolean actverwerkingsdatum = fisBinding.getbActualExecutedBookingBatchDate();
			selectStatement.append("SELECT * FROM ");
			// With the flag set, FAGPBI joins the FROM list; the join condition and date filter
			// are appended after the selection conditions.
			if(actverwerkingsdatum){
				selectStatement.append(lib);selectStatement.append(".FABBV, ");
				selectStatement.append(lib);selectStatement.append(".FAGPBI ");
			} else {
				selectStatement.append(lib);selectStatement.append(".FABBV ");
			}

			SelectionDataManager factory = SelectionDataManagerFactory.getInstance();
			// Selection rows for this action come ordered by their sequence field, and the
			// conditions are written in that order.
			Collection collection = factory.getCollection(QueryFactory.create("actionId=" + actionId, "sequence"));

			// The selection data stored for this action is turned into the WHERE clause
			Iterator iter = collection.iterator(); 
			while(iter.hasNext()){
				// WHERE is written once, before the first selection row; with no rows the loop
				// adds no WHERE at all.
				if(where){
					selectStatement.append("WHERE ");
					where = false;
				}
				SelectionData data = (SelectionData)iter.next();
				
				// The connector is written in front of each condition, so the first row needs an
				// empty connector and later rows AND or OR.
				selectStatement.append(" " + sqlConnector(data.getSelectionAndOr()) + " ");
				selectStatement.append(lib);selectStatement.append(".FABBV.");
				// Column and markers are reset per row so nothing carries over from the previous
				// condition.
				String field = "";
				quote1 = "";
				quote2 = "";
				quote3 = "";
				quote4 = "";
				// Each display name, matched exactly as in getValue, selects the column; text
				// columns also set quote markers. The checks are separate ifs, and because the
				// names all differ at most one of them matches.
				if("Recordidentificatie".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVRCID";
				}
				if("Statuscode".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVSTAT";
				}
				if("Bedrijf".equals(data.getField())){
					field = "BVBDR";
				}
				if("Vestiging".equals(data.getField())){
					field = "BVVST";
				}
				if("Boekjaar".equals(data.getField())){
					field = "BVBJR";
				}
				if("Kostendragernr".equals(data.getField())){
					field = "BVDNR";
				}
				if("Kostenplaatsnr".equals(data.getField())){
					field = "BVPNR";
				}
				if("Rekeningnr".equals(data.getField())){
					field = "BVRNR";
				}
				if("Volgnr Extra Cum.1".equals(data.getField())){
					field = "BVVCM2";
				}
				if("Volgnr Extra Cum.2".equals(data.getField())){
					field = "BVVCM3";
				}
				if("Volgnr Extra Cum.3".equals(data.getField())){
					field = "BVVCM4";
				}
				if("Volgnr Extra Cum.4".equals(data.getField())){
					field = "BVVCM5";
				}
				if("Volgnr Extra Cum.5".equals(data.getField())){
					field = "BVVCM6";
				}
				if("Volgnr Rek.Uitspl".equals(data.getField())){
					field = "BVVCM7";
				}
				if("Systeemstuknrx".equals(data.getField())){
					field = "BVSNX";
				}
				if("Systeemnummer-2".equals(data.getField())){
					field = "BVSNF2";
				}
				if("Stuknummer".equals(data.getField())){
					field = "BVSTN";
				}
				if("Periodenummer".equals(data.getField())){
					field = "BVPER";
				}
				if("Boekingsdatum".equals(data.getField())){
					field = "BVDAT";
				}
				if("Dagboeknummer".equals(data.getField())){
					field = "BVDBNR";
				}
				if("Code Factr/Betaling".equals(data.getField())){
					field = "BVKVVD";
				}
				if("Vervaldatum Factuur".equals(data.getField())){
					field = "BVVDRN";
				}
				if("Factuurnnummer".equals(data.getField())){
					field = "BVDOKN";
				}
				if("Verplichtingsnummer".equals(data.getField())){
					field = "BVVPLR";
				}
				if("Tegenrekening".equals(data.getField())){
					field = "BVTREK";
				}
				if("Correctiecode 0-Norml 1-Korr".equals(data.getField())){
					field = "BVKKOD";
				}
				if("Bedrag Primair".equals(data.getField())){
					field = "BVBED";
				}
				if("Code Afgedrukt".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVKAF";
				}
				if("Boekings-Omschrijving".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVOMS";
				}
				if("Boekings-Omschrijving 2".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVOMS2";
				}
				if("Valutacode".equals(data.getField())){
					field = "BVVLK";
				}
				if("Bedrag Vreemd-Geld".equals(data.getField())){
					field = "BVVRG";
				}
				if("Aantal".equals(data.getField())){
					field = "BVANT";
				}
				if("Soort Boeking".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVSAB";
				}
				if("Code Bewaking/Aanw.In Lf Dcb".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVKDCB";
				}
				if("Aantal Aanmaningen".equals(data.getField())){
					field = "BVAANM";
				}
				if("Bedrag Onderweg".equals(data.getField())){
					field = "BVONDW";
				}
				if("Extra Comptabel Bedrag".equals(data.getField())){
					field = "BVCOMP";
				}
				if("Fase Basisvaluta - Intern".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVRES2";
				}
				if("Aangifte-Periode".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVAKKR";
				}
				if("Type Boeking".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVTYPB";
				}
				if("Maatstaf".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVKDMS";
				}
				if("Transactiecode".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVTRAN";
				}
				if("Statistieknr-1".equals(data.getField())){
					field = "BVSTN1";
				}
				if("Statistieknr-2".equals(data.getField())){
					field = "BVSTN2";
				}
				if("Statistieknr-3".equals(data.getField())){
					field = "BVSTN3";
				}
				if("Autorisatieniveau".equals(data.getField())){
					field = "BVANIV";
				}
				if("Dossiernummer".equals(data.getField())){
					field = "BVDOSS";
				}
				if("Landcode".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVLAND";
				}
				if("Status Wachtrekening".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVWCHT";
				}
				if("Obt-Code".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVICTK";
				}
				if("Ob-Percentage".equals(data.getField())){
					field = "BVOBPC";
				}
				if("Transactiesoort".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVTSRT";
				}
				if("Transactieobject".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVTOBJ";
				}
				if("Eg-Code".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVEGKD";
				}
				if("Loonbewerking".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVLOON";
				}
				if("Bankvolgnummer".equals(data.getField())){
					field = "BVBVLG";
				}
				if("Dagboekperiode".equals(data.getField())){
					field = "BVDPER";
				}
				if("Dagboekboekjaar".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVRES1";
				}
				if("O.B.Aangiftecode".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVRES3";
				}
				if("Individueel-1".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVIND1";
				}
				if("Individueel-2".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVIND2";
				}
				if("Individueel-3".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVIND3";
				}
				if("Batchnummer".equals(data.getField())){
					field = "BVBTCH";
				}
				if("Code Soort Korting".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVSRTK";
				}
				if("Eeuwcode Boekjaar".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVBJRE";
				}
				if("Eeuwcode Dagboekjaar".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVDJRE";
				}
				if("Eeuwcode Boekdatum".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVDATE";
				}
				if("Eeuwcode Vervaldatum".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVVDTE";
				}
				if("Accorderingsroute".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVAKRT";
				}
				if("Code Basisvaluta".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVCODB";
				}
				if("Bedrag Secundair".equals(data.getField())){
					field = "BVBEDS";
				}
				if("Intern Gebruik".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVIBSN";
				}
				if("Document-Id".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVDCID";
				}
				if("Afletterset".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVAFLS";
				}
				if("Volgnummer Afletteren".equals(data.getField())){
					field = "BVVNAF";
				}
				if("Status  Afletteren".equals(data.getField())){
					quote1 = "'";
					quote2 = "'";
					field = "BVSTAF";
				}
				if(data.getValueField2().trim().length()>0){
					betweenAnd = " AND ";
				} else {
					betweenAnd = " ";
				}
				// Underscores become spaces before validation, so a stored "NOT_LIKE" becomes "NOT
				// LIKE".
				operator = sqlOperator(data.getOperatorField().replace("_", " "));
				// For LIKE the markers become percent wildcards, so a value "huur" is bound as
				// "%huur%", untrimmed even on a numeric column. The test is case-sensitive, so an
				// operator stored as "like" gets no wildcards. Other operators give the second
				// value the same markers as the first.
				if (operator.contains("LIKE")) {
					quote1 = "'%";
					quote2 = "%'";
					quote3 = "'%";
					quote4 = "%'";
				} else {
					quote3 = quote1;
					quote4 = quote2;
				}
				// Without a second value the second markers are cleared and only one placeholder
				// is written below.
				if(data.getValueField2().trim().length()>0){
					betweenAnd = " AND ";
				} else {
					betweenAnd = " ";
					quote3 = "";
					quote4 = "";
				}
				// The SQL text carries only the column and the validated operator; the value goes
				// in as a ? placeholder, added to parameters in the same order.
				selectStatement.append(field + " " + operator + " ?");
				// With an empty quote1 the value is trimmed, so Bedrijf with " 10 " binds "10"; a
				// marked column keeps the value exactly as stored.
				String value1 = quote1.length() == 0 ? data.getValueField1().trim() : data.getValueField1();
				// Stripping the single quotes leaves nothing around the value for plain and text
				// columns and a percent sign on each side for LIKE.
				parameters.add(quote1.replace("'", "") + value1 + quote2.replace("'", ""));
				// A non-blank second value adds " AND ?", so BETWEEN on Bedrijf with 10 and 20
				// writes BVBDR BETWEEN ? AND ? and binds "10" and "20".
				if(data.getValueField2().trim().length()>0){
					String value2 = quote3.length() == 0 ? data.getValueField2().trim() : data.getValueField2();
					selectStatement.append(betweenAnd + "?");
					parameters.add(quote3.replace("'", "") + value2 + quote4.replace("'", ""));
				}
			}
			if(actverwerkingsdatum){
				// Whether the loop already wrote WHERE decides between AND and WHERE for the
				// batch-date condition.
				if(selectStatement.toString().contains("WHERE")){
					selectStatement.append(" AND ");
				} else {
					selectStatement.append(" WHERE ");
				}
				selectStatement.append(lib);selectStatement.append(".FAGPBI.");
				selectStatement.append("BISDAT = ");
				SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyy");
				Date date = new Date();
				// Today's date is formatted as ddMMyy and parsed as an int, so on days 1 to 9 the
				// leading zero is lost and BISDAT is compared against a five-digit number; BVBTCH
				// = BIBTCH ties each booking to its batch row.
				selectStatement.append(Integer.parseInt(dateFormat.format(date)));
				selectStatement.append(" AND BVBTCH = BIBTCH ");
			}

			// Rows are ordered by the columns getValue calls Bedrijf, Vestiging and Rekeningnr.
			selectStatement.append(" ORDER BY ");
			selectStatement.append(lib);selectStatement.append(".FABBV.BVBDR, ");
			selectStatement.append(lib);selectStatement.append(".FABBV.BVVST, ");
			selectStatement.append(lib);selectStatement.append(".FABBV.BVRNR");
			// With the batch join the batch number is the last sort key.
			if(actverwerkingsdatum){
				selectStatement.append(", ");
				selectStatement.append(lib);
				selectStatement.append(".FABBV.BVBTCH");
			}
			// Parameters are bound as strings at 1-based positions in the order their placeholders
			// were appended.
			PreparedStatement statement = con.prepareStatement(selectStatement.toString());
			for (int i = 0; i < parameters.size(); i++) {
				statement.setString(i + 1, parameters.get(i));
			}
			resultSet = statement.executeQuery();
			// The buffer taken from getStringBuffer goes back through returnStringBuffer only
			// after its text has been used to prepare the statement.
			returnStringBuffer(selectStatement);
		}
		// Each true leaves the cursor on a row for getValue to read.
		if (resultSet.next()) {
			return true;
		}

		// Once exhausted, the result set is closed and dropped so the next call starts a fresh
		// query.
		if(resultSet!=null){
			resultSet.close();					
		}
		resultSet=null;

		return false;
	}

	@Override
	public void close() throws Exception {
		if(fisBinding != null){
			fisBinding.logout();
		}
		fisBinding = null;
	}
}
