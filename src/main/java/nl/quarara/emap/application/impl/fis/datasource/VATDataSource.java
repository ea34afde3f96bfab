/*
 * Walks each distinct company/branch pair from the filtered FIS company list and reads that pair's
 * rows through a FagsictAdapter on one AS400 connection. init logs in and builds the company
 * iterator. hasNext moves to the next pair only once reads for the current pair end. getValue maps
 * labels to the current row's getters.
 */
package nl.quarara.emap.application.impl.fis.datasource;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;

import nl.quarara.api.fis.FagladmAdapter;
import nl.quarara.api.fis.FagsictAdapter;
import nl.quarara.emap.FISCompany;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.util.AS400Enhanced;

public class VATDataSource extends FISDataSource {

  FilterInterface filter;

  public VATDataSource(FisAS400Binding binding) throws Exception {
    fisBinding = binding;
  }

  FagsictAdapter fagsictAdapter = null;
  FisAS400Binding fisBinding;
  String bedrijf = null;
  String vestiging = null;
  /**
   * Holds the "company_branch" key of every pair already started. It is never cleared, so a pair
   * is read at most once per instance.
   */
  HashSet bedrijfVestigingen = new HashSet();
  /**
   * Null means hasNext must take the next pair from the iterator.
   */
  String bedrijfVestiging = null;
  Iterator fisCompanyIterator;
  FISCompany currentFISCompany;
  AS400Enhanced as400;

  @Override
  public void init(FilterInterface filter) throws Exception {
    this.filter = filter;
    as400 = fisBinding.login();
    fisCompanyIterator = getFISCompanies(fisBinding, filter).iterator();
  }

  @Override
  public Object getValue(String finfield) throws Exception {

    if ("Bedrijfsnummer".equals(finfield)) {
      return fagsictAdapter.getOIBDR();
    }

    if ("Vestigingsnummer".equals(finfield)) {
      return fagsictAdapter.getOIVST();
    }

    if ("Boekjaar".equals(finfield)) {
      return fagsictAdapter.getOIBJR();
    }

    if ("Landcode".equals(finfield)) {
      return fagsictAdapter.getOILAND();
    }

    if ("OBT-Nummer".equals(finfield)) {
      return fagsictAdapter.getOIOBTK();
    }

    if ("Omschrijving".equals(finfield)) {
      return fagsictAdapter.getOIOMS();
    }

    if ("OB-Percentage".equals(finfield)) {
      return fagsictAdapter.getOIPRC();
    }

    if ("OB-Rekening".equals(finfield)) {
      return fagsictAdapter.getOIREK();
    }

    if ("Transactiesoort".equals(finfield)) {
      return fagsictAdapter.getOITSRT();
    }

    if ("Transactieobject".equals(finfield)) {
      return fagsictAdapter.getOITOBJ();
    }

    if ("EG-Code".equals(finfield)) {
      return fagsictAdapter.getOIEGKD();
    }

    if ("Loonbewerking".equals(finfield)) {
      return fagsictAdapter.getOILOON();
    }

    if ("Opgave in/ex OBT".equals(finfield)) {
      return fagsictAdapter.getOIINEX();
    }

    if ("OB-Rekening-2".equals(finfield)) {
      return fagsictAdapter.getOIREK2();
    }

    if ("BTW vak OB rekening".equals(finfield)) {
      return fagsictAdapter.getOIOBVR();
    }

    if ("BTW vak OB rekening verlegd".equals(finfield)) {
      return fagsictAdapter.getOIOBVL();
    }

    return "";
  }

  @Override
  public boolean hasNext(String level, Long actionId) throws Exception {
    while (true) {
      if (bedrijfVestiging == null) {
        if (fisCompanyIterator.hasNext()) {
          this.currentFISCompany = (FISCompany)fisCompanyIterator.next();
          this.bedrijf = Integer.toString(currentFISCompany.getCompanyId());
          this.vestiging = Integer.toString(currentFISCompany.getBranchId());
          // For company 1 and branch 2 the key is "1_2". The list (1,2), (1,2), (3,4) yields reads
          // for "1_2" and "3_4" only.
          String bv = this.bedrijf + "_" + this.vestiging;

          // Skip company/branch combinations that were already processed
          if (bedrijfVestigingen.contains(bv)) {
            continue;
          } else {
            this.bedrijfVestiging = bv;
            this.bedrijfVestigingen.add(this.bedrijfVestiging);
          }

        } else {
          // The iterator is never rebuilt after init, so once it is exhausted every later call
          // also returns false.
          return false;
        }
      }
      if (fagsictAdapter == null) {
        this.bedrijf = Integer.toString(currentFISCompany.getCompanyId());
        this.vestiging = Integer.toString(currentFISCompany.getBranchId());

        // The FagladmAdapter is run for this pair, and its getPABKJR result becomes HP1BJR for the
        // FagsictAdapter.
        fagladmAdapter = new FagladmAdapter(as400);
        fagladmAdapter.setPABDR(new BigDecimal(this.bedrijf));
        fagladmAdapter.setPAVST(new BigDecimal(this.vestiging));
        fagladmAdapter.execute();

        fagsictAdapter = new FagsictAdapter(as400);
        // The "S" execute runs once per pair before any read, and its result is not passed to
        // succesfullyReadNext. The keys are then set again with HP1STK "R" for the reads that
        // follow.
        fagsictAdapter.setHP1STK("S");
        fagsictAdapter.setHP1BDR(new BigDecimal(this.bedrijf));
        fagsictAdapter.setHP1VST(new BigDecimal(this.vestiging));
        fagsictAdapter.setHP1BJR(fagladmAdapter.getPABKJR());
        fagsictAdapter.execute();
        fagsictAdapter.setHP1STK("R");
        fagsictAdapter.setHP1BDR(new BigDecimal(this.bedrijf));
        fagsictAdapter.setHP1VST(new BigDecimal(this.vestiging));
        fagsictAdapter.setHP1BJR(fagladmAdapter.getPABKJR());
      }
      if (succesfullyReadNext(fagsictAdapter.execute(), fagsictAdapter.getHP1RTC().trim(), new String[] { "N", "F", "A" }, fagsictAdapter, as400)) return true;
      // Clearing both fields makes the loop move to the next pair within this same call.
      fagsictAdapter = null;
      bedrijfVestiging = null;
    }

  }

  FagladmAdapter fagladmAdapter;

  @Override
  public void close() throws Exception {
    if (fisBinding != null) {
      fisBinding.logout();
    }
    fisBinding = null;
    this.fagsictAdapter = null;
    this.fagladmAdapter = null;
  }

}
