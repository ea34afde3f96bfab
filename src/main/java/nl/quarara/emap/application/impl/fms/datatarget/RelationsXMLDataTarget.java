/*
 * Passes record values on to the relation target but writes only at the "invoices" level, so a
 * relation is submitted once per "invoices" record. Values set at other levels are not cleared
 * there and are carried into the next "invoices" write.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.db.ActionData;

public class RelationsXMLDataTarget extends RelationsDataTarget {
    /**
     * Starts true; while false, both setValue and write do nothing.
     */
    boolean active = true;
    public RelationsXMLDataTarget(FmsAS400Binding binding) throws Exception {
        super(binding);
    }

    @Override
    public void init(ActionData wrapper) throws Exception {
        super.init(wrapper);
    }

    @Override
    public void init(String level) throws Exception {
        // Does nothing at any level, including "invoices".
        if("invoices".equals(level)) {
        }
    }

    @Override
    public void setValue(String finfield, String value) throws Exception {
        if(active) {
            super.setValue(finfield, value);
        }
    }

    @Override
    public void write(String level) throws Exception {
        if(active) {
            if("invoices".equals(level)) {
                // Only the parent's write clears values, so fields set at child levels stay
                // collected until this call sends and clears them.
                super.write(level);
            }
            else {
                //ignore child levels
            }
        }
    }

    @Override
    public void close() throws Exception {
        super.close();
    }
}
