/*
 * Forwards values and writes to DayBookDataTarget, but only a write for level "invoices" reaches
 * FMS. init for a level does nothing for any value.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.db.ActionData;

public class DayBookXMLDataTarget extends DayBookDataTarget
{
   /**
    * Starts true, and nothing in this class changes it, so setValue forwards while it stays true.
    */
   boolean active = true;

   public DayBookXMLDataTarget( FmsAS400Binding binding ) throws Exception
   {
      super( binding );
   }

   public void init( ActionData wrapper ) throws Exception
   {
      super.init( wrapper );
   }

   public void init( String level ) throws Exception
   {
      if( "invoices".equals( level ) )
      {

      }
   }

   public void setValue( String finfield, String value ) throws Exception
   {
      if( active )
         super.setValue( finfield, value );
   }

   public void write( String level ) throws Exception
   {
      // write("header") sends and clears nothing. The parent only runs, and then clears values,
      // for "invoices".
      if( active && "invoices".equals( level ) )
         super.write( level );
   }

   public void close() throws Exception
   {
      super.close();
   }
}
