/*
 * Sends records to an application on the AS/400 through program adapters, one adapter call per
 * record. The constructor only stores the binding, and init logs in and runs three user-ID checks
 * that must pass before any write. Each write builds one Cmbi01Adapter call from the inherited
 * field values and then clears them. close releases the user ID and logs out. Calls must come in
 * the order init, write any number of times, then close, and the instance cannot be reused after
 * close.
 */
package nl.quarara.emap.application.impl.cmsprs.datatarget;

import nl.quarara.api.cmsprs.Cmbi01Adapter;
import nl.quarara.api.cmsprs.Cmbv10clAdapter;
import nl.quarara.api.cmsprs.Cmbv11clAdapter;
import nl.quarara.api.cmsprs.Cmbv12clAdapter;
import nl.quarara.api.cmsprs.Cmbv13clAdapter;
import nl.quarara.api.cmsprs.Cmbv17clAdapter;
import nl.quarara.emap.CmsPrsAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

/**
 * Deze class zet de data weg naar CMS/PRS.
 */
@SuppressWarnings("unchecked")
public class InterfacePRSBDataTarget extends AbstractDataTarget
{
	/**
	 * Set by init and read again by close and remove for the user ID. If close runs before init,
	 * the failure happens inside its try block and only the logout runs.
	 */
	ActionData wrapper; 

	CmsPrsAS400Binding cmsPrsBinding;
	
	/**
	 * Connection returned by login in init, and every adapter in this class is built on it.
	 */
	AS400Enhanced as400;

	Cmbi01Adapter Cmbi01Adapter; 


	public InterfacePRSBDataTarget(CmsPrsAS400Binding binding) throws Exception
	{
		cmsPrsBinding = binding;
		
	}

	public void init(ActionData wrapper) throws Exception
	{
		Log.debug("init");
		
		this.wrapper = wrapper;

		// Login comes first because each check below needs the connection. A failing check throws
		// without logging out, so the caller still needs close to end the session.
		as400 = cmsPrsBinding.login();
		
		Cmbv10clAdapter crtGebrIdAdapter = new Cmbv10clAdapter(as400);
		crtGebrIdAdapter.setGEBRID(wrapper.getUserID());
		crtGebrIdAdapter.execute();
		// The return code is compared as a string with exact values. For this first call only "0"
		// aborts, and any other code continues.
		if ("0".equals(crtGebrIdAdapter.getRTRNCD()))
		{
			throw new Exception("gebruikersId is niet geschikt");
		}

		Cmbv11clAdapter tstGebrIdAdapter = new Cmbv11clAdapter(as400);
		tstGebrIdAdapter.setGEBRID(wrapper.getUserID());
		// Codes "0", "2" and "3" each abort with their own message. Any other value, such as "1",
		// lets init go on to the third call.
		tstGebrIdAdapter.execute();
		if ("0".equals(tstGebrIdAdapter.getRTRNCD()))
		{
			throw new Exception("gebruikersId: mutaties aanwezig");
		}
		if ("2".equals(tstGebrIdAdapter.getRTRNCD()))
		{
			throw new Exception("gebruikersId in gebruik");
		}
		if ("3".equals(tstGebrIdAdapter.getRTRNCD()))
		{
			throw new Exception("gebruikersId fout opgetreden");
		}

		Cmbv12clAdapter alcGebrIdAdapter = new Cmbv12clAdapter(as400);
		alcGebrIdAdapter.setGEBRID(wrapper.getUserID());
		alcGebrIdAdapter.execute();
		// As with the first call, only "0" aborts here. Once this passes, init is done and write
		// may be called.
		if ("0".equals(alcGebrIdAdapter.getRTRNCD()))
		{
			throw new Exception("toewijzing is mislukt");
		}

	}

	public void write(String level) throws Exception
	{
		Log.debug("write");
		
		// If createInterface throws, the clear below is skipped, so the values of the failed
		// record stay in place.
		createInterface();
		
		/*
		 * De waarden van het verstuurde record worden hier gereset.
		 */
		values.clear();
	}

