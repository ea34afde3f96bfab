/*
 * Base for wrappers whose element can hold a "translations" child listing "translation" elements.
 * addTranslation appends a wrapper's element there, creating the child on demand. hasTranslations
 * caches whether that child exists. Each read builds fresh TranslationDetailDataWrapper objects,
 * so the returned list is a snapshot and does not share state with earlier calls.
 */
package nl.quarara.emap.xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class TranslateContainer extends ElementWrapper {

	private static final long serialVersionUID = 1L;

	public TranslateContainer(Element wrappedElement) {
		super(wrappedElement);
	}

    /**
     * Three states: null means not yet checked, and it is then computed lazily; addTranslation
     * sets it to TRUE. It is not recomputed afterwards, so removal through other code is not
     * reflected.
     */
    Boolean hasTranslations;

    public void addTranslation(ElementWrapper mapping) {
		Element translations = XMLHelper.getFirstChildWithName(getWrappedElement(), "translations");
		if (translations == null) {
			translations = getWrappedElement().getOwnerDocument().createElement("translations");
			getWrappedElement().appendChild(translations);
		}
		
		// Under DOM appendChild, an element that already has a parent is moved here rather than
		// copied.
		translations.appendChild(mapping.getWrappedElement());
		hasTranslations = Boolean.TRUE;
    }

    /**
     * onlyMappedColumns is not read. Only element children named "translation" are wrapped, text
     * and other nodes are skipped, and an empty list comes back when there is no "translations"
     * child.
     */
    public ArrayList getTranslationDataWrapperCollection(boolean onlyMappedColumns)
            throws Exception {
        ArrayList detailWrappers = new ArrayList();
        Element translations = XMLHelper.getFirstChildWithName(getWrappedElement(),
                "translations");
        if (translations != null) {
            NodeList list = translations.getChildNodes();
            for (int i = 0; i < list.getLength(); i++) {
                Node node = list.item(i);
                if (Node.ELEMENT_NODE == node.getNodeType() && "translation".equals(node.getNodeName())) {
                    TranslationDetailDataWrapper translationDetailDataWrapper = 
                        new TranslationDetailDataWrapper((Element)node);
                    detailWrappers.add(translationDetailDataWrapper);
                }
            }
            return(detailWrappers);
        } else {
            return(detailWrappers);
        }
    }

    public ArrayList getTranslationDataWrapperCollection()    throws Exception {
        return(getTranslationDataWrapperCollection(false));
    }

    public boolean hasTranslations() {
        if (hasTranslations == null) {
            hasTranslations =  XMLHelper.getFirstChildWithName(getWrappedElement(),
            "translations") == null ? Boolean.FALSE : Boolean.TRUE;
        }
        return(hasTranslations.booleanValue());
    }
}
