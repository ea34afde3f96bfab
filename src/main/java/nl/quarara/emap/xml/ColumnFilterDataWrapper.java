/*
 * Read-only view over one column filter element, giving its id, name, type, description, FMS and
 * FIS attributes as strings, each empty when absent.
 */
package nl.quarara.emap.xml;

import org.w3c.dom.Element;

public class ColumnFilterDataWrapper {

	Element columnMappingElement = null;
	
	public ColumnFilterDataWrapper(Element element) {
		columnMappingElement = element;
	}
	
	public String getId() {
		return columnMappingElement.getAttribute("id");
	}
	
	public String getName() {
		return columnMappingElement.getAttribute("name");
	}
	
	public String getType() {
		return columnMappingElement.getAttribute("type");
	}
	
	public String getDescription() {
		return columnMappingElement.getAttribute("description");
	}
	
	public String getFMS() {
		return columnMappingElement.getAttribute("FMS");
	}
	
	public String getFIS() {
		return columnMappingElement.getAttribute("FIS");
	}
}
