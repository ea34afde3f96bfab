/*
 * Streams mandate records for every company that getUniqueFMSCompanies returns for the filter. It
 * uses the same per-company loop as the liability source, but with an EklmxfrAdapter and no input
 * fields set before reading. hasNext runs the adapter once per call and reconnects the binding for
 * each new company's administration and book year. getValue maps display names onto the current
 * record or company. Call init first, then alternate hasNext and getValue, and call close last.
 */
package nl.quarara.emap.application.impl.fms.datasource;

import java.util.Iterator;

import nl.quarara.api.fms.EklmxfrAdapter;
import nl.quarara.emap.FMSCompany;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.util.AS400Enhanced;

public class MandaatDataSource extends FMSDataSource
{
    FilterInterface filter;
    /**
     * When it is null, hasNext logs in again and creates a new adapter for the current company.
     */
    EklmxfrAdapter eklmxfr;
	FmsAS400Binding fmsBinding;
    Iterator fmsCompanyIterator;
	/**
	 * When it is null, hasNext takes the next company from the iterator.
	 */
	FMSCompany currentFMSCompany;
	AS400Enhanced as400;

  public MandaatDataSource (FmsAS400Binding binding)throws Exception
  {
    fmsBinding = binding;
  }

  public void init (FilterInterface filter) throws Exception
  {
    this.filter = filter;
    as400 = fmsBinding.login();
    fmsCompanyIterator = getUniqueFMSCompanies(fmsBinding,filter).iterator();
  }

  /**
   * Administratie and Boekjaar come from the current company, all other listed names from the
   * adapter's P1PARM fields, and any other name gives an empty string. A prior true result from
   * hasNext is required, otherwise currentFMSCompany is null.
   */
  public Object getValue(String finfield) throws Exception
  {
    if ("Administratie".equals(finfield)){
    	return currentFMSCompany.getId();	
    }    
	if ("Boekjaar".equals(finfield)) {
		return ""+currentFMSCompany.getBoekjaar();	
	}
	if ("ICM MandaatID".equals(finfield))
	{
		return eklmxfr.getP1PARMP1O1CI();
	}
	if ("ICM Datum ondertekening".equals(finfield))
	{
		return eklmxfr.getP1PARMP1J6DT();
	}
	if ("ICM IBAN Nummer".equals(finfield))
	{
		return eklmxfr.getP1PARMP1O6CI();
	}
	if ("ICM BIC".equals(finfield))
	{
		return eklmxfr.getP1PARMP1O7CI();
	}
	if ("ICM Status Mandaat".equals(finfield))
	{
		return eklmxfr.getP1PARMP1CYTU();
	}
	if ("ICM Type Mandaat".equals(finfield))
	{
		return eklmxfr.getP1PARMP1CZTU();
	}
	if ("ICM Datum beeindigd".equals(finfield))
	{
		return eklmxfr.getP1PARMP1J7DT();
	}
	if ("ICM Omschrijving Mandaat".equals(finfield))
	{
		return eklmxfr.getP1PARMP1O3CI();
	}
	if ("ICM Datum laatst gebruikt".equals(finfield))
	{
		return eklmxfr.getP1PARMP1J8DT();
	}
	if ("ICM Vorige Status Mandaat".equals(finfield))
	{
		return eklmxfr.getP1PARMP1C0TU();
	}
	if ("ICM IncassantID Oorspr.".equals(finfield))
	{
		return eklmxfr.getP1PARMP1HPTM();
	}
	if ("ICM Cred Naam Oorspr.".equals(finfield))
	{
		return eklmxfr.getP1PARMP1H9NZ();
	}
	if ("ICM MandaatID Oorspr.".equals(finfield))
	{
		return eklmxfr.getP1PARMP1PDCI();
	}
	if ("ICM IBAN Nummer Oorspr.".equals(finfield))
	{
		return eklmxfr.getP1PARMP1PBCI();
	}
	if ("ICM BIC Oorspr.".equals(finfield))
	{
		return eklmxfr.getP1PARMP1PCCI();
	}
	if ("ICM DocumentId".equals(finfield))
	{
		return eklmxfr.getP1PARMP1HQTM();
	}
	if ("ICM Bedrag".equals(finfield))
	{
		return eklmxfr.getP1PARMP1JOVB();
	}
	if ("ICM Status reserve 1".equals(finfield))
	{
		return eklmxfr.getP1PARMP1DLTU();
	}
	if ("ICM Status reserve 2".equals(finfield))
	{
		return eklmxfr.getP1PARMP1DMTU();
	}
	if ("ICM Faktuurkode".equals(finfield))
	{
		return eklmxfr.getP1PARMP1O8CI();
	}
	if ("ICM Rel. Stamkode".equals(finfield))
	{
		return eklmxfr.getP1PARMP1DCTU();
	}
	if ("ICM Relatie".equals(finfield))
	{
		return eklmxfr.getP1PARMP1PXCI();
	}
	if ("ICM Relatie BG.Volgnr.".equals(finfield))
	{
		return eklmxfr.getP1PARMP1B0NP();
	}
	if ("Gebruiker Onderhoud".equals(finfield))
	{
		return eklmxfr.getP1PARMP1ACVN();
	}
	if ("Werkstation Onderhoud".equals(finfield))
	{
		return eklmxfr.getP1PARMP1ADVN();
	}
	if ("Datum Onderhoud".equals(finfield))
	{
		return eklmxfr.getP1PARMP1ACDT();
	}
	if ("Tijdstip Onderhoud".equals(finfield))
	{
		return eklmxfr.getP1PARMP1ABTM();
	}
	// Returns the adapter's raw return code, while hasNext compares a trimmed copy of it.
	if ("Return code".equals(finfield))
	{
		return eklmxfr.getP0RTN();
	}
    return "";
  }

  /**
   * The loop picks a company when none is current, reconnects when no adapter exists, reads, and
   * on failure clears both fields so the next pass moves on.
   */
  public boolean hasNext(String level, Long actionId) throws Exception
  {
	while(true) {
	if (currentFMSCompany == null) {
		if (fmsCompanyIterator.hasNext()) {
			currentFMSCompany = (FMSCompany) fmsCompanyIterator.next();
		} else {
			return false;
		}  
	}
	// The binding is set to the company's administration and book year before logging in, so each
	// adapter works in that company's context.
	if (eklmxfr == null) {
		if (fmsBinding != null) {
			fmsBinding.logout();		
		}
		fmsBinding.setAdmin(currentFMSCompany.getId());
		as400 = null;
		fmsBinding.setBoekjaar(""+currentFMSCompany.getBoekjaar());
		as400 = fmsBinding.login();	
		eklmxfr = new EklmxfrAdapter(as400);
	}
	// No search field is set here. Only the execute result, the trimmed return code and these six
	// codes go to succesfullyReadNext, together with the adapter and the connection.
	if (succesfullyReadNext(eklmxfr.execute(), eklmxfr.getP0RTN().trim(), new String[]{ "USR0007", "USR0025", "USR1780", "USR2069", "USR6220", "USR6247" }, eklmxfr, as400)) {
		return true;
	}
	// Finishing a company clears both fields. On the next pass, an exhausted iterator ends the
	// stream with false.
	currentFMSCompany = null;
	eklmxfr = null;
	}
  }

  /**
   * After this the binding is null, so hasNext must not be called again.
   */
  public void close () throws Exception 
  {
	 if (fmsBinding != null) {
		 fmsBinding.logout();		
	}
	fmsBinding = null;
	eklmxfr = null;
  }
}
