/*
 * Prints two amounts after a euro sign, each right-aligned by %20s in a 20-character field padded
 * with leading spaces.
 */
package nl;

public class TestStringFormat {

	public static void main(String s[]) {
		
		String big = "1000";
		String bigger = "125.000,00";
		
		StringBuilder bigSB = new StringBuilder(big);
		StringBuilder biggerSB = new StringBuilder(bigger);
		
		System.out.println(String.format("€%20s","" + bigSB.toString()));
		System.out.println(String.format("€%20s","" + biggerSB.toString()));
		
	}

}
