// Stand-in for the maker's nl.quarara.util.CSVHelper (not available): reads the lines of an uploaded CSV file as
// fields. The separator is ';' when the first line has one, else ','; a field may be quoted with '"' ("" is a quote).
package nl.quarara.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CSVHelper {

	private final BufferedReader reader;
	private String nextLine;
	private char separator = ',';

	public CSVHelper(byte[] bytes) throws IOException {
		reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(bytes), StandardCharsets.UTF_8));
		nextLine = reader.readLine();
		if (nextLine != null && nextLine.startsWith("\uFEFF")) {
			nextLine = nextLine.substring(1);
		}
		if (nextLine != null && nextLine.indexOf(';') >= 0) {
			separator = ';';
		}
	}

	public boolean hasMoreLines() {
		return nextLine != null;
	}

	/** The fields of the first line (the header); the next read gives the line after it. */
	public String[] readFirstLine() throws IOException {
		return readNextLine();
	}

	public String[] readNextLine() throws IOException {
		if (nextLine == null) {
			return null;
		}
		String[] fields = split(nextLine);
		do {
			nextLine = reader.readLine();
		} while (nextLine != null && nextLine.trim().length() == 0);
		return fields;
	}

	private String[] split(String line) {
		List<String> fields = new ArrayList<String>();
		StringBuilder field = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (quoted) {
				if (c == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
					field.append('"');
					i++;
				} else if (c == '"') {
					quoted = false;
				} else {
					field.append(c);
				}
			} else if (c == '"') {
				quoted = true;
			} else if (c == separator) {
				fields.add(field.toString());
				field.setLength(0);
			} else {
				field.append(c);
			}
		}
		fields.add(field.toString());
		return fields.toArray(new String[fields.size()]);
	}
}
