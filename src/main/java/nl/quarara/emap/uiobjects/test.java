/*
 * Empty main method that does nothing when run.
 */
package nl.quarara.emap.uiobjects;

public class test {
	public static void main (String[] args) {
	}
}
