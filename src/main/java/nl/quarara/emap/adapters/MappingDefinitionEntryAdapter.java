/*
 * Two UI flows edit the mappings of the action definition stored in the process attribute
 * "CurrentActionDefinition". In the first, a wizard walks through that definition's mapping lines
 * one at a time and writes each line's chosen field type and settings back into its Mapping. In
 * the second, a table lists the available column definitions, the user numbers the ones to use,
 * and a new type-B mapping is created for each numbered column. Both flows end in exitEntryWizard,
 * which redirects to the page and method held in the RETURNPAGE and RETURNMETHOD process
 * attributes. State lives in fields between the redirected calls, so performEntryWizard must run
 * before the other wizard methods, and showColumnDefinitionWindow must run before showWindow,
 * updateColumnDefinitionWrappers and createMappingDataWrappers.
 */
package nl.quarara.emap.adapters;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import nl.quarara.emap.application.DateConverter;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.Mapping;
import nl.quarara.emap.db.MappingDataBean;
import nl.quarara.emap.db.MappingManagerFactory;
import nl.quarara.emap.uiobjects.QuotesComboBox;
import nl.quarara.emap.xml.ColumnDefinition;
import nl.quarara.emap.xml.DefinitionsReader;
import nl.quarara.esp.adapter.ESPProcess;
import nl.quarara.esp.adapter.ProcessAwareAdapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CheckBox;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FieldGroup;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.RedirectAction;
import nl.quarara.esp.uiobjects.Table;
import nl.quarara.esp.uiobjects.TableHeader;
import nl.quarara.esp.uiobjects.TableHeaderField;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.esp.uiobjects.Window;

/**
 * START_ACTION_A and START_ACTION_B hold the names of the two public entry methods, one for each
 * flow.
 */
public class MappingDefinitionEntryAdapter<T> extends ProcessAwareAdapter{

	private static final long serialVersionUID = 525940305643842651L;

	/**
	 * The class name, passed to getProcessAdapterPageName to address this adapter in every action,
	 * window and redirect.
	 */
	public static final String PAGE = MappingDefinitionEntryAdapter.class.getName();

    public static final String START_ACTION_A = "performEntryWizard";
    public static final String START_ACTION_B = "showColumnDefinitionWindow";

    /**
     * Keys of process attributes that exitEntryWizard reads and calls toString on, so the caller
     * must set both before starting either flow.
     */
    public static final String RETURNPAGE = "MappingDefinitionEntryAdapterReturnPage";
    public static final String RETURNMETHOD = "MappingDefinitionEntryAdapterReturnMethod";

    private Window mainWindow;

    /**
     * Loaded from the process attribute at the start of either flow and read again by later steps
     * for its headings flag and id.
     */
    private ActionData definition;
    
    /**
     * The line shown by the current step and its Mapping; performEntryWizardStep sets both and
     * nextMappingLine writes into dataWrapper.
     */
    private MappingLineDataBean line;
    private Mapping dataWrapper;

    /**
     * Type code from ActionDefinitionHelper. In this code, 1 and 2 show a column id, 3 and 4 show
     * an XML path, a value above 2 gives the XML window label, a value below 1 hides the quotes
     * choice, and only 2 shows the skip-empty checkbox.
     */
    private int definitionType;    

    private ColumnDefinition[] columnDefinitions;
    
    /**
     * fg1 is rebuilt on every step and holds the identifying fields plus the type combo; fg2, fg3
     * and fg4 hold the extra inputs for types B, V, and D or *, and the change action shows at
     * most one of them.
     */
    private FieldGroup fg1;
    private FieldGroup fg2;
    private FieldGroup fg3;
    private FieldGroup fg4;

    private Field fieldXMLName;
    private Field fieldColumnId;
    private Field fieldColumnHeading;  
    private ComboBox  comboFieldType;
    private ComboBoxFieldTypeChangeAction cbftChangeAction;
    private ComboBox  comboBaseApplicationFields;
    private Field fieldFixedValue;
    private ComboBox  comboDateFormat;
    private ComboBox cbDoubleQuotes;    
    private CheckBox cbSkipZeroBlancs;    
    
