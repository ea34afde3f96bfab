/*
 * Turns each written record of collected field values into one invoice-approval call on the AS400
 * through FagakkAdapter. init logs in and keeps the connection, and each write builds a fresh
 * adapter from the values map, executes it and clears the map. close sends a final call with
 * control code "C" on the same connection before logging out. A failed execute or a non-blank
 * return code makes write throw a RuntimeException.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import com.ibm.as400.data.PcmlException;

import java.math.BigDecimal;

import nl.quarara.api.fis.FagakkAdapter;
import nl.quarara.emap.EMappingException;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.helpers.DateHelper;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class InvoiceApprovalsDataTarget extends AbstractDataTarget
{
  ActionData wrapper;
  FisAS400Binding fisBinding;
  AS400Enhanced as400;
  /**
   * Holds the adapter of the latest call; createInvoiceApproval and closeInvoice each replace it
   * with a new instance on the same connection.
   */
  FagakkAdapter fagakkAdapter;

  /**
   * Only stores the binding; no connection exists until init logs in.
   */
  public InvoiceApprovalsDataTarget(FisAS400Binding binding) throws Exception
  {
    fisBinding = binding;
  }

  @Override
  public void init(ActionData wrapper) throws Exception
  {
    Log.debug("init");
    this.wrapper = wrapper;
    // Must run before write or close, since both build their adapters on this connection.
    as400 = fisBinding.login();
  }

  @Override
  public void write(String level) throws Exception
  {
    Log.debug("write");
    createInvoiceApproval();
    // Reached only when the call succeeds, so one record's optional fields never carry into the
    // next, while a throwing write leaves its values in place.
    values.clear();
  }

  private void createInvoiceApproval() throws Exception
  {
    fagakkAdapter = new FagakkAdapter(as400);
    fagakkAdapter.setPMSTK(getMandatoryValue("Stuurcode"));
    fagakkAdapter.setPMBDR(new BigDecimal(getMandatoryValue("Bedrijfsnummer")));
    fagakkAdapter.setPMVST(getBigDecimal("Vestigingsnummer"));
    fagakkAdapter.setPMNR(new BigDecimal(getMandatoryValue("Rekeningnummer")));
    // The numeric invoice number wins: the 13-position text variant is used only when
    // Faktuurnummer is missing or empty.
    String value = values.get("Faktuurnummer");
    if (value == null || value.length() == 0)
    {
      fagakkAdapter.setPMFAKTX(getMandatoryValue("Faktuurnummer 13 posities"));
    }
    else
    {
      fagakkAdapter.setPMFAKT(new BigDecimal(getMandatoryValue("Faktuurnummer")));
    }
    createInvoiceApprovalOptionalFields(fagakkAdapter);
    // execute is checked before the return code, so getPMRTNC is read only after the call itself
    // ran.
    if(!fagakkAdapter.execute()) throw new RuntimeException(fagakkAdapter.getFirstMessage());
    if (fagakkAdapter.getPMRTNC().trim().length() > 0)
    {
      throw new RuntimeException("fagakkAdapter returncode: " + fagakkAdapter.getPMRTNC() + " fout: " + fagakkAdapter.getPMFOUT());
    }
  }

  private void createInvoiceApprovalOptionalFields(FagakkAdapter fagakkAdapter) throws PcmlException, Exception, EMappingException
  {
    String value;
    value = values.get("Locatie");
    if (value != null && value.length() > 0) fagakkAdapter.setPMAFD(limitString(value, 6));
    value = values.get("Datum akkoord (ddmmjj)");
    if (value != null && value.length() > 0) fagakkAdapter.setPMDTAK(new BigDecimal(DateHelper.convertToDDMMYY(value)));
    value = values.get("Functionaris");
    // Unlike the other optional fields, an empty Functionaris is still sent; only a missing one is
    // skipped.
    if (value != null) fagakkAdapter.setPMFUNK(limitString(value, 15));
    value = values.get("Opmerking");
    if (value != null && value.length() > 0) fagakkAdapter.setPMOPM(limitString(value, 25));
    value = values.get("Betaalbaar bedrag");
    if (value != null && value.length() > 0)
    {
      // Left-pads with zeros to 11 characters: "1234" becomes "000000000001234", whose last 11 are
      // "00000001234"; input longer than 11 keeps only its last 11 characters.
      value = "00000000000" + value.trim();
      fagakkAdapter.setPMBTBB(value.substring(value.length() - 11));
    }
    value = values.get("Betaalbaar percentage");
    if (value != null && value.length() > 0)
    {
      // Same padding to 3 characters, so "5" becomes "0005" and then "005".
      value = "000" + value.trim();
      fagakkAdapter.setPMBTBP(value.substring(value.length() - 3));
    }
  }
  
  private void closeInvoice() throws Exception
  {
    fagakkAdapter = new FagakkAdapter(as400);
    fagakkAdapter.setPMSTK("C");
    if(!fagakkAdapter.execute()) throw new RuntimeException(fagakkAdapter.getFirstMessage());
    if (fagakkAdapter.getPMRTNC().trim().length() > 0)
    {
      throw new RuntimeException("fagakkAdapter: " + fagakkAdapter.getPMFOUT());
    }
  }
  
  @Override
  public void close() throws Exception
  {
    Log.debug("close");
    // Errors from the closing call and from logout are both swallowed, so close does not throw
    // from either and always reaches the line that clears fisBinding; init on this instance would
    // then have no binding to log in with.
    try
    {
      closeInvoice();
    }
    catch (Exception e)
    {}
    finally
    {
      
      try
      {
        fisBinding.logout();
      }
      catch (Exception e)
      {}
      
    }
    fisBinding = null;
  }
}
