/*
 * Wraps one dateFormat element holding a from and a to attribute, either an existing element or a
 * new one made under a mapping. The mapping constructor finds the dateFormattings container,
 * creating and appending it when missing, then appends a fresh dateFormat element, so the new
 * entry is part of the document at once; disconnect removes it again.
 */
package nl.quarara.emap.xml;

import java.io.Serializable;

import org.w3c.dom.Element;

public class DateFormatDataWrapper  implements Serializable {

	private static final long		serialVersionUID	= 1L;
	public static final String	FROM							= "from";
	public static final String	TO								= "to";
	public static final String	TYPE								= "type";

	Element											dateFormattingElement;

	public DateFormatDataWrapper(Element dateFormatElement) {
		this.dateFormattingElement = dateFormatElement;
	}

	public DateFormatDataWrapper(MappingDataWrapper mappingDataWrapper) {
		Element mappingElement = mappingDataWrapper.getMappingElement();
		Element dateFormattingsElement = XMLHelper
				.getFirstChildWithName(mappingElement, "dateFormattings");
		if (dateFormattingsElement == null) {
			dateFormattingsElement = mappingElement.getOwnerDocument().createElement(
					"dateFormattings");
			mappingElement.appendChild(dateFormattingsElement);
		}
		dateFormattingElement = mappingElement.getOwnerDocument().createElement("dateFormat");
		dateFormattingsElement.appendChild(dateFormattingElement);
	}

	/**
	 * The element must still have a parent; after removal the wrapper keeps reading and setting
	 * attributes on the detached element.
	 */
	public void disconnect() {
		this.dateFormattingElement.getParentNode().removeChild(this.dateFormattingElement);
	}

	public String getFrom() {
		return dateFormattingElement.getAttribute(FROM);
	}

	public void setFrom(String from) {
		dateFormattingElement.setAttribute(FROM, from);
	}

	public String getTo() {
		return dateFormattingElement.getAttribute(TO);
	}

	public void setTo(String to) {
		dateFormattingElement.setAttribute(TO, to);
	}

}
