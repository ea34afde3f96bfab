/*
 * Reads cost unit records from FIS over an AS400 connection, one company at a time, keyed on
 * company, branch and book year. init logs in and builds the company list for the filter; each
 * hasNext call works through that list, creating a FagskdrAdapter per company, positioning it and
 * then executing reads that succesfullyReadNext judges. getValue returns the field of the current
 * record for a label, and close logs out. init must precede hasNext, and getValue reads the record
 * left by the last true hasNext.
 */
package nl.quarara.emap.application.impl.fis.datasource;

import java.math.BigDecimal;
import java.util.Iterator;

import nl.quarara.api.fis.FagskdrAdapter;
import nl.quarara.emap.FISCompany;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.util.AS400Enhanced;

public class CostUnitDataSource extends FISDataSource
{

  public CostUnitDataSource(FisAS400Binding fisAS400Binding) throws Exception
  {
    this.fisBinding = fisAS400Binding;
  }

  /**
   * Null between companies; hasNext builds one per company and clears it when that company yields
   * no further record.
   */
  FagskdrAdapter fagskdrAdapter = null;
  FisAS400Binding fisBinding;
  FilterInterface filter;

  /**
   * Current company's keys as decimal text, filled in hasNext and turned into BigDecimal
   * parameters for the adapter.
   */
  String bedrijf = null;
  String vestiging = null;
  String boekjaar = null;

  Iterator fisCompanyIterator;
  FISCompany currentFISCompany;

  /**
   * Connection from init's login, handed to each adapter hasNext creates.
   */
  AS400Enhanced as400;

  public void init(FilterInterface filter) throws Exception
  {
    this.filter = filter;
    this.as400 = fisBinding.login();
    this.fisCompanyIterator = getFISCompaniesForMasterData(this.fisBinding, filter).iterator();
  }

  /**
   * Exact, case-sensitive label match; any other label returns an empty string.
   */
  public Object getValue(String finfield) throws Exception
  {

    if ("Bedrijfsnummer".equals(finfield)) { return fagskdrAdapter.getEDBDR(); }
    else if ("Vestigingsnummer".equals(finfield)) { return fagskdrAdapter.getEDVST(); }
    else if ("Boekjaar".equals(finfield)) { return fagskdrAdapter.getEDBJR(); }
    else if ("Nummer".equals(finfield)) { return fagskdrAdapter.getEDNR(); }
    else if ("Selectienummer".equals(finfield)) { return fagskdrAdapter.getEDSNR(); }
    else if ("Code aantallen tellen".equals(finfield)) { return fagskdrAdapter.getEDKA(); }
    else if ("Omschrijving".equals(finfield)) { return fagskdrAdapter.getEDOMS(); }
    else if ("Verdichtings-kp in cum.1".equals(finfield)) { return fagskdrAdapter.getEDVNR1(); }
    else if ("Verdichtings-kp in cum.2".equals(finfield)) { return fagskdrAdapter.getEDVNR2(); }
    else if ("Verdichtings-kp in cum.3".equals(finfield)) { return fagskdrAdapter.getEDVNR3(); }
    else if ("Verdichtings-kp in cum.4".equals(finfield)) { return fagskdrAdapter.getEDVNR4(); }
    else if ("Verdichtings-kp in cum.5".equals(finfield)) { return fagskdrAdapter.getEDVNR5(); }
    else if ("Code verdichtingsnummer".equals(finfield)) { return fagskdrAdapter.getEDKVNR(); }
    else if ("Code verplichtingen geb.".equals(finfield)) { return fagskdrAdapter.getEDKVPL(); }
    else if ("Code blokkeren".equals(finfield)) { return fagskdrAdapter.getEDBLOK(); }
    else if ("Code verwijderen".equals(finfield)) { return fagskdrAdapter.getEDDEL(); }
    else if ("Zoekgegeven".equals(finfield)) { return fagskdrAdapter.getEDZOEK(); }
    else if ("Code opn.wrk.in extra cum.1".equals(finfield)) { return fagskdrAdapter.getEDKOW1(); }
    else if ("Code opn.wrk.in extra cum.2".equals(finfield)) { return fagskdrAdapter.getEDKOW2(); }
    else if ("Code opn.wrk.in extra cum.3".equals(finfield)) { return fagskdrAdapter.getEDKOW3(); }
    else if ("Code opn.wrk.in extra cum.4".equals(finfield)) { return fagskdrAdapter.getEDKOW4(); }
    else if ("Code opn.wrk.in extra cum.5".equals(finfield)) { return fagskdrAdapter.getEDKOW5(); }
    else if ("Code opn.bgr.in extra cum.1".equals(finfield)) { return fagskdrAdapter.getEDKOB1(); }
    else if ("Code opn.bgr.in extra cum.2".equals(finfield)) { return fagskdrAdapter.getEDKOB2(); }
    else if ("Code opn.bgr.in extra cum.3".equals(finfield)) { return fagskdrAdapter.getEDKOB3(); }
    else if ("Code opn.bgr.in extra cum.4".equals(finfield)) { return fagskdrAdapter.getEDKOB4(); }
    else if ("Code opn.bgr.in extra cum.5".equals(finfield)) { return fagskdrAdapter.getEDKOB5(); }
    else if ("Code opn.vpl. In extra cum.1".equals(finfield)) { return fagskdrAdapter.getEDKOV1(); }
    else if ("Code opn.vpl. In extra cum.2".equals(finfield)) { return fagskdrAdapter.getEDKOV2(); }
    else if ("Code opn.vpl. In extra cum.3".equals(finfield)) { return fagskdrAdapter.getEDKOV3(); }
    else if ("Code opn.vpl. In extra cum.4".equals(finfield)) { return fagskdrAdapter.getEDKOV4(); }
    else if ("Code opn.vpl. In extra cum.5".equals(finfield)) { return fagskdrAdapter.getEDKOV5(); }
    else if ("Omschrijving-lang".equals(finfield)) { return fagskdrAdapter.getEDOMSL(); }

    return "";
  }

