/*
 * Serves payment lines of open items from an FMS data library on an AS/400, one row at a time,
 * with each value looked up by a display label. The constructor logs in through the binding. The
 * first hasNext call asks the EKQLXFR adapter for the library name, builds one SELECT that joins
 * DCFICPP with DCE8REP, DCE9REP and GBB8REP, adds a WHERE clause from the filters stored for the
 * action, and runs it. Each later hasNext moves the cursor, and getValue reads the current row
 * through the same label-to-column mapping that the WHERE builder uses. When the rows run out, the
 * result set and its statement are closed, and close logs out of the binding.
 */
package nl.quarara.emap.application.impl.fms.datasource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Collection;
import java.util.Iterator;

import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.db.Filter;
import nl.quarara.emap.db.FilterManagerFactory;
import nl.quarara.emap.helpers.DateHelper;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.fms.japi.EKQLXFRAdapter;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.util.AS400Enhanced;

public class OpenItemsPayementLinesDataSource extends FMSDataSource {
    /**
     * Stored by init only; the filters used in the query are looked up by action id in
     * createWhereClause instead.
     */
    FilterInterface filterInterface;
    /**
     * Value of the most recent "Administratie" filter, kept so that later D/C/R, Dagboek, Rekening
     * and cost-dimension filters can pass it to the binding's formatId; it starts empty and keeps
     * its value across queries on the same instance.
     */
    private String administratiefilterValueField = "";
    /**
     * Value of the most recent "D/C/R stamcode" filter, upper-cased and passed to formatId when a
     * "D/C/R nummer" filter follows it; empty until such a filter has been read.
     */
    private String stamcodefilterValueField = "";
    /**
     * Raw operator and value of the filter being handled; createWhereClause sets both for each
     * filter before setOperatorValue reads them.
     */
    private String filterOperatorField;
    private String filterValueField;
    /**
     * Operator and value actually written into the SQL, produced by setOperatorValue from the raw
     * pair; for the LIKE operators the value already carries its % wildcards.
     */
    private String sqlFilterOperatorField;
    private String sqlFilterValueField;
    FmsAS400Binding fmsBinding;
    /**
     * Taken from the binding on the first query and reused by every later query of this instance.
     */
    Connection con;
    /**
     * Open cursor of the current query; null means the next hasNext call builds and runs the query
     * again.
     */
    ResultSet resultSet;
    EKQLXFRAdapter ekqlxfr;
    /**
     * Trimmed library name returned by the adapter, written in front of every table and qualified
     * column in the query.
     */
    String fmsDataLibrary;
    /**
     * Session from the login in the constructor, handed to the EKQLXFR adapter when the library
     * name is looked up.
     */
    AS400Enhanced as400;
	protected ApplicationProperty applicationProperty;
 
	/**
	 * Constructor, login at as400
	 * 
	 * @param fmsBinding
	 * @throws Exception
	 *             if login fails
	 */
    public OpenItemsPayementLinesDataSource(FmsAS400Binding fmsBinding) throws Exception {
    	applicationProperty = ApplicationProperty.getInstance();
        this.fmsBinding = fmsBinding;
        // Login happens inside the constructor, so a failed login throws out of it and no data
        // source is created.
        as400 = this.fmsBinding.login();
    }
    
    /*
     * 
     * (non-Javadoc)
     * 
     * @see nl.quarara.emap.application.impl.fms.datasource.FMSDataSource#init(nl.quarara
     * .emap.application.FilterInterface)
     */
    @Override
    public void init(FilterInterface filterInterface) throws Exception {
        // Nothing is opened here; the connection and the query wait until the first hasNext call.
        this.filterInterface = filterInterface;
    }

