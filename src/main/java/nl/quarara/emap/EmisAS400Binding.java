/*
 * Binds a session to an EMIS installation. login opens the host connection through the base class,
 * then starts an application session by running Em$emsclAdapter with option *AANLOG and the
 * program and data libraries. logout sends *AFLOG the same way before closing. On either call a
 * non-empty return code closes the connection and throws an EMappingException, using the adapter's
 * return text as the language key. checkActivated relies on the connection stored by login.
 */
package nl.quarara.emap;

import java.io.Serializable;

import nl.quarara.api.emis.Em$emsclAdapter;
import nl.quarara.api.emis.EmisLicenseChecker;
import nl.quarara.api.util.LicenseChecker;
import nl.quarara.esp.language.LanguageHelper;
import nl.quarara.util.AS400Enhanced;

public class EmisAS400Binding extends AS400Binding implements AS400BindingInterface, Serializable {
     
  private static final long serialVersionUID = 6888793251835570576L;

  private static final String END_OF_FILE = "0010";
	private String sBedrijf;
  private String sVestiging;
	private String sDtaLib;
	private String sPrgLib;
  private String version, longVersion;

  public EmisAS400Binding(ApplicationConstants applicationConstants) {
    super(applicationConstants);
    version     = applicationConstants.getEmisVersion();
    longVersion = applicationConstants.getEmisLongVersion();
  }

	/**
	 * Only digit strings are accepted as the company; toString shows only this value.
	 */
	public void setBedrijf(String sBedrijf) throws EMappingException {
		if (!isNumeric(sBedrijf)) {
			throw new EMappingException(LanguageHelper.getString("het_bedrijf_moet_uit_cijfers_bestaan"));
		}
		this.sBedrijf = sBedrijf;
	}
  
	public String getBedrijf() {
		return sBedrijf;
	}
  
 	public void setVestiging(String sVestiging) throws EMappingException {
		if (!isNumeric(sVestiging)) {
			throw new EMappingException(LanguageHelper.getString("de_vestiging_moet_uit_cijfers_bestaan"));
		}
		this.sVestiging = sVestiging;
	}
  
	public String getVestiging() {
		return sVestiging;
	}
  
	public void setDtaLib(String sDtaLib) throws EMappingException {
		this.sDtaLib = sDtaLib;
	}
	public String getDtaLib() {
		return sDtaLib;
	}

	public void setPrgLib(String sPrgLib) throws EMappingException {
		this.sPrgLib = sPrgLib;
	}
	public String getPrgLib() {
		return sPrgLib;
	}
  
  public AS400Enhanced login() throws Exception {
    as400 = super.login();
    
    if (as400 != null) {
      // Start een sessie
      Em$emsclAdapter emsclAdapter = new Em$emsclAdapter(as400);
      emsclAdapter.setOPTIE("*AANLOG");
      emsclAdapter.setOBJLIB(sPrgLib);
      emsclAdapter.setDTALIB(sDtaLib);
      emsclAdapter.setPath(this.sPrgLib);
      emsclAdapter.execute();
      // An empty return code means the session was opened.
      String sErrorMessage = emsclAdapter.getRTNCDE();
      
      // Nieuwe sessie kon niet gestart worden. Mededelen
      if (!("".equals(sErrorMessage))) {
        // Only the base connection is closed here, so no *AFLOG is sent for a session that never
        // started.
        super.logout();
        throw new EMappingException(LanguageHelper.getString(emsclAdapter.getRTNTXT()));
      }
    }
    return as400;
  }
  
  /**
   * License failures are wrapped into a Result that carries only the exception message, rather
   * than being thrown.
   */
  public BindingResult checkActivated() throws Exception {
    LicenseChecker.Result result = null;

    try {
      EmisLicenseChecker emisLicenseChecker = new EmisLicenseChecker(as400);
      result = emisLicenseChecker.validateLicense(applicationCode, moduleCode);
    }
    catch (Exception e) {
      LicenseChecker licenseChecker = new LicenseChecker(null);
      result = licenseChecker.new Result();
      result.setMessage(e.getMessage());
    }

    return getResult(result);
  }

  /**
   * When *AFLOG fails, the base logout runs inside the branch before the throw. On success it runs
   * once at the end, so the connection is closed on both paths.
   */
  public void logout() throws Exception {
    if (as400 != null) {
      // Beeindig de sessie
      Em$emsclAdapter emsclAdapter = new Em$emsclAdapter(as400);
      emsclAdapter.setOPTIE("*AFLOG");
      emsclAdapter.setOBJLIB(sPrgLib);
      emsclAdapter.setDTALIB(sDtaLib);
      emsclAdapter.setPath(this.sPrgLib);
      emsclAdapter.execute();
      String sErrorMessage = emsclAdapter.getRTNCDE();
      
      // Verbinding kon niet goed afgesloten worden, mededelen
      if (!("".equals(sErrorMessage))) {
        super.logout();
        throw new EMappingException(LanguageHelper.getString(emsclAdapter.getRTNTXT()));
      }
    }
    super.logout();
  }
  
  public String toString() {
    return new StringBuilder("EMIS:").append(sBedrijf).toString();
  }
}
