/*
 * Provides a maintenance screen for translation definitions. It shows a sortable, multi-select
 * list of stored definitions with create, edit, copy, delete, export and import actions. Editing
 * state lives in shared instance fields. getEditPanel or getCopyPanel loads a definition's data
 * bean and its lines, ordered by sequence, into the active fields. The screen widgets then change
 * those beans in memory. One of the editor's save callbacks writes the header and all lines back
 * inside a single database transaction and then clears the active state. Export writes the
 * selected definition through TranslationExport, and update reads such a stream back as a new
 * definition with its lines.
 */
package nl.quarara.emap.adapters;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import nl.quarara.emap.db.TranslateDefinition;
import nl.quarara.emap.db.TranslateDefinitionDataBean;
import nl.quarara.emap.db.TranslateDefinitionLine;
import nl.quarara.emap.db.TranslateDefinitionLineDataBean;
import nl.quarara.emap.db.TranslateDefinitionLineManager;
import nl.quarara.emap.db.TranslateDefinitionLineManagerFactory;
import nl.quarara.emap.db.TranslateDefinitionManagerFactory;
import nl.quarara.emap.export.TranslationExport;
import nl.quarara.emap.uiobjects.FileSelectWindow;
import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.helpers.TableHelper;
import nl.quarara.esp.layout.ESPGridLayout;
import nl.quarara.esp.layout.ESPGridLayoutConstraints;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CheckBox;
import nl.quarara.esp.uiobjects.CollectionTable;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.ContextAction;
import nl.quarara.esp.uiobjects.ContextMenu;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FieldGroup;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.GridLayoutPanel;
import nl.quarara.esp.uiobjects.HeaderPanel;
import nl.quarara.esp.uiobjects.MaintenancePanel;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.ODBTable;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.esp.util.CommonObjectDataReader;
import nl.quarara.esp.util.Editor;
import nl.quarara.esp.util.ObjectDataReader;
import nl.quarara.esp.util.Transformer;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.DBTransaction;
import nl.quarara.jsql.FreeQuery;
import nl.quarara.jsql.QueryFactory;

/**
 * Every editor callback works on the active* fields, so a create, update or copy screen must be
 * opened first to fill them before its matching save callback runs.
 */
public class TranslateDefinitionAdapter extends Adapter {
	public static final String PAGE = TranslateDefinitionAdapter.class.getName();
	/**
	 * NAMES, LABELS and SIZES are parallel arrays with one entry per column of the definition
	 * list, so all three must keep the same length and order.
	 */
	private static final String[] NAMES = new String[] { "description" };
	private static final String[] LABELS = new String[] { "Omschrijving" };
	private static final short[] SIZES = new short[] { 500 };
	/**
	 * The single slot of TRANSFORMERS is left null in this class and is handed to the definition
	 * list as its display transformers.
	 */
	private static Transformer[] TRANSFORMERS = new Transformer[1];
	private ODBTable translateDefinitionTable;
	/**
	 * Rebuilt on every getTranslateDefinitionLineTable call, so it always refers to the table of
	 * the most recently opened edit or copy panel.
	 */
	private CollectionTable translateDefinitionLineTable = null;
	private Editor translateDefinitionEditor;
	private MaintenancePanel translateDefinitionPanel;
	private HeaderPanel headerPanel;
	/**
	 * The three header widgets are created once in the constructor and reused by every edit and
	 * copy panel, and each panel overwrites their values when it opens.
	 */
	private Field omschrijvingField;
	private Field standaardWaarde;
	private CheckBox nulBlanco;
	private Field translateFrom;
	private Field translateTo;
	private Field compare;
	private ComboBox compareTranslate;
	/**
	 * Null here means a create is in progress. The update save callback writes to this object, not
	 * to the object passed to it.
	 */
	private TranslateDefinition activeDefinition;
	private TranslateDefinitionDataBean activeDefinitionDataBean;
	private TranslateDefinitionLineDataBean activeTranslateDefinitionLineDataBean;
	/**
	 * In-memory line beans of the open panel. On save, each bean's list index becomes its
	 * sequence, and after a successful save the field is set to null until a panel is opened
	 * again.
	 */
	private ArrayList activeTranslateDefinitionLines = new ArrayList();
	private CommonObjectDataReader translateDetailsObjectReader;
	/**
	 * Kept in a field so the OK and Annuleren actions can close the window they were created in.
	 */
	private Window deleteDefinitionLineConfirmationWindow;
	private Action export;
	private Action importeren;
	
