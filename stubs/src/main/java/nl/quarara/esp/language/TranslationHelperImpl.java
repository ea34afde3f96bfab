// Stand-in for the maker's nl.quarara.esp.language.TranslationHelperImpl (ESP UI framework).
// The texts are those of texts.properties on the class path (the keys whose text the program compares); any other
// text shows its key. Parameters are appended.
package nl.quarara.esp.language;

import java.io.IOException;
import java.io.Serializable;
import java.util.Properties;

import nl.quarara.util.PropertiesHelper;

public class TranslationHelperImpl implements Serializable
{
	private static final long serialVersionUID = 1L;
	private static final TranslationHelperImpl INSTANCE = new TranslationHelperImpl();
	private static final Properties TEXTS = texts();

	private static Properties texts()
	{
		try
		{	return PropertiesHelper.getProperties("texts.properties");
		}
		catch (IOException e)
		{	throw new IllegalStateException(e);
		}
	}

	public static TranslationHelperImpl getInstance()
	{
		return INSTANCE;
	}

	public String translate(String key)
	{
		return key == null ? "" : TEXTS.getProperty(key, key);
	}

	public String translate(String key, Object[] params, boolean escape)
	{
		StringBuilder sb = new StringBuilder(translate(key));
		if (params != null)
		{	for (int i = 0; i < params.length; i++)
			{	sb.append(i == 0 ? ": " : ", ").append(params[i]);
			}
		}
		return sb.toString();
	}

	public String translateFirstToUpper(String key)
	{
		String s = translate(key);
		return s.length() == 0 ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}
}
