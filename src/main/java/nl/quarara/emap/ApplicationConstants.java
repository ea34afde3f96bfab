/*
 * Contract through which an application supplies its application and module codes for license
 * checks, plus short and long version strings for each server application; the binding
 * constructors read these values.
 */
package nl.quarara.emap;

public interface ApplicationConstants
{
	public String APPLICATION = "emap";

	public String getApplicationCode();
	
	public String getModuleCode();

	public String getCMSPRSVersion();

	public String getCMSPRSLongVersion();

	public String getFAKFISVersion();

	public String getFAKFISLongVersion();
		
	public String getFISVersion();

	public String getFISLongVersion();	
	
	public String getFAKFMSVersion();

	public String getFAKFMSLongVersion();
	
	public String getFMSLongVersion();

	public String getFMSVersion();	
	
	public String getEmisLongVersion();

	public String getEmisVersion();	
}