    /**
     * Maps a display label to its column in the current row, matching the label exactly and
     * case-sensitively. Call it only after hasNext has returned true, because it reads resultSet
     * directly. FI columns come from DCFICPP, E8 columns from DCE8REP and E9 columns from DCE9REP.
     * A payment line without a matching E8 or E9 row gets NULL there from the outer joins, and
     * getData turns that into "".
     */
    @Override
    public Object getValue(String finfield) throws Exception {

		if ("Administratie".equals(finfield))
           return getData("FIAACD");
       if ("D/C/R stamcode".equals(finfield))
           return getData("FITRST");
       if ("D/C/R nummer".equals(finfield))
			return getData("FIWZCD");
       if ("Factuurnummer".equals(finfield))
           return getData("FIL1NB");
       if ("Betaal regelnummer".equals(finfield))
           return getData("FIM0NB");
       if ("Status betaling".equals(finfield))
           return getData("FIBZSS");
       if ("Boekstuknummer".equals(finfield))
           return getData("FIJXTX");
       if ("Omschr. Betaling".equals(finfield))
           return getData("FILDNA");
       if ("Boekdatum".equals(finfield))
           return getData("FIA2DT");
       if ("Valuta".equals(finfield))
           return getData("FIAQCD");
       if ("Afw. Koers".equals(finfield))
           return getData("FIA3PR");
       if ("Bankcode".equals(finfield))
           return getData("FIX7CD");
       if ("Soort betaling".equals(finfield))
           return getData("FIAEST");
       if ("Betaald bedrag basis".equals(finfield))
           return getData("FIBXVA");
       if ("Betaald bedrag VV".equals(finfield))
           return getData("FIF4VA");
       if ("Koers uit tabel".equals(finfield))
           return getData("FIXFST");
       if ("Periode".equals(finfield))
           return getData("FINYNB");
       if ("Batchnummer".equals(finfield))
           return getData("FISXNB");
       if ("Boekjaar".equals(finfield))
           return getData("FIABCD");
       if ("Dagboek".equals(finfield))
			return getData("FIAXCD");
       if ("Rekening".equals(finfield))
           return getData("FIACCD");
       if ("Kostenplaats".equals(finfield))
           return getData("FIADCD");
       if ("Kostendrager".equals(finfield))
           return getData("FIAECD");
       if ("Aktiviteit".equals(finfield))
           return getData("FIAFCD");
       if ("Prestatie".equals(finfield))
           return getData("FIAGCD");
       if ("Dgb. FM Volgnummer".equals(finfield))
           return getData("FIGONR");
       if ("Trn. FM Volgnummer".equals(finfield))
           return getData("FIGPNR");
       if ("FM. Volgnummer".equals(finfield))
           return getData("FIGQNR");
       if ("OP. Reserve status 1".equals(finfield))
           return getData("FIXJSA");
       if ("OP. Reserve status 2".equals(finfield))
           return getData("FIXKSA");
       if ("OP. Reserve status 3".equals(finfield))
           return getData("FIXLSA");
       if ("OP. regelnummer betaling".equals(finfield))
           return getData("FIL3NR");
       if ("OP Regelbedrag vorige bv".equals(finfield))
           return getData("FIZ7VA");
       if ("Alg. Factuurdatum".equals(finfield))
           return getData("E8AZDT");
       if ("Alg. Uitgaande factuur".equals(finfield))
           return getData("E8C6ST");
       if ("Alg. Vervaldatum".equals(finfield))
           return getData("E8A0DT");
       if ("Alg. Periode".equals(finfield))
           return getData("E8L2NB");
       if ("Alg. Gesel. Auto.betalen/incasso".equals(finfield))
           return getData("E8T9ST");
       if ("Alg. Afgeletterd".equals(finfield))
           return getData("E8UAST");
       if ("Alg. Boekjaar".equals(finfield))
           return getData("E8ABCD");
       if ("Alg. Valuta".equals(finfield))
           return getData("E8AQCD");
       if ("Alg. Factuurcode".equals(finfield))
           return getData("E8WXCD");
       if ("Alg. Blokkeer auto.betaling/incasso".equals(finfield))
           return getData("E9BYST");
       if ("Alg. Blokkeer Aanmaning".equals(finfield))
           return getData("E9TOST");
       if ("Alg. Blokkeringscode".equals(finfield))
           return getData("E9WYCD");
       if ("Alg. Extern Factuur aanduiding".equals(finfield))
           return getData("E9JTTX");
       if ("Alg. Betalingskenmerk".equals(finfield))
           return getData("E9X5TK");
       if ("Alg. Afw. MandaatId".equals(finfield))
           return getData("E9P4CI");
       
       // A label that matches none of the above, null included, yields an empty string instead of
       // an error.
       return "";
   }

