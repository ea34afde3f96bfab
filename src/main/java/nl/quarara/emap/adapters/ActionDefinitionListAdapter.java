/*
 * Drives a list screen for mapping definitions (ActionData records): a sortable table with a
 * context menu for each row, plus dialogs to create, copy, delete, export, import, process and
 * preview a definition. The row handlers (edit, copyForm, deleteForm, export, process, example and
 * the two toggles) store the chosen row in currentActionDefinition, and most of them also derive
 * currentActionDefinitionType from its process type and extension; follow-up handlers read these
 * later. That fixes the call order: deleteForm before delete, copyForm before
 * copyMappingDefinition, and firstCreatePanel, then secondCreatePanel, then
 * createMappingDefinitions. Creating, copying, deleting or importing sets table to null so the
 * next show rebuilds the table from the database instead of reloading the old collection. Work is
 * handed to other adapters through process attributes and a RedirectAction, with this page and a
 * method name set as the place to return to.
 */
package nl.quarara.emap.adapters;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import nl.quarara.emap.application.ApplicationAdapter;
import nl.quarara.emap.application.ApplicationAdapterFactory;
import nl.quarara.emap.boadapters.MenuOptionBO;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.ActionDataDataBean;
import nl.quarara.emap.db.ActionDataManagerFactory;
import nl.quarara.emap.db.Filter;
import nl.quarara.emap.db.FilterDataBean;
import nl.quarara.emap.db.FilterManagerFactory;
import nl.quarara.emap.db.Mapping;
import nl.quarara.emap.db.MappingDataBean;
import nl.quarara.emap.db.MappingManagerFactory;
import nl.quarara.emap.db.Structure;
import nl.quarara.emap.db.StructureDataBean;
import nl.quarara.emap.db.StructureManagerFactory;
import nl.quarara.emap.export.MappingExport;
import nl.quarara.emap.helpers.ActionDataHelper;
import nl.quarara.emap.helpers.ExportHelper;
import nl.quarara.emap.helpers.UserHelper;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.emap.quartz.QuartzHelper;
import nl.quarara.emap.uiobjects.FileSelectWindow;
import nl.quarara.emap.uiobjects.GegevensSoortComboBox;
import nl.quarara.emap.uiobjects.ImportExportComboBox;
import nl.quarara.emap.uiobjects.ProgressBarWindow;
import nl.quarara.emap.xml.ActionDefinition;
import nl.quarara.emap.xml.ActionDefinitionsReader;
import nl.quarara.emap.xml.ColumnDefinition;
import nl.quarara.emap.xml.DefinitionsReader;
import nl.quarara.esp.adapter.ESPProcess;
import nl.quarara.esp.adapter.ProcessAwareAdapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.helpers.TableHelper;
import nl.quarara.esp.language.TranslationHelperImpl;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CheckBox;
import nl.quarara.esp.uiobjects.CollectionTable;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.ContextAction;
import nl.quarara.esp.uiobjects.ContextMenu;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FieldGroup;
import nl.quarara.esp.uiobjects.FileSelectionField;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.HeaderPanel;
import nl.quarara.esp.uiobjects.Image;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.NumberField;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.RedirectAction;
import nl.quarara.esp.uiobjects.Separator;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.esp.uiobjects.TableRowMethod;
import nl.quarara.esp.uiobjects.TextArea;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.esp.util.Transformer;
import nl.quarara.jsql.FreeQuery;
import nl.quarara.jsql.QueryFactory;

/**
 * Structure : an editable table ( via the header )
 * 					Create Form ( dialog )
 */
public class ActionDefinitionListAdapter extends ProcessAwareAdapter {

	private static final long serialVersionUID = 8274739043149343465L;
	/**
	 * Page id of this adapter; it is passed to getProcessAdapterPageName for every Action target
	 * and used as the table name.
	 */
	public static final String PAGE = ActionDefinitionListAdapter.class.getName();
	public static final String START_ACTION = "show";
	/**
	 * Process attribute key under which the chosen or newly saved definition is handed to the edit
	 * and entry adapters; show removes it again.
	 */
	public static final String CURRENT_ACTION_DEFINITION = "CurrentActionDefinition";
	/**
	 * Process attribute key for the raw bytes of an uploaded XML sample, set only on the "P" path
	 * for XML-style types before redirecting to StructureDefinitionEntryAdapter.
	 */
	public static final String CURRENT_DOCUMENT_BYTE_ARRAY = "CurrentDocumentByteArray";

	/**
	 * User id compared case-insensitively in createTable; this user and any UserHelper
	 * administrator see every definition even when mapping authorisation is active.
	 */
	public static final String ADMIN = "APPSYSBEH";
	
	/**
	 * Rows shown in the table, filled by createTable; the description uniqueness checks in
	 * secondCreatePanel, copyMappingDefinition and update also compare against this collection.
	 */
	private Collection actionDefinitions;
	
	/**
	 * Row the user last acted on, or the definition just saved by saveActionData; null after show.
	 */
	private ActionData currentActionDefinition;

	/**
	 * Code from ActionDefinitionHelper.determineActionDefinitionType; in this adapter 1 and 2 use
	 * heading, separator and line-end settings, while 3 and 4 use an encoding instead.
	 */
	private int currentActionDefinitionType;

	/**
	 * Group of the first create dialog; the combo listeners swap combos inside it, so it must
	 * exist before they fire.
	 */
	private FieldGroup fieldGroupMappingDefinitie;

	private ApplicationProperty applicationProperty = ApplicationProperty.getInstance();

	// Table Action Definitions
	private CollectionTable table = null;
	private CommonTable.SearchPanel searchPanel;
	/**
	 * Column property names; NAMES, LABELS and SIZES are parallel arrays, so entry i of each
	 * describes the same column, and all three must change together.
	 */
	private static final String[] NAMES = {
			"id", 
			"processType", 
			"extension",
			"description", 
			"file", 
			"application",
			"kind", 
			"hasFilter",
			"hasSchedule",
			"retrieveAccount",
			"wijzigbaar",
			"wisbaar" };
	private static final String[] LABELS = {
			"Id",
			"Import / Export",
			"CSV / XML",
			"Omschrijving",
			"Bestandsnaam",
			"Basis appl.",
			"Gegevenssoort",
			"Filtergegevens",
			"Planningsgegevens",
			"Account",
			"amendable",
			"erasable" };
	/**
	 * Column widths handed to setColumnSizes, one per entry of NAMES.
	 */
	private static final short[] SIZES = {
			40, 
			100,
			80, 
			400, 
			130,
			80, 
			140,
			20, 
			20, 
			20, 
			60, 
			60 };
	/**
	 * Display transformers by column index; initialize fills slots 1 (processType), 6 (kind), 7
	 * (hasFilter), 8 (hasSchedule) and 9 (retrieveAccount), and the other slots stay null.
	 */
	private static Transformer[] TRANSFORMERS = {
			null, 
			null,
			null, 
			null, 
			null, 
			null, 
			null,
			null, 
			null, 
			null };
	/**
	 * Header tooltips passed to TableHelper.setHeaderTooltips once the table has been built.
	 */
	private static final String[] TOOLTIPS = {
			"Filtergegevens",
			"Planningsgegevens",
			"Account" };

	/**
	 * headerActions goes to the table header menu; rowActions is the list whose order
	 * ActionDefinitionTableRowMethod relies on when it picks items by index.
	 */
	private Action[] headerActions, rowActions;


	/**
	 * Builds the context menu of each row; created in initialize and passed to
	 * TableHelper.createMenu.
	 */
	protected TableRowMethod tableRowMethod = null;
	
	// First main Panel with FloatBar for Create Action
	private FloatBar fbShow;
	
	// 1. First Panel Create
	private Window firstCreatePanel;
	private ComboBox comboApplication;
	private ComboBox comboAction;
	private ComboBox comboExtension;
	private Field description;
	private ComboBox comboProceed;
	private FloatBar fbFirstCreatePanel;

