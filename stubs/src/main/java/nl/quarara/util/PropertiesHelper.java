// Stand-in for the maker's nl.quarara.util.PropertiesHelper (not available): loads a properties file from the classpath.
package nl.quarara.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesHelper {

	/** The properties of the named classpath resource; empty when the resource is not there. */
	public static Properties getProperties(String name) throws IOException {
		Properties properties = new Properties();
		try (InputStream in = PropertiesHelper.class.getClassLoader().getResourceAsStream(name)) {
			if (in != null) {
				properties.load(in);
			}
		}
		return properties;
	}
}
