package nl.quarara.emap.application;

/**
 * Splits a line at a separator, keeping empty tokens between two separators (so a CSV column
 * keeps its position) and keeping a separator inside double quotes in its token (unEscape removes
 * the quotes later). A separator at the very end gives no empty last token.
 */
public class Tokenizer {

	private final String line;
	private final String separator;
	private int position = 0;

	public Tokenizer(String line, String separator) {
		this.line = line;
		this.separator = separator;
	}

	public boolean hasMoreTokens() {
		return position < line.length();
	}

	public String nextToken() {
		boolean quoted = false;
		int i = position;
		while (i < line.length()) {
			// Every '"' toggles the quoted state, so an unbalanced quote puts the rest of the line
			// into one token.
			if (line.charAt(i) == '"') {
				quoted = !quoted;
			} else if (!quoted && line.startsWith(separator, i)) {
				break;
			}
			i++;
		}
		String token = line.substring(position, i);
		// At the end position may pass the line length by the separator length; hasMoreTokens then
		// reports no more tokens.
		position = i + separator.length();
		return token;
	}
}
