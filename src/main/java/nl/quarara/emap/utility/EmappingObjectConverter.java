/*
 * Applies chains of named text, number and date conversions to a value, driven by instruction
 * strings such as "trim;toUpperCase". convert splits an instruction set into pieces at positions
 * found by getNextSemicolon, then hands each piece to processSingleConversion, which picks a
 * function by name prefix; most functions read their arguments through getMethodNameAndArguments.
 * Split instruction sets, parsed argument lists and built number and date formats are cached in
 * per-instance maps keyed by the exact instruction text, so repeated calls skip re-parsing. A
 * static table of descriptions and FunctionMetaData lists each function with its argument names,
 * types and defaults for callers that present or check them.
 */
package nl.quarara.emap.utility;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import nl.quarara.esp.util.DateConverter;
import nl.quarara.esp.util.Text;

/**
 * Inherits getNextSemicolon, getClosingQuote and unWrap, which the parsing methods call; each
 * instance holds its own caches, so one converter keeps its parsed state between calls.
 */
public class EmappingObjectConverter extends Text {
	
	public static final String ADD = "add";
	public static final String CONVERT_DATE_STRING = "convertDateString";
	public static final String DIVIDE = "divide";
	public static final String FORMAT_NUMBER = "formatNumber";
	public static final String PARSE_NUMBER = "parseNumber";
	public static final String FORMAT_DATE = "formatDate";
	public static final String PARSE_DATE = "parseDate";
	public static final String SUBTRACT = "subtract";
	public static final String MULTIPLY = "multiply";
	public static final String REPLACE_ALL = "replaceAll";
	public static final String SUBSTRING = "substring";
	public static final String TRANSFORM = "replaceValue";
	public static final String TRIM = "trim";
	public static final String TO_LOWER_CASE = "toLowerCase";
	public static final String TO_UPPER_CASE = "toUpperCase";
	public static final String CONCAT = "concat";
	public static final String BCONCAT = "bConcat";
	public static final String FORMULA = "formula";
	
	/**
	 * Maps an instruction set string to its split instruction array; nothing here removes entries,
	 * so each distinct set stays cached for the instance's lifetime.
	 */
	private HashMap instructionSetHashMap = new HashMap();
	/**
	 * Maps a single instruction to its parsed name-and-arguments array, including a null result
	 * for malformed parentheses; cached arrays are handed to callers directly.
	 */
	private HashMap methodNameAndArgumentsMap = new HashMap();
	/**
	 * Holds CustomDecimalFormat objects built by formatNumber and parseNumber, keyed by the full
	 * instruction text, so each distinct pattern, locale and flag combination is built once.
	 */
	private HashMap decimalFormatObjectMap = new HashMap();
	/**
	 * Holds SimpleDateFormat objects stored by formatDate and parseDate, keyed by the full
	 * instruction text.
	 */
	private HashMap dateFormatObjectMap = new HashMap();

	/**
	 * Function name to help text, kept in sorted key order because it is a TreeMap; its size fixes
	 * the length of functionMetaDataArray, and its order drives the list shown by invalidFunction.
	 */
	public static final TreeMap shortFunctionDiscriptions = new TreeMap();

	/**
	 * Filled in the static block in its own fixed order, which differs from the sorted order of
	 * the description map.
	 */
	public static final FunctionMetaData[] functionMetaDataArray;

	/**
	 * Describes one argument of a function: its display name, one of the TYPE_ codes, and its
	 * default value as text.
	 */
	public static class ArgumentMetaData implements Serializable {
		private static final long serialVersionUID = 1L;

		public static final int TYPE_TEXT = 0;
		public static final int TYPE_NUMBER = 1;
		public static final int TYPE_BOOLEAN = 2;

		String name;
		int type;
		String defaultValue;

		public ArgumentMetaData(String name, int type, String defaultValue) {
			this.name = name;
			this.type = type;
			this.defaultValue = defaultValue;
		}

		public String getName() {
			return name;
		}

		public int getType() {
			return type;
		}

		public String getDefaultValue() {
			return defaultValue;
		}

	}

	/**
	 * Bundles a function name and description with one ArgumentMetaData per argument; getArguments
	 * hands out the array itself.
	 */
	public static class FunctionMetaData implements Serializable {
		private static final long serialVersionUID = 1L;

		private String name;
		private String description;
		private ArgumentMetaData arguments[];

		/**
		 * Types and defaults are matched to names by position and may be null or shorter than
		 * argumentNames; missing entries fall back as traced below.
		 */
		public FunctionMetaData(String name, String description,
				String argumentNames[], int argumentTypes[],
				String defaultArgumentValues[]) {
			this.name = name;
			this.description = description;
			// No names means a function without arguments, giving an empty array rather than null.
			if (argumentNames == null) {
				argumentNames = new String[] {};
			}
			this.arguments = new ArgumentMetaData[argumentNames.length];
			for (int i = 0; i < argumentNames.length; i++) {
				String argumentName = argumentNames[i];
				// A missing type defaults to TYPE_TEXT.
				int argumentType = argumentTypes != null
						&& argumentTypes.length > i ? argumentTypes[i]
						: ArgumentMetaData.TYPE_TEXT;
				// A missing default is "" for text and "0" for both number and boolean types;
				// SUBSTRING passes null defaults with two number types, so start and end both
				// default to "0".
				String defaultArgumentValue = defaultArgumentValues != null
						&& defaultArgumentValues.length > i ? defaultArgumentValues[i]
						: argumentType == ArgumentMetaData.TYPE_TEXT ? ""
								: "0";
				this.arguments[i] = new ArgumentMetaData(argumentName,
						argumentType, defaultArgumentValue);
			}

		}

