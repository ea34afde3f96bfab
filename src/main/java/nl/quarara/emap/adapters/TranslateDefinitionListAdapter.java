/*
 * Shows the translation definitions stored in an XML document as a sortable table and lets the
 * user refresh, add, edit, copy and delete them. The parsed document is kept in a field, and each
 * row wraps a definition taken from that document. Edits change those wrappers, then the document
 * is written and refresh rebuilds the table from a fresh read. Each dialog method (createPanel,
 * editTable, copyForm, deleteForm) builds a Window and stores its input fields in instance fields.
 * The matching submit method reads those fields, so the dialog method must run before its submit
 * method. For adding and for detail editing, the definition is passed to the details adapter
 * through process attributes, followed by a redirect.
 */
package nl.quarara.emap.adapters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import nl.quarara.emap.xml.TableDataWrapper;
import nl.quarara.emap.xml.TranslationTableDataWrapper;
import nl.quarara.emap.xml.XMLReaderWriter;
import nl.quarara.esp.adapter.ESPProcess;
import nl.quarara.esp.adapter.ProcessAwareAdapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.helpers.TableHelper;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CheckBox;
import nl.quarara.esp.uiobjects.CollectionTable;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FieldGroup;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.RedirectAction;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.esp.util.Transformer;

import org.w3c.dom.Document;

/**
 * Actions name the public methods of this adapter by string through setMethod, so renaming a
 * method breaks every action that points to it.
 */
public class TranslateDefinitionListAdapter extends ProcessAwareAdapter
{
    private static final long serialVersionUID = 8274739043149343465L;
    /**
     * Passed through getProcessAdapterPageName as the target of every action here, and also used
     * as the table name.
     */
    static public final String PAGE = TranslateDefinitionListAdapter.class.getName();
    static public final String PAGEDETAIL = TranslateDefinitionDetailsAdapter.class.getName();
    static public final String START_ACTION = "show";
    /**
     * Process attribute key that carries the selected or new definition to the details adapter;
     * show removes it again.
     */
    static public final String CURRENT_TRANSLATE_DEFINITION = "CurrentTranslateDefinition";
    /**
     * Holds every translation table; each write saves this instance, so changes only persist if
     * they are made through wrappers that came from this same document.
     */
    private Document document = null;
    /**
     * Filled by createTable and by copyTranslateDefinition; the uniqueness check for copies runs
     * against this collection.
     */
    private Collection translateDefinitions;
    /**
     * Set by each row action from the selected row, or by add for a new entry; each dialog's
     * submit method works on it.
     */
    private TranslationTableDataWrapper currentTranslateDefinition;
    /**
     * Cached between calls to show; refresh sets it to null to force a rebuild from disk.
     */
    private CollectionTable table = null;
    /**
     * NAMES, LABELS, SIZES and TRANSFORMERS are parallel arrays indexed by column, so all four
     * must keep the same length and order; the names correspond to the getters of
     * TranslateDefinitionWrapper.
     */
    private static final String NAMES[] =
    { "description", "defaultValue", "checkBoxDefaultValue" };
    private static final String LABELS[] =
    { "Omschrijving", "Standaard waarde", "Nul blanco" };
    private static final short SIZES[] =
    { 350, 150, 100 };
    private static Transformer TRANSFORMERS[] =
    { null, null, null };
    /**
     * Built in initialize, which the constructor calls, so both arrays exist before createTable
     * attaches them to the table menu.
     */
    private Action headerActions[];
    private Action rowActions[];
    private FloatBar fbShow;
    private Window createPanel;
    /**
     * These three fields are shared by the create, edit and delete dialogs; each dialog method
     * replaces them, and add and editTranslateDefinition read whichever set was built last.
     */
    private Field description;
    private Field defaultValue;
    private CheckBox checkBoxDefaultValue;
    private FloatBar floatBarCreatePanel;
    private Window copyPanel;
    private Window editPanel;
    /**
     * Only the copy dialog uses these, so the copy flow does not overwrite the shared fields
     * above.
     */
    private Field copyDescription;
    private Field copyDefaultValue;
    private CheckBox copyCheckBoxDefaultValue;
    private Window deletePanel;
    TranslationTableDataWrapper translateDataWrapper;
    String[] columnHeadings;

