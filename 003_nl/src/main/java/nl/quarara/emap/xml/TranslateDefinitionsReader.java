package nl.quarara.emap.xml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import nl.quarara.emap.db.TranslateDefinition;
import nl.quarara.esp.servlet.ESPTranslationContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class reads translate definitions from xml.
 *
 */
public class TranslateDefinitionsReader
{
    private static Document document;
    private static final TranslateComparator translateComparator = new TranslateComparator();

    /**
     * Returns the translate definitions enabled for the given translate type and application,
     * sorted by their translated description.
     *
     * @param applicationName
     * @param translateType
     * @return nl.quarara.emap.db.TranslateDefinition[]
     * @throws Exception
     */
    public static TranslateDefinition[] getTranslateDefinitions(String applicationName, String translateType)
            throws Exception
    {
        Element translateTypesElement = getTranslateTypesElement();
        Element[] translateElementArray = nl.quarara.esp.xml.XMLHelper.getNamedChildElements(translateTypesElement, "translate");
        ArrayList<TranslateDefinition> translateDefinitions = new ArrayList<TranslateDefinition>();
        for (int i = 0; i < translateElementArray.length; i++)
        {
            Element translateElement = translateElementArray[i];
            // Both the translate type and the lower-cased application name are read as attribute
            // names on the translate element, and only the exact value "true" enables it; a
            // missing attribute reads as an empty string and so excludes the element.
            if ("true".equals(translateElement.getAttribute(translateType))
                    && "true".equals(translateElement.getAttribute(applicationName.toLowerCase())))
            {
                translateDefinitions.add(new TranslateXMLDefinition(translateElement));
            }
        }
        // Sorting compares translated descriptions, so the order depends on the current
        // translation language; the second overload does not sort and keeps document order.
        Collections.sort(translateDefinitions, translateComparator);
        return translateDefinitions.toArray(new TranslateDefinition[translateDefinitions.size()]);
    }

    /**
     * Returns the translate definitions with the given name that are enabled for the given
     * file type and application.
     *
     * @param applicationName
     * @param translateKind
     * @param fileType
     * @return nl.quarara.emap.db.TranslateDefinition[]
     * @throws Exception
     */
    public static TranslateDefinition[] getTranslateDefinitions(String applicationName,
            String translateKind, String fileType) throws Exception
    {

        Element translateTypesElement = getTranslateTypesElement();
        Element[] translateElementArray = nl.quarara.esp.xml.XMLHelper
                .getNamedChildElements(translateTypesElement, "translate");
        ArrayList<TranslateDefinition> translateDefinitions = new ArrayList<TranslateDefinition>();
        for (int i = 0; i < translateElementArray.length; i++)
        {
            Element translateElement = translateElementArray[i];
            // The name must match exactly (case-sensitive), while the application name is
            // lower-cased before it is used as an attribute name.
            if (translateKind.equals(translateElement.getAttribute("name"))
                    && "true".equals(translateElement.getAttribute(fileType))
                    && "true".equals(translateElement.getAttribute(applicationName.toLowerCase())))
            {
                translateDefinitions.add(new TranslateXMLDefinition(translateElement));
            }
        }
        return translateDefinitions.toArray(new TranslateDefinition[translateDefinitions.size()]);
    }

    public static TranslateDefinition getTranslateDefinition(String translateName) throws Exception
    {
        Element translateElement = getTranslateDefinitionElement(translateName);
        // Returns null rather than throwing when no translate element carries the given name.
        if (translateElement != null)
        {
            return new TranslateXMLDefinition(translateElement);
        }
        return null;
    }

    /**
     * Returns the first translate element with the given name.
     *
     * @param translateName
     * @return org.w3c.dom.Element
     * @throws Exception
     */
    public static Element getTranslateDefinitionElement(String translateName) throws Exception
    {
        return nl.quarara.esp.xml.XMLHelper.getFirstElement(getTranslateTypesElement(), "translate", "name", translateName);
    }

    /**
     * Returns the root element of the translate types document.
     *
     * @return org.w3c.dom.Element
     * @throws Exception
     */
    private static Element getTranslateTypesElement() throws Exception
    {
        return getDocument().getDocumentElement();
    }

    /**
     * Loads translatetypes-emapping.xml from the classpath once and caches it.
     *
     * @return org.w3c.dom.Document
     * @throws Exception
     */
    private static Document getDocument() throws Exception
    {
        // The document is parsed once and kept for the lifetime of the class; later edits to the
        // resource are not seen. The null check is unsynchronized, so concurrent first calls may
        // each parse the file, and the last assignment wins.
        if (document == null)
        {
            document = XMLReaderWriter.readDocument(TranslateDefinitionsReader.class.getClassLoader().getResourceAsStream("translatetypes-emapping.xml"));
        }
        return document;
    }

    /**
     * Raw Comparator that casts both arguments to TranslateDefinition; it is only used on lists
     * built from TranslateXMLDefinition instances.
     */
    private static class TranslateComparator implements java.util.Comparator
    {
        public int compare(Object o1, Object o2)
        {
            try
            {
                // Any failure while translating either description makes the two definitions
                // compare as equal instead of aborting the sort.
                return ESPTranslationContext.getTranslationHelper()
                        .translate(((TranslateDefinition) o1).getDescription())
                        .compareTo(
                                ESPTranslationContext.getTranslationHelper()
                                        .translate(
                                        ((TranslateDefinition) o2).getDescription()));
            } catch (Exception e)
            {
                return 0;
            }
        }
    }

}
