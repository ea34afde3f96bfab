/*
 * Sends each collected record to FMS on an AS400 as one cost-unit change, through EkmrxfrAdapter.
 * init logs in once and arms the first flag. Each write checks the record's administration and
 * logs in again when it differs from the last one seen, then fills the adapter from named values,
 * runs it and clears the values. close logs out and drops the binding, so init must run before any
 * write.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import java.math.BigDecimal;

import nl.quarara.api.fms.EkmrxfrAdapter;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.upload.FMSAdapterTools;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class CostUnitDataTarget extends AbstractDataTarget
{
   ActionData wrapper;

   public CostUnitDataTarget( FmsAS400Binding binding ) throws Exception
   {
      fmsBinding = binding;
   }

   /**
    * Last administration value seen by write. It is null until the first write, so that write
    * always calls login even though init already logged in.
    */
   String         admin      = null;
   FmsAS400Binding  fmsBinding = null;
   AS400Enhanced     as400   = null;
   boolean          first;
   BigDecimal       volgnr;

   public void init( ActionData wrapper ) throws Exception
   {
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
         // login replaces as400, so the adapter built below runs on the session for the new
         // administration.
         login( admin );
      }


      ///////////////////////////////////////////////////////////////
      // kostendrager
      ///////////////////////////////////////////////////////////////
      EkmrxfrAdapter ekmrxfrAdapter = new EkmrxfrAdapter( as400 ); // Kostendragers
      // The administration is read back from the binding, which login has set to the record's
      // value.
      ekmrxfrAdapter.setP3PARMP3AACD( fmsBinding.getAdmin() );
      ekmrxfrAdapter.setP3PARMP3ABCD( getMandatoryValue( "Boekjaar" ) );
      ekmrxfrAdapter.setWP0001( "*CHG" );
      // Only the first write after init sets WP0002, from getBigDecimal(null). Later writes leave
      // it unset until init runs again.
      if( first )
      {
         ekmrxfrAdapter.setWP0002( getBigDecimal( null ) );
         first = false;
      }
      // The cost-unit id is passed through the binding's formatId with type "KD" before it goes to
      // the adapter.
      ekmrxfrAdapter.setP3PARMP3AECD( fmsBinding.formatId(  getString( "Kostendrager" ), "KD", "" ) );
      ekmrxfrAdapter.setP3PARMP3AMNA( getString( "Kostendrager naam" ) );
      ekmrxfrAdapter.setP3PARMP3AITX( getString( "Kostendrager naam verkort" ) );
      ekmrxfrAdapter.setP3PARMP3APST( getString( "Kdr. aantallen tellen" ) );
      ekmrxfrAdapter.setP3PARMP3ACTX( getString( "kdr. selektieaanduiding" ) );
      ekmrxfrAdapter.setP3PARMP3ARST( getString( "Kostendrager blokkeren" ) );
      ekmrxfrAdapter.setP3PARMP3A2ST( getString( "Kdr. verdichtingsnummer" ) );
      ekmrxfrAdapter.setP3PARMP3CBST( getString( "Kostendrager geboekt" ) );

      ekmrxfrAdapter.execute();

      // A non-blank return code aborts the record. The text is looked up through FMSAdapterTools,
      // and the exception skips values.clear().
      if( ekmrxfrAdapter.getP0RTN().trim().length() > 0 )
      {

         throw new RuntimeException( "ekmrxfrAdapter: " +
                                       new FMSAdapterTools( as400 ).getMessage( ekmrxfrAdapter.getP0RTN() ) );
      }

      // Clearing only after a successful execute keeps one record's values from leaking into the
      // next.
      values.clear();
   }

   private void login( String admin ) throws Exception
   {
      // A failing logout is ignored so the switch to the new administration still goes ahead.
      try { fmsBinding.logout(); } catch( Exception e ){}
      fmsBinding.setAdmin( admin );
      as400 = fmsBinding.login();
   }

   public void close() throws Exception
   {
      Log.debug( "close" );
      if( fmsBinding != null )
         fmsBinding.logout();
      // With the binding null, a repeated close skips the logout.
      fmsBinding = null;
   }
}
