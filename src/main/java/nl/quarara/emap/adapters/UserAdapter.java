package nl.quarara.emap.adapters;

import java.util.ArrayList;

import nl.quarara.emap.boadapters.UserBO;
import nl.quarara.emap.db.User;
import nl.quarara.emap.queries.UserQuery;
import nl.quarara.emap.uiobjects.UserGroupReferenceField;
import nl.quarara.esp.adapter.ESPProcess;
import nl.quarara.esp.adapter.ProcessAwareAdapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.helpers.TableHelper;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CheckBox;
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

/**
 *
 * The UserAdapter class maintains all users registered for using the EMAP
 * System.
 *
 * CRUD functionality is available to be able to modify this user list.
 *
 *
 */
public class UserAdapter extends ProcessAwareAdapter {
	
	
	
	private static final long serialVersionUID = -4957774808429095445L;
	
	public static final String PAGE = UserAdapter.class.getName();
	public static final String START_ACTION = "show";
	public static final String REFRESH = "refresh";
	private static final String CREATEFORM = "createForm";
	private static final String CREATE = "create";
	private static final String EDITFORM = "editForm";
	private static final String EDIT = "edit";
	private static final String CONFIRMDELETE = "confirmDelete";
	private static final String DELETE = "delete";
	
	private ODBTable table = null;
	private CommonTable.SearchPanel searchPanel;
	private static final String NAMES[] = {"userId", "description", "admin"};
	private static final String LABELS[] = {"Label.Id", "Label.Description", "Label.Administrator"};
	/**
	 * SIZES has four entries while NAMES and LABELS have three; only the first three sizes line up
	 * with a column.
	 */
	private static final short SIZES[] = {140, 400, 80, 80};
	
	protected Action[] rowActions, headerActions;
	
	private Panel header = new HeaderPanel();
	private FieldGroup group = new FieldGroup();
	private Field id = new Field("Label.Id", "upper");
	private Field desc = new Field("Label.Description");
	private Field mail = new Field("Label.Mail");
	private CheckBox admin = new CheckBox("Label.Administrator");
	private CheckBox web = new CheckBox("Label.WebServices");
	private FloatBar fbShow = new FloatBar();
	private FloatBar fbCreate = new FloatBar();
	private FloatBar fbEdit = new FloatBar();
	private FloatBar fbDelete = new FloatBar();
	
	private User user;
	private Object[] users;
	
	protected Login login;

	private UserGroupReferenceField userGroupReferenceField = new UserGroupReferenceField();
	
	/**
	 * Standard Adapter constructor
	 * 
	 * @param process
	 *            parent process
	 * @param data
	 *            data object
	 */
	public UserAdapter(ESPProcess process, DataObject data) throws Exception {
		super(process, data);
		initialize(data);
	}
	
	private void initialize(DataObject data) throws Exception {
		Action refresh = new Action("Button.Refresh").setAdapter(getProcessAdapterPageName(PAGE)).setMethod(REFRESH).setIcon("arrow_refresh.png");
		Action create = new Action("Button.Create").setAdapter(getProcessAdapterPageName(PAGE)).setMethod(CREATEFORM).setIcon("add.png");
		Action edit = new Action("Button.Edit").setAdapter(getProcessAdapterPageName(PAGE)).setMethod(EDITFORM).setIcon("pencil.png");
		Action confirmDelete = new Action("Button.Delete").setAdapter(getProcessAdapterPageName(PAGE)).setMethod(CONFIRMDELETE).setIcon("delete.png");
		Action back = new Action("Button.Back").setAdapter(getProcessAdapterPageName(PAGE)).setMethod(START_ACTION).setIcon("arrow_left.png");
		Action finish = new Action("Button.Exit").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("finish").setIcon("cancel.png");
                
		rowActions = new Action[] { edit, confirmDelete };
		headerActions = new Action[] { refresh, create };
		
		id.setMandatory(true);
		// Length and maximum length are both 10, so the field accepts at most 10 characters as
		// typed.
		id.setLength(10);
		id.setMaxLength(10);
		id.setHelpId("Label.UserId");
		header.addUIObject(id);
		desc.setLength(50);
		desc.setMaxLength(50);
		group.add(desc);
		mail.setLength(50);
		mail.setMaxLength(50);
		group.add(mail);


		userGroupReferenceField.setMandatory(true);
		group.add(userGroupReferenceField);
		
		group.add(admin);
		// The web services checkbox is never shown, but its value is still passed to create and
		// update. On create it is reset to false; editForm sets it from the user being edited.
		web.setHidden(true);
		group.add(web);
		fbShow.addAction(refresh);
		fbShow.addAction(create);
		fbShow.addAction(confirmDelete);
		fbShow.addAction(finish);
		Action createOK = new Action("Button.OK").setAdapter(getProcessAdapterPageName(PAGE)).setMethod(CREATE).setIcon("tick.png");
		createOK.setValidationEnabled(true);
		createOK.setDefault(true);
		fbCreate.addAction(createOK);
		fbCreate.addAction(back);
		fbCreate.addAction(finish);
		Action editOK = new Action("Button.OK").setAdapter(getProcessAdapterPageName(PAGE)).setMethod(EDIT).setIcon("tick.png");
		editOK.setValidationEnabled(true);
		editOK.setDefault(true);
		fbEdit.addAction(editOK);
		fbEdit.addAction(back);
		fbEdit.addAction(finish);
		Action deleteOK = new Action("Button.OK").setAdapter(getProcessAdapterPageName(PAGE)).setMethod(DELETE).setIcon("tick.png");
		fbDelete.addAction(deleteOK);
		fbDelete.addAction(back);
		fbDelete.addAction(finish);
	}
	
