/*
 * Holds one DOM element for subclasses and can duplicate it. addCopyToParent deep-clones the
 * element, appends the clone to the same parent and wraps it in a new instance of the runtime
 * class.
 */
package nl.quarara.emap.xml;

import java.io.Serializable;
import java.lang.reflect.Constructor;

import org.w3c.dom.Element;

public class ElementWrapper implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Element wrappedElement;
  
	public ElementWrapper(Element wrappedElement) {
		super();
		this.wrappedElement = wrappedElement;
	}

	protected Element getWrappedElement(){
		return wrappedElement;
	}
	
	@SuppressWarnings("unchecked")
	public ElementWrapper addCopyToParent() throws Exception{
		Element clonedElement = (Element)wrappedElement.cloneNode(true);
		wrappedElement.getParentNode().appendChild(clonedElement);
		// The runtime class needs a public constructor taking a single Element; otherwise
		// getConstructor throws.
		Constructor constructor = this.getClass().getConstructor(new Class[] {Element.class});
		ElementWrapper copy = (ElementWrapper)constructor.newInstance(new Object[] {clonedElement});
		return copy;
	}
}
