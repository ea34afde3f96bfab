/*
 * Converts a date string from one pattern to another. Patterns use dd, mm, yy, ee for the two
 * century digits, and c for a one-digit century flag (1 for 20xx, 0 for 19xx). convert has
 * analyzeDate break the value into a semicolon-joined record of day, month, year, century, flag
 * and four-digit year, then writes those parts over the tokens of the target pattern. analyzeDate
 * splits both value and pattern on a separator when the value has one, and otherwise reads parts
 * by their positions in the pattern, with determinLength sizing a leading part. The get* helpers
 * and validateLengthOfX derive single parts from how much shorter the value is than the pattern.
 */
package nl.quarara.emap.application;

public class DateConverter {
	/**
	 * Each token is replaced where it first occurs in dateFormatTo. Every replacement has the
	 * token's own length, so positions found in dateFormatTo stay valid in the buffer. Example:
	 * "dd-mm-eeyy" to "eeyymmdd" with "5-3-1998" gives parts 05;03;98;19;0;1998 and the result
	 * "19980305".
	 */
	public static String convert(String dateFormatFrom, String dateFormatTo, String fromValue){
		if (dateFormatFrom.equals(dateFormatTo)) {
			return fromValue; 
		}
		String [] valueParts = analyzeDate(dateFormatFrom, fromValue).split(";");
		StringBuffer buffer = new StringBuffer();
		buffer.append(dateFormatTo );		
		int x = dateFormatTo.indexOf("c");
		if (x>= 0) {
			// The flag is 1 only for century 20; any other century writes 0.
			buffer.replace(x,x+1,valueParts[3].equals("20")?"1":"0");
		}
		x = dateFormatTo.indexOf("ee");
		if (x>= 0) {
			// With an empty year part the century comes from the flag when one is present (1 gives
			// 20, else 19), and otherwise defaults to 20.
			if (valueParts[2].isEmpty()) {
				if (valueParts.length > 4 && !valueParts[4].isEmpty()){
					buffer.replace(x,x+2,valueParts[4].equals("1")?"20":"19");
				} else {
					buffer.replace(x,x+2,"20");
				}
			} else {
			buffer.replace(x,x+2,valueParts[3]);
			}
		}
		x = dateFormatTo.indexOf("yy");
		if (x>= 0) {
			buffer.replace(x,x+2,valueParts[2]);
		}
		x = dateFormatTo.indexOf("mm");
		if (x>= 0) {
			buffer.replace(x,x+2,valueParts[1]);
		}
		x = dateFormatTo.indexOf("dd");
		if (x>= 0) {
			buffer.replace(x,x+2,valueParts[0]);
		}
		return buffer.toString();
	}

