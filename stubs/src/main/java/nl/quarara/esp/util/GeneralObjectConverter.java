// Stand-in for the maker's nl.quarara.esp.util.GeneralObjectConverter (ESP UI framework): the program carries the
// same converter (instruction language, FunctionMetaData and ArgumentMetaData) as
// nl.quarara.emap.utility.EmappingObjectConverter; this name joins it.
package nl.quarara.esp.util;

import nl.quarara.emap.utility.EmappingObjectConverter;

public class GeneralObjectConverter extends EmappingObjectConverter
{
}
