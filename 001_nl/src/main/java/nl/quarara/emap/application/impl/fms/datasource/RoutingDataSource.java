/*
 * Walks the routing records of each FMS company the filter allows, reading them one at a time
 * through an EkrtxfrAdapter on an AS400 session. init logs in and builds the company iterator, and
 * must run first. hasNext logs in again for each company, using the newest allowed book year, then
 * reads until a read fails and moves on to the next company. getValue reads the current company
 * and record, and close logs out.
 */
package nl.quarara.emap.application.impl.fms.datasource;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Iterator;

import nl.quarara.api.fms.EkrtxfrAdapter;
import nl.quarara.emap.FMSCompany;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.DataSource;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.application.impl.fms.FMSAdapter;
import nl.quarara.util.AS400Enhanced;

public class RoutingDataSource extends FMSAdapter implements DataSource {
  FilterInterface filter;
  EkrtxfrAdapter ekrtxfr;
  FmsAS400Binding fmsBinding;
  Iterator fmsCompanyIterator;
  FMSCompany currentFMSCompany;
  AS400Enhanced as400;


  public RoutingDataSource(FmsAS400Binding binding) throws Exception {
    this.fmsBinding = binding;
  }
  
  /**
   * This is the year at construction time. yyyy starts from it and is set back to it for each new
   * company.
   */
  int calendarYear = Calendar.getInstance().get(Calendar.YEAR);
  int yyyy = calendarYear;

  public void init(FilterInterface filter) throws Exception {
    this.filter = filter;
    as400 = fmsBinding.login();
    fmsCompanyIterator = getFMSCompanies(fmsBinding, filter).iterator();
  }

  public boolean hasNext(String level, Long actionId) throws Exception {
    for (;;) {
      for (;;) {
        if (currentFMSCompany == null) {
          if (!fmsCompanyIterator.hasNext())
            return false;
          currentFMSCompany = (FMSCompany) fmsCompanyIterator.next();
        }
  
        // A null adapter means the current company has no session yet, so the binding is switched
        // to that company and a book year before reading.
        if (ekrtxfr == null) {
          if (fmsBinding != null)
            fmsBinding.logout();
          fmsBinding.setAdmin(currentFMSCompany.getId());
          as400 = null;
          // This is the book-year search. For example, starting at 2024 with 2024 filtered out, it
          // tries 2023. If that login throws, the catch lowers the year to 2022 and the filter
          // runs again. Once the year drops below 1000, the last exception is rethrown.
          while (as400 == null) {
            try {
              while (filter.ommit("Boekjaar", new BigDecimal(yyyy))) {
                yyyy--;
              }
              fmsBinding.setBoekjaar(yyyy + "");
              as400 = fmsBinding.login();
            } catch (Exception e) {
              yyyy--;
              if (yyyy < 1000)
                throw e;
            }
          }
          ekrtxfr = new EkrtxfrAdapter(as400);
          // P1INCE is the field getValue returns as the route code, and it starts as a single
          // space before the first execute.
          ekrtxfr.setP1INCE(" ");
        }
        // The read passes when succesfullyReadNext accepts the execute result, the trimmed P0RTN
        // code and USR1684. Otherwise break ends this company.
        if (succesfullyReadNext(ekrtxfr.execute(), ekrtxfr.getP0RTN().trim(), new String[] {"USR1684"}, ekrtxfr, as400)) {
          return true;
        }
        break;
      }
      // Clearing the company and adapter and resetting the year makes the next pass take the next
      // company and search its year again.
      currentFMSCompany = null; 
      ekrtxfr = null;
      yyyy = calendarYear;
    }
  }

  public Object getValue(String finfield) throws Exception {
    if ("Administratie".equals(finfield)) {
      return currentFMSCompany.getId();
    } else if ("RTTB-Route code".equals(finfield)) {
      return ekrtxfr.getP1INCE();
    } else if ("RTTB-Route omschrijving".equals(finfield)) { 
      return ekrtxfr.getP1RNNA();
    }
    // Unknown field names give an empty string, not null.
    return "";
  }

  public void close() throws Exception {
    // The null check lets close run twice without calling logout on a cleared binding.
    if (fmsBinding != null)
      fmsBinding.logout();
    fmsBinding = null;
    ekrtxfr = null;
  }
}
