/*
 * Reads booking rows from the FABBH table in the data library named by the binding, filtered by
 * the selection rows stored for an action, and returns each row's columns under Dutch display
 * labels. The caller calls hasNext, which on its first call builds and runs one parameterised
 * SELECT and on every call moves the cursor one row. It then reads the current row through
 * getValue, which maps a label to a column and reads it with getData. The connection and result
 * set stay in fields between calls, so hasNext must return true before getValue is used. When the
 * binding asks for the actual batch processing date, the query also joins FAGPBI on batch number
 * and today's date.
 */
package nl.quarara.emap.application.impl.fis.datasource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.db.SelectionData;
import nl.quarara.emap.db.SelectionDataManagerFactory;
import nl.quarara.jsql.QueryFactory;

/**
 * Each instance holds one open cursor and shared per-condition scratch fields, so it runs one
 * query at a time.
 */
public class BookingRealDataSource extends FISDataSource {

  FilterInterface filter;
  FisAS400Binding fisBinding;
  /**
   * Fetched from the binding by the first hasNext that finds it null, then reused for every later
   * query on this instance.
   */
  Connection con;
  /**
   * Null while no query is open. hasNext runs a new query whenever it is null and sets it back to
   * null after the last row, so iterating again queries again.
   */
  ResultSet resultSet;
  /**
   * Holds " AND " when the current selection has a second value and a single space otherwise. It
   * is rewritten for each condition.
   */
  String betweenAnd = "";

  /**
   * Operator text of the condition being built, with underscores turned into spaces, so NOT_LIKE
   * becomes NOT LIKE.
   */
  String operator = "";
  /**
   * quote1 belongs to the first value and quote3 to the second. appendValue reads only these
   * opening quotes: an empty one marks an unquoted numeric value, and one ending in % means the
   * value is wrapped in wildcards. quote2 and quote4 are set alongside them as the closing
   * counterparts.
   */
  String quote1 = "";
  String quote2 = "";
  String quote3 = "";
  String quote4 = "";

  /**
   * Only stores the binding; no connection is opened until the first hasNext.
   */
  public BookingRealDataSource(final FisAS400Binding binding) throws Exception {
    fisBinding = binding;
  }

  @Override
  public void init(FilterInterface filter) throws Exception {
    this.filter = filter;
  }

