/*
 * A panel that adds, lists, edits and deletes the filter records of one action. The constructor
 * builds an input row of three comboboxes, a value field and an add action, then a sortable table
 * of the action's filters. The add action and the edit window's save button both call
 * save(DataObject, Filter). That method stores a new filter when the filter argument is null and
 * updates the given one otherwise, then reloads the table ordered by sequence. The window fields
 * that saveWindow reads are created by editFilterForm, so a window must be opened before
 * saveWindow can run.
 */
package nl.quarara.emap.uiobjects;

import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.Filter;
import nl.quarara.emap.db.FilterDataBean;
import nl.quarara.emap.db.FilterManagerFactory;
import nl.quarara.emap.uiobjects.comboboxes.ActionCombobox;
import nl.quarara.emap.uiobjects.comboboxes.CategoryBaseApplicationCombobox;
import nl.quarara.emap.uiobjects.comboboxes.OperatorCombobox;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.helpers.TableHelper;
import nl.quarara.esp.layout.ESPGridLayout;
import nl.quarara.esp.layout.ESPGridLayoutConstraints;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CollectionTable;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.CommonRow;
import nl.quarara.esp.uiobjects.ContextAction;
import nl.quarara.esp.uiobjects.ContextMenu;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FieldGroup;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.GridLayoutPanel;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.esp.util.CommonObjectDataReader;
import nl.quarara.esp.util.ObjectDataReader;
import nl.quarara.esp.util.Transformer;
import nl.quarara.jsql.FreeQuery;
import nl.quarara.jsql.QueryFactory;

/**
 * Container voor Filters met alle componenten die nodig zijn voor het
 * toevoegen van een filter 1) ActionCombobox 2)
 * CategoryBaseApplicationCombobox 3) OperatorCombobox 4) ValueField
 * 5) Save Button (naast valueField) 6) Collectie van aanwezige filters
 */
public class ActionFilterPanel extends Panel {
	private static final long serialVersionUID = 1L;

	/**
	 * Built lazily by getFilterTable. The context actions and save later replace its collection
	 * and reload it.
	 */
	private CollectionTable filterTable = null;
	/**
	 * Created once by getFilterTableObjectReader and reused on every reload after the first.
	 * Unlike the reader used to build the table, it renders four columns as editable fields.
	 */
	private CommonObjectDataReader filterTableObjectReader;
	/**
	 * Holds the filters of the most recent delete and is replaced on each delete.
	 */
	private Object[] deleteList;
	private ActionData actionData;
	/**
	 * The window opened by the most recent editFilterForm call; saveWindow and the cancel action
	 * close it.
	 */
	private Window editFilterForm;
	/**
	 * The final fields form the input row and are built once in the constructor. The window fields
	 * between them are reassigned on each editFilterForm call and stay null until the first one.
	 */
	final ComboBox filterActionField;
	ComboBox windowFilterActionField;
	final ComboBox filterFilterField;
	ComboBox windowFilterFilterField;
	final ComboBox filterOperatorField;
	ComboBox windowFilterOperatorField;
	final Field filterValueField;
	Field windowFilterValueField;

