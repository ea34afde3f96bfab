package nl.quarara.emap.adapters;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import nl.quarara.esp.adapter.ESPProcess;
import nl.quarara.esp.adapter.ProcessAwareAdapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.helpers.TableHelper;
import nl.quarara.esp.language.TranslationHelperImpl;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CheckBox;
import nl.quarara.esp.uiobjects.CollectionTable;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FieldGroup;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.NumberField;
import nl.quarara.esp.uiobjects.RedirectAction;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.UserErrorMessage;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.esp.util.GeneralObjectConverter;
import nl.quarara.esp.util.Text;

// --------------------------------------------------------------------------
/**
 * This adapter handles the Conversion between target values (in and out).
 */
public class ConversionAdapter extends ProcessAwareAdapter
{

	private static final long serialVersionUID = -2832006733642655281L;

	public static final String PAGE = ConversionAdapter.class.getName();

	// Singleton - only one converter instance will be used by this adapter for
	// all conversions.
	private static GeneralObjectConverter generalObjectConverter = new GeneralObjectConverter();

	private GeneralObjectConverter.FunctionMetaData[] functionMetaDataArray;

	private GeneralObjectConverter.FunctionMetaData currentFunctionMetaData;

	private Collection<InstructionWrapper> instructionWrappers;

	private InstructionWrapper currentInstructionWrapper;

	private MappingLineDataBean currentMappingLineWrapper;

	private String conversionString;

	private InputComponent[] inputComponents;

	private int[] inputComponentTypes;

	// Components used by this adapter
	private CollectionTable table;

	private static final String[] NAMES =
	{ InstructionWrapper.DESCRIPTION, InstructionWrapper.VALUE_1, InstructionWrapper.VALUE_2 };

	private static final String[] LABELS = new String[] { "Overige bewerking(en)", "Waarde-1", "Waarde-2" };

	private static final short[] SIZES = new short[] { 185, 100, 100 };

	private Action[] rowActions_1;

	private Action[] rowActions_2;

	private Action ok;

	private Action cancel;

	private Action test;

	// Forms and Pickers and such
	private Window window;

	private ComboBox comboInstructionSelection;

	private InstructionSelectionChangeAction instructionSelectionChangeAction;

	private FieldGroup theFieldGroup;

	// test
	private FieldGroup fgTest;

	private Field fieldTestInput;

	private Field fieldTestOutput;

	// Modes
	private int MODE;

	static final int CREATE = 0;

	static final int EDIT = 1;

	static final int ADD_BEFORE = 2;

	static final int ADD_AFTER = 3;

	static final int DELETE = 4;

	static final int VIEW = 5;

	// ~ Constructors -----------------------------------------------------------------------------------------------------------------------
	public ConversionAdapter(ESPProcess process, DataObject dataObject) throws Exception
	{
		super(process, dataObject);
		initialize();
	}

	// ~ Methods ----------------------------------------------------------------------------------------------------------------------------
	private void initialize() throws Exception
	{
		// Get the definition for the generic converter functions.
		functionMetaDataArray = GeneralObjectConverter.getFunctionMetaDataArray();

		// Get the retrieve and sort the instructions for the selection.
		comboInstructionSelection = ActionDefinitionHelper.retrieveInstructionSelectionComboBox(functionMetaDataArray);
		// The same listener instance is reused by createWindow, which calls it directly to rebuild
		// the argument fields for the preselected function.
		instructionSelectionChangeAction = new InstructionSelectionChangeAction();
		comboInstructionSelection.add(instructionSelectionChangeAction);

		// Pick up arguments of selected instruction.
		// Add them to this field-group.
		theFieldGroup = new FieldGroup();
		theFieldGroup.forceBorder(false);

		// Testing field(s).
		fieldTestInput = new Field("Invoer");
		fieldTestOutput = new Field("Resultaat");
		fieldTestOutput.setReadonly(true);

		// Table Row Actions for CREATE (=TOEVOEGEN)
		Action create = new Action("Toevoegen").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("createForm");
		rowActions_1 = new Action[]
		{ create };

		// Table Row Actions for OTHER
		Action edit = new Action("edit").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("editForm");

		Action insertBefore = new Action("Invoegen voor").setAdapter(getProcessAdapterPageName(PAGE)).setMethod(
				"insertBeforeForm");

		Action insertAfter = new Action("Invoegen na").setAdapter(getProcessAdapterPageName(PAGE)).setMethod(
				"insertAfterForm");

		Action delete = new Action("delete").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("deleteForm");

		rowActions_2 = new Action[]
		{ edit, insertBefore, insertAfter, delete };

		// Generic form buttons
		ok = new Action("OK").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("executeChange");
		ok.setDefault(true);
		cancel = new Action("cancel").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("closeWindow");

		test = new Action("Test").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("testSingleFunction");
	}

