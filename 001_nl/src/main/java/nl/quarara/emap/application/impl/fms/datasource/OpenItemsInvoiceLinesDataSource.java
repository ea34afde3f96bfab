/*
 * Reads open-item invoice lines from an FMS database over JDBC and hands them out one row at a
 * time by display field name. The constructor logs in to the AS400 binding. The first hasNext call
 * asks EKQLXFRAdapter for the data library of the binding's verzorgingsgebied. It then builds one
 * SQL query that left-outer-joins DCFAREP to DCE8REP and DCE9REP, adds a WHERE clause from the
 * stored filters of the given action id, and keeps the ResultSet open across calls. getValue then
 * reads columns of the current row, and close logs the binding out.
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
 * openstaande posten – faktuurregels
 * 
 * bestandskoppeling:
 * FA – openstaande posten – faktuurregels (DCFAREP)
 * E8 – (DCE8REP)         (left outer join op FA)
 * E9 – (DCE9REP)         (left outer join op E8)
 * 
 * koppelrelaties:
 * FA AACD = E8 AACD            [Administratie]
 * FA TRST = E8 TRST            [D/C/R-stamcode]
 * FA WZCD = E8 WZCD            [D/C/R-nummer]
 * FA L1NB = E8 L1NB            [factuurnummer]
 * E8 AACD = E9 AACD
 * E8 TRST = E9 TRST
 * E8 WZCD = E9 WZCD
 * E8 L1NB = E9 L1NB
 * 
 */
public class OpenItemsInvoiceLinesDataSource extends FMSDataSource
{
	/**
	 * Stored by init; the WHERE clause below takes its filters by action id from
	 * FilterManagerFactory, not from this object.
	 */
	FilterInterface filterInterface;
	/**
	 * Administratie and stamcode filter values captured while the WHERE clause is built, for
	 * formatting the D/C/R nummer, Dagboek, Rekening and similar ids later in the same loop; they
	 * start as "" and keep their last value across later queries on this instance.
	 */
	private String administratiefilterValueField = "";
	private String stamcodefilterValueField = "";
	/**
	 * Scratch state shared by createWhereClause, setOperatorValue and setWhereClauseFilterValue:
	 * the first two hold the raw operator and value of the filter being handled, the last two the
	 * SQL operator and value that setOperatorValue derives from them.
	 */
	private String filterOperatorField;
	private String filterValueField;
	private String sqlFilterOperatorField;
	private String sqlFilterValueField;
	
	/**
	 * The connection, result set and library name stay in fields between hasNext calls, so the
	 * cursor can move one row per call.
	 */
	FmsAS400Binding fmsBinding;
	Connection con;
	ResultSet resultSet;
	EKQLXFRAdapter ekqlxfr;
	String fmsDataLibrary;
	AS400Enhanced as400;
	
	protected ApplicationProperty applicationProperty = ApplicationProperty.getInstance();
	/**
	 * Logs in right away, so each instance holds an AS400 session from construction until close.
	 */
	public OpenItemsInvoiceLinesDataSource(FmsAS400Binding binding) throws Exception
	{
		fmsBinding = binding;
		as400 = fmsBinding.login();

	}
	
	
	@Override
	public void init(FilterInterface filterInterface) throws Exception
	{
		this.filterInterface = filterInterface;
	}