	private static String analyzeDate(String dateFormatFrom, String fromValue) {
		String delimeter = "";
		String dayParts = "";
		String monthParts = "";
		String eeuwParts = "";
		String yearParts = "";
		String millenium = "";
		String eeuwYearParts = "";
		// The first non-digit character of the value becomes the separator, and the source pattern
		// is split on the same character, so both must use it.
		for (int i = 0; i < fromValue.length(); i++){
			String fromV = fromValue.substring(i, i+1);
			if (!fromV.matches("^[0-9]+")) {
				delimeter=fromValue.substring(i, i+1);
				break;
			}
		}
		if (!delimeter.isEmpty()) {
		String[] fromValueParts = fromValue.split(java.util.regex.Pattern.quote(delimeter));
		String[] dateFormatFromParts = dateFormatFrom.split(java.util.regex.Pattern.quote(delimeter));

		// Parts are matched to pattern tokens by position, ignoring case. A one-digit day, month
		// or year gets a leading zero, and eeyy supplies century and year together from its first
		// four characters.
		for (int i = 0; i < dateFormatFromParts.length; i++){
			if (dateFormatFromParts[i].equalsIgnoreCase("dd")){
				dayParts = fromValueParts[i];
				if (dayParts.length()== 1) {dayParts="0"+dayParts;}
			}

			if (dateFormatFromParts[i].equalsIgnoreCase("mm")){
				monthParts = fromValueParts[i];
				if (monthParts.length()== 1) {monthParts="0"+monthParts;}
			}
			
			if (dateFormatFromParts[i].equalsIgnoreCase("yy")){
				yearParts = fromValueParts[i];
				if (yearParts.length()== 1) {yearParts="0"+yearParts;}
			}
			
			if (dateFormatFromParts[i].equalsIgnoreCase("eeyy")){
				eeuwParts = fromValueParts[i].substring(0,2);
				yearParts = fromValueParts[i].substring(2,4);
				eeuwYearParts = fromValueParts[i].substring(0,4);
			}
			}
		// Two-digit years above 40 go to the 1900s and the rest to the 2000s: 41 becomes 1941 and
		// 40 becomes 2040.
		if (eeuwParts.isEmpty()){
			eeuwParts = Integer.parseInt(yearParts)>40?"19":"20";
		}
		if (eeuwYearParts.isEmpty()){
			eeuwYearParts = eeuwParts+yearParts;
		}
		// Only century 19 gives flag 0; any other century gives 1.
		millenium = Integer.parseInt(eeuwParts)==19?"0":"1";
		return (dayParts+";"+monthParts+";"+yearParts+";"+eeuwParts+";"+millenium+";"+eeuwYearParts);
	} else {
		// Without a separator, each part is read at its index in the pattern. When the value is
		// shorter than the pattern, as with a dropped leading zero, each part not at index 0 is
		// read one position further left. Example: pattern "ddmmyy" with value "50398" gives year
		// "98" from index 3, month "03" from index 1, and day "5" from index 0 padded to "05".
		int y = 0;
		int m = 0;
		int d = 0;
		int c = 0;
		y = dateFormatFrom.indexOf("c");
		int yearParts1 = 0;
		String millenium1 = "";
		String century="";
		if (y >= 0){
			yearParts1 = determinLength(fromValue, delimeter, dateFormatFrom, y,
					yearParts1);
			if ( y > 0 && fromValue.length()<dateFormatFrom.length() ) --y;
			// A c at index 0 in a value shorter than the pattern is read as 0, meaning the 1900s.
			millenium1 = y == 0 && fromValue.length()<dateFormatFrom.length() ? "0" : fromValue.substring(y, y+1);
		}
		 c = dateFormatFrom.indexOf("ee");
		
		if (c >= 0){
			if ( c > 0 && fromValue.length()<dateFormatFrom.length() ) --c;
			century = fromValue.substring(c, c+2);
		}
		
		 y = dateFormatFrom.indexOf("yy");
		yearParts1 = 0;
		if (y >= 0){
			yearParts1 = determinLength(fromValue, delimeter, dateFormatFrom, y,
					yearParts1);
			if ( y > 0 && fromValue.length()<dateFormatFrom.length() ) --y;
			yearParts = fromValue.substring(y, y+yearParts1);
			if (yearParts.length() == 1) {yearParts="0"+yearParts;}
		}
		 m = dateFormatFrom.indexOf("mm");
		yearParts1 = 0;
		if (m >= 0){
			yearParts1 = determinLength(fromValue, delimeter, dateFormatFrom, m,
					yearParts1);
			if (m > 0 && fromValue.length()<dateFormatFrom.length()){ --m; }
			monthParts = fromValue.substring(m, m+yearParts1);
			if (monthParts.length() == 1) {monthParts="0"+monthParts;}
		}
		 d = dateFormatFrom.indexOf("dd");
		yearParts1 = 0;
		if (d >= 0){
			yearParts1 = determinLength(fromValue, delimeter, dateFormatFrom, d,
					yearParts1);
			if ( d>0 && fromValue.length()<dateFormatFrom.length()) --d ;
			dayParts = fromValue.substring(d, d+yearParts1);
			if (dayParts.length() == 1) {dayParts="0"+dayParts;}
		}
		// Without ee, the century comes from the c flag if one was read, and otherwise from the
		// two-digit year with the same cut-off at 40.
		if (century.isEmpty()){
			century = !millenium1.isEmpty() ? (millenium1.equals("1")?"20":"19") : Integer.parseInt(yearParts)>40?"19":"20";
		}
		String eeuwYear = century+yearParts;
		millenium1 = century.equals("19")?"0":"1";
		return (dayParts+";"+monthParts+";"+yearParts+";"+century+";"+millenium1+";"+eeuwYear);
	}
		
	}
	
