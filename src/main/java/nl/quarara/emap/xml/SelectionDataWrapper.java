/*
 * Wraps one selection element with selection, operator and value attributes. It can wrap an
 * existing element, attach a new "selection" under an action's "selections" child, or create a
 * detached element of any tag name, in which case connected starts false. The flag is only
 * recorded and changed through setConnected.
 */
package nl.quarara.emap.xml;

import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SelectionDataWrapper implements Serializable {

  private static final long serialVersionUID = 1L;

  // attribute names
  public static final String ACTION_FIELD = "actionField";
  public static final String SELECTION_FIELD = "selectionField";
  public static final String OPERATOR_FIELD = "operatorField";
  public static final String VALUE_FIELD = "valueField";
  private Element selectionElement;
  /**
   * False only for wrappers made by the Document constructor. disconnect does not update it.
   */
  private boolean connected = true;
  
  public SelectionDataWrapper(Element selectionElement) {
  	super();
  	this.selectionElement = selectionElement;
  }
  
  /**
   * Creates the "selections" child on the first call and reuses it afterwards, so selections are
   * appended in creation order under one container.
   */
  public SelectionDataWrapper(ActionDataWrapper wrapper) {
  	super();
  	Element actionElement = wrapper.getActionElement();
  	selectionElement = actionElement.getOwnerDocument().createElement("selection");
  	Element selections = XMLHelper.getFirstChildWithName(actionElement, "selections");
  	if (selections == null) {
  		selections = actionElement.getOwnerDocument().createElement("selections");
  		actionElement.appendChild(selections);
  	}
  	selections.appendChild(selectionElement);
  }
  
  public SelectionDataWrapper(Document document, String type) {
  	super();
  	selectionElement = document.createElement(type);
  	connected = false;
  }
  
  /**
   * The element must have a parent. Afterwards the wrapper still holds the detached element, and
   * connected is unchanged.
   */
  public void disconnect() {
  	selectionElement.getParentNode().removeChild(selectionElement);
  }
  
  public String getSelectionField() {
  	return selectionElement.getAttribute(SELECTION_FIELD);
  }

  public void setSelectionField(String selection_field) {
    selectionElement.setAttribute(SELECTION_FIELD, selection_field);
  }

  public String getOperatorField() {
    return selectionElement.getAttribute(OPERATOR_FIELD);
  }

  public void setOperatorField(String operator_field) {
    selectionElement.setAttribute(OPERATOR_FIELD, operator_field);
  }

  public String getValueField() {
    return selectionElement.getAttribute(VALUE_FIELD);
  }

  public void setValueField(String value_field) {
    selectionElement.setAttribute(VALUE_FIELD, value_field);
  }

	public final boolean isConnected() {
		return connected;
	}

	public final void setConnected(boolean connected) {
		this.connected = connected;
	}

	public final Element getSelectionElement() {
		return selectionElement;
	}

	/**
	 * Swaps the wrapped element without touching the tree or the connected flag.
	 */
	public final void setSelectionElement(Element selectionElement) {
		this.selectionElement = selectionElement;
	}
}
