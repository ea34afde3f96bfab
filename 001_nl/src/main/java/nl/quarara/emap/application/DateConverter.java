package nl.quarara.emap.application;

import java.util.regex.Pattern;

public class DateConverter {

	/**
	 * Convert the given date syntax (datumformat) to another date syntax<br>
	 * mmddyy = m(m), d(d), yy<br>
	 * ddmmyy = d(d), m(m), yy<br>
	 * ddmmyyyy = d(d), m(m), yyyy<br>
	 * and so on...
	 * 
	 * @param dateFormatFrom
	 *            the date syntax of the given date
	 * @param dateFormatTo
	 *            the to-be date syntax
	 * @param fromValue
	 *            the date
	 * @return the date in the new date syntax
	 */
	public static String convert(String dateFormatFrom, String dateFormatTo, String fromValue) {
		// Identical format strings return the input unchanged, so no padding or century defaulting
		// happens in that case.
		if (dateFormatFrom.equals(dateFormatTo)) {
			return fromValue;
		}

		// analyze de parts of the date
		String[] valueParts = analyzeDate(dateFormatFrom, fromValue).split(";");

		StringBuffer buffer = new StringBuffer();
		buffer.append(dateFormatTo);

		// start with the millenium
		int x = dateFormatTo.indexOf("c");
		if (x >= 0) {
			// Only a century of exactly "20" gives millennium 1; any other century, including
			// "19", gives 0.
			buffer.replace(x, x + 1, (valueParts[3].equals("20") ? "1" : "0") );
		}
		// the new century can be the same as the old century, as it is really part of the years.
		x = dateFormatTo.indexOf("ee");
		if (x >= 0) {
			// Field 2 is the two-digit year; it is only empty when the source format had no year
			// part, so the century cannot be taken from field 3.
			if(valueParts[2].isEmpty()){
				// if this value is missing, the only information available is the years
				// whereby the century and millenium are together.
				//if something like 700208 can be 1970, 1970, 2070
				// then is passed that it was 20, otherwise 19
				// there is the possibility that the millenium is passed.
				// for example 1 194708
				// 0 and 194708
				if(valueParts.length > 4 && !valueParts[4].isEmpty()){
					// that gives
					// 1 = 20 and 0 = 19
					buffer.replace(x, x + 2, ( valueParts[4].equals("1") ? "20" : "19" ) );
				}else{
					// With no year and no millennium the century falls back to "20".
					buffer.replace(x, x + 2, "20" );
				}
			}else{
				buffer.replace(x, x + 2, valueParts[3] );
			}
		}
		// Placeholders are replaced in the order c, ee, yy, mm, dd; each replacement is two
		// characters for two characters (one for c), so later indexes found in dateFormatTo stay
		// valid in the buffer.
		x = dateFormatTo.indexOf("yy");
		if (x >= 0) {
			// Only the first "yy" is replaced; for a target like "eeyy" the "ee" is filled first
			// and "yy" then receives the two-digit year, e.g. "19" + "56".
			buffer.replace(x, x + 2, valueParts[2]);
		}
		x = dateFormatTo.indexOf("mm");
		if (x >= 0) {
			buffer.replace(x, x + 2, valueParts[1]);
		}
		x = dateFormatTo.indexOf("dd");
		if (x >= 0) {
			buffer.replace(x, x + 2, valueParts[0]);
		}

		return buffer.toString();
	}

