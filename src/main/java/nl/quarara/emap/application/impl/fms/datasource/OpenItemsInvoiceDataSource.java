/*
 * Serves invoice open-item rows from the AS400 database behind an FmsAS400Binding, one row at a
 * time, with each value looked up by a field name string. The constructor logs in through the
 * binding. On its first call, hasNext resolves the data library for the binding's getVerzgebied
 * value and builds one joined SELECT whose WHERE clause comes from the stored Filter records for
 * the given action id. It then runs that SELECT and advances the cursor on each call, closing it
 * when the rows run out. getValue and its helpers read columns of the current row, so they only
 * work after hasNext has returned true. close logs the binding out.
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
 * Keeps a connection and a cursor between calls, so an instance serves one query pass at a time.
 * The filter fields below are scratch state written while the WHERE clause is built, and they are
 * not reset between passes.
 */
public class OpenItemsInvoiceDataSource extends FMSDataSource {

	FilterInterface filter;
	
	/**
	 * Raw values of the Administratie and D/C/R stamcode filters. They are kept so that later
	 * filters in the same loop (D/C/R nummer and the cost-dimension codes) can pass them to
	 * fmsBinding.formatId. If those filters come later in the loop, the starting empty strings or
	 * the values from an earlier pass are used instead.
	 */
	private String administratiefilterValueField = "";
	private String stamcodefilterValueField = "";
	
	/**
	 * Operator and value of the filter being processed, copied from the Filter object so that
	 * setOperatorValue can read them without parameters.
	 */
	private String filterOperatorField;
	private String filterValueField;
	/**
	 * SQL form of the current filter's operator and value. setOperatorValue writes them and the
	 * caller appends them right after, so that call must always come before the read.
	 */
	private String sqlFilterOperatorField;
	private String sqlFilterValueField;
	FmsAS400Binding fmsBinding;
	Connection con;
	ResultSet resultSet;

	EKQLXFRAdapter ekqlxfr;
	String fmsDataLibrary;
	AS400Enhanced as400;
	protected ApplicationProperty applicationProperty = ApplicationProperty.getInstance();

	/**
	 * Logs in at construction, so the AS400 session exists before hasNext builds the
	 * EKQLXFRAdapter with it. A failed login throws out of the constructor.
	 */
	public OpenItemsInvoiceDataSource(FmsAS400Binding fmsBinding) throws Exception {
		super();
		this.fmsBinding = fmsBinding;
		as400 = fmsBinding.login();
	}

	public void init(FilterInterface filter) throws Exception {
		this.filter = filter;
	}

