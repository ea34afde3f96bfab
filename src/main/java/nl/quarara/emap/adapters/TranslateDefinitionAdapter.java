/*
 * Maintains translate definitions and their ordered lines through a maintenance panel that holds a
 * table of definitions and an editor. The edit and copy screens load a definition's lines into the
 * in-memory list activeTranslateDefinitionLines. The add action, the line table's context menu and
 * the editable cells of the line table all change that list. The list reaches the database only
 * through the editor's save callbacks, which rewrite every line in one transaction and number the
 * lines by list position. Export writes the first selected definition and its lines through
 * TranslationExport. Import detects XML or CSV from the uploaded bytes and either creates a new
 * definition or replaces the lines of the selected one.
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
import nl.quarara.emap.uiobjects.CompareTranslateComboBox;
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
import nl.quarara.esp.uiobjects.CommonTable;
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
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.esp.util.CommonObjectDataReader;
import nl.quarara.esp.util.Editor;
import nl.quarara.esp.util.ObjectDataReader;
import nl.quarara.esp.util.Transformer;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.DBTransaction;
import nl.quarara.jsql.FreeQuery;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.util.MimeTypeHelper;
import nl.quarara.util.NumberHelper;

/**
 * TranslateDefinition processadapter.
 *
 */
public class TranslateDefinitionAdapter extends Adapter {

  /**
   * Naam van deze adapter, gebruikt als doel van de acties.
   */
  public static final String PAGE = TranslateDefinitionAdapter.class.getName();

  /**
   * Initialiseren van de tabelvelden die zichtbaar moeten zijn.
   */
  private static final String[] NAMES = { "id", "description" };

  /**
   * Initialiseren van de tabelkolommen die zichtbaar moeten zijn.
   */
  private static final String[] LABELS = { "Id", "Omschrijving" };

  /**
   * Initialiseren van de tabelwidth
   */
  private static final short[] SIZES = { 50, 525 };

  /**
   * Omzetters van waardes in tabelcellen
   */
  private static Transformer[] TRANSFORMERS = 

  {
    // mapping van column id
    null,

  };

  /**
   * De tabel met de mappings.
   */
  private ODBTable translateDefinitionTable;

  /**
   * De tabel met de mapping lines
   */
  private CollectionTable translateDefinitionLineTable = null;

  /**
   * De editor van translateDefinition.
   */
  private Editor translateDefinitionEditor;

  /**
   * Het panel waarop alles getoond wordt.
   */
  private MaintenancePanel translateDefinitionPanel;

  /**
   * Het detailscherm van de mapping.
   */
  private HeaderPanel headerPanel;

  /**
   * Het Zoekveld met filter buttons.
   */
  private CommonTable.SearchPanel searchPanel;

  /**
   * Het veld voor de Omschrijving op het detailscherm.
   */
  private Field descriptionField;

  /**
   * Het veld voor de Standaard waarde op het detailscherm.
   */
  private Field defaultValue;

  /**
   * Het veld voor de nul blanco? op het detailscherm.
   */
  private CheckBox zeroesBlancs;
  
  /**
   * Veld voor From op het detailscherm.
   */
  private Field translateFrom;

  /**
   * Veld voor To op het detailscherm.
   */
  private Field translateTo;

  /**
   * Veld voor Compare op het detailscherm.
   */
  private Field compare;

  /**
   * Veld voor de soort op het detailscherm.
   */
  private CompareTranslateComboBox compareTranslate;

  /**
   * Het active TranslateDefinition (of null).
   */
  private TranslateDefinition activeDefinition;

  /**
   * Het active TranslateDefinitionMapping (of null).
   */
  private TranslateDefinitionDataBean activeDefinitionDataBean;

  /**
   * Active TranslateDefinitionLine dataBean
   */
  private TranslateDefinitionLineDataBean activeTranslateDefinitionLineDataBean;

  /**
   * Active translateDefinitionLines
   */
  private ArrayList activeTranslateDefinitionLines = new ArrayList();

  /**
   * Het DataOjectReader
   */
  private CommonObjectDataReader translateDetailsObjectReader;

  /**
   * Bevestiging bij het verwijderen van een mappingregel
   */
  private Window deleteDefinitionLineConfirmationWindow;

  /**
   * de export handling
   */
  private Action export;

  /**
   * The import al actions
   */
  private Action importeren;

  /**
   * De constructor.
   * 
   * @param object
   *          Is door de container gezette thread start variable
   */
  public TranslateDefinitionAdapter(DataObject object) {
    // The header fields are created once per adapter and added to headerPanel here. Every edit and
    // copy panel reuses this same headerPanel and only resets the field values. The description
    // starts read-only, and getEditPanel and getCopyPanel set that flag again each time they build
    // a screen.
    super(object);
    headerPanel = new HeaderPanel();
    descriptionField = new Field("Omschrijving");
    descriptionField.setLength(50);
    descriptionField.setReadonly(true);

    defaultValue = new Field("standaard_waarde");
    defaultValue.setLength(20);

    zeroesBlancs = new CheckBox("nul_blanco");

    headerPanel.addUIObject(descriptionField);
    headerPanel.addUIObject(defaultValue);
    headerPanel.addUIObject(zeroesBlancs);

    // Both actions name this adapter through PAGE and their method by string. The strings "export"
    // and "importTable" must stay equal to the public method names below.
    export = new Action("export_Translationtable").setAdapter(PAGE).setMethod("export");
    importeren = new Action("import_Translationtable").setAdapter(PAGE).setMethod("importTable");
  }

  public DataObject show(DataObject object) throws Exception {
    // Returns the same DataObject it received, with the definition panel added. update also ends
    // by calling show, so the definition list is drawn again after an import.
    clearScreen(true, false, true);
    object.addUIObject(showTranslateDefinitionPanel());
    resetHelpContext(object);
    return object;
  }

