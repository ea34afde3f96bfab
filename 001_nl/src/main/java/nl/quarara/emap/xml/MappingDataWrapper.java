/*
 * Wraps one "mapping" element and exposes its settings as string attributes named by the constants
 * below. Most setters go through a private setAttribute that removes the attribute when given an
 * empty string, so an unset value and an empty value both read back as "". Several has- checks
 * look for child elements such as "translations", "filters" or "wrapField" rather than attributes.
 * Because it extends MappingContainer, a mapping can hold nested mappings of its own.
 */
package nl.quarara.emap.xml;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MappingDataWrapper extends MappingContainer {

	private static final long serialVersionUID = 1L;
	
	public static final String FIXED_VALUE = "fixedvalue";
	public static final String DEFAULT_VALUE = "defaultvalue";
	public static final String FINFIELD = "finfield";
	public static final String SELECTIONFIELD = "selectionfield";
	public static final String WRAPFIELD = "wrapField";
	public static final String SEQNBR = "seqnbr";
	public static final String TITLE = "deviatingColumnHeading";
	public static final String TRANSLATION = "translation";
	public static final String DATEFORMAT = "dateFormat";
	public static final String ODDFIELD = "oddField";
	public static final String FIELDTYPE = "fieldType";
	public static final String FIELDFORMAT = "fieldFormat";
	public static final String FINDFIELD = "findField";
	public static final String REPLACEBYFIELD = "replaceByField";
	public static final String CONVERSION = "conversion";
	public static final String STRUCTURE = "XML_Path";
	public static final String FILTER = "filter";


  public MappingDataWrapper(Element mappingElement) {
  	super(mappingElement);
  }

  /**
   * Creates a new "mapping" element in the container's document and attaches it through
   * addMapping. The wrapper is therefore already in the tree, and the container's hasMappings
   * becomes TRUE.
   */
  public MappingDataWrapper(MappingContainer mappingContainer) {
  	super(mappingContainer.getWrappedElement().getOwnerDocument().createElement("mapping"));
  	mappingContainer.addMapping(this);
  }

  public Element getMappingElement() {
  	return getWrappedElement();
  }

	/**
	 * Returns the element's tag name, not an attribute. This is "mapping" for wrappers made by the
	 * second constructor or read through getMappingDataWrapperCollection.
	 */
	public String getMapping() {
		return getWrappedElement().getNodeName();
	}
	
	/**
	 * For a mapping, the definition type is its finfield attribute.
	 */
	public String getDefinitionType() {
		return getFinfield();
	}
	
  public String getFixedvalue() {
  	return getAttribute(FIXED_VALUE);
  }

  public void setFixedvalue(String fixed_value) {
  	setAttribute(FIXED_VALUE, fixed_value);
  }

  public String getDefaultvalue() {
  	return getAttribute(DEFAULT_VALUE);
  }

  public void setDefaultvalue(String default_value) {
  	setAttribute(DEFAULT_VALUE, default_value);
  }

  public String getFinfield() {
  	return getAttribute(FINFIELD);
  }

  public void setFinfield(String finfield) {
  	setAttribute(FINFIELD, finfield);
  }

	/**
	 * Reads and writes the element directly, so unlike most setters an empty string is stored
	 * instead of removing the attribute.
	 */
	public String getFilter() {
		return getWrappedElement().getAttribute(FILTER);
	}

	public void setFilter(String filter) {
		getWrappedElement().setAttribute(FILTER, filter);
	}

  public String getSelectionfield() {
  	return getAttribute(SELECTIONFIELD);
  }

  public void setSelectionfield(String selectionfield) {
  	setAttribute(SELECTIONFIELD, selectionfield);
  }
  
  public String getWrapField() {
  	return getAttribute(WRAPFIELD);
  }

  public void setWrapField(String wrap) {
  	setAttribute(WRAPFIELD, wrap);
  }
  
  /**
   * Looks for a "wrapField" child element, not the wrapField attribute written by setWrapField, so
   * the two can disagree.
   */
  public boolean hasWrapField() {
    Element wrapFieldElement = XMLHelper.getFirstChildWithName(getWrappedElement(), "wrapField");
    if (wrapFieldElement != null) {
      return true;
    } else {
      return false;
    }
  }
  
  public String getConversion() {
  	return getAttribute(CONVERSION);
  }

  public void setConversion(String conversion) {
  	setAttribute(CONVERSION, conversion);
  }
  
  /**
   * True only when the value has non-whitespace content; "  " counts as absent.
   */
  public boolean hasConversion() {
  	if (getAttribute(CONVERSION).trim().length() > 0) {
  		return true;
  	} else {
  		return false;
  	}
  }
  
  public String getSeqnbr() {
  	return getAttribute(SEQNBR);
  }

  public void setSeqnbr(String seqnbr) {
  	setAttribute(SEQNBR,seqnbr);
  }
  
  public String getDeviatingColumnHeading() {
  	return getAttribute(TITLE);
  }

  public void setDeviatingColumnHeading(String title) {
  	setAttribute(TITLE, title);
  }
  
  public String getXML_Path() {
  	return getAttribute(STRUCTURE);
  }

  public void setXML_Path(String XML_Path) {
  	setAttribute(STRUCTURE, XML_Path);
  }
  
  public Document getDocument() {
    return getWrappedElement().getOwnerDocument();
  }
  
  /**
   * Needs both a "translations" child and at least one "translation" element directly under it.
   */
  public boolean hasTranslations() {
  	Element translationsElement = XMLHelper.getFirstChildWithName(getWrappedElement(), "translations");
  	if (translationsElement != null) {
  		Element translationElement = XMLHelper.getFirstChildWithName(translationsElement, "translation");
  		if (translationElement != null) {
  			return true;
  		}
  	}
  	return false;
  }
  
  public String getTranslation() {
  	return getAttribute(TRANSLATION);
  }
  
  public void setTranslation(String translation) {
  	setAttribute(TRANSLATION, translation);
  }
  
  /**
   * Stores "true" or "false". "false" stays as an attribute, because only the empty string causes
   * removal.
   */
  public void setOddField(boolean oddField) {
  	setAttribute(ODDFIELD, String.valueOf(oddField));
  }
  
  /**
   * True when the attribute is exactly "true" or when an "oddField" child element exists.
   */
  public boolean isOddField() {
  	if (getAttribute(ODDFIELD).equals("true")) {
  		return true;
  	} else {
     	Element oddFieldElement = XMLHelper.getFirstChildWithName(getWrappedElement(), "oddField");
      if (oddFieldElement != null) {
        return true;
      }
  	}
  	return false;
  }
  
  public String getDateFormat() {
  	return getAttribute(DATEFORMAT);
  }

  public void setDateFormat(String dateFormat) {
  	setAttribute(DATEFORMAT, dateFormat);
  }

  /**
   * Has the same effect as setDateFormat("").
   */
  public void removeDateFormat() {
  	getWrappedElement().removeAttribute(DATEFORMAT);
  }

  public boolean hasDateFormat() {
  	if (getWrappedElement().getAttribute(DATEFORMAT).trim().length() > 0) {
      return true;
  	} else {
  	  return false;
  	}
  }
  
  /**
   * Removes the element from its parent; this wrapper still holds the detached element.
   */
  public void disconnect() {
  	getWrappedElement().getParentNode().removeChild(this.getWrappedElement());
  }
  
  /**
   * Collects every descendant "translation" element, at any depth, in document order.
   */
  public ArrayList getTranslationDataWrapperCollection() throws Exception {
    ArrayList translateCollection = new ArrayList();
    NodeList translateElements = getWrappedElement().getElementsByTagName("translation");
    for (int i=0; i<translateElements.getLength(); i++) {
      translateCollection.add(new TranslateDataWrapper((Element)translateElements.item(i)));
    }
    return translateCollection;
  }
  
  /**
   * Two wrappers are equal when their finfield strings are equal. The argument is cast without a
   * check, so it must be a MappingDataWrapper.
   */
  public boolean equals(Object o) {
  	return getFinfield().equals(((MappingDataWrapper)o).getFinfield());
  }

  public String getFieldType() {
  	return getAttribute(FIELDTYPE);
  }

  public void setFieldType(String FieldType) {
  	setAttribute(FIELDTYPE, FieldType);
  }

	public String getFieldFormat() {
		return getAttribute(FIELDFORMAT);
	}

	public void setFieldFormat(String fieldFormat) {
		setAttribute(FIELDFORMAT, fieldFormat);
	}

	public String getFindField() {
		return getAttribute(FINDFIELD);
	}

	public void setFindField(String findField) {
		setAttribute(FINDFIELD, findField);
	}

	/**
	 * Like hasTranslations, this needs a "filters" child holding at least one "filter" child. The
	 * filter attribute is not consulted.
	 */
	public boolean hasFilter() {
    Element filtersElement = XMLHelper.getFirstChildWithName(getWrappedElement(), "filters");
    if (filtersElement != null) {
    	if (XMLHelper.getFirstChildWithName(filtersElement, "filter") != null) {
    		return true;
    	}
    }
    return false;
  }
	
	/**
	 * Whitespace-only values count as having no find field.
	 */
	public boolean hasFindField() {
  	if (getAttribute(FINDFIELD).trim().length() > 0) {
  		return true;
  	} else {
  		return false;
  	}
	}

	public String getReplaceByField() {
		return getAttribute(REPLACEBYFIELD);
	}

	public void setReplaceByField(String replaceByField) {
		setAttribute(REPLACEBYFIELD, replaceByField);
	}

	private String getAttribute(String attributeName) {
  	return getWrappedElement().getAttribute(attributeName);
  }
  
  private void setAttribute(String attributeName, String attributeValue) {
  	setAttribute(attributeName, attributeValue, "");
  }

  /**
   * fixedValue is the value that means "unset". When attributeValue equals it, the attribute is
   * removed instead of written, and null is treated as "". The only caller passes "".
   */
  private void setAttribute(String attributeName, String attributeValue, String fixedValue) {
  	if (fixedValue == null) {
  		fixedValue = "";
  	}
  	if (fixedValue.equals(attributeValue)) {
  		getWrappedElement().removeAttribute(attributeName);
  	} else {
  		getWrappedElement().setAttribute(attributeName, attributeValue);
  	}
  }
}
