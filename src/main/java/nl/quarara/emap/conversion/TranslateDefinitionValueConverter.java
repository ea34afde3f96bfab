package nl.quarara.emap.conversion;

import java.math.BigDecimal;

import nl.quarara.emap.db.TranslateDefinitionLine;
import nl.quarara.util.NumberHelper;

/**
 * Applies one line of a translation table to a value. The line's "from" is compared with the
 * reference value when the mapping line has one (a correlated column), else with the value
 * itself; on a match the value becomes the line's "to" and isFound turns true. Types: equals,
 * contains, startswith (any case) and multiply (the value times the number in "to"; a blank
 * "from" matches every numeric value).
 */
public class TranslateDefinitionValueConverter {

	/**
	 * Only ever set to true in this class, so it stays true across calls until setFound(false).
	 */
	private boolean found;

	public String convertValue(TranslateDefinitionLine line, String value, String referenceValue) throws Exception {
		// A reference value takes precedence over the value, even when it is empty.
		String key = referenceValue != null ? referenceValue : value;
		if (key == null) {
			key = "";
		}
		String type = line.getType() == null ? "" : line.getType().trim();
		String from = line.getFrom() == null ? "" : line.getFrom().trim();
		String to = line.getTo() == null ? "" : line.getTo().trim();
		if ("multiply".equalsIgnoreCase(type)) {
			if ((from.length() == 0 || from.equals(key.trim())) && NumberHelper.isNumeric(value) && NumberHelper.isNumeric(to)) {
				found = true;
				// Multiplies the value, not the reference value: "2.50" times "4" gives "10".
				return number(value).multiply(number(to)).stripTrailingZeros().toPlainString();
			}
			return value;
		}
		boolean match;
		if (TranslateDefinitionLine.TYPE_CONTAINS.equalsIgnoreCase(type)) {
			// Compares the untrimmed key case-sensitively; an empty "from" matches every key.
			match = key.contains(from);
		} else if (TranslateDefinitionLine.TYPE_STARTS_WITH.equalsIgnoreCase(type)) {
			match = key.startsWith(from);
		} else {
			// Any other type falls back to a trimmed equals.
			match = key.trim().equals(from);
		}
		if (match) {
			found = true;
			return to;
		}
		return value;
	}

	private static BigDecimal number(String text) {
		// A comma is read as the decimal point, so "1,5" becomes 1.5.
		return new BigDecimal(text.trim().replace(',', '.'));
	}

	public boolean isFound() {
		return found;
	}

	public void setFound(boolean found) {
		this.found = found;
	}
}