	@SuppressWarnings("deprecation")
	public TranslateDefinitionAdapter(DataObject dataobject) {
		super(dataobject);
		// The header panel and its fields are built only once, in the constructor. The read-only
		// setting on the description field is a starting value that each panel reassigns.
		headerPanel = new HeaderPanel();
		omschrijvingField = new Field("Omschrijving");
		omschrijvingField.setLength(50);
		omschrijvingField.setReadonly(true);
		standaardWaarde = new Field("standaard_waarde");
		standaardWaarde.setLength(20);
		nulBlanco = new CheckBox("nul_blanco");
		headerPanel.addUIObject(omschrijvingField);
        headerPanel.addUIObject(standaardWaarde);
        headerPanel.addUIObject(nulBlanco);
        // Both actions are bound by adapter class name and method name, so they reach export and
        // importTable below. Renaming either method breaks its button.
        export = new Action("export_Translationtable").setAdapter(PAGE).setMethod("export");
        importeren = new Action("import_Translationtable").setAdapter(PAGE).setMethod("importTable");
	}

	@SuppressWarnings("deprecation")
	@Override
	public DataObject show(DataObject dataobject) throws Exception {
		this.clearScreen(true, false, true);

		// The list panel is cached, so after the first call this adds the same panel instance each
		// time.
		dataobject.addUIObject(showTranslateDefinitionPanel());

		resetHelpContext(dataobject);
		return dataobject;
	}

	@SuppressWarnings("deprecation")
	private UIObject showTranslateDefinitionPanel() throws Exception {
		// Only the first call builds and configures the list table and maintenance panel. Later
		// calls return the cached panel without reloading it.
		if (translateDefinitionPanel == null) {
			translateDefinitionTable = new ODBTable(TranslateDefinitionManagerFactory.getInstance(), 12);
			translateDefinitionTable.setName("TranslateDefinitionTable");
			translateDefinitionTable.setColumnNames(NAMES);
			translateDefinitionTable.setColumnLabels(LABELS);
			translateDefinitionTable.setColumnSizes(SIZES);
			translateDefinitionTable.setDisplayTransformers(TRANSFORMERS);
			translateDefinitionTable.setSortable(true);
			translateDefinitionTable.setMultipleSelectable();
			// The editor given here supplies the screens and save and delete callbacks for the
			// create, edit, copy and delete actions, which are all enabled just below.
			translateDefinitionPanel = new MaintenancePanel(TranslateDefinition.class, "vertaal-definitie", "vertaal-definities", translateDefinitionTable, getTranslateDefinitionEditor(),
					getCloseAction());
			translateDefinitionPanel.setDeleteEnabled(true);
			translateDefinitionPanel.setCopyEnabled(true);
			translateDefinitionPanel.setEditEnabled(true);
			translateDefinitionPanel.setCreateEnabled(true);
			translateDefinitionPanel.addActionForMainButtonBar(export);
			translateDefinitionPanel.addActionForMainButtonBar(importeren);
			// With multiple selection on, a confirmed bulk delete goes to the editor's
			// deleteObjects, which removes all chosen definitions in one transaction.
			translateDefinitionPanel.showMultipleDeletionConfirmationScreen(true);
			translateDefinitionTable.reloadPage();
		}
		return translateDefinitionPanel;
	}

	@Override
	public String getProcessIconUrl() {
		return "arrow_switch.png";
	}

