/*
 * Reads and writes the jsql_config.properties resource that holds database settings. getProperties
 * loads the file through PropertiesHelper and caches the emap_db_ values in static fields, so the
 * static getters return null until it has run. getPropertyList turns the file into NameValuePair
 * entries for editing. savePropertyList turns such a list back into name=value lines through
 * getBytes and overwrites the file at the resource's location on the classpath.
 */
package nl.quarara.emap;

import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletException;

import nl.quarara.jeelog.Log;
import nl.quarara.util.NameValuePair;
import nl.quarara.util.PropertiesHelper;

public abstract class DBPropertiesHelper
{
	private static String system;
	private static String library;
	private static String databaseUser;
	private static String databasePassword;
	private static String dataBaseUrl;

	public final static String FILENAME = "jsql_config.properties";

	private static final String EOL = System.getProperty("line.separator");

	/**
	 * Returns an e-Mapping property list which can be used to edit the properties.
	 * 
	 * @return a property list
	 */
	public static List getPropertyList() throws Exception
	{
		Properties properties = PropertiesHelper.getProperties(FILENAME);
		List<NameValuePair> list = new ArrayList<NameValuePair>(properties.size());
		// Properties keeps its entries in a hash table, so the list order is not the order of
		// lines in the file, and a save writes the entries in this order.
		for (Iterator<Map.Entry<Object, Object>> it = properties.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry<Object, Object> entry = it.next();
			list.add(new NameValuePair((String) entry.getKey(), (String) entry.getValue()));
		}
		return list;
	}

	public static String savePropertyList(List properties) throws Exception
	{
		FileOutputStream fos = null;
		String message = null;
		try
		{
			URL url = PropertiesHelper.class.getClassLoader().getResource(FILENAME);

			// The resource URL path is percent-decoded with the file.encoding charset, so that a
			// directory name containing %20 resolves to a real path with a space.
			fos = new FileOutputStream(URLDecoder.decode(url.getFile(), System.getProperty("file.encoding")));
			fos.write(getBytes(properties, false));
		}
		catch (Exception e)
		{
			// Failures are not thrown; the exception message is returned instead, so a null return
			// means the write succeeded.
			message = e.getMessage();
		}
		finally
		{
			if (fos != null)
				fos.close();
		}
		return message;
	}

	/**
	 * @param properties
	 * @param localhost when true, the system in the db_url value is replaced by localhost
	 * @return the properties as name=value lines
	 */
	public static byte[] getBytes(List properties, boolean localhost) throws Exception
	{
		StringBuffer sb = new StringBuffer();
		for (Iterator it = properties.iterator(); it.hasNext();)
		{
			NameValuePair nvp = (NameValuePair) it.next();
			String name = nvp.getName();
			String value = nvp.getValue();
			sb.append(name);
			sb.append('=');
			// Only the db_url entry is rewritten, and only when localhost is requested and its
			// system is not already localhost. For example, "jdbc:as400:SYS1;naming=sql" is
			// written as "jdbc:as400:localhost;naming=sql".
			if ("db_url".equals(name) && localhost && !"localhost".equals(getSystem(value)))
			{
				sb.append(replaceSystemByLocalhost(value));
			}
			else
				sb.append(value);
			sb.append(EOL);
		}
		if (Log.debug())
			Log.debug(sb.toString());
		return sb.toString().getBytes();
	}

	public static void getProperties() throws Exception
	{
		Properties properties = PropertiesHelper.getProperties(FILENAME);
		dataBaseUrl = properties.getProperty("emap_db_url", null);
		// Requires emap_db_url to be present, since getSystem calls indexOf on the value.
		system = getSystem(dataBaseUrl);
		databaseUser = properties.getProperty("emap_db_user", null);
		databasePassword = properties.getProperty("emap_db_password", null);
		library = properties.getProperty("emap_db_schema", null);
	}

	private static String getSystem(String url) throws ServletException
	{
		// Takes the text between "as400:" and the next semicolon, or the end of the URL:
		// "jdbc:as400:SYS1;naming=sql" gives "SYS1", and a URL without "as400:" gives null.
		int start = url.indexOf("as400:");
		if (start > -1)
		{
			int end = url.indexOf(";", start);
			if (end == -1)
				end = url.length();
			return url.substring(start + 6, end);
		}
		else
			return null;

	}

	/** Replaces the system after "as400:" by localhost */
	private static String replaceSystemByLocalhost(String url) throws ServletException
	{
		int start = url.indexOf("as400:");
		if (start > -1)
		{
			int end = url.indexOf(";", start);
			if (end == -1)
				end = url.length();
			return url.substring(0, start) + "as400:localhost" + url.substring(end);
		}
		else
			return null;
	}

	public static String getLibrary()
	{
		return library;
	}

	public static String getSystem()
	{
		return system;
	}

	public static String getDatabaseUser()
	{
		return databaseUser;
	}

	public static String getDatabasePassword()
	{
		return databasePassword;
	}

	public static String getDataBaseUrl()
	{
		return dataBaseUrl;
	}
}
