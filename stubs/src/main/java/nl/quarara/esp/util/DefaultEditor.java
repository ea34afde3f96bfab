// Stand-in for the maker's nl.quarara.esp.util.DefaultEditor (ESP UI framework): an Editor with the default answers.
package nl.quarara.esp.util;

public class DefaultEditor extends Editor
{
	private static final long serialVersionUID = 1L;
}
