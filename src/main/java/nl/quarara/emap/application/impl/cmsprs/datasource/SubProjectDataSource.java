/*
 * Reads project rows one at a time through a PaspjdgAdapter over an AS400 session and hands out
 * single fields by their display name. The caller runs init first, which stores the filter and
 * logs in through the binding. Each hasNext then drives the adapter, with mode "FST" once and
 * "NXT" on every call. getValue reads from whatever row the last execute left in the adapter. When
 * a read does not succeed, hasNext sends mode "CLO" and logs out; close logs out only if that has
 * not already happened.
 */
package nl.quarara.emap.application.impl.cmsprs.datasource;

import nl.quarara.api.cmsprs.PaspjdgAdapter;
import nl.quarara.emap.CmsPrsAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.util.AS400Enhanced;

public class SubProjectDataSource extends CMSPRSDataSource
{

	FilterInterface	filter	= null;
	/**
	 * Only stores the binding; the login happens later, in init.
	 */
	public SubProjectDataSource(CmsPrsAS400Binding cmsPrsBinding) throws Exception
	{
		this.cmsPrsBinding = cmsPrsBinding;
	}

	/**
	 * Created by the first hasNext call. It holds the current row that getValue reads, and close
	 * resets it to null.
	 */
	PaspjdgAdapter					paspjdgAdapter	= null;
	/**
	 * Field initializers run before the constructor body wherever they sit in the source, so this
	 * null is assigned first and the constructor's assignment is kept.
	 */
	CmsPrsAS400Binding		cmsPrsBinding		= null;
	/**
	 * Session returned by login in init. It is passed to the adapter when hasNext creates it, and
	 * to succesfullyReadNext on each read.
	 */
	AS400Enhanced 				as400 = null;

	/**
	 * Must run before the first hasNext, because the adapter is built on the as400 session that
	 * login returns here.
	 */
	@Override
	public void init(FilterInterface filter) throws Exception 
	{
		this.filter		= filter;
		as400 = cmsPrsBinding.login();
	}

