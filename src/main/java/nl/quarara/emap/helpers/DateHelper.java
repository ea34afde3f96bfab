package nl.quarara.emap.helpers;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.ActionDataManagerFactory;

/**
 * Dates as the data targets hand them to the AS/400: a date in the file is day first
 * (ddmmyy or ddmmyyyy, separators allowed, a lost leading zero restored).
 */
public class DateHelper {

	/** ddmmyy or ddmmyyyy to yymmdd, e.g. "05032024" gives "240305". */
	public static String convertToYYMMDD(String date) {
		String ddmmyy = convertToDDMMYY(date);
		return ddmmyy.substring(4, 6) + ddmmyy.substring(2, 4) + ddmmyy.substring(0, 2);
	}

	/** ddmmyy or ddmmyyyy to ddmmyy, e.g. "05-03-2024" gives "050324". */
	public static String convertToDDMMYY(String date) {
		// Every non-digit is dropped. "5-3-24" leaves four digits and throws.
		String digits = date.replaceAll("[^0-9]", "");
		if (digits.length() == 5 || digits.length() == 7) {
			// A lost leading zero of the day is put back: "5032024" becomes "05032024".
			digits = "0" + digits;
		}
		if (digits.length() == 8) {
			// Keeps day, month and the last two year digits: "05032024" gives "050324".
			return digits.substring(0, 4) + digits.substring(6, 8);
		}
		if (digits.length() == 6) {
			return digits;
		}
		// Lengths other than 6 or 8 after the padding end up here.
		throw new NumberFormatException("No date (ddmmyy or ddmmyyyy): " + date);
	}

	/**
	 * The condition that limits an export to the action's last number of days on a yyyymmdd date
	 * column, begun with WHERE or AND; empty when the action has no number of days.
	 */
	public static String getExportDateStatement(long actionId, boolean where, String column) throws Exception {
		ActionData actionData = ActionDataManagerFactory.getInstance().findByPrimaryKey(actionId);
		// Zero days means no limit.
		if (actionData.getNumberOfDays() == 0) {
			return "";
		}
		String date = LocalDate.now().minusDays(actionData.getNumberOfDays()).format(DateTimeFormatter.ofPattern("yyyyMMdd"));
		// The date goes in unquoted, so the column is compared with it as a number.
		return (where ? " WHERE " : " AND ") + column + " >= " + date;
	}
}