	// bepaalt de lengte van het deel vanaf positie y, alleen als er geen scheidingsteken is
	 public static int determinLength(String fromValue, String delimeter,
			String dateFormatFrom, int y, int yearParts1) {
		// When there is a separator, the caller's value comes back unchanged. A part not at index
		// 0 is two characters long. A leading part is sized from the total value length and the
		// pattern's c or ee: 5 characters gives 1; 6 gives 1 with c and 2 without; 7 gives 1 with
		// ee and 2 with c, and the later test wins when both are present; 8 gives 2. Other lengths
		// keep the caller's value.
		if (delimeter == "") {
			if (y>0) {
				yearParts1 = 2;
			} else {
				if (fromValue.length()==5){
					yearParts1 = 1;
				}
				if (fromValue.length()==6 && dateFormatFrom.contains("c")){
					yearParts1 = 1;
				}
				if (fromValue.length()==6 && !dateFormatFrom.contains("c")){
					yearParts1 = 2;
				}
				if (fromValue.length()==7 && dateFormatFrom.contains("ee")){
					yearParts1 = 1;
				}
				if (fromValue.length()==7 && dateFormatFrom.contains("c")){
					yearParts1 = 2;
				}
				if (fromValue.length()==8){
					yearParts1 = 2;
				}
			}
		}
		return yearParts1;
	}