    /**
     * Constructeur
     * 
     * @param proc
     *            ESPProcess
     * @param obj
     *            DataObject
     * @throws Exception
     */
    public TranslateDefinitionListAdapter(ESPProcess proc, DataObject obj)
            throws Exception
    {
        super(proc, obj);
        // Runs after super, because the actions it builds call getProcessAdapterPageName on the
        // constructed adapter.
        initialize();
    }

    /**
     * Initialisatie
     * 
     * @throws Exception
     */
    private void initialize()
            throws Exception
    {
        // First read at construction; createTable and refresh read the document again.
        document = XMLReaderWriter.readTranslationTableDocument();
        Action refresh = new Action("Vernieuwen").setAdapter(getProcessAdapterPageName(PAGE))
                .setMethod("refresh").setIcon("arrow_refresh.png");
        Action create = new Action("Toevoegen").setAdapter(getProcessAdapterPageName(PAGE))
                .setMethod("createPanel").setIcon("add.png");
        // Header actions: refresh rebuilds the list, create opens the add dialog.
        headerActions = new Action[]
        { refresh, create};
        Action editDetails = new Action("editDetails").setAdapter(getProcessAdapterPageName(PAGE))
                .setMethod("editDetails").setIcon("pencil.png");
        Action editTable = new Action("editTable").setAdapter(getProcessAdapterPageName(PAGE))
                .setMethod("editTable").setIcon("pencil.png");
        Action copy = new Action("copy").setAdapter(getProcessAdapterPageName(PAGE))
                .setMethod("copyForm").setIcon("page_white_copy.png");
        Action delete = new Action("delete").setAdapter(getProcessAdapterPageName(PAGE))
                .setMethod("deleteForm").setIcon("delete.png");
        // Row actions; each one names a method below that first reads the selected row through
        // TableHelper.
        rowActions = new Action[]
        { editDetails, editTable, copy, delete};
        // Float bar for the list page: add a definition or close the screen.
        fbShow = new FloatBar();
        fbShow.addAction(create);
        fbShow.addAction(new Action("close").setAdapter(getProcessAdapterPageName(PAGE))
                .setMethod("close").setIcon("cancel.png"));
        floatBarCreatePanel = new FloatBar();
        // Validation is switched on for this OK, and createPanel marks the description field as
        // mandatory.
        Action action = new Action("ok").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("add").setIcon("tick.png");
        action.setValidationEnabled(true);
        action.setDefault(true);
        floatBarCreatePanel.addAction(action);
        // Cancel goes to show, which clears the current definition and draws the list again.
        floatBarCreatePanel.addAction(new Action("Annuleren").setAdapter(getProcessAdapterPageName(PAGE))
                .setMethod("show").setIcon("arrow_left.png"));
    }

    /**
     * Close screen
     * 
     * @param obj
     *            DataObject
     * @return DataObject
     * @throws Exception
     */
    public DataObject close(final DataObject obj)
            throws Exception
    {
        // Destroys this adapter in the process before returning to the main page.
        getProcess().destroyAdapter(obj);
        showMainPage(obj);
        return obj;
    }

    /**
     * Show screen
     * 
     * @param obj
     *            DataObject
     * @return DataObject
     * @throws Exception
     */
    public DataObject show(final DataObject obj)
            throws Exception
    {
        // Forgets any earlier choice, both here and in the process attributes.
        currentTranslateDefinition = null;
        getProcess().removeAttribute(CURRENT_TRANSLATE_DEFINITION);
        // Because the table is reused, changes written to disk only show up after refresh has
        // cleared it.
        if (table == null)
            createTable();
        clearScreen(true, false, true);
        obj.addUIObject(new Header("Onderhouden_vertaal-definities", "screen_name"));
        obj.addUIObject(table);
        obj.addUIObject(fbShow);
        return obj;
    }

