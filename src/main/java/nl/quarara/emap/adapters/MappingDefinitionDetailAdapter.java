/*
 * Builds and handles a sub-window for maintaining one mapping definition line of the current
 * action definition: showing it for edit, insert before or after, append, copy or delete, then
 * writing the choices back. show() reads the process attributes, calls initialize(), then
 * initializeForExport() or initializeForImport(), then a mode-specific form method that fills the
 * field groups and the float bar. The OK action of that form calls back into this adapter (edit,
 * addBefore, addAfter, add, copy or delete). Except for delete, each of these ends in edit(),
 * which copies the control values into the Mapping held in dataWrapper and redirects to the
 * ActionDefinitionAdapter. Fields such as resequenceSequenceNumber, lastColumnSequenceNumber,
 * dataWrapper and the controls are set during show() and read by the later action call, so that
 * call must follow a show() on the same adapter instance.
 */
package nl.quarara.emap.adapters;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

import nl.quarara.emap.application.DateConverter;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.ActionDataDataBean;
import nl.quarara.emap.db.ActionDataManagerFactory;
import nl.quarara.emap.db.Mapping;
import nl.quarara.emap.db.MappingDataBean;
import nl.quarara.emap.db.MappingManagerFactory;
import nl.quarara.emap.xml.ColumnDefinition;
import nl.quarara.emap.xml.DefinitionsReader;
import nl.quarara.esp.adapter.ESPProcess;
import nl.quarara.esp.adapter.ProcessAwareAdapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CheckBox;
import nl.quarara.esp.uiobjects.CollectionTable;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FieldGroup;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.RedirectAction;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.jsql.exception.FinderException;

/**
 * 
 * This class implements functions to manage the mapping lines of the action definition.
 * 
 */
public class MappingDefinitionDetailAdapter extends ProcessAwareAdapter {

	/**
	 * Passed to setSortThreshold on both reference combo boxes.
	 */
	private static final int SORTTHRESHOLDVALUE = 300;
	private static final long serialVersionUID = 3182208781007346420L;
	/**
	 * Fully qualified class name; the constructor passes it to getProcessAdapterPageName so that
	 * every action button routes back to this adapter.
	 */
	public static final String PAGE = MappingDefinitionDetailAdapter.class.getName();
	/**
	 * Name of the entry method, show(), that builds the window.
	 */
	public static final String START_ACTION = "show";
	public static final String RETURNPAGE = "MappingDefinitionDetailAdapterReturnPage";
	public static final String RETURNMETHOD = "MappingDefinitionDetailAdapterReturnMethod";
	/**
	 * Compared with definition.getProcessType(). show() treats every other process type as import,
	 * while edit() applies the import field type rules only when the type equals IMPORT.
	 */
	private static final String EXPORT = "retrieve";
	private static final String IMPORT = "send";
	/**
	 * Looked up once by name from the process in refreshConversionTable and cached for later
	 * refreshes.
	 */
	private ConversionAdapter conversionAdapter = null;
	/**
	 * conversionTable and actionTest come as a pair from the conversion adapter; both are removed
	 * and cleared before a new pair is fetched, so fg2 and the float bar hold at most the latest
	 * pair.
	 */
	private CollectionTable conversionTable;
	private Action actionTest;
	// Wrappers:
	private ActionData definition;
	/**
	 * Taken from the process attribute "MappingDefinitionLines". resequenceAndAdd casts it to
	 * ArrayList and walks it by position, so it must be an ArrayList in display order.
	 */
	private Collection lines;
	/**
	 * The line selected in the parent screen, taken from the process attribute
	 * "CurrentMappingDefinitionLine".
	 */
	private MappingLineDataBean line;
	/**
	 * Starts as the selected line's Mapping. resequenceAndAdd and add() replace it with a newly
	 * created Mapping, so the edit() that follows them writes into the new row and not the
	 * selected one.
	 */
	private Mapping dataWrapper;
	// Generic mapping definition globals:
	private int definitionType;
	/**
	 * 1 edit, 2 insert before, 3 insert after, 4 delete, 5 copy, 6 add, as dispatched in show().
	 */
	private int maintenanceMode;
	/**
	 * Set by determineSequenceNumbers and compared with resequenceSequenceNumber to tell an
	 * insertion among the existing columns from one at the end.
	 */
	private int lastColumnSequenceNumber;
	/**
	 * Set by the form methods to the selected line's fieldId. It is adjusted and consumed by
	 * addBefore, addAfter and copy, so its value carries over from the form request to the OK
	 * request.
	 */
	private long resequenceSequenceNumber;
	/**
	 * Column definitions for the definition's kind and application; they supply the options of
	 * comboBaseApplicationFields.
	 */
	private ColumnDefinition[] columnDefinitions;
	// General UIObject globals:
	private Window mainWindow;
	/**
	 * Reset to "" by initialize and then set by the chosen form method before the window is built.
	 */
	private String windowLabel;
	/**
	 * fb is a FloatBar, recreated in initialize, that holds the OK and cancel actions added by the
	 * form methods.
	 */
	private FloatBar fb;
	/**
	 * fg2 holds the base application field, translation table, option checkboxes and conversion
	 * table; fg3 the fixed value; fg4 the date format; fg6 the CSV reference column. fg1 is the
	 * top group for export and fg5 for import.
	 */
	private FieldGroup fg1;
	private FieldGroup fg2;
	private FieldGroup fg3;
	private FieldGroup fg4;
	private FieldGroup fg5;
	private FieldGroup fg6;
	private Field fieldColumnId;
	private Field fieldColumnHeading;
	private Field fieldXMLName;
	private ComboBox comboFieldType_A;
	private ComboBoxFieldType_A_ChangeAction cbftAChangeAction;
	private ComboBox comboFieldType_B;
	private ComboBoxFieldType_B_ChangeAction cbftBChangeAction;
	private ComboBox comboBaseApplicationFields;
	private ComboBoxBaseApplicationFieldsChangeAction cbbafChangeAction;
	private Field fieldFixedValue;
	private ComboBox comboDateFormat;
	private ComboBox comboReferenceCSVColumn;
	/**
	 * Also replaced by a new instance in initComboReferenceRetrieveAccountColumn. Any code that
	 * has added it to a group must add the new instance again.
	 */
	private ComboBox comboReferenceRetrieveAccountColumn = new ComboBox();
	private ComboReferenceCSVColumnFieldsChangeAction cbReferenceCSVColumnFieldsChangeAction;
	private ComboBox comboTranslationTable;
	private CheckBox cbDoubleQuotes;
	private CheckBox cbSkipZeroBlancs;
	private CheckBox cbInvoiceConstants;
	private CheckBox cbRubriekRetrieveAccount;
	private Action cancel;
	private Action editOK;
	private Action addBeforeOK;
	private Action addAfterOK;
	private Action addOK;
	private Action deleteOK;
	private Action copyOK;
	/**
	 * The ActionData from the process attribute "CurrentActionDefinition"; resequenceAndAdd takes
	 * the new row's action id from it.
	 */
	private ActionData newDefinition;
	/**
	 * A fresh copy of the definition read by primary key, used only to read its invoice constant
	 * field.
	 */
	private ActionData tempActionDefinition;
	/**
	 * Shared between the import setup, the form methods and the checkbox listener; true means the
	 * retrieve account combo is hidden.
	 */
	private boolean hide;

	/**
	 * Builds the controls that are reused across show() calls. Because they are reused, initialize
	 * must reset their readonly and hidden flags each time. Every OK action targets this page with
	 * the method name of its handler, so these names must match the public methods below.
	 */
	public MappingDefinitionDetailAdapter(ESPProcess process, DataObject objectRequest) throws Exception {
		super(process, objectRequest);

		this.fieldXMLName = new Field("Naam");
		this.fieldXMLName.setLength(26);
		this.fieldXMLName.setReadonly(true);

		this.fieldColumnId = new Field("Id");
		this.fieldColumnId.setLength(4);
		this.fieldColumnId.setReadonly(true);
		this.fieldColumnHeading = new Field("Kolomkop");
		this.fieldColumnHeading.setMandatory(true);
		this.fieldColumnHeading.setLength(26);

		this.fieldFixedValue = new Field("Vaste_waarde");
		this.fieldFixedValue.setLength(26);
		this.fieldFixedValue.setMandatory(true);
		this.comboDateFormat = ActionDefinitionHelper.retrieveDateFormatComboBox();
		this.cbDoubleQuotes = new CheckBox("Double_quotes");
		this.cbSkipZeroBlancs = new CheckBox("Overslaan_lege_waarde");
		this.cbInvoiceConstants = new CheckBox("Factuur_constante");
		this.cancel = new Action("Annuleren").setAdapter(getProcessAdapterPageName(MappingDefinitionDetailAdapter.PAGE))
				.setMethod("cancel");
		this.editOK = new Action("OK").setAdapter(getProcessAdapterPageName(MappingDefinitionDetailAdapter.PAGE))
				.setMethod("edit");
		this.editOK.setDefault(true);
		this.addBeforeOK = new Action("OK").setAdapter(
				getProcessAdapterPageName(MappingDefinitionDetailAdapter.PAGE)).setMethod("addBefore");
		this.addBeforeOK.setDefault(true);
		this.addAfterOK = new Action("OK").setAdapter(getProcessAdapterPageName(MappingDefinitionDetailAdapter.PAGE))
				.setMethod("addAfter");
		this.addAfterOK.setDefault(true);
		this.addOK = new Action("OK").setAdapter(getProcessAdapterPageName(MappingDefinitionDetailAdapter.PAGE))
				.setMethod("add");
		this.addOK.setDefault(true);
		this.deleteOK = new Action("OK").setAdapter(getProcessAdapterPageName(MappingDefinitionDetailAdapter.PAGE))
				.setMethod("delete");
		this.deleteOK.setDefault(true);
		this.copyOK = new Action("OK").setAdapter(getProcessAdapterPageName(MappingDefinitionDetailAdapter.PAGE))
				.setMethod("copy");
		this.copyOK.setDefault(true);

	}

