// Stand-in for the maker's nl.quarara.esp.util.DateConverter (ESP UI framework): the program carries the same
// converter as nl.quarara.emap.application.DateConverter (convert(from pattern, to pattern, value)); this name joins it.
package nl.quarara.esp.util;

public class DateConverter extends nl.quarara.emap.application.DateConverter
{
}
