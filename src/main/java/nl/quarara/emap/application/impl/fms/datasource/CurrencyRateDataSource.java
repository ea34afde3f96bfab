/*
 * Reads currency-rate rows from the GBC3REL1 table over JDBC. init loads the column definitions
 * that map display names to table columns. The first hasNext looks up the data library for the
 * binding's Verzgebied value, turns the action's stored selections into a parameterised WHERE
 * clause, and runs the query ordered by administration, currency and rate date. Later hasNext
 * calls advance the cursor, and getValue reads the current row through the column definitions.
 */
package nl.quarara.emap.application.impl.fms.datasource;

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
import nl.quarara.emap.xml.ColumnDefinition;
import nl.quarara.emap.xml.DefinitionsReader;
import nl.quarara.fms.japi.EKQLXFRAdapter;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.util.AS400Enhanced;

public class CurrencyRateDataSource extends FMSDataSource {
	private ColumnDefinition[] columnDefinitions;
	FilterInterface filter;
	FmsAS400Binding fmsBinding;
	Connection con;
	ResultSet resultSet;
	/**
	 * betweenAnd and operator hold per-selection scratch values, overwritten for every selection
	 * while the query is built.
	 */
	String betweenAnd = "";
    String operator = "";
    String quote1 = "";
    String quote2 = "";
    String quote3 = "";
    String quote4 = "";
    EKQLXFRAdapter ekqlxfr;
	String fmsDataLibrary;
	AS400Enhanced as400;
	protected ApplicationProperty applicationProperty = ApplicationProperty.getInstance();

	public CurrencyRateDataSource(FmsAS400Binding fmsBinding) throws Exception {
		this.fmsBinding = fmsBinding;
		// Logs in at construction because hasNext needs this session for the library lookup before
		// any query runs.
		as400 = fmsBinding.login();
	}

	@Override
	public void init(FilterInterface filterInterface) throws Exception {
		columnDefinitions = DefinitionsReader.getColumnDefinitions("currencyRateFMS", "FMS".toLowerCase());
		filter = filterInterface;
	}

	@Override
	public Object getValue(String infield) throws Exception {
		// Looks up the display name in the definitions loaded by init and reads the mapped column
		// from the current row; a name with no definition yields an empty string, as does a SQL
		// NULL in getData.
		for (int i = 0; i < columnDefinitions.length; i++) {
			if (columnDefinitions[i].getName().equals(infield)) {
				return getData(columnDefinitions[i].getFieldname());
			}
		}
		return "";
	}

	private Object getData(String infield) throws Exception {
		if (null == resultSet.getString(infield)) {
			return "";
		} else {
			return resultSet.getString(infield);
		}
	}

