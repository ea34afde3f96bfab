/*
 * Serves VAT allocation records from an FMS system as a data source, field by field. It walks the
 * companies that getFMSCompanies returns for the filter. init logs in and builds the company
 * iterator. Each hasNext call reads the next allocation record: when it moves to a new company it
 * reconnects with that company and the newest bookyear the filter allows. getValue then reads
 * fields from the two adapters that call filled, so it is only meaningful after hasNext returned
 * true.
 */
package nl.quarara.emap.application.impl.fms.datasource;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Iterator;

import nl.quarara.emap.FMSCompany;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.DataSource;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.application.impl.fms.FMSAdapter;
import nl.quarara.fms.japi.EKBYXFRAdapter;
import nl.quarara.fms.japi.EKQTXFRAdapter;
import nl.quarara.util.AS400Enhanced;

public class VATDataSource extends FMSAdapter implements DataSource {
  FilterInterface       filter;
  EKBYXFRAdapter        ekbyxfr;
  EKQTXFRAdapter        ekqtxfr;
  FmsAS400Binding       fmsBinding;
  Iterator              fmsCompanyIterator;
  FMSCompany            currentFMSCompany;
  AS400Enhanced         as400;

  public VATDataSource(FmsAS400Binding binding) throws Exception {
    this.fmsBinding = binding;
  }
  
  int calendarYear = Calendar.getInstance().get(Calendar.YEAR);
  /**
   * Bookyear in use for the current company; hasNext lowers it while searching and resets it to
   * calendarYear when it moves to the next company.
   */
  int yyyy = calendarYear;

  public void init(final FilterInterface filter) throws Exception {
    this.filter = filter;
    as400 = fmsBinding.login();
    fmsCompanyIterator = getFMSCompanies(fmsBinding, filter).iterator();
  }

  /**
   * Maps a field name to a value of the current company, year or records; unknown names give an
   * empty string.
   */
  public Object getValue(final String finfield) throws Exception {
    if ("Administratie".equals(finfield)) {
      return currentFMSCompany.getId();
    } else if ("Boekjaar".equals(finfield)) {
      return yyyy + "";
    } else if ("Toerekening".equals(finfield)) {
      return ekbyxfr.getCode().trim();
    } else if ("Toerekening naam".equals(finfield)) {
      return ekqtxfr.getToerekeningNaam().trim();
    } else if ("BTW".equals(finfield)) { 
      return ekqtxfr.getBtw().trim();
    } else if ("Toerekening percentage".equals(finfield)) {
      return ekqtxfr.getToerekeningPercentage();
    } else if ("Toerek. perc. wijzigbaar".equals(finfield)) {
      return ekqtxfr.getToerekPercWijzigbaar();
    } else if ("Berekeningswijze".equals(finfield)) {
      return ekqtxfr.getBerekeningswijze();
    } else if ("Verrekeningswijze".equals(finfield)) {
      return ekqtxfr.getVerrekeningswijze();
    } else if ("Toerek. rekening".equals(finfield)) {
      return ekqtxfr.getToerekRekening();
    } else if ("Tegentoerekening Rekening".equals(finfield)) {
      return ekqtxfr.getTgnToerekRekening();
    } else if ("Verlegd BTW".equals(finfield)) {
    	// Gives "J" only when both methods are blank and both accounts are filled, e.g. methods "
    	// " and "" with accounts "1600" and "1610"; any other mix gives "N".
    	if(ekqtxfr.getBerekeningswijze().trim().length() == 0
    			&&
    	   ekqtxfr.getVerrekeningswijze().trim().length() == 0
    	     &&
    	   ekqtxfr.getToerekRekening().trim().length() > 0 
    	     &&
    	   ekqtxfr.getTgnToerekRekening().trim().length() > 0 ) {
    		return "J";
    	} else {
      return "N";
    	}
    } else if ("Gebruiker Onderhoud".equals(finfield)) {
      return ekqtxfr.getGebruikerOnderhoud(); 
    } else if ("Werkstation Onderhoud".equals(finfield)) {
      return ekqtxfr.getWerkstationOnderhoud(); 
    } else if ("Datum Onderhoud".equals(finfield)) {
      return ekqtxfr.getDatumOnderhoud();
    } else if ("Tijdstip Onderhoud".equals(finfield)) {
      return ekqtxfr.getTijdstipOnderhoud();
    }

    
    return "";
  }

  /**
   * Returns true with the adapters on the next record, or false once every company is used up; the
   * outer loop retries with the next company whenever the inner pass breaks.
   */
  public boolean hasNext(final String level, final Long actionId) throws Exception {
    for (;;) {
      for (;;) {
        if (currentFMSCompany == null) {
          if (!fmsCompanyIterator.hasNext()) {
            return false;
          }
          currentFMSCompany = (FMSCompany) fmsCompanyIterator.next();
        }
        // A null ekbyxfr marks a fresh company, so the session is rebuilt for its administration
        // and year.
        if (ekbyxfr == null) {
          if (fmsBinding != null)
            fmsBinding.logout();
          fmsBinding.setAdmin(currentFMSCompany.getId());
          as400 = null;
          // Tries years downward: years the filter omits are skipped, and a failed login also
          // lowers the year, e.g. two omitted years leave yyyy two below the current year; below
          // 1001 the login error is rethrown.
          while (as400 == null) {
            try {
              while (filter.ommit("Boekjaar", new BigDecimal(yyyy))) {
                yyyy--;
              }
              fmsBinding.setBoekjaar(yyyy + "");
              as400 = fmsBinding.login();
            } catch (Exception e) {
              if (yyyy <= 1000) {
                throw e;
              }
              yyyy--;
            }
          }
          // The adapters are bound to this connection, so they are rebuilt whenever as400 changes.
          ekbyxfr = new EKBYXFRAdapter(as400);
          ekqtxfr = new EKQTXFRAdapter(as400);
          
        }
        // Asks for one record of data kind "TR" per call, restricted to this company and year.
        ekbyxfr.setAdministratieAsRestrictor(currentFMSCompany.getId());
        ekbyxfr.setBoekjaarAsRestrictor(yyyy + "");
        ekbyxfr.setAPIGegevenssoort("TR");
        ekbyxfr.setAantalRecords(new BigDecimal(1));
        if (succesfullyReadNext(ekbyxfr.execute(), ekbyxfr.getP0RTN().trim(), new String[] {"USR1680",
            "USR3803", "Y2U0005"}, ekbyxfr, as400)) {
        	   // Reads the allocation details for the code just read, in the same year.
        	   ekqtxfr.setBoekjaarAsRestrictor(yyyy + "");
           ekqtxfr.setToerekeningAsRestrictor(ekbyxfr.getCode());
           if (succesfullyReadNext(ekqtxfr.execute(), ekqtxfr.getP0RTN().trim(), new String[] {"USR0021"}, ekqtxfr, as400)) {
             return true;
        	   }
        }
        // Reached when either read fails, which ends this company.
        break;
      }
      // Clearing the company and adapter forces the next pass to take a new company and reconnect
      // from the current year.
      currentFMSCompany = null; 
      ekbyxfr = null;
      yyyy = calendarYear;
    }
  }

  /**
   * Logs out and drops the binding, so the source cannot be used again after this.
   */
  public void close() throws Exception {
    if (fmsBinding != null)
      fmsBinding.logout();
    fmsBinding = null;
    ekbyxfr = null;
  }

}
