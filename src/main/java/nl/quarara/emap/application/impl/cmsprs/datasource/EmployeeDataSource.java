/*
 * Reads employee records from CMSPRS through PapsndgAdapter as a forward-only cursor and exposes
 * the current record's fields by display name. The required order is constructor, then init, which
 * logs the binding in and keeps the AS400 connection, then hasNext before each getValue. hasNext
 * opens the cursor on its first call and moves to the next record on every call; when an
 * end-of-file code comes back, it closes the cursor and logs out. close covers the case where
 * reading stops early. A null cmsPrsBinding marks that logout has already happened.
 */
package nl.quarara.emap.application.impl.cmsprs.datasource;

import nl.quarara.api.cmsprs.PapsndgAdapter;
import nl.quarara.emap.CmsPrsAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.util.AS400Enhanced;

public class EmployeeDataSource extends CMSPRSDataSource {

	FilterInterface filter;
	/**
	 * Null until the first hasNext; after that it holds the record last read, which getValue reads
	 * from.
	 */
	PapsndgAdapter papsndgAdapter = null;
	CmsPrsAS400Binding cmsPrsBinding;
    /**
     * Connection returned by login in init; hasNext builds the adapter on it and passes it to the
     * shared result check.
     */
    AS400Enhanced as400;

	/**
	 * Only stores the binding; no connection is made until init.
	 */
	public EmployeeDataSource(CmsPrsAS400Binding binding) throws Exception {
		this.cmsPrsBinding = binding;
	}

	public void init(FilterInterface filter) throws Exception {
		this.filter = filter;
		// Must run before hasNext, since the adapter is created on this connection.
		as400 = cmsPrsBinding.login();
	}
	