  @Override
  public boolean hasNext(String level, Long actionId) throws Exception
  {
    // Loops so companies without records are skipped within a single call; exits only through a
    // return.
    while(true)
    {

      if(this.fagskdrAdapter == null)
      {
        if (this.fisCompanyIterator.hasNext())
        {
          this.currentFISCompany = (FISCompany) this.fisCompanyIterator.next();
          this.bedrijf = Integer.toString(this.currentFISCompany.getCompanyId());
          this.vestiging = Integer.toString(this.currentFISCompany.getBranchId());
          this.boekjaar = Integer.toString(this.currentFISCompany.getBookYear());

          this.fagskdrAdapter = new FagskdrAdapter(as400);
          fagskdrAdapter.setHP1STK("S");
          fagskdrAdapter.setHP1BDR(new BigDecimal(this.bedrijf));
          fagskdrAdapter.setHP1VST(new BigDecimal(this.vestiging));
          fagskdrAdapter.setHP1BJR(new BigDecimal(this.boekjaar));
          // Positioning execute with STK "S" and only company, branch and book year set; no number
          // is passed and the outcome is not checked.
          fagskdrAdapter.execute();

          // Read mode with the same keys, used by every later execute for this company.
          fagskdrAdapter.setHP1STK("R");
          fagskdrAdapter.setHP1BDR(new BigDecimal(this.bedrijf));
          fagskdrAdapter.setHP1VST(new BigDecimal(this.vestiging));
          fagskdrAdapter.setHP1BJR(new BigDecimal(this.boekjaar));
        }
        else
        {
          return false;
        }
      }

      // One execute per pass; true from succesfullyReadNext, given the trimmed return code and
      // codes N, F and A, means a record is ready for getValue.
      if(succesfullyReadNext(fagskdrAdapter.execute(), fagskdrAdapter.getHP1RTC().trim(), new String[]{"N","F","A"}, fagskdrAdapter, as400))
      {
        return true;
      }
      else
      {
        // Clearing the adapter makes the next pass take the next company, or return false when
        // none remain.
        fagskdrAdapter = null;
      }
    }

  }

  @Override
  public void close() throws Exception
  {
    // Logs out only if the binding is still set, so a second close is a no-op.
    if (this.fisBinding != null)
    {
      this.fisBinding.logout();
    }
    this.fisBinding = null;
    fagskdrAdapter = null;
  }

}
