/*
 * Edits the mapping definition stored in the process attribute CurrentActionDefinition. show reads
 * that definition, works out its type, builds the header panel, the five tabs and the save/cancel
 * bar, and keeps them in fields. Every later action reuses those objects, so show must run first.
 * Line actions store a mode and the selected line in process attributes and redirect to the detail
 * adapter; it comes back through detailAdapterReturnMethod, which reloads the lines. save
 * validates the input, copies it into the definition and redirects to the save method the caller
 * registered.
 */
package nl.quarara.emap.adapters;

import java.util.ArrayList;
import java.util.Iterator;

import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.Mapping;
import nl.quarara.emap.uiobjects.ActionFilterPanel;
import nl.quarara.emap.uiobjects.ActionSelectionPanel;
import nl.quarara.emap.uiobjects.CorrelationColumnComboBox;
import nl.quarara.emap.uiobjects.FTPSettingsPanel;
import nl.quarara.emap.uiobjects.LevelBreakWindow;
import nl.quarara.emap.uiobjects.LevelConditionPanel;
import nl.quarara.esp.adapter.ESPProcess;
import nl.quarara.esp.adapter.ProcessAwareAdapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.helpers.TableHelper;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CheckBox;
import nl.quarara.esp.uiobjects.CollectionTable;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.EmailAddressField;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FieldGroup;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.HeaderPanel;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.RedirectAction;
import nl.quarara.esp.uiobjects.Tab;
import nl.quarara.esp.uiobjects.TabbedPanel;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.jsql.QueryFactory;

/**
 * Edit screen of one mapping definition (the process attribute CurrentActionDefinition): its file
 * settings, schedule and e-mail, its mapping lines (maintained through MappingDefinitionDetailAdapter,
 * which returns to detailAdapterReturnMethod), filters, selections and FTP settings. Save and cancel
 * return to the page and methods the calling page left in the process attributes.
 */
public class ActionDefinitionAdapter extends ProcessAwareAdapter {

	private static final long serialVersionUID = -3092754838152311542L;
	public static final String PAGE = ActionDefinitionAdapter.class.getName();
	public static final String START_ACTION = "show";
	/**
	 * The caller must fill these attribute keys with a page name and method names before save or
	 * cancel runs, because both call toString on the stored values.
	 */
	public static final String RETURNPAGE = "ActionDefinitionAdapterReturnPage";
	public static final String SAVE_METHOD = "ActionDefinitionAdapterSaveMethod";
	public static final String CANCEL_METHOD = "ActionDefinitionAdapterCancelMethod";
	private static final String DETAIL_RETURN_METHOD = "detailAdapterReturnMethod";

	/**
	 * NAMES, LABELS and SIZES are matched by position, so all three must keep six entries in the
	 * same order.
	 */
	private static final String[] NAMES = {
			MappingLineDataBean.COLUMN_ID,
			MappingLineDataBean.COLUMN_NAME,
			MappingLineDataBean.XML_NAME,
			MappingLineDataBean.FIELD_TYPE,
			MappingLineDataBean.VALUE,
			MappingLineDataBean.FINFIELD };
	private static final String[] LABELS = {
			"Kolom",
			"Kolomkop",
			"XML-naam",
			"Soort_rubriek",
			"Vullen_met",
			"Rubriek_basis_appl." };
	private static final short[] SIZES = { 40, 150, 200, 130, 130, 200 };

	/**
	 * State built by show and read by the later action methods of this adapter instance.
	 */
	private ActionData definition;
	/**
	 * Type code from ActionDefinitionHelper: below 3 selects the CSV fields and 3 or above the XML
	 * fields, both in show and in save.
	 */
	private int definitionType;
	/**
	 * The same list object is stored under MappingDefinitionLines and backs linesTable, so
	 * loadLines refills it in place instead of replacing it.
	 */
	private ArrayList<MappingLineDataBean> lines;
	/**
	 * Set by correlationForm and read by correlation, so those two calls must come in that order.
	 */
	private MappingLineDataBean line;

	private HeaderPanel headerPanel;
	private TabbedPanel tabbedPanel;
	private CollectionTable linesTable;
	private FTPSettingsPanel ftpSettingsPanel;
	private Field file;
	private CheckBox cbHeading;
	private Field headingLines;
	private ComboBox comboSeparation;
	private ComboBox comboEndOfLine;
	private ComboBox comboEncoding;
	private Field root;
	private Field schedule;
	private EmailAddressField emailAdress;
	private CheckBox cbMailAlways;
	private ComboBox comboCorrelation;
	private FloatBar fbShow;
	private Action close;
	private FloatBar fbClose;