    /**
     * index is the position in mlwArray of the line on screen; maxIndex is the last valid
     * position, or -1 when there are no lines.
     */
    private int index;
    private int maxIndex;

    /**
     * Holds MappingLineDataBean objects in the order the definition returns its mappings; R and L
     * lines are left out.
     */
    private Object[] mlwArray;
    
    /**
     * next and finish both call nextMappingLine, and a step shows only one of them (finish on the
     * last line); cancel calls finishRemainingSteps.
     */
    private Action next;
    private Action finish;
    private Action previous;
    private Action cancel;

    private ColumnDefinitionTable columnDefinitionTable;

    /**
     * Built as an ArrayList, which updateColumnDefinitionWrappers relies on when it casts it to
     * List to sort.
     */
    private Collection<ColumnDefinitionWrapper> columnDefinitionWrappers;
        
    public MappingDefinitionEntryAdapter(ESPProcess process, DataObject data) throws Exception{
        super(process, data);
        initialize();
    }

    /**
     * Builds the widgets that persist across steps. performEntryWizard later replaces fg2, fg3,
     * fg4 and comboBaseApplicationFields and creates comboFieldType, so this setup alone is not
     * enough to show a step.
     */
    private void initialize() throws Exception {                
        mainWindow = new Window();
        cbSkipZeroBlancs = new CheckBox("Overslaan lege waarde");

        fieldXMLName = new Field("XML-naam");
        fieldXMLName.setColor("red");
        fieldXMLName.setReadonly(true);

        fieldColumnId = new Field("Kolom");
        fieldColumnId.setColor("red");
        fieldColumnId.setLength(4);
        fieldColumnId.setReadonly(true);

        fieldColumnHeading = new Field("Kolomkop");
        fieldColumnHeading.setLength(26);

        fg2 = new FieldGroup("");
        comboBaseApplicationFields = new ComboBox("Rubriek basis appl.");

        fg3 = new FieldGroup("");
        fieldFixedValue = new Field("Vaste waarde");
        fg3.add(fieldFixedValue);
        fg3.add(cbDoubleQuotes);
        fg3.add(cbSkipZeroBlancs);

        fg4 = new FieldGroup("");
        // Created once here and reused in the fg4 that performEntryWizard rebuilds, so its options
        // don't depend on the definition.
        comboDateFormat = ActionDefinitionHelper.retrieveDateFormatComboBox();
        fg4.add(comboDateFormat);
        fg4.add(cbDoubleQuotes);
        fg4.add(cbSkipZeroBlancs);
        
        // Each action is bound to this adapter's process page name and to a method name that the
        // framework calls by reflection or lookup; renaming a method breaks its action.
        next = new Action("Volgende").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("nextMappingLine");
        finish = new Action("Voltooien").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("nextMappingLine");
        previous = new Action("Vorige").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("previousMappingLine");
        cancel = new Action("Voltooien").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("finishRemainingSteps");
    }

