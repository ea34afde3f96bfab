/*
 * Reads project records one at a time through a PaprjdgAdapter over an AS400 session and returns
 * their fields by display name. The caller runs init to log in through the binding, then calls
 * hasNext repeatedly. The first call builds the adapter and executes it in FST mode; every call
 * then executes it in NXT mode and lets the inherited succesfullyReadNext judge the outcome. While
 * hasNext returns true, getValue reads named fields from the adapter's current state. When reading
 * stops, hasNext executes CLO and logs out, and close logs out only if that has not happened yet.
 */
package nl.quarara.emap.application.impl.cmsprs.datasource;

import nl.quarara.api.cmsprs.PaprjdgAdapter;
import nl.quarara.emap.CmsPrsAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.util.AS400Enhanced;

/**
 * Holds one binding, one session and one adapter per instance. Once hasNext has returned false the
 * binding is null, so init cannot be repeated on this instance.
 */
public class MainProjectDataSource extends CMSPRSDataSource {
	
	/**
	 * Filter handed in by init.
	 */
	FilterInterface filter;
	
	/**
	 * Only keeps the binding. The AS400 login waits for init, so constructing opens no session.
	 */
	public MainProjectDataSource(CmsPrsAS400Binding binding) throws Exception {
		super();
		this.cmsPrsBinding = binding;
	}

	/**
	 * Stays null until the first hasNext call builds it. Calling getValue with a matching field
	 * name before then throws NullPointerException, while an unmatched name still returns an empty
	 * string.
	 */
	PaprjdgAdapter paprjdgAdapter = null;
	/**
	 * Source of the AS400 login and logout. It is set to null once logged out, so close does not
	 * log out a second time.
	 */
	CmsPrsAS400Binding cmsPrsBinding;
	/**
	 * Session obtained in init. The adapter is constructed on it, and it is also passed to
	 * succesfullyReadNext.
	 */
	AS400Enhanced as400;

	@Override
	public void init(FilterInterface filter) throws Exception {
		this.filter = filter;
		// hasNext builds the adapter on this session, so init must run before the first hasNext.
		as400 = cmsPrsBinding.login();
	}

