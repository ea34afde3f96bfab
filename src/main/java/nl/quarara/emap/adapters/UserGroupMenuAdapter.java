/*
 * Lists user groups in a paged, sortable, searchable table and lets the user create, copy, edit
 * and delete them, including which menu options each group may use. Most public methods that take
 * and return a DataObject are screen actions: they clear the screen, add UI objects to the request
 * and return it, and the Action buttons built in initialize send the next request back to one of
 * these methods by its name. State is kept in fields between requests (the current userGroup or
 * userGroups, the id and desc fields, the options list and its table), so a form method must run
 * before the method that uses what it set up: create or editForm before edit, copyForm before
 * copy, confirmDelete before delete. UserGroupBO and MenuOptionBO do the work and report failure
 * as an error message string, or null on success.
 */
package nl.quarara.emap.adapters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import nl.quarara.emap.MenuOptionValue;
import nl.quarara.emap.boadapters.MenuOptionBO;
import nl.quarara.emap.boadapters.UserGroupBO;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.ActionDataManagerFactory;
import nl.quarara.emap.db.UserGroup;
import nl.quarara.emap.queries.UserGroupQuery;
import nl.quarara.esp.adapter.ESPProcess;
import nl.quarara.esp.adapter.ProcessAwareAdapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.helpers.TableHelper;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CollectionTable;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FieldGroup;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.HeaderPanel;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.ODBTable;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.jsql.QueryFactory;

public class UserGroupMenuAdapter extends ProcessAwareAdapter {

	private static final long serialVersionUID = 2462585062809029808L;
	
	/**
	 * The class name serves as the page name, so every Action built with
	 * getProcessAdapterPageName(PAGE) targets this adapter; it also prefixes the table names.
	 */
	public static final String PAGE = UserGroupMenuAdapter.class.getName();

	public static final String REFRESH = "refresh";

	private static final String CREATEFORM = "createForm";

	private static final String CREATE = "create";

	private static final String COPYFORM = "copyForm";

	private static final String EDITFORM = "editForm";

	private static final String EDIT = "edit";

	private static final String CONFIRMDELETE = "confirmDelete";

	private static final String DELETE = "delete";

	/**
	 * Built lazily by show through createTable; refresh and delete set it to null so the next show
	 * rebuilds it with a fresh query.
	 */
	private ODBTable table = null;
	private CommonTable.SearchPanel searchPanel;

	/**
	 * Parallel arrays matched by index: column "id" gets Label.Id and width 120, column
	 * "description" gets Label.Description and width 450.
	 */
	private static final String[] UGNAMES = new String[] {"id", "description"};
	private static final String[] UGLABELS = new String[] {"Label.Id", "Label.Description"};
	private static final short[] UGSIZES = new short[] {120, 450};

	protected Action ugRowActions[];

	protected Action ugHeaderActions[];

	/**
	 * One panel holding id and desc, shared by the create and edit forms; only the read-only state
	 * of id differs between them.
	 */
	private Panel header = new HeaderPanel();
	private Field id = new Field("Label.Id", "upper");
	private Field desc = new Field("Label.Description");

	private FloatBar fbShow = new FloatBar();
	private FloatBar fbCreate = new FloatBar();
	private FloatBar fbEdit = new FloatBar();
	private FloatBar fbDelete = new FloatBar();

	/**
	 * The group being edited or copied from; set by create, editForm or copyForm and read by
	 * editFormContinued, edit and copy.
	 */
	private UserGroup userGroup;

	/**
	 * Rows selected in the main table, captured by copyForm or confirmDelete; delete works through
	 * this array.
	 */
	private Object[] userGroups;

	private Window window;

	/**
	 * Target id and description for a copy, entered in the popup built by copyForm.
	 */
	private Field toId = new Field("Label.Id", "upper");
	private Field toDesc = new Field("Label.Description");

	private Action[] optionsHeaderActions;

	/**
	 * One MenuOptionValue per ActionData, built by createOptionsTable; edit walks it in the same
	 * order to apply the section rule.
	 */
	private List<Object> options;

	private CollectionTable optionsTable = null;