    /**
     * Loads the definition, builds the widgets that depend on its type, and collects the lines to
     * edit. It then shows the first step, or exits at once when there is nothing to edit.
     */
    public DataObject performEntryWizard(DataObject data) throws Exception {

        definition = (ActionData)getProcess().getAttribute("CurrentActionDefinition");      

        definitionType = ActionDefinitionHelper.determineActionDefinitionType(definition.getProcessType(), definition.getExtension());
        // The change action is attached to the combo, so choosing a type in the UI toggles the
        // field groups; the code also calls it directly after setting a value.
        comboFieldType = ActionDefinitionHelper.retrieveFieldTypeComboBox_A(definitionType);
        cbftChangeAction = new ComboBoxFieldTypeChangeAction();
        comboFieldType.add(cbftChangeAction);

        // The column definitions are looked up by kind and by the lowercased application name, and
        // they become the options of the base-application combo.
        columnDefinitions = DefinitionsReader.getColumnDefinitions(definition.getKind(),  definition.getApplication().toLowerCase());
        comboBaseApplicationFields = ActionDefinitionHelper.retrieveColumnDefinitionComboBox(columnDefinitions);
        fg2 = new FieldGroup();
        fg2.add(comboBaseApplicationFields);

        // cbDoubleQuotes is created here, after initialize, because it depends on the definition
        // type. fg3 and fg4 are therefore rebuilt here so they hold this instance as well.
        cbDoubleQuotes = new QuotesComboBox(definitionType);
        fg2.add(cbDoubleQuotes);
        fg2.add(cbSkipZeroBlancs);
        fg3 = new FieldGroup("");
        fg3.add(fieldFixedValue);
        fg3.add(cbDoubleQuotes);
        fg3.add(cbSkipZeroBlancs);
        fg4 = new FieldGroup("");
        fg4.add(comboDateFormat);
        fg4.add(cbDoubleQuotes);
        fg4.add(cbSkipZeroBlancs);

        cbDoubleQuotes.setHidden(false);
        // Definition type 0 hides the quotes choice. Only type 2 shows the skip-empty
        // checkbox.
        if(definitionType < 1){
            cbDoubleQuotes.setHidden(true);
        }
        cbSkipZeroBlancs.setHidden(false);
        if(definitionType != 2){
            cbSkipZeroBlancs.setHidden(true);
        }

        //retrieve all mappings
        Collection mappingDataWrappers = definition.getMappingsCollection(null);

        //place all mappings in Line-wrapper objects        
        Iterator mdwi = mappingDataWrappers.iterator();
        Collection<MappingLineDataBean> mappingLines = new ArrayList<MappingLineDataBean>();
        int sequenceNumber = 0;
        Mapping mappingDataWrapper;
        while(mdwi.hasNext()){
            mappingDataWrapper = (Mapping)mdwi.next();
            sequenceNumber++;
            // the record and level lines (R, L) are the XML nodes of the fields, no fields to map
            if(!"R".equals(mappingDataWrapper.getFieldType()) && !"L".equals(mappingDataWrapper.getFieldType())){
                mappingLines.add(new MappingLineDataBean(mappingDataWrapper, definitionType));
            }
        }

        // Example: mappings typed R, B, empty and L give two lines, so maxIndex becomes 1.
        mlwArray = mappingLines.toArray();

        maxIndex = mlwArray.length - 1;
        index = 0;
        // With no mappable lines maxIndex is -1, so the wizard returns straight to the caller
        // without showing a window.
        if(maxIndex < 0){
            return exitEntryWizard(data);
        }

        return performEntryWizardStep(data);
    }
    
