/*
 * Base for wrappers whose element can hold a 'translations' child of 'translation' elements.
 * addTranslation creates that child on demand and appends to it, while
 * getTranslationDataWrapperCollection reads the direct 'translation' children back in document
 * order as TranslationDetailDataWrapper objects, without sorting. hasTranslations caches its
 * answer, and addTranslation sets the cache to true.
 */
package nl.quarara.emap.xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class TranslateContainer extends ElementWrapper
{

	private static final long serialVersionUID = 1L;

	Boolean hasTranslations;

	public TranslateContainer(Element translateDetailElement)
	{
		super(translateDetailElement);
	}

	public void addTranslation(ElementWrapper translate)
	{
		Element translateDetails = XMLHelper.getFirstChildWithName(getWrappedElement(),"translations");
		if (translateDetails==null)
		{
			translateDetails = getWrappedElement().getOwnerDocument().createElement("translations");
			getWrappedElement().appendChild(translateDetails);
		}
		translateDetails.appendChild(translate.getWrappedElement());
		hasTranslations = Boolean.TRUE;
	}

	public ArrayList getTranslationDataWrapperCollection(boolean onlyMappedColumns) throws Exception
	{
		ArrayList detailWrappers = new ArrayList();
		Element translations = XMLHelper.getFirstChildWithName(getWrappedElement(),"translations");
		if (translations != null)
		{
			NodeList list = translations.getChildNodes();
			for (int i = 0; i < list.getLength(); i++)
			{
				Node node = list.item(i);
				if (Node.ELEMENT_NODE == node.getNodeType())
				{
					// Only element children named 'translation' count; text, comments and other
					// elements in the container are skipped.
					if ("translation".equals(node.getNodeName()))
					{
						TranslationDetailDataWrapper translationDetailDataWrapper = new TranslationDetailDataWrapper((Element)node);
						detailWrappers.add(translationDetailDataWrapper);
					}
				}
			}
		}

		return detailWrappers;
	}

	public ArrayList getTranslationDataWrapperCollection() throws Exception
	{
		return getTranslationDataWrapperCollection(false);
	}

    public boolean hasTranslations()
	{
		if (hasTranslations==null)
		{
			// Checks only that the 'translations' child exists, so an empty container still gives
			// true.
			hasTranslations = XMLHelper.getFirstChildWithName(getWrappedElement(),"translations")==null?Boolean.FALSE:Boolean.TRUE;
		}
		return hasTranslations;
	}

	
}