		public String getName() {
			return name;
		}

		public String getDescription() {
			return description;
		}

		public ArgumentMetaData[] getArguments() {
			return arguments;
		}

	}

	static {
		// Define the short descriptions for all available functions.
		shortFunctionDiscriptions.put(ADD,
				"Function to add numeric value.\n\t\tTakes one argument: the addend.\n\t\tExample: add(1.75).");
		shortFunctionDiscriptions.put(SUBTRACT,
				"Function to subtract numeric value.\n\t\tTakes one argument: the substrahend.\n\t\tExample: subtract(12.50).");
		shortFunctionDiscriptions.put(
						MULTIPLY,
						"Function to multiply with numeric value.\n\t\tTakes one argument: the multiplier.\n\t\tExample: multiply(100).");
		shortFunctionDiscriptions.put(DIVIDE,
				"Function to devide by number.\n\t\tTakes two arguments: the divisor and the scale.\n\t\tExample: divide(100 , 2).");
		shortFunctionDiscriptions.put(
						REPLACE_ALL,
						"Function to replace al substrings that mach given regular expresion by given value.\n\t\tTakes two arguments: the regular expression and te replacement value.\n\t\tExample: replaceAll(EUR,\u20AC).");
		shortFunctionDiscriptions.put(SUBSTRING,
				"Function to extract substring.\n\t\tTakes two arguments: the start index and the end index.\n\t\tExample: substring(10,20).");
		shortFunctionDiscriptions.put(
						CONVERT_DATE_STRING,
						"Function to convert simple date formats.\n\t\tTakes two arguments: from pattern an to pattern.\n\t\tExample: convertDateString(eeyymmdd,dd-mm-eeyy).");
		shortFunctionDiscriptions
				.put(FORMAT_DATE,
						"Function to format a date.\n\t\tTakes two arguments: pattern and locale.\n\t\tExample 1: formatDate(dd/mm/yyyy,nl).\n\t\tExample 2: formatDate('dd MMMMMMMM, yyyy',nl).\n\t\tSee "
								+ SimpleDateFormat.class.getName()
								+ " for further details on possible patterns.");
		shortFunctionDiscriptions
				.put(PARSE_DATE,
						"Function to parse dates.\n\t\tTakes two arguments: pattern and locale.\n\t\tExample 1: parseDate(dd/mm/yyyy,nl).\n\t\tExample 2:parseDate('dd MMMMMMMM, yyyy',nl,true).\n\t\tSee "
								+ SimpleDateFormat.class.getName()
								+ " for further details on possible patterns.");
		shortFunctionDiscriptions
				.put(FORMAT_NUMBER,
						"Function to format numbers.\n\t\tTakes three arguments: pattern, locale and supressZeros.\n\t\tExample 1: formatDate('#,##0.00',nl,true).\n\t\tExample 2: formatNumber('\u20AC #.##0,00;\u20AC -#.##0,00',nl,true).\n\t\tSee "
								+ DecimalFormat.class.getName()
								+ " for further details on possible patterns.");
		shortFunctionDiscriptions
				.put(PARSE_NUMBER,
						"Function to parse numbers.\n\t\tTakes two arguments: pattern and locale.\n\t\tExample 1: parseNumber('#,000.00',nl).\n\t\tExample 2:parseNumber('\u20AC #.##0,00;\u20AC -#.##0,00',nl,true).\n\t\tSee "
								+ DecimalFormat.class.getName()
								+ " for further details on possible patterns.");
		shortFunctionDiscriptions.put(TO_LOWER_CASE,
				"Function to convert texts to lower case.\n\t\tTakes no arguments.\n\t\tExample: toLowerCase.");
		shortFunctionDiscriptions.put(TO_UPPER_CASE,
				"Function to convert texts to upper case.\n\t\tTakes no arguments.\n\t\tExample: toUpperCase.");
		shortFunctionDiscriptions
				.put(TRANSFORM,
						"Function to transform texts.\n\t\tTakes two arguments: text to replace and replacement.\n\t\tExample: replaceValue('01-01-1940','')");
		shortFunctionDiscriptions.put(TRIM,
				"Function to trim texts.\n\t\tTakes no arguments.\n\t\tExample: trim.");
		shortFunctionDiscriptions
				.put(CONCAT,
						"Function to concat string variabels.\n\t\tTakes two or more arguments: the concate.\n\t\tExample: concat(Street;houseNbr).");
		shortFunctionDiscriptions
				.put(BCONCAT,
						"Function to concat string variabels with blancs between variabels.\n\t\tTakes two or more arguments: the concate.\n\t\tExample: bConcat(Street;houseNbr).");
		shortFunctionDiscriptions
				.put(FORMULA,
						"Function to calculate variabels.\n\t\tTakes two or more arguments: the concate.\n\t\tExample: formula(TotalPrice=Price*Number).");
		
		// Sized from the description map, which holds 18 entries; the code below fills indexes 0
		// to 17, so a function added to one list must be added to the other, or the array keeps a
		// null slot or overflows.
		functionMetaDataArray = new FunctionMetaData[shortFunctionDiscriptions.size()];

		// Later entries use ++i, so the index advances before each store.
		int i = 0;
		functionMetaDataArray[i] = new FunctionMetaData(ADD,
				getSchortFunctionDescription(ADD),
				new String[] { "addend" }, new int[] { ArgumentMetaData.TYPE_NUMBER },
				new String[] { "1" });
		functionMetaDataArray[++i] = new FunctionMetaData(SUBTRACT,
				getSchortFunctionDescription(SUBTRACT),
				new String[] { "substrahend" },	new int[] { ArgumentMetaData.TYPE_NUMBER },
				new String[] { "1" });
		functionMetaDataArray[++i] = new FunctionMetaData(MULTIPLY,
				getSchortFunctionDescription(MULTIPLY),
				new String[] { "multiplier" }, new int[] { ArgumentMetaData.TYPE_NUMBER },
				new String[] { "100" });
		functionMetaDataArray[++i] = new FunctionMetaData(DIVIDE,
				getSchortFunctionDescription(DIVIDE),
				new String[] { "divisor", "scale" },
				new int[] { ArgumentMetaData.TYPE_NUMBER,
						ArgumentMetaData.TYPE_NUMBER }, new String[] {
						"100", "2" });
		functionMetaDataArray[++i] = new FunctionMetaData(
				REPLACE_ALL, getSchortFunctionDescription(REPLACE_ALL),
				new String[] { "regular_expression", "replacement" },
				new int[] { ArgumentMetaData.TYPE_TEXT,
						ArgumentMetaData.TYPE_TEXT },
				new String[] { "0", "5" });
		functionMetaDataArray[++i] = new FunctionMetaData(
				SUBSTRING, getSchortFunctionDescription(SUBSTRING),
				new String[] { "start", "end" }, new int[] {
						ArgumentMetaData.TYPE_NUMBER,
						ArgumentMetaData.TYPE_NUMBER }, null);
		functionMetaDataArray[++i] = new FunctionMetaData(
				CONVERT_DATE_STRING,
				getSchortFunctionDescription(CONVERT_DATE_STRING),
				new String[] { "from_pattern", "to_pattern" }, new int[] {
						ArgumentMetaData.TYPE_TEXT,
						ArgumentMetaData.TYPE_TEXT }, new String[] {
						"eeyymmdd", "dd-mm-eeyy" });

		functionMetaDataArray[++i] = new FunctionMetaData(
				FORMAT_DATE,
				getSchortFunctionDescription(FORMAT_DATE),
				new String[] { "pattern", "locale" }, new int[] {
						ArgumentMetaData.TYPE_TEXT,
						ArgumentMetaData.TYPE_TEXT }, new String[] {
						"dd/MM/yyyy", "nl" });

		functionMetaDataArray[++i] = new FunctionMetaData(
				PARSE_DATE,
				getSchortFunctionDescription(PARSE_DATE),
				new String[] { "pattern", "locale" }, new int[] {
						ArgumentMetaData.TYPE_TEXT,
						ArgumentMetaData.TYPE_TEXT }, new String[] {
						"dd/MM/yyyy", "nl" });

		functionMetaDataArray[++i] = new FunctionMetaData(
				FORMAT_NUMBER,
				getSchortFunctionDescription(FORMAT_NUMBER),
				new String[] { "pattern", "locale", "supress zero" },
				new int[] { ArgumentMetaData.TYPE_TEXT,
						ArgumentMetaData.TYPE_TEXT,
						ArgumentMetaData.TYPE_BOOLEAN }, new String[] {
						"#,##0.00;-#,##0.00", "nl", "true" });

		functionMetaDataArray[++i] = new FunctionMetaData(
				PARSE_NUMBER,
				getSchortFunctionDescription(PARSE_NUMBER),
				new String[] { "pattern", "locale" }, new int[] {
						ArgumentMetaData.TYPE_TEXT,
						ArgumentMetaData.TYPE_TEXT }, new String[] {
						"#,##0.00;-#,##0.00", "nl" });

		functionMetaDataArray[++i] = new FunctionMetaData(
				TO_LOWER_CASE,
				getSchortFunctionDescription(TO_LOWER_CASE), null, null, null);

		functionMetaDataArray[++i] = new FunctionMetaData(
				TO_UPPER_CASE,
				getSchortFunctionDescription(TO_UPPER_CASE), null, null, null);

		functionMetaDataArray[++i] = new FunctionMetaData(
				TRANSFORM,
				getSchortFunctionDescription(TRANSFORM), new String[] {
						"replacent", "replacement" }, new int[] {
						ArgumentMetaData.TYPE_TEXT,
						ArgumentMetaData.TYPE_TEXT }, null);

		functionMetaDataArray[++i] = new FunctionMetaData(
				TRIM, getSchortFunctionDescription(TRIM), null, null, null);

		// CONCAT, BCONCAT and FORMULA declare one text argument named value, while their
		// instruction text is split by their own methods rather than through this metadata.
		functionMetaDataArray[++i] = new FunctionMetaData(
				CONCAT, getSchortFunctionDescription(CONCAT), new String[] {
						"value" }, null, null);

		functionMetaDataArray[++i] = new FunctionMetaData(
				BCONCAT, getSchortFunctionDescription(BCONCAT),
				new String[] { "value" }, null, null);
		
		functionMetaDataArray[++i] = new FunctionMetaData(
				FORMULA, getSchortFunctionDescription(FORMULA),
				new String[] { "value" }, null, null);

	}