	/**
	 * Entry point for the sub-window. The mode is read before initialize because
	 * refreshConversionTable, called from initialize, already depends on it. A non-numeric
	 * MaintenanceMode makes parseInt throw; a number outside 1 to 6 takes the default branch,
	 * which adds no action to the float bar.
	 */
	public DataObject show(DataObject objectRequest) throws Exception {

		// Determine if add, edit, copy or delete:
		maintenanceMode = Integer.parseInt(this.getProcess().getAttributeAsString("MaintenanceMode"));
		// Must run first: it loads definition, line and dataWrapper and creates fg2 to fg6 and fb,
		// which every later step fills.
		initialize(objectRequest);
		// Add tab (exporting or importing):
		if (definition.getProcessType().equals(EXPORT)) {
			// Runs before the form method because it creates comboFieldType_B and selects its
			// value, which the form methods test (for example for "C", "F" or "T").
			initializeForExport(objectRequest);
		} else {
			initializeForImport(objectRequest);
		}
		// (Maintain) or confirm mapping definition line:
		switch (maintenanceMode) {
		// Each form method sets windowLabel, adds its OK action and cancel to fb, and fills fg1 or
		// fg5.
		case 1:
			editForm(objectRequest);
			break;
		case 2:
			addBeforeForm(objectRequest);
			break;
		case 3:
			addAfterForm(objectRequest);
			break;
		case 4:
			confirmDelete(objectRequest);
			break;
		case 5:
			copyForm(objectRequest);
			break;
		case 6:
			addForm(objectRequest);
			break;
		default:
			break;
		}

		// If necessary, close the current mainwindow:
		if (mainWindow != null) {
			// Closes a window left over from an earlier show() on this adapter.
			mainWindow.closeWindow(objectRequest);
		}

		// Create a new window:
		mainWindow = new Window();
		mainWindow.setLabel(windowLabel);
		mainWindow.setLeft("330");
		mainWindow.setTop("180");

		// Set appropriate field groups:
		if (definition.getProcessType().equals(EXPORT)) {
			// The export window shows fg1, fg3, fg4 and fg2 in that order; the import window adds
			// fg6 and starts with fg5.
			mainWindow.add(fg1);
			mainWindow.add(fg3);
			mainWindow.add(fg4);
			mainWindow.add(fg2);
		} else {
			mainWindow.add(fg5);
			mainWindow.add(fg3);
			mainWindow.add(fg6);
			mainWindow.add(fg4);
			mainWindow.add(fg2);
		}

		// Set float bar:
		mainWindow.add(fb);
		objectRequest.addUIObject(mainWindow);

		return objectRequest;
	}

	/**
	 * When hide2 is false, rebuilds the combo as a new instance and preselects the stored master
	 * file field; otherwise it only hides the current instance.
	 */
	private void setComboReferenceRetrieveAccountColumn(boolean hide2) throws Exception {

		if (!hide2) {
			initComboReferenceRetrieveAccountColumn();
			// An empty or blank stored value leaves the combo on its own initial selection.
			if (line.getMapping().getFieldMasterFile().trim().length() > 0)
				comboReferenceRetrieveAccountColumn.setSelectedOptionValue(line.getMapping().getFieldMasterFile());
			comboReferenceRetrieveAccountColumn.setHidden(hide2);
		} else {
			comboReferenceRetrieveAccountColumn.setHidden(hide2);
		}

	}

	/**
	 * Rebuilds the per-request state from the process attributes and creates fresh combo boxes and
	 * field groups, so nothing added in an earlier show() remains.
	 */
	public DataObject initialize(DataObject objectRequest) throws Exception {

		// Retrieve wrapper on ActionDefinition which this mapping is part of:
		newDefinition = (ActionData) getProcess().getAttribute("CurrentActionDefinition");
		// Prepare the comboBoxes:
		comboTranslationTable = ActionDefinitionHelper.retrieveTranslationTableComboBox();
		// Starts with no translation table selected; setValues selects the stored one later when
		// its id is positive.
		comboTranslationTable.setSelectedOptionValue("");

		// Get the ActionDefinition and the type of MappingDefinition:
		this.definition = newDefinition;
		// The type returned by the helper decides which checkboxes go into fg2 here and which
		// controls each form method shows.
		definitionType = ActionDefinitionHelper.determineActionDefinitionType(definition.getProcessType(),
				definition.getExtension());
		// Retrieve fieldTypes for the first column:
		comboFieldType_A = ActionDefinitionHelper.retrieveFieldTypeComboBox_A(definitionType);
		cbftAChangeAction = new MappingDefinitionDetailAdapter.ComboBoxFieldType_A_ChangeAction();
		comboFieldType_A.add(cbftAChangeAction);
		// Retrieve the base application columns from the column definitions:
		columnDefinitions = DefinitionsReader.getColumnDefinitions(definition.getKind(), definition.getApplication()
				.toLowerCase());
		// The options come from columnDefinitions, read by the definition's kind and its
		// application name in lower case.
		comboBaseApplicationFields = ActionDefinitionHelper.retrieveColumnDefinitionComboBox(columnDefinitions);
		cbbafChangeAction = new MappingDefinitionDetailAdapter.ComboBoxBaseApplicationFieldsChangeAction();
		comboBaseApplicationFields.add(cbbafChangeAction);
		// Set first tab:
		fg2 = new FieldGroup();
		fg2.forceBorder(false);
		fg2.add(comboBaseApplicationFields);
		fg2.add(comboTranslationTable);
		// The label is set on every call because the checkbox is reused; type 1 gets its own
		// label.
		cbDoubleQuotes.setLabel("Verwijderen \" \"");
		if (definitionType == 1) {
			cbDoubleQuotes.setLabel("Toevoegen \" \"");
		}
		// Double quotes is offered only for types 1 and 2; skip-blank and the invoice constant
		// check only for type 2, and the invoice constant check also for type 4.
		if (definitionType < 3) {
			fg2.add(cbDoubleQuotes);
		}
		if (definitionType == 2) {
			fg2.add(cbSkipZeroBlancs);
			addInvoiceConstantsCheckbox();
		}
		if (definitionType == 4) {
			addInvoiceConstantsCheckbox();
		}
		// Retrieve lines (wrappers) to be displayed, the selected line to be maintained:
		lines = (Collection) this.getProcess().getAttribute("MappingDefinitionLines");
		// The lines and the selected line must be in the process before show() is called;
		// dataWrapper is taken from the selected line.
		this.line = (MappingLineDataBean) this.getProcess().getAttribute("CurrentMappingDefinitionLine");
		dataWrapper = line.getMapping();

		// Prepare CSV-column list:
		initComboReferenceCSVColumn();
		// The CSV reference combo is built from lines, so this must follow the attribute reads
		// above.
		cbReferenceCSVColumnFieldsChangeAction = new ComboReferenceCSVColumnFieldsChangeAction();
		comboReferenceCSVColumn.add(cbReferenceCSVColumnFieldsChangeAction);
		// Prepare conversion table:
		refreshConversionTable(objectRequest);
		// General sort of FieldGroups
		fg3 = new FieldGroup("");
		// fg3, fg6 and fg4 are new each time; the resets below undo the readonly and hidden flags
		// that confirmDelete, copyForm, the insert forms and the change actions set on the reused
		// controls.
		fg3.forceBorder(false);
		fg6 = new FieldGroup("");
		fg6.forceBorder(false);
		fg4 = new FieldGroup("");
		fg4.forceBorder(false);
		fieldColumnHeading.setReadonly(false);
		comboFieldType_A.setReadonly(false);
		comboBaseApplicationFields.setReadonly(false);
		comboDateFormat.setReadonly(false);
		fieldFixedValue.setReadonly(false);
		cbDoubleQuotes.setHidden(false);
		cbDoubleQuotes.setReadonly(false);
		cbDoubleQuotes.setHelpId(getHelpPageName());
		cbSkipZeroBlancs.setHidden(false);
		cbSkipZeroBlancs.setReadonly(false);
		cbSkipZeroBlancs.setHelpId(getHelpPageName());
		fieldColumnId.setHidden(false);
		fieldXMLName.setHidden(false);
		windowLabel = "";
		// fb, fg1 and fg5 start empty here and are filled by the form method chosen in show().
		fb = new FloatBar();
		fg1 = new FieldGroup();
		fg5 = new FieldGroup();

		return objectRequest;
	}

