/*
 * Narrows MandaatDataTarget to records named "invoices". setValue and write forward only while
 * active is true, and write forwards only for that exact, case-sensitive record name. Values set
 * before a skipped record are not cleared, because clearing happens in the parent's write, so they
 * join the next forwarded record.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.db.ActionData;

public class MandaatXMLDataTarget extends MandaatDataTarget
{
    boolean active = true;
    
    public MandaatXMLDataTarget(FisAS400Binding fisBinding) throws Exception 
    {
       super(fisBinding);
    }
    
    @Override
    public void init(ActionData wrapper) throws Exception 
    {
        super.init(wrapper);
    }
    
    @Override
    public void init(String level) throws Exception
    {
        "invoices".equals(level);
    }     
    
    @Override
    public void setValue(String finField, String value) throws Exception
    {
        if (active)
        {   
            super.setValue(finField, value);
        }
    }      

    @Override
    public void write(String record) throws Exception 
    {       
        if (active && "invoices".equals(record))
        {   
            super.write(record);
        }
    }
    
    @Override
    public void close() throws Exception 
    { 
        super.close();
    } 
}
