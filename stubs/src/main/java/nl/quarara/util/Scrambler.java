// Stand-in for the maker's nl.quarara.util.Scrambler (not available): a reversible scrambling of a stored password
// (not encryption). The text is a two-digit seed followed by two hex digits per character, so a 10-character AS/400
// password fits the 22-character column; unscramble inverts scramble.
package nl.quarara.util;

public class Scrambler {

	public static String scramble(String text) {
		int seed = 10;
		for (int i = 0; i < text.length(); i++) {
			seed += text.charAt(i);
		}
		seed = 10 + seed % 90;
		StringBuilder sb = new StringBuilder(String.valueOf(seed));
		for (int i = 0; i < text.length(); i++) {
			int c = (text.charAt(i) + seed + i * 7) & 0xFF;
			sb.append(Character.forDigit(c >> 4, 16)).append(Character.forDigit(c & 0xF, 16));
		}
		return sb.toString();
	}

	/** Inverts scramble; a text that is not in its form (e.g. an old plain value) is returned as it is. */
	public static String unscramble(String text) {
		text = text.trim();
		if (!text.matches("\\d\\d([0-9a-f]{2})*")) {
			return text;
		}
		int seed = Integer.parseInt(text.substring(0, 2));
		StringBuilder sb = new StringBuilder();
		for (int i = 0; 2 + i * 2 < text.length(); i++) {
			int c = Integer.parseInt(text.substring(2 + i * 2, 4 + i * 2), 16);
			sb.append((char) ((c - seed - i * 7) & 0xFF));
		}
		return sb.toString();
	}
}