	/**
	 * Maps a display name to the matching getter of the current record and returns the value
	 * unchanged, as the getter's own type. Names must match exactly, case and spacing included.
	 * Call this only after hasNext has returned true: before the first hasNext the adapter is
	 * null, so a known name would throw NullPointerException.
	 */
	public Object getValue(String fieldName) throws Exception {
		if ("Adresnummer".equals(fieldName)) {
			return papsndgAdapter.getPNNUMM();
		} else if ("Roepnaam".equals(fieldName)) {
			return papsndgAdapter.getPMROEP();
		} else if ("Naam".equals(fieldName)) {
			return papsndgAdapter.getPMNAAM();
		} else if ("Vervolgnaam".equals(fieldName)) {
			return papsndgAdapter.getPMVERV();
		} else if ("Adres".equals(fieldName)) {
			return papsndgAdapter.getPMADRE();
		} else if ("Vervolgadres".equals(fieldName)) {
			return papsndgAdapter.getPMVADR();
		} else if ("Postkode".equals(fieldName)) {
			return papsndgAdapter.getPMPOST();
		} else if ("Woonplaats".equals(fieldName)) {
			return papsndgAdapter.getPMWOON();
		} else if ("Land".equals(fieldName)) {
			return papsndgAdapter.getPMLAND();
		} else if ("Telefoonnummer".equals(fieldName)) {
			return papsndgAdapter.getPMTELE();
		} else if ("Faxnummer".equals(fieldName)) {
			return papsndgAdapter.getPMFAXN();
		} else if ("Banknummer".equals(fieldName)) {
			return papsndgAdapter.getPNBANK();
		} else if ("Gironummer".equals(fieldName)) {
			return papsndgAdapter.getPNGIRO();
		} else if ("Adresgroep".equals(fieldName)) {
			return papsndgAdapter.getPMGROE();
		} else if ("Postadres".equals(fieldName)) {
			return papsndgAdapter.getPMPADR();
		} else if ("Post Postkode".equals(fieldName)) {
			return papsndgAdapter.getPMPPOS();
		} else if ("Post Woonplaats".equals(fieldName)) {
			return papsndgAdapter.getPMPWOO();
		} else if ("Eeuw".equals(fieldName)) {
			return papsndgAdapter.getPNCENT();
		} else if ("Begindatum".equals(fieldName)) {
			return papsndgAdapter.getPNBEGD();
		} else if ("Initials".equals(fieldName)) {
			return papsndgAdapter.getPMINIT();
		} else if ("Titel".equals(fieldName)) {
			return papsndgAdapter.getPMTITA();
		} else if ("Personeelsnummer".equals(fieldName)) {
			return papsndgAdapter.getPNNUMP();
		} else if ("Geslacht X, Y".equals(fieldName)) {
			return papsndgAdapter.getPMGESL();
		} else if ("Kosttarief per uur".equals(fieldName)) {
			return papsndgAdapter.getPMURKP();
		} else if ("Vrk.tarief per uur".equals(fieldName)) {
			return papsndgAdapter.getPMURVP();
		} else if ("Kosttarief per km.".equals(fieldName)) {
			return papsndgAdapter.getPMKMKP();
		} else if ("Vrk.tarief per km.".equals(fieldName)) {
			return papsndgAdapter.getPMKMVP();
		} else if ("Datum in dienst".equals(fieldName)) {
			return papsndgAdapter.getPNDATI();
		} else if ("Datum uit dienst".equals(fieldName)) {
			return papsndgAdapter.getPNDATU();
		} else if ("Geboorte datum".equals(fieldName)) {
			return papsndgAdapter.getPNDATG();
		} else if ("Geboorteplaats".equals(fieldName)) {
			return papsndgAdapter.getPMGBPL();
		} else if ("Burgelijke staat".equals(fieldName)) {
			return papsndgAdapter.getPMBURG();
		} else if ("SOFI nummer".equals(fieldName)) {
			return papsndgAdapter.getPNSOFI();
		} else if ("Kostenplaats".equals(fieldName)) {
			return papsndgAdapter.getPNKOST();
		} else if ("Paspoortnummer".equals(fieldName)) {
			return papsndgAdapter.getPMPASS();
		} else if ("Rijbewijsnummer".equals(fieldName)) {
			return papsndgAdapter.getPMRIJB();
		} else if ("Norm uren per week".equals(fieldName)) {
			return papsndgAdapter.getPNNORM();
		} else if ("Norm min. per week".equals(fieldName)) {
			return papsndgAdapter.getPNNMIN();
		} else if ("Bruto jaarsalaris".equals(fieldName)) {
			return papsndgAdapter.getPNBSAL();
		} else if ("Kostprijs per jaar".equals(fieldName)) {
			return papsndgAdapter.getPNTKPR();
		} else if ("Personeelsgroep".equals(fieldName)) {
			return papsndgAdapter.getPMGROP();
		} else if ("Default project".equals(fieldName)) {
			return papsndgAdapter.getPMDPRJ();
		} else if ("Project wijzigb. J/N".equals(fieldName)) {
			return papsndgAdapter.getPMPRJN();
		} else if ("Default opdrg.".equals(fieldName)) {
			return papsndgAdapter.getPMDOPD();
		} else if ("Opdrg. wijzigb. J/N".equals(fieldName)) {
			return papsndgAdapter.getPMOPJN();
		} else if ("Default code werk".equals(fieldName)) {
			return papsndgAdapter.getPMDCWR();
		} else if ("C. werk wijzigb. J/N".equals(fieldName)) {
			return papsndgAdapter.getPMCWJN();
		} else if ("Oversch. normuur".equals(fieldName)) {
			return papsndgAdapter.getPMOVER();
		} else if ("Ondersch. normuur".equals(fieldName)) {
			return papsndgAdapter.getPMONDR();
		} else if ("Default systeemdatum".equals(fieldName)) {
			return papsndgAdapter.getPMSDJN();
		} else if ("Externe kracht J/N".equals(fieldName)) {
			return papsndgAdapter.getPMEXJN();
		} else if ("Identiteitskaartnr.".equals(fieldName)) {
			return papsndgAdapter.getPMIDNR();
		} else if ("Default subproject".equals(fieldName)) {
			return papsndgAdapter.getPMDSRJ();
		} else if ("Subproject  wijzigb. J/N".equals(fieldName)) {
			return papsndgAdapter.getPMSRJN();
		} else if ("Urenregistreren J/N".equals(fieldName)) {
			return papsndgAdapter.getPMUREG();
		} else if ("Normuren in decimalen".equals(fieldName)) {
			return papsndgAdapter.getPNNRMD();
		} else if ("Crediteur".equals(fieldName)) {
			return papsndgAdapter.getPMCRED();
		} else if ("Min. aantal dagen".equals(fieldName)) {
			return papsndgAdapter.getPNNDAG();
		} else if ("Eeuw paspoort".equals(fieldName)) {
			return papsndgAdapter.getPNCEN1();
		} else if ("Datum paspoort".equals(fieldName)) {
			return papsndgAdapter.getPNDPAS();
		} else if ("Eeuw rijbewijs".equals(fieldName)) {
			return papsndgAdapter.getPNCEN2();
		} else if ("Datum rijbewijs".equals(fieldName)) {
			return papsndgAdapter.getPNDRIJ();
		} else if ("Eeuw ident. kaart".equals(fieldName)) {
			return papsndgAdapter.getPNCEN3();
		} else if ("Datum ident. kaart".equals(fieldName)) {
			return papsndgAdapter.getPNDIDE();
		} else if ("Eeuw in dienst".equals(fieldName)) {
			return papsndgAdapter.getPNCEN4();
		} else if ("Eeuw uit dienst".equals(fieldName)) {
			return papsndgAdapter.getPNCEN5();
		} else if ("Nationaliteit".equals(fieldName)) {
			return papsndgAdapter.getPMNATI();
		} else if ("Functie".equals(fieldName)) {
			return papsndgAdapter.getPMFUNC();
		} else if ("Eeuw einde paspoort".equals(fieldName)) {
			return papsndgAdapter.getPNCEN6();
		} else if ("Datum einde paspoort".equals(fieldName)) {
			return papsndgAdapter.getPNEPAS();
		} else if ("Eeuw einde rijbewijs".equals(fieldName)) {
			return papsndgAdapter.getPNCEN7();
		} else if ("Datum einde rijbewijs".equals(fieldName)) {
			return papsndgAdapter.getPNERIJ();
		} else if ("Eeuw einde ident. kaart".equals(fieldName)) {
			return papsndgAdapter.getPNCEN8();
		} else if ("Datum einde ident. kaart".equals(fieldName)) {
			return papsndgAdapter.getPNEIDE();
		} else if ("Allen eigen prj.".equals(fieldName)) {
			return papsndgAdapter.getPMEIGP();
		} else if ("1e vrije 20 alfa".equals(fieldName)) {
			return papsndgAdapter.getPMA201();
		} else if ("2e vrije 20 alfa".equals(fieldName)) {
			return papsndgAdapter.getPMA202();
		} else if ("1e vrije 3 alfa".equals(fieldName)) {
			return papsndgAdapter.getPMA301();
		} else if ("2e vrije 3 alfa".equals(fieldName)) {
			return papsndgAdapter.getPMA302();
		} else if ("3e vrije 3 alfa".equals(fieldName)) {
			return papsndgAdapter.getPMA303();
		} else if ("4e vrije 3 alfa".equals(fieldName)) {
			return papsndgAdapter.getPMA304();
		} else if ("5e vrije 3 alfa".equals(fieldName)) {
			return papsndgAdapter.getPMA305();
		} else if ("1e vrije 1 alfa".equals(fieldName)) {
			return papsndgAdapter.getPMA101();
		} else if ("2e vrije 1 alfa".equals(fieldName)) {
			return papsndgAdapter.getPMA102();
		} else if ("3e vrije 1 alfa".equals(fieldName)) {
			return papsndgAdapter.getPMA103();
		} else if ("4e vrije 1 alfa".equals(fieldName)) {
			return papsndgAdapter.getPMA104();
		} else if ("5e vrije 1 alfa".equals(fieldName)) {
			return papsndgAdapter.getPMA105();
		} else if ("Statistiek code".equals(fieldName)) {
			return papsndgAdapter.getPMSTAC();
		} else if ("Kostendrager".equals(fieldName)) {
			return papsndgAdapter.getPMKOSD();
		} else if ("Voorvoegsels DIV".equals(fieldName)) {
			return papsndgAdapter.getPMVRVG();
		} else if ("Roepnaam DIV".equals(fieldName)) {
			return papsndgAdapter.getPMRPNM();
		} else if ("Huisnummer DIV".equals(fieldName)) {
			return papsndgAdapter.getPNHSNR();
		} else if ("Huisnr. toevoeging DIV".equals(fieldName)) {
			return papsndgAdapter.getPMHSNT();
		} else if ("E-mailadres DIV".equals(fieldName)) {
			return papsndgAdapter.getPMMAIL();
		} else if ("Mob.telefoon DIV".equals(fieldName)) {
			return papsndgAdapter.getPMMTEL();
		} else if ("Postadres huisnr. DIV".equals(fieldName)) {
			return papsndgAdapter.getPNPHSN();
		} else if ("Postadres huisnr. toev. DIV".equals(fieldName)) {
			return papsndgAdapter.getPMPHST();
		} else if ("Nummer id.-bewijs PSN".equals(fieldName)) {
			return papsndgAdapter.getPMNIDB();
		} else if ("Soort id.-bewijs PSN".equals(fieldName)) {
			return papsndgAdapter.getPMSIDB();
		} else if ("Datum id.-bewijs PSN".equals(fieldName)) {
			return papsndgAdapter.getPNDIDB();
		} else if ("Naam partner PSN".equals(fieldName)) {
			return papsndgAdapter.getPMNAMP();
		} else if ("Voorvoegsels partner PSN".equals(fieldName)) {
			return papsndgAdapter.getPMVRVP();
		} else if ("Aanhefcode PSN".equals(fieldName)) {
			return papsndgAdapter.getPMACDE();
		} else if ("Burgelijke staat PSN".equals(fieldName)) {
			return papsndgAdapter.getPMBRGS();
		} else {
			return "";
		}
	}