  /**
   * Maps a display label to its FABBH column and returns that column of the current row as text.
   * The labels must match those in hasNext exactly, including the double space in "Status
   * Afletteren". Call it only after hasNext has returned true, since resultSet is null otherwise
   * and the column read fails.
   */
  @Override
  public Object getValue(String finfield) throws Exception {

    if ("Recordidentificatie".equals(finfield)) {
      return getData("BBRCID");
    } else if ("Statuscode".equals(finfield)) {
      return getData("BBSTAT");
    } else if ("Bedrijf".equals(finfield)) {
      return getData("BBBDR");
    } else if ("Vestiging".equals(finfield)) {
      return getData("BBVST");
    } else if ("Boekjaar".equals(finfield)) {
      return getData("BBBJR");
    } else if ("Kostendragernr".equals(finfield)) {
      return getData("BBDNR");
    } else if ("Kostenplaatsnr".equals(finfield)) {
      return getData("BBPNR");
    } else if ("Rekeningnr".equals(finfield)) {
      return getData("BBRNR");
    } else if ("Volgnr Extra Cum.1".equals(finfield)) {
      return getData("BBVCM2");
    } else if ("Volgnr Extra Cum.2".equals(finfield)) {
      return getData("BBVCM3");
    } else if ("Volgnr Extra Cum.3".equals(finfield)) {
      return getData("BBVCM4");
    } else if ("Volgnr Extra Cum.4".equals(finfield)) {
      return getData("BBVCM5");
    } else if ("Volgnr Extra Cum.5".equals(finfield)) {
      return getData("BBVCM6");
    } else if ("Volgnr Rek.Uitspl".equals(finfield)) {
      return getData("BBVCM7");
    } else if ("Systeemstuknrx".equals(finfield)) {
      return getData("BBSNX");
    } else if ("Systeemnummer-2".equals(finfield)) {
      return getData("BBSNF2");
    } else if ("Stuknummer".equals(finfield)) {
      return getData("BBSTN");
    } else if ("Periodenummer".equals(finfield)) {
      return getData("BBPER");
    } else if ("Boekingsdatum".equals(finfield)) {
      return getData("BBDAT");
    } else if ("Dagboeknummer".equals(finfield)) {
      return getData("BBDBNR");
    } else if ("Code Factr/Betaling".equals(finfield)) {
      return getData("BBKVVD");
    } else if ("Vervaldatum Factuur".equals(finfield)) {
      return getData("BBVDRN");
    } else if ("Factuurnnummer".equals(finfield)) {
      return getData("BBDOKN");
    } else if ("Verplichtingsnummer".equals(finfield)) {
      return getData("BBVPLR");
    } else if ("Tegenrekening".equals(finfield)) {
      return getData("BBTREK");
    } else if ("Correctiecode 0-Norml 1-Korr".equals(finfield)) {
      return getData("BBKKOD");
    } else if ("Bedrag Primair".equals(finfield)) {
      return getData("BBBED");
    } else if ("Code Afgedrukt".equals(finfield)) {
      return getData("BBKAF");
    } else if ("Boekings-Omschrijving".equals(finfield)) {
      return getData("BBOMS");
    } else if ("Boekings-Omschrijving 2".equals(finfield)) {
      return getData("BBOMS2");
    } else if ("Valutacode".equals(finfield)) {
      return getData("BBVLK");
    } else if ("Bedrag Vreemd-Geld".equals(finfield)) {
      return getData("BBVRG");
    } else if ("Aantal".equals(finfield)) {
      return getData("BBANT");
    } else if ("Soort Boeking".equals(finfield)) {
      return getData("BBSAB");
    } else if ("Code Bewaking/Aanw.In Lf Dcb".equals(finfield)) {
      return getData("BBKDCB");
    } else if ("Aantal Aanmaningen".equals(finfield)) {
      return getData("BBAANM");
    } else if ("Bedrag Onderweg".equals(finfield)) {
      return getData("BBONDW");
    } else if ("Extra Comptabel Bedrag".equals(finfield)) {
      return getData("BBCOMP");
    } else if ("Fase Basisvaluta - Intern".equals(finfield)) {
      return getData("BBRES2");
    } else if ("Aangifte-Periode".equals(finfield)) {
      return getData("BBAKKR");
    } else if ("Type Boeking".equals(finfield)) {
      return getData("BBTYPB");
    } else if ("Maatstaf".equals(finfield)) {
      return getData("BBKDMS");
    } else if ("Transactiecode".equals(finfield)) {
      return getData("BBTRAN");
    } else if ("Statistieknr-1".equals(finfield)) {
      return getData("BBSTN1");
    } else if ("Statistieknr-2".equals(finfield)) {
      return getData("BBSTN2");
    } else if ("Statistieknr-3".equals(finfield)) {
      return getData("BBSTN3");
    } else if ("Autorisatieniveau".equals(finfield)) {
      return getData("BBANIV");
    } else if ("Dossiernummer".equals(finfield)) {
      return getData("BBDOSS");
    } else if ("Landcode".equals(finfield)) {
      return getData("BBLAND");
    } else if ("Status Wachtrekening".equals(finfield)) {
      return getData("BBWCHT");
    } else if ("Obt-Code".equals(finfield)) {
      return getData("BBICTK");
    } else if ("Ob-Percentage".equals(finfield)) {
      return getData("BBOBPC");
    } else if ("Transactiesoort".equals(finfield)) {
      return getData("BBTSRT");
    } else if ("Transactieobject".equals(finfield)) {
      return getData("BBTOBJ");
    } else if ("Eg-Code".equals(finfield)) {
      return getData("BBEGKD");
    } else if ("Loonbewerking".equals(finfield)) {
      return getData("BBLOON");
    } else if ("Bankvolgnummer".equals(finfield)) {
      return getData("BBBVLG");
    } else if ("Dagboekperiode".equals(finfield)) {
      return getData("BBDPER");
    } else if ("Dagboekboekjaar".equals(finfield)) {
      return getData("BBRES1");
    } else if ("O.B.Aangiftecode".equals(finfield)) {
      return getData("BBRES3");
    } else if ("Individueel-1".equals(finfield)) {
      return getData("BBIND1");
    } else if ("Individueel-2".equals(finfield)) {
      return getData("BBIND2");
    } else if ("Individueel-3".equals(finfield)) {
      return getData("BBIND3");
    } else if ("Batchnummer".equals(finfield)) {
      return getData("BBBTCH");
    } else if ("Code Soort Korting".equals(finfield)) {
      return getData("BBSRTK");
    } else if ("Eeuwcode Boekjaar".equals(finfield)) {
      return getData("BBBJRE");
    } else if ("Eeuwcode Dagboekjaar".equals(finfield)) {
      return getData("BBDJRE");
    } else if ("Eeuwcode Boekdatum".equals(finfield)) {
      return getData("BBDATE");
    } else if ("Eeuwcode Vervaldatum".equals(finfield)) {
      return getData("BBVDTE");
    } else if ("Accorderingsroute".equals(finfield)) {
      return getData("BBAKRT");
    } else if ("Code Basisvaluta".equals(finfield)) {
      return getData("BBCODB");
    } else if ("Bedrag Secundair".equals(finfield)) {
      return getData("BBBEDS");
    } else if ("Intern Gebruik".equals(finfield)) {
      return getData("BBIBSN");
    } else if ("Document-Id".equals(finfield)) {
      return getData("BBDCID");
    } else if ("Afletterset".equals(finfield)) {
      return getData("BBAFLS");
    } else if ("Volgnummer Afletteren".equals(finfield)) {
      return getData("BBVNAF");
    } else if ("Status  Afletteren".equals(finfield)) {
      return getData("BBSTAF");
    }
    // An unknown label gives an empty string instead of an error, so a misspelt label shows up as
    // a blank value.
    return "";
  }

