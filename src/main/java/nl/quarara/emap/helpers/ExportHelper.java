package nl.quarara.emap.helpers;

import nl.quarara.emap.export.MappingExport;

/**
 * The export of a mapping definition (definition, structures, filters, mapping lines) to
 * Export/Export_&lt;description&gt;.xml: the same as export.MappingExport, whose importMapping reads
 * the file back.
 */
public class ExportHelper extends MappingExport {
}
