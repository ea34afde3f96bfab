/*
 * Action wrapper for "retrieve" elements. Cloning wraps the element returned by
 * getClonedAndAddedElement in a new RetrieveDataWrapper.
 */
package nl.quarara.emap.xml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RetrieveDataWrapper extends ActionDataWrapper {

  private static final long serialVersionUID = 1L;
  
	public RetrieveDataWrapper(Document document) {
		super(document, "retrieve");
	}
	
  public RetrieveDataWrapper(Element actionElement) {
  	super(actionElement);
  }
  
  public ElementWrapper cloneActionDataWrapper() {
  	return new RetrieveDataWrapper(getClonedAndAddedElement());
  }
}
