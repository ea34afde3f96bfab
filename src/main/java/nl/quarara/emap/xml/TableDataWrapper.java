/*
 * Wrapper for a "table" element that can duplicate its element in place within the document.
 */
package nl.quarara.emap.xml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TableDataWrapper extends 	TranslationTableDataWrapper {

	private static final long serialVersionUID = 1L;

	public TableDataWrapper(Document document) {
		// Creates a detached "table" element; connect from the superclass attaches it under the
		// root's "tables" child.
		super(document, "table");
	}

	public TableDataWrapper(Element tableElement) {
		super(tableElement);
	}
	
	public Element getTableElement() {
		return getWrappedElement();
	}

	/**
	 * Deep-clones the element with its attributes (id included) and children, and inserts the copy
	 * directly after the original. Requires the element to have a parent.
	 */
	protected Element getClonedAndAddedElement() {
		Element newAction;
		Element parent;
		Node nextNode;
		
		 
		newAction = (Element) getTableElement().cloneNode(true);
		parent = (Element)getTableElement().getParentNode();
		nextNode = getTableElement().getNextSibling();
		// insert the clone directly after the original
		if (nextNode == null ) {
			parent.appendChild(newAction);
	   	} else {
			parent.insertBefore(newAction, nextNode);
		}
		return newAction;
	}

	public ElementWrapper cloneTranslateDataWrapper() {
		// Returns a wrapper over the new copy; this wrapper keeps pointing at the original.
		return new TableDataWrapper(getClonedAndAddedElement());
	}

}