	public ActionDefinitionAdapter(ESPProcess process, DataObject dataObject) throws Exception {
		super(process, dataObject);
		fbShow = new FloatBar();
		fbShow.addAction(new Action("Opslaan").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("save").setIcon("disk.png"));
		fbShow.addAction(new Action("Annuleren").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("cancel").setIcon("cancel.png"));
		// Closing a window shows this screen again, which also drops the window.
		close = new Action("close").setAdapter(getProcessAdapterPageName(PAGE)).setMethod(DETAIL_RETURN_METHOD);
		fbClose = new FloatBar();
		fbClose.addAction(close);
	}

	/**
	 * Builds the screen for the definition the calling page left in CurrentActionDefinition.
	 */
	public DataObject show(DataObject dataObject) throws Exception {
		// A missing attribute gives a NullPointerException on the next line, and any other type
		// gives a ClassCastException here.
		definition = (ActionData) getProcess().getAttribute(ActionDefinitionListAdapter.CURRENT_ACTION_DEFINITION);
		definitionType = ActionDefinitionHelper.determineActionDefinitionType(definition.getProcessType(), definition.getExtension());
		// The lower-cased application name is passed to the filter, selection and FTP panels.
		String application = definition.getApplication().toLowerCase();
		// The entry wizards opened from here come back to this screen.
		getProcess().setAttribute(MappingDefinitionEntryAdapter.RETURNPAGE, getProcessAdapterPageName(PAGE));
		getProcess().setAttribute(MappingDefinitionEntryAdapter.RETURNMETHOD, DETAIL_RETURN_METHOD);

		headerPanel = new HeaderPanel();
		Field f1 = new Field("Gegevenssoort");
		f1.setLength(50);
		f1.setReadonly(true);
		// Shows the application name and the translated kind, separated by two spaces.
		f1.setValue(definition.getApplication() + "  " + translate(definition.getKind()));
		Field f2 = new Field("Type");
		f2.setLength(50);
		f2.setReadonly(true);
		f2.setValue(ActionDefinitionHelper.retrieveActionDefinitionTypeDescription(definitionType));
		Field f3 = new Field("Omschrijving");
		f3.setLength(50);
		f3.setReadonly(true);
		f3.setValue(definition.getDescription());
		headerPanel.addUIObject(f1);
		headerPanel.addUIObject(f2);
		headerPanel.addUIObject(f3);

		// General: the file and its layout, the schedule and the status mail
		FieldGroup fg = new FieldGroup();
		file = new Field("Bestandsnaam");
		file.setLength(26);
		file.setValue(definition.getFile());
		fg.add(file);
		// Types 1 and 2 are CSV (heading, separator, end of line), 3 and 4 XML (encoding, root).
		if (definitionType < 3) {
			// Type 1 gets the label key for including a heading line, and type 2 the key for a
			// heading line being present.
			cbHeading = new CheckBox(definitionType == 1 ? "Kopregel_opnemen" : "Kopregel_aanwezig");
			cbHeading.setValue(definition.getHeading());
			headingLines = new Field("Aantal_kopregels");
			headingLines.setLength(2);
			// The count is shown as text and parsed back to an int in save.
			headingLines.setValue(String.valueOf(definition.getHeadingLines()));
			comboSeparation = ActionDefinitionHelper.retrieveComboBox(ActionDefinitionHelper.COMBOBOX_SEPARATION, "Kolomscheidingsteken");
			comboSeparation.setSelectedOptionValue(definition.getSeparation());
			comboEndOfLine = ActionDefinitionHelper.retrieveComboBox(ActionDefinitionHelper.COMBOBOX_ENDOFLINE, "Regeleinde");
			comboEndOfLine.setSelectedOptionValue(definition.getEndOfLine());
			fg.add(cbHeading);
			fg.add(headingLines);
			fg.add(comboSeparation);
			fg.add(comboEndOfLine);
		} else {
			comboEncoding = ActionDefinitionHelper.retrieveComboBox(ActionDefinitionHelper.COMBOBOX_ENCODING, "Encoding");
			comboEncoding.setSelectedOptionValue(definition.getEncoding());
			root = new Field("Afwijkende_root");
			root.setLength(50);
			root.setValue(definition.getRoot());
			fg.add(comboEncoding);
			fg.add(root);
		}
		schedule = new Field("Planningsgegevens");
		schedule.setLength(50);
		schedule.setValue(definition.getSchedule());
		// The result of setMaxLength is cast back to EmailAddressField; the width and the maximum
		// length are both 50.
		emailAdress = (EmailAddressField) new EmailAddressField("Status bericht naar e-mail adres", "EmailAdress", definition.getEmailAdress(), 50).setMaxLength(50);
		cbMailAlways = new CheckBox("Altijd_mailen");
		cbMailAlways.setValue(definition.getMailAlways());
		fg.add(schedule);
		fg.add(emailAdress);
		fg.add(cbMailAlways);
		Tab general = new Tab("Algemeen");
		general.add(fg);

		// Mapping lines: each row action opens the detail adapter in its maintenance mode
		lines = new ArrayList<MappingLineDataBean>();
		// Stored as a process attribute so the detail adapter reached by redirect works on this
		// same list.
		getProcess().setAttribute("MappingDefinitionLines", lines);
		linesTable = new CollectionTable(MappingLineDataBean.class, lines, 14);
		linesTable.setName(PAGE);
		linesTable.setColumnNames(NAMES);
		linesTable.setColumnLabels(LABELS);
		linesTable.setColumnSizes(SIZES);
		linesTable.setSelectable(false);
		ArrayList<Action> rowActions = new ArrayList<Action>();
		rowActions.add(new Action("edit").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("editLine"));
		rowActions.add(new Action("Invoegen voor").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("addBeforeLine"));
		rowActions.add(new Action("Invoegen na").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("addAfterLine"));
		rowActions.add(new Action("delete").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("deleteLine"));
		// Starts as the entry wizard alone; XML types swap in a two-element array that adds
		// Structuur.
		Action[] headerActions = { new Action("Invoerwizard").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("entryWizard") };
		// The detail adapter copies lines of send definitions only, and adds a line at the end of
		// the level (XML node) of the chosen line. Send definitions can correlate a line with
		// another one; retrieve XML definitions have conditions and level breaks on their nodes.
		// XML definitions are built on structures.
		if (definitionType == ActionDefinitionHelper.IMPORT_CSV || definitionType == ActionDefinitionHelper.IMPORT_XML) {
			rowActions.add(new Action("copy").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("copyLine"));
			rowActions.add(new Action("CorrelationField").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("correlationForm"));
		}
		if (definitionType == ActionDefinitionHelper.EXPORT_XML) {
			rowActions.add(new Action("Condities").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("conditionForm"));
			rowActions.add(new Action("LevelBreak").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("levelBreakForm"));
		}
		// Types above 2, the XML ones, also get Toevoegen on each row and a Structuur header
		// action next to the entry wizard.
		if (definitionType > 2) {
			rowActions.add(new Action("Toevoegen").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("addLine"));
			headerActions = new Action[] { headerActions[0], new Action("Structuur").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("addStructure") };
		}
		// Converts the row actions to an array only once all type-specific entries have been
		// added.
		TableHelper.createMenu(linesTable, headerActions, rowActions.toArray(new Action[rowActions.size()]));
		// Must follow the creation of linesTable, because loadLines ends by reloading it.
		loadLines();
		Tab mapping = new Tab("Mapping");
		mapping.add(linesTable);

		Tab filters = new Tab("Filtergegevens");
		filters.add(new ActionFilterPanel(definition, headerPanel, application));
		Tab selections = new Tab("Selecties");
		selections.add(new ActionSelectionPanel(definition, headerPanel, application));
		ftpSettingsPanel = new FTPSettingsPanel(definition, headerPanel, application);
		ftpSettingsPanel.setValues(definition);
		Tab ftp = new Tab("FTP");
		ftp.add(ftpSettingsPanel);

		tabbedPanel = new TabbedPanel();
		tabbedPanel.add(general);
		tabbedPanel.add(mapping);
		tabbedPanel.add(filters);
		tabbedPanel.add(selections);
		tabbedPanel.add(ftp);
		// The objects built above stay in fields, so every later showScreen call shows them again.
		return showScreen(dataObject);
	}

