/*
 * Holds one translation definition's values as a serializable bean. It has no link to the database
 * or to the definition's lines, which are reached only through TranslateDefinition.
 */
package nl.quarara.emap.db;

import java.io.Serializable;

/**
 * Plain Java Object for TranslateDefinition
 */
public class TranslateDefinitionDataBean
    implements Serializable {

    // fields storing actual values

    protected long id = 0;
    /**
     * The id defaults to 0, strings to empty and zeroesBlancs to false, so the getters never
     * return null unless a setter stored null.
     */
    protected String description = "";
    protected boolean zeroesBlancs = false;
    protected String defaultValue = "";

    // public getters for values

    public long getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public boolean getZeroesBlancs() {
        return zeroesBlancs;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    // public setters for values

    public void setId(long _id) {
        id = _id;
    }

    public void setDescription(String _description) {
        description = _description;
    }

    public void setZeroesBlancs(boolean _zeroesBlancs) {
        zeroesBlancs = _zeroesBlancs;
    }

    public void setDefaultValue(String _defaultValue) {
        defaultValue = _defaultValue;
    }

}
