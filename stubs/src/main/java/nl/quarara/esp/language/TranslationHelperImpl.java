// Stand-in for the maker's nl.quarara.esp.language.TranslationHelperImpl (ESP UI framework).
// No translations are loaded: a text shows its key, parameters are appended.
package nl.quarara.esp.language;

import java.io.Serializable;

public class TranslationHelperImpl implements Serializable
{
	private static final long serialVersionUID = 1L;
	private static final TranslationHelperImpl INSTANCE = new TranslationHelperImpl();

	public static TranslationHelperImpl getInstance()
	{
		return INSTANCE;
	}

	public String translate(String key)
	{
		return key == null ? "" : key;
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
