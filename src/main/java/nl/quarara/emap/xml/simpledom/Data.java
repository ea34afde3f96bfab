package nl.quarara.emap.xml.simpledom;

/**
 * Empty class with no fields or methods.
 */
public class Data {
}
