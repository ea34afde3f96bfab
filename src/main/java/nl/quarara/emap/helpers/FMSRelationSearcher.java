/*
 * Looks up one account code in the DCERREL1 relation file for an admin code and a search value,
 * building the SQL text piece by piece. The constructor gets the data library from EKQLXFRAdapter
 * for the wrapper's service area, and that library qualifies every table and column.
 * retrieveAccountNumber adds conditions chosen by the action data's mappings and runs the text
 * through the base class's executeQuery, which rejects rows with differing account codes. For IBAN
 * the statement is rewritten to query DCESREP and its ES-prefixed columns instead.
 */
package nl.quarara.emap.helpers;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import nl.quarara.emap.boadapters.MappingDefinitionBO;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.Mapping;
import nl.quarara.fms.japi.EKQLXFRAdapter;
import nl.quarara.util.AS400Enhanced;

public class FMSRelationSearcher extends RelationSearcher {

	private static final String RELATION_FILE = "DCERREL1";
	private static final String KVK = "ERLVTK";
	private static final String BSN = "ERV5NO";
	private static final String IBAN = "ESQ6TK";
	private static final String BTW = "ERJSNA";
	private AS400Enhanced as400;

	/**
	 * setDatalibrary runs after the base constructor and after as400 is assigned, so the library
	 * from EKQLXFRAdapter replaces the one the base class took from the wrapper.
	 */
	public FMSRelationSearcher(Connection con, ActionData wrapper, AS400Enhanced as400) throws Exception {
		super(con, wrapper);
		this.as400 = as400;
		setDatalibrary();
	}

	/**
	 * Conditions accumulate in selectStatement across mappings, and a query runs on each pass, so
	 * the returned account comes from the last mapping. Example: mappings Kvk-nummer then
	 * BSN-Nummer run first with ERAACD and ERLVTK, then with ERAACD, ERLVTK and ERV5NO. The BSN
	 * condition is added only when value parses as an int. With no mappings, account stays "" and
	 * the method throws.
	 */
	public String retrieveAccountNumber(String admin, String value) throws Exception, SQLException {
		String fieldName = "ERWZCD";				
		String account = "";
		StringBuilder selectStatement = new StringBuilder();
		selectStatement.append("SELECT ERWZCD FROM ");
		selectStatement.append(dataLibrary + ".");
		selectStatement.append(RELATION_FILE);
		selectStatement.append(" WHERE ");
		selectStatement.append(dataLibrary + ".");
		selectStatement.append("DCERREL1.ERAACD = '");
		selectStatement.append(String.valueOf(admin).replace("'", "''") + "'");
		ArrayList<Mapping> list = MappingDefinitionBO.getMappingRKCollection(wrapper.getActionDataDataBean().getId());
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				Mapping mapping = (Mapping) iter.next();
				// Field names are compared ignoring case; a mapping matching none of these adds no
				// condition, but a query still runs for it.
				if (mapping.getFieldMasterFile().equalsIgnoreCase("Kvk-nummer"))
					selectStatement.append(getStatement(AND, RELATION_FILE, KVK, value, false));
				else if (mapping.getFieldMasterFile().equalsIgnoreCase("Rel. BTW-nummer"))
					selectStatement.append(getStatement(AND, RELATION_FILE, BTW, value, false));
				else if (mapping.getFieldMasterFile().equalsIgnoreCase("BSN-Nummer"))
					selectStatement.append(getStatement(AND, RELATION_FILE, BSN, value, true));
				else if (mapping.getFieldMasterFile().equalsIgnoreCase("IBAN-Nummer")) {				
					// Once IBAN is seen, later mappings read ESWZCD and query the rewritten
					// DCESREP statement.
					fieldName = "ESWZCD";
					selectStatement = getIBANStatement(selectStatement, AND, value);
				}				

				// "Alle Velden" sends the statement built so far to getAllStatement instead of
				// running it directly.
				if (mapping.getFieldMasterFile().equalsIgnoreCase("Alle Velden"))
					account = getAllStatement(selectStatement, value);
				else
					account = executeQuery(selectStatement, fieldName);
			}

		// A blank result from the last query counts as not found.
		if (account.trim().length() < 1)
			throw new RuntimeException("Geen Rekeningnr." + account + " gevonden.");

		if (account == null || account.trim().length() < 1)
			throw new RuntimeException("Geen selectie gespecificeerd of selectie geeft geen resultaat.");

		return account;
	}

	/**
	 * First tries the relation file with an OR group over the KVK, BTW and BSN columns; BSN is not
	 * checked as numeric here. Only when that yields an empty string does it retry against DCESREP
	 * on the IBAN column. If executeQuery throws for differing accounts, no retry happens.
	 */
	private String getAllStatement(StringBuilder selectStatement, String value) throws SQLException, Exception {
		StringBuilder allStatement = new StringBuilder();
		String account = "";
		allStatement.append(selectStatement);
		// Seeding the group with "1 = 0" lets each condition start with " or " and keeps the SQL
		// valid when every condition comes back empty.
		allStatement.append(" AND (1 = 0 ");
		allStatement.append(getStatement(OR, RELATION_FILE, KVK, value, false));
		allStatement.append(getStatement(OR, RELATION_FILE, BTW, value, false));
		allStatement.append(getStatement(OR, RELATION_FILE, BSN, value, false));		
		allStatement.append(")");
		account = executeQuery(allStatement, "ERWZCD");
		if (account.trim().equals("")) {
			// The buffer is rebuilt from the unchanged selectStatement so the OR group does not
			// carry into the IBAN query.
			allStatement.setLength(0);			
			allStatement.append(selectStatement);
			allStatement = getIBANStatement(allStatement, AND, value);
			account = executeQuery(allStatement, "ESWZCD");
		}
		return account;
	}

	/**
	 * Appends the IBAN condition and then renames the file and the ER-prefixed columns to their
	 * DCESREP counterparts, so the selected column, the admin filter and the new condition all
	 * refer to one file. Example: "SELECT ERWZCD FROM L.DCERREL1 WHERE L.DCERREL1.ERAACD = 'A'"
	 * followed by the IBAN condition becomes "SELECT ESWZCD FROM L.DCESREP WHERE L.DCESREP.ESAACD
	 * = 'A' and L.DCESREP.ESQ6TK= 'X'".
	 */
	private StringBuilder getIBANStatement(StringBuilder selectStatement, String andOR, String value) throws SQLException, Exception {
		StringBuilder selectStatementIBAN = new StringBuilder();				
		selectStatementIBAN.append(selectStatement);
		selectStatementIBAN.append(getStatement(andOR, "DCESREP", IBAN, value, false));		
		String statementText = selectStatementIBAN.toString().replaceAll(RELATION_FILE, "DCESREP").replace("ERWZCD", "ESWZCD").replace("ERAACD", "ESAACD").replace("ERTRST", "ESTRST");		
		return new StringBuilder(statementText);
	}

	/**
	 * The trimmed library name for the wrapper's service area becomes the qualifier for all later
	 * statements; as400 must be set before this call.
	 */
	private void setDatalibrary() throws SQLException, Exception {
		EKQLXFRAdapter ekqlxfr = new EKQLXFRAdapter(as400);
		ekqlxfr.setVerzorgingsgebiedAsRestrictor(this.wrapper.getServiceArea());
		ekqlxfr.execute();
		dataLibrary = ekqlxfr.getVerzGebBibliotheekNaam().trim();
	}
}
