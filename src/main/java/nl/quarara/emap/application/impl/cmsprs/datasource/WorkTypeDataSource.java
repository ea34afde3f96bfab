/*
 * Runs the same read loop as the project source, but over work-type rows through a PacdwdgAdapter.
 * init logs in, and hasNext opens with mode "FST" once and advances with "NXT". getValue reads
 * named fields from the current row, and a read that does not succeed ends the scan with "CLO" and
 * a logout. Unlike the project source, TOECDE and LEVEL are set again before every NXT, and the
 * list of return codes passed on is much shorter.
 */
package nl.quarara.emap.application.impl.cmsprs.datasource;

import nl.quarara.api.cmsprs.PacdwdgAdapter;
import nl.quarara.emap.CmsPrsAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.util.AS400Enhanced;

public class WorkTypeDataSource extends CMSPRSDataSource
{

	FilterInterface	filter	= null;
	public WorkTypeDataSource(CmsPrsAS400Binding cmsPrsBinding) throws Exception
	{
		this.cmsPrsBinding = cmsPrsBinding;
	}

	PacdwdgAdapter					pacdwdgAdapter	= null;
	/**
	 * Its null initializer runs before the constructor body, so the binding stored by the
	 * constructor is not overwritten.
	 */
	CmsPrsAS400Binding		cmsPrsBinding		= null;
	AS400Enhanced as400			= null;

	/**
	 * Has to precede hasNext, because the adapter is constructed on the session that login returns
	 * here.
	 */
	@Override
	public void init(FilterInterface filter) throws Exception 
	{
		this.filter		= filter;
		as400 = cmsPrsBinding.login();
	}

	/**
	 * Looks up the display name by exact, case-sensitive match and returns the matching getter on
	 * the current row. A null or unknown name falls through to an empty string. For example,
	 * "Kostendrager" returns getPMKOSD(). A prior hasNext is needed so that the adapter exists.
	 */
	public Object getValue(String finfield) throws Exception
	{
		if ("Code werksoort".equals(finfield))
			return pacdwdgAdapter.getPMKODE();
		if ("Omschrijving".equals(finfield))
			return pacdwdgAdapter.getPMOMSC();
		if ("Roepnaam".equals(finfield))
			return pacdwdgAdapter.getPMROEP();
		if ("Activ.reg. J/N".equals(finfield))
			return pacdwdgAdapter.getPMACJN();
		if ("Kosttarief per uur".equals(finfield))
			return pacdwdgAdapter.getPMURKP();
		if ("Doorbel.tarief p/u".equals(finfield))
			return pacdwdgAdapter.getPMURVP();
		if ("Kosttarief per km.".equals(finfield))
			return pacdwdgAdapter.getPMKMKP();
		if ("Doorbel.tarief p/km.".equals(finfield))
			return pacdwdgAdapter.getPMKMVP();
		if ("Toeslag % doorbel".equals(finfield))
			return pacdwdgAdapter.getPNTOES();
		if ("Factureren J/N".equals(finfield))
			return pacdwdgAdapter.getPMFACT();
		if ("Omschr. meenemen".equals(finfield))
			return pacdwdgAdapter.getPMOMSD();
		if ("Uren/Kosten/Voorsc.".equals(finfield))
			return pacdwdgAdapter.getPMSOOR();
		if ("Groepscode".equals(finfield))
			return pacdwdgAdapter.getPMGROE();
		if ("Boekjaar verpl. J/N".equals(finfield))
			return pacdwdgAdapter.getPMBJJN();
		if ("Code werk kosten".equals(finfield))
			return pacdwdgAdapter.getPMKOKO();
		if ("Code produkt".equals(finfield))
			return pacdwdgAdapter.getPMPRDK();
		if ("Opbrengstgroep project".equals(finfield))
			return pacdwdgAdapter.getPMOPBG();
		if ("Soort mutatie".equals(finfield))
			return pacdwdgAdapter.getPNMUTS();
		if ("Toeslag verplicht".equals(finfield))
			return pacdwdgAdapter.getPMTOEJ();
		if ("Default toeslag".equals(finfield))
			return pacdwdgAdapter.getPMTOSL();
		if ("Journaliseren CMS".equals(finfield))
			return pacdwdgAdapter.getPMJCMS();
		if ("Totaal aantal factuurwerksoort".equals(finfield))
			return pacdwdgAdapter.getPMTAFA();
		if ("Totaal bedrag factuurwerksoort".equals(finfield))
			return pacdwdgAdapter.getPMTBFA();
		if ("Printen originele werksoort".equals(finfield))
			return pacdwdgAdapter.getPMPRTO();
		if ("Factuur werksoort".equals(finfield))
			return pacdwdgAdapter.getPMFSRT();
		if ("Uitwisselingsnr.".equals(finfield))
			return pacdwdgAdapter.getPMUWNR();
		if ("Code produkt facturatie".equals(finfield))
			return pacdwdgAdapter.getPMPRDF();
		if ("Statistiek code".equals(finfield))
			return pacdwdgAdapter.getPMSTAC();
		if ("Kostenplaats".equals(finfield))
			return pacdwdgAdapter.getPNKOSP();
		if ("Kostendrager".equals(finfield))
			return pacdwdgAdapter.getPMKOSD();
		if ("Vrije rubriek 1".equals(finfield))
			return pacdwdgAdapter.getPMVR01();
		if ("Vrije rubriek 2".equals(finfield))
			return pacdwdgAdapter.getPMVR02();
		if ("Vrije rubriek 3".equals(finfield))
			return pacdwdgAdapter.getPMVR03();
		if ("Vrije rubriek 4".equals(finfield))
			return pacdwdgAdapter.getPMVR04();
		if ("Vrije rubriek 5".equals(finfield))
			return pacdwdgAdapter.getPMVR05();
		return "";
	}

