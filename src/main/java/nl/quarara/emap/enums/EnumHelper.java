package nl.quarara.emap.enums;

import java.util.ArrayList;
import java.util.List;

import nl.quarara.esp.language.LanguageHelper;
import nl.quarara.util.NameValuePair;

/**
 * Base of the code lists: translates the names of a list of name/value pairs.
 */
public abstract class EnumHelper {

	/**
	 * A new list with each pair's name translated and its value kept.
	 */
	protected static List translate(List list) {
		List<NameValuePair> result = new ArrayList<NameValuePair>(list.size());
		for (Object o : list) {
			NameValuePair pair = (NameValuePair) o;
			result.add(new NameValuePair(LanguageHelper.getString(pair.getName()), pair.getValue()));
		}
		return result;
	}
}
