package nl.quarara.emap.language_support;

import java.util.Locale;

import nl.quarara.esp.servlet.ESPUserContext;

/**
 * The locale of the user of the current request.
 */
public class UserContext {

	/**
	 * Reads the locale from ESPUserContext on every call. Nothing is cached here.
	 */
	public static Locale getLocale() {
		return ESPUserContext.getLocale();
	}
}