    /**
     * Reads a column by name as a string and turns SQL NULL into "", so callers never receive
     * null; the column is read once for the check and again for the result.
     */
    private Object getData(String niveauRubriek) throws Exception {
        if (null == resultSet.getString(niveauRubriek)) {
            return "";
        }
        return resultSet.getString(niveauRubriek);
    }

    /* (non-Javadoc)
     * @see nl.quarara.emap.application.impl.fms.datasource.FMSDataSource#hasNext(java.lang.String, java.lang.Long)
     */
	@Override
	public boolean hasNext(String level, Long actionId) throws Exception {
    	// The query is built lazily: resultSet is null before the first call and again after the
    	// last row, so a call made after false starts a fresh query with the filters stored at
    	// that moment.
    	if (resultSet == null) {
            if (con == null) {
                con = fmsBinding.getConnection();
            }
            /*
             * Get the Fmsdata library name behind the Fmsdata view
             */
            ekqlxfr = new EKQLXFRAdapter(as400);
            // The adapter is restricted to the binding's Verzgebied before execute, and the
            // library name is read only after execute has run.
            ekqlxfr.setVerzorgingsgebiedAsRestrictor(fmsBinding.getVerzgebied());
            ekqlxfr.execute();
            fmsDataLibrary = ekqlxfr.getVerzGebBibliotheekNaam().trim();

            Statement sel = con.createStatement();
            // The buffer comes from the superclass helper and is handed back through
            // returnStringBuffer once the query string has been taken from it.
            StringBuffer selectStatement = getStringBuffer();
            // The whole join sits in parentheses after FROM; the closing one is the last ")"
            // appended with the GBB8REP condition, and the WHERE and ORDER BY parts follow it.
            selectStatement.append("SELECT * FROM (");
            selectStatement.append(fmsDataLibrary).append(".DCFICPP ");
			// Each payment line is matched to DCE8REP on FIAACD, FITRST, FIWZCD and FIL1NB; as a
			// left outer join it keeps lines without a match, with NULL in every E8 column.
			selectStatement.append("left outer join ");
			selectStatement.append(fmsDataLibrary).append(".DCE8REP on (");
			selectStatement.append(fmsDataLibrary).append(".DCFICPP.FIAACD = ").append(fmsDataLibrary).append(".DCE8REP.E8AACD and ");
			selectStatement.append(fmsDataLibrary).append(".DCFICPP.FITRST = ").append(fmsDataLibrary).append(".DCE8REP.E8TRST and ");
			selectStatement.append(fmsDataLibrary).append(".DCFICPP.FIWZCD = ").append(fmsDataLibrary).append(".DCE8REP.E8WZCD and ");
			selectStatement.append(fmsDataLibrary).append(".DCFICPP.FIL1NB = ").append(fmsDataLibrary).append(".DCE8REP.E8L1NB )");
			// DCE9REP is joined on the four keys taken from DCE8REP, not from DCFICPP, so an E9
			// row can only appear when the E8 row was found.
			selectStatement.append("left outer join ");
			selectStatement.append(fmsDataLibrary).append(".DCE9REP on (");
			selectStatement.append(fmsDataLibrary).append(".DCE8REP.E8AACD = ").append(fmsDataLibrary).append(".DCE9REP.E9AACD and ");
			selectStatement.append(fmsDataLibrary).append(".DCE8REP.E8TRST = ").append(fmsDataLibrary).append(".DCE9REP.E9TRST and ");
			selectStatement.append(fmsDataLibrary).append(".DCE8REP.E8WZCD = ").append(fmsDataLibrary).append(".DCE9REP.E9WZCD and ");
			selectStatement.append(fmsDataLibrary).append(".DCE8REP.E8L1NB = ").append(fmsDataLibrary).append(".DCE9REP.E9L1NB )");
			// GBB8REP is joined on administration and batch number (FISXNB to B8T2NB); its B8ACDT
			// column is the one named in the export date condition built in createWhereClause.
			selectStatement.append("left outer join ");
			selectStatement.append(fmsDataLibrary).append(".GBB8REP on (");
			selectStatement.append(fmsDataLibrary).append(".DCFICPP.FIAACD = ").append(fmsDataLibrary).append(".GBB8REP.B8AACD and ");
			selectStatement.append(fmsDataLibrary).append(".DCFICPP.FISXNB = ").append(fmsDataLibrary).append(".GBB8REP.B8T2NB ) )");

            // Filter columns are written unqualified. Example: the filters Administratie = 001 and
            // then Boekjaar >= 2020 give " WHERE FIAACD='001' AND FIABCD>='2020'", followed by the
            // date condition.
            createWhereClause(actionId, selectStatement);
			// Rows come back ordered by administration, stamcode, D/C/R number and invoice number,
			// so all lines of one invoice are adjacent.
			selectStatement.append(" ORDER BY ").append(fmsDataLibrary).append(".DCFICPP.FIAACD, ");
			selectStatement.append(fmsDataLibrary).append(".DCFICPP.FITRST, ").append(fmsDataLibrary).append(".DCFICPP.FIWZCD, ");
			selectStatement.append(fmsDataLibrary).append(".DCFICPP.FIL1NB");

			resultSet = sel.executeQuery(selectStatement.toString());
            returnStringBuffer(selectStatement);
        }
        // Each call advances exactly one row; true means getValue can read the new current row.
        if (resultSet.next()) {
            return true;
        } else {
            if (resultSet != null) {
                // Both the result set and the statement that produced it are closed, and the field
                // is cleared so the next hasNext starts over.
                Statement statement = resultSet.getStatement();
                resultSet.close();
                statement.close();
            }
            resultSet = null;
            return false;
        }

    }