	@Override
	public Object getValue(String finfield) throws Exception {
		if ("Projectnummer".equals(finfield))												{ return paprjdgAdapter.getPMNUMM();}
		if ("Beschrijving 1".equals(finfield))												{ return paprjdgAdapter.getPMOMS1();}
		if ("Beschrijving 2".equals(finfield))												{ return paprjdgAdapter.getPMOMS2();}
		if ("Roepnaam".equals(finfield))													{ return paprjdgAdapter.getPMROEP();}
		if ("Extern ordernummer".equals(finfield))											{ return paprjdgAdapter.getPMEXTO();}
		if ("Subproject verplicht J/N".equals(finfield))									{ return paprjdgAdapter.getPMSPRJ();}
		
		if ("Niveau  kostprijs uren 1".equals(finfield))									{ return paprjdgAdapter.getPMKST1();}
		if ("Niveau  kostprijs uren 2".equals(finfield))									{ return paprjdgAdapter.getPMKST2();}
		if ("Niveau  kostprijs uren 3".equals(finfield))									{ return paprjdgAdapter.getPMKST3();}
		if ("Niveau kostprijs uren  4".equals(finfield))									{ return paprjdgAdapter.getPMKST4();}
		if ("Niveau kostprijs uren  5".equals(finfield))									{ return paprjdgAdapter.getPMKST5();}
		if ("Niveau kostprijs uren  6".equals(finfield))									{ return paprjdgAdapter.getPMKST6();}
		if ("Niveau kostprijs uren  7".equals(finfield))									{ return paprjdgAdapter.getPMKST7();}
		if ("Niveau kostprijs uren  8".equals(finfield))									{ return paprjdgAdapter.getPMKST8();}
		if ("Niveau kostprijs uren  9".equals(finfield))									{ return paprjdgAdapter.getPMKST9();}
		if ("Niveau kostprijs uren 10".equals(finfield))									{ return paprjdgAdapter.getPMKS10();}
		if ("Niveau kostprijs uren 11".equals(finfield))									{ return paprjdgAdapter.getPMKS11();}
		if ("Niveau kostprijs uren 12".equals(finfield))									{ return paprjdgAdapter.getPMKS12();}
		if ("Prijsafspraak kostprijs".equals(finfield))										{ return paprjdgAdapter.getPMKSAF();}
		
		if ("Niveau kostprijs onk.  1".equals(finfield))									{ return paprjdgAdapter.getPMKSO1();}
		if ("Niveau kostprijs onk.  2".equals(finfield))									{ return paprjdgAdapter.getPMKSO2();}
		if ("Niveau kostprijs onk.  3".equals(finfield))									{ return paprjdgAdapter.getPMKSO3();}
		if ("Niveau kostprijs onk.  4".equals(finfield))									{ return paprjdgAdapter.getPMKSO4();}
		if ("Niveau kostprijs onk.  5".equals(finfield))									{ return paprjdgAdapter.getPMKSO5();}
		if ("Niveau kostprijs onk.  6".equals(finfield))									{ return paprjdgAdapter.getPMKSO6();}
		if ("Niveau kostprijs onk.  7".equals(finfield))									{ return paprjdgAdapter.getPMKSO7();}
		if ("Niveau kostprijs onk.  8".equals(finfield))									{ return paprjdgAdapter.getPMKSO8();}
		if ("Niveau kostprijs onk.  9".equals(finfield))									{ return paprjdgAdapter.getPMKSO9();}
		if ("Niveau kostprijs onk. 10".equals(finfield))									{ return paprjdgAdapter.getPMKSO0();}
		if ("Niveau kostprijs onk. 11".equals(finfield))									{ return paprjdgAdapter.getPMKO11();}
		if ("Niveau kostprijs onk. 12".equals(finfield))									{ return paprjdgAdapter.getPMKO12();}
		if ("Prijsafspraak kostprijs".equals(finfield))										{ return paprjdgAdapter.getPMKOAF();}
		
		if ("Niveau voorcal kostprijs  1".equals(finfield))									{ return paprjdgAdapter.getPMVKS1();}
		if ("Niveau voorcal kostprijs  2".equals(finfield))									{ return paprjdgAdapter.getPMVKS2();}
		if ("Niveau voorcal kostprijs  3".equals(finfield))									{ return paprjdgAdapter.getPMVKS3();}
		if ("Niveau voorcal kostprijs  4".equals(finfield))									{ return paprjdgAdapter.getPMVKS4();}
		if ("Niveau voorcal kostprijs  5".equals(finfield))									{ return paprjdgAdapter.getPMVKS5();}
		if ("Niveau voorcal kostprijs  6".equals(finfield))									{ return paprjdgAdapter.getPMVKS6();}
		if ("Niveau voorcal kostprijs  7".equals(finfield))									{ return paprjdgAdapter.getPMVKS7();}
		if ("Niveau voorcal kostprijs  8".equals(finfield))									{ return paprjdgAdapter.getPMVKS8();}
		if ("Niveau voorcal kostprijs  9".equals(finfield))									{ return paprjdgAdapter.getPMVKS9();}
		if ("Niveau voorcal kostprijs 10".equals(finfield))									{ return paprjdgAdapter.getPMVK10();}
		if ("Niveau voorcal kostprijs 11".equals(finfield))									{ return paprjdgAdapter.getPMVK11();}
		if ("Niveau voorcal kostprijs 12".equals(finfield))									{ return paprjdgAdapter.getPMVK12();}
		if ("Prijsafspraak vc. prijs".equals(finfield))										{ return paprjdgAdapter.getPMVKAF();}
		
		if ("Niveau verkoopprijs  1".equals(finfield))										{ return paprjdgAdapter.getPMVER1();}
		if ("Niveau verkoopprijs  2".equals(finfield))										{ return paprjdgAdapter.getPMVER2();}
		if ("Niveau verkoopprijs  3".equals(finfield))										{ return paprjdgAdapter.getPMVER3();}
		if ("Niveau verkoopprijs  4".equals(finfield))										{ return paprjdgAdapter.getPMVER4();}
		if ("Niveau verkoopprijs  5".equals(finfield))										{ return paprjdgAdapter.getPMVER5();}
		if ("Niveau verkoopprijs  6".equals(finfield))										{ return paprjdgAdapter.getPMVER6();}
		if ("Niveau verkoopprijs  7".equals(finfield))										{ return paprjdgAdapter.getPMVER7();}
		if ("Niveau verkoopprijs  8".equals(finfield))										{ return paprjdgAdapter.getPMVER8();}
		if ("Niveau verkoopprijs  9".equals(finfield))										{ return paprjdgAdapter.getPMVER9();}
		if ("Niveau verkoopprijs 10".equals(finfield))										{ return paprjdgAdapter.getPMVE10();}
		if ("Niveau verkoopprijs 11".equals(finfield))										{ return paprjdgAdapter.getPMVE11();}
		if ("Niveau verkoopprijs 12".equals(finfield))										{ return paprjdgAdapter.getPMVE12();}
		if ("Prijsafspraak verkoop".equals(finfield))										{ return paprjdgAdapter.getPMVEAF();}
		
		if ("Boeken op  hoofdproject".equals(finfield))										{ return paprjdgAdapter.getPMBKHP();}
		if ("Vrij 1A".equals(finfield))														{ return paprjdgAdapter.getPMJCMS();}
		
		if ("Niveau korting  1".equals(finfield))											{ return paprjdgAdapter.getPMKRT1();}
		if ("Niveau korting  2".equals(finfield))											{ return paprjdgAdapter.getPMKRT2();}
		if ("Niveau korting  3".equals(finfield))											{ return paprjdgAdapter.getPMKRT3();}
		if ("Niveau korting  4".equals(finfield))											{ return paprjdgAdapter.getPMKRT4();}
		if ("Niveau korting  5".equals(finfield))											{ return paprjdgAdapter.getPMKRT5();}
		if ("Niveau korting  6".equals(finfield))											{ return paprjdgAdapter.getPMKRT6();}
		if ("Niveau korting  7".equals(finfield))											{ return paprjdgAdapter.getPMKRT7();}
		if ("Niveau korting  8".equals(finfield))											{ return paprjdgAdapter.getPMKRT8();}
		if ("Niveau korting  9".equals(finfield))											{ return paprjdgAdapter.getPMKRT9();}
		if ("Niveau korting 10".equals(finfield))											{ return paprjdgAdapter.getPMKR10();}
		if ("Niveau korting 11".equals(finfield))											{ return paprjdgAdapter.getPMKR11();}
		if ("Niveau korting 12".equals(finfield))											{ return paprjdgAdapter.getPMKR12();}
		
		if ("Prijsafspraak korting".equals(finfield))										{ return paprjdgAdapter.getPMKRAF();}
		if ("Uitwisselingsnr.".equals(finfield))											{ return paprjdgAdapter.getPMUWNR();}
		if ("Factuur blokkade".equals(finfield))											{ return paprjdgAdapter.getPMFBLK();}
		if ("Default contractnr.".equals(finfield))											{ return paprjdgAdapter.getPMCONR();}
		if ("Contractnr. wijzigbaar".equals(finfield))										{ return paprjdgAdapter.getPMCNWB();}
		if ("Verzamelen".equals(finfield))													{ return paprjdgAdapter.getPMVERZ();}
		if ("Vrije rubriek 1".equals(finfield))												{ return paprjdgAdapter.getPNVR01();}
		if ("Vrije rubriek 2".equals(finfield))												{ return paprjdgAdapter.getPNVR02();}
		if ("Vrije rubriek 3".equals(finfield))												{ return paprjdgAdapter.getPMVR03();}
		if ("Vrije rubriek 4".equals(finfield))												{ return paprjdgAdapter.getPMVR04();}
		if ("Vrije rubriek 5".equals(finfield))												{ return paprjdgAdapter.getPMVR05();}
		if ("Vrije rubriek 6".equals(finfield))												{ return paprjdgAdapter.getPMVR06();}
		if ("Vrije rubriek 7".equals(finfield))												{ return paprjdgAdapter.getPMVR07();}
		if ("Vrije rubriek 8".equals(finfield))												{ return paprjdgAdapter.getPMVR08();}
		if ("Vrije rubriek 9".equals(finfield))												{ return paprjdgAdapter.getPMVR09();}
		if ("Vrije rubriek 10".equals(finfield))											{ return paprjdgAdapter.getPMVR10();}
		
		// Any name not matched above, including null, yields an empty string rather than an error.
		return "";
	}

