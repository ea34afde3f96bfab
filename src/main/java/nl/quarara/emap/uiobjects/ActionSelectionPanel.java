/*
 * Builds a panel for editing the selection criteria of one action. The top row holds a connector
 * choice (AND/OR), a field choice, an operator choice, two value inputs and an add action. Below
 * it is a table of the action's stored SelectionData rows. The add action validates the inputs,
 * stores a new row numbered after the highest existing sequence, and refreshes the table. A
 * context-menu delete removes the chosen rows and refreshes the same way. Both actions rely on the
 * shared selectionTable field, which the constructor builds as its last step.
 */
package nl.quarara.emap.uiobjects;

import java.util.Collection;
import java.util.Iterator;

import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.Mapping;
import nl.quarara.emap.db.SelectionData;
import nl.quarara.emap.db.SelectionDataDataBean;
import nl.quarara.emap.db.SelectionDataManagerFactory;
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
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.util.CommonObjectDataReader;
import nl.quarara.esp.util.ObjectDataReader;
import nl.quarara.esp.util.Transformer;
import nl.quarara.jsql.FreeQuery;
import nl.quarara.jsql.QueryFactory;

public class ActionSelectionPanel extends Panel {
  private static final long serialVersionUID = 1L;
  /**
   * Built once by getSelectionTable and then reused by the add and delete actions to show the
   * refreshed rows.
   */
  private CollectionTable selectionTable = null;
  /**
   * Cached by getSelectionTableObjectReader. It is used only when a refresh swaps in a new
   * collection, so refreshed rows show editable fields, not the plain values the initial load
   * shows.
   */
  private CommonObjectDataReader selectionTableObjectReader;
  /**
   * Holds the rows picked in the most recent delete from the context menu.
   */
  private Object[] deleteList;
  private ActionData actionData;
  