    /**
     * Builds the WHERE clause from the filters stored for actionId, read in "sequence" order, then
     * appends the export date condition. Each filter label maps to the same column that getValue
     * uses for that label. Because the administration and stamcode values are saved as they are
     * met, they only affect the formatting of filters that come later in the sequence.
     */
    private void createWhereClause(Long actionId, StringBuffer selectStatement) throws Exception {
        Filter filterData;
        String filterfield;
        // where stays true until the first filter is read; filterAdded records that a condition is
        // already written, so each later one is preceded by " AND ".
        boolean where = true;
        boolean filterAdded = false;
        String filterInCludeExclude;
        // Every value is wrapped in single quotes, numbers and dates included, after escapeQuotes
        // has doubled any quote inside it.
        String quote = "'";

        // Get FilterCollection
		Collection filterCollection = FilterManagerFactory.getInstance().getCollection(
				QueryFactory.create("actionId=" + actionId, "sequence"));
        Iterator iterTestmatrixData = filterCollection.iterator();
        while (iterTestmatrixData.hasNext()) {
            // " WHERE " is written only for the first filter in the collection; an empty
            // collection writes no WHERE at all.
            if (where == true) {
                selectStatement.append(" WHERE ");
                where = false;
            }
            filterData = (Filter) iterTestmatrixData.next();

            if (filterAdded == true) {
                selectStatement.append(" AND ");
            }
            filterAdded = true;
            
            // Decides in setOperatorValue whether the operator is used as given or replaced by its
            // opposite.
            filterInCludeExclude = filterData.getActionIncludeExclude();
            
            filterfield = filterData.getField();
            filterOperatorField = filterData.getOperatorField();
            filterValueField = filterData.getValueField();

            if ("Administratie".equals(filterfield)) {
                selectStatement.append("FIAACD");
                // Saved before the condition is written, so a D/C/R, Dagboek or other formatted
                // filter later in the sequence uses this administration.
                administratiefilterValueField = filterValueField;
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("D/C/R stamcode".equals(filterfield)) {
                selectStatement.append("FITRST");
                stamcodefilterValueField = filterValueField;
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
			// the D/C/R number is formatted by the binding using the stamcode and administration filters
            if ("D/C/R nummer".equals(filterfield)) {
                selectStatement.append("FIWZCD");
                setOperatorValue(filterInCludeExclude);
                selectStatement.append(sqlFilterOperatorField);
				// The D/C/R value passed here is the one after setOperatorValue, wildcards
				// included, upper-cased; for example, startswith with "ab" hands "AB%" to
				// formatId. The administration value is passed as it was entered.
				String DCRNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(),
						stamcodefilterValueField.toUpperCase(), administratiefilterValueField);
				selectStatement.append(quote + escapeQuotes(DCRNummer) + quote);
            }
            if ("Factuurnummer".equals(filterfield)) {
                selectStatement.append("FIL1NB");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Betaal regelnummer".equals(filterfield)) {
                selectStatement.append("FIM0NB");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Status betaling".equals(filterfield)) {
                selectStatement.append("FIBZSS");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Boekstuknummer".equals(filterfield)) {
                selectStatement.append("FIJXTX");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Omschr. Betaling".equals(filterfield)) {
                selectStatement.append("FILDNA");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Boekdatum".equals(filterfield)) {
                selectStatement.append("FIA2DT");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Valuta".equals(filterfield)) {
                selectStatement.append("FIAQCD");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Afw. Koers".equals(filterfield)) {
                selectStatement.append("FIA3PR");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Bankcode".equals(filterfield)) {
                selectStatement.append("FIX7CD");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Soort betaling".equals(filterfield)) {
                selectStatement.append("FIAEST");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Betaald bedrag basis".equals(filterfield)) {
                selectStatement.append("FIBXVA");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Betaald bedrag VV".equals(filterfield)) {
                selectStatement.append("FIF4VA");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Koers uit tabel".equals(filterfield)) {
                selectStatement.append("FIXFST");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Periode".equals(filterfield)) {
                selectStatement.append("FINYNB");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Batchnummer".equals(filterfield)) {
                selectStatement.append("FISXNB");
                // Batchnummer is written inline rather than through setWhereClauseFilterValue, but
                // it produces the same text: the operator, then the escaped value in quotes.
                setOperatorValue(filterInCludeExclude);
               selectStatement.append(sqlFilterOperatorField);
               selectStatement.append(quote + escapeQuotes(sqlFilterValueField) + quote);
            }
            if ("Boekjaar".equals(filterfield)) {
                selectStatement.append("FIABCD");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Dagboek".equals(filterfield)) {
                selectStatement.append("FIAXCD");
                setOperatorValue(filterInCludeExclude);
                 selectStatement.append(sqlFilterOperatorField);
				// Dagboek, Rekening, Kostenplaats, Kostendrager, Aktiviteit and Prestatie format
				// sqlFilterValueField with a fixed two-letter code, so the LIKE wildcards set by
				// setOperatorValue are part of the value written here.
				String DBNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), "DB",
						administratiefilterValueField);
				selectStatement.append(quote + escapeQuotes(DBNummer) + quote);
            }
            if ("Rekening".equals(filterfield)) {
                selectStatement.append("FIACCD");
                setOperatorValue(filterInCludeExclude);
                 selectStatement.append(sqlFilterOperatorField);
				String RKNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), "RK",
						administratiefilterValueField);
				selectStatement.append(quote + escapeQuotes(RKNummer) + quote);
            }
            if ("Kostenplaats".equals(filterfield)) {
                selectStatement.append("FIADCD");
                setOperatorValue(filterInCludeExclude);
                 selectStatement.append(sqlFilterOperatorField);
				String KPNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), "KP",
						administratiefilterValueField);
				selectStatement.append(quote + escapeQuotes(KPNummer) + quote);
            }
            if ("Kostendrager".equals(filterfield)) {
                selectStatement.append("FIAECD");
                setOperatorValue(filterInCludeExclude);
                 selectStatement.append(sqlFilterOperatorField);
				String KDNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), "KD",
						administratiefilterValueField);
				selectStatement.append(quote + escapeQuotes(KDNummer) + quote);
            }
            if ("Aktiviteit".equals(filterfield)) {
                selectStatement.append("FIAFCD");
                setOperatorValue(filterInCludeExclude);
                 selectStatement.append(sqlFilterOperatorField);
				String AKNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), "AK",
						administratiefilterValueField);
				selectStatement.append(quote + escapeQuotes(AKNummer) + quote);
            }
            if ("Prestatie".equals(filterfield)) {
                selectStatement.append("FIAGCD");
                setOperatorValue(filterInCludeExclude);
                 selectStatement.append(sqlFilterOperatorField);
				String PRNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), "PR",
						administratiefilterValueField);
				selectStatement.append(quote + escapeQuotes(PRNummer) + quote);
            }
            if ("Dgb. FM Volgnummer".equals(filterfield)) {
                selectStatement.append("FIGONR");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Trn. FM Volgnummer".equals(filterfield)) {
                selectStatement.append("FIGPNR");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("FM. Volgnummer".equals(filterfield)) {
                selectStatement.append("FIGQNR");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("OP. Reserve status 1".equals(filterfield)) {
                selectStatement.append("FIXJSA");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("OP. Reserve status 2".equals(filterfield)) {
                selectStatement.append("FIXKSA");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("OP. Reserve status 3".equals(filterfield)) {
                selectStatement.append("FIXLSA");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("OP. regelnummer betaling".equals(filterfield)) {
                selectStatement.append("FIL3NR");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("OP Regelbedrag vorige bv".equals(filterfield)) {
                selectStatement.append("FIZ7VA");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Alg. Factuurdatum".equals(filterfield)) {
                selectStatement.append("E8AZDT");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Alg. Uitgaande factuur".equals(filterfield)) {
                selectStatement.append("E8C6ST");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Alg. Vervaldatum".equals(filterfield)) {
                selectStatement.append("E8A0DT");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Alg. Periode".equals(filterfield)) {
                selectStatement.append("E8L2NB");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Alg. Gesel. Auto.betalen/incasso".equals(filterfield)) {
                selectStatement.append("E8T9ST");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Alg. Afgeletterd".equals(filterfield)) {
                selectStatement.append("E8UAST");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Alg. Boekjaar".equals(filterfield)) {
                selectStatement.append("E8ABCD");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Alg. Valuta".equals(filterfield)) {
                selectStatement.append("E8AQCD");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Alg. Factuurcode".equals(filterfield)) {
                selectStatement.append("E8WXCD");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Alg. Blokkeer auto.betaling/incasso".equals(filterfield)) {
                selectStatement.append("E9BYST");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Alg. Blokkeer Aanmaning".equals(filterfield)) {
                selectStatement.append("E9TOST");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Alg. Blokkeringscode".equals(filterfield)) {
                selectStatement.append("E9WYCD");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Alg. Extern Factuur aanduiding".equals(filterfield)) {
                selectStatement.append("E9JTTX");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Alg. Betalingskenmerk".equals(filterfield)) {
                selectStatement.append("E9X5TK");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
            if ("Alg. Afw. MandaatId".equals(filterfield)) {
                selectStatement.append("E9P4CI");
                setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
            }
        }

        // where is still true only when no filter was read; it goes to DateHelper together with
        // column B8ACDT from the joined GBB8REP table.
        selectStatement.append(DateHelper.getExportDateStatement(actionId, where, "B8ACDT"));
    }

	/**
	 * Writes the operator and quoted value right after the column name that the caller has just
	 * appended; for example, include "contains" with "abc" gives " like '%abc%'".
	 */
	private void setWhereClauseFilterValue(StringBuffer selectStatement, String filterInCludeExclude, String quote) {
		setOperatorValue(filterInCludeExclude);
		selectStatement.append(sqlFilterOperatorField);
		/*
		 * quote around every normal filter value
		 */
		selectStatement.append(quote + escapeQuotes(sqlFilterValueField) + quote);
	}

	/*
	 * doubles single quotes so a filter value cannot end the SQL string literal
	 */
	private static String escapeQuotes(String value) {
		// Doubles each single quote, so a value a'b becomes a''b inside the literal; null is
		// returned as null.
		return value == null ? null : value.replace("'", "''");
	}

    /**
     * Turns the raw operator and value into SQL text, matching the operator while ignoring case.
     * Include keeps comparison operators as given, with no spaces around them, and turns endswith,
     * contains and startswith into " like " with % at the matching end. Any include/exclude value
     * other than "include" takes the exclude branch. Example: exclude with ">=" and 2020 gives " <
     * " and 2020, so a Boekjaar filter becomes "FIABCD < '2020'".
     */
    private void setOperatorValue(String filterInCludeExclude) {
					if(filterInCludeExclude.equalsIgnoreCase("include"))
					{
						if ( filterOperatorField.equalsIgnoreCase("<") ) {
							sqlFilterOperatorField = filterOperatorField;
							sqlFilterValueField = filterValueField;
						}
						if ( filterOperatorField.equalsIgnoreCase("<=") ) {
							sqlFilterOperatorField = filterOperatorField;
							sqlFilterValueField = filterValueField;
						}
						if ( filterOperatorField.equalsIgnoreCase("<>") ) {
							sqlFilterOperatorField = filterOperatorField;
							sqlFilterValueField = filterValueField;
						}
						if ( filterOperatorField.equalsIgnoreCase("=") ) {
							sqlFilterOperatorField = filterOperatorField;
							sqlFilterValueField = filterValueField;
						}
						if ( filterOperatorField.equalsIgnoreCase(">") ) {
							sqlFilterOperatorField = filterOperatorField;
							sqlFilterValueField = filterValueField;
						}
						if ( filterOperatorField.equalsIgnoreCase(">=") ) {
							sqlFilterOperatorField = filterOperatorField;
							sqlFilterValueField = filterValueField;
						}
    
						if ( filterOperatorField.equalsIgnoreCase("endswith") ) {
							sqlFilterOperatorField = " like ";
							sqlFilterValueField = "%" + filterValueField;
						}
						if ( filterOperatorField.equalsIgnoreCase("contains") ) {
							sqlFilterOperatorField = " like ";
							sqlFilterValueField = "%" + filterValueField + "%";
						}
						if ( filterOperatorField.equalsIgnoreCase("startswith") ) {
							sqlFilterOperatorField = " like ";
							sqlFilterValueField = filterValueField + "%";
						}
					}
					else
					{
						// Exclude writes the opposite comparison of each operator, with spaces
						// around it: < becomes >=, <= becomes >, = becomes <>, and so on.
						if ( filterOperatorField.equalsIgnoreCase("<") ) {
							sqlFilterOperatorField = " >= ";
							sqlFilterValueField = filterValueField;
						}
						if ( filterOperatorField.equalsIgnoreCase("<=") ) {
							sqlFilterOperatorField = " > ";
							sqlFilterValueField = filterValueField;
						}
						// Excluding "<>" means keeping only equal values, so the operator written
						// is " = ".
						if ( filterOperatorField.equalsIgnoreCase("<>") ) {
							sqlFilterOperatorField = " = ";
							sqlFilterValueField = filterValueField;
						}
						if ( filterOperatorField.equalsIgnoreCase("=") ) {
							sqlFilterOperatorField = " <> ";
							sqlFilterValueField = filterValueField;
						}
						if ( filterOperatorField.equalsIgnoreCase(">") ) {
							sqlFilterOperatorField = " <= ";
							sqlFilterValueField = filterValueField;
						}
						if ( filterOperatorField.equalsIgnoreCase(">=") ) {
							sqlFilterOperatorField = " < ";
							sqlFilterValueField = filterValueField;
						}
    
						// The three text operators keep the same wildcard placement as in the
						// include branch and only switch to " not like ".
						if ( filterOperatorField.equalsIgnoreCase("endswith") ) {
							sqlFilterOperatorField = " not like ";
							sqlFilterValueField = "%" + filterValueField;
						}
						if ( filterOperatorField.equalsIgnoreCase("contains") ) {
							sqlFilterOperatorField = " not like ";
							sqlFilterValueField = "%" + filterValueField + "%";
						}
						if ( filterOperatorField.equalsIgnoreCase("startswith") ) {
							sqlFilterOperatorField = " not like ";
							sqlFilterValueField = filterValueField + "%";
						}
					}
				}

    /* (non-Javadoc)
     * @see nl.quarara.emap.application.impl.fms.datasource.FMSDataSource#close()
     */
	@Override
	public void close() throws Exception {
    	// Logs out at most once, because the binding is cleared afterwards and a second close
    	// skips the logout.
    	if (fmsBinding != null) {
            fmsBinding.logout();
        }
        fmsBinding = null;
    }

    
}
