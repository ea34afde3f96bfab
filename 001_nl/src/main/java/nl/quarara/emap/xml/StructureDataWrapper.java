/*
 * Wraps one "structure" DOM element and exposes its attributes as strings, plus two flags, folded
 * and selected, that live only in this object and are never written to the XML. The mapping-based
 * constructor creates a new structure element in the mapping's document and appends it under the
 * mapping's "structures" child, creating that child on first use. delete removes the element from
 * that same child again. Getters read attributes directly, so an absent attribute reads as the
 * empty string under DOM getAttribute.
 */
package nl.quarara.emap.xml;

import java.io.Serializable;

import org.w3c.dom.Element;

public class StructureDataWrapper implements Serializable {
	public final static String TYPE = "type";
	public final static String PATH = "path";
	public final static String NAME = "name";
	public final static String DESCRIPTION = "description";
	public final static String NOT_USED = "notUsed";
	public final static String NOT_USED_AS_BOOLEAN = "notUsedAsBoolean";
	public final static String SEQNO = "sequenceNumber";
	
	public final static String TYPE_PATH = "path";
	public final static String TYPE_FIELD = "field";
	public final static String TYPE_RECORD = "record";
	public final static String SIGNIFICANT_ATTRIBUTE = "significantAttribute";
	
	private Element structureElement;
	
	/**
	 * A new wrapper starts folded and unselected; since these flags are not stored in the element,
	 * a second wrapper built on the same element starts from these defaults again.
	 */
	boolean folded = true;
	boolean selected = false;
	
	public StructureDataWrapper(Element structureElement) {
		this.structureElement = structureElement;
	}

	public StructureDataWrapper(MappingContainer mappingContainer) {
		Element mappingElement = mappingContainer.getWrappedElement();
		// The element is created through the mapping's owner document so that it belongs to the
		// same document it is appended to.
		structureElement = mappingElement.getOwnerDocument().createElement("structure");
		Element structures = XMLHelper.getFirstChildWithName(mappingElement, "structures");
		if (structures == null) {
			structures = mappingElement.getOwnerDocument().createElement("structures");
			mappingElement.appendChild(structures);
		}
		structures.appendChild(structureElement);
	}

	public void delete(MappingContainer mappingContainer){
		Element mappingElement = mappingContainer.getWrappedElement();
		Element structures = XMLHelper.getFirstChildWithName(mappingElement, "structures");
		// Requires the "structures" child to exist, as it does once the creating constructor has
		// run for this mapping.
		structures.removeChild(structureElement);
	}
	
	public void toggleNotUsed(){
		// Only the exact value "true" counts as set; it is cleared to an empty string rather than
		// removed, and any other value, absent included, flips to "true".
		if("true".equals(getNotUsed())){
			setNotUsed("");
		} else {
			setNotUsed("true");
		}
	}

	public void toggleSelected(){
		if (selected) {
			selected = false;
		} else {
			selected = true;
		}
	}
	/**
	* sets selected
	*/
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * gets selected
	 */
	public boolean getSelected() {
		return selected; 
	}	
	
	public void toggleFolding(){
		if (folded) {
			folded = false;
		} else {
			folded = true;
		}
	}
	
	public boolean getFolded(){
		return folded;
	}
	
	/**
	 * Returns 0 for any type other than "path", 1 for an unfolded path and 2 for a folded one; a
	 * fresh wrapper of type "path" gives 2 because folded starts true.
	 */
	public int getFoldingState() {
		if (!TYPE_PATH.equals(getType())) 
		return 0;
		if (folded == false)
			return 1;
		return 2;
	}

	public String getType(){
		return structureElement.getAttribute(TYPE);
	}

	public void setType(String type){
		structureElement.setAttribute(TYPE, type);
	}

	public String getPath(){
		return structureElement.getAttribute(PATH);
	}

	public void setPath(String path){
		structureElement.setAttribute(PATH, path);
	}

	public String getName(){
		return structureElement.getAttribute(NAME);
	}

	public void setName(String name){
		structureElement.setAttribute(NAME, name);
	}

	public String getDescription(){
		return structureElement.getAttribute(DESCRIPTION);
	}

	public void setDescription(String description){
		structureElement.setAttribute(DESCRIPTION, description);
	}

	public boolean getNotUsedAsBoolean(){
		return "true".equals(structureElement.getAttribute(NOT_USED));
	}
	
	public String getNotUsed(){
		return structureElement.getAttribute(NOT_USED);
	}

	public void setNotUsed(String notUsed){
		structureElement.setAttribute(NOT_USED, notUsed);
	}

	public int getSequenceNumber(){
		// Throws NumberFormatException when the attribute is missing, since getAttribute then
		// yields an empty string, or when it is not numeric.
		return Integer.parseInt(structureElement.getAttribute(SEQNO));
	}

	public void setSequenceNumber(int sequenceNumber){
		// Stored as decimal text, so 7 is written as "7" and reads back through getSequenceNumber.
		structureElement.setAttribute(SEQNO, ""+sequenceNumber);
	}

	public String getSignificantAttribute(){
		return structureElement.getAttribute(SIGNIFICANT_ATTRIBUTE);
	}

	public void setSignificantAttribute(String significantAttribute){
		structureElement.setAttribute(SIGNIFICANT_ATTRIBUTE, significantAttribute);
	}
	
	/**
	 * Always returns the empty string and touches no state.
	 */
	public String getDummy(){
		return "";
	}
}
