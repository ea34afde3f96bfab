/*
 * Runs two request-driven dialogs for the mapping definition stored in the process attribute
 * "CurrentActionDefinition". performEntryWizard turns the definition's mappings into an array and
 * shows one edit window per mapping; its buttons call nextMappingLine, previousMappingLine or
 * finishRemainingSteps by name, and these share the index, the current line and the reused widgets
 * held in fields. showColumnDefinitionWindow lists the application's column definitions for
 * numbering; Update re-sorts them and OK creates one "B" mapping per numbered row. Both dialogs
 * end in exitEntryWizard, which redirects to the page and method stored under RETURNPAGE and
 * RETURNMETHOD. Each dialog's start method must run before its other methods, because it fills the
 * fields they read.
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
 * Adapter whose public methods are invoked by name from actions and redirects, so its fields carry
 * state between separate requests of one process.
 */
public class MappingDefinitionEntryAdapter<T>
extends ProcessAwareAdapter {

	private static final long serialVersionUID = 525940305643842651L;

	/**
	 * Passed through getProcessAdapterPageName to build every action and redirect target, so they
	 * all call back into this adapter.
	 */
	public static final String PAGE = MappingDefinitionEntryAdapter.class.getName();
	
	/**
	 * Names of the two methods that start the dialogs.
	 */
	public static final String START_ACTION_A = "performEntryWizard";
	public static final String START_ACTION_B = "showColumnDefinitionWindow";
	
	/**
	 * Keys of process attributes that must hold the return page and method before either dialog
	 * can finish.
	 */
	public static final String RETURNPAGE = "MappingDefinitionEntryAdapterReturnPage";
	public static final String RETURNMETHOD = "MappingDefinitionEntryAdapterReturnMethod";
	
	private Window					 mainWindow;
	
	/**
	 * The definition being edited, and the wizard line and mapping currently on screen.
	 */
	private ActionData				 definition;
	private MappingLineDataBean		 line;
	private Mapping					 dataWrapper;
	
	/**
	 * Type code from ActionDefinitionHelper; it selects the widgets in fg1, the window label and
	 * which checkboxes are visible.
	 */
	private int						 definitionType;
	private ColumnDefinition[] 		 columnDefinitions;

	/**
	 * fg1 holds the line's identity and the type combo; fg2, fg3 and fg4 hold the inputs for types
	 * "B", "V" and "D"/"*". The change action unhides at most one of the last three.
	 */
	private FieldGroup				 fg1, fg2, fg3, fg4;
	private Field					 fieldXMLName;
	private Field					 fieldColumnId;
	private Field					 fieldColumnHeading;
	private ComboBox				 comboFieldType;
	private ComboBoxFieldTypeChangeAction cbftChangeAction;
	private ComboBox				 comboBaseApplicationFields;
	private Field					 fieldFixedValue;
	private ComboBox				 comboDateFormat;
	private CheckBox				 cbDoubleQuotes;
	private CheckBox				 cbSkipZeroBlancs;
	
	/**
	 * Position of the current line in mlwArray; maxIndex is its last valid position, or -1 when
	 * there are no lines.
	 */
	private int						 index, maxIndex;
	private Object[]				 mlwArray;
	
	private Action					 next;
	private Action					 finish;
	private Action					 previous;
	private Action					 cancel;
	
	private ColumnDefinitionTable	 columnDefinitionTable;
    private Collection<ColumnDefinitionWrapper> columnDefinitionWrappers;
	
	// -----------------------------------------------------------
	
	public MappingDefinitionEntryAdapter(ESPProcess process, DataObject request)
	throws Exception {

		super(process, request);
		// Builds the widgets that stay the same for every step, so later calls can reuse one set
		// of instances.
		initialize();
	}	

	// -----------------------------------------------------------

	private void initialize()
	throws Exception {
	
		mainWindow = new Window();
		
		cbDoubleQuotes   = new CheckBox("Double quotes");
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
		
		// -----------------------------------------
		// IMPORTANT
		// Preserve the initialized values during the wizard-steps
		// -----------------------------------------
		
		fg2 = new FieldGroup("");
		// fg2 and this combo are replaced in performEntryWizard once the column definitions are
		// known.
		comboBaseApplicationFields = new ComboBox("Rubriek basis appl.");
		
		fg3 = new FieldGroup("");
		fieldFixedValue         = new Field("Vaste waarde");
		// The two checkbox instances go into fg2, fg3 and fg4 alike, so they appear in whichever
		// group is unhidden.
		fg3.add(fieldFixedValue);
		fg3.add(cbDoubleQuotes);
		fg3.add(cbSkipZeroBlancs);

		fg4 = new FieldGroup("");
		// One date-format combo serves both the "D" and the "*" field types.
		comboDateFormat = ActionDefinitionHelper.retrieveDateFormatComboBox();
		fg4.add(comboDateFormat);
		fg4.add(cbDoubleQuotes);
		fg4.add(cbSkipZeroBlancs);
		
		// Next and Finish both save through nextMappingLine; each step shows only one of them.
		next = new Action("Volgende")
		.setAdapter(getProcessAdapterPageName(PAGE))
		.setMethod("nextMappingLine");
		
		finish = new Action("Voltooien")
		.setAdapter(getProcessAdapterPageName(PAGE))
		.setMethod("nextMappingLine");
		
		previous = new Action("Vorige")
		.setAdapter(getProcessAdapterPageName(PAGE))
		.setMethod("previousMappingLine");

		// Runs finishRemainingSteps, which completes all remaining lines without showing them.
		cancel = new Action("Voltooien")
		.setAdapter(getProcessAdapterPageName(PAGE))
		.setMethod("finishRemainingSteps");
	}
	
	// ------------------------------------------------------
	
	public DataObject performEntryWizard(DataObject request) throws Exception {

        // Requires the calling page to have stored an ActionData under this attribute.
        definition = (ActionData) getProcess().getAttribute("CurrentActionDefinition");

		definitionType = ActionDefinitionHelper.determineActionDefinitionType(definition.getProcessType(), definition.getExtension()); 
		
		// 1=CSV, 2=FDF, 3=XML/1 and 4=XML/2
		
		cbDoubleQuotes.setLabel("Verwijderen \" \"");
		
		if (definitionType == 1) {
			cbDoubleQuotes.setLabel("Toevoegen \" \"");
		}
		
		// Attaching the change action makes a type selection switch which input group is visible.
		comboFieldType = ActionDefinitionHelper.retrieveFieldTypeComboBox_A(definitionType);
		cbftChangeAction = new ComboBoxFieldTypeChangeAction();
		comboFieldType.add(cbftChangeAction);
				
		// Column definitions are looked up by the definition's kind and its lowercased application
		// name.
		columnDefinitions = DefinitionsReader.getColumnDefinitions(definition.getKind(),definition.getApplication().toLowerCase());
		
		// fg2 is built only now, around the combo of this application's fields, and reuses the
		// shared checkboxes.
		comboBaseApplicationFields = ActionDefinitionHelper.retrieveColumnDefinitionComboBox(columnDefinitions);

		fg2 = new FieldGroup();
		fg2.add(comboBaseApplicationFields);
		fg2.add(cbDoubleQuotes);
		fg2.add(cbSkipZeroBlancs);
		
		cbDoubleQuotes.setHidden(false);
		
		// The quotes checkbox is shown for every known type and skip-empty is shown only for type 2.
		if(definitionType < 1) {
			cbDoubleQuotes.setHidden(true);
		}
		
		cbSkipZeroBlancs.setHidden(false);
		
		if(definitionType != 2) {
			cbSkipZeroBlancs.setHidden(true);
		}
		
		// Each mapping becomes one wizard line in collection order; with no mappings maxIndex is
		// -1 and the wizard exits at once.
		Collection mappingDataWrappers = definition.getMappingsCollection(null);
		Iterator mdwi = mappingDataWrappers.iterator();
        Collection<MappingLineDataBean> mappingLines = new ArrayList<MappingLineDataBean>();
        int sequenceNumber = 0;
		
        while (mdwi.hasNext()) {
			Mapping mappingDataWrapper = (Mapping) mdwi.next();
			sequenceNumber = sequenceNumber + 1;
			mappingLines.add(new MappingLineDataBean(mappingDataWrapper, definitionType));
		}
		
		// With three mappings, maxIndex is 2 and the wizard starts at index 0.
		mlwArray = mappingLines.toArray();
		maxIndex = mlwArray.length - 1;
		index = 0;

		if (maxIndex < 0) {
			return exitEntryWizard(request);
		}

		return performEntryWizardStep(request);
	}

	// ------------------------------------------------------
	
	public DataObject performEntryWizardStep(DataObject request) throws Exception {

		// Shows mlwArray[index]; callers keep index between 0 and maxIndex.
		line = (MappingLineDataBean) mlwArray[index];
		dataWrapper = line.getMapping();

		fg1 = new FieldGroup();

		// Because the widgets are shared across steps, they are reset first so values from the
		// previous line cannot leak into this one; running the change action applies the default
		// type's visibility.
		comboFieldType.setSelectedOptionValue(comboFieldType.getDefaultOptionValue());
		cbftChangeAction.execute(request);
		comboBaseApplicationFields.setSelectedOptionValue(comboBaseApplicationFields.getDefaultOptionValue());
		comboDateFormat.setSelectedOptionValue(comboDateFormat.getDefaultOptionValue());
		fieldFixedValue.setValue();
		cbDoubleQuotes.setValue(false);
		cbSkipZeroBlancs.setValue(false);
		
		// fg1 is rebuilt per step; CSV and FDF show the column id, XML variants the XML path. An
		// unknown type gets an empty fg1.
		switch (definitionType) {
			case 1: // CSV-file
				fieldColumnId.setValue(line.getColumnId());
				fg1.add(fieldColumnId);
				// The heading field appears only for CSV definitions that have headings.
				if (definition.getHeading()) {
					fieldColumnHeading.setValue(dataWrapper.getColumnHead());
					fg1.add(fieldColumnHeading);
				}
				fg1.add(comboFieldType);
				break;
			case 2: // FDF-file
				fieldColumnId.setValue(line.getColumnId());
				fg1.add(fieldColumnId);
				fg1.add(comboFieldType);
				break;
			case 3: // XML-file, variant 1
				fieldXMLName.setValue(dataWrapper.getXMLPath());
				fg1.add(fieldXMLName);
				fg1.add(comboFieldType);
				break;
			case 4: // XML-file, variant 2
				fieldXMLName.setValue(dataWrapper.getXMLPath());
				fg1.add(fieldXMLName);
				fg1.add(comboFieldType);
				break;
		}
		// -----------------------------------------------------------
		
		String fieldType = dataWrapper.getFieldType();
		
		// An empty stored type means the line was never saved, so the defaults stay; otherwise the
		// saved choices are put back into the widgets.
		if (!"".equals(fieldType)) {
		
			if (definition.getHeading()) {
				fieldColumnHeading.setValue(dataWrapper.getColumnHead());
			}
			
			// Running the change action again unhides the group that matches the stored type.
			comboFieldType.setSelectedOptionValue(fieldType);
			cbftChangeAction.execute(request);
			
			if ("B".equals(fieldType)) {
				comboBaseApplicationFields.setSelectedOptionValue(dataWrapper.getField());
			}
			
			if ("V".equals(fieldType)) {
				fieldFixedValue.setValue(dataWrapper.getFixedValue());
			}
			
			if ("D".equals(fieldType)) {
				comboDateFormat.setSelectedOptionValue(dataWrapper.getFormat());
			}
			
			if ("*".equals(fieldType)) {
				comboDateFormat.setSelectedOptionValue(dataWrapper.getFormat());
			}
			
			// Each flag is cleared and then set only from the stored value, which overrides the
			// earlier reset.
			cbSkipZeroBlancs.setValue(false);
			
			if (dataWrapper.getSkipZeroBlankField()) {
				cbSkipZeroBlancs.setValue(true);
			}
			
			cbDoubleQuotes.setValue(false);
			
			if (dataWrapper.getWrapField()) {
				cbDoubleQuotes.setValue(true);
			}
		}
		// -----------------------------------------------------------
		
        if (mainWindow != null) mainWindow.closeWindow(request);
        
        // Closing the window runs finishRemainingSteps, the same as the cancel button.
        mainWindow = new Window(getProcessAdapterPageName(PAGE), "finishRemainingSteps");
        mainWindow.setLabel("Wijzigen CSV-kolom kenmerken");
        
        // Types 3 and 4 (the XML variants) get the XML label.
        if (definitionType > 2) {
			mainWindow.setLabel("Wijzigen XML-tag kenmerken");
		}

		mainWindow.add(fg1);
    	mainWindow.add(fg2);
   	    mainWindow.add(fg3);
		mainWindow.add(fg4);

   	    FloatBar fb = new FloatBar();
    	
    	// With maxIndex 2: index 0 shows Next and Cancel, index 1 shows Next, Previous and Cancel,
    	// and index 2 shows Finish and Previous.
    	if (index < maxIndex) {
			finish.setDefault(false);
			next.setDefault(true);
			fb.addAction(next);
		} else {
			next.setDefault(false);
			finish.setDefault(true);
			fb.addAction(finish);
		}
		
		if (index > 0) fb.addAction(previous);
		if (index < maxIndex) fb.addAction(cancel);

		mainWindow.add(fb);
		request.addUIObject(mainWindow);

        return request;
	}

	// ------------------------------------------------------
	
	public DataObject previousMappingLine(DataObject request) throws Exception {

		// Steps back without reading the widgets, then redisplays through a redirect. Previous
		// appears only when index > 0, so index stays at 0 or above.
		index = index - 1;

        request.addUIObject(new RedirectAction(
				getProcessAdapterPageName(PAGE),
				"performEntryWizardStep",
				getProcess().getProcessId()));

		return request;
	}
	
	// ------------------------------------------------------
	
	public DataObject nextMappingLine(DataObject request) throws Exception {

		// A blank heading leaves the stored heading as it was.
		if (definition.getHeading()) {
			if (!"".equals(fieldColumnHeading.getValue())) {
				dataWrapper.setColumnHead(fieldColumnHeading.getValue());
			}
		}
		
		String fieldType = comboFieldType.getSelectedOptionValue();
		
		// The selected type is stored and the type-specific values are cleared first, so switching
		// types leaves no stale field, value or format behind. Only type "B" marks the mapping as
		// not odd.
		dataWrapper.setFieldType(fieldType);
		dataWrapper.setField("");
		dataWrapper.setFixedValue("");
		dataWrapper.setFormat("");
		dataWrapper.setOddField(true);
		
		if ("B".equals(fieldType)) {
			dataWrapper.setField(comboBaseApplicationFields.getSelectedOptionValue());
			dataWrapper.setOddField(false);
		}
		
		if ("V".equals(fieldType)) {
			dataWrapper.setFixedValue(fieldFixedValue.getValue());
		}
		
		// Type "D" stores the format and also stores today's date, taken as yyyyMMdd and passed to
		// DateConverter with the source pattern "eeyymmdd", converted to the chosen format.
		if ("D".equals(fieldType)) {

			dataWrapper.setFormat(comboDateFormat.getSelectedOptionValue());
			
			Calendar calendar = Calendar.getInstance();
	        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
	        String currentDate_1 = formatter.format(calendar.getTime()); 
			String currentDate_2 = DateConverter.convert("eeyymmdd", comboDateFormat.getSelectedOptionValue(), currentDate_1);
			
			dataWrapper.setFixedValue(currentDate_2);

		}
		
		// Type "*" stores the format with the literal "executing_date" as its fixed value instead
		// of a date.
		if ("*".equals(fieldType)) {

			dataWrapper.setFormat(comboDateFormat.getSelectedOptionValue());
			dataWrapper.setFixedValue("executing_date");
			dataWrapper.setOddField(true);
		
		}

		// Both flags are always written from the checkboxes, whatever the type.
		dataWrapper.setWrapField(cbDoubleQuotes.isChecked());
		dataWrapper.setSkipZeroBlankField(cbSkipZeroBlancs.isChecked());

		// Passing the last line leaves the wizard; otherwise a redirect shows the next step.
		index = index + 1;
		
		if (index > maxIndex) {
			return exitEntryWizard(request);
		} else {
			request.addUIObject(new RedirectAction(
					getProcessAdapterPageName(PAGE),
					"performEntryWizardStep",
					getProcess().getProcessId()));
		}

		return request;
	}
	
	// ------------------------------------------------------

	public DataObject finishRemainingSteps(DataObject request) throws Exception {

		// Every line from the current index on that has no field type yet is marked as type "N"
		// with empty field, fixed value and format.
		while (index <= maxIndex) {
			// Starts at the current index, so the line on screen is included; the widget values of
			// that open step are not read here.
			line = (MappingLineDataBean) mlwArray[index];
			dataWrapper = line.getMapping();
			if ("".equals(dataWrapper.getFieldType())) {
				dataWrapper.setFieldType("N");
				dataWrapper.setField("");
				dataWrapper.setFixedValue("");
				dataWrapper.setFormat("");
				dataWrapper.setOddField(true);
			}
			
			index = index + 1;
		}

		return exitEntryWizard(request);
	}
	
	// ------------------------------------------------------
	
	public DataObject exitEntryWizard(DataObject request) throws Exception {

		// The attributes under RETURNPAGE and RETURNMETHOD decide where control returns; both
		// dialogs end here.
		request.addUIObject(new RedirectAction(getProcess().getAttribute(RETURNPAGE).toString(),
				getProcess().getAttribute(RETURNMETHOD).toString(),
				getProcess().getProcessId()));

		return request;
	}

	// ------------------------------------------------------
	
	public DataObject showColumnDefinitionWindow(DataObject request) throws Exception {
        
        // Builds one wrapper per column definition, in definition order. That order is saved as
        // sort_2, and every sequence number starts at the unnumbered value 999.
        definition = (ActionData) getProcess().getAttribute("CurrentActionDefinition");
        
        definitionType = ActionDefinitionHelper.determineActionDefinitionType(definition.getProcessType(), definition.getExtension()); 

		columnDefinitions = DefinitionsReader.getColumnDefinitions(definition.getKind(),definition.getApplication().toLowerCase());
		columnDefinitionWrappers = new ArrayList<ColumnDefinitionWrapper>();
		for (int i = 0; i < columnDefinitions.length; i++) {
            columnDefinitionWrappers.add(new ColumnDefinitionWrapper(columnDefinitions[i], i));
		}
		
		return showWindow(request);
	}

	// ------------------------------------------------------
	
	public DataObject showWindow(DataObject request) throws Exception {
        
        // Closing this window goes straight to exitEntryWizard, which creates no mappings.
        Window columnDefinitionWindow = new Window(getProcessAdapterPageName(PAGE), "exitEntryWizard");
        columnDefinitionWindow.setLabel("Rubriekselectie");
        
        // The table is rebuilt from the wrappers' current order each time, so it shows the latest
        // sort.
        columnDefinitionTable = new ColumnDefinitionTable(columnDefinitionWrappers, definition.getHeading());
        columnDefinitionWindow.add(columnDefinitionTable);
        
        Action create = new Action("OK")
        .setAdapter(getProcessAdapterPageName(PAGE))
        .setMethod("createMappingDataWrappers");

        Action update = new Action("Bijwerken")
        .setAdapter(getProcessAdapterPageName(PAGE))
        .setMethod("updateColumnDefinitionWrappers");

        // Bijwerken is the default action, so submitting renumbers and re-sorts rather than
        // creating mappings.
        update.setDefault(true);
        
        FloatBar fb = new FloatBar();
        fb.addAction(create);
        fb.addAction(update);
        
        columnDefinitionWindow.add(fb);
        
        request.addUIObject(columnDefinitionWindow);
		
		return request;
	}

	// ------------------------------------------------------
	
	public DataObject updateColumnDefinitionWrappers(DataObject request) throws Exception {

		// Rows and wrappers are walked in parallel. This depends on the table having been built
		// from this collection in its current order, so it must happen before the sort below.
		Collection tableRows = columnDefinitionTable.getRows();
        
        Iterator tri = tableRows.iterator();
        Iterator cdwi = columnDefinitionWrappers.iterator();
        
        while (tri.hasNext()) {
            
        	ColumnDefinitionRow tableRow = (ColumnDefinitionRow) tri.next();
	
			ArrayList rowData = tableRow.getRowData();
            
            Field fieldSequenceNumber = (Field) rowData.get(0);
            
            ColumnDefinitionWrapper columnDefinitionWrapper = (ColumnDefinitionWrapper) cdwi.next();
            
            // A blank number field gives the row 999 again; a value Integer.parseInt cannot read
            // propagates its NumberFormatException.
            columnDefinitionWrapper.setSequenceNumber(999);
            
            if (!"".equals(fieldSequenceNumber.getValue())) {
            	columnDefinitionWrapper.setSequenceNumber(Integer.parseInt(fieldSequenceNumber.getValue()));
            }
            
            if (definition.getHeading()) {
	            // Cell 2 is the heading; cell 1 is the read-only name and is not read back.
	            Field fieldColumnHeading = (Field) rowData.get(2);
	            columnDefinitionWrapper.setColumnHeading(fieldColumnHeading.getValue());
            }
        }
        
        // Numbered rows sort ascending and 999 rows go last. Rows with equal numbers keep their
        // original order through sort_2.
        Collections.sort((List) columnDefinitionWrappers, new ColumnDefinitionWrapperComparator());

		return showWindow(request);
	}

	// ------------------------------------------------------
	
	public DataObject createMappingDataWrappers(DataObject request) throws Exception {

		// Applies the latest table edits and sort first, so field ids follow the user's numbering.
		updateColumnDefinitionWrappers(request);
		
		Iterator cdwi = columnDefinitionWrappers.iterator();

		long i = 0;
        
        while (cdwi.hasNext()) {
			    
			ColumnDefinitionWrapper columnDefinitionWrapper = (ColumnDefinitionWrapper) cdwi.next();
			    
			// Unnumbered rows are skipped; the remaining rows get consecutive field ids from 1.
			// For example, numbers "", "2" and "1" create field 1 from the third definition and
			// field 2 from the second.
			if (columnDefinitionWrapper.getSequenceNumber() != 999) {
			    
				i = i + 1;
				
				MappingDataBean bean = new MappingDataBean();
				bean.setActionId(this.definition.getId());
				bean.setFieldId(i);
				bean.setFieldType("B");
				bean.setField(columnDefinitionWrapper.getName());
				if (definition.getHeading()) {
					bean.setColumnHead(columnDefinitionWrapper.getColumnHeading());
				}
				bean.setOddField(false);
				
				// Each bean is persisted at once through the mapping manager.
				MappingManagerFactory.getInstance().create(bean);
			}
		}
		
		return exitEntryWizard(request);
	}
	
	// ------------------------------------------------------
	// INNER CLASSES
	// ------------------------------------------------------

	public class ColumnDefinitionWrapperComparator
	implements Comparator, Serializable {
        
		private static final long serialVersionUID = 8359768855140619392L;

		public ColumnDefinitionWrapperComparator() {
		}
		
		public int compare(Object o1, Object o2) {
            
			int returnCode = 0;

		    try {
		        // Orders by sequence number and, on a tie, by sort_2. For example, (2, sort 5)
		        // comes before (999, sort 0), and (3, sort 1) comes before (3, sort 4).
		        returnCode = ((ColumnDefinitionWrapper) o1).getSequenceNumber() - ((ColumnDefinitionWrapper) o2).getSequenceNumber();
                
                if (returnCode == 0) {
	                returnCode = ((ColumnDefinitionWrapper) o1).getSort_2() - ((ColumnDefinitionWrapper) o2).getSort_2();
	            }
		    } catch (Exception e) {
		    }
		    
		    return returnCode;
		}
	}
	
	private class ComboBoxFieldTypeChangeAction
	extends Action {
		
		private static final long serialVersionUID = 6909387212044897463L;

		public ComboBoxFieldTypeChangeAction() {
			
			super();
		}

		public boolean execute(DataObject dataObject) throws Exception {
			
			// "B" shows the application field combo, "V" the fixed-value group, and "D" or "*" the
			// date format group; any other value hides all three.
			if ("B".equals(comboFieldType.getValue())) {
				fg2.setHidden(false);
				fg3.setHidden(true);
				fg4.setHidden(true);
			} else if ("V".equals(comboFieldType.getValue())) {
				fg2.setHidden(true);
				fg3.setHidden(false);
				fg4.setHidden(true);
			} else if ("D".equals(comboFieldType.getValue())) {
				fg2.setHidden(true);
				fg3.setHidden(true);
				fg4.setHidden(false);
			} else if ("*".equals(comboFieldType.getValue())) {
				fg2.setHidden(true);
				fg3.setHidden(true);
				fg4.setHidden(false);
			} else {
				fg2.setHidden(true);
				fg3.setHidden(true);
				fg4.setHidden(true);
			}
			
			return true;
		}
	}

	// ------------------------------------------------------

	private class ColumnDefinitionTable
	extends Table {
		
		/**
		 * The columns are number, name and, only when hasColumnHeadings is set, heading; each row
		 * adds its cells in that same order.
		 */
		public ColumnDefinitionTable(Collection columnDefinitionWrappers, boolean hasColumnHeadings) {
			
			super();
   
			TableHeader header = new TableHeader();
			header.add(new TableHeaderField("Volgnr.",45));
			header.add(new TableHeaderField("Rubriek basis appl.",250));
			if (hasColumnHeadings) {
				header.add(new TableHeaderField("Kolomkop",250));
			}
 		   	setTableHeader(header);
 		   		
			Iterator cdwi = columnDefinitionWrappers.iterator();
	   		
	   		while (cdwi.hasNext()) {
	   			ColumnDefinitionWrapper columnDefinitionWrapper = (ColumnDefinitionWrapper) cdwi.next();
	   			add(new ColumnDefinitionRow(columnDefinitionWrapper, hasColumnHeadings));
	   		}
	   		
	   		setHeight(322);
	   	}
	}

	// ------------------------------------------------------

	private class ColumnDefinitionRow extends TableRow {
	
		Field			sequenceNumber;
		Field			name;
		Field			columnHeading;
		
		public ColumnDefinitionRow(ColumnDefinitionWrapper columnDefinitionWrapper, boolean hasColumnHeadings) {
			
			super();
			
			// An unnumbered wrapper (999) shows an empty number cell;
			// updateColumnDefinitionWrappers turns it back into 999.
			sequenceNumber = new Field("", "number");
			name = new Field();
			columnHeading = new Field();
			
			sequenceNumber.setValue();
			if (columnDefinitionWrapper.getSequenceNumber() !=999) sequenceNumber.setValue(""+columnDefinitionWrapper.getSequenceNumber());
			add(sequenceNumber);
			name.setReadonly(true);
			name.setNoWrap(true);
			name.setValue(columnDefinitionWrapper.getName());
			add(name);
			if (hasColumnHeadings) {
				columnHeading.setValue(columnDefinitionWrapper.getColumnHeading());
				add(columnHeading);
			}
		}     
	}

	// ------------------------------------------------------

	private class ColumnDefinitionWrapper {

		/**
		 * 999 marks a column the user has not numbered; sort_2 is its position in the original
		 * definition array.
		 */
		private int sequenceNumber = 999;
		private int sort_2;
		private String name;
		private String columnHeading;
		
		public ColumnDefinitionWrapper(ColumnDefinition columnDefinition, int sort_2) {
			
			super();
			this.sort_2 = sort_2;
			this.name = columnDefinition.getName();
			// The heading starts as the column name until the user edits it in the table.
			this.columnHeading = columnDefinition.getName();
		}

		public int getSequenceNumber() {
			return sequenceNumber;
		}
		
		public void setSequenceNumber(int sequenceNumber) {
			this.sequenceNumber = sequenceNumber;
		}
		
		public int getSort_2() {
			return sort_2;
		}
		
		public String getName() {
			return name;
		}
		
		public String getColumnHeading() {
			return columnHeading;
		}
		
		public void setColumnHeading(String columnHeading) {
			this.columnHeading = columnHeading;
		}
	}
	
	// ------------------------------------------------------
}
