/*
 * Builds the screen where a user defines and maintains the filter conditions (SelectionData rows)
 * attached to one action. A top grid row lets the user pick AND/OR, a column, an operator and one
 * or two values. Its add action validates the input, numbers the new condition after the current
 * highest sequence for that action and stores it. Below it, a table lists the action's conditions,
 * with a delete entry in its context menu. After every add or delete the table gets a fresh
 * collection ordered by sequence, read through a cached reader that turns each cell into an
 * editable Field bound to its record.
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
   * Built once by getSelectionTable at the end of the constructor; the add and delete actions use
   * it directly, so they rely on that call having run.
   */
  private CollectionTable selectionTable = null;
  /**
   * Cached reader used by every refresh of the table; created on first use by
   * getSelectionTableObjectReader.
   */
  private CommonObjectDataReader selectionTableObjectReader;
  /**
   * Rows chosen in the last delete; overwritten by each delete.
   */
  private Object[] deleteList;
  private ActionData actionData;

  /**
   * The action's process type and kind decide which columns can be chosen, and application is
   * passed to DefinitionsReader to look up column definitions.
   */
  public ActionSelectionPanel(ActionData actionData, Panel screenHeaderPanel, String application) throws Exception {
    super();
    
    this.actionData = actionData;
    setName("ActionSelectionPanel");
    GridLayoutPanel addGridSelectionPanel = new GridLayoutPanel();
    ESPGridLayout addSelectionGrid = addGridSelectionPanel.getGridLayout();
    ComboBox selectionActionField = new ComboBox("");
    selectionActionField.setWidth("100");
    // The blank option is preselected, which is accepted for the first condition; once a condition
    // exists, the add action rejects a blank AND/OR because " " trims to empty.
    selectionActionField.addOption(" ", " ", true );
    selectionActionField.addOption("AND", "AND");
    selectionActionField.addOption("OR", "OR");
    // All inputs sit in grid row 0, in columns 0 to 5: AND/OR, column, operator, first value,
    // second value, add button.
    addSelectionGrid.add(selectionActionField,0,0, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
    
    ComboBox selectionSelectionField = new ComboBox("");
    selectionSelectionField.setWidth("200");
    // Send actions offer the fields of their own mappings; the two invoice-detail FIS kinds
    // (compared case-insensitively) share the invoice_selectionsDCFIS definitions; every other
    // kind uses the definitions stored under its own name.
    if ( actionData.getProcessType().equals( "send" ) ) {
      Collection mappings = actionData.getMappingsCollection( QueryFactory.create() );
      Iterator iter = mappings.iterator();
      while (iter.hasNext()) {
        Mapping mapping = (Mapping) iter.next();
        selectionSelectionField.addOption( mapping.getField(), mapping.getField() );
      }
    } else if ( actionData.getKind().equalsIgnoreCase( "invoice_detailsDebitFIS" ) || actionData.getKind().equalsIgnoreCase( "invoice_detailsCreditFIS" ) ) {
      ColumnDefinition[] columnDefinitions = DefinitionsReader.getColumnDefinitions("invoice_selectionsDCFIS", application);
      for (int i = 0; i < columnDefinitions.length; i++) {
        ColumnDefinition columnDefinition = columnDefinitions[i];
        selectionSelectionField.addOption( columnDefinition.getName(),  columnDefinition.getName());
      }
    } else {
      ColumnDefinition[] columnDefinitions = DefinitionsReader.getColumnDefinitions(actionData.getKind(), application);
      for (int i = 0; i < columnDefinitions.length; i++) {
        ColumnDefinition columnDefinition = columnDefinitions[i];
        selectionSelectionField.addOption(columnDefinition.getName(),  columnDefinition.getName());
      }
    }
    addSelectionGrid.add(selectionSelectionField,0,1, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
    ComboBox selectionOperatorField = new ComboBox("");
    selectionOperatorField.setWidth("100");
    // The equals sign is preselected; the chosen operator is stored exactly as its option text,
    // for example NOT_BETWEEN.
    selectionOperatorField.addOption("=","=", true);
    selectionOperatorField.addOption("<","<");
    selectionOperatorField.addOption(">",">");
    selectionOperatorField.addOption("<=","<=");
    selectionOperatorField.addOption(">=",">=");
    selectionOperatorField.addOption("<>","<>");
    selectionOperatorField.addOption("LIKE","LIKE");
    selectionOperatorField.addOption("NOT_LIKE","NOT_LIKE");
    selectionOperatorField.addOption("BETWEEN","BETWEEN");
    selectionOperatorField.addOption("NOT_BETWEEN","NOT_BETWEEN");
    selectionOperatorField.addOption("startswith","startswith");
    selectionOperatorField.addOption("endswith","endswith");
    addSelectionGrid.add(selectionOperatorField,0,2, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
    final Field selectionValueField1 = new Field("", "valueField","");
    addSelectionGrid.add(selectionValueField1,0,3, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
    final Field selectionValueField2 = new Field("", "valueField","");
    addSelectionGrid.add(selectionValueField2,0,4, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
    final Action selectionAction = (Action) new Action("toevoegen") {
      private static final long serialVersionUID = 1L;
      @Override
      public boolean execute(DataObject dataObject) throws Exception {
        // Old messages and the first field's invalid mark are cleared so each attempt shows only
        // its own errors.
        dataObject.removeMessages();
        selectionValueField1.removeInvalidTag();
        if  (selectionValueField1.getValue().trim().length() == 0) {
          dataObject.addUIObject(new Message("Gegeven moet waarde bevatten.", "error"));
          selectionValueField1.setInvalidTag();
          return true;
        }
        // contains("BETWEEN") matches both BETWEEN and NOT_BETWEEN, so both require the second
        // value, and the next check forbids it for every other operator.
        if  (selectionOperatorField.getSelectedOptionValue().contains("BETWEEN") && selectionValueField2.getValue().trim().length() == 0) {
          dataObject.addUIObject(new Message("Gegeven moet waarde bevatten.", "error"));
          selectionValueField2.setInvalidTag();
          return true;
        }
        if  (!selectionOperatorField.getSelectedOptionValue().contains("BETWEEN") && selectionValueField2.getValue().trim().length() > 0) {
          dataObject.addUIObject(new Message("Gegeven mag geen waarde bevatten.", "error"));
          selectionValueField2.setInvalidTag();
          return true;
        }
        
        SelectionDataDataBean bean = new SelectionDataDataBean();
        bean.setActionId( actionData.getId() );
        int seqNr = 0;
        // The next sequence comes from the highest one stored for this action; the id is a number
        // concatenated into the query text. Example: sequences 1 and 2 exist, MAX returns 2, the
        // AND/OR choice becomes required and the new row gets 3.
        FreeQuery qry = QueryFactory.createFreeQuery( SelectionData.class, "SELECT MAX( sequence ) FROM SelectionData WHERE actionId = " + actionData.getId() );
        Object[][] maxRslt = qry.getResultArray();
        // With no rows MAX yields null (or no row at all), which leaves seqNr at 0.
        if ( maxRslt.length > 0 && maxRslt[0].length > 0 )
          seqNr = maxRslt[0][0] == null ? 0 : ( ( Number ) maxRslt[0][0] ).intValue();
        if ( seqNr > 0 && selectionActionField.getValue().trim().length() == 0 ) {
          dataObject.addUIObject(new Message("Gegeven moet waarde bevatten.", "error"));
          selectionActionField.setInvalidTag();
          return true;
        }
        // Pre-increment, so the row gets max + 1. The first row (sequence 1) always stores an
        // empty AND/OR, whatever the combo shows, since nothing precedes it.
        bean.setSequence( ++seqNr );
        if ( seqNr == 1 )
          bean.setSelectionAndOr( "" );
        else
          bean.setSelectionAndOr( selectionActionField.getValue() );
        // Column, operator and values are stored as entered; only emptiness was checked above.
        bean.setField( selectionSelectionField.getValue());
        bean.setOperatorField( selectionOperatorField.getValue() );
        bean.setValueField1( selectionValueField1.getValue() );
        bean.setValueField2( selectionValueField2.getValue() );
        SelectionDataManagerFactory.getInstance().create( bean );
        
        // Swap in a fresh collection sorted on sequence, read through the cached editable reader,
        // so the new row shows in order.
        selectionTable.setNewCollection( getSelectionTableObjectReader(), actionData.getSelectionsCollection( QueryFactory.create( "", "sequence" ) ), 14  );
        selectionTable.reload();
        return true;
      }
      
    }.setValidationEnabled(true).setIcon("add.png"); 
    addSelectionGrid.add(selectionAction,0,5);
    addGridSelectionPanel.setCSSClass("selectionpanel");
    addGridSelectionPanel.setForceBorder(true);
    addUIObject(addGridSelectionPanel);
    addUIObject(getSelectionTable(actionData));
  }

  /**
   * Builds the table on the first call and returns the same instance afterwards. The first load
   * uses getSelectionsCollection(null) and a plain reader; later refreshes in the add and delete
   * actions replace both with the sequence-sorted query and the editable reader.
   */
  private UIObject getSelectionTable(ActionData actionData) throws Exception {
    if (selectionTable == null) {
      CommonObjectDataReader odb = new CommonObjectDataReader(SelectionData.class) {
        private static final long serialVersionUID = 1L;
        @Override
        public Class getType(String key) throws Exception {
          return super.getType( key );
        }
      };
      selectionTable = new CollectionTable(odb, actionData.getSelectionsCollection( null ), 100);
      selectionTable.setSortable( true );
      selectionTable.setSelectable( false );
      
      // Column names are the reader keys handled in getSelectionTableObjectReader; the labels
      // differ only where field is shown as selectionField.
      selectionTable.setColumnNames(new String[] {"selectionAndOr", "field", "operatorField", "valueField1", "valueField2" });
      selectionTable.setColumnLabels(new String[] {"selectionAndOr", "selectionField", "operatorField", "valueField1", "valueField2" });
      selectionTable.setColumnSizes(new short[] {100, 200, 120, 120, 120 } );
      selectionTable.setContextMenu(createContextMenuForSelectionTable());
      // Only the first column is transformed: its AND/OR value passes through the translation
      // helper with an upper-case first letter.
      selectionTable.setDisplayTransformers( new Transformer[] {
          new Transformer(){
            private static final long serialVersionUID = 1L;
            @Override
            public Object transform(Object object) {
              return ESPTranslationContext.getTranslationHelper().translateFirstToUpper(String.valueOf(object));
            }
          },
          null,
          null,
          null
      });
      selectionTable.reload();
    }
    return selectionTable;
  }

  /**
   * Context menu with one entry that deletes the rows selected in the table.
   */
  private ContextMenu createContextMenuForSelectionTable() throws Exception {
    ContextMenu contextMenu = new ContextMenu();
    
    ContextAction deleteSelection = (ContextAction) new ContextAction("delete") {
      
      private static final long serialVersionUID = 1L;
      @Override
      public boolean execute(DataObject dataObject) throws Exception {
        // Each selected row is deleted at once, and the remaining rows keep their sequence
        // numbers. Example: with 1, 2, 3, deleting 3 means the next add gets 3 again, while
        // deleting 1 leaves 2 and 3 and the next add gets 4.
        deleteList = TableHelper.getSelectedItems(selectionTable, dataObject);
        for ( int i = 0; i < deleteList.length; i++ ) {
          SelectionData selectionData = (SelectionData) deleteList[i];
          selectionData.delete();
        }
        // Reload as in the add action so the deleted rows disappear.
        selectionTable.setNewCollection( getSelectionTableObjectReader(), actionData.getSelectionsCollection( QueryFactory.create( "", "sequence" ) ), 14 );
        selectionTable.reload();
        return true;
      }
    }.setIcon("delete.png");
    deleteSelection.setContextTarget(1);
    contextMenu.addContextMenuItem(deleteSelection);
    
    return contextMenu;
  }

  /**
   * Returns one reader, created on first call and reused by every refresh. For the five column
   * keys it returns a new Field showing the record's current value, whose change listener calls
   * the matching setter on that same SelectionData object; any other key falls back to the default
   * lookup. The listener only changes the object in memory; no store call is made here.
   */
  private ObjectDataReader getSelectionTableObjectReader() {
    if (selectionTableObjectReader == null) {
      selectionTableObjectReader = new CommonObjectDataReader(SelectionData.class) {
        private static final long serialVersionUID = 1L;
  
        @Override
        public Class getType(String key) throws Exception {
          return super.getType(key);
        }
  
        @Override
        public Object getValue(Object target, final String key) throws Exception {
          // Final so the anonymous listeners below can capture the record they write back to.
          final SelectionData selectionData = (SelectionData) target;
          if ("selectionAndOr".equals(key)) {
            Field field = new Field();
            field.setValue(selectionData.getSelectionAndOr());
            field.addOnChangeListener(new EventListener() {
              private static final long serialVersionUID = 1L;
              public void event(UIObject object, String event) throws Exception {
                selectionData.setSelectionAndOr(((Field) object).getValue());
              }
            });
            return field;
          }
          else
            if ("field".equals(key)) {
              Field field = new Field();
              field.setValue(selectionData.getField());
              field.addOnChangeListener(new EventListener() {
                private static final long serialVersionUID = 1L;
                public void event(UIObject object, String event) throws Exception {
                  selectionData.setField(((Field) object).getValue());
                }
              });
              return field;
            }
            else
              if ("operatorField".equals(key)) {
                Field field = new Field();
                field.setValue(selectionData.getOperatorField());
                field.addOnChangeListener(new EventListener() {
                  private static final long serialVersionUID = 1L;
                  public void event(UIObject object, String event) throws Exception {
                    selectionData.setOperatorField(((Field) object).getValue());
                  }
                });
                return field;
              }
              else
                if ("valueField1".equals(key)) {
                  Field field = new Field();
                  field.setValue(selectionData.getValueField1());
                  field.addOnChangeListener(new EventListener() {
                    private static final long serialVersionUID = 1L;
                    public void event(UIObject object, String event) throws Exception {
                      selectionData.setValueField1(((Field) object).getValue());
                    }
                  });
                  return field;
                }
                else
                  if ("valueField2".equals(key)) {
                    Field field = new Field();
                    field.setValue(selectionData.getValueField2());
                    field.addOnChangeListener(new EventListener() {
                      private static final long serialVersionUID = 1L;
                      public void event(UIObject object, String event) throws Exception {
                        selectionData.setValueField2(((Field) object).getValue());
                      }
                    });
                    return field;
                  }
                  else
                    return super.getValue(target, key);
        }
      };
    }
    return selectionTableObjectReader;
  }

}