  private UIObject showTranslateDefinitionPanel() throws Exception {

    // The panel and its table are built on the first call only. Later calls return the same
    // instance, so the table settings made here are fixed for the life of the adapter.
    if (translateDefinitionPanel == null) {
      translateDefinitionTable = new ODBTable(TranslateDefinitionManagerFactory.getInstance(), 12);
      translateDefinitionTable.setName("TranslateDefinitionTable");
      translateDefinitionTable.setColumnNames(NAMES);
      translateDefinitionTable.setColumnLabels(LABELS);
      translateDefinitionTable.setColumnSizes(SIZES);
      translateDefinitionTable.setDisplayTransformers(TRANSFORMERS);
      translateDefinitionTable.setSortable(true);
      translateDefinitionTable.setMultipleSelectable();

      CommonTable.SearchPanel search = translateDefinitionTable.createSearch();
      // The filter works on the same two columns the table shows, id and description, with the
      // same labels.
      Action filterAction = translateDefinitionTable.createFilterAction(NAMES, LABELS);
      search.addAction(filterAction);

      // The editor passed here supplies the create, update and copy screens, the save callbacks
      // and the delete callbacks for this panel.
      translateDefinitionPanel = new MaintenancePanel(TranslateDefinition.class, "vertaal-definitie",
          "vertaal-definities", translateDefinitionTable, getTranslateDefinitionEditor(),
          getCloseAction());

      translateDefinitionPanel.setMainTopPanel(search);
      translateDefinitionPanel.setDeleteEnabled(true);
      translateDefinitionPanel.setCopyEnabled(true);
      translateDefinitionPanel.setEditEnabled(true);
      translateDefinitionPanel.setCreateEnabled(true);
      translateDefinitionPanel.addActionForMainButtonBar(export);
      translateDefinitionPanel.addActionForMainButtonBar(importeren);
      translateDefinitionPanel.showMultipleDeletionConfirmationScreen(true);
      translateDefinitionPanel.getAddContextAction().setLabel("Toevoegen");
      // Loads the rows only after all table and panel settings are in place.
      translateDefinitionTable.reloadPage();
    }
    return translateDefinitionPanel;
  }

  /**
   * @see nl.quarara.esp.adapter.Adapter#getProcessIconUrl()
   */
  @Override
  public String getProcessIconUrl() {
    return "arrow_switch.png";
  }