	/**
	 * Maps a field's display name to the matching getter on the adapter's current row, using an
	 * exact, case-sensitive comparison in the order listed. The literal is on the left of each
	 * equals, so a null name matches nothing. For example, "Kostenplaats" fails the first six
	 * tests and returns getPNKOSP(). hasNext must have run at least once, since before that the
	 * adapter field is still null.
	 */
	public Object getValue(String finfield) throws Exception
	{
		if ("Projectnummer".equals(finfield))
			return paspjdgAdapter.getPMNUMM();
		if ("Hoofdproject".equals(finfield))
			return paspjdgAdapter.getPMHPRJ();
		if ("Project omschrijving".equals(finfield))
			return paspjdgAdapter.getPMOMSC();
		if ("Roepnaam".equals(finfield))
			return paspjdgAdapter.getPMROEP();
		if ("Extern ordernummer".equals(finfield))
			return paspjdgAdapter.getPMEXTO();
		if ("Kostendrager".equals(finfield))
			return paspjdgAdapter.getPMKOSD();
		if ("Kostenplaats".equals(finfield))
			return paspjdgAdapter.getPNKOSP();
		if ("Vrij veld 3A".equals(finfield))
			return paspjdgAdapter.getPMPSTA();
		if ("Opdrachtgever".equals(finfield))
			return paspjdgAdapter.getPMOPDG();
		if ("Debiteur".equals(finfield))
			return paspjdgAdapter.getPMDEBT();
		if ("Projectleider".equals(finfield))
			return paspjdgAdapter.getPNLEID();
		if ("Groepsleider".equals(finfield))
			return paspjdgAdapter.getPNGRPL();
		if ("Waarsch.lim. in geld".equals(finfield))
			return paspjdgAdapter.getPNLIMG();
		if ("Waarsch.lim. in uren".equals(finfield))
			return paspjdgAdapter.getPNLIMT();
		if ("Intern project J/N".equals(finfield))
			return paspjdgAdapter.getPMINTP();
		if ("Regie project J/N".equals(finfield))
			return paspjdgAdapter.getPMREGP();
		if ("Uitbesteed J/N".equals(finfield))
			return paspjdgAdapter.getPMUITB();
		if ("Begindatum".equals(finfield))
			return paspjdgAdapter.getPNDATB();
		if ("Einddatum".equals(finfield))
			return paspjdgAdapter.getPNDATE();
		if ("Valuta code".equals(finfield))
			return paspjdgAdapter.getPMVALU();
		if ("Valuta koers".equals(finfield))
			return paspjdgAdapter.getPNKOER();
		if ("Betalings conditie".equals(finfield))
			return paspjdgAdapter.getPMPBET();
		if ("Code ordercyclus".equals(finfield))
			return paspjdgAdapter.getPMPCVR();
		if ("Meer orders per factuur".equals(finfield))
			return paspjdgAdapter.getPMMORD();
		if ("Verdichten van de uren".equals(finfield))
			return paspjdgAdapter.getPMVUUR();
		if ("Beschrijving 1".equals(finfield))
			return paspjdgAdapter.getPMOMS1();
		if ("Beschrijving 2".equals(finfield))
			return paspjdgAdapter.getPMOMS2();
		if ("Beschrijving 3".equals(finfield))
			return paspjdgAdapter.getPMOMS3();
		if ("Beschrijving 4".equals(finfield))
			return paspjdgAdapter.getPMOMS4();
		if ("Beschrijving 5".equals(finfield))
			return paspjdgAdapter.getPMOMS5();
		if ("Kenmerk finaliseren".equals(finfield))
			return paspjdgAdapter.getPMFINA();
		if ("Datum Gefinaliseerd ".equals(finfield))
			return paspjdgAdapter.getPNDFIN();
		if ("Vertegenwoordige".equals(finfield))
			return paspjdgAdapter.getPNVERT();
		if ("Contact persoon".equals(finfield))
			return paspjdgAdapter.getPNCONT();
		if ("BTW-plichtig".equals(finfield))
			return paspjdgAdapter.getPMBTWP();
		if ("Geraamde bedrag".equals(finfield))
			return paspjdgAdapter.getPNBDRR();
		if ("Gefactureerde bedrag".equals(finfield))
			return paspjdgAdapter.getPNBDRF();
		if ("Termijnen".equals(finfield))
			return paspjdgAdapter.getPNTERM();
		if ("Status project".equals(finfield))
			return paspjdgAdapter.getPMSTAT();
		if ("Project factor".equals(finfield))
			return paspjdgAdapter.getPNFACT();
		if ("Gebudg. project".equals(finfield))
			return paspjdgAdapter.getPNUURB();
		if ("Fact. raming/uren".equals(finfield))
			return paspjdgAdapter.getPMFACS();
		if ("Prijs uitbesteed".equals(finfield))
			return paspjdgAdapter.getPNPRUB();
		if ("Acceptatie bedrag".equals(finfield))
			return paspjdgAdapter.getPNACCB();
		if ("Statistiek code".equals(finfield))
			return paspjdgAdapter.getPMSTA1();
		if ("Uitwisselingsnr.".equals(finfield))
			return paspjdgAdapter.getPMUWNR();
		if ("Factuur blokkade".equals(finfield))
			return paspjdgAdapter.getPMFBLK();
		if ("Contractnr.".equals(finfield))
			return paspjdgAdapter.getPMCONR();
		if ("Journaliseren CMS".equals(finfield))
			return paspjdgAdapter.getPMJCMS();
		if ("1e vrij 3 alfa".equals(finfield))
			return paspjdgAdapter.getPM1A03();
		if ("2e vrij 3 alfa".equals(finfield))
			return paspjdgAdapter.getPM2A03();
		if ("3e vrij 3 alfa".equals(finfield))
			return paspjdgAdapter.getPM3A03();
		if ("1e vrij 8 num.".equals(finfield))
			return paspjdgAdapter.getPN1N08();
		if ("2e vrij 8 num.".equals(finfield))
			return paspjdgAdapter.getPN2N08();
		if ("3e vrij 8 num.".equals(finfield))
			return paspjdgAdapter.getPN3N08();
		if ("Nivo facturering debet".equals(finfield))
			return paspjdgAdapter.getPMVNIV();
		if ("Nivo facturering credit".equals(finfield))
			return paspjdgAdapter.getPMVNCR();
		if ("Vrije rubriek 1".equals(finfield))
			return paspjdgAdapter.getPNVR01();
		if ("Vrije rubriek 2".equals(finfield))
			return paspjdgAdapter.getPNVR02();
		if ("Vrije rubriek 3".equals(finfield))
			return paspjdgAdapter.getPMVR03();
		if ("Vrije rubriek 4".equals(finfield))
			return paspjdgAdapter.getPMVR04();
		if ("Vrije rubriek 5".equals(finfield))
			return paspjdgAdapter.getPMVR05();
		if ("Vrije rubriek 6".equals(finfield))
			return paspjdgAdapter.getPMVR06();
		if ("Vrije rubriek 7".equals(finfield))
			return paspjdgAdapter.getPMVR07();
		if ("Vrije rubriek 8".equals(finfield))
			return paspjdgAdapter.getPMVR08();
		if ("Vrije rubriek 9".equals(finfield))
			return paspjdgAdapter.getPMVR09();
		if ("Vrije rubriek 10".equals(finfield))
			return paspjdgAdapter.getPMVR10();
		if ("Info rubriek 1".equals(finfield))
			return paspjdgAdapter.getPNIR01();
		if ("Info rubriek 2".equals(finfield))
			return paspjdgAdapter.getPNIR02();
		if ("Info rubriek 3".equals(finfield))
			return paspjdgAdapter.getPMIR03();
		if ("Info rubriek 4".equals(finfield))
			return paspjdgAdapter.getPMIR04();
		if ("Info rubriek 5".equals(finfield))
			return paspjdgAdapter.getPMIR05();
		if ("Info rubriek 6".equals(finfield))
			return paspjdgAdapter.getPMIR06();
		if ("Info rubriek 7".equals(finfield))
			return paspjdgAdapter.getPMIR07();
		if ("Info rubriek 8".equals(finfield))
			return paspjdgAdapter.getPMIR08();
		if ("Info rubriek 9".equals(finfield))
			return paspjdgAdapter.getPMIR09();
		if ("Info rubriek 10".equals(finfield))
			return paspjdgAdapter.getPMIR10();
		if ("Crediteur".equals(finfield))
			return paspjdgAdapter.getPMCRDT();
		// Fallback for any name not listed above, including null, so callers get an empty string
		// rather than null.
		return "";
	}

