/*
 * Reads booking rows from the FABBB table of the library the binding names, one row at a time, and
 * returns column values by display field name. The first hasNext call, or the first after a scan
 * has ended, builds a SELECT from the selection records stored for the given action id, runs it
 * and keeps the open result set; later calls only advance it. getValue then reads the current row,
 * mapping each display name to its B9-prefixed column through a fixed table that hasNext repeats
 * when turning selections into conditions. The connection, result set, quote and operator fields
 * are shared instance state, so calls on one instance must not interleave. close logs out of the
 * binding.
 */
package nl.quarara.emap.application.impl.fis.datasource;

import java.sql.Connection;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.db.SelectionData;
import nl.quarara.emap.db.SelectionDataManagerFactory;
import nl.quarara.jsql.QueryFactory;

/**
 * The code expects hasNext to return true before any getValue call, and close to come last.
 */
public class BookingBudgetDataSource extends FISDataSource {
	FilterInterface filter;
    FisAS400Binding fisBinding;
    /**
     * Fetched from the binding for the first query and reused by every later query of this
     * instance.
     */
    Connection con;
    /**
     * Cursor of the current scan. It is null before the first hasNext and again after a scan runs
     * out, and that null is what makes hasNext build a fresh query.
     */
    ResultSet resultSet;
	/**
	 * Joins the two values of a range selection: " AND " when a second value is present, otherwise
	 * a single space.
	 */
	String betweenAnd = "";
	String operator = "";
	/**
	 * quote1 and quote2 wrap the first selection value and quote3 and quote4 the second. All four
	 * are reset for each selection, set to a single quote for text columns and to '% and %' for
	 * LIKE.
	 */
	String quote1 = "";
	String quote2 = "";
	String quote3 = "";
	String quote4 = "";

	/**
	 * Only stores the binding. No connection is opened until hasNext needs one.
	 */
	public BookingBudgetDataSource(FisAS400Binding fisBinding) throws Exception {
		this.fisBinding = fisBinding;
	}	
	
	/**
	 * @param filter the filter to set
	 */
	@Override
	public void init(FilterInterface filter) throws Exception {
		this.filter = filter;
	}

