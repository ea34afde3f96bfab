/*
 * Sends each collected record to FMS on an AS400 as one change to a "Prestatie" code, through
 * EkmcxfrAdapter. init logs in and arms the first flag. Each write logs in again when the record's
 * administration differs from the last one seen, fills the adapter, runs it and clears the values.
 * close logs out and drops the binding, so init must precede write.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import java.math.BigDecimal;

import nl.quarara.api.fms.EkmcxfrAdapter;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.upload.FMSAdapterTools;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class Dimension5DataTarget extends AbstractDataTarget
{
   ActionData wrapper;

   public Dimension5DataTarget( FmsAS400Binding binding ) throws Exception
   {
      fmsBinding = binding;
   }

   /**
    * Last administration seen by write. It is null initially, so the first write always calls
    * login after init's login.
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
         // login replaces as400, so the adapter below uses the new session.
         login( admin );
      }


      ///////////////////////////////////////////////////////////////
      // dim 5
      ///////////////////////////////////////////////////////////////
      EkmcxfrAdapter ekmcxfrAdapter = new EkmcxfrAdapter( as400 ); // Dimension5 codes
      // Read from the binding, which login has set to the record's administration.
      ekmcxfrAdapter.setP3PARMP3AACD( fmsBinding.getAdmin() );
      ekmcxfrAdapter.setP3PARMP3ABCD( getMandatoryValue( "Boekjaar" ) );
      ekmcxfrAdapter.setWP0001( "*CHG" );
      // Only the first write after init sets WP0002, from getBigDecimal(null). Later writes leave
      // it unset.
      if( first )
      {
         ekmcxfrAdapter.setWP0002( getBigDecimal( null ) );
         first = false;
      }
      // The "Prestatie" id is passed through formatId with type "PR".
      ekmcxfrAdapter.setP3PARMP3AGCD( fmsBinding.formatId( getString( "Prestatie" ), "PR", "" ) );
      ekmcxfrAdapter.setP3PARMP3AKNA( getString( "Prestatie naam" ) );
      ekmcxfrAdapter.setP3PARMP3AKTX( getString( "Prestatie naam verkort" ) );
      ekmcxfrAdapter.setP3PARMP3AJST( getString( "Prt. aantallen tellen" ) );
      ekmcxfrAdapter.setP3PARMP3ADTX( getString( "Prt. selektieaanduiding" ) );
      ekmcxfrAdapter.setP3PARMP3ALST( getString( "Prestatie blokkeren" ) );
      ekmcxfrAdapter.setP3PARMP3A3ST( getString( "Prt. verdichtingsnummer" ) );
      ekmcxfrAdapter.setP3PARMP3CCST( getString( "Prestatie geboekt" ) );

      ekmcxfrAdapter.execute();

      // A non-blank return code throws with the FMSAdapterTools message, skipping values.clear().
      if( ekmcxfrAdapter.getP0RTN().trim().length() > 0 )
      {

         throw new RuntimeException( "ekmcxfrAdapter: " +
                                       new FMSAdapterTools( as400 ).getMessage( ekmcxfrAdapter.getP0RTN() ) );
      }

      // Clearing after success keeps this record's values out of the next one.
      values.clear();
   }

   private void login( String admin ) throws Exception
   {
      // A failing logout is ignored so the new administration is still set and logged in.
      try { fmsBinding.logout(); } catch( Exception e ){}
      fmsBinding.setAdmin( admin );
      as400 = fmsBinding.login();
   }

   public void close() throws Exception
   {
      Log.debug( "close" );
      if( fmsBinding != null )
         fmsBinding.logout();
      // With the binding null, a second close skips the logout.
      fmsBinding = null;
   }
}
