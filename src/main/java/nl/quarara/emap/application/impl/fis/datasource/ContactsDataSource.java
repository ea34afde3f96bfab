/*
 * Reads contact records from FIS over an AS400 connection, one company and branch at a time. init
 * logs in through the binding and takes the master-data company list for the filter. Each hasNext
 * call then moves through those companies: it builds a DcalctAdapter per company, positions it
 * once, and executes reads until succesfullyReadNext reports no more, then moves to the next
 * company. getValue maps a field label to the adapter's current record, and close logs out. init
 * must run before hasNext, and getValue reads the adapter that the last true hasNext left in
 * place.
 */
package nl.quarara.emap.application.impl.fis.datasource;

import java.math.BigDecimal;
import java.util.Iterator;

import nl.quarara.api.fis.DcalctAdapter;
import nl.quarara.emap.FISCompany;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.util.AS400Enhanced;

public class ContactsDataSource extends FISDataSource
{

  /**
   * Only stores the binding; the login happens in init.
   */
  public ContactsDataSource(FisAS400Binding fisAS400Binding) throws Exception
  {
    this.fisBinding = fisAS400Binding;
  }

  /**
   * Null whenever no company is being read: hasNext builds a fresh adapter when it is null and
   * drops it when a company yields no further record.
   */
  DcalctAdapter dcalctAdapter = null;
  FisAS400Binding fisBinding;
  FilterInterface filter;

  /**
   * Company and branch ids of the current company as decimal text, set in hasNext and turned into
   * BigDecimal parameters, e.g. company id 12 becomes "12" and then 12.
   */
  String bedrijf = null;
  String vestiging = null;
  String boekjaar = null;

  Iterator fisCompanyIterator;
  FISCompany currentFISCompany;

  /**
   * Connection from init's login, passed to every adapter hasNext creates.
   */
  AS400Enhanced as400;

  public void init(FilterInterface filter) throws Exception
  {
    this.filter = filter;
    this.as400 = fisBinding.login();
    this.fisCompanyIterator = getFISCompaniesForMasterData(this.fisBinding, filter).iterator();
  }

  /**
   * Labels must match exactly, case and punctuation included; any other label yields an empty
   * string rather than null or an exception.
   */
  public Object getValue(String finfield) throws Exception
  {

    if ("Functiecode".equals(finfield)) { return dcalctAdapter.getFAEPECECFUNK(); }
    else if ("Bedrijfsnummer".equals(finfield)) { return dcalctAdapter.getFAEPECECBDR(); }
    else if ("Vestigingsnummer".equals(finfield)) { return dcalctAdapter.getFAEPECECVST(); }
    else if ("Gegevenssoort".equals(finfield)) { return dcalctAdapter.getFAEPECECGSRT(); }
    else if ("D/c nummer".equals(finfield)) { return dcalctAdapter.getFAEPECECNR(); }
    else if ("Volgnummer".equals(finfield)) { return dcalctAdapter.getFAEPECECVOLG(); }
    else if ("Naam".equals(finfield)) { return dcalctAdapter.getFAEPECECNAAM(); }
    else if ("Telefoon-1".equals(finfield)) { return dcalctAdapter.getFAEPECECTEL1(); }
    else if ("Telefoon-2".equals(finfield)) { return dcalctAdapter.getFAEPECECTEL2(); }
    else if ("Telefoon-3".equals(finfield)) { return dcalctAdapter.getFAEPECECTEL3(); }
    else if ("Vrije tekst-1".equals(finfield)) { return dcalctAdapter.getFAEPECECTXT1(); }
    else if ("Vrije tekst-2".equals(finfield)) { return dcalctAdapter.getFAEPECECTXT2(); }
    else if ("E-mail adres".equals(finfield)) { return dcalctAdapter.getFAEPECECMAIL(); }
    else if ("Sexe 1=vrouw, 2=man".equals(finfield)) { return dcalctAdapter.getFAEPECECSEXE(); }
    else if ("Adresregel 1".equals(finfield)) { return dcalctAdapter.getFAEPECECADR1(); }
    else if ("Adresregel 2".equals(finfield)) { return dcalctAdapter.getFAEPECECADR2(); }
    else if ("Adresregel 3".equals(finfield)) { return dcalctAdapter.getFAEPECECADR3(); }
    else if ("Verzenden aanmaning".equals(finfield)) { return dcalctAdapter.getFAEPECECVZAM(); }
    else if ("Verzenden rekeningoverzicht".equals(finfield)) { return dcalctAdapter.getFAEPECECVZRO(); }
    else if ("Verzenden betaalspecificatie".equals(finfield)) { return dcalctAdapter.getFAEPECECVZBS(); }
    else if ("Verzenden incassospecificat.".equals(finfield)) { return dcalctAdapter.getFAEPECECVZIS(); }
    else if ("Reserve".equals(finfield)) { return dcalctAdapter.getFAEPECECRSRV(); }

    return "";
  }

  @Override
  public boolean hasNext(String level, Long actionId) throws Exception
  {
    // Loops so that a single call can skip companies that yield no record and still return the
    // next record found; it leaves only through one of the two returns.
    while(true)
    {

      if(this.dcalctAdapter == null)
      {
        if (this.fisCompanyIterator.hasNext())
        {
          this.currentFISCompany = (FISCompany) this.fisCompanyIterator.next();
          this.bedrijf = Integer.toString(this.currentFISCompany.getCompanyId());
          this.vestiging = Integer.toString(this.currentFISCompany.getBranchId());

          // Positioning execute with STK "S" and the key values; its outcome is not checked before
          // the read mode is set.
          this.dcalctAdapter = new DcalctAdapter(as400);
          dcalctAdapter.setDSPAR1HP1STK("S");
          dcalctAdapter.setDSPAR1HP1BDR(new BigDecimal(this.bedrijf));
          dcalctAdapter.setDSPAR1HP1VST(new BigDecimal(this.vestiging));
          dcalctAdapter.setDSPAR1HP1NR(new BigDecimal(20015));
          dcalctAdapter.setDSPAR1HP1KDC("2");
          dcalctAdapter.execute();

          // Switches to "R" and sets company and branch again, so every later execute in the loop
          // runs with these values for this company.
          dcalctAdapter.setDSPAR1HP1STK("R");
          dcalctAdapter.setDSPAR1HP1BDR(new BigDecimal(this.bedrijf));
          dcalctAdapter.setDSPAR1HP1VST(new BigDecimal(this.vestiging));
          dcalctAdapter.setDSPAR1HP1KDC("2");
        }
        else
        {
          return false;
        }
      }

      // One execute per pass; the result, the trimmed return code, the codes N, F and A, the
      // adapter and the connection go to succesfullyReadNext, and true leaves the record in the
      // adapter for getValue.
      if(succesfullyReadNext(dcalctAdapter.execute(), dcalctAdapter.getDSPAR1HP1RTC().trim(), new String[]{"N","F","A"}, dcalctAdapter, as400))
      {
        return true;
      }
      else
      {
          // Dropping the adapter makes the next pass take the next company, or return false once
          // the iterator is empty.
          dcalctAdapter = null;
      }
    }

  }

  @Override
  public void close() throws Exception
  {
    // Nulling the binding afterwards makes a second close skip the logout.
    if (this.fisBinding != null)
    {
      this.fisBinding.logout();
    }
    this.fisBinding = null;
    dcalctAdapter = null;
  }

}