	// 2. Second Panel Create
	private Window secondCreatePanel;
	private ComboBox comboKind;
	private Field file;
	private NumberField numberOfColumns;
	private CheckBox cbHeadings;
	private ComboBox comboEndOfLine;
	private ComboBox comboSeparation;
	private ComboBox comboEncoding;
	private FileSelectionField uploadFile;
	private Field uploadedFile;
	private FloatBar fbSecondCreatePanel;
	
	/**
	 * Login user taken from the session, upper-cased and trimmed; it drives the administrator
	 * checks for the row actions and the authorisation filter.
	 */
	private String activeUser;
	
	private String cbAction = "";
	
	// 3. Copy Panel
	private Window copyPanel;
	Field copyDescription;

	// 4. Delete Panel
	private Window deletePanel;

	// Column Headings CSV
	String[] columnHeadings;
	
	Collection<ActionData> actions = new ArrayList<ActionData>();



	// Constructor
	public ActionDefinitionListAdapter(ESPProcess process, DataObject dataObject) throws Exception {
		// The session attribute "LogInUser" is read before initialize because initialize already
		// uses activeUser to pick the row actions.
		super(process, dataObject);
		// Needed to check the rights within this program
		activeUser = dataObject.getSessionAttribute("LogInUser").toString().toUpperCase().trim();
		initialize();
	}

	/**
	 * Builds the actions once per adapter; the table itself is built lazily by show through
	 * createTable.
	 */
	private void initialize() throws Exception {
		
		// Translate cq. Transform values
		TRANSFORMERS[1] = new ActionTransformer();
		// Each slot index matches the column at the same index in NAMES.
		TRANSFORMERS[6] = new KindTransformer();
		TRANSFORMERS[7] = new FilterImageTransformer();
		TRANSFORMERS[8] = new ScheduleImageTransformer();
		TRANSFORMERS[9] = new retrieveAccountImageTransformer();
		
		// Header Actions
		Action refresh = new Action("Vernieuwen").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("refresh");
		// "Toevoegen" opens the first create dialog and appears both in the header menu and on the
		// float bar; "Importeren_Mapping" is placed only on the float bar.
		Action create = new Action("Toevoegen").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("firstCreatePanel");
		Action importeren = new Action("Importeren_Mapping").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("importMapping");
		headerActions = new Action[]{ refresh, create };

		// View Actions
		Action edit = new Action("edit").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("edit");
		Action copy = new Action("copy").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("copyForm");
		Action delete = new Action("delete").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("deleteForm");
		Action wisbaar = new Action("erasable").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("setWisbaar");
		Action wijzigbaar = new Action("amendable").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("setWijzigbaar");
		Action process = new Action("process").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("process");
		Action example = new Action("example").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("example");
		Action export = new Action("exporteren").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("export");
		// Administrators get two extra items at index 3 and 4 (the wisbaar and wijzigbaar
		// toggles), which makes the list 8 long instead of 6 and shifts export, process and
		// example up by two.
		if (UserHelper.isAdministrator(activeUser)) {
			rowActions = new Action[] { edit, copy, delete, wisbaar, wijzigbaar, export, process, example };
		} else {
			rowActions = new Action[] { edit, copy, delete, export, process, example };
		}
		
		tableRowMethod = new ActionDefinitionTableRowMethod();
		// Floatbar Show
		fbShow = new FloatBar();
		fbShow.addAction(create);
		fbShow.addAction(importeren);
		fbShow.addAction(new Action("close").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("close"));
		
		// Floatbar First Step
		fbFirstCreatePanel = new FloatBar();
		// Validation is enabled so the mandatory description and combos are checked before
		// secondCreatePanel runs.
		Action action = new Action("Volgende").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("secondCreatePanel");
		action.setValidationEnabled(true);
		action.setDefault(true);
		fbFirstCreatePanel.addAction(action);
		fbFirstCreatePanel.addAction(new Action("Annuleren").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("show"));

		// Floatbar Second Step
		fbSecondCreatePanel = new FloatBar();
		// "Vorige" reopens the first dialog with its old entries through closeSecondCreatePanel.
		action = new Action("Voltooien").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("createMappingDefinitions");
		action.setValidationEnabled(true);
		action.setDefault(true);
		fbSecondCreatePanel.addAction(action);
		fbSecondCreatePanel.addAction(new Action("Vorige").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("closeSecondCreatePanel"));

	}

	/**
	 * Destroys this adapter in the process and then shows the main page.
	 */
	public DataObject close(DataObject dataObject) throws Exception {
		getProcess().destroyAdapter(dataObject);
		showMainPage(dataObject);
		return dataObject;
	}


	/**
	 * Entry point (START_ACTION). Clears the selection and the CURRENT_ACTION_DEFINITION attribute
	 * so another adapter cannot pick up a stale definition, then redraws the list.
	 */
	public DataObject show(DataObject dataObject) throws Exception {
		currentActionDefinition = null;
		getProcess().removeAttribute(CURRENT_ACTION_DEFINITION);
		// A null table means data changed or was never loaded, so the collection is fetched again;
		// otherwise only the current page is reloaded so the user stays on the same page.
		if (table == null) {
			createTable();
		} else {
			BigInteger number = table.getCollectionCursor().getCurrentPageNumber();
			table.reloadPage(number.intValue());
		}
		clearScreen(true, false, true);
		dataObject.addUIObject(new Header("Onderhouden_mapping-definities", "screen_name"));
		dataObject.addUIObject(searchPanel);
		dataObject.addUIObject(table);
		dataObject.addUIObject(fbShow);
		return dataObject;
	}
	
	/*
	 * Creates the table; with mapping authorisation active, users other than the
	 * administrators only see the mapping-definitions they are authorised for
	 */
	private void createTable() throws Exception {
		// All definitions ordered by id; QueryFactory.create("", "id") is the same
		// empty-condition, id-ordered query used again below.
		actionDefinitions = ActionDataManagerFactory.getInstance().getCollection(QueryFactory.create("", "id"));
		
		if (applicationProperty.isMAPPINGAUTHORISATIONactive()) {
			// A second, separate fetch is iterated because actionDefinitions is cleared below and
			// cannot serve as the source while it is being refilled.
			Iterator actionIterator = ActionDataManagerFactory.getInstance().getCollection(QueryFactory.create("", "id")).iterator();
			List authorisedList = MenuOptionBO.getOptions(activeUser, false);
			// ADMIN and UserHelper administrators keep the full list; the authorised option list
			// is still fetched for them but not used.
			if (!activeUser.equalsIgnoreCase(ADMIN) && !UserHelper.isAdministrator(activeUser)) {
				actionDefinitions.clear();
				while (actionIterator.hasNext()) {
					ActionData actionData = (ActionData) actionIterator.next();
					// Ids are compared as strings, so definition 12 stays only if the option list
					// holds "12".
					if (authorisedList.contains(String.valueOf(actionData.getId()))) {
						actionDefinitions.add(actionData);
					}
				}
			}
			
		}
		
		// 14 is handed to the table together with the collection; rows are ActionData beans read
		// through the column names in NAMES.
		table = new CollectionTable(ActionData.class, actionDefinitions, 14);		
		table.setName(PAGE);
		table.setColumnNames(NAMES);
		table.setColumnLabels(LABELS);
		table.setColumnSizes(SIZES);
		table.setDisplayTransformers(TRANSFORMERS);
		table.setSortable(true);
		table.setSelectable(false);
		// The processType and kind columns get combo boxes as their input components.
		HashMap inputComponents = new HashMap();
		inputComponents.put("processType", new ImportExportComboBox());
		inputComponents.put("kind", new GegevensSoortComboBox());
		table.setInputComponents(inputComponents);
		TableHelper.createMenu(table, headerActions, rowActions, tableRowMethod);
		// The search panel is built from the same names and labels for both search and filter
		// fields; show places it above the table.
		searchPanel = table.createSearchWithFilterPanel(NAMES, LABELS, NAMES, LABELS, true);
		table.reload();
		TableHelper.setHeaderTooltips(table, TOOLTIPS);
	}