	public EmappingObjectConverter() {
	}

	/**
	 * Runs each instruction of the set in order, feeding the result of one step into the next, so
	 * a step can change the value's type; parseDate yields a Date that a later formatDate formats
	 * directly. An empty set returns the input unchanged.
	 */
	public Object convert(Object object, String instructionSet)
			throws Exception {
		String instructions[] = getInstructions(instructionSet);
		for (int i = 0; i < instructions.length; i++) {
			object = processSingleConversion(object, instructions[i]);
		}
		return object;
	}

	/**
	 * Splits an instruction set into single instructions and caches the array per set; the set
	 * must not be null, since its length is read.
	 */
	public String[] getInstructions(String instructionSet) throws Exception {
		String result[] = (String[]) instructionSetHashMap.get(instructionSet);
		if (result == null) {
			ArrayList instructions = new ArrayList(1);
			int i = 0;
			// Scans while i is non-negative and at least two characters remain from i, so a
			// one-character set, or a one-character last piece after a semicolon, produces no
			// instruction.
			while (i >= 0 && i < instructionSet.length() - 1) {
				int semicoolPosition = getNextSemicolon(instructionSet, i,
						instructionSet.length());
				// A negative result means no further semicolon, so the rest of the set becomes the
				// last piece.
				if (semicoolPosition < 0) {
					semicoolPosition = instructionSet.length();
				}
				// A piece of zero length is skipped; pieces keep surrounding spaces, which
				// processSingleConversion trims.
				if ((semicoolPosition - i) > 0) {
					instructions.add(instructionSet
							.substring(i, semicoolPosition));
				}
				i = semicoolPosition + 1;
			}
			result = (String[]) instructions.toArray(new String[instructions
					.size()]);
			// The returned array is the cached one, so callers must not modify it.
			instructionSetHashMap.put(instructionSet, result);

		}
		return result;
	}

