/*
 * Reads rows of table DCE8REP, left-joined to DCE9REP on four key columns, from a library that an
 * EKQLXFRAdapter call names for the binding's verzorgingsgebied, and hands the rows out one at a
 * time. The constructor logs in. The first hasNext call builds and runs the SELECT, with a WHERE
 * clause made from the filter records stored for an action id, and later calls advance through the
 * rows. getValue maps a Dutch field label to a column of the current row, so it needs hasNext to
 * have returned true. When the rows run out the query is closed, and the next hasNext runs it
 * again.
 */
package nl.quarara.emap.application.impl.fms.datasource;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Collection;
import java.util.Iterator;

import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.db.Filter;
import nl.quarara.emap.db.FilterManagerFactory;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.fms.japi.EKQLXFRAdapter;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.util.AS400Enhanced;

/**
 * Instances are stateful: the open query, the connection and the filter working values all live in
 * fields, so one pass of hasNext calls should finish before another begins.
 */
public class OpenItemsInvoiceDataSource extends FMSDataSource 
{
	FilterInterface filter;
	/**
	 * Holds the value of the latest "Administratie" filter, which is passed to formatId by the
	 * D/C/R nummer, Kostenplaats, Kostendrager, Aktiviteit and Prestatie filters. It starts as ""
	 * and is not reset between queries.
	 */
	private String administratiefilterValueField = "";
	/**
	 * Holds the latest "D/C/R stamcode" filter value, read only by the "D/C/R nummer" filter, so
	 * that filter needs the stamcode filter earlier in the sequence.
	 */
	private String stamcodefilterValueField = "";
	/**
	 * Operator and value of the filter being processed. createWhereClause sets them just before
	 * setOperatorValue reads them.
	 */
	private String filterOperatorField;
	private String filterValueField;
	/**
	 * Outputs of setOperatorValue: the SQL operator and the value with any like wildcards,
	 * appended by the caller right after the call.
	 */
	private String sqlFilterOperatorField;
	private String sqlFilterValueField;
	FmsAS400Binding fmsBinding;
	/**
	 * Obtained from the binding on the first hasNext and reused by every later query.
	 */
	Connection con;
	/**
	 * Null means no query is open, and hasNext uses that to decide whether to build and run the
	 * SELECT.
	 */
	ResultSet resultSet;
	EKQLXFRAdapter ekqlxfr;
	/**
	 * Library name returned by EKQLXFRAdapter, trimmed, which qualifies both table names in the
	 * SQL.
	 */
	String fmsDataLibrary;
	AS400Enhanced as400;
	protected ApplicationProperty applicationProperty = ApplicationProperty.getInstance();

	public OpenItemsInvoiceDataSource(FmsAS400Binding pFmsBinding) throws Exception
	{
		fmsBinding = pFmsBinding;
    	// Logs in at construction. The returned session is what EKQLXFRAdapter runs on in hasNext,
    	// and close logs out again.
    	as400 = fmsBinding.login();
	}
	
