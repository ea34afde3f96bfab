/*
 * Looks up action definitions in the classpath resource actiontypes-emapping.xml, parsed on first
 * use and then kept in a static field for all later calls. Each query scans the action children of
 * the document root and wraps matches in ActionDefinition. Flags are attributes that must equal
 * "true", and the application name is lowercased to form its attribute name.
 */
package nl.quarara.emap.xml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import nl.quarara.esp.servlet.ESPTranslationContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ActionDefinitionsReader {

	private static Document document = null;
	private static final ActionComparator actionComparator = new ActionComparator();
	
	/**
	 * Keeps actions whose attribute named by actionType and whose attribute named by the
	 * lowercased application are both "true", e.g. application "FMS" reads attribute "fms", then
	 * sorts them by translated name; no match gives an empty array.
	 */
	public static ActionDefinition[] getActionDefinitions(String applicationName, String actionType) throws Exception {

		Element actionTypesElement = getActionTypesElement();
		Element[] actionElementArray = nl.quarara.esp.xml.XMLHelper.getNamedChildElements(actionTypesElement,"action");				
		ArrayList<ActionDefinition> actionDefinitions = new ArrayList<ActionDefinition>();
		for (int i=0;i < actionElementArray.length;i++) {
			Element actionElement = actionElementArray[i];
			if ("true".equals(actionElement.getAttribute(actionType))
				&& "true".equals(actionElement.getAttribute(applicationName.toLowerCase()))) {
				actionDefinitions.add(new ActionDefinition(actionElement));
			}
		}
     	Collections.sort(actionDefinitions, actionComparator);	
		return actionDefinitions.toArray(new ActionDefinition[actionDefinitions.size()]);
	}

	/**
	 * Adds a match on the name attribute to the file-type and application checks; unlike the other
	 * overload, the result stays in document order.
	 */
	public static  ActionDefinition[] getActionDefinitions(String applicationName, String actionKind, String fileType) throws Exception {

		Element actionTypesElement = getActionTypesElement();		
		Element[] actionElementArray = nl.quarara.esp.xml.XMLHelper.getNamedChildElements(actionTypesElement,"action");

		ArrayList<ActionDefinition> actionDefinitions = new ArrayList<ActionDefinition>();		
		
		for (int i=0;i < actionElementArray.length;i++) {
			
			Element actionElement = actionElementArray[i];

			if (actionKind.equals(actionElement.getAttribute("name"))
				&& "true".equals(actionElement.getAttribute(fileType))
				&& "true".equals(actionElement.getAttribute(applicationName.toLowerCase()))) {				
				actionDefinitions.add(new ActionDefinition((actionElement)));
			}
		}
		
		return actionDefinitions.toArray(new ActionDefinition[actionDefinitions.size()]);
	}	
	
	/**
	 * Returns null when no action element carries that name.
	 */
	public static ActionDefinition getActionDefinition(String actionName) throws Exception {
		Element element = getActionDefinitionElement(actionName);
		if (element != null) {
			return new ActionDefinition(element);
		}
		
		return null;
	}
	
	public static Element getActionDefinitionElement(String actionName) throws Exception {
		return nl.quarara.esp.xml.XMLHelper.getFirstElement(getActionTypesElement(),"action","name",actionName);
	}

	private static Element getActionTypesElement() throws Exception {

		return getDocument().getDocumentElement();
	}
	
	private static Document getDocument() throws Exception {	

		// Parsed once; later calls reuse the same document object.
		if ( document == null ) {
			document = XMLReaderWriter.readDocument(ActionDefinitionsReader.class.getClassLoader().getResourceAsStream("actiontypes-emapping.xml"));		
		}
		
		return document;
	}

    /**
     * Orders by names after translation through the current ESPTranslationContext helper, using
     * case-sensitive String.compareTo, so the order follows the displayed text rather than the raw
     * names.
     */
    private static class ActionComparator implements Comparator {
       
    	@Override
		public int compare(Object o1,Object o2) {
			return ESPTranslationContext.getTranslationHelper().translate(((ActionDefinition)o1).getName()).compareTo(ESPTranslationContext.getTranslationHelper().translate(((ActionDefinition)o2).getName()));
		}
	}


}
