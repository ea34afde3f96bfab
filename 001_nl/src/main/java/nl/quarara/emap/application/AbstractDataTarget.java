/*
 * Buffers one record's field values in a map keyed by finfield, filled by setValue and emptied by
 * init, and gives subclasses typed getters that apply the blank, length and number-format rules
 * while writing. Missing or blank fields read as an empty string or zero, while the mandatory
 * getters throw. getBigDecimal(String) guesses whether a comma or a dot is the decimal separator
 * from where the last comma sits. Subclasses supply the remaining DataTarget methods.
 */
package nl.quarara.emap.application;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

import nl.quarara.emap.helpers.DateHelper;
import nl.quarara.jeelog.Log;

/**
 * Base class for DataTarget implementations.
 * This class handles above and beyond the 'values' HashMap to retrieve values of fields handling the various EMAP specific rules
 */
public abstract class AbstractDataTarget implements DataTarget {
    /**
     * Returned for every blank numeric field; BigDecimal is immutable, so sharing one instance is
     * harmless.
     */
    private static final BigDecimal ZERO_BIG_DECIMAL = new BigDecimal("0");
    
    /**
     * One entry per field name; a second setValue for the same field replaces the first.
     */
    protected HashMap<String, String> values = new HashMap<String, String>();

    /*
     * (non-Javadoc)
     * @see nl.quarara.emap.application.DataTarget#init(java.lang.String)
     */
    @Override
    public void init(String level) throws Exception {
        // Clearing here stops values set for the previous level from reaching the next record.
        values.clear();
    }

    /*
     * (non-Javadoc)
     * @see nl.quarara.emap.application.DataTarget#setValue(java.lang.String, java.lang.String)
     */
    @Override
    public void setValue(String finfield, String value) throws Exception {
        values.put(finfield, value);
    }

    protected BigDecimal getLimittedBigDecimal(String finfield, int length) throws Exception {
        String value = values.get(finfield);
        // The blank check comes first because limitString calls length on its argument and would
        // fail on null.
        if ( value==null || (value.trim().length() == 0) )
        	return ZERO_BIG_DECIMAL;
        
        // Truncation keeps the leading characters before parsing: "12345" with length 3 becomes
        // 123.
        value = limitString(value, length);
        return getBigDecimal(finfield, value);
    }

    protected BigDecimal getBigDecimal(String finfield, String value) throws Exception {
        try {
			// Plain BigDecimal parsing accepts only a dot as the decimal separator and no
			// grouping, so "1,5" fails here.
			return new BigDecimal( value );
		}
		catch (NumberFormatException e) {
			// The NumberFormatException is rethrown as a checked Exception naming the value and
			// the field.
			throw new Exception("Gevonden waarde " + value + " voor " + finfield + " is niet nummeriek of is niet juist opgemaakt");
		}
    }

    protected BigDecimal getBigDecimal(String finfield) throws Exception {
		String value = getString(finfield);
        if (value == null || (value.trim().length() == 0) )
        	return ZERO_BIG_DECIMAL;

		try {
		    if(Log.debug()) {
		        Log.debug("Value: " + value);
		        if((value.length() > 2 && value.length()-3 == value.lastIndexOf(",")) ||
		        	(value.length()-2 == value.lastIndexOf(","))) {
		            Log.debug("Locale: " + stringToBigDecimal(value, Locale.GERMANY));		            
		        } else {
		            Log.debug("Locale: " + stringToBigDecimal(value, Locale.US));
		        }
		    }
			// A comma counts as the decimal separator when it is the last comma and is followed by
			// one character, or by two when the value is longer than two: "1.234,56" and "12,5"
			// take the GERMANY path, while "1,234.56" (last comma followed by six characters)
			// takes US.
			if((value.length() > 2 && value.length()-3 == value.lastIndexOf(",")) ||
			   	(value.length()-2 == value.lastIndexOf(","))) {
			    return stringToBigDecimal(value, Locale.GERMANY);		            
			} else {
			    return stringToBigDecimal(value, Locale.US);
			}
		}
		catch (NumberFormatException e) {
			throw new Exception("Gevonden waarde " + value + " voor " + finfield + " is niet nummeriek of is niet juist opgemaakt");
		}
    }