	/**
	 * Reads the c flag from its pattern index shifted left by the length shortfall, or else maps
	 * an ee century of 20 to 1 and any other to 0. With neither token it falls back on the year,
	 * where a year above 40 gives 0.
	 */
	private static String getMillennium (String dateFormatFrom,String fromValue){
		int x = dateFormatFrom.indexOf("c");
		int l = 0;
		l = validateLengthOfX( dateFormatFrom, fromValue, l);
		
		if (x==0){
			return fromValue.substring(x, x+1-l);
		}
		x=x-l;
		if (x >= 0 ){return fromValue.substring(x, x+1); }
		x = dateFormatFrom.indexOf("ee");
		l = validateLengthOfX( dateFormatFrom, fromValue, l);

		x=x-l;
		if (x >= 0){ return fromValue.substring(x, x+2).equals("20")?"1":"0";}
		return (Integer.parseInt(getYear(dateFormatFrom, fromValue))>40?"0":"1");
	}
	/**
	 * Maps a c flag of 1 to 20 and anything else to 19, and reads an ee century directly when
	 * there is no c. With neither token it applies the cut-off at 40 to getYear; a c at index 0 in
	 * a value exactly one character short gives 19.
	 */
	private static String getCentury (String dateFormatFrom,String fromValue){
		int x = dateFormatFrom.indexOf("c");
		int l = 0;
			l = validateLengthOfX( dateFormatFrom, fromValue, l);
		if (x >= 0){
			if (x==0)
			{
				if (l==1){return "19";}
				return (fromValue.charAt(0)=='1'?"20":"19");
			}
			return fromValue.substring(x, x+1).equals("1")?"20":"19";
		}
		x = dateFormatFrom.indexOf("ee");
		l = validateLengthOfX( dateFormatFrom, fromValue, l);

		if (x==0){
			if (l==1){
				return "0"+fromValue.substring(x, x+2-l);
			}else {
				return (x+2-l>0?fromValue.substring(x, x+2-l):fromValue.substring(x, x+2));
			}
		}
		x=x-l;
		if (x >=0){
			return fromValue.substring(x, x+2);
		}
		return (Integer.parseInt(getYear(dateFormatFrom, fromValue))>40?"19":"20");
	}
	/**
	 * l is how many characters the value is shorter than the pattern; a year after index 0 is read
	 * l positions further left, and a pattern without yy gives "00".
	 */
	private static String getYear (String dateFormatFrom,String fromValue){
		int x = dateFormatFrom.indexOf("yy");
		int l = 0;
		l = validateLengthOfX( dateFormatFrom, fromValue, l);
		if (x==0){
			if (l==1){
				if (fromValue.substring(x, x+2).matches("^[0-9]+$")){
					return fromValue.substring(x, x+2);
				}else{
				return "0"+fromValue.substring(x, x+2-l);
				}
			}else {
				if (x+2-l>0){
					return fromValue.substring(x, x+2-l);
				}else{
					String jaar = fromValue.substring(x, x+2).replaceAll("[^0-9\\s]","");
					if(jaar.trim().length() < 2){
						jaar = "0"+fromValue.substring(x, x+2).replaceAll("[^0-9\\s]","");
						return jaar;
					}else{
						return fromValue.substring(x, x+2);
					}
					
				}
			}
		}
		x=x-l;
		if (x >=0){
			if (x==0){
				x = dateFormatFrom.indexOf("yy");
			}
			return fromValue.substring(x, x+2);
		}
		return ("00");
	}
	/**
	 * A month at index 0 is cut to 2-l characters and padded with a zero when the value is one
	 * character short; a pattern without mm gives "01".
	 */
	private static String getMonth (String dateFormatFrom,String fromValue){
		int x = dateFormatFrom.indexOf("mm");
		int l = 0;
		l = validateLengthOfX( dateFormatFrom, fromValue, l);
		if (x==0){
			if (l==1){
				return "0"+fromValue.substring(x, x+2-l);
			}else {
				return (fromValue.substring(x, x+2-l));
			}
		}
		x = x+2>dateFormatFrom.length()? x-l:x;
		if (x >=0){
			if(x == 3){
				
				String maand = fromValue.substring(x, x+2).replaceAll("[^0-9\\s]","");
				if (maand.length() == 1){
				// Testen op afgeknipte maand
				String testMaand = fromValue.substring(x, x+1);
				Character.isDigit(testMaand.charAt(1));

				if (testMaand.trim().length() > 0){
					// Afgeknipte waarde is een nummer heel waarschijnlijk dan de tweede karakter toevoegen denk 3010
					maand = testMaand.trim()+maand;
				}else{
					if (testMaand.trim().equals(maand.trim())){
						//Alleen een enkele nummer 3000 hier voegen we dan 0 aan toe
						maand = "0"+maand;
					}else{
						maand = "0"+maand;
					}
				}
			}
				return maand;
			}else{
				String maand = fromValue.substring(x, x+2).replaceAll("[^0-9\\s]","");
				if(maand.trim().length() < 2){
					 maand = "0"+fromValue.substring(x, x+2).replaceAll("[^0-9\\s]","");
					return maand;
				}else{
					return fromValue.substring(x, x+2).replaceAll("[^0-9\\s]","0");
				}
			}
		}
		return ("01");
	}
	/**
	 * A day at index 0 in a value one or two characters short keeps one digit and gets a leading
	 * zero. A later day is read l positions left with non-digits turned into 0, and a pattern
	 * without dd gives "01".
	 */
	private static String getDay (String dateFormatFrom,String fromValue){
		int x = dateFormatFrom.indexOf("dd");
		int l = 0;
		l = validateLengthOfX( dateFormatFrom, fromValue, l);
		if (x==0){
			if (l==1){
				return "0"+fromValue.substring(x, x+2-l);
			}else if(l==2){
				return "0"+fromValue.substring(x, x+3-l);
			}else{
				return (fromValue.substring(x, x+2-l));
			}
		}
		x=x-l;
		if (x>=0){
			return fromValue.substring(x, x+2).replaceAll("[^0-9\\s]", "0");
		}
		return ("01");
	}
	
	/** is te kijken of de strings evengroot zijn zoniet dan moet met de verschil
	 *geslagzet worden
	 */
	private static int validateLengthOfX(String dateFormatFrom, String fromValue, int l) {
		// Returns how many characters the value is shorter than the pattern, or 0 when it is not
		// shorter; the incoming l is ignored.
		int y = fromValue.length();
		int z = dateFormatFrom.length();
		if (z>y){
			l = z-y;
		}else{ l= 0;}
		return l;
	}
	/**
	 * Prints month 07 and day 02 for the pattern mmddeeyy and the value 07021956.
	 */
	public static void main(String[] args) {

		 System.out.println("mmddeeyy 07021956 " + getMonth("mmddeeyy","07021956"));
		 System.out.println("mmddeeyy 07021956 " + getDay("mmddeeyy","07021956"));
	}
}
