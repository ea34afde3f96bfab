/*
 * Reads rows of table DCFAREP, left-joined to DCE8REP and then DCE9REP on four key columns, and
 * returns one column value at a time by display label. When a run starts, hasNext looks up the
 * data library with EKQLXFRAdapter, builds a SELECT whose WHERE clause comes from the Filter
 * records stored for the given actionId, and opens the result set; later calls only advance it.
 * getValue and its helper getData read the current row, so they are valid only after hasNext has
 * returned true. The where-clause builders pass the operator and value through instance fields,
 * and some filters reuse values captured from earlier filters in the same pass. The constructor
 * logs in through the binding and close logs out again.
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
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.fms.japi.EKQLXFRAdapter;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.util.AS400Enhanced;

/**
 * The caller drives this class in a loop: one hasNext call per row, getValue for each column of
 * that row, and close when done. Because hasNext resets itself after the last row, the same
 * instance can run another query.
 */
public class OpenItemsInvoiceLinesDataSource extends FMSDataSource {
  FilterInterface filterInterface;

  /**
   * Value of the most recent Administratie filter, kept so the D/C/R nummer and code filters can
   * pass it to formatId. It starts empty and is not reset between runs, so a value from an earlier
   * query stays in effect if a later filter set has none.
   */
  private String administratiefilterValueField = "";
  /**
   * Value of the most recent D/C/R stamcode filter, used only when a D/C/R nummer filter is
   * formatted. It takes effect only if that filter comes earlier in the filter order.
   */
  private String stamcodefilterValueField = "";

  /**
   * Raw operator and value of the filter being processed. createWhereClause sets them for each
   * filter and setOperatorValue reads them.
   */
  private String filterOperatorField;
  private String filterValueField;
  /**
   * Output of setOperatorValue: the SQL operator text and the value with any like wildcards. They
   * are read right after each call to append the condition.
   */
  private String sqlFilterOperatorField;
  private String sqlFilterValueField;

  FmsAS400Binding fmsBinding;
  /**
   * Fetched from the binding on the first query and reused for every later one; only statements
   * and result sets are closed.
   */
  Connection con;
  /**
   * Open cursor of the current run; null means the next hasNext call must build and run a new
   * query.
   */
  ResultSet resultSet;
  EKQLXFRAdapter ekqlxfr;
  /**
   * Library name that qualifies every table and column reference in the query. It is fetched again
   * for each new query.
   */
  String fmsDataLibrary;
  /**
   * Session returned by login in the constructor and handed to each EKQLXFRAdapter.
   */
  AS400Enhanced as400;
  protected ApplicationProperty applicationProperty = ApplicationProperty.getInstance();

  /**
   * Logs in right away, so the session is held from construction until close. If login throws, the
   * exception propagates and no instance is created.
   */
  public OpenItemsInvoiceLinesDataSource(FmsAS400Binding binding) throws Exception {
    fmsBinding = binding;
    as400 = fmsBinding.login();
  }

  @Override
  public void init(FilterInterface filterInterface) throws Exception {
    this.filterInterface = filterInterface;
  }

