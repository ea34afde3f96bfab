/*
 * Supplies fixed application, module and version identifiers through a lazily created singleton
 * that implements ApplicationConstants. Each interface getter returns a private static final
 * string, so the values cannot change at run time. Further getters return the module codes. Two
 * static methods give the APPSYSBEH string and the central library, which is read from the
 * ApplicationProperty singleton. Public static fields add the release version, a table row count,
 * the LANG name and a BigDecimal zero.
 */
package nl.quarara.emap;

import java.math.BigDecimal;

import nl.quarara.emap.properties.ApplicationProperty;

/**
 * The instance methods only return constants, so every instance gives the same answers;
 * getInstance hands out a shared one.
 */
public class EMappingConstants implements ApplicationConstants {
    /**
     * The constant is named APLSYSBEH but its value is APPSYSBEH, and getAplsysbeh returns that
     * value.
     */
    private final static String APLSYSBEH = "APPSYSBEH";
    private final static String APPLICATION_CODE = "EMAP";
    private final static String APPLICATION_NAME = "eMapping";
    private final static String MODULE_CODE = "BAS";
    private final static String MODULE_FMS_CODE = "FMS";   
    private final static String MODULE_TMS_CODE = "TMS";
    private final static String MODULE_EMIS_CODE = "EMS";
    private final static String MODULE_FIS_CODE = "FIS";
    private final static String MODULE_FAKFMS_CODE = "FAK";
    private final static String MODULE_FAKFIS_CODE = "FKF";
    private final static String MODULE_CMSPRS_CODE = "PRS";
    private final static String MODULE_FIS_INVOICE_CODE = "FII";
    private final static String MODULE_FMS_INVOICE_CODE = "FMI";
    /**
     * Short and long version forms are separate literals, not derived from each other, so a
     * version change must update both.
     */
    private final static String CMSPRS_VERSION = "201201003";
    private final static String CMSPRS_LONGVERSION = "2012.01.003";
    private final static String FAKFIS_VERSION = "060100004";
    private final static String FAKFIS_LONGVERSION = "2006.01.00004";
    private final static String FAKFMS_VERSION = "060100007";
    private final static String FAKFMS_LONGVERSION = "06.01.00007";
    private final static String FIS_VERSION = "2101000";
    private final static String FIS_LONGVERSION = "2021.01.001";
    private final static String EMIS_VERSION = "0901001";
    private final static String EMIS_LONGVERSION = "2009.01.001";
    /**
     * For FMS the short and long forms are the same string.
     */
    private final static String FMS_VERSION = "R15M01005";
    private final static String FMS_LONGVERSION = "R15M01005";
    public final static String LANG = "nl.quarara.emap.uiobjects";
    public static final int NUMBEROFTABLEROWS = 12;
    /**
     * VERSION and VERSION_NAME hold the same release in dotted and undotted form.
     */
    public static final String VERSION        = "2021.01.001";
    public static final String VERSION_NAME   = "202101001";
    public static final String VERSION_SUFFIX = "";
    /**
     * new BigDecimal(0.000) takes a double, and 0.000 as a double is plain 0, so ZERO has scale 0.
     * equals therefore treats new BigDecimal("0.00") as different, while compareTo returns 0 for
     * both.
     */
    public final static BigDecimal ZERO = new BigDecimal(0.000);

    private static EMappingConstants instance;

    /**
     * Creates the instance on the first call, while the field is still null, and returns the
     * stored one afterwards; the check is not synchronized.
     */
    public static EMappingConstants getInstance() {
        if (instance == null)
            instance = new EMappingConstants();

        return instance;
    }

    /* (non-Javadoc)
     * @see nl.quarara.emap.ApplicationConstants#getApplicationCode()
     */
    @Override
    public String getApplicationCode() {
        return APPLICATION_CODE;
    }
    
    /* (non-Javadoc)
     * @see nl.quarara.emap.ApplicationConstants#getModuleCode()
     */
    @Override
    public String getModuleCode() {
        return MODULE_CODE;
    }
    
