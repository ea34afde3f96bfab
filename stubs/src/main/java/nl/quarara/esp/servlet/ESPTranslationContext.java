// Stand-in for the maker's nl.quarara.esp.servlet.ESPTranslationContext (ESP UI framework): the locale and the
// translation helper of the current request.
package nl.quarara.esp.servlet;

import java.util.Locale;

import nl.quarara.esp.language.TranslationHelperImpl;

public class ESPTranslationContext
{
	public static Locale getLocale()
	{
		return ESPUserContext.getLocale();
	}

	public static TranslationHelperImpl getTranslationHelper()
	{
		return TranslationHelperImpl.getInstance();
	}
}
