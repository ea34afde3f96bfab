// Stand-in for the maker's nl.quarara.vegas.meta.impl.FieldMetaImpl (not available): metadata of a plain
// field as the generated managers declare it. Only the name is read in this program.
package nl.quarara.vegas.meta.impl;

import nl.quarara.vegas.input.InputOption;
import nl.quarara.vegas.meta.AttributeMeta;

public class FieldMetaImpl implements AttributeMeta
{
	private final String name;

	/**
	 * The arguments after the name are, as the generated managers pass them: text keys (label, short,
	 * description), presentation, Java type, length, decimals, default value, three flags as text, case,
	 * two flags, a reserved value and the input options; they are not read in this program.
	 */
	public FieldMetaImpl(String name, String textKey, String textKeyShort, String textKeyDescription, String presentation, Class type, int length, int decimals,
			String defaultValue, String flag1, String flag2, String flag3, String textCase, boolean flag4, boolean flag5, Object reserved, InputOption[] options)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