  /**
   * Anonimous Editor klasse. Deze doet het opslaan van de ingegeven gegevens.
   * Hiervoor moet de volgende methode overschreven worden getUpdateScreen
   * getDatailsScreen getCreateScreen (Alleen als createEnabled aan staat)
   * 
   * @return Anonimous instantie van Editor
   */
  private Editor getTranslateDefinitionEditor() {

    // The editor is created once and reused. Its callbacks read adapter fields such as the header
    // fields and activeTranslateDefinitionLines. They therefore act on whatever the most recent
    // getEditPanel or getCopyPanel call loaded.
    if (translateDefinitionEditor == null) {
      translateDefinitionEditor = new Editor() {

        @Override
        public boolean allowEdit(Object object) throws Exception {
          return true;
        }

        @Override
        public boolean allowDetails(Object object) throws Exception {
          // Details are switched off. getDetailsScreen would still return the normal edit panel.
          return false;
        }

        @Override
        public boolean allowDelete(Object object) throws Exception {
          return true;
        }

        @Override
        public boolean allowCopy(Object object) throws Exception {
          return true;
        }

        @Override
        public UIObject getCopyScreen(Object object) throws Exception {
          TranslateDefinition translateTable = (TranslateDefinition) object;
          // getCopyPanel loads the source definition's lines and leaves the description editable,
          // so the copy can be saved under a different description.
          return getCopyPanel(translateTable);
        }

        @Override
        public UIObject getCreateScreen() throws Exception {

          // Passing null makes getEditPanel start from a new, empty data bean and an empty line
          // list.
          return getEditPanel(null);
        }

        @Override
        public UIObject getUpdateScreen(Object object) throws Exception {

          TranslateDefinition translateTable = (TranslateDefinition) object;

          return getEditPanel(translateTable);
        }

        @Override
        public UIObject getDetailsScreen(Object object) throws Exception {

          TranslateDefinition translateTable = (TranslateDefinition) object;

          return getEditPanel(translateTable);
        }

        @Override
        public Object getUpdatedObject(UIObject updateScreen) throws Exception {
          // Every line in memory is validated before the transaction opens. An invalid line
          // therefore throws a UserMessageException before anything in the database changes.
          validateAllLines(activeDefinition);
          DBTransaction transaction = DBPersistenceManager.getNewTransaction();
          transaction.begin();
          TranslateDefinition translateDefinition = activeDefinition;
          // Opsalaan gegevens van detailsscherm
          translateDefinition.setDescription(descriptionField.getValue());
          // The header values are written onto activeDefinition, the definition that getEditPanel
          // loaded.
          translateDefinition.setDefaultValue(defaultValue.getValue());
          translateDefinition.setZeroesBlancs(zeroesBlancs.getValueAsBoolean());
          try {
            TranslateDefinitionLineManager translateDefinitionLineManager = TranslateDefinitionLineManagerFactory
                .getInstance();
            // All stored lines of this definition are deleted, and then the whole list is inserted
            // again. This way, removed lines disappear and the stored order follows the list. For
            // example, 4 stored lines with the second one removed in the screen become 3 rows with
            // sequence 0, 1 and 2. Because the delete and the inserts share the transaction, a
            // failed insert is rolled back together with the delete.
            translateDefinitionLineManager.generalDelete("translateDefinitionId="
                + translateDefinition.getId());
            for (int i = 0; i < activeTranslateDefinitionLines.size(); i++) {
              TranslateDefinitionLineDataBean translateDefinitionLineDataBean = (TranslateDefinitionLineDataBean) activeTranslateDefinitionLines
                  .get(i);
              // The stored sequence is always the zero-based position in the list. Any earlier
              // sequence value on the bean is overwritten.
              translateDefinitionLineDataBean.setSequence(i);
              // The id comes from the data bean of the definition being edited, which getEditPanel
              // took from that definition.
              translateDefinitionLineDataBean.setTranslateDefinitionId(activeDefinitionDataBean
                  .getId());
              translateDefinitionLineManager.add(translateDefinitionLineDataBean);
            }
            // This runs before commit, inside the same transaction as the line rewrite.
            activeDefinition.assureStorage();
            transaction.commit();
            // After commit the active state is cleared and the line list becomes null.
            // getEditPanel, getCopyPanel and export each create a new list before the next use.
            activeDefinition = null;
            activeDefinitionDataBean = null;
            activeTranslateDefinitionLineDataBean = null;
            activeTranslateDefinitionLines = null;
            return translateDefinition;
          } catch (Exception e) {
            // On failure the active fields are not cleared, so the edited lines stay in memory
            // while the exception goes to the caller.
            transaction.rollback();
            throw e;
          }
        }

        @Override
        public Object getCreatedObject(UIObject createScreen) throws Exception {
          // Create validates the lines first, just as update does. It then gives the new data bean
          // an id with getNewId. The id must be set before the definition is created and before
          // the lines copy it as their translateDefinitionId.
          validateAllLines(activeDefinition);
          DBTransaction transaction = DBPersistenceManager.getNewTransaction();
          transaction.begin();
          getNewId();
          // Opsalaan gegevens van detailsscherm
          activeDefinitionDataBean.setDescription(descriptionField.getValue());
          activeDefinitionDataBean.setDefaultValue(defaultValue.getValue());
          activeDefinitionDataBean.setZeroesBlancs(zeroesBlancs.getValueAsBoolean());
          TranslateDefinition translateDefinition = null;
          try {
            // The definition returned by create is the object this callback hands back to the
            // panel.
            translateDefinition = TranslateDefinitionManagerFactory.getInstance().create(
                activeDefinitionDataBean);

            TranslateDefinitionLineManager translateDefinitionLineManager = TranslateDefinitionLineManagerFactory
                .getInstance();

            // Each line is added with the new definition's id and its position as sequence. For a
            // new definition there are no stored lines to delete first.
            for (int i = 0; i < activeTranslateDefinitionLines.size(); i++) {
              TranslateDefinitionLineDataBean translateDefinitionLineDataBean = (TranslateDefinitionLineDataBean) activeTranslateDefinitionLines
                  .get(i);
              translateDefinitionLineDataBean.setSequence(i);
              translateDefinitionLineDataBean.setTranslateDefinitionId(activeDefinitionDataBean
                  .getId());
              translateDefinitionLineManager.add(translateDefinitionLineDataBean);
            }
            transaction.commit();
            activeDefinition = null;
            activeDefinitionDataBean = null;
            activeTranslateDefinitionLineDataBean = null;
            activeTranslateDefinitionLines = null;
            return translateDefinition;
          } catch (Exception e) {
            transaction.rollback();
            throw e;
          }
        }

        @Override
        public Object getCreatedCopy(UIObject copyScreen) throws Exception {

          // The copy is stored as a new definition with a new id from getNewId. The lines are the
          // beans getCopyPanel loaded from the source. Each one gets the new id before it is
          // added, so the copy owns its own rows.
          DBTransaction transaction = DBPersistenceManager.getNewTransaction();
          transaction.begin();
          getNewId();
          // Opsalaan gegevens van detailsscherm
          activeDefinitionDataBean.setDescription(descriptionField.getValue());
          activeDefinitionDataBean.setDefaultValue(defaultValue.getValue());
          activeDefinitionDataBean.setZeroesBlancs(zeroesBlancs.getValueAsBoolean());
          TranslateDefinition translateDefinition = null;
          try {
            translateDefinition = TranslateDefinitionManagerFactory.getInstance().create(
                activeDefinitionDataBean);

            TranslateDefinitionLineManager translateDefinitionLineManager = TranslateDefinitionLineManagerFactory
                .getInstance();

            for (int i = 0; i < activeTranslateDefinitionLines.size(); i++) {
              TranslateDefinitionLineDataBean translateDefinitionLineDataBean = (TranslateDefinitionLineDataBean) activeTranslateDefinitionLines
                  .get(i);
              translateDefinitionLineDataBean.setSequence(i);
              translateDefinitionLineDataBean.setTranslateDefinitionId(activeDefinitionDataBean
                  .getId());
              translateDefinitionLineManager.add(translateDefinitionLineDataBean);
            }
            transaction.commit();
            activeDefinition = null;
            activeDefinitionDataBean = null;
            activeTranslateDefinitionLineDataBean = null;
            activeTranslateDefinitionLines = null;
            return translateDefinition;
          } catch (Exception e) {
            transaction.rollback();
            throw e;
          }
        }

        private void getNewId() throws Exception {
          // The new id is one above the highest stored id. With ids up to 7 the result is 8. An
          // empty table makes MAX return null, which gives 0, so the first definition gets id 1.
          // An empty result array also leaves seqNr at 0.
          int seqNr = 0;
          FreeQuery qry = QueryFactory.createFreeQuery(TranslateDefinition.class,
              "SELECT MAX( id ) FROM TranslateDefinition ");

          Object[][] maxRslt = qry.getResultArray();
          if (maxRslt.length > 0 && maxRslt[0].length > 0) {
            seqNr = (maxRslt[0][0] == null) ? 0 : ((Number) maxRslt[0][0]).intValue();
          }
          activeDefinitionDataBean.setId(seqNr + 1);
        }

        @Override
        public void deleteObject(Object object) throws Exception {
          // The definition row and all of its lines are removed in one transaction, so either both
          // go or neither does.
          TranslateDefinition translateDefinition = ((TranslateDefinition) object);
          DBTransaction transaction = DBPersistenceManager.getNewTransaction();
          transaction.begin();
          try {
            // remove the translatedefinition
            TranslateDefinitionManagerFactory.getInstance().removeByPrimaryKey(
                translateDefinition.getId());
            // remove the translatedefinitionlines from the defined mapping
            TranslateDefinitionLineManagerFactory.getInstance().generalDelete(
                "translateDefinitionId=" + translateDefinition.getId());
            transaction.commit();
          } catch (Exception e) {
            transaction.rollback();
            throw e;
          }
        }

        @Override
        public void deleteObjects(Collection selectedObjects) throws Exception {
          // All selected definitions are deleted in a single transaction. If any removal fails,
          // the whole selection is rolled back. An empty collection commits without changes.
          DBTransaction transaction = DBPersistenceManager.getNewTransaction();
          transaction.begin();
          try {
            Iterator iterator = selectedObjects.iterator();
            while (iterator.hasNext()) {
              TranslateDefinition translateDefinition = ((TranslateDefinition) iterator.next());
              // remove the translatedefinition
              TranslateDefinitionManagerFactory.getInstance().removeByPrimaryKey(
                  translateDefinition.getId());
              // remove the translatedefinitionlines
              TranslateDefinitionLineManagerFactory.getInstance().generalDelete(
                  "translateDefinitionId=" + translateDefinition.getId());
            }
            transaction.commit();
          } catch (Exception e) {
            transaction.rollback();
            throw e;
          }
        }
      };
    }
    return translateDefinitionEditor;
  }

