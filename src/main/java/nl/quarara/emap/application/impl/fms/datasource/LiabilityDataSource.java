/*
 * Walks the liability records of every company that the filter selects and returns each field of
 * the current record by its display name. init logs in through the binding and builds the company
 * iterator. Each hasNext call either keeps reading from the current company's Ek01vplAdapter or,
 * once a read fails, drops that adapter and reconnects the binding for the next company's
 * administration and book year. getValue reads from whichever adapter and company hasNext left
 * current, so it only gives useful results after hasNext has returned true. close logs out and
 * releases the binding and the adapter.
 */
package nl.quarara.emap.application.impl.fms.datasource;

import java.math.BigDecimal;
import java.util.Iterator;

import nl.quarara.api.fms.Ek01vplAdapter;
import nl.quarara.emap.FMSCompany;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.DataSource;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.application.impl.fms.FMSAdapter;
import nl.quarara.util.AS400Enhanced;

public class LiabilityDataSource extends FMSAdapter implements DataSource 
{
    /**
     * Adapter for the current company. When it is null, hasNext logs in again and creates a new
     * one before reading, and this is also how a switch to the next company happens.
     */
    Ek01vplAdapter ek01vpl;
	FmsAS400Binding fmsBinding;
    FilterInterface filter;
    /**
     * Created in init and consumed one company at a time by hasNext, so calling hasNext before
     * init fails.
     */
    Iterator fmsCompanyIterator;
	/**
	 * Company whose records are being read. When it is null, hasNext takes the next company from
	 * the iterator.
	 */
	FMSCompany currentFMSCompany;
	/**
	 * Connection from the latest login. The one made in init is replaced at the first company
	 * switch, and this field is passed to succesfullyReadNext together with the adapter.
	 */
	AS400Enhanced as400;

  /**
   * Only stores the binding; no login happens until init.
   */
  public LiabilityDataSource (FmsAS400Binding binding)throws Exception
  {
    fmsBinding = binding;
  }

  public void init (FilterInterface filter) throws Exception
  {
    this.filter = filter;
    // The connection made here is kept only until hasNext reconnects for the first company.
    as400 = fmsBinding.login();
    fmsCompanyIterator = getFMSCompanies(fmsBinding,filter).iterator();
  }

