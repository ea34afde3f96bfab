/*
 * Tokens expose a single method, getValue, which returns their text.
 */
package nl.quarara.emap.language_support;

public interface Token {
	String getValue();
}
