/*
 * Wraps one column element from the column-types XML and exposes its attributes as read-only
 * strings; DefinitionsReader builds these objects when it filters and sorts the columns of a
 * group. Each getter reads the attribute from the element at call time, so later changes to the
 * element show through.
 */
package nl.quarara.emap.xml;

import org.w3c.dom.Element;

public class ColumnDefinition
{

	Element columnMappingElement;

	public ColumnDefinition(Element columnMappingElement)
	{
		super();
		this.columnMappingElement = columnMappingElement;
	}

	public String getId()
	{
		return columnMappingElement.getAttribute("id");
	}

	public String getName()
	{
		return columnMappingElement.getAttribute("name");
	}

	public String getSelection()
	{
		return columnMappingElement.getAttribute("selection");
	}

	public String getLength()
	{
		return columnMappingElement.getAttribute("length");
	}

	public String getPrecision()
	{
		return columnMappingElement.getAttribute("precision");
	}

	public String getType()
	{
		return columnMappingElement.getAttribute("type");
	}

	public String getFormat()
	{
		return columnMappingElement.getAttribute("format");
	}

	public String getDescription()
	{
		return columnMappingElement.getAttribute("description");
	}

	public String getFMS()
	{
		return columnMappingElement.getAttribute("FMS");
	}

	public String getFIS()
	{
		return columnMappingElement.getAttribute("FIS");
	}

	public String getLabel()
	{
		return columnMappingElement.getAttribute("label");
	}

	public String getFieldname()
	{
		return columnMappingElement.getAttribute("fieldname");
	}

	public boolean isMandatory()
	{
		// Boolean.parseBoolean yields true only for "true" in any letter case, and an absent
		// attribute reads as the empty string, so a missing flag gives false.
		return Boolean.parseBoolean(columnMappingElement.getAttribute("mandatory"));
	}

	public String getImport()
	{
		return columnMappingElement.getAttribute("import");
	}

}