	private static final String[] OPTIONSNAMES = new String[]{"name"};
	private static final String[] OPTIONSLABELS = new String[]{"Menu's en menu opties"};
	private static final short[] OPTIONSSIZES = new short[]{570};
	
	//to make the code generic for all processes:
	private String adapterName = this.getClass().getName();

	public static final String START_ACTION = "show";


	//Standard buttons (if needed)
	private Action cancel = new Action("Button.Cancel").setAdapter(this.getProcessAdapterPageName(adapterName)).setMethod("show");
	/**
	 * Field initializers run in declaration order after the superclass constructor, so adapterName
	 * is set before cancel, back and finish are built, and initialize can then add these shared
	 * buttons to several float bars.
	 */
	private Action back = new Action("Button.Back").setAdapter(this.getProcessAdapterPageName(adapterName)).setMethod("show");
	private Action finish = new Action("Button.Exit").setAdapter(this.getProcessAdapterPageName(adapterName)).setMethod("finish");

	public UserGroupMenuAdapter(ESPProcess process, DataObject request) throws Exception {
		super(process, request);
		initialize(request);
	}

	/**
	 * Each Action names this adapter's page and a method string that matches one of the public
	 * methods here, so a button press calls that method on the next request.
	 */
	private void initialize(DataObject request) throws Exception {
		Action refresh = new Action("Button.Refresh").setAdapter(this.getProcessAdapterPageName(PAGE)).setMethod(REFRESH);
		Action create = new Action("Button.Create").setAdapter(this.getProcessAdapterPageName(PAGE)).setMethod(CREATEFORM);
		Action copy = new Action("Button.Copy").setAdapter(this.getProcessAdapterPageName(PAGE)).setMethod(COPYFORM);
		Action edit = new Action("Button.Edit").setAdapter(this.getProcessAdapterPageName(PAGE)).setMethod(EDITFORM);
		Action confirmDelete = new Action("Button.Delete").setAdapter(this.getProcessAdapterPageName(PAGE)).setMethod(CONFIRMDELETE);

		ugRowActions = new Action[] {edit, copy, confirmDelete};
		ugHeaderActions = new Action[] {refresh, create};

		// Limited to 10 characters, the same limits copyForm puts on toId.
		id.setMandatory(true);
		id.setLength(10);
		id.setMaxLength(10);
		id.setHelpId("Label.UserGroupId");
		header.addUIObject(id);

		desc.setLength(50);
		desc.setMaxLength(50);
		header.addUIObject(desc);

		fbShow.addAction(refresh);
		fbShow.addAction(create);
		fbShow.addAction(copy);
		fbShow.addAction(confirmDelete);
		fbShow.addAction(finish);

		Action createOK = new Action("Button.OK").setAdapter(this.getProcessAdapterPageName(PAGE)).setMethod(CREATE);
		// Validation is turned on for this button and it is the default button of the create
		// screen.
		createOK.setValidationEnabled(true);
		createOK.setDefault(true);
		fbCreate.addAction(createOK);
		fbCreate.addAction(cancel);
		fbCreate.addAction(finish);

		Action editOK = new Action("Button.OK").setAdapter(this.getProcessAdapterPageName(PAGE)).setMethod(EDIT);
		Action addAll = new Action("Button.AddAll").setAdapter(this.getProcessAdapterPageName(PAGE)).setMethod("addAll");
		Action removeAll = new Action("Button.RemoveAll").setAdapter(this.getProcessAdapterPageName(PAGE)).setMethod("removeAll");
		editOK.setValidationEnabled(true);
		editOK.setDefault(true);
		fbEdit.addAction(editOK);
		fbEdit.addAction(addAll);
		fbEdit.addAction(removeAll);
		fbEdit.addAction(cancel);
		fbEdit.addAction(finish);

		Action deleteOK = new Action("Button.OK").setAdapter(this.getProcessAdapterPageName(PAGE)).setMethod(DELETE);
		fbDelete.addAction(deleteOK);
		fbDelete.addAction(back);
		fbDelete.addAction(finish);
		
		// The same addAll and removeAll actions are reachable from both the edit float bar and the
		// options table's header menu.
		optionsHeaderActions = new Action[] {addAll, removeAll};
	}