	/**
	 * Return method named to ActionDefinitionAdapter in edit and to the mapping entry adapter in
	 * saveActionData; it calls QuartzHelper.restart() before redisplaying the list.
	 */
	public DataObject save(DataObject dataObject) throws Exception {
		QuartzHelper.restart();
		return refresh(dataObject);
	}

	/**
	 * Same as show; kept as the cancel target passed to ActionDefinitionAdapter.
	 */
	public DataObject refresh(DataObject dataObject) throws Exception {
		return show(dataObject);
	}

	/* Select a mapping file to import */
	public DataObject importMapping(DataObject dataObject) throws Exception {
		// Shows a FileSelectWindow built with this adapter.
		Window selectWindow = new FileSelectWindow("import-mapping", "importeren").getWindow(this);
		dataObject.addUIObject(selectWindow);
		return dataObject;
	}

	/* Toggle : Wisbaar */
	public DataObject setWisbaar(DataObject dataObject) throws Exception {
		// Flips the wisbaar flag on the selected row object and redraws the table; deleteForm only
		// opens its dialog when this flag is set.
		currentActionDefinition = (ActionData) TableHelper.getSelectedItem(dataObject);
		currentActionDefinition.setWisbaar(!currentActionDefinition.getWisbaar());
		table.reload();
		return dataObject;
	}

	/* Toggle : Wijzigbaar */
	public DataObject setWijzigbaar(DataObject dataObject) throws Exception {
		// Flips the wijzigbaar flag; edit refuses rows where it is false.
		currentActionDefinition = (ActionData) TableHelper.getSelectedItem(dataObject);
		currentActionDefinition.setWijzigbaar(!currentActionDefinition.getWijzigbaar());
		table.reload();
		return dataObject;
	}
	
	/**
	 * Imports a mapping definition from exported bytes: MappingExport parses the stream, then the
	 * definition and its structures, filters and mappings are created under a new id.
	 */
	public DataObject update(byte[] content,DataObject dataObject) throws Exception {
		
		ByteArrayInputStream istream = new ByteArrayInputStream(content);
		
		MappingExport import1 = new MappingExport();
		
		import1.importMapping(istream);
		ActionDataDataBean actionDataDataBean = import1.getActionDataBean();
		Collection structure = import1.getStructures();
		Collection filter = import1.getFilters();
		Collection mapping = import1.getMappings();
		
		
		// When the description already exists among actionDefinitions,
		// MappingExport.checkDescription supplies the replacement.
		boolean newDescriptionAlreadyExists = ActionDefinitionHelper.newDescriptionAlreadyExists(actionDataDataBean.getDescription().trim(), actionDefinitions);
		
		if (newDescriptionAlreadyExists) {
			actionDataDataBean.setDescription(import1.checkDescription(actionDataDataBean.getDescription()));
		}
		// New id is the current highest id plus one, e.g. 41 when the highest is 40, so the
		// imported definition never reuses the id it was exported with.
		actionDataDataBean.setId(getMaxSequenceNumber()+1);
		ActionDataManagerFactory.getInstance().create(actionDataDataBean);
		
		// Each imported child is pointed at the new id before it is created; a null collection
		// simply skips that kind of child.
		if (structure != null) {
			Iterator iter = structure.iterator();
			while (iter.hasNext()) {
				StructureDataBean structureDataBean = (StructureDataBean) iter.next();
				structureDataBean.setActionId(actionDataDataBean.getId());
				StructureManagerFactory.getInstance().create(structureDataBean);
			}
		}
		
		if (filter != null) {
			Iterator iter = filter.iterator();
			while (iter.hasNext()) {
				FilterDataBean filterDataBean = (FilterDataBean) iter.next();
				filterDataBean.setActionId(actionDataDataBean.getId());
				FilterManagerFactory.getInstance().create(filterDataBean);
			}
		}
		
		if (mapping != null) {
			Iterator iter = mapping.iterator();
			while (iter.hasNext()) {
				MappingDataBean mappingDataBean = (MappingDataBean) iter.next();
				mappingDataBean.setActionId(actionDataDataBean.getId());
				MappingManagerFactory.getInstance().create(mappingDataBean);
			}
		}
		
		dataObject.addUIObject(new Message("import_finished", "confirm"));
		// Setting table to null makes refresh call createTable, so the imported row appears.
		table = null;
		return refresh(dataObject);
	}
	
	/**
	 * Writes the selected definition with its structures (by sequence), filters (by sequence) and
	 * mappings (by mappingId) through ExportHelper, saved under the definition's description.
	 */
	public DataObject export(DataObject dataObject) throws Exception {
		currentActionDefinition = (ActionData) TableHelper.getSelectedItem(dataObject);
		// No selected row simply redraws the list.
		if (currentActionDefinition == null) {
			return show(dataObject);
		}
		
		ExportHelper exportHelper = new ExportHelper();
		
		// The Structure, Filter and Mapping wrappers below are unwrapped to their data beans, the
		// form ExportHelper takes.
		exportHelper.setActionDataBean(currentActionDefinition.getActionDataDataBean());
		
		Collection structureDataBeansTempCollection = currentActionDefinition.getStructuresCollection(QueryFactory.create("", "sequence"));
		Iterator iter = structureDataBeansTempCollection.iterator();
		List<StructureDataBean> structureDataBeans = new ArrayList<StructureDataBean>();
		while (iter.hasNext()) {
			Structure structure = (Structure) iter.next();
			structureDataBeans.add(structure.getStructureDataBean());
		}
		exportHelper.setStructures(structureDataBeans);
		
		Collection filterDataBeansTempCollection = currentActionDefinition.getFiltersCollection(QueryFactory.create("", "sequence"));
		iter = filterDataBeansTempCollection.iterator();
		List<FilterDataBean> filterDataBeans = new ArrayList<FilterDataBean>();
		while (iter.hasNext()) {
			Filter filter = (Filter) iter.next();
			filterDataBeans.add(filter.getFilterDataBean());
		}
		exportHelper.setFilters(filterDataBeans);
		
		Collection mappingDataBeansTempCollection = currentActionDefinition.getMappingsCollection(QueryFactory.create("", "mappingId"));
		iter = mappingDataBeansTempCollection.iterator();
		List<MappingDataBean> mappingDataBeans = new ArrayList<MappingDataBean>();
		while (iter.hasNext()) {
			Mapping mapping = (Mapping) iter.next();
			mappingDataBeans.add(mapping.getMappingDataBean());
		}
		exportHelper.setMappings(mappingDataBeans);
		
		exportHelper.save(currentActionDefinition.getDescription());
		
		dataObject.addUIObject(new Message("export_finished", "confirm"));
		return refresh(dataObject);
	}
	
	
	
	/**
	 * Edit is only possible when 'Wijzigbaar' has been checked
	 * Happens through a SECOND Screen ( page )
	 */
	public DataObject edit(DataObject dataObject) throws Exception {
		// Editing hands off to ActionDefinitionAdapter; the attributes set below tell it where to
		// return, which method saves ("save") and which cancels ("refresh").
		currentActionDefinition = (ActionData) TableHelper.getSelectedItem(dataObject);
		// Only rows with wijzigbaar set may be edited; otherwise an error message is shown and the
		// list stays.
		if (! currentActionDefinition.getWijzigbaar() ) {
			dataObject.addUIObject(new Message(translate("msg_not_editable"), "error"));
			return dataObject;
		}
		getProcess().setAttribute("ActionDefinitionAdapterReturnPage", getProcessAdapterPageName(PAGE));
		getProcess().setAttribute("ActionDefinitionAdapterSaveMethod", "save");
		getProcess().setAttribute("ActionDefinitionAdapterCancelMethod", "refresh");
		getProcess().setAttribute(CURRENT_ACTION_DEFINITION, currentActionDefinition);
		// Redirects to ActionDefinitionAdapter's "show" within the same process id so it can read
		// the attributes just set.
		dataObject.addUIObject(new RedirectAction(getProcessAdapterPageName(ActionDefinitionAdapter.PAGE), START_ACTION, getProcess().getProcessId()));
		return dataObject;
	}

