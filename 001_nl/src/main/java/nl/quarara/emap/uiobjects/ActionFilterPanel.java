/*
 * Builds a panel for editing one action's filters: a form row to compose a new filter
 * (include/exclude, field, operator, value) sits above a table of the action's existing filters.
 * The add button checks the value, gives the filter the next sequence number and creates it. The
 * table's context-menu delete removes the selected filters. Both actions then reload the table
 * with the action's filters ordered by sequence. The table is first loaded with a plain reader,
 * and after the first add or delete it switches to a lazily built reader that shows four columns
 * as editable fields.
 */
package nl.quarara.emap.uiobjects;

import java.util.Collection;
import java.util.Iterator;

import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.Filter;
import nl.quarara.emap.db.FilterDataBean;
import nl.quarara.emap.db.FilterManagerFactory;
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
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.util.CommonObjectDataReader;
import nl.quarara.esp.util.ObjectDataReader;
import nl.quarara.esp.util.Transformer;
import nl.quarara.jsql.FreeQuery;
import nl.quarara.jsql.QueryFactory;

public class ActionFilterPanel extends Panel
{
	private static final long				serialVersionUID		= 1L;

	/**
	 * Built once by getFilterTable and then changed in place by the add and delete actions; the
	 * constructor calls getFilterTable last, so this is set before either action can run.
	 */
	private CollectionTable					filterTable				= null;

	private CommonObjectDataReader			filterTableObjectReader;

	/**
	 * Overwritten on every delete with that call's selected items; nothing else in this class
	 * reads it.
	 */
	private Object[]						deleteList;

	/**
	 * Owns the filters: its id keys the sequence query and each new bean, and its filter
	 * collection feeds every table reload.
	 */
	private ActionData						actionData;