	@SuppressWarnings("deprecation")
	private Editor getTranslateDefinitionEditor() {
		if (translateDefinitionEditor == null) {
			// The editor is created lazily and cached. Its callbacks close over this adapter's
			// fields, so they share the active editing state with the panels.
			translateDefinitionEditor = new Editor() {
				@Override
				public boolean allowEdit(Object arg0) throws Exception {
					return true;
				}

				@Override
				public boolean allowDetails(Object arg0) throws Exception {
					// Details are disallowed, but getDetailsScreen still maps to the edit panel if
					// it is ever called.
					return false;
				}

				@Override
				public boolean allowDelete(Object arg0) throws Exception {
					return true;
				}

				@Override
				public boolean allowCopy(Object arg0) throws Exception {
					return true;
				}

				@Override
				public UIObject getCopyScreen(Object arg0) throws Exception {
					TranslateDefinition translateTable = (TranslateDefinition) arg0;
					return getCopyPanel(translateTable);
				}

				@Override
				public UIObject getCreateScreen() throws Exception {
					// Passing null makes getEditPanel start a blank data bean with an empty line
					// list and an editable description.
					return getEditPanel(null);
				}

				@Override
				public UIObject getUpdateScreen(Object arg0) throws Exception {
					TranslateDefinition translateTable = (TranslateDefinition) arg0;
					return getEditPanel(translateTable);
				}

				@Override
				public UIObject getDetailsScreen(Object arg0) throws Exception {
					TranslateDefinition translateTable = (TranslateDefinition) arg0;
					return getEditPanel(translateTable);
				}

				@Override
				public Object getUpdatedObject(UIObject arg0) throws Exception {
					// The save replaces lines instead of merging them. It deletes every stored
					// line of the definition and then inserts the in-memory list again, with each
					// line's sequence set to its list index. For example, after one of three lines
					// is deleted, the two lines that remain are stored with sequences 0 and 1.
					DBTransaction transaction = DBPersistenceManager.getNewTransaction();
					transaction.begin();
					// The object being saved comes from activeDefinition, which getUpdateScreen
					// set through getEditPanel, and not from the argument.
					TranslateDefinition translateDefinition = activeDefinition;
					(translateDefinition).setDescription((omschrijvingField).getValue());
					(translateDefinition).setDefaultValue((standaardWaarde).getValue());
					(translateDefinition).setZeroesBlancs((nulBlanco).getValueAsBoolean());
					try {
						TranslateDefinitionLineManager translateDefinitionLineManager = TranslateDefinitionLineManagerFactory.getInstance();
						translateDefinitionLineManager.generalDelete("translateDefinitionId=" + (translateDefinition).getId());
						for (int i = 0; i < activeTranslateDefinitionLines.size(); i++) {
							TranslateDefinitionLineDataBean translateDefinitionLineDataBean = (TranslateDefinitionLineDataBean) activeTranslateDefinitionLines.get(i);
							translateDefinitionLineDataBean.setSequence(i);
							// For an update, activeDefinitionDataBean is the bean taken from
							// activeDefinition, so this id matches the one whose lines were just
							// deleted.
							translateDefinitionLineDataBean.setTranslateDefinitionId(activeDefinitionDataBean.getId());
							translateDefinitionLineManager.add(translateDefinitionLineDataBean);
						}
						// The header setters were applied above, before the try block.
						// assureStorage runs after all lines are added and before the commit, so
						// the header and the lines commit together.
						activeDefinition.assureStorage();
						transaction.commit();
						// The active state is cleared only after a successful commit. When an
						// exception occurs it stays as it was, so the in-memory edits remain for
						// another save attempt.
						activeDefinition = null;
						activeDefinitionDataBean = null;
						activeTranslateDefinitionLineDataBean = null;
						activeTranslateDefinitionLines = null;
						return translateDefinition;
					} catch (Exception exception) {
						// Rolls back the deletes and inserts together and rethrows, so the caller
						// still sees the failure.
						transaction.rollback();
						throw exception;
					}
				}

				@Override
				public Object getCreatedObject(UIObject arg0) throws Exception {
					DBTransaction transaction = DBPersistenceManager.getNewTransaction();
					transaction.begin();
					// A new id must be in the bean before create is called. getNewId takes the
					// highest stored id plus one, so with highest id 7 the new definition gets 8,
					// and an empty table gives 1.
					this.getNewId();
					activeDefinitionDataBean.setDescription((omschrijvingField).getValue());
                    activeDefinitionDataBean.setDefaultValue((standaardWaarde).getValue());
                    activeDefinitionDataBean.setZeroesBlancs((nulBlanco).getValueAsBoolean());
					TranslateDefinition translateDefinition = null;
					try {
						// The definition row is created first, then each line is added with the
						// new id. All of it happens in the one transaction that is committed or
						// rolled back below.
						translateDefinition = (TranslateDefinition) TranslateDefinitionManagerFactory.getInstance().create(activeDefinitionDataBean);
						TranslateDefinitionLineManager translateDefinitionLineManager = TranslateDefinitionLineManagerFactory.getInstance();
						for (int i = 0; i < activeTranslateDefinitionLines.size(); i++) {
							TranslateDefinitionLineDataBean translateDefinitionLineDataBean = (TranslateDefinitionLineDataBean) activeTranslateDefinitionLines.get(i);
							translateDefinitionLineDataBean.setSequence(i);
							translateDefinitionLineDataBean.setTranslateDefinitionId(activeDefinitionDataBean.getId());
							translateDefinitionLineManager.add(translateDefinitionLineDataBean);
						}
						transaction.commit();
						activeDefinition = null;
						activeDefinitionDataBean = null;
						activeTranslateDefinitionLineDataBean = null;
						activeTranslateDefinitionLines = null;
						return translateDefinition;
					} catch (Exception exception) {
						transaction.rollback();
						throw exception;
					}
				}

				@Override
				public Object getCreatedCopy(UIObject arg0) throws Exception {
					DBTransaction transaction = DBPersistenceManager.getNewTransaction();
					transaction.begin();
					// Overwrites the id on the bean loaded from the source definition with a fresh
					// one before create is called.
					this.getNewId();
					activeDefinitionDataBean.setDescription((omschrijvingField).getValue());
                    activeDefinitionDataBean.setDefaultValue((standaardWaarde).getValue());
                    activeDefinitionDataBean.setZeroesBlancs((nulBlanco).getValueAsBoolean());
					TranslateDefinition translateDefinition = null;
					try {
						translateDefinition = (TranslateDefinition) TranslateDefinitionManagerFactory.getInstance().create(activeDefinitionDataBean);
						TranslateDefinitionLineManager translateDefinitionLineManager = TranslateDefinitionLineManagerFactory.getInstance();
						for (int i = 0; i < activeTranslateDefinitionLines.size(); i++) {
							TranslateDefinitionLineDataBean translateDefinitionLineDataBean = (TranslateDefinitionLineDataBean) activeTranslateDefinitionLines.get(i);
							translateDefinitionLineDataBean.setSequence(i);
							// Each line bean loaded from the source definition is pointed at the
							// new definition's id before it is added, and its sequence is
							// renumbered from 0.
							translateDefinitionLineDataBean.setTranslateDefinitionId(activeDefinitionDataBean.getId());
							translateDefinitionLineManager.add(translateDefinitionLineDataBean);
						}
						transaction.commit();
						activeDefinition = null;
						activeDefinitionDataBean = null;
						activeTranslateDefinitionLineDataBean = null;
						activeTranslateDefinitionLines = null;
						return translateDefinition;
					} catch (Exception exception) {
						transaction.rollback();
						throw exception;
					}
				}

				// Assigns the next free definition id (highest existing id + 1) to the active data bean
				private void getNewId() throws Exception {
					int seqNr = 0;
					FreeQuery qry = QueryFactory.createFreeQuery(TranslateDefinition.class, "SELECT MAX( id ) FROM TranslateDefinition ");
					Object[][] maxRslt = qry.getResultArray();
					// This guard covers a result with no rows or no columns, and the null check
					// covers MAX over an empty table. In both cases seqNr stays 0.
					if (maxRslt.length > 0 && maxRslt[0].length > 0) {
						seqNr = maxRslt[0][0] == null ? 0 : ((Number) maxRslt[0][0]).intValue();
					}
					activeDefinitionDataBean.setId(seqNr + 1);
				}
				
				@Override
				public void deleteObject(Object arg0) throws Exception {
					TranslateDefinition translateDefinition = (TranslateDefinition) arg0;
					DBTransaction transaction = DBPersistenceManager.getNewTransaction();
					transaction.begin();
					try {
						(TranslateDefinitionManagerFactory.getInstance()).removeByPrimaryKey(translateDefinition.getId());
						(TranslateDefinitionLineManagerFactory.getInstance()).generalDelete("translateDefinitionId=" + translateDefinition.getId());
						transaction.commit();
					} catch (Exception exception) {
						transaction.rollback();
						throw exception;
					}
				}

				@Override
				public void deleteObjects(Collection arg0) throws Exception {
					DBTransaction transaction = DBPersistenceManager.getNewTransaction();
					transaction.begin();
					try {
						Iterator iterator = arg0.iterator();
						while (iterator.hasNext()) {
							TranslateDefinition translateDefinition = (TranslateDefinition) iterator.next();
							(TranslateDefinitionManagerFactory.getInstance()).removeByPrimaryKey(translateDefinition.getId());
							(TranslateDefinitionLineManagerFactory.getInstance()).generalDelete("translateDefinitionId=" + translateDefinition.getId());
						}
						transaction.commit();
					} catch (Exception exception) {
						transaction.rollback();
						throw exception;
					}
				}
			};
		}
		return translateDefinitionEditor;
	}