	/**
	 * Called only from close, when releasing the user ID returns "0". Its own return code is not
	 * checked.
	 */
	private void remove() throws Exception
	{
		Cmbv17clAdapter rmvGebrIdAdapter = new Cmbv17clAdapter(as400);
		rmvGebrIdAdapter.setGEBRID(wrapper.getUserID());
		rmvGebrIdAdapter.execute();
	}
	
	/**
	 * Maps each named input field onto one adapter parameter: numbers through getBigDecimal, dates
	 * through getBigDecimalDate and text through getString. Medewerker and Boekingseeuw are the
	 * only ones read with getMandatoryBigDecimal. Corr. datum is read as a plain number, not as a
	 * date.
	 */
	protected void createInterface() throws Exception
	{
		Cmbi01Adapter cmbi01Adapter = new Cmbi01Adapter(as400);
		cmbi01Adapter.setBIPSTA(getString("Applicatie"));
		cmbi01Adapter.setBIMEDW(getMandatoryBigDecimal("Medewerker"));
		cmbi01Adapter.setBICEN(getMandatoryBigDecimal("Boekingseeuw"));
		cmbi01Adapter.setBIDAT(getBigDecimalDate("Boekingsdatum"));
		cmbi01Adapter.setBIDEEL(getString("Correctiedeel"));
		cmbi01Adapter.setBICEND(getBigDecimal("Corr. eeuw"));
		cmbi01Adapter.setBIDATD(getBigDecimal("Corr. datum"));
		cmbi01Adapter.setBIURN(getBigDecimal("Gewerkte uren"));
		cmbi01Adapter.setBIMIN(getBigDecimal("Gewerkte minuten"));
		cmbi01Adapter.setBIURDE(getBigDecimal("Gewerkt in decimalen"));
		cmbi01Adapter.setBIHPRJ(getString("Hoofd project"));
		cmbi01Adapter.setBISPRJ(getString("Subproject"));
		cmbi01Adapter.setBIWRC(getString("Code werk"));
		cmbi01Adapter.setBIHUIT(getString("Hoofd uitwisselingsnr."));
		cmbi01Adapter.setBISUIT(getString("Sub uitwisselingsnr."));
		cmbi01Adapter.setBIWUIT(getString("Werk uitwisselingsnr."));
		cmbi01Adapter.setBIOMS(getString("Omschrijving"));
		cmbi01Adapter.setBIKM(getBigDecimal("Km."));
		cmbi01Adapter.setBIKST(getBigDecimal("Kosten"));
		cmbi01Adapter.setBICTOE(getString("Code toeslag"));
		cmbi01Adapter.setBIWKST(getBigDecimal("Kostprijs"));
		cmbi01Adapter.setBIVKST(getBigDecimal("Voorgecalc. kostprijs"));
		cmbi01Adapter.setBIVERK(getBigDecimal("Verkoopprijs"));
		cmbi01Adapter.setBIKORT(getBigDecimal("Contract korting"));
		cmbi01Adapter.setBIVALU(getString("Valuta code"));
		cmbi01Adapter.setBIGRAT(getString("Gratis"));
		cmbi01Adapter.setBIUKNR(getString("Kostendrager 8 alfa"));
		cmbi01Adapter.setBIUKPS(getBigDecimal("Kostenplaats"));
		cmbi01Adapter.setBISTA2(getString("Statistiek code 2"));
		cmbi01Adapter.setBISTA3(getString("Statistiek code 3"));
		cmbi01Adapter.setBIA301(getString("1e vrije 30 pos alfa"));
		cmbi01Adapter.setBIA302(getString("2e vrije 30 pos alfa"));
		cmbi01Adapter.setBIA303(getString("3e vrije 30 pos alfa"));
		cmbi01Adapter.setBIA304(getString("4e vrije 30 pos alfa"));
		cmbi01Adapter.setBIA305(getString("5e vrije 30 pos alfa"));
		cmbi01Adapter.setBIA141(getString("1e vrije 14 pos alfa"));
		cmbi01Adapter.setBIA142(getString("2e vrije 14 pos alfa"));
		cmbi01Adapter.setBIA143(getString("3e vrije 14 pos alfa"));
		cmbi01Adapter.setBIA144(getString("4e vrije 14 pos alfa"));
		cmbi01Adapter.setBIA145(getString("5e vrije 14 pos alfa"));
		cmbi01Adapter.setBICENC(getBigDecimal("Creatieeeuw"));
		cmbi01Adapter.setBIDATC(getBigDecimalDate("Creatiedatum"));
		cmbi01Adapter.setBITIMC(getBigDecimal("Creatietijd"));
		cmbi01Adapter.setBIBKJR(getBigDecimal("Boekjaar kosten"));
		cmbi01Adapter.setBIPERN(getBigDecimal("Periode kosten"));
		cmbi01Adapter.setBISTAT(getString("Status aanlevering"));
		cmbi01Adapter.setBISTOT(getString("Soort"));
		cmbi01Adapter.setBISLT1(getString("Slt. KPU"));
		cmbi01Adapter.setBISLT2(getString("Slt. KPO"));
		cmbi01Adapter.setBISLT3(getString("Slt. KPV"));
		cmbi01Adapter.setBISLT4(getString("Slt. VKP"));
		cmbi01Adapter.setBISLT5(getString("Slt. KRT"));
		cmbi01Adapter.setBITEKC(getString("Tekst code"));
		cmbi01Adapter.setBIFACN(getBigDecimal("Factuurnummer"));
		cmbi01Adapter.setBIAWBJ(getString("Afwijkend boekjaar"));
		cmbi01Adapter.setBIKD9A(getString("Kostendrager 9 alfa"));
		cmbi01Adapter.setBIVIR1(getString("1e vrije invoerrubriek"));
		cmbi01Adapter.setBIVIR2(getString("2e vrije invoerrubriek"));
		cmbi01Adapter.setBIVIR3(getString("3e vrije invoerrubriek"));
		cmbi01Adapter.setBIUKNM(getString("Kostendrager medewerker"));
		cmbi01Adapter.setBIUKPM(getBigDecimal("Kostenplaats medewerker"));
		cmbi01Adapter.setBIKSTT(getBigDecimal("Kostprijs totaal FS"));
		cmbi01Adapter.setBIDCRD(getBigDecimal("Datum crediteren"));
		cmbi01Adapter.setBIVLGN(getBigDecimal("Volgnummer crediteren"));
		cmbi01Adapter.setBICCRD(getString("Code crediteren"));
		cmbi01Adapter.setBICRCD(getString("Code reden crediteren"));
		cmbi01Adapter.setBIRNTC(getBigDecimal("Runnummer TC"));

		// When execute returns false, the call throws with the adapter's first message before RTN
		// is checked. RTN is trimmed, so a value of only spaces also fails the check below.
		if (!cmbi01Adapter.execute())
			throw new RuntimeException(cmbi01Adapter.getFirstMessage());
		
		/*
		 * Een lege RTN wordt als fout behandeld.
		 */
		if (cmbi01Adapter.getRTN().trim().length() == 0)
			throw new RuntimeException("Cmbi01Adapter: " + cmbi01Adapter
					.getFirstMessage());
	}
	
	/**
	 * Release and logout are each wrapped so that close never throws from them. Afterwards the
	 * binding is null, so a later init fails at login, while a second close only swallows the
	 * logout error.
	 */
	public void close() throws Exception
	{
		Log.debug("close");
		try 
		{
			Cmbv13clAdapter rlsGebrIdAdapter = new Cmbv13clAdapter(as400);
			rlsGebrIdAdapter.setGEBRID(wrapper.getUserID());
			rlsGebrIdAdapter.execute();
			// A release code of "0" triggers remove and then throws. The catch below swallows that
			// exception, so the caller never learns that the release failed.
			if ("0".equals(rlsGebrIdAdapter.getRTRNCD()))
			{
				remove();
				throw new Exception("vrijgeven is mislukt");
			}
		}
		catch (Exception e)
		{
			// fouten bij het vrijgeven worden genegeerd
		}
		finally
		{
			try
			{
				// Runs even when the release throws, so every path through close attempts the
				// logout.
				cmsPrsBinding.logout();
			}
			catch (Exception e) {/* relax */}
		}
		cmsPrsBinding = null;
	}

}
