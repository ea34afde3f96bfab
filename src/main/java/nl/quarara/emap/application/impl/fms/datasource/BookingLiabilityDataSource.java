/*
 * Reads rows from the VPHTREP table in a per-area FMS data library and exposes each column of the
 * current row under a Dutch display name. The constructor logs in through the binding. On its
 * first call, hasNext looks up the library name through EKQLXFRAdapter, turns the stored selection
 * rows for the given action into a parameterised WHERE clause and runs the query; after that it
 * steps one row per call. getValue reads the current row, so it is only meaningful between a true
 * result of hasNext and the next call. When the rows run out, the result set and statement are
 * closed, and the next hasNext call builds and runs the query again; close logs out of the
 * binding.
 */
package nl.quarara.emap.application.impl.fms.datasource;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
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

/**
 * The connection in con is fetched once and kept across queries, while resultSet doubles as the
 * flag that tells hasNext whether a query is open.
 */
public class BookingLiabilityDataSource extends FMSDataSource {

    FilterInterface filter;
    FmsAS400Binding fmsBinding;
    Connection con;
    ResultSet resultSet;
    /**
     * betweenAnd, operator and the four quote fields are scratch values that hasNext recomputes
     * for each selection row; they carry no meaning from one row to the next.
     */
    String betweenAnd = "";
    String operator = "";
    String quote1 = "";
    String quote2 = "";
    String quote3 = "";
    String quote4 = "";
    /**
     * Created anew on each query build and used only to learn the library name.
     */
    EKQLXFRAdapter ekqlxfr;
    /**
     * Trimmed library name that qualifies the table and every column in the generated SQL.
     */
    String fmsDataLibrary;
    /**
     * Session returned by login in the constructor and handed to EKQLXFRAdapter on each query
     * build.
     */
    AS400Enhanced as400;
    /**
     * Shared application settings instance, taken when the object is created.
     */
    protected ApplicationProperty applicationProperty = ApplicationProperty.getInstance();
    

    /**
     * Logs in immediately, so constructing the data source opens the session and close is the
     * matching logout; an exception from login propagates and no object is created.
     */
    public BookingLiabilityDataSource(FmsAS400Binding binding) throws Exception {
        fmsBinding = binding;
        as400 = fmsBinding.login();
    }

    /**
     * Only stores the filter; the query itself is built lazily in hasNext.
     */
    @Override
    public void init(FilterInterface filter) throws Exception {
        this.filter = filter;
    }

