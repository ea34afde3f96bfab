/*
 * Runs a user-maintenance screen: show lists users in a searchable table, and the create, edit and
 * delete flows each put up a form or confirmation page and then apply the change through UserBO.
 * Every public method clears the screen, adds UI objects to the incoming DataObject and returns
 * it, and the Action buttons built in initialize name these methods by string so the framework
 * calls them back. State is kept in fields between requests (the table built on demand, the user
 * picked in editForm, the users picked in confirmDelete), so each apply step relies on its form
 * step having run first. Before storing, create looks the id up through Login.
 */
package nl.quarara.emap.adapters;

import java.util.ArrayList;

import nl.quarara.emap.boadapters.UserBO;
import nl.quarara.emap.db.User;
import nl.quarara.emap.queries.UserQuery;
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
    /**
     * NAMES and LABELS are parallel: LABELS[i] is the label key for column NAMES[i], in both the
     * list and its search and filter panel.
     */
    private static final String[] NAMES = new String[] { "userId", "description", "admin" };
    private static final String[] LABELS = new String[] { "Label.Id", "Label.Description", "Label.Administrator" };
    /**
     * Column widths passed to both the list table and the delete confirmation table.
     */
    private static final short[] SIZES = new short[] { 140, 400, 80, 80 };

    /**
     * Built in initialize and given to TableHelper.createMenu in createTable; edit and delete work
     * on a chosen row, while refresh and create do not.
     */
    protected Action[] rowActions;
    protected Action[] headerActions;

    /**
     * These widgets live as long as the adapter and are shared by the create and edit forms, so
     * each form method must reset their values and their read-only and hidden flags itself.
     */
    private Panel header = new HeaderPanel();
    private FieldGroup group = new FieldGroup();
    private Field id = new Field("Label.Id", "upper");
    private Field desc = new Field("Label.Description");
    private CheckBox admin = new CheckBox("Label.Administrator");
    private CheckBox web = new CheckBox("Label.WebServices");
    
    /**
     * One button bar per page: the list, the create form, the edit form and the delete
     * confirmation.
     */
    private FloatBar fbShow = new FloatBar();
    private FloatBar fbCreate = new FloatBar();
    private FloatBar fbEdit = new FloatBar();
    private FloatBar fbDelete = new FloatBar();

    /**
     * Set by editForm and read by edit, so edit updates the same User object that was loaded into
     * the form.
     */
    private User user;
    /**
     * Set by confirmDelete, then read by createConfirmationTable and delete.
     */
    private Object[] users;
    protected Login login;

    
    public UserAdapter(ESPProcess parent, DataObject incomingData) throws Exception {
        super(parent, incomingData);
        initialize(incomingData);
    }
    
    private void initialize(DataObject incomingData) throws Exception {
        // Each Action targets this adapter's process page name plus a method string the framework
        // invokes; for example, REFRESH makes the Refresh button call refresh.
        Action refresh =        new Action("Button.Refresh").setAdapter(getProcessAdapterPageName(PAGE)).setMethod(REFRESH).setIcon("arrow_refresh.png");
        Action create =         new Action("Button.Create").setAdapter(getProcessAdapterPageName(PAGE)).setMethod(CREATEFORM).setIcon("add.png");
        Action edit =           new Action("Button.Edit").setAdapter(getProcessAdapterPageName(PAGE)).setMethod(EDITFORM).setIcon("pencil.png");
        Action confirmDelete =  new Action("Button.Delete").setAdapter(getProcessAdapterPageName(PAGE)).setMethod(CONFIRMDELETE).setIcon("delete.png");
        Action back =           new Action("Button.Back").setAdapter(getProcessAdapterPageName(PAGE)).setMethod(START_ACTION).setIcon("arrow_left.png");
        Action finish =         new Action("Button.Exit").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("finish").setIcon("cancel.png");

        rowActions = new Action[] { edit, confirmDelete };
        headerActions = new Action[] { refresh, create };

        id.setMandatory(true);
        id.setLength(10);
        id.setMaxLength(10);
        id.setHelpId("Label.UserId");        
        header.addUIObject(id);

        desc.setLength(50);
        desc.setMaxLength(50);
        group.add(desc);
        group.add(admin);
        // web is part of the group but never shown; createForm resets it to false, and editForm
        // loads it so that edit writes the stored value back.
        web.setHidden(true);
        group.add(web);
        
        fbShow.addAction(refresh);
        fbShow.addAction(create);
        fbShow.addAction(confirmDelete);
        fbShow.addAction(finish);
        
        Action createOK = new Action("Button.OK").setAdapter(getProcessAdapterPageName(PAGE)).setMethod(CREATE).setIcon("tick.png");
        // Validation is enabled on the OK buttons of the create and edit forms, so the mandatory
        // id is checked before create runs; deleteOK has none because the confirmation page has no
        // inputs.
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

    public DataObject finish(DataObject incomingData) throws Exception {
        getProcess().destroyAdapter(incomingData);
        return showMainPage(incomingData);
    }


    public DataObject show(DataObject incomingData) throws Exception {
        clearScreen(true, false, true);
        incomingData.addUIObject(new Header("Title.Users", "screen_name"));
        // The table is built on the first show and again after refresh or delete set it to null;
        // otherwise it is reused, with old selections cleared so they do not carry into a later
        // edit or delete.
        if (table == null)
            createTable();
        else
            table.undoSelections();
        incomingData.addUIObject(searchPanel);
        incomingData.addUIObject(table);
        incomingData.addUIObject(fbShow);
        return incomingData;
    }

    private void createTable() throws Exception {
        UserQuery query = new UserQuery();
        // userId is the key column; create and edit later point the table at a user by this
        // column.
        table = new ODBTable(User.class, query, new String[] { "userId" }, 12);
        table.setName(PAGE);
        // The same UserQuery also supplies the row count.
        table.setCounter(query);
        table.setIgnoreContext(Boolean.TRUE);
        table.setColumnNames(NAMES);
        table.setColumnLabels(LABELS);
        table.setColumnSizes(SIZES);
        table.setSortable(true);
        table.setMultipleSelect(true);
        TableHelper.createMenu(table, headerActions, rowActions);
        // searchPanel exists only once createTable has run, which is why show builds the table
        // before adding the panel.
        searchPanel = table.createSearch(NAMES, LABELS);
        searchPanel.setCSSClass("headerpanel");
        Action filterAction = table.createFilterAction(NAMES, LABELS, 3);
        searchPanel.addAction(filterAction);
        table.reload();
    }

    public DataObject refresh(DataObject incomingData) throws Exception {
        // Dropping the table makes show build a new table and search panel and reload them.
        table = null;
        return show(incomingData);
    }


    public DataObject createForm(DataObject incomingData) throws Exception {
        clearScreen(true, false, true);
        incomingData.addUIObject(new Header("Title.CreateUser", "screen_name"));
        // The id is cleared and made editable for a new user; the description is hidden because
        // create takes it from the Login lookup, not from the form.
        id.setValue();
        id.setReadonly(false);
        desc.setHidden(true);
        admin.setValue(false);
        web.setValue(false);
        incomingData.addUIObject(header);
        incomingData.addUIObject(group);
        incomingData.addUIObject(fbCreate);
        return incomingData;
    }
    
    public DataObject create(DataObject incomingData) throws Exception {
        login = new Login(incomingData);
        // As used here, index 0 holds the description that gets stored and index 1 holds error
        // text, which is non-null on failure.
        String[] strings = login.getUserDescription(id.getValue());
        if (strings[1] != null) {
            // error
            id.setInvalidTag();
            String message = strings[1];
            // A message starting with "CPF9801" is replaced by the key user_not_found_on_systeem;
            // any other text is translated as it is, and the trimmed id is appended.
            if (message.startsWith("CPF9801"))
                message = "user_not_found_on_systeem";
            message = translate(message) + " " + id.getValue().trim();
            incomingData.addUIObject(new Message(message, "error"));
            return incomingData;
        }
        // Only index 1 of the result is read, as an error key; null means the user was stored.
        Object[] result = UserBO.create(id.getValue().trim(), strings[0], admin.getValueAsBoolean(), web.getValueAsBoolean());
        String message = (String)result[1];
        if (message != null) {
            // error
            message = translate(message) + " " + id.getValue().trim();
            incomingData.addUIObject(new Message(message, "error"));
            // After a failed store, the form is rebuilt through createForm, which clears the id
            // and both checkboxes.
            return createForm(incomingData);
        }
        // Uses the field table, so show must already have built it; the table is pointed at the
        // new user's key and reloaded before the list is shown.
        table.setPointer("userId", id.getValue().trim(), true);
        table.reload();
        return show(incomingData);
    }

    public DataObject editForm(DataObject incomingData) throws Exception {
        clearScreen(true, false, true);
        incomingData.addUIObject(new Header("Title.EditUser", "screen_name"));
        // The selected row's User is kept in the field so that edit can update it after the form
        // is submitted.
        user = (User) TableHelper.getSelectedItem(incomingData);
        id.setValue(user.getUserId());
        // The id is read-only here because it is the table's key column.
        id.setReadonly(true);
        desc.setValue(user.getDescription());
        desc.setHidden(false);
        admin.setValue(user.getAdmin());
        web.setValue(user.getWebServices());
        incomingData.addUIObject(header);
        incomingData.addUIObject(group);
        incomingData.addUIObject(fbEdit);
        return incomingData;
    }

    public DataObject edit(DataObject incomingData) throws Exception {
        // Reads the User stored by editForm rather than the id field; on error the message is
        // added as it is and the form page is returned.
        String message = UserBO.update(user, desc.getValue().trim(), admin.getValueAsBoolean(), web.getValueAsBoolean());
        if (message != null) {
            // error
            incomingData.addUIObject(new Message(message, "error"));
            return incomingData;
        }
        table.setPointer("userId", id.getValue().trim(), true);
        table.reload();
        return show(incomingData);
    }

    public DataObject confirmDelete(DataObject incomingData) throws Exception {
        // The selection is stored for delete; the confirmation page lists exactly these users.
        users = TableHelper.getSelectedItems(table, incomingData);
        clearScreen(true, false, true);
        incomingData.addUIObject(new Header("Title.DeleteUsers", "screen_name"));
        incomingData.addUIObject(createConfirmationTable());
        incomingData.addUIObject(fbDelete);
        return incomingData;
    }

    private CollectionTable createConfirmationTable() throws Exception {
        // The selected objects are copied into a list for CollectionTable; unlike the main table,
        // this one gets no row menu or multiple select and is ordered by userId.
        ArrayList<Object> list = new ArrayList<Object>(users.length);
        for (int i = 0; i < users.length; i++) {
            list.add(users[i]);
        }
        // This local table is separate from the field, which keeps the main list.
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
    
    public DataObject delete(DataObject incomingData) throws Exception {
        String message = null;
        // Null entries are skipped, and each failure adds its own Message; message is overwritten
        // on every call, so after the loop it holds the result of the last non-null user, and a
        // non-null result keeps this page instead of rebuilding the list.
        for (int i = 0; i < users.length; i++) {
            User user = (User)users[i];
            if (user != null)  {
                message = UserBO.delete(user);
                if (message != null) {
                    incomingData.addUIObject(new Message(message, "error"));
                } 
            }
        }
        if (message != null)
            return incomingData;
        // Nulling the table makes show rebuild it and drop the deleted rows.
        table = null;
        return show(incomingData);
    }

    public String getProcessIconUrl() {
        return "group.png";
    }
}
