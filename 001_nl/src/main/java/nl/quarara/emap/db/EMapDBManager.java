/*
 * Decides at startup whether database conversion can be skipped by comparing the stored data
 * version with the version this program needs, and supplies the base DBManager with persistence
 * metadata, the target version and a pool shutdown step. Versions are ordered by String.compareTo,
 * which matches numeric order only while each part keeps the width used in 2019.01.002.
 */
package nl.quarara.emap.db;

import nl.quarara.jeelog.Log;
import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.jsql.sql.DBConnectionPool;
import nl.quarara.jsql.sql.DBManager;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 *  De Databasemanager, welk verantwoordelijk is voor de code die gerelateerd is
 *  aan het initialiseren en updaten van de Database.
 */
public class EMapDBManager extends DBManager {

	private final static String LATEST_DATA_VERSION = "2019.01.002";
	private final static String NEW_VERSION = "install_new_version";

	private PersistenceMetaData pmds[] = null;

	public EMapDBManager() {
		super();
	}

	public PersistenceMetaData[] getPersistenceMetaDataArray() {

		// Filled on the first call and reused afterwards.
		if (pmds == null) {
			pmds = PersistenceMetaDataSet.getArray();
		}
		return pmds;
	}

	protected boolean skipConversion(DBConnectionPool pool) throws Exception {

		String dataVersion = getDataBaseVersion(pool);

		Log.warn("\n\n\n\n");
		Log.warn("***********************************");
		Log.warn("* D A T A B A S E - M A N A G E R *");
		Log.warn("***********************************");
		Log.warn("Current database version: " + dataVersion);
		Log.warn("Required database version: " + LATEST_DATA_VERSION);
		Log.warn("Current program version: " + LATEST_DATA_VERSION);

		// A missing version, or the text null in any letter case, never skips, so conversion runs.
		if (dataVersion != null && !dataVersion.toLowerCase().equals("null")) {

			// Stored 2019.01.002 gives 0 and skips; stored 2018.12.001 gives a positive result and
			// converts.
			if (LATEST_DATA_VERSION.compareTo(dataVersion) <= 0) {
				return true;
			}
		}

		return false;
	}

	protected void postConvert(DBConnectionPool pool) throws Exception {
	}

	protected void finalize(DBConnectionPool pool) throws Exception {
		pool.disconnectAll();
	}

	protected String getNewDataBaseVersion() {
		return LATEST_DATA_VERSION;
	}

	private String getDataBaseVersion(DBConnectionPool pool) throws Exception {

		DBConnection con = pool.getConnection();
		String version = null;

		try {

			version = getCurrentDataBaseVersion();
			if (version != null && !version.toLowerCase().equals("null")) {

				if (LATEST_DATA_VERSION.compareTo(version) < 0) {
					// A stored version newer than the program's aborts with the message held in
					// NEW_VERSION.
					throw new Exception(NEW_VERSION);
				}
			}
		} catch (Exception e) {
			throw e;
		} finally {
			// Returned even when the version check throws.
			pool.returnConnection(con);
		}

		return version;
	}
}