    /**
     * Create Table
     * 
     * @throws Exception
     */
    private void createTable()
            throws Exception
    {
        // lees alle vertaaltabellen
        document = XMLReaderWriter.readTranslationTableDocument();
        // Rereads the document and replaces it, so row wrappers and later writes both refer to
        // this instance.
        translateDefinitions = XMLReaderWriter.getTranslationTableCollection(document);
        Iterator translateDefinitionsIterator = translateDefinitions.iterator();
        Collection definitionWrappers = new ArrayList();
        // Wraps each definition as one table row; an empty collection gives an empty table.
        while (translateDefinitionsIterator.hasNext())
        {
            TranslationTableDataWrapper translateDataWrapper = (TranslationTableDataWrapper)translateDefinitionsIterator.next();
            definitionWrappers.add(new TranslateDefinitionWrapper(translateDataWrapper));
        }
        table = new CollectionTable(TranslateDefinitionWrapper.class, definitionWrappers, 12);
        table.setName( PAGE );
        table.setColumnNames(NAMES);
        table.setColumnLabels(LABELS);
        table.setColumnSizes(SIZES);
        table.setDisplayTransformers(TRANSFORMERS);
        table.setSortable(true);
        table.setSelectable( false );
        // Attaches the header and row actions built in initialize as the table menus.
        TableHelper.createMenu(table, headerActions, rowActions);
        table.reload();
    }

    /**
     * Add translate definition
     * 
     * @param obj
     *            DataObject
     * @return DataObject
     * @throws Exception
     */
    public DataObject add(final DataObject obj)
            throws Exception
    {
        // The new wrapper is built on the shared document, and connect is called on it. Nothing is
        // written to disk here, and the values come from the fields built by createPanel.
        currentTranslateDefinition = new TableDataWrapper(document);
        currentTranslateDefinition.setDescription(description.getValue());
        currentTranslateDefinition.setDefaultValue(defaultValue.getValue());
        currentTranslateDefinition.setCheckBoxDefaultValue(checkBoxDefaultValue.getValue());
        currentTranslateDefinition.connect();
        // These attributes, followed by the redirect below, hand the new definition and this page
        // as the return target to the details adapter.
        getProcess().setAttribute("TranslateDefinitionAdapterReturnPage", getProcessAdapterPageName(PAGE));
        getProcess().setAttribute("save", "save");
        getProcess().setAttribute("refresh", "refresh");
        getProcess().setAttribute(CURRENT_TRANSLATE_DEFINITION, currentTranslateDefinition);
        obj.addUIObject(new RedirectAction(getProcessAdapterPageName(TranslateDefinitionDetailsAdapter.PAGE), "show",
                getProcess().getProcessId()));
        return obj;
    }

    /**
     * Refresh details
     * 
     * @param obj
     *            DataObject
     * @return DataObject
     * @throws Exception
     */
    public DataObject refresh(final DataObject obj)
            throws Exception
    {
        // Sets the table to null so that show calls createTable, which reads the document once
        // more.
        document = XMLReaderWriter.readTranslationTableDocument();
        table = null;
        return show(obj);
    }

    /**
     * Edit vertaaltabel details
     * 
     * @param obj
     *            DataObject
     * @return DataObject
     * @throws Exception
     */
    public DataObject editTable(final DataObject obj)
            throws Exception
    {
        // The cast requires the selected table item to be a TranslateDefinitionWrapper, which is
        // the row type createTable uses.
        currentTranslateDefinition = ((TranslateDefinitionWrapper)TableHelper.getSelectedItem(obj)).getTranslateDataWrapper();
        FieldGroup fg = new FieldGroup();
        description = new Field("omschrijving");
        description.setLength( 50 );
        description.setMandatory(true);
        fg.add(description);
        defaultValue = new Field("standaard waarde");
        defaultValue.setLength( 20 );
        fg.add(defaultValue);
        checkBoxDefaultValue = new CheckBox("nul blanco");
        fg.add(checkBoxDefaultValue);
        description.setValue(currentTranslateDefinition.getDescription());
        defaultValue.setValue(currentTranslateDefinition.getDefaultValue());
        // The flag is stored as a string: "TRUE" or "true" ticks the box, while any other value,
        // null included, leaves it unticked.
        checkBoxDefaultValue.setValue("true".equalsIgnoreCase(currentTranslateDefinition.getCheckBoxDefaultValue()));
        FloatBar fb = new FloatBar();
        // OK hands the form to editTranslateDefinition; Cancel closes the window without changes.
        Action action = new Action("OK").setAdapter(getProcessAdapterPageName(PAGE))
                .setMethod("editTranslateDefinition");
        action.setValidationEnabled(true);
        action.setDefault(true);
        fb.addAction(action);
        fb.addAction(new Action("Annuleren").setAdapter(getProcessAdapterPageName(PAGE))
                .setMethod("closeEditPanel"));
        FieldGroup fgfb = new FieldGroup();
        fgfb.forceBorder(false);
        fgfb.add(fb);
        editPanel = new Window();
        editPanel.setLabel( "editTable" );
        editPanel.add(fg);
        editPanel.add(fgfb);
        obj.addUIObject(editPanel);
        return obj;
    }

