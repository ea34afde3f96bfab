/*
 * Reads booking rows from the table GBA3REL4 and hands them out one row at a time, each value
 * looked up by its field label. The constructor logs in and init stores the filter. The first
 * hasNext call finds the data library through EKQLXFRAdapter, builds a parameterised SELECT from
 * the selection rows stored for the action id, and runs it. That and later calls move the shared
 * resultSet forward, and getValue reads the current row. When the rows run out, the result set is
 * closed and set to null, so the next hasNext runs the query again.
 */
package nl.quarara.emap.application.impl.fms.datasource;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.db.SelectionData;
import nl.quarara.emap.db.SelectionDataManagerFactory;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.fms.japi.EKQLXFRAdapter;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.util.AS400Enhanced;

public class BookingRealDataSource extends FMSDataSource {
    FilterInterface       filter;
    FmsAS400Binding       fmsBinding;
    Connection            con;
    /**
     * Cursor over the current query; null means no query is open, which is what makes hasNext
     * build and run a new one.
     */
    ResultSet             resultSet;
    /**
     * Text placed after the first placeholder: " AND " when a selection has a second value,
     * otherwise a single space.
     */
    String                betweenAnd                              = "";
    String                operator                                = "";
    /**
     * Prefix and suffix for the first value (quote1, quote2) and the second value (quote3,
     * quote4). They are reset for every selection row, and an empty quote1 makes selectionValue
     * bind the value as a number.
     */
    String                quote1                                  = "";
    String                quote2                                  = "";
    String                quote3                                  = "";
    String                quote4                                  = "";

    EKQLXFRAdapter        ekqlxfr;
    String                fmsDataLibrary;

    AS400Enhanced         as400;

    protected ApplicationProperty applicationProperty = ApplicationProperty.getInstance();

    /**
     * Logs in right away, because hasNext needs the returned as400 to run EKQLXFRAdapter before
     * the first query.
     */
    public BookingRealDataSource(FmsAS400Binding vfmsBinding) throws Exception {
        fmsBinding = vfmsBinding;
        as400 = fmsBinding.login();
    }

    @Override
    public void init(FilterInterface pfilter) throws Exception {
        filter = pfilter;
    }