	public void init(FilterInterface pFilter) throws Exception
	{
		filter = pFilter;
	}

	
	/**
	 * Returns the value of the current row for a Dutch field label, or "" for an unlisted label or
	 * a SQL NULL. Labels must match exactly, including case and punctuation. Columns are looked up
	 * by bare name in the SELECT * result, so the E9 columns come from DCE9REP and read as "" when
	 * the outer join found no DCE9REP row.
	 */
	public Object getValue(String finfield) throws Exception
	{
		if ("Administratie".equals(finfield)) return getData("E8AACD");
		if ("D/C/R stamcode".equals(finfield)) return getData("E8TRST");
		if ("D/C/R nummer".equals(finfield)) return getData("E8WZCD");
		if ("Factuurnummer".equals(finfield)) return getData("E8L1NB");
		if ("Factuurdatum".equals(finfield)) return getData("E8AZDT");
		if ("Uitgaande factuur".equals(finfield)) return getData("E8C6ST");
		if ("Omschrijving".equals(finfield)) return getData("E8LANA");
		if ("Vervaldatum".equals(finfield)) return getData("E8A0DT");
		if ("Factuur bedrag VV".equals(finfield)) return getData("E8BNVA");
		if ("Betaald bedrag VV".equals(finfield)) return getData("E8BOVA");
		// Saldo VV is computed rather than read: for E8BNVA "1250.00" and E8BOVA "200.50" it
		// returns the BigDecimal 1049.50, while the other labels return a String. Saldo basis does
		// the same with E8BPVA and E8BQVA.
		if ("Saldo VV".equals(finfield)) return getOutStandingAmount(getData("E8BNVA"), getData("E8BOVA"));
		if ("Factuur bedrag basis".equals(finfield)) return getData("E8BPVA");
		if ("Betaald bedrag basis".equals(finfield)) return getData("E8BQVA");
		if ("Saldo basis".equals(finfield)) return getOutStandingAmount(getData("E8BPVA"), getData("E8BQVA"));
		if ("Periode".equals(finfield)) return getData("E8L2NB");
		if ("Indicatie status openstaande post".equals(finfield)) return getData("E8GQSS");
		if ("Laatste OP-regel".equals(finfield)) return getData("E8MRNB");
		if ("Rappelnummer".equals(finfield)) return getData("E8MSNB");
		if ("Gesel. Auto.betalen/incasso".equals(finfield)) return getData("E8T9ST");
		if ("Afgeletterd".equals(finfield)) return getData("E8UAST");
		if ("Hist.verslag afgedrukt".equals(finfield)) return getData("E8XTST");
		if ("Laatste Betaalregel".equals(finfield)) return getData("E8ODNB");
		if ("Boekjaar".equals(finfield)) return getData("E8ABCD");
		if ("Kostenplaats".equals(finfield)) return getData("E8ADCD");
		if ("Kostendrager".equals(finfield)) return getData("E8AECD");
		if ("Aktiviteit".equals(finfield)) return getData("E8AFCD");
		if ("Prestatie".equals(finfield)) return getData("E8AGCD");
		if ("Valuta".equals(finfield)) return getData("E8AQCD");
		if ("Factuurcode".equals(finfield)) return getData("E8WXCD");
		if ("Toerekening".equals(finfield)) return getData("E8AHCD");
		if ("Rekening betalingskorting".equals(finfield)) return getData("E8FHCE");
		if ("Blokkeer auto.betaling/incasso".equals(finfield)) return getData("E9BYST");
		if ("Blokkeer Aanmaning".equals(finfield)) return getData("E9TOST");
		if ("Blokkeringscode".equals(finfield)) return getData("E9WYCD");
		if ("Extern Factuur aanduiding".equals(finfield)) return getData("E9JTTX");
		if ("Afw. Relatie BG.Volgnr.".equals(finfield)) return getData("E9LMNB");
		if ("Perc. 1 G-rekening".equals(finfield)) return getData("E9A7PC");
		if ("Perc. 2 G-rekening".equals(finfield)) return getData("E9A8PC");
		if ("Bedrag G-rekening".equals(finfield)) return getData("E9BRVA");
		if ("Afw. G-Rek Relatie BG.Volgnr.".equals(finfield)) return getData("E9L6NB");
		if ("Bankcode".equals(finfield)) return getData("E9X7CD");
		if ("Betalingsreferentie".equals(finfield)) return getData("E9OXTX");
		if ("Code uitvoering".equals(finfield)) return getData("E9M4SS");
		if ("Betalingstermijn".equals(finfield)) return getData("E9A2NO");
		if ("Termijnbetaling aanwezig".equals(finfield)) return getData("E9Y8TS");
		if ("Reserve status 1".equals(finfield)) return getData("E9Y9TS");
		if ("Betalingskenmerk".equals(finfield)) return getData("E9X5TK");
		if ("Afw. MandaatId".equals(finfield)) return getData("E9P4CI");
		return "";
	}

	private Object getData(String niveauRubriek) throws Exception
	{
		// A SQL NULL becomes "", so callers never receive null. The column is read twice, once for
		// the test and once for the value.
		if (resultSet.getString(niveauRubriek) == null) return "";
		else return resultSet.getString(niveauRubriek);
	}
	
