/*
 * Reads payment lines of open items from the FMS tables DCFICPP, DCE8REP and DCE9REP and hands
 * them out one row at a time, each value looked up by its Dutch display name. The constructor logs
 * in to the AS400 binding, and the first hasNext call finds the data library, builds one SQL query
 * and runs it. That query's WHERE clause comes from the filters stored for the given action id,
 * which createWhereClause turns into SQL with setOperatorValue. Each time hasNext returns true,
 * the cursor sits on a row that getValue reads by mapping the display name to a column. When the
 * rows run out the result set is closed and reset, and close logs out of the binding.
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

public class OpenItemsPayementLinesDataSource extends FMSDataSource {

	FilterInterface filterInterface;

	/**
	 * Last value seen for an Administratie filter, passed as the third argument of formatId for
	 * D/C/R numbers and ledger codes; it starts empty and is only overwritten, never reset between
	 * calls.
	 */
	private String administratiefilterValueField = "";
	/**
	 * Last value seen for a D/C/R stamcode filter, passed as the second argument of formatId when
	 * a D/C/R nummer filter is written.
	 */
	private String stamcodefilterValueField = "";

	/**
	 * Raw operator and value of the filter being processed, copied from the Filter in
	 * createWhereClause and read by setOperatorValue.
	 */
	private String filterOperatorField;
	private String filterValueField;
	/**
	 * SQL operator and value that setOperatorValue derives from the two fields above; callers
	 * append them right after it returns.
	 */
	private String sqlFilterOperatorField;
	private String sqlFilterValueField;

	FmsAS400Binding fmsBinding;
	/**
	 * Obtained from the binding on first use in hasNext and reused for later queries.
	 */
	Connection con;
	/**
	 * Null means no query has run yet or the last one was used up; hasNext uses this to decide
	 * whether to build a new query.
	 */
	ResultSet resultSet;

	EKQLXFRAdapter ekqlxfr;
	/**
	 * Library name from the adapter; it qualifies every table and joined column in the FROM and
	 * ORDER BY parts of the query.
	 */
	String fmsDataLibrary;
	/**
	 * Session returned by login in the constructor, handed to the adapter when the library name is
	 * looked up.
	 */
	AS400Enhanced as400;

	protected ApplicationProperty applicationProperty = ApplicationProperty.getInstance();

	/**
	 * The login happens at construction and any failure propagates from here, so a created
	 * instance always has an as400 session for hasNext.
	 */
	public OpenItemsPayementLinesDataSource(FmsAS400Binding fmsBinding) throws Exception {
		this.fmsBinding = fmsBinding;
		as400 = this.fmsBinding.login();

	}

	/**
	 * Only keeps the interface; no query work happens until the first hasNext call.
	 */
	@Override
	public void init(FilterInterface filterInterface) throws Exception {
		this.filterInterface = filterInterface;
	}