	/**
	 * Maps a display field name to its FA, E8 or E9 column in the current row, and returns "" for
	 * a name it does not know. It is only meaningful after hasNext returned true, because
	 * resultSet is null before the first query and again after the last row.
	 */
	@Override
	public Object getValue(String finfield) throws  Exception
	{
		if ("Administratie".equals(finfield))
			return getData("FAAACD");
		if ("D/C/R stamcode".equals(finfield))
			return getData("FATRST");
		if ("D/C/R nummer".equals(finfield))
			return getData("FAWZCD");
		if ("Factuurnummer".equals(finfield))
			return getData("FAL1NB");
		if ("Regelnummer".equals(finfield))
			return getData("FAL3NB");
		if ("Regelsoort".equals(finfield))
			return getData("FACXST");
		if ("Bedrag VV".equals(finfield))
			return getData("FABSVA");
		if ("Bedrag basis".equals(finfield))
			return getData("FABTVA");
		if ("Koers".equals(finfield))
			return getData("FAA1PR");
		if ("Koers uit tabel".equals(finfield))
			return getData("FAB6ST");
		if ("Berekeningsgrondslag".equals(finfield))
			return getData("FABUVA");
		if ("Toerekening percentage".equals(finfield))
			return getData("FAA6PC");
		if ("Faktuurdatum".equals(finfield))
			return getData("FAA1DT");
		if ("Periode".equals(finfield))
			return getData("FAMGNB");
		if ("Batch".equals(finfield))
			return getData("FASYNB");
		if ("Boekjaar".equals(finfield))
			return getData("FAABCD");
		if ("Dagboek".equals(finfield))
			return getData("FAAXCD");
		if ("Rekening".equals(finfield))
			return getData("FAACCD");
		if ("Kostenplaats".equals(finfield))
			return getData("FAADCD");
		if ("Kostendrager".equals(finfield))
			return getData("FAAECD");
		if ("Aktiviteit".equals(finfield))
			return getData("FAAFCD");
		if ("Prestatie".equals(finfield))
			return getData("FAAGCD");
		if ("Afboeken Faktuurnummer".equals(finfield))
			return getData("FAM3NB");
		if ("Toerekening".equals(finfield))
			return getData("FAAHCD");
		if ("Dgb. FM Volgnummer".equals(finfield))
			return getData("FAGLNR");
		if ("Trn. FM Volgnummer".equals(finfield))
			return getData("FAGMNR");
		if ("FM. Volgnummer".equals(finfield))
			return getData("FAGNNR");
		if ("Status tbv BTW FO".equals(finfield))
			return getData("FAXGSA");
		if ("OP Reserve status 2".equals(finfield))
			return getData("FAXHSA");
		if ("OP Reserve status 3".equals(finfield))
			return getData("FAXISA");
		if ("OP Regelbedrag vorige bv".equals(finfield))
			return getData("FAZ8VA");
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
		return "";
	}

	private Object getData(String niveauRubriek) throws  Exception
	{
			// A SQL NULL is returned as "", which also covers every E8 and E9 column of an FA line
			// that has no matching E8 or E9 row under the outer joins.
			if(resultSet.getString(niveauRubriek) == null)
				return "";
			else
				return resultSet.getString(niveauRubriek);
	}

	/**
	 * Runs the query lazily on the first call and then advances one row per call. Once the rows
	 * run out, it closes the result set and resets it to null, so the next call builds and runs
	 * the query again, with the filters of whatever action id is then passed.
	 */
	@Override
	public boolean hasNext(String level, Long actionId) throws  Exception
	{
		if (resultSet == null)
		{
			// The connection is fetched once and reused by every later query from this instance.
			if (con == null)
				con = fmsBinding.getConnection();
			// The library name depends on the binding's verzorgingsgebied and is trimmed because
			// it is put straight before ".DCFAREP" and similar names, where surrounding whitespace
			// would split the qualified table name.
			ekqlxfr = new EKQLXFRAdapter(as400);
			ekqlxfr.setVerzorgingsgebiedAsRestrictor(fmsBinding.getVerzgebied());
			ekqlxfr.execute();
			fmsDataLibrary = ekqlxfr.getVerzGebBibliotheekNaam().trim();

			Statement statement = con.createStatement();
			// The buffer from getStringBuffer is handed back with returnStringBuffer once the SQL
			// text has been taken from it.
			StringBuffer selectStatement = getStringBuffer();
			// SELECT * returns every FA, E8 and E9 column, so getValue and getData can read any of
			// them by its unqualified name. The column prefixes FA, E8 and E9 keep the names
			// distinct across the three tables.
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
			// E9 is joined on the E8 key columns, not the FA ones, so where an FA line has no E8
			// row those keys are NULL and the E9 columns stay NULL as well.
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

			
			// construct WHERE clause
			createWhereClause(actionId, selectStatement);

			// add order by clause
			selectStatement.append(" ORDER BY ");
			// Sorting on the four invoice keys (administratie, stamcode, D/C/R-nummer,
			// factuurnummer) returns all lines of one invoice one after another.
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCFAREP.FAAACD, ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCFAREP.FATRST, ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCFAREP.FAWZCD, ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCFAREP.FAL1NB");

			resultSet = statement.executeQuery(selectStatement.toString());

			returnStringBuffer(selectStatement);
		}

		// Moves the cursor; on true, getValue reads the row now under it.
		if (resultSet.next())
			return true;
		if (resultSet != null)
		{
			// Closing and clearing the result set after the last row is what makes the next call
			// take the query-building branch again.
			resultSet.close();
		}
		resultSet = null;
		return false;
	}