	/**
	 * Subtracts the second amount from the first. Both values must be Strings that BigDecimal can
	 * parse; "" from a NULL column makes the constructor throw NumberFormatException, which
	 * propagates out of getValue.
	 */
	private BigDecimal getOutStandingAmount(Object value1, Object value2) 
	{
		BigDecimal bedrag1 = new BigDecimal((String) value1);
		BigDecimal bedrag2 = new BigDecimal((String) value2);
		
		return bedrag1.subtract(bedrag2) ;
	}

	/**
	 * Advances to the next row, first opening the query when none is open. It returns false once
	 * at the end of the rows and resets, so the following call starts a fresh query.
	 */
	public boolean hasNext(String niveau, Long actionId) throws Exception
	{
		if (resultSet == null)
		{
			// The connection is kept across passes, so only the first pass asks the binding for
			// one.
			if (con == null) con = fmsBinding.getConnection(); 
			
			// Runs EKQLXFRAdapter on the AS400 session, restricted to the binding's
			// verzorgingsgebied, to get the library that holds the tables. The name is trimmed
			// before it is spliced into the SQL.
			ekqlxfr = new EKQLXFRAdapter(as400);
			ekqlxfr.setVerzorgingsgebiedAsRestrictor(fmsBinding.getVerzgebied());
			ekqlxfr.execute();			
			fmsDataLibrary = ekqlxfr.getVerzGebBibliotheekNaam().trim();
			
			StringBuffer selectStatement = getStringBuffer();
			
			// The parenthesized join keeps every DCE8REP row and attaches the DCE9REP row with
			// equal E8AACD/E9AACD, E8TRST/E9TRST, E8WZCD/E9WZCD and E8L1NB/E9L1NB. The WHERE and
			// ORDER BY appended after it apply to the joined rows.
			selectStatement.append("SELECT * FROM (");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCE8REP ");
			selectStatement.append("left outer join ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCE9REP on (");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCE8REP.E8AACD = ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCE9REP.E9AACD and ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCE8REP.E8TRST = ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCE9REP.E9TRST and ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCE8REP.E8WZCD = ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCE9REP.E9WZCD and ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCE8REP.E8L1NB = ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCE9REP.E9L1NB ))");

			// Appends nothing when no filter is stored for actionId. Otherwise it appends " WHERE
			// " and the conditions, joined by " AND ".
			createWhereClause(actionId,selectStatement);
			
			// Sorting on the same four key columns keeps the rows of one administration, stamcode
			// and D/C/R number together, ordered by invoice number.
			selectStatement.append(" ORDER BY ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCE8REP.E8AACD, ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCE8REP.E8TRST, ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCE8REP.E8WZCD, ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCE8REP.E8L1NB");
						
			// If executeQuery fails, the statement is closed before the exception is rethrown, and
			// resultSet stays null so the next hasNext builds the query again. On success the
			// statement stays open until the rows run out.
			Statement statement = con.createStatement();
			try
			{
				resultSet = statement.executeQuery(selectStatement.toString());
			}
			catch (Exception e)
			{
				statement.close();
				throw e;
			}
			