	public ActionFilterPanel(final ActionData actionData, Panel screenHeaderPanel, String application) throws Exception
	{
		this.actionData = actionData;
		setName("FilterPanel");

		// **** Filter settings ****
		GridLayoutPanel addGridFilterPanel = new GridLayoutPanel();
		ESPGridLayout addFilterGrid = addGridFilterPanel.getGridLayout();
		// include/exclude choice
		ComboBox filterActionField = new ComboBox("");
		filterActionField.setWidth("100");
		filterActionField.addOption("include", "include", true);
		filterActionField.addOption("exclude", "exclude");
		addFilterGrid.add(filterActionField, 0, 0, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

		ComboBox filterFilterField = new ComboBox("");
		filterFilterField.setWidth("200");
		// For a "send" action the field choices are the action's mapping fields; for any other
		// process type they are the column names defined for the action's kind in the given
		// application.
		if( actionData.getProcessType().equals("send") )
		{
			// fields of the action's mappings
			Collection mappings = actionData.getMappingsCollection(QueryFactory.create());
			Iterator iter = mappings.iterator();
			while( iter.hasNext() )
			{
				Mapping mapping = (Mapping) iter.next();
				filterFilterField.addOption(mapping.getField(), mapping.getField());
			}
		}
		else
		{
			// column names defined for the action's kind
			ColumnDefinition[] columnDefinitions = DefinitionsReader.getColumnDefinitions(actionData.getKind(),
					application);
			for( int i = 0; i < columnDefinitions.length; i++ )
			{
				ColumnDefinition columnDefinition = columnDefinitions[i];
				filterFilterField.addOption(columnDefinition.getName(), columnDefinition.getName());
			}
		}
		addFilterGrid.add(filterFilterField, 0, 1, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		// data operator field
		ComboBox filterOperatorField = new ComboBox("");
		filterOperatorField.setWidth("100");
		filterOperatorField.addOption("=", "=", true);
		filterOperatorField.addOption("<", "<");
		filterOperatorField.addOption(">", ">");
		filterOperatorField.addOption("<=", "<=");
		filterOperatorField.addOption(">=", ">=");
		filterOperatorField.addOption("<>", "<>");
		filterOperatorField.addOption("contains", "contains");
		filterOperatorField.addOption("startswith", "startswith");
		filterOperatorField.addOption("endswith", "endswith");
		addFilterGrid.add(filterOperatorField, 0, 2, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		// data value field
		final Field filterValueField = new Field("", "valueField", "");
		addFilterGrid.add(filterValueField, 0, 3, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		// data add button
		Action filterAction = new Action("toevoegen")
		{
			private static final long	serialVersionUID	= 1L;

			public boolean execute(DataObject dataObject) throws Exception
			{
				// Messages and the invalid tag are cleared first, so an earlier error does not
				// stay shown after a valid add.
				dataObject.removeMessages();
				filterValueField.removeInvalidTag();
				// A value of only spaces counts as empty; the action returns true after showing
				// the error and marking the field, and creates no filter.
				if( filterValueField.getValue().trim().length() == 0 )
				{
					dataObject.addUIObject(new Message("Gegeven moet waarde bevatten.", "error"));
					filterValueField.setInvalidTag();
					return true;
				}

				FilterDataBean bean = new FilterDataBean();
				bean.setActionId(actionData.getId());
				// The new sequence is one above the action's highest: with sequences 1, 2 and 5
				// the MAX is 5 and the new filter gets 6; with no filters the MAX comes back null,
				// seqNr stays 0 and the first filter gets 1.
				int seqNr = 0;
				FreeQuery qry = QueryFactory.createFreeQuery(Filter.class, "SELECT MAX( sequence ) FROM Filter WHERE actionId = " + actionData.getId());
				Object[][] maxRslt = qry.getResultArray();
				// Guards against an empty result array before reading the single MAX cell.
				if( maxRslt.length > 0 && maxRslt[0].length > 0 )
				{
					seqNr = maxRslt[0][0] == null ? 0 : ((Number)maxRslt[0][0]).intValue();
				}
				bean.setSequence(seqNr + 1);
				bean.setActionIncludeExclude(filterActionField.getValue());
				bean.setField(filterFilterField.getValue());
				bean.setOperatorField(filterOperatorField.getValue());
				bean.setValueField(filterValueField.getValue());
				FilterManagerFactory.getInstance().create(bean);

				// Replaces the table's rows with the action's filters ordered by sequence and
				// swaps in the editable reader, so the new filter shows up in place.
				filterTable.setNewCollection(getFilterTableObjectReader(), actionData.getFiltersCollection(QueryFactory.create("", "sequence")),
						14);
				filterTable.reload();

				return true;
			}
		}.setValidationEnabled(true).setIcon("add.png");

		addFilterGrid.add(filterAction, 0, 4);

		addGridFilterPanel.setCSSClass("filterpanel");
		addGridFilterPanel.setForceBorder(true);

		addUIObject(addGridFilterPanel);
		// Added after the form so the table appears below it; this call also creates filterTable,
		// which the add action needs.
		addUIObject(getFilterTable(actionData));

	}

	/**
	 * Builds the table only on the first call; later calls return the same instance without
	 * reloading it.
	 */
	private UIObject getFilterTable(final ActionData actionData) throws Exception
	{
		if( filterTable == null )
		{
			CommonObjectDataReader reader = new CommonObjectDataReader(Filter.class) {
				private static final long	serialVersionUID	= 1L;
				
				@Override
				public Class getType(String name) throws Exception
				{
					return super.getType(name);
				}
			};

			// The first load passes null for the query, while later reloads ask for the
			// sequence-ordered collection.
			filterTable = new CollectionTable(reader, actionData.getFiltersCollection(null), 100);
			filterTable.setSortable(true);
			filterTable.setSelectable(false);
			// Column names, labels, sizes and the transformer array below line up by index, so
			// adding or removing a column means changing all four together.
			filterTable.setColumnNames(new String[] { "sequence", "actionIncludeExclude", "field", "operatorField", "valueField" });
			filterTable.setColumnLabels(new String[] { "Seq", "actionIncludeExclude", "filterField", "operatorField", "valueField" });
			filterTable.setColumnSizes(new short[] { 40, 100, 200, 120, 325 });
			filterTable.setContextMenu(createContextMenuForFilterTable());
			// only the include/exclude column is translated
			Transformer[] transformers = new Transformer[5];
			transformers[1] = new Transformer() {
				private static final long	serialVersionUID	= 1L;

				public Object transform(Object o) {
					return ESPTranslationContext.getTranslationHelper().translateFirstToUpper(String.valueOf(o));
				}
			};
			filterTable.setDisplayTransformers(transformers);
			filterTable.reload();
		}

		return filterTable;
	}

	private ContextMenu createContextMenuForFilterTable() throws Exception
	{
		ContextMenu cmFilterTable = new ContextMenu();

		// delete selected filters
		ContextAction caDeleteFilter = (ContextAction) new ContextAction("delete")
		{
			private static final long	serialVersionUID	= 1L;

			public boolean execute(DataObject dataObject) throws Exception
			{
				// The selected rows are read from the request's data object at the moment the
				// action runs.
				deleteList = TableHelper.getSelectedItems(filterTable, dataObject);

				// Filters are deleted one by one, so an exception part way through leaves the
				// earlier ones deleted; any selected item that is not a Filter fails the cast.
				for( int i = 0; i < deleteList.length; i++ )
				{
					Filter o = (Filter) deleteList[i];
					o.delete();
				}

				// Same reload as after an add, so a deleted filter disappears and the table
				// switches to the editable reader.
				filterTable.setNewCollection(getFilterTableObjectReader(), actionData.getFiltersCollection(QueryFactory.create("", "sequence")),
						14);
				filterTable.reload();
				return true;
			}
		}.setIcon("delete.png");
		caDeleteFilter.setContextTarget(1);
		cmFilterTable.addContextMenuItem(caDeleteFilter);

		return cmFilterTable;
	}

	/**
	 * Created on first use and then shared by the add and delete reloads, so both show the same
	 * editable columns.
	 */
	private ObjectDataReader getFilterTableObjectReader()
	{
		if( filterTableObjectReader == null )
		{
			filterTableObjectReader = new CommonObjectDataReader(Filter.class) {
				private static final long	serialVersionUID	= 1L;
				
				@Override
				public Class getType(String name) throws Exception
				{
					return super.getType(name);
				}

				@Override
				public Object getValue(Object object, String name) throws Exception
				{
					final Filter filter = (Filter) object;
					// Each matching column returns a new Field preset with the filter's value; its
					// change listener copies the edited text back onto that same Filter object
					// through the setter.
					if( "actionIncludeExclude".equals(name) )
					{
						Field field = new Field();
						field.setValue(filter.getActionIncludeExclude());
						field.addOnChangeListener(new EventListener() {
							private static final long	serialVersionUID	= 1L;

							public void event(UIObject object, String value) throws Exception
							{
								filter.setActionIncludeExclude(((Field)object).getValue());
							}
						});
						return field;
					}

					if( "field".equals(name) )
					{
						Field field = new Field();
						field.setValue(filter.getField());
						field.addOnChangeListener(new EventListener() {
							private static final long	serialVersionUID	= 1L;

							public void event(UIObject object, String value) throws Exception
							{
								filter.setField(((Field)object).getValue());
							}
						});
						return field;
					}

					if( "operatorField".equals(name) )
					{
						Field field = new Field();
						field.setValue(filter.getOperatorField());
						field.addOnChangeListener(new EventListener() {
							private static final long	serialVersionUID	= 1L;

							public void event(UIObject object, String value) throws Exception
							{
								filter.setOperatorField(((Field)object).getValue());
							}
						});
						return field;
					}

					if( "valueField".equals(name) )
					{
						Field field = new Field();
						field.setValue(filter.getValueField());
						field.addOnChangeListener(new EventListener() {
							private static final long	serialVersionUID	= 1L;

							public void event(UIObject object, String value) throws Exception
							{
								filter.setValueField(((Field)object).getValue());
							}
						});
						return field;
					}
					
					// Any other column, such as sequence, falls through to the default reading of
					// the Filter property.
					return super.getValue(object, name);
				}
			};
		}

		return filterTableObjectReader;
	}
}