	/**
	 * The first call creates the adapter and runs mode "FST" without checking its result. Every
	 * call then runs "NXT", and that outcome alone decides true or false.
	 */
	public boolean hasNext(String level, Long actionId) throws Exception
	{
		if (pacdwdgAdapter == null)
		{
			pacdwdgAdapter = new PacdwdgAdapter(as400);
			pacdwdgAdapter.setMODE("FST");
			pacdwdgAdapter.setTOECDE("1");
			pacdwdgAdapter.setLEVEL("200101");
			pacdwdgAdapter.execute();
		}
		// Unlike the project source, these settings are repeated on every call, so each NXT is
		// sent with TOECDE "1" and LEVEL "200101".
		pacdwdgAdapter.setMODE("NXT");
		pacdwdgAdapter.setTOECDE("1");
		pacdwdgAdapter.setLEVEL("200101");
		
		final String[] errorsToIgnoreForNext = new String[] { "API0001", "API0002", "API0005", "API0006", "API0007", "API0008", "API0009", "API0010", "API0012", "API0013", "API0014", "API0017", 
				 "PRJ0001", "ALG0136" };
		
		// execute() is evaluated before getRTNCDE(), so the trimmed return code is the one from
		// this NXT call.
		if (succesfullyReadNext(pacdwdgAdapter.execute(), pacdwdgAdapter.getRTNCDE().trim(), errorsToIgnoreForNext, pacdwdgAdapter, as400))
			return true;
		pacdwdgAdapter.setMODE("CLO");
		pacdwdgAdapter.setTOECDE("1");
		pacdwdgAdapter.setLEVEL("200101");
		pacdwdgAdapter.execute();
		// Setting the binding to null afterwards keeps close from logging out again.
		cmsPrsBinding.logout();
		cmsPrsBinding = null;
		return false;
	}

	/**
	 * Logs out only when hasNext has not already done so, then clears the adapter and the row it
	 * held.
	 */
	@Override
	public void close() throws Exception
	{
		if (cmsPrsBinding != null)
			cmsPrsBinding.logout();
		cmsPrsBinding = null;
		pacdwdgAdapter = null;
	}

}
