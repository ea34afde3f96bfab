/*
 * Abstract base for table-like wrappers with description, default value, checkbox default and
 * numeric id attributes. It tracks a connected flag in the same way as the translation detail
 * wrapper, but detached elements attach under the root's "tables" child. Subclasses supply the
 * copy operation.
 */
package nl.quarara.emap.xml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class TranslationTableDataWrapper extends TranslateContainer {
/**
 * Attribute read by getId; this class offers no setter for it.
 */
private final static String IDENTIFIER = "id";

private static final long serialVersionUID = 1L;
    public final static String DESCRIPTION = "description";
    public final static String DEFAULTVALUE = "defaultValue";
    public final static String CHECKBOXDEFAULTVALUE = "checkBoxDefaultValue";
    
    private boolean connected = true;
    /**
     * Implementations return a wrapper over a copy of the element; TableDataWrapper inserts that
     * copy after the original.
     */
    public abstract ElementWrapper cloneTranslateDataWrapper();

	public TranslationTableDataWrapper(Element translateElement) {
		super(translateElement);
	}

    public TranslationTableDataWrapper(Document document, String type) {
		super(document.createElement(type));
		connected = false;
    }

    public static ElementWrapper create(Element element ) {
		// Factory that returns a TableDataWrapper for "table" elements and null otherwise.
		if (element.getNodeName().equals("table"))
			return new TableDataWrapper(element);
		else return null;
	}

	public void connect() {
		if (connected) return;
		Document doc = getDocument();
		// Looks up the root's "tables" child, which must exist; the whole method does nothing when
		// the wrapper is already connected.
		Element translations = XMLHelper.getFirstChildWithName(doc.getDocumentElement(), "tables");
		translations.appendChild(getWrappedElement());
		connected = true;
	}
	
	public void disconnect(){
		getWrappedElement().getParentNode().removeChild(getWrappedElement());
		connected = false;
	}
	
	public String getDescription(){
		return getWrappedElement().getAttribute(DESCRIPTION);
	}

	public void setDescription(String description){
		getWrappedElement().setAttribute(DESCRIPTION, description);
	}
	
	public String getDefaultValue(){
		return getWrappedElement().getAttribute(DEFAULTVALUE);
	}
	
	public void setDefaultValue(String DefaultValue){
		getWrappedElement().setAttribute(DEFAULTVALUE, DefaultValue);
	}

	public String getCheckBoxDefaultValue(){
		return getWrappedElement().getAttribute(CHECKBOXDEFAULTVALUE);
	}
	
	public void setCheckBoxDefaultValue(String CheckBoxDefaultValue){
		getWrappedElement().setAttribute(CHECKBOXDEFAULTVALUE, CheckBoxDefaultValue);
	}

	public Document getDocument() {
       return getWrappedElement().getOwnerDocument();
	}
	
	public int getId(){
    	// Parses the id attribute, e.g. "12" gives 12; a missing or non-numeric id throws
    	// NumberFormatException.
    	return Integer.parseInt(getWrappedElement().getAttribute(IDENTIFIER));
      }
}