	/**  
	 * Copy Selected Mapping-Definition
	 * Structure : Separate Window	using 	HeaderPanel to show record cq. selection	
	 * 						CopyPanel :	Destination Description 	ok / Cancel	
	 */
	public DataObject copyForm(DataObject dataObject) throws Exception {
		// Opens the copy dialog: a header panel with the source row and a mandatory new
		// description (max 50), prefilled with the old one.
		currentActionDefinition = (ActionData) TableHelper.getSelectedItem(dataObject);
		// The type must be set before getHeaderPanel, which shows its description.
		currentActionDefinitionType = ActionDefinitionHelper.determineActionDefinitionType(currentActionDefinition.getProcessType(), currentActionDefinition.getExtension());
		HeaderPanel hp = getHeaderPanel();
		FieldGroup fg = new FieldGroup();
		copyDescription = new Field("Nieuwe_omschrijving");
		copyDescription.setLength(50);
		copyDescription.setMaxLength(50);
		copyDescription.setMandatory(true);
		fg.add(copyDescription);
		// Prefilled with the current description, so pressing OK unchanged fails the uniqueness
		// check in copyMappingDefinition.
		copyDescription.setValue(currentActionDefinition.getDescription());
		FloatBar fb = new FloatBar();
		Action action = new Action("OK").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("copyMappingDefinition");
		action.setValidationEnabled(true);
		action.setDefault(true);
		fb.addAction(action);
		fb.addAction(new Action("Annuleren").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("closeCopyPanel"));
		// A new Window is made on each call; closeCopyPanel and copyMappingDefinition work on this
		// last one.
		copyPanel = new Window();
		copyPanel.setLabel("copy");
		copyPanel.add(hp);
		copyPanel.add(fg);
		copyPanel.add(fb);
		dataObject.addUIObject(copyPanel);
		return dataObject;
	}
	
	/**
	 * Closes the dialog opened by copyForm; fails if copyForm has not run, since copyPanel is then
	 * null.
	 */
	public DataObject closeCopyPanel(DataObject dataObject) throws Exception {
		copyPanel.closeWindow(dataObject);
		return dataObject;
	}

	/**  
	 * Copy Selected Mapping-Definition with its structures, filters and mappings
	 */
	public DataObject copyMappingDefinition(DataObject dataObject) throws Exception {
		// Reset existing tags, if any
		copyDescription.removeInvalidTag();
		
		// Needs copyForm first: copyDescription and currentActionDefinition come from it. A
		// duplicate description keeps the dialog open and marks the field invalid.
		if (ActionDefinitionHelper.newDescriptionAlreadyExists(copyDescription.getValue().trim(), actionDefinitions)) {
			copyPanel.add(new Message(translate("Omschrijving moet uniek zijn !"), "error"));
			copyDescription.setInvalidTag();
			return dataObject;
		}
		
		// The bean of the source row gets the next free id and the new description and is created
		// as a new record; the children below are then linked to that id.
		ActionDataDataBean actionDataDataBean = currentActionDefinition.getActionDataDataBean();
		actionDataDataBean.setId(getMaxSequenceNumber()+1);
		actionDataDataBean.setDescription(copyDescription.getValue());
		ActionDataManagerFactory.getInstance().create(actionDataDataBean);
			
		// Structures, filters and mappings of the source are read in the same orders as in export
		// and each is re-created under the new id.
		Collection structureDataBeansTempCollection = currentActionDefinition.getStructuresCollection(QueryFactory.create("", "sequence"));
		Iterator iter = structureDataBeansTempCollection.iterator();
		while (iter.hasNext()) {
			Structure structure = (Structure) iter.next();
			StructureDataBean structureDataBean = structure.getStructureDataBean();
			structureDataBean.setActionId(actionDataDataBean.getId());
			StructureManagerFactory.getInstance().create(structureDataBean);
		}
		
		Collection filterDataBeansTempCollection = currentActionDefinition.getFiltersCollection(QueryFactory.create("", "sequence"));
		iter = filterDataBeansTempCollection.iterator();
		while (iter.hasNext()) {
			Filter filter = (Filter) iter.next();
			FilterDataBean filterDataBean = filter.getFilterDataBean();
			filterDataBean.setActionId(actionDataDataBean.getId());
			FilterManagerFactory.getInstance().create(filterDataBean);
		}
		
		Collection mappingDataBeansTempCollection = currentActionDefinition.getMappingsCollection(QueryFactory.create("", "mappingId"));
		iter = mappingDataBeansTempCollection.iterator();
		while (iter.hasNext()) {
			Mapping mapping = (Mapping) iter.next();
			MappingDataBean mappingDataBean = mapping.getMappingDataBean();
			mappingDataBean.setActionId(actionDataDataBean.getId());
			MappingManagerFactory.getInstance().create(mappingDataBean);
		}
		
		// Forces a rebuild so the copy is listed.
		table = null;
		return refresh(dataObject); 
	}
	
	
	/**
	 * Fetches the row and its type for the header panel, then refuses rows without wisbaar before
	 * opening the confirm dialog.
	 */
	public DataObject deleteForm(DataObject dataObject) throws Exception {
		currentActionDefinition = (ActionData) TableHelper.getSelectedItem(dataObject);
		currentActionDefinitionType = ActionDefinitionHelper.determineActionDefinitionType(currentActionDefinition.getProcessType(), currentActionDefinition.getExtension());
		// The error message is shown while the dialog is not opened, so delete cannot be reached
		// for this row.
		if (! currentActionDefinition.getWisbaar() ) {
			dataObject.addUIObject(new Message(translate("msg_not_erased"), "error"));
			return dataObject;
		}
		HeaderPanel hp = getHeaderPanel();
		FloatBar fb = new FloatBar();
		// OK calls delete, which acts on currentActionDefinition as set here.
		Action action = new Action("OK").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("delete");
		action.setValidationEnabled(true);
		action.setDefault(true);
		fb.addAction(action);
		fb.addAction(new Action("Annuleren").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("closeDeletePanel"));
		deletePanel = new Window();
		deletePanel.setLabel("delete");
		deletePanel.add(hp);
		deletePanel.add(fb);
		dataObject.addUIObject(deletePanel);
		return dataObject;
	}

	public DataObject closeDeletePanel(DataObject dataObject) throws Exception {
		deletePanel.closeWindow(dataObject);
		return dataObject;
	}

	/**
	 * Deletes the row chosen in deleteForm; there is no re-selection here, so deleteForm must have
	 * run first.
	 */
	public DataObject delete(DataObject dataObject) throws Exception {
		currentActionDefinition.delete();
		table = null;
		return refresh(dataObject);
	}

