/*
 * Turns each incoming record into a liability mutation in FMS over an AS400 session. write
 * switches the session when the record's administration changes and opens one batch per
 * administration. It then looks up the dagboek for the administration and book year, and creates
 * that dagboek and a transaction the first time the pair is seen. Last, it sends the mutation with
 * a running sequence number. close books and forwards every batch opened during the run and then
 * logs out. init must run before write, since it stores the action settings and opens the first
 * session.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.upload.FMSAdapterTools;
import nl.quarara.fms.japi.EK00VPLAdapter;
import nl.quarara.fms.japi.EK02VPLAdapter;
import nl.quarara.fms.japi.EK03VPLAdapter;
import nl.quarara.fms.japi.EK1AXFRAdapter;
import nl.quarara.fms.japi.EKBGXFRAdapter;
import nl.quarara.fms.japi.EKGOXFRAdapter;
import nl.quarara.fms.japi.EKHBXFRAdapter;
import nl.quarara.fms.japi.FMSOAINIT_Adapter;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class LiabilityNewDataTarget extends AbstractDataTarget 
{

    /**
     * Action settings stored by init; batch creation and closing read the description, flags,
     * module, register and service area from it.
     */
    ActionData wrapper;

	public LiabilityNewDataTarget(FmsAS400Binding binding) throws Exception 
    {
		this.fmsBinding = binding;
	}

    /**
     * Batch number per administration code, filled by createBatch; the dagboek, transaction and
     * mutation calls look their batch up here by the binding's current administration.
     */
    HashMap        batches         = new HashMap(1);
    /**
     * Keys of dagboek value plus administration for which a dagboek and transaction were already
     * created, so each pair is created once per run.
     */
    HashSet        dagboeken       = new HashSet(1);
    /**
     * Administration of the current session; it is null until the first write, so the first record
     * always triggers a login.
     */
    String         admin           = null;
    FmsAS400Binding            fmsBinding;
    AS400Enhanced  as400;
    String         bookYear;
    BigDecimal     period;
    String         today;
    /**
     * Mutation sequence counter, pre-incremented in createLiabilities, so mutations get 1, 2, 3
     * and so on for the lifetime of this object, across administrations and batches, since nothing
     * resets it.
     */
    int            volgnr          = 0;

    /**
     * Must precede write: stores the action settings and opens the first session with the
     * administration the binding already holds; write replaces that session when a record names
     * another administration.
     */
    public void init(ActionData wrapper) throws Exception
    {
        Log.debug("init");
        this.wrapper=wrapper;
        as400=fmsBinding.login();
        getToday();
    }

    public void write(String level) throws Exception
    {
        Log.debug("write");
        // A record for a different administration logs out and in again, so the adapters below run
        // against that administration.
        String     value=getMandatoryValue("Administratie");
        if (!value.equals(admin)) 
        {
            admin=value;
            login(admin);
        }
        // Only the first record per administration opens a batch; later records for it add to the
        // same batch.
        if (!batches.containsKey(admin))
        {
            createBatch(admin);
        }
        // The book year is kept in a field because the EKHBXFR lookup, the transaction and the
        // closing registration all use it.
        bookYear=getMandatoryValue("VPMU-Boekjaar");
        value   =getMandatoryValue("VPMU-Periode");
        if (value!=null)
        {
            period=new BigDecimal(value);
        }
        
        
        
        
        EKHBXFRAdapter ekhbxfrAdapter = new EKHBXFRAdapter(as400);
		ekhbxfrAdapter.setAdministratieAsRestrictor(admin);
		ekhbxfrAdapter.setBoekjaarAsRestrictor(bookYear);
		ekhbxfrAdapter.execute();
        ekhbxfrAdapter.getP0RTN();
        // A non-blank return code means the lookup failed; the message for that code is resolved
        // and the record is aborted with an exception before any dagboek or mutation is written.
        if (ekhbxfrAdapter.getP0RTN().trim().length() > 0) 
        {
            throw new RuntimeException("ekhbxfrAdapter: " + new FMSAdapterTools(as400).getMessage(ekhbxfrAdapter.getP0RTN()));
        }
        // When a dagboek is returned, the first record with that dagboek and administration pair
        // creates the dagboek and then a transaction; later records with the same pair skip both,
        // and a null result skips both as well.
        value=ekhbxfrAdapter.getRVBJDagboekVPL();
        if (value!=null)
        {
            String        key=value+" "+fmsBinding.getAdmin();
            if (!dagboeken.contains(key))
            {
                createDagboek(value);
                dagboeken.add(key);
				createTransaction();
            }
        }

		// Every mutation is sent with transaction sequence number 1; only the mutation number
		// varies.
		int transaktieVolgnr = 1;
        createLiabilities(transaktieVolgnr);
                
        // Clears the inherited field values so nothing from this record carries into the next one.
        values.clear();
    }

    /**
     * Batches are closed first, while the session their adapters use is still logged in; only then
     * is the binding logged out and dropped.
     */
    public void close() throws Exception
    {
        Log.debug("close");
        closeBatches();
        
        if (fmsBinding != null) {
        	fmsBinding.logout();	
        }
        fmsBinding = null;
        
    }
    
    /**
     * A failed logout is swallowed so the switch still goes ahead; the new login replaces as400,
     * so adapters created afterwards work in the new administration.
     */
    private void login(String admin) throws Exception
    {
        try {
			fmsBinding.logout();
        } catch (Exception e) {
        }
        fmsBinding.setAdmin(admin);
        as400=fmsBinding.login();
    }

    /**
     * Builds today's date as DDMMYYYY from the default calendar. Day 5 is padded to "05", and
     * month index 2 plus 1 gives 3, padded to "03". The year follows unpadded.
     */
    private void getToday() throws Exception
    {
        Calendar        cal=Calendar.getInstance();
        StringBuffer    sb=new StringBuffer();
        int             day=cal.get(Calendar.DAY_OF_MONTH);
        if (day<10) sb.append("0");
        sb.append(day);
        int             month=cal.get(Calendar.MONTH)+1;
        if (month<10) sb.append("0");
        sb.append(month);
        sb.append(cal.get(Calendar.YEAR));
        today=sb.toString();
    }
    
    /**
     * Opens a batch from the action settings, turning the amendable and erasable flags into "J" or
     * "N", and stores the returned batch number under the given administration for later calls.
     */
    private void createBatch(String admin) throws Exception
    {
		EKBGXFRAdapter ekbgxfradapter = new EKBGXFRAdapter(as400);
        ekbgxfradapter.setSoortGegevenBatch(wrapper.getBatchType());
        ekbgxfradapter.setBatchOmschrijving(wrapper.getDescription());
        ekbgxfradapter.setHerkomstKode(wrapper.getOrigin());
        String             value="N";
        if (wrapper.getAmendable())
        {
            value="J";
        }
        ekbgxfradapter.setWijzigbaar(value);
        value="N";
        if (wrapper.getErasable())
        {
            value="J";
        }
        ekbgxfradapter.setWisbaar(value);
        ekbgxfradapter.setModule(wrapper.getModule());
        ekbgxfradapter.setBatchsoort(wrapper.getRegister());
        ekbgxfradapter.execute();
        BigDecimal       batchnr=ekbgxfradapter.getBatchnummer();
        batches.put(admin,batchnr);
    }
    
    /**
     * Creates the dagboek in the current administration's batch, with its code formatted by the
     * binding using type "DB" and the record's "EM. Afw. Administratie" field.
     */
    private void createDagboek(String dagboek) throws Exception
    {
		EK02VPLAdapter ek02vpladapter = new EK02VPLAdapter(as400);
        ek02vpladapter.setBatchnummer((BigDecimal)batches.get(fmsBinding.getAdmin()));
        ek02vpladapter.setDagboek(fmsBinding.formatId(dagboek,"DB",getString("EM. Afw. Administratie")));
        ek02vpladapter.execute();
    }

    /**
     * Adds a transaction to the current batch with the stored book year and the action
     * description.
     */
    private void createTransaction() throws Exception
    {
		EK00VPLAdapter ek00vpladapter = new EK00VPLAdapter(as400);
        ek00vpladapter.setBatchnummer((BigDecimal)batches.get(fmsBinding.getAdmin()));
        ek00vpladapter.setVPTRBoekjaar(bookYear);
        ek00vpladapter.setVPTROmschrijving(wrapper.getDescription());
        ek00vpladapter.execute();
    }
    
    /**
     * Fills one mutation from the record's fields, with numbers read through getBigDecimal. Code
     * fields such as Rekening, Kostenplaats and Relatie go through formatId with a type code and
     * the "EM. Afw. Administratie" value. Relatie takes the record's Rel. Stamkode value as its
     * type.
     */
    private void createLiabilities(int transaktieVolgnr) throws Exception
    {
		EK03VPLAdapter ek03vplAdapter = new EK03VPLAdapter(as400);
        ek03vplAdapter.setBatchnummer(((BigDecimal)batches.get(fmsBinding.getAdmin())));
       
        ek03vplAdapter.setVPTRTransaktieVolgnr(new BigDecimal(transaktieVolgnr));
        // The pre-increment gives the first mutation number 1.
        ek03vplAdapter.setVPMUMutatieVolgnr(new BigDecimal(""+ ++volgnr));
        
        ek03vplAdapter.setVPMUBedrag                       (getBigDecimal("VPMU-Bedrag"));
        ek03vplAdapter.setVPMUAantal                       (getBigDecimal("VPMU-Aantal"));
        ek03vplAdapter.setVPMUPrijs                        (getBigDecimal("VPMU-Prijs"));
        ek03vplAdapter.setVPMUReservering                  (getBigDecimal("VPMU-Reservering"));
        ek03vplAdapter.setVPMUVerplichting                 (getBigDecimal("VPMU-Verplichting"));
        ek03vplAdapter.setVPMUBoekjaar                     (getString("VPMU-Boekjaar"));
        ek03vplAdapter.setVPMURekening                     (fmsBinding.formatId(getString("VPMU-Rekening"),"RK",getString("EM. Afw. Administratie")));
        ek03vplAdapter.setVPMUKostenplaats                 (fmsBinding.formatId(getString("VPMU-Kostenplaats"),"KP",getString("EM. Afw. Administratie")));
        ek03vplAdapter.setVPMUKostendrager                 (fmsBinding.formatId(getString("VPMU-Kostendrager"),"KD",getString("EM. Afw. Administratie")));
        ek03vplAdapter.setVPMUAktiviteit                   (fmsBinding.formatId(getString("VPMU-Aktiviteit"),"AK",getString("EM. Afw. Administratie")));
        ek03vplAdapter.setVPMUPrestatie                    (fmsBinding.formatId(getString("VPMU-Prestatie"),"PR",getString("EM. Afw. Administratie")));
        ek03vplAdapter.setVPMUPeriode                      (getBigDecimal("VPMU-Periode"));
        ek03vplAdapter.setVPMUPeriodeverdeling             (getString("VPMU-Periodeverdeling"));
        ek03vplAdapter.setVPMUPeriodeTM                    (getBigDecimal("PMU-Periode t/m"));
        ek03vplAdapter.setVPMUBoekjaarTM                   (getBigDecimal("VPMU-Boekjaar t/m"));
        ek03vplAdapter.setVPMUKombinatie                   (getString("VPMU-Kombinatie"));
        ek03vplAdapter.setVPMUToerekeningKorting           (getString("VPMU-Toerekening korting"));
        ek03vplAdapter.setVPMUBTWTarief                    (getString("VPMU-BTW tarief"));
        ek03vplAdapter.setVPMUCrediet                      (getString("VPMU-Crediet"));
        ek03vplAdapter.setVPMURelStamkode                  (getString("VPMU-Rel. Stamkode"));
        ek03vplAdapter.setVPMURelatie                      (fmsBinding.formatId(getString("VPMU-Relatie"),getString("VPMU-Rel. Stamkode"),getString("EM. Afw. Administratie")));
        ek03vplAdapter.setVPMUMutatieBlokkade              (getString("VPMU-Mutatie Blokkade"));
        ek03vplAdapter.setVPMUOmrekeneenheid               (getString("VPMU-Omrekeneenheid"));
        ek03vplAdapter.setVPMUBoekjaarRSV                  (getString("VPMU-Boekjaar RSV"));
        ek03vplAdapter.setVPMUPeriodeverdelingRSV          (getString("VPMU-Periodeverdeling RSV"));
        ek03vplAdapter.setVPMUPeriodeRSV                   (getBigDecimal("VPMU-Periode RSV"));
        ek03vplAdapter.setVPMUPeriodeRSVTM                 (getBigDecimal("VPMU-Periode RSV t/m"));
        ek03vplAdapter.setVPMURSVAfgewerkt                 (getString("VPMU-RSV afgewerkt"));
        ek03vplAdapter.setVPMUMutatiecode                  (getString("VPMU-Mutatiecode"));
        ek03vplAdapter.setVPMUOmschrijving                 (getString("VPMU-Omschrijving"));
        ek03vplAdapter.setVPMUStuknummer                   (getString("VPMU-Stuknummer"));
        ek03vplAdapter.setVPMUBoekdatum                    (getBigDecimal("VPMU-Boekdatum"));
        ek03vplAdapter.setVPMUVerplichtingsjaar            (getBigDecimal("VPMU-verplichtingsjaar"));
        ek03vplAdapter.setVPMUVerplichtingsperiode         (getBigDecimal("VPMU-verplichtingsperiode"));
        ek03vplAdapter.setVPMUValuta                       (getString("VPMU-Valuta"));
        ek03vplAdapter.setVPMUValutadatum                  (getBigDecimal("VPMU-Valutadatum"));
        ek03vplAdapter.setVPMUKoers                        (getBigDecimal("VPMU-Koers"));
        ek03vplAdapter.setVPMUAfgedekt                     (getString("VPMU-Afgedekt"));
        ek03vplAdapter.setVPMUOpdrachtbonMaken             (getString("VPMU-Opdrachtbon maken"));
        ek03vplAdapter.setVPMUOpdrachtBonnummer            (getBigDecimal("VPMU-Opdracht bonnummer"));
        ek03vplAdapter.setVPMUVerwachteDatGereed           (getBigDecimal("VPMU-Verwachte dat gereed"));
        ek03vplAdapter.setVPMUInternArtikelnummer          (getString("VPMU-Intern artikelnummer"));
        ek03vplAdapter.setVPMUExternArtikelnummer          (getString("VPMU-Extern artikelnummer"));
        ek03vplAdapter.setVPMUHerkomst                     (getString("VPMU-Herkomst"));
        ek03vplAdapter.setVPMUExternGegeven                (getString("VPMU-Extern gegeven"));
        ek03vplAdapter.setVPMUAfboekenFO                   (getString("VPMU-Afboeken FO"));
        ek03vplAdapter.setVPMUBeschermcode                 (getString("VPMU-Beschermcode"));
        ek03vplAdapter.setVPMUBeschermcodeMutatie          (getString("VPMU-Beschermcode mutatie"));
        ek03vplAdapter.setVPMUGebruikUitnutting            (getString("VPMU-Gebruik uitnutting"));
        ek03vplAdapter.setVPMUVPLAfgewerkt                 (getString("VPMU-VPL afgewerkt"));
        ek03vplAdapter.setVPMUReservestatus3               (getString("VPMU-Reservestatus 3"));
        ek03vplAdapter.setVPMUGebruikerscode1              (getString("VPMU-Gebruikerscode 1"));
        ek03vplAdapter.setVPMUGebruikerscode2              (getString("VPMU-Gebruikerscode 2"));
        ek03vplAdapter.setVPMUGebruikerscode3              (getString("VPMU-Gebruikerscode 3"));
        ek03vplAdapter.setVPMUMutatieInd1                  (getBigDecimal("VPMU-Mutatie ind. 1"));
        ek03vplAdapter.setVPMUMutatieInd2                  (getBigDecimal("VPMU-Mutatie ind. 2"));
        ek03vplAdapter.setVPMUMutatieInd3                  (getString("VPMU-Mutatie ind. 3"));
        ek03vplAdapter.setVPMUMutatieInd4                  (getString("VPMU-Mutatie ind. 4"));
        ek03vplAdapter.setVPMUMutatieInd5                  (getString("VPMU-Mutatie ind. 5"));
        ek03vplAdapter.setVPMUMutatieInd6                  (getString("VPMU-Mutatie ind. 6"));
        ek03vplAdapter.setVPMUMutatieInd7                  (getString("VPMU-Mutatie ind. 7"));
        ek03vplAdapter.setVPMUMutatieInd8                  (getString("VPMU-Mutatie ind. 8"));
        ek03vplAdapter.execute();
        // Same failure rule as the lookup: a non-blank return code aborts the record with the
        // resolved message.
        if (ek03vplAdapter.getP0RTN().trim().length() > 0) 
        {
            throw new RuntimeException("ek03vplAdapter: " + new FMSAdapterTools(as400).getMessage(ek03vplAdapter.getP0RTN()));
        }
    }
    /**
     * Books every batch and submits each one for further processing in its own EK1AXFR call, with
     * its administration and batch number as restrictor.
     */
    private void closeBatches() throws Exception
    {
        EKGOXFRAdapter ekgoxfradapter = new EKGOXFRAdapter(as400);
        EK1AXFRAdapter ek1axfradapter = new EK1AXFRAdapter(as400);
        // The forwarding flag starts as "N" and becomes "J" only when the action is directly
        // executable; it is set once and applies to every batch.
        String

        							   value="N";
        
        // Registers with the service area and with the administration and book year left by the
        // last write; if the reply contains either checked text, the existing registration is
        // changed instead.
        FMSOAINIT_Adapter fmsOAInit = new FMSOAINIT_Adapter(as400);
		String OAImessage = fmsOAInit.aanmelden(wrapper.getServiceArea(), admin, bookYear);
		if (OAImessage.contains("*AANLOG(N) is reeds actief") || OAImessage.contains("FMS0501")) {
			fmsOAInit.wijzigAanmelding(wrapper.getServiceArea(), admin, bookYear);
		}
		
        if (wrapper.getDirectExcutable())
        {
            value="J";
        }
        ek1axfradapter.setDoorverwerken(value);
        // Both adapters are reused for each batch: each entry overwrites the batch number and
        // restrictors before the calls, and EKGOXFR runs before EK1AXFR for the same batch.
        Iterator          iterator=batches.entrySet().iterator();
        while (iterator.hasNext()) 
	    {
            Map.Entry        entry=(Map.Entry)iterator.next();
            ekgoxfradapter.setBatchnummer((BigDecimal)entry.getValue());
            ekgoxfradapter.execute();
        	ek1axfradapter.setAdministratieAsRestrictor((String)entry.getKey());
        	ek1axfradapter.setBatchnummerAsRestrictor((BigDecimal)entry.getValue());
        	ek1axfradapter.execute();
		}
    }
}
