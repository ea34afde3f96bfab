/*
 * Reads cost centre records from FIS over an AS400 connection, company by company, and can also
 * check whether a cost centre number exists. init logs in and fixes the company list for the
 * filter; hasNext walks that list, creating a FagskplAdapter per company keyed on company, branch
 * and book year, positioning it and then executing reads until succesfullyReadNext stops it.
 * getValue maps a label to the current record's field, and close logs out. doesExist works apart
 * from the iteration, reusing init's connection when there is one.
 */
package nl.quarara.emap.application.impl.fis.datasource;

import java.math.BigDecimal;
import java.util.Iterator;

import nl.quarara.api.fis.FagskplAdapter;
import nl.quarara.emap.FISCompany;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.util.AS400Enhanced;

public class CostCentreDataSource extends FISDataSource
{

  public CostCentreDataSource(FisAS400Binding fisAS400Binding) throws Exception
  {
    this.fisBinding = fisAS400Binding;
  }

  /**
   * Null whenever no company is being read; hasNext creates it per company and clears it once that
   * company yields no further record.
   */
  FagskplAdapter fagskplAdapter = null;
  FisAS400Binding fisBinding;
  FilterInterface filter;

  /**
   * Key values of the current company as decimal text, set in hasNext; unlike contacts, the book
   * year is part of the key here.
   */
  String bedrijf = null;
  String vestiging = null;
  String boekjaar = null;

  /**
   * Filled by init and advanced only by hasNext, so each company is read once per init.
   */
  Iterator fisCompanyIterator;
  FISCompany currentFISCompany;

  /**
   * Connection from init's login; doesExist also checks it to tell whether a login is already
   * open.
   */
  AS400Enhanced as400;

  public void init(FilterInterface filter) throws Exception
  {
    this.filter = filter;
    this.as400 = fisBinding.login();
    this.fisCompanyIterator = getFISCompaniesForMasterData(this.fisBinding, filter).iterator();
  }

  /**
   * Labels must match exactly; an unknown label yields an empty string, and the values come from
   * the record the last true hasNext left in the adapter.
   */
  public Object getValue(String finfield) throws Exception
  {

    if ("Bedrijfsnummer".equals(finfield)) { return fagskplAdapter.getEPBDR(); }
    else if ("Vestigingsnummer".equals(finfield)) { return fagskplAdapter.getEPVST(); }
    else if ("Boekjaar".equals(finfield)) { return fagskplAdapter.getEPBJR(); }
    else if ("Nummer".equals(finfield)) { return fagskplAdapter.getEPNR(); }
    else if ("Selectienummer".equals(finfield)) { return fagskplAdapter.getEPSNR(); }
    else if ("Code aantallen tellen".equals(finfield)) { return fagskplAdapter.getEPKA(); }
    else if ("Omschrijving".equals(finfield)) { return fagskplAdapter.getEPOMS(); }
    else if ("Verdichtings-kp in cum.1".equals(finfield)) { return fagskplAdapter.getEPVNR1(); }
    else if ("Verdichtings-kp in cum.2".equals(finfield)) { return fagskplAdapter.getEPVNR2(); }
    else if ("Verdichtings-kp in cum.3".equals(finfield)) { return fagskplAdapter.getEPVNR3(); }
    else if ("Verdichtings-kp in cum.4".equals(finfield)) { return fagskplAdapter.getEPVNR4(); }
    else if ("Verdichtings-kp in cum.5".equals(finfield)) { return fagskplAdapter.getEPVNR5(); }
    else if ("Code verdichtingsnummer".equals(finfield)) { return fagskplAdapter.getEPKVNR(); }
    else if ("Code verplichtingen geb.".equals(finfield)) { return fagskplAdapter.getEPKVPL(); }
    else if ("Code blokkeren".equals(finfield)) { return fagskplAdapter.getEPBLOK(); }
    else if ("Code verwijderen".equals(finfield)) { return fagskplAdapter.getEPDEL(); }
    else if ("Zoekgegeven".equals(finfield)) { return fagskplAdapter.getEPZOEK(); }
    else if ("Code opn.wrk.in extra cum.1".equals(finfield)) { return fagskplAdapter.getEPKOW1(); }
    else if ("Code opn.wrk.in extra cum.2".equals(finfield)) { return fagskplAdapter.getEPKOW2(); }
    else if ("Code opn.wrk.in extra cum.3".equals(finfield)) { return fagskplAdapter.getEPKOW3(); }
    else if ("Code opn.wrk.in extra cum.4".equals(finfield)) { return fagskplAdapter.getEPKOW4(); }
    else if ("Code opn.wrk.in extra cum.5".equals(finfield)) { return fagskplAdapter.getEPKOW5(); }
    else if ("Code opn.bgr.in extra cum.1".equals(finfield)) { return fagskplAdapter.getEPKOB1(); }
    else if ("Code opn.bgr.in extra cum.2".equals(finfield)) { return fagskplAdapter.getEPKOB2(); }
    else if ("Code opn.bgr.in extra cum.3".equals(finfield)) { return fagskplAdapter.getEPKOB3(); }
    else if ("Code opn.bgr.in extra cum.4".equals(finfield)) { return fagskplAdapter.getEPKOB4(); }
    else if ("Code opn.bgr.in extra cum.5".equals(finfield)) { return fagskplAdapter.getEPKOB5(); }
    else if ("Code opn.vpl. In extra cum.1".equals(finfield)) { return fagskplAdapter.getEPKOV1(); }
    else if ("Code opn.vpl. In extra cum.2".equals(finfield)) { return fagskplAdapter.getEPKOV2(); }
    else if ("Code opn.vpl. In extra cum.3".equals(finfield)) { return fagskplAdapter.getEPKOV3(); }
    else if ("Code opn.vpl. In extra cum.4".equals(finfield)) { return fagskplAdapter.getEPKOV4(); }
    else if ("Code opn.vpl. In extra cum.5".equals(finfield)) { return fagskplAdapter.getEPKOV5(); }
    else if ("Omschrijving-lang".equals(finfield)) { return fagskplAdapter.getEPOMSL(); }

    return "";
  }

