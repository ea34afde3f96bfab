package nl.quarara.emap.application.impl.cmsprs.datatarget;

import nl.quarara.api.cmsprs.Cmii01Adapter;
import nl.quarara.api.cmsprs.Cmiv10clAdapter;
import nl.quarara.api.cmsprs.Cmiv11clAdapter;
import nl.quarara.api.cmsprs.Cmiv12clAdapter;
import nl.quarara.api.cmsprs.Cmiv17clAdapter;
import nl.quarara.api.cmsprs.Cmiv33clAdapter;
import nl.quarara.emap.CmsPrsAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

/**
 * Writes interface records into CMS/PRS for one user ID, with one Cmii01 program call per write.
 * init logs in and runs Cmiv10cl, Cmiv11cl and Cmiv12cl for the user ID in that order, throwing at
 * the first rejected return code. write maps the current named values onto the Cmii01 parameters
 * and then clears them. close runs Cmiv33cl, calls Cmiv17cl when that reports "0", always tries to
 * log out, and drops the binding, so one object serves a single init, write and close cycle.
 */
public class InterfaceDataTarget extends AbstractDataTarget {
	/**
	 * Set by init; remove and close read the user ID from it, so they rely on init having run.
	 */
	ActionData wrapper;
	CmsPrsAS400Binding cmsPrsBinding;
	/**
	 * Session from login in init, shared by every program call of this target until close logs
	 * out.
	 */
	AS400Enhanced as400;
	Cmii01Adapter cmii01Adapter;
	
	/**
	 * Only stores the binding; no connection is made until init.
	 */
	public InterfaceDataTarget(CmsPrsAS400Binding binding) throws Exception {
		cmsPrsBinding = binding;
	}

	@Override
	public void init(ActionData wrapper) throws Exception {
		Log.debug("init");
		this.wrapper = wrapper;
		as400 = cmsPrsBinding.login();
		
    	Cmiv10clAdapter crtGebrIdAdapter = new Cmiv10clAdapter(as400);
		crtGebrIdAdapter.setGEBRID( wrapper.getUserID() );					// 15 gebrId op PRS
    	crtGebrIdAdapter.execute();
		// Cmiv10cl rejects with return code "0"; any other value, blank included, lets init go on.
		if ("0".equals(crtGebrIdAdapter.getRTRNCD())) {
    		throw new Exception("gebruikersId is niet geschikt");
    	}
    	
    	Cmiv11clAdapter tstGebrIdAdapter = new Cmiv11clAdapter(as400);
		tstGebrIdAdapter.setGEBRID( wrapper.getUserID() );					// 15 gebrId op PRS
    	tstGebrIdAdapter.execute();
		// Cmiv11cl fails on "0", "2" or "3", each with its own message; other codes such as "1"
		// pass. A failure here leaves the session logged in, and only close logs out.
		if ("0".equals(tstGebrIdAdapter.getRTRNCD())) {
    		throw new Exception("gebruikersId: mutaties aanwezig");
    	} else if ("2".equals(tstGebrIdAdapter.getRTRNCD())) {
    		throw new Exception("gebruikersId in gebruik");
    	} else if ("3".equals(tstGebrIdAdapter.getRTRNCD())) {
    		throw new Exception("gebruikersId fout opgetreden");
    	}    	
    	
    	Cmiv12clAdapter alcGebrIdAdapter = new Cmiv12clAdapter(as400);
		alcGebrIdAdapter.setGEBRID( wrapper.getUserID() );					// 15 gebrId op PRS
    	alcGebrIdAdapter.execute();
		// Reached only after both earlier checks passed; "0" stops init.
		if ("0".equals(alcGebrIdAdapter.getRTRNCD())) {
    		throw new Exception("toewijzing is mislukt");
    	}    	
	}

	@Override
	public void write(String level) throws Exception {
		Log.debug("write");
		// now create interface item(s)
		createInterface();
		// Clearing after each record stops its values from being sent again with the next one; if
		// createInterface throws, the clear is skipped and the values remain.
		values.clear();
	}

	/**
	 * Its return code is not checked; close calls this only when Cmiv33cl reports "0".
	 */
	private void remove() throws Exception {
		Cmiv17clAdapter rmvGebrIdAdapter = new Cmiv17clAdapter(as400);
		rmvGebrIdAdapter.setGEBRID( wrapper.getUserID() );					// 15 gebrId op PRS
		rmvGebrIdAdapter.execute();
	}

