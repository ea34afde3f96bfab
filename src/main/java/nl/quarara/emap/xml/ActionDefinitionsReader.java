package nl.quarara.emap.xml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import nl.quarara.esp.servlet.ESPTranslationContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reader for the actiontypes-file (actiontypes-emapping.xml).
 *
 */
public class ActionDefinitionsReader {
	
	/**
	 * The document is parsed once per class loader on first use and never reloaded.
	 */
	private static Document document;
	
	private static final ActionComparator actionComparator = new ActionComparator();

	/**
	 * Reads all actiondefinitions for a kind of action and a kind of application, sorted by translated name.
	 *
	 * @param applicationName
	 * @param actionType
	 * @return nl.quarara.emap.xml.ActionDefinition[]
	 * @exception java.lang.Exception.
	 */
	public static ActionDefinition[] getActionDefinitions(String applicationName, String actionType) throws Exception {
		Element actionTypesElement = getActionTypesElement();
		Element[] actionElementArray = nl.quarara.esp.xml.XMLHelper.getNamedChildElements(actionTypesElement, "action");
		ArrayList<ActionDefinition> actionDefinitions = new ArrayList<ActionDefinition>();
		for (int i = 0; i < actionElementArray.length; i++) {
			Element actionElement = actionElementArray[i];
			// Attributes must equal "true" exactly. A missing attribute reads as "", so that
			// action is left out.
			if ("true".equals(actionElement.getAttribute(actionType)) && 
				"true".equals(actionElement.getAttribute(applicationName.toLowerCase()))){
					actionDefinitions.add(new ActionDefinition(actionElement));
			}
		}
		// The sort uses translated names, so the order depends on the active translation. The
		// three-argument overload keeps document order.
		Collections.sort(actionDefinitions, actionComparator);
		return (ActionDefinition[]) (ActionDefinition[]) actionDefinitions.toArray(new ActionDefinition[actionDefinitions.size()]);
	}

	/**
	 * Reads all actiondefinitions for a kind of action, a kind of file and a kind of application.
	 *
	 * @param applicationName
	 * @param actionKind
	 * @param fileType
	 * @return nl.quarara.emap.xml.ActionDefinition[]
	 * @exception java.lang.Exception.
	 */
	public static ActionDefinition[] getActionDefinitions(String applicationName, String actionKind, String fileType) throws Exception {
		Element actionTypesElement = getActionTypesElement();
		Element[] actionElementArray = nl.quarara.esp.xml.XMLHelper.getNamedChildElements(actionTypesElement, "action");
		ArrayList<ActionDefinition> actionDefinitions = new ArrayList<ActionDefinition>();
		for (int i = 0; i < actionElementArray.length; i++) {
			Element actionElement = actionElementArray[i];
			// The action name is matched case-sensitively against the name attribute.
			if (actionKind.equals(actionElement.getAttribute("name")) && 
				"true".equals(actionElement.getAttribute(fileType)) &&
				"true".equals(actionElement.getAttribute(applicationName.toLowerCase()))){
					actionDefinitions.add(new ActionDefinition(actionElement));
			}
		}
		return (ActionDefinition[]) (ActionDefinition[]) actionDefinitions.toArray(new ActionDefinition[actionDefinitions.size()]);
	}

	/**
	 * Returns null if the actiontype cannot be found.
	 *
	 * @param actionName
	 * @return nl.quarara.emap.xml.ActionDefinition
	 * @exception java.lang.Exception.
	 */
	public static ActionDefinition getActionDefinition(String actionName) throws Exception {
		Element actionElement = getActionDefinitionElement(actionName);
		if(actionElement != null){
			return new ActionDefinition(actionElement);
		}
		return null;
	}

	/**
	 * Returns null if the actiontype cannot be found.
	 *
	 * @param actionName
	 * @return org.w3c.dom.Element
	 * @exception java.lang.Exception.
	 */
	public static Element getActionDefinitionElement(String actionName) throws Exception {
		// Only the first action with this name is returned. Later duplicates are ignored.
		return nl.quarara.esp.xml.XMLHelper.getFirstElement(getActionTypesElement(), "action", "name", actionName);
	}
	
	private static Element getActionTypesElement() throws Exception {
		return getDocument().getDocumentElement();
	}

	/**
	 * Gets the document 
	 *
	 * @return org.w3c.dom.Document
	 */
	private static Document getDocument() throws Exception {
		// Lazy initialize of the document
		if(document == null) {
			// The file is loaded from the classpath root.
			document = XMLReaderWriter.readDocument(ActionDefinitionsReader.class.getClassLoader().getResourceAsStream("actiontypes-emapping.xml"));
		}
		return document;
	}
	
	private static class ActionComparator implements Comparator {
		
		@Override
		public int compare(Object o1, Object o2) {
			// String.compareTo is case-sensitive, so translations starting with a capital sort
			// before lowercase ones.
			return ESPTranslationContext.getTranslationHelper().translate(((ActionDefinition)o1).getName()).compareTo(ESPTranslationContext.getTranslationHelper().translate(((ActionDefinition)o2).getName()));
		}
	}
	
}