	private DataObject showScreen(DataObject dataObject) throws Exception {
		// Clears the screen and adds back the objects show kept; nothing is built anew, so values
		// held in those objects stay as they were.
		clearScreen(true, false, true);
		dataObject.addUIObject(new Header("Wijzigen_mapping-definitie", "screen_name"));
		dataObject.addUIObject(headerPanel);
		dataObject.addUIObject(tabbedPanel);
		dataObject.addUIObject(fbShow);
		return dataObject;
	}

	/**
	 * Reads the mapping lines again into the list the detail adapter works on. Each line gets as
	 * parent the last XML node (R or L) before it, or itself when it is one.
	 */
	private void loadLines() throws Exception {
		// Cleared rather than replaced because the table and the process attribute both hold this
		// list.
		lines.clear();
		Mapping parent = null;
		// The parent rule below depends on this order. For rows typed R, X, L, X the parents are
		// R, R, L, L. Rows before the first R or L get a null parent.
		Iterator iter = definition.getMappingsCollection(QueryFactory.create("", "mappingId,levelId,fieldId")).iterator();
		while (iter.hasNext()) {
			Mapping mapping = (Mapping) iter.next();
			if ("R".equals(mapping.getFieldType()) || "L".equals(mapping.getFieldType())) {
				parent = mapping;
			}
			MappingLineDataBean mappingLine = new MappingLineDataBean(mapping, definitionType);
			mappingLine.setParent(parent);
			lines.add(mappingLine);
		}
		// Makes the table read the refilled list.
		linesTable.reload();
	}

