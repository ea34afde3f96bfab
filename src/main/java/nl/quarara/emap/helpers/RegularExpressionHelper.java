/*
 * Converts wildcard patterns to regular expressions and tests strings against compiled patterns,
 * always requiring a full match.
 */
package nl.quarara.emap.helpers;

import java.util.regex.Pattern;

public class RegularExpressionHelper {

	/**
	 * Translates a wild card expression (using any of the wild card characters '*' and '?') into a corresponding regular
	 * expression, anchored with '^' and '$'.
	 */
	public static String translateWildCardExpressionToRegularExpression(String wildcard) {
		return translateWildCardExpressionToRegularExpression(wildcard, true);
	}

	/**
	 * '*' becomes the reluctant ".*?", '?' becomes '.', the listed metacharacters get a backslash,
	 * and every other character is copied. Example: "inv*.x?l" becomes "^inv.*?\.x.l$".
	 */
	public static String translateWildCardExpressionToRegularExpression(String wildcard, boolean addDemarcationSigns) {
		final StringBuffer result = new StringBuffer(wildcard.length());

		// The anchors only change the result when the expression is used for partial matching,
		// since matches() already requires the whole string.
		if (addDemarcationSigns)
			result.append('^');
		final int length = wildcard.length();
		for (int i = 0; i < length; i++) {
			final char c = wildcard.charAt(i);
			switch (c) {
			case '*':
				result.append(".*?");
				break;
			case '?':
				result.append('.');
				break;
			case '$':
			case '(':
			case ')':
			case '[':
			case ']':
			case '{':
			case '}':
			case '|':
			case '.':
			case '^':
			case '\\':
				result.append('\\').append(c);
				break;
			default:
				result.append(c);
				break;
			}
		}
		if (addDemarcationSigns)
			result.append('$');
		return result.toString();
	}

	/**
	 * Returns at the first pattern that matches the whole string; an empty array gives false.
	 */
	public static boolean anyMatch(String string, Pattern[] patterns) {
		for (int i = 0; i < patterns.length; i++) {
			if (patterns[i].matcher(string).matches())
				return true;
		}
		return false;
	}

	public static boolean match(String string, Pattern pattern) {
		return pattern.matcher(string).matches();
	}

}