	public Object[] retrieveTableAndAction() throws Exception
	{
		// Parse the conversion and create the instruction wrappers.
		Object[] objectArray = new Object[2];

		instructionWrappers = new ArrayList<InstructionWrapper>();

		currentMappingLineWrapper = (MappingLineDataBean) getProcess().getAttribute("CurrentMappingDefinitionLine");
		conversionString = currentMappingLineWrapper.getMapping().getConversion();

		if (conversionString == null || conversionString.length() == 0)
		{
			instructionWrappers.add(new InstructionWrapper("Geen"));
			createTable(false);
		}
		else
		{
			String[] instructions = generalObjectConverter.getInstructions(conversionString);
			for (int i = 0; i < instructions.length; i++)
			{
				instructionWrappers
						.add(new InstructionWrapper(generalObjectConverter.getMethodNameAndArguments(instructions[i]), i));
			}
			createTable(true);
		}
		objectArray[0] = table;
		if (table.getRows().size() > 1)
		{
			objectArray[1] = new Action("Test").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("testAllForm");
		}
		return objectArray;
	}

	/*
	 * Create the table and connect it to the data.
	 */
	private void createTable(boolean hasInstructions) throws Exception
	{
		table = new CollectionTable(InstructionWrapper.class, instructionWrappers, 12);
		table.setName(PAGE);
		table.setColumnNames(NAMES);
		table.setColumnLabels(LABELS);
		table.setColumnSizes(SIZES);
		table.setSelectable(false);

		// Create a specific menu based on an existing line.
		if (!hasInstructions)
		{
			TableHelper.createMenu(table, null, rowActions_1);
		}
		else
		{
			TableHelper.createMenu(table, null, rowActions_2);
		}
		table.reload();
	}

	/*
	 * Action methods: add, update, delete, query and Test all
	 */
	public DataObject createForm(DataObject dataObject) throws Exception
	{
		MODE = CREATE;
		createWindow(dataObject, "Toevoegen bewerking");
		return dataObject;
	}

	public DataObject editForm(DataObject dataObject) throws Exception
	{
		// Get the selected instruction wrapper object.
		currentInstructionWrapper = (InstructionWrapper) TableHelper.getSelectedItem(dataObject);
		MODE = EDIT;
		createWindow(dataObject, "Wijzigen bewerking");
		// Runs after createWindow so the freshly built input components receive this instruction's
		// stored values instead of the defaults.
		currentInstructionWrapper.setValues(false);
		return dataObject;
	}

	public DataObject insertBeforeForm(DataObject dataObject) throws Exception
	{
		// Get the selected instruction wrapper object.
		currentInstructionWrapper = (InstructionWrapper) TableHelper.getSelectedItem(dataObject);
		MODE = ADD_BEFORE;
		createWindow(dataObject, "Bewerking invoegen voor");
		return dataObject;
	}

