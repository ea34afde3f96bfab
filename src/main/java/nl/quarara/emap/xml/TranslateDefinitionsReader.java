/*
 * Loads the classpath resource "translatetypes-emapping.xml" once into a static document and
 * answers queries on the "translate" children of its root. Definitions are filtered by attributes
 * whose value must be exactly "true". The first overload filters by translate type and application
 * and then sorts by translated description. The second matches name, file type and application and
 * keeps document order. The single lookup finds one definition by name.
 */
package nl.quarara.emap.xml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import nl.quarara.emap.db.TranslateDefinition;
import nl.quarara.esp.servlet.ESPTranslationContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TranslateDefinitionsReader {

    /**
     * Lazily filled on first query, then shared by all callers and never reloaded.
     */
    private static Document document = null;

    /**
     * Stateless, so one instance serves every sort.
     */
    private static final TranslateComparator translateComparator = new TranslateComparator();

    public static TranslateDefinition[] getTranslateDefinitions(
            String applicationName,
            String translateType) throws Exception {

        Element translateTypesElement = getTranslateTypesElement();
        Element[] translateElementArray = nl.quarara.esp.xml.XMLHelper.getNamedChildElements(
                translateTypesElement,
                "translate");

        ArrayList<TranslateDefinition> translateDefinitions = new ArrayList();
        for (int i = 0; i < translateElementArray.length; i++) {
            Element translateElement = translateElementArray[i];
            // The application name is lowercased to form the attribute name, e.g. "ABC" checks
            // attribute "abc". An absent attribute reads as "" and so does not match.
            if ("true".equals(translateElement.getAttribute(translateType)) && "true".equals(translateElement.getAttribute(applicationName.toLowerCase()))) {
                translateDefinitions.add((TranslateDefinition)new TranslateXMLDefinition(translateElement));
            }
        }

        // Orders by each description after it passes through the translation helper, not by the
        // raw attribute.
        Collections.sort(translateDefinitions, translateComparator);
        return (TranslateDefinition[]) translateDefinitions.toArray(
                new TranslateDefinition[translateDefinitions.size()]);
    }

    public static TranslateDefinition[] getTranslateDefinitions(
            String applicationName,
            String translateKind,
            String fileType) throws Exception {
        Element translateTypesElement = getTranslateTypesElement();
        Element[] translateElementArray = nl.quarara.esp.xml.XMLHelper.getNamedChildElements(
                translateTypesElement,
                "translate");

        ArrayList<TranslateDefinition> translateDefinitions = new ArrayList();
        for (int i = 0; i < translateElementArray.length; i++) {
            Element translateElement = translateElementArray[i];
            // No sort here, so results keep the order of the "translate" elements in the file.
            if (translateKind.equals(translateElement.getAttribute("name")) && "true".equals(translateElement.getAttribute(fileType)) && "true".equals(translateElement.getAttribute(applicationName.toLowerCase())))
                translateDefinitions.add((TranslateDefinition)new TranslateXMLDefinition(translateElement));
        }

        return translateDefinitions.toArray(new TranslateDefinition[translateDefinitions.size()]);
    }

    public static TranslateDefinition getTranslateDefinition(String translateName) throws Exception {
        Element translateElement = getTranslateDefinitionElement(translateName);
        if (translateElement != null) {
            return (TranslateDefinition)new TranslateXMLDefinition(translateElement);
        }
        else {
            // Null when no "translate" element matches the name.
            return null;
        }
    }

    public static Element getTranslateDefinitionElement(String translateName) throws Exception {
        return nl.quarara.esp.xml.XMLHelper.getFirstElement(getTranslateTypesElement(), "translate", "name", translateName);
    }

    private static Element getTranslateTypesElement() throws Exception {
        return getDocument().getDocumentElement();
    }

    private static Document getDocument() throws Exception {
        if (document == null) {
            document = XMLReaderWriter.readDocument(
                    TranslateDefinitionsReader.class.getClassLoader().getResourceAsStream("translatetypes-emapping.xml"));
        }
        return document;
    }
    
    private static class TranslateComparator implements Comparator {

        /**
         * Compares translated descriptions with String.compareTo, which is case-sensitive. Any
         * exception makes the pair compare as equal.
         */
        public int compare(Object arg0, Object arg1) {
            try {
                return ESPTranslationContext.getTranslationHelper().translate(
                        ((TranslateDefinition)arg0).getDescription()).compareTo(ESPTranslationContext.getTranslationHelper().translate(((TranslateDefinition)arg1).getDescription()));
            }
            catch (Exception e) {
            }

            return 0;
        }
    }
}
