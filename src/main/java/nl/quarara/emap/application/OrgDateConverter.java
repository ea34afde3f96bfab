package nl.quarara.emap.application;

/**
 * This date converter needs a pattern for bothe fromDate and toDate.
 * The pattern consists of ; c for millennium  ee for century  yy for year  mm for month and dd for day
 * This pattern are case sensitive because small and capitals are different order like mm and MM
 * Examples: fromDate: yymmdd  toDate: dd-mm-eeyy
 *           fromDate: cyymmdd  toDate: dd-mm-yy           
 */
public class OrgDateConverter {

	/**
	 * This static function converts a date of a string based on a From format and a new To format.
	 * @param dateFormatFrom  pattern for original format
	 * @param dateFormatTo pattern for required format
	 * @param fromValue the value that must be converted based on dateFormatFrom
	 * @return converted String of fromValue
	 */
	public static String convert(String dateFormatFrom, String dateFormatTo, String fromValue) {
		
		// Identical patterns return the input unchanged, so a value that does not match its
		// pattern is never checked on this path.
		if (dateFormatFrom.equals(dateFormatTo)) {
			return fromValue;
		}
		
		// Placeholders are replaced inside a copy of the target pattern; each indexOf is on the
		// original pattern, so every replacement must keep its token's width or later offsets
		// shift.
		StringBuffer buffer = new StringBuffer();
		buffer.append(dateFormatTo);
		int index =  dateFormatTo.indexOf("c");		
		
		if (index >= 0) {
			// "c" becomes one character and "ee", "yy", "mm", "dd" become two, so the buffer
			// length stays equal to dateFormatTo and later indexes still fit.
			buffer.replace(index, index + 1, getMillennium(dateFormatFrom, fromValue));
		}
		
		index =  dateFormatTo.indexOf("ee");		
	
		if (index >= 0) {
			buffer.replace(index, index + 2, getCentury(dateFormatFrom, fromValue));
		}
		
		index =  dateFormatTo.indexOf("yy");		
		
		if (index >= 0) {
			buffer.replace(index, index + 2, getYear(dateFormatFrom, fromValue));
		}

		index =  dateFormatTo.indexOf("mm");		
		
		if (index >= 0) {
			buffer.replace(index, index + 2, getMonth(dateFormatFrom, fromValue));
		}

		index =  dateFormatTo.indexOf("dd");		
		
		if (index >= 0) {
			buffer.replace(index, index + 2, getDay(dateFormatFrom, fromValue));
		} 
		return buffer.toString();
	}	

	private static String getMillennium(String dateFormatFrom, String fromValue) {
		int index = dateFormatFrom.indexOf("c");		
		int missing = 0;
		// missing is how many characters fromValue is shorter than its pattern, e.g. pattern
		// "cyymmdd" (7) with value "560702" (6) gives 1.
		missing = validateLengthOfX(dateFormatFrom, fromValue, missing);

		if (index == 0) {
			// When "c" leads and the value is one short, the lost "c" is taken as "0".
			if (missing == 1) {
				return "0";
			}
			return fromValue.substring(index, index+1 - missing);
		}
			
		index = index - missing;
		if (index >= 0) {
			return fromValue.substring(index, index+1);
		} 

		index = dateFormatFrom.indexOf("ee");
		missing = validateLengthOfX(dateFormatFrom, fromValue, missing);
		index = index - missing;
		if (index == 0) {
			return (fromValue.substring(index, index+2).equals("20") ? "1" : "0");
		}
		if (index >= 0) {
			if (index == 0) {
				return (fromValue.substring(index, index+2).equals("20") ? "1" : "0");
			}
			return (fromValue.substring(index, index+2).equals("20") ? "1" : "0");
		}
		
		// With no millennium or century in the source, years above 40 map to "0" and 40 or less to
		// "1", e.g. "56" gives "0" and "17" gives "1".
		return ((Integer.parseInt(getYear(dateFormatFrom, fromValue))) > 40 ? "0" : "1");
	}