	public DataObject insertAfterForm(DataObject dataObject) throws Exception
	{
		// Get the selected instruction wrapper object.
		currentInstructionWrapper = (InstructionWrapper) TableHelper.getSelectedItem(dataObject);
		MODE = ADD_AFTER;
		createWindow(dataObject, "Bewerking invoegen na");
		return dataObject;
	}

	/*
	 * Set defaults for a newly created line.
	 */
	private void setDefaults(boolean isCreate)
	{
		String function = comboInstructionSelection.getSelectedOption().getName();
		GeneralObjectConverter.ArgumentMetaData[] arguments = currentFunctionMetaData.getArguments();
		if (isCreate)
		{
			for (int i = 0; i < arguments.length; i++)
			{

				GeneralObjectConverter.ArgumentMetaData argument = arguments[i];
				if (argument.getName().equalsIgnoreCase("pattern"))
				{
					// The ArgumentMetaData default pattern may use lowercase "m", which
					// SimpleDateFormat reads as minutes; upper-casing every "m" makes it months.
					// This also turns any intended minute field into months.
					inputComponents[i].setValueAsString(argument.getDefaultValue().replaceAll("m", "M"));
				}
				else
				{
					inputComponents[i].setValueAsString(argument.getDefaultValue());
				}
			}
		}
		if ("formatDate".equals(function))
		{
			// Argument 0 is read as the date pattern and argument 1 as the locale language code;
			// this assumes the date functions have at least two arguments, otherwise the array
			// index throws.
			Locale locale = new Locale(inputComponents[1].getValue());
			// Every "e" in the pattern becomes "y" and every "m" becomes "M" before
			// SimpleDateFormat sees it, so a pattern such as "dd-mm-eeee" renders as "dd-MM-yyyy".
			String locale0 = inputComponents[0].getValue().replaceAll("e", "y");
			locale0 = locale0.replaceAll("m", "M");
			// The test input is prefilled with the current date in the configured pattern, so the
			// Test button has a value the pattern can parse or format.
			fieldTestInput.setValue(new SimpleDateFormat(locale0, locale).format(new java.util.Date(System
					.currentTimeMillis())));
		}
		if ("parseDate".equals(function))
		{
			Locale locale = new Locale(inputComponents[1].getValue());
			String locale0 = inputComponents[0].getValue().replaceAll("e", "y");
			locale0 = locale0.replaceAll("m", "M");
			fieldTestInput.setValue(new SimpleDateFormat(locale0, locale).format(new java.util.Date(System
					.currentTimeMillis())));
		}
		if ("convertDateString".equals(function))
		{
			String locale0 = inputComponents[0].getValue().replaceAll("e", "y");
			locale0 = locale0.replaceAll("m", "M");
			Locale locale = new Locale(inputComponents[1].getValue());
			fieldTestInput.setValue(new SimpleDateFormat(locale0, locale).format(new java.util.Date(System
					.currentTimeMillis())));
		}
	}

	public DataObject deleteForm(DataObject dataObject) throws Exception
	{
		// Get the selected instruction wrapper object.
		currentInstructionWrapper = (InstructionWrapper) TableHelper.getSelectedItem(dataObject);
		MODE = DELETE;
		createWindow(dataObject, "Verwijderen bewerking");
		// Copy selected object data in the fields.
		currentInstructionWrapper.setValues(true);

		return dataObject;
	}