	/**
	 * Where the detail adapter, the entry wizards and the windows of this screen return to.
	 */
	public DataObject detailAdapterReturnMethod(DataObject dataObject) throws Exception {
		loadLines();
		// Index 1 is the Mapping tab, the second one added, so the user comes back to the lines.
		tabbedPanel.setActiveTab(1);
		return showScreen(dataObject);
	}

	public DataObject editLine(DataObject dataObject) throws Exception {
		return maintainLine(dataObject, "1");
	}

	public DataObject addBeforeLine(DataObject dataObject) throws Exception {
		return maintainLine(dataObject, "2");
	}

	public DataObject addAfterLine(DataObject dataObject) throws Exception {
		return maintainLine(dataObject, "3");
	}

	public DataObject deleteLine(DataObject dataObject) throws Exception {
		return maintainLine(dataObject, "4");
	}

	public DataObject copyLine(DataObject dataObject) throws Exception {
		return maintainLine(dataObject, "5");
	}

	public DataObject addLine(DataObject dataObject) throws Exception {
		return maintainLine(dataObject, "6");
	}

	/**
	 * Mode codes for the detail adapter: 1 edit, 2 insert before, 3 insert after, 4 delete, 5
	 * copy, 6 add.
	 */
	private DataObject maintainLine(DataObject dataObject, String maintenanceMode) throws Exception {
		// The detail adapter reads both attributes after the redirect, which keeps the same
		// process id.
		getProcess().setAttribute("MaintenanceMode", maintenanceMode);
		getProcess().setAttribute("CurrentMappingDefinitionLine", TableHelper.getSelectedItem(dataObject));
		dataObject.addUIObject(new RedirectAction(getProcessAdapterPageName(MappingDefinitionDetailAdapter.PAGE), MappingDefinitionDetailAdapter.START_ACTION, getProcess().getProcessId()));
		return dataObject;
	}

	public DataObject entryWizard(DataObject dataObject) throws Exception {
		// The wizard comes back through the RETURNPAGE and RETURNMETHOD attributes set in show.
		dataObject.addUIObject(new RedirectAction(getProcessAdapterPageName(MappingDefinitionEntryAdapter.PAGE), MappingDefinitionEntryAdapter.START_ACTION_A, getProcess().getProcessId()));
		return dataObject;
	}

	/* Structures added by hand: the structure wizard without an example document */
	public DataObject addStructure(DataObject dataObject) throws Exception {
		getProcess().removeAttribute(ActionDefinitionListAdapter.CURRENT_DOCUMENT_BYTE_ARRAY);
		dataObject.addUIObject(new RedirectAction(getProcessAdapterPageName(StructureDefinitionEntryAdapter.PAGE), StructureDefinitionEntryAdapter.START_ACTION, getProcess().getProcessId()));
		return dataObject;
	}

	public DataObject correlationForm(DataObject dataObject) throws Exception {
		line = (MappingLineDataBean) TableHelper.getSelectedItem(dataObject);
		comboCorrelation = new CorrelationColumnComboBox(lines, line, definitionType, true);
		// Preselects the line's current reference id, as text, so the combo box opens on the
		// existing correlation.
		comboCorrelation.setSelectedOptionValue(String.valueOf(line.getMapping().getFieldReferenceID()));
		FieldGroup fg = new FieldGroup();
		fg.add(comboCorrelation);
		FloatBar fb = new FloatBar();
		fb.addAction(new Action("OK").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("correlation"));
		// The shared close action goes to detailAdapterReturnMethod, which redraws the screen
		// without this window.
		fb.addAction(close);
		Window window = new Window();
		window.setLabel("CorrelationField");
		window.add(fg);
		window.add(fb);
		dataObject.addUIObject(window);
		return dataObject;
	}

