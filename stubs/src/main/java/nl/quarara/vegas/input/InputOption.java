// Stand-in for the maker's nl.quarara.vegas.input.InputOption (not available): one allowed value of a field.
package nl.quarara.vegas.input;

public interface InputOption
{
}