    /**
     * Edit vertaaltabel
     * 
     * @param obj
     *            DataObject
     * @return DataObject
     * @throws Exception
     */
    public DataObject editTranslateDefinition(final DataObject obj)
            throws Exception
    {
        // Copies the form values into the selected wrapper, which belongs to document, then saves
        // that document and rebuilds the list.
        currentTranslateDefinition.setDescription(description.getValue());
        currentTranslateDefinition.setDefaultValue(defaultValue.getValue());
        currentTranslateDefinition.setCheckBoxDefaultValue(checkBoxDefaultValue.getValue());
        XMLReaderWriter.writeTranslationTableDocument(document);
        return refresh(obj);
    }

    /**
     * Close edit panel
     * 
     * @param obj
     *            DataObject
     * @return DataObject
     * @throws Exception
     */
    public DataObject closeEditPanel(final DataObject obj)
            throws Exception
    {
        // Closes the window only; the wrapper is unchanged because values are copied into it only
        // in editTranslateDefinition.
        editPanel.closeWindow(obj);
        return obj;
    }

    /**
     * Show Details
     * 
     * @param obj
     *            DataObject
     * @return DataObject
     * @throws Exception
     */
    public DataObject editDetails(final DataObject obj)
            throws Exception
    {
        // Same handover as add, but for the existing definition in the selected row.
        currentTranslateDefinition = ((TranslateDefinitionWrapper)TableHelper.getSelectedItem(obj)).getTranslateDataWrapper();
        getProcess().setAttribute("TranslateDefinitionAdapterReturnPage", getProcessAdapterPageName(PAGE));
        getProcess().setAttribute("save", "save");
        getProcess().setAttribute("refresh", "refresh");
        getProcess().setAttribute(CURRENT_TRANSLATE_DEFINITION, currentTranslateDefinition);
        obj.addUIObject(new RedirectAction(getProcessAdapterPageName(TranslateDefinitionDetailsAdapter.PAGE), "show",
                getProcess().getProcessId()));
        return obj;
    }

    /**
     * Copy
     * 
     * @param obj
     *            DataObject
     * @return DataObject
     * @throws Exception
     */
    public DataObject copyForm(final DataObject obj)
            throws Exception
    {
        // Pre-fills the copy form with the source values, so the user only changes what should
        // differ.
        currentTranslateDefinition = ((TranslateDefinitionWrapper)TableHelper.getSelectedItem(obj)).getTranslateDataWrapper();
        FieldGroup fg = new FieldGroup();
        copyDescription = new Field("Nieuwe omschrijving");
        copyDescription.setLength( 50 );
        copyDescription.setMandatory(true);
        fg.add(copyDescription);
        copyDefaultValue = new Field("Nieuwe standaard waarde");
        copyDefaultValue.setLength( 20 );
        fg.add(copyDefaultValue);
        copyCheckBoxDefaultValue = new CheckBox("Nieuwe nul blanco");
        fg.add(copyCheckBoxDefaultValue);
        copyDescription.setValue(currentTranslateDefinition.getDescription());
        copyDefaultValue.setValue(currentTranslateDefinition.getDefaultValue());
        copyCheckBoxDefaultValue.setValue("true".equalsIgnoreCase(currentTranslateDefinition.getCheckBoxDefaultValue()));
        FloatBar fb = new FloatBar();
        Action action = new Action("OK").setAdapter(getProcessAdapterPageName(PAGE))
                .setMethod("copyTranslateDefinition");
        action.setValidationEnabled(true);
        action.setDefault(true);
        fb.addAction(action);
        fb.addAction(new Action("Annuleren").setAdapter(getProcessAdapterPageName(PAGE))
                .setMethod("closeCopyPanel"));
        FieldGroup fgfb = new FieldGroup();
        fgfb.forceBorder(false);
        fgfb.add(fb);
        copyPanel = new Window();
        copyPanel.setLabel( "copy" );
        copyPanel.add(fg);
        copyPanel.add(fgfb);
        obj.addUIObject(copyPanel);
        return obj;
    }

