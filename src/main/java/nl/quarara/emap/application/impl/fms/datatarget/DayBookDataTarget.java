/*
 * Sends each collected record to FMS on an AS400 as one day-book change, through EkmdxfrAdapter.
 * init logs in and arms the first flag. Each write logs in again when the record's administration
 * differs from the last one seen, then copies fifteen named values into the adapter, runs it and
 * clears the values. close logs out and drops the binding, so init must come before write. An FMS
 * return code turns into an exception that leaves the values uncleared.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import java.math.BigDecimal;

import nl.quarara.api.fms.EkmdxfrAdapter;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.upload.FMSAdapterTools;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class DayBookDataTarget extends AbstractDataTarget
{
   ActionData wrapper;

   public DayBookDataTarget( FmsAS400Binding binding ) throws Exception
   {
      fmsBinding = binding;
   }

   /**
    * Administration of the last write. It is null at start, so the first write calls login even
    * though init has just logged in.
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
         // login replaces as400, and the adapter below is built on that new session.
         login( admin );
      }


      ///////////////////////////////////////////////////////////////
      // dagboek
      ///////////////////////////////////////////////////////////////
      EkmdxfrAdapter ekmdxfrAdapter = new EkmdxfrAdapter( as400 ); // Dagboeken
      // The binding's administration equals the record's value here, because login set it.
      ekmdxfrAdapter.setP3PARMP3AACD( fmsBinding.getAdmin() );
      ekmdxfrAdapter.setP3PARMP3ABCD( getMandatoryValue( "Boekjaar" ) );
      ekmdxfrAdapter.setWP0001( "*CHG" );
      // WP0002 is set only on the first write after init, from getBigDecimal(null). Every later
      // write omits it.
      if( first )
      {
         ekmdxfrAdapter.setWP0002( getBigDecimal( null ) );
         first = false;
      }
      // The day-book id goes through formatId with type "DB". The other fields are copied as plain
      // strings by their Dutch value names.
      ekmdxfrAdapter.setP3PARMP3AXCD( fmsBinding.formatId(  getString(  "Dagboek" ), "DB", "" ) );
      ekmdxfrAdapter.setP3PARMP3AHNA( getString( "Dagboek naam" ) );
      ekmdxfrAdapter.setP3PARMP3AGTX( getString( "Dagboek naam verkort" ) );
      ekmdxfrAdapter.setP3PARMP3JCST( getString( "Beginbalans boekingen" ) );
      ekmdxfrAdapter.setP3PARMP3F9ST( getString( "Dagboek blokkeren" ) );
      ekmdxfrAdapter.setP3PARMP3F6TX( getString( "Dgb. selektieaanduiding" ) );
      ekmdxfrAdapter.setP3PARMP3CHST( getString( "Dagboek geboekt" ) );
      ekmdxfrAdapter.setP3PARMP3MECD( getString( "Dgb. boeking rekening" ) );
      ekmdxfrAdapter.setP3PARMP3LZCD( getString( "Dgb. boeking kostenplaats" ) );
      ekmdxfrAdapter.setP3PARMP3L1CD( getString( "Dgb. boeking kostendrager" ) );
      ekmdxfrAdapter.setP3PARMP3L3CD( getString( "Dgb. boeking aktiviteit" ) );
      ekmdxfrAdapter.setP3PARMP3L5CD( getString( "Dgb. boeking prestatie" ) );
      ekmdxfrAdapter.setP3PARMP3TACD( getString( "Dagboek schermnummer" ) );
      ekmdxfrAdapter.setP3PARMP3G7CD( getString( "Dagboek mut. blokkade" ) );
      ekmdxfrAdapter.setP3PARMP3IQTS( getString( "Dgb BCF. Cntr. tab. gebr." ) );

      ekmdxfrAdapter.execute();

      // A non-blank return code stops this record with the FMSAdapterTools message. Because of the
      // exception, values.clear() below does not run.
      if( ekmdxfrAdapter.getP0RTN().trim().length() > 0 )
      {

         throw new RuntimeException( "ekmdxfrAdapter: " +
                                       new FMSAdapterTools( as400 ).getMessage( ekmdxfrAdapter.getP0RTN() ) );
      }

      // Reached only after a clean execute, so the next record starts from empty values.
      values.clear();
   }

   private void login( String admin ) throws Exception
   {
      // A logout error is ignored so that switching administration never fails on it.
      try { fmsBinding.logout(); } catch( Exception e ){}
      fmsBinding.setAdmin( admin );
      as400 = fmsBinding.login();
   }

   public void close() throws Exception
   {
      Log.debug( "close" );
      if( fmsBinding != null )
         fmsBinding.logout();
      // A repeated close finds the binding null and skips the logout.
      fmsBinding = null;
   }
}
