/*
 * Supplies fixed application identity data: an application code, module codes, paired compact and
 * dotted version strings for several modules, and some display and numeric constants. Instance
 * getters return private string constants through the ApplicationConstants type. One static getter
 * asks ApplicationProperty for the central library at call time. A single shared instance is
 * created lazily by getInstance and reused afterwards.
 */
package nl.quarara.emap;

import java.math.BigDecimal;

import nl.quarara.emap.properties.ApplicationProperty;

public class EMappingConstants implements ApplicationConstants
{
	/**
	 * The field name and its value are spelled differently, and callers receive the value
	 * "APPSYSBEH" through getAplsysbeh.
	 */
	private static final String APLSYSBEH = "APPSYSBEH";
	private static final String APPLICATION_CODE = "EMAP";

	private static final String APPLICATION_NAME = "eMapping";
	private static final String MODULE_CODE = "BAS";
	private static final String MODULE_FMS_CODE = "FMS";
	private static final String MODULE_TMS_CODE = "TMS";
	private static final String MODULE_EMIS_CODE = "EMS";
	private static final String MODULE_FIS_CODE = "FIS";
	private static final String MODULE_FAKFMS_CODE = "FAK";
	private static final String MODULE_FAKFIS_CODE = "FKF";
	private static final String MODULE_CMSPRS_CODE = "PRS";
	private static final String MODULE_FIS_INVOICE_CODE = "FII";
	private static final String MODULE_FMS_INVOICE_CODE = "FMI";

	/**
	 * Each module has a compact version and a dotted long version of the same release, so
	 * "2012.01.003" becomes "201201003" by removing the dots. The FAKFIS compact form also drops
	 * the century: "2006.01.00004" gives "060100004".
	 */
	private static final String CMSPRS_VERSION = "201201003";
	private static final String CMSPRS_LONGVERSION = "2012.01.003";
	private static final String FAKFIS_VERSION = "060100004";
	private static final String FAKFIS_LONGVERSION = "2006.01.00004";
	private static final String FAKFMS_VERSION = "060100007";
	private static final String FAKFMS_LONGVERSION = "06.01.00007";

	private static final String FIS_VERSION = "1901001";
	private static final String FIS_LONGVERSION = "2019.01.001";

	private static final String EMIS_VERSION = "0901001";
	private static final String EMIS_LONGVERSION = "2009.01.001";
	private static final String FMS_VERSION = "R15M01005";
	private static final String FMS_LONGVERSION = "R15M01005";

	public static final String LANG = "nl.quarara.emap.uiobjects";
	public static final int NUMBEROFTABLEROWS = 12;

	public static final String VERSION = "2019.01.002"; // [yyyy.rr.nnn]
	/**
	 * Holds VERSION with its dots removed, so "2019.01.002" becomes "201901002", and the two must
	 * be changed together.
	 */
	public static final String VERSION_NAME = "201901002";
	public static final String VERSION_SUFFIX = "";

	/**
	 * Built from the double 0.000, which gives a zero BigDecimal with scale 0. equals treats it as
	 * different from a zero of another scale such as 0.00, so compareTo is the reliable check
	 * against it.
	 */
	public static final BigDecimal ZERO = new BigDecimal(0.000);

	private static EMappingConstants instance;

	public static EMappingConstants getInstance()
	{
		// The instance is created on the first call, and every later call returns that same
		// object.
		if (instance == null)
		{
			instance = new EMappingConstants();
		}
		return instance;
	}

	public String getApplicationCode()
	{
		return APPLICATION_CODE;
	}

	public String getModuleCode()
	{
		return MODULE_CODE;
	}

	public String getCMSPRSLongVersion()
	{
		return CMSPRS_LONGVERSION;
	}

	public String getCMSPRSVersion()
	{
		return CMSPRS_VERSION;
	}

	public String getFAKFISLongVersion()
	{
		return FAKFIS_LONGVERSION;
	}

	public String getFAKFISVersion()
	{
		return FAKFIS_VERSION;
	}

	public String getFISVersion()
	{
		return FIS_VERSION;
	}

	public String getFISLongVersion()
	{
		return FIS_LONGVERSION;
	}

	public String getFAKFMSLongVersion()
	{
		return FAKFMS_LONGVERSION;
	}

	public String getFAKFMSVersion()
	{
		return FAKFMS_VERSION;
	}

	public String getFMSLongVersion()
	{
		return FMS_LONGVERSION;
	}

	public String getFMSVersion()
	{
		return FMS_VERSION;
	}

	public static String getCentralLibrary() throws Exception
	{

		// Read anew on each call rather than cached here, and any failure from ApplicationProperty
		// passes to the caller.
		return ApplicationProperty.getInstance().getCentralLibrary();

	}

	public String getEmisLongVersion()
	{
		return EMIS_LONGVERSION;
	}

	public String getEmisVersion()
	{
		return EMIS_VERSION;
	}

	public String getModuleEMISCode()
	{
		return MODULE_EMIS_CODE;
	}

	public String getModuleFAKFISCode()
	{
		return MODULE_FAKFIS_CODE;
	}

	public String getModuleFAKFMSCode()
	{
		return MODULE_FAKFMS_CODE;
	}

	public String getModuleFISCode()
	{
		return MODULE_FIS_CODE;
	}

	public String getModuleCMSPRSCode()
	{
		return MODULE_CMSPRS_CODE;
	}

	public String getModuleFISInvoiceCode()
	{
		return MODULE_FIS_INVOICE_CODE;
	}

	public String getModuleFMSCode()
	{
		return MODULE_FMS_CODE;
	}

	public String getModuleFMSInvoiceCode()
	{
		return MODULE_FMS_INVOICE_CODE;
	}

	public String getModuleTMSCode()
	{
		return MODULE_TMS_CODE;
	}

	/**
	 * Gets the aplsysbeh attribute of the EMappingConstants class
	 * 
	 * @return The aplsysbeh value
	 */
	public static String getAplsysbeh()
	{
		return APLSYSBEH;
	}

}