    @Override
    public Object getValue(String finfield) throws Exception {
        if ("Administratie".equals(finfield)) {
            return getData("A3AACD");
        } else if ("Boekjaar".equals(finfield)) {
            return getData("A3ABCD");
        } else if ("Systeemstuknr.".equals(finfield)) {
            return getData("A3AQNB");
        } else if ("Batch Runnummer".equals(finfield)) {
            return getData("A3BENB");
        } else if ("Soort Saldo Boeking".equals(finfield)) {
            return getData("A3CDST");
        } else if ("Soort Gegeven Boeking".equals(finfield)) {
            return getData("A3CMCD");
        } else if ("Domein van de boeking".equals(finfield)) {
            return getData("A3DAST");
        } else if ("Boeking Aantal".equals(finfield)) {
            return getData("A3AEQT");
        } else if ("Boeking Bedrag".equals(finfield)) {
            return getData("A3AHVA");
        } else if ("Boeking Omschrijving".equals(finfield)) {
            return getData("A3AMTX");
        } else if ("Boeking Boekdatum".equals(finfield)) {
            return getData("A3ASDT");
        } else if ("Boeking Stuknummer".equals(finfield)) {
            return getData("A3HKTX");
        } else if ("Boeking Korrektiekode D/C".equals(finfield)) {
            return getData("A3HLST");
        } else if ("Boek. Bedrag Vreemd Geld".equals(finfield)) {
            return getData("A3AIVA");
        } else if ("Boeking Koers Valuta".equals(finfield)) {
            return getData("A3ACPR");
        } else if ("Boeking Koers van Tabel".equals(finfield)) {
            return getData("A3I2ST");
        } else if ("Boeking Periode".equals(finfield)) {
            return getData("A3ARNB");
        } else if ("Boeking Valutadatum".equals(finfield)) {
            return getData("A3B5DT");
        } else if ("Boeking Volg# Dagboek".equals(finfield)) {
            return getData("A3HQNB");
        } else if ("Boeking Volg# Transaktie".equals(finfield)) {
            return getData("A3HRNB");
        } else if ("Overgn. Naar Beginbalans".equals(finfield)) {
            return getData("A3I3ST");
        } else if ("Boeking Afw. Boekjaar".equals(finfield)) {
            return getData("A3XSCD");
        } else if ("Boeking Kombinatie Volgnr".equals(finfield)) {
            return getData("A3DHNB");
        } else if ("Boeking Rekening".equals(finfield)) {
            return getData("A3XMCD");
        } else if ("Boeking Kostenplaats".equals(finfield)) {
            return getData("A3XNCD");
        } else if ("Boeking Kostendrager".equals(finfield)) {
            return getData("A3XOCD");
        } else if ("Boeking Aktiviteit".equals(finfield)) {
            return getData("A3XPCD");
        } else if ("Boeking Prestatie".equals(finfield)) {
            return getData("A3XQCD");
        } else if ("Boeking Dagboek".equals(finfield)) {
            return getData("A3XRCD");
        } else if ("Bkg.Kom. relatie".equals(finfield)) {
            return getData("A3BLCH");
        } else if ("Bkg.Kom. Plannummer".equals(finfield)) {
            return getData("A3BJCH");
        } else if ("Bkg.Kom. Begrotingsnummer".equals(finfield)) {
            return getData("A3BKCH");
        } else if ("Bkg.Kom. Stamkode".equals(finfield)) {
            return getData("A3KZTS");
        } else if ("Boeking Valuta".equals(finfield)) {
            return getData("A3XTCD");
        } else if ("Boeking kumulatief historie geprint".equals(finfield)) {
            return getData("A3XJCE");
        } else if ("Boeking rente".equals(finfield)) {
            return getData("A3WUSA");
        } else if ("Boeking rente correctie".equals(finfield)) {
            return getData("A3WVSA");
        } else if ("Boeking VPL/RSV status".equals(finfield)) {
            return getData("A3WWSA");
        } else if ("Boeking VPL/RSV nummer".equals(finfield)) {
            return getData("A3GINR");
        } else if ("Boeking batchnummer".equals(finfield)) {
            return getData("A3GJNR");
        } else if ("Boeking FM. volgnummer".equals(finfield)) {
            return getData("A3GKNR");
        } else if ("Boeking JOV afletteren".equals(finfield)) {
            return getData("A3WXSA");
        } else if ("Boeking KNNB afgewerkt".equals(finfield)) {
            return getData("A3WYSA");
        } else if ("Boeking basis BTW grondsl".equals(finfield)) {
            return getData("A3WZSA");
        } else if ("Boeking reserve status 4".equals(finfield)) {
            return getData("A3W0SA");
        } else if ("Boeking reserve status 5".equals(finfield)) {
            return getData("A3W1SA");
        } else if ("Boeking Omrekeneenheid".equals(finfield)) {
            return getData("A3BRCH");
        } else if ("boeking omrekenfactor".equals(finfield)) {
            return getData("A3CPPR");
        } else if ("Boekingsbedrag vor. bv".equals(finfield)) {
            return getData("A3AKVB");
        } else if ("Boeking reserve bedrag 1".equals(finfield)) {
            return getData("A3G9VB");
        } else if ("Boeking reserve code 1".equals(finfield)) {
            return getData("A3E8CI");
        } else if ("Boeking reserve status 6".equals(finfield)) {
            return getData("A3MYTT");
        } else if ("Boeking reserve status 7".equals(finfield)) {
            return getData("A3MZTT");
        } else if ("Boeking reserve status 8".equals(finfield)) {
            return getData("A3M0TT");
        }
        return "";
    }

