// Stand-in for the maker's nl.quarara.util.NumberHelper (not available): number checks on text.
package nl.quarara.util;

public class NumberHelper {

	/** True when the text is a number: an optional sign, digits and at most one decimal point or comma. */
	public static boolean isNumeric(String text) {
		return text != null && text.trim().matches("[+-]?(\\d+([.,]\\d*)?|[.,]\\d+)");
	}
}