    /**
     * Maps a display name to its column and returns that column of the current row as a string, or
     * an empty string when the column is null. Names are compared exactly and case-sensitively.
     * Example: getValue("Boekjaar") returns the HTABCD value of the row that hasNext last moved
     * to.
     */
    @Override
    public Object getValue(String finfield) throws Exception {


        if ("Administratie".equals(finfield)) {
            return getData("HTAACD");
        }
        if ("Verplichting".equals(finfield)) {
            return getData("HTX7NB");
        }
        if ("Reservering".equals(finfield)) {
            return getData("HTACN9");
        }
        if ("Boekjaar".equals(finfield)) {
            return getData("HTABCD");
        }
        if ("Rekening".equals(finfield)) {
            return getData("HTKLCE");
        }
        if ("Kostenplaats".equals(finfield)) {
            return getData("HTKQCE");
        }
        if ("Kostendrager".equals(finfield)) {
            return getData("HTKVCE");
        }
        if ("Aktiviteit".equals(finfield)) {
            return getData("HTKXCE");
        }
        if ("Prestatie".equals(finfield)) {
            return getData("HTLACE");
        }
        if ("VPBK-Dagboek".equals(finfield)) {
            return getData("HTOSCE");
        }
        if ("Periode".equals(finfield)) {
            return getData("HTYENB");
        }
        if ("Periodeverdeling".equals(finfield)) {
            return getData("HTLCCE");
        }
        if ("Periode t/m".equals(finfield)) {
            return getData("HTYFNB");
        }
        if ("Boekjaar t/m".equals(finfield)) {
            return getData("HTK2CE");
        }
        if ("Kombinatie".equals(finfield)) {
            return getData("HTM2CE");
        }
        if ("Toerekening korting".equals(finfield)) {
            return getData("HTI2CE");
        }
        if ("BTW tarief".equals(finfield)) {
            return getData("HTI1CE");
        }
        if ("Crediet".equals(finfield)) {
            return getData("HTM3CE");
        }
        if ("Rel. Stamkode".equals(finfield)) {
            return getData("HTXWSS");
        }
        if ("Relatie".equals(finfield)) {
            return getData("HTM4CE");
        }
        if ("Boekjaar reservering".equals(finfield)) {
            return getData("HTK4CE");
        }
        if ("Boekjaar RSV kopie".equals(finfield)) {
            return getData("HTI3CE");
        }
        if ("Periodeverdeling reservering".equals(finfield)) {
            return getData("HTK5CE");
        }
        if ("Periode reservering".equals(finfield)) {
            return getData("HTYGNB");
        }
        if ("Periode t/m reservering".equals(finfield)) {
            return getData("HTYHNB");
        }
        if ("Boekjaar t/m reservering".equals(finfield)) {
            return getData("HTK6CE");
        }
        if ("Omschrijving".equals(finfield)) {
            return getData("HTR9NA");
        }
        if ("Stuknummer".equals(finfield)) {
            return getData("HTTWTX");
        }
        if ("Boekdatum".equals(finfield)) {
            return getData("HTDADT");
        }
        if ("Aantal verplicht".equals(finfield)) {
            return getData("HTB4QT");
        }
        if ("Aantal besteed".equals(finfield)) {
            return getData("HTB5QT");
        }
        if ("Bedrag verplicht".equals(finfield)) {
            return getData("HTNVVA");
        }
        if ("Bedrag besteed".equals(finfield)) {
            return getData("HTNWVA");
        }
        if ("VPBK-Bedrag VPL basis".equals(finfield)) {
            return getData("HTOLVA");
        }
        if ("Bedrag besteed basis".equals(finfield)) {
            return getData("HTNXVA");
        }
        if ("Prijs".equals(finfield)) {
            return getData("HTNYVA");
        }
        if ("Boekjaar betaling".equals(finfield)) {
            return getData("HTX9NB");
        }
        if ("Periode betaling".equals(finfield)) {
            return getData("HTYANB");
        }
        if ("Valuta".equals(finfield)) {
            return getData("HTLMCE");
        }
        if ("Valutadatum".equals(finfield)) {
            return getData("HTC9DT");
        }
        if ("Koers".equals(finfield)) {
            return getData("HTBOPR");
        }
        if ("Afgedekt".equals(finfield)) {
            return getData("HTSPSS");
        }
        if ("Opdrachtbon maken".equals(finfield)) {
            return getData("HTSNSS");
        }
        if ("Opdrachtbonnummer".equals(finfield)) {
            return getData("HTX8NB");
        }
        if ("Verwachte datum gereed".equals(finfield)) {
            return getData("HTDBDT");
        }
        if ("Intern artikelnummer".equals(finfield)) {
            return getData("HTTXTX");
        }
        if ("Extern artikelnummer".equals(finfield)) {
            return getData("HTTYTX");
        }
        if ("Herkomst".equals(finfield)) {
            return getData("HTKUCE");
        }
        if ("Extern gegeven".equals(finfield)) {
            return getData("HTTZTX");
        }
        if ("Afgeboekt".equals(finfield)) {
            return getData("HTSOSS");
        }
        if ("Historisch verslag".equals(finfield)) {
            return getData("HTSQSS");
        }
        if ("Afboeken met FO".equals(finfield)) {
            return getData("HTT4SS");
        }
        if ("Beschermcode".equals(finfield)) {
            return getData("HTT5SS");
        }
        if ("Laatst gebruikt volgnummer wijziging".equals(finfield)) {
            return getData("HTYDNB");
        }
        if ("VPBK-Reservestatus 1".equals(finfield)) {
            return getData("HTSRSS");
        }
        if ("VPBK-Reservestatus 2".equals(finfield)) {
            return getData("HTSSSS");
        }
        if ("VPBK-Reservestatus 3".equals(finfield)) {
            return getData("HTSTSS");
        }
        if ("Gebruikerscode 1".equals(finfield)) {
            return getData("HTT0TX");
        }
        if ("Gebruikerscode 2".equals(finfield)) {
            return getData("HTT1TX");
        }
        if ("Gebruikerscode 3".equals(finfield)) {
            return getData("HTT2TX");
        }
        if ("Mutatie individueel 1".equals(finfield)) {
            return getData("HTYBNB");
        }
        if ("Mutatie individueel 2".equals(finfield)) {
            return getData("HTYCNB");
        }
        if ("Mutatie individueel 3".equals(finfield)) {
            return getData("HTSANA");
        }
        if ("Mutatie individueel 4".equals(finfield)) {
            return getData("HTSBNA");
        }
        if ("Mutatie individueel 5".equals(finfield)) {
            return getData("HTSCNA");
        }
        if ("Mutatie individueel 6".equals(finfield)) {
            return getData("HTSDNA");
        }
        if ("Mutatie individueel 7".equals(finfield)) {
            return getData("HTSENA");
        }
        if ("Mutatie individueel 8".equals(finfield)) {
            return getData("HTSFNA");
        }
        if ("Gebruiker Onderhoud".equals(finfield)) {
            return getData("HTACVN");
        }
        if ("Werkstation Onderhoud".equals(finfield)) {
            return getData("HTADVN");
        }
        if ("Datum Onderhoud".equals(finfield)) {
            return getData("HTACDT");
        }
        if ("Tijdstip Onderhoud".equals(finfield)) {
            return getData("HTABTM");
        }

        // An unknown display name gives an empty string, the same value a null column gives, so
        // the caller cannot tell the two apart.
        return "";
    }