	/**
	 * Maps a display field name to its FABBB column and reads that column from the row hasNext
	 * last moved to, so it is valid only after hasNext returned true. For example, "Boekjaar"
	 * reads B9BJR. Names are matched exactly and case-sensitively, so "boekjaar" falls through to
	 * the empty string.
	 */
	@Override
	public Object getValue(String finfield) throws Exception {

		if ("Recordidentificatie".equals(finfield))return getData("B9RCID");
        if ("Statuscode".equals(finfield))return getData("B9STAT");
        if ("Bedrijf".equals(finfield))return getData("B9BDR");
        if ("Vestiging".equals(finfield))return getData("B9VST");
        if ("Boekjaar".equals(finfield))return getData("B9BJR");
        if ("Kostendragernr".equals(finfield))return getData("B9DNR");
        if ("Kostenplaatsnr".equals(finfield))return getData("B9PNR");
        if ("Rekeningnr".equals(finfield))return getData("B9RNR");
        if ("Volgnr Extra Cum.1".equals(finfield))return getData("B9VCM2");
        if ("Volgnr Extra Cum.2".equals(finfield))return getData("B9VCM3");
        if ("Volgnr Extra Cum.3".equals(finfield))return getData("B9VCM4");
        if ("Volgnr Extra Cum.4".equals(finfield))return getData("B9VCM5");
        if ("Volgnr Extra Cum.5".equals(finfield))return getData("B9VCM6");
        if ("Volgnr Rek.Uitspl".equals(finfield))return getData("B9VCM7");
        if ("Systeemstuknrx".equals(finfield))return getData("B9SNX");
        if ("Systeemnummer-2".equals(finfield))return getData("B9SNF2");
        if ("Stuknummer".equals(finfield))return getData("B9STN");
        if ("Periodenummer".equals(finfield))return getData("B9PER");
        if ("Boekingsdatum".equals(finfield))return getData("B9DAT");
        if ("Dagboeknummer".equals(finfield))return getData("B9DBNR");
        if ("Code Factr/Betaling".equals(finfield))return getData("B9KVVD");
        if ("Vervaldatum Factuur".equals(finfield))return getData("B9VDRN");
        if ("Factuurnnummer".equals(finfield))return getData("B9DOKN");
        if ("Verplichtingsnummer".equals(finfield))return getData("B9VPLR");
        if ("Tegenrekening".equals(finfield))return getData("B9TREK");
        if ("Correctiecode 0-Norml 1-Korr".equals(finfield))return getData("B9KKOD");
        if ("Bedrag Primair".equals(finfield))return getData("B9BED");
        if ("Code Afgedrukt".equals(finfield))return getData("B9KAF");
        if ("Boekings-Omschrijving".equals(finfield))return getData("B9OMS");
        if ("Boekings-Omschrijving 2".equals(finfield))return getData("B9OMS2");
        if ("Valutacode".equals(finfield))return getData("B9VLK");
        if ("Bedrag Vreemd-Geld".equals(finfield))return getData("B9VRG");
        if ("Aantal".equals(finfield))return getData("B9ANT");
        if ("Soort Boeking".equals(finfield))return getData("B9SAB");
        if ("Code Bewaking/Aanw.In Lf Dcb".equals(finfield))return getData("B9KDCB");
        if ("Aantal Aanmaningen".equals(finfield))return getData("B9AANM");
        if ("Bedrag Onderweg".equals(finfield))return getData("B9ONDW");
        if ("Extra Comptabel Bedrag".equals(finfield))return getData("B9COMP");
        if ("Fase Basisvaluta - Intern".equals(finfield))return getData("B9RES2");
        if ("Aangifte-Periode".equals(finfield))return getData("B9AKKR");
        if ("Type Boeking".equals(finfield))return getData("B9TYPB");
        if ("Maatstaf".equals(finfield))return getData("B9KDMS");
        if ("Transactiecode".equals(finfield))return getData("B9TRAN");
        if ("Statistieknr-1".equals(finfield))return getData("B9STN1");
        if ("Statistieknr-2".equals(finfield))return getData("B9STN2");
        if ("Statistieknr-3".equals(finfield))return getData("B9STN3");
        if ("Autorisatieniveau".equals(finfield))return getData("B9ANIV");
        if ("Dossiernummer".equals(finfield))return getData("B9DOSS");
        if ("Landcode".equals(finfield))return getData("B9LAND");
        if ("Status Wachtrekening".equals(finfield))return getData("B9WCHT");
        if ("Obt-Code".equals(finfield))return getData("B9ICTK");
        if ("Ob-Percentage".equals(finfield))return getData("B9OBPC");
        if ("Transactiesoort".equals(finfield))return getData("B9TSRT");
        if ("Transactieobject".equals(finfield))return getData("B9TOBJ");
        if ("Eg-Code".equals(finfield))return getData("B9EGKD");
        if ("Loonbewerking".equals(finfield))return getData("B9LOON");
        if ("Bankvolgnummer".equals(finfield))return getData("B9BVLG");
        if ("Dagboekperiode".equals(finfield))return getData("B9DPER");
        if ("Dagboekboekjaar".equals(finfield))return getData("B9RES1");
        if ("O.B.Aangiftecode".equals(finfield))return getData("B9RES3");
        if ("Individueel-1".equals(finfield))return getData("B9IND1");
        if ("Individueel-2".equals(finfield))return getData("B9IND2");
        if ("Individueel-3".equals(finfield))return getData("B9IND3");
        if ("Batchnummer".equals(finfield))return getData("B9BTCH");
        if ("Code Soort Korting".equals(finfield))return getData("B9SRTK");
        if ("Eeuwcode Boekjaar".equals(finfield))return getData("B9BJRE");
        if ("Eeuwcode Dagboekjaar".equals(finfield))return getData("B9DJRE");
        if ("Eeuwcode Boekdatum".equals(finfield))return getData("B9DATE");
        if ("Eeuwcode Vervaldatum".equals(finfield))return getData("B9VDTE");
        if ("Accorderingsroute".equals(finfield))return getData("B9AKRT");
        if ("Code Basisvaluta".equals(finfield))return getData("B9CODB");
        if ("Bedrag Secundair".equals(finfield))return getData("B9BEDS");
        if ("Intern Gebruik".equals(finfield))return getData("B9IBSN");
        if ("Document-Id".equals(finfield))return getData("B9DCID");
        if ("Afletterset".equals(finfield))return getData("B9AFLS");
        if ("Volgnummer Afletteren".equals(finfield))return getData("B9VNAF");
        // This name has two spaces between its words, and hasNext matches the same spelling, so
        // callers must pass it exactly.
        if ("Status  Afletteren".equals(finfield))return getData("B9STAF");
        
        // An unknown field name yields an empty string rather than an error, the same value a null
        // column gives.
        return "";
		
	}
	