	/**
	 * Process the selected Mapping-Definition
	 */
	public DataObject process(DataObject dataObject) throws Exception {
		// Runs the selected definition in a ProgressBarWindow through an ActionDataHelper that
		// holds just this one definition.
		currentActionDefinition = (ActionData) TableHelper.getSelectedItem(dataObject);
		if (currentActionDefinition == null) {
			return show(dataObject);
		}
		currentActionDefinitionType = ActionDefinitionHelper.determineActionDefinitionType(currentActionDefinition.getProcessType(), currentActionDefinition.getExtension());
		// false means a full check, including the user id test done by validateSpecificAttributes
		// for types 2 and 4.
		String[] messages = validateForProcessing(false);
		// messages[0] holds an error; messages[1] and messages[2] are extra values passed on to
		// ActionDataHelper.
		if (messages[0] != null) {
			dataObject.addUIObject(new Message(translate(messages[0]), "error"));
			return dataObject;
		}
		Collection<ActionData> actions = new ArrayList<ActionData>();
		actions.add(currentActionDefinition);
		// The local list holds only the one definition passed to ActionDataHelper.
		dataObject.addUIObject(new ProgressBarWindow(this, new ActionDataHelper(null, actions, messages[1], messages[2])));
		return dataObject;
	}

	/**
	 * Returns {error, value1, value2}; a non-null error stops the caller. Types 1 and 3 only check
	 * that a file name is set, so they return {null, null, null} once a name exists.
	 */
	private String[] validateForProcessing(boolean exampleProcessing ) throws Exception {
		String[] messages = { null, null, null }; 
		// A blank file name, e.g. "  ", trims to length 0 and ends the checks right away.
		if (currentActionDefinition.getFile().trim().length() < 1) {
			messages[0] = "Er is (nog) geen bestandsnaam opgegeven !"; 
			return messages;
		}
		// Types 2 and 4 get the extra checks; sendExampleCSV and sendExampleXML in example use the
		// same two codes.
		if (currentActionDefinitionType == 2 || currentActionDefinitionType == 4) {
			// A preview (exampleProcessing true) skips the user id requirement.
			if (! exampleProcessing) {
				messages[0] = validateSpecificAttributes(); 
				if (messages[0] != null) {
					return messages;
				}
			}
			// Replaces the whole array, so the error and both values come from validateForImport.
			messages = ActionDefinitionHelper.validateForImport(currentActionDefinition);
		}
		return messages;
	}
	
	/**
	 * A user id is required when the action definition of the kind asks for one
	 */
	private String validateSpecificAttributes() throws Exception {
		// Looks up the ActionDefinition of the row's kind; when that kind requires a user id, a
		// null or empty one returns the error text, otherwise null.
		String message = null;
		ActionDefinition actionDefinition = ActionDefinitionsReader.getActionDefinition(currentActionDefinition.getKind());
		if (actionDefinition.hasUserId()) {
			if (currentActionDefinition.getUserID() == null || "".equals(currentActionDefinition.getUserID())) {
				message = "Er is (nog) geen FIS2000-gebruikersid. opgegeven"; 
				return message;
			}
		}
		return message; 
	}

	/**
	 * Show an example result for the selected Mapping-Definition
	 */
	public DataObject example(DataObject dataObject) throws Exception {
		// Runs the same validation in preview mode, then shows the text returned by the
		// application adapter in a read-only text area of 20 rows by 80 columns.
		currentActionDefinition = (ActionData) TableHelper.getSelectedItem(dataObject);
		currentActionDefinitionType = ActionDefinitionHelper.determineActionDefinitionType(currentActionDefinition.getProcessType(), currentActionDefinition.getExtension());
		String[] messages = validateForProcessing(true);
		if (messages[0] != null) {
			dataObject.addUIObject(new Message(translate(messages[0]), "error"));
			return dataObject;
		}
		ApplicationAdapter applicationAdapter = ApplicationAdapterFactory.getInstance(currentActionDefinition);
		String result = null;
		// Types 1 and 3 end without a window; only 2 (CSV) and 4 (XML) produce a preview text.
		switch (currentActionDefinitionType) {
			case 1: return dataObject;
			case 2: result = applicationAdapter.sendExampleCSV(currentActionDefinition, messages[1], messages[2]); break;
			case 3: return dataObject;
			case 4: result = applicationAdapter.sendExampleXML(currentActionDefinition, messages[1], messages[2]);break;
		}
		Window window = new Window();
		window.setLabel("example");
		TextArea textArea = new TextArea();
		textArea.setReadonly(true);
		textArea.setHeight(20);
		textArea.setLength(80);
		textArea.setValueAsString(result);
		textArea.requestFocus(true);
		Panel panel = new Panel();
		panel.addUIObject(textArea);
		window.add(panel);
		dataObject.addUIObject(window);
		return dataObject;
	}

	/**
	 * Begin creating new Mapping-Definition with first step
	 */
	public DataObject firstCreatePanel(DataObject dataObject) throws Exception {
		// Starts the create wizard with fresh state; columnHeadings is cleared so headings from an
		// earlier upload cannot end up in a new definition.
		cbAction = "*all";
		columnHeadings = null;
		// Action Panel
		comboApplication = ActionDefinitionHelper.retrieveComboBox(1, "Basis_applicatie");
		// Changing the application replaces comboAction; changing the action or extension rebuilds
		// comboProceed through MyComboListener.
		comboApplication.addOnChangeListener(new MyApplicationComboListener());
		comboAction = ActionDefinitionHelper.retrieveComboBox(2, "Soort_proces");
		comboAction.addOnChangeListener(new MyComboListener());
		comboExtension = ActionDefinitionHelper.retrieveComboBox(3, "Soort_bestand");
		comboExtension.addOnChangeListener(new MyComboListener());
		description = new Field("Omschrijving");
		description.setLength(26);
		description.setMaxLength(50);
		description.setMandatory(true);
		// The proceed choices depend on the extension and action chosen right now; the listeners
		// rebuild this combo when either changes.
		comboProceed = ActionDefinitionHelper.retrieveProceedComboBox(comboExtension.getSelectedOptionValue(), comboAction.getSelectedOptionValue());
		fieldGroupMappingDefinitie = new FieldGroup();
		fieldGroupMappingDefinitie.add(comboApplication);
		fieldGroupMappingDefinitie.add(comboAction);
		fieldGroupMappingDefinitie.add(comboExtension);
		fieldGroupMappingDefinitie.add(description);
		fieldGroupMappingDefinitie.add(comboProceed);
		firstCreatePanel = new Window();
		firstCreatePanel.setLabel("Toevoegen_mapping-definitie");
		// Position of the dialog on screen.
		firstCreatePanel.setLeft("250"); // white space, nicer look 
		firstCreatePanel.setTop("150"); // white space, nicer look 
		firstCreatePanel.add(fieldGroupMappingDefinitie);
		firstCreatePanel.add(fbFirstCreatePanel);
		dataObject.addUIObject(firstCreatePanel);
		// Clears the table so the next show reloads it, picking up a definition saved by this
		// wizard.
		table = null;
		return dataObject;
	}