    /**
     * Returns the column as a string, with SQL NULL turned into "" so callers never get null.
     */
    private Object getData(String pniveauRubriek) throws Exception {
        if (null == resultSet.getString(pniveauRubriek)) {
            return "";
        }
        return resultSet.getString(pniveauRubriek);
    }

    /**
     * Lets a connector or operator into the SQL text only if it holds nothing but letters, spaces
     * and the characters < > = !. For example "NOT LIKE" and ">=" pass, while anything with a
     * quote or semicolon throws IllegalArgumentException with the token as message. An empty token
     * also passes.
     */
    private static String sqlKeyword(String token) {
        if (!token.matches("[A-Za-z<>=! ]*")) {
            throw new IllegalArgumentException(token);
        }
        return token;
    }

    /**
     * An empty open quote marks a numeric column, so the trimmed value is parsed as a BigDecimal
     * (NumberFormatException if it is not a number). Otherwise the apostrophe is cut from the
     * front of the open quote and the end of the close quote, since a bound parameter needs no
     * literal quotes but keeps its wildcards. For example "'%" and "%'" around abc give "%abc%",
     * and "'" and "'" leave the value unchanged. A non-empty open quote needs a non-empty close
     * quote, or substring throws.
     */
    private static Object selectionValue(String value, String openQuote, String closeQuote) {
        if (openQuote.length() == 0) {
            return new BigDecimal(value.trim());
        }
        return openQuote.substring(1) + value + closeQuote.substring(0, closeQuote.length() - 1);
    }