	/**
	 * Returns true while another row has been read. On the first call it creates the adapter and
	 * issues mode "FST" with TOECDE "1" and LEVEL "200101". The outcome of that execute is not
	 * checked; the NXT call that follows is what decides the answer.
	 */
	public boolean hasNext(String level, Long actionId) throws Exception
	{
		if (paspjdgAdapter == null)
		{
			paspjdgAdapter = new PaspjdgAdapter(as400);
			paspjdgAdapter.setMODE("FST");
			paspjdgAdapter.setTOECDE("1");
			paspjdgAdapter.setLEVEL("200101");
			paspjdgAdapter.execute();
		}
		// Every call advances with mode "NXT", the first call included. TOECDE and LEVEL are not
		// set again here, so the values from the FST branch are the last ones given to this
		// adapter.
		paspjdgAdapter.setMODE("NXT");
		
		// Return codes handed to succesfullyReadNext together with the execute result. The array
		// is rebuilt on each call.
		final String[] errorsToIgnoreForNext = new String[] { "API0001", "API0002", "API0005", "API0006", "API0007", "API0008", "API0009", "API0012", "API0013", "API0014", 
				"API0017", "ALG0136", "FSV0002", "PRJ0001", "SPJ0031", "SPJ0032", "SPJ0033", "SPJ0034", "SPJ0035", "SPJ0036", "SPJ0037", "SPJ0038", "SPJ0039", 	"SPJ0051", 
				"SPJ0052", "SPJ0053", "SPJ0054", "SPJ0055", "SPJ0056", "SPJ0057", "SPJ0058", "SPJ0059", "SPJ0060", "SPJ0061", 
				"SPJ0062", "SPJ0063", "SPJ0064","SPJ0065", "SPJ0066", "SPJ0067", "SPJ0068", 
				"SPJ0069", "SPJ0070", "SPJ0071", "SPJ0072", "SPJ0010", "SPJ0012", "SPJ0014","SPJ0016","SPJ0018","SPJ0021","SPJ0022","SPJ0073","SPJ0074","SPJ0075","SPJ0076",
				"SPJ0077","SPJ0078","SPJ0079","SPJ0080","SPJ0081","SPJ0082","SPJ0083","SPJ0084","SPJ0085","SPJ0086","SPJ0087","SPJ0088","SPJ0089","SPJ0040","SPJ0041",
				"SPJ0004","SPJ0005", "SPJ0011", "SPJ0020", 
				"SPJ0042","SPJ0043","SPJ0044","SPJ0045","SPJ0046","SPJ0047","SPJ0048","SPJ0049","SPJ0050", "SPJ0090", "SPJ0091"};
		
		// Java evaluates arguments left to right, so execute() runs before getRTNCDE() is read.
		// The trimmed code passed on therefore belongs to this NXT call, not to the previous one.
		if (succesfullyReadNext(paspjdgAdapter.execute(), paspjdgAdapter.getRTNCDE().trim(), errorsToIgnoreForNext, paspjdgAdapter, as400))
			return true;
		// Reached only when the read did not succeed. The scan is ended with mode "CLO", using the
		// same TOECDE and LEVEL as the opening call, before the session is given up.
		paspjdgAdapter.setMODE("CLO");
		paspjdgAdapter.setTOECDE("1");
		paspjdgAdapter.setLEVEL("200101");
		paspjdgAdapter.execute();
		cmsPrsBinding.logout();
		// Clearing the binding marks the logout as done, so a later close does not log out a
		// second time.
		cmsPrsBinding = null;
		return false;
	}

	/**
	 * Logs out only if hasNext has not already done so, then drops the adapter together with the
	 * last row it held.
	 */
	@Override
	public void close() throws Exception
	{
		if (cmsPrsBinding != null)
			cmsPrsBinding.logout();
		cmsPrsBinding = null;
		paspjdgAdapter = null;
	}

}
