/*
 * Sends each collected record to FMS on an AS400 as one currency rate, through EKMJXFRAdapter.
 * init loads the column definitions for "currencyRateImportFMS" and logs in. write logs in again
 * whenever the record's administration differs from the last one seen. It then has createKoers
 * fill and run the adapter, and clears the values only when that succeeds. close logs out and
 * drops the binding.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import java.math.BigDecimal;

import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.upload.FMSAdapterTools;
import nl.quarara.emap.xml.ColumnDefinition;
import nl.quarara.emap.xml.DefinitionsReader;
import nl.quarara.fms.japi.EKMJXFRAdapter;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class CurrencyRateDataTarget extends AbstractDataTarget
{
   ActionData wrapper;

   public CurrencyRateDataTarget( FmsAS400Binding binding ) throws Exception
   {
      fmsBinding = binding;
   }

   /**
    * Last administration seen by write. It starts null, so the first write always logs in again
    * after init's login.
    */
   String admin = null;

   FmsAS400Binding fmsBinding = null;

   AS400Enhanced as400 = null;

   boolean first;

   BigDecimal volgnr;

   private ColumnDefinition[] columnDefinitions;

   public void init( ActionData wrapper ) throws Exception
   {
      // "FMS".toLowerCase() yields "fms", the second key for the definitions lookup. Definitions
      // are reloaded on every init.
      columnDefinitions = DefinitionsReader.getColumnDefinitions( "currencyRateImportFMS", "FMS".toLowerCase() );

      Log.debug( "init" );
      this.wrapper = wrapper;
      as400 = fmsBinding.login();
      first = true;
   }

   public void write( String level ) throws Exception
   {
      Log.debug( "write" );

      String value = getMandatoryValue( "Administratie" );

      // administratie omgedraaid -> opnieuw aanloggen
      if( !value.equals( admin ) )
      {
         admin = value;
         Log.debug( "Administratie " + admin );
         // login swaps as400 before createKoers builds its adapter on it.
         login( admin );
      }

      createKoers();

      values.clear();
   }

   private void createKoers() throws Exception
   {
      EKMJXFRAdapter ekmjxfrAdapter = new EKMJXFRAdapter( as400 );
      ekmjxfrAdapter.setValuta( getString( "Valuta" ) );
      ekmjxfrAdapter.setKoersdatum( getBigDecimal( "Koersdatum" ) );
      // The rate goes from string to double to BigDecimal via Double's shortest decimal text, so
      // "1.2345" becomes 1.2345. A comma decimal such as "1,2345" throws NumberFormatException,
      // and a null value throws NullPointerException, both before execute.
      ekmjxfrAdapter.setKoers( BigDecimal.valueOf( Double.valueOf( getString( "Koers" ) ) ) );
      ekmjxfrAdapter.setKoersTenOpzichteVan( getString( "Koers t.o.v." ) );
      ekmjxfrAdapter.execute();

      // A non-blank return code becomes a RuntimeException carrying the FMSAdapterTools message.
      // It escapes write, so values.clear() is skipped.
      if( ekmjxfrAdapter.getP0RTN().trim().length() > 0 )
      {
         throw new RuntimeException( "ekmjxfrAdapter: " +
                 new FMSAdapterTools( as400 ).getMessage( ekmjxfrAdapter.getP0RTN() ) );
      }
   }

   private void login( String admin ) throws Exception
   {
      // Logout failures are swallowed so the new administration can still be set and logged in.
      try
      {
         fmsBinding.logout();
      }
      catch( Exception e )
      {
      }
      fmsBinding.setAdmin( admin );
      as400 = fmsBinding.login();
   }

   public void close() throws Exception
   {
      Log.debug( "close" );
      if( fmsBinding != null )
         fmsBinding.logout();
      // Nulling the binding makes a second close skip logout.
      fmsBinding = null;
   }
}