	/**
	 * Returns the shared static array itself; a change by one caller is seen by every user.
	 */
	public static FunctionMetaData[] getFunctionMetaDataArray() {
		return functionMetaDataArray;
	}

	/**
	 * Linear search by exact name; unlike processSingleConversion, which matches prefixes, an
	 * unknown name throws here, and a null name throws NullPointerException.
	 */
	public static FunctionMetaData getFunctionMetaData(String function)
			throws Exception {
		for (int i = 0; i < functionMetaDataArray.length; i++) {
			if (function.equals(functionMetaDataArray[i].getName())) {
				return functionMetaDataArray[i];
			}
		}
		throw new Exception("Unknown function: " + function);
	}

	/**
	 * Runs one instruction against the value and returns the new value. A null value becomes ""
	 * first, so the null checks inside the function methods are not reached from here;
	 * parseNumber, for instance, sees "" and returns zero.
	 */
	public Object processSingleConversion(Object object, String instruction)
			throws Exception {
		if (object == null) {
			object = "";
		}
		instruction = instruction.trim();
		// Functions are chosen by name prefix, so any instruction beginning with a function name
		// goes to that function, and "concatFunction('x;y')" runs concat. No current name is a
		// prefix of another, so this order decides nothing today; a new name extending an existing
		// one, such as trimAll, would be caught by trim unless checked earlier.
		if (instruction.startsWith(ADD)) {
			return addFunction(object, instruction);
		}
		if (instruction.startsWith(CONVERT_DATE_STRING)) {
			return convertDateStringFunction(object, instruction);
		}
		if (instruction.startsWith(DIVIDE)) {
			return divideFunction(object, instruction);
		}
		if (instruction.startsWith(FORMAT_NUMBER)) {
			return formatNumber(object, instruction);
		}
		if (instruction.startsWith(FORMAT_DATE)) {
			return formatDate(object, instruction);
		}
		if (instruction.startsWith(MULTIPLY)) {
			return multiplyFunction(object, instruction);
		}
		if (instruction.startsWith(PARSE_NUMBER)) {
			return parseNumber(object, instruction);
		}
		if (instruction.startsWith(PARSE_DATE)) {
			return parseDate(object, instruction);
		}
		if (instruction.startsWith(REPLACE_ALL)) {
			return replaceAllFunction(object, instruction);
		}
		if (instruction.startsWith(SUBTRACT)) {
			return subtractFunction(object, instruction);
		}
		if (instruction.startsWith(SUBSTRING)) {
			return substringFunction(object, instruction);
		}
		if (instruction.startsWith(TO_UPPER_CASE)) {
			return String.valueOf(object).toUpperCase();
		}
		if (instruction.startsWith(TO_LOWER_CASE)) {
			return String.valueOf(object).toLowerCase();
		}
		if (instruction.startsWith(TRANSFORM)) {
			return transformFunction(object, instruction);
		}
		if (instruction.startsWith(TRIM)) {
			return String.valueOf(object).trim();
		}
		if (instruction.startsWith(CONCAT)) {
			return concatFunction(object, instruction);
		}
		if (instruction.startsWith(BCONCAT)) {
			return BConcatFunction(object, instruction);
		}
		if (instruction.startsWith(FORMULA)) {
			return FormulaFunction(object, instruction);
		}
		// Invalid if an unknown function definition was found.
		invalidFunction(instruction);
		// Reached only if an override of invalidFunction returns without throwing; the value then
		// passes through unchanged.
		return object;
	}