    /**
     * Shows the line at index. It first resets every widget to its default so values from the
     * previous line don't leak in, then builds fg1 for the layout, overlays the saved values, and
     * replaces the window.
     */
    public DataObject performEntryWizardStep(DataObject data) throws Exception{

        line = (MappingLineDataBean)mlwArray[index];
        dataWrapper = line.getMapping();

        fg1 = new FieldGroup();

        //set default values
        comboFieldType.setSelectedOptionValue(comboFieldType.getDefaultOptionValue());
        // Running the change action right after the reset makes the group visibility match the
        // default type before any saved type is applied.
        cbftChangeAction.execute(data);
        comboBaseApplicationFields.setSelectedOptionValue(comboBaseApplicationFields.getDefaultOptionValue());
        comboDateFormat.setSelectedOptionValue(comboDateFormat.getDefaultOptionValue());
        fieldFixedValue.setValue();
        cbSkipZeroBlancs.setValue(false);

        // A definition type outside 1 to 4 leaves fg1 empty, with no field type combo.
        switch(definitionType){
            case 1:
                fieldColumnId.setValue(line.getColumnId());
                fg1.add(fieldColumnId);
                if(definition.getHeading()){
                    fieldColumnHeading.setValue(dataWrapper.getColumnHead());
                    fg1.add(fieldColumnHeading);
                }
                fg1.add(comboFieldType);
                break;
            case 2:
                fieldColumnId.setValue(line.getColumnId());
                fg1.add(fieldColumnId);
                fg1.add(comboFieldType);
                break;
            case 3:
                fieldXMLName.setValue(dataWrapper.getXMLPath());
                fg1.add(fieldXMLName);
                fg1.add(comboFieldType);
                break;
            case 4:
                fieldXMLName.setValue(dataWrapper.getXMLPath());
                fg1.add(fieldXMLName);
                fg1.add(comboFieldType);
                break;
        }

        //retrieve and set saved values
        String fieldType = dataWrapper.getFieldType();
        if(definition.getHeading()){
            fieldColumnHeading.setValue(dataWrapper.getColumnHead());
        }
        // An empty field type marks a line that was never set, so it keeps the defaults set above.
        if("".equals(fieldType)){
            //nothing
        }
        else{
            comboFieldType.setSelectedOptionValue(fieldType);
            // Rerunning the change action makes the visible group match the saved type.
            cbftChangeAction.execute(data);
            if("B".equals(fieldType)){
                comboBaseApplicationFields.setSelectedOptionValue(dataWrapper.getField());
            }
            if("V".equals(fieldType)){
                fieldFixedValue.setValue(dataWrapper.getFixedValue());
            }
            if("D".equals(fieldType)){
                comboDateFormat.setSelectedOptionValue(dataWrapper.getFormat());
            }
            // Type * reuses the date format combo, as type D does.
            if("*".equals(fieldType)){
                comboDateFormat.setSelectedOptionValue(dataWrapper.getFormat());
            }
            cbSkipZeroBlancs.setValue(false);
            if(dataWrapper.getSkipZeroBlankField()){
                cbSkipZeroBlancs.setValue(true);
            }
            cbDoubleQuotes.setSelectedOptionValue(dataWrapper.getWrapField());
        }

        //Show Window
        if(mainWindow != null){
            // The previous step's window is closed before a new one is built, so one wizard window
            // is open at a time.
            mainWindow.closeWindow(data);
        }
        // The window is bound to finishRemainingSteps, the same method the cancel action calls.
        mainWindow = new Window(getProcessAdapterPageName(PAGE), "finishRemainingSteps");

        mainWindow.setLabel("Wijzigen CSV-kolom kenmerken");
        if(definitionType > 2){
            mainWindow.setLabel("Wijzigen XML-tag kenmerken");
        }
        
        //Divide the fields on Window       
        mainWindow.add(fg1);
        mainWindow.add(fg2);
        mainWindow.add(fg3);
        mainWindow.add(fg4);

        //Place the action buttons in FloatBar
        FloatBar fb = new FloatBar();        
        // Example with three lines (maxIndex 2): step 0 shows next and cancel, step 1 shows next,
        // previous and cancel, and step 2 shows finish and previous.
        if(index < maxIndex){
            finish.setDefault(false);
            next.setDefault(true);
            fb.addAction(next);
        }
        else{
            next.setDefault(false);
            finish.setDefault(true);
            fb.addAction(finish);
        }
        if(index > 0){
            fb.addAction(previous);
        }
        if(index < maxIndex){
            fb.addAction(cancel);
        }
        mainWindow.add(fb);        

        data.addUIObject(mainWindow);

        return data;
    }
    
    /**
     * Discards whatever is on screen, steps back one line and redirects to performEntryWizardStep.
     * The previous action appears only when index is above 0, so index stays at 0 or more.
     */
    public DataObject previousMappingLine(DataObject data) throws Exception{
        //Do not save the retrieved values

        index--;

        //display the previous step
        data.addUIObject(new RedirectAction(getProcessAdapterPageName(PAGE), "performEntryWizardStep", getProcess().getProcessId()));
        return data;
    }
    
