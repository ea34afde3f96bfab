/*
 * Read-only view over one column element; each getter returns one attribute as a string, empty
 * when absent, as DOM getAttribute behaves.
 */
package nl.quarara.emap.xml;

import org.w3c.dom.Element;

public class ColumnDefinition {

	/**
	 * Set once by the constructor and read by every getter, so a null element makes them all
	 * throw.
	 */
	Element columnMappingElement = null;
	
	public ColumnDefinition(Element element) {
		columnMappingElement = element;
	}
	
	public String getId() {
		return columnMappingElement.getAttribute("id");
	}
	
	public String getName() {
		return columnMappingElement.getAttribute("name");
	}
	
	public String getSelection() {
		return columnMappingElement.getAttribute("selection");
	}
	
	public String getLength() {
		return columnMappingElement.getAttribute("length");
	}
	
	public String getPrecision() {
		return columnMappingElement.getAttribute("precision");
	}
	
	public String getType() {
		return columnMappingElement.getAttribute("type");
	}
	
	public String getFormat() {
		return columnMappingElement.getAttribute("format");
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
	
	public String getLabel() {
		return columnMappingElement.getAttribute("label");
	}
}