	/**
	 * Ends the adapter through the process before handing back the main page.
	 */
	public DataObject finish(DataObject request) throws Exception {
		getProcess().destroyAdapter(request);
		return showMainPage(request);
	}

	/**
	 * Blanks id and desc so a later createForm starts empty. An existing table is reused with its
	 * selections dropped; searchPanel only exists after createTable has run, which happens here
	 * whenever table is null.
	 */
	public DataObject show(DataObject request) throws Exception {
		clearScreen(true, false, true);

		request.addUIObject(new Header("Title.UserGroups", "screen_name"));
		id.setValue();
		desc.setValue();
		if (table == null) {
			createTable();
		} else {
			table.undoSelections();
		}
		request.addUIObject(searchPanel);
		request.addUIObject(table);
		request.addUIObject(fbShow);

		return request;
	}

	/**
	 * A table of 12 rows per page keyed on "id", with multiple selection so copyForm and
	 * confirmDelete can read several rows. Its search panel and filter action are built from the
	 * same names and labels as the columns.
	 */
	private void createTable() throws Exception {
		UserGroupQuery query = new UserGroupQuery();
		table = new ODBTable(UserGroup.class, query, new String[] {"id"}, 12);
		table.setName("UG_" + PAGE);
		table.setCounter(query);
		table.setIgnoreContext(true);
		table.setColumnNames(UGNAMES);
		table.setColumnLabels(UGLABELS);
		table.setColumnSizes(UGSIZES);
		table.setSortable(true);
		table.setMultipleSelect(true);

		TableHelper.createMenu(table, ugHeaderActions, ugRowActions);

		searchPanel = table.createSearch(UGNAMES, UGLABELS);
		searchPanel.setCSSClass("headerpanel");
		Action filterAction = table.createFilterAction(UGNAMES, UGLABELS, 3);
		searchPanel.addAction(filterAction);

		table.reload();
	}

	public DataObject refresh(DataObject request) throws Exception {
		table = null;
		return show(request);
	}

	/**
	 * The id field is made editable again because editFormContinued leaves it read-only. Values
	 * are not cleared here, so after a failed create the user's entries remain.
	 */
	public DataObject createForm(DataObject request) throws Exception {
		clearScreen(true, false, true);

		request.addUIObject(new Header("Title.CreateUserGroup", "screen_name"));
		id.setReadonly(false);
		request.addUIObject(header);
		request.addUIObject(fbCreate);

		return request;
	}

	/**
	 * result[0] holds the new UserGroup and result[1] an error message or null. On error the form
	 * is shown again; on success the table pointer moves to the new id and the user goes straight
	 * to the edit screen to pick menu options.
	 */
	public DataObject create(DataObject request) throws Exception {
		Object[] result = UserGroupBO.create(id.getValue().trim(), desc.getValue().trim());
		String errormessage = (String) result[1];
		if (errormessage != null) {
			request.addUIObject(new Message(errormessage, "error"));
			return createForm(request);
		}

		userGroup = (UserGroup) result[0];
		
		table.setPointer("id", id.getValue().trim(), true);
		table.reload();

		return editFormContinued(request);
	}

	public DataObject editForm(DataObject request) throws Exception {
		userGroup = (UserGroup) TableHelper.getSelectedItem(request);
		return editFormContinued(request);
	}

	/**
	 * id must be filled before createOptionsTable runs, since that method loads the enabled
	 * options by id.getValue(). The id is locked because menu options are stored under it.
	 */
	private DataObject editFormContinued(DataObject request)
			throws Exception {
		clearScreen(true, false, true);
		request.addUIObject(new Header("Title.EditUserGroup", "screen_name"));
		id.setValue(String.valueOf(userGroup.getId()));
		desc.setValue(userGroup.getDescription());
		id.setReadonly(true);
		request.addUIObject(header);
		createOptionsTable(request);
		request.addUIObject(optionsTable);
		request.addUIObject(fbEdit);
		return request;
	}

