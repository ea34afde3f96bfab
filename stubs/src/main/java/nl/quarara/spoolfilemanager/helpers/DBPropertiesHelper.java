// Stand-in for the maker's nl.quarara.spoolfilemanager.helpers.DBPropertiesHelper (not available): checks the
// SpoolFileManager database settings and takes the AS/400 system from the database URL.
package nl.quarara.spoolfilemanager.helpers;

import nl.quarara.spoolfilemanager.SfmDBConfig;

public class DBPropertiesHelper {

	/** True when the database URL and user are filled in. */
	public static boolean dbPropertiesProvided() throws Exception {
		return isFilled(SfmDBConfig.getURL()) && isFilled(SfmDBConfig.getUser());
	}

	/**
	 * The system after "as400:" in the database URL ("jdbc:as400://SYS/LIB;naming=sql" gives "SYS"); null when the
	 * URL names none.
	 */
	public static String extractSystemFromURL(String url) {
		if (url == null) {
			return null;
		}
		int start = url.indexOf("as400:");
		if (start < 0) {
			return null;
		}
		String system = url.substring(start + 6);
		if (system.startsWith("//")) {
			system = system.substring(2);
		}
		int end = system.length();
		for (int i = 0; i < system.length(); i++) {
			if (system.charAt(i) == ';' || system.charAt(i) == '/') {
				end = i;
				break;
			}
		}
		return system.substring(0, end);
	}

	private static boolean isFilled(String value) {
		return value != null && value.trim().length() > 0;
	}
}
