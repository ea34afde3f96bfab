// Stand-in for the maker's nl.quarara.esp.servlet.ESPUserContext (ESP UI framework): the user's locale.
package nl.quarara.esp.servlet;

import java.util.Locale;

import nl.quarara.esp.dataobject.DataObject;

public class ESPUserContext
{
	public static Locale getLocale()
	{
		DataObject dataObject = ESPSessionContext.getDataObject();
		return dataObject != null ? dataObject.getLocale() : DataObject.DEFAULT_LOCALE;
	}
}