	/**
	 * A failed description update only adds the message and returns the request, without clearing
	 * the screen.
	 */
	public DataObject edit(DataObject request) throws Exception {

		String errormessage = UserGroupBO.update(userGroup, desc.getValue().trim());
		if (errormessage != null) {
			request.addUIObject(new Message(errormessage, "error"));
			return request;
		}

		List selected = optionsTable.getSelectedObjects();

		//menu items need section names, so check if the higher relative is selected
		//then (if applicable) remove lower relative
		boolean removeItem = false;
		// Walks options in table order: a value starting with "Menu." opens a section, and the
		// items after it belong to that section until the next one. If the section is not
		// selected, its selected items are dropped. Example: options [Menu.A, x, y, Menu.B, z]
		// with selected {x, Menu.B, z}: Menu.A is unselected so x is removed, Menu.B is selected
		// so z stays, giving {Menu.B, z}. Items before the first "Menu." entry are kept, since
		// removeItem starts false.
		Iterator it = options.iterator();
		while (it.hasNext()) {
			MenuOptionValue menuOptionValue = (MenuOptionValue) it.next();
			if (menuOptionValue.getValue().startsWith("Menu.")) {
				removeItem = !selected.contains(menuOptionValue);
			} else {
				if (removeItem) {
					selected.remove(menuOptionValue);
				}
			}
		}

		// Revoking first and then adding replaces the group's whole option set with the current
		// selection; reversing the two calls would leave nothing granted.
		MenuOptionBO.revokeAll(id.getValue());
		MenuOptionBO.addOptions(id.getValue(), selected);

		table.setPointer("id", id.getValue().trim(), true);
		table.reload();

		return show(request);
	}

	/**
	 * Exactly one selected row is required; zero or several rows add an error and leave the screen
	 * as it is. The popup window returns to show when closed, and toId and toDesc are cleared each
	 * time it opens.
	 */
	public DataObject copyForm(DataObject request) throws Exception {
		userGroups = TableHelper.getSelectedItems(table, request);

		if (userGroups.length == 0) {
			request.addUIObject(new Message("NothingSelected", "error"));
			return request;
		} else if (userGroups.length > 1) {
			request.addUIObject(new Message("OnlyOneSelectionAllowed", "error"));
			return request;
		}
		userGroup = (UserGroup) userGroups[0];

		window = new Window(getProcess().getProcessAdapterName(PAGE), "show");
		window.setLabel("Title.CopyUserGroup");
		request.addUIObject(window);

		FieldGroup windowGroup = new FieldGroup();		
		toId.setValue();
		toId.setMandatory(true);
		toId.setLength(10);
		toId.setMaxLength(10);
		windowGroup.add(toId);

		toDesc.setValue();
		toDesc.setLength(50);
		toDesc.setMaxLength(50);
		windowGroup.add(toDesc);

		window.add(windowGroup);

		Action copyOK = new Action("Button.OK").setAdapter(this.getProcessAdapterPageName(PAGE)).setMethod("copy");
		copyOK.setValidationEnabled(true);
		copyOK.setDefault(true);
		window.add(copyOK);

		return request;
	}

	/**
	 * The new group is created first, and only on success are the source group's menu options
	 * copied to the new id. The selection then moves from the source row to the new row.
	 */
	public DataObject copy(DataObject request) throws Exception {
		Object[] result = UserGroupBO.create(toId.getValue().trim(), toDesc.getValue().trim());
		String errormessage = (String) result[1];
		if (errormessage != null) {
			request.addUIObject(new Message(errormessage, "error"));
			return request;
		}

		MenuOptionBO.copyAll(String.valueOf(userGroup.getId()), toId.getValue());

		//Make new User Group selected and deselect the old one
		table.unSelect(userGroup);
		table.setPointer("id", toId.getValue().trim(), true);

		table.reload();
		return show(request);
	}

	/**
	 * Captures the current selection for delete and lists it for confirmation. With nothing
	 * selected the list is empty, and delete then only rebuilds the table.
	 */
	public DataObject confirmDelete(DataObject request) throws Exception {
		userGroups = TableHelper.getSelectedItems(table, request);
		clearScreen(true, false, true);
		request.addUIObject(new Header("Title.DeleteUserGroups", "screen_name"));
		request.addUIObject(createConfirmationTable());
		request.addUIObject(fbDelete);
		return request;
	}