	/**
	 * Adds the checkbox only for the applications FAKFIS or FAKFMS or the kind FOinvoiceFMS,
	 * compared case-insensitively; initializeForImport tests the same condition before presetting
	 * it.
	 */
	private void addInvoiceConstantsCheckbox() throws Exception {
		if ("FAKFIS".equalsIgnoreCase(definition.getApplication())
				|| "FAKFMS".equalsIgnoreCase(definition.getApplication())
				|| "FOinvoiceFMS".equalsIgnoreCase(definition.getKind())) {
			this.fg2.add(cbInvoiceConstants);
		}
	}

	/**
	 * Rebuilds the conversion table in fg2 and its test action; both are produced only in edit
	 * mode (1).
	 */
	private void refreshConversionTable(DataObject objectRequest) throws Exception {

		/* Instantiate a conversion adapter */
		if (conversionAdapter == null) {
			// The adapter is found by name in the process and cast to ConversionAdapter.
			ProcessAwareAdapter processAdapter = getProcess().getAdapterByName(ConversionAdapter.PAGE);
			conversionAdapter = (ConversionAdapter) processAdapter;
		}

		// Remove existing conversie table:
		if (conversionTable != null) {
			// The old table is removed before a new one is fetched so fg2 shows a single
			// conversion table.
			fg2.removeUIObject(conversionTable, false);
			conversionTable = null;
		}

		// Remove existing actionTest:
		if (actionTest != null) {
			fb.removeAction(actionTest.getLabel());
			actionTest = null;
		}

		// If appropriate, generate a conversie table:
		if (maintenanceMode == 1 && !dataWrapper.getOddField()) {
			// Retrieve a conversionTable and (included) the actionTest:
			Object[] _objects = this.conversionAdapter.retrieveTableAndAction();
			// retrieveTableAndAction returns the table at index 0 and the test action at index 1.
			conversionTable = (CollectionTable) _objects[0];
			actionTest = (Action) _objects[1];
			fg2.add(conversionTable);
		}

		// For a CSV reference column, a conversion table can also be generated:
		if (maintenanceMode == 1 && dataWrapper.getFieldType().equals("F")) {
			// Retrieve a conversionTable and (included) the actionTest:
			Object[] _objects = this.conversionAdapter.retrieveTableAndAction();
			// In edit mode a line of type F also gets a table, even though it is an odd field.
			conversionTable = (CollectionTable) _objects[0];
			actionTest = (Action) _objects[1];
			fg2.add(conversionTable);
		}

	}

	/**
	 * Adds the value groups and sets up the type B combo and the starting selections for an export
	 * definition.
	 */
	public DataObject initializeForExport(DataObject objectRequest) throws Exception {
		fg3.add(fieldFixedValue);
		fg4.add(comboDateFormat);

		// Retrieve B-fieldTypes (add mode differs):
		if (6 == maintenanceMode) {
			// Add mode passes true to the helper, so the offered type B options can differ from
			// the other modes.
			comboFieldType_B = ActionDefinitionHelper.retrieveFieldTypeComboBox_B(definitionType, true);
		} else {
			comboFieldType_B = ActionDefinitionHelper.retrieveFieldTypeComboBox_B(definitionType, false);
		}
		cbftBChangeAction = new MappingDefinitionDetailAdapter.ComboBoxFieldType_B_ChangeAction();
		comboFieldType_B.add(cbftBChangeAction);

		// B comboBox selection defaults: (view edit: values actual):
		String fieldType = dataWrapper.getFieldType();
		// A stored type "???" or a non-odd line uses the combo's default option. Otherwise only
		// edit mode selects the stored type; for example a type "V" odd line shows "V" when edited
		// but the default when copied.
		if (fieldType.equals("???") || !dataWrapper.getOddField()) {
			comboFieldType_B.setSelectedOptionValue(comboFieldType_B.getDefaultOptionValue());
		} else {
			if (this.maintenanceMode == 1) {
				comboFieldType_B.setSelectedOptionValue(fieldType);
			}
		}

		// Set readonly fields and combo options and fill fields with values (for each mode):

		setValues(objectRequest, fieldType);
		// Runs both change actions once so the visible groups match the starting selections. B
		// runs last, so where both set a group B wins; for example A "B" with B "V" leaves fg2 and
		// fg3 shown.
		cbftAChangeAction.execute(objectRequest);
		cbftBChangeAction.execute(objectRequest);

		return objectRequest;
	}

	public DataObject initializeForImport(DataObject objectRequest) throws Exception {

		// For invoice applications of type 2 or 4 the invoice constant checkbox starts cleared and
		// is checked only when the definition's stored invoice constant field equals this line's
		// field, ignoring case.
		if ((definitionType == 2 || definitionType == 4)
				&& ("FAKFIS".equalsIgnoreCase(definition.getApplication())
						|| "FAKFMS".equalsIgnoreCase(definition.getApplication()) || "FOinvoiceFMS"
						.equalsIgnoreCase(definition.getKind()))) {

			cbInvoiceConstants.setValue(false);
			// get invoice constant field:
			tempActionDefinition = ActionDataManagerFactory.getInstance().findByPrimaryKey(definition.getId());

			if (tempActionDefinition.getInvoiceConstantField().equalsIgnoreCase(dataWrapper.getField()))
				cbInvoiceConstants.setValue(true);

		}

		// Initialize the FieldGroups:
		fg3.add(fieldFixedValue);
		// Import goes through the same type B and value setup as export, then adds the retrieve
		// account controls.
		fg4.add(comboDateFormat);
		// Retrieve mapping definition line field types (add mode differs):
		if (6 == maintenanceMode) {
			comboFieldType_B = ActionDefinitionHelper.retrieveFieldTypeComboBox_B(definitionType, true);
		} else {
			comboFieldType_B = ActionDefinitionHelper.retrieveFieldTypeComboBox_B(definitionType, false);
		}
		cbftBChangeAction = new MappingDefinitionDetailAdapter.ComboBoxFieldType_B_ChangeAction();
		comboFieldType_B.add(cbftBChangeAction);

		// B comboBox selection defaults: (view edit: values actual):
		String fieldType = dataWrapper.getFieldType();
		if (fieldType.equals("???") || !dataWrapper.getOddField()) {
			comboFieldType_B.setSelectedOptionValue(comboFieldType_B.getDefaultOptionValue());
		} else {
			if (this.maintenanceMode == 1) {
				comboFieldType_B.setSelectedOptionValue(fieldType);
			}
		}

		// Set readonly fields and combo options and fill fields with values (for each mode):

		setValues(objectRequest, fieldType);
		cbftAChangeAction.execute(objectRequest);
		cbftBChangeAction.execute(objectRequest);

		// The checkbox is created only on this import path; the form methods for types 2 and 4 and
		// setcomboBaseApplicationFields read it.
		cbRubriekRetrieveAccount = new CheckBox("RubriekRetrieveAccount");

		// The retrieve account combo is hidden when the selected line has no retrieve account
		// entry, and the checkbox starts with that same flag.
		hide = !line.getHasRetrieveRubriekAccount();
		cbRubriekRetrieveAccount.setValue(line.getHasRetrieveRubriekAccount());

		setComboReferenceRetrieveAccountColumn(hide);

		setcomboBaseApplicationFields();

		// On each toggle the combo is rebuilt or hidden, removed from fg5 and added again, and the
		// base application field lock is recalculated.
		cbRubriekRetrieveAccount.addOnChangeListener(new EventListener() {

			private static final long serialVersionUID = 1L;

			@SuppressWarnings("deprecation")
			public void event(UIObject object, String value) throws Exception {

				hide = !(cbRubriekRetrieveAccount.getValueAsBoolean() == true);
				setComboReferenceRetrieveAccountColumn(hide);
				fg5.removeUIObject(comboReferenceRetrieveAccountColumn, false);
				fg5.add(comboReferenceRetrieveAccountColumn);
				setcomboBaseApplicationFields();

			}

		});

		return objectRequest;
	}

	/**
	 * When retrieve account is checked, forces the base field "FM Rekeningnr" and the type A
	 * option named "Rubriek_basis_appl." and makes both read-only. Unchecking only unlocks them
	 * and keeps the forced selections.
	 */
	private void setcomboBaseApplicationFields() throws Exception {

		if (cbRubriekRetrieveAccount.getValueAsBoolean() == true) {

			comboBaseApplicationFields.setValueAsString("FM Rekeningnr");
			comboBaseApplicationFields.setReadonly(true);

			comboFieldType_A.setSelectedOptionName("Rubriek_basis_appl.");
			comboFieldType_A.setReadonly(true);

		} else {
			comboBaseApplicationFields.setReadonly(false);
			comboFieldType_A.setReadonly(false);
		}

	}