    protected BigDecimal getBigDecimalDate(String finfield) throws Exception {
        String value = getString(finfield);
        if ( value==null || (value.trim().length() == 0) )
        	return ZERO_BIG_DECIMAL;
 
        try {
			// The value is first normalised by DateHelper.convertToYYMMDD and the result is parsed
			// as a number; blank dates read as zero.
			return new BigDecimal(DateHelper.convertToYYMMDD(value));
		}
		catch (NumberFormatException e) {
			throw new Exception( "Gevonden waarde " + value + " voor " + finfield + " is niet nummeriek of is niet juist opgemaakt");
		}
    }

    protected String getLimittedString(String finfield, int length) throws Exception {
        String value=getString(finfield);
        // getString never returns null, so limitString always gets a string here.
        return limitString(value, length);
    }

    protected String limitString(String value, int length) throws Exception {
        // Requires a non-null value; text no longer than length is returned unchanged.
        if (value.length() > length)
            value = value.substring(0, length);
        return value;
    }

    protected String getString(String finfield) throws Exception {
        String value=values.get(finfield);
        // Null or whitespace-only values become ""; any other value is returned untrimmed.
        if ( value==null || (value.trim().length() == 0) )
        	return "";
        
        return value;
    }

    protected BigDecimal getMandatoryBigDecimal(String finfield) throws Exception {
        return getBigDecimal(finfield, getMandatoryValue(finfield));
    }

    protected String getMandatoryValue(String finfield) throws Exception {
        String value = values.get(finfield);
        // Only null and "" are rejected, so a value of spaces passes and then fails the BigDecimal
        // parse in getMandatoryBigDecimal.
        if (value == null || value.length() == 0)
            throw new Exception(finfield + " is verplicht");
        return value;
    }
    
	/** 
	 * Convert a string with digits and a symbol-character as the decimal separator 
	 * to a BigDecimal using a given Locale.
	 * For instance, using <code>Locale=Locale.US</code> 
	 * the String "1,234.56" will return 1234.56 similarly to  
	 * <blockquote><pre>
	 * NumberFormat.getInstance(Locale.US).parse("1,234.56").doubleValue() 
	 * </pre></blockquote>
	 * but does a much better job with BigDecimals.
	 * @param <B>formattedString</B>  string with digits and the decimal separators
	 * @param <B>locale</B> 
	 * @return BigDecimal
	 * @exception <B>NumberFormatException</B>
	 */
	protected static BigDecimal stringToBigDecimal(String formattedString, Locale locale) throws Exception {
	  DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
	  char groupSeparatorChar = symbols.getGroupingSeparator();
	  char decimalSeparatorChar = symbols.getDecimalSeparator();
	  // replaceAll takes a regular expression, where an unescaped '.' would match every character,
	  // so a dot separator is escaped first.
	  String groupSeparator = groupSeparatorChar=='.' ? "\\" + groupSeparatorChar : Character.toString(groupSeparatorChar);
	  String decimalSeparator = decimalSeparatorChar=='.' ? "\\" + decimalSeparatorChar : Character.toString(decimalSeparatorChar);
	  // Grouping separators are removed before the decimal separator becomes '.'; for GERMANY,
	  // "1.234,56" becomes "1234,56" and then "1234.56", whereas the reverse order would delete
	  // the decimal point as well.
	  String fixedString = formattedString.replaceAll(groupSeparator, "");
	  fixedString = fixedString.replaceAll(decimalSeparator, ".");
	  BigDecimal number = new BigDecimal( fixedString );
        if(Log.debug()) {
            Log.debug("groupSeparator: " + groupSeparator );
            Log.debug("decimalSeparator: " + decimalSeparator );
            Log.debug("fixedString: " + fixedString );
            Log.debug("number: " + number );
        }
	  return number;
	}
}