    /**
     * Guards text that is spliced into the SQL instead of bound, namely the and/or connective and
     * the operator. Every character must be a letter, whitespace or one of < > = !, so AND, NOT
     * LIKE and <> pass, while a quote, digit, parenthesis, underscore or semicolon throws
     * IllegalArgumentException. Null is returned unchanged.
     */
    private static String sqlKeyword(String text) {
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                // A single disallowed character rejects the whole text.
                if (!Character.isLetter(c) && !Character.isWhitespace(c) && "<>=!".indexOf(c) < 0) {
                    throw new IllegalArgumentException("Invalid selection: " + text);
                }
            }
        }
        return text;
    }

    /**
     * Turns a selection value into a bind parameter. An empty prefix marks a numeric column, so
     * the trimmed value becomes a BigDecimal, and a blank or non-numeric value then throws
     * NumberFormatException. Otherwise the single quotes are stripped from prefix and suffix,
     * because a bound parameter needs no SQL quotes, which leaves only any % wildcards: prefix "'"
     * with value "A1" gives "A1", and prefix "'%" with suffix "%'" gives "%A1%".
     */
    private static Object bindValue(String prefix, String value, String suffix) {
        if (prefix.length() == 0) {
            return new BigDecimal(value.trim());
        }
        // Text values keep their surrounding spaces; only the numeric branch trims.
        return prefix.replace("'", "") + value + suffix.replace("'", "");
    }

    /**
     * Reads a column by name from the current row and replaces SQL NULL with an empty string.
     * Requires hasNext to have positioned resultSet on a row; before the first call and after the
     * last row, resultSet is null.
     */
    private Object getData(String niveauRubriek) throws Exception {
        if (null == resultSet.getString(niveauRubriek)) {
            return "";
        }
        return resultSet.getString(niveauRubriek);
    }

    /**
     * Builds and runs the query on the first call after construction, or after the previous pass
     * was exhausted, then advances one row. Returns true while a row is available. The false
     * return also closes the result set and its statement and resets resultSet, so iterating again
     * runs a fresh query with the selection rows stored at that moment. actionId picks which
     * stored selection rows apply.
     */
    @Override
    public boolean hasNext(String level, Long actionId) throws Exception {
        // A null resultSet means no query is open, either because this is the first call or
        // because the previous pass reached its end.
        if (resultSet == null) {
            // The connection is taken from the binding once and reused for every later query.
            if (con == null) {
                con = fmsBinding.getConnection();
            }

            // Runs the adapter restricted to the value of getVerzgebied to learn which library
            // holds this area's data; this repeats on every query build, not just the first.
            ekqlxfr = new EKQLXFRAdapter(as400);
            ekqlxfr.setVerzorgingsgebiedAsRestrictor(fmsBinding.getVerzgebied());
            ekqlxfr.execute();

            // Trimmed before it is concatenated into every qualified table and column name.
            fmsDataLibrary = ekqlxfr.getVerzGebBibliotheekNaam().trim();
            // Values for the ? placeholders, kept in the same order as the placeholders appear in
            // the statement text.
            List<Object> parameters = new ArrayList<Object>();
            StringBuffer selectStatement = getStringBuffer();
            // Stays true until the first selection row, so WHERE is written once and is left out
            // entirely when the action has no selection rows.
            boolean where = true;
            // The table and, below, every column are qualified with the library name, as in
            // <library>.VPHTREP.HTAACD.
            selectStatement.append("SELECT * FROM ");
            selectStatement.append(fmsDataLibrary);
            selectStatement.append(".VPHTREP ");
            // Selection rows for this action, requested in sequence order; that order decides how
            // the connectives and conditions read in the WHERE clause.
            Collection collection = SelectionDataManagerFactory.getInstance().getCollection(QueryFactory.create("actionId=" + actionId, "sequence"));
            Iterator iterator = collection.iterator();
            while (iterator.hasNext()) {
                if (where) {
                    selectStatement.append("WHERE ");
                    where = false;
                }
                SelectionData selectionData = (SelectionData) iterator.next();
                // Each condition is preceded by its row's connective, the first condition
                // included, after sqlKeyword has checked it.
                selectStatement.append(" " + sqlKeyword(selectionData.getSelectionAndOr()) + " ");
                selectStatement.append(fmsDataLibrary);
                selectStatement.append(".VPHTREP.");
                String field = "";
                // Quoting is reset for each row so that a text column's quotes do not carry over
                // to a following numeric condition; only the text-column branches below set quote1
                // and quote2.
                quote1 = "";
                quote2 = "";
                quote3 = "";
                quote4 = "";

                // Character columns get quoted values, numeric columns do not
                if ("Administratie".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTAACD";
                }
                // Branches that set no quotes belong to numeric columns, so bindValue binds their
                // values as BigDecimal.
                if ("Verplichting".equals(selectionData.getField())) {
                    field = "HTX7NB";
                }
                if ("Reservering".equals(selectionData.getField())) {
                    field = "HTACN9";
                }
                if ("Boekjaar".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTABCD";
                }
                if ("Rekening".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTKLCE";
                }
                if ("Kostenplaats".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTKQCE";
                }
                if ("Kostendrager".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTKVCE";
                }
                if ("Aktiviteit".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTKXCE";
                }
                if ("Prestatie".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTLACE";
                }
                if ("VPBK-Dagboek".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTOSCE";
                }
                if ("Periode".equals(selectionData.getField())) {
                    field = "HTYENB";
                }
                if ("Periodeverdeling".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTLCCE";
                }
                if ("Periode t/m".equals(selectionData.getField())) {
                    field = "HTYFNB";
                }
                if ("Boekjaar t/m".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTK2CE";
                }
                if ("Kombinatie".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTM2CE";
                }
                if ("Toerekening korting".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTI2CE";
                }
                if ("BTW tarief".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTI1CE";
                }
                if ("Crediet".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTM3CE";
                }
                if ("Rel. Stamkode".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTXWSS";
                }
                if ("Relatie".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTM4CE";
                }
                if ("Boekjaar reservering".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTK4CE";
                }
                if ("Boekjaar RSV kopie".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTI3CE";
                }
                if ("Periodeverdeling reservering".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTK5CE";
                }
                if ("Periode reservering".equals(selectionData.getField())) {
                    field = "HTYGNB";
                }
                if ("Periode t/m reservering".equals(selectionData.getField())) {
                    field = "HTYHNB";
                }
                if ("Boekjaar t/m reservering".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTK6CE";
                }
                if ("Omschrijving".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTR9NA";
                }
                if ("Stuknummer".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTTWTX";
                }
                if ("Boekdatum".equals(selectionData.getField())) {
                    field = "HTDADT";
                }
                if ("Aantal verplicht".equals(selectionData.getField())) {
                    field = "HTB4QT";
                }
                if ("Aantal besteed".equals(selectionData.getField())) {
                    field = "HTB5QT";
                }
                if ("Bedrag verplicht".equals(selectionData.getField())) {
                    field = "HTNVVA";
                }
                if ("Bedrag besteed".equals(selectionData.getField())) {
                    field = "HTNWVA";
                }
                if ("VPBK-Bedrag VPL basis".equals(selectionData.getField())) {
                    field = "HTOLVA";
                }
                if ("Bedrag besteed basis".equals(selectionData.getField())) {
                    field = "HTNXVA";
                }
                if ("Prijs".equals(selectionData.getField())) {
                    field = "HTNYVA";
                }
                if ("Boekjaar betaling".equals(selectionData.getField())) {
                    field = "HTX9NB";
                }
                if ("Periode betaling".equals(selectionData.getField())) {
                    field = "HTYANB";
                }
                if ("Valuta".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTLMCE";
                }
                if ("Valutadatum".equals(selectionData.getField())) {
                    field = "HTC9DT";
                }
                if ("Koers".equals(selectionData.getField())) {
                    field = "HTBOPR";
                }
                if ("Afgedekt".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTSPSS";
                }
                if ("Opdrachtbon maken".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTSNSS";
                }
                if ("Opdrachtbonnummer".equals(selectionData.getField())) {
                    field = "HTX8NB";
                }
                if ("Verwachte datum gereed".equals(selectionData.getField())) {
                    field = "HTDBDT";
                }
                if ("Intern artikelnummer".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTTXTX";
                }
                if ("Extern artikelnummer".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTTYTX";
                }
                if ("Herkomst".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTKUCE";
                }
                if ("Extern gegeven".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTTZTX";
                }
                if ("Afgeboekt".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTSOSS";
                }
                if ("Historisch verslag".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTSQSS";
                }
                if ("Afboeken met FO".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTT4SS";
                }
                if ("Beschermcode".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTT5SS";
                }
                if ("Laatst gebruikt volgnr. wijzg".equals(selectionData.getField())) {
                    field = "HTYDNB";
                }
                if ("VPBK-Reservestatus 1".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTSRSS";
                }
                if ("VPBK-Reservestatus 2".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTSSSS";
                }
                if ("VPBK-Reservestatus 3".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTSTSS";
                }
                if ("Gebruikerscode 1".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTT0TX";
                }
                if ("Gebruikerscode 2".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTT1TX";
                }
                if ("Gebruikerscode 3".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTT2TX";
                }
                if ("Mutatie individueel 1".equals(selectionData.getField())) {
                    field = "HTYBNB";
                }
                if ("Mutatie individueel 2".equals(selectionData.getField())) {
                    field = "HTYCNB";
                }
                if ("Mutatie individueel 3".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTSANA";
                }
                if ("Mutatie individueel 4".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTSBNA";
                }
                if ("Mutatie individueel 5".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTSCNA";
                }
                if ("Mutatie individueel 6".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTSDNA";
                }
                if ("Mutatie individueel 7".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTSENA";
                }
                if ("Mutatie individueel 8".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTSFNA";
                }
                if ("Gebruiker Onderhoud".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTACVN";
                }
                if ("Werkstation Onderhoud".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "HTADVN";
                }
                if ("Datum Onderhoud".equals(selectionData.getField())) {
                    field = "HTACDT";
                }
                if ("Tijdstip Onderhoud".equals(selectionData.getField())) {
                    field = "HTABTM";
                }
                if (selectionData.getValueField2().trim().length() > 0) {
                    betweenAnd = " AND ";
                } else {
                    betweenAnd = " ";
                }
                // Underscores in the stored operator become spaces before validation, so NOT_LIKE
                // turns into NOT LIKE; any other symbol outside < > = ! makes sqlKeyword reject
                // it.
                operator = sqlKeyword(selectionData.getOperatorField().replace("_", " "));
                // Any operator containing LIKE wraps both values in % wildcards, numeric columns
                // included, which makes bindValue pass them as strings: value "12" becomes "%12%".
                if (operator.contains("LIKE")) {
                    quote1 = "'%";
                    quote2 = "%'";
                    quote3 = "'%";
                    quote4 = "%'";
                } else {
                    // Without LIKE, the second value uses the same quoting as the first.
                    quote3 = quote1;
                    quote4 = quote2;
                }
                // A blank second value means a single-value condition, so its quoting is cleared
                // and no second placeholder is written; a non-blank one adds " AND " for forms
                // such as BETWEEN ? AND ?.
                if (selectionData.getValueField2().trim().length() > 0) {
                    betweenAnd = " AND ";
                } else {
                    betweenAnd = " ";
                    quote3 = "";
                    quote4 = "";
                }
                // Example: field "Bedrag verplicht", operator BETWEEN, values "100" and "200"
                // produce VPHTREP.HTNVVA BETWEEN ? AND ? with parameters BigDecimal 100 and 200.
                // Field "Rekening", operator "=", value "X1" and a blank second value produce
                // VPHTREP.HTKLCE = ? with parameter "X1".
                selectStatement.append(field + " " + operator + " ?" + betweenAnd);
                parameters.add(bindValue(quote1, selectionData.getValueField1(), quote2));
                if (selectionData.getValueField2().trim().length() > 0) {
                    selectStatement.append("?");
                    parameters.add(bindValue(quote3, selectionData.getValueField2(), quote4));
                }
            }
            // Rows are always ordered by HTAACD, HTX7NB and HTABCD, whatever the selections are.
            selectStatement.append(" ORDER BY ");
            selectStatement.append(fmsDataLibrary);
            selectStatement.append(".VPHTREP.HTAACD, ");
            selectStatement.append(fmsDataLibrary);
            selectStatement.append(".VPHTREP.HTX7NB, ");
            selectStatement.append(fmsDataLibrary);
            selectStatement.append(".VPHTREP.HTABCD");
            // Only connectives, operators, column names and the library name become SQL text;
            // every selection value is bound through setObject, with JDBC parameter indexes
            // starting at 1.
            PreparedStatement statement = con.prepareStatement(selectStatement.toString());
            for (int i = 0; i < parameters.size(); i++) {
                statement.setObject(i + 1, parameters.get(i));
            }
            resultSet = statement.executeQuery();
            // The buffer is handed back only after the statement text has been taken from it, and
            // it is not touched again.
            returnStringBuffer(selectStatement);
        }
        // Moves to the next row; getValue reads whichever row this leaves current.
        if (resultSet.next()) {
            return true;
        } else {
            if (resultSet != null) {
                // The statement is read from the result set before that is closed, because no
                // other reference to the prepared statement is kept.
                Statement statement = resultSet.getStatement();
                resultSet.close();
                statement.close();
            }
            // Resetting to null makes the next hasNext call rebuild and rerun the query, and makes
            // getValue fail until then.
            resultSet = null;
        }
        return false;
    }

    /**
     * Ends only the binding session; result sets are closed by hasNext when it passes the last
     * row.
     */
    @Override
    public void close() throws Exception {
        if (fmsBinding != null) {
            fmsBinding.logout();
        }
        // Dropping the binding makes a second close do nothing.
        fmsBinding = null;
    }
}
