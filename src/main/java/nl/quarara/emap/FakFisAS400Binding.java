/*
 * Binds a session to a FAKFIS installation. The setters store an upper-cased verzgebied and member
 * and a four-digit book year. login opens the base connection and starts a FakoainiteAdapter
 * session with the verzgebied, the '#'-prefixed member and the book year; logout ends that session
 * with the same three values before the base logout. isFakFisInstalled is a separate probe that
 * opens and closes its own connection. checkVersion and checkActivated need the connection stored
 * by login.
 */
package nl.quarara.emap;

import java.io.Serializable;

import nl.quarara.api.fakfis.ApversAdapter;
import nl.quarara.api.fakfis.FakFisLicenseChecker;
import nl.quarara.api.fakfis.FakoainiteAdapter;
import nl.quarara.api.util.LicenseChecker;
import nl.quarara.esp.language.LanguageHelper;
import nl.quarara.util.AS400Enhanced;

public class FakFisAS400Binding extends AS400Binding implements AS400BindingInterface, Serializable  {
     
  private static final long serialVersionUID = -327910203896864672L;
  
  private String sVerzgebied;
  private String sMember;
  private String version, longVersion;
  
  public FakFisAS400Binding(ApplicationConstants applicationConstants) {
    super(applicationConstants);
    version     = applicationConstants.getFAKFISVersion();
    longVersion = applicationConstants.getFAKFISLongVersion();
  }

  /**
   * Unlike the FIS binding, all four digits are kept, so "2024" stays "2024".
   */
  public void setBoekjaar(String sBoekjaar) throws EMappingException {
    if (sBoekjaar.length() != 4 || !isNumeric(sBoekjaar)) {
      throw new EMappingException(LanguageHelper.getString("het_boekjaar_moet_uit_4_cijfers_bestaan"));
    }
    super.setBoekjaar(sBoekjaar);
  }

	/**
	 * Only the empty string is rejected. A null value passes that test and then fails at
	 * toUpperCase with a NullPointerException.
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
	 * "ABC" becomes "#ABC", while "#ABC" is returned unchanged. The member must already be set.
	 */
	public String getPrefixedMember() {
		if (sMember.startsWith("#")) {
			return sMember;
		}
    return new StringBuilder("#").append(sMember).toString();
	}
  
  /**
   * Any exception from the probe counts as not installed. The probe overwrites the shared as400
   * field and always ends with a base logout.
   */
  public boolean isFakFisInstalled() throws Exception {
      boolean installed = false;
      as400 = super.login();
      if (as400 != null) {
        try {
          FakoainiteAdapter fakoainitAdapter = new FakoainiteAdapter(as400);
          installed = fakoainitAdapter.isFakFisInstalled();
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
      fakoainitAdapter.login(this.sVerzgebied, getPrefixedMember(), this.sBoekjaar);

      // The first message is preferred and the general message is the fallback. A null or blank
      // result both mean the session started.
      String sMelding = fakoainitAdapter.getFirstMessage();
      if (sMelding == null) {
        sMelding = fakoainitAdapter.getMessage();
      }
      // Nieuwe sessie kon niet gestart worden. Mededelen
      if (sMelding != null && !sMelding.trim().equals("")) {
        super.logout();
        throw new EMappingException(sMelding);
      }
    }
    return as400;
  }
  
  /**
   * The version levels are compared as strings, so both must have the same width for the check to
   * follow numeric order.
   */
  public void checkVersion() throws Exception {
    ApversAdapter apversAdapter = new ApversAdapter(as400);
    apversAdapter.execute();
    
    // Programmaversie is te oud
    if (apversAdapter.getVERSLEV().compareTo(version) < 0) {
      throw new EMappingException(
          new StringBuilder("FAKFIS ").append(LanguageHelper.getString("version_must_be_at_least")).append(": ").append(
              longVersion).toString());
    }
  }
  
  /**
   * License failures come back as a Result holding only the exception message.
   */
  public BindingResult checkActivated() throws Exception {
    LicenseChecker.Result result = null;

    try {
      FakFisLicenseChecker fakFisLicenseChecker = new FakFisLicenseChecker(as400);
      result = fakFisLicenseChecker.validateLicense(applicationCode, moduleCode);
    }
    catch (Exception e) {
      LicenseChecker licenseChecker = new LicenseChecker(null);
      result = licenseChecker.new Result();
      result.setMessage(e.getMessage());
    }

    return getResult(result);
  }
  
  public void logout() throws Exception {
    if (as400 != null) {
      FakoainiteAdapter fakoainitAdapter = new FakoainiteAdapter(as400);
      fakoainitAdapter.logout(this.sVerzgebied, getPrefixedMember(), this.sBoekjaar);
    }
    super.logout();
  }
  
  /**
   * Produces, for example, "FAKFIS:VZ/ABC/2024", with the member shown without its '#' prefix.
   */
  public String toString() {
    return new StringBuilder("FAKFIS:").append(sVerzgebied).append("/").append(sMember).append("/").append(sBoekjaar).toString();
  }
}
