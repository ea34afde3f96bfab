// Stand-in for the maker's nl.quarara.util.MimeTypeHelper (not available): tells the type of an uploaded file from its
// first bytes: "application/xml" for markup, "text/csv" for other plain text, else "application/octet-stream".
package nl.quarara.util;

public class MimeTypeHelper {

	/** fileName is only used when the bytes are text and do not decide it (a ".xml" name gives XML). */
	public String checkMagicNumber(byte[] bytes, String fileName) {
		int start = 0;
		if (bytes.length >= 3 && (bytes[0] & 0xFF) == 0xEF && (bytes[1] & 0xFF) == 0xBB && (bytes[2] & 0xFF) == 0xBF) {
			start = 3;
		}
		while (start < bytes.length && Character.isWhitespace(bytes[start])) {
			start++;
		}
		for (int i = start; i < bytes.length; i++) {
			int b = bytes[i] & 0xFF;
			if (b < 0x20 && b != '\t' && b != '\r' && b != '\n') {
				return "application/octet-stream";
			}
		}
		if (start < bytes.length && bytes[start] == '<') {
			return "application/xml";
		}
		if (fileName != null && fileName.toLowerCase().endsWith(".xml")) {
			return "application/xml";
		}
		return "text/csv";
	}
}