	/**
	 * Second step creating new Mapping-Definition
	 */
	public DataObject secondCreatePanel(DataObject dataObject) throws Exception {
		// Clears marks left by an earlier failed attempt before validating again.
		description.removeInvalidTag();
		comboExtension.removeInvalidTag();
		comboAction.removeInvalidTag();
		comboProceed.removeInvalidTag();

		// A duplicate description keeps the first dialog open with an error; nothing is saved.
		boolean newDescriptionAlreadyExists = ActionDefinitionHelper.newDescriptionAlreadyExists(description.getValue().trim(), actionDefinitions);
		if (newDescriptionAlreadyExists) {
			firstCreatePanel.add(new Message(translate("Omschrijving moet uniek zijn !"), "error"));
			description.setInvalidTag();
			return dataObject;
		}
		
		// The first dialog is closed but kept in firstCreatePanel so "Vorige" can show it again
		// with its values.
		firstCreatePanel.closeWindow(dataObject);
		
		// Application, Action, Extension and Description always READ ONLY
		Field fieldApplication = new Field("Basis_applicatie"); 
		// The choices from step one are shown read-only; comboKind below is filled from these
		// values.
		fieldApplication.setValue(comboApplication.getSelectedOptionValue());
		fieldApplication.setReadonly(true);
		Field fieldAction = new Field("Soort_proces"); 
		// The action is shown translated with a capital first letter.
		fieldAction.setValue(TranslationHelperImpl.getInstance().translateFirstToUpper(comboAction.getSelectedOptionValue()));
		fieldAction.setReadonly(true);
		Field fieldExtension = new Field("Soort_bestand"); 
		fieldExtension.setValue(comboExtension.getSelectedOptionValue());
		fieldExtension.setReadonly(true);
		Field descriptionOutput = new Field("Omschrijving");
		descriptionOutput.setValue(description.getValue());
		descriptionOutput.setLength(26);
		descriptionOutput.setReadonly(true);
		FieldGroup fg1 = new FieldGroup();
		fg1.add(fieldApplication);
		fg1.add(fieldAction);
		fg1.add(fieldExtension);
		fg1.add(descriptionOutput);

		// Open new Panel - second step
		comboKind = ActionDefinitionHelper.retrieveGroupDefinitionComboBox("Gegevenssoort", fieldApplication.getValue(), fieldExtension.getValue(), fieldAction.getValue());
		file = new Field("Bestandsnaam");
		file.setLength(26);
		// NumberField "Aantal_kolommen" with argument 3; it is mandatory here, and saveActionData
		// lifts that and locks it.
		numberOfColumns = new NumberField("Aantal_kolommen", 3, false);
		numberOfColumns.setMandatory(true);
		cbHeadings = new CheckBox();
		comboSeparation = ActionDefinitionHelper.retrieveComboBox(4, "Kolomscheidingsteken");
		comboEndOfLine = ActionDefinitionHelper.retrieveComboBox(5, "Regeleinde");
		comboEncoding = ActionDefinitionHelper.retrieveComboBox(6, "Encoding");
		uploadFile = new FileSelectionField("Voorbeeld_bestand");
		uploadFile.setMandatory(true);
		// For proceed "E" the sample file is optional; for every other choice it is mandatory.
		if (comboProceed.getSelectedOptionValue().equals("E")) {
			uploadFile.setMandatory(false);
		}
		uploadedFile = new Field("Voorbeeld_bestand");
		uploadedFile.setLength(50);
		uploadedFile.setReadonly(true);
		uploadedFile.setHidden(true);

		secondCreatePanel = new Window();
		secondCreatePanel.setLabel("Toevoegen_mapping-definitie");
		secondCreatePanel.setLeft("250"); // white space, nicer look
		secondCreatePanel.setTop("150"); // white space, nicer look
		FieldGroup fg2 = new FieldGroup();
		fg2.add(comboKind);
		fg2.add(file);
		secondCreatePanel.add(fg1);
		secondCreatePanel.add(fg2);

		// The type decides which settings appear: 1 and 2 show the heading checkbox (labelled for
		// output or input), separator and line end; 3 and 4 show only the encoding.
		currentActionDefinitionType = ActionDefinitionHelper.determineActionDefinitionType(comboAction.getSelectedOptionValue(), comboExtension.getSelectedOptionValue());
		switch (currentActionDefinitionType) {
		case 1:
			cbHeadings.setLabel("Kopregel_opnemen");
			fg2.add(cbHeadings);
			fg2.add(comboSeparation);
			fg2.add(comboEndOfLine);
			break;
		case 2:
			cbHeadings.setLabel("Kopregel_aanwezig");
			fg2.add(cbHeadings);
			fg2.add(comboSeparation);
			fg2.add(comboEndOfLine);
			break;
		case 3:
			fg2.add(comboEncoding);
			break;
		case 4:
			fg2.add(comboEncoding);
			break;
		}
		FieldGroup fg3 = new FieldGroup();
		// "L" asks for a column count, but only for types 1 and 2; for 3 and 4 the added group
		// stays empty.
		if (comboProceed.getSelectedOptionValue().equals("L")) {
			if (currentActionDefinitionType < 3) {
				fg3.add(numberOfColumns);
			}
			secondCreatePanel.add(fg3);
		} else if (comboProceed.getSelectedOptionValue().equals("B")) {
			// "B" adds an empty group only for types 3 and 4.
			if (currentActionDefinitionType > 2) {
				secondCreatePanel.add(fg3);
			}
		} else if (comboProceed.getSelectedOptionValue().equals("P")) {
			// "P" and "E" both show the upload field and the hidden read-only name field that
			// saveActionData later reveals.
			fg3.add(uploadFile);
			fg3.add(uploadedFile);
			secondCreatePanel.add(fg3);
		} else if (comboProceed.getSelectedOptionValue().equals("E")) {
			fg3.add(uploadFile);
			fg3.add(uploadedFile);
			secondCreatePanel.add(fg3);
		}
		// Re-enabled because saveActionData disables these actions after a save in an earlier run
		// of the wizard.
		fbSecondCreatePanel.enableActions(true);
		secondCreatePanel.add(fbSecondCreatePanel);
		dataObject.addUIObject(secondCreatePanel);
		return dataObject;
	}

	/**
	 * "Vorige": closes step two and shows the step-one window again with the values already
	 * entered.
	 */
	public DataObject closeSecondCreatePanel(DataObject dataObject) throws Exception {
		secondCreatePanel.closeWindow(dataObject);
		dataObject.addUIObject(firstCreatePanel);
		return dataObject;
	}

	/**
	 * Final step of the wizard. After the file name passes validation, the proceed choice decides
	 * what is saved and which adapter comes next; an unknown choice returns without saving.
	 */
	public DataObject createMappingDefinitions(DataObject dataObject) throws Exception {
		String message = null;
		file.removeInvalidTag();
		// ActionDefinitionHelper.validateFileName returns an error text or null; on error the
		// field is marked and nothing is saved.
		message = ActionDefinitionHelper.validateFileName(file.getValue(), currentActionDefinitionType);
		if (message != null) {
			secondCreatePanel.add(new Message(translate(message), "error"));
			file.setInvalidTag();
			return dataObject;
		}
		
		// "B" saves only the definition itself, with no mapping rows.
		if (comboProceed.getSelectedOptionValue().equals("B")) {
			saveActionData(createActionDataDataBean());
			// Type 3 returns to this list via START_ACTION; the other types continue in
			// MappingDefinitionEntryAdapter's column definition window.
			if (currentActionDefinitionType != 3) {
				dataObject.addUIObject(new RedirectAction(getProcessAdapterPageName(MappingDefinitionEntryAdapter.PAGE), "showColumnDefinitionWindow", getProcess().getProcessId()));
			} else {
				dataObject.addUIObject(new RedirectAction(getProcessAdapterPageName(PAGE), START_ACTION, getProcess().getProcessId()));
			}
			return dataObject;
		} else if (comboProceed.getSelectedOptionValue().equals("L")) {
			// "L" saves the definition, then creates one mapping row for each column entered in
			// numberOfColumns before starting the entry wizard.
			ActionDataDataBean actionData = createActionDataDataBean();
			saveActionData(actionData);
			// Must come after saveActionData, since each mapping row takes the id of the bean just
			// created.
			createMappingDataWrappers(actionData);
			// same handling for CSV and XML
			dataObject.addUIObject(new RedirectAction(getProcessAdapterPageName(MappingDefinitionEntryAdapter.PAGE), "performEntryWizard", getProcess().getProcessId()));
			return dataObject;
		} else if (comboProceed.getSelectedOptionValue().equals("P")) {
			// Reset so headings are only taken from the file read in this step.
			columnHeadings=null;
			uploadFile.removeInvalidTag();
			// An empty upload is rejected with message (1) before any parsing.
			byte[] content = uploadFile.getFileContent(dataObject);
			if (content.length == 0) {
				uploadFile.setInvalidTag();
				secondCreatePanel.add(new Message(translate("Bestand is leeg (1) ?!?"), "error"));
				return dataObject;
			}
			// For types 1 and 2 the file is checked as delimited text, which also sets
			// numberOfColumns and columnHeadings used by createMappingDataWrappers below.
			if (currentActionDefinitionType < 3) {
				message = null;
				message = validateCSVFile(content);
				if (message != null) {
					secondCreatePanel.add(new Message(translate(message), "error"));
					return dataObject;
				}

				ActionDataDataBean actionData = createActionDataDataBean();
				saveActionData(actionData);
				createMappingDataWrappers(actionData);
				dataObject.addUIObject(new RedirectAction(getProcessAdapterPageName(MappingDefinitionEntryAdapter.PAGE), "performEntryWizard", getProcess().getProcessId()));
				return dataObject;
			} else {
				// XML
				saveActionData(createActionDataDataBean());
				// For XML-style types the uploaded bytes are passed on to
				// StructureDefinitionEntryAdapter through the process instead of being parsed
				// here.
				getProcess().setAttribute(CURRENT_DOCUMENT_BYTE_ARRAY, content);
				dataObject.addUIObject(new RedirectAction(getProcessAdapterPageName(StructureDefinitionEntryAdapter.PAGE), START_ACTION, getProcess().getProcessId()));
				return dataObject;
			}
		} else if (comboProceed.getSelectedOptionValue().equals("E")) {
			// "E" creates the definition and its mapping rows like "L", but continues in
			// StructureDefinitionEntryAdapter.
			ActionDataDataBean actionData = createActionDataDataBean();
			saveActionData(actionData);
			createMappingDataWrappers(actionData);
			dataObject.addUIObject(new RedirectAction(getProcessAdapterPageName(StructureDefinitionEntryAdapter.PAGE), START_ACTION, getProcess().getProcessId()));
			return dataObject;
		}
		return dataObject;
	}
	