	/**
	 * Arguments are a start and an optional end, read with Integer.parseInt and clamped at the
	 * length: on "abcdef", start 2 and end 4 give "cd", start 2 and end 10 give "cdef", and start
	 * 7 gives "". A negative start or an end below start makes String.substring throw.
	 */
	private Object substringFunction(Object object, String instruction)
			throws Exception {
		if (object == null) {
			return object;
		}
		String value = String.valueOf(object);
		String methodAndArguments[] = getMethodNameAndArguments(instruction);
		if (methodAndArguments.length < 2) {
			throw new Exception(
					"substring needs at least one argument: the start index.");
		}
		int startIndex = Integer.parseInt(methodAndArguments[1]);
		// A start at or beyond the length returns "" instead of throwing.
		if (startIndex >= value.length()) {
			return "";
		}
		if (methodAndArguments.length < 3) {
			return value.substring(startIndex);
		}
		int endIndex = Integer.parseInt(methodAndArguments[2]);
		// An end at or beyond the length keeps everything from start.
		if (endIndex >= value.length()) {
			return value.substring(startIndex);

		}
		return value.substring(startIndex, endIndex);
	}
	
	/**
	 * Function to concat variables to string.
	 */
	private Object concatFunction(Object object, String instruction)
			throws Exception {
		if (object == null) {
			return object;
		}		
		String value = String.valueOf(object);
		// Takes the text between the first "('" and the last "')"; without that quoted form it
		// falls back to the first '(' and last ')', setting start one before '(' so that start + 2
		// lands just after it either way.
		int start = instruction.indexOf("('");
		int end = instruction.lastIndexOf("')");
		if (start < 0 || end < start) {
			start = instruction.indexOf('(') - 1;
			end = instruction.lastIndexOf(')');
		}
		// For "concat('a;b')" this leaves "a;b"; with no parentheses at all, end is -1 and
		// substring throws.
		instruction = instruction.substring(start + 2, end);
		
		// split drops trailing empty pieces, so "a;" counts as one value and is rejected.
		String methodAndArguments[] = instruction.split(";");
		if (methodAndArguments.length < 2) {
			throw new Exception(
					"concat needs at least two values to concat.");
		}
		// Values are appended right after the input with no separator: input "x" with "a;b" gives
		// "xab".
		for (int i = 0; i < methodAndArguments.length; i++) {
			value = value.concat(methodAndArguments[i]);
		}
		return value;
	}
	
	/**
	 * Function to concat variables to string whith blancs between variables.
	 */
	private Object BConcatFunction(Object object, String instruction)
			throws Exception {
		if (object == null) {
			return object;
		}		
		String value = String.valueOf(object);
		int start = instruction.indexOf("('");
		int end = instruction.lastIndexOf("')");
		if (start < 0 || end < start) {
			start = instruction.indexOf('(') - 1;
			end = instruction.lastIndexOf(')');
		}
		instruction = instruction.substring(start + 2, end);
		
		String methodAndArguments[] = instruction.split(";");
		if (methodAndArguments.length < 2) {
			throw new Exception(
					"bConcat needs at least two values to concat.");
		}
		for (int i = 0; i < methodAndArguments.length; i++) {
			// Each value is preceded by one space: input "x" with "a;b" gives "x a b".
			value = value.concat(" " + methodAndArguments[i]);
		}
		return value;
	}	
	
	/**
	 * Function to calculate variables
	 */
	private Object FormulaFunction(Object object, String instruction)
			throws Exception {
		if (object == null) {
			return object;
		}
		// The input value is ignored apart from its null check; the result comes only from the
		// expression between the parentheses, extracted as in concatFunction.
		int start = instruction.indexOf("('");
		int end = instruction.lastIndexOf("')");
		if (start < 0 || end < start) {
			start = instruction.indexOf('(') - 1;
			end = instruction.lastIndexOf(')');
		}
		instruction = instruction.substring(start + 2, end);
		
		// A new manager is created on every call; getEngineByName returns null when the runtime
		// registers no engine under "js", and the eval call then throws NullPointerException.
		ScriptEngineManager mgr = new ScriptEngineManager();
		ScriptEngine engine = mgr.getEngineByName("js");
		// Evaluates the extracted text as script code and returns the text of its result, so
		// "25*5" yields the engine's rendering of 125 rather than a Number.
		Object expValue = engine.eval(instruction);
		String expString = expValue.toString(); 
		
		return expString;
	}

	/**
	 * Needs a regular expression and a replacement, both under String.replaceAll rules, so $ and
	 * backslash in the replacement refer to groups and escapes. With arguments EUR and € the text
	 * "12 EUR" becomes "12 €".
	 */
	private Object replaceAllFunction(Object object, String instruction)
			throws Exception {
		if (object == null) {
			return object;
		}
		String methodAndArguments[] = getMethodNameAndArguments(instruction);
		if (methodAndArguments.length < 3) {
			throw new Exception(
					"replaceAll needs two arguments: the regular expression to match and the value with with to replace matches.");
		}
		return String.valueOf(object).replaceAll(methodAndArguments[1],
				methodAndArguments[2]);
	}

