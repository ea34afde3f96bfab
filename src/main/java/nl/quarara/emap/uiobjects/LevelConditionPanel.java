/*
 * Builds a panel for entering and listing the filter conditions of one mapping. The upper grid
 * holds input widgets for include/exclude, column, operator and value, plus an add action. That
 * action stores a new Condition with the next sequence number and refreshes the table below. The
 * table is created once, lazily, and its context menu deletes the selected conditions. After an
 * add or a delete, the table is given a fresh collection read through a shared reader that renders
 * each condition column as an editable Field bound to the Condition's setters.
 */
package nl.quarara.emap.uiobjects;

import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.Condition;
import nl.quarara.emap.db.ConditionDataBean;
import nl.quarara.emap.db.ConditionManagerFactory;
import nl.quarara.emap.db.Mapping;
import nl.quarara.emap.xml.ColumnDefinition;
import nl.quarara.emap.xml.DefinitionsReader;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.helpers.TableHelper;
import nl.quarara.esp.layout.ESPGridLayout;
import nl.quarara.esp.layout.ESPGridLayoutConstraints;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CollectionTable;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.ContextAction;
import nl.quarara.esp.uiobjects.ContextMenu;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.GridLayoutPanel;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.util.CommonObjectDataReader;
import nl.quarara.esp.util.ObjectDataReader;
import nl.quarara.esp.util.Transformer;
import nl.quarara.jsql.FreeQuery;
import nl.quarara.jsql.QueryFactory;

public class LevelConditionPanel extends Panel {
  private static final long   serialVersionUID = 1L;

  /**
   * Created on the first call to getConditionTable; the add and delete actions both refresh it, so
   * they rely on the constructor having built it first.
   */
  private CollectionTable     conditionTable   = null;
  /**
   * Built lazily by getConditionTableObjectReader and reused for every refresh after an add or
   * delete.
   */
  private CommonObjectDataReader conditionTableObjectReader;
  private Object[]            deleteList;
  private Mapping             mapping;
  private Condition           condition;