	/**
	 * Resets every value control to its default, then, in edit, delete and copy mode, loads the
	 * line's stored values; the add modes keep the defaults.
	 */
	private void setValues(DataObject objectRequest, String fieldType) throws Exception {
		// Default settings:
		comboFieldType_A.setSelectedOptionValue(comboFieldType_A.getDefaultOptionValue());
		// comboDateFormat, fieldFixedValue and the checkboxes are reused across show() calls, so
		// they must be cleared here.
		comboBaseApplicationFields.setSelectedOptionValue(comboBaseApplicationFields.getDefaultOptionValue());

		// A translation table id that can't be selected raises FinderException, which is
		// swallowed, leaving no table selected.
		if (dataWrapper.getTranslateTableId() > 0)
			try {
				comboTranslationTable.setSelectedOptionValue("" + dataWrapper.getTranslateTableId());
			} catch (FinderException fe) {
			}

		comboDateFormat.setSelectedOptionValue(comboDateFormat.getDefaultOptionValue());
		comboReferenceCSVColumn.setSelectedOptionValue(comboReferenceCSVColumn.getDefaultOptionValue());
		fieldFixedValue.setValue();
		cbDoubleQuotes.setValue(false);
		cbSkipZeroBlancs.setValue(false);

		// For edit, delete and copy mode: fill boxes and fields with the current values
		if (maintenanceMode == 1 || maintenanceMode == 4 || maintenanceMode == 5) {

			// The stored type is selected in combo A only if A offers it as an option.
			if (this.comboFieldType_A.getOptionByValue(fieldType) != null)
				this.comboFieldType_A.setSelectedOptionValue(fieldType);
			if (!"".equals(dataWrapper.getField()))
				comboBaseApplicationFields.setSelectedOptionValue(dataWrapper.getField());

			// Only one detail control is filled, chosen by type: V the fixed value, D and * the
			// date format, F the reference column given as a number string.
			if (fieldType.equals("V"))
				fieldFixedValue.setValue(dataWrapper.getFixedValue());
			else if (fieldType.equals("D"))
				comboDateFormat.setSelectedOptionValue(dataWrapper.getFormat());
			else if (fieldType.equals("*"))
				comboDateFormat.setSelectedOptionValue(dataWrapper.getFormat());
			else if (fieldType.equals("F"))
				comboReferenceCSVColumn.setSelectedOptionValue("" + dataWrapper.getReferenceCSVColumnId());
			else if (fieldType.equals("N")) {
			}
		}

		// Additional settings (other than bdf)
		if (dataWrapper.getSkipZeroBlankField())
			cbSkipZeroBlancs.setValue(true);
		// The wrap flag is stored as the text "true" or "false", as written by edit(); this and
		// the skip-blank flag are applied in every mode.
		if ("true".equals(dataWrapper.getWrapField()))
			cbDoubleQuotes.setValue(true);
	}

	/**
	 * Edit form: adds the conversion test action next to OK and cancel, and per definition type
	 * shows identifying fields while leaving the value groups to the change actions.
	 */
	public DataObject editForm(DataObject objectRequest) throws Exception {
		// Change settings of the (closed) sub window:
		windowLabel = "Wijzigen regel";
		fb.addAction(this.editOK);
		fb.addAction(this.cancel);
		fb.addAction(actionTest);
		// Set fields:
		switch (definitionType) {
		// Type 1 shows the column id, the column heading only when the definition has headings,
		// and an editable type A.
		case 1:
			this.fieldColumnId.setValue(this.line.getColumnId());
			fg1.add(fieldColumnId);
			if (this.definition.getHeading()) {
				this.fieldColumnHeading.setValue(this.dataWrapper.getColumnHead());
				this.fg1.add(this.fieldColumnHeading);
			}
			fg1.add(comboFieldType_A);
			this.comboFieldType_A.setReadonly(false);
			break;
		case 2:
			this.comboFieldType_B.setReadonly(true);
			fg5.add(this.comboFieldType_B);
			// Type 2 locks the B type; a "C" line shows its column id, and an "F" line shows the
			// CSV reference combo in fg6.
			if (comboFieldType_B.getSelectedOptionValue().equals("C")) {
				this.fieldColumnId.setValue(this.line.getColumnId());
				this.fg5.add(fieldColumnId);
			}
			if (comboFieldType_B.getSelectedOptionValue().equals("F")) {
				this.fieldColumnId.setValue(this.line.getColumnId());

				this.fg6.add(this.comboReferenceCSVColumn);
			}
			this.fg5.add(this.comboFieldType_A);
			// Adds the retrieve account checkbox only when the definition uses retrieve account;
			// the combo is then shown or hidden to match the checkbox.
			setRubriekRetrieveAccount();
			hide = !(cbRubriekRetrieveAccount.getValueAsBoolean() == true);
			setComboReferenceRetrieveAccountColumn(hide);
			fg5.add(this.comboReferenceRetrieveAccountColumn);
			break;
		case 3:
			// set BdfBox of type Rekeningcel readonly:
			this.comboFieldType_B.setReadonly(true);
			fg1.add(this.comboFieldType_B);
			// Show the XML name:
			fieldXMLName.setValue(line.getXMLName());
			fieldXMLName.setLabel("Gaat naar"); // XML bestandsnaam
			fg1.add(fieldXMLName);
			this.fg1.add(this.comboFieldType_A);
			// Type 3 hides the whole fg2 when the B type is "V".
			if ("V".equalsIgnoreCase(this.comboFieldType_B.getSelectedOptionValue())) {
				fg2.setHidden(true);
			} else
				fg2.setHidden(false);
			break;
		case 4: // set BdfBox of type Rekeningcel readonly:
			comboFieldType_B.setReadonly(true);
			fg5.add(this.comboFieldType_B);
			// If Tekstcel: set xmlName field readonly
			if (comboFieldType_B.getSelectedOptionValue().equals("T")) {
				fieldXMLName.setValue(line.getXMLName());
				fg5.add(fieldXMLName);
			}
			this.fg5.add(this.comboFieldType_A);
			setRubriekRetrieveAccount();
			hide = !(cbRubriekRetrieveAccount.getValueAsBoolean() == true);
			setComboReferenceRetrieveAccountColumn(hide);
			fg5.add(this.comboReferenceRetrieveAccountColumn);
			break;
		default:
			break;
		}
		return objectRequest;
	}

	/**
	 * Builds one option per line in list order: the label is " " plus the line's column id and the
	 * value is its 1-based position. Three lines give values "1", "2" and "3". The first option
	 * becomes the default and the selection; with no lines the combo stays empty.
	 */
	@SuppressWarnings("deprecation")
	private void initComboReferenceCSVColumn() throws Exception {
		this.comboReferenceCSVColumn = new ComboBox();
		comboReferenceCSVColumn.setMandatory(true);
		comboReferenceCSVColumn.setLabel("ReferenceCSVColumn");
		comboReferenceCSVColumn.setSortThreshold(SORTTHRESHOLDVALUE);
		boolean firstcomboReferenceCSVColumn = true;
		Iterator li = lines.iterator();
		MappingLineDataBean lineWrapper;
		long counterLine = 0;
		while (li.hasNext()) {
			lineWrapper = (MappingLineDataBean) li.next();

			counterLine++;
			this.comboReferenceCSVColumn.addOption(" " + lineWrapper.getColumnId(), Long.toString(counterLine));
			if (firstcomboReferenceCSVColumn) {
				firstcomboReferenceCSVColumn = false;
				this.comboReferenceCSVColumn.setDefaultOptionValue(Long.toString(counterLine));
				this.comboReferenceCSVColumn.setSelectedOptionValue(Long.toString(counterLine));
			}
		}
	}

	/**
	 * Fills the combo with three fixed options whose values are the second arguments, such as
	 * "Kvk-nummer"; edit() stores the selected value as the field master file.
	 */
	@SuppressWarnings("deprecation")
	private void initComboReferenceRetrieveAccountColumn() throws Exception {
		this.comboReferenceRetrieveAccountColumn.setMandatory(true);
		this.comboReferenceRetrieveAccountColumn.setSortThreshold(SORTTHRESHOLDVALUE);
		ComboBox cb = new ComboBox();
		cb.addOption("BTW-nummer", "Rel. BTW-nummer");
		cb.addOption("KVK-nummer", "Kvk-nummer");
		cb.addOption("IBAN-nummer", "IBAN-Nummer");
		// The new instance replaces the field, so the mandatory flag and sort threshold set above
		// stay on the previous instance.
		this.comboReferenceRetrieveAccountColumn = cb;
		comboReferenceRetrieveAccountColumn.setLabel("Rubriek_Stamgegeven");
	}