	/**
	 * Divides by the first argument and rounds to the number of decimals in the second with
	 * ROUND_HALF_EVEN: with divisor 2 and scale 0, "5" gives 2 and "7" gives 4, and "1" over 3 at
	 * scale 2 gives 0.33. A zero divisor throws ArithmeticException.
	 */
	private Object divideFunction(Object object, String instruction)
			throws Exception {
		if (object == null) {
			return object;
		}
		String methodAndArguments[] = getMethodNameAndArguments(instruction);
		if (methodAndArguments.length < 3) {
			throw new Exception(
					"divide needs two argument: the value by wich to divide and the scale");
		}
		// Any non-BigDecimal is converted through its text, with blank text counting as zero; text
		// that is not a plain number makes the BigDecimal constructor throw NumberFormatException.
		// add, subtract and multiply convert the same way.
		if (!(object instanceof BigDecimal)) {
			String s = String.valueOf(object).trim();
			if (s.length() == 0) {
				s = "0";
			}
			object = new BigDecimal(s);
		}
		return ((BigDecimal) object).divide(new BigDecimal(
				methodAndArguments[1]), Integer
				.parseInt(methodAndArguments[2]), BigDecimal.ROUND_HALF_EVEN);
	}

	/**
	 * The result follows BigDecimal scale rules: "12.5" times 100 gives 1250.0, with scale 1.
	 */
	private Object multiplyFunction(Object object, String instruction)
			throws Exception {
		if (object == null) {
			return object;
		}
		String methodAndArguments[] = getMethodNameAndArguments(instruction);
		if (methodAndArguments.length < 2) {
			throw new Exception(
					"multiply needs one argument: the value by wich to multiply");
		}
		if (!(object instanceof BigDecimal)) {
			String s = String.valueOf(object).trim();
			if (s.length() == 0) {
				s = "0";
			}
			object = new BigDecimal(s);
		}
		return ((BigDecimal) object).multiply(new BigDecimal(
				methodAndArguments[1]));
	}

	/**
	 * Blank input counts as zero, so "" minus 1 gives -1.
	 */
	private Object subtractFunction(Object object, String instruction)
			throws Exception {
		if (object == null) {
			return object;
		}
		String methodAndArguments[] = getMethodNameAndArguments(instruction);
		if (methodAndArguments.length < 2) {
			throw new Exception(
					"subtract needs one argument: the value to subtract");
		}
		if (!(object instanceof BigDecimal)) {
			String s = String.valueOf(object).trim();
			if (s.length() == 0) {
				s = "0";
			}
			object = new BigDecimal(s);
		}
		return ((BigDecimal) object).subtract(new BigDecimal(
				methodAndArguments[1]));
	}

	/**
	 * An Integer 5 is converted through its text, and adding 1.75 gives 6.75; any non-null input
	 * yields a BigDecimal.
	 */
	private Object addFunction(Object object, String instruction)
			throws Exception {
		if (object == null) {
			return object;
		}
		String methodAndArguments[] = getMethodNameAndArguments(instruction);
		if (methodAndArguments.length < 2) {
			throw new Exception("add needs one argument: the value to add");
		}
		if (!(object instanceof BigDecimal)) {
			String s = String.valueOf(object).trim();
			if (s.length() == 0) {
				s = "0";
			}
			object = new BigDecimal(s);
		}
		return ((BigDecimal) object).add(new BigDecimal(methodAndArguments[1]));
	}

	/**
	 * Needs a from and a to pattern, checked before the value, so a short instruction throws even
	 * for empty input; DateConverter.convert receives the from pattern, the to pattern and the
	 * value's text, in that order.
	 */
	private Object convertDateStringFunction(Object object, String instruction)
			throws Exception {
		String methodAndArguments[] = getMethodNameAndArguments(instruction);
		if (methodAndArguments.length < 3) {
			throw new Exception(
					"convertDateString needs two arguments: datePatternFrom and datePatternTo.");
		}
		if (object instanceof String && ((String) object).length() == 0) {
			return "";
		}
		// Any Number whose int value is zero counts as empty, including fractions such as 0.5 that
		// truncate to 0.
		if (object instanceof Number && ((Number) object).intValue() == 0) {
			return "";
		}
		return DateConverter.convert(methodAndArguments[1],
				methodAndArguments[2], String.valueOf(object));
	}

	/**
	 * Replaces the value only when its whole text equals the first argument; otherwise the
	 * original object is returned with its type kept. With arguments N and No, "N" becomes "No"
	 * but "NN" is unchanged.
	 */
	private Object transformFunction(Object object, String instruction)
			throws Exception {
		String methodAndArguments[] = getMethodNameAndArguments(instruction);
		if (methodAndArguments.length < 3) {
			throw new Exception(
					"replaceValue needs two arguments: value to replace and the replacing value.");
		}
		if (methodAndArguments[1].equals(String.valueOf(object))) {
			return methodAndArguments[2];
		}
		return object;

	}

