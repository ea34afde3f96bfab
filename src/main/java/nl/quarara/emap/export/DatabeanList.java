package nl.quarara.emap.export;

/**
 * In order to (de)serialize multiple objects using a single <b>generic</b>
 * class, the <code>DatabeanList</code> is to be extended and will function as
 * the single element xml document to contain the object collection.
 */
public abstract class DatabeanList {
}
