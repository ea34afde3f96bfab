/*
 * Wraps the invoice-line target so that values pass to the parent only while active is true and
 * writes go through only for the "invoices" button. Login, conversion and close all come from
 * CostDataTarget.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.db.ActionData;

public class CombinationXMLDataTarget extends CostDataTarget {
    boolean active = true;

    public CombinationXMLDataTarget(final FmsAS400Binding fmsBinding) throws Exception {
        super(fmsBinding);
    }

    @Override
    public void init(final ActionData wrapper) throws Exception {
        super.init(wrapper);
    }

    @Override
    public void init(final String finfield) throws Exception {
        if ("invoices".equals(finfield)) {
        }
    }

    @Override
    public void setValue(final String field, final String value) throws Exception {
        if (active) {
            super.setValue(field, value);
        }
    }

    @Override
    public void write(final String button) throws Exception {
        // Other buttons do nothing. values.clear runs only in the parent's write, so values
        // collected before such a call are still present at the next forwarded write.
        if (active && "invoices".equals(button)) {
            super.write(button);
        }
    }

    @Override
    public void close() throws Exception {
        super.close();
    }
}
