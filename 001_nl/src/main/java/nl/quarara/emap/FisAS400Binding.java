/*
 * Binds a session to a FIS2000 installation on an IBM i host. The setters validate and store the
 * company, branch, book year, screen and library names. login opens the host connection through
 * the base class, sets the job's inquiry-message reply, optionally adds the extra library to the
 * library list and starts a session through FCS101. checkVersion, checkActivated and checkAdmin
 * use the as400 connection that login stores, so login must succeed first; getAdmins calls login
 * itself. logout ends the session through FCS100CL before the base class closes the connection.
 */
package nl.quarara.emap;

import com.ibm.as400.access.CommandCall;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

import nl.quarara.api.fis.FagversAdapter;
import nl.quarara.api.fis.FisLicenseChecker;
import nl.quarara.api.util.LicenseChecker;
import nl.quarara.esp.language.LanguageHelper;
import nl.quarara.fis.japi.FCS100CLAdapter;
import nl.quarara.fis.japi.FCS101Adapter;
import nl.quarara.fis.japi.FCS122Adapter;
import nl.quarara.util.AS400Enhanced;

public class FisAS400Binding extends AS400Binding implements AS400BindingInterface, Serializable {
     
  private static final long serialVersionUID = 5495774596312390036L;

  /**
   * Request status that getAdmins treats as the end of the administration list.
   */
  private static final String END_OF_FILE = "0010";
	private String sBedrijf;
  private String sVestiging;
	private String sDtaLib;
	private String sPrgLib;
	private String sExtraLib;
  private Boolean bActualExecutedBookingBatchDate;
  private String version, longVersion;

  public FisAS400Binding(ApplicationConstants applicationConstants) {
    super(applicationConstants);
    version     = applicationConstants.getFISVersion();
    longVersion = applicationConstants.getFISLongVersion();
  }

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
  
  /**
   * Requires exactly four digits but keeps only the last two, so "2024" is stored as "24" in the
   * inherited sBoekjaar that checkAdmin and toString read. A null argument fails at length() with
   * a NullPointerException.
   */
  public void setBoekjaar(String sBoekjaar) throws EMappingException {
    if (sBoekjaar.length() != 4 || !isNumeric(sBoekjaar)) {
      throw new EMappingException(LanguageHelper.getString("het_boekjaar_moet_uit_4_cijfers_bestaan"));
    }
    super.setBoekjaar(sBoekjaar.substring(sBoekjaar.length() - 2));
  }
  