	/**
	 * The cache is checked before the arguments are parsed and is keyed by the whole instruction,
	 * so pattern, language code and flag are read once per distinct instruction.
	 */
	private Object formatNumber(Object object, String instruction)
			throws Exception {
		CustomDecimalFormat decimalFormat = (CustomDecimalFormat) decimalFormatObjectMap
				.get(instruction);
		if (decimalFormat == null) {
			String methodAndArguments[] = getMethodNameAndArguments(instruction);
			if (methodAndArguments.length < 4) {
				throw new Exception(
						"formatNumber needs three arguments: pattern, locale and supressZeros(true or false).");
			}
			// The second argument is used as a language code for the symbols, and only the exact
			// text "true" turns on zero suppression; "TRUE" or "yes" leave it off.
			decimalFormat = new CustomDecimalFormat(methodAndArguments[1],
					new DecimalFormatSymbols(new Locale(methodAndArguments[2])),
					"true".equals(methodAndArguments[3]));
			decimalFormatObjectMap.put(instruction, decimalFormat);
		}
		// getNumber turns blank input into zero, so with suppression on, an empty value prints as
		// "". Because the argument is a Number, this call resolves to
		// CustomDecimalFormat.format(Number) rather than the inherited format(Object).
		return decimalFormat.format(getNumber(object));
	}

	/**
	 * Null or blank text gives "" without reading the arguments, so such values never need a valid
	 * instruction.
	 */
	private Object formatDate(Object object, String instruction)
			throws Exception {
		if (object == null) {
			return "";
		}
		if (object instanceof String && ((String) object).trim().length() == 0) {
			return "";
		}

		DateFormat dateFormat = (DateFormat) dateFormatObjectMap
				.get(instruction);
		if (dateFormat == null) {
			String methodAndArguments[] = getMethodNameAndArguments(instruction);
			if (methodAndArguments.length < 3) {
				throw new Exception(
						"formatDate needs two arguments: pattern and locale.");
			}
			dateFormat = new SimpleDateFormat(methodAndArguments[1],
					new Locale(methodAndArguments[2]));
			dateFormatObjectMap.put(instruction, dateFormat);
		}
		// getDate keeps a Date as is and converts other text; the cached format is reused for
		// every value with this instruction.
		return dateFormat.format(getDate(object));
	}

	/**
	 * Null and blank give BigInteger.ZERO, and a Number is returned as is, both before the
	 * instruction is checked; other text is parsed with a cached CustomDecimalFormat built without
	 * zero suppression.
	 */
	private Object parseNumber(Object object, String instruction)
			throws Exception {
		if (object == null) {
			return BigInteger.ZERO;
		}
		if (object instanceof Number) {
			return (Number) object;
		}
		String s = String.valueOf(object).trim();
		if (s.length() == 0) {
			return BigInteger.ZERO;
		}
		CustomDecimalFormat decimalFormat = (CustomDecimalFormat) decimalFormatObjectMap
				.get(instruction);
		if (decimalFormat == null) {
			String methodAndArguments[] = getMethodNameAndArguments(instruction);
			if (methodAndArguments.length < 3) {
				throw new Exception(
						"parseNumber needs two arguments: pattern and locale");
			}
			decimalFormat = new CustomDecimalFormat(methodAndArguments[1],
					new DecimalFormatSymbols(new Locale(methodAndArguments[2])),
					false);
			decimalFormatObjectMap.put(instruction, decimalFormat);
		}
		// DecimalFormat.parseObject returns a Long when the value fits and a Double otherwise,
		// ignores characters after a readable number, and throws ParseException when nothing can
		// be read from the start.
		return decimalFormat.parseObject(s);
	}

	/**
	 * Null and blank give null, which a following step in convert receives as "", and a Date
	 * passes through unchanged; other text is parsed with a SimpleDateFormat built from pattern
	 * and locale.
	 */
	private Object parseDate(Object object, String instruction)
			throws Exception {
		if (object == null) {
			return null;
		}
		if (object instanceof Date) {
			return (Date) object;
		}
		String s = String.valueOf(object).trim();
		if (s.length() == 0) {
			return null;
		}
		DateFormat dateFormat = (DateFormat) decimalFormatObjectMap
				.get(instruction);
		if (dateFormat == null) {
			String methodAndArguments[] = getMethodNameAndArguments(instruction);
			if (methodAndArguments.length < 3) {
				throw new Exception(
						"parseDate needs two arguments: pattern and locale");
			}
			dateFormat = new SimpleDateFormat(methodAndArguments[1],
					new Locale(methodAndArguments[2]));
			dateFormatObjectMap.put(instruction, dateFormat);
		}
		// Throws ParseException when the start of the text does not match the pattern.
		return dateFormat.parseObject(s);
	}

