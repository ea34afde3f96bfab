/*
 * Action wrapper for "send" elements that also carries a DataTarget in a Java field. That target
 * is not stored in the XML.
 */
package nl.quarara.emap.xml;

import nl.quarara.emap.application.DataTarget;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SendDataWrapper extends ActionDataWrapper {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until setDataTarget is called. cloneActionDataWrapper builds a new wrapper from the
	 * element only, so the copy starts without a target.
	 */
	private DataTarget dataTarget;
	
  public SendDataWrapper(Document document) {
  	super(document, "send");
  }

	public SendDataWrapper(Element actionElement) {
  	super(actionElement);
  }

	public ElementWrapper cloneActionDataWrapper() {
  	return new SendDataWrapper(getClonedAndAddedElement());
  }

	public void setDataTarget(DataTarget dataTarget) {
		this.dataTarget = dataTarget;
	}

	public DataTarget getDataTarget() {
		return dataTarget;
	}
}