	/**
	 * Returns true when the next record was read into papsndgAdapter and false once the data is
	 * exhausted; any other outcome throws from succesfullyReadNext.
	 */
	public boolean hasNext(String level, Long actionId) throws Exception {
		// The first call opens the cursor with MODE FST. The same TOECDE and LEVEL values are sent
		// with all three modes.
		if (papsndgAdapter == null) {
			// Open cursor
			papsndgAdapter = new PapsndgAdapter(as400);
			papsndgAdapter.setMODE("FST");
			papsndgAdapter.setTOECDE("1");
			papsndgAdapter.setLEVEL("200101");
			papsndgAdapter.execute();
		}

		// Read the cursor
		papsndgAdapter.setMODE("NXT");
		papsndgAdapter.setTOECDE("1");
		papsndgAdapter.setLEVEL("200101");

		// The codes in this list count as the end of the data and lead to the close branch. A
		// blank code means a record was read, and any other code throws with the looked-up message
		// text.
		if (succesfullyReadNext(
		        papsndgAdapter.execute(), 
		        papsndgAdapter.getRTNCDE().trim(),
		        new String[] {
		        		"API0001",
		        		"API0002",
		        		"API0005",
		        		"API0006",
		        		"API0007",
		        		"API0008",
		        		"API0009",
		        		"API0010",
		        		"API0012",
		        		"API0013",
		        		"API0014",
		        		"API0017",
		        		"ALG0136" },
		        papsndgAdapter, as400)) {
			return true;
		} else {
			// Close cursor
			papsndgAdapter.setMODE("CLO");
			papsndgAdapter.setTOECDE("1");
			papsndgAdapter.setLEVEL("200101");
			papsndgAdapter.execute();
			cmsPrsBinding.logout();
			cmsPrsBinding = null;
			return false;
		}
	}

	/**
	 * Logs out only when hasNext has not already done so, as the null check on cmsPrsBinding
	 * shows; calling close twice logs out once. It then clears the binding and the adapter.
	 */
	public void close() throws Exception {
		if (cmsPrsBinding != null) {
			cmsPrsBinding.logout();
		}
		cmsPrsBinding = null;
		papsndgAdapter = null;
	}

}