	private static String getCentury(String dateFormatFrom, String fromValue) {
		int index = dateFormatFrom.indexOf("c");		
		int missing = validateLengthOfX(dateFormatFrom, fromValue, 0);

		if (index >= 0) {
			if (index == 0) {
				if (missing == 1) {
					return "19";
				}
				// A leading "c" of '1' means 20, any other digit means 19; a value one short of
				// its pattern is taken as having lost the leading "c", so it is "19".
				return (fromValue.charAt(0) == '1' ? "20" : "19");
			}
			return (fromValue.substring(index, index+1).equals("1") ? "20" : "19");
		}
		
		index = dateFormatFrom.indexOf("ee");		
		missing = validateLengthOfX(dateFormatFrom, fromValue, missing);

		if (index == 0) {
			if (missing == 1) {
				// A leading field that lost a digit is padded with "0", e.g. "ee" with value one
				// short and first digit "2" gives "02".
				return "0" + fromValue.substring(index, index+2-missing);
			} 
			return fromValue.substring(index, index+2-missing);
		}
		
		// Fields after the first are shifted left by the missing count, assuming the short value
		// lost characters only at the front.
		index = index - missing;
		if (index >= 0) {
			return fromValue.substring(index, index+2);
		} 

		// Same pivot as the millennium: year above 40 gives "19", otherwise "20", e.g. "560702" as
		// yymmdd gives "1956".
		return ((Integer.parseInt(getYear(dateFormatFrom, fromValue))) > 40 ? "19" : "20");
	}
	
	private static String getYear(String dateFormatFrom, String fromValue) {
		int index = dateFormatFrom.indexOf("yy");		
		int missing = 0;
		missing = validateLengthOfX(dateFormatFrom, fromValue, missing);

		if (index == 0) {
			if (missing == 1) {
				return "0" + fromValue.substring(index, index+2-missing);
			} 
			return fromValue.substring(index, index+2-missing);
		}
		
		index = index - missing;
		if (index >= 0) {
			return fromValue.substring(index, index+2);
		} 

		// A source without a year gives "00"; month and day default to "01".
		return "00";
	}

	private static String getMonth(String dateFormatFrom, String fromValue) {
		int index = dateFormatFrom.indexOf("mm");		
		int missing = 0;
		missing = validateLengthOfX(dateFormatFrom, fromValue, missing);

		if (index == 0) {
			if (missing == 1) {
				return "0" + fromValue.substring(index, index+2-missing);
			} 
			return fromValue.substring(index, index+2-missing);
		}
		
		index = index - missing;
		if (index >= 0) {
			return fromValue.substring(index, index+2);
		} 

		return "01";
	}
	
	private static String getDay(String dateFormatFrom, String fromValue) {
		int index = dateFormatFrom.indexOf("dd");		
		int missing = 0;
		missing = validateLengthOfX(dateFormatFrom, fromValue, missing);

		if (index == 0) {
			if (missing == 1) {
				return "0" + fromValue.substring(index, index+2-missing);
			} 
			return fromValue.substring(index, index+2-missing);
		}
		
		index = index - missing;
		if (index >= 0) {
			return fromValue.substring(index, index+2);
		} 		
		
		return "01";
	}

	private static int validateLengthOfX(String dateFormatFrom, String fromValue, int missing) {
		int valueLength = fromValue.length();
		int formatLength = dateFormatFrom.length();

		// Only a value shorter than its pattern counts; a longer value gives 0 and its extra
		// characters are ignored.
		if (formatLength > valueLength) {
			missing = formatLength - valueLength;
		} else {
			missing = 0;
		}
		return missing;
	}

	public static void main(String[] args) {
		// Expected output: "02-07-1956", "02-07-56", "220817".
		System.out.println(convert("yymmdd", "dd-mm-eeyy", "560702"));
		System.out.println(convert("yymmdd", "dd-mm-yy", "560702"));
		System.out.println(convert("dd-mm-eeyy", "ddmmyy", "22-08-2017"));
	}

}