  public ActionSelectionPanel(final ActionData actionData, Panel screenHeaderPanel, String application ) throws Exception {
    this.actionData = actionData;
    setName("ActionSelectionPanel");
    GridLayoutPanel addGridSelectionPanel = new GridLayoutPanel();
    ESPGridLayout addSelectionGrid = addGridSelectionPanel.getGridLayout();
    ComboBox selectionActionField = new ComboBox("");
    selectionActionField.setWidth("100");
    // The blank connector is the preselected choice, because the first criterion of an action has
    // no predecessor to join with.
    selectionActionField.addOption(" ", " ", true);
    selectionActionField.addOption("AND", "AND");
    selectionActionField.addOption("OR", "OR");
    // The position argument runs from 0 to 5 across the six controls, which fixes their
    // left-to-right order: connector, field, operator, value 1, value 2, add.
    addSelectionGrid.add(selectionActionField, 0, 0, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
    
    
    ComboBox selectionSelectionField = new ComboBox("");
    selectionSelectionField.setWidth("200");
    
    // For "send" actions the choosable fields are the action's mapping field names; for every
    // other process type they come from the column definitions for the action's kind within the
    // given application.
    if (actionData.getProcessType().equals("send")){
      Collection c = actionData.getMappingsCollection(QueryFactory.create());
      Iterator iter = c.iterator();
      while(iter.hasNext()){
        Mapping mapping = (Mapping) iter.next();
        selectionSelectionField.addOption(mapping.getField(),mapping.getField());
      }
    }else{
      // Both FIS invoice detail kinds, compared ignoring case, share the single definition set
      // "invoice_selectionsDCFIS" instead of a set per kind.
      if (actionData.getKind().equalsIgnoreCase("invoice_detailsDebitFIS") || actionData.getKind().equalsIgnoreCase("invoice_detailsCreditFIS")){
        ColumnDefinition[] colDefs = DefinitionsReader.getColumnDefinitions("invoice_selectionsDCFIS",application);
        for (int i = 0; i < colDefs.length; i++) { // just the names
          ColumnDefinition colDef = colDefs[i];
          selectionSelectionField.addOption(colDef.getName(), colDef.getName());
        }
      }else{
        ColumnDefinition[] colDefs = DefinitionsReader.getColumnDefinitions(actionData.getKind(),application);
        for (int i = 0; i < colDefs.length; i++) { // just the names
          ColumnDefinition colDef = colDefs[i];
          selectionSelectionField.addOption(colDef.getName(), colDef.getName());
        }
      }
    }
    addSelectionGrid.add(selectionSelectionField, 0, 1, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
    
    ComboBox selectionOperatorField = new ComboBox("");
    selectionOperatorField.setWidth("100");
    selectionOperatorField.addOption("=", "=", true);
    selectionOperatorField.addOption("<", "<");
    selectionOperatorField.addOption(">", ">");
    selectionOperatorField.addOption("<=", "<=");
    selectionOperatorField.addOption(">=", ">=");
    selectionOperatorField.addOption("<>", "<>");
    selectionOperatorField.addOption("LIKE", "LIKE");
    selectionOperatorField.addOption("NOT_LIKE", "NOT_LIKE");
    selectionOperatorField.addOption("BETWEEN", "BETWEEN");
    selectionOperatorField.addOption("NOT_BETWEEN", "NOT_BETWEEN");
    selectionOperatorField.addOption("startswith", "startswith");
    selectionOperatorField.addOption("endswith", "endswith");
    addSelectionGrid.add(selectionOperatorField, 0, 2, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
    
    // Value 1 is always required. Value 2 is required only for the BETWEEN operators and must stay
    // empty for all others; the add action enforces both rules.
    final Field selectionValueField1 = new Field("", "valueField", "");
    addSelectionGrid.add(selectionValueField1, 0, 3, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
    
    final Field selectionValueField2 = new Field("", "valueField", "");
    addSelectionGrid.add(selectionValueField2, 0, 4, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
    
    
    Action selectionAction = new Action("toevoegen") {
        private static final long serialVersionUID = 1L;
        @Override
        public boolean execute(DataObject dataObject) throws Exception {
          // Old messages are cleared first, so each click shows only the errors found in this
          // attempt.
          dataObject.removeMessages();
          selectionValueField1.removeInvalidTag();
          // The value is trimmed first, so input made only of spaces counts as empty.
          if (selectionValueField1.getValue().trim().length()== 0){
            dataObject.addUIObject(new Message("Gegeven moet waarde bevatten.","error"));
            selectionValueField1.setInvalidTag();
            return true;
          }
          // contains("BETWEEN") matches both BETWEEN and NOT_BETWEEN, so both need a second bound.
          if (selectionOperatorField.getSelectedOptionValue().contains("BETWEEN") && selectionValueField2.getValue().trim().length()== 0 ){
            dataObject.addUIObject(new Message("Gegeven moet waarde bevatten.","error"));
            selectionValueField2.setInvalidTag();
            return true;
          }
          // For example, operator "=" with value 2 set to "5" is rejected, and nothing is stored.
          if (!selectionOperatorField.getSelectedOptionValue().contains("BETWEEN") && selectionValueField2.getValue().trim().length() > 0 ){
            dataObject.addUIObject(new Message("Gegeven mag geen waarde bevatten.","error"));
            selectionValueField2.setInvalidTag();
            return true;
          }
          
          SelectionDataDataBean bean = new SelectionDataDataBean();
          bean.setActionId(actionData.getId());
          int seqNr = 0;
          // Reads the highest sequence stored for this action to number the new row. The query
          // returns null when the action has no rows yet, and that case yields 0.
          FreeQuery qry = QueryFactory.createFreeQuery(SelectionData.class, "SELECT MAX( sequence ) FROM SelectionData WHERE actionId = "+actionData.getId());
          Object[][] maxRslt = qry.getResultArray();
          if (maxRslt.length > 0 && maxRslt[0].length > 0){
            seqNr = maxRslt[0][0] == null ? 0 : ((Number)maxRslt[0][0]).intValue();
          }
          // Once at least one criterion exists, a connector is mandatory. The blank default option
          // trims to empty, so it fails this check.
          if (seqNr > 0 && selectionActionField.getValue().trim().length()== 0){
            dataObject.addUIObject(new Message("Gegeven moet waarde bevatten.","error"));
            selectionActionField.setInvalidTag();
            return true;
          }
          // Worked example: with a highest sequence of 3 the new row gets 4 and keeps the chosen
          // AND/OR. With no rows, 0 becomes 1 and the connector is stored as empty, whatever was
          // picked.
          seqNr++;
          bean.setSequence(seqNr);
          if (seqNr == 1){
            bean.setSelectionAndOr("");
          }else{
            bean.setSelectionAndOr(selectionActionField.getValue());
          }
          bean.setField(selectionSelectionField.getValue());
          bean.setOperatorField(selectionOperatorField.getValue());
          bean.setValueField1(selectionValueField1.getValue());
          bean.setValueField2(selectionValueField2.getValue());
          SelectionDataManagerFactory.getInstance().create(bean);
          // Reloads the action's rows ordered by sequence through the editing reader, so the new
          // criterion appears in its place.
          selectionTable.setNewCollection(getSelectionTableObjectReader(), actionData.getSelectionsCollection(QueryFactory.create("", "sequence")), 14);
          selectionTable.reload();
          return true;
        }}.setValidationEnabled(true).setIcon("add.png");
        addSelectionGrid.add(selectionAction, 0, 5);
        addGridSelectionPanel.setCSSClass("selectionpanel");
        addGridSelectionPanel.setForceBorder(true);
        addUIObject(addGridSelectionPanel);
        
        // Creates the table on this first call, after the input grid, so the table appears below
        // it.
        addUIObject(getSelectionTable(actionData)); // selectiecriteria
        
    }
    
    
    /**
     * Builds the table on the first call only and returns the same instance afterwards. The first
     * load fetches the rows without a query and uses the plain reader.
     */
    private UIObject getSelectionTable(final ActionData actionData) throws Exception {
      if (selectionTable == null) {
        CommonObjectDataReader reader = new CommonObjectDataReader(SelectionData.class) {
          private static final long serialVersionUID = 1L;
          @Override
          public Class getType(String attributeName) throws Exception {
            return super.getType(attributeName);
          }
        };
        selectionTable = new CollectionTable(reader, actionData.getSelectionsCollection(null), 100);
        selectionTable.setSortable(true);
        selectionTable.setSelectable(false);
        // These attribute names are exactly the five that the editing reader turns into input
        // fields. Only the label of "field" differs from its attribute.
        selectionTable.setColumnNames(new String[] {"selectionAndOr", "field", "operatorField", "valueField1", "valueField2"});
        selectionTable.setColumnLabels(new String[] {"selectionAndOr", "selectionField", "operatorField", "valueField1", "valueField2"});
        selectionTable.setColumnSizes(new short[] {100, 200, 120, 120, 120});
        selectionTable.setContextMenu(createContextMenuForSelectionTable());
        // Only the connector column is transformed: its value is turned into text, translated and
        // given an uppercase first letter. The other three entries are null, so those columns show
        // raw values.
        selectionTable.setDisplayTransformers(new Transformer[] {new Transformer() {
          private static final long serialVersionUID = 1L;
          @Override
          public Object transform(Object o) {
            return ESPTranslationContext.getTranslationHelper().translateFirstToUpper(String.valueOf(o));
          }}, null, null, null});
        selectionTable.reload();
      }
      
      return this.selectionTable;
    }
    
    private ContextMenu createContextMenuForSelectionTable() throws Exception {
      final ContextMenu contextMenu = new ContextMenu();
      // Deletes every row selected in the table, then reloads the remaining rows by sequence. The
      // sequences of the remaining rows are not renumbered; gaps are harmless because adding still
      // uses the highest sequence plus one.
      final ContextAction deleteSelection = (ContextAction) new ContextAction("delete") {
        private static final long serialVersionUID = 1L;
        public boolean execute(DataObject dataObject) throws Exception {
          deleteList = TableHelper.getSelectedItems(selectionTable, dataObject);
          for (int i = 0; i < deleteList.length; i++) {
            ((SelectionData) deleteList[i]).delete();
          }
          selectionTable.setNewCollection(getSelectionTableObjectReader(), actionData.getSelectionsCollection(QueryFactory.create("", "sequence")), 14);
          selectionTable.reload();
          return true;
        }
        
      }.setIcon("delete.png");
      deleteSelection.setContextTarget(1);
      contextMenu.addContextMenuItem(deleteSelection);
      return contextMenu;
    }
    
    /**
     * Creates the reader once and caches it. For each of the five selection attributes it returns
     * a Field that holds the current value and whose change listener writes edits back into that
     * row's SelectionData object.
     */
    private ObjectDataReader getSelectionTableObjectReader() {
      if (selectionTableObjectReader == null) {
        selectionTableObjectReader = new CommonObjectDataReader(SelectionData.class) {
          private static final long serialVersionUID = 1L;
          public Class getType(String attributeName) throws Exception {
            return super.getType(attributeName);
          }
          public Object getValue(Object dataObject, String attributeName) throws Exception {
            final SelectionData selectionData = (SelectionData) dataObject;
            // Each branch captures its own selectionData row, so an edit in a cell updates only
            // the row it was rendered for.
            if ("selectionAndOr".equals(attributeName)){
              final Field field = new Field();
              field.setValue(selectionData.getSelectionAndOr());
              field.addOnChangeListener(new EventListener() {
                private static final long serialVersionUID = 1L;
                @Override
                public void event(UIObject uiObject, String eventName) throws Exception {
                  selectionData.setSelectionAndOr(((Field)uiObject).getValue());
                }});
              return field;
            }
            if ("field".equals(attributeName)){
              final Field field = new Field();
              field.setValue(selectionData.getField());
              field.addOnChangeListener(new EventListener() {
                private static final long serialVersionUID = 1L;
                @Override
                public void event(UIObject uiObject, String eventName) throws Exception {
                  selectionData.setField(((Field)uiObject).getValue());
                }});
              return field;
            }
            if ("operatorField".equals(attributeName)){
              final Field field = new Field();
              field.setValue(selectionData.getOperatorField());
              field.addOnChangeListener(new EventListener() {
                private static final long serialVersionUID = 1L;
                @Override
                public void event(UIObject uiObject, String eventName) throws Exception {
                  selectionData.setOperatorField(((Field)uiObject).getValue());
                }});
              return field;
            }
            if ("valueField1".equals(attributeName)){
              final Field field = new Field();
              field.setValue(selectionData.getValueField1());
              field.addOnChangeListener(new EventListener() {
                private static final long serialVersionUID = 1L;
                @Override
                public void event(UIObject uiObject, String eventName) throws Exception {
                  selectionData.setValueField1(((Field)uiObject).getValue());
                }});
              return field;
            }
            if ("valueField2".equals(attributeName)){
              final Field field = new Field();
              field.setValue(selectionData.getValueField2());
              field.addOnChangeListener(new EventListener() {
                private static final long serialVersionUID = 1L;
                @Override
                public void event(UIObject uiObject, String eventName) throws Exception {
                  selectionData.setValueField2(((Field)uiObject).getValue());
                }});
              return field;
            }
            // Any attribute outside the five edited ones is read the default way.
            return super.getValue(dataObject, attributeName);
          }};
      }
      return selectionTableObjectReader;
    }
    
    
}