	/*
	 * Create window for edit or creation.
	 */
	private DataObject createWindow(DataObject dataObject, String label) throws Exception
	{
		// Create a by dataObject used uiObject to make a dialog window.
		window = new Window();
		window.setLabel(label);

		FieldGroup fg1 = new FieldGroup();

		fgTest = new FieldGroup("Test");

		// Test to see what to do with the fields.
		// Start with nothing.
		if (MODE == EDIT || MODE == DELETE)
		{
			// EDIT and DELETE show the stored function and lock the choice; the other modes start
			// from the combo default and may pick any function.
			comboInstructionSelection.setSelectedOptionValue(currentInstructionWrapper.getOptionValue());
			comboInstructionSelection.setReadonly(true);
		}
		else
		{
			comboInstructionSelection.setSelectedOptionValue(comboInstructionSelection.getDefaultOptionValue());
			comboInstructionSelection.setReadonly(false);
		}
		// This rebuilds the argument fields and currentFunctionMetaData for the selected option.
		// It must run before setValues in editForm and deleteForm, which write into the
		// inputComponents created here.
		instructionSelectionChangeAction.execute(this.dataObject);
		fg1.add(comboInstructionSelection);

		theFieldGroup.setReadonly(false);
		if (MODE == DELETE)
		{
			theFieldGroup.setReadonly(true);
		}
		fg1.add(theFieldGroup);
		window.add(fg1);

		// Test.
		if (MODE != DELETE)
		{
			fieldTestInput.setValue();
			fieldTestOutput.setValue();
			fgTest.add(fieldTestInput);
			fgTest.add(fieldTestOutput);
			FloatBar fb = new FloatBar("right");
			fb.addAction(test);
			fgTest.add(fb);
			window.add(fgTest);
		}

		// Float bar
		FloatBar fb = new FloatBar();
		fb.addAction(ok);
		fb.addAction(cancel);
		window.add(fb);

		// Add the window to the dataObject to popup the dialog.
		dataObject.addUIObject(window);

		return dataObject;
	}

	/*
	 * Execute the change.
	 */
	public DataObject executeChange(DataObject dataObject) throws Exception
	{
		// Close window if nothing to do.
		String selectedOptionValue = comboInstructionSelection.getSelectedOptionValue();
		// An empty option value means no function was chosen, so the conversion string is left
		// unchanged.
		if ("".equals(selectedOptionValue))
		{
			return closeWindow(dataObject);
		}
		switch (MODE)
		{
			case CREATE :
				// CREATE is only offered when the conversion was empty, so the list is replaced by
				// the single new instruction instead of appended to.
				instructionWrappers = new ArrayList<InstructionWrapper>();
				instructionWrappers.add(new InstructionWrapper());
				break;
			case EDIT :
				currentInstructionWrapper.update();
				break;
			case ADD_BEFORE :
				// Both insert modes share resequence; it reads MODE to decide whether the new
				// instruction goes before or after the selected line.
				resequence(currentInstructionWrapper.getLineSequenceNumber());
				break;
			case ADD_AFTER :
				resequence(currentInstructionWrapper.getLineSequenceNumber());
				break;
			case DELETE :
				// Delete instruction.
				instructionWrappers.remove(currentInstructionWrapper);
				break;
		}

		// The whole conversion string is rebuilt from the wrappers after every change; the mapping
		// keeps only that string, not the wrappers.
		setConversionString();

		return closeWindow(dataObject);
	}

	private void resequence(int breakNumber) throws Exception
	{
		Collection<InstructionWrapper> newInstructionWrappers = new ArrayList<InstructionWrapper>();
		Iterator iwi = instructionWrappers.iterator();
		while (iwi.hasNext())
		{
			InstructionWrapper instructionWrapper = (InstructionWrapper) iwi.next();
			// Sequence numbers come from the parse order, so they are unique among parsed lines.
			// Wrappers inserted earlier carry 999, so a new one could match several rows if the
			// table were not reloaded in between.
			if (instructionWrapper.getLineSequenceNumber() == breakNumber)
			{
				if (MODE == ADD_BEFORE)
				{
					newInstructionWrappers.add(new InstructionWrapper());
					newInstructionWrappers.add(instructionWrapper);
				}
				else
				{
					newInstructionWrappers.add(instructionWrapper);
					newInstructionWrappers.add(new InstructionWrapper());
				}
			}
			else
			{
				newInstructionWrappers.add(instructionWrapper);
			}
		}

		instructionWrappers = newInstructionWrappers;
	}

