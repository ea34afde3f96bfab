package nl.quarara.emap.application;

import nl.quarara.emap.db.ActionData;

/**
 * EMAP DataTarget.
 * Implementations of this interface are intended to write data to be imported in an AS/400 backended application
 */
public interface DataTarget {
    /**
     * Initialize a data target
     * @param actionData The configuration data for synchronization
     */
    public void init(ActionData actionData) throws Exception;
    /**
     * Initialize a data target for a level 
     * @param level The level to synchronize
     */
    public void init(String level) throws Exception;
    /**
     * Sets the value of a field.
     * Input for the implementation of the interface.
     * @param finfield the name of the field to write to, it is passed in normalized format
     * @param value the value to write to the field
     */
    public void setValue(String finfield, String value) throws Exception;
    /**
     * Write a record. 
     * Handle the writing of the record to file, database or other persistent datastore
     * @param level the name of the record (it is also the value (the level) in the field FREC).
     */
    public void write(String level) throws Exception;
    /**
     * Close the data target. 
     * Commit all pending transactions etc.
     */
    public void close() throws Exception;
}
