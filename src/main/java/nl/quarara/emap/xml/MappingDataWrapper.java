/*
 * Wraps one 'mapping' element and reads and writes its settings as attributes named by the
 * constants below. Most setters go through a private setAttribute that removes an attribute when
 * given the empty string instead of storing it empty, so absent and empty values both read back as
 * the empty string. As a MappingContainer, a mapping can hold nested mappings; the second
 * constructor creates a fresh element in the parent's document and attaches it through the
 * parent's addMapping.
 */
package nl.quarara.emap.xml;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MappingDataWrapper extends MappingContainer
{

	private static final long serialVersionUID = 1L;

	public final static String FIXED_VALUE = "fixedvalue";
	public static final String DEFAULT_VALUE = "defaultvalue";
	public final static String FINFIELD = "finfield";
	public final static String SELECTIONFIELD = "selectionfield";
	public final static String WRAPFIELD = "wrapField";
	public final static String SEQNBR = "seqnbr";
	public final static String TITLE = "deviatingColumnHeading";
	public final static String TRANSLATION = "translation";
	public final static String DATEFORMAT = "dateFormat";
	public final static String ODDFIELD = "oddField";
	public static final String FIELDTYPE = "fieldType";
	public static final String FIELDFORMAT = "fieldFormat";
	public static final String FINDFIELD = "findField";
	public static final String REPLACEBYFIELD = "replaceByField";
	public final static String CONVERSION = "conversion";

	
	public final static String STRUCTURE = "XML_Path";

	public final static String FILTER = "filter";


	public MappingDataWrapper(Element mappingElement)
	{
		super(mappingElement);
	}

	/**
	 * The new element is created by the container's owner document and appended at once, so the
	 * wrapper is already part of the parent's tree when the constructor returns.
	 */
	public MappingDataWrapper(MappingContainer mappingContainer)
	{
		super(mappingContainer.getWrappedElement().getOwnerDocument().createElement("mapping"));
		mappingContainer.addMapping(this);
	}

	public Element getMappingElement(){
		return getWrappedElement();
	}

	/**
	 * Returns the element's tag name, which is 'mapping' for elements made by the second
	 * constructor.
	 */
	public String getMapping(){
		return getWrappedElement().getNodeName();
	}

	@Override
	public String getDefinitionType()
	{
		return getFinfield();
	}

	public String getFixedvalue()
	{
		return getAttribute(FIXED_VALUE);
	}

	public void setFixedvalue(String fixed_value)
	{
		setAttribute(FIXED_VALUE, fixed_value);
	}

	public String getDefaultvalue()
	{
		return getAttribute(DEFAULT_VALUE);
	}

	public void setDefaultvalue(String default_value)
	{
		setAttribute(DEFAULT_VALUE, default_value);
	}

	public String getFinfield()
	{
		return getAttribute(FINFIELD);
	}

	public void setFinfield(String finfield)
	{
		setAttribute(FINFIELD, finfield);
	}

	public String getFilter()
	{
		return getWrappedElement().getAttribute(FILTER);
	}

	/**
	 * Writes directly rather than through the private setAttribute, so an empty filter is stored
	 * as an empty attribute instead of being removed.
	 */
	public void setFilter(String filter)
	{
		getWrappedElement().setAttribute(FILTER, filter);
	}

	public String getSelectionfield()
	{
		return getAttribute(SELECTIONFIELD);
	}

	public void setSelectionfield(String selectionfield)
	{
		setAttribute(SELECTIONFIELD, selectionfield);
	}

	public String getWrapField()
	{
		return getAttribute(WRAPFIELD);
	}

	public void setWrapField(String wrap)
	{
		setAttribute(WRAPFIELD, wrap);
	}

	/**
	 * Checks for a 'wrapField' child element, not the wrapField attribute that getWrapField reads,
	 * so the two can disagree.
	 */
	public boolean hasWrapField()
	{
		Element wrapfieldElement = XMLHelper.getFirstChildWithName(getWrappedElement(),"wrapField");
		if(wrapfieldElement != null)
		{
			return true;
		}
		return false;
	}

	public String getConversion()
	{
		return getAttribute(CONVERSION);
	}

	public void setConversion(String conversion)
	{
		setAttribute(CONVERSION, conversion);
	}

	public boolean hasConversion() {
		// An absent attribute reads as the empty string, so a missing or blank conversion gives
		// false.
		return getAttribute(CONVERSION).trim().length()>0;
	}

	public String getSeqnbr()
	{
		return getAttribute(SEQNBR);
	}

	public void setSeqnbr(String seqnbr)
	{
		setAttribute(SEQNBR, seqnbr);
	}

	public String getDeviatingColumnHeading()
	{
		return getAttribute(TITLE);
	}

	public void setDeviatingColumnHeading(String title)
	{
		setAttribute(TITLE, title);
	}

	
	public String getXML_Path()
	{
		return getAttribute(STRUCTURE);
	}

	public void setXML_Path(String XML_Path)
	{
		setAttribute(STRUCTURE, XML_Path);
	}

	public Document getDocument()
	{
		return getWrappedElement().getOwnerDocument();
	}

	public boolean hasTranslations()
	{
		Element translations = XMLHelper.getFirstChildWithName(getWrappedElement(),"translations");
		if(translations != null)
		{
			Element translation = XMLHelper.getFirstChildWithName(translations,"translation");
			if( translation != null)
			{
				return true;
			}
		}
		return false;
	}

	public String getTranslation()
	{
		return getAttribute(TRANSLATION);
	}

	public void setTranslation(String translation)
	{
		setAttribute(TRANSLATION, translation);
	}

	/**
	 * Stores "true" or "false"; because "false" is not empty, clearing the flag keeps the
	 * attribute instead of removing it.
	 */
	public void setOddField(boolean oddField)
	{
		setAttribute(ODDFIELD, String.valueOf(oddField));
	}

	public boolean isOddField()
	{
		// The flag counts as set either when the attribute is exactly "true" or when an 'oddField'
		// child element is present.
		if (getAttribute(ODDFIELD).equals("true"))
		{
			return true;
		}
		Element oddFieldElement = XMLHelper.getFirstChildWithName(getWrappedElement(),"oddField");
		if(oddFieldElement!= null)
		{
			return true;
		}
		return false;
	}

	/**
	 * @return Returns the dateFormat.
	 */
	public String getDateFormat()
	{
		return getAttribute(DATEFORMAT);
	}


	/**
	 * @param dateFormat
	 */
	public void setDateFormat(String dateFormat)
	{
		setAttribute(DATEFORMAT, dateFormat);
	}

	public void removeDateFormat()
	{
		getWrappedElement().removeAttribute(DATEFORMAT);
	}

	public boolean hasDateFormat()
	{
		return getWrappedElement().getAttribute(DATEFORMAT).trim().length() > 0;
	}
	
	public void disconnect()
	{
		// The element must have a parent; after removal the wrapper still holds the detached
		// element.
		getWrappedElement().getParentNode().removeChild(getWrappedElement());
	}

	public ArrayList getTranslationDataWrapperCollection() throws Exception
	{
		ArrayList translateCollection = new ArrayList();
		// Collects every 'translation' element below this one at any depth, not only those under
		// the direct 'translations' child that hasTranslations inspects.
		NodeList translateElements = getWrappedElement().getElementsByTagName(TRANSLATION);
		for (int i = 0; i < translateElements.getLength(); i++)
		{
			translateCollection.add(new TranslateDataWrapper((Element)translateElements.item(i)));
		}
		return translateCollection;
	}

	@Override
	public boolean equals(Object object)
	{
		// Two wrappers count as equal when their finfield attributes match, whatever else differs;
		// the argument is cast, so it must be a MappingDataWrapper.
		return getFinfield().equals(((MappingDataWrapper)object).getFinfield());
	}

	public String getFieldType()
	{
		return getAttribute(FIELDTYPE);
	}

	public void setFieldType(String FieldType)
	{
		setAttribute(FIELDTYPE, FieldType);
	}

	public String getFieldFormat()
	{
		return getAttribute(FIELDFORMAT);
	}

	public void setFieldFormat(String fieldFormat)
	{
		setAttribute(FIELDFORMAT, fieldFormat);
	}

	public String getFindField()
	{
		return getAttribute(FINDFIELD);
	}

	public void setFindField(String findField)
	{
		setAttribute(FINDFIELD, findField);
	}

	public boolean hasFilter(){
		Element filtersElement = XMLHelper.getFirstChildWithName(getWrappedElement(),"filters");
		return filtersElement != null && XMLHelper.getFirstChildWithName(filtersElement,"filter") != null;
	}

	public boolean hasFindField()
	{
		return getAttribute(FINDFIELD).trim().length() > 0;
	}

	public String getReplaceByField()
	{
		return getAttribute(REPLACEBYFIELD);
	}

	public void setReplaceByField(String replaceByField)
	{
		setAttribute(REPLACEBYFIELD, replaceByField);
	}

	private String getAttribute(String attributeName)
	{
		return getWrappedElement().getAttribute(attributeName);
	}

	private void setAttribute(String attributeName, String attributeValue)
	{
		setAttribute(attributeName, attributeValue, "");
	}

	private void setAttribute(String attributeName, String attributeValue, String fixedValue)
	{
		if (fixedValue == null)
		{
			fixedValue = "";
		}

		// With the default empty fixedValue, setting "" removes the attribute; for example,
		// setSeqnbr("") drops seqnbr, so getMappingDataWrapperCollection then treats the mapping
		// as unsequenced.
		if (fixedValue.equals(attributeValue))
		{
			getWrappedElement().removeAttribute(attributeName);
		}
		else
		{
			getWrappedElement().setAttribute(attributeName, attributeValue);
		}
	}

}
