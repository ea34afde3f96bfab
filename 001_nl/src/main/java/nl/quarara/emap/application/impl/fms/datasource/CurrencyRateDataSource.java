/*
 * Reads currency rate rows from the GBC3REL1 table on an AS400 and returns their columns by Dutch
 * field label. The constructor logs in, and `hasNext` must run before `getValue`. On its first
 * call, `hasNext` looks up the data library through `EKQLXFRAdapter`, builds a parameterized
 * SELECT from the selection rows stored for the action id, and opens the result set. Later calls
 * advance that cursor, and `getValue` reads columns of the current row. `close` logs the binding
 * out.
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
import nl.quarara.fms.japi.EKQLXFRAdapter;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.util.AS400Enhanced;

public class CurrencyRateDataSource extends FMSDataSource {
	FilterInterface filter;

	FmsAS400Binding fmsBinding;

	Connection con;
	/**
	 * Null means no query is open. `hasNext` creates the result set on its first call and resets
	 * it to null after the last row, so the next call runs the query again.
	 */
	ResultSet resultSet;

	/**
	 * Set to " AND " when a selection has a second value, giving conditions such as "BETWEEN ? AND
	 * ?"; otherwise a single space.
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
		// Logging in here means construction fails with an exception if the AS400 cannot be
		// reached. The returned session is later passed to `EKQLXFRAdapter`.
		as400 = fmsBinding.login();
	}

	public void init(FilterInterface filter) throws Exception {
		this.filter = filter;
	}

	/**
	 * Reads from the row `hasNext` last moved to, so it needs a preceding `hasNext` that returned
	 * true. A label not listed here returns "" rather than failing.
	 */
	public Object getValue(String niveauRubriek) throws Exception {
		if ("Administratie".equals(niveauRubriek)) {
			return getData("C3AACD");
		}
		if ("Valuta".equals(niveauRubriek)) {
			return getData("C3AQCD");
		}
		if ("Valuta naam".equals(niveauRubriek)) {
			return getData("C3AGNA");
		}
		if ("Valuta naam verkort".equals(niveauRubriek)) {
			return getData("C3ALTX");
		}
		if ("Koers eenheid".equals(niveauRubriek)) {
			return getData("C3AHPC");
		}
		if ("Valuta ISO".equals(niveauRubriek)) {
			return getData("C3APCD");
		}
		if ("Masker bedrag".equals(niveauRubriek)) {
			return getData("C3BCTX");
		}
		if ("Aantal decimalen bedrag".equals(niveauRubriek)) {
			return getData("C3EGNB");
		}
		if ("EMU Valuta J/N".equals(niveauRubriek)) {
			return getData("C3T0TS");
		}
		if ("Koersdatum".equals(niveauRubriek)) {
			return getData("C3AKDT");
		}
		if ("Koers".equals(niveauRubriek)) {
			return getData("C3AAPR");
		}
		if ("Koers ten opzichte van".equals(niveauRubriek)) {
			return getData("C3V3TS");
		}
		if ("VLK Reservestatus 03".equals(niveauRubriek)) {
			return getData("C3V4TS");
		}
		if ("VLK Reservestatus 02".equals(niveauRubriek)) {
			return getData("C3V5TS");
		}
		if ("VLK Reservestatus 01".equals(niveauRubriek)) {
			return getData("C3V6TS");
		}
		if ("Gebruiker Onderhoud".equals(niveauRubriek)) {
			return getData("C3ACVN");
		}
		if ("Werkstation Onderhoud".equals(niveauRubriek)) {
			return getData("C3ADVN");
		}
		if ("Datum Onderhoud".equals(niveauRubriek)) {
			return getData("C3ACDT");
		}
		if ("Tijdstip Onderhoud".equals(niveauRubriek)) {
			return getData("C3ABTM");
		}
		return "";
	}

	private Object getData(String fieldName) throws Exception {
		// A SQL NULL column becomes "", so callers never receive null.
		if (resultSet.getString(fieldName) == null) {
			return "";
		} else {
			return resultSet.getString(fieldName);
		}
	}

	public boolean hasNext(String levelName, Long actionId) throws Exception {
		if (resultSet == null) {
			if (con == null) {
				con = fmsBinding.getConnection();
			}
			// The adapter is run for the binding's `getVerzgebied` value, and its library name
			// qualifies every table and column reference below.
			ekqlxfr = new EKQLXFRAdapter(as400);
			ekqlxfr.setVerzorgingsgebiedAsRestrictor(fmsBinding.getVerzgebied());
			ekqlxfr.execute();

			fmsDataLibrary = ekqlxfr.getVerzGebBibliotheekNaam().trim();

			StringBuffer selectStatement = getStringBuffer();
			List<String> parameters = new ArrayList<String>();
			boolean firstTry = true;
			selectStatement.append("SELECT * FROM ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".GBC3REL1 ");

			// Selection rows are fetched for this action id, ordered by their sequence field, so
			// conditions appear in the SQL in that order.
			Collection selectionDataCollection = SelectionDataManagerFactory.getInstance().getCollection(
				QueryFactory.create("actionId=" + actionId, "sequence"));
			Iterator selectionDataIterator = selectionDataCollection.iterator();

			while (selectionDataIterator.hasNext() == true) {
				// WHERE is added only once, and only if at least one selection row exists; with
				// none, every row of the table is read.
				if (firstTry == true) {
					selectStatement.append("WHERE ");
					firstTry = false;
				}
				SelectionData selectionData = (SelectionData) selectionDataIterator.next();
				// Each condition is prefixed by its own and/or connector, which passes through
				// `sqlKeywords` because it goes into the SQL text unbound.
				selectStatement.append(" " + sqlKeywords(selectionData.getSelectionAndOr()) + " ");
				selectStatement.append(fmsDataLibrary);
				selectStatement.append(".GBC3REL1.");
				String niveauRubriek = "";
				quote1 = "";
				quote2 = "";
				quote3 = "";
				quote4 = "";
				// Maps the selection's label to its column. A label not matched by any branch
				// leaves the column name empty.
				if ("Administratie".equals(selectionData.getField())) {
					quote1 = "'";
					quote2 = "'";
					niveauRubriek = "C3AACD";
				}
				if ("Valuta".equals(selectionData.getField())) {
					quote1 = "'";
					quote2 = "'";
					niveauRubriek = "C3AQCD";
				}
				if ("Valuta naam".equals(selectionData.getField())) {
					quote1 = "'";
					quote2 = "'";
					niveauRubriek = "C3AGNA";
				}
				if ("Valuta naam verkort".equals(selectionData.getField())) {
					quote1 = "'";
					quote2 = "'";
					niveauRubriek = "C3ALTX";
				}
				if ("Koers eenheid".equals(selectionData.getField())) {
					niveauRubriek = "C3AHPC";
				}
				if ("Valuta ISO".equals(selectionData.getField())) {
					quote1 = "'";
					quote2 = "'";
					niveauRubriek = "C3APCD";
				}
				if ("Masker bedrag".equals(selectionData.getField())) {
					quote1 = "'";
					quote2 = "'";
					niveauRubriek = "C3BCTX";
				}
				if ("Aantal decimalen bedrag".equals(selectionData.getField())) {
					niveauRubriek = "C3EGNB";
				}
				if ("EMU Valuta J/N".equals(selectionData.getField())) {
					quote1 = "'";
					quote2 = "'";
					niveauRubriek = "C3T0TS";
				}
				if ("Koersdatum".equals(selectionData.getField())) {
					niveauRubriek = "C3AKDT";
				}
				if ("Koers".equals(selectionData.getField())) {
					niveauRubriek = "C3AAPR";
				}
				if ("Koers ten opzichte van".equals(selectionData.getField())) {
					quote1 = "'";
					quote2 = "'";
					niveauRubriek = "C3V3TS";
				}
				if ("VLK Reservestatus 03".equals(selectionData.getField())) {
					quote1 = "'";
					quote2 = "'";
					niveauRubriek = "C3V4TS";
				}
				if ("VLK Reservestatus 02".equals(selectionData.getField())) {
					quote1 = "'";
					quote2 = "'";
					niveauRubriek = "C3V5TS";
				}
				if ("VLK Reservestatus 01".equals(selectionData.getField())) {
					quote1 = "'";
					quote2 = "'";
					niveauRubriek = "C3V6TS";
				}
				if ("Gebruiker Onderhoud".equals(selectionData.getField())) {
					quote1 = "'";
					quote2 = "'";
					niveauRubriek = "C3ACVN";
				}
				if ("Werkstation Onderhoud".equals(selectionData.getField())) {
					quote1 = "'";
					quote2 = "'";
					niveauRubriek = "C3ADVN";
				}
				if ("Datum Onderhoud".equals(selectionData.getField())) {
					niveauRubriek = "C3ACDT";
				}
				if ("Tijdstip Onderhoud".equals(selectionData.getField())) {
					niveauRubriek = "C3ABTM";
				}
				// A non-blank second value switches to the two-placeholder form. For example,
				// operator "BETWEEN" on "Koers" with values 10 and 20 gives "C3AAPR BETWEEN ? AND
				// ?" and binds "10" then "20".
				if (selectionData.getValueField2().trim().length() > 0) {
					betweenAnd = " AND ";
				} else {
					betweenAnd = " ";
				}
				// Stored operators use underscores, so "NOT_LIKE" becomes "NOT LIKE" before it is
				// checked and written into the SQL.
				operator = sqlKeywords(selectionData.getOperatorField().replace("_", " "));
				// For any LIKE operator both values are wrapped in %, so "EU" is bound as "%EU%"
				// and matches anywhere in the column.
				String wildcard = operator.contains("LIKE") ? "%" : "";
				selectStatement.append(niveauRubriek + " " + operator + " ?");
				parameters.add(wildcard + selectionData.getValueField1() + wildcard);
				if (selectionData.getValueField2().trim().length() > 0) {
					selectStatement.append(betweenAnd + "?");
					parameters.add(wildcard + selectionData.getValueField2() + wildcard);
				}
			}

			// Rows come back grouped by administration, then currency, then rate date.
			selectStatement.append(" ORDER BY ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".GBC3REL1.C3AACD, ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".GBC3REL1.C3AQCD, ");
			selectStatement.append(fmsDataLibrary);
			selectStatement.append(".GBC3REL1.C3AKDT");

			PreparedStatement statement = con.prepareStatement(selectStatement.toString());
			// Values are bound in the order their placeholders were appended. The index is i + 1
			// because JDBC parameters start at 1.
			for (int i = 0; i < parameters.size(); i++) {
				statement.setString(i + 1, parameters.get(i));
			}
			resultSet = statement.executeQuery();
			returnStringBuffer(selectStatement);
		}
		// When the cursor is exhausted, the result set and its statement are closed, while the
		// connection stays in `con` for reuse by the next query.
		if (resultSet.next() == true) {
			return true;
		} else {
			if (resultSet != null) {
				Statement statement = resultSet.getStatement();
				resultSet.close();
				statement.close();
			}
			resultSet = null;
			return false;
		}
	}

	public void close() throws Exception {
		// The null check makes a second call do nothing beyond clearing the field.
		if (fmsBinding != null) {
			fmsBinding.logout();
		}
		fmsBinding = null;
	}

	// Only letters, comparison signs and spaces pass, since these go into the SQL text itself
	private static String sqlKeywords(String text) {
		// A null connector or operator yields "", so nothing is inserted. "NOT LIKE" or "<=" pass
		// the check, while "=1" throws because digits are not allowed.
		if (text == null) {
			return "";
		}
		if (!text.matches("[A-Za-z<>=! ]*")) {
			throw new IllegalArgumentException("Invalid selection operator: " + text);
		}
		return text;
	}
}
