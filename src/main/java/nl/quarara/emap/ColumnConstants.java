/*
 * Shared display labels for the three address-line columns.
 */
package nl.quarara.emap;

public class ColumnConstants
{
	public final static String ADRESREGEL_1 = "Adresregel 1";

	public final static String ADRESREGEL_2 = "Adresregel 2";

	public final static String ADRESREGEL_3 = "Adresregel 3";

}