	/**
	 * Returns the column as text, with SQL NULL turned into an empty string, so callers never
	 * receive null. It throws if no result set is open or the column name is not in it.
	 */
	private Object getData(String niveauRubriek) throws Exception {
		if (null == resultSet.getString(niveauRubriek))
			return "";
		else
			return resultSet.getString(niveauRubriek);
	}	

	// Doubles single quotes so a selection value cannot end a quoted SQL literal.
	private static String escapeSql(String value) {
		if (value == null)
			return null;
		// For example, it's becomes it''s, which SQL reads back as the original single quote.
		return value.replace("'", "''");
	}

	// Accepts only a numeric selection value for an unquoted field.
	private static String numericValue(String value) throws SQLException {
		// Null or blank input is returned unchanged without a check. This is how the empty second
		// value of a single-value selection passes through: "" stays "".
		if (value == null || value.trim().length() == 0)
			return value;
		String trimmed = value.trim();
		try {
			// The BigDecimal is built only to check the format, with a comma read as a decimal
			// point. So " 7 " and "12,5" pass, and "7a" throws SQLException.
			new BigDecimal(trimmed.replace(',', '.'));
		} catch (NumberFormatException e) {
			throw new SQLException("Invalid numeric selection value: " + value);
		}
		// The trimmed input text is returned, not the parsed number.
		return trimmed;
	}

	// Accepts only AND, OR or an empty connector between selections.
	private static String andOr(String value) throws SQLException {
		// Null counts as empty. An empty connector is what a selection directly after WHERE needs.
		// Case is kept, so "or" is returned as "or".
		String trimmed = value == null ? "" : value.trim();
		if (trimmed.length() == 0 || "AND".equalsIgnoreCase(trimmed) || "OR".equalsIgnoreCase(trimmed))
			return trimmed;
		throw new SQLException("Invalid selection connector: " + value);
	}