	/**
	 *  0: day 
	 *  1: month
	 *  2: year only like: 2010 = 10, 1984 = 84, 1960 = 60
	 *  3: century 
	 *  4: millenium 
	 *  5: century & year 2010 = 2010, 1984 = 1984
	 */
	private static String analyzeDate(String dateFormatFrom, String fromValue) {
		String delimeter = "";
		for (int i = 0; i < fromValue.length(); i++) {
			String fromV = fromValue.substring(i, i + 1);
			if (!fromV.matches("^[0-9]+")) {
				delimeter = fromValue.substring(i, i + 1);
				break;
			}
		}

		String dayParts = "";
		String monthParts = "";
		String eeuwParts = "";
		String yearParts = "";
		String eeuwYearParts = "";
		if (!delimeter.isEmpty()) {
			// The format is split on the same delimiter as the value, so "dd-mm-eeyy" with
			// "22-08-2017" pairs "22" with dd, "08" with mm and "2017" with eeyy.
			String[] fromValueParts = fromValue.split(Pattern.quote(delimeter));
			// Format parts are matched case-insensitively; a format part with no matching value
			// part throws ArrayIndexOutOfBoundsException.
			String[] dateFormatFromParts = dateFormatFrom.split(Pattern.quote(delimeter));

			for (int i = 0; i < dateFormatFromParts.length; i++) {
				if (dateFormatFromParts[i].equalsIgnoreCase("dd")) {
					dayParts = fromValueParts[i];
					if (dayParts.length() == 1) {
						dayParts = "0" + dayParts;
					}
				}
				if (dateFormatFromParts[i].equalsIgnoreCase("mm")) {
					monthParts = fromValueParts[i];
					if (monthParts.length() == 1) {
						monthParts = "0" + monthParts;
					}
				}
				if (dateFormatFromParts[i].equalsIgnoreCase("yy")) {
					yearParts = fromValueParts[i];
					if (yearParts.length() == 1) {
						yearParts = "0" + yearParts;
					}
				}
				if (dateFormatFromParts[i].equalsIgnoreCase("eeyy")) {
					// this is a special case
					eeuwParts = fromValueParts[i].substring(0, 2);
					yearParts = fromValueParts[i].substring(2, 4);
					eeuwYearParts = fromValueParts[i].substring(0, 4);					
				}
			}

			if (eeuwParts.isEmpty()) {
				// Two-digit years above 40 are read as 19xx, 40 and below as 20xx: "56" becomes
				// "19", "17" becomes "20". A missing or non-numeric year throws
				// NumberFormatException here.
				eeuwParts = Integer.parseInt(yearParts) > 40 ? "19" : "20";
			}

			if (eeuwYearParts.isEmpty()) {
				eeuwYearParts = eeuwParts + yearParts;
			}
			// Millennium is "0" only for century 19; every other century, including 18, gives "1".
			String milleniumParts = Integer.parseInt(eeuwParts) == 19 ? "0" : "1";

			return dayParts + ";" + monthParts + ";" + yearParts + ";" + eeuwParts + ";" + milleniumParts + ";"
					+ eeuwYearParts;
		} else {
			// the function determin length is for the various separated parts
			// in date with no delimeters this will not work in all cases

			// first deal with the millenium, which is part of the century but
			// can be seperated from the century
			// if the fromyear legt is less than the date format x length, then
			// remove one
			// if 20080102 to yymmddc, then the c is at index 6, but need to be
			// 5, because the first 0 is removed from the date format
			int mil = dateFormatFrom.indexOf("c");
			int l = 0;
			String millenium = "";
			String century="";
			String year = "";
			String month = "";
			String day = "";
			if (mil >= 0) {
				l = determinLength(fromValue, delimeter, dateFormatFrom, mil, l);
				// When the value is shorter than the format, the position is shifted one to the
				// left, assuming exactly one character is missing in front; a deficit of two or
				// more is not handled.
				if (mil > 0 && fromValue.length() < dateFormatFrom.length()) {
					mil = mil - 1;
				}
				// The millennium read here sets a missing century below and is then overwritten
				// from the century.
				// A leading millennium missing from a short value is the dropped "0".
				millenium = mil == 0 && fromValue.length() < dateFormatFrom.length() ? "0" : fromValue.substring(mil, mil + 1);
			}

			// then deal with the century, which is part of the year but
			// can be separate, the millenium is known as well
			// can be an option
			int c = dateFormatFrom.indexOf("ee");
			if (c >= 0) {
				if (c > 0 && fromValue.length() < dateFormatFrom.length()) {
					c = c - 1;
				}
				// Centuries in undelimited input are always taken as two characters.
				century = fromValue.substring(c, c + 2);
			}

			// now the year
			int y = dateFormatFrom.indexOf("yy");
			l = 0;
			if (y >= 0) {
				l = determinLength(fromValue, delimeter, dateFormatFrom, y, l);
				if (y > 0 && fromValue.length() < dateFormatFrom.length()) {
					y = y - 1;
				}
				// determinLength returns 2 for any part not at index 0; at index 0 it depends on
				// value length and may stay 0, giving an empty year that is then padded to "0".
				year = fromValue.substring(y, y + l);
				if (year.length() == 1) {
					year = "0" + year;
				}
			}

			int m = dateFormatFrom.indexOf("mm");
			l = 0;
			if (m >= 0) {
				l = determinLength(fromValue, delimeter, dateFormatFrom, m, l);
				if (m > 0 && fromValue.length() < dateFormatFrom.length()) {
					m = m - 1;
				}
				month = fromValue.substring(m, m + l);
				if (month.length() == 1) {
					month = "0" + month;
				}
			}

			int d = dateFormatFrom.indexOf("dd");
			l = 0;
			if (d >= 0) {
				l = determinLength(fromValue, delimeter, dateFormatFrom, d, l);
				if (d > 0 && fromValue.length() < dateFormatFrom.length()) {
					d = d - 1;
				}
				day = fromValue.substring(d, d + l);
				if (day.length() == 1) {
					day = "0" + day;
				}
			}

			// if century is not passed then calculate it.
			// if the year is 40 or lower then the century is very highly
			// probably 20
			if (century.isEmpty()) {
				// A missing century is taken from the millennium when one was read (1 = 20, 0 = 19);
				// otherwise it is guessed from the year: above 40 gives "19", otherwise "20",
				// e.g. "560702" in yymmdd gives 1956.
				if (!millenium.isEmpty()) {
					century = millenium.equals("1") ? "20" : "19";
				} else {
					century = Integer.parseInt(year) > 40 ? "19" : "20";
				}
			}

			String eeuwYear = century + year;
			// The millennium is recomputed from the century, replacing any value read from a "c"
			// position.
			millenium = century.equals("19") ? "0" : "1";
			return day + ";" + month + ";" + year + ";" + century + ";" + millenium + ";" + eeuwYear;
		}
	}

