// Stand-in for the maker's nl.quarara.spoolfilemanager.SfmDBConfig (not available): the SpoolFileManager database
// settings, those of the application "sfm" in jsql_config.properties (sfm_db_url, sfm_db_user, sfm_db_password).
package nl.quarara.spoolfilemanager;

import nl.quarara.jsql.DBConfigProperties;

public class SfmDBConfig {

	private static final String APPLICATION = "sfm";

	public static String getURL() {
		return DBConfigProperties.getInstance().getURL(APPLICATION);
	}

	public static String getUser() {
		return DBConfigProperties.getInstance().getUser(APPLICATION);
	}

	public static String getPassword() {
		return DBConfigProperties.getInstance().getPassword(APPLICATION);
	}
}
