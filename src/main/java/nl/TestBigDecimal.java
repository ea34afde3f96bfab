/*
 * Parses two locale-formatted decimal strings into BigDecimal values and prints them.
 * stringToBigDecimal strips the locale's grouping separator and turns its decimal separator into a
 * dot before handing the text to the BigDecimal constructor.
 */
package nl;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class TestBigDecimal
{

	public static void main(String[] args)
	{
		BigDecimal numberA = stringToBigDecimal("12.75", Locale.CANADA);
		// The result depends on the JVM default locale: with a comma decimal separator this prints
		// 12.75, but with an English default the comma is the grouping separator, is removed, and
		// 1275 is printed.
		BigDecimal numberB = stringToBigDecimal("12,75", Locale.getDefault());
		System.out.println(numberA);
		System.out.println(numberB);

	}

	private static BigDecimal stringToBigDecimal(String formattedString, Locale locale)
	{
		DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
		char groupSeparatorChar = symbols.getGroupingSeparator();
		char decimalSeparatorChar = symbols.getDecimalSeparator();

		String groupSeparator;
		// replaceAll takes a regular expression, so a dot must be escaped, because a bare "."
		// would match every character and erase the whole string. Other separators are used as
		// they are.
		if (groupSeparatorChar == '.')
		{
			groupSeparator = "\\" + groupSeparatorChar;
		}
		else
		{
			groupSeparator = Character.toString(groupSeparatorChar);
		}

		String decimalSeparator;
		if (decimalSeparatorChar == '.')
		{
			decimalSeparator = "\\" + decimalSeparatorChar;
		}
		else
		{
			decimalSeparator = Character.toString(decimalSeparatorChar);
		}

		// Grouping is removed first, so for Locale.CANADA "1,234.5" becomes "1234.5", and the dot
		// then maps to itself.
		String fixedString = formattedString.replaceAll(groupSeparator, "");
		fixedString = fixedString.replaceAll(decimalSeparator, ".");
		BigDecimal number = new BigDecimal(fixedString);
		return number;

	}
}
