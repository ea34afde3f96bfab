/*
 * Names of the server applications as string constants, plus a lookup of the central library in
 * application.properties on the classpath.
 */
package nl.quarara.emap;

import java.util.Properties;

/**
 * Titel: CommonConstants Omschrijving: bevat de constanten voor frequentelijk
 * gebruikte waardes, i.h.b. server applicaties Systeem: IBS
 */
public class CommonConstants
{
	public final static String SERVERAPP_EMIS = "EMIS";

	public final static String SERVERAPP_FMS = "FMS";

	public final static String SERVERAPP_FIS2000 = "FIS2000";

	public final static String SERVERAPP_FAK = "FAK";

	public final static String SERVERAPP_FAKFIS = "FAKFIS";
	
	public final static String SERVERAPP_FAKFMS = "FAKFMS";

	public final static String SERVERAPP_CMSPRS = "CMSPRS";

	private static final String CENTRAL_LIBRARY = "CentralLibrary";

	/**
	 * Returns null when the key is absent from the file.
	 */
	public static String getCentralLibrary() throws Exception
	{
		return getProperties().getProperty(CENTRAL_LIBRARY);
	}

	/**
	 * Reads the resource on every call; when it is missing, getResourceAsStream returns null and
	 * load throws.
	 */
	private static Properties getProperties() throws Exception
	{
		Properties properties = new Properties();
		properties.load(CommonConstants.class.getClassLoader().getResourceAsStream("application.properties"));

		return properties;
	}

}