	/**
	 * Splits an instruction such as "divide(100,2)" into the name followed by its arguments,
	 * giving three elements there: "divide" and the unWrap output for "100" and for "2". Results,
	 * including null ones, are cached per instruction text.
	 */
	public String[] getMethodNameAndArguments(String instruction)
			throws Exception {
		String result[] = (String[]) methodNameAndArgumentsMap.get(instruction);
		if (result == null) {
			int openParenthesisPosition = instruction.indexOf('(');
			int closingParenthesisPosition = instruction.lastIndexOf(')');
			// Without '(' the whole instruction is the name and there are no arguments. When '('
			// follows the last ')', or no ')' exists, result stays null, and that null is cached
			// and returned.
			if (openParenthesisPosition < 0) {
				result = new String[] { instruction };
			} else if (openParenthesisPosition > closingParenthesisPosition) {
				// Do nothing
			} else {
				result = new String[] { instruction.substring(openParenthesisPosition) };
				ArrayList methodAndArguments = new ArrayList(3);
				// The name is everything before the first '('; it is not trimmed here, as
				// processSingleConversion trims the whole instruction first.
				methodAndArguments.add(instruction.substring(0,
						openParenthesisPosition));
				int i = openParenthesisPosition + 1;
				int argStart = i;
				// Scans the characters between the parentheses; i > 0 ends the scan if
				// getClosingQuote gives a negative position.
				while (i > 0 && i < closingParenthesisPosition) {
					char c = instruction.charAt(i);
					// Characters from a quote up to the position getClosingQuote returns are not
					// tested for commas, so "formatNumber('#,##0.00',nl,true)" keeps the comma
					// inside its pattern argument.
					if (c == '\'' || c == '"') {
						i = getClosingQuote(instruction, i,
								closingParenthesisPosition);
					} else if (c == ',') {
						// Each comma closes one argument; spaces around it are kept unless unWrap
						// removes them.
						methodAndArguments.add(unWrap(instruction.substring(
								argStart, i)));
						argStart = i + 1;
					}
					i++;
				}
				// Adds the last argument only if text remains before ')', so "trim()" gives just
				// the name and a trailing comma adds no empty argument, while a leading comma adds
				// an empty one.
				if (argStart < closingParenthesisPosition) {
					methodAndArguments
							.add(unWrap(instruction.substring(argStart,
									closingParenthesisPosition)));
					
				}
				result = (String[]) methodAndArguments
						.toArray(new String[methodAndArguments.size()]);
			}
			methodNameAndArgumentsMap.put(instruction, result);
		}
		return result;
	}

	/**
	 * Always throws, with the bad instruction and the full function list in the message; being
	 * protected, it can be replaced in a subclass.
	 */
	protected void invalidFunction(String instruction) throws Exception {
		StringBuffer message = new StringBuffer();
		message.append("Invalid function: " + instruction + "\n");
		appendAvailableFunctions(message);
		throw new Exception(message.toString());
	}

	/**
	 * Returns null for a name with no description.
	 */
	public static String getSchortFunctionDescription(String function) {
		return (String) shortFunctionDiscriptions.get(function);
	}

	/**
	 * Lists functions in the TreeMap's sorted key order, one tab-indented "name --> description"
	 * line each.
	 */
	private void appendAvailableFunctions(StringBuffer message) {

		message.append("Available functions:");
		message.append("\n");
		for (Iterator iterator = shortFunctionDiscriptions.keySet().iterator(); iterator
				.hasNext();) {
			String name = (String) iterator.next();
			message.append("\t");
			message.append(name);
			message.append(" --> ");
			message.append(shortFunctionDiscriptions.get(name));
			message.append("\n");
		}

	}

	/**
	 * Converts a value for formatNumber: null and blank give BigInteger.ZERO, any Number is kept,
	 * and other text is parsed as a BigDecimal, which throws NumberFormatException when it is not
	 * a plain number.
	 */
	private Number getNumber(Object object) {
		if (object == null) {
			return BigInteger.ZERO;
		}
		if (!(object instanceof Number)) {
			String s = String.valueOf(object).trim();
			if (s.length() == 0) {
				object = BigInteger.ZERO;
			} else {
				object = new BigDecimal(s);
			}
		}
		return (Number) object;
	}

	/**
	 * Converts a value for formatDate: a Date is kept and blank text gives null, while other text
	 * goes to java.sql.Date.valueOf, which throws IllegalArgumentException for any other form.
	 */
	private Date getDate(Object object) {
		if (object == null) {
			return null;
		}
		if (!(object instanceof Date)) {
			String s = String.valueOf(object).trim();
			if (s.length() == 0) {
				object = null;
			} else {
				// Expects yyyy-mm-dd
				object = java.sql.Date.valueOf(s);
			}
		}
		return (Date) object;
	}
	
    /**
     * Prints the results of a few concat, bConcat and formula instructions; their names end in
     * "Function" and still reach those functions because dispatch matches prefixes.
     */
    public static void main(String[] args) throws Exception {
    	EmappingObjectConverter resultTransformer = new EmappingObjectConverter();  	       
        System.out.println(resultTransformer.convert("K.", "concatFunction('L.;Verbeek')"));      
        System.out.println(resultTransformer.convert("K.", "bConcatFunction('L.;Verbeek')"));
        System.out.println(resultTransformer.convert("negative", "formulaFunction('25*-1')"));
        System.out.println(resultTransformer.convert("btw", "formulaFunction('25*19/100')"));
        System.out.println(resultTransformer.convert("btw", "formulaFunction('25*(19/100)')"));
        System.out.println(resultTransformer.convert("omzet", "formulaFunction('25*5')"));
    }

	/**
	 * Adds a format(Number) overload honouring the suppression flag; calls through a plain
	 * DecimalFormat or Format reference, or with a primitive, use the inherited methods and ignore
	 * the flag.
	 */
	private class CustomDecimalFormat extends DecimalFormat {

		boolean supressZeros;

		public CustomDecimalFormat(String pattern,
				DecimalFormatSymbols decimalFormatSymbols, boolean supressZeros) {
			super(pattern, decimalFormatSymbols);
			this.supressZeros = supressZeros;

		}

		// Returns an empty string for null or zero when zeros are suppressed.
		public Object format(Number number) {
			// Uses doubleValue, so any value that becomes 0.0 as a double, including negative zero
			// or a tiny BigDecimal, is suppressed.
			if (supressZeros
					&& (number == null || number.doubleValue() == 0.0D)) {
				return "";
			}
			return super.format(number);
		}

	}

}
