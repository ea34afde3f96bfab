// Stand-in for the maker's nl.quarara.esp.util.Transformer (ESP UI framework): turns a table cell's value into
// what is shown.
package nl.quarara.esp.util;

import java.io.Serializable;

import nl.quarara.esp.language.TranslationHelperImpl;

public interface Transformer extends Serializable
{
	Object transform(Object object);

	default String translate(String key)
	{
		return TranslationHelperImpl.getInstance().translate(key);
	}
}