	private void setConversionString() throws Exception
	{
		String conversionString = "";
		Iterator iwi = instructionWrappers.iterator();
		while (iwi.hasNext())
		{
			InstructionWrapper instructionWrapper = (InstructionWrapper) iwi.next();
			// The "Geen" placeholder stands for no conversion; stopping here leaves an empty
			// string when it is the only row.
			if ("Geen".equals(instructionWrapper.getDescription()))
			{
				break;
			}
			conversionString += instructionWrapper.getConversionString();
		}
		currentMappingLineWrapper.getMapping().setConversion(conversionString);
	}

	/*
	 * Close a window with a new table and action.
	 */
	public DataObject closeWindow(DataObject dataObject) throws Exception
	{
		window.closeWindow(dataObject);
		// Refresh the table / form.
		dataObject.addUIObject(new RedirectAction(getProcessAdapterPageName(MappingDefinitionDetailAdapter.PAGE), "show",
				getProcess().getProcessId()));
		return dataObject;
	}

	/*
	 * Create a window formula to test the settings.
	 */
	public DataObject testAllForm(DataObject dataObject) throws Exception
	{
		// Create a by dataObject used uiObject to make a dialog window.
		window = new Window();
		window.setLabel("Test overige bewerkingen");

		FieldGroup fg1 = new FieldGroup();
		window.add(fg1);

		// Test.
		fieldTestInput.setValue();
		fieldTestOutput.setValue();
		fg1.add(fieldTestInput);
		fg1.add(fieldTestOutput);
		FloatBar fb = new FloatBar();
		Action testAll = new Action("Test").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("testAll");
		testAll.setDefault(true);
		fb.addAction(testAll);
		fb.addAction(cancel);
		window.add(fb);

		// Add the window to the data object to popup the dialog.
		dataObject.addUIObject(window);

		return dataObject;
	}

	public DataObject testAll(DataObject dataObject) throws Exception
	{
		Iterator iwi = instructionWrappers.iterator();
		Object value = null;
		while (iwi.hasNext())
		{
			InstructionWrapper instructionWrapper = (InstructionWrapper) iwi.next();
			// The first instruction converts the raw input text; each later one converts the
			// previous result. A null result is replaced by a fresh conversion of the input, not
			// passed on.
			if (value == null)
			{
				value = generalObjectConverter.convert(fieldTestInput.getValue(), instructionWrapper.getConversionString());
			}
			else
			{
				value = generalObjectConverter.convert(value, instructionWrapper.getConversionString());
			}
		}

		fieldTestOutput.setValue(getDisplayString(value));

		return dataObject;
	}

	/**
	 * getDisplayString.
	 * 
	 * @param object
	 *            Object
	 * @return String
	 */
	private String getDisplayString(Object object)
	{
		if (object instanceof java.util.Date)
		{
			// Dates are shown with a fixed day-month-year layout regardless of the pattern used by
			// the conversion.
			return new SimpleDateFormat("dd-MM-yyyy").format((java.util.Date) object);
		}
		else
		{
			return String.valueOf(object);
		}
	}