  /**
   * Maps a display name to a value through a chain of exact, case-sensitive comparisons and
   * returns the first match. A name that is not listed gives an empty string, not null.
   * Administratie and Boekjaar come from the current company, so calling this before hasNext has
   * picked a company throws a NullPointerException.
   */
  public Object getValue(String finfield) throws Exception
  {
    if ("Administratie".equals(finfield)){
    	return currentFMSCompany.getId();	
    }    
if ("VPBK-Verplichting".equals(finfield))
	{
		return ek01vpl.getWP0001();
	}
if ("VPBK-Rel. Stamkode".equals(finfield))
	{
		return ek01vpl.getWP0002();
	}
if ("VPBK-Relatie".equals(finfield))
	{
		return ek01vpl.getWP0003();
	}
if ("VPBK-Opdrachtbonnummer".equals(finfield))
	{
		return ek01vpl.getWP0004();
	}
if ("VPBK-Intern artikelnummer".equals(finfield))
	{
		return ek01vpl.getWP0005();
	}
if ("VPBK-Extern artikelnummer".equals(finfield))
	{
		return ek01vpl.getWP0006();
	}
if ("VPBK-Herkomst".equals(finfield))
	{
		return ek01vpl.getWP0007();
	}
if ("VPBK-Extern gegeven".equals(finfield))
	{
		return ek01vpl.getWP0008();
	}
if ("VPBK-Afgeboekt".equals(finfield))
	{
		return ek01vpl.getWP0009();
	}
// Returns WP0010, the same work field that hasNext sets before each read.
if ("VPL Zoekindex".equals(finfield))
	{
		return ek01vpl.getWP0010();
	}
    if ("VPBK-Reservering".equals(finfield))
    {
        return ek01vpl.getP3ACN9();
    }
	// Joining the value to an empty string returns the book year as a String, whatever type
	// getBoekjaar returns.
	if ("Boekjaar".equals(finfield)) {
		return ""+currentFMSCompany.getBoekjaar();	
	}
	if ("VPBK-Rekening FV".equals(finfield))
	{
		return ek01vpl.getP3KLCE();
	}
	if ("VPBK-Kostenplaats FV".equals(finfield))
	{
		return ek01vpl.getP3KQCE();
	}
	if ("VPBK-Kostendrager FV".equals(finfield))
	{
		return ek01vpl.getP3KVCE();
	}
	if ("VPBK-Aktiviteit FV".equals(finfield))
	{
		return ek01vpl.getP3KXCE();
	}
	if ("VPBK-Prestatie FV".equals(finfield))
	{
		return ek01vpl.getP3LACE();
	}
	if ("VPBK-Dagboek".equals(finfield))
	{
		return ek01vpl.getP3OSCE();
	}
	if ("VPBK-Periode VPL".equals(finfield))
	{
		return ek01vpl.getP3YENB();
	}
	if ("VPBK-Periodeverdeling".equals(finfield))
	{
		return ek01vpl.getP3LCCE();
	}
	if ("VPBK-Periode VPL t/m".equals(finfield))
	{
		return ek01vpl.getP3YFNB();
	}
	if ("VPBK-Boekjaar VPL t/m".equals(finfield))
	{
		return ek01vpl.getP3K2CE();
	}
	if ("VPBK-Kombinatie".equals(finfield))
	{
		return ek01vpl.getP3M2CE();
	}
	if ("VPBK-Toerekening korting".equals(finfield))
	{
		return ek01vpl.getP3I2CE();
	}
	if ("VPBK-BTW tarief".equals(finfield))
	{
		return ek01vpl.getP3I1CE();
	}
	if ("VPBK-Crediet".equals(finfield))
	{
		return ek01vpl.getP3M3CE();
	}
	if ("VPBK-Rel. Stamkode".equals(finfield))
	{
		return ek01vpl.getP3XWSS();
	}
	if ("VPBK-Relatie".equals(finfield))
	{
		return ek01vpl.getP3M4CE();
	}
	if ("VPBK-Boekjaar RSV".equals(finfield))
	{
		return ek01vpl.getP3K4CE();
	}
	if ("VPBK-Periodeverdeling RSV".equals(finfield))
	{
		return ek01vpl.getP3K5CE();
	}
	if ("VPBK-Periode RSV".equals(finfield))
	{
		return ek01vpl.getP3YGNB();
	}
	if ("VPBK-Periode RSV t/m".equals(finfield))
	{
		return ek01vpl.getP3YHNB();
	}
	if ("VPBK-Boekjaar RSV t/m".equals(finfield))
	{
		return ek01vpl.getP3K6CE();
	}
	if ("VPBK-Omschrijving".equals(finfield))
	{
		return ek01vpl.getP3R9NA();
	}
	if ("VPBK-Stuknummer".equals(finfield))
	{
		return ek01vpl.getP3TWTX();
	}
	if ("VPBK-Boekdatum".equals(finfield))
	{
		return ek01vpl.getP3DADT();
	}
	if ("VPBK-Aantal VPL".equals(finfield))
	{
		return ek01vpl.getP3B4QT();
	}
	if ("VPBK-Aantal besteed".equals(finfield))
	{
		return ek01vpl.getP3B5QT();
	}
	if ("VPBK-Bedrag VPL".equals(finfield))
	{
		return ek01vpl.getP3NVVA();
	}
	if ("VPBK-Bedrag besteed".equals(finfield))
	{
		return ek01vpl.getP3NWVA();
	}
	if ("VPBK-Bedrag VPL basis".equals(finfield))
	{
		return ek01vpl.getP3OLVA();
	}
	if ("VPBK-Bedrag besteed basis".equals(finfield))
	{
		return ek01vpl.getP3NXVA();
	}
	if ("VPBK-Prijs".equals(finfield))
	{
		return ek01vpl.getP3NYVA();
	}
	if ("VPBK-verplichtingsjaar".equals(finfield))
	{
		return ek01vpl.getP3X9NB();
	}
	if ("VPBK-verplichtingsperiode".equals(finfield))
	{
		return ek01vpl.getP3YANB();
	}
	if ("VPBK-Valuta".equals(finfield))
	{
		return ek01vpl.getP3LMCE();
	}
	if ("VPBK-Valutadatum".equals(finfield))
	{
		return ek01vpl.getP3C9DT();
	}
	if ("VPBK-Koers".equals(finfield))
	{
		return ek01vpl.getP3BOPR();
	}
	if ("VPBK-Afgedekt".equals(finfield))
	{
		return ek01vpl.getP3SPSS();
	}
	if ("VPBK-Opdrachtbon maken".equals(finfield))
	{
		return ek01vpl.getP3SNSS();
	}
	if ("VPBK-Opdrachtbonnummer".equals(finfield))
	{
		return ek01vpl.getP3X8NB();
	}
	if ("VPBK-Verwachte dat gereed".equals(finfield))
	{
		return ek01vpl.getP3DBDT();
	}
	if ("VPBK-Intern artikelnummer".equals(finfield))
	{
		return ek01vpl.getP3TXTX();
	}
	if ("VPBK-Extern artikelnummer".equals(finfield))
	{
		return ek01vpl.getP3TYTX();
	}
	if ("VPBK-Herkomst".equals(finfield))
	{
		return ek01vpl.getP3KUCE();
	}
	if ("VPBK-Extern gegeven".equals(finfield))
	{
		return ek01vpl.getP3TZTX();
	}
	if ("VPBK-Afgeboekt".equals(finfield))
	{
		return ek01vpl.getP3SOSS();
	}
	if ("VPBK-Historisch verslag".equals(finfield))
	{
		return ek01vpl.getP3SQSS();
	}
	if ("VPBK-Afboeken met FO".equals(finfield))
	{
		return ek01vpl.getP3T4SS();
	}
	if ("VPBK-Beschermcode".equals(finfield))
	{
		return ek01vpl.getP3T5SS();
	}
	if ("VPBK-Ltst gebr. vlgn wijz".equals(finfield))
	{
		return ek01vpl.getP3YDNB();
	}
	if ("VPBK-Reservestatus 1".equals(finfield))
	{
		return ek01vpl.getP3SRSS();
	}
	if ("VPBK-Reservestatus 2".equals(finfield))
	{
		return ek01vpl.getP3SSSS();
	}
	if ("VPBK-Reservestatus 3".equals(finfield))
	{
		return ek01vpl.getP3STSS();
	}
	if ("VPBK-Gebruikerscode 1".equals(finfield))
	{
		return ek01vpl.getP3T0TX();
	}
	if ("VPBK-Gebruikerscode 2".equals(finfield))
	{
		return ek01vpl.getP3T1TX();
	}
	if ("VPBK-Gebruikerscode 3".equals(finfield))
	{
		return ek01vpl.getP3T2TX();
	}
	if ("VPBK-Mutatie ind. 1".equals(finfield))
	{
		return ek01vpl.getP3YBNB();
	}
	if ("VPBK-Mutatie ind. 2".equals(finfield))
	{
		return ek01vpl.getP3YCNB();
	}
	if ("VPBK-Mutatie ind. 3".equals(finfield))
	{
		return ek01vpl.getP3SANA();
	}
	if ("VPBK-Mutatie ind. 4".equals(finfield))
	{
		return ek01vpl.getP3SBNA();
	}
	if ("VPBK-Mutatie ind. 5".equals(finfield))
	{
		return ek01vpl.getP3SCNA();
	}
	if ("VPBK-Mutatie ind. 6".equals(finfield))
	{
		return ek01vpl.getP3SDNA();
	}
	if ("VPBK-Mutatie ind. 7".equals(finfield))
	{
		return ek01vpl.getP3SENA();
	}
	if ("VPBK-Mutatie ind. 8".equals(finfield))
	{
		return ek01vpl.getP3SFNA();
	}
if ("Gebruiker Onderhoud".equals(finfield))
	{
		return ek01vpl.getP3ACVN();
	}
if ("Werkstation Onderhoud".equals(finfield))
	{
		return ek01vpl.getP3ADVN();
	}
if ("Datum Onderhoud".equals(finfield))
	{
		return ek01vpl.getP3ACDT();
	}
if ("Tijdstip Onderhoud".equals(finfield))
	{
		return ek01vpl.getP3ABTM();
	}
    // Fallback for any name not matched above.
    return "";
  }