//-------- Informatie openstaande posten------------
	//Hoogsteniveau Administratie
	protected static final String RUBRIEK_ADMIN = "Administratie";
	//Eigenschappen openstaande posten
	protected static final String DCR_STAMCODE = "D/C/R stamcode";
	/**
	 * Each constant is a display name that getValue and createWhereClause map to one column: FI
	 * columns come from DCFICPP, E8 columns from DCE8REP and E9 columns from DCE9REP, as the join
	 * in hasNext shows.
	 */
	protected static final String DCR_NUMMER = "D/C/R nummer";
	protected static final String FACTUUR_NUMMER = "Factuurnummer";
	protected static final String BETAAL_REGELNUMMER = "Betaal regelnummer";
	protected static final String STATUS_BETALING = "Status betaling";
	protected static final String BOEKSTUKNUMMER = "Boekstuknummer";
	//Additionele velden openstaande posten
	protected static final String OMSCHR_BETALING = "Omschr. Betaling";
	protected static final String BOEKDATUM = "Boekdatum";
	protected static final String VALUTA = "Valuta";
	protected static final String AFWIJKENDE_KOERS = "Afw. Koers";
	protected static final String BANKCODE = "Bankcode";
	protected static final String SOORT_BETALING = "Soort betaling";
	protected static final String BETAALD_BEDRAG_BASIS = "Betaald bedrag basis";
	protected static final String BETAALD_BEDRAG_VV = "Betaald bedrag VV";
	protected static final String KOERS_UIT_TABEL = "Koers uit tabel";
	//Interne gegegevens betaling openstaande posten
	protected static final String PERIODE = "Periode";
	protected static final String BATCHNUMMER = "Batchnummer";
	protected static final String BOEKJAAR = "Boekjaar";
	protected static final String DAGBOEK = "Dagboek";
	protected static final String REKENING = "Rekening";
	protected static final String KOSTENPLAATS = "Kostenplaats";
	protected static final String KOSTENDRAGER = "Kostendrager";
	protected static final String AKTIVITEIT = "Aktiviteit";
	protected static final String PRESTATIE = "Prestatie";
	//MI gegevens betaling openstaande posten
	protected static final String MI_DGB_FM_VOLGNUMMER = "Dgb. FM Volgnummer";
	protected static final String MI_TRN_FM_VOLGNUMMER = "Trn. FM Volgnummer";
	protected static final String FM_VOLGNUMMER = "FM. Volgnummer";
	protected static final String OP_RESERVE_STATUS_1 = "OP. Reserve status 1";
	protected static final String OP_RESERVE_STATUS_2 = "OP. Reserve status 2";
	protected static final String OP_RESERVE_STATUS_3 = "OP. Reserve status 3";
	protected static final String OP_REGELNUMMER_BETALING = "OP. regelnummer betaling";
	//Additiionele velden openstaande posten
	protected static final String OP_REGELBEDRAG_VORIGE_BV = "OP Regelbedrag vorige bv";
	//Algemene gegevens openstaande posten
	protected static final String ALG_FACTUURDATUM = "Alg. Factuurdatum";
	/**
	 * The Alg. names read E8 and E9 columns, which come from the left outer joins, so they are
	 * null for a payment line with no matching DCE8REP or DCE9REP row.
	 */
	protected static final String ALG_UITGAANDE_FACTUUR = "Alg. Uitgaande factuur";
	protected static final String ALG_VERVALDATUM = "Alg. Vervaldatum";
	protected static final String ALG_PERIODE = "Alg. Periode";
	protected static final String ALG_AUTOMATISCH_BETALEN = "Alg. Gesel. Auto.betalen/incasso";
	protected static final String ALG_AFGELETTERD = "Alg. Afgeletterd";
	protected static final String ALG_BOEKJAAR = "Alg. Boekjaar";
	protected static final String ALG_VALUTA = "Alg. Valuta";
	protected static final String ALG_FACTUURCODE = "Alg. Factuurcode";
	//Additionele velden openstaande posten
	protected static final String ALG_BLOKKEER_AUTOMATISCHE_BETALING = "Alg. Blokkeer auto.betaling/incasso";
	protected static final String ALG_BLOKKEER_AANMANING = "Alg. Blokkeer Aanmaning";
	protected static final String ALG_BLOKKEERINGSCODE = "Alg. Blokkeringscode";
	protected static final String ALG_EXTERNE_FACTUUR_AANDUIDING = "Alg. Extern Factuur aanduiding";
	protected static final String ALG_BETALINGSKENMERK = "Alg. Betalingskenmerk";
	protected static final String ALG_AFWIJKEND_MANDAAT_ID = "Alg. Afw. MandaatId";


	/**
	 * Compares the name against each constant in turn and reads the first matching column from the
	 * current row; an unknown name returns an empty string. It must be called only after hasNext
	 * has returned true, because once rows run out resultSet is null and getData would throw a
	 * NullPointerException.
	 */
	@Override
	public Object getValue(String rubriekNaam) throws Exception {
		// Administratie
		if (RUBRIEK_ADMIN.equals(rubriekNaam)) {
			return getData("FIAACD");
		}
		if (DCR_STAMCODE.equals(rubriekNaam)) {
			return getData("FITRST");
		}
		if (DCR_NUMMER.equals(rubriekNaam)) {
			return getData("FIWZCD");
		}
		if (FACTUUR_NUMMER.equals(rubriekNaam)) {
			return getData("FIL1NB");
		}
		if (BETAAL_REGELNUMMER.equals(rubriekNaam)) {
			return getData("FIM0NB");
		}
		if (STATUS_BETALING.equals(rubriekNaam)) {
			return getData("FIBZSS");
		}
		if (BOEKSTUKNUMMER.equals(rubriekNaam)) {
			return getData("FIJXTX");
		}
		if (OMSCHR_BETALING.equals(rubriekNaam)) {
			return getData("FILDNA");
		}
		if (BOEKDATUM.equals(rubriekNaam)) {
			return getData("FIA2DT");
		}
		if (VALUTA.equals(rubriekNaam)) {
			return getData("FIAQCD");
		}
		if (AFWIJKENDE_KOERS.equals(rubriekNaam)) {
			return getData("FIA3PR");
		}
		if (BANKCODE.equals(rubriekNaam)) {
			return getData("FIX7CD");
		}
		if (SOORT_BETALING.equals(rubriekNaam)) {
			return getData("FIAEST");
		}
		if (BETAALD_BEDRAG_BASIS.equals(rubriekNaam)) {
			return getData("FIBXVA");
		}
		if (BETAALD_BEDRAG_VV.equals(rubriekNaam)) {
			return getData("FIF4VA");
		}
		if (KOERS_UIT_TABEL.equals(rubriekNaam)) {
			return getData("FIXFST");
		}
		// Interne gegevens
		if (PERIODE.equals(rubriekNaam)) {
			return getData("FINYNB");
		}
		if (BATCHNUMMER.equals(rubriekNaam)) {
			return getData("FISXNB");
		}
		if (BOEKJAAR.equals(rubriekNaam)) {
			return getData("FIABCD");
		}
		if (DAGBOEK.equals(rubriekNaam)) {
			return getData("FIAXCD");
		}
		if (REKENING.equals(rubriekNaam)) {
			return getData("FIACCD");
		}
		if (KOSTENPLAATS.equals(rubriekNaam)) {
			return getData("FIADCD");
		}
		if (KOSTENDRAGER.equals(rubriekNaam)) {
			return getData("FIAECD");
		}
		if (AKTIVITEIT.equals(rubriekNaam)) {
			return getData("FIAFCD");
		}
		if (PRESTATIE.equals(rubriekNaam)) {
			return getData("FIAGCD");
		}
		// MI-gegevens
		if (MI_DGB_FM_VOLGNUMMER.equals(rubriekNaam)) {
			return getData("FIGONR");
		}
		if (MI_TRN_FM_VOLGNUMMER.equals(rubriekNaam)) {
			return getData("FIGPNR");
		}
		if (FM_VOLGNUMMER.equals(rubriekNaam)) {
			return getData("FIGQNR");
		}
		if (OP_RESERVE_STATUS_1.equals(rubriekNaam)) {
			return getData("FIXJSA");
		}
		if (OP_RESERVE_STATUS_2.equals(rubriekNaam)) {
			return getData("FIXKSA");
		}
		if (OP_RESERVE_STATUS_3.equals(rubriekNaam)) {
			return getData("FIXLSA");
		}
		if (OP_REGELNUMMER_BETALING.equals(rubriekNaam)) {
			return getData("FIL3NR");
		}
		if (OP_REGELBEDRAG_VORIGE_BV.equals(rubriekNaam)) {
			return getData("FIZ7VA");
		}
		// Algemene gegevens
		if (ALG_FACTUURDATUM.equals(rubriekNaam)) {
			return getData("E8AZDT");
		}
		if (ALG_UITGAANDE_FACTUUR.equals(rubriekNaam)) {
			return getData("E8C6ST");
		}
		if (ALG_VERVALDATUM.equals(rubriekNaam)) {
			return getData("E8A0DT");
		}
		if (ALG_PERIODE.equals(rubriekNaam)) {
			return getData("E8L2NB");
		}
		if (ALG_AUTOMATISCH_BETALEN.equals(rubriekNaam)) {
			return getData("E8T9ST");
		}
		if (ALG_AFGELETTERD.equals(rubriekNaam)) {
			return getData("E8UAST");
		}
		if (ALG_BOEKJAAR.equals(rubriekNaam)) {
			return getData("E8ABCD");
		}
		if (ALG_VALUTA.equals(rubriekNaam)) {
			return getData("E8AQCD");
		}
		if (ALG_FACTUURCODE.equals(rubriekNaam)) {
			return getData("E8WXCD");
		}
		if (ALG_BLOKKEER_AUTOMATISCHE_BETALING.equals(rubriekNaam)) {
			return getData("E9BYST");
		}
		if (ALG_BLOKKEER_AANMANING.equals(rubriekNaam)) {
			return getData("E9TOST");
		}
		if (ALG_BLOKKEERINGSCODE.equals(rubriekNaam)) {
			return getData("E9WYCD");
		}
		if (ALG_EXTERNE_FACTUUR_AANDUIDING.equals(rubriekNaam)) {
			return getData("E9JTTX");
		}
		if (ALG_BETALINGSKENMERK.equals(rubriekNaam)) {
			return getData("E9X5TK");
		}
		if (ALG_AFWIJKEND_MANDAAT_ID.equals(rubriekNaam)) {
			return getData("E9P4CI");
		}
		return "";
	}

	/**
	 * Returns the column as a string, whatever its SQL type, and turns a SQL null (for example a
	 * DCE8REP column on an unmatched line) into an empty string, so callers never get null.
	 */
	private Object getData(String niveauRubriek) throws Exception {
		if (resultSet.getString(niveauRubriek) == null) {
			return "";
		}
		return resultSet.getString(niveauRubriek);
	}

	/**
	 * The first call builds and runs the query, and every call moves the cursor one row, so each
	 * true result positions the row for getValue.
	 */
	@Override
	public boolean hasNext(String type, Long actionId) throws Exception {
		// The query is built only when no result set is open, so later calls in the same pass just
		// advance the cursor.
		if (resultSet == null) {
			if (con == null) {
				con = fmsBinding.getConnection();
			}
			// The adapter is restricted to the binding's verzorgingsgebied and then executed, and
			// only after that can it give the library name that holds this area's data.
			ekqlxfr = new EKQLXFRAdapter(as400);
			ekqlxfr.setVerzorgingsgebiedAsRestrictor(fmsBinding.getVerzgebied());
			ekqlxfr.execute();
			// Trimmed so blanks around the name do not end up inside names like LIB.DCFICPP.
			fmsDataLibrary = ekqlxfr.getVerzGebBibliotheekNaam().trim();

			Statement statement = con.createStatement();

			StringBuffer selectStatement = getStringBuffer();

			// For library LIB this produces SELECT * FROM (LIB.DCFICPP left outer join LIB.DCE8REP
			// on (FIAACD = E8AACD and FITRST = E8TRST and FIWZCD = E8WZCD and FIL1NB = E8L1NB) ...
			// ), with every column qualified by LIB and its table. Each payment line is kept even
			// when no DCE8REP row matches.
			selectStatement.append("SELECT * FROM (");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCFICPP ");
			selectStatement.append("left outer join ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCE8REP on (");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCFICPP.FIAACD = ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCE8REP.E8AACD and ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCFICPP.FITRST = ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCE8REP.E8TRST and ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCFICPP.FIWZCD = ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCE8REP.E8WZCD and ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCFICPP.FIL1NB = ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCE8REP.E8L1NB )");

			// The second join keys on DCE8REP columns, not DCFICPP ones, so a DCE9REP row can only
			// attach when a DCE8REP row matched first; otherwise the E9 columns stay null too.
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
			selectStatement.append(".DCE9REP.E9L1NB )");
			// Closes the parenthesis opened after FROM, so the WHERE clause appended next applies
			// to the whole joined set.
			selectStatement.append(" )");

			// Must come between the FROM part and ORDER BY; when the action has no filters,
			// nothing is appended and every joined row is returned.
			createWhereClause(actionId, selectStatement);
			// Sorting by the four join keys keeps the lines of one administratie, stamcode, D/C/R
			// number and invoice number next to each other.
			selectStatement.append(" ORDER BY ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCFICPP.FIAACD, ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCFICPP.FITRST, ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCFICPP.FIWZCD, ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCFICPP.FIL1NB");

			resultSet = statement.executeQuery(selectStatement.toString());
			// The buffer goes back through returnStringBuffer only after toString has copied the
			// SQL text out of it.
			returnStringBuffer(selectStatement);

		}
		if (resultSet.next()) {
			return true;
		}
		// On exhaustion the result set is closed and set to null, so the next hasNext call finds
		// the library again and runs a fresh query.
		if (resultSet != null) {
			resultSet.close();
		}
		resultSet = null;
		return false;

	}

	/**
	 * Appends WHERE before the first filter and AND before each later one, then one condition per
	 * filter, in the order the filter collection returns them.
	 */
	private void createWhereClause(Long actionId, StringBuffer selectStatement) throws Exception {
		boolean where = true;
		boolean firstFilter = true;

		// Loads the stored filters whose actionId equals the given id, with "sequence" passed to
		// the query factory as its second argument.
		Collection collection = FilterManagerFactory.getInstance().getCollection(QueryFactory.create("actionId=" + actionId, "sequence"));

		Iterator iterator = collection.iterator();
		while (iterator.hasNext()) {
			// WHERE is written only inside the loop, so an empty filter collection leaves the
			// query without a WHERE clause.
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
			// These values are copied into fields because setOperatorValue reads them from there
			// instead of taking parameters.
			String filterInCludeExclude = filterData.getActionIncludeExclude();
			String filterfield = filterData.getField();
			filterOperatorField = filterData.getOperatorField();
			filterValueField = filterData.getValueField();
			String quote = "'";
			// Column names in the WHERE clause are left unqualified; the FI, E8 and E9 prefixes
			// keep them distinct across the three joined tables.
			if (RUBRIEK_ADMIN.equals(filterfield)) {
				selectStatement.append("FIAACD");
				// Saved before the condition is written, so D/C/R nummer and ledger-code filters
				// that come later in the sequence format their values with this administratie.
				administratiefilterValueField = filterValueField;
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);

			}
			if (DCR_STAMCODE.equals(filterfield)) {
				selectStatement.append("FITRST");
				stamcodefilterValueField = filterValueField;
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			// The number is formatted with the stamcode and administratie values from earlier
			// filters in this loop, or left over from an earlier call, so their sequence order
			// decides which values formatId receives. Both the value and the stamcode are
			// uppercased first.
			if (DCR_NUMMER.equals(filterfield)) {
				selectStatement.append("FIWZCD");
				setOperatorValue(filterInCludeExclude);
				selectStatement.append(sqlFilterOperatorField);
				String DCRNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), stamcodefilterValueField.toUpperCase(), administratiefilterValueField);
				selectStatement.append(new StringBuilder(String.valueOf(quote)).append(escapeQuotes(DCRNummer)).append(quote).toString());
			}
			if (FACTUUR_NUMMER.equals(filterfield)) {
				selectStatement.append("FIL1NB");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (BETAAL_REGELNUMMER.equals(filterfield)) {
				selectStatement.append("FIM0NB");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (STATUS_BETALING.equals(filterfield)) {
				selectStatement.append("FIBZSS");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (BOEKSTUKNUMMER.equals(filterfield)) {
				selectStatement.append("FIJXTX");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (OMSCHR_BETALING.equals(filterfield)) {
				selectStatement.append("FILDNA");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (BOEKDATUM.equals(filterfield)) {
				selectStatement.append("FIA2DT");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (VALUTA.equals(filterfield)) {
				selectStatement.append("FIAQCD");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (AFWIJKENDE_KOERS.equals(filterfield)) {
				selectStatement.append("FIA3PR");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (BANKCODE.equals(filterfield)) {
				selectStatement.append("FIX7CD");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (SOORT_BETALING.equals(filterfield)) {
				selectStatement.append("FIAEST");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (BETAALD_BEDRAG_BASIS.equals(filterfield)) {
				selectStatement.append("FIBXVA");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (BETAALD_BEDRAG_VV.equals(filterfield)) {
				selectStatement.append("FIF4VA");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (KOERS_UIT_TABEL.equals(filterfield)) {
				selectStatement.append("FIXFST");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			// INTERNE GEGEVENS
			if (PERIODE.equals(filterfield)) {
				selectStatement.append("FINYNB");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			// The same steps as setWhereClauseFilterValue, written out inline: the operator, then
			// the escaped value in quotes.
			if (BATCHNUMMER.equals(filterfield)) {
				selectStatement.append("FISXNB");
				setOperatorValue(filterInCludeExclude);
				selectStatement.append(sqlFilterOperatorField);
				selectStatement.append(new StringBuilder(String.valueOf(quote)).append(escapeQuotes(sqlFilterValueField)).append(quote).toString());
			}
			if (BOEKJAAR.equals(filterfield)) {
				selectStatement.append("FIABCD");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (DAGBOEK.equals(filterfield)) {
				selectStatement.append("FIAXCD");
				setOperatorValue(filterInCludeExclude);
				selectStatement.append(sqlFilterOperatorField);

				// Ledger-type codes are formatted with a fixed type ("DB", "RK", "KP", "KD", "AK",
				// "PR") and the administratie filter value. They start from sqlFilterValueField,
				// so for like operators the % wildcards are part of the value passed to formatId.
				String DBNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), "DB", administratiefilterValueField);
				selectStatement.append(new StringBuilder(String.valueOf(quote)).append(escapeQuotes(DBNummer)).append(quote).toString());
			}
			// Same pattern as Dagboek, with type "RK"; the value formatId returns is escaped and
			// quoted like any other.
			if (REKENING.equals(filterfield)) {
				selectStatement.append("FIACCD");
				setOperatorValue(filterInCludeExclude);
				selectStatement.append(sqlFilterOperatorField);

				String RKNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), "RK", administratiefilterValueField);
				selectStatement.append(new StringBuilder(String.valueOf(quote)).append(escapeQuotes(RKNummer)).append(quote).toString());
			}
			if (KOSTENPLAATS.equals(filterfield)) {
				selectStatement.append("FIADCD");
				setOperatorValue(filterInCludeExclude);
				selectStatement.append(sqlFilterOperatorField);
				String KPNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), "KP", administratiefilterValueField);
				selectStatement.append(new StringBuilder(String.valueOf(quote)).append(escapeQuotes(KPNummer)).append(quote).toString());

			}
			if (KOSTENDRAGER.equals(filterfield)) {
				selectStatement.append("FIAECD");
				setOperatorValue(filterInCludeExclude);
				selectStatement.append(sqlFilterOperatorField);
				String KDNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), "KD", administratiefilterValueField);
				selectStatement.append(new StringBuilder(String.valueOf(quote)).append(escapeQuotes(KDNummer)).append(quote).toString());
			}
			if (AKTIVITEIT.equals(filterfield)) {
				selectStatement.append("FIAFCD");
				setOperatorValue(filterInCludeExclude);
				selectStatement.append(sqlFilterOperatorField);
				String AKNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), "AK", administratiefilterValueField);
				selectStatement.append(new StringBuilder(String.valueOf(quote)).append(escapeQuotes(AKNummer)).append(quote).toString());
			}
			if (PRESTATIE.equals(filterfield)) {
				selectStatement.append("FIAGCD");
				setOperatorValue(filterInCludeExclude);
				selectStatement.append(sqlFilterOperatorField);
				String PRNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), "PR", administratiefilterValueField);
				selectStatement.append(new StringBuilder(String.valueOf(quote)).append(escapeQuotes(PRNummer)).append(quote).toString());

			}
			// MI GEGEVENS
			if (MI_DGB_FM_VOLGNUMMER.equals(filterfield)) {
				// The remaining FI columns use the plain path: no formatId, just the operator and
				// the quoted value, even for numeric columns.
				selectStatement.append("FIGONR");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (MI_TRN_FM_VOLGNUMMER.equals(filterfield)) {
				selectStatement.append("FIGPNR");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (FM_VOLGNUMMER.equals(filterfield)) {
				selectStatement.append("FIGQNR");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (OP_RESERVE_STATUS_1.equals(filterfield)) {
				selectStatement.append("FIXJSA");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (OP_RESERVE_STATUS_2.equals(filterfield)) {
				selectStatement.append("FIXKSA");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (OP_RESERVE_STATUS_3.equals(filterfield)) {
				selectStatement.append("FIXLSA");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (OP_REGELNUMMER_BETALING.equals(filterfield)) {
				selectStatement.append("FIL3NR");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			// AANVULENDE VELDEN
			if (OP_REGELBEDRAG_VORIGE_BV.equals(filterfield)) {
				selectStatement.append("FIZ7VA");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			// E8 and E9 conditions compare columns that are null for unmatched lines, and a SQL
			// comparison with null is never true. So both include and exclude filters on these
			// columns drop such lines.
			if (ALG_FACTUURDATUM.equals(filterfield)) {
				selectStatement.append("E8AZDT");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (ALG_UITGAANDE_FACTUUR.equals(filterfield)) {
				selectStatement.append("E8C6ST");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (ALG_VERVALDATUM.equals(filterfield)) {
				selectStatement.append("E8A0DT");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (ALG_PERIODE.equals(filterfield)) {
				selectStatement.append("E8L2NB");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (ALG_AUTOMATISCH_BETALEN.equals(filterfield)) {
				selectStatement.append("E8T9ST");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (ALG_AFGELETTERD.equals(filterfield)) {
				selectStatement.append("E8UAST");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (ALG_BOEKJAAR.equals(filterfield)) {
				selectStatement.append("E8ABCD");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (ALG_VALUTA.equals(filterfield)) {
				selectStatement.append("E8AQCD");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (ALG_FACTUURCODE.equals(filterfield)) {
				selectStatement.append("E8WXCD");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			//ADDITIONELE VELDEN
			if (ALG_BLOKKEER_AUTOMATISCHE_BETALING.equals(filterfield)) {
				selectStatement.append("E9BYST");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (ALG_BLOKKEER_AANMANING.equals(filterfield)) {
				selectStatement.append("E9TOST");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (ALG_BLOKKEERINGSCODE.equals(filterfield)) {
				selectStatement.append("E9WYCD");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (ALG_EXTERNE_FACTUUR_AANDUIDING.equals(filterfield)) {
				selectStatement.append("E9JTTX");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (ALG_BETALINGSKENMERK.equals(filterfield)) {
				selectStatement.append("E9X5TK");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if (ALG_AFWIJKEND_MANDAAT_ID.equals(filterfield)) {
				selectStatement.append("E9P4CI");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
		}
	}

	/**
	 * Appends the operator and the quoted, escaped value right after the column name already
	 * written. For example, include "=" with value A on FIBZSS gives FIBZSS='A'.
	 */
	private void setWhereClauseFilterValue(StringBuffer selectStatement, String filterInCludeExclude, String quote) {
		setOperatorValue(filterInCludeExclude);
		selectStatement.append(sqlFilterOperatorField);
		selectStatement.append(new StringBuilder(String.valueOf(quote)).append(escapeQuotes(sqlFilterValueField)).append(quote).toString());
	}

	// Doubles single quotes so a filter value cannot end the SQL string literal
	private String escapeQuotes(String value) {
		// A null value stays null; setWhereClauseFilterValue's StringBuilder then appends it as
		// the text null between the quotes. For example, a'b becomes a''b.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Converts the filter's include or exclude flag and its operator into sqlFilterOperatorField
	 * and sqlFilterValueField. For an operator not listed, neither field is written, so the values
	 * from the previous filter remain. A null flag or operator throws NullPointerException from
	 * equalsIgnoreCase.
	 */
	private void setOperatorValue(String filterInCludeExclude) {
		if (filterInCludeExclude.equalsIgnoreCase("include")) {
			// Plain comparison operators pass through unchanged and without spaces, which is still
			// valid SQL: FIAACD<'5'.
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
			// Text operators become like patterns: endswith ab gives %ab, contains ab gives %ab%,
			// startswith ab gives ab%. A % or _ inside the value itself also acts as a wildcard.
			if (filterOperatorField.equalsIgnoreCase("endswith")) {
				sqlFilterOperatorField = " like ";
				sqlFilterValueField = new StringBuilder("%").append(filterValueField).toString();
			}
			if (filterOperatorField.equalsIgnoreCase("contains")) {
				sqlFilterOperatorField = " like ";
				sqlFilterValueField = new StringBuilder("%").append(filterValueField).append("%").toString();
			}
			if (filterOperatorField.equalsIgnoreCase("startswith")) {
				sqlFilterOperatorField = " like ";
				sqlFilterValueField = new StringBuilder(String.valueOf(filterValueField)).append("%").toString();
			}
		}
		else {
			// Any flag other than include, in any case, counts as exclude and negates the
			// operator: < becomes >=, <= becomes >, <> becomes =, = becomes <>, and > becomes <=.
			// For example, exclude < 100 on FIBXVA gives FIBXVA >= '100'.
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

			// Exclude text operators keep the same wildcard pattern and switch to not like, so
			// exclude contains ab gives not like '%ab%'.
			if (filterOperatorField.equalsIgnoreCase("endswith")) {
				sqlFilterOperatorField = " not like ";
				sqlFilterValueField = new StringBuilder("%").append(filterValueField).toString();
			}
			if (filterOperatorField.equalsIgnoreCase("contains")) {
				sqlFilterOperatorField = " not like ";
				sqlFilterValueField = new StringBuilder("%").append(filterValueField).append("%").toString();
			}
			if (filterOperatorField.equalsIgnoreCase("startswith")) {
				sqlFilterOperatorField = " not like ";
				sqlFilterValueField = new StringBuilder(String.valueOf(filterValueField)).append("%").toString();
			}

		}
	}

	/**
	 * Logs out of the binding and clears the reference, so a second close call does nothing.
	 */
	@Override
	public void close() throws Exception {
		if (fmsBinding != null) {
			fmsBinding.logout();
		}
		fmsBinding = null;
	}

}