    /**
     * Close copy panel
     * 
     * @param obj
     *            DataObject
     * @return DataObject
     * @throws Exception
     */
    public DataObject closeCopyPanel(final DataObject obj)
            throws Exception
    {
        copyPanel.closeWindow(obj);
        return obj;
    }

    /**
     * Kopie vertaaltabel
     * 
     * @param obj
     *            DataObject
     * @return DataObject
     * @throws Exception
     */
    public DataObject copyTranslateDefinition(final DataObject obj)
            throws Exception
    {
        // Clears an earlier invalid mark before checking again, so a corrected value is not still
        // shown as invalid.
        copyDescription.removeInvalidTag();
        // The trimmed new description is checked against translateDefinitions. On a clash, an
        // error is added to the open panel, the field is marked, and the method returns before
        // anything is written.
        if (TranslateDefinitionHelper.newDescriptionAlreadyExists(copyDescription.getValue().trim(), translateDefinitions))
        {
            copyPanel.add(new Message(translate("Omschrijving moet uniek zijn !"), "error"));
            copyDescription.setInvalidTag();
            return obj;
        }
        // Clones the source definition; the clone is then found below by its old description.
        currentTranslateDefinition.cloneTranslateDataWrapper();
        // Captured before the write and reread, because the loop below needs the old description
        // to find both the original and the clone.
        String oldDescription = currentTranslateDefinition.getDescription().trim();
        String newDescription = copyDescription.getValue().trim();
        String newDefaultValue = copyDefaultValue.getValue().trim();
        // Writing and then rereading gives a collection in which the clone appears next to the
        // original, ready to be renamed.
        XMLReaderWriter.writeTranslationTableDocument(document);
        document = XMLReaderWriter.readTranslationTableDocument();
        translateDefinitions = XMLReaderWriter.getTranslationTableCollection(document);
        Iterator it = translateDefinitions.iterator();
        // the first match is the original, the second one is the clone
        boolean firstTime = false;
        while (it.hasNext())
        {
            TranslationTableDataWrapper translateDataWrapper = (TranslationTableDataWrapper)it.next();
            if (!oldDescription.equals(translateDataWrapper.getDescription().trim()))
                continue;
            if (firstTime)
            {
                translateDataWrapper.setDescription(newDescription);
                translateDataWrapper.setDefaultValue(newDefaultValue);
                translateDataWrapper.setCheckBoxDefaultValue(copyCheckBoxDefaultValue.getValue());
                break;
            }
            firstTime = true;
        }
        // A second write stores the new values on the clone; refresh then reloads the list.
        XMLReaderWriter.writeTranslationTableDocument(document);
        return refresh(obj);
    }

    /**
     * Delete table
     * 
     * @param obj
     *            DataObject
     * @return DataObject
     * @throws Exception
     */
    public DataObject deleteForm(final DataObject obj)
            throws Exception
    {
        currentTranslateDefinition = ((TranslateDefinitionWrapper)TableHelper.getSelectedItem(obj)).getTranslateDataWrapper();
        // Read-only fields that show the definition about to be deleted.
        description = new Field("Omschrijving");
        description.setLength( 50 );
        description.setReadonly(true);
        description.setValue(currentTranslateDefinition.getDescription());
        defaultValue = new Field("defaultValue");
        defaultValue.setValue(currentTranslateDefinition.getDefaultValue());
        defaultValue.setReadonly(true);
        checkBoxDefaultValue = new CheckBox("checkBoxDefaultValue", "true".equalsIgnoreCase(currentTranslateDefinition
                .getCheckBoxDefaultValue()));
        checkBoxDefaultValue.setReadonly(true);
        FloatBar fb = new FloatBar();
        Action action = new Action("OK").setAdapter(getProcessAdapterPageName(PAGE))
                .setMethod("deleteTranslateDefinition").setIcon("delete.png");
        action.setValidationEnabled(true);
        action.setDefault(true);
        fb.addAction(action);
        fb.addAction(new Action("Annuleren").setAdapter(getProcessAdapterPageName(PAGE))
                .setMethod("closeDeletePanel"));
        FieldGroup fgfb = new FieldGroup();
        fgfb.forceBorder(false);
        fgfb.add(description);
        fgfb.add(defaultValue);
        fgfb.add(checkBoxDefaultValue);
        fgfb.add(fb);
        // Unlike the edit and copy dialogs, the fields and buttons share one borderless group.
        deletePanel = new Window();
        deletePanel.setLabel( "delete" );
        deletePanel.add(fgfb);
        obj.addUIObject(deletePanel);
        return obj;
    }