	/*
	 * This method changes the result in the test, based on the type of function called.
	 */
	public DataObject testSingleFunction(DataObject dataObject) throws Exception
	{
		// Test the function using the settings on the dialog.
		// Getting hold of the instruction depends on the dialog settings
		if (MODE == EDIT)
		{
			// EDIT also builds a temporary wrapper from the dialog fields, like the other modes,
			// but without the numeric input check.
			fieldTestOutput
					.setValue(""
							+ generalObjectConverter.convert(fieldTestInput.getValue(), new InstructionWrapper()
									.getConversionString()));
		}
		else
		{
			InstructionWrapper testWrapper = new InstructionWrapper();
			String functionName = testWrapper.getFunctionName();
			// For these numeric functions the input is checked with Double.parseDouble first, so
			// non-numeric text gives a user message instead of a converter error.
			if (functionName.equalsIgnoreCase("divide") || functionName.equalsIgnoreCase("formatNumber")
					|| functionName.equalsIgnoreCase("parseNumber") || functionName.equalsIgnoreCase("subtract")
					|| functionName.equalsIgnoreCase("multiply"))
			{
				try
				{
					Locale.getDefault();
					Double.parseDouble(fieldTestInput.getValue());
				}
				catch (NumberFormatException nfe)
				{
					throw new UserErrorMessage("Geen geldige waarde");
				}
			}
			try
			{
				fieldTestOutput.setValue(getDisplayString(generalObjectConverter.convert(fieldTestInput.getValue(), testWrapper
						.getConversionString())));
			}
			catch (Exception e)
			{
				throw new UserErrorMessage("Geen geldige waarde");
			}
		}
		return dataObject;
	}

	// ~ Inner Classes ----------------------------------------------------------------------------------------------------------------------

	/**
	 * This action is executed if the function is changed on the dialog. The result is tested and the associated fields are set.
	 */
	private class InstructionSelectionChangeAction extends Action
	{
		private static final long serialVersionUID = 4259323423030009657L;

		public InstructionSelectionChangeAction()
		{
			super();
		}

		/*
		 * This method is executed if the function is changed on the dialog. It analyzes the function and set the fields on the dialog
		 * accordingly.
		 */
		@Override
		public boolean execute(DataObject dataObject) throws Exception
		{
			// No selection, empty field, remove contents and return.
			theFieldGroup.removeAllChildUIObjects();

			// An empty option value hides the test group and clears the metadata, so setDefaults
			// must not be reached in that state.
			if ("".equals(comboInstructionSelection.getSelectedOptionValue()))
			{
				fgTest.setHidden(true);
				currentFunctionMetaData = null;
				return true;
			}
			fgTest.setHidden(false);
			// The option value is the index into functionMetaDataArray, the same index that
			// InstructionWrapper stores as optionValue.
			currentFunctionMetaData = functionMetaDataArray[Integer.parseInt(comboInstructionSelection.getSelectedOptionValue())];

			// Pick up arguments of selected instruction.
			// Add them to this field-group.

			GeneralObjectConverter.ArgumentMetaData[] arguments = currentFunctionMetaData.getArguments();

			// Get arguments.

			if (arguments.length == 0)
			{
				// With no arguments the inputComponents array is emptied, so no fields from the
				// function selected before remain.
				inputComponents = new InputComponent[0];
				inputComponentTypes = new int[0];
				return true;
			}

			inputComponents = new InputComponent[arguments.length];
			inputComponentTypes = new int[arguments.length];
			for (int i = 0; i < arguments.length; i++)
			{
				GeneralObjectConverter.ArgumentMetaData argument = arguments[i];
				UIObject object;
				int inputComponentType;
				// Argument type 2 is a checkbox, 1 a number, anything else text.
				if (argument.getType() == 2)
				{
					object = new CheckBox(argument.getName());
					inputComponentType = 2;
				}
				else if (argument.getType() == 1)
				{
					object = new NumberField(argument.getName(), 13, true);
					inputComponentType = 1;
				}
				else
				{
					object = new nl.quarara.esp.uiobjects.Field(argument.getName(), "text");
					inputComponentType = 0;
				}
				theFieldGroup.add((InputComponent) object);
				inputComponents[i] = (InputComponent) object;
				inputComponentTypes[i] = inputComponentType;
			}
			// Setting the defaults
			if (MODE == 0)
			{
				setDefaults(true);
			}
			if (MODE == 1)
			{
				setDefaults(false);
			}
			if (MODE == 2)
			{
				setDefaults(true);
			}
			if (MODE == 3)
			{
				setDefaults(true);
			}
			return true;
		}
	}