	/**
	 * OK handler for every mode except delete: copies the controls into dataWrapper, updates the
	 * invoice constant on the definition when checked, then closes the window and returns to the
	 * parent.
	 */
	public DataObject edit(DataObject objectRequest) throws Exception {

		// Set the column heading:
		if (definition.getHeading() && !"".equals(this.fieldColumnHeading.getValue())) {
			// A blank heading keeps the stored heading.
			dataWrapper.setColumnHead(this.fieldColumnHeading.getValue());
		}

		// Determine the field type (import: taken from the B type, unless column or text cell):
		String fieldType = comboFieldType_A.getSelectedOptionValue();
		// For import, type B overrides type A unless it is "C" or "T". For example B "V" with A
		// "B" stores "V", while B "C" with A "B" stores "B".
		if (definition.getProcessType().equals(IMPORT)) {
			String fieldType_B = comboFieldType_B.getSelectedOptionValue();
			if (!(fieldType_B.equals("C")) && (!(fieldType_B.equals("T")))) {
				fieldType = fieldType_B;
			}
		}

		dataWrapper.setFieldType(fieldType);

		// All value fields are cleared first, so changing the type leaves no stale values behind;
		// odd field defaults to true and only type "B" sets it false.
		dataWrapper.setTranslateTableId(0L);
		dataWrapper.setField("");
		dataWrapper.setFixedValue("");
		dataWrapper.setFormat("");

		dataWrapper.setOddField(true);
		/* Reset the CSV reference column; it is set again below for type F. */
		dataWrapper.setReferenceCSVColumnId(0L);
		dataWrapper.setReferenceCSVColumnValue("");

		// Set wrapper value fields:
		if (("B").equals(fieldType)) {
			// A translation table is stored only when one is selected; otherwise the id stays 0.
			dataWrapper.setField(comboBaseApplicationFields.getSelectedOptionValue());
			if (this.comboTranslationTable.getSelectedOptionValue().trim().length() > 0)
				dataWrapper.setTranslateTableId(new Long(this.comboTranslationTable.getSelectedOptionValue()));
			dataWrapper.setOddField(false);
		} else if (definition.getProcessType().equals(IMPORT) && !fieldType.equals("N")) {
			// In import, every type except "N" also keeps the selected base application field as
			// its target.
			dataWrapper.setField(comboBaseApplicationFields.getSelectedOptionValue());
		}
		if (("V").equals(fieldType)) {
			dataWrapper.setFixedValue(this.fieldFixedValue.getValue());
			dataWrapper.setConversion("");
		}
		if (("D").equals(fieldType)) {
			// For D the chosen format is stored, and the fixed value is today's date: the yyyyMMdd
			// text is passed to DateConverter with the source format code "eeyymmdd" and the
			// chosen format as the target.
			dataWrapper.setFormat(comboDateFormat.getSelectedOptionValue());

			// Format: yyyyMMdd
			Calendar calendar = Calendar.getInstance();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			String currentDate_1 = formatter.format(calendar.getTime());

			String currentDate_2 = DateConverter.convert("eeyymmdd", comboDateFormat.getSelectedOptionValue(),
					currentDate_1);
			dataWrapper.setFixedValue(currentDate_2);
			dataWrapper.setConversion("");
		}
		if (("*").equals(fieldType)) {
			dataWrapper.setFormat(comboDateFormat.getSelectedOptionValue());
			// For "*" the fixed value holds the marker text "executing_date" in place of a date,
			// along with the chosen format.
			dataWrapper.setFixedValue("executing_date");
			dataWrapper.setOddField(true);
			dataWrapper.setConversion("");
		}
		if (("F").equals(fieldType)) {
			// For F the id is the option value, its position in lines, and the column value is the
			// trimmed label, so selecting the second option stores id 2 and that line's column id.
			dataWrapper.setReferenceCSVColumnId(Long.valueOf(comboReferenceCSVColumn.getSelectedOptionValue()));
			// The value is the label of the selected option:
			dataWrapper.setReferenceCSVColumnValue(comboReferenceCSVColumn.getSelectedOption().getLabel().trim());
			if (this.comboTranslationTable.getSelectedOptionValue().trim().length() > 0)
				dataWrapper.setTranslateTableId(new Long(this.comboTranslationTable.getSelectedOptionValue()));
			dataWrapper.setOddField(true);
		}
		if (("N").equals(fieldType)) {
			dataWrapper.setConversion("");
		}

		// Set some standard fields:
		dataWrapper.setWrapField(String.valueOf(cbDoubleQuotes.isChecked()));
		// The checkboxes are saved for every type, even when hidden.
		dataWrapper.setSkipZeroBlankField(cbSkipZeroBlancs.isChecked());

		// The retrieve account flag is written only when the definition uses retrieve account,
		// because the checkbox is created only on the import path.
		if (this.definition.getRetrieveAccount()) {
			dataWrapper.setRetrieveRubriekAccount(this.cbRubriekRetrieveAccount.isChecked());
		}

		// The master file field is written on every call, from whichever instance of the combo is
		// current.
		dataWrapper.setFieldMasterFile(this.comboReferenceRetrieveAccountColumn.getSelectedOptionValue());

		if (cbInvoiceConstants.isChecked()) {
			// Reloads the definition by primary key and sets the invoice constant field on it and
			// on its bean. The constant id is the line's fieldId minus one as text; fieldId 5
			// gives "4".
			definition = ActionDataManagerFactory.getInstance().findByPrimaryKey(definition.getId());
			definition.setInvoiceConstantField(dataWrapper.getField());
			ActionDataDataBean bean = definition.getActionDataDataBean();
			bean.setInvoiceConstantField(dataWrapper.getField());
			bean.setInvoiceConstantId(Long.toString(dataWrapper.getFieldId() - 1l));
			definition.update(bean);
		}

		// Close window and show parent adapter - note: method name must equal the real method:
		mainWindow.closeWindow(objectRequest);
		// The redirect names the method "detailAdapterReturnMethod" as a string, so it must match
		// a method of ActionDefinitionAdapter exactly.
		objectRequest.addUIObject(new RedirectAction(this.getProcessAdapterPageName(ActionDefinitionAdapter.PAGE),
				"detailAdapterReturnMethod", getProcess().getProcessId()));

		return objectRequest;
	}

	/**
	 * Insert-before form: the new line takes the selected line's fieldId, so that value is
	 * remembered here for addBefore.
	 */
	public DataObject addBeforeForm(DataObject objectRequest) throws Exception {
		// Change settings of the (closed) sub window:
		windowLabel = "Regel invoegen voor";
		fb.addAction(this.addBeforeOK);
		fb.addAction(this.cancel);
		// Adjust columns:
		switch (definitionType) {
		case 1:
			this.fieldColumnId.setValue(this.line.getColumnId());
			fg1.add(fieldColumnId);
			if (this.definition.getHeading()) {
				this.fieldColumnHeading.setValue();
				this.fg1.add(this.fieldColumnHeading);
			}
			fg1.add(comboFieldType_A);
			// For type 1 the new line takes the selected position and the selected column id is
			// shown.
			this.resequenceSequenceNumber = this.line.getMapping().getFieldId();
			this.comboFieldType_A.setReadonly(false);
			break;
		case 2:
			this.comboFieldType_B.setReadonly(false);
			fg5.add(this.comboFieldType_B);
			fg5.add(this.fieldColumnId);
			this.fg5.add(this.comboFieldType_A);
			cbRubriekRetrieveAccount.setValue(false);
			// Get the selected line as master account
			hide = !line.getHasRetrieveRubriekAccount();
			cbRubriekRetrieveAccount.setHidden(hide);
			this.fg5.add(cbRubriekRetrieveAccount);
			// Check if maintenance mode is add at the selected line or new (end of existing):
			this.resequenceSequenceNumber = this.line.getMapping().getFieldId();
			// Types 2 and 4 compare with the last column position. For example, selected fieldId 4
			// with last column 6 is inline, so the B type is locked; fieldId 8 is past the end, so
			// the B type stays editable and the column id is hidden.
			determineSequenceNumbers();
			if (this.resequenceSequenceNumber <= this.lastColumnSequenceNumber) {
				// Inline
				this.comboFieldType_B.setReadonly(true);
				this.fieldColumnId.setValue(this.line.getColumnId());
			} else {
				// End line
				this.comboFieldType_B.setReadonly(false);
				this.fieldColumnId.setHidden(true);
				this.fieldColumnId.setValue(this.line.getColumnId());
				this.fg6.add(this.comboReferenceCSVColumn);
			}
			break;
		case 4: // set BdfBox of type Rekeningcel readonly:
			this.comboFieldType_B.setReadonly(false);
			this.fg5.add(this.comboFieldType_B);
			this.fg5.add(this.fieldColumnId);
			this.fg5.add(this.comboFieldType_A);
			cbRubriekRetrieveAccount.setValue(false);
			// Get the selected line as master account
			hide = !line.getHasRetrieveRubriekAccount();
			cbRubriekRetrieveAccount.setHidden(hide);
			this.fg5.add(cbRubriekRetrieveAccount);
			// Check if maintenance mode is add at the selected line or new (end of existing):
			this.resequenceSequenceNumber = this.line.getMapping().getFieldId();
			determineSequenceNumbers();
			if (this.resequenceSequenceNumber <= this.lastColumnSequenceNumber) {
				// Inline
				this.comboFieldType_B.setReadonly(true);
				this.fieldColumnId.setValue(this.line.getColumnId());
			} else {
				// End line
				this.comboFieldType_B.setReadonly(false);
				this.fieldColumnId.setHidden(true);
			}
			break;
		default:
			break;
		}
		return objectRequest;
	}

