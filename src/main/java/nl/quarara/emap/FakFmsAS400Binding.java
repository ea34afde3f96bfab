/*
 * Binds a session to a FAKFMS installation and follows the same steps as the FAKFIS binding. login
 * also passes sFMSVerzgebied and sFMSAdmin, which are inherited from the base class. Once that
 * session has started, login signs on to FMS through FMSOAINIT_Adapter.aanmelden. logout ends only
 * the FakoainiteAdapter session before the base logout. checkVersion and checkActivated use the
 * connection stored by login.
 */
package nl.quarara.emap;

import java.io.Serializable;

import nl.quarara.api.fakfms.ApversAdapter;
import nl.quarara.api.fakfms.FakFmsLicenseChecker;
import nl.quarara.api.fakfms.FakoainiteAdapter;
import nl.quarara.api.util.LicenseChecker;
import nl.quarara.esp.language.LanguageHelper;
import nl.quarara.fms.japi.FMSOAINIT_Adapter;
import nl.quarara.util.AS400Enhanced;

public class FakFmsAS400Binding extends AS400Binding implements AS400BindingInterface, Serializable  {
     
  private static final long serialVersionUID = -327910203896864672L;
  
  private String sVerzgebied;
  private String sMember;
  private String version, longVersion;
  
  public FakFmsAS400Binding(ApplicationConstants applicationConstants) {
    super(applicationConstants);
    version     = applicationConstants.getFAKFMSVersion();
    longVersion = applicationConstants.getFAKFMSLongVersion();
  }

  /**
   * The book year must be exactly four digits and is stored unshortened.
   */
  public void setBoekjaar(String sBoekjaar) throws EMappingException {
    if (sBoekjaar.length() != 4 || !isNumeric(sBoekjaar)) {
      throw new EMappingException(LanguageHelper.getString("het_boekjaar_moet_uit_4_cijfers_bestaan"));
    }
    super.setBoekjaar(sBoekjaar);
  }

	/**
	 * Only the empty string is rejected; null fails later at toUpperCase.
	 */
	public void setVerzgebied(String sVerzgebied) {
		if ("".equals(sVerzgebied)) {
			throw new IllegalArgumentException("verzgebied_is_empty");
		}
		this.sVerzgebied = sVerzgebied.toUpperCase();
	}
  
	public String getVerzgebied() {
		return sVerzgebied;
	}
  
	public void setMember(String sMember) {
		if ("".equals(sMember)) {
			throw new IllegalArgumentException("member_is_empty");
		}
		this.sMember = sMember.toUpperCase();
    
	}
  
	public String getMember() {
		return sMember;
	}
  
	/**
	 * A '#' is prepended unless the member already starts with one, so "ABC" becomes "#ABC".
	 */
	public String getPrefixedMember() {
		if (this.sMember.startsWith("#")) {
			return this.sMember;
		}
    return new StringBuilder("#").append(sMember).toString();
	}
  
  /**
   * Opens its own base connection, treats any probe exception as not installed, and always closes
   * the connection afterwards.
   */
  public boolean isFakFmsInstalled() throws Exception {
      boolean installed = false;
      as400 = super.login();
      if (as400 != null) {
        try {
          FakoainiteAdapter fakoainitAdapter = new FakoainiteAdapter(as400);
          installed = fakoainitAdapter.isFakFmsInstalled();
        }
        catch (Exception e) {
          installed = false;
        }
      }
      super.logout();
      
      return installed;
  }
  
  public AS400Enhanced login() throws Exception {
    as400 = super.login();

    if (as400 != null) {
      // Start een sessie
      FakoainiteAdapter fakoainitAdapter = new FakoainiteAdapter(as400);
      // The FMS verzgebied and administration must be set on the base class before login, because
      // they are passed here and again to aanmelden.
      fakoainitAdapter.login(this.sVerzgebied, getPrefixedMember(), this.sBoekjaar, this.sFMSVerzgebied, this.sFMSAdmin);

      // A null first message falls back to the general message; null or blank means success.
      String sMelding = fakoainitAdapter.getFirstMessage();
      if (sMelding == null) {
        sMelding = fakoainitAdapter.getMessage();
      }
      // Nieuwe sessie kon niet gestart worden. Mededelen
      if (sMelding != null && !sMelding.trim().equals("")) {
        super.logout();
        throw new EMappingException(sMelding);
      }
      FMSOAINIT_Adapter fmsoainitAdapter = new FMSOAINIT_Adapter(as400);
      sMelding = fmsoainitAdapter.aanmelden(sFMSVerzgebied, sFMSAdmin, sBoekjaar);
      // A blank reply, or one containing "*AANLOG", counts as a successful FMS sign-on. Otherwise
      // the first seven characters are used as the language key, so "ABC1234 text" looks up
      // "ABC1234".
      if(!sMelding.trim().equals("") && sMelding.indexOf("*AANLOG") < 0){
        super.logout();
        throw new EMappingException("FAKFMS "+LanguageHelper.getString(sMelding.substring(0, 7)));
      }
      
    }
    return as400;
  }
  
  /**
   * The version comparison is a string comparison, so it follows numeric order only for values of
   * equal width.
   */
  public void checkVersion() throws Exception {
    ApversAdapter apversAdapter = new ApversAdapter(as400);
    apversAdapter.execute();
    
    // Programmaversie is te oud
    if (apversAdapter.getVERSLEV().compareTo(version) < 0) {
      throw new EMappingException(
          new StringBuilder("FAKFMS ").append(LanguageHelper.getString("version_must_be_at_least")).append(": ").append(
              longVersion).toString());
    }
  }
  
  /**
   * Any license-check exception is reported through getResult as a message-only Result.
   */
  public BindingResult checkActivated() throws Exception {
    LicenseChecker.Result result = null;

    try {
      FakFmsLicenseChecker fakFmsLicenseChecker = new FakFmsLicenseChecker(as400);
      result = fakFmsLicenseChecker.validateLicense(applicationCode, moduleCode);
    }
    catch (Exception e) {
      LicenseChecker licenseChecker = new LicenseChecker(null);
      result = licenseChecker.new Result();
      
      result.setMessage(e.getMessage());
    }

    return getResult(result);
  }
  
  /**
   * Only the FakoainiteAdapter session is ended here; no separate FMS sign-off call is made before
   * the base logout.
   */
  public void logout() throws Exception {
    if (as400 != null) {
      FakoainiteAdapter fakoainitAdapter = new FakoainiteAdapter(as400);
      fakoainitAdapter.logout(this.sVerzgebied, getPrefixedMember(), this.sBoekjaar);
    }
    super.logout();
  }
  
  /**
   * Produces, for example, "FAKFMS:VZ/ABC/2024", with the unprefixed member.
   */
  public String toString() {
    return new StringBuilder("FAKFMS:").append(sVerzgebied).append("/").append(sMember).append("/").append(sBoekjaar).toString();
  }
}
