/*
 * Sends each written record of collected field values to the AS400 as one mandate call through
 * DcammgAdapter, with the fixed codes PISTKD "M" and M0RCID "MG". init logs in once, write calls
 * createMandaat and then clears the values, and close sends a call with PISTKD "C" on the same
 * connection before logging out. A false result from execute, or a non-blank return code, becomes
 * a RuntimeException carrying the adapter's messages.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import nl.quarara.api.fis.DcammgAdapter;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class MandaatDataTarget extends AbstractDataTarget
{
  ActionData wrapper;
  FisAS400Binding fisBinding;
  AS400Enhanced as400;

  /**
   * Only stores the binding; the connection is opened later by init.
   */
  public MandaatDataTarget(FisAS400Binding binding) throws Exception
  {
    fisBinding = binding;
  }

  /**
   * Only closeMandaat assigns this field; createMandaat declares its own local adapter of the same
   * name.
   */
  DcammgAdapter dcammgAdapter = null;

  @Override
  public void init(ActionData wrapper) throws Exception
  {
    Log.debug("init");
    this.wrapper = wrapper;
    // The connection kept here is shared by every mandate call and by the closing call.
    as400 = fisBinding.login();
  }

  @Override
  public void write(String level) throws Exception
  {
    Log.debug("write");
    createMandaat();
    // Reached only after a successful call, so a failing record's values remain when write throws.
    values.clear();
  }

  protected void createMandaat() throws Exception
  {
    DcammgAdapter dcammgAdapter = new DcammgAdapter(as400);
    dcammgAdapter.setPISTKD("M");
    dcammgAdapter.setM0RCID("MG");
    // Bedrijf is the only field read through a mandatory getter; every other field is passed on
    // exactly as getBigDecimal or getString returns it.
    dcammgAdapter.setM0BEDR(getMandatoryBigDecimal("Bedrijf"));
    dcammgAdapter.setM0VEST(getBigDecimal("Vestiging"));
    dcammgAdapter.setM0MDTID(getString("Mandaat ID"));
    dcammgAdapter.setM0DEBGEK(getBigDecimal("Deb.nr ltst incasso"));
    dcammgAdapter.setM0BNKGEK(getBigDecimal("Bnkvnr ltst incasso"));
    dcammgAdapter.setM0DATOND(getBigDecimal("Datum ondertekening"));
    dcammgAdapter.setM0NAAM(getString("Naam"));
    dcammgAdapter.setM0ADRES(getString("Adres"));
    dcammgAdapter.setM0WOONPL(getString("Woonplaats"));
    dcammgAdapter.setM0LAND(getString("ISO Landcode"));
    dcammgAdapter.setM0IBAN(getString("IBAN"));
    dcammgAdapter.setM0BIC(getString("BIC"));
    dcammgAdapter.setM0TYPINC(getString("Type incasso"));
    dcammgAdapter.setM0TYPMCH(getString("Type machtiging"));
    dcammgAdapter.setM0ELKHTK(getString("Elektronische handtekening"));
    dcammgAdapter.setM0OMSCTR(getString("Omschrijving contract"));
    dcammgAdapter.setM0IDKLNT(getString("Identificatie(opgave klant)"));
    dcammgAdapter.setM0OCTRID(getString("Onderliggende contract ID"));
    dcammgAdapter.setM0OORMDT(getString("Oorspr. Mandaat ID"));
    dcammgAdapter.setM0OORNAAM(getString("Oorspr. Naam"));
    dcammgAdapter.setM0OORICID(getString("Oorspr. SEPA incassant ID"));
    dcammgAdapter.setM0OORIBAN(getString("Oorspr. IBAN"));
    dcammgAdapter.setM0OORBIC(getString("Oorspr. BIC"));
    dcammgAdapter.setM0VORTYP(getString("Vorig type incasso"));
    dcammgAdapter.setM0ENDID(getString("EndToEndId laatste incasso"));
    dcammgAdapter.setM0ENDIDVW(getString("EndToEndId verwerkt"));
    dcammgAdapter.setM0DEBVOR(getBigDecimal("Deb.nr vorig incasso"));
    dcammgAdapter.setM0BNKVOR(getBigDecimal("Bnkvnr vorig incasso"));

    // execute is checked first, so PIRTNC is read only after the call itself ran.
    if(!dcammgAdapter.execute()) throw new RuntimeException(dcammgAdapter.getFirstMessage());
    if (dcammgAdapter.getPIRTNC().trim().length() > 0)
    {
      // The field, number and text of the error are joined with no separator between them.
      throw new RuntimeException("dcammgAdapter: " + dcammgAdapter.getPIFFLD() + dcammgAdapter.getPIFNR() + dcammgAdapter.getPIFTXT());
    }
  }
  
  private void closeMandaat() throws Exception
  {
    // Replaces the field with a fresh adapter on the same connection; PISTKD is the only value set
    // for this call.
    dcammgAdapter = new DcammgAdapter(as400);
    dcammgAdapter.setPISTKD("C");
    if(!dcammgAdapter.execute()) throw new RuntimeException(dcammgAdapter.getFirstMessage());
    if (dcammgAdapter.getPIRTNC().trim().length() > 0)
    {
      throw new RuntimeException("dcammgAdapter: " + dcammgAdapter.getPIFFLD() + dcammgAdapter.getPIFNR() + dcammgAdapter.getPIFTXT());
    }
  }

  @Override
  public void close() throws Exception
  {
    Log.debug("close");
    // Closing-call errors are passed on after logout has run; logout errors are swallowed.
    try
    {
      closeMandaat();
    }
    finally
    {
      
      try
      {
        fisBinding.logout();
      }
      catch (Exception e)
      {}
      
    }
    // Reached only when closeMandaat succeeded; if it threw, fisBinding and dcammgAdapter keep
    // their references after logout.
    fisBinding = null;
    dcammgAdapter = null;
  }
}