  /**
   * Adds one bind placeholder for a condition value and records the value to bind, keeping
   * parameters in the same order as the placeholders. An empty quote marks an unquoted column,
   * whose value is trimmed. A non-empty quote always adds a placeholder and keeps the value
   * untrimmed. It wraps the value as %value% when the quote ends in %, so quote '% with value huur
   * binds %huur%.
   */
  private static void appendValue(StringBuffer sql, List<String> parameters, String value, String quote) {
    if (quote.length() == 0) {
      // A blank value on an unquoted column adds neither a placeholder nor a parameter, so the
      // number of placeholders and the parameter list still match.
      if (value.trim().length() > 0) {
        sql.append("?");
        parameters.add(value.trim());
      }
    } else {
      sql.append("?");
      parameters.add(quote.endsWith("%") ? "%" + value + "%" : value);
    }
  }

  /**
   * Reads the named column of the current row as a string and turns SQL NULL into an empty string,
   * so getValue never returns null.
   */
  private Object getData(String niveauRubriek) throws Exception {
    if (null == resultSet.getString(niveauRubriek)) {
      return "";
    } else {
      return resultSet.getString(niveauRubriek);
    }
  }

  /**
   * On the first call, or the first after the previous results ran out, builds and runs the
   * selection query. Every call then moves the cursor by one row. After the last row it closes the
   * result set and returns false, so the next call starts a fresh query from the stored
   * selections.
   */
  @Override
  public boolean hasNext(String levelName, Long actionId) throws Exception {
    if (resultSet == null) {

      // The connection is fetched once and kept for later queries on this instance.
      if (con == null) {
        con = fisBinding.getConnection();
      }

      final String lib = fisBinding.getDtaLib();
      final List<String> parameters = new ArrayList<String>();
      final StringBuffer selectStatement = getStringBuffer();
      // Stays true until the first selection writes WHERE, so the keyword appears at most once
      // from this loop.
      boolean where = true;

      // When set, the query joins the batch table and is limited further below to today's
      // processing date.
      final boolean actverwerkingsdatum = fisBinding.getbActualExecutedBookingBatchDate();

      selectStatement.append("SELECT * FROM ");
      // Both tables are listed separated by a comma; their join condition is added after the
      // selection conditions.
      if (actverwerkingsdatum) {
        selectStatement.append(lib);
        selectStatement.append(".FABBH, ");
        selectStatement.append(lib);
        selectStatement.append(".FAGPBI ");
      } else {
        selectStatement.append(lib);
        selectStatement.append(".FABBH ");
      }

      // Loads the selection rows stored for this action, ordered by their sequence field, so the
      // conditions appear in the SQL in that order.
      final Collection collection = SelectionDataManagerFactory.getInstance()
          .getCollection(QueryFactory.create("actionId=" + actionId, "sequence"));

      for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
        if (where) {
          selectStatement.append("WHERE ");
          where = false;
        }
        final SelectionData selectionData = (SelectionData) iterator.next();

        // Each condition gets its own and/or connector in front, including the first one, which
        // lands right after WHERE.
        selectStatement.append(" " + selectionData.getSelectionAndOr() + " ");

        // Columns are qualified with FABBH so they stay unambiguous when FAGPBI is joined.
        selectStatement.append(lib);
        selectStatement.append(".FABBH.");

        // Reset for every selection so quoting from the previous condition does not carry over. A
        // label not matched below leaves both the field and the quotes empty.
        String field = "";
        quote1 = "";
        quote2 = "";
        quote3 = "";
        quote4 = "";

        // Labels that set quote1 and quote2 are text columns, whose values are bound as given even
        // when blank. The other labels are treated as numeric and trimmed. These labels must match
        // those in getValue.
        if ("Recordidentificatie".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBRCID";
        }
        if ("Statuscode".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBSTAT";
        }
        if ("Bedrijf".equals(selectionData.getField())) {
          field = "BBBDR";
        }
        if ("Vestiging".equals(selectionData.getField())) {
          field = "BBVST";
        }
        if ("Boekjaar".equals(selectionData.getField())) {
          field = "BBBJR";
        }
        if ("Kostendragernr".equals(selectionData.getField())) {
          field = "BBDNR";
        }
        if ("Kostenplaatsnr".equals(selectionData.getField())) {
          field = "BBPNR";
        }
        if ("Rekeningnr".equals(selectionData.getField())) {
          field = "BBRNR";
        }
        if ("Volgnr Extra Cum.1".equals(selectionData.getField())) {
          field = "BBVCM2";
        }
        if ("Volgnr Extra Cum.2".equals(selectionData.getField())) {
          field = "BBVCM3";
        }
        if ("Volgnr Extra Cum.3".equals(selectionData.getField())) {
          field = "BBVCM4";
        }
        if ("Volgnr Extra Cum.4".equals(selectionData.getField())) {
          field = "BBVCM5";
        }
        if ("Volgnr Extra Cum.5".equals(selectionData.getField())) {
          field = "BBVCM6";
        }
        if ("Volgnr Rek.Uitspl".equals(selectionData.getField())) {
          field = "BBVCM7";
        }
        if ("Systeemstuknrx".equals(selectionData.getField())) {
          field = "BBSNX";
        }
        if ("Systeemnummer-2".equals(selectionData.getField())) {
          field = "BBSNF2";
        }
        if ("Stuknummer".equals(selectionData.getField())) {
          field = "BBSTN";
        }
        if ("Periodenummer".equals(selectionData.getField())) {
          field = "BBPER";
        }
        if ("Boekingsdatum".equals(selectionData.getField())) {
          field = "BBDAT";
        }
        if ("Dagboeknummer".equals(selectionData.getField())) {
          field = "BBDBNR";
        }
        if ("Code Factr/Betaling".equals(selectionData.getField())) {
          field = "BBKVVD";
        }
        if ("Vervaldatum Factuur".equals(selectionData.getField())) {
          field = "BBVDRN";
        }
        if ("Factuurnnummer".equals(selectionData.getField())) {
          field = "BBDOKN";
        }
        if ("Verplichtingsnummer".equals(selectionData.getField())) {
          field = "BBVPLR";
        }
        if ("Tegenrekening".equals(selectionData.getField())) {
          field = "BBTREK";
        }
        if ("Correctiecode 0-Norml 1-Korr".equals(selectionData.getField())) {
          field = "BBKKOD";
        }
        if ("Bedrag Primair".equals(selectionData.getField())) {
          field = "BBBED";
        }
        if ("Code Afgedrukt".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBKAF";
        }
        if ("Boekings-Omschrijving".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBOMS";
        }
        if ("Boekings-Omschrijving 2".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBOMS2";
        }
        if ("Valutacode".equals(selectionData.getField())) {
          field = "BBVLK";
        }
        if ("Bedrag Vreemd-Geld".equals(selectionData.getField())) {
          field = "BBVRG";
        }
        if ("Aantal".equals(selectionData.getField())) {
          field = "BBANT";
        }
        if ("Soort Boeking".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBSAB";
        }
        if ("Code Bewaking/Aanw.In Lf Dcb".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBKDCB";
        }
        if ("Aantal Aanmaningen".equals(selectionData.getField())) {
          field = "BBAANM";
        }
        if ("Bedrag Onderweg".equals(selectionData.getField())) {
          field = "BBONDW";
        }
        if ("Extra Comptabel Bedrag".equals(selectionData.getField())) {
          field = "BBCOMP";
        }
        if ("Fase Basisvaluta - Intern".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBRES2";
        }
        if ("Aangifte-Periode".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBAKKR";
        }
        if ("Type Boeking".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBTYPB";
        }
        if ("Maatstaf".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBKDMS";
        }
        if ("Transactiecode".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBTRAN";
        }
        if ("Statistieknr-1".equals(selectionData.getField())) {
          field = "BBSTN1";
        }
        if ("Statistieknr-2".equals(selectionData.getField())) {
          field = "BBSTN2";
        }
        if ("Statistieknr-3".equals(selectionData.getField())) {
          field = "BBSTN3";
        }
        if ("Autorisatieniveau".equals(selectionData.getField())) {
          field = "BBANIV";
        }
        if ("Dossiernummer".equals(selectionData.getField())) {
          field = "BBDOSS";
        }
        if ("Landcode".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBLAND";
        }
        if ("Status Wachtrekening".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBWCHT";
        }
        if ("Obt-Code".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBICTK";
        }
        if ("Ob-Percentage".equals(selectionData.getField())) {
          field = "BBOBPC";
        }
        if ("Transactiesoort".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBTSRT";
        }
        if ("Transactieobject".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBTOBJ";
        }
        if ("Eg-Code".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBEGKD";
        }
        if ("Loonbewerking".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBLOON";
        }
        if ("Bankvolgnummer".equals(selectionData.getField())) {
          field = "BBBVLG";
        }
        if ("Dagboekperiode".equals(selectionData.getField())) {
          field = "BBDPER";
        }
        if ("Dagboekboekjaar".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBRES1";
        }
        if ("O.B.Aangiftecode".equals(selectionData.getField())) {
          field = "BBRES3";
        }
        if ("Individueel-1".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBIND1";
        }
        if ("Individueel-2".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBIND2";
        }
        if ("Individueel-3".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBIND3";
        }
        if ("Batchnummer".equals(selectionData.getField())) {
          field = "BBBTCH";
        }
        if ("Code Soort Korting".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBSRTK";
        }
        if ("Eeuwcode Boekjaar".equals(selectionData.getField())) {
          field = "BBBJRE";
        }
        if ("Eeuwcode Dagboekjaar".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBDJRE";
        }
        if ("Eeuwcode Boekdatum".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBDATE";
        }
        if ("Eeuwcode Vervaldatum".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBVDTE";
        }
        if ("Accorderingsroute".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBAKRT";
        }
        if ("Code Basisvaluta".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBCODB";
        }
        if ("Bedrag Secundair".equals(selectionData.getField())) {
          field = "BBBEDS";
        }
        if ("Intern Gebruik".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBIBSN";
        }
        if ("Document-Id".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBDCID";
        }
        if ("Afletterset".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBAFLS";
        }
        if ("Volgnummer Afletteren".equals(selectionData.getField())) {
          field = "BBVNAF";
        }
        if ("Status  Afletteren".equals(selectionData.getField())) {
          quote1 = "'";
          quote2 = "'";
          field = "BBSTAF";
        }

        // The operator comes straight from the selection row and is written into the SQL text as
        // is.
        operator = selectionData.getOperatorField().replace("_", " ");
        // Any operator containing LIKE, such as NOT LIKE, switches both values to wildcard mode
        // whatever the column type. For example, LIKE on Boekings-Omschrijving with value huur
        // binds %huur%.
        if (operator.contains("LIKE")) {
          quote1 = "'%";
          quote2 = "%'";
          quote3 = "'%";
          quote4 = "%'";

        } else {
          // Otherwise the second value uses the same quoting as the first.
          quote3 = quote1;
          quote4 = quote2;
        }

        // BETWEEN materie
        if (selectionData.getValueField2().trim().length() > 0) {
          // A non-blank second value means a range, so the two placeholders are joined by AND, as
          // in BETWEEN ? AND ?.
          betweenAnd = " AND ";
        } else {
          // Without a second value quote3 and quote4 are cleared. quote3 is only read when a
          // second value exists.
          betweenAnd = " ";
          quote3 = "";
          quote4 = "";
        }

        // For Boekjaar with operator BETWEEN and values 2020 and 2021, this builds lib.FABBH.BBBJR
        // BETWEEN ? AND ? with parameters 2020 and 2021. With operator = and one value it builds
        // lib.FABBH.BBBJR = ? followed by a space.
        selectStatement.append(field + " " + operator + " ");
        appendValue(selectStatement, parameters, selectionData.getValueField1(), quote1);
        selectStatement.append(betweenAnd);
        // The second value is bound only when it is non-blank, matching the AND written just
        // above.
        if (selectionData.getValueField2().trim().length() > 0) {
          appendValue(selectStatement, parameters, selectionData.getValueField2(), quote3);
        }

      }

      // Adds the batch-table conditions: today's processing date and a join on batch number. It
      // uses AND when the selections already opened a WHERE clause.
      if (actverwerkingsdatum) {
        if (selectStatement.toString().contains("WHERE")) {
          /*
           * als er al een WHERE statement in de SQL zit, volgt er een AND statement
           */
          selectStatement.append(" AND ");
        } else {
          /*
           * anders een WHERE statement vanaf start van de SQL string
           */
          selectStatement.append(" WHERE ");
        }
        selectStatement.append(lib);
        selectStatement.append(".FAGPBI.");
        selectStatement.append("BISDAT = ");
        // The date is formatted as two-digit day, month and year, then parsed to an int. A leading
        // zero on the day is dropped, so a day below 10 gives a five-digit number. The value is
        // written into the SQL text, not bound.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyy");
        final Date date = new Date();
        selectStatement.append(Integer.parseInt(dateFormat.format(date)));
        // Joins each booking to the batch row with the same batch number.
        selectStatement.append(" AND BBBTCH = BIBTCH ");
      }
      // order toevoegen aan de SQL
      selectStatement.append(" ORDER BY ");
      // Rows come back ordered by the Bedrijf, Vestiging and Rekeningnr columns.
      selectStatement.append(lib);
      selectStatement.append(".FABBH.BBBDR, ");
      selectStatement.append(lib);
      selectStatement.append(".FABBH.BBVST, ");
      selectStatement.append(lib);
      selectStatement.append(".FABBH.BBRNR");
      // With the join, the batch number is added as the last sort key.
      if (actverwerkingsdatum) {
        selectStatement.append(", ");
        selectStatement.append(lib);
        selectStatement.append(".FABBH.BBBTCH");
      }
      final PreparedStatement statement = con.prepareStatement(selectStatement.toString());
      // Parameters are bound as strings in the order appendValue added them; JDBC parameter
      // indexes start at 1.
      for (int i = 0; i < parameters.size(); i++) {
        statement.setString(i + 1, parameters.get(i));
      }
      resultSet = statement.executeQuery();
      // The buffer taken from getStringBuffer is handed back once the SQL text has been used.
      returnStringBuffer(selectStatement);
    }

    // Each call moves the cursor one row; getValue reads whichever row this leaves current.
    if (resultSet.next()) {
      return true;
    } else {
      if (resultSet != null) {
        resultSet.close();
      }
      // Clearing the field makes the next hasNext build and run the query again.
      resultSet = null;
    }

    return false;
  }

  /**
   * Logs the binding out and drops the reference, so a second close does nothing.
   */
  @Override
  public void close() throws Exception {

    if (fisBinding != null) {
      fisBinding.logout();
    }
    fisBinding = null;

  }
}
