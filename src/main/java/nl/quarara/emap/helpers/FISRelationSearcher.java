package nl.quarara.emap.helpers;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.Mapping;
import nl.quarara.emap.boadapters.MappingDefinitionBO;

/**
 * Finds the FIS account number of a debtor or creditor (DCAPSS, IBAN numbers in DCAPSB) of one company and branch
 * by its KvK, VAT, BSN or IBAN number; the relation mappings of the action tell which of them the value is.
 */
public class FISRelationSearcher extends RelationSearcher {

	private static final String RELATION_FILE = "DCAPSS";
	private static final String BANK_FILE = "DCAPSB";
	private static final String KVK = "SSKVKN";
	private static final String BTW = "SSOBNR";
	private static final String BSN = "SSBSN";
	private static final String IBAN = "SBIBAN";

	public FISRelationSearcher(Connection con, ActionData wrapper) throws Exception {
		super(con, wrapper);
	}

	/**
	 * The relation must be of the action's kind (D = debtor, C = creditor). With several relation mappings the
	 * last one gives the account; "Alle Velden" tries KvK, VAT and BSN together, then the IBAN.
	 */
	public String retrieveAccountNumber(BigDecimal bedrijf, BigDecimal vestiging, String value) throws Exception, SQLException {
		String account = "";
		ArrayList<Mapping> list = MappingDefinitionBO.getMappingRKCollection(wrapper.getActionDataDataBean().getId());
		Iterator<Mapping> iter = list.iterator();
		while (iter.hasNext()) {
			String field = iter.next().getFieldMasterFile();
			// A field name not listed here leaves account unchanged.
			if (field.equalsIgnoreCase("Kvk-nummer"))
				account = searchAccount(RELATION_FILE, new String[] { KVK }, bedrijf, vestiging, value);
			else if (field.equalsIgnoreCase("Rel. BTW-nummer"))
				account = searchAccount(RELATION_FILE, new String[] { BTW }, bedrijf, vestiging, value);
			else if (field.equalsIgnoreCase("BSN-Nummer"))
				account = isNumeric(value) ? searchAccount(RELATION_FILE, new String[] { BSN }, bedrijf, vestiging, value) : "";
			else if (field.equalsIgnoreCase("IBAN-Nummer"))
				account = searchAccount(BANK_FILE, new String[] { IBAN }, bedrijf, vestiging, value);
			else if (field.equalsIgnoreCase("Alle Velden")) {
				// a BSN is only a number, so a value with other characters is not looked up as one
				String[] fields = isNumeric(value) ? new String[] { KVK, BTW, BSN } : new String[] { KVK, BTW };
				account = searchAccount(RELATION_FILE, fields, bedrijf, vestiging, value);
				// The IBAN is tried only when KvK, VAT and BSN found nothing.
				if (account.length() == 0)
					account = searchAccount(BANK_FILE, new String[] { IBAN }, bedrijf, vestiging, value);
			}
		}

		// This also throws when the action has no relation mappings at all.
		if (account.length() < 1)
			throw new RuntimeException("Geen Rekeningnr. " + value + " gevonden.");

		return account;
	}

	/**
	 * The account number of the relations whose one of the fields holds the value; all must give the same one,
	 * no relation gives "".
	 */
	private String searchAccount(String file, String[] fields, BigDecimal bedrijf, BigDecimal vestiging, String value) throws Exception {
		// DCAPSS columns start with SS, DCAPSB columns with SB
		String prefix = file.equals(BANK_FILE) ? "SB" : "SS";
		StringBuilder select = new StringBuilder();
		select.append("SELECT " + prefix + "NR FROM " + dataLibrary.trim() + "." + file);
		select.append(" WHERE " + prefix + "BEDR = ?" + AND + prefix + "VEST = ?" + AND + prefix + "KDCD = ?" + AND + "(");
		for (int i = 0; i < fields.length; i++) {
			select.append((i > 0 ? OR : "") + fields[i] + " = ?");
		}
		select.append(")");

		PreparedStatement preparedStatement = con.prepareStatement(select.toString());
		try {
			preparedStatement.setBigDecimal(1, bedrijf);
			preparedStatement.setBigDecimal(2, vestiging);
			// Parameters are company, branch, and kind (2 for creditor "C" in any case, 1
			// otherwise). The fields follow from position 4, so three fields take 4, 5 and 6.
			preparedStatement.setInt(3, "C".equalsIgnoreCase(wrapper.getCreditDebit()) ? 2 : 1);
			for (int i = 0; i < fields.length; i++) {
				if (fields[i].equals(BSN))
					preparedStatement.setBigDecimal(4 + i, new BigDecimal(value.trim()));
				else
					preparedStatement.setString(4 + i, value);
			}
			ResultSet resultSet = preparedStatement.executeQuery();
			String account = "";
			while (resultSet.next()) {
				String found = resultSet.getString(1).trim();
				// Several rows with the same number count as one. Different numbers throw, naming
				// both.
				if (account.length() > 0 && !found.equals(account)) {
					resultSet.close();
					throw new RuntimeException("Meerdere Rekeningnrs." + account + ", " + found + " gevonden.");
				}
				account = found;
			}
			resultSet.close();
			return account;
		} finally {
			preparedStatement.close();
		}
	}

	private static boolean isNumeric(String value) {
		// Digits only after trimming; null and "" are not numeric.
		return value != null && value.trim().matches("[0-9]+");
	}
}
