/*
 * Prepares a script formula by text substitution. Quoted literals are copied unchanged, and each $
 * reference is replaced by the reader's value: numbers bare, anything else wrapped in single
 * quotes. main runs the substitution many times on a sample formula and prints the result and the
 * elapsed time.
 */
package nl.quarara.emap.helpers;

import java.util.HashMap;

import nl.quarara.emap.application.Reader;

public class RhinoJavaScriptHelper {
	/**
	 * Builds the formula with its $name, $'name' and $"name" references replaced by the reader's values; the formula
	 * so built is returned.
	 */
	public static String calculate(Reader reader, String formula) throws Exception{
		StringBuffer sb = new StringBuffer();
		char quote;
		for(int i=0;i<formula.length();i++) {
			char c = formula.charAt(i);
			// The literal is copied with its opening quote, and the closing quote is added only
			// when one is found, so '$' inside quotes is never substituted.
			if(c=='\'' || c=='"') {
				quote = c;
				do {
					sb.append(formula.charAt(i));
					i++;
				}while(i<formula.length() && formula.charAt(i)!=quote);
				if(i<formula.length())
					sb.append(quote);
			}else if(c=='$') {
				int end, start;
				i++;
				start = end = i;
				c = formula.charAt(i);
				// For a quoted name, start and end skip the opening quote and end stops on the
				// closing one. i takes that position, so the loop's i++ moves past it, and end--
				// keeps it out of the name. Example: $'Achternaam' looks up "Achternaam".
				if(c=='\'' || c=='"') {
					quote = c;
					start++;
					end++;
					do {
						end++;
					}while(end<formula.length() && formula.charAt(end)!=quote);
					i = end--;
				}else {
					// An unquoted name runs up to the next delimiter, and i stays on its last
					// character. Example: "$Aantal>0" looks up "Aantal". '$' is not a delimiter,
					// so "$$Aantal" looks up "$Aantal".
					while(end+1<formula.length()) {
						if(" ;{}()&|+-*=<>!?:[]/\\\n\t\b\f".indexOf(formula.charAt(end+1))>=0)
							break;
						end++;
					}
					i = end;
				}
				// A null from the reader is not a Number, so it is appended as 'null'.
				Object o = reader.getValue(formula.substring(start, end+1));
				if(o instanceof java.lang.Number)
					sb.append(o);
				else {
					sb.append("'");
					sb.append(o);
					sb.append("'");
				}					
			}else
				sb.append(c);
		}
		formula = sb.toString();
		return formula;
	}

	public static void main(String []args) throws Exception {
		final HashMap<String, Object> values = new HashMap<String, Object>();
		values.put("$Aantal", 10);
		values.put("Prijs", "15");
		values.put("Voor'naam", "Kees");
		values.put("Achternaam", "Modaal");
		values.put("DebitCredit", "D");
		values.put("Bedrag", 100.25);
		for(int i=0;i<250;i++)
			values.put("Var"+i, i);
		Reader reader = new Reader(){
			@Override
			public Object getValue(String varname) {
				return values.get(varname);
			}
		};
		
		// Substitution gives "if((10>0&&10<10)||10>50){'Modaal'}else{'Kees'+' & '+'Modaal'}".
		String formula = "if(($$Aantal>0&&$$Aantal<10)||$$Aantal>50){$Achternaam}else{$\"Voor'naam\"+' & '+$'Achternaam'}";
		String result = "";
		long begin = System.currentTimeMillis();
		for(int i=0;i<10000;i++){
			result = calculate(reader, formula);
		}
		System.out.println("After Evaluating JS Object value is: " + result);
		System.out.println("Duration: "+((System.currentTimeMillis()-begin)+"ms"));
	}
}