	/**
	 * This class wraps the instructions that define a conversion.
	 */
	public class InstructionWrapper
	{
		public static final String DESCRIPTION = "Description";

		public static final String VALUE_1 = "FirstValue";

		public static final String VALUE_2 = "SecondValue";

		/**
		 * An integer to sort the instructions
		 */
		private int lineSequenceNumber;

		private String description;

		/**
		 * This field contains the name of the function called when executing.
		 */
		private String functionName;

		/**
		 * This holds the combobox index for the function of this instruction.
		 */
		private String optionValue;

		/**
		 * This String array holds the values of the arguments of the function in this instruction. Used as model for fields on the dialog.
		 */
		private String[] values;

		/**
		 * Placeholder row shown when there is no conversion. Its description matches the "Geen"
		 * check in setConversionString.
		 */
		public InstructionWrapper(String dummy)
		{
			// Values hold at most three arguments; a function with more arguments would overflow
			// this array.
			values = new String[3];
			lineSequenceNumber = 0;
			functionName = dummy;
			description = TranslationHelperImpl.getInstance().translateFirstToUpper(functionName);
			optionValue = "";
		}

		/**
		 * The constructor initializes basic values after the conversion definition has been parsed. This creates the right wrappers for
		 * each of the instructions, and the values in this object.
		 * 
		 * @param functionAndArguments
		 * @param sequenceNumber
		 * @throws Exception
		 */
		public InstructionWrapper(String[] functionAndArguments, int sequenceNumber) throws Exception
		{
			values = new String[3];

			// The first string in the String array is the method name.
			lineSequenceNumber = sequenceNumber;
			description = TranslationHelperImpl.getInstance().translateFirstToUpper(functionAndArguments[0]);
			functionName = functionAndArguments[0];
			// Set the option value for the combobox
			for (int i = 0; i < functionMetaDataArray.length; i++)
			{
				if (functionMetaDataArray[i].getName().equals(functionName))
				{
					// optionValue stays null when the parsed function name is not in the metadata
					// array.
					optionValue = "" + i;
					break;
				}
			}
			int valuesIndex = 0;
			// Copy original values into wrapper only if the attribute is
			// defined, otherwise, use default value.
			GeneralObjectConverter.ArgumentMetaData[] argumentMetaDataArray = GeneralObjectConverter.getFunctionMetaData(functionName).getArguments();
			for (int i = 0; i < argumentMetaDataArray.length; i++)
			{
				GeneralObjectConverter.ArgumentMetaData argumentMetaData = argumentMetaDataArray[i];
				// A missing or null argument in the parsed text falls back to the metadata
				// default.
				if (functionAndArguments.length > i + 1 && functionAndArguments[i + 1] != null)
				{
					values[valuesIndex] = Text.unWrap(functionAndArguments[i + 1]);
					// The substring start is stored 0-based in the conversion but shown 1-based in
					// the dialog. For example, a stored 0 is displayed as 1, and update and
					// getConversionString subtract the 1 again.
					if (functionName.equalsIgnoreCase("substring") && valuesIndex == 0)
					{
						// Add 1 to the values
						values[valuesIndex] = "" + (Integer.parseInt(values[valuesIndex]) + 1);
					}
				}
				else
				{
					values[valuesIndex] = argumentMetaData.getDefaultValue();
				}
				valuesIndex++;
			}
		}

		/**
		 * Default constructor
		 */
		public InstructionWrapper()
		{
			values = new String[3];
			// 999 marks a wrapper built from the dialog rather than parsed; it is never compared
			// with parsed numbers except inside resequence.
			lineSequenceNumber = 999;
			description = "";
			// The function is taken from the current combo selection, so this constructor is only
			// meaningful while the dialog is open.
			functionName = comboInstructionSelection.getSelectedOption().getName();
			optionValue = "";
			if (inputComponents != null && inputComponents.length > 0)
			{
				update();
			}
		}