  /**
   * Lays out four inputs in row 0, columns 0 to 3, with the add action in column 4, then appends
   * the condition table under the grid. The mapping supplies the ids copied into each new
   * condition.
   */
  public LevelConditionPanel(ActionData actionData, Mapping mapping, String application) throws Exception {
    this.mapping = mapping;

    setName("ConditionPanel");
    GridLayoutPanel addGridConditionPanel = new GridLayoutPanel();
    ESPGridLayout addConditionGrid = addGridConditionPanel.getGridLayout();

    ComboBox conditionActionField = new ComboBox("");
    conditionActionField.setWidth("100");
    conditionActionField.addOption("include", "include", true);
    conditionActionField.addOption("exclude", "exclude");
    addConditionGrid.add(conditionActionField, 0, 0, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

    ComboBox conditionConditionField = new ComboBox("");
    conditionConditionField.setWidth("200");
    // The column choices come from the definitions for this action kind and application, so the
    // list matches the columns that kind of action provides; each option uses the column name as
    // both label and value.
    ColumnDefinition[] columnDefinitions = DefinitionsReader.getColumnDefinitions(actionData.getKind(), application);
    for (int i = 0; i < columnDefinitions.length; i++) {
      ColumnDefinition columnDefinition = columnDefinitions[i];
      conditionConditionField.addOption(columnDefinition.getName(), columnDefinition.getName());
    }
    addConditionGrid.add(conditionConditionField, 0, 1, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

    ComboBox conditionOperatorField = new ComboBox("");
    conditionOperatorField.setWidth("100");
    conditionOperatorField.addOption("=", "=", true);
    conditionOperatorField.addOption("<", "<");
    conditionOperatorField.addOption(">", ">");
    conditionOperatorField.addOption("<=", "<=");
    conditionOperatorField.addOption(">=", ">=");
    conditionOperatorField.addOption("<>", "<>");
    conditionOperatorField.addOption("contains", "contains");
    conditionOperatorField.addOption("startswith", "startswith");
    conditionOperatorField.addOption("endswith", "endswith");
    addConditionGrid.add(conditionOperatorField, 0, 2, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

    Field conditionValueField = new Field("", "valueField", "");
    conditionValueField.setMandatory(true);
    addConditionGrid.add(conditionValueField, 0, 3, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

    // Runs after construction, when conditionTable has already been set by the constructor's last
    // line. Validation is enabled, so the mandatory value field must be filled before execute is
    // reached.
    Action conditionAction = new Action("toevoegen") {
      private static final long serialVersionUID = 1L;

      @Override
      public boolean execute(DataObject object) throws Exception {
        ConditionDataBean bean = new ConditionDataBean();
        bean.setActionId(mapping.getActionId());
        bean.setMappingId(mapping.getMappingId());
        bean.setLevelId(mapping.getLevelId());
        bean.setFieldId(mapping.getFieldId());
        // The next sequence is one above the highest sequence in the whole Condition table, not
        // only this mapping's. An empty table gives MAX null, so seqNr stays 0 and the first
        // condition gets 1; with a maximum of 7 the new condition gets 8.
        int seqNr = 0;
        FreeQuery qry = QueryFactory.createFreeQuery(Condition.class,
            "SELECT MAX( sequence ) FROM Condition");
        Object[][] maxRslt = qry.getResultArray();
        if (maxRslt.length > 0 && maxRslt[0].length > 0) {
          seqNr = maxRslt[0][0] == null ? 0 : ((Number) maxRslt[0][0]).intValue();
        }
        bean.setSequence(seqNr + 1);
        bean.setConditionIncludeExclude(conditionActionField.getValue());
        bean.setField(conditionConditionField.getValue());
        bean.setOperatorField(conditionOperatorField.getValue());
        bean.setValueField(conditionValueField.getValue());
        // Only after the bean is stored is the table reloaded, so the re-read collection already
        // contains the new row.
        ConditionManagerFactory.getInstance().create(bean);
        // Replaces the initial collection with one re-read from the mapping through the shared
        // object reader, whose fields make each cell editable.
        conditionTable.setNewCollection(getConditionTableObjectReader(),
            mapping.getConditionCollection(QueryFactory.create("", "sequence")), 14);
        conditionTable.reload();
        return true;
      }
    }.setValidationEnabled(true).setIcon("add.png");

    addConditionGrid.add(conditionAction, 0, 4);

    addGridConditionPanel.setCSSClass("conditionpanel");
    addGridConditionPanel.setForceBorder(true);
    addUIObject(addGridConditionPanel);
    addUIObject(getConditionTable(mapping));
  }

  /**
   * Returns the cached table on later calls. On the first call it starts from the mapping's
   * unfiltered condition collection with 100 as its size argument and a plain reader, so the
   * editable cells appear only after the first refresh.
   */
  private UIObject getConditionTable(final Mapping mapping) throws Exception {
    if (conditionTable == null) {
      CommonObjectDataReader reader = new CommonObjectDataReader(Condition.class) {
        private static final long serialVersionUID = 1L;

        @Override
        public Class getType(String key) throws Exception {
          return super.getType(key);
        }
      };

      conditionTable = new CollectionTable(reader, mapping.getConditionCollection(null), 100);
      conditionTable.setSortable(true);
      conditionTable.setSelectable(false);
      // Column names are the Condition property keys read by the reader; the labels differ only in
      // the second column, which shows "conditionField" for the "field" property.
      conditionTable.setColumnNames(new String[] { "conditionIncludeExclude", "field", "operatorField", "valueField" });
      conditionTable.setColumnLabels(
          new String[] { "conditionIncludeExclude", "conditionField", "operatorField", "valueField" });
      conditionTable.setColumnSizes(new short[] { 100, 200, 120, 325 });
      conditionTable.setContextMenu(createContextMenuForConditionTable());
      // Only the first column is transformed: its value, "include" or "exclude", is translated and
      // shown starting with a capital letter. The three null entries leave the other columns
      // unchanged.
      conditionTable.setDisplayTransformers(new Transformer[] { new Transformer() {
        private static final long serialVersionUID = 1L;

        @Override
        public Object transform(Object object) {
          return ESPTranslationContext.getTranslationHelper().translateFirstToUpper(String.valueOf(object));
        }
      }, null, null, null });
      conditionTable.reload();
    }
    return conditionTable;
  }

  /**
   * Holds a single delete item, with icon delete.png, that removes every condition picked out by
   * TableHelper from the table and the event data, then refreshes the table the same way the add
   * action does.
   */
  private ContextMenu createContextMenuForConditionTable() throws Exception {
    ContextMenu contextMenu = new ContextMenu();
    ContextAction deleteCondition = (ContextAction) new ContextAction("delete") {
      private static final long serialVersionUID = 1L;

      @Override
      public boolean execute(DataObject object) throws Exception {
        // Each selected item is deleted on its own through Condition.delete; if one delete throws,
        // the rest are skipped and the table is not refreshed.
        deleteList = TableHelper.getSelectedItems(conditionTable, object);
        for (int i = 0; i < deleteList.length; i++) {
          ((Condition) deleteList[i]).delete();
        }
        conditionTable.setNewCollection(getConditionTableObjectReader(),
            mapping.getConditionCollection(QueryFactory.create("", "sequence")), 14);
        conditionTable.reload();
        return true;
      }
    }.setIcon("delete.png");
    deleteCondition.setContextTarget(1);
    contextMenu.addContextMenuItem(deleteCondition);
    return contextMenu;
  }

  /**
   * The same reader instance is passed to every setNewCollection call, so it is created only once
   * per panel.
   */
  private ObjectDataReader getConditionTableObjectReader() {
    if (conditionTableObjectReader == null) {
      conditionTableObjectReader = new CommonObjectDataReader(Condition.class) {
        private static final long serialVersionUID = 1L;

        @Override
        public Class getType(String key) throws Exception {
          return super.getType(key);
        }

        @Override
        public Object getValue(final Object object, final String key) throws Exception {
          final Condition condition = (Condition) object;
          if ("conditionIncludeExclude".equals(key)) {
            Field field = new Field();
            field.setValue(condition.getConditionIncludeExclude());
            field.addOnChangeListener(new EventListener() {
              private static final long serialVersionUID = 1L;

              @Override
              public void event(UIObject object, String to) throws Exception {
                condition.setConditionIncludeExclude(((Field) object).getValue());
              }
            });
            return field;
          }
          if ("field".equals(key)) {
            Field field = new Field();
            field.setValue(condition.getField());
            field.addOnChangeListener(new EventListener() {
              private static final long serialVersionUID = 1L;

              @Override
              public void event(UIObject object, String to) throws Exception {
                condition.setField(((Field) object).getValue());
              }
            });
            return field;
          }
          if ("operatorField".equals(key)) {
            Field field = new Field();
            field.setValue(condition.getOperatorField());
            field.addOnChangeListener(new EventListener() {
              private static final long serialVersionUID = 1L;

              @Override
              public void event(UIObject object, String to) throws Exception {
                condition.setOperatorField(((Field) object).getValue());
              }
            });
            return field;
          }
          if ("valueField".equals(key)) {
            Field field = new Field();
            field.setValue(condition.getValueField());
            field.addOnChangeListener(new EventListener() {
              private static final long serialVersionUID = 1L;

              @Override
              public void event(UIObject object, String to) throws Exception {
                condition.setValueField(((Field) object).getValue());
              }
            });
            return field;
          }
          return super.getValue(object, key);
        }
      };
    }
    return conditionTableObjectReader;
  }
}