	/**
	 * Maps a field name to a column of the current result row, and any name that matches no branch
	 * yields an empty string. Call it only while the last hasNext result was true, since resultSet
	 * is null before the first call and after the last row.
	 */
	public Object getValue(String finfield) throws Exception {
		if ("Administratie".equals(finfield)) {
			return getData("E8AACD");
		}
		if ("D/C/R stamcode".equals(finfield)) {
			return getData("E8TRST");
		}
		if ("D/C/R nummer".equals(finfield)) {
			return getData("E8WZCD");
		}
		if ("Factuurnummer".equals(finfield)) {
			return getData("E8L1NB");
		}
		if ("Factuurdatum".equals(finfield)) {
			return getData("E8AZDT");
			}
		if ("Uitgaande factuur".equals(finfield)) {
			return getData("E8C6ST");
		}
		if ("Omschrijving".equals(finfield)) {
			return getData("E8LANA");
			}
		if ("Vervaldatum".equals(finfield)) {
			return getData("E8A0DT");
		}
		if ("Factuur bedrag VV".equals(finfield)) {
			return getData("E8BNVA");
		}
		if ("Betaald bedrag VV".equals(finfield)) {
			return getData("E8BOVA");
		}
		// Saldo VV is not a column; it is the invoice amount minus the paid amount. For example,
		// E8BNVA "150.00" and E8BOVA "40.00" give 110.00. The two saldo branches return a
		// BigDecimal, while the other branches return a String.
		if ("Saldo VV".equals(finfield)) {
			return getOutStandingAmount(getData("E8BNVA"), getData("E8BOVA"));
		}
		if ("Factuur bedrag basis".equals(finfield)) {
			return getData("E8BPVA");
		}
		if ("Betaald bedrag basis".equals(finfield)) {
			return getData("E8BQVA");
		}
		if ("Saldo basis".equals(finfield)) {
			return getOutStandingAmount(getData("E8BPVA"), getData("E8BQVA"));
			}
		if ("Periode".equals(finfield)) {
			return getData("E8L2NB");
		}
		if ("Indicatie status openstaande post".equals(finfield)) {
			return getData("E8GQSS");
		}
		if ("Laatste OP-regel".equals(finfield)) {
			return getData("E8MRNB");
		}
		if ("Rappelnummer".equals(finfield)) {
			return getData("E8MSNB");
		}
		if ("Gesel. Auto.betalen/incasso".equals(finfield)) {
			return getData("E8T9ST");
		}
		if ("Afgeletterd".equals(finfield)) {
			return getData("E8UAST");
		}
		if ("Hist.verslag afgedrukt".equals(finfield)) {
			return getData("E8XTST");
		}
		if ("Laatste Betaalregel".equals(finfield)) {
			return getData("E8ODNB");
		}
		if ("Boekjaar".equals(finfield)) {
			return getData("E8ABCD");
		}
		if ("Kostenplaats".equals(finfield)) {
			return getData("E8ADCD");
		}
		if ("Kostendrager".equals(finfield)) {
			return getData("E8AECD");
		}
		if ("Aktiviteit".equals(finfield)) {
			return getData("E8AFCD");
		}
		if ("Prestatie".equals(finfield)) {
			return getData("E8AGCD");
		}
		if ("Valuta".equals(finfield)) {
			return getData("E8AQCD");
		}
		if ("Factuurcode".equals(finfield)) {
			return getData("E8WXCD");
		}
		if ("Toerekening".equals(finfield)) {
			return getData("E8AHCD");
		}
		if ("Rekening betalingskorting".equals(finfield)) {
			return getData("E8FHCE");
		}
		if ("Blokkeer auto.betaling/incasso".equals(finfield)) {
			return getData("E9BYST");
		}
		if ("Blokkeer Aanmaning".equals(finfield)) {
			return getData("E9TOST");
		}
		if ("Blokkeringscode".equals(finfield)) {
			return getData("E9WYCD");
		}
		if ("Extern Factuur aanduiding".equals(finfield)) {
			return getData("E9JTTX");
		}
		if ("Afw. Relatie BG.Volgnr.".equals(finfield)) {
			return getData("E9LMNB");
		}
		if ("Perc. 1 G-rekening".equals(finfield)) {
			return getData("E9A7PC");
		}
		if ("Perc. 2 G-rekening".equals(finfield)) {
			return getData("E9A8PC");
		}
		if ("Bedrag G-rekening".equals(finfield)) {
			return getData("E9BRVA");
		}
		if ("Afw. G-Rek Relatie BG.Volgnr.".equals(finfield)) {
			return getData("E9L6NB");
		}
		if ("Bankcode".equals(finfield)) {
			return getData("E9X7CD");
		}
		if ("Betalingsreferentie".equals(finfield)) {
			return getData("E9OXTX");
		}
		if ("Code uitvoering".equals(finfield)) {
			return getData("E9M4SS");
		}
		if ("Betalingstermijn".equals(finfield)) {
			return getData("E9A2NO");
		}
		if ("Termijnbetaling aanwezig".equals(finfield)) {
			return getData("E9Y8TS");
		}
		if ("Reserve status 1".equals(finfield)) {
			return getData("E9Y9TS");
		}
		if ("Betalingskenmerk".equals(finfield)) {
			return getData("E9X5TK");
		}
		if ("Afw. MandaatId".equals(finfield)) {
			return getData("E9P4CI");
		}
	
		return "";
	}


