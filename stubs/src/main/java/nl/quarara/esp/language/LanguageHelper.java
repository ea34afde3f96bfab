// Stand-in for the maker's nl.quarara.esp.language.LanguageHelper (ESP UI framework): texts show their keys.
package nl.quarara.esp.language;

public class LanguageHelper
{
	public static String getString(String key)
	{
		return TranslationHelperImpl.getInstance().translate(key);
	}
}