	/**
	 * Medewerker and Boekingseeuw are read with getMandatoryBigDecimal, Boekingsdatum and
	 * Creatiedatum with getBigDecimalDate, and every other field with the plain getString or
	 * getBigDecimal.
	 */
	protected void createInterface() throws Exception {
		Cmii01Adapter cmii01Adapter = new Cmii01Adapter(as400);
		cmii01Adapter.setBIPSTA(getString("Applicatie")); 				// 12
		cmii01Adapter.setBIMEDW(getMandatoryBigDecimal("Medewerker")); 	// 22
		cmii01Adapter.setBICEN(getMandatoryBigDecimal("Boekingseeuw"));// 21
		cmii01Adapter.setBIDAT(getBigDecimalDate("Boekingsdatum"));	// 22
		cmii01Adapter.setBIDEEL(getString("Correctiedeel"));		// 10
		cmii01Adapter.setBICEND(getBigDecimal("Corr. eeuw"));		// 20
		cmii01Adapter.setBIDATD(getBigDecimal("Corr. datum"));		// 22
		cmii01Adapter.setBIURN(getBigDecimal("Gewerkte uren"));		// 7
		cmii01Adapter.setBIMIN(getBigDecimal("Gewerkte minuten"));	// 7
		cmii01Adapter.setBIURDE(getBigDecimal("Gewerkt in decimalen")); // 22
		cmii01Adapter.setBIHPRJ(getString("Hoofd project"));		// 17
		cmii01Adapter.setBISPRJ(getString("Subproject"));			// 17
		cmii01Adapter.setBIWRC(getString("Code werk"));				// 17 		 
		cmii01Adapter.setBIHUIT(getString("Hoofd uitwisselingsnr."));// 8	
		cmii01Adapter.setBISUIT(getString("Sub uitwisselingsnr."));	// 8 	
		cmii01Adapter.setBIWUIT(getString("Werk uitwisselingsnr.")); // 8	
		cmii01Adapter.setBIOMS(getString("Omschrijving"));			// 45	
		cmii01Adapter.setBIKM(getBigDecimal("Km."));				// 10 		
		cmii01Adapter.setBIKST(getBigDecimal("Kosten"));			// 22			
		cmii01Adapter.setBICTOE(getString("Code toeslag"));			// 5	 	
		cmii01Adapter.setBIWKST(getBigDecimal("Kostprijs"));		// 22 	
		cmii01Adapter.setBIVKST(getBigDecimal("Voorgecalc. kostprijs")); // 22
		cmii01Adapter.setBIVERK(getBigDecimal("Verkoopprijs")); 	// 22 	 	
		cmii01Adapter.setBIKORT(getBigDecimal("Contract korting")); // 15 	
		cmii01Adapter.setBIVALU(getString("Valuta code")); 			// 5   
		cmii01Adapter.setBIGRAT(getString("Gratis")); 				// 1	 	
		cmii01Adapter.setBIUKNR(getString("Kostendrager 8 alfa"));	// 8	 	
		cmii01Adapter.setBIUKPS(getBigDecimal("Kostenplaats")); 	// 10 		
		cmii01Adapter.setBISTA2(getString("Statistiek code 2"));	// 10		 	 	
		cmii01Adapter.setBISTA3(getString("Statistiek code 3"));	// 10	 	
		cmii01Adapter.setBIA301(getString("1e vrije 30 pos alfa"));	// 30	 	
		cmii01Adapter.setBIA302(getString("2e vrije 30 pos alfa")); // 30 	 	
		cmii01Adapter.setBIA303(getString("3e vrije 30 pos alfa"));	// 30	 	
		cmii01Adapter.setBIA304(getString("4e vrije 30 pos alfa"));	// 30	 	
		cmii01Adapter.setBIA305(getString("5e vrije 30 pos alfa")); // 30 	
		cmii01Adapter.setBIA141(getString("1e vrije 14 pos alfa"));	// 14 	 	
		cmii01Adapter.setBIA142(getString("2e vrije 14 pos alfa"));	// 14		 	 	
		cmii01Adapter.setBIA143(getString("3e vrije 14 pos alfa")); // 14 	 	
		cmii01Adapter.setBIA144(getString("4e vrije 14 pos alfa"));	// 14	 	
		cmii01Adapter.setBIA145(getString("5e vrije 14 pos alfa")); // 14 	 	
		cmii01Adapter.setBICENC(getBigDecimal("creatieeeuw")); 		// 21	 	
		cmii01Adapter.setBIDATC(getBigDecimalDate("Creatiedatum")); // 22	 	
		cmii01Adapter.setBITIMC(getBigDecimal("Creatietijd")); 		// 26 	
		cmii01Adapter.setBIBKJR(getBigDecimal("Boekjaar kosten"));	// 20 	 	
		cmii01Adapter.setBIPERN(getBigDecimal("Periode kosten")); 	// 21
		cmii01Adapter.setBISTAT(getString("Status aanlevering")); 	// 1		 	 	
		cmii01Adapter.setBISTOT(getString("Soort"));				// 7 	 	 	
		cmii01Adapter.setBISLT1(getString("Slt. KPU")); 			// 10		 	 	
		cmii01Adapter.setBISLT2(getString("Slt. KPO"));				// 10		 	 	
		cmii01Adapter.setBISLT3(getString("Slt. KPV")); 			// 10 	 	 	
		cmii01Adapter.setBISLT4(getString("Slt. VKP")); 			// 10 	
		cmii01Adapter.setBISLT5(getString("Slt. KRT")); 			// 10 	 	
		cmii01Adapter.setBITEKC(getString("Tekst code")); 			// 4 	 	 	
		cmii01Adapter.setBIFACN(getBigDecimal("Factuurnummer")); 	// 10		 	 	
		cmii01Adapter.setBIAWBJ(getString("Afwijkend boekjaar"));	// 1		 	 	
		cmii01Adapter.setBIKD9A(getString("Kostendrager 9 alfa"));	// 9 	 	 	
		cmii01Adapter.setBIVIR1(getString("1e vrije invoerrubriek")); // 20 	  	
		cmii01Adapter.setBIVIR2(getString("2e vrije invoerrubriek")); // 20 	 
		cmii01Adapter.setBIVIR3(getString("3e vrije invoerrubriek")); // 20 	 
		cmii01Adapter.setBIUKNM(getString("Kostendrager medewerker")); // 9 	
		cmii01Adapter.setBIUKPM(getBigDecimal("Kostenplaats medewerker")); // 10		
		cmii01Adapter.setBIKSTT(getBigDecimal("Kostprijs totaal FS")); 	// 22
		cmii01Adapter.setBIDCRD(getBigDecimal("Datum crediteren")); 	// 22		
		cmii01Adapter.setBIVLGN(getBigDecimal("Volgnummer crediteren")); // 22 	 	
		cmii01Adapter.setBICCRD(getString("Code crediteren")); 			 // 1
		cmii01Adapter.setBICRCD(getString("Code reden crediteren"));	 // 4
		cmii01Adapter.setBIRNTC(getBigDecimal("Runnummer TC")); 		 // 22
		
		// A false execute is failure, and a true execute with a blank RTN is failure too, so
		// success needs a non-blank RTN, the reverse of the blank-means-success rule in
		// CMSPRSDataSource.
		if (!cmii01Adapter.execute()) {
			throw new RuntimeException(cmii01Adapter.getFirstMessage());
		} else if (cmii01Adapter.getRTN().trim().length() == 0) {
			throw new RuntimeException("cmii01Adapter: " + cmii01Adapter.getFirstMessage());
		}
	}

	@Override
	public void close() throws Exception {
		Log.debug("close");
		try {
	    	Cmiv33clAdapter rlsAutomateAdapter = new Cmiv33clAdapter(as400);
			rlsAutomateAdapter.setP_GEBRID( wrapper.getUserID() );					// 15 gebrId op PRS 
	    	rlsAutomateAdapter.execute();
			// The exception thrown after remove is caught just below, as is a NullPointerException
			// when init never set wrapper, so close reports neither to its caller.
			if ("0".equals(rlsAutomateAdapter.getP_RETURN())) {
				remove();
	    		throw new Exception("afhandelen gebruikersId is mislukt");
	    	}			
		} catch (Exception e) {
			// failures while releasing are ignored
		} finally { // afhandelen
			// Logout is tried whatever happened above, and its exceptions are discarded as well.
			try {
				cmsPrsBinding.logout();
			} catch (Exception e) {
			}
		}
		// With the binding gone, a later init on this object throws a NullPointerException at
		// login.
		cmsPrsBinding = null;
	}

}