			returnStringBuffer(selectStatement);
		}
		
		// A true result leaves the result set on the row that getValue reads.
		if (resultSet.next()) return true;
		else
		{
			// The statement is fetched from the result set before closing it, since no other field
			// holds it. resultSet is set to null so a later call reruns the query with the filters
			// then stored.
			if (resultSet != null)
			{
				Statement statement = resultSet.getStatement();
				resultSet.close();
				if (statement != null) statement.close();
			}
			resultSet = null;
			return false;
		}
	}

	/**
	 * Appends the WHERE clause for the filters stored under actionId, in the order the query
	 * returns them. Each filter's label picks a column or expression, and setOperatorValue then
	 * chooses the operator and value. All filters are handled in one pass, so a value that another
	 * filter depends on must come earlier.
	 */
	private void createWhereClause(Long actionId, StringBuffer selectStatement) throws Exception 
	{
		// where guards the single WHERE keyword, and firstFilter makes each filter after the first
		// start with AND. Two filters give, for example, " WHERE E8AACD='01' AND E8L1NB<'500'".
		boolean where = true;
		boolean firstFilter = true;
		
		// QueryFactory.create receives the action id condition and "sequence", and each element of
		// the collection is cast to Filter.
		Collection collection = FilterManagerFactory.getInstance().getCollection(QueryFactory.create("actionId=" + actionId, "sequence"));
		Iterator iterator = collection.iterator();
		while (iterator.hasNext()) 
		{
			if (where)
			{
				selectStatement.append(" WHERE ");
				where = false;
			}
			Filter filterData = (Filter) iterator.next();
			
			if (firstFilter) firstFilter = false;
			else selectStatement.append(" AND ");
				
			// Operator and value go into fields rather than locals because setOperatorValue reads
			// them from there.
			String filterInCludeExclude = filterData.getActionIncludeExclude();
			String filterfield = filterData.getField();
			filterOperatorField = filterData.getOperatorField();
			filterValueField = filterData.getValueField();
			String quote = "'";
			
			// The label checks are separate ifs, and since the labels are distinct strings, a
			// recognised label writes one column or expression.
			if ("Administratie".equals(filterfield)) {
				selectStatement.append("E8AACD");
				administratiefilterValueField = filterValueField;
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 			
			}

			if ("D/C/R stamcode".equals(filterfield)) {
				selectStatement.append("E8TRST");
				stamcodefilterValueField = filterValueField;
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 										
			}
			
			// The D/C/R number is built by the binding from the operator-adjusted value,
			// upper-cased, with the upper-cased stamcode and the administration taken from earlier
			// filters. For a contains filter the % wildcards are part of the value passed to
			// formatId.
			if ("D/C/R nummer".equals(filterfield))	{
				selectStatement.append("E8WZCD");
				setOperatorValue(filterInCludeExclude);
				selectStatement.append(sqlFilterOperatorField);
			
				String DCRNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(),
								  stamcodefilterValueField.toUpperCase(), administratiefilterValueField);
				selectStatement.append(quote+escapeQuotes(DCRNummer)+quote);	
			}
			
			if ("Factuurnummer".equals(filterfield)) {
				selectStatement.append("E8L1NB");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);				
			}

			if ("Factuurdatum".equals(filterfield)) {
				selectStatement.append("E8AZDT");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);				
			}
			
			if ("Uitgaande factuur".equals(filterfield)) {
				selectStatement.append("E8C6ST");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);				
			}
			
			if ("Omschrijving".equals(filterfield)) {
				selectStatement.append("E8LANA");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Vervaldatum".equals(filterfield)) {
				selectStatement.append("E8A0DT");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Factuur bedrag VV".equals(filterfield)) {
				selectStatement.append("E8BNVA");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}
			
			if ("Betaald bedrag VV".equals(filterfield)) {
				selectStatement.append("E8BOVA");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			// Saldo VV is computed in getValue and is not a column, so this filter compares
			// against E8BNVA minus E8BOVA. Saldo basis below does the same with E8BPVA minus E8BQVA.
			if ("Saldo VV".equals(filterfield)) {
				selectStatement.append("(E8BNVA - E8BOVA)");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}

			if ("Saldo basis".equals(filterfield)) {
				selectStatement.append("(E8BPVA - E8BQVA)");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			
			if ("Factuur bedrag basis".equals(filterfield)) {
				selectStatement.append("E8BPVA");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Betaald bedrag basis".equals(filterfield)) {
				selectStatement.append("E8BQVA");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Periode".equals(filterfield)) {
				selectStatement.append("E8L2NB");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}
		
			if ("Indicatie status openstaande post".equals(filterfield)) {
				selectStatement.append("E8GQSS");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Laatste OP-regel".equals(filterfield)) {
				selectStatement.append("E8MRNB");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Rappelnummer".equals(filterfield)) {
				selectStatement.append("E8MSNB");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}
			
			if ("Gesel. Auto.betalen/incasso".equals(filterfield)) {
				selectStatement.append("E8T9ST");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Afgeletterd".equals(filterfield)) {
				selectStatement.append("E8UAST");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}
	
			if ("Hist.verslag afgedrukt".equals(filterfield)) {
				selectStatement.append("E8XTST");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Laatste Betaalregel".equals(filterfield)) {
				selectStatement.append("E8ODNB");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}
		
			if ("Boekjaar".equals(filterfield)) {
				selectStatement.append("E8ABCD");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			// The cost-dimension filters format the filter value, upper-cased, with a fixed type
			// code (KP, KD, AK or PR) and the administration value from an earlier filter.
			if ("Kostenplaats".equals(filterfield))	{
				selectStatement.append("E8ADCD");
				setOperatorValue(filterInCludeExclude);
				selectStatement.append(sqlFilterOperatorField);
			
				String KPNummer = fmsBinding.formatId(filterValueField.toUpperCase(), "KP",  administratiefilterValueField);
				selectStatement.append(quote+escapeQuotes(KPNummer)+quote);	
			}

			if ("Kostendrager".equals(filterfield))	{
				selectStatement.append("E8AECD");
				setOperatorValue(filterInCludeExclude);
				selectStatement.append(sqlFilterOperatorField);
				
				String KDNummer = fmsBinding.formatId(filterValueField.toUpperCase(), "KD",  administratiefilterValueField);
				selectStatement.append(quote+escapeQuotes(KDNummer)+quote);	
			}
	
			if ("Aktiviteit".equals(filterfield))	{
				selectStatement.append("E8AFCD");
				setOperatorValue(filterInCludeExclude);
				selectStatement.append(sqlFilterOperatorField);
				
				String AKNummer = fmsBinding.formatId(filterValueField.toUpperCase(), "AK",  administratiefilterValueField);
				selectStatement.append(quote+escapeQuotes(AKNummer)+quote);	
			}

			if ("Prestatie".equals(filterfield))	{
				selectStatement.append("E8AGCD");
				setOperatorValue(filterInCludeExclude);
				selectStatement.append(sqlFilterOperatorField);
				
				String PRNummer = fmsBinding.formatId(filterValueField.toUpperCase(), "PR",  administratiefilterValueField);
				selectStatement.append(quote+escapeQuotes(PRNummer)+quote);	
			}

			if ("Valuta".equals(filterfield)) {
				selectStatement.append("E8AQCD");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Factuurcode".equals(filterfield)) {
				selectStatement.append("E8WXCD");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Toerekening".equals(filterfield)) {
				selectStatement.append("E8AHCD");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Rekening betalingskorting".equals(filterfield)) {
				selectStatement.append("E8FHCE");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Blokkeer auto.betaling/incasso".equals(filterfield)) {
				selectStatement.append("E9BYST");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Blokkeer Aanmaning".equals(filterfield)) {
				selectStatement.append("E9TOST");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Blokkeringscode".equals(filterfield)) {
				selectStatement.append("E9WYCD");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Extern Factuur aanduiding".equals(filterfield)) {
				selectStatement.append("E9JTTX");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Afw. Relatie BG.Volgnr.".equals(filterfield)) {
				selectStatement.append("E9LMNB");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Perc. 1 G-rekening".equals(filterfield)) {
				selectStatement.append("E9A7PC");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Perc. 2 G-rekening".equals(filterfield)) {
				selectStatement.append("E9A8PC");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Bedrag G-rekening".equals(filterfield)) {
				selectStatement.append("E9BRVA");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Afw. G-Rek Relatie BG.Volgnr.".equals(filterfield)) {
				selectStatement.append("E9L6NB");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Bankcode".equals(filterfield)) {
				selectStatement.append("E9X7CD");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Betalingsreferentie".equals(filterfield)) {
				selectStatement.append("E9OXTX");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Code uitvoering".equals(filterfield)) {
				selectStatement.append("E9M4SS");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}
			
			if ("Betalingstermijn".equals(filterfield)) {
				selectStatement.append("E9A2NO");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Termijnbetaling aanwezig".equals(filterfield)) {
				selectStatement.append("E9Y8TS");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Reserve status 1".equals(filterfield)) {
				selectStatement.append("E9Y9TS");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Betalingskenmerk".equals(filterfield)) {
				selectStatement.append("E9X5TK");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

			if ("Afw. MandaatId".equals(filterfield)) {
				selectStatement.append("E9P4CI");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote); 				
			}

		}
	}

	/**
	 * Every value is quoted, amounts and dates included, so an include "=" filter on Factuur
	 * bedrag VV with 100 appends E8BNVA='100'.
	 */
	private void setWhereClauseFilterValue(StringBuffer selectStatement, String filterInCludeExclude, String quote)
	{
		setOperatorValue(filterInCludeExclude);
		selectStatement.append(sqlFilterOperatorField);		
		selectStatement.append(quote+escapeQuotes(sqlFilterValueField)+quote);
	}

	// Doubles single quotes so a value cannot end the SQL string literal it is placed in
	private static String escapeQuotes(String value)
	{
		// For example, it's becomes it''s inside the quoted literal.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Fills sqlFilterOperatorField and sqlFilterValueField from filterOperatorField and
	 * filterValueField. Operator matching ignores case, and any include/exclude value other than
	 * "include" takes the exclude branch.
	 */
	private void setOperatorValue(String filterInCludeExclude)
	{
		// Include keeps comparison operators as given, with no spaces, so the result reads
		// E8L1NB<'500'. The three text operators become like, with % placed before, after or
		// around the value.
		if (filterInCludeExclude.equalsIgnoreCase("include"))
		{		
				if (filterOperatorField.equalsIgnoreCase("<")) {sqlFilterOperatorField = filterOperatorField; sqlFilterValueField = filterValueField;}
				if (filterOperatorField.equalsIgnoreCase("<=")){sqlFilterOperatorField = filterOperatorField; sqlFilterValueField = filterValueField;}
				if (filterOperatorField.equalsIgnoreCase("<>")){sqlFilterOperatorField = filterOperatorField; sqlFilterValueField = filterValueField;}
				if (filterOperatorField.equalsIgnoreCase("=")) {sqlFilterOperatorField = filterOperatorField; sqlFilterValueField = filterValueField;}
				if (filterOperatorField.equalsIgnoreCase(">")) {sqlFilterOperatorField = filterOperatorField; sqlFilterValueField = filterValueField;}
				if (filterOperatorField.equalsIgnoreCase("endswith")) 	{sqlFilterOperatorField = " like "; sqlFilterValueField = "%"+filterValueField;}	
				if (filterOperatorField.equalsIgnoreCase("contains")) 	{sqlFilterOperatorField = " like "; sqlFilterValueField = "%"+filterValueField+"%";}	
				if (filterOperatorField.equalsIgnoreCase("startswith")) {sqlFilterOperatorField = " like "; sqlFilterValueField = filterValueField+"%";	}
		}
		else
		{
				// Exclude writes the negated condition: < becomes >=, <= becomes >, <> becomes =,
				// = becomes <>, > becomes <=, and the text operators become not like. For example,
				// excluding contains ABC on Omschrijving gives E8LANA not like '%ABC%'.
				if (filterOperatorField.equalsIgnoreCase("<")) {sqlFilterOperatorField = " >= "; sqlFilterValueField = filterValueField;}
				if (filterOperatorField.equalsIgnoreCase("<=")){sqlFilterOperatorField = " > "; sqlFilterValueField = filterValueField;}
				if (filterOperatorField.equalsIgnoreCase("<>")){sqlFilterOperatorField = " = "; sqlFilterValueField = filterValueField;}
				if (filterOperatorField.equalsIgnoreCase("=")) {sqlFilterOperatorField = " <> "; sqlFilterValueField = filterValueField;}
				if (filterOperatorField.equalsIgnoreCase(">")) {sqlFilterOperatorField = " <= "; sqlFilterValueField = filterValueField;}
				if (filterOperatorField.equalsIgnoreCase("endswith")) 	{sqlFilterOperatorField = " not like "; sqlFilterValueField = "%"+filterValueField;}	
				if (filterOperatorField.equalsIgnoreCase("contains")) 	{sqlFilterOperatorField = " not like "; sqlFilterValueField = "%"+filterValueField+"%";}	
				if (filterOperatorField.equalsIgnoreCase("startswith")) {sqlFilterOperatorField = " not like "; sqlFilterValueField = filterValueField+"%";	}
		}
	}
	
	/**
	 * Logs the binding out once. fmsBinding is null afterwards, so a repeated call does nothing.
	 */
	public void close() throws Exception
	{
		if (fmsBinding != null) fmsBinding.logout();
		fmsBinding = null;
	}
}