	@Override
	public boolean hasNext(String levelName, Long actionId) throws Exception {
		// The query is built and run only when no cursor is open, that is on the first call and
		// again after a previous cursor was used up.
		if (resultSet == null) {
			if (con == null) {
				con = fmsBinding.getConnection();
			}
	
			// De bibliotheekselectie-geg. opvragen uit de administratie.
			ekqlxfr = new EKQLXFRAdapter(as400);
			ekqlxfr.setVerzorgingsgebiedAsRestrictor(fmsBinding.getVerzgebied());
			ekqlxfr.execute();
			fmsDataLibrary = ekqlxfr.getVerzGebBibliotheekNaam().trim();
	
			StringBuffer selectStatement = getStringBuffer();
			List<String> parameters = new ArrayList<String>();
			// True until the first selection is appended, so WHERE is written once and only when
			// there is at least one selection.
			boolean where = true;
	
			selectStatement.append("SELECT * FROM ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".GBC3REL1 ");
			// Selectiegegevens van deze emap opvragen voor deze datasource.
			Collection selections = SelectionDataManagerFactory.getInstance()
					.getCollection(QueryFactory.create("actionId=" + actionId, "sequence"));
			Iterator selectionIterator = selections.iterator();
	
			while (selectionIterator.hasNext()) {
				if (where) {
					selectStatement.append("WHERE ");
					where = false;
				}
				SelectionData sd = (SelectionData) selectionIterator.next();
				// Combine the selection data with an AND or OR.
				selectStatement.append(" " + sqlKeywords(sd.getSelectionAndOr()) + " ");
				selectStatement.append(fmsDataLibrary);
				selectStatement.append(".GBC3REL1.");

				// Veldnaam uit de selectie vertalen naar de kolom in de databasetabel.
				String currencyRateRubriek = "";
				// Reset for each selection before its field name is mapped to a GBC3REL1 column
				// name.
				quote1 = "";
				quote2 = "";
				quote3 = "";
				quote4 = "";
				if ("Administratie".equals(sd.getField())) {
					quote1 = "'";
					quote2 = "'";
					currencyRateRubriek = "C3AACD";
				}
				if ("Valuta".equals(sd.getField())) {
					quote1 = "'";
					quote2 = "'";
					currencyRateRubriek = "C3AQCD";
				}
				if ("Valuta naam".equals(sd.getField())) {
					quote1 = "'";
					quote2 = "'";
					currencyRateRubriek = "C3AGNA";
				}
				if ("Valuta naam verkort".equals(sd.getField())) {
					quote1 = "'";
					quote2 = "'";
					currencyRateRubriek = "C3ALTX";
				}
				if ("Koers eenheid".equals(sd.getField())) {
					currencyRateRubriek = "C3AHPC";
				}
				if ("Valuta ISO".equals(sd.getField())) {
					quote1 = "'";
					quote2 = "'";
					currencyRateRubriek = "C3APCD";
				}
				if ("Masker bedrag".equals(sd.getField())) {
					quote1 = "'";
					quote2 = "'";
					currencyRateRubriek = "C3BCTX";
				}
				if ("Aantal decimalen bedrag".equals(sd.getField())) {
					currencyRateRubriek = "C3EGNB";
				}
				if ("EMU Valuta J/N".equals(sd.getField())) {
					quote1 = "'";
					quote2 = "'";
					currencyRateRubriek = "C3T0TS";
				}
				if ("Koersdatum".equals(sd.getField())) {
					currencyRateRubriek = "C3AKDT";
				}
				if ("Koers".equals(sd.getField())) {
					currencyRateRubriek = "C3AAPR";
				}
				if ("Koers ten opzichte van".equals(sd.getField())) {
					quote1 = "'";
					quote2 = "'";
					currencyRateRubriek = "C3V3TS";
				}
				if ("VLK Reservestatus 03".equals(sd.getField())) {
					quote1 = "'";
					quote2 = "'";
					currencyRateRubriek = "C3V4TS";
				}
				if ("VLK Reservestatus 02".equals(sd.getField())) {
					quote1 = "'";
					quote2 = "'";
					currencyRateRubriek = "C3V5TS";
				}
				if ("VLK Reservestatus 01".equals(sd.getField())) {
					quote1 = "'";
					quote2 = "'";
					currencyRateRubriek = "C3V6TS";
				}
				if ("Gebruiker Onderhoud".equals(sd.getField())) {
					quote1 = "'";
					quote2 = "'";
					currencyRateRubriek = "C3ACVN";
				}
				if ("Werkstation Onderhoud".equals(sd.getField())) {
					quote1 = "'";
					quote2 = "'";
					currencyRateRubriek = "C3ADVN";
				}
				if ("Datum Onderhoud".equals(sd.getField())) {
					currencyRateRubriek = "C3ACDT";
				}
				if ("Tijdstip Onderhoud".equals(sd.getField())) {
					currencyRateRubriek = "C3ABTM";
				}
	
				
		        // A non-blank second value adds a second placeholder joined with AND, for
		        // two-value operators; for example operator BETWEEN with values 1 and 5 on field
		        // Koers gives C3AAPR BETWEEN ? AND ? with parameters 1 and 5.
		        if (sd.getValueField2().trim().length() > 0) {
		            betweenAnd = " AND ";
		        } else {
		            betweenAnd = " ";
		        }
	
		        // underscores in the stored operator stand for spaces
		        operator = sqlKeywords(sd.getOperatorField().replace("_", " "));
		        
		        // For operators containing LIKE, each value is wrapped in %, so value EUR becomes
		        // %EUR% and matches anywhere in the column; values are bound as parameters rather
		        // than written into the SQL text.
		        String wildcard = operator.contains("LIKE") ? "%" : "";
	
		        selectStatement.append(currencyRateRubriek + " " + operator + " ?");
		        parameters.add(wildcard + sd.getValueField1() + wildcard);
		        if (sd.getValueField2().trim().length() > 0) {
		            selectStatement.append(betweenAnd + "?");
		            parameters.add(wildcard + sd.getValueField2() + wildcard);
		        }
			}
	
			// order
			selectStatement.append(" ORDER BY ");
			// Rows come sorted by administration (C3AACD), currency (C3AQCD) and rate date
			// (C3AKDT), the same columns that the Administratie, Valuta and Koersdatum selections
			// map to.
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".GBC3REL1.C3AACD, ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".GBC3REL1.C3AQCD, ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".GBC3REL1.C3AKDT");
	
			// Parameters are bound as strings in the order they were appended, matching the
			// placeholders from left to right.
			PreparedStatement statement = con.prepareStatement(selectStatement.toString());
			for (int i = 0; i < parameters.size(); i++) {
				statement.setString(i + 1, parameters.get(i));
			}
			resultSet = statement.executeQuery();
			// The buffer from getStringBuffer is handed back once its text has been prepared.
			returnStringBuffer(selectStatement);
		}
		
		if (resultSet.next()) {
			return true;
		} else {
			// When the cursor is used up it and its statement are closed and cleared, so the next call runs the query
			// again from the start.
			if (resultSet != null) {
				Statement statement = resultSet.getStatement();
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

	/**
	 * Checks the and/or and operator text, the only selection parts written straight into the SQL:
	 * null gives an empty string, and anything other than letters, spaces and < > = ! throws
	 * IllegalArgumentException, so <= or NOT LIKE pass but a quote or semicolon does not.
	 */
	private static String sqlKeywords(String text) {
		if (text == null) {
			return "";
		}
		if (!text.matches("[A-Za-z<>=! ]*")) {
			throw new IllegalArgumentException("Invalid selection operator: " + text);
		}
		return text;
	}

}