  /**
   * Maps a display label to a column name of the joined row. Labels match exactly and
   * case-sensitively, and an unknown label yields an empty string rather than an error.
   * createWhereClause uses the same labels, so a new field needs an entry in both places.
   */
  @Override
  public Object getValue(String finfield) throws Exception {
    if ("Administratie".equals(finfield)) return getData("FAAACD"); // Administratie van de factuur
    if ("D/C/R stamcode".equals(finfield)) return getData("FATRST");
    if ("D/C/R nummer".equals(finfield)) return getData("FAWZCD");
    if ("Factuurnummer".equals(finfield)) return getData("FAL1NB");
    if ("Regelnummer".equals(finfield)) return getData("FAL3NB");
    if ("Regelsoort".equals(finfield)) return getData("FACXST");
    if ("Bedrag VV".equals(finfield)) return getData("FABSVA");
    if ("Bedrag basis".equals(finfield)) return getData("FABTVA");
    if ("Koers".equals(finfield)) return getData("FAA1PR");
    if ("Koers uit tabel".equals(finfield)) return getData("FAB6ST");
    if ("Berekeningsgrondslag".equals(finfield)) return getData("FABUVA");
    if ("Toerekening percentage".equals(finfield)) return getData("FAA6PC");
    if ("Faktuurdatum".equals(finfield)) return getData("FAA1DT");
    if ("Periode".equals(finfield)) return getData("FAMGNB");
    if ("Batch".equals(finfield)) return getData("FASYNB");
    if ("Boekjaar".equals(finfield)) return getData("FAABCD");
    if ("Dagboek".equals(finfield)) return getData("FAAXCD");
    if ("Rekening".equals(finfield)) return getData("FAACCD");
    if ("Kostenplaats".equals(finfield)) return getData("FAADCD");
    if ("Kostendrager".equals(finfield)) return getData("FAAECD");
    if ("Aktiviteit".equals(finfield)) return getData("FAAFCD");
    if ("Prestatie".equals(finfield)) return getData("FAAGCD");
    if ("Afboeken Faktuurnummer".equals(finfield)) return getData("FAM3NB");
    if ("Toerekening".equals(finfield)) return getData("FAAHCD");
    if ("Dgb. FM Volgnummer".equals(finfield)) return getData("FAGLNR");
    if ("Trn. FM Volgnummer".equals(finfield)) return getData("FAGMNR");
    if ("FM. Volgnummer".equals(finfield)) return getData("FAGNNR");
    if ("Status tbv BTW FO".equals(finfield)) return getData("FAXGSA");
    if ("OP Reserve status 2".equals(finfield)) return getData("FAXHSA");
    if ("OP Reserve status 3".equals(finfield)) return getData("FAXISA");
    if ("OP Regelbedrag vorige bv".equals(finfield)) return getData("FAZ8VA");
    // Labels starting with Alg. read E8 and E9 columns, the prefixes of the columns the query
    // qualifies with DCE8REP and DCE9REP. They read as empty when the left joins find no match.
    if ("Alg. Factuurdatum".equals(finfield)) return getData("E8AZDT");
    if ("Alg. Uitgaande factuur".equals(finfield)) return getData("E8C6ST");
    if ("Alg. Vervaldatum".equals(finfield)) return getData("E8A0DT");
    if ("Alg. Periode".equals(finfield)) return getData("E8L2NB");
    if ("Alg. Gesel. Auto.betalen/incasso".equals(finfield)) return getData("E8T9ST");
    if ("Alg. Afgeletterd".equals(finfield)) return getData("E8UAST");
    if ("Alg. Boekjaar".equals(finfield)) return getData("E8ABCD");
    if ("Alg. Valuta".equals(finfield)) return getData("E8AQCD");
    if ("Alg. Factuurcode".equals(finfield)) return getData("E8WXCD");
    if ("Alg. Blokkeer auto.betaling/incasso".equals(finfield)) return getData("E9BYST");
    if ("Alg. Blokkeer Aanmaning".equals(finfield)) return getData("E9TOST");
    if ("Alg. Blokkeringscode".equals(finfield)) return getData("E9WYCD");
    if ("Alg. Extern Factuur aanduiding".equals(finfield)) return getData("E9JTTX");
    if ("Alg. Betalingskenmerk".equals(finfield)) return getData("E9X5TK");
    if ("Alg. Afw. MandaatId".equals(finfield)) return getData("E9P4CI");
    return "";
  }

  /**
   * Reads a column of the current row by name and maps SQL NULL to an empty string, so left-joined
   * columns without a matching row read as "" rather than null. The cursor must be on a row, which
   * holds only after hasNext has returned true.
   */
  private Object getData(String niveauRubriek) throws Exception {
    if (null == resultSet.getString(niveauRubriek)) {
      return "";
    } else {
      return resultSet.getString(niveauRubriek);
    }
  }