	/**
	 * Shows the retrieve account checkbox, preset from the selected line, only when the definition
	 * uses retrieve account.
	 */
	private void setRubriekRetrieveAccount() throws Exception {
		if (this.definition.getRetrieveAccount()) {
			// Default and set value:
			cbRubriekRetrieveAccount.setValue(line.getHasRetrieveRubriekAccount());
			// Add to the form.
			fg5.add(cbRubriekRetrieveAccount);
		}
	}

	public DataObject addBefore(DataObject objectRequest) throws Exception {
		// In import, a CSV column placed after the last existing column is added directly after that column:
		if (definition.getProcessType().equals(IMPORT)) {
			// Example: last column 6 and a selected line at 9 with B type "C" give a new position
			// of 7 instead of 9. resequenceAndAdd then shifts every line at 7 or higher up by one.
			if (this.resequenceSequenceNumber > (lastColumnSequenceNumber + 1) // The column is placed after the last one
					&& comboFieldType_B.getSelectedOptionValue().equals("C")) { // The type is a Rubriekcel
				// Treat as 'addAfter'...:
				this.resequenceSequenceNumber = lastColumnSequenceNumber + 1;
			}
		}
		// resequence and add:
		resequenceAndAdd();
		// Proceed as with right click 'edit':
		return edit(objectRequest);
	}

	/**
	 * Insert-after form: remembers the selected fieldId; addAfter adds one to it, so the new line
	 * lands directly after the selected one.
	 */
	public DataObject addAfterForm(DataObject objectRequest) throws Exception {
		// Change settings of the (closed) sub window:
		windowLabel = "Regel invoegen na";
		fb.addAction(this.addAfterOK);
		fb.addAction(this.cancel);
		// Set fields:
		switch (definitionType) {
		case 1:
			// Type 1 shows the column id that position fieldId + 1 will have; fieldId 3 shows the
			// id for 4.
			this.fieldColumnId.setValue(this.line.determineColumnId((new Long(this.line.getMapping().getFieldId()
					+ (long) 1)).intValue()));
			fg1.add(fieldColumnId);
			if (this.definition.getHeading()) {
				this.fieldColumnHeading.setValue();
				this.fg1.add(this.fieldColumnHeading);
			}
			fg1.add(comboFieldType_A);
			this.resequenceSequenceNumber = this.line.getMapping().getFieldId();
			this.comboFieldType_A.setReadonly(false);
			break;
		case 2:
			this.comboFieldType_B.setReadonly(false);
			this.fg5.add(this.comboFieldType_B);
			this.fieldColumnId.setValue(this.line.getColumnId());
			fg5.add(this.fieldColumnId);
			this.fg5.add(this.comboFieldType_A);
			hide = !line.getHasRetrieveRubriekAccount();
			cbRubriekRetrieveAccount.setHidden(hide);
			cbRubriekRetrieveAccount.setValue(false);
			this.fg5.add(cbRubriekRetrieveAccount);
			// Check if maintenance mode is add at the selected line or new (end of existing):
			this.resequenceSequenceNumber = this.line.getMapping().getFieldId();
			determineSequenceNumbers();
			// A strict comparison is used because the insertion follows the selected line;
			// selecting the last column itself (fieldId 6 with last 6) counts as an end-line
			// insertion.
			if (this.resequenceSequenceNumber < this.lastColumnSequenceNumber) {
				// Inline
				this.comboFieldType_B.setReadonly(true);
				fieldColumnId.setValue(this.line.getColumnId());
			} else {
				// End line
				this.comboFieldType_B.setReadonly(false);
				this.fieldColumnId.setHidden(true);
				fieldColumnId.setValue(this.line.getColumnId());
				this.fg6.add(this.comboReferenceCSVColumn);
			}
			break;
		case 3:
			this.comboFieldType_B.setReadonly(false);
			this.fg5.add(this.comboFieldType_B);
			this.fieldColumnId.setValue(this.line.getColumnId());
			fg5.add(this.fieldColumnId);
			this.fg5.add(this.comboFieldType_A);
			// Check if maintenance mode is add at the selected line or new (end of existing):
			this.resequenceSequenceNumber = this.line.getMapping().getFieldId();
			determineSequenceNumbers();
			if (this.resequenceSequenceNumber < this.lastColumnSequenceNumber) {
				// Inline
				this.comboFieldType_B.setReadonly(true);
				this.fieldColumnId.setValue(this.line.getColumnId());
			} else {
				// End line
				this.comboFieldType_B.setReadonly(false);
				this.fieldColumnId.setHidden(true);
			}
			break;
		case 4: // set BdfBox of type Rekeningcel readonly:
			this.comboFieldType_B.setReadonly(false);
			this.fg5.add(this.comboFieldType_B);
			this.fieldColumnId.setValue(this.line.getColumnId());
			this.fg5.add(this.fieldColumnId);
			this.fg5.add(this.comboFieldType_A);
			hide = !line.getHasRetrieveRubriekAccount();
			cbRubriekRetrieveAccount.setHidden(hide);
			cbRubriekRetrieveAccount.setValue(false);
			this.fg5.add(cbRubriekRetrieveAccount);
			// Check if maintenance mode is add at the selected line or new (end of existing):
			this.resequenceSequenceNumber = this.line.getMapping().getFieldId();
			determineSequenceNumbers();
			if (this.resequenceSequenceNumber < this.lastColumnSequenceNumber) {
				// Inline
				this.comboFieldType_B.setReadonly(true);
				fieldColumnId.setValue(this.line.getColumnId());
			} else {
				// End line
				this.comboFieldType_B.setReadonly(false);
				this.fieldColumnId.setHidden(true);
			}
			break;
		default:
			break;
		}
		return objectRequest;
	}

	public DataObject addAfter(DataObject objectRequest) throws Exception {
		// In import, a CSV column placed after the last existing column is added directly after that column:
		if (definition.getProcessType().equals(IMPORT)) {
			if (this.resequenceSequenceNumber > (lastColumnSequenceNumber) // The column is placed after the last one
					&& comboFieldType_B.getSelectedOptionValue().equals("C")) { // The type is a Rubriekcel
				this.resequenceSequenceNumber = this.lastColumnSequenceNumber;
			}
		}
		// resequence and add:
		this.resequenceSequenceNumber++;
		resequenceAndAdd();
		// Proceed as with right click 'edit':
		return this.edit(objectRequest);
	}

	/**
	 * Append form: only type 4 adds controls; every type gets OK and cancel. For type 4 the last
	 * column position is also computed.
	 */
	public DataObject addForm(DataObject objectRequest) throws Exception {
		// Change settings of the (closed) sub window:
		windowLabel = "Regel toevoegen";
		fb.addAction(addOK);
		fb.addAction(cancel);
		// Set fields:
		switch (definitionType) {
		case 4: // set BdfBox of type Rekeningcel readonly:
			this.comboFieldType_B.setReadonly(false);
			this.fg5.add(this.comboFieldType_B);
			cbRubriekRetrieveAccount.setValue(false);
			// Get the selected line as master account
			hide = !line.getHasRetrieveRubriekAccount();
			cbRubriekRetrieveAccount.setHidden(hide);
			this.fg5.add(cbRubriekRetrieveAccount);
			if (this.cbRubriekRetrieveAccount.isChecked()) {
				this.fg5.add(this.comboReferenceRetrieveAccountColumn);
			}

			determineSequenceNumbers();
			break;
		default:
			break;
		}
		return objectRequest;
	}