	/**
	 * Copies the selection into a list for a CollectionTable ordered on the id column.
	 */
	private CollectionTable createConfirmationTable() throws Exception {
		ArrayList<Object> ugs = new ArrayList<Object>(userGroups.length);
		for (int i = 0; i < userGroups.length; i++) {
			ugs.add(userGroups[i]);
		}

		CollectionTable ct = new CollectionTable(UserGroup.class, ugs, 12);
		ct.setName(PAGE);
		ct.setIgnoreContext(true);
		ct.setColumnNames(UGNAMES);
		ct.setColumnLabels(UGLABELS);
		ct.orderByColumn(UGNAMES[0]);
		ct.setColumnSizes(UGSIZES);
		ct.setSortable(true);

		ct.reload();
		return ct;
	}

	/**
	 * Null entries are skipped. Each group is deleted in turn and each failure adds its own
	 * message. errormessage keeps the result of the last delete; when that is null the table is
	 * dropped and rebuilt by show.
	 */
	public DataObject delete(DataObject request) throws Exception {
		String errormessage = null;
		for (int i = 0; i < userGroups.length; i++) {
			UserGroup dleteUserGroup = (UserGroup) userGroups[i];
			if (dleteUserGroup != null) {
				errormessage = UserGroupBO.delete(dleteUserGroup);
				if (errormessage != null) {
					request.addUIObject(new Message(errormessage, "error"));
				}
			}
		}
		if (errormessage != null) {
			return request;
		}

		table = null;//for a fresh table
		return show(request);
	}

	/**
	 * Marks every row of the options table selected and returns the current screen unchanged.
	 */
	public DataObject addAll(DataObject request) throws Exception {
		TableHelper.selectAllRows(optionsTable, request, true);
		return request;
	}

	/**
	 * Clears the selection on every row of the options table and returns the current screen
	 * unchanged.
	 */
	public DataObject removeAll(DataObject request) throws Exception {
		TableHelper.selectAllRows(optionsTable, request, false);
		return request;
	}

	/**
	 * Rebuilds options from every ActionData returned by the query. enabled holds the string ids
	 * of the options currently granted to the group in id, and it sets each MenuOptionValue's
	 * enabled flag.
	 */
	private void createOptionsTable(DataObject request) throws Exception {

		options = new ArrayList<Object>();

		Collection allOptions = ActionDataManagerFactory.getInstance().getCollection(QueryFactory.create("", "id"));
		Iterator it = allOptions.iterator();
		List enabled = MenuOptionBO.getOptions(id.getValue().trim());
		while (it.hasNext()) {
			ActionData a = (ActionData) it.next();
			MenuOptionValue mov = new MenuOptionValue(a.getDescription(), String.valueOf(a.getId()), enabled.contains(String.valueOf(a.getId())));
			options.add(mov);
		}

		optionsTable = new CollectionTable(MenuOptionValue.class, options, 12);
		optionsTable.setName("MO_" + PAGE);
		optionsTable.setIgnoreContext(true);
		optionsTable.setColumnNames(OPTIONSNAMES);
		optionsTable.setColumnLabels(OPTIONSLABELS);
		optionsTable.setColumnSizes(OPTIONSSIZES);
		optionsTable.setMultipleSelectable();

		TableHelper.createMenu(optionsTable, optionsHeaderActions, null);

		optionsTable.reload();
		optionsTable.setLastPage();

		// Rows whose value is enabled are marked selected, so the edit screen starts with the
		// group's current options ticked; the table is then put back on its first page.
		for (Iterator iterator = optionsTable.getRows().iterator(); iterator.hasNext();) {
			TableRow tr = (TableRow) iterator.next();
			MenuOptionValue mov = (MenuOptionValue) tr.getObject();
			if (mov.getEnabled()) {
				tr.setSelected(true);
			}
		}
		optionsTable.setFirstPage();
	}

}
