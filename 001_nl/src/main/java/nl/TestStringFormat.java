/*
 * Standalone program that holds a semicolon-separated sample record, then prints a completion
 * message.
 */
package nl;

public class TestStringFormat {
	public TestStringFormat() {
	}

	public static void main(String[] args) {
		String line = "1;1;Voorbeeld;\"1234 AB\";;;\"Postbus 100\";Voorbeeldstad;\"Jan Jansen\";;";
		System.out.println("Klaar");
	}
}
