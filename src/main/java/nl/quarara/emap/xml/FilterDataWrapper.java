/*
 * Wraps one filter element whose four string attributes describe a filter rule. Three constructors
 * either wrap an existing element, attach a new "filter" under a container's "filters" child, or
 * create a detached element of any tag name. The connected flag is only recorded and changed
 * through setConnected; nothing here reads it to change behavior.
 */
package nl.quarara.emap.xml;

import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FilterDataWrapper implements Serializable {

  private static final long serialVersionUID = 1L;
  
  // attribute names
  public static final String ACTION_FIELD = "actionField";
  public static final String FILTER_FIELD = "filterField";
  public static final String OPERATOR_FIELD = "operatorField";
  public static final String VALUE_FIELD = "valueField";
  private Element filterElement;
  /**
   * False only for wrappers made by the Document constructor. disconnect does not update it.
   */
  private boolean connected = true;
  
  public FilterDataWrapper(Element filterElement) {
  	super();
  	this.filterElement = filterElement;
  }
  
  /**
   * Reuses an existing "filters" child, so repeated calls add sibling filters under one container.
   * getWrappedElement is protected but reachable because both classes share a package.
   */
  public FilterDataWrapper(MappingContainer mappingContainer) {
  	super();
  	Element mappingElement = mappingContainer.getWrappedElement();
  	filterElement = mappingElement.getOwnerDocument().createElement("filter");
  	Element filters = XMLHelper.getFirstChildWithName(mappingElement, "filters");
  	if (filters == null) {
  		filters = mappingElement.getOwnerDocument().createElement("filters");
  		mappingElement.appendChild(filters);
  	}
  	filters.appendChild(filterElement);
  }
  
  public FilterDataWrapper(Document document, String type) {
  	super();
  	filterElement = document.createElement(type);
  	connected = false;
  }
  
  /**
   * The element must have a parent, so this works only on attached filters; the connected flag is
   * left unchanged.
   */
  public void disconnect() {
  	filterElement.getParentNode().removeChild(filterElement);
  }
  
  public String getActionField() {
  	return filterElement.getAttribute(ACTION_FIELD);
  }

  public void setActionField(String action_field) {
  	filterElement.setAttribute(ACTION_FIELD, action_field);
  }

  public String getFilterField() {
  	return filterElement.getAttribute(FILTER_FIELD);
  }

  public void setFilterField(String filter_field) {
  	filterElement.setAttribute(FILTER_FIELD, filter_field);
  }

  public String getOperatorField() {
  	return filterElement.getAttribute(OPERATOR_FIELD);
  }

  public void setOperatorField(String operator_field) {
  	filterElement.setAttribute(OPERATOR_FIELD, operator_field);
  }

  public String getValueField() {
  	return filterElement.getAttribute(VALUE_FIELD);
  }

  public void setValueField(String value_field) {
  	filterElement.setAttribute(VALUE_FIELD, value_field);
  }

	public final boolean isConnected() {
		return connected;
	}

	public final void setConnected(boolean connected) {
		this.connected = connected;
	}

	public final Element getFilterElement() {
		return filterElement;
	}

	/**
	 * Replaces the wrapped element without changing connected or the DOM tree.
	 */
	public final void setFilterElement(Element filterElement) {
		this.filterElement = filterElement;
	}
}