	/**
	 * Reacts on Exit
	 * 
	 * @param data
	 *            the dataobject containing the data
	 * @return the same dataobject
	 */
	public DataObject finish(DataObject data) throws Exception {
		// The adapter is destroyed before the main page is shown, so nothing on this page can be
		// reused after Exit.
		getProcess().destroyAdapter(data);
		return showMainPage(data);
	}

	/**
	 * Puts Table on the screen and initialize variables
	 * 
	 * @param data
	 *            the dataobject containing the data
	 * @return the same dataobject
	 */
	public DataObject show(DataObject data) throws Exception {
		clearScreen(true, false, true);
		data.addUIObject(new Header("Title.Users", "screen_name"));
		// The table is created only once per adapter. refresh and a successful delete set it to
		// null to force a fresh query; otherwise only the previous row selections are cleared.
		if (table == null) {
			createTable(); // We are recalled or use refresh
		} else {
			table.undoSelections();
		}
		data.addUIObject(searchPanel);
		data.addUIObject(table);
		data.addUIObject(fbShow);
		return data;
	}
	
	/**
	 * Initialize Table on the screen
	 * 
	 */
	private void createTable() throws Exception {
		UserQuery query = new UserQuery();
		// The table is keyed on userId and shows 12 rows per page. The same query also supplies
		// the row count.
		table = new ODBTable(User.class, query, new String[] { "userId" }, 12);
		table.setName(PAGE);
		table.setCounter(query);
		table.setIgnoreContext(Boolean.TRUE);
		table.setColumnNames(NAMES);
		table.setColumnLabels(LABELS);
		table.setColumnSizes(SIZES);
		table.setSortable(true);
		table.setMultipleSelect(true);
		TableHelper.createMenu(table, headerActions , rowActions);
		searchPanel = table.createSearch(NAMES, LABELS);
		searchPanel.setCSSClass("headerpanel");
		// Builds a filter over the same columns as the search panel; the 3 is passed as given.
		Action filterAction = table.createFilterAction(NAMES, LABELS, 3);
		searchPanel.addAction(filterAction);
		table.reload();
	}
	
	/**
	 * Refresh the table on the screen
	 * 
	 * @param data
	 *            the dataobject containing the data
	 * @return the same dataobject
	 */
	public DataObject refresh(DataObject data) throws Exception {
		table = null;
		return show(data);
	}
	
	/**
	 * Initializing create screen
	 * 
	 * @param data
	 *            the dataobject containing the data
	 * @return the same dataobject
	 */
	public DataObject createForm(DataObject data) throws Exception {
		clearScreen(true, false, true);
		data.addUIObject(new Header("Title.CreateUser", "screen_name"));
		id.setValue();
		id.setReadonly(false);
		// The description is hidden on create because it comes from the system lookup (strings[0])
		// rather than from input. editForm makes it visible again.
		desc.setHidden(true);
		userGroupReferenceField.setValue(null);
		admin.setValue(false);
		web.setValue(false);
		data.addUIObject(header);
		data.addUIObject(group);
		data.addUIObject(fbCreate);
		return data;
	}

	/**
	 * Creates a user based on the values of the create form
	 * 
	 * @param data
	 *            the dataobject containing the data
	 * @return the solve of the request; this could be a success, 
	 * 			or the create screen with a specific error message
	 */
	public DataObject create(DataObject data) throws Exception {
		login = new Login(data);

		// look up the user's description on the system
		String[] strings = login.getUserDescription(id.getValue());
		// strings[1] carries an error from the system lookup and strings[0] the description. Any
		// non-null error stops creation, and the id field is marked invalid so the form stays on
		// screen with the message.
		if (strings[1] != null) {
			id.setInvalidTag();
			String message = strings[1];
			// Messages starting with CPF9801 are replaced by the translation key for a user not
			// found on the system. Other messages are translated as they come.
			if (message.startsWith("CPF9801")) {
				message = "user_not_found_on_systeem";
			}
			message = translate(message) + " " + id.getValue().trim();
			data.addUIObject(new Message(message, "error"));
			return data;
		}

		// User anlegen o.b.v. velden id en Group (naam wordt afgeleid)
		Object[] result = UserBO.create(id.getValue().trim(), strings[0], mail.getValue().trim(), admin.getValueAsBoolean(), web.getValueAsBoolean(), userGroupReferenceField.getValue());
		String message = (String) result[1];


		if (message != null) {
			message = translate(message) + " " + id.getValue().trim();
			data.addUIObject(new Message(message, "error"));
			// As on a failed system lookup, the current form stays as it is, so the entered
			// values are kept.
			return data;
		}

		// The pointer is set before reload so the refreshed table is positioned on the newly
		// created user.
		table.setPointer("userId", id.getValue().trim(), true);
		table.reload();
		return show(data);
	}
	