	@Override
	public boolean hasNext(String level, Long actionId) throws Exception {
		// First call only: build the adapter on the session from init and execute FST once. The
		// same call then falls through to the NXT execute below.
		if (paprjdgAdapter == null) {
			paprjdgAdapter = new PaprjdgAdapter(as400);
			paprjdgAdapter.setMODE("FST");
			paprjdgAdapter.setTOECDE("1");
			paprjdgAdapter.setLEVEL("200101");
			paprjdgAdapter.execute();
		}

		// MODE, TOECDE and LEVEL are set again before every execute, so FST, NXT and CLO each go
		// out with TOECDE 1 and LEVEL 200101, and NXT never depends on values set by an earlier
		// call.
		paprjdgAdapter.setMODE("NXT");
		paprjdgAdapter.setTOECDE("1");
		paprjdgAdapter.setLEVEL("200101");
		
		// The NXT execute result, the return code with surrounding whitespace trimmed, and the
		// listed API, ALG and PRJ codes go to the inherited succesfullyReadNext, which decides
		// whether a record was read. Trimming removes padding around the code before it is judged.
		boolean ret = succesfullyReadNext(paprjdgAdapter.execute(), paprjdgAdapter.getRTNCDE().trim(), new String[]{"API0001","API0002","API0005","API0006","API0007","API0008","API0009","API0012","API0013","API0014","API0017","ALG0136"
																													,"PRJ0001","PRJ0002","PRJ0003","PRJ0004","PRJ0006","PRJ0007","PRJ0008","PRJ0009"
																													,"PRJ0010","PRJ0011","PRJ0012","PRJ0013","PRJ0015","PRJ0016","PRJ0017","PRJ0018","PRJ0019","PRJ0020"
																													,"PRJ0021","PRJ0022","PRJ0023","PRJ0024","PRJ0025","PRJ0026","PRJ0027","PRJ0028"
																													,"PRJ0029","PRJ0030","PRJ0031","PRJ0032","PRJ0033","PRJ0034","PRJ0035","PRJ0036"
																													,"PRJ0037","PRJ0038","PRJ0039","PRJ0040","PRJ0041","PRJ0042","PRJ0043","PRJ0044"
																													,"PRJ0044","PRJ0049","PRJ0050","PRJ0051",}, paprjdgAdapter, as400);
		
		// On success the adapter is left untouched, so getValue reads this record until the next
		// hasNext call.
		if(ret) {
			return true;
		} 
		
		// Reading has ended: execute the adapter once in CLO mode with the same TOECDE and LEVEL,
		// then log out.
		paprjdgAdapter.setMODE("CLO");
		paprjdgAdapter.setTOECDE("1");
		paprjdgAdapter.setLEVEL("200101");
		paprjdgAdapter.execute();

		// Don't forget to disconnect
		cmsPrsBinding.logout();
		// Clearing the binding makes a later close skip its logout, so the session is logged out
		// only once.
		cmsPrsBinding = null;
		return false;
	}

	@Override
	public void close() throws Exception {
		if(cmsPrsBinding != null) {
			cmsPrsBinding.logout();
		}
		cmsPrsBinding = null;
		// With the adapter null, a later hasNext would build a new adapter and start again from
		// FST.
		paprjdgAdapter = null;
	}
}
