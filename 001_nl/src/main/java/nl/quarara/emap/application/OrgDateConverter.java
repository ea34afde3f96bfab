package nl.quarara.emap.application;

/**
 * Converts dates by slicing fixed positions from the source format, shifting left when the value
 * is shorter than the format.
 */
public class OrgDateConverter {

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
		if (dateFormatFrom.equals(dateFormatTo)) {
			return fromValue;
		}
		// The target format is copied into the buffer and its placeholders are replaced in place,
		// so any other characters such as '-' are kept.
		StringBuffer buffer = new StringBuffer();
		buffer.append(dateFormatTo);

		// start with the millenium
		int x = dateFormatTo.indexOf("c");
		if (x >= 0) {
			// Each part is computed independently from the source format and value, so a source
			// lacking a part gets a default: year "00", month and day "01".
			buffer.replace(x, x + 1, getMillennium(dateFormatFrom, fromValue));
		}
		// the new century can be the same as the old century, as it is really part of the years.
		x = dateFormatTo.indexOf("ee");
		if (x >= 0) {
			buffer.replace(x, x + 2, getCentury(dateFormatFrom, fromValue));
		}
		x = dateFormatTo.indexOf("yyyy");
		if (x >= 0) {
			buffer.replace(x, x + 2, getCentury(dateFormatFrom, fromValue));
		}
		x = dateFormatTo.lastIndexOf("yy");
		if (x >= 0) {
			buffer.replace(x, x + 2, getYear(dateFormatFrom, fromValue));
		}
		x = dateFormatTo.indexOf("mm");
		if (x >= 0) {
			buffer.replace(x, x + 2, getMonth(dateFormatFrom, fromValue));
		}
		x = dateFormatTo.indexOf("dd");
		if (x >= 0) {
			buffer.replace(x, x + 2, getDay(dateFormatFrom, fromValue));
		}

		return buffer.toString();
	}

	private static String getMillennium(String dateFormatFrom, String fromValue) {
		// first deal with the millenium, which is part of the century but can
		// be seperated
		int x = dateFormatFrom.indexOf("c");
		int l = 0;

		l = validateLengthOfX(dateFormatFrom, fromValue, l);

		if (x == 0) {
			return l == 1 ? "0" : fromValue.substring(x, x + 1 - l);
		}
		x = x - l;
		if (x >= 0) {
			return fromValue.substring(x, x + 1);
		} else {
			x = dateFormatFrom.indexOf("ee");
			l = validateLengthOfX(dateFormatFrom, fromValue, l);

			x = x - l;

			if (x == 0) {
				return fromValue.substring(x, x + 2).equals("20") ? "1" : "0";
			}

			if (x >= 0) {
				if (x == 0) {
					return fromValue.substring(x, x + 2).equals("20") ? "1" : "0";
				} else {
					return fromValue.substring(x, x + 2).equals("20") ? "1" : "0";
				}
			} else {
				// Without a millennium or century in the source, years above 40 give millennium
				// "0" and others "1".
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
					// With a leading "c" and a full-length value, a first character '1' means
					// century 20; any other character means 19.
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
					return fromValue.substring(x, x + 2 - l);
				}
			} else {
				x = x - l;

				if (x >= 0) {
					return fromValue.substring(x, x + 2);
				} else {
					// The same 40 cutoff as the millennium: years above 40 give "19", others "20".
					return Integer.parseInt(getYear(dateFormatFrom, fromValue)) > 40 ? "19" : "20";
				}
			}
		}
	}

	private static String getYear(String dateFormatFrom, String fromValue) {
		int x = dateFormatFrom.lastIndexOf("yy");
		int l = 0;
		l = validateLengthOfX(dateFormatFrom, fromValue, l);

		if (x == 0) {
			if (l == 1) {
				// A value one character shorter than the format is taken to have lost a leading
				// zero, so the single digit is padded back.
				return "0" + fromValue.substring(x, x + 2 - l);
			} else {
				return fromValue.substring(x, x + 2 - l);
			}
		} else {
			// Parts not at the start are shifted left by the full shortfall, which assumes the
			// missing characters were at the front.
			x = x - l;

			if (x >= 0) {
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
			x = x - l;
			if (x >= 0) {
				return fromValue.substring(x, x + 2);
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
			} else {
				return fromValue.substring(x, x + 2 - l);
			}
		} else {
			x = x - l;
			if (x >= 0) {
				return fromValue.substring(x, x + 2);
			} else {
				return "01";
			}
		}
	}

	/**
	 * Returns the value's shortfall against the format length, e.g. format "yymmdd" with "56072"
	 * gives 1; never negative.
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
		// Sample: yymmdd "560702" gives day 02, month 07 and, by the above-40 rule, century 19.
		System.out.println(convert("yymmdd","dd-mm-eeyy", "560702"));
		System.out.println(convert("yymmdd","dd-mm-yy", "560702"));
		System.out.println(convert("dd-mm-eeyy","ddmmyy", "22-08-2017"));
	}
}