	/**
	 * Append handler. For every type except 2 it creates a new mapping after the last line on the
	 * parent's level. For type 2 no mapping is created, so edit() writes into dataWrapper as set
	 * by initialize.
	 */
	public DataObject add(DataObject objectRequest) throws Exception {
		// General resequencing:
		if (definitionType != 2) {
			// Calculate sequence number of last line on considered level within this mapping:
			long sequenceNumber = 0;
			// Scans lines in order. An "R" or "L" row whose XML path equals the parent's starts
			// the level and sets its fieldId; each later row of another type updates it; the next
			// "R" or "L" row ends the scan.
			Mapping parent = line.getParent();
			Iterator iterator = lines.iterator();
			boolean onLevel = false;
			while (iterator.hasNext()) {
				MappingLineDataBean mappingLineDataBean = (MappingLineDataBean) iterator.next();
				Mapping mapping = mappingLineDataBean.getMapping();
				long seqnbr = mapping.getFieldId();
				if (mapping.getFieldType().equals("R") || mapping.getFieldType().equals("L")) {
					if (sequenceNumber > 0 && onLevel) {
						// done
						break;
					} else if (parent.getXMLPath().equals(mapping.getXMLPath())) {
						onLevel = true;
						sequenceNumber = seqnbr;
					}
				} else {
					if (onLevel) {
						sequenceNumber = seqnbr;
					}
				}
			}
			// Add as last 'occurrence'
			++sequenceNumber;
			// Example: level row 3 followed by fields 4 and 5, then another level row, gives
			// fieldId 6. With no matching level row the count stays 0 and the new fieldId is 1.
			MappingDataBean bean = new MappingDataBean();
			bean.setActionId(parent.getActionId());
			bean.setMappingId(parent.getMappingId());
			bean.setLevelId(parent.getLevelId());
			bean.setFieldId(sequenceNumber);
			// Create mapping definition line with the applicable mapping definition/node:
			dataWrapper = MappingManagerFactory.getInstance().create(bean);
		}
		// Proceed now as with right click 'edit'
		return this.edit(objectRequest);
	}

	/**
	 * Delete confirmation: hides all value groups, makes the type controls read-only and shows
	 * only identifying fields per definition type before offering OK.
	 */
	public DataObject confirmDelete(DataObject objectRequest) throws Exception {
		// Change settings of the (closed) sub window:
		windowLabel = "Verwijderen regel";
		fb.addAction(this.deleteOK);
		fb.addAction(this.cancel);
		fieldColumnHeading.setReadonly(true);
		this.comboFieldType_A.setReadonly(true);
		fg2.setHidden(true);
		fg3.setHidden(true);
		fg6.setHidden(true);
		fg4.setHidden(true);
		// Set readonly fields:
		switch (definitionType) {
		case 1:
			this.fieldColumnId.setValue(this.line.getColumnId());
			fg1.add(fieldColumnId);
			if (this.definition.getHeading()) {
				this.fieldColumnHeading.setValue(this.dataWrapper.getColumnHead());
				this.fg1.add(this.fieldColumnHeading);
			}
			fg1.add(comboFieldType_A);
			break;
		case 2:
			this.comboFieldType_B.setReadonly(true);
			this.fg5.add(this.comboFieldType_B);
			if (this.comboFieldType_B.getSelectedOptionValue().equals("C")) {
				this.fieldColumnId.setValue(this.line.getColumnId());
				this.fg5.add(fieldColumnId);
			}
			this.fg5.add(this.comboFieldType_A);
			if (this.comboFieldType_B.getSelectedOptionValue().equals("F")) {
				this.fg6.add(this.comboReferenceCSVColumn);
			}
			break;
		case 3:
			// show readonly (!) field of soortRubriek:
			Field soort_rubriek = new Field("Soort_rubriek");
			// Type 3 builds two new read-only fields for the line's type and value, with the XML
			// name shown only for a "T" line.
			soort_rubriek.setValue(this.line.getFieldType());
			soort_rubriek.setReadonly(true);
			fg1.add(soort_rubriek);
			// In case of type Tekstcel, show name field readonly:
			if (this.comboFieldType_B.getSelectedOptionValue().equals("T")) {
				this.fieldXMLName.setValue(this.line.getXMLName());
				this.fieldXMLName.setLabel("Gaat naar"); // XML bestandsnaam
				this.fieldXMLName.setReadonly(true);
				fg1.add(fieldXMLName);
			}
			// bdfValue fieldControl readonly:
			Field name_value = new Field("Vullen_met");
			name_value.setValue(this.line.getValue());
			name_value.setReadonly(true);
			fg1.add(name_value);
			break;
		case 4:
			// set BdfBox of type Rekeningcel readonly:
			this.comboFieldType_B.setReadonly(true);
			this.fg5.add(this.comboFieldType_B);
			// If Tekstcel: set xmlName field readonly
			if (comboFieldType_B.getSelectedOptionValue().equals("T")) {
				fieldXMLName.setValue(line.getXMLName());
				fieldXMLName.setLabel("Naam");
				fg5.add(fieldXMLName);
			}
			this.fg5.add(this.comboFieldType_A);
			break;
		default:
			break;
		}
		return objectRequest;
	}

	/**
	 * Delete handler: the level is read before the row is deleted.
	 */
	public DataObject delete(DataObject objectRequest) throws Exception {
		// Resequence (temporarily change the returned 'mapping' value objects):
		long levelId = dataWrapper.getLevelId();
		this.dataWrapper.delete();
		// Lines on the same level with a higher fieldId move down by one in the lines collection;
		// deleting 4 from 1 to 6 turns 5 and 6 into 4 and 5. Lines on other levels are left alone.
		long theSeqnbr = this.line.getMapping().getFieldId();
		Iterator li = lines.iterator();
		MappingLineDataBean lineWrapper;
		while (li.hasNext()) {
			lineWrapper = (MappingLineDataBean) li.next();
			long seqnbr = lineWrapper.getMapping().getFieldId();
			if (seqnbr > theSeqnbr && levelId == lineWrapper.getMapping().getLevelId()) {
				lineWrapper.getMapping().setFieldId(seqnbr - 1);
			}
		}
		// Close window and show parent adapter - note: method name must equal the real method:
		mainWindow.closeWindow(objectRequest);
		objectRequest.addUIObject(new RedirectAction(this.getProcessAdapterPageName(ActionDefinitionAdapter.PAGE),
				"detailAdapterReturnMethod", getProcess().getProcessId()));

		return objectRequest;

	}

	/**
	 * Copy form: everything is read-only, but setValues has already loaded the selected line into
	 * the controls. The edit() that follows copy therefore writes those same values into the new
	 * row.
	 */
	public DataObject copyForm(DataObject objectRequest) throws Exception {
		// Change settings of the (closed) sub window:
		windowLabel = "Kopi&euml;ren regel";
		fb.addAction(this.copyOK);
		fb.addAction(this.cancel);
		this.resequenceSequenceNumber = this.line.getMapping().getFieldId();
		this.fieldColumnHeading.setReadonly(true);
		comboFieldType_A.setReadonly(true);
		fg2.setHidden(true);
		fg3.setHidden(true);
		fg6.setHidden(true);
		fg4.setHidden(true);

		// Set readonly fields:
		switch (definitionType) {
		case 2:
			this.comboFieldType_B.setReadonly(true);
			this.fg5.add(this.comboFieldType_B);
			if (this.comboFieldType_B.getSelectedOptionValue().equals("C")) {
				this.fieldColumnId.setValue(this.line.getColumnId());
				this.fg5.add(fieldColumnId);
			}
			this.fg5.add(this.comboFieldType_A);
			if (this.comboFieldType_B.getSelectedOptionValue().equals("F")) {
				this.fg6.add(this.comboReferenceCSVColumn);
			}
			break;
		case 4: // set BdfBox of type Rekeningcel readonly:
			this.comboFieldType_B.setReadonly(true);
			this.fg5.add(this.comboFieldType_B);
			if (this.comboFieldType_B.getSelectedOptionValue().equals("T")) {
				this.fieldXMLName.setValue(this.line.getXMLName());
				this.fg5.add(this.fieldXMLName);
			}
			this.fg5.add(this.comboFieldType_A);
			break;
		default:
			break;
		}
		return objectRequest;
	}

	/**
	 * The copy goes directly after the original: fieldId 4 gives a new line at 5, and the old 5
	 * and above move up by one.
	 */
	public DataObject copy(DataObject objectRequest) throws Exception {
		// Calculate new sequence number (the seqnbr of the new one) and resequence and add:
		this.resequenceSequenceNumber++;
		resequenceAndAdd();
		// Proceed now as with right click 'edit'
		return this.edit(objectRequest);
	}

	/**
	 * Closes the window without writing anything and without redirecting to the parent.
	 */
	public DataObject cancel(DataObject objectRequest) throws Exception {
		// Close the current sub-window:
		mainWindow.closeWindow(objectRequest);
		return objectRequest;
	}

	// Business rules for mapping definition line maintaining:
	// ...determine last column sequence number (used in add mode):
	private void determineSequenceNumbers() throws Exception {
		// Sets lastColumnSequenceNumber to the fieldId of the last line in list order that is not
		// an "R" or "L" row and is either not odd or of type "N". Lines with fieldIds 1 (B), 2
		// (B), 3 (V, odd) and 4 (N) give 4. If no line qualifies the result is 0.
		this.lastColumnSequenceNumber = 0;
		Iterator li = lines.iterator();
		MappingLineDataBean lineWrapper;
		while (li.hasNext()) {
			lineWrapper = (MappingLineDataBean) li.next();
			if ((lineWrapper.getMapping().getOddField() && !lineWrapper.getMapping().getFieldType().equals("N"))
					|| lineWrapper.getMapping().getFieldType().equals("R")
					|| lineWrapper.getMapping().getFieldType().equals("L")) {
				// Don't raise the lastColumnSequenceNumber, do nothing!
			} else {
				// The long fieldId is narrowed to int.
				this.lastColumnSequenceNumber = new Long(lineWrapper.getMapping().getFieldId()).intValue();
			}
		}
	}