	@SuppressWarnings("deprecation")
	public UIObject getEditPanel(TranslateDefinition translateDefinition) throws Exception {
		activeDefinition = translateDefinition;
		activeDefinitionDataBean = (translateDefinition != null ? (translateDefinition).getTranslateDefinitionDataBean() : new TranslateDefinitionDataBean());
		activeTranslateDefinitionLines = new ArrayList();
		if (activeDefinition != null) {
			Collection collection = (TranslateDefinitionLineManagerFactory.getInstance()).getCollection(QueryFactory.create("translateDefinitionId=" + (activeDefinition).getId(), "sequence"));
			for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
				TranslateDefinitionLine translateDefinitionLine = (TranslateDefinitionLine) iterator.next();
				activeTranslateDefinitionLines.add(translateDefinitionLine.getTranslateDefinitionLineDataBean());
			}
		}
		Panel panel = new Panel();
		omschrijvingField.setValue(activeDefinitionDataBean.getDescription());
		// The description can be edited only when creating. For an existing definition it is shown
		// read-only.
		omschrijvingField.setReadonly(activeDefinition != null);
		standaardWaarde.setValue(activeDefinitionDataBean.getDefaultValue());
        nulBlanco.setValue(activeDefinitionDataBean.getZeroesBlancs());
		GridLayoutPanel addTranslatePanel = new GridLayoutPanel();
		addTranslatePanel.setCSSClass("filterpanel");
		addTranslatePanel.setForceBorder(true);
		ESPGridLayout addTranslateGrid = addTranslatePanel.getGridLayout();
		// The add-line inputs are created again on each call. The add action reads whichever
		// instances the latest panel created.
		translateFrom = new Field("from", "text", "from", "").setLabelWidth(50);
		addTranslateGrid.add(translateFrom, 0, 0, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		translateTo = new Field("to", "text", "to", "").setLabelWidth(50);
		addTranslateGrid.add(translateTo, 0, 1, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		compareTranslate = new ComboBox("");
		compareTranslate.setWidth("100");
		// The third argument marks equals as the option preselected for new lines.
		compareTranslate.addOption("equals", "equals", true);
		compareTranslate.addOption("contains", "contains");
		compareTranslate.addOption("startswith", "startswith");
		addTranslateGrid.add(compareTranslate, 0, 2, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		Action translateAction = new Action("Toevoegen", TranslateDefinitionDetailsAdapter.class, "show") {
			private static final long serialVersionUID = 1L;
			@Override
			public boolean execute(DataObject dataObject) throws Exception {
				// A line is rejected only when both sides are blank after trimming. From "X" with
				// an empty To is accepted and stored as a line whose To value is empty.
				if(translateTo.getValue().trim().length() == 0 && translateFrom.getValue().trim().length() == 0){
					translateTo.setInvalidTag();
					translateFrom.setInvalidTag();
					dataObject.addUIObject(new Message(TranslateDefinitionAdapter.this.translate("fromValue_or_toValue_is_empty"), "error"));
					return true;
				}
				TranslateDefinitionLineDataBean translateDefinitionLineDataBean = new TranslateDefinitionLineDataBean();
				translateDefinitionLineDataBean.setFrom(translateFrom.getValue());
				translateDefinitionLineDataBean.setTo(translateTo.getValue());
				translateDefinitionLineDataBean.setType(compareTranslate.getValue());
				// New lines go to the end of the list, so on save they get the highest sequence.
				// The table is then rebound to the list and reloaded to show the new line.
				activeTranslateDefinitionLines.add(translateDefinitionLineDataBean);
				translateDefinitionLineTable.setNewCollection(getTranslateDefinitionLineObjectReader(), activeTranslateDefinitionLines, 14);
				translateDefinitionLineTable.reload();
				return true;
			}
		}.setIcon("add.png");
		addTranslateGrid.add(translateAction, 0, 3, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		panel.addUIObject(headerPanel);
		panel.addUIObject(addTranslatePanel);
		panel.addUIObject(getTranslateDefinitionLineTable());
		return panel;
	}
	
	/*
	 * get Copy Screen..
	 */
	@SuppressWarnings("deprecation")
	public UIObject getCopyPanel(TranslateDefinition translateDefinition) throws Exception {
		// Loads data the same way as getEditPanel, so a copy starts with the source definition's
		// header values and its full list of lines.
		activeDefinition = translateDefinition;
		activeDefinitionDataBean = (translateDefinition != null ? (translateDefinition).getTranslateDefinitionDataBean() : new TranslateDefinitionDataBean());
		activeTranslateDefinitionLines = new ArrayList();
		if (activeDefinition != null) {
			Collection collection = (TranslateDefinitionLineManagerFactory.getInstance()).getCollection(QueryFactory.create("translateDefinitionId=" + (activeDefinition).getId(), "sequence"));
			for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
				TranslateDefinitionLine translateDefinitionLine = (TranslateDefinitionLine) iterator.next();
				activeTranslateDefinitionLines.add(translateDefinitionLine.getTranslateDefinitionLineDataBean());
			}
		}
		Panel panel = new Panel();
		omschrijvingField.setValue(activeDefinitionDataBean.getDescription());
		omschrijvingField.setReadonly(false); //copy a definition so give posibility to see new name
        standaardWaarde.setValue(activeDefinitionDataBean.getDefaultValue());
        nulBlanco.setValue(activeDefinitionDataBean.getZeroesBlancs());
		GridLayoutPanel addTranslatePanel = new GridLayoutPanel();
		addTranslatePanel.setCSSClass("filterpanel");
		addTranslatePanel.setForceBorder(true);
		ESPGridLayout addTranslateGrid = addTranslatePanel.getGridLayout();
		translateFrom = new Field("from", "text", "from", "").setLabelWidth(50);
		addTranslateGrid.add(translateFrom, 0, 0, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		translateTo = new Field("to", "text", "to", "").setLabelWidth(50);
		addTranslateGrid.add(translateTo, 0, 1, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		compareTranslate = new ComboBox("");
		compareTranslate.setWidth("100");
		compareTranslate.addOption("equals", "equals", true);
		compareTranslate.addOption("contains", "contains");
		compareTranslate.addOption("startswith", "startswith");
		addTranslateGrid.add(compareTranslate, 0, 2, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		Action translateAction = new Action("toevoegen", TranslateDefinitionDetailsAdapter.class, "show") {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean execute(DataObject dataObject) throws Exception {
                // Uses the same validation as the add-line action of the edit panel: the line is
                // rejected only when both From and To are blank.
                if (translateTo.getValue().trim().length() == 0 && translateFrom.getValue().trim().length() == 0) {
                    translateTo.setInvalidTag();
                    translateFrom.setInvalidTag();
                    dataObject.addUIObject(new Message(TranslateDefinitionAdapter.this.translate("fromValue_or_toValue_is_empty"), "error"));
                    return true;
                }
                TranslateDefinitionLineDataBean translateDefinitionLineDataBean = new TranslateDefinitionLineDataBean();
				translateDefinitionLineDataBean.setFrom(translateFrom.getValue());
				translateDefinitionLineDataBean.setTo(translateTo.getValue());
				translateDefinitionLineDataBean.setType(compareTranslate.getValue());
				activeTranslateDefinitionLines.add(translateDefinitionLineDataBean);
				translateDefinitionLineTable.setNewCollection(getTranslateDefinitionLineObjectReader(), activeTranslateDefinitionLines, 14);
				translateDefinitionLineTable.reload();
				return true;
			}
		}.setIcon("add.png");
		addTranslateGrid.add(translateAction, 0, 3, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		panel.addUIObject(headerPanel);
		panel.addUIObject(addTranslatePanel);
		panel.addUIObject(getTranslateDefinitionLineTable());
		return panel;
	}

	@SuppressWarnings("deprecation")
	private UIObject getTranslateDefinitionLineTable() throws Exception {
		// Builds a new table over the current activeTranslateDefinitionLines on each call. Its
		// cells come from the shared object reader as editable widgets.
		translateDefinitionLineTable = new CollectionTable(getTranslateDefinitionLineObjectReader(), activeTranslateDefinitionLines, 14);
		translateDefinitionLineTable.setName("TranslateDefinitionLineTable");
		translateDefinitionLineTable.setMultipleSelect(false);
		translateDefinitionLineTable.setColumnNames(new String[] { "from", "to", "type" });
		translateDefinitionLineTable.setColumnSizes(new short[] { 150, 150, 100 });
		translateDefinitionLineTable.setSelectable(false);
		translateDefinitionLineTable.reload();
		ContextMenu contextMenu = translateDefinitionLineTable.getContextMenu();
		if (contextMenu == null) {
			contextMenu = new ContextMenu();
			translateDefinitionLineTable.setContextMenu(contextMenu);
		}
		// Context actions call deleteDefinitionLine and copyDefinitionLine on this adapter by
		// name, so those public method names must stay as they are.
		contextMenu.addContextMenuItem(new ContextAction("delete", this, "deleteDefinitionLine").setContextTarget(1));
		contextMenu.addContextMenuItem(new ContextAction("copy", this, "copyDefinitionLine").setContextTarget(1));
		return translateDefinitionLineTable;
	}

	@SuppressWarnings("deprecation")
	private ObjectDataReader getTranslateDefinitionLineObjectReader() {
		// Created once and cached. Each getValue call returns a fresh widget whose change listener
		// writes straight into that row's bean, so cell edits reach the active line list with no
		// extra step and are stored only by a save callback.
		if (translateDetailsObjectReader == null) {
			translateDetailsObjectReader = new CommonObjectDataReader(TranslateDefinitionLine.class) {
				private static final long serialVersionUID = 1L;

				@Override
				public Class getType(String string) throws Exception {
					return super.getType(string);
				}

				@Override
				public Object getValue(Object object, String string) throws Exception {
					// Line beans get editable from, to and type cells. Every other object is cast
					// to TranslateDefinitionDataBean, so any other type reaching the else branch
					// throws ClassCastException.
					if (object instanceof TranslateDefinitionLineDataBean) {
						final TranslateDefinitionLineDataBean translateDefinitionLineDataBean = (TranslateDefinitionLineDataBean) object;
						if ("from".equals(string)) {
							Field field = new Field();
							field.setValue(translateDefinitionLineDataBean.getFrom());
							field.addOnChangeListener(new EventListener() {
								private static final long serialVersionUID = 1L;

								@Override
								public void event(UIObject uiobject, String arg1) throws Exception {
									translateDefinitionLineDataBean.setFrom(((Field) uiobject).getValue());
								}
							});
							return field;
						}
						if ("to".equals(string)) {
							Field field = new Field();
							field.setValue(translateDefinitionLineDataBean.getTo());
							field.addOnChangeListener(new EventListener() {
								private static final long serialVersionUID = 1L;

								@Override
								public void event(UIObject uiobject, String arg1) throws Exception {
									translateDefinitionLineDataBean.setTo(((Field) uiobject).getValue());
								}
							});
							return field;
						}
						if ("type".equals(string)) {
							ComboBox compareTranslate = new ComboBox("type");
							compareTranslate.setWidth("100");
							compareTranslate.addOption("equals", "equals", true);
							compareTranslate.addOption("contains", "contains");
							compareTranslate.addOption("startswith", "startswith");
							// Selects the bean's stored type, so each row shows its own comparison
							// instead of the default equals.
							compareTranslate.setSelectedOptionValue(translateDefinitionLineDataBean.getType());
							compareTranslate.addOnChangeListener(new EventListener() {
								private static final long serialVersionUID = 1L;

								@Override
								public void event(UIObject uiobject, String arg1) throws Exception {
									translateDefinitionLineDataBean.setType(((ComboBox) uiobject).getValue());
								}
							});
							return compareTranslate;
						}
						// Columns other than from, to and type fall back to the base reader's
						// value.
						return super.getValue(object, string);
					} else {
						final TranslateDefinitionDataBean translateDefinitionDataBean = (TranslateDefinitionDataBean) object;
						if ("description".equals(string)) {
							Field field = new Field();
							field.setValue(translateDefinitionDataBean.getDescription());
							field.addOnChangeListener(new EventListener() {
								private static final long serialVersionUID = 1L;

								@Override
								public void event(UIObject uiobject, String arg1) throws Exception {
									translateDefinitionDataBean.setDescription(((Field) uiobject).getValue());
								}
							});
							return field;
						}
						return super.getValue(object, string);
					}
				}

			};
		}
		return translateDetailsObjectReader;
	}

	@SuppressWarnings("deprecation")
	public DataObject deleteDefinitionLine(DataObject dataObject) throws Exception {
		// Only the first selected row is used. It is held in a field so the OK action below knows
		// which bean to remove, and nothing leaves the list until OK is pressed.
		activeTranslateDefinitionLineDataBean = (TranslateDefinitionLineDataBean) TableHelper.getSelectedItems(translateDefinitionLineTable, dataObject)[0];
		// These local fields are read-only copies for the confirmation window; the add-line
		// inputs of the screen stay in place.
		Field translateFrom = new Field("froom", "text", "from", "").setLabelWidth(50);
		translateFrom.setReadonly(true);
		translateFrom.setValue(activeTranslateDefinitionLineDataBean.getFrom());
		Field translateTo = new Field("too", "text", "to", "").setLabelWidth(50);
		translateTo.setReadonly(true);
		translateTo.setValue(activeTranslateDefinitionLineDataBean.getTo());
		compare = new Field("kind", "text", "kind", "").setLabelWidth(50);
		compare.setReadonly(true);
		compare.setValue(activeTranslateDefinitionLineDataBean.getType());
		FloatBar fb = new FloatBar();
		Action action = new Action("OK") {

			@Override
			public boolean execute(DataObject dataObject) throws Exception {
				// ArrayList.remove drops the first element equal to the chosen bean. The lines
				// after it shift up one place, so their sequences on the next save shift as well.
				activeTranslateDefinitionLines.remove(activeTranslateDefinitionLineDataBean);
				activeTranslateDefinitionLineDataBean = null;
				translateDefinitionLineTable.setNewCollection(getTranslateDefinitionLineObjectReader(), activeTranslateDefinitionLines, 14);
				translateDefinitionLineTable.reload();
				deleteDefinitionLineConfirmationWindow.closeWindow(dataObject);
				return true;
			}
		}.setIcon("tick.png");
		// OK is the default action of the window and runs with validation enabled.
		action.setValidationEnabled(true);
		action.setDefault(true);
		fb.addAction(action);
		action = new Action("Annuleren") {

			@Override
			public boolean execute(DataObject dataObject) throws Exception {
				// Cancelling only clears the chosen line, and the list stays unchanged.
				activeTranslateDefinitionLineDataBean = null;
				deleteDefinitionLineConfirmationWindow.closeWindow(dataObject);
				return true;
			}
		}.setIcon("cancel.png");
		fb.addAction(action);
		FieldGroup fgfb = new FieldGroup();
		fgfb.forceBorder(false);
		fgfb.add(translateFrom);
		fgfb.add(translateTo);
		fgfb.add(compare);
		fgfb.add(fb);
		deleteDefinitionLineConfirmationWindow = new Window();
		deleteDefinitionLineConfirmationWindow.setLabel("delete");
		deleteDefinitionLineConfirmationWindow.add(fgfb);
		dataObject.addUIObject(deleteDefinitionLineConfirmationWindow);
		return dataObject;
	}
	
	@SuppressWarnings("deprecation")
	public DataObject copyDefinitionLine(DataObject dataObject) throws Exception {
		// Appends a duplicate of the first selected line to the end of the in-memory list. The
		// duplicate is not stored until the definition is saved.
		activeTranslateDefinitionLineDataBean = (TranslateDefinitionLineDataBean) TableHelper.getSelectedItems(translateDefinitionLineTable, dataObject)[0];
		// The sequence is the highest one over all stored lines of every definition, plus one. For
		// example, a highest stored sequence of 41 gives 42. The save callbacks overwrite every
		// sequence with the list index, so this value lasts only until the next save.
		int seqNr = getNewIdTDL();
		TranslateDefinitionLineDataBean translateDefinitionLineDataBean = new TranslateDefinitionLineDataBean();
		// The duplicate keeps the source line's definition id. The save callbacks replace it with
		// the active definition's id anyway.
		translateDefinitionLineDataBean.setTranslateDefinitionId(activeTranslateDefinitionLineDataBean.getTranslateDefinitionId());
		translateDefinitionLineDataBean.setSequence(seqNr + 1);
		translateDefinitionLineDataBean.setType(activeTranslateDefinitionLineDataBean.getType());
		translateDefinitionLineDataBean.setFrom(activeTranslateDefinitionLineDataBean.getFrom());
		translateDefinitionLineDataBean.setTo(activeTranslateDefinitionLineDataBean.getTo());
		translateDefinitionLineDataBean.setType(activeTranslateDefinitionLineDataBean.getType());
		activeTranslateDefinitionLines.add(translateDefinitionLineDataBean);
		translateDefinitionLineTable.setNewCollection(getTranslateDefinitionLineObjectReader(), activeTranslateDefinitionLines, 14);
		translateDefinitionLineTable.reload();
		return dataObject;
	}
	
	// Highest line sequence currently stored, 0 when there are no lines
	@SuppressWarnings("deprecation")
	private int getNewIdTDL() throws Exception {
		int seqNr = 0;
		// The query covers the whole TranslateDefinitionLine table and is not filtered by
		// definition.
		FreeQuery qry = QueryFactory.createFreeQuery(TranslateDefinitionLine.class, "SELECT MAX( sequence ) FROM TranslateDefinitionLine ");
		Object[][] maxRslt = qry.getResultArray();
		if (maxRslt.length > 0 && maxRslt[0].length > 0) {
			seqNr = maxRslt[0][0] == null ? 0 : ((Number) maxRslt[0][0]).intValue();
		}
		return seqNr;
	}
	
	public DataObject export(DataObject inDataObject) throws Exception{
		// Only the first selected definition is exported, even when several are selected.
		Object[] activeDefinitions = TableHelper.getSelectedItems(translateDefinitionTable, inDataObject, true);
		// Export overwrites activeDefinition and activeTranslateDefinitionLines, the same fields
		// an open edit or copy panel relies on.
		activeDefinition = (TranslateDefinition) activeDefinitions[0];
		activeTranslateDefinitionLines = new ArrayList();
		if (activeDefinition != null) {
			Collection collection = (TranslateDefinitionLineManagerFactory.getInstance()).getCollection(QueryFactory.create("translateDefinitionId=" + (activeDefinition).getId(), "sequence"));
			for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
				TranslateDefinitionLine translateDefinitionLine = (TranslateDefinitionLine) iterator.next();
				activeTranslateDefinitionLines.add(translateDefinitionLine.getTranslateDefinitionLineDataBean());
			}
		}
		TranslationExport helper = new TranslationExport();
		// The helper receives the header bean and the lines ordered by sequence. Its save call is
		// given the definition's description.
		helper.setTranslateDefinitionDataBean(activeDefinition.getTranslateDefinitionDataBean());
		helper.setTranslateDefinitionLineDataBean(activeTranslateDefinitionLines);
		helper.save(activeDefinition.getTranslateDefinitionDataBean().getDescription());
		inDataObject.addUIObject(new Message("export_finished", "confirm"));
		return inDataObject;
	}
	
	@SuppressWarnings("deprecation")
	public DataObject importTable(DataObject inDataObject) throws Exception{
		// The file select window is built with this adapter. update below takes uploaded bytes and
		// turns them into a new definition.
		FileSelectWindow fileSelectWindow = new FileSelectWindow("import_Translationtable", "importeren");
		Window window = fileSelectWindow.getWindow(this);
		inDataObject.addUIObject(window);
		return inDataObject;
	}
	
	@SuppressWarnings({ "deprecation", "unchecked" })
	public DataObject update(byte[] bytes, DataObject inDataObject) throws Exception{
		ByteArrayInputStream dataInputStream = new ByteArrayInputStream(bytes);
		TranslationExport helper = new TranslationExport();
		helper.importMapping(dataInputStream);
		TranslateDefinitionDataBean translateDefinitionDataBean = helper.getTranslateDefinitionDataBean();
		Collection translateDefinitionLineDataBean = helper.getTranslateDefinitionLineDataBean();
		// The existence check uses the trimmed description, while checkDescription is given the
		// untrimmed one.
		if(TranslateDefinitionHelper.newDescriptionAlreadyExists(translateDefinitionDataBean.getDescription().trim())){
			String newDesc = helper.checkDescription(translateDefinitionDataBean.getDescription());
			translateDefinitionDataBean.setDescription(newDesc);
		}
		translateDefinitionDataBean.setId(TranslateDefinitionHelper.getMaxSequenceNumber() + 1);
		TranslateDefinitionManagerFactory.getInstance().create(translateDefinitionDataBean);
		// A null line collection stores the header alone. Otherwise each line is pointed at the
		// new id and keeps the sequence it had in the imported data.
		if(translateDefinitionLineDataBean != null){
			for (Iterator iterator = translateDefinitionLineDataBean.iterator(); iterator.hasNext();) {
				TranslateDefinitionLineDataBean lineDataBean = (TranslateDefinitionLineDataBean) iterator.next();
				lineDataBean.setTranslateDefinitionId(translateDefinitionDataBean.getId());
				TranslateDefinitionLineManagerFactory.getInstance().create(lineDataBean);
			}
		}
		inDataObject.addUIObject(new Message("import_finished", "confirm"));
		// Returns through show, which clears the screen and puts the cached definition list panel
		// back.
		return this.show(inDataObject);
	}

}
