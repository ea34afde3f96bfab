/*
 * Decides at startup whether the database conversion run by the DBManager base class can be
 * skipped, by comparing the stored data version with the version string this program requires.
 * skipConversion logs both versions and asks getDataBaseVersion for the stored one.
 * getDataBaseVersion borrows a pool connection, returns it in finally, and throws instead when the
 * stored version is newer than this program's. The persistence metadata array is loaded lazily on
 * first request, and finalize closes every connection of the pool.
 */
package nl.quarara.emap.db;

import nl.quarara.jeelog.Log;
import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.jsql.sql.DBConnectionPool;
import nl.quarara.jsql.sql.DBManager;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class EMapDBManager extends DBManager
{
   /**
    * Compared with String.compareTo, so ordering is lexicographic; fixed-width dotted fields keep
    * that order equal to the numeric one.
    */
   private static final String LATEST_DATA_VERSION = "2025.01.001";
   /**
    * Message of the exception raised when the database holds a newer version than this program
    * supports.
    */
   private static final String NEW_VERSION = "install_new_version";
   private PersistenceMetaData[] pmds = null;
 
   public EMapDBManager()
   {
   }
   
   @Override
   public PersistenceMetaData[] getPersistenceMetaDataArray()
   {
      if (pmds == null)
      {
         // Loaded once and reused on later calls.
         pmds = PersistenceMetaDataSet.getArray();
      }
      return pmds;
   }

   @Override
   protected boolean skipConversion(DBConnectionPool pool) throws Exception
   {
      String dataVersion = getDataBaseVersion(pool);
      Log.warn("\n\n\n\n");
      Log.warn("***********************************");
      Log.warn("* D A T A B A S E - M A N A G E R *");
      Log.warn("***********************************");
      Log.warn("Current database version: " + dataVersion);
      Log.warn("Required database version: " + LATEST_DATA_VERSION);
      Log.warn("Current program version: " + LATEST_DATA_VERSION);
      
      // A null version means conversion runs. Stored "2024.12.003" gives compareTo > 0, so it
      // returns false and conversion runs. An equal version gives 0, so it returns true and
      // conversion is skipped. A newer stored version never reaches here because
      // getDataBaseVersion has already thrown.
      if (dataVersion != null && LATEST_DATA_VERSION.compareTo(dataVersion) <= 0)
      {
         return true;
      }
      else
      {
         return false;
      }
      
   }
   
	@Override
   protected String getNewDataBaseVersion() {
       return LATEST_DATA_VERSION;
   }
   
   private String getDataBaseVersion(DBConnectionPool pool) throws Exception
   {
      DBConnection con = pool.getConnection();
      String version;
      try
      {
    	  version = getCurrentDataBaseVersion();
         // A stored text of "null", in any letter case, counts the same as no version at all.
         if (version != null && version.toLowerCase().equals("null"))
         {
            version = null;
         }
         // A stored version sorting after LATEST_DATA_VERSION stops start-up with an exception, so
         // older code never converts newer data.
         if (version != null && !version.toLowerCase().equals("null") && LATEST_DATA_VERSION.compareTo(version) < 0)
         {
        	 throw new Exception(NEW_VERSION);
         }
      }
      catch (Exception e) 
      {
    	  throw e;
      }
      finally
      {
         pool.returnConnection(con);
      }
      return version;
   }

   @Override
   protected void postConvert(DBConnectionPool pool) throws Exception
   {
   }	  
	   
   /**
    * Closes all DBConnections of the given DBConnectionPool.
    */
   @Override
   protected void finalize(DBConnectionPool pool) throws Exception
   {
      pool.disconnectAll();
   }
   

}