  /**
   * {@code getEditPanel} geef de edit panel
   * 
   * @param definition
   *          to modify
   * @return Panel
   * @throws Exception
   */
  public UIObject getEditPanel(TranslateDefinition definition) throws Exception {

    // Sets the shared active state that the add action, the context actions and the save callbacks
    // use. A null definition means a new definition is being created.
    activeDefinition = definition;
    activeDefinitionDataBean = (definition != null) ? definition.getTranslateDefinitionDataBean()
        : new TranslateDefinitionDataBean();
    // A fresh list is made on every call, so lines added to an earlier screen and never saved are
    // dropped here.
    activeTranslateDefinitionLines = new ArrayList();

    if (activeDefinition != null) {

      // The lines are loaded ordered by sequence, so the list order matches the stored order. The
      // list holds the beans themselves, so edits made in the line table change these beans
      // directly.
      Collection collection = TranslateDefinitionLineManagerFactory.getInstance().getCollection(
          QueryFactory.create("translateDefinitionId=" + activeDefinition.getId(), "sequence"));
      Iterator iterator = collection.iterator();
      while (iterator.hasNext()) {
        TranslateDefinitionLine translateDefinitionLine = (TranslateDefinitionLine) iterator.next();
        activeTranslateDefinitionLines.add(translateDefinitionLine.getTranslateDefinitionLineDataBean());
      }
    }

    Panel panel = new Panel();

    // Opvullen gegevens van detailsscherm
    descriptionField.setValue(activeDefinitionDataBean.getDescription());
    // The description can only be typed when creating. It is shown read-only when editing an
    // existing definition.
    descriptionField.setReadonly(activeDefinition != null);
    defaultValue.setValue(activeDefinitionDataBean.getDefaultValue());
    zeroesBlancs.setValue(activeDefinitionDataBean.getZeroesBlancs());

    GridLayoutPanel addTranslatePanel = new GridLayoutPanel();
    addTranslatePanel.setCSSClass("filterpanel");
    addTranslatePanel.setForceBorder(true);

    ESPGridLayout addTranslateGrid = addTranslatePanel.getGridLayout();

    // The add fields are rebuilt on each call. The add action and validateInput read and tag the
    // fields of the panel built most recently.
    translateFrom = new Field("from", "text", "from", "").setLabelWidth(50);
    addTranslateGrid.add(translateFrom, 0, 0,
        0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

    translateTo = new Field("to", "text", "to", "").setLabelWidth(50);
    addTranslateGrid.add(translateTo, 0, 1,
        0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

    compareTranslate = new CompareTranslateComboBox("");
    addTranslateGrid.add(compareTranslate, 0, 2,
        0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

    // The add action validates the three values and appends a new bean at the end of the list. It
    // then refreshes the table from the list. Nothing is stored until the editor saves, and the
    // input fields keep their values after an add.
    Action translateAction = new Action("Toevoegen", TranslateDefinitionDetailsAdapter.class,
        "show") {
      private static final long serialVersionUID = 1L;

      @Override
      public boolean execute(DataObject object) throws Exception {
        validateInput(translateFrom.getValue(), translateTo.getValue(), compareTranslate.getValue());
        TranslateDefinitionLineDataBean translateDefinitionLineDataBean = new TranslateDefinitionLineDataBean();
        translateDefinitionLineDataBean.setFrom(translateFrom.getValue());
        translateDefinitionLineDataBean.setTo(translateTo.getValue());
        translateDefinitionLineDataBean.setType(compareTranslate.getValue());
        // A line appended to a list of 3 gets sequence 3 when the definition is saved.
        activeTranslateDefinitionLines.add(translateDefinitionLineDataBean);
        // The table is pointed at the list again with the same reader and arguments used in
        // createTranslateDefinitionLineTable, then reloaded to show the new row.
        translateDefinitionLineTable.setNewCollection(getTranslateDefinitionLineObjectReader(),
            activeTranslateDefinitionLines, 14);
        translateDefinitionLineTable.reload();
        return true;
      }
    }.setIcon("add.png");

    addTranslateGrid.add(translateAction, 0, 3,
        0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

    // The table must be created after the list is filled. This call also assigns searchPanel,
    // which is added to the panel just below.
    createTranslateDefinitionLineTable();

    panel.addUIObject(headerPanel);
    panel.addUIObject(searchPanel);
    panel.addUIObject(addTranslatePanel);
    panel.addUIObject(translateDefinitionLineTable);
    return panel;
  }

  /**
   * {@code getCopyPanel} geef de copy panel
   * 
   * @param definition
   *          to copy
   * @return Panel
   * @throws Exception
   */
  public UIObject getCopyPanel(TranslateDefinition definition) throws Exception {

    // Works like getEditPanel, except that the description stays editable. activeDefinition still
    // points at the source, while getCreatedCopy gives activeDefinitionDataBean a new id before
    // storing it.
    activeDefinition = definition;
    activeDefinitionDataBean = (definition != null) ? definition.getTranslateDefinitionDataBean()
        : new TranslateDefinitionDataBean();
    activeTranslateDefinitionLines = new ArrayList();

    if (activeDefinition != null) {
      Collection collection = TranslateDefinitionLineManagerFactory.getInstance().getCollection(
          QueryFactory.create("translateDefinitionId=" + activeDefinition.getId(), "sequence"));
      Iterator iterator = collection.iterator();
      while (iterator.hasNext()) {
        TranslateDefinitionLine translateDefinitionLine = (TranslateDefinitionLine) iterator.next();
        activeTranslateDefinitionLines.add(translateDefinitionLine.getTranslateDefinitionLineDataBean());
      }
    }

    Panel panel = new Panel();

    // Opvullen gegevens van detailsscherm
    descriptionField.setValue(activeDefinitionDataBean.getDescription());
    descriptionField.setReadonly(false);
    defaultValue.setValue(activeDefinitionDataBean.getDefaultValue());
    zeroesBlancs.setValue(activeDefinitionDataBean.getZeroesBlancs());

    GridLayoutPanel addTranslatePanel = new GridLayoutPanel();
    addTranslatePanel.setCSSClass("filterpanel");
    addTranslatePanel.setForceBorder(true);

    ESPGridLayout addTranslateGrid = addTranslatePanel.getGridLayout();

    translateFrom = new Field("from", "text", "from", "").setLabelWidth(50);
    addTranslateGrid.add(translateFrom, 0, 0,
        0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

    translateTo = new Field("to", "text", "to", "").setLabelWidth(50);
    addTranslateGrid.add(translateTo, 0, 1,
        0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

    compareTranslate = new CompareTranslateComboBox("");
    addTranslateGrid.add(compareTranslate, 0, 2,
        0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

    Action translateAction = new Action("toevoegen", TranslateDefinitionDetailsAdapter.class,
        "show") {
      private static final long serialVersionUID = 1L;

      @Override
      public boolean execute(DataObject object) throws Exception {
        validateInput(translateFrom.getValue(), translateTo.getValue(), compareTranslate.getValue());
        TranslateDefinitionLineDataBean translateDefinitionLineDataBean = new TranslateDefinitionLineDataBean();

        translateDefinitionLineDataBean.setFrom(translateFrom.getValue());
        translateDefinitionLineDataBean.setTo(translateTo.getValue());
        translateDefinitionLineDataBean.setType(compareTranslate.getValue());

        activeTranslateDefinitionLines.add(translateDefinitionLineDataBean);

        translateDefinitionLineTable.setNewCollection(getTranslateDefinitionLineObjectReader(),
            activeTranslateDefinitionLines, 14);

        translateDefinitionLineTable.reload();
        return true;
      }
    }.setIcon("add.png");

    addTranslateGrid.add(translateAction, 0, 3,
        0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

    panel.addUIObject(headerPanel);
    panel.addUIObject(addTranslatePanel);

    // This call assigns searchPanel, so it has to come before searchPanel is added on the next
    // line.
    createTranslateDefinitionLineTable();
    panel.addUIObject(searchPanel);
    panel.addUIObject(translateDefinitionLineTable);

    return panel;
  }

  /**
   * Bouw het translateDefinitionLineTable mede op basis van de opgehaalde
   * {@code activeTranslateDefinitionLines}
   * 
   * @throws Exception
   */
  private void createTranslateDefinitionLineTable() throws Exception {
    // A new line table is built on each call over the current activeTranslateDefinitionLines. It
    // has from, to and type columns and a search filter on from and to.
    translateDefinitionLineTable = new CollectionTable(getTranslateDefinitionLineObjectReader(),
        activeTranslateDefinitionLines, 14);
    translateDefinitionLineTable.setName("TranslateDefinitionLineTable");
    translateDefinitionLineTable.setMultipleSelect(false);
    translateDefinitionLineTable.setColumnNames(new String[] { "from", "to", "type" });
    translateDefinitionLineTable.setColumnSizes(new short[] { 275, 275, 150 });
    translateDefinitionLineTable.setSelectable(false);
    searchPanel = translateDefinitionLineTable.createSearchWithFilterPanel(new String[] { "from",
        "to" }, true);
    translateDefinitionLineTable.reload();

    ContextMenu contextMenu = translateDefinitionLineTable.getContextMenu();
    // A context menu the table already has is reused. Otherwise a new one is attached.
    if (contextMenu == null) {
      contextMenu = new ContextMenu();
      translateDefinitionLineTable.setContextMenu(contextMenu);
    }
    // Context items call deleteDefinitionLine and copyDefinitionLine on this adapter by name.
    // Those strings must match the public method names.
    contextMenu.addContextMenuItem(new ContextAction("delete", this, "deleteDefinitionLine")
        .setContextTarget(1));
    contextMenu.addContextMenuItem(new ContextAction("copy", this, "copyDefinitionLine")
        .setContextTarget(1));
  }

  /**
   * Get object reader for translate details.
   * 
   * @return ObjectDataReader
   */
  private ObjectDataReader getTranslateDefinitionLineObjectReader() {
    // The reader is created once. For line beans, the from, to and type cells are editable widgets
    // whose change listeners write the value back into the bean. Changes made in the table
    // therefore end up in the list that the save callbacks store.
    if (translateDetailsObjectReader == null) {
      translateDetailsObjectReader = new CommonObjectDataReader(TranslateDefinitionLine.class) {
        private static final long serialVersionUID = 1L;

        @Override
        public Class getType(String key) throws Exception {
          return super.getType(key);
        }

        @Override
        public Object getValue(Object object, String key) throws Exception {
          // Line beans get editable widgets. Any other object is cast to
          // TranslateDefinitionDataBean, where only description gets an editable field.
          if (object instanceof TranslateDefinitionLineDataBean) {
            final TranslateDefinitionLineDataBean translateDefinitionLineDataBean = (TranslateDefinitionLineDataBean) object;
            if ("from".equals(key)) {
              Field field = new Field();
              field.setValue(translateDefinitionLineDataBean.getFrom());
              field.addOnChangeListener(new EventListener() {
                private static final long serialVersionUID = 1L;

                @Override
                public void event(UIObject object, String from) throws Exception {
                  translateDefinitionLineDataBean.setFrom(((Field) object).getValue());
                }
              });
              return field;
            } else if ("to".equals(key)) {
              Field field = new Field();
              field.setValue(translateDefinitionLineDataBean.getTo());
              field.addOnChangeListener(new EventListener() {
                private static final long serialVersionUID = 1L;

                @Override
                public void event(UIObject object, String to) throws Exception {
                  translateDefinitionLineDataBean.setTo(((Field) object).getValue());
                }
              });
              return field;
            } else if ("type".equals(key)) {
              ComboBox compareTranslate = new CompareTranslateComboBox("type");
              // The combo box opens with the line's stored type selected. A change writes the
              // chosen value back through setType.
              compareTranslate.setSelectedOptionValue(translateDefinitionLineDataBean.getType());

              compareTranslate.addOnChangeListener(new EventListener() {
                private static final long serialVersionUID = 1L;

                @Override
                public void event(UIObject object, String type) throws Exception {
                  translateDefinitionLineDataBean.setType(((ComboBox) object).getValue());
                }
              });
              return compareTranslate;
            } else {
              // Keys other than from, to and type fall back to the default reading of the bean.
              return super.getValue(object, key);
            }
          } else {
            final TranslateDefinitionDataBean translateDefinitionDataBean = (TranslateDefinitionDataBean) object;
            if ("description".equals(key)) {
              Field field = new Field();
              field.setValue(translateDefinitionDataBean.getDescription());
              field.addOnChangeListener(new EventListener() {
                private static final long serialVersionUID = 1L;

                @Override
                public void event(UIObject object, String to) throws Exception {
                  translateDefinitionDataBean.setDescription(((Field) object).getValue());
                }
              });
              return field;
            } else {
              return super.getValue(object, key);
            }
          }
        }
      };
    }
    return translateDetailsObjectReader;
  }

  /**
   * Verwijder een mappingregel
   * 
   * @param object
   *          DataObject
   * @return DataObject
   * @throws Exception
   */
  public DataObject deleteDefinitionLine(DataObject object) throws Exception {
    // Only the first selected line is used. It is kept in activeTranslateDefinitionLineDataBean,
    // so the OK and cancel actions of the confirmation window can reach it.
    activeTranslateDefinitionLineDataBean = (TranslateDefinitionLineDataBean) TableHelper
        .getSelectedItems(translateDefinitionLineTable, object)[0];

    // These read-only fields show the line for display only; the fields of the add panel stay in
    // place.
    Field deleteFrom = new Field("froom", "text", "from", "").setLabelWidth(50);
    deleteFrom.setReadonly(true);
    deleteFrom.setValue(activeTranslateDefinitionLineDataBean.getFrom());

    Field deleteTo = new Field("too", "text", "to", "").setLabelWidth(50);
    deleteTo.setReadonly(true);
    deleteTo.setValue(activeTranslateDefinitionLineDataBean.getTo());

    // This field is assigned to the adapter field compare but only shows the line's type
    // read-only.
    compare = new Field("kind", "text", "kind", "").setLabelWidth(100);
    compare.setReadonly(true);
    compare.setValue(activeTranslateDefinitionLineDataBean.getType());
    FloatBar fb = new FloatBar();

    Action action = new Action("OK") {

      @Override
      public boolean execute(DataObject object) throws Exception {
        // ArrayList.remove(Object) removes the first element equal to the bean. The removal stays
        // in memory and is only written to the database when the definition is saved.
        activeTranslateDefinitionLines.remove(activeTranslateDefinitionLineDataBean);
        activeTranslateDefinitionLineDataBean = null;
        translateDefinitionLineTable.setNewCollection(getTranslateDefinitionLineObjectReader(),
            activeTranslateDefinitionLines, 14);
        translateDefinitionLineTable.reload();
        deleteDefinitionLineConfirmationWindow.closeWindow(object);
        return true;
      }
    }.setIcon("tick.png");
    action.setValidationEnabled(true);
    action.setDefault(true);
    fb.addAction(action);

    fb.addAction(new Action("Annuleren") {

      @Override
      public boolean execute(DataObject object) throws Exception {
        // Cancel only drops the remembered line and closes the window, leaving the list unchanged.
        activeTranslateDefinitionLineDataBean = null;
        deleteDefinitionLineConfirmationWindow.closeWindow(object);
        return true;
      }
    }.setIcon("cancel.png"));

    FieldGroup fgfb = new FieldGroup();
    fgfb.forceBorder(false);
    fgfb.add(deleteFrom);
    fgfb.add(deleteTo);
    fgfb.add(compare);
    fgfb.add(fb);

    // A new window is made on each call. It is stored in a field so that the OK and cancel actions
    // can close it.
    deleteDefinitionLineConfirmationWindow = new Window();
    deleteDefinitionLineConfirmationWindow.setLabel("delete");
    deleteDefinitionLineConfirmationWindow.add(fgfb);

    object.addUIObject(deleteDefinitionLineConfirmationWindow);

    return object;
  }

  /**
   * Kopieert een mapping regel.
   * 
   * @param object
   *          DataObject
   * @return DataObject
   * @throws Exception
   */
  public DataObject copyDefinitionLine(DataObject object) throws Exception {
    // The first selected line is duplicated, and the copy is appended to the end of the list.
    activeTranslateDefinitionLineDataBean = (TranslateDefinitionLineDataBean) TableHelper
        .getSelectedItems(translateDefinitionLineTable, object)[0];
    int seqNr = 0;
    FreeQuery qry = QueryFactory.createFreeQuery(TranslateDefinitionLine.class,
        "SELECT MAX( sequence ) FROM TranslateDefinitionLine ");

    Object[][] maxRslt = qry.getResultArray();
    if (maxRslt.length > 0 && maxRslt[0].length > 0) {
      seqNr = (maxRslt[0][0] == null) ? 0 : ((Number) maxRslt[0][0]).intValue();
    }
    TranslateDefinitionLineDataBean translateDefinitionLineDataBean = new TranslateDefinitionLineDataBean();
    // The copy keeps the source line's definition id, while from, to and type are copied value by
    // value.
    translateDefinitionLineDataBean.setTranslateDefinitionId(activeTranslateDefinitionLineDataBean
        .getTranslateDefinitionId());
    translateDefinitionLineDataBean.setSequence(seqNr + 1);
    translateDefinitionLineDataBean.setType(activeTranslateDefinitionLineDataBean.getType());
    translateDefinitionLineDataBean.setFrom(activeTranslateDefinitionLineDataBean.getFrom());
    translateDefinitionLineDataBean.setTo(activeTranslateDefinitionLineDataBean.getTo());
    translateDefinitionLineDataBean.setType(activeTranslateDefinitionLineDataBean.getType());
    activeTranslateDefinitionLines.add(translateDefinitionLineDataBean);

    // The table is refreshed from the list so that the copy shows as its last row.
    translateDefinitionLineTable.setNewCollection(getTranslateDefinitionLineObjectReader(),
        activeTranslateDefinitionLines, 14);

    translateDefinitionLineTable.reload();
    return object;
  }

  /**
   * export a translate definition table
   * 
   * @param object
   *          DataObject
   * @return DataObject
   * @throws Exception
   */
  public DataObject export(DataObject object) throws Exception {
    // Export uses the first selected definition. Its lines are loaded in sequence order into
    // activeTranslateDefinitionLines, which replaces whatever list was held before.
    Object[] activeDefinitions = TableHelper.getSelectedItems(translateDefinitionTable, object,
        true);
    activeDefinition = (TranslateDefinition) activeDefinitions[0];

    activeTranslateDefinitionLines = new ArrayList();

    if (activeDefinition != null) {

      Collection collection = TranslateDefinitionLineManagerFactory
          .getInstance().getCollection(
              QueryFactory.create("translateDefinitionId=" + activeDefinition.getId(), "sequence"));
      Iterator iterator = collection.iterator();
      while (iterator.hasNext()) {
        TranslateDefinitionLine translateDefinitionLine = (TranslateDefinitionLine) iterator.next();
        activeTranslateDefinitionLines.add(translateDefinitionLine
            .getTranslateDefinitionLineDataBean());
      }
    }

    // The helper receives the definition's data bean and its ordered lines. save is given the
    // description.
    TranslationExport helper = new TranslationExport();

    helper.setTranslateDefinitionDataBean(activeDefinition.getTranslateDefinitionDataBean());
    helper.setTranslateDefinitionLineDataBean(activeTranslateDefinitionLines);
    helper.save(activeDefinition.getTranslateDefinitionDataBean().getDescription());
    // A confirmation message is added only after save returns without throwing.
    object.addUIObject(new Message("export_finished", "confirm"));
    return object;
  }

  /**
   * show the upload window
   * 
   * @param object
   *          DataObject
   * @return DataObject
   * @throws Exception
   */
  public DataObject importTable(DataObject object) throws Exception {
    // The file selection window is bound to this adapter and added to the response. Nothing is
    // imported until a file is uploaded.
    Window window = new FileSelectWindow("import_Translationtable", "importeren")
        .getWindow(this);
    object.addUIObject(window);
    return object;
  }

  /**
   * merge a translation table
   * 
   * @param bytes
   *          uploaded file contents
   * @param object
   *          DataObject
   * @return DataObject
   * @throws Exception
   */
  public DataObject update(byte[] bytes, DataObject object) throws Exception {
    MimeTypeHelper mimeHelper = new MimeTypeHelper();
    // The type is taken from the magic number in the uploaded bytes, not from a file name. Only
    // "application/xml" and "text/csv" are accepted.
    String mimeType = mimeHelper.checkMagicNumber(bytes, null);
    TranslationExport helper = new TranslationExport();
    if (mimeType.equals("application/xml")) {
      // XML import parses the mapping into the helper. It first creates a new definition, which
      // also gives the helper the new definition's id, and then adds the lines with that id. The
      // order of these two calls therefore matters.
      helper.importXMLMapping(new ByteArrayInputStream(bytes));
      addTranslateDefinition(helper);
      addTranslateDefinitionLines(helper);
    } else { // try as csv file
      if (mimeType.equals("text/csv")) {
        // CSV import replaces the lines of the first selected definition. Its existing lines are
        // deleted before the new ones are added. The delete and the adds share one transaction,
        // so if adding fails, the old lines are restored.
        Object[] activeDefinitions = TableHelper.getSelectedItems(translateDefinitionTable, object,
            true);
        activeDefinition = (TranslateDefinition) activeDefinitions[0];
        // The CSV content is parsed against the selected definition's data bean.
        // addTranslateDefinitionLines later sets every line to helper.getTranslateDefinitionId().
        helper.importCSVMapping(bytes, activeDefinition.getTranslateDefinitionDataBean());
        DBTransaction transaction = DBPersistenceManager.getNewTransaction();
        transaction.begin();
        try {
          TranslateDefinitionLineManagerFactory.getInstance().generalDelete(
              "translateDefinitionId=" + activeDefinition.getId());
          addTranslateDefinitionLines(helper);
          transaction.commit();
        } catch (Exception e) {
          transaction.rollback();
          throw e;
        }
      } else {
        // Any other detected type is rejected with a user message, and nothing is stored.
        throw new UserMessageException("Wrong_filetype");
      }
    }
    object.addUIObject(new Message("import_finished", "confirm"));
    // After a successful import the confirmation message is added and the definition screen is
    // shown again.
    return show(object);
  }

  /**
   * Adds the translate definition; an already existing description is replaced
   * by the one the helper derives from it
   * 
   * @param helper
   * @throws Exception
   */
  private void addTranslateDefinition(TranslationExport helper) throws Exception {
    TranslateDefinitionDataBean translateDefinition = helper.getTranslateDefinitionDataBean();
    // The description is trimmed before the existence check. Only on a match does the helper's
    // checkDescription replace it.
    if (TranslateDefinitionHelper.newDescriptionAlreadyExists(translateDefinition.getDescription().trim())) {
      translateDefinition.setDescription(helper.checkDescription(translateDefinition
          .getDescription()));
    }
    // The new id is one above the value from TranslateDefinitionHelper.getMaxSequenceNumber(). It
    // is handed to the helper before create, so that addTranslateDefinitionLines can link the
    // lines to this definition.
    translateDefinition.setId(TranslateDefinitionHelper.getMaxSequenceNumber() + 1);
    helper.setTranslateDefinitionId(translateDefinition.getId());
    TranslateDefinitionManagerFactory.getInstance().create(translateDefinition);
  }

  /**
   * Adds the specific translate definitionlines
   * 
   * @param helper
   * @throws Exception
   */
  private void addTranslateDefinitionLines(TranslationExport helper) throws Exception {
    Collection lines = helper.getTranslateDefinitionLineDataBean();
    // A null line collection adds nothing. Each line is stored with its own create call, within
    // whatever transaction the caller has open.
    if (lines != null) {
      Iterator linesIterator = lines.iterator();
      while (linesIterator.hasNext()) {
        TranslateDefinitionLineDataBean lineDataBean = (TranslateDefinitionLineDataBean) linesIterator
            .next();
        // Whatever definition id the parsed line held is overwritten with the helper's id.
        lineDataBean.setTranslateDefinitionId(helper.getTranslateDefinitionId());
        TranslateDefinitionLineManagerFactory.getInstance().create(lineDataBean);
      }
    }
  }

  /**
   * Validate all the defined maplines
   * 
   * @param translateDefinition
   * @throws Exception of not valid
   */
  private void validateAllLines(TranslateDefinition translateDefinition) throws Exception {
    // Lines are checked in list order, and the first invalid line throws, so later lines are not
    // checked. An empty list passes.
    for (int i = 0; i < activeTranslateDefinitionLines.size(); i++) {
      TranslateDefinitionLineDataBean bean = (TranslateDefinitionLineDataBean) activeTranslateDefinitionLines
          .get(i);
      validateInput(bean.getFrom(), bean.getTo(), bean.getType());
    }
  }
  
  /**
   * Vaidates the given input against the following rules:
   * <br>
   * - either FROM or TO should have a value
   * <br>
   * - if type is "multiply" the TO value must be numeric
   * @param from
   * @param to
   * @param type
   * @throws Exception if validation fails
   */
  private void validateInput(String from, String to, String type) throws Exception {
    // Both values are trimmed, so a from of " " and an empty to count as both empty and fail. When
    // this check fails, both input fields of the add panel are tagged invalid.
    if( to.trim().length() == 0 && from.trim().length() == 0) {
      translateTo.setInvalidTag();
      translateFrom.setInvalidTag();
      throw new UserMessageException(translate("fromValue_or_toValue_is_empty"));
    } else if ( type.equals( "multiply" ) && !NumberHelper.isNumeric(to) ) {
      translateTo.setInvalidTag();      
      throw new UserMessageException(translate("numeriek_veld_bevat_niet-numerieke_waarde") + " ("  + to + ")");
    }
  }
}
