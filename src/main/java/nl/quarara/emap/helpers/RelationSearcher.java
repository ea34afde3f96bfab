/*
 * Base for relation lookups, holding a JDBC connection, one Statement made from it, the action
 * data, and the data library that qualifies table names. getStatement builds one "and/or
 * library.file.field = 'value'" condition with single quotes doubled. executeQuery runs the SQL
 * text and requires every returned row to carry the same value.
 */
package nl.quarara.emap.helpers;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import nl.quarara.emap.db.ActionData;

public class RelationSearcher {

	protected String dataLibrary;
	protected Statement statement;
	protected ActionData wrapper;
	protected Connection con;
	
	protected static final String AND = " and ";
	protected static final String OR = " or ";
	
	public RelationSearcher()throws Exception {
		
	}
	
	/**
	 * The single Statement is reused for every query; under JDBC, running a new query on it closes
	 * any result set it still has open.
	 */
	public RelationSearcher(Connection con, ActionData wrapper)throws Exception {
		this.wrapper=wrapper;
		this.con = con;
		this.statement = con.createStatement();
		this.dataLibrary = wrapper.getDataLibrary();
	}
	
	/**
	 * Returns the field's common value, or "" when there are no rows. Example: rows "A1", "A1"
	 * give "A1"; rows "A1", "B2" close the result set and throw, naming both.
	 */
	protected String executeQuery(StringBuilder selectStatement, String fieldName) throws SQLException, Exception {
		ResultSet resultSet = statement.executeQuery(selectStatement.toString());
		String account = "";
		String previousAccount = "";
		boolean first = true;
		while (resultSet.next()) {
			account = resultSet.getString(fieldName);
			if (first) {
				first = false;
				previousAccount = resultSet.getString(fieldName);
			} else {
				if (account.compareTo(previousAccount) != 0) {
					resultSet.close();
					throw new RuntimeException("Meerdere Rekeningnrs." + previousAccount + ", " + account
							+ " gevonden.");
				}
			}
		}
		resultSet.close();
		return account;
	}

	protected StringBuilder getStatement(String andOR, String file, String field, String value, boolean isNumeric) throws SQLException, Exception {
		StringBuilder statement = new StringBuilder();

		// When isNumeric is set and value is not an int, parseInt throws before anything is
		// appended and the empty catch returns an empty builder, so the condition is dropped.
		// Example: "12a" gives "".
		try {
			if (isNumeric)
				Integer.parseInt(value);
			statement.append(andOR + dataLibrary);
			statement.append("." + file.trim() + "." + field.trim() + "= '");
			statement.append(String.valueOf(value).replace("'", "''") + "'");
		}catch (Exception e) {			
		}
		
		return statement;
	}
	
}
