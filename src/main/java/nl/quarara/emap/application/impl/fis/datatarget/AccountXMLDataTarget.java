/*
 * Wraps the account target so that input is accepted at every level but a record is only sent when
 * write gets the level "invoices". Other levels leave the collected values in place until such a
 * write sends and clears them.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.db.ActionData;

public class AccountXMLDataTarget extends AccountDataTarget
{
    /**
     * Never changed in this class; setValue and write only act while it is true.
     */
    boolean active = true;
    
    public AccountXMLDataTarget(FisAS400Binding binding) throws Exception
    {
        super(binding);
    }
    
    @Override
    public void init(ActionData wrapper) throws Exception
    {
        super.init(wrapper);
    }

    @Override
    public void init(String level) throws Exception
    {
        if ("invoices".equals(level))
        {
        }
    }

    @Override
    public void setValue(String finfield, String value) throws Exception
    {
        if (active)
        {
            super.setValue(finfield, value);
        }
    }

    @Override
    public void write(String level) throws Exception
    {
        if (active && "invoices".equals(level))
        {
            super.write(level);
        }
    }

    @Override
    public void close() throws Exception
    {
        super.close();
    }

}