	/**
	 * Returns the width of the part starting at index y in an undelimited value; the incoming l is
	 * only used as the default when no rule applies.
	 */
	public static int determinLength(String fromValue, String delimeter, String dateFormatFrom, int y, int l) {
		// This is a reference comparison; it holds for the literal "" passed from analyzeDate, but
		// not for an equal string built elsewhere.
		if (delimeter == "") {
			if (y > 0) {
				l = 2;
			} else {
				// the format is half non existing, so normally is datefromat length is 8, value length is 5/6/7/8
				// if value string length == 8, then. then just read the seperated parts
				// be aware. if the length value is 6 and there is a date format of yymmddc then 1 is only one char
				if (fromValue.length() == 5) {
					l = 1;
				}
				if (fromValue.length() == 6 && dateFormatFrom.contains("c")) {
					l = 1;
				}
				if (fromValue.length() == 6 && !dateFormatFrom.contains("c")) {
					l = 2;
				}
				if (fromValue.length() == 7 && dateFormatFrom.contains("ee")) {
					l = 1;
				}
				if (fromValue.length() == 7 && dateFormatFrom.contains("c")) {
					l = 2;
				}
				// For a full eight-character value every part at index 0 is two characters wide.
				if (fromValue.length() == 8) {
					l = 2;
				}
			}
		}

		return l;
	}

	/**
	 * Shortfall l is the format length minus the value length, e.g. format "cyymmdd" (7) with
	 * value "560702" (6) gives l = 1.
	 */
	private static String getMillennium(String dateFormatFrom, String fromValue) {
		// first deal with the millenium, which is part of the century but can
		// be seperated
		int x = dateFormatFrom.indexOf("c");
		int l = 0;

		l = validateLengthOfX(dateFormatFrom, fromValue, l);

		if (x == 0) {
			return fromValue.substring(x, x + 1 - l);
		}
		x = x - l;
		if (x >= 0) {
			return fromValue.substring(x, x + 1);
		} else {
			x = dateFormatFrom.indexOf("ee");
			l = validateLengthOfX(dateFormatFrom, fromValue, l);

			x = x - l;

			if (x >= 0) {
				return fromValue.substring(x, x + 2).equals("20") ? "1" : "0";
			} else {
				return Integer.parseInt(getYear(dateFormatFrom, fromValue)) > 40 ? "0" : "1";
			}
		}
	}

	private static String getCentury(String dateFormatFrom, String fromValue) {
		// first dea;l with the millenium, which is part of the century but can
		// be seperated
		// this can also be an option
		int x = dateFormatFrom.indexOf("c");
		int l = 0;

		l = validateLengthOfX(dateFormatFrom, fromValue, l);

		if (x >= 0) {
			if (x == 0) {
				if (l == 1) {
					return "19";
				} else {
					return fromValue.charAt(0) == '1' ? "20" : "19";
				}
			} else {
				return fromValue.substring(x, x + 1).equals("1") ? "20" : "19";
			}
		} else {
			x = dateFormatFrom.indexOf("ee");
			l = validateLengthOfX(dateFormatFrom, fromValue, l);

			if (x == 0) {
				if (l == 1) {
					return "0" + fromValue.substring(x, x + 2 - l);
				} else {
					if((x + 2 - l) > 0){
						return fromValue.substring(x, x + 2 - l);
					}else{
						return fromValue.substring(x, x + 2);
					}
				}
			} else {
				x = x - l;

				if (x >= 0) {
					return fromValue.substring(x, x + 2);
				} else {
					return Integer.parseInt(getYear(dateFormatFrom, fromValue)) > 40 ? "19" : "20";
				}
			}
		}
	}

