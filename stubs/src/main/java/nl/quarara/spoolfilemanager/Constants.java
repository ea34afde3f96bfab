// Stand-in for the maker's nl.quarara.spoolfilemanager.Constants (not available): the SpoolFileManager settings,
// read from spoolfilemanager.properties on the classpath (folder: the IFS folder of the uploaded documents;
// onbasecoupling: true to write the XML file for OnBase next to each document).
package nl.quarara.spoolfilemanager;

import java.util.Properties;

import nl.quarara.util.PropertiesHelper;

public class Constants {

	public static final String FILENAME = "spoolfilemanager.properties";

	/** The settings as they are in the file now; empty when there is no file. */
	public static Properties getProperties() throws Exception {
		return PropertiesHelper.getProperties(FILENAME);
	}
}
