/*
 * Gives typed access to one action element of a DOM document. Most getters and setters read or
 * write an attribute of the wrapped element, several getters fill in defaults, and the schedule,
 * filter and selection checks build on these. A wrapper either wraps an element already in the
 * tree or creates a fresh element with a given tag, which stays detached until connect() appends
 * it under the actions element of the document root; disconnect() removes it again. The connected
 * flag records this state and is changed only by the detaching constructor, connect() and
 * disconnect(). create() picks the subclass from the tag name.
 */
package nl.quarara.emap.xml;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This is a wrapper for ActionData. It wraps an action element of the
 * associated Document.
 * 
 * <br>
 * Note: The wrapper applies only basic integrety checks. Integrety checks like
 * validation of elements against actiondefinitions should be done on a higher
 * level.
 */
public abstract class ActionDataWrapper extends MappingContainer {
	private static final long serialVersionUID = 1L;
	
	public static final String APPLICATION = "application";
	public static final String ACTION = "action";
	/**
	 * The kind is stored under the attribute name type, which both getType and getKind read.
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
	public final static String ORIGIN = "origin";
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
	 * True for a wrapper built on an existing element, which is assumed to be in the tree already.
	 * It is false only after the detaching constructor or disconnect().
	 */
	private boolean connected = true;

	/**
	 * Creates new ActionDataWrapper for the action-element
	 */
	public ActionDataWrapper(Element actionElement) {
		super(actionElement);
	}

	public abstract ElementWrapper cloneActionDataWrapper();
	
	/**
	 * Creates new ActionDataWrapper with detached action.
	 */
	public ActionDataWrapper(Document document, String type) {
		// createElement makes an element that is owned by the document but has no parent, so it is
		// not part of the tree until connect() runs.
		super(document.createElement(type));
		connected = false;
	}

	@Override
	public String getDefinitionType() {
		// Uses the type attribute as the definition type, so this method and getKind() always
		// agree.
		return getKind();
	}

