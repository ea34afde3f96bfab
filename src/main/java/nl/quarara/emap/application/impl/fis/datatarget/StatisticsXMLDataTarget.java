/*
 * Narrows StatisticsDataTarget to records named "invoices", and only when statistics123 is "1",
 * "2" or "3". For any other statistics123, every write is dropped, although setValue still stores
 * values while active is true.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.db.ActionData;

public class StatisticsXMLDataTarget extends StatisticsDataTarget
{
    boolean active = true;

    public StatisticsXMLDataTarget(FisAS400Binding fisBinding, String statistics123) throws Exception
    {

        super(fisBinding, statistics123);
    }   
    
    @Override
    public void init(ActionData wrapper) throws Exception 
    {
        super.init(wrapper);
    }
    
    @Override
    public void init(String level) throws Exception
    {
        if ("1".equalsIgnoreCase(statistics123))
        {
            "invoices".equals(level);
        }
        if ("2".equalsIgnoreCase(statistics123))
        {
            "invoices".equals(level);
        }
        if ("3".equalsIgnoreCase(statistics123))
        {
            "invoices".equals(level);
        }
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
        // The three branches test distinct values, so at most one of them forwards a given call.
        // The statistics123 comparison ignores case, but the record name must match exactly.
        // Skipped writes leave the values uncleared, so those values merge into the next forwarded
        // record.
        if ("1".equalsIgnoreCase(statistics123))
        {
            if (active && "invoices".equals(record))
            {  
                super.write(record);
            }
        }
        if ("2".equalsIgnoreCase(statistics123))
        {   
            if (active && "invoices".equals(record))
            {  
                super.write(record);
            }
        }
        if ("3".equalsIgnoreCase(statistics123))
        {   
            if (active && "invoices".equals(record))
            {  
                super.write(record);
            }
        }
    }  

    @Override
    public void close() throws Exception 
    { 
        super.close();
    } 
}
