// Stand-in for the maker's nl.quarara.vegas.input.impl.InputOptionImpl (not available): one allowed value of
// a field with its label, as the generated managers declare them.
package nl.quarara.vegas.input.impl;

import nl.quarara.vegas.input.InputOption;

public class InputOptionImpl implements InputOption
{
	/** Value and label are not read in this program. */
	public InputOptionImpl(String value, String label)
	{
	}
}