	/**
	 * Appends " WHERE " before the first filter and " AND " before each later one, so for three
	 * filters the text reads "WHERE c1 AND c2 AND c3". Each condition is the column name followed
	 * by an operator and a quoted value; every value is compared as a string literal, amounts and
	 * dates included.
	 */
	private void createWhereClause(Long actionId, StringBuffer selectStatement) throws Exception
	{
		boolean where = true;
		boolean firstFilter = true;
		// Loads the stored filters whose actionId equals the given id, with "sequence" passed
		// along with the query; the order of this collection decides which Administratie and
		// stamcode values are already captured when later filters need them.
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
			if (firstFilter)
				firstFilter = false;
			else
				selectStatement.append(" AND ");
			String filterInCludeExclude = filterData.getActionIncludeExclude();
			String filterfield = filterData.getField();
			// These two fields are overwritten per filter and read inside setOperatorValue, so
			// they must be set before it is called.
			filterOperatorField = filterData.getOperatorField();
			filterValueField = filterData.getValueField();
			String quote = "'";

			if ("Administratie".equals(filterfield))
			{
				selectStatement.append("FAAACD");
				// Captured so that later D/C/R nummer and id filters in this loop can pass the
				// administratie to formatId.
				administratiefilterValueField = filterValueField;
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("D/C/R stamcode".equals(filterfield))
			{
				selectStatement.append("FATRST");
				// Captured as the stamcode for formatting a D/C/R nummer filter that comes later
				// in the loop.
				stamcodefilterValueField = filterValueField;
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("D/C/R nummer".equals(filterfield))
			{
				selectStatement.append("FAWZCD");
				// Unlike the id filters below, this one passes sqlFilterValueField, the value
				// after setOperatorValue, to formatId, so any "%" added for a like operator is
				// part of the formatId input. The stamcode and value are upper-cased first.
				setOperatorValue(filterInCludeExclude);
				selectStatement.append(sqlFilterOperatorField);
				String DCRNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), stamcodefilterValueField.toUpperCase(), administratiefilterValueField);
				selectStatement.append(quote + escapeSqlLiteral(DCRNummer) + quote);
			}
			if ("Factuurnummer".equals(filterfield))
			{
				selectStatement.append("FAL1NB");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Regelnummer".equals(filterfield))
			{
				selectStatement.append("FAL3NB");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Regelsoort".equals(filterfield))
			{
				selectStatement.append("FACXST");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Bedrag VV".equals(filterfield))
			{
				selectStatement.append("FABSVA");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Bedrag basis".equals(filterfield))
			{
				selectStatement.append("FABTVA");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Koers".equals(filterfield))
			{
				selectStatement.append("FAA1PR");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Koers uit tabel".equals(filterfield))
			{
				selectStatement.append("FAB6ST");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Berekeningsgrondslag".equals(filterfield))
			{
				selectStatement.append("FABUVA");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Toerekening percentage".equals(filterfield))
			{
				selectStatement.append("FAA6PC");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Faktuurdatum".equals(filterfield))
			{
				selectStatement.append("FAA1DT");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Periode".equals(filterfield))
			{
				selectStatement.append("FAMGNB");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Batch".equals(filterfield))
			{
				selectStatement.append("FASYNB");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Boekjaar".equals(filterfield))
			{
				selectStatement.append("FAABCD");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Dagboek".equals(filterfield))
			{
				selectStatement.append("FAAXCD");
				setOperatorValue(filterInCludeExclude);
				selectStatement.append(sqlFilterOperatorField);
				// Dagboek and the five blocks after it (Rekening RK, Kostenplaats KP, Kostendrager
				// KD, Aktiviteit AK, Prestatie PR) pass the raw upper-cased filter value to
				// formatId with a fixed two-letter code and the captured administratie. The
				// operator still comes from setOperatorValue.
				String DBNummer = fmsBinding.formatId(filterValueField.toUpperCase(), "DB", administratiefilterValueField);
				selectStatement.append(quote + escapeSqlLiteral(DBNummer) + quote);
			}
			if ("Rekening".equals(filterfield))
			{
				selectStatement.append("FAACCD");
				setOperatorValue(filterInCludeExclude);
				selectStatement.append(sqlFilterOperatorField);
				String RKNummer = fmsBinding.formatId(filterValueField.toUpperCase(), "RK", administratiefilterValueField);
				selectStatement.append(quote + escapeSqlLiteral(RKNummer) + quote);
			}
			if ("Kostenplaats".equals(filterfield))
			{
				selectStatement.append("FAADCD");
				setOperatorValue(filterInCludeExclude);
				selectStatement.append(sqlFilterOperatorField);
				String KPNummer = fmsBinding.formatId(filterValueField.toUpperCase(), "KP", administratiefilterValueField);
				selectStatement.append(quote + escapeSqlLiteral(KPNummer) + quote);
			}
			if ("Kostendrager".equals(filterfield))
			{
				selectStatement.append("FAAECD");
				setOperatorValue(filterInCludeExclude);
				selectStatement.append(sqlFilterOperatorField);
				String KDNummer = fmsBinding.formatId(filterValueField.toUpperCase(), "KD", administratiefilterValueField);
				selectStatement.append(quote + escapeSqlLiteral(KDNummer) + quote);
			}
			if ("Aktiviteit".equals(filterfield))
			{
				selectStatement.append("FAAFCD");
				setOperatorValue(filterInCludeExclude);
				selectStatement.append(sqlFilterOperatorField);
				String AKNummer = fmsBinding.formatId(filterValueField.toUpperCase(), "AK", administratiefilterValueField);
				selectStatement.append(quote + escapeSqlLiteral(AKNummer) + quote);
			}
			if ("Prestatie".equals(filterfield))
			{
				selectStatement.append("FAAGCD");
				setOperatorValue(filterInCludeExclude);
				selectStatement.append(sqlFilterOperatorField);
				String PRNummer = fmsBinding.formatId(filterValueField.toUpperCase(), "PR", administratiefilterValueField);
				selectStatement.append(quote + escapeSqlLiteral(PRNummer) + quote);
			}
			if ("Afboeken Faktuurnummer".equals(filterfield))
			{
				selectStatement.append("FAM3NB");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Toerekening".equals(filterfield))
			{
				selectStatement.append("FAAHCD");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Dgb. FM Volgnummer".equals(filterfield))
			{
				selectStatement.append("FAGLNR");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Trn. FM Volgnummer".equals(filterfield))
			{
				selectStatement.append("FAGMNR");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("FM. Volgnummer".equals(filterfield))
			{
				selectStatement.append("FAGNNR");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Status tbv BTW FO".equals(filterfield))
			{
				selectStatement.append("FAXGSA");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("OP Reserve status 2".equals(filterfield))
			{
				selectStatement.append("FAXHSA");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("OP Reserve status 3".equals(filterfield))
			{
				selectStatement.append("FAXISA");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("OP Regelbedrag vorige bv".equals(filterfield))
			{
				selectStatement.append("FAZ8VA");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Alg. Factuurdatum".equals(filterfield))
			{
				// E8 and E9 columns are NULL for FA lines without a matching row. In SQL a
				// comparison with NULL is never true, even with <> or not like, so such lines drop
				// out whenever one of these filters is present.
				selectStatement.append("E8AZDT");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Alg. Uitgaande factuur".equals(filterfield))
			{
				selectStatement.append("E8C6ST");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Alg. Vervaldatum".equals(filterfield))
			{
				selectStatement.append("E8A0DT");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Alg. Periode".equals(filterfield))
			{
				selectStatement.append("E8L2NB");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Alg. Gesel. Auto.betalen/incasso".equals(filterfield))
			{
				selectStatement.append("E8T9ST");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Alg. Afgeletterd".equals(filterfield))
			{
				selectStatement.append("E8UAST");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Alg. Boekjaar".equals(filterfield))
			{
				selectStatement.append("E8ABCD");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Alg. Valuta".equals(filterfield))
			{
				selectStatement.append("E8AQCD");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Alg. Factuurcode".equals(filterfield))
			{
				selectStatement.append("E8WXCD");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Alg. Blokkeer auto.betaling/incasso".equals(filterfield))
			{
				selectStatement.append("E9BYST");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Alg. Blokkeer Aanmaning".equals(filterfield))
			{
				selectStatement.append("E9TOST");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Alg. Blokkeringscode".equals(filterfield))
			{
				selectStatement.append("E9WYCD");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Alg. Extern Factuur aanduiding".equals(filterfield))
			{
				selectStatement.append("E9JTTX");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Alg. Betalingskenmerk".equals(filterfield))
			{
				selectStatement.append("E9X5TK");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			if ("Alg. Afw. MandaatId".equals(filterfield))
			{
				selectStatement.append("E9P4CI");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
		}
	}
	
	/**
	 * Shared tail for most filters: the SQL operator, then the adjusted value escaped and wrapped
	 * in quotes. With include, "=" and value 01 it gives "='01'", so the condition reads
	 * "FAAACD='01'".
	 */
	private void setWhereClauseFilterValue(StringBuffer selectStatement, String filterInCludeExclude, String quote)
	{
		setOperatorValue(filterInCludeExclude);
		selectStatement.append(sqlFilterOperatorField);
		selectStatement.append(quote + escapeSqlLiteral(sqlFilterValueField) + quote);
	}

	// doubles single quotes so a value cannot end the SQL string literal
	private String escapeSqlLiteral(String value)
	{
		// A null value stays null, and the caller's string concatenation then writes the text null
		// between the quotes.
		if (value == null)
			return null;
		return value.replace("'", "''");
	}

	// exclude filters are translated into the inverse SQL operator
	private void setOperatorValue(String filterInCludeExclude)
	{
		// Include keeps the six comparison operators as given, without spaces, and turns the three
		// text operators into like patterns. For example, contains with value ab gives " like "
		// and "%ab%". Operators are matched case-insensitively; any other operator leaves both SQL
		// fields as the previous filter set them.
		if(filterInCludeExclude.equalsIgnoreCase("include"))
		{
			if (filterOperatorField.equalsIgnoreCase("<"))
			{
				sqlFilterOperatorField = filterOperatorField;
				sqlFilterValueField = filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase("<="))
			{
				sqlFilterOperatorField = filterOperatorField;
				sqlFilterValueField = filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase("<>"))
			{
				sqlFilterOperatorField = filterOperatorField;
				sqlFilterValueField = filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase("="))
			{
				sqlFilterOperatorField = filterOperatorField;
				sqlFilterValueField = filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase(">"))
			{
				sqlFilterOperatorField = filterOperatorField;
				sqlFilterValueField = filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase(">="))
			{
				sqlFilterOperatorField = filterOperatorField;
				sqlFilterValueField = filterValueField;
			}
			// The "%" wildcard sits on the side that may vary: endswith x becomes %x and
			// startswith x becomes x%.
			if (filterOperatorField.equalsIgnoreCase("endswith"))
			{
				sqlFilterOperatorField = " like ";
				sqlFilterValueField = "%" + filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase("contains"))
			{
				sqlFilterOperatorField = " like ";
				sqlFilterValueField = "%" + filterValueField + "%";
			}
			if (filterOperatorField.equalsIgnoreCase("startswith"))
			{
				sqlFilterOperatorField = " like ";
				sqlFilterValueField = filterValueField + "%";
			}
		}
		else
		{
			// Any value other than "include" (case-insensitive) counts as exclude and gets the
			// complementary operator. For example, exclude "<" 100 becomes " >= " '100', so the
			// condition reads "FABSVA >= '100'", and exclude "=" becomes " <> ".
			if (filterOperatorField.equalsIgnoreCase("<"))
			{
				sqlFilterOperatorField = " >= ";
				sqlFilterValueField = filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase("<="))
			{
				sqlFilterOperatorField = " > ";
				sqlFilterValueField = filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase("<>"))
			{
				sqlFilterOperatorField = " = ";
				sqlFilterValueField = filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase("="))
			{
				sqlFilterOperatorField = " <> ";
				sqlFilterValueField = filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase(">"))
			{
				sqlFilterOperatorField = " <= ";
				sqlFilterValueField = filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase(">="))
			{
				sqlFilterOperatorField = " < ";
				sqlFilterValueField = filterValueField;
			}
			// The text operators are negated with not like while keeping the same pattern, so
			// exclude contains ab gives " not like " '%ab%'.
			if (filterOperatorField.equalsIgnoreCase("endswith"))
			{
				sqlFilterOperatorField = " not like ";
				sqlFilterValueField = "%" + filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase("contains"))
			{
				sqlFilterOperatorField = " not like ";
				sqlFilterValueField = "%" + filterValueField + "%";
			}
			if (filterOperatorField.equalsIgnoreCase("startswith"))
			{
				sqlFilterOperatorField = " not like ";
				sqlFilterValueField = filterValueField + "%";
			}
		}
	}

	/**
	 * Ends the AS400 session opened in the constructor and clears the binding; hasNext
	 * dereferences fmsBinding when it builds a query, so no new query can run on this instance
	 * after close.
	 */
	@Override
	public void close() throws Exception
	{
		if(fmsBinding != null)
			fmsBinding.logout();
		fmsBinding = null;
		return;
	}
}