	public ActionFilterPanel(ActionData actionData, Panel screenHeaderPanel,
			String application) throws Exception {
		this.actionData = actionData;
		this.setName("FilterPanel");
		GridLayoutPanel addGridFilterPanel = new GridLayoutPanel();
		ESPGridLayout addFilterGrid = addGridFilterPanel.getGridLayout();
		// The four inputs and the add action take positions 0 to 4 in the second grid index, in
		// that order.
		filterActionField = new ActionCombobox("");
		addFilterGrid.add(filterActionField, 0, 0, 0, 0,
				ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		filterFilterField = new CategoryBaseApplicationCombobox(actionData, "");
		addFilterGrid.add(filterFilterField, 0, 1, 0, 0,
				ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		filterOperatorField = new OperatorCombobox("");
		addFilterGrid.add(filterOperatorField, 0, 2, 0, 0,
				ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		filterValueField = new Field("", "valueField", "");
		addFilterGrid.add(filterValueField, 0, 3, 0, 0,
				ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		// Passing null as the filter sends save down the new-filter branch.
		Action filterAction = new Action("toevoegen") {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean execute(DataObject dataObject) throws Exception {
				ActionFilterPanel.this.save(dataObject, null);
				return true;
			}
		}.setValidationEnabled(true).setIcon("add.png");
		addFilterGrid.add(filterAction, 0, 4);
		addGridFilterPanel.setCSSClass("filterpanel");
		addGridFilterPanel.setForceBorder(true);
		this.addUIObject(addGridFilterPanel);
		// The filter table is added below the input grid.
		this.addUIObject(getFilterTable(actionData));
	}

	/**
	 * Builds the table only on the first call; later calls return the same table and ignore the
	 * argument. The first load uses getFiltersCollection(null) with 100 as the size argument,
	 * while every later reload uses a query ordered by sequence with 14.
	 */
	private UIObject getFilterTable(ActionData actionData) throws Exception {
		if (filterTable == null) {
			CommonObjectDataReader reader = new CommonObjectDataReader(
					Filter.class) {
				private static final long serialVersionUID = 1L;

				@Override
				public Class getType(String key) throws Exception {
					return super.getType(key);
				}
			};
			filterTable = new CollectionTable(reader,
					actionData.getFiltersCollection(null), 100);
			filterTable.setSortable(true);
			filterTable.setSelectable(false);
			// Column names, labels, sizes and display transformers are parallel arrays of five
			// entries, so a new column must be added at the same index in all four.
			filterTable.setColumnNames(new String[] { "sequence",
					"actionIncludeExclude", "field", "operatorField",
					"valueField", });
			filterTable.setColumnLabels(new String[] { "Seq",
					"actionIncludeExclude", "filterField", "operatorField",
					"valueField" });
			filterTable.setColumnSizes(new short[] { 40, 100, 200, 120, 325 });
			filterTable.setContextMenu(this.createContextMenuForFilterTable());
			// Only the second column, actionIncludeExclude, is translated, with its first letter
			// made upper case. String.valueOf turns a null value into the text "null" before
			// translation.
			filterTable.setDisplayTransformers(new Transformer[] {
					null,
					new Transformer() {
						private static final long serialVersionUID = 1L;

						public Object transform(Object object) {
							return ESPTranslationContext
									.getTranslationHelper().translateFirstToUpper(String.valueOf(object));
						}
					}, null, null, null });
			filterTable.reload();
		}
		return filterTable;
	}

	/**
	 * Each context item casts the row it was opened on to CommonRow and that row's object to
	 * Filter. It then reloads the table from the action's filters ordered by sequence.
	 */
	private ContextMenu createContextMenuForFilterTable() throws Exception {
		ContextMenu contextMenu = new ContextMenu();
		ContextAction editFilter = new ContextAction("edit") {
			private static final long serialVersionUID = 1L;

			public boolean execute(DataObject dataObject) throws Exception {
				CommonRow row = (CommonRow) getContextedUIObject();
				Filter filter = (Filter) row.getObject();
				// This call only opens the window. The reload right after it shows the data as it
				// stands before the user saves, and save reloads again once the change is stored.
				ActionFilterPanel.this.editFilterForm(dataObject, filter);
				filterTable.setNewCollection(getFilterTableObjectReader(),
						actionData.getFiltersCollection(QueryFactory.create("",
								"sequence")), 14);
				filterTable.reload();
				return true;
			}
		}.setIcon("pencil.png");
		editFilter.setContextTarget(1);
		contextMenu.addContextMenuItem(editFilter);
		ContextAction deleteFilter = new ContextAction("delete") {
			private static final long serialVersionUID = 1L;

			public boolean execute(DataObject dataObject) throws Exception {
				// The filter of the row the context menu was opened on is deleted, before the
				// single reload.
				CommonRow row = (CommonRow) getContextedUIObject();
				// The list gets exactly one element here, so the loop deletes a single filter.
				deleteList = new Object[] { row.getObject() };
				for (int i = 0; i < deleteList.length; i++) {
					Filter filterToDelete = (Filter) deleteList[i];
					filterToDelete.delete();
				}
				filterTable.setNewCollection(getFilterTableObjectReader(),
						actionData.getFiltersCollection(QueryFactory.create("",
								"sequence")), 14);
				filterTable.reload();
				return true;
			}
		}.setIcon("delete.png");
		deleteFilter.setContextTarget(1);
		contextMenu.addContextMenuItem(deleteFilter);
		return contextMenu;
	}

	/**
	 * For actionIncludeExclude, field, operatorField and valueField, getValue returns a new Field
	 * filled from the filter. Its change listener copies the edited text back through the matching
	 * Filter setter. Other keys, such as sequence, fall through to the default reading.
	 */
	private ObjectDataReader getFilterTableObjectReader() {
		if (filterTableObjectReader == null) {
			filterTableObjectReader = new CommonObjectDataReader(Filter.class) {
				private static final long serialVersionUID = 1L;

				@Override
				public Class getType(String key) throws Exception {
					return super.getType(key);
				}

				@Override
				public Object getValue(Object object, String key)
						throws Exception {
					final Filter filter = (Filter) object;
					if ("actionIncludeExclude".equals(key)) {
						Field field = new Field();
						field.setValue(filter.getActionIncludeExclude());
						field.addOnChangeListener(new EventListener() {
							private static final long serialVersionUID = 1L;

							public void event(UIObject uiObject, String arg1)
									throws Exception {
								filter.setActionIncludeExclude(((Field) uiObject)
										.getValue());
							}
						});
						return field;
					} else if ("field".equals(key)) {
						Field field = new Field();
						field.setValue(filter.getField());
						field.addOnChangeListener(new EventListener() {
							private static final long serialVersionUID = 1L;

							public void event(UIObject uiObject, String arg1)
									throws Exception {
								filter.setField(((Field) uiObject).getValue());
							}
						});
						return field;
					} else if ("operatorField".equals(key)) {
						Field field = new Field();
						field.setValue(filter.getOperatorField());
						field.addOnChangeListener(new EventListener() {
							private static final long serialVersionUID = 1L;

							public void event(UIObject uiObject, String arg1)
									throws Exception {
								filter.setOperatorField(((Field) uiObject)
										.getValue());
							}
						});
						return field;
					} else if ("valueField".equals(key)) {
						Field field = new Field();
						field.setValue(filter.getValueField());
						field.addOnChangeListener(new EventListener() {
							private static final long serialVersionUID = 1L;

							public void event(UIObject uiObject, String arg1)
									throws Exception {
								filter.setValueField(((Field) uiObject)
										.getValue());
							}
						});
						return field;
					}
					return super.getValue(object, key);
				}
			};
		}
		return filterTableObjectReader;
	}

	/**
	 * Builds a new set of window fields on each call and preselects them from the filter. Save
	 * sends the filter to save(dataObject, filter), and cancel closes the window without changes.
	 * The window is attached to the given dataObject, which is then returned.
	 */
	public DataObject editFilterForm(DataObject dataObject, final Filter filter)
			throws Exception {
		editFilterForm = new Window();
		editFilterForm.setLabel("Wijzigen Filter");
		FieldGroup group = new FieldGroup();
		windowFilterActionField = new ActionCombobox();
		windowFilterOperatorField = new OperatorCombobox();
		windowFilterFilterField = new CategoryBaseApplicationCombobox(actionData);
		windowFilterValueField = new Field("Label.Value", "valueField", "");
		group.add(windowFilterActionField);
		group.add(windowFilterFilterField);
		group.add(windowFilterOperatorField);
		group.add(windowFilterValueField);
		// The comboboxes are preset by option name, using the values stored on the filter.
		windowFilterActionField.setSelectedOptionName(filter
				.getActionIncludeExclude());
		windowFilterFilterField.setSelectedOptionName(filter
				.getField());
		windowFilterOperatorField.setSelectedOptionName(filter
				.getOperatorField());
		windowFilterValueField.setValue(filter.getValueField());
		editFilterForm.add(group);
		FloatBar fbShow = new FloatBar();
		fbShow.addAction(new Action("Opslaan") {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean execute(DataObject dataObject) throws Exception {
				ActionFilterPanel.this.save(dataObject, filter);
				return true;
			}
		}.setIcon("disk.png"));
		fbShow.addAction(new Action("Annuleren") {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean execute(DataObject dataObject) throws Exception {
				ActionFilterPanel.this.editFilterForm.closeWindow(dataObject);
				return true;
			}
		}.setIcon("cancel.png"));
		editFilterForm.add(fbShow);
		dataObject.addUIObject(editFilterForm);
		return dataObject;
	}

	/**
	 * Method save
	 * 
	 * @param dataObject
	 * @param filter
	 * @return DataObject
	 */
	public DataObject save(DataObject dataObject, Filter filter)
			throws Exception {
		// A non-null filter means an edit from the window; null means a new filter from the input
		// row.
		if (filter != null) {
			saveWindow(dataObject, filter);
		} else {
			save(dataObject);
		}
		// The reload runs after either branch, including when validation failed and nothing was
		// stored.
		this.filterTable.setNewCollection(this.getFilterTableObjectReader(),
				this.actionData.getFiltersCollection(QueryFactory.create("",
						"sequence")), 14);
		this.filterTable.reload();
		return dataObject;
	}

	/**
	 * Method saveWindow
	 * 
	 * @param dataObject
	 * @param filter
	 * @return DataObject
	 */
	public DataObject saveWindow(DataObject dataObject, Filter filter)
			throws Exception {
		// On a blank value the window stays open with the value field marked invalid. Otherwise
		// all four window values are copied onto a bean and applied with filter.update, and then
		// the window closes.
		windowFilterValueField.removeInvalidTag();
		if (!this.validate(dataObject, windowFilterValueField)) {
			windowFilterValueField.setInvalidTag();
			return dataObject;
		}
		FilterDataBean bean = new FilterDataBean();
		bean.setActionId(actionData.getId());
		bean.setActionIncludeExclude(windowFilterActionField.getValue());
		bean.setField(windowFilterFilterField.getValue());
		bean.setOperatorField(windowFilterOperatorField.getValue());
		bean.setValueField(windowFilterValueField.getValue());
		// The old sequence is kept, so editing never moves a filter within the table order.
		bean.setSequence(filter.getSequence());
		filter.update(bean);
		editFilterForm.closeWindow(dataObject);
		return dataObject;
	}

	/**
	 * Method save
	 * 
	 * @param dataObject
	 * @return DataObject
	 * @throws Exception
	 */
	public DataObject save(DataObject dataObject) throws Exception {
		// Reads the input row instead of the window. Returns early, storing nothing, when the
		// value is blank.
		filterValueField.removeInvalidTag();
		if (!this.validate(dataObject, filterValueField)) {
			filterValueField.setInvalidTag();
			return dataObject;
		}
		FilterDataBean bean = new FilterDataBean();
		bean.setActionId(actionData.getId());
		bean.setActionIncludeExclude(filterActionField.getValue());
		bean.setField(filterFilterField.getValue());
		bean.setOperatorField(filterOperatorField.getValue());
		bean.setValueField(filterValueField.getValue());
		// The new sequence is the action's highest sequence plus one. If the highest is 3, the new
		// filter gets 4. When the action has no filters, MAX yields null or no row, seqNr stays 0
		// and the new sequence is 1.
		int seqNr = 0;
		FreeQuery qry = QueryFactory.createFreeQuery(Filter.class,
				"SELECT MAX( sequence ) FROM Filter WHERE actionId = "
						+ actionData.getId());
		Object[][] maxRslt = qry.getResultArray();
		if (maxRslt.length > 0 && maxRslt[0].length > 0) {
			seqNr = maxRslt[0][0] == null ? 0 : ((Number) maxRslt[0][0])
					.intValue();
		}
		bean.setSequence(seqNr + 1);
		FilterManagerFactory.getInstance().create(bean);
		return dataObject;
	}

	/**
	 * Clears every message on the dataObject and this field's invalid tag. It then fails when the
	 * value is empty after trimming, so "   " fails just like "". On failure it adds one error
	 * message, and the caller sets the invalid tag.
	 */
	public boolean validate(DataObject dataObject, Field pField)
			throws Exception {
		dataObject.removeMessages();
		pField.removeInvalidTag();
		if (pField.getValue().trim().length() == 0) {
			dataObject.addUIObject(new Message(
					"Gegeven moet waarde bevatten.",
					"error"));
			return false;
		}
		return true;
	}
}