    /**
     * Writes the widget values into the current Mapping and then advances. This saves the line in
     * memory only; this method does no database write.
     */
    public DataObject nextMappingLine(DataObject data) throws Exception{
        //Take the retrieved values and save

        if(definition.getHeading() && !"".equals(fieldColumnHeading.getValue())){
            dataWrapper.setColumnHead(fieldColumnHeading.getValue());
        }

        // Field, fixed value and format are cleared and OddField is set to true first, so values
        // left by an earlier type don't survive; only the branch for the chosen type fills them
        // in, and only type B sets OddField to false.
        String fieldType = comboFieldType.getSelectedOptionValue();
        dataWrapper.setFieldType(fieldType);
        dataWrapper.setField("");
        dataWrapper.setFixedValue("");
        dataWrapper.setFormat("");
        dataWrapper.setOddField(true);

        if("B".equals(fieldType)){
            dataWrapper.setField(comboBaseApplicationFields.getSelectedOptionValue());
            dataWrapper.setOddField(false);
        }
        if("V".equals(fieldType)){
            dataWrapper.setFixedValue(fieldFixedValue.getValue());
        }
        if("D".equals(fieldType)){
            dataWrapper.setFormat(comboDateFormat.getSelectedOptionValue());
            
            // the current date in the chosen format is stored in the field 'fixed value',
            // which is not otherwise used for this field type
            Calendar calendar = Calendar.getInstance();   
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            String currentDate_1 = formatter.format(calendar.getTime());
            
            String currentDate_2 = DateConverter.convert("eeyymmdd", comboDateFormat.getSelectedOptionValue(), currentDate_1);
            dataWrapper.setFixedValue(currentDate_2);
        }
        
        if("*".equals(fieldType)){
            dataWrapper.setFormat(comboDateFormat.getSelectedOptionValue());
            // Type * stores the literal marker "executing_date" with the chosen format instead of
            // a computed date.
            dataWrapper.setFixedValue("executing_date");
            dataWrapper.setOddField(true);
        }
        
        if("N".equals(fieldType)){
            //nothing happens
        }

        // The quotes choice and the skip flag are saved for every type, N included.
        dataWrapper.setWrapField(cbDoubleQuotes.getSelectedOptionValue());
        dataWrapper.setSkipZeroBlankField(cbSkipZeroBlancs.isChecked());

        
        //proceed to next step
        
        index++;
        // Once the last line is saved, index passes maxIndex and the flow exits; otherwise a
        // redirect shows the next line.
        if(index > maxIndex){
            return exitEntryWizard(data);
        }
        else{
            //display the next step
            data.addUIObject(new RedirectAction(getProcessAdapterPageName(PAGE), "performEntryWizardStep", getProcess().getProcessId()));
            return data;
        }        
    }

    /**
     * From the current line through the last, each line with an empty field type becomes type N
     * with its field, fixed value and format cleared; lines that already have a type are left as
     * they are. The values on screen for the current line are not saved.
     */
    public DataObject finishRemainingSteps(DataObject data) throws Exception{
        //Do not save the retrieved values 
        while(index <= maxIndex){
            line = (MappingLineDataBean)mlwArray[index];
            dataWrapper = line.getMapping();

            if("".equals(dataWrapper.getFieldType())){
                dataWrapper.setFieldType("N");
                dataWrapper.setField("");
                dataWrapper.setFixedValue("");
                dataWrapper.setFormat("");
                dataWrapper.setOddField(true);
            }

            index++;
        }

        return exitEntryWizard(data);
    }

    /**
     * Only adds a redirect to the stored return page and method; it writes nothing itself.
     */
    public DataObject exitEntryWizard(DataObject data) throws Exception{
        //finish process and return to page
        data.addUIObject(new RedirectAction(getProcess().getAttribute(RETURNPAGE).toString(), getProcess().getAttribute(RETURNMETHOD).toString(), getProcess().getProcessId()));
        return data;
    }