    /**
     * Builds and runs the query only when resultSet is null, then advances one row per call.
     */
    @Override
    public boolean hasNext(String level, Long actionId) throws Exception {
        PreparedStatement statement;
        if (resultSet == null) {
            // The connection is fetched once and kept for later runs of the query.
            if (con == null) {
                con = fmsBinding.getConnection();
            }
            // Running EKQLXFRAdapter, restricted to the binding's verzgebied, yields the library
            // name that qualifies every table and column reference below.
            ekqlxfr = new EKQLXFRAdapter(as400);
            ekqlxfr.setVerzorgingsgebiedAsRestrictor(fmsBinding.getVerzgebied());
            ekqlxfr.execute();
            fmsDataLibrary = ekqlxfr.getVerzGebBibliotheekNaam().trim();
            // The buffer is handed back through returnStringBuffer only after the query has run.
            StringBuffer selectStatement = getStringBuffer();
            // Values in the same order as the ? placeholders they fill.
            List<Object> parameters = new ArrayList<Object>();

            // Makes sure WHERE is written once, before the first selection; with no selection rows
            // the query has no WHERE and selects every row.
            boolean where = true;

            selectStatement.append("SELECT * FROM ");
            selectStatement.append(fmsDataLibrary);
            selectStatement.append(".GBA3REL4 ");

            // Selection rows for this action id, ordered by their sequence.
            Collection collection = SelectionDataManagerFactory.getInstance().getCollection(QueryFactory.create("actionId=" + actionId, "sequence"));
            for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
                if (where)  {
                    selectStatement.append("WHERE ");
                    where = false;
                }

                SelectionData selectionData = (SelectionData) iterator.next();

                // The and/or connector is written for every selection, the first one included, so
                // the first connector lands right after WHERE.
                selectStatement.append(" " + sqlKeyword(String.valueOf(selectionData.getSelectionAndOr())) + " ");
                selectStatement.append(fmsDataLibrary);
                selectStatement.append(".GBA3REL4.");
                // Cleared for each selection so quoting from the previous row does not carry over.
                // A label that matches none of the checks below leaves the field and quotes empty.
                String field = "";
                quote1 = "";
                quote2 = "";
                quote3 = "";
                quote4 = "";
                // Labels that set quote1 and quote2 are character columns and bind as strings; the
                // rest bind as BigDecimal. Each label matches at most one of these independent
                // checks.
                if ("Administratie".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3AACD";
                }
                if ("Boekjaar".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3ABCD";
                }
                if ("Systeemstuknr.".equals(selectionData.getField())) {
                    field = "A3AQNB";
                }
                if ("Batch Runnummer".equals(selectionData.getField())) {
                    field = "A3BENB";
                }
                if ("Soort Saldo Boeking".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3CDST";
                }
                if ("Soort Gegeven Boeking".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3CMCD";
                }
                if ("Domein van de boeking".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3DAST";
                }
                if ("Boeking Aantal".equals(selectionData.getField())) {
                    field = "A3AEQT";
                }
                if ("Boeking Bedrag".equals(selectionData.getField())) {
                    field = "A3AHVA";
                }
                if ("Boeking Omschrijving".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3AMTX";
                }
                if ("Boeking Boekdatum".equals(selectionData.getField())) {
                    field = "A3ASDT";
                }
                if ("Boeking Stuknummer".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3HKTX";
                }
                if ("Boeking Korrektiekode D/C".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3HLST";
                }
                if ("Boek. Bedrag Vreemd Geld".equals(selectionData.getField())) {
                    field = "A3AIVA";
                }
                if ("Boeking Koers Valuta".equals(selectionData.getField())) {
                    field = "A3ACPR";
                }
                if ("Boeking Koers van Tabel".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3I2ST";
                }
                if ("Boeking Periode".equals(selectionData.getField())) {
                    field = "A3ARNB";
                }
                if ("Boeking Valutadatum".equals(selectionData.getField())) {
                    field = "A3B5DT";
                }
                if ("Boeking Volg# Dagboek".equals(selectionData.getField())) {
                    field = "A3HQNB";
                }
                if ("Boeking Volg# Transaktie".equals(selectionData.getField())) {
                    field = "A3HRNB";
                }
                if ("Overgn. Naar Beginbalans".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3I3ST";
                }
                if ("Boeking Afw. Boekjaar".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3XSCD";
                }
                if ("Boeking Kombinatie Volgnr".equals(selectionData.getField())) {
                    field = "A3DHNB";
                }
                if ("Boeking Rekening".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3XMCD";
                }
                if ("Boeking Kostenplaats".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3XNCD";
                }
                if ("Boeking Kostendrager".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3XOCD";
                }
                if ("Boeking Aktiviteit".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3XPCD";
                }
                if ("Boeking Prestatie".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3XQCD";
                }
                if ("Boeking Dagboek".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3XRCD";
                }
                if ("Bkg.Kom. relatie".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3BLCH";
                }
                if ("Bkg.Kom. Plannummer".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3BJCH";
                }
                if ("Bkg.Kom. Begrotingsnummer".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3BKCH";
                }
                if ("Bkg.Kom. Stamkode".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3KZTS";
                }
                if ("Boeking Valuta".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3XTCD";
                }
                if ("Boeking kumulatief historie geprint".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3XJCE";
                }
                if ("Boeking rente".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3WUSA";
                }
                if ("Boeking rente correctie".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3WVSA";
                }
                if ("Boeking VPL/RSV status".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3WWSA";
                }
                if ("Boeking VPL/RSV nummer".equals(selectionData.getField())) {
                    field = "A3GINR";
                }
                if ("Boeking batchnummer".equals(selectionData.getField())) {
                    field = "A3GJNR";
                }
                if ("Boeking FM. volgnummer".equals(selectionData.getField())) {
                    field = "A3GKNR";
                }
                if ("Boeking JOV afletteren".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3WXSA";
                }
                if ("Boeking KNNB afgewerkt".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3WYSA";
                }
                if ("Boeking basis BTW grondsl".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3WZSA";
                }
                if ("Boeking reserve status 4".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3W0SA";
                }
                if ("Boeking reserve status 5".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3W1SA";
                }
                if ("Boeking Omrekeneenheid".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3BRCH";
                }
                if ("boeking omrekenfactor".equals(selectionData.getField())) {
                    field = "A3CPPR";
                }
                if ("Boekingsbedrag vor. bv".equals(selectionData.getField())) {
                    field = "A3AKVB";
                }
                if ("Boeking reserve bedrag 1".equals(selectionData.getField())) {
                    field = "A3G9VB";
                }
                if ("Boeking reserve code 1".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3E8CI";
                }
                if ("Boeking reserve status 6".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3MYTT";
                }
                if ("Boeking reserve status 7".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3MZTT";
                }
                if ("Boeking reserve status 8".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "A3M0TT";
                }
                if (selectionData.getValueField2().trim().length() > 0) {
                    betweenAnd = " AND ";
                } else {
                    betweenAnd = " ";
                }
                // Underscores in the stored operator become spaces, so "NOT_LIKE" turns into "NOT
                // LIKE", and the result is checked before it goes into the SQL text.
                operator = sqlKeyword(selectionData.getOperatorField().replace("_", " "));
                // LIKE selections are wrapped in wildcards; otherwise the second value is quoted like the first
                if (operator.contains("LIKE")) {
                    // This overrides quote1 even for numeric columns, so a LIKE value always binds
                    // as a string such as "%12%".
                    quote1 = "'%";
                    quote2 = "%'";
                    quote3 = "'%";
                    quote4 = "%'";
                } else {
                    // Without LIKE, the second value is typed the same way as the first.
                    quote3 = quote1;
                    quote4 = quote2;
                }
                // A second value puts " AND " between two placeholders. For example BETWEEN with 1
                // and 5 on "Boeking Periode" gives "A3ARNB BETWEEN ? AND ?" with BigDecimal 1 and
                // 5. With no second value, its quotes are cleared and only one placeholder is
                // written.
                if (selectionData.getValueField2().trim().length() > 0) {
                    betweenAnd = " AND ";
                } else {
                    betweenAnd = " ";
                    quote3 = "";
                    quote4 = "";
                }
                // Only the column name, taken from the fixed list, and the checked operator go
                // into the SQL text; user values always travel as parameters.
                selectStatement.append(field + " "+ operator + " ?");
                parameters.add(selectionValue(selectionData.getValueField1(), quote1, quote2));
                if (selectionData.getValueField2().trim().length() > 0) {
                    selectStatement.append(betweenAnd + "?");
                    parameters.add(selectionValue(selectionData.getValueField2(), quote3, quote4));
                } else {
                    selectStatement.append(betweenAnd);
                }
            }

            // Rows come sorted by administration, booking year, combination sequence number and
            // system document number.
            selectStatement.append(" ORDER BY ");
            selectStatement.append(fmsDataLibrary);
            selectStatement.append(".GBA3REL4.A3AACD, ");
            selectStatement.append(fmsDataLibrary);
            selectStatement.append(".GBA3REL4.A3ABCD, ");
            selectStatement.append(fmsDataLibrary);
            selectStatement.append(".GBA3REL4.A3DHNB, ");
            selectStatement.append(fmsDataLibrary);
            selectStatement.append(".GBA3REL4.A3AQNB");

            statement = con.prepareStatement(selectStatement.toString());
            // If binding or execution fails, the statement is closed before rethrowing. resultSet
            // stays null, so the next call rebuilds the whole query.
            try {
                for (int i = 0; i < parameters.size(); i++) {
                    // JDBC parameter indexes start at 1, hence i + 1.
                    statement.setObject(i + 1, parameters.get(i));
                }
                resultSet = statement.executeQuery();
            } catch (Exception e) {
                statement.close();
                throw e;
            }
            returnStringBuffer(selectStatement);
        }

        // When the rows are used up, the result set is closed and cleared, so the next call builds
        // and runs the query again from the start. The statement is closed along with it.
        if (resultSet.next()) {
            return true;
        } else {
            if (resultSet != null) {
                // The statement is taken from the result set because the local variable is only
                // set on the call that built the query.
                statement = (PreparedStatement) resultSet.getStatement();
                resultSet.close();
                statement.close();
            }
            resultSet = null;
            return false;
        }
    }

    @Override
    public void close() throws Exception {
        if (fmsBinding != null) {
            fmsBinding.logout();
        }
        fmsBinding = null;
    }
}