	private static String getYear(String dateFormatFrom, String fromValue) {
		int x = dateFormatFrom.indexOf("yy");
		int l = 0;
		l = validateLengthOfX(dateFormatFrom, fromValue, l);

		if (x == 0) {
			if (l == 1) {
				if (fromValue.substring(x, x + 2).matches("^[0-9]+$")) {
					return fromValue.substring(x, x + 2);
				} else {
					return "0" + fromValue.substring(x, x + 2 - l);
				}
			} else {
				if ((x + 2 - l) > 0) {
					return fromValue.substring(x, x + 2 - l);
				} else {
					String jaar = fromValue.substring(x, x + 2);
					
					jaar = jaar.replaceAll("[^0-9\\s]", "");
					if (jaar.trim().length() < 2) {
						jaar = "0" + fromValue.substring(x, x + 2).replaceAll("[^0-9\\s]", "");
						return jaar;
					} else {
						return fromValue.substring(x, x + 2);
					}

				}
			}
		} else {
			x = x - l;

			if (x >= 0) {
				if (x == 0) {
					x = dateFormatFrom.indexOf("yy");
				}
				return fromValue.substring(x, x + 2);
			} else {
				return "00";
			}
		}
	}

	private static String getMonth(String dateFormatFrom, String fromValue) {
		int x = dateFormatFrom.indexOf("mm");
		int l = 0;

		l = validateLengthOfX(dateFormatFrom, fromValue, l);

		if (x == 0) {
			if (l == 1) {
				return "0" + fromValue.substring(x, x + 2 - l);
			} else {
				return fromValue.substring(x, x + 2 - l);
			}
		} else {
			if ((x + 2) > dateFormatFrom.length()) {
				x = x - l;
			}
			if (x >= 0) {
				if(x==3){
					// dus als het gaat om NLNL06201506 
					// klopt dit nog steeds, is de mm op x 3, en toch 0 is de mm
					// dus deze uitzondering is toegevoegd
					String maand = fromValue.substring(x, x + 2).replaceAll("[^0-9\\s]", "");
					if (maand.length() == 1) {
						String testMaand = fromValue.substring(x, x + 1);
						if(!Character.isDigit(testMaand.charAt(1))){
							
						};
						if(testMaand.trim().length() > 0){
							maand = testMaand.trim() + maand;
						}else if(testMaand.trim().equals(maand.trim())){
							maand = "0" + maand;//na alles 0, heeft hij niet ander gevonden
						}else{
							maand = "0" + maand;
						}
					}
					return maand;
				}else{
					String maand = fromValue.substring(x, x + 2).replaceAll("[^0-9\\s]", "");

					if (maand.trim().length() < 2) {
						maand = "0" + fromValue.substring(x, x + 2).replaceAll("[^0-9\\s]", "");
						return maand;
					} else {
						return fromValue.substring(x, x + 2).replaceAll("[^0-9\\s]", "0");
					}
				}
			} else {
				return "01";
			}
		}
	}

	private static String getDay(String dateFormatFrom, String fromValue) {
		int x = dateFormatFrom.indexOf("dd");
		int l = 0;

		l = validateLengthOfX(dateFormatFrom, fromValue, l);

		if (x == 0) {
			if (l == 1) {
				return "0" + fromValue.substring(x, x + 2 - l);
			} else if (l == 2) {
				return "0" + fromValue.substring(x, x + 3 - l);
			} else {
				return fromValue.substring(x, x + 2 - l);
			}
		} else {
			x = x - l;
			if (x >= 0) {
				return fromValue.substring(x, x + 2).replaceAll("[^0-9\\s]", "0");
			} else {
				return "01";
			}
		}
	}

	/**
	 * Returns how many characters the value is shorter than the format, never negative; the
	 * incoming l is ignored.
	 */
	private static int validateLengthOfX(String dateFormatFrom, String fromValue, int l) {
		int y = fromValue.length();
		int z = dateFormatFrom.length();

		if (z > y) {
			l = z - y;
		} else {
			l = 0;
		}
		return l;
	}

	public static void main(String args[]){
		System.out.println("mmddeeyy 07021956 "+getMonth("mmddeeyy", "07021956"));// 07 is ok
		System.out.println("mmddeeyy 07021956 "+getDay("mmddeeyy", "07021956"));// 02 is ok
	}
}