		/**
		 * This method sets values in this object.
		 * 
		 * @param readOnly
		 *            Boolean used for deletion.
		 */
		public void setValues(boolean readOnly)
		{
			if (inputComponents != null && inputComponents.length > 0)
			{
				for (int i = 0; i < inputComponents.length; i++)
				{
					inputComponents[i].setValueAsString(values[i]);
					inputComponents[i].setReadonly(readOnly);
				}
			}
		}

		public void update()
		{
			// Callers must have built inputComponents first; a null array throws here.
			for (int i = 0; i < inputComponents.length; i++)
			{
				values[i] = inputComponents[i].getValue();
				if (functionName.equalsIgnoreCase("substring") && i == 0)
				{
					// Subtract 1 to the values
					values[0] = "" + (Integer.parseInt(values[0]) - 1);
				}
			}
		}

		/**
		 * This method creates a String representing the method and the arguments of this instruction.
		 * 
		 * @return String representing this instruction.
		 */
		public String getConversionString()
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append(functionName);
			buffer.append("(");
			String function = comboInstructionSelection.getSelectedOption().getName();
			for (int i = 0; i < values.length; i++)
			{
				if (i > 0 && values[i] != null)
				{
					buffer.append(",");
				}
				if (values[i] != null)
				{
					if (functionName.equalsIgnoreCase("substring"))
					{
						// For the instruction being edited or created in the dialog, the live
						// field values are used instead of the stored ones. Both paths convert the
						// 1-based start back to 0-based.
						if (functionName.equalsIgnoreCase("substring") && function.equalsIgnoreCase(functionName)
								&& (lineSequenceNumber == 999 || (MODE == EDIT && this == currentInstructionWrapper)))
						{
							if (i == 0)
							{
								// For example, a field value of 3 is written as start index 2.
								buffer.append(wrap(""
										+ (Integer.parseInt(inputComponents[i].getValue()) - 1)));
							}
							else
							{
								buffer.append(wrap("" + Integer.parseInt(inputComponents[i].getValue())));
							}
						}
						else
						{
							if (i == 0)
							{
								buffer.append(wrap("" + (Integer.parseInt(values[i]) - 1)));
							}
							else
							{
								buffer.append(wrap("" + Integer.parseInt(values[i])));
							}
						}
					}
					else if (values[i].trim().length() == 0 && functionName.equalsIgnoreCase("divide"))
					{
						buffer.append(wrap("0"));
					}
					else
					{
						buffer.append(wrap(values[i]));
					}
				}
			}
			buffer.append(");");

			return buffer.toString();
		}

		private String wrap(String value)
		{
			if (value == null)
			{
				return "''";
			}
			if (value.trim().length() == 0)
			{
				return "'" + value + "'";
			}
			else if (value.indexOf("(") < 0 && value.indexOf(",") < 0 && value.indexOf(")") < 0 && value.indexOf(";") < 0)
			{
				return "" + value;
			}
			else
			{
				// Replace ' with '' and wrap
				value = value.replaceAll("'", "''");
				value = "'" + value + "'";
			}
			return value;
		}

		public int getLineSequenceNumber()
		{
			return lineSequenceNumber;
		}

		public String getDescription()
		{
			return description;
		}

		/**
		 * getFunctionName.
		 * 
		 * @return String
		 */
		public String getFunctionName()
		{
			return functionName;
		}

		/**
		 * getOptionValue.
		 * 
		 * @return String
		 */
		public String getOptionValue()
		{
			return optionValue;
		}

		/**
		 * getFirstValue.
		 * 
		 * @return String
		 */
		public String getFirstValue()
		{
			if (values[0] == null)
			{
				return "";
			}
			else
			{
				return values[0];
			}
		}

		/**
		 * getSecondValue.
		 * 
		 * @return String
		 */
		public String getSecondValue()
		{
			if (values[1] == null)
			{
				return "";
			}
			else
			{
				return values[1];
			}
		}

	}
}