  @Override
  public boolean hasNext(String level, Long actionId) throws Exception {
    if (resultSet == null) {
      // The connection survives between runs, so it is fetched only once.
      if (con == null) {
        con = fmsBinding.getConnection();
      }

      // A new adapter is built for each query and restricted to the binding's getVerzgebied value.
      // After execute, getVerzGebBibliotheekNaam supplies the library name, trimmed so no blanks
      // end up between the library and the table name.
      ekqlxfr = new EKQLXFRAdapter(as400);
      ekqlxfr.setVerzorgingsgebiedAsRestrictor(fmsBinding.getVerzgebied());
      ekqlxfr.execute();
      fmsDataLibrary = ekqlxfr.getVerzGebBibliotheekNaam().trim();
      Statement statement = con.createStatement();

      // Both joins sit inside parentheses. DCE8REP matches DCFAREP on FAAACD/E8AACD,
      // FATRST/E8TRST, FAWZCD/E8WZCD and FAL1NB/E8L1NB. Left outer joins keep every DCFAREP row
      // even when the other tables have no match.
      StringBuffer selectStatement = getStringBuffer();
      selectStatement.append("SELECT * FROM (");
      selectStatement.append(fmsDataLibrary);
      selectStatement.append(".DCFAREP ");
      selectStatement.append("left outer join ");
      selectStatement.append(fmsDataLibrary);
      selectStatement.append(".DCE8REP on (");
      selectStatement.append(fmsDataLibrary);
      selectStatement.append(".DCFAREP.FAAACD = ");
      selectStatement.append(fmsDataLibrary);
      selectStatement.append(".DCE8REP.E8AACD and ");
      selectStatement.append(fmsDataLibrary);
      selectStatement.append(".DCFAREP.FATRST = ");
      selectStatement.append(fmsDataLibrary);
      selectStatement.append(".DCE8REP.E8TRST and ");
      selectStatement.append(fmsDataLibrary);
      selectStatement.append(".DCFAREP.FAWZCD = ");
      selectStatement.append(fmsDataLibrary);
      selectStatement.append(".DCE8REP.E8WZCD and ");
      selectStatement.append(fmsDataLibrary);
      selectStatement.append(".DCFAREP.FAL1NB = ");
      selectStatement.append(fmsDataLibrary);
      selectStatement.append(".DCE8REP.E8L1NB )");
      // DCE9REP is keyed off DCE8REP, not DCFAREP, using the same four keys. When DCE8REP has no
      // match, its null keys also leave the DCE9REP columns null.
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
      selectStatement.append(".DCE9REP.E9L1NB ) )");

      // Must come after the closing parenthesis and before ORDER BY; it appends nothing when the
      // action has no filters.
      createWhereClause(actionId, selectStatement);

      // Sorting on the four join keys returns the rows that share one FAAACD, FATRST, FAWZCD and
      // FAL1NB combination next to each other.
      selectStatement.append(" ORDER BY ");
      selectStatement.append(fmsDataLibrary);
      selectStatement.append(".DCFAREP.FAAACD, ");
      selectStatement.append(fmsDataLibrary);
      selectStatement.append(".DCFAREP.FATRST, ");
      selectStatement.append(fmsDataLibrary);
      selectStatement.append(".DCFAREP.FAWZCD, ");
      selectStatement.append(fmsDataLibrary);
      selectStatement.append(".DCFAREP.FAL1NB");

      // The statement is not kept in a field; it is recovered from the result set when the run
      // ends.
      resultSet = statement.executeQuery(selectStatement.toString());

      // The buffer is handed back only after toString has copied its text, so later reuse cannot
      // alter the query.
      returnStringBuffer(selectStatement);
    }

    // After the last row the result set and its statement are closed, so neither is kept open
    // between runs.
    if (resultSet.next()) {
      return true;
    } else {
      if (resultSet != null) {
        Statement statement = resultSet.getStatement();
        resultSet.close();
        statement.close();
      }
      // Clearing the field makes the next hasNext call start a new run, with a fresh library
      // lookup and filter set.
      resultSet = null;
      return false;
    }
  }