    /* (non-Javadoc)
     * @see nl.quarara.emap.ApplicationConstants#getCMSPRSLongVersion()
     */
    @Override
    public String getCMSPRSLongVersion() {
    	return CMSPRS_LONGVERSION;
    }

    /* (non-Javadoc)
     * @see nl.quarara.emap.ApplicationConstants#getCMSPRSVersion()
     */
    @Override
    public String getCMSPRSVersion() {
    	return CMSPRS_VERSION;
    }
    
    /* (non-Javadoc)
     * @see nl.quarara.emap.ApplicationConstants#getFAKFISLongVersion()
     */
    @Override
    public String getFAKFISLongVersion() {
    	return FAKFIS_LONGVERSION;
    }

    /* (non-Javadoc)
     * @see nl.quarara.emap.ApplicationConstants#getFAKFISVersion()
     */
    @Override
    public String getFAKFISVersion() {
    	return FAKFIS_VERSION;
    }

    /* (non-Javadoc)
     * @see nl.quarara.emap.ApplicationConstants#getFISVersion()
     */
    @Override
    public String getFISVersion() {
    	return FIS_VERSION;
    }

    /* (non-Javadoc)
     * @see nl.quarara.emap.ApplicationConstants#getFISLongVersion()
     */
    @Override
    public String getFISLongVersion() {
    	return FIS_LONGVERSION;
    }

    /* (non-Javadoc)
     * @see nl.quarara.emap.ApplicationConstants#getFAKFMSLongVersion()
     */
    @Override
    public String getFAKFMSLongVersion() {
    	return FAKFMS_LONGVERSION;
    }

    /* (non-Javadoc)
     * @see nl.quarara.emap.ApplicationConstants#getFAKFMSVersion()
     */
    @Override
    public String getFAKFMSVersion() {
    	return FAKFMS_VERSION;
    }

    /* (non-Javadoc)
     * @see nl.quarara.emap.ApplicationConstants#getFMSLongVersion()
     */
    @Override
    public String getFMSLongVersion() {
    	return FMS_LONGVERSION;
    }
    
    /* (non-Javadoc)
     * @see nl.quarara.emap.ApplicationConstants#getFMSVersion()
     */
    @Override
    public String getFMSVersion() {
    	return FMS_VERSION;
    }
    
    /**
     * Static and outside the interface: it asks the ApplicationProperty singleton on each call and
     * lets any Exception propagate, so callers must catch or declare it.
     */
    public static String getCentralLibrary() throws Exception {
    	return ApplicationProperty.getInstance().getCentralLibrary();
    }

    /* (non-Javadoc)
     * @see nl.quarara.emap.ApplicationConstants#getEmisLongVersion()
     */
    @Override
    public String getEmisLongVersion() {
    	return EMIS_LONGVERSION;
    }

    /* (non-Javadoc)
     * @see nl.quarara.emap.ApplicationConstants#getEmisVersion()
     */
    @Override
    public String getEmisVersion() {
    	return EMIS_VERSION;
    }

	public String getModuleEMISCode() {
		return MODULE_EMIS_CODE;
	}

	public String getModuleFAKFISCode() {
		return MODULE_FAKFIS_CODE;
	}

	public String getModuleFAKFMSCode() {
		return MODULE_FAKFMS_CODE;
	}

	public String getModuleFISCode() {
		return MODULE_FIS_CODE;
	}

	public String getModuleCMSPRSCode() {
		return MODULE_CMSPRS_CODE;
	}

	public String getModuleFISInvoiceCode() {
		return MODULE_FIS_INVOICE_CODE;
	}

	public String getModuleFMSCode() {
		return MODULE_FMS_CODE;
	}

	public String getModuleFMSInvoiceCode() {
		return MODULE_FMS_INVOICE_CODE;
	}

	public String getModuleTMSCode() {
		return MODULE_TMS_CODE;
	}

	/**
	 * Static, so it is called on the class rather than through getInstance.
	 */
	public static String getAplsysbeh() {
		return APLSYSBEH;
	}
}