    public DataObject showColumnDefinitionWindow(DataObject data) throws Exception{

        definition = (ActionData)getProcess().getAttribute("CurrentActionDefinition");

        definitionType = ActionDefinitionHelper.determineActionDefinitionType(definition.getProcessType(), definition.getExtension());
        // The column definitions are read again here because this flow can start without
        // performEntryWizard.
        columnDefinitions = DefinitionsReader.getColumnDefinitions(definition.getKind(),  definition.getApplication().toLowerCase());

        //place all available column definitions in Wrapper-objects
        columnDefinitionWrappers = new ArrayList<ColumnDefinitionWrapper>();
        // Each wrapper keeps its position i in the definitions array as the tie-breaker for
        // sorting. Per the checks below, "I" columns are kept only for "send", "E" columns only
        // for "retrieve", and any other flag apart from B or empty is never shown.
        for(int i = 0; i < columnDefinitions.length; i++){
          if (columnDefinitions[i].getImport().equals("B") || columnDefinitions[i].getImport().equals("")) { //Always add it.
            columnDefinitionWrappers.add(new ColumnDefinitionWrapper(columnDefinitions[i], i));
          } else if (columnDefinitions[i].getImport().equals("I") && definition.getProcessType().equals("send")) { //Only add it when sending.
            columnDefinitionWrappers.add(new ColumnDefinitionWrapper(columnDefinitions[i], i));
          } else if (columnDefinitions[i].getImport().equals("E") && definition.getProcessType().equals("retrieve")) { //Only add it when retrieving.
            columnDefinitionWrappers.add(new ColumnDefinitionWrapper(columnDefinitions[i], i));
          }
        }

        return showWindow(data);
    }

    //show table
    public DataObject showWindow(DataObject data)  throws Exception{

        Window columnDefinitionWindow = new Window(getProcessAdapterPageName(PAGE), "exitEntryWizard");
        columnDefinitionWindow.setLabel("Rubriekselectie");         
        
        //show the list (table) of fields with button
        columnDefinitionTable = new ColumnDefinitionTable(columnDefinitionWrappers, definition.getHeading());
        columnDefinitionWindow.add(columnDefinitionTable);

        //for create mapping fields
        Action create = new Action("OK").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("createMappingDataWrappers");

        //for update mapping fields
        Action update = new Action("Bijwerken").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("updateColumnDefinitionWrappers");
        // Update is the default action, so submitting the form re-sorts the table instead of
        // creating mappings.
        update.setDefault(true);        

        FloatBar fb = new FloatBar();

        fb.addAction(create);
        fb.addAction(update);
        columnDefinitionWindow.add(fb);

        data.addUIObject(columnDefinitionWindow);

        return data;
    }

    /**
     * Pairs table rows with wrappers by position. This holds because the table was built from the
     * same collection and the sort runs only after all rows are read. A blank number resets the
     * wrapper to 999 (not used); non-numeric text makes Integer.parseInt throw.
     */
    public DataObject updateColumnDefinitionWrappers(DataObject data)  throws Exception{

        //get the content of the table
        Collection tableRows = columnDefinitionTable.getRows();

        //update the data
        Iterator tri = tableRows.iterator();
        Iterator cdwi = columnDefinitionWrappers.iterator();

        ColumnDefinitionRow tableRow;
        ArrayList rowData;
        Field fieldSequenceNumber;
        Field fieldOddField;

        ColumnDefinitionWrapper columnDefinitionWrapper;

        while(tri.hasNext()){
            tableRow = (ColumnDefinitionRow)tri.next();
            rowData = tableRow.getRowData();

            fieldSequenceNumber = (Field)rowData.get(0);
            columnDefinitionWrapper = (ColumnDefinitionWrapper)cdwi.next();

            columnDefinitionWrapper.setSequenceNumber(999);
            if(!"".equals(fieldSequenceNumber.getValue())){
                columnDefinitionWrapper.setSequenceNumber(Integer.parseInt(fieldSequenceNumber.getValue()));
            }

            if(definition.getHeading()){
                // The heading input is at row position 2, which exists only when the definition
                // has headings.
                fieldOddField = (Field)rowData.get(2);
                columnDefinitionWrapper.setColumnHeading(fieldOddField.getValue());
            }
        }

        //sort on sequence number and original order
        Collections.sort((List<ColumnDefinitionWrapper>)columnDefinitionWrappers, new ColumnDefinitionWrapperComparator() );

        //show the window again
        return showWindow(data);
    }