  /**
   * The screen number must be exactly two digits; "7" is rejected and "07" is accepted.
   */
  public void setScherm(String sScherm) throws EMappingException {
    if (sScherm.length() != 2 || !isNumeric(sScherm)) {
      throw new EMappingException(LanguageHelper.getString("het_schermnummer_moet_uit_2_cijfers_bestaan"));
    }
    super.setScherm(sScherm);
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
  
	public String getsExtraLib() {
		return sExtraLib;
	}
	
	public void setsExtraLib(String sExtraLib) {
		this.sExtraLib = sExtraLib;
	}
  
  /**
   * If the base login returns null, no session is started and null is returned. sExtraLib must be
   * set before this call because it is trimmed unconditionally.
   */
  public AS400Enhanced login() throws Exception {
    as400 = super.login();
    
    if (as400 != null) {
      
      CommandCall cmd = new CommandCall(as400);
      // Makes the job answer inquiry messages with their default reply instead of waiting for an
      // operator.
      cmd.run("CHGJOB INQMSGRPY(*DFT)");
      String sExtraLibName = sExtraLib.trim();
      // A blank or malformed extra library name is skipped silently, not reported.
      if (isLibraryName(sExtraLibName)) {
        cmd.run(new StringBuilder("ADDLIBLE ").append(sExtraLibName).toString());
      }
      // Start een sessie
      FCS101Adapter fcs101Adapter = new FCS101Adapter(as400,sPrgLib);
      fcs101Adapter.setSTUURKODESERVER("F");
      fcs101Adapter.setIPPRGL(sPrgLib);
      fcs101Adapter.setIPDTAL(sDtaLib);
      fcs101Adapter.execute();

      String sErrorMessage = fcs101Adapter.getErrorMessage();
      
      // Nieuwe sessie kon niet gestart worden. Mededelen
      if (!("".equals(sErrorMessage))) {
        super.logout();
        throw new EMappingException(
            new StringBuilder(String.valueOf(LanguageHelper.getString("verbinding_maken_met_AS400_niet_gelukt"))).append(": ") .append(
                sErrorMessage) .toString());
      }
    }
    return as400;
  }
  
  /**
   * The name must start with a letter, $, # or @, followed by up to nine letters, digits, $, #, @,
   * _ or dots, for at most ten characters. "QGPL" matches; "1LIB" and "" do not.
   */
  private static boolean isLibraryName(String name) {
    return name.matches("[A-Za-z$#@][A-Za-z0-9$#@_.]{0,9}");
  }
  
  /**
   * Any exception from the license check becomes an empty Result that carries only the exception
   * message. The failure then reaches the caller through getResult instead of being thrown.
   */
  public BindingResult checkActivated() throws Exception {
    LicenseChecker.Result result = null;

    try {
      FisLicenseChecker fisLicenseChecker = new FisLicenseChecker(as400);
      result = fisLicenseChecker.validateLicense(applicationCode, moduleCode);
    }
    catch (Exception e) {
      LicenseChecker licenseChecker = new LicenseChecker(null);
      result = licenseChecker.new Result();      
      result.setMessage(e.getMessage());
    }

    return getResult(result);
  }
  
  /**
   * The version levels are compared as strings, so the check follows numeric order only when both
   * values have the same width. For example, "0410" against a required "0500" is negative and
   * throws.
   */
  public void checkVersion() throws Exception {
    FagversAdapter fagversAdapter = new FagversAdapter(as400);
    fagversAdapter.execute();
    
    // Programmaversie is te oud
    if (fagversAdapter.getVERSLEV().compareTo(version) < 0) {
      throw new EMappingException(
          new StringBuilder("FIS2000 ").append(LanguageHelper.getString("version_must_be_at_least")).append(": ").append(
              longVersion).toString());
    }
  }
  /**
   * Company and branch are zero-padded to three digits by the "000" pattern, for example "7"
   * becomes "007" and "12" becomes "012". The two-digit book year from setBoekjaar is sent as is.
   * A non-blank OPSTS means the administration was not found.
   */
  public void checkAdmin() throws EMappingException {
       FCS122Adapter fcs122Adapter = new FCS122Adapter(as400);
       fcs122Adapter.setSTUURKODESERVER("F");
       fcs122Adapter.setIPSTK("F");
       DecimalFormat maf = new DecimalFormat("000");
       fcs122Adapter.setIPBDR(maf.format(Integer.parseInt(sBedrijf)).toString());
       fcs122Adapter.setIPVST(maf.format(Integer.parseInt(sVestiging)).toString());
       fcs122Adapter.setIPBJR(sBoekjaar);
       fcs122Adapter.execute();
      if(fcs122Adapter.getOPSTS().trim().length()>0)
          throw new EMappingException("administration_not_exist");
  }
  
  /**
   * The first execute uses control code "G" and each later one "N". Rows are collected until
   * execute fails, the status is "0010", or OPSTS is not a single space. A final "C" call follows.
   * The connection opened by login stays open afterwards.
   */
  public ArrayList getAdmins() throws Exception {
    login();
    ArrayList result = new ArrayList();
      try {
        FCS122Adapter fcs122Adapter = new FCS122Adapter(as400);
        fcs122Adapter.setSTUURKODESERVER("F");
        fcs122Adapter.setIPSTK("G");

        boolean ok = fcs122Adapter.execute();
        // The first row is handled outside the loop because the control code must switch to "N"
        // after it. If this first test fails, the loop has the same condition and never runs, so
        // the list comes back empty.
        if(ok && !fcs122Adapter.getREQSTATUS().trim().equals(END_OF_FILE) && fcs122Adapter.getOPSTS().equals(" ")) {
          result.add(new FISCompany(
              fcs122Adapter.getOPBDR1().intValue(),
              fcs122Adapter.getOPVST1().intValue(),
              fcs122Adapter.getOPBJR1().intValue(),
              fcs122Adapter.getOPOMS()));
          fcs122Adapter.setSTUURKODESERVER("N");
          ok = fcs122Adapter.execute();
        }
        while (ok && !fcs122Adapter.getREQSTATUS().trim().equals(END_OF_FILE) && fcs122Adapter.getOPSTS().equals(" ")) {
          result.add(new FISCompany(
              fcs122Adapter.getOPBDR1().intValue(),
              fcs122Adapter.getOPVST1().intValue(),
              fcs122Adapter.getOPBJR1().intValue(),
              fcs122Adapter.getOPOMS()));
          ok = fcs122Adapter.execute();
        }
        // The closing "C" call also runs when no rows were found. It is skipped when an earlier
        // step throws, because the catch only rethrows.
        fcs122Adapter.setSTUURKODESERVER("C");
        fcs122Adapter.execute();
      } catch (Exception e) {
        throw e;
      }
      return result;
    
  }
  
  public void logout() throws Exception {
    if (as400 != null) {
      FCS100CLAdapter fcs100CLAdapter = new FCS100CLAdapter(as400);
      fcs100CLAdapter.setPGMLIB(sPrgLib);
      fcs100CLAdapter.setDTALIB(sDtaLib);
      fcs100CLAdapter.execute();
    }
    super.logout();
  }
  
  /**
   * Produces, for example, "FIS2000:1/2/24", with the two-digit book year.
   */
  public String toString() {
    return new StringBuilder("FIS2000:").append(sBedrijf).append("/").append(sVestiging).append("/").append(sBoekjaar).toString();
  }

  public Boolean getbActualExecutedBookingBatchDate() {
      return bActualExecutedBookingBatchDate;
  }

  public void setbActualExecutedBookingBatchDate(Boolean bActualExecutedBookingBatchDate) {
      this.bActualExecutedBookingBatchDate = bActualExecutedBookingBatchDate;
  }
}