	/**
	 * A SQL NULL becomes an empty string. This covers every E9 column of a DCE8REP row for which
	 * the left outer join found no DCE9REP row.
	 */
	private Object getData(String niveauRubriek) throws Exception {
		if (null == resultSet.getString(niveauRubriek))	return "";
		return resultSet.getString(niveauRubriek);
	}
	
	/**
	 * Both arguments must be numeric strings as returned by getData. An empty string from a NULL
	 * column makes the BigDecimal constructor throw NumberFormatException.
	 */
	private BigDecimal getOutStandingAmount(Object factuurBedrag, Object betaaldBedrag) {
		BigDecimal bedrag1 = new BigDecimal((String) factuurBedrag);
		BigDecimal bedrag2 = new BigDecimal((String) betaaldBedrag);
		return (bedrag1.subtract(bedrag2));
	}

	/**
	 * The first call of a pass runs the query and moves to the first row, and each later call
	 * moves one row on. When the rows run out, the result set and its statement are closed and
	 * resultSet goes back to null, so the next call starts a fresh query with the filters stored
	 * at that moment.
	 */
	public boolean hasNext(String level, Long actionId) throws Exception {

		if (resultSet == null) {
			// The connection is fetched once and reused for every later pass of this instance.
			if (con == null) {
				con = fmsBinding.getConnection();
			}

			// The adapter is run with the binding's getVerzgebied value as restrictor. Its trimmed
			// library name then qualifies every table reference in the statement, so the adapter
			// must be executed before the SQL text is built.
			ekqlxfr = new EKQLXFRAdapter(as400);
			ekqlxfr.setVerzorgingsgebiedAsRestrictor(fmsBinding.getVerzgebied());
			ekqlxfr.execute();
			fmsDataLibrary = ekqlxfr.getVerzGebBibliotheekNaam().trim();

			StringBuffer selectStatement = getStringBuffer();
			
			// Joins DCE8REP to DCE9REP with a left outer join on the four columns that getValue
			// calls Administratie, D/C/R stamcode, D/C/R nummer and Factuurnummer. Each DCE8REP
			// row appears once per matching DCE9REP row, or once with NULL E9 columns when there
			// is no match.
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
			
			// The WHERE clause sits between the join and the ORDER BY and names columns without a
			// library or table prefix. These names resolve against the joined tables because the
			// E8 and E9 prefixes keep them distinct.
			createWhereClause(actionId, selectStatement);

			// Sorts by the same four key columns as the join, so the rows of one administration,
			// D/C/R and invoice arrive together.
			selectStatement.append(" ORDER BY ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCE8REP.E8AACD, ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCE8REP.E8TRST, ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCE8REP.E8WZCD, ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".DCE8REP.E8L1NB");
			
			// If execution fails, the statement is closed before the exception is rethrown. On
			// success it stays open with the result set and is closed in the end-of-rows branch
			// through resultSet.getStatement().
			Statement statement = con.createStatement();
			try {
				resultSet = statement.executeQuery(selectStatement.toString());
			} catch (Exception e) {
				statement.close();
				throw e;
			}
			returnStringBuffer(selectStatement);
		}

		if (resultSet.next()) {
			return true;
		} else {
			if (resultSet != null) {				
				Statement statement = resultSet.getStatement();
				resultSet.close();
				if (statement != null) statement.close();
			}
			resultSet = null;
			return false;
		}
	}

	/**
	 * Appends " WHERE " before the first filter and " AND " before each later one, then the column
	 * or expression, the operator and the quoted value. The filters are fetched with the query
	 * "actionId=" plus the id and with "sequence" as the second argument. Their order decides
	 * which remembered Administratie and stamcode values the dependent filters see.
	 */
	private void createWhereClause(Long actionId, StringBuffer selectStatement) throws Exception {

		boolean where = true;
		boolean firstFilter = true;
		Collection collection = FilterManagerFactory.getInstance().getCollection(QueryFactory.create("actionId=" + actionId, "sequence"));
		for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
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

			// filterInCludeExclude and the operator must be non-null, because setOperatorValue
			// calls equalsIgnoreCase on both.
			String filterInCludeExclude = filterData.getActionIncludeExclude();
			String filterfield = filterData.getField();
			filterOperatorField = filterData.getOperatorField();
			filterValueField = filterData.getValueField();
			String quote = "'";

			// Besides adding its own condition, this filter keeps its raw value for the branches
			// below that format identifiers with fmsBinding.formatId.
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

			// The compared value comes from fmsBinding.formatId, called with the operator-adjusted
			// value plus the remembered stamcode and administration, all but the administration
			// upper-cased. For like operators the % wildcards are already inside the value given
			// to formatId.
			if ("D/C/R nummer".equals(filterfield)) {
				selectStatement.append("E8WZCD");
				setOperatorValue(filterInCludeExclude);
				selectStatement.append(sqlFilterOperatorField);
				String DCRNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), stamcodefilterValueField.toUpperCase(), administratiefilterValueField);
				selectStatement.append(quote + escapeQuotes(DCRNummer) + quote);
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
			
			// Filters on the computed difference instead of a column, the same subtraction
			// getValue performs for Saldo VV. The operand is still wrapped in single quotes like
			// every other value.
			if ("Saldo VV".equals(filterfield)) {
				selectStatement.append("(E8BNVA - E8BOVA)");
				setWhereClauseFilterValue(selectStatement, filterInCludeExclude, quote);
			}
			
			// Same as Saldo VV but on the basis amounts. For example, include ">" with value 0
			// produces "(E8BPVA - E8BQVA)>'0'".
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

			if ("Kostenplaats".equals(filterfield)) {
				selectStatement.append("E8ADCD");
				setOperatorValue(filterInCludeExclude);
				selectStatement.append(sqlFilterOperatorField);
				// Cost-dimension codes are formatted with a fixed type code ("KP", "KD", "AK",
				// "PR") and the remembered administration. They start from sqlFilterValueField,
				// so for like operators the % wildcards are part of the value passed to formatId.
				String KPNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), "KP", administratiefilterValueField);
				selectStatement.append(quote + escapeQuotes(KPNummer) + quote);
			}

			if ("Kostendrager".equals(filterfield)) {
				selectStatement.append("E8AECD");
				setOperatorValue(filterInCludeExclude);
				selectStatement.append(sqlFilterOperatorField);
				String KDNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), "KD", administratiefilterValueField);
				selectStatement.append(quote + escapeQuotes(KDNummer) + quote);
			}
			
			if ("Aktiviteit".equals(filterfield)) {
			selectStatement.append("E8AFCD");
				setOperatorValue(filterInCludeExclude);
				selectStatement.append(sqlFilterOperatorField);
				String AKNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), "AK", administratiefilterValueField);
				selectStatement.append(quote + escapeQuotes(AKNummer) + quote);
			}

			if ("Prestatie".equals(filterfield)) {
				selectStatement.append("E8AGCD");
				setOperatorValue(filterInCludeExclude);
				selectStatement.append(sqlFilterOperatorField);
				String PRNummer = fmsBinding.formatId(sqlFilterValueField.toUpperCase(), "PR", administratiefilterValueField);
				selectStatement.append(quote + escapeQuotes(PRNummer) + quote);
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
	 * Common path for fields compared by plain value: translate the operator, then append it with
	 * the escaped value in single quotes. For example, include "contains" with value x'y yields "
	 * like '%x''y%'".
	 */
	private void setWhereClauseFilterValue(StringBuffer selectStatement, String filterInCludeExclude, String quote) {

		setOperatorValue(filterInCludeExclude);
		selectStatement.append(sqlFilterOperatorField);
		selectStatement.append(quote + escapeQuotes(sqlFilterValueField) + quote);
	}

	// Doubles single quotes so a value cannot end the SQL string literal it is placed in.
	private String escapeQuotes(String value) {
		return value == null ? null : value.replace("'", "''");
	}
		
	/**
	 * Translates the stored operator into SQL, matching case-insensitively. For "include",
	 * comparison operators pass through as written, and endswith, contains and startswith become
	 * like with % on the open side. Any other filterInCludeExclude negates the condition: <
	 * becomes >=, <= becomes >, = and <> swap, > becomes <=, >= becomes <, and the like forms
	 * become not like. For example, an exclude ">=" 100 gives " < " with value 100. An operator
	 * outside these nine leaves both sql fields as the previous filter left them.
	 */
	private void setOperatorValue(String filterInCludeExclude) {
		
		// Included comparison operators get no surrounding spaces. The SQL still parses, because a
		// column name or closing parenthesis comes before the operator and the opening quote comes
		// after it.
		if (filterInCludeExclude.equalsIgnoreCase("include")){
			if (filterOperatorField.equalsIgnoreCase("<")){
				sqlFilterOperatorField = filterOperatorField;
				sqlFilterValueField = filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase("<=")){
				sqlFilterOperatorField = filterOperatorField;
				sqlFilterValueField = filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase("<>")){
				sqlFilterOperatorField = filterOperatorField;
				sqlFilterValueField = filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase("=")){
				sqlFilterOperatorField = filterOperatorField;
				sqlFilterValueField = filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase(">")){
				sqlFilterOperatorField = filterOperatorField;
				sqlFilterValueField = filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase(">=")){
				sqlFilterOperatorField = filterOperatorField;
				sqlFilterValueField = filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase("endswith")){
				sqlFilterOperatorField = " like ";
				sqlFilterValueField = "%" + filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase("contains")){
				sqlFilterOperatorField = " like ";
				sqlFilterValueField = "%" + filterValueField + "%"; 
			}
			if (filterOperatorField.equalsIgnoreCase("startswith")){
				sqlFilterOperatorField = " like ";
				sqlFilterValueField =  filterValueField + "%";
			}
		} else {
			if (filterOperatorField.equalsIgnoreCase("<")){
				sqlFilterOperatorField = " >= ";
				sqlFilterValueField = filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase("<=")){
				sqlFilterOperatorField = " > ";
				sqlFilterValueField = filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase("<>")){
				sqlFilterOperatorField = " = ";
				sqlFilterValueField = filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase("=")){
				sqlFilterOperatorField = " <> ";
				sqlFilterValueField = filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase(">")){
				sqlFilterOperatorField = " <= ";
				sqlFilterValueField = filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase(">=")){
				sqlFilterOperatorField = " < ";
				sqlFilterValueField = filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase("endswith")){
				sqlFilterOperatorField = " not like ";
				sqlFilterValueField = "%" + filterValueField;
			}
			if (filterOperatorField.equalsIgnoreCase("contains")){
				sqlFilterOperatorField = " not like ";
				sqlFilterValueField = "%" + filterValueField + "%"; 
			}
			if (filterOperatorField.equalsIgnoreCase("startswith")){
				sqlFilterOperatorField = " not like ";
				sqlFilterValueField =  filterValueField + "%";
			}
		}
	}

	/**
	 * Setting the binding to null makes a second close do nothing. After close, a hasNext call
	 * that has to start a new query would reach the null binding, so close must be the last call.
	 */
	public void close() throws Exception {
		if (fmsBinding != null) {					
			fmsBinding.logout();
		}
		fmsBinding = null;
	}

}
