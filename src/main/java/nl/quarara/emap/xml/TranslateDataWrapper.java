/*
 * Wraps a single "translation" element with from, to and type attributes. It either wraps an
 * existing element or creates a new one appended under the mapping's "translations" child, which
 * is created on demand. disconnect detaches the element from its parent.
 */
package nl.quarara.emap.xml;

import java.io.Serializable;

import org.w3c.dom.Element;

public class TranslateDataWrapper implements Serializable {
	private static final long serialVersionUID = 1L;

    public final static String FROM = "from";
    public final static String TO = "to";
    public final static String TYPE = "type";
    
    /**
     * Values meant for the type attribute; setType does not check against them.
     */
    public final static String TYPE_EQUALS = "equals";
    public final static String TYPE_CONTAINS = "contains";
    public final static String TYPE_STARTS_WITH = "startsWith";
    
    /**
     * Package-private, so other classes in this package can reach the element directly.
     */
    Element translationElement;

    public TranslateDataWrapper(Element translateElement) {
       translationElement = translateElement;
    }
    
    public TranslateDataWrapper(MappingDataWrapper mappingDataWrapper) {
    	Element mappingElement = mappingDataWrapper.getMappingElement();
     	Element translationsElement = XMLHelper.getFirstChildWithName(mappingElement, "translations");
    	if (translationsElement == null) {
    		translationsElement = mappingElement.getOwnerDocument().createElement("translations");
    		mappingElement.appendChild(translationsElement);
    	}    	
    	// Created after the "translations" child is ensured and appended at its end, so new
    	// translations come last in document order.
    	translationElement = mappingElement.getOwnerDocument().createElement("translation");
    	translationsElement.appendChild(translationElement);
     }

    public void disconnect(){
    	// Requires the element to have a parent. Afterwards the wrapper still holds the element
    	// and its setters still work, but the changes are no longer part of the document.
    	translationElement.getParentNode().removeChild(translationElement);
    }
   
   public String getFrom(){
       return translationElement.getAttribute(FROM);
   }
   
   public void setFrom(String from){
       translationElement.setAttribute(FROM, from);
   }

   public String getTo(){
       return translationElement.getAttribute(TO);
   }
   
   public void setTo(String to){
       translationElement.setAttribute(TO, to);
   }

   public String getType(){
       return translationElement.getAttribute(TYPE);
   }
   
   public void setType(String type){
       translationElement.setAttribute(TYPE, type);
   }
}
