// Stand-in for the maker's nl.quarara.esp.util.Text (ESP UI framework): scanning of conversion instruction texts
// (quoted arguments, instructions separated by semicolons).
package nl.quarara.esp.util;

public class Text
{
	public Text()
	{
	}

	/** The position of the quote closing the one at start (same quote character), or -1. */
	public static int getClosingQuote(String text, int start, int end)
	{
		char quote = text.charAt(start);
		for (int i = start + 1; i < Math.min(end, text.length()); i++)
		{	if (text.charAt(i) == quote) return i;
		}
		return -1;
	}

	/** The position of the next semicolon from start that is not inside quotes or parentheses, or -1. */
	public static int getNextSemicolon(String text, int start, int end)
	{
		int depth = 0;
		for (int i = start; i < Math.min(end, text.length()); i++)
		{	char c = text.charAt(i);
			if (c == '\'' || c == '"')
			{	int close = getClosingQuote(text, i, end);
				if (close < 0) return -1;
				i = close;
			}
			else if (c == '(') depth++;
			else if (c == ')') depth--;
			else if (c == ';' && depth <= 0) return i;
		}
		return -1;
	}

	/** The text trimmed and without its surrounding quotes. */
	public static String unWrap(String text)
	{
		if (text == null) return null;
		String s = text.trim();
		if (s.length() >= 2 && (s.charAt(0) == '\'' || s.charAt(0) == '"') && s.charAt(s.length() - 1) == s.charAt(0))
		{	s = s.substring(1, s.length() - 1);
		}
		return s;
	}
}
