/*
 * Wraps one action element of a mapping XML document, such as a retrieve or send element, and
 * keeps all of its settings as attributes of that element, so every setter changes the DOM
 * directly and every getter reads it back. A wrapper built from a Document starts detached and
 * must be attached with connect, which appends it under the actions element of the document root;
 * one built from an existing element counts as already attached. Nested selection and filter
 * elements become SelectionDataWrapper and FilterDataWrapper objects on each call, and create
 * picks the concrete subclass from the element's tag name.
 */
package nl.quarara.emap.xml;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class ActionDataWrapper extends MappingContainer {

	private static final long serialVersionUID = 1L;
	public static final String APPLICATION = "application";
	public static final String ACTION = "action";
	/**
	 * Same attribute name as the literal used by getType and setType, so kind and type are one
	 * value in the XML.
	 */
	public static final String KIND = "type"; 
	public static final String FILE = "file";
	public static final String HEADINGS = "headings";
	public static final String EXTENSION = "extension";
	public static final String SEPARATION = "separation";
	public static final String ENDOFLINE = "endOfLine";
	public static final String ENCODING = "encoding";
	public static final String DESCRIPTION = "description";	
	public static final String USERID = "userid";	
	public static final String COMBINE_FILES = "combineFiles";	
	public static final String SUPPRESS_ZERO_LINES = "suppressZeroLines";	
	public static final String ORIGIN = "origin";	
    public static final String AMENDABLE = "amendable";	
	public static final String ERASABLE = "erasable";
	public static final String MODULE = "module";
	public static final String BATCHTYPE = "batchType";
	public static final String REGISTER = "register";
	public static final String FILTER = "filter";
	public static final String SCHEDULE = "schedule";
	public static final String INTERNAL_SCHEDULE = "internal-schedule";
	private static final String ACTION_EXTENSION = "action-extension";

	private static final String ROOT = "root";
	
	/**
	 * False only for wrappers made with the Document constructor, until connect is called; connect
	 * checks it so the element is not appended twice.
	 */
	private boolean connected = true;
	
	/**
	 * Wraps an element that already sits in a document tree, so the wrapper counts as connected.
	 */
	public ActionDataWrapper(Element actionElement) {
		super(actionElement);
	}
	
	public abstract ElementWrapper cloneActionDataWrapper();
	
	/**
	 * Creates a new element whose tag is the given type, for example "send", owned by the document
	 * but not yet in its tree; call connect to attach it under the actions element.
	 */
	public ActionDataWrapper(Document document, String type) {
		super(document.createElement(type));
		connected = false;
	}

	/**
	 * The definition type is the kind, which is the "type" attribute.
	 */
	@Override
	public String getDefinitionType() {
		return getKind();
	}
	
	/**
	 * As with every plain getter here, DOM getAttribute returns an empty string, not null, when
	 * the attribute is missing.
	 */
	public String getRoot() {
		return getWrappedElement().getAttribute(ROOT);
	}
	
	public void setRoot(String root) {
		getWrappedElement().setAttribute(ROOT, root);
	}
	
	public String getApplication() {
		return getWrappedElement().getAttribute(APPLICATION);
	}
	
	public void setApplication(String action) {
		getWrappedElement().setAttribute(APPLICATION, action);
	}
	
	public String getActionExtension() {
		return getWrappedElement().getAttribute(ACTION_EXTENSION);
	}

	public void setActionExtension(String actionExtension) {
		getWrappedElement().setAttribute(ACTION_EXTENSION, actionExtension);
	}
	
	/**
	 * Returns the element's tag name, such as "retrieve" or "send", not an attribute; the name is
	 * fixed when the element is created, so there is no setter.
	 */
	public String getAction() {
		return getWrappedElement().getNodeName();
	}
	
	public String getAmendable() {
		return getWrappedElement().getAttribute(AMENDABLE);
	}
	
	public void setAmendable(String amendable) {
		getWrappedElement().setAttribute(AMENDABLE, amendable);
	}
	
	public String getDescription() {
		return getWrappedElement().getAttribute(DESCRIPTION);
	}
	
	public void setDescription(String description) {
		getWrappedElement().setAttribute(DESCRIPTION, description);
	}

	public String getSuppressZeroLines() {
		return getWrappedElement().getAttribute(SUPPRESS_ZERO_LINES);
	}
	
	public void setSuppressZeroLines(String suppressZeroLines) {
		getWrappedElement().setAttribute(SUPPRESS_ZERO_LINES, suppressZeroLines);
	}
	
	public String getCombineFiles() {
		return getWrappedElement().getAttribute(COMBINE_FILES);
	}
	
	public void setCombineFiles(String combineFiles) {
		getWrappedElement().setAttribute(COMBINE_FILES, combineFiles);
	}
	
	public String getUserid() {
		return getWrappedElement().getAttribute(USERID);
	}
	
	public void setUserid(String userid) {
		getWrappedElement().setAttribute(USERID, userid);
	}
	
	public String getModule() {
		return getWrappedElement().getAttribute(MODULE);
	}
	
	public void setModule(String module) {
		getWrappedElement().setAttribute(MODULE, module);
	}
	
	public String getErasable() {
		return getWrappedElement().getAttribute(ERASABLE);
	}
	
	public void setErasable(String erasable) {
		getWrappedElement().setAttribute(ERASABLE, erasable);
	}
	
	public String getFile() {
		return getWrappedElement().getAttribute(FILE);
	}
	
	public void setFile(String file) {
		getWrappedElement().setAttribute(FILE, file);
	}
	
	public String getFilter() {
		return getWrappedElement().getAttribute(FILTER);
	}
	
	public void setFilter(String filter) {
		getWrappedElement().setAttribute(FILTER, filter);
	}
	
	public String getHeadings() {
		return getWrappedElement().getAttribute(HEADINGS);
	}
	
	public void setHeadings(String headings) {
		getWrappedElement().setAttribute(HEADINGS, headings);
	}
	
	public String getOrigin() {
		return getWrappedElement().getAttribute(ORIGIN);
	}
	
	public void setOrigin(String origin) {
		getWrappedElement().setAttribute(ORIGIN, origin);
	}
	
	public String getBatchType() {
		return getWrappedElement().getAttribute(BATCHTYPE);
	}
	
	public void setBatchType(String batchType) {
		getWrappedElement().setAttribute(BATCHTYPE, batchType);
	}
	
	public String getExtension() {
		return getWrappedElement().getAttribute(EXTENSION);
	}
	
	public void setExtension(String extension) {
		getWrappedElement().setAttribute(EXTENSION, extension);
	}
	
	public String getSeparation() {
	   return getWrappedElement().getAttribute(SEPARATION);
	}

	public void setSeparation(String separation) {
	   getWrappedElement().setAttribute(SEPARATION, separation);
	}
	
	/**
	 * Falls back to "windows" when the attribute is missing or only whitespace; a set value is
	 * returned as stored, untrimmed.
	 */
	public String getEndOfLine() {
		 String EOL = getWrappedElement().getAttribute(ENDOFLINE);
		
		 if (EOL == null || EOL.trim().length() == 0) {
			 EOL = "windows";
		 }
		 
		 return EOL;
	}
	
	/**
	 * Maps the end-of-line name to its characters: windows gives CR LF, unix gives LF, macintosh
	 * gives CR. The match is exact and case-sensitive, so "Unix" or any other value also yields CR
	 * LF, the same as the default.
	 */
	public String getEndOfLineCharSequence() {
		 String EOL = getEndOfLine();
		 
		 if ("windows".equals(EOL)) {
			 return "\r\n";
		 } else if ("unix".equals(EOL)) {
			 return "\n";
		 } else if ("macintosh".equals(EOL)) {
			 return "\r";
		 }
		 
		return "\r\n";
	}
	
	public void setEndOfLine(String endofline) {
		 getWrappedElement().setAttribute(ENDOFLINE, endofline);
	}
	
	
	/**
	 * Defaults to "UTF-8" when the attribute is missing or blank; a set name is returned as
	 * stored.
	 */
	public String getEncoding() {
		String ENCD = getWrappedElement().getAttribute(ENCODING);

		if (ENCD==null || ENCD.trim().length()==0) {
			ENCD = "UTF-8";
		}

		return ENCD;
	}
	
	public void setEncoding(String encoding) {
		getWrappedElement().setAttribute(ENCODING, encoding);
	}
	
	/**
	 * Returns "130" when the register attribute is missing or blank, otherwise the stored text.
	 */
	public String getRegister() {
		String register = getWrappedElement().getAttribute(REGISTER);
		
		if (register == null || register.trim().length() == 0) {
			register= "130";
		}

		return register;
	}
	
	public void setRegister(String register) {
		getWrappedElement().setAttribute(REGISTER, register);
	}
	
	public String getType() {
		return getWrappedElement().getAttribute("type");
	}
	
	public void setType(String type) {
		getWrappedElement().setAttribute("type", type);
	}
	
	public String getKind() {
		return getWrappedElement().getAttribute(KIND);
	}
	
	public void setKind(String type) {
		getWrappedElement().setAttribute(KIND, type);
	}
	
	public String getSchedule() {
		return getWrappedElement().getAttribute(SCHEDULE);
	}

	public void setSchedule(String schedule) {
		getWrappedElement().setAttribute(SCHEDULE, schedule);
	}
	
	/**
	 * Drops the attribute entirely, after which getSchedule returns an empty string and
	 * hasSchedule returns false.
	 */
	public void removeSchedule() {
		getWrappedElement().removeAttribute(SCHEDULE);
	}
		
	public String getInternalSchedule() {
		return getWrappedElement().getAttribute(INTERNAL_SCHEDULE);
	}

	public void setInternalSchedule(String schedule) {
		getWrappedElement().setAttribute(INTERNAL_SCHEDULE, schedule);
	}

    /**
     * True when the internal-schedule attribute holds any non-whitespace text.
     */
    public boolean hasInternalSchedule() {

    	if ( getInternalSchedule().trim().length() != 0 ) {
    		return true;
    	}
    	
    	return false;
    }
    
    // 0 = no schedule, 1 = internal schedule only, 2 = schedule set
    public int hasASchedule() {
    	// Starts at 1, drops to 0 when internal-schedule is blank, then becomes 2 whenever
    	// schedule is non-blank; so schedule alone gives 2, both set give 2, and internal-schedule
    	// alone gives 1.
    	int hasSchedule = 1;
    	
    	if ( getInternalSchedule().trim().length() == 0 ) {
    		hasSchedule = 0;
    	}
    	
    	if (getSchedule().trim().length() != 0) {
    		hasSchedule = 2;
    	}
    	
    	return hasSchedule;
    }
    
	/**
	 * Also valid for a detached element made by the Document constructor, since it is owned by
	 * that document.
	 */
	public Document getDocument() {
		return getWrappedElement().getOwnerDocument();
	}

	/**
	 * getElementsByTagName finds every selection element anywhere below the action, in document
	 * order, not only direct children; new wrappers are built on each call, and an action without
	 * selections gives an empty list.
	 */
	public ArrayList getSelectionDataWrapperCollection() throws Exception {

		ArrayList<SelectionDataWrapper>  selectionDataWrapperCollection = new ArrayList<SelectionDataWrapper> ();
		NodeList selectionElements = getWrappedElement().getElementsByTagName("selection");	

		for (int i=0;i<selectionElements.getLength();i++) {
			selectionDataWrapperCollection.add(new SelectionDataWrapper((Element)selectionElements.item(i)));
		}

		return selectionDataWrapperCollection;
	}

	@Override
	public ArrayList getFilterDataWrapperCollection() throws Exception {
		ArrayList<FilterDataWrapper> filterCollection = new ArrayList<FilterDataWrapper>();
		NodeList filterElements = getWrappedElement().getElementsByTagName("filter");	

		for (int i=0;i<filterElements.getLength();i++) {
			filterCollection.add(new FilterDataWrapper((Element)filterElements.item(i)));
		}
		return filterCollection;
	}
		
	public boolean isConnected() {
		return connected ;
	}
	
	/**
	 * Does nothing when already connected. Otherwise looks up the actions element under the
	 * document root and appends this element as its last child; the document must contain that
	 * actions element.
	 */
	public void connect() {
		if (connected) {
			return ;
		}
		  Document doc = getDocument();
		  Element actions = XMLHelper.getFirstChildWithName(doc.getDocumentElement(), "actions");
		  actions.appendChild(getWrappedElement());
		  connected = true;
	}
	
	/**
	 * The element must currently have a parent node for the removal to work.
	 */
	public void disconnect() {
		this.getWrappedElement().getParentNode().removeChild(this.getWrappedElement());
	}
	
	public Element getActionElement() {
		return this.getWrappedElement();
	}
	
	/**
	 * True only when a filters element is found under the action and that element in turn yields a
	 * filter element.
	 */
	public boolean hasFilter() {
		Element filtersElement = XMLHelper.getFirstChildWithName(getWrappedElement(), "filters");
		if (filtersElement != null) {
			if(XMLHelper.getFirstChildWithName(filtersElement, "filter") != null) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Same two-step check, for a selections element holding a selection element.
	 */
	public boolean hasSelection() {
		Element selectionsElement = XMLHelper.getFirstChildWithName(getWrappedElement(), "selections");
		if (selectionsElement != null) {
			if(XMLHelper.getFirstChildWithName(selectionsElement, "selection") != null) {
				return true;
			}
		}
		return false;
	}
	
	public boolean hasSchedule() {

		if (getSchedule().trim().length() != 0) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Chooses the subclass from the tag name: retrieve gives RetrieveDataWrapper, send gives
	 * SendDataWrapper, and any other name gives null, which callers must handle.
	 */
	public static ElementWrapper create(Element element) {
		if (element.getNodeName().equals("retrieve")) {
			return new RetrieveDataWrapper(element);
		} else if (element.getNodeName().equals("send")) {
			return new SendDataWrapper(element);
		}
		
		return null;
	}
	
	/**
	 * Deep-copies the action element with all attributes and children and places the copy directly
	 * after the original in the same parent, appending it when the original is the last child; the
	 * original must be attached to a parent element.
	 */
	protected Element getClonedAndAddedElement() {
		Element newAction = (Element)this.getActionElement().cloneNode(true);
		
		Element parent = (Element)this.getActionElement().getParentNode();
		Node nextNode = this.getActionElement().getNextSibling();
		if (nextNode == null) {
			parent.appendChild(newAction);
		} else {
			parent.insertBefore(newAction, nextNode);
		}
		return newAction;
	}
		
}