    /**
     * Close panel
     * 
     * @param obj
     *            DataObject
     * @return DataObject
     * @throws Exception
     */
    public DataObject closeDeletePanel(final DataObject obj)
            throws Exception
    {
        deletePanel.closeWindow(obj);
        return obj;
    }

    /**
     * Delete vertaaltabel
     * 
     * @param obj
     *            DataObject
     * @return DataObject
     * @throws Exception
     */
    public DataObject deleteTranslateDefinition(final DataObject obj)
            throws Exception
    {
        // Calls disconnect on the selected wrapper, then saves the shared document and rebuilds
        // the list.
        currentTranslateDefinition.disconnect();
        XMLReaderWriter.writeTranslationTableDocument(document);
        return refresh(obj);
    }

    /**
     * Process
     * 
     * @param obj
     *            DataObject
     * @return DataObject
     * @throws Exception
     */
    public DataObject process(final DataObject obj)
            throws Exception
    {
        // Returns the data object unchanged.
        return obj;
    }

    /**
     * Create Panel
     * 
     * @param obj
     *            DataObject
     * @return DataObject
     * @throws Exception
     */
    public DataObject createPanel(final DataObject obj)
            throws Exception
    {
        // Fresh, empty fields each time the dialog opens; the checkbox starts unticked.
        description = new Field("Omschrijving");
        description.setLength(50);
        description.setMandatory( true );
        defaultValue = new Field("defaultValue");
        checkBoxDefaultValue = new CheckBox("checkBoxDefaultValue", false);
        FieldGroup fg = new FieldGroup();
        fg.add(description);
        fg.add(defaultValue);
        fg.add(checkBoxDefaultValue);
        createPanel = new Window();
        createPanel.setLabel( "Toevoegen vertaaldefinitie" );
        createPanel.setLeft( "250" );
        createPanel.setTop( "150" );
        createPanel.add(fg);
        fg = new FieldGroup();
        // Reuses the float bar built once in initialize, whose OK calls add.
        fg.add(floatBarCreatePanel);
        createPanel.add(fg);
        obj.addUIObject(createPanel);
        return obj;
    }

    /**
     * Save
     * 
     * @param obj
     *            DataObject
     * @return DataObject
     * @throws Exception
     */
    public DataObject save(final DataObject obj)
            throws Exception
    {
        // Saves the shared document with any changes made through its wrappers, then rebuilds the
        // list.
        XMLReaderWriter.writeTranslationTableDocument(document);
        return refresh(obj);
    }

    //
    // Inner class to contain row elements
    //
    public class TranslateDefinitionWrapper
    {
        TranslationTableDataWrapper translateDataWrapper;
        int sequenceNumber;

        /**
         * Constructor
         * 
         * @param translateDataWrapper
         *            TranslationTableDataWrapper
         * @exception Exception
         */
        TranslateDefinitionWrapper(TranslationTableDataWrapper translateDataWrapper)
                throws Exception
        {
            this.translateDataWrapper = translateDataWrapper;
        }

        /**
         * Used by every row action to get from the selected row to the definition stored in the
         * document.
         */
        public TranslationTableDataWrapper getTranslateDataWrapper()
        {
            return translateDataWrapper;
        }

        /**
         * Get the description
         * 
         * @return the description
         */
        public String getDescription()
        {
            return translateDataWrapper.getDescription();
        }

        /**
         * Get the defaultValue
         * 
         * @return the defaultValue
         */
        public String getDefaultValue()
        {
            return translateDataWrapper.getDefaultValue();
        }

        /**
         * Get the checkBoxDefaultValue
         * 
         * @return the checkBoxDefaultValue
         */
        public String getCheckBoxDefaultValue()
        {
            return translateDataWrapper.getCheckBoxDefaultValue();
        }
    }
}
