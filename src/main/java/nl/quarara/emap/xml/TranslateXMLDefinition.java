/*
 * Read-only view over the description, default value and zero-blanks attributes of a "translate"
 * element.
 */
package nl.quarara.emap.xml;

import org.w3c.dom.Element;

public class TranslateXMLDefinition {

    Element translateElement;

    public TranslateXMLDefinition(Element element) {
       translateElement = element;
    }
 
    public String getDescription() {
        return translateElement.getAttribute("description");
    }

    public String getDefaultValue() {
        return translateElement.getAttribute("defaultValue");
    }

    /**
     * True only for the exact value "true"; an absent attribute or "TRUE" gives false.
     */
    public boolean zeroesBlancs() {
        if ("true".equals(translateElement.getAttribute("zeroesBlancs")))
            return true;
            else
                return false;
    }

}
