/*
 * Rewrites a formula string by replacing variable references with values from a Reader, without
 * evaluating the formula. calculate walks the text once and copies quoted literals unchanged. It
 * replaces each $name or $'quoted name' with the value Reader.getValue returns for that name:
 * numbers go in bare and anything else is wrapped in single quotes. main times repeated rewrites
 * of a sample formula against a map-backed Reader.
 */
package nl.quarara.emap.helpers;

import java.util.HashMap;

import nl.quarara.emap.application.Reader;

public class RhinoJavaScriptHelper {
	public static String calculate(Reader reader, String formula) throws Exception {
		StringBuffer output = new StringBuffer();
		
		for (int i=0; i<formula.length(); i++) {
			char c = formula.charAt(i);
			
			// For a quoted literal, the do loop copies the opening quote and everything up to the
			// matching quote, and the for loop's i++ then steps past the closing quote, so a $
			// inside quotes is never substituted.
			if (c == '\'' || c == '"') {
				do {
					output.append(formula.charAt(i));
					i++;
				} while (i < formula.length() && formula.charAt(i) != c);
				// An unterminated literal is copied to the end of the formula with no closing
				// quote added.
				if (i < formula.length()) 
					output.append(c);
			} else if (c == '$' ) {
				i++;
				int start = i;
				int end = i;
				
				c = formula.charAt(i);
				// For a quoted name, start and end skip the opening quote and end stops on the
				// closing quote; i is left on that quote and end steps back one, so $'Ab' looks up
				// Ab.
				if (c == '\''|| c=='"') {
					start ++;
					end ++;
					do {
						end++;
					} while (end < formula.length() &&  formula.charAt(end) != c);
					i = end--;
				} else {
					// An unquoted name runs up to the next delimiter character, so in $$Aantal>0
					// the name looked up is "$Aantal".
					while (end+1 < formula.length() && " ;{}()&|+-*=<>!?:[]/\\\n\t\b\f".indexOf(formula.charAt(end+1)) < 0)
						end ++;
					i = end;
				}
				Object value = reader.getValue(formula.substring(start,end+1));
				// With "$Aantal" mapped to 10, $$Aantal>0 becomes 10>0; a string value such as
				// Kees becomes 'Kees', and a missing value becomes 'null'.
				if (value instanceof Number) {
					output.append(value);
				} else {
					output.append("'");
					output.append(value);
					output.append("'");
				}
			} else {
				output.append(c);
			}
		}
		
		String newFormula = output.toString();
		// The rewritten text is built into newFormula, which is what
		// gets returned.
		return newFormula;
	}

	public static void main(String[] args) throws Exception{
		final HashMap<String, Object> values = new HashMap<String, Object>();
		values.put("$Aantal", 10);	
		values.put("Prijs", "15");	
		values.put("Voor'naam", "Kees");	
		values.put("Achternaam", "Vermeulen");	
		values.put("DebitCredit", "D");	
		values.put("Bedrag", 100.25);	

		for (int i=0; i<250; i++) {
			values.put("Var"+i, i);	
		}
			
		Reader reader = new Reader() {
			@Override
			public Object getValue(String expression) {
				return values.get(expression);
			}
		};
		
		String formula = "if(($$Aantal>0&&$$Aantal<10)||$$Aantal>50){$Achternaam}else{$\"Voor'naam\"+' & '+$'Achternaam'}";
		String result = "";
		long start = System.currentTimeMillis();
		for (int i=0; i<10000; i++)
			result = calculate(reader, formula);

		System.out.println("After Evaluating JS Object value is: " + result);
		System.out.println("Duration: " + (System.currentTimeMillis()-start) + "ms");

	}
}