    /**
     * First applies and sorts the table input, then creates one type-B mapping for each numbered
     * column in sorted order. The window that updateColumnDefinitionWrappers adds to data is not
     * returned here; the flow ends with the exit redirect.
     */
    public DataObject createMappingDataWrappers(DataObject data) throws Exception{

        //update the data
        updateColumnDefinitionWrappers(data);

        //create the mappings
        Iterator cdwi = columnDefinitionWrappers.iterator();
        ColumnDefinitionWrapper columnDefinitionWrapper;
        // Counts only the used columns, so field ids run 1, 2, 3 and so on. Example: columns
        // numbered 5 and 2 get field ids 2 and 1.
        long i = 0;               
                            
        while(cdwi.hasNext()){
            columnDefinitionWrapper = (ColumnDefinitionWrapper)cdwi.next();
            if(columnDefinitionWrapper.getSequenceNumber() != 999){
                //column is used, so create data bean
                i++;
                MappingDataBean bean = new MappingDataBean();                
                bean.setActionId(definition.getId());
                bean.setFieldId(i);
                bean.setFieldType("B");
                bean.setField(columnDefinitionWrapper.getName());
                if(definition.getHeading()){
                    bean.setColumnHead(columnDefinitionWrapper.getColumnHeading());
                }
                bean.setOddField(false);
                // Each bean is handed to the manager from MappingManagerFactory's shared instance
                // as soon as it is built.
                MappingManagerFactory.getInstance().create(bean);                
            }
        }
  
        //finish process and return to page
        return exitEntryWizard(data);
    }

//inner classes

    private class ComboBoxFieldTypeChangeAction extends Action{

		private static final long serialVersionUID = 6909387212044897463L;

		public ComboBoxFieldTypeChangeAction() {
        }

        /**
         * Shows fg2 for B, fg3 for V and fg4 for D or *, and hides all three for any other value
         * such as N. It reads the combo's current value and always returns true.
         */
        public boolean execute(DataObject data) throws Exception{

            //Toggle between available fields
            if("B".equals(comboFieldType.getValue())){
                fg2.setHidden(false);
                fg3.setHidden(true);
                fg4.setHidden(true);
            }
            else if("V".equals(comboFieldType.getValue())){
                fg2.setHidden(true);
                fg3.setHidden(false);
                fg4.setHidden(true);
            }
            else if("D".equals(comboFieldType.getValue())){
                fg2.setHidden(true);
                fg3.setHidden(true);
                fg4.setHidden(false);
            }
            else if("*".equals(comboFieldType.getValue())){
                fg2.setHidden(true);
                fg3.setHidden(true);
                fg4.setHidden(false);
            }
            else{

                fg2.setHidden(true);
                fg3.setHidden(true);
                fg4.setHidden(true);
            }

            return true;
        }
    }

    private class ColumnDefinitionTable extends Table{
        
        /**
         * The heading column is added only when the definition has headings; this matches the
         * rows, which add a heading field only in that case.
         */
        public ColumnDefinitionTable(Collection columnDefinitionWrappers, boolean hasColumnHeadings){

            TableHeader header = new TableHeader();
            header.add(new TableHeaderField("Volgnr.", 45));
            header.add(new TableHeaderField("Rubriek basis appl.", 250));

            if(hasColumnHeadings){
                header.add(new TableHeaderField("Kolomkop", 250));
            }

            setTableHeader(header);            
            
            Iterator cdwi = columnDefinitionWrappers.iterator();
            ColumnDefinitionWrapper columnDefinitionWrapper;           
            while(cdwi.hasNext()){
                columnDefinitionWrapper = (ColumnDefinitionWrapper)cdwi.next();
                add(new ColumnDefinitionRow(columnDefinitionWrapper, hasColumnHeadings));
            }
            setHeight(322);
        }
    }