  /**
   * Appends one condition per Filter: column, operator, quoted value. For example, the filters
   * Administratie include = 01 and Factuurnummer exclude < 100 give WHERE FAAACD='01' AND FAL1NB
   * >= '100'.
   */
  private void createWhereClause(Long actionId, StringBuffer selectStatement) throws Exception {
    // where emits WHERE once, before the first filter, and with an empty collection the query
    // keeps all joined rows. firstFilter places AND between conditions but not before the first
    // one.
    boolean where = true;
    boolean firstFilter = true;
    // Filters stored for this actionId. Their iteration order sets both the AND order and which
    // Administratie and stamcode values later filters see.
    Collection collection = FilterManagerFactory.getInstance().getCollection(QueryFactory.create("actionId=" + actionId, "sequence"));
    for (Iterator iterator = collection.iterator(); iterator.hasNext(); ) {
      if (where) {
        selectStatement.append(" WHERE ");
        where = false;
      }
      Filter filterData = (Filter) iterator.next();
      if (firstFilter) {
        firstFilter = false;
      } else {
        selectStatement.append(" AND ");
      }
      // The operator and value go into instance fields because setOperatorValue reads them from
      // there.
      String filterInCludeExclude = filterData.getActionIncludeExclude();
      String filterfield = filterData.getField();
      filterOperatorField = filterData.getOperatorField();
      filterValueField = filterData.getValueField();
      String quote = "'";
      // Each label maps to one column; after the column name, the shared helpers append the
      // operator and value.
      if ("Administratie".equals(filterfield)) {
        selectStatement.append("FAAACD");
        // Captured for the formatId calls of later D/C/R nummer and code filters.
        administratiefilterValueField = filterValueField;
        setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
      }
      if ("D/C/R stamcode".equals(filterfield)) {
        selectStatement.append("FATRST");
        stamcodefilterValueField = filterValueField;
        setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
      }
      // D/C/R nummer values go through formatId with the uppercased value, the uppercased stamcode
      // and the administration captured earlier. Those filters must come before this one to be
      // used.
      if ("D/C/R nummer".equals(filterfield)) {
        selectStatement.append("FAWZCD");
        setOperatorValue(filterInCludeExclude);
        selectStatement.append(sqlFilterOperatorField);
        String DCRNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), stamcodefilterValueField.toUpperCase(), administratiefilterValueField);
        selectStatement.append(quoteValue(quote, DCRNummer));
      }
      if ("Factuurnummer".equals(filterfield)) {
        selectStatement.append("FAL1NB");
        setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
      }
      if ("Regelnummer".equals(filterfield)) {
        selectStatement.append("FAL3NB");
        setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
      }
      if ("Regelsoort".equals(filterfield)) {
        selectStatement.append("FACXST");
        setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
      }
      if ("Bedrag VV".equals(filterfield)) {
        selectStatement.append("FABSVA");
        setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
      }
      if ("Bedrag basis".equals(filterfield)) {
        selectStatement.append("FABTVA");
        setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
      }
      if ("Koers".equals(filterfield)) {
        selectStatement.append("FAA1PR");
        setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
      }
     if ("Koers uit tabel".equals(filterfield)) {
      selectStatement.append("FAB6ST");
      setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
    }
      if ("Berekeningsgrondslag".equals(filterfield)) {
        selectStatement.append("FABUVA");
        setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
      }
      if ("Toerekening percentage".equals(filterfield)) {
        selectStatement.append("FAA6PC");
        setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
      }
      if ("Faktuurdatum".equals(filterfield)) {
        selectStatement.append("FAA1DT");
        setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
      }
      if ("Periode".equals(filterfield)) {
        selectStatement.append("FAMGNB");
        setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
      }
      if ("Batch".equals(filterfield)) {
        selectStatement.append("FASYNB");
        setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
      }
      if ("Boekjaar".equals(filterfield)) {
        selectStatement.append("FAABCD");
        setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
      }
      // Dagboek and the five filters after it use the same formatId pattern, with a fixed
      // two-letter code (DB, RK, KP, KD, AK, PR) in place of the stamcode.
      if ("Dagboek".equals(filterfield)) {
        selectStatement.append("FAAXCD");
        setOperatorValue(filterInCludeExclude);
        selectStatement.append(sqlFilterOperatorField);
        String DBNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), "DB", administratiefilterValueField);
        selectStatement.append(quoteValue(quote, DBNummer));
      }
      if ("Rekening".equals(filterfield)) {
        selectStatement.append("FAACCD");
        setOperatorValue(filterInCludeExclude);
        selectStatement.append(sqlFilterOperatorField);
        String RKNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), "RK", administratiefilterValueField);
        selectStatement.append(quoteValue(quote, RKNummer));
      }
      if ("Kostenplaats".equals(filterfield)) {
        selectStatement.append("FAADCD");
        setOperatorValue(filterInCludeExclude);
        selectStatement.append(sqlFilterOperatorField);
        String KPNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), "KP", administratiefilterValueField);
        selectStatement.append(quoteValue(quote, KPNummer));
      }
      if ("Kostendrager".equals(filterfield)) {
        selectStatement.append("FAAECD");
        setOperatorValue(filterInCludeExclude);
        selectStatement.append(sqlFilterOperatorField);
        String KDNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), "KD", administratiefilterValueField);
        selectStatement.append(quoteValue(quote, KDNummer));
      }
      if ("Aktiviteit".equals(filterfield)) {
        selectStatement.append("FAAFCD");
        setOperatorValue(filterInCludeExclude);
        selectStatement.append(sqlFilterOperatorField);
        String AKNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), "AK", administratiefilterValueField);
        selectStatement.append(quoteValue(quote, AKNummer));
      }
      if ("Prestatie".equals(filterfield)) {
        selectStatement.append("FAAGCD");
        setOperatorValue(filterInCludeExclude);
        selectStatement.append(sqlFilterOperatorField);
        String PRNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), "PR", administratiefilterValueField);
        selectStatement.append(quoteValue(quote, PRNummer));
      }
      if ("Afboeken Faktuurnummer".equals(filterfield)) {
        selectStatement.append("FAM3NB");
        setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
      }
      if ("Toerekening".equals(filterfield)) {
        selectStatement.append("FAAHCD");
        setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
      }
      if ("Dgb. FM Volgnummer".equals(filterfield)) {
        selectStatement.append("FAGLNR");
        setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
      }
      if ("Trn. FM Volgnummer".equals(filterfield)) {
        selectStatement.append("FAGMNR");
        setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
      }
      if ("FM. Volgnummer".equals(filterfield)) {
        selectStatement.append("FAGNNR");
        setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
      }
      if ("Status tbv BTW FO".equals(filterfield)) {
        selectStatement.append("FAXGSA");
        setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
      }
      if ("OP Reserve status 2".equals(filterfield)) {
        selectStatement.append("FAXHSA");
        setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
      }
      if ("OP Reserve status 3".equals(filterfield)) {
        selectStatement.append("FAXISA");
        setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
      }
      if ("OP Regelbedrag vorige bv".equals(filterfield)) {
        selectStatement.append("FAZ8VA");
        setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
      }
      // Conditions on E8 and E9 columns compare against nulls for rows without a join match. In
      // SQL such comparisons are never true, so those rows drop out of the result.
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
  }

  /**
   * Completes a condition whose column the caller has already appended. For example, after FAL1NB,
   * include contains 12 appends " like '%12%'", giving FAL1NB like '%12%'.
   */
  private void setWhereClauseFilterValue(StringBuffer selectStatement, String filterInCludeExclude, String quote) {
    setOperatorValue(filterInCludeExclude);
    selectStatement.append(sqlFilterOperatorField);
    selectStatement.append(quoteValue(quote, sqlFilterValueField));
  }

  // Wraps a value in SQL quotes, doubling any quotes inside it
  private String quoteValue(String quote, String value) {
    // Example: O'Brien becomes 'O''Brien'. Wildcards added by setOperatorValue sit inside the
    // quotes, so they act as like patterns.
    return quote + (value == null ? null : value.replace(quote, quote + quote)) + quote;
  }

  /**
   * Turns the filter's operator into SQL text and a value, matching operator names in any letter
   * case. Any include/exclude setting other than include is treated as exclude and gets the
   * complementary test. An exclusion thus keeps exactly the rows the inclusion would drop, apart
   * from NULLs.
   */
  private void setOperatorValue(String filterInCludeExclude) {
    if (filterInCludeExclude.equalsIgnoreCase("include")) {
      // Include comparison operators pass through unchanged and without spaces; for example, =
      // with 01 gives ='01' after quoting.
      if (filterOperatorField.equalsIgnoreCase("<")) {
        sqlFilterOperatorField = filterOperatorField;
        sqlFilterValueField = filterValueField;
      }
      if (filterOperatorField.equalsIgnoreCase("<=")) {
        sqlFilterOperatorField = filterOperatorField;
        sqlFilterValueField = filterValueField;
      }
      if (filterOperatorField.equalsIgnoreCase("<>")) {
        sqlFilterOperatorField = filterOperatorField;
        sqlFilterValueField = filterValueField;
      }
      if (filterOperatorField.equalsIgnoreCase("=")) {
        sqlFilterOperatorField = filterOperatorField;
        sqlFilterValueField = filterValueField;
      }
      if (filterOperatorField.equalsIgnoreCase(">")) {
        sqlFilterOperatorField = filterOperatorField;
        sqlFilterValueField = filterValueField;
      }
      if (filterOperatorField.equalsIgnoreCase(">=")) {
        sqlFilterOperatorField = filterOperatorField;
        sqlFilterValueField = filterValueField;
      }
      // The text operators become like patterns: with value ABC, endswith gives %ABC, contains
      // gives %ABC% and startswith gives ABC%.
      if (filterOperatorField.equalsIgnoreCase("endswith")) {
        sqlFilterOperatorField = " like ";
        sqlFilterValueField = "%" + filterValueField;
      }
      if (filterOperatorField.equalsIgnoreCase("contains")) {
        sqlFilterOperatorField = " like ";
        sqlFilterValueField = "%" + filterValueField + "%";
      }
      if (filterOperatorField.equalsIgnoreCase("startswith")) {
        sqlFilterOperatorField = " like ";
        sqlFilterValueField = filterValueField + "%";
      }
    } else {
      // Each exclusion flips the comparison: < 100 becomes >= 100, <= becomes >, <> becomes =, and
      // so on. These operators carry their own surrounding spaces.
      if (filterOperatorField.equalsIgnoreCase("<")) {
        sqlFilterOperatorField = " >= ";
        sqlFilterValueField = filterValueField;
      }
      if (filterOperatorField.equalsIgnoreCase("<=")) {
        sqlFilterOperatorField = " > ";
        sqlFilterValueField = filterValueField;
      }
      if (filterOperatorField.equalsIgnoreCase("<>")) {
        sqlFilterOperatorField = " = ";
        sqlFilterValueField = filterValueField;
      }
      if (filterOperatorField.equalsIgnoreCase("=")) {
        sqlFilterOperatorField = " <> ";
        sqlFilterValueField = filterValueField;
      }
      if (filterOperatorField.equalsIgnoreCase(">")) {
        sqlFilterOperatorField = " <= ";
        sqlFilterValueField = filterValueField;
      }
      if (filterOperatorField.equalsIgnoreCase(">=")) {
        sqlFilterOperatorField = " < ";
        sqlFilterValueField = filterValueField;
      }
      // Text operators keep the include patterns but use not like.
      if (filterOperatorField.equalsIgnoreCase("endswith")) {
        sqlFilterOperatorField = " not like ";
        sqlFilterValueField = "%" + filterValueField;
      }
      if (filterOperatorField.equalsIgnoreCase("contains")) {
        sqlFilterOperatorField = " not like ";
        sqlFilterValueField = "%" + filterValueField + "%";
      }
      if (filterOperatorField.equalsIgnoreCase("startswith")) {
        sqlFilterOperatorField = " not like ";
        sqlFilterValueField = filterValueField + "%";
      }
    }
  }

  @Override
  public void close() throws Exception {
    // Logs out once; clearing the binding makes a repeated close do nothing.
    if (fmsBinding != null) {
      fmsBinding.logout();
    }
    fmsBinding = null;
  }
}