	/**
	 * Checks the first line of an uploaded delimited file, stores its ';' separated headings in
	 * columnHeadings and their count in numberOfColumns, and returns null on success or an error
	 * text.
	 */
	private String validateCSVFile(byte[] content) throws Exception {
		// Decoded with the platform default charset and split on any common line ending (CRLF, LF
		// or CR).
		String str = new String(content);
		// Example: "Naam;Adres\r\nJan;Dorp" gives lines[0] = "Naam;Adres".
		String[] lines = str.split("\r\n|\n|\r");
		// A file starting with a line break has an empty first line and gets message (2).
		if (lines == null || lines[0] == null || lines[0].length() == 0) {
			uploadFile.setInvalidTag();
			return "Bestand is leeg (2) ?!?";
		}
		// First line holds the column headings
		String[] columns = lines[0].split(";");
		
		// "Naam;Adres" gives 2 columns and sets numberOfColumns to "2"; ";Adres" has an empty
		// first column and is rejected as an invalid layout.
		if (columns != null && columns[0] != null && columns[0].length() != 0) {
			numberOfColumns.setValue("" + columns.length);
			columnHeadings=columns;
			return null;
		} else {
			uploadFile.setInvalidTag();
			return "Bestand heeft een ongeldige layout ?!?";
		}
	}
	
	/**
	 * Builds a new, unsaved bean from both create dialogs; the id is taken here as the highest
	 * existing id plus one.
	 */
	private ActionDataDataBean createActionDataDataBean() throws Exception {
		ActionDataDataBean actionDataBean = new ActionDataDataBean();
		actionDataBean.setId(getMaxSequenceNumber()+1);
		// The process type comes from comboAction.getValue() and the extension from
		// getSelectedOptionValue(); both are lowercased before storing.
		actionDataBean.setProcessType(comboAction.getValue().toLowerCase());
		actionDataBean.setExtension(comboExtension.getSelectedOptionValue().toLowerCase());
		actionDataBean.setApplication(comboApplication.getSelectedOptionValue());
		actionDataBean.setKind(comboKind.getSelectedOptionValue());
		actionDataBean.setDescription(description.getValue());
		actionDataBean.setFile(file.getValue());
		actionDataBean.setWijzigbaar(true);
		// Types 1 and 2 store heading, line end and separator; the other types store only the
		// encoding.
		if (currentActionDefinitionType < 3) {
			actionDataBean.setHeading(cbHeadings.isChecked());
			actionDataBean.setEndOfLine(comboEndOfLine.getSelectedOptionValue());
			actionDataBean.setSeparation(comboSeparation.getSelectedOptionValue());
		} else {
			actionDataBean.setEncoding(comboEncoding.getSelectedOptionValue());
		}
		return actionDataBean;
	}
	
	/**
	 * Highest id currently in use, 0 when there is none
	 */
	private int getMaxSequenceNumber() throws Exception {
        // With no rows MAX(id) yields null and seqNr stays 0, so the first new definition gets id
        // 1; with ids up to 40 the result is 40 and callers use 41.
        int seqNr = 0;
        FreeQuery qry = QueryFactory.createFreeQuery(ActionData.class,
                "SELECT MAX( id ) FROM ActionData ");
        Object[][] maxRslt = qry.getResultArray();
        if (maxRslt.length > 0 && maxRslt[0].length > 0) {
            seqNr = ((maxRslt[0][0] == null) ? 0 : ((Number) maxRslt[0][0]).intValue());
        }
        return seqNr;
    }
	
	/**
	 * Creates one MappingDataBean for each column, numbered 1 to numberOfColumns, linked to the
	 * given definition.
	 */
	private void createMappingDataWrappers(ActionDataDataBean actionDataBean) throws Exception {
		// The known column names for this kind and application give wordList, used below to
		// pre-fill the field of matching columns.
		ColumnDefinition[] columnDefinitions = DefinitionsReader.getColumnDefinitions(actionDataBean.getKind(), actionDataBean.getApplication().toLowerCase());
		List<String> wordList = ActionDefinitionHelper.retrieveColumnDefinitionArrayList(columnDefinitions);
		// With numberOfColumns 3 this creates field ids 1, 2 and 3.
		for (int i = 1; i <= numberOfColumns.getIntValue(); i++) {
			MappingDataBean wrapper = new MappingDataBean();
			wrapper.setActionId(actionDataBean.getId());
			wrapper.setFieldId(i);
			// Types 1 and 2 name columns by heading; the other types get a placeholder XML path
			// such as "XML-name-2".
			if (currentActionDefinitionType < 3) {
				
				// Headings from the uploaded file are used when present, e.g. column 2 of
				// "Naam;Adres" gets "Adres"; without a file, placeholder names like
				// "ColumnHeading-2" are used.
				if (cbHeadings.getValueAsBoolean()) {
					if (columnHeadings!=null) {
						wrapper.setColumnHead(columnHeadings[i-1]);
					} else {
						wrapper.setColumnHead("ColumnHeading-" + i);
					}
				}
			} else {
				wrapper.setXMLPath("XML-name-" + i);
			}
			// Column heads matching a known column definition are mapped directly
			if (wordList.contains(wrapper.getColumnHead())) {
				// A heading found in wordList, e.g. "Naam", becomes the field name itself and gets
				// field type "B".
				wrapper.setField(wrapper.getColumnHead());
				wrapper.setFieldType("B");
			}
			MappingManagerFactory.getInstance().create(wrapper);
		}
	}
	
