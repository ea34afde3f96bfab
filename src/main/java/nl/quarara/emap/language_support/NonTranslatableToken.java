/*
 * Wraps any object as a Token whose value is the object's toString text, or "null" when the object
 * is null.
 */
package nl.quarara.emap.language_support;

public class NonTranslatableToken implements Token {
	private Object object;
	
	public NonTranslatableToken(Object object) {
		this.object = object;
	}
	
	@Override
	public String getValue() {
		return object != null ? object.toString() : "null";
	}
	
	@Override
	public String toString() {
		return getValue();
	}

}