    private class ColumnDefinitionRow extends TableRow{
        
        /**
         * Kept as fields so the row's cells can be read back later through getRowData: number at
         * position 0, name at 1, heading at 2.
         */
        Field sequenceNumber;
        Field name;
        Field columnHeading;

        public ColumnDefinitionRow(ColumnDefinitionWrapper columnDefinitionWrapper, boolean hasColumnHeadings){
            
            sequenceNumber = new Field("", "number");
            sequenceNumber.setValue();
            // 999 means not chosen and is shown as a blank field, which
            // updateColumnDefinitionWrappers turns back into 999.
            if(columnDefinitionWrapper.getSequenceNumber() != 999){
                sequenceNumber.setValue(""+columnDefinitionWrapper.getSequenceNumber());
            }            
            add(sequenceNumber);

            name = new Field();
            name.setReadonly(true);            
            name.setNoWrap(true);

            name.setValue(columnDefinitionWrapper.getColumnName());
            add(name);

            columnHeading = new Field();                
            if(hasColumnHeadings){
                columnHeading.setValue(columnDefinitionWrapper.getColumnHeading());
                add(columnHeading);
            }
        }
    }

    private class ColumnDefinitionWrapper{
        
        /**
         * 999 is the marker for an unused column, and it also sorts unused columns after the usual
         * typed numbers; sort_2 is the original position and the second sort key.
         */
        private int sequenceNumber = 999;
        private int sort_2;
        private String name;
        private String columnHeading;
        private String description;

        /**
         * The heading starts as the column name until the user edits it in the table.
         */
        public ColumnDefinitionWrapper(ColumnDefinition columnDefinition, int sort_2){
            this.sort_2 = sort_2;
            this.name = columnDefinition.getName();
            this.columnHeading = columnDefinition.getName();
            this.description = columnDefinition.getDescription();
        }

        public int getSequenceNumber(){
            return sequenceNumber;
        }

        public void setSequenceNumber(int s){
            this.sequenceNumber = s;
        }

        public int getSort_2(){
            return sort_2;
        }

        public String getName(){
            return name;
        }

        public String getColumnHeading(){
            return columnHeading;
        }

        public void setColumnHeading(String ch){
            this.columnHeading = ch;
        }

        /**
         * @return the description
         */
        public String getDescription() {
            return description;
        }

        /**
         * @param description the description to set
         */
        public void setDescription(String description) {
            this.description = description;
        }

         /**
          * Shows the description when it is non-empty and the name otherwise; a null description
          * would throw here.
          */
         public String getColumnName(){
            String columnName = name;
            if (!description.equals("")) {
              columnName = description;
            }
            return columnName;
        }
    }

    public class ColumnDefinitionWrapperComparator implements Comparator<Object>, Serializable {

        private static final long serialVersionUID = 8359768855140619392L;

        /**
         * Orders by sequence number, then by original position. Any exception, such as an object
         * that is not a wrapper, leaves the result at 0, so the pair counts as equal.
         */
        public int compare(Object o1, Object o2){
            int returnCode = 0;
            try{
                returnCode = ((ColumnDefinitionWrapper)o1).getSequenceNumber() - ((ColumnDefinitionWrapper)o2).getSequenceNumber();

                if(returnCode == 0){
                    returnCode = ((ColumnDefinitionWrapper)o1).getSort_2() - ((ColumnDefinitionWrapper)o2).getSort_2();
                }
            }
            catch(Exception e){
                //ignore
            }
            return returnCode;
        }
    }
}