	/**
	 * Advances to the next row, first building and running the query when no result set is open.
	 * When the rows run out it closes the result set and returns false, so the next call reruns
	 * the query with the selections then stored for actionId.
	 */
	@Override
	public boolean hasNext(String levelName, Long actionId) throws Exception {		

		if (resultSet == null){
			// The connection is fetched once and kept across scans.
			if (con == null)
				con = fisBinding.getConnection();
				
			// The data library name prefixes every table and column reference, giving text such as
			// lib.FABBB.B9BDR.
			String lib = fisBinding.getDtaLib();
		
	        Statement statement = con.createStatement();
	        StringBuffer selectStatement = getStringBuffer();
	        
	        boolean where = true;
	        // When this binding flag is set, FAGPBI is joined and only rows whose batch number
	        // matches a FAGPBI row with today's BISDAT are kept. The flag drives the FROM list,
	        // the extra filter and the sort order below.
	        boolean actverwerkingsdatum = fisBinding.getbActualExecutedBookingBatchDate();
	        
	        selectStatement.append("SELECT * FROM ");
	        // Two tables in the FROM list form a join whose condition, B9BTCH = BIBTCH, is
	        // appended after the selections.
	        if (actverwerkingsdatum)
	        {
		        selectStatement.append(lib);
		        selectStatement.append(".FABBB, ");
		        selectStatement.append(lib);
		        selectStatement.append(".FAGPBI ");
	        }
	        else
	        {
		        selectStatement.append(lib);
		        selectStatement.append(".FABBB ");
	        }
	        
			// Selections for this action come ordered by their sequence field, which fixes the
			// order of the conditions. Connectors are appended without parentheses, so SQL gives
			// AND precedence over OR.
			Collection collection = SelectionDataManagerFactory.getInstance().getCollection(
					QueryFactory.create("actionId=" + actionId, "sequence"));
			Iterator iterator = collection.iterator();
			while (iterator.hasNext()) 
			{
				// WHERE is written once, before the first selection. With no selections the query
				// has no WHERE unless the date filter adds one.
				if (where) 
				{
					selectStatement.append("WHERE ");
					where = false;
				}

				SelectionData selectionData = (SelectionData) iterator.next();

				// The connector is validated and placed before the column. Extra spaces around it
				// are harmless in SQL.
				selectStatement.append(" " + andOr(selectionData.getSelectionAndOr()) + " ");
				selectStatement.append(lib);
				selectStatement.append(".FABBB.");
				// Filled by the chain below with the column for the selection's display name,
				// using the same mapping as getValue.
				String field = "";
				// Reset for each selection, because these instance fields would otherwise carry
				// the previous selection's quoting into this one.
				quote1 = "";
				quote2 = "";
				quote3 = "";
				quote4 = "";
	
		        // Columns that set quote1 and quote2 are compared as quoted text literals. The
		        // others stay unquoted, and their values must pass numericValue.
		        if ("Recordidentificatie".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9RCID";
		        }
		        if ("Statuscode".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9STAT";
		        }
		        if ("Bedrijf".equals(selectionData.getField()))field = "B9BDR";
		        if ("Vestiging".equals(selectionData.getField()))field = "B9VST";
		        if ("Boekjaar".equals(selectionData.getField()))field = "B9BJR";
		        if ("Kostendragernr".equals(selectionData.getField()))field = "B9DNR";
		        if ("Kostenplaatsnr".equals(selectionData.getField()))field = "B9PNR";
		        if ("Rekeningnr".equals(selectionData.getField()))field = "B9RNR";
		        if ("Volgnr Extra Cum.1".equals(selectionData.getField()))field = "B9VCM2";
		        if ("Volgnr Extra Cum.2".equals(selectionData.getField()))field = "B9VCM3";
		        if ("Volgnr Extra Cum.3".equals(selectionData.getField()))field = "B9VCM4";
		        if ("Volgnr Extra Cum.4".equals(selectionData.getField()))field = "B9VCM5";
		        if ("Volgnr Extra Cum.5".equals(selectionData.getField()))field = "B9VCM6";
		        if ("Volgnr Rek.Uitspl".equals(selectionData.getField()))field = "B9VCM7";
		        if ("Systeemstuknrx".equals(selectionData.getField()))field = "B9SNX";
		        if ("Systeemnummer-2".equals(selectionData.getField()))field = "B9SNF2";
		        if ("Stuknummer".equals(selectionData.getField()))field = "B9STN";
		        if ("Periodenummer".equals(selectionData.getField()))field = "B9PER";
		        if ("Boekingsdatum".equals(selectionData.getField()))field = "B9DAT";
		        if ("Dagboeknummer".equals(selectionData.getField()))field = "B9DBNR";
		        if ("Code Factr/Betaling".equals(selectionData.getField()))field = "B9KVVD";
		        if ("Vervaldatum Factuur".equals(selectionData.getField()))field = "B9VDRN";
		        if ("Factuurnnummer".equals(selectionData.getField()))field = "B9DOKN";
		        if ("Verplichtingsnummer".equals(selectionData.getField()))field = "B9VPLR";
		        if ("Tegenrekening".equals(selectionData.getField()))field = "B9TREK";
		        if ("Correctiecode 0-Norml 1-Korr".equals(selectionData.getField()))field = "B9KKOD";
		        if ("Bedrag Primair".equals(selectionData.getField()))field = "B9BED";
		        if ("Code Afgedrukt".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9KAF";
		        }
		        if ("Boekings-Omschrijving".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9OMS";
		        }
		        if ("Boekings-Omschrijving 2".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9OMS2";
		        }
		        if ("Valutacode".equals(selectionData.getField()))field = "B9VLK";
		        if ("Bedrag Vreemd-Geld".equals(selectionData.getField()))field = "B9VRG";
		        if ("Aantal".equals(selectionData.getField()))field = "B9ANT";
		        if ("Soort Boeking".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9SAB";
		        }
		        if ("Code Bewaking/Aanw.In Lf Dcb".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9KDCB";
		        }
		        if ("Aantal Aanmaningen".equals(selectionData.getField()))field = "B9AANM";
		        if ("Bedrag Onderweg".equals(selectionData.getField()))field = "B9ONDW";
		        if ("Extra Comptabel Bedrag".equals(selectionData.getField()))field = "B9COMP";
		        if ("Fase Basisvaluta - Intern".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9RES2";
		        }
		        if ("Aangifte-Periode".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9AKKR";
		        }
		        if ("Type Boeking".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9TYPB";
		        }
		        if ("Maatstaf".equals(selectionData.getField()))field = "B9KDMS";
		        if ("Transactiecode".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9TRAN";
		        }
		        if ("Statistieknr-1".equals(selectionData.getField()))field = "B9STN1";
		        if ("Statistieknr-2".equals(selectionData.getField()))field = "B9STN2";
		        if ("Statistieknr-3".equals(selectionData.getField()))field = "B9STN3";
		        if ("Autorisatieniveau".equals(selectionData.getField()))field = "B9ANIV";
		        if ("Dossiernummer".equals(selectionData.getField()))field = "B9DOSS";
		        if ("Landcode".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9LAND";
		        }
		        if ("Status Wachtrekening".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9WCHT";
		        }
		        if ("Obt-Code".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9ICTK";
		        }
		        if ("Ob-Percentage".equals(selectionData.getField()))field = "B9OBPC";
		        if ("Transactiesoort".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9TSRT";
		        }
		        if ("Transactieobject".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9TOBJ";
		        }
		        if ("Eg-Code".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9EGKD";
		        }
		        if ("Loonbewerking".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9LOON";
		        }
		        if ("Bankvolgnummer".equals(selectionData.getField()))field = "B9BVLG";
		        if ("Dagboekperiode".equals(selectionData.getField()))field = "B9DPER";
		        if ("Dagboekboekjaar".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9RES1";
		        }
		        if ("O.B.Aangiftecode".equals(selectionData.getField()))field = "B9RES3";
		        if ("Individueel-1".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9IND1";
		        }
		        if ("Individueel-2".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9IND2";
		        }
		        if ("Individueel-3".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9IND3";
		        }
		        if ("Batchnummer".equals(selectionData.getField()))field = "B9BTCH";
		        if ("Code Soort Korting".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9SRTK";
		        }
		        if ("Eeuwcode Boekjaar".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9BJRE";
		        }
		        if ("Eeuwcode Dagboekjaar".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9DJRE";
		        }
		        if ("Eeuwcode Boekdatum".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9DATE";
		        }
		        if ("Eeuwcode Vervaldatum".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9VDTE";
		        }
		        if ("Accorderingsroute".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9AKRT";
		        }
		        if ("Code Basisvaluta".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9CODB";
		        }
		        if ("Bedrag Secundair".equals(selectionData.getField()))field = "B9BEDS";
		        if ("Intern Gebruik".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9IBSN";
		        }
		        if ("Document-Id".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9DCID";
		        }
		        if ("Afletterset".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9AFLS";
		        }
		        if ("Volgnummer Afletteren".equals(selectionData.getField()))field = "B9VNAF";
		        if ("Status  Afletteren".equals(selectionData.getField()))
		        {
		        	quote1 = "'";
		        	quote2 = "'";
		        	field = "B9STAF";
		        }
		        
		        // A non-blank second value turns the condition into a two-value form, such as a
		        // low and a high bound. The same choice is made again after the operator is
		        // resolved.
		        if (selectionData.getValueField2().trim().length() > 0)
				{
		        	betweenAnd = " AND ";
				}
		        else
		        {
		        	betweenAnd = " ";
		        }

		        // Stored operators use underscores for spaces, so "NOT_LIKE" becomes "NOT LIKE".
		        operator = BookingLiabilityDataSource.sqlOperator(selectionData.getOperatorField().replace("_", " "));

		        // With LIKE the value matches anywhere in the column: "huur" on
		        // Boekings-Omschrijving gives B9OMS LIKE '%huur%'. NOT LIKE also contains LIKE.
		        // The wrapping also quotes the value of a numeric column, which then bypasses
		        // numericValue.
		        if (operator.contains("LIKE"))
				{
					quote1 = "'%";
					quote2 = "%'";
					quote3 = "'%";
					quote4 = "%'";
				}
				else
				{
					// Without LIKE, the second value is quoted exactly like the first.
					quote3 = quote1;
					quote4 = quote2;
				}

		        if (selectionData.getValueField2().trim().length() > 0)
				{
		        	betweenAnd = " AND ";
				}
		        else
		        {
		        	betweenAnd = " ";
	        		// With no second value its quotes are cleared. The blank second value then
	        		// goes through numericValue, which returns it unchanged, so only spaces follow
	        		// the first value.
	        		quote3 = "";
	        		quote4 = "";
		        }
		        
				// Quoted values are escaped and unquoted values are format-checked. Example:
				// Statuscode with = and value A appends B9STAT = 'A'. Boekjaar with values 2010
				// and 2012 appends B9BJR, the operator, then 2010 AND 2012.
				selectStatement.append (field + " " 
						+ operator + " "
	        			+ quote1 + (quote1.length() == 0 ? numericValue(selectionData.getValueField1()) : escapeSql(selectionData.getValueField1())) + quote2 + betweenAnd
	        			+ quote3 + (quote3.length() == 0 ? numericValue(selectionData.getValueField2()) : escapeSql(selectionData.getValueField2())) + quote4
	        			);
			}
			
	        // Today's batch filter is appended with AND when selections already opened a WHERE;
	        // otherwise it opens one itself.
	        if (actverwerkingsdatum)
	        {
	        	if (selectStatement.toString().contains("WHERE"))
	        	{
	        		selectStatement.append(" AND ");
	        	}else
	        	{
	        		selectStatement.append(" WHERE ");
	        	}
        		selectStatement.append(lib);
        		selectStatement.append(".FAGPBI.");
	        	selectStatement.append("BISDAT = ");
            	// Today's date formatted as ddMMyy is parsed to an int, so a leading zero is
            	// dropped: "050324" is appended as 50324 and compared with BISDAT as a number.
            	SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyy");
	        	Date date = new Date();
            	selectStatement.append(Integer.parseInt(dateFormat.format(date)));
		        // This condition links each booking to the FAGPBI row with its batch number.
		        selectStatement.append(" AND B9BTCH = BIBTCH ");
	        }

			// Rows come sorted by B9BDR, B9VST and B9RNR, with the batch number last when FAGPBI
			// is joined.
			selectStatement.append(" ORDER BY ");
			
			selectStatement.append(lib);
			selectStatement.append(".FABBB.B9BDR, ");
			selectStatement.append(lib);
			selectStatement.append(".FABBB.B9VST, ");
			selectStatement.append(lib);
			selectStatement.append(".FABBB.B9RNR");
			if (actverwerkingsdatum)
				{
					selectStatement.append(", ");
					selectStatement.append(lib);
					selectStatement.append(".FABBB.B9BTCH");
				}
			
			// The query runs only when no result set is open.
			resultSet = statement.executeQuery(selectStatement.toString());
			// The buffer is handed back only after executeQuery has taken its text, and it is not
			// touched afterwards.
			returnStringBuffer(selectStatement);
		}
		// Each true return leaves the cursor on the row that getValue will read.
		if (resultSet.next()) {
			return true;
		} else {
			if (resultSet != null)
				resultSet.close();
			// Clearing the field makes the next hasNext build and run the query again instead of
			// reading a closed cursor.
			resultSet = null;		
			return false;
		}
	}	
	
	/**
	 * Logs out of the binding and drops it. hasNext needs the binding to start a query, so no new
	 * scan can start after this.
	 */
	@Override
	public void close() throws Exception {
		// The null check makes a second close do nothing.
		if (fisBinding != null) {
			fisBinding.logout(); 
		}
		fisBinding = null;
	}

}