	// ...resequence mapping definition lines and add the new one:
	private void resequenceAndAdd() throws Exception {
		// Resequence:
		ListIterator li = ((ArrayList) lines).listIterator(lines.size());
		MappingLineDataBean lineWrapper = null;
		while (li.hasPrevious()) {
			lineWrapper = (MappingLineDataBean) li.previous();
			long seqnbr = lineWrapper.getMapping().getFieldId();
			// Lines before the new one keep their sequence number:
			if (seqnbr < this.resequenceSequenceNumber) {
				continue;
			}
			lineWrapper.getMapping().setFieldId(seqnbr + 1);
		}
		// Add a new mapping definition line:
		if (definitionType < 3) {
			// Create mapping definition line with the applicable mapping definition/node:
			MappingDataBean bean = new MappingDataBean();
			// For types 1 and 2 the new row copies the mapping and level id of lineWrapper, which
			// after the backward walk is the first element of lines.
			bean.setActionId(newDefinition.getId());
			bean.setMappingId(lineWrapper.getMapping().getMappingId());
			bean.setLevelId(lineWrapper.getMapping().getLevelId());
			bean.setFieldId(this.resequenceSequenceNumber);
			dataWrapper = MappingManagerFactory.getInstance().create(bean);
		} else {
			// Create mapping definition line with the applicable mapping definition/node:
			MappingDataBean bean = new MappingDataBean();
			// For types 3 and 4 the mapping and level come from the selected line's parent, and a
			// copy also takes the selected line's XML name as its path.
			bean.setActionId(newDefinition.getId());
			bean.setMappingId(this.line.getParent().getMappingId());
			bean.setLevelId(this.line.getParent().getLevelId());
			bean.setFieldId(this.resequenceSequenceNumber);
			// Copy: set xmlPath:
			if (maintenanceMode == 5) {
				bean.setXMLPath(this.line.getXMLName());
			}
			dataWrapper = MappingManagerFactory.getInstance().create(bean);
		}
	}

	// Change events:
	private class ComboBoxFieldType_A_ChangeAction extends Action {

		private static final long serialVersionUID = 5310605389076376425L;

		public ComboBoxFieldType_A_ChangeAction() {
		}

		/**
		 * Runs when type A changes, and once from initializeForExport or initializeForImport. It
		 * shows one value group per type: B shows fg2, V fg3, F fg2 and fg6, D and * fg4; any
		 * other value hides all four.
		 */
		public boolean execute(DataObject objectRequest) throws Exception {
			// Set appropriate fields readonly/visible:
			// B: Show base application fields
			if ("B".equals(comboFieldType_A.getSelectedOptionValue())) {
				fg2.setHidden(false);
				fg3.setHidden(true);
				fg6.setHidden(true);
				fg4.setHidden(true);
			}
			// V: Show fixed value
			else if ("V".equals(comboFieldType_A.getSelectedOptionValue())) {
				fg2.setHidden(true);
				fg3.setHidden(false);
				fg6.setHidden(true);
				fg4.setHidden(true);
			}
			// F: Show base application fields and csvColumn
			else if ("F".equals(comboFieldType_A.getSelectedOptionValue())) {
				fg2.setHidden(false);
				fg3.setHidden(true);
				fg6.setHidden(false);
				fg4.setHidden(true);
			}
			// D: Show system date and dateformatbox
			else if ("D".equals(comboFieldType_A.getSelectedOptionValue())) {
				fg2.setHidden(true);
				fg3.setHidden(true);
				fg6.setHidden(true);
				fg4.setHidden(false);
			}
			// *: Show dateformatbox
			else if ("*".equals(comboFieldType_A.getSelectedOptionValue())) {
				fg2.setHidden(true);
				fg3.setHidden(true);
				fg6.setHidden(true);
				fg4.setHidden(false);
			} else {
				fg2.setHidden(true);
				fg3.setHidden(true);
				fg6.setHidden(true);
				fg4.setHidden(true);
			}
			return true;
		}
	}

	private class ComboBoxFieldType_B_ChangeAction extends Action {

		private static final long serialVersionUID = 4352108682241491358L;

		public ComboBoxFieldType_B_ChangeAction() {
		}

		/**
		 * Runs after the type A action. For C, T and F type A stays editable and the quote and
		 * translation controls are shown; for any other value type A is locked and those controls
		 * are hidden.
		 */
		public boolean execute(DataObject objectRequest) throws Exception {
			// Change settings of the groupRight:
			if (comboFieldType_B.getSelectedOptionValue() != null) {
				if ("C".equals(comboFieldType_B.getSelectedOptionValue())
						|| "T".equals(comboFieldType_B.getSelectedOptionValue())
						|| "F".equals(comboFieldType_B.getSelectedOptionValue())) {
					comboFieldType_A.setReadonly(false);
					cbDoubleQuotes.setHidden(false);
					cbSkipZeroBlancs.setHidden(false);
					comboTranslationTable.setHidden(false);
				} else {
					comboFieldType_A.setReadonly(true);
					cbDoubleQuotes.setHidden(true);
					cbSkipZeroBlancs.setHidden(false);
					comboTranslationTable.setHidden(true);
				}
				// Show appropriate fields:
				// ...V: Standaardwaarde
				if ("V".equals(comboFieldType_B.getSelectedOptionValue())) {
					// A value without its own branch hides fg3, fg6 and fg4 but leaves fg2 as the
					// type A action set it; a null selection changes nothing.
					fg2.setHidden(false);
					fg3.setHidden(false);
					fg6.setHidden(true);
					fg4.setHidden(true);
				}
				// ...F
				else if ("F".equals(comboFieldType_B.getSelectedOptionValue())) {
					fg2.setHidden(false);
					fg3.setHidden(true);
					fg6.setHidden(false);
					fg4.setHidden(true);
				}
				// ...D
				else if ("D".equals(comboFieldType_B.getSelectedOptionValue())) {
					fg2.setHidden(false);
					fg3.setHidden(true);
					fg6.setHidden(true);
					fg4.setHidden(false);
				}
				// ....*
				else if ("*".equals(comboFieldType_B.getSelectedOptionValue())) {
					fg2.setHidden(false);
					fg3.setHidden(true);
					fg6.setHidden(true);
					fg4.setHidden(false);
				} else {
					fg3.setHidden(true);
					fg6.setHidden(true);
					fg4.setHidden(true);
				}
			}
			return true;
		}
	}

	private class ComboReferenceCSVColumnFieldsChangeAction extends Action {

		private static final long serialVersionUID = 912955892769503687L;

		public ComboReferenceCSVColumnFieldsChangeAction() {
		}

		/**
		 * In edit mode, picking a reference column writes type F and the column id and label
		 * straight into dataWrapper before OK is pressed; edit() later writes them again.
		 */
		public boolean execute(DataObject objectRequest) throws Exception {
			if (maintenanceMode == 1) {
				dataWrapper.setFieldType("F");
				dataWrapper.setField("");

				dataWrapper.setReferenceCSVColumnId(Long.valueOf(comboReferenceCSVColumn.getSelectedOptionValue()));
				dataWrapper.setReferenceCSVColumnValue(comboReferenceCSVColumn.getSelectedOption().getLabel().trim());
				dataWrapper.setOddField(true);
				dataWrapper.setWrapField(String.valueOf(cbDoubleQuotes.isChecked()));
				dataWrapper.setSkipZeroBlankField(cbSkipZeroBlancs.isChecked());
			}
			return true;
		}
	}

	private class ComboBoxBaseApplicationFieldsChangeAction extends Action {

		private static final long serialVersionUID = 912955892769503687L;

		public ComboBoxBaseApplicationFieldsChangeAction() {
		}

		/**
		 * In edit mode, picking a base application field immediately writes type B and that field
		 * into dataWrapper, and marks it not odd.
		 */
		public boolean execute(DataObject objectRequest) throws Exception {
			if (maintenanceMode == 1) {
				dataWrapper.setFieldType("B");
				dataWrapper.setField(comboBaseApplicationFields.getSelectedOptionValue());
				dataWrapper.setOddField(false);
				dataWrapper.setWrapField(String.valueOf(cbDoubleQuotes.isChecked()));
				dataWrapper.setSkipZeroBlankField(cbSkipZeroBlancs.isChecked());
			}
			return true;
		}
	}

	/**
	 * Joins the unqualified process page name and the unqualified ActionDefinitionAdapter name
	 * with "_"; initialize passes the result as the help id of both option checkboxes.
	 */
	@Override
	protected String getHelpPageName() {
		return getUnqualifiedName(getProcess().getProcessPageName()) + "_"
				+ getUnqualifiedName(ActionDefinitionAdapter.class.getName());
	}

}