	public DataObject correlation(DataObject dataObject) throws Exception {
		// Parses the chosen option value as a long id and stores the trimmed option label as the
		// reference value on the line chosen in correlationForm.
		line.getMapping().setFieldReferenceID(Long.parseLong(comboCorrelation.getSelectedOptionValue()));
		line.getMapping().setFieldReferenceValue(comboCorrelation.getSelectedOption().getLabel().trim());
		// Redraws the screen on the Mapping tab.
		return detailAdapterReturnMethod(dataObject);
	}

	public DataObject conditionForm(DataObject dataObject) throws Exception {
		MappingLineDataBean node = (MappingLineDataBean) TableHelper.getSelectedItem(dataObject);
		Window window = new Window();
		window.setLabel("Condities");
		// The panel gets the selected node's Mapping and the lower-cased application name.
		window.add(new LevelConditionPanel(definition, node.getMapping(), definition.getApplication().toLowerCase()));
		window.add(fbClose);
		dataObject.addUIObject(window);
		return dataObject;
	}

	public DataObject levelBreakForm(DataObject dataObject) throws Exception {
		// This window is given no selected line; the only thing added here is the close bar.
		Window window = new LevelBreakWindow();
		window.add(fbClose);
		dataObject.addUIObject(window);
		return dataObject;
	}

	/* Test Connection of the FTP settings panel */
	public DataObject ftpTest(DataObject dataObject) throws Exception {
		// The result of the connection check is always shown as a message, whatever it says.
		dataObject.addUIObject(new Message(ftpSettingsPanel.validateConnection()));
		return dataObject;
	}

	public DataObject save(DataObject dataObject) throws Exception {
		// Checks stop at the first message: file name, then heading lines for CSV or root for XML,
		// then the FTP settings. A null message means the input is valid.
		String message = ActionDefinitionHelper.validateFileName(file.getValue(), definitionType);
		if (message == null) {
			message = definitionType < 3 ? ActionDefinitionHelper.validateNumberOfHeadingLines(headingLines.getValue(), definitionType)
					: ActionDefinitionHelper.validateRoot(root.getValue());
		}
		// The FTP check reports valid settings as an empty string, not null.
		if (message == null && ftpSettingsPanel.validateSettings().length() > 0) {
			message = ftpSettingsPanel.validateSettings();
		}
		if (message != null) {
			// On error nothing is copied into the definition, and the screen stays open with the
			// message.
			dataObject.addUIObject(new Message(translate(message), "error"));
			return dataObject;
		}
		definition.setFile(file.getValue());
		if (definitionType < 3) {
			definition.setHeading(cbHeading.isChecked());
			// The text is trimmed before parsing, and parseInt throws on anything that is not a
			// number, so this line relies on the heading-lines check above.
			definition.setHeadingLines(Integer.parseInt(headingLines.getValue().trim()));
			definition.setSeparation(comboSeparation.getSelectedOptionValue());
			definition.setEndOfLine(comboEndOfLine.getSelectedOptionValue());
		} else {
			definition.setEncoding(comboEncoding.getSelectedOptionValue());
			definition.setRoot(root.getValue());
		}
		// The schedule is the only value trimmed before it is stored.
		definition.setSchedule(schedule.getValue().trim());
		definition.setEmailAdress(emailAdress.getValue());
		definition.setMailAlways(cbMailAlways.isChecked());
		ftpSettingsPanel.save(definition);
		// A missing RETURNPAGE or SAVE_METHOD attribute gives a NullPointerException at toString.
		dataObject.addUIObject(new RedirectAction(getProcess().getAttribute(RETURNPAGE).toString(), getProcess().getAttribute(SAVE_METHOD).toString(), getProcess().getProcessId()));
		return dataObject;
	}

	public DataObject cancel(DataObject dataObject) throws Exception {
		// Nothing is copied into the definition on cancel, although the edited values remain in
		// the UI objects.
		dataObject.addUIObject(new RedirectAction(getProcess().getAttribute(RETURNPAGE).toString(), getProcess().getAttribute(CANCEL_METHOD).toString(), getProcess().getProcessId()));
		return dataObject;
	}
}