	/**
	 * Initializing edit screen
	 * 
	 * @param data
	 *            the dataobject containing the data
	 * @return the same dataobject
	 */
	public DataObject editForm(DataObject data) throws Exception {
		clearScreen(true, false, true);
		data.addUIObject(new Header("Title.EditUser", "screen_name"));
		user = (User) TableHelper.getSelectedItem(data);
		id.setValue(user.getUserId());
		// The id is the key and cannot be changed while editing. createForm makes it editable
		// again.
		id.setReadonly(true);
		desc.setValue(user.getDescription());
		desc.setHidden(false);
		mail.setValue(user.getEmail());


		userGroupReferenceField.setValue(user.getUserGrpID());


		admin.setValue(user.getAdmin());
		web.setValue(user.getWebServices());
		data.addUIObject(header);
		data.addUIObject(group);
		data.addUIObject(fbEdit);
		return data;
	}
	
	/**
	 * Updates a user based on the values of the edit form
	 * 
	 * @param data
	 *            the dataobject containing the data
	 * @return the solve of the request; this could be a success, 
	 * 			or the edit screen with a specific error message
	 */
	public DataObject edit(DataObject data) throws Exception {
		// This relies on editForm having set user from the selected table row. Calling edit
		// without it leaves user null or pointing at an earlier selection.
		String message = UserBO.update(user, desc.getValue().trim(), mail.getValue().trim(), admin.getValueAsBoolean(), web.getValueAsBoolean(), userGroupReferenceField.getValue());
		if (message != null) { // something goes wrong
			data.addUIObject(new Message(message, "error"));
			return data;
		} else {
			table.setPointer("userId", id.getValue().trim(), true);
			table.reload();
			return show(data);
		}
	}
	
	/**
	 * Initializing delete screen
	 * 
	 * @param data
	 *            the dataobject containing the data
	 * @return the same dataobject
	 */
	public DataObject confirmDelete(DataObject data) throws Exception {
		// The selection is read before clearScreen and kept in users, because delete works from
		// this saved array rather than from the request.
		users = TableHelper.getSelectedItems(table, data);
		clearScreen(true, false, true);
		data.addUIObject(new Header("Title.DeleteUsers", "screen_name"));
		data.addUIObject(createConfirmationTable());
		data.addUIObject(fbDelete);
		return data;
	}

	/**
	 * Builds a table listing the users selected for deletion
	 */
	private CollectionTable createConfirmationTable() throws Exception {
		ArrayList<Object> list;
		// The selection is copied into a list because CollectionTable takes a collection, not an
		// array. It is sorted by userId for display.
		list = new ArrayList<Object>(users.length);
		for (int i = 0; i < users.length; i++) {
			list.add(users[i]);
		}
		CollectionTable table = new CollectionTable(User.class, list, 12);
		table.setName(PAGE);
		table.setIgnoreContext(Boolean.TRUE);
		table.setColumnNames(NAMES);
		table.setColumnLabels(LABELS);
		table.orderByColumn(NAMES[0]);
		table.setColumnSizes(SIZES);
		table.setSortable(true);
		table.reload();
		return table;
	}
	
	/**
	 * Deletes users based on the values of the delete screen
	 * 
	 * @param data
	 *            the dataobject containing the data
	 * @return the solve of the request; this could be a success, 
	 * 			or the delete screen with a specific error message
	 */
	public DataObject delete(DataObject data) throws Exception {
		String message = null;
		// The outcome depends only on the last user's delete result: an error on an earlier user
		// still shows its message, but if the last delete succeeds the table is rebuilt and shown,
		// and the earlier messages are dropped. Null entries in the selection are skipped.
		for (int i = 0; i < users.length; i++) {
			User user = (User) users[i];
			if (user != null) {
				message = UserBO.delete(user);
				if (message != null) {
					data.addUIObject(new Message(message, "error"));
				}
			}
		}
		if (message != null) { // something goes wrong
			return data;
		} else {
			table = null;
			return show(data);
		}
	}


	public String getProcessIconUrl() {
		return "group.png";
	}
	
}
