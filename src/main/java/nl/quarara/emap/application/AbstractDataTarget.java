/*
 * Base for data targets that collect one record's fields as strings keyed by field name through
 * setValue. Subclasses then read those values back as length-limited strings, mandatory values,
 * BigDecimal numbers or YYMMDD dates. init(level) empties the map, so values never carry from one
 * level or record to the next; the expected order is init, repeated setValue, then the subclass's
 * write. When a column is absent from the map, the getters that take an object fall back to a
 * reflective getter call on that object. The class also holds the FMS binding and AS400 connection
 * that subclasses open, which are used for closing and for the job id and job log.
 */
package nl.quarara.emap.application;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.helpers.DateHelper;
import nl.quarara.emap.xml.ColumnDefinition;
import nl.quarara.esp.util.MethodInvoker;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public abstract class AbstractDataTarget implements DataTarget {
	private static final BigDecimal ZERO_BIG_DECIMAL = new BigDecimal("0");
	
	/**
	 * Raw string values by field name, filled by setValue and cleared by init; every getter below
	 * reads from here.
	 */
	protected HashMap<String, String> values = new HashMap<>();
	 
	protected FmsAS400Binding fmsBinding;
	
	protected AS400Enhanced as400;
	protected String jobID;
	protected String joblog;

	public void init(String level) throws Exception {
		values.clear();
	}
	
	public void setValue(String finfield, String value) throws Exception {
		values.put(finfield,value);
	}
	
	/**
	 * Blank or missing values give zero. Otherwise the string is cut to length characters and
	 * parsed with the plain BigDecimal constructor, so no locale separators are handled here:
	 * "12345" with length 3 becomes 123.
	 */
	protected BigDecimal getLimittedBigDecimal(String finfield,int length) throws Exception {
		String value = (String)values.get(finfield);
		if (value == null || value.trim().length() == 0) {
			
			return ZERO_BIG_DECIMAL;
		}
		value = limitString(value,length);
		return getBigDecimal(finfield,value);
	}
	
	protected BigDecimal getBigDecimal(String finfield,String value) throws Exception {
		try {
			return new BigDecimal(value);
		} catch (NumberFormatException e1) {
			throw new Exception("Gevonden waarde " + value + " voor " + finfield + " is niet nummeriek of is niet juist opgemaakt");
		}
	}
	
	/**
	 * Missing or blank values give zero. The locale is chosen from the position of the last comma:
	 * when one or two characters follow it, the comma is the decimal separator (German style);
	 * otherwise dots are decimals and commas are grouping (US style). Example: "1.234,56" has its
	 * last comma at index 5 = 8-3, so it becomes 1234.56; "1,234.56" has it at index 1, so the
	 * commas are dropped and the result is also 1234.56.
	 */
	protected BigDecimal getBigDecimal(String finfield) throws Exception {
		
		String value = getString(finfield);
		if (value == null || value.trim().length() == 0) {
			return ZERO_BIG_DECIMAL;
		}
		try {
			
    
			// The debug branch repeats the locale test below only to log the parsed value, so both
			// tests have to stay identical.
			if (Log.debug()) {
				Log.debug("Value: " + value);
				if ((value.length() > 2 && value.length()-3 == value.lastIndexOf(",")) || value.length()-2 == value.lastIndexOf(","))
					Log.debug("Locale: " + stringToBigDecimal(value,Locale.GERMANY));
				else
					Log.debug("Locale: " + stringToBigDecimal(value,Locale.US));
			}
			
			
			// gebaseerd op laatste 3 karakters
			if ((value.length() > 2 && value.length()-3 == value.lastIndexOf(",")) || value.length()-2 == value.lastIndexOf(","))
				return stringToBigDecimal(value,Locale.GERMANY); // , is dan een decimal maarg
			else
				return stringToBigDecimal(value,Locale.US); // . is dan een decimal maarg
			
		} catch (NumberFormatException e1) {
			throw new Exception("Gevonden waarde " + value + " voor " + finfield + " is niet nummeriek of is niet juist opgemaakt");
		}
	}
	
	/**
	 * Blank gives zero; otherwise DateHelper turns the value into YYMMDD digits, and a result that
	 * does not parse is reported as a formatting error for the field.
	 */
	protected BigDecimal getBigDecimalDate(String finfield) throws Exception {
		
		String value = getString(finfield);
		if (value == null || value.trim().length() == 0) {
			return ZERO_BIG_DECIMAL;
		}
		try {
			return new BigDecimal(DateHelper.convertToYYMMDD(value));
		} catch (NumberFormatException e1) {
			throw new Exception("Gevonden waarde " + value + " voor " + finfield + " is niet nummeriek of is niet juist opgemaakt");
		}
	}
	
	
	/**
	 * getString yields an empty string for a missing field, so limitString is never handed null
	 * from here.
	 */
	protected String getLimittedString(String finfield,int length) throws Exception {
		String value = getString(finfield);
		return limitString(value,length);
	}

	protected String limitString(String value, int length) throws Exception {
		if (value.length() > length) {
			value = value.substring(0,length);
		}
		return value;
	}

	/**
	 * Type "A" gives a String and "N" a BigDecimal, and mandatory columns throw when the field is
	 * missing or empty. Any other type code leaves the result null.
	 */
	protected Object getValue(ColumnDefinition c) throws Exception {
		Object value = null;
		if (c.isMandatory()) {
			if (c.getType().equals("A")) {
				value = getMandatoryValue(c.getName());
			}
			if (c.getType().equals("N")) {
				value = getMandatoryBigDecimal(c.getName());
			}
		}
		else {
			if (c.getType().equals("A")) {
				value = getString(c.getName());
			}
			if (c.getType().equals("N")) {
				value = getBigDecimal(c.getName());
			}
		}
		return value;
	}
	
//	 Values waarde kan worden opgehaald bij 'niet in het mapping bestand opgenomen veld (reflection)
	protected Object getValue(ColumnDefinition c, Object object) throws Exception {
		// The mapping wins whenever the key exists, even with an empty value; only an absent key
		// sends the column to the getter named by c.getFieldname() on object.
		Object value = null;
		if (c.isMandatory()) {
			if (c.getType().equals("A")) {
				value = getMandatoryString(c.getName(),c.getFieldname(),object);
			}
			if (c.getType().equals("N")) {
				value = getMandatoryBigDecimal(c.getName(),c.getFieldname(),object);
			}
		}
		else {
			if (c.getType().equals("A")) {
				value = getString(c.getName(),c.getFieldname(),object);
			}
			if (c.getType().equals("N")) {
				value = getBigDecimal(c.getName(),c.getFieldname(),object);
			}
		}
		return value;
	}
	
	
	/**
	 * haalt verplichte waarde op
	 * als waarde in mapping ontbreekt dan wordt de waarde via de getter van het object opgehaald.
	 */
	protected String getMandatoryString(String finfield,String field,Object object) throws Exception {
		// The getter's result is cast to String, so a getter that returns another type ends in a
		// ClassCastException.
		if (!values.containsKey(finfield)) {
			return (String) MethodInvoker.invokeGetter(object,field);
		}
		return getMandatoryValue(finfield);
	}
	
	/**
	 * haalt verplichte waarde op
	 * als waarde in mapping ontbreekt dan wordt de waarde via de getter van het object opgehaald.
	 */
	protected BigDecimal getMandatoryBigDecimal(String finfield,String field,Object object) throws Exception {
		if (!values.containsKey(finfield)) {
			return (BigDecimal) MethodInvoker.invokeGetter(object,field);
		}
		return getMandatoryBigDecimal(finfield);
	}
	
	
	/**
	 * haalt waarde zonder dat deze verplicht is
	 * als waarde in mapping ontbreekt dan wordt de waarde via de getter van het object opgehaald.
	 */
	protected String getString(String finfield,String field,Object object) throws Exception {
		if (!values.containsKey(finfield)) {
			return (String) MethodInvoker.invokeGetter(object,field);
		}
		return getString(finfield);
	}
	
	/**
	 * haalt waarde zonder dat deze verplicht is
	 * als waarde in mapping ontbreekt dan wordt de waarde via de getter van het object opgehaald.
	 */
	protected BigDecimal getBigDecimal(String finfield,String field,Object object) throws Exception {
		if (!values.containsKey(finfield)) {
			return (BigDecimal) MethodInvoker.invokeGetter(object,field);
		}
		return getBigDecimal(finfield);
	}
	
	/**
	 * haalt waarde op, lege string als deze ontbreekt
	 */
	protected String getString(String finfield) throws Exception {
		// Whitespace-only values count as missing and give an empty string; any other value is
		// returned untrimmed.
		String value = (String)values.get(finfield);
		if (value == null || value.trim().length() == 0) {
			return "";
		}
		return value;
	}
	
	/**
	 * A value of only spaces passes getMandatoryValue but goes to the plain BigDecimal
	 * constructor, which rejects it, so it ends in the not-numeric error. Other values go through
	 * the locale-sensing getBigDecimal(finfield).
	 */
	protected BigDecimal getMandatoryBigDecimal(String finfield) throws Exception {
		String value = getMandatoryValue(finfield);
		if (value.trim().length() == 0) {
			return getBigDecimal(finfield,value);
		}
		return getBigDecimal(finfield);
	}
	
	
	/**
	 * Only null or zero-length values fail; a value made of spaces counts as present.
	 */
	protected String getMandatoryValue(String finfield) throws Exception {
		String value = (String)values.get(finfield);
		if (value == null || value.length() == 0) {
			throw new Exception(finfield + " is verplicht");
		}
		return value;
	}

	/**
	 * Same check as getMandatoryValue, but the error names the invoice constant instead of the
	 * field.
	 */
	protected String getInvoiceConstante(String finfield) throws Exception {
		String value = (String)values.get(finfield);
		if (value == null || value.length() == 0) {
			throw new Exception("Factuur constante is verplicht");
		}
		return value;
	}

	// werkt, maar is mogelijk niet helemaal correct
	// bij een internationaliseringsimplementatie die alleen 1 karakter als groupingSeparator
	// en alleen 1 karakter als decimalSeperator gebruikt
	// als deze internationalisering geen extra lettertekens eromheen gebruikt
	protected static BigDecimal stringToBigDecimal(String formattedString, Locale locale) throws Exception {
	     // DecimalFormatSymbols supplies the locale's separators: for Locale.GERMANY grouping is
	     // '.' and decimal is ','; for Locale.US it is the reverse.
	     DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
	     char groupSeparatorChar = symbols.getGroupingSeparator();
	     char decimalSeparatorChar = symbols.getDecimalSeparator();
	     String groupSeparator;
	     // replaceAll takes a regular expression, in which an unescaped '.' would match every
	     // character and strip the whole string.
	     if (groupSeparatorChar == '.') {
	    	 // escapen van karakter als \&char
	    	 groupSeparator = "\\" + groupSeparatorChar; 
	     }
	     else { 
	    	 groupSeparator = Character.toString(groupSeparatorChar);
	     }
	     String decimalSeparator; 
	     if  (decimalSeparatorChar == '.') { 
	    	 // escapen van karakter
	    	 decimalSeparator = "\\" + decimalSeparatorChar; 
	     }
	     else {
	    	 decimalSeparator = Character.toString(decimalSeparatorChar);
	     }
	     // Grouping must be removed before decimals are rewritten. In the other order a German
	     // "1.234,5" would become "1.234.5" and then lose both dots, giving 12345.
	     String fixedString = formattedString.replaceAll(groupSeparator, "");
	     fixedString = fixedString.replaceAll(decimalSeparator, ".");

	     BigDecimal number = new BigDecimal(fixedString);

     
	     if (Log.debug()) {
	    	 Log.debug("groupSeparator: " + groupSeparator);
		     Log.debug("decimalSeparator: " + decimalSeparator);
		     Log.debug("fixedString: " + fixedString);
		     Log.debug("number: " + number);
	     }
	     
	     return number;
	 }
	 /**
	  * Logs out of the FMS binding if one is open and drops the reference, so a second call only
	  * logs.
	  */
	 public void FMSclose() throws Exception {
		 Log.debug("close");
		 if (fmsBinding != null) {
			 fmsBinding.logout();
		 }
		 fmsBinding = null;		 
	 }
	/**
	 * Returns an empty string while no AS400 connection has been set.
	 */
	public String getJobId() throws Exception {
		if (as400 != null) {
			return as400.getJobID();
		}
		return "";
	}
	/**
	 * Job messages are gathered into the buffer only when a connection exists, otherwise the
	 * result is an empty array; getBytes() encodes with the platform default charset.
	 */
	public byte[] getJoblog() throws Exception {
		StringBuffer sb = new StringBuffer();
		if (as400 != null) {
			sb = as400.getJobMessages(sb);
		}
		return sb.toString().getBytes();
	}
}