  /**
   * Loops until a record has been read or every company is used up. level and actionId are not
   * used.
   */
  public boolean hasNext(String level, Long actionId) throws Exception
  {
	while(true) {
	// Moves to a new company only when none is current. An empty iterator ends the stream with
	// false.
	if (currentFMSCompany == null) {
		if (fmsCompanyIterator.hasNext()) {
			currentFMSCompany = (FMSCompany) fmsCompanyIterator.next();
		} else {
			return false;
		}  
	}
	// Each company needs a fresh adapter: the binding is logged out, set to the company's
	// administration and book year, and logged in again, so the adapter runs in that company's
	// context.
	if (ek01vpl == null) {
		if (fmsBinding != null) {
			fmsBinding.logout();		
		}
		fmsBinding.setAdmin(currentFMSCompany.getId());
		as400 = null;
		fmsBinding.setBoekjaar(""+currentFMSCompany.getBoekjaar());
		as400 = fmsBinding.login();	
		ek01vpl = new Ek01vplAdapter(as400);
// WP0001 is set to zero once per company, when the adapter is created, and is not reset between
// reads of the same company.
ek01vpl.setWP0001(new BigDecimal(0));		
	}
    // The search index is set before every execute call, not only when the adapter is created.
    ek01vpl.setWP0010("BSTBONNR");
	// succesfullyReadNext receives the execute result, the trimmed return code, these return
	// codes, the adapter and the connection. A true result leaves the adapter on a record for
	// getValue.
	if (succesfullyReadNext(ek01vpl.execute(), ek01vpl.getP0RTN().trim(), new String[]{ "USR1698", "Y2U0005", "Y2U9999" }, ek01vpl, as400)) {
		return true;
	}
	// The company is finished: clearing both fields makes the next pass of the loop take the next
	// company and reconnect.
	currentFMSCompany = null;
	ek01vpl = null;
	}
  }

  /**
   * Must be the last call. With the binding set to null, a later hasNext that needs to reconnect
   * fails on the null binding.
   */
  public void close () throws Exception 
  {
	 if (fmsBinding != null) {
		 fmsBinding.logout();		
	}
	fmsBinding = null;
	ek01vpl = null;
  }
}
