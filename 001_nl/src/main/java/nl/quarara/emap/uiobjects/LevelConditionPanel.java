/*
 * Lets a user add and delete include/exclude conditions on one mapping. The constructor builds an
 * input row with an include/exclude choice, a column name taken from the column definitions for
 * the action's kind and application, a comparison operator, a mandatory value field and an add
 * action, and places the conditions table below that row. Adding stores a new Condition through
 * the condition manager with the next sequence number. Deleting from the table's context menu
 * deletes the selected conditions. After either one, the shared table is given a fresh collection
 * read by query on "sequence", together with the reader from getConditionTableObjectReader, and is
 * reloaded. That reader turns each of the four columns into a Field whose change listener writes
 * the edited value back into its Condition.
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

	private static final long serialVersionUID = 1L;

	/**
	 * Created once in getConditionTable. The add and delete actions then replace its collection
	 * and reader rather than building a new table.
	 */
	private CollectionTable conditionTable = null;
	
	/**
	 * Stays null until the first add or delete asks for it. After that the same reader is used for
	 * every refresh.
	 */
	private CommonObjectDataReader conditionTableObjectReader;
	
	/**
	 * Holds the selection taken by the most recent delete and is read only inside that action.
	 */
	private Object[] deleteList;

	/**
	 * Supplies the ids copied onto each new condition and the conditions collection shown in the
	 * table.
	 */
	private Mapping mapping;
	private Condition condition;

	public LevelConditionPanel(ActionData actionData, Mapping mapping, String application) throws Exception 
	{
		
		this.mapping = mapping;
		
		setName("ConditionPanel");
		
		/**
		 * Grid panel for adding new conditions to
		 * a mapping
		 */
		GridLayoutPanel addGridConditionPanel = new GridLayoutPanel();
        ESPGridLayout addConditionGrid = addGridConditionPanel.getGridLayout();

        ComboBox conditionActionField = new ComboBox( "" );
        conditionActionField.setWidth("100");
        conditionActionField.addOption( "include" , "include" , true );
        conditionActionField.addOption( "exclude" , "exclude" );
        // The second grid index goes from 0 to 4 across the five controls, in the same order in
        // which the add action reads them.
        addConditionGrid.add( conditionActionField, 0, 0, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER );
       
        ComboBox conditionConditionField = new ComboBox( "" );
        conditionConditionField.setWidth("200");
		// Each definition's name is used as both arguments of addOption, so the field stored on a
		// condition is that column name. If no definitions come back, this combo has no options.
		ColumnDefinition[] columnDefinitions = DefinitionsReader.getColumnDefinitions(  actionData.getKind(), application);
		for ( int i = 0; i < columnDefinitions.length; i++) {
			ColumnDefinition columnDefinition = columnDefinitions[ i ];
			conditionConditionField.addOption( columnDefinition.getName(), columnDefinition.getName());
		}

        addConditionGrid.add( conditionConditionField, 0, 1, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER );
       
        ComboBox conditionOperatorField = new ComboBox( "" );
        conditionOperatorField.setWidth("100");
        conditionOperatorField.addOption( "=" , "=" , true );
        conditionOperatorField.addOption( "<" , "<" );
        conditionOperatorField.addOption( ">" , ">" );
        conditionOperatorField.addOption( "<=" , "<=" );
        conditionOperatorField.addOption( ">=" , ">=" );
        conditionOperatorField.addOption( "<>" , "<>" );
        conditionOperatorField.addOption( "contains" , "contains" );
        conditionOperatorField.addOption( "startswith" , "startswith" );
        conditionOperatorField.addOption( "endswith" , "endswith" );
        addConditionGrid.add( conditionOperatorField, 0, 2, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER );

        final Field conditionValueField = new Field("", "valueField", "");
        // This is the only input marked mandatory, and the add action below is created with
        // validation enabled.
        conditionValueField.setMandatory(true);
        addConditionGrid.add( conditionValueField, 0, 3, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER );

        Action conditionAction =new Action("toevoegen")
        {
			private static final long serialVersionUID = 1L;

			public boolean execute( DataObject dob ) throws Exception 
			{
				// The four ids are copied from the mapping so that the new condition belongs to
				// the same action, mapping, level and field.
				ConditionDataBean bean = new ConditionDataBean();
				bean.setActionId(mapping.getActionId());
				bean.setMappingId(mapping.getMappingId());
				bean.setLevelId(mapping.getLevelId());
				bean.setFieldId(mapping.getFieldId());
				int seqNr = 0;
				// The highest stored sequence is read, so the new condition sorts after every
				// existing condition.
				FreeQuery qry = QueryFactory.createFreeQuery(Condition.class, "SELECT MAX( sequence ) FROM Condition");
				Object[][] maxRslt = qry.getResultArray();
				// An empty result, or a null MAX when the Condition table has no rows, leaves
				// seqNr at 0, so the first condition gets sequence 1. With an existing maximum of
				// 7 the new one gets 8. The maximum is taken over every Condition row, not only
				// this mapping's.
				if (maxRslt.length > 0 && maxRslt[0].length > 0) seqNr = (maxRslt[0][0] == null ? 0 : ((Number)maxRslt[0][0]).intValue());
				bean.setSequence(seqNr + 1);
				// The four values are read from the inputs when the action runs, not when the
				// panel is built.
				bean.setConditionIncludeExclude(conditionActionField.getValue());
				bean.setField(conditionConditionField.getValue());
				bean.setOperatorField(conditionOperatorField.getValue());
				bean.setValueField(conditionValueField.getValue());
				ConditionManagerFactory.getInstance().create(bean);

				// Replaces the table's contents with the mapping's conditions read by query on
				// "sequence" and switches the table to the editable reader. The reload then
				// redraws the table, so the new row appears.
				conditionTable.setNewCollection(getConditionTableObjectReader(), mapping.getConditionCollection( QueryFactory.create( "", "sequence" )), 14);
 				conditionTable.reload();				

				return true;
			}
			
        }.setValidationEnabled(true);
        conditionAction.setIcon("add.png");
        
        addConditionGrid.add(conditionAction, 0, 4);

        addGridConditionPanel.setCSSClass("conditionpanel");
        addGridConditionPanel.setForceBorder(true);
        
        addUIObject(addGridConditionPanel);		
		addUIObject(getConditionTable( mapping ));
	}

    /**
     * Method getConditionTable.
     * 
     * @return UIObject
     */
    private UIObject getConditionTable( Mapping mapping ) 
    		throws Exception 
    {
        // The table is built only on the first call, while conditionTable is still null.
        if( conditionTable == null ) 
        {
        	// Overrides only getType and passes it straight to the base class. This first reader
        	// therefore reads Condition values as the base class does, unlike the editable reader
        	// that an add or delete switches to.
        	CommonObjectDataReader reader = new CommonObjectDataReader(Condition.class)
    		{
				private static final long serialVersionUID = 1L;

				public Class getType( String key ) throws Exception
                {
                    return super.getType( key );
                }
            };
            
            // The first load passes null for the query and 100 as the third argument. Refreshes
            // later pass a query on "sequence" and 14.
            conditionTable = new CollectionTable( 
                reader, mapping.getConditionCollection( null ), 100 );
            conditionTable.setSortable( true );
            conditionTable.setSelectable( false );
            // These keys are Condition property names and match the keys that the editable reader
            // turns into Fields. Names, labels, sizes and transformers are matched by position.
            conditionTable.setColumnNames( 
                new String[] { "conditionIncludeExclude", "field", "operatorField", "valueField" } );
            conditionTable.setColumnLabels( 
                new String[] { 
                    "conditionIncludeExclude", "conditionField", "operatorField", "valueField" } );
            conditionTable.setColumnSizes(new short[]{ 100 , 200 , 120 , 325  } );
            conditionTable.setContextMenu(createContextMenuForConditionTable());
            // Only the first column is transformed: its include/exclude value is translated with a
            // capital first letter. The null entries show the other three columns unchanged.
            conditionTable.setDisplayTransformers(
                new Transformer[]{
                    new Transformer(){
						private static final long serialVersionUID = 1L;
						public Object transform( Object object )
                        {
                            return ESPTranslationContext.getTranslationHelper().translateFirstToUpper(String.valueOf( object ));
                        }    
                    },
                    null,
                    null,
                    null
                });
            conditionTable.reload();
        }
        return conditionTable;
    }


    /**
     * Method createContextMenuForConditionTable.
     * @return ContextMenu
     * @throws Exception
     */
    private ContextMenu createContextMenuForConditionTable() 
    		throws Exception 
	{
    	ContextMenu contextMenu = new ContextMenu();

    	ContextAction deleteCondition = new ContextAction("delete") 
    	{
			private static final long serialVersionUID = 1L;
			public boolean execute( DataObject dob ) throws Exception 
			{
                // Each selected item is cast to Condition and deleted in turn. If the selection
                // array is empty, the loop is skipped but the table is still refreshed.
                deleteList = TableHelper.getSelectedItems( conditionTable, dob );

                for( int i = 0; i < deleteList.length; i++ ) {
                	Condition condition = (Condition) deleteList[ i ];
                	condition.delete();
                }

				// Uses the same refresh as the add action, so deleted rows disappear and the
				// remaining ones stay in sequence order.
				conditionTable.setNewCollection(getConditionTableObjectReader(), mapping.getConditionCollection( QueryFactory.create( "", "sequence" )), 14);
 				conditionTable.reload();				
 				
                return true;
			}
        };
        deleteCondition.setIcon("delete.png");
        deleteCondition.setContextTarget(1);
    	contextMenu.addContextMenuItem(deleteCondition);
    			
		return contextMenu;
	}

    /**
     * Method getConditionTableObjectReader.
     * 
     * @return ObjectDataReader
     */
    private ObjectDataReader getConditionTableObjectReader() {
        // Builds the reader once and caches it in the field, so every refresh reuses one instance.
        if( conditionTableObjectReader == null ) {
        	conditionTableObjectReader = 
                new CommonObjectDataReader( Condition.class ) {
              
				private static final long serialVersionUID = 1L;


				public Class getType( String key ) throws Exception {
                    return super.getType( key );
                }

                public Object getValue( Object object, String key )
                    throws Exception 
                {
                	// Each call for one of the four edit keys creates a new Field filled from this
                	// Condition. The Field's change listener copies the Field's value back through
                	// the matching setter.
                	final Condition condition = (Condition) object;
                	
                    if( "conditionIncludeExclude".equals( key ))
                    {
						Field field;
						field = new Field();
						
						field.setValue(condition.getConditionIncludeExclude());
						field.addOnChangeListener( new EventListener() {
							private static final long serialVersionUID = 1L;
							
							public void event( UIObject sender, String type )
								throws Exception {
								condition.setConditionIncludeExclude(((Field)sender).getValue());
							}
							
						});
						return field;
					} 
                    else if( "field".equals( key )) 
                    {
						Field field;
						field = new Field();

						field.setValue(condition.getField());
						field.addOnChangeListener( new EventListener() {
							private static final long serialVersionUID = 1L;
							
							public void event( UIObject sender, String type )
								throws Exception 
							{
								condition.setField(((Field)sender).getValue());
							}
							
						} );
						
						return field;
					} 
					else if( "operatorField".equals( key )) 
					{
						Field field;
						field = new Field();

						field.setValue(condition.getOperatorField());
						field.addOnChangeListener( new EventListener() 
						{
							private static final long serialVersionUID = 1L;
							
							public void event( UIObject sender, String type )
								throws Exception {
								condition.setOperatorField(((Field)sender).getValue());
							}
							
						});
						
						return field;
					}
					else if( "valueField".equals( key ))
					{
						Field field;
						field = new Field();

						field.setValue(condition.getValueField());
						field.addOnChangeListener( new EventListener() 
						{
							private static final long serialVersionUID = 1L;
							
							public void event( UIObject sender, String type )
								throws Exception 
							{
								condition.setValueField(((Field)sender).getValue());
							}
							
						});
						
						return field;
					}
					// Any key other than the four edit columns goes to the base reader.
					return super.getValue( object, key );
                }
        	};
        }
        return conditionTableObjectReader;
    }	
	
}