	/**
	 * Creates the definition and locks the second dialog: the fields become read-only, the upload
	 * field is swapped for a field showing the uploaded file's name, and the dialog's actions are
	 * disabled.
	 */
	private void saveActionData(ActionDataDataBean actionDataBean) throws Exception {
		// Stores the created record, not the bean, as the current definition handed on below.
		currentActionDefinition = ActionDataManagerFactory.getInstance().create(actionDataBean);
		comboKind.setReadonly(true);
		file.setReadonly(true);
		uploadedFile.setValue(uploadFile.getFileName());
		uploadedFile.setHidden(false);
		uploadFile.setHidden(true);
		numberOfColumns.setMandatory(false);
		numberOfColumns.setReadonly(true);
		cbHeadings.setReadonly(true);
		comboEndOfLine.setReadonly(true);
		comboSeparation.setReadonly(true);
		comboEncoding.setReadonly(true);
		// Disabling the actions blocks a second save of the same definition; secondCreatePanel
		// enables them again.
		fbSecondCreatePanel.enableActions(false);
		// Hands the new definition to the next adapter and asks it to return to this page's
		// "save", which calls QuartzHelper.restart() and then redraws the list.
		getProcess().setAttribute(CURRENT_ACTION_DEFINITION, currentActionDefinition);
		getProcess().setAttribute("MappingDefinitionEntryAdapterReturnPage", getProcessAdapterPageName(PAGE));
		getProcess().setAttribute("MappingDefinitionEntryAdapterReturnMethod", "save");
	}
	
	/**
	 * Read-only summary of currentActionDefinition for the copy and delete dialogs; the caller
	 * must set currentActionDefinitionType first, as the type description comes from it.
	 */
	private HeaderPanel getHeaderPanel() throws Exception {
		HeaderPanel hp = new HeaderPanel(); 
		Field f1 = new Field("Gegevenssoort");
		f1.setLength(50);
		f1.setReadonly(true);
		Field f2 = new Field("Type");
		f2.setLength(50);
		f2.setReadonly(true);
		Field f3 = new Field("Omschrijving");
		f3.setLength(50);
		f3.setReadonly(true);
		hp.addUIObject(f1); 
		hp.addUIObject(f2); 
		hp.addUIObject(f3); 
		// Shows the application followed by the translated kind, separated by two spaces.
		f1.setValue(currentActionDefinition.getApplication() + "  " + translate(currentActionDefinition.getKind()));
		f2.setValue(ActionDefinitionHelper.retrieveActionDefinitionTypeDescription(currentActionDefinitionType));
		f3.setValue(currentActionDefinition.getDescription());
		return hp;
	}

	/**
	 * Shows the process type translated with a capital first letter.
	 */
	private class ActionTransformer implements Transformer {
		private static final long serialVersionUID = 2537172286739590152L;
		public Object transform(Object object) {
			String action = (String) object;
			return ESPTranslationContext.getTranslationHelper().translateFirstToUpper(action);
		}
	}
	
	/**
	 * Shows the kind through the adapter's translate.
	 */
	private class KindTransformer implements Transformer {
		private static final long serialVersionUID = 5296407462449559211L;
		public Object transform(Object object) {
			String kind = (String) object;
			return translate(kind);
		}
	}


	/**
	 * Shows a 16 pixel filter icon for rows with a filter and an empty cell otherwise.
	 */
	private class FilterImageTransformer implements Transformer {
		private static final long serialVersionUID = 6424424563739208136L;
		public Object transform(Object object) {
			Boolean hasFilter = (Boolean) object;
			if (!hasFilter) {
				// Empty cell when no filter exists
				return "";
			} else {
				return new Image(TranslationHelperImpl.getInstance().translate("Filtergegevens aanwezig"), "filter.png").setHeight("16").setAlignment("center");
			}
		}
	}
	
	/**
	 * Maps the schedule value by its text: "0" gives an empty cell, "1" the time_delete.png icon,
	 * and any other value the time.png icon, both with the same tooltip.
	 */
	private class ScheduleImageTransformer implements Transformer {
		private static final long serialVersionUID = -2935205859506783789L;
		public Object transform(Object object) {
			// toString is used, so any value type works as long as its text is "0", "1" or
			// something else.
			String hasSchedule = object.toString();
			if (hasSchedule.equalsIgnoreCase("0")) {
				// Empty cell when no schedule exists
				return "";
			} else if (hasSchedule.equalsIgnoreCase("1")) {
				return new Image(TranslationHelperImpl.getInstance().translate("Planningsgegevens aanwezig"), "time_delete.png").setHeight("16").setAlignment("center");
			} else {
				return new Image(TranslationHelperImpl.getInstance().translate("Planningsgegevens aanwezig"), "time.png").setHeight("16").setAlignment("center");
			}
		}
	}
	
	/**
	 * Shows an icon only when the value's text is "true" in any case, e.g. "TRUE"; anything else
	 * gives an empty cell.
	 */
	private class retrieveAccountImageTransformer implements Transformer {
		private static final long serialVersionUID = -2935205859506783789L;
		public Object transform(Object object) {
			String retrieveAccountImage = object.toString();
			if (retrieveAccountImage.equalsIgnoreCase("true" )) {
				return new Image(TranslationHelperImpl.getInstance().translate("Retrieve Account aanwezig"), "asterisk_orange.png").setHeight("16").setAlignment("center");
			} else {
				return "";
			}
		}
	}
	/**
	 * Builds each row's context menu from the actions by index, skipping some by the row's data
	 * and process type; with rowActions as built in initialize, index 2 is delete and the last
	 * index is example.
	 */
	private class ActionDefinitionTableRowMethod implements TableRowMethod, Serializable {

		private static final long serialVersionUID = -8867763526011478155L;
		public void postprocesCreatedRow(TableRow row, ContextAction[] contextActions) throws Exception {
			// Each row wraps the ActionData it displays.
			ActionData actionData = (ActionData) row.getObject();
			ContextMenu menu = new ContextMenu();
			// Example for an admin row of type "send" with mappings: all 8 items appear, with
			// separators before items 2, 5 and 7.
			for (int i = 0; i < contextActions.length; i++) {
				// Actions after the first three only when mappings exist
				if (i > 2 && actionData.getMappingsCollection(null).isEmpty()) {
					continue;
				}
				// Separators are added before the skip checks below, so a separator before index 5
				// still appears when that item is then skipped.
				if (i == 2 || i == 5) {
					menu.addContextMenuItem(new Separator());
				}
				// In the 6-item list index 5 is example, which is offered only for "send" rows.
				if (i == 5 && contextActions.length == 6 && !actionData.getProcessType().equals("send")) {
					continue;
				}
				// In the 8-item list index 7 is example, again only for "send" rows, and it gets
				// its own separator.
				if (i == 7) {
					if (!actionData.getProcessType().equals("send")) {
						continue;
					}
					menu.addContextMenuItem(new Separator());
				}
				ContextAction rowAction = new ContextAction(contextActions[i].getName());
				rowAction.setAdapter(contextActions[i].getPageid());
				rowAction.setMethod(contextActions[i].getMethod());
				menu.addContextMenuItem(rowAction);
			}
			row.setContextMenu(menu);
		}
	}
	
	/**
	 * Fires when comboAction or comboExtension changes in the first create dialog.
	 */
	private class MyComboListener implements EventListener {
		private static final long serialVersionUID = 2680984705342842641L;
		public void event(UIObject object, String eventName) throws Exception {
			// Rebuild the proceed combo for the chosen extension and process type
			ComboBox cb = ActionDefinitionHelper.retrieveProceedComboBox(comboExtension.getSelectedOptionValue(), comboAction.getSelectedOptionValue());
			// The combo is replaced in place in the group and the field is updated too, so
			// secondCreatePanel reads the new choice.
			fieldGroupMappingDefinitie.replaceUIObject(comboProceed, cb);
			comboProceed = cb;
		}
	}
	
	/**
	 * Fires when comboApplication changes.
	 */
	private class MyApplicationComboListener implements EventListener {
		private static final long serialVersionUID = 2680984705342842641L;
		public void event(UIObject object, String eventName) throws Exception {
			// Rebuild the process type combo for the chosen application
			ComboBox cb = ActionDefinitionHelper.retrieveApplicationComboBox(comboApplication.getSelectedOptionValue());
			// The new action combo takes the old one's place in the group, and comboAction points
			// to it for later reads.
			fieldGroupMappingDefinitie.replaceUIObject(comboAction, cb);
			comboAction = cb;
		}
	}
	
}