  @Override
  public boolean hasNext(String level, Long actionId) throws Exception
  {
    // Repeats so that companies with no record are skipped within one call; exits only through a
    // return.
    while(true)
    {

      if(this.fagskplAdapter == null)
      {
        if (this.fisCompanyIterator.hasNext())
        {
            this.currentFISCompany = (FISCompany) this.fisCompanyIterator.next();
            this.bedrijf = Integer.toString(this.currentFISCompany.getCompanyId());
            this.vestiging = Integer.toString(this.currentFISCompany.getBranchId());
            this.boekjaar = Integer.toString(this.currentFISCompany.getBookYear());

            // A new adapter per company keyed on company, branch and book year, e.g. company 1,
            // branch 2, book year 2020 gives 1, 2 and 2020 as BigDecimal keys.
            this.fagskplAdapter = new FagskplAdapter(as400);
            fagskplAdapter.setHP1STK("S");
            fagskplAdapter.setHP1BDR(new BigDecimal(this.bedrijf));
            fagskplAdapter.setHP1VST(new BigDecimal(this.vestiging));
            fagskplAdapter.setHP1BJR(new BigDecimal(this.boekjaar));
            // The positioning execute also passes number 0; its outcome is not checked.
            fagskplAdapter.setHP1NR(new BigDecimal(0));
            fagskplAdapter.execute();

            // Read mode with the same three keys; the number is left as the positioning call set
            // it.
            fagskplAdapter.setHP1STK("R");
            fagskplAdapter.setHP1BDR(new BigDecimal(this.bedrijf));
            fagskplAdapter.setHP1VST(new BigDecimal(this.vestiging));
            fagskplAdapter.setHP1BJR(new BigDecimal(this.boekjaar));

        }
        else
        {
          return false;
        }
      }

      // Each pass executes once and asks succesfullyReadNext, with the trimmed return code and the
      // codes N, F and A, whether a record was read.
      if(succesfullyReadNext(fagskplAdapter.execute(), fagskplAdapter.getHP1RTC().trim(), new String[]{"N","F","A"}, fagskplAdapter, as400))
      {
        return true;
      }
      else
      {
        // Clearing the adapter lets the next pass start on the next company.
        fagskplAdapter = null;
      }
    }

  }

  /**
   * Whether the cost centre number exists in one of the FIS administrations: a keyed read per
   * administration, as the cost centre target does before it changes one; a blank return code means found.
   */
  public boolean doesExist(String costCentre) throws Exception
  {
    // With init's connection present it is reused and left open; otherwise this call logs in
    // itself and the finally block logs out, e.g. a call before init logs in, checks, then logs
    // out.
    boolean loggedIn = this.as400 != null;
    try
    {
      AS400Enhanced connection = loggedIn ? this.as400 : fisBinding.login();
      // Walks every administration from getAdmins, not the filtered list from init, so the filter
      // does not narrow this check.
      Iterator administrations = fisBinding.getAdmins().iterator();
      while (administrations.hasNext())
      {
        FISCompany fisCompany = (FISCompany) administrations.next();
        FagskplAdapter adapter = new FagskplAdapter(connection);
        // Blank STK with call() instead of execute, and all four keys set, so each administration
        // gets one direct lookup rather than a sequential read.
        adapter.setHP1STK(" ");
        adapter.setHP1BDR(new BigDecimal(fisCompany.getCompanyId()));
        adapter.setHP1VST(new BigDecimal(fisCompany.getBranchId()));
        adapter.setHP1BJR(new BigDecimal(fisCompany.getBookYear()));
        // The number is trimmed and parsed, e.g. " 4100 " becomes 4100; text that is not a number
        // throws NumberFormatException, and the finally block still runs.
        adapter.setHP1NR(new BigDecimal(costCentre.trim()));
        adapter.call();
        // The first administration with a blank return code ends the search, and the rest are not
        // queried.
        if (adapter.getHP1RTC().trim().length() == 0)
        {
          return true;
        }
      }
      // Reached when every administration returned a non-blank code, or when there are none.
      return false;
    }
    finally
    {
      if (!loggedIn)
      {
        fisBinding.logout();
      }
    }
  }

  @Override
  public void close() throws Exception
  {
    // Logs out only while the binding is still set; nulling it makes a second close do nothing.
    if (this.fisBinding != null)
    {
      this.fisBinding.logout();
    }
    this.fisBinding = null;
    fagskplAdapter = null;
  }

}
