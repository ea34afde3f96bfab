/*
 * Wraps a "translation" element as a TranslateContainer, so a translation can itself hold nested
 * translations. One constructor wraps an existing element. Another creates an element and
 * registers it through the container's addTranslation. A third creates a detached element with a
 * given tag name that stays outside the tree until connect. The connected flag records only what
 * this object has done, not the element's actual place in the tree.
 */
package nl.quarara.emap.xml;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TranslationDetailDataWrapper extends TranslateContainer {
private static final long serialVersionUID = 1L;
    public final static String FROM = "from";
    public final static String TO = "to";
    public final static String TYPE = "type";
    
    public final static String TYPE_EQUALS = "equals";
    public final static String TYPE_CONTAINS = "contains";
    public final static String TYPE_STARTS_WITH = "startsWith";
    
    /**
     * True for wrappers over existing elements and ones added to a container; false only from the
     * document constructor or after disconnect.
     */
    private boolean connected = true;


	public TranslationDetailDataWrapper(Element translateElement) {
		super(translateElement);
	}

    public TranslationDetailDataWrapper(TranslateContainer translateContainer) {
		// The element is created in the container's document, and the container then appends it
		// under its "translations" child and marks hasTranslations.
		super(translateContainer
				.getWrappedElement()
				.getOwnerDocument()
				.createElement("translation"));
		translateContainer.addTranslation(this);
    }
     
    public TranslationDetailDataWrapper(Document document, String type) {
		// The type argument becomes the element's tag name, not its type attribute.
		super(document.createElement(type));
		connected = false;
    }

    public static ElementWrapper create(Element element ) {
		// Factory that returns null for any element not named "translation".
		if (element.getNodeName().equals("translation"))
			return new TranslationDetailDataWrapper(element);
		else return null;
	}

	public void connect() {
		if (connected) return;
		Document doc = getDocument();
		// Attaches under the "translations" child of the document's root element, not under a
		// particular container; that child must exist.
		Element translations = XMLHelper.getFirstChildWithName(doc.getDocumentElement(), "translations");
		translations.appendChild(getWrappedElement());
		connected = true;
	}
	
	public void disconnect(){
		// Requires a parent; calling this on an already detached element fails.
		getWrappedElement().getParentNode().removeChild(getWrappedElement());
		connected = false;
	}
	
	public String getFrom(){
		return getWrappedElement().getAttribute(FROM);
	}

	public void setFrom(String from){
		getWrappedElement().setAttribute(FROM, from);
	}
	
	public String getTo(){
		return getWrappedElement().getAttribute(TO);
	}

	public void setTo(String to){
		getWrappedElement().setAttribute(TO, to);
	}
	
	public String getType(){
		return getWrappedElement().getAttribute(TYPE);
	}

	public void setType(String type){
		getWrappedElement().setAttribute(TYPE, type);
	}
	
	public Document getDocument() {
	return getWrappedElement().getOwnerDocument();
	}
	
	public ArrayList getTranslationCollection() throws Exception {
			ArrayList<TranslationDetailDataWrapper> translationCollection = new ArrayList<TranslationDetailDataWrapper>();

			// getElementsByTagName searches all descendants in document order, so nested
			// translations at any depth are included, each wrapped anew on every call.
			NodeList translationElements = getWrappedElement().getElementsByTagName("translation");
			for (int i = 0; i < translationElements.getLength(); i++) {
				translationCollection.add(new TranslationDetailDataWrapper((Element) translationElements.item(i)));
			}

            return translationCollection;
	 }
}