	public String getRoot() {
		// DOM getAttribute returns an empty string, not null, when the attribute is absent; this
		// also holds for every plain getter below.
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

	public String getAction() {
		// Returns the tag name rather than an attribute, for example retrieve or send for the
		// wrappers that create() makes.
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

	public String getSuppressZeroLines(){
		return getWrappedElement().getAttribute(SUPPRESS_ZERO_LINES);
	}

	public void setSuppressZeroLines(String suppressZeroLines){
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

	public String getEndOfLine() {
		String EOL = getWrappedElement().getAttribute(ENDOFLINE);
		// A missing, empty or whitespace-only attribute falls back to windows.
		if (EOL == null || EOL.trim().length() == 0) {
			EOL = "windows"; 
		}
		return EOL;
	}

	public String getEndOfLineCharSequence() {
		String EOL = getEndOfLine();
		// Maps windows to CR LF, unix to LF and macintosh to CR. Any other stored value, such as a
		// misspelled one, also yields CR LF.
		if ("windows".equals(EOL)) {
			return "\r\n";
		} else if ("unix".equals(EOL)) {
			return "\n";
		} else if ("macintosh".equals(EOL)) {
			return "\r";
		} else
			return "\r\n";
	}

	public void setEndOfLine(String endofline) {
		getWrappedElement().setAttribute(ENDOFLINE, endofline);
	}

	public String getEncoding() {
		String ENCD = getWrappedElement().getAttribute(ENCODING);
		// A blank or absent encoding defaults to UTF-8; any other value is returned as stored,
		// without trimming.
		if (ENCD == null || ENCD.trim().length() == 0){
			ENCD = "UTF-8";
		}
		return ENCD;
	}

	public void setEncoding(String encoding) {
		getWrappedElement().setAttribute(ENCODING, encoding);
	}

	public String getRegister() {
		String register = getWrappedElement().getAttribute(REGISTER);
		// A blank register falls back to 130; a non-blank value is returned as stored.
		if (register == null || register.trim().length() == 0){
			register = "130";
		}
		return register;
	}

	public void setRegister(String register) {
		getWrappedElement().setAttribute(REGISTER, register);
	}

	public String getType() {
		// getType and getKind, and their setters, share the type attribute, so a value written
		// through one is seen through the other.
		return getWrappedElement().getAttribute(KIND);
	}

	public void setType(String type) {
		getWrappedElement().setAttribute(KIND, type);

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
	
	public void removeSchedule(){
		// Removes the attribute entirely, after which getSchedule returns an empty string and
		// hasSchedule returns false.
		getWrappedElement().removeAttribute(SCHEDULE);
	}

	public String getInternalSchedule() {
		return getWrappedElement().getAttribute(INTERNAL_SCHEDULE);
	}
	
	public void setInternalSchedule(String schedule) {
		getWrappedElement().setAttribute(INTERNAL_SCHEDULE, schedule);
	}

	public boolean hasInternalSchedule(){
		// A whitespace-only value counts as no internal schedule.
		return getInternalSchedule().trim().length() != 0;
	}
	
	/**
	 * 
	 * @return 2 if it has a schedule, otherwise 1 if it has an internal-schedule, otherwise 0
	 */
	public int hasASchedule(){
		// Starts at 1, drops to 0 when no internal schedule is set, and a set schedule then
		// overrides either value with 2. For example, a blank schedule with an internal-schedule
		// set gives 1, and both set gives 2.
		int hasSchedule = 1;
		if (getInternalSchedule().trim().length() == 0){
			hasSchedule = 0;
		}
		if (getSchedule().trim().length() != 0){
			hasSchedule = 2;
		}
		return hasSchedule;
	}
	
	/**
	 * This also works for detached wrappers, because an element created by a document keeps that
	 * document as its owner; connect() relies on this.
	 */
	public Document getDocument() {
		return getWrappedElement().getOwnerDocument();
	}

	public ArrayList getSelectionDataWrapperCollection() throws Exception {
		ArrayList<SelectionDataWrapper> selectionDataWrapperCollection = new ArrayList<SelectionDataWrapper>();
		// getElementsByTagName searches all descendants in document order, not only direct
		// children, so every selection element at any depth is wrapped. The list is empty when
		// none exist.
		NodeList selectionElements = getWrappedElement().getElementsByTagName(
				"selection");
		for (int i = 0; i < selectionElements.getLength(); i++) {
			selectionDataWrapperCollection.add(new SelectionDataWrapper(
					(Element) selectionElements.item(i)));
		}
		return selectionDataWrapperCollection;
	}

	@Override
	public ArrayList getFilterDataWrapperCollection() throws Exception {
		ArrayList<FilterDataWrapper> filterCollection = new ArrayList<FilterDataWrapper>();
		// Matches filter elements at any depth in document order, unlike hasFilter(), which looks
		// only at filters directly under the action.
		NodeList filterElements = getWrappedElement().getElementsByTagName(
				"filter");
		for (int i = 0; i < filterElements.getLength(); i++) {
			filterCollection.add(new FilterDataWrapper((Element) filterElements
					.item(i)));
		}
		return filterCollection;
	}

	/**
	 * Returns whether this action is attached to the document.
	 * 
	 */
	public boolean isConnected() {
		return this.connected;
	}

	/**
	 * This method adds this action to the document.
	 * 
	 */
	public void connect() {
		// Calling connect on an attached wrapper does nothing, so repeated calls leave the tree
		// unchanged.
		if (this.connected == true) {
			return;
		} else {
			Document doc = getDocument();

			// The element is appended as the last child of the first actions element under the
			// document root.
			Element actions = XMLHelper.getFirstChildWithName(doc
					.getDocumentElement(), "actions");
			actions.appendChild(getWrappedElement());

			// Set the connected flag.
			this.connected = true;
		}
	}

	/**
	 * This method removes this action from the document.
	 * 
	 */
	public void disconnect() {
		// The element must have a parent. On a detached wrapper getParentNode returns null and
		// this line throws a NullPointerException before the flag changes.
		getWrappedElement().getParentNode().removeChild(getWrappedElement());
		this.connected = false;
	}

	public Element getActionElement() {
		return getWrappedElement();
	}

	/**
	 * Inspects the actiondata for the presence of filters
	 * 
	 * @return true if there is a node called filter as a child of a node called
	 *         filters that is a child of the action node
	 */
	public boolean hasFilter() {
		Element filtersElement = XMLHelper.getFirstChildWithName(
				getWrappedElement(), "filters");
		// Only a filter directly inside a filters element directly under the action counts;
		// filters nested deeper are ignored here.
		return filtersElement != null
				&& XMLHelper.getFirstChildWithName(filtersElement, "filter") != null;
	}

	/**
	 * Inspects the actiondata for the presence of selections
	 * 
	 * @return true if there is a node called selection as a child of a node called
	 *         selections that is a child of the action node
	 */
	public boolean hasSelection() {
		Element selectionsElement = XMLHelper.getFirstChildWithName(
				getWrappedElement(), "selections");
		return selectionsElement != null
				&& XMLHelper.getFirstChildWithName(selectionsElement, "selection") != null;
	}


	public boolean hasSchedule(){
		// Whitespace-only schedule values count as no schedule, the same blank test that
		// hasASchedule() uses.
		return getSchedule().trim().length() != 0;
	}
	

	public static ElementWrapper create(Element element) {
	
		// Chooses the wrapper class by tag name: retrieve and send each get their own subclass,
		// and any other tag yields null.
		if (element.getNodeName().equals("retrieve")){
			return new RetrieveDataWrapper((Element)element);
		}else if (element.getNodeName().equals("send")){
			return new SendDataWrapper((Element)element);
		}else{
			return null;
		}
	}

	/**
	 * Clones the selected element/action and inserts the new element in the
	 * XML-document before the selected element, or appends it to the parent
	 * when the selected element is the last child
	 */
	protected Element getClonedAndAddedElement() {
		// cloneNode(true) copies the element with all its attributes and descendants; the copy has
		// no parent until it is inserted.
		Element newAction = (Element) getActionElement().cloneNode(true);
		Element parent = (Element) getActionElement().getParentNode();
		Node nextNode = getActionElement().getNextSibling();
		// When the original has a next sibling, the copy goes directly before the original. When
		// the original is the last child, the copy is appended and lands directly after it, so the
		// copy always sits next to the original.
		if (nextNode == null) {
			parent.appendChild(newAction);
		} else {
			parent.insertBefore(newAction, getActionElement());
		}
		return newAction;
	}
	
}
