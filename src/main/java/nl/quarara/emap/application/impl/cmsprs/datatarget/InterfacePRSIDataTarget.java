/*
 * Sends records to an AS400 back end through generated program adapters, one call for each record,
 * using a user ID taken from the ActionData passed to init. The constructor only keeps the
 * binding. init logs in, stores the session and the ActionData, and runs the Priv01cl program,
 * which must not answer with a refusal code. write builds one Prii10 call from the named values
 * held by the AbstractDataTarget base and then clears them. close runs Priv20cl for the same user
 * and logs out, so init must come before write and close.
 */
package nl.quarara.emap.application.impl.cmsprs.datatarget;

import nl.quarara.api.cmsprs.Prii10Adapter;
import nl.quarara.api.cmsprs.Priv01clAdapter;
import nl.quarara.api.cmsprs.Priv20clAdapter;
import nl.quarara.emap.CmsPrsAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

/**
 * A data target whose init, write and close share the as400 session and the wrapper. Both fields
 * stay null until init runs, so write or close without a prior init has no session to call.
 */
public class InterfacePRSIDataTarget extends AbstractDataTarget {

    /**
     * Set in init and read again in close, so that Priv20cl is called with the same user ID that
     * Priv01cl was.
     */
    ActionData wrapper;
    /**
     * Used for login in init and logout in close; close sets it to null, so this instance cannot
     * log in a second time.
     */
    CmsPrsAS400Binding cmsPrsBinding;
    /**
     * The session that login returns in init. Every adapter in the class is built on it, and it is
     * released only through logout in close.
     */
    AS400Enhanced as400;

    /**
     * Only stores the binding; no connection is made until init.
     */
    public InterfacePRSIDataTarget(CmsPrsAS400Binding binding) throws Exception {

        this.cmsPrsBinding = binding;

    }

    @Override
    public void init(ActionData wrapper) throws Exception {
        Log.debug("init");
        this.wrapper = wrapper;
        // Login comes first because the Priv01cl adapter below needs the session to be built.
        as400 = cmsPrsBinding.login();

        // Each call builds a new adapter on the current session rather than keeping one in a
        // field.
        Priv01clAdapter initGebrIdAdapter = new Priv01clAdapter(as400);

        initGebrIdAdapter.setP_GEBRID(wrapper.getUserID());
        initGebrIdAdapter.execute();

        // Only the five return values checked below count as a refusal, each with its own message.
        // Any other value lets init return normally, and so does a null, since equals on the
        // literal gives false. For example, "4" or "" passes, while "2" throws the lock message.
        String returnCode = initGebrIdAdapter.getP_RETURN();
        if ("0".equals(returnCode)) {
            throw new Exception("gebruikersId is niet geschikt");
        } else if ("1".equals(returnCode)) {
            throw new Exception("gebruikersId: mutaties aanwezig");
        } else if ("2".equals(returnCode)) {
            throw new Exception("Member is in gebruik (gelocked)");
        } else if ("3".equals(returnCode)) {
            throw new Exception("Member is niet toegewezen (gealloceerd)");
        } else if ("Z".equals(returnCode)) {
            throw new Exception("PRS/I stamgegevens niet actief");
        }
    }

    @Override
    public void write(String level) throws Exception {
        Log.debug("write");

        // If the adapter call throws, the exception leaves write before the clear below, so the
        // values of the failed record are kept.
        createInterfacePRSI();

        // Runs only after a successful createInterfacePRSI. It empties the inherited values
        // collection before the next record is gathered.
        values.clear();
    }

    /**
     * Copies every named value into a new Prii10 adapter, runs it once and turns both kinds of
     * failure into a RuntimeException. The groups follow the adapter's parameter prefixes: P for
     * HPJ, S for SPJ, R for CTP, N for NOT, T for TAR, C for CTR and F for FTT. Any other key in
     * the values collection is not sent.
     */
    protected void createInterfacePRSI() throws Exception {

        // Uses the session stored by init; as400 is still null if init has not run.
        Prii10Adapter prii10Adapter = new Prii10Adapter(as400);

        // These two keys are the only ones read through getMandatoryValue; every other key below
        // uses getString or getBigDecimal.
        prii10Adapter.setA_RECS(getMandatoryValue("ALG Recordsoort"));
        prii10Adapter.setA_SATS(getMandatoryValue("ALG Status"));

        // The HPJ group fills the P_ parameters. The value names must match the keys in the values
        // collection exactly, including spacing and punctuation such as "HPJ Niv. kostpr. uren 1".
        prii10Adapter.setP_HPRJ(getString("HPJ Hoofdproject"));
        prii10Adapter.setP_OMS1(getString("HPJ Beschrijving 1"));
        prii10Adapter.setP_OMS2(getString("HPJ Beschrijving 2"));
        prii10Adapter.setP_ROEP(getString("HPJ Roepnaam"));
        prii10Adapter.setP_EXTO(getString("HPJ Extern ordernummer"));
        prii10Adapter.setP_SPVP(getString("HPJ Subproject verplicht J/N"));
        // Twelve numbered setters per price level are spelled out one by one. From 10 upward the
        // adapter parameter names are shortened, for example P_KS10 instead of P_KST10, while the
        // value keys keep the full number.
        prii10Adapter.setP_KST1(getString("HPJ Niv. kostpr. uren 1"));
        prii10Adapter.setP_KST2(getString("HPJ Niv. kostpr. uren 2"));
        prii10Adapter.setP_KST3(getString("HPJ Niv. kostpr. uren 3"));
        prii10Adapter.setP_KST4(getString("HPJ Niv. kostpr. uren 4"));
        prii10Adapter.setP_KST5(getString("HPJ Niv. kostpr. uren 5"));
        prii10Adapter.setP_KST6(getString("HPJ Niv. kostpr. uren 6"));
        prii10Adapter.setP_KST7(getString("HPJ Niv. kostpr. uren 7"));
        prii10Adapter.setP_KST8(getString("HPJ Niv. kostpr. uren 8"));
        prii10Adapter.setP_KST9(getString("HPJ Niv. kostpr. uren 9"));
        prii10Adapter.setP_KS10(getString("HPJ Niv. kostpr. uren 10"));
        prii10Adapter.setP_KS11(getString("HPJ Niv. kostpr. uren 11"));
        prii10Adapter.setP_KS12(getString("HPJ Niv. kostpr. uren 12"));
        prii10Adapter.setP_KSAF(getString("HPJ Prijsafspr. kostpr. uren"));
        prii10Adapter.setP_KSO1(getString("HPJ Niv. kostpr. onk. 1"));
        prii10Adapter.setP_KSO2(getString("HPJ Niv. kostpr. onk. 2"));
        prii10Adapter.setP_KSO3(getString("HPJ Niv. kostpr. onk. 3"));
        prii10Adapter.setP_KSO4(getString("HPJ Niv. kostpr. onk. 4"));
        prii10Adapter.setP_KSO5(getString("HPJ Niv. kostpr. onk. 5"));
        prii10Adapter.setP_KSO6(getString("HPJ Niv. kostpr. onk. 6"));
        prii10Adapter.setP_KSO7(getString("HPJ Niv. kostpr. onk. 7"));
        prii10Adapter.setP_KSO8(getString("HPJ Niv. kostpr. onk. 8"));
        prii10Adapter.setP_KSO9(getString("HPJ Niv. kostpr. onk. 9"));
        prii10Adapter.setP_KO10(getString("HPJ Niv. kostpr. onk. 10"));
        prii10Adapter.setP_KO11(getString("HPJ Niv. kostpr. onk. 11"));
        prii10Adapter.setP_KO12(getString("HPJ Niv. kostpr. onk. 12"));
        prii10Adapter.setP_KOAF(getString("HPJ Prijsafsp. kostpr. onk."));
        prii10Adapter.setP_VKS1(getString("HPJ Niv. voorc. kstpr 1"));
        prii10Adapter.setP_VKS2(getString("HPJ Niv. voorc. kstpr 2"));
        prii10Adapter.setP_VKS3(getString("HPJ Niv. voorc. kstpr 3"));
        prii10Adapter.setP_VKS4(getString("HPJ Niv. voorc. kstpr 4"));
        prii10Adapter.setP_VKS5(getString("HPJ Niv. voorc. kstpr 5"));
        prii10Adapter.setP_VKS6(getString("HPJ Niv. voorc. kstpr 6"));
        prii10Adapter.setP_VKS7(getString("HPJ Niv. voorc. kstpr 7"));
        prii10Adapter.setP_VKS8(getString("HPJ Niv. voorc. kstpr 8"));
        prii10Adapter.setP_VKS9(getString("HPJ Niv. voorc. kstpr 9"));
        prii10Adapter.setP_VK10(getString("HPJ Niv. voorc. kstpr 10"));
        prii10Adapter.setP_VK11(getString("HPJ Niv. voorc. kstpr 11"));
        prii10Adapter.setP_VK12(getString("HPJ Niv. voorc. kstpr 12"));
        prii10Adapter.setP_VKAF(getString("HPJ Prijsafspr. vc. kostpr."));
        prii10Adapter.setP_VER1(getString("HPJ Niv. verk. prijs 1"));
        prii10Adapter.setP_VER2(getString("HPJ Niv. verk. prijs 2"));
        prii10Adapter.setP_VER3(getString("HPJ Niv. verk. prijs 3"));
        prii10Adapter.setP_VER4(getString("HPJ Niv. verk. prijs 4"));
        prii10Adapter.setP_VER5(getString("HPJ Niv. verk. prijs 5"));
        prii10Adapter.setP_VER6(getString("HPJ Niv. verk. prijs 6"));
        prii10Adapter.setP_VER7(getString("HPJ Niv. verk. prijs 7"));
        prii10Adapter.setP_VER8(getString("HPJ Niv. verk. prijs 8"));
        prii10Adapter.setP_VER9(getString("HPJ Niv. verk. prijs 9"));
        prii10Adapter.setP_VE10(getString("HPJ Niv. verk. prijs 10"));
        prii10Adapter.setP_VE11(getString("HPJ Niv. verk. prijs 11"));
        prii10Adapter.setP_VE12(getString("HPJ Niv. verk. prijs 12"));
        prii10Adapter.setP_VEAF(getString("HPJ Prijsafspr. verkoopprijs"));
        prii10Adapter.setP_BKHP(getString("HPJ Boeken op hoofdproject"));
        prii10Adapter.setP_VRY1(getString("HPJ Vrij 1A"));
        prii10Adapter.setP_KRT1(getString("HPJ Niv. korting 1"));
        prii10Adapter.setP_KRT2(getString("HPJ Niv. korting 2"));
        prii10Adapter.setP_KRT3(getString("HPJ Niv. korting 3"));
        prii10Adapter.setP_KRT4(getString("HPJ Niv. korting 4"));
        prii10Adapter.setP_KRT5(getString("HPJ Niv. korting 5"));
        prii10Adapter.setP_KRT6(getString("HPJ Niv. korting 6"));
        prii10Adapter.setP_KRT7(getString("HPJ Niv. korting 7"));
        prii10Adapter.setP_KRT8(getString("HPJ Niv. korting 8"));
        prii10Adapter.setP_KRT9(getString("HPJ Niv. korting 9"));
        prii10Adapter.setP_KR10(getString("HPJ Niv. korting 10"));
        prii10Adapter.setP_KR11(getString("HPJ Niv. korting 11"));
        prii10Adapter.setP_KR12(getString("HPJ Niv. korting 12"));
        prii10Adapter.setP_KRAF(getString("HPJ Prijsafspr. korting"));
        prii10Adapter.setP_UWNR(getString("HPJ Uitwisselingsnr."));
        prii10Adapter.setP_FBLK(getString("HPJ Factuurblokkade"));
        prii10Adapter.setP_CONR(getString("HPJ Default contractnr."));
        prii10Adapter.setP_CNWB(getString("HPJ Contractnr. wijzigbaar"));
        prii10Adapter.setP_VERZ(getString("HPJ Verzamelen"));
        prii10Adapter.setP_FINA(getString("HPJ Kenmerk finaliseren"));
        // Some fields, such as dates and the first two free and info fields, are read with
        // getBigDecimal because the matching adapter setter takes a BigDecimal. Fields 3 to 10 of
        // the same kind are read with getString.
        prii10Adapter.setP_DFIN(getBigDecimal("HPJ Datum Gefinaliseerd"));
        prii10Adapter.setP_VR01(getBigDecimal("HPJ Vrije rubriek 1"));
        prii10Adapter.setP_VR02(getBigDecimal("HPJ Vrije rubriek 2"));
        prii10Adapter.setP_VR03(getString("HPJ Vrije rubriek 3"));
        prii10Adapter.setP_VR04(getString("HPJ Vrije rubriek 4"));
        prii10Adapter.setP_VR05(getString("HPJ Vrije rubriek 5"));
        prii10Adapter.setP_VR06(getString("HPJ Vrije rubriek 6"));
        prii10Adapter.setP_VR07(getString("HPJ Vrije rubriek 7"));
        prii10Adapter.setP_VR08(getString("HPJ Vrije rubriek 8"));
        prii10Adapter.setP_VR09(getString("HPJ Vrije rubriek 9"));
        prii10Adapter.setP_VR10(getString("HPJ Vrije rubriek 10"));
        prii10Adapter.setP_IR01(getBigDecimal("HPJ Info rubr 1"));
        prii10Adapter.setP_IR02(getBigDecimal("HPJ Info rubr 2"));
        prii10Adapter.setP_IR03(getString("HPJ Info rubr 3"));
        prii10Adapter.setP_IR04(getString("HPJ Info rubr 4"));
        prii10Adapter.setP_IR05(getString("HPJ Info rubr 5"));
        prii10Adapter.setP_IR06(getString("HPJ Info rubr 6"));
        prii10Adapter.setP_IR07(getString("HPJ Info rubr 7"));
        prii10Adapter.setP_IR08(getString("HPJ Info rubr 8"));
        prii10Adapter.setP_IR09(getString("HPJ Info rubr 9"));
        prii10Adapter.setP_IR10(getString("HPJ Info rubr 10"));

        // The SPJ group fills the S_ parameters in one call together with the main project fields.
        prii10Adapter.setS_HPRJ(getString("SPJ Hoofdproject"));
        prii10Adapter.setS_SPRJ(getString("SPJ Subproject"));
        prii10Adapter.setS_OMSC(getString("SPJ Subproject omschrijving"));
        prii10Adapter.setS_ROEP(getString("SPJ Roepnaam"));
        prii10Adapter.setS_EXTO(getString("SPJ Extern ordernummer"));
        prii10Adapter.setS_KOSD(getString("SPJ Kostendrager"));
        // Kostenplaats, the leader, contact and amount fields of this group are read with
        // getBigDecimal. Free fields 1A03 to 3A03 use getString, and 1N08 to 3N08 use
        // getBigDecimal.
        prii10Adapter.setS_KOSP(getBigDecimal("SPJ Kostenplaats"));
        prii10Adapter.setS_PSTA(getString("SPJ Vrij veld 3A"));
        prii10Adapter.setS_OPDG(getString("SPJ Opdrachtgever"));
        prii10Adapter.setS_DEBT(getString("SPJ Debiteur"));
        prii10Adapter.setS_LEID(getBigDecimal("SPJ Projectleider"));
        prii10Adapter.setS_GRPL(getBigDecimal("SPJ Groepsleider"));
        prii10Adapter.setS_LIMG(getBigDecimal("SPJ Waarsch. Limiet in geld"));
        prii10Adapter.setS_LIMT(getBigDecimal("SPJ Waarsch. Limiet in uren"));
        prii10Adapter.setS_INTP(getString("SPJ Intern project J/N"));
        prii10Adapter.setS_REGP(getString("SPJ Regie project J/N"));
        prii10Adapter.setS_UITB(getString("SPJ Uitbesteed J/N"));
        prii10Adapter.setS_DATB(getBigDecimal("SPJ Begindatum"));
        prii10Adapter.setS_DATE(getBigDecimal("SPJ Einddatum"));
        prii10Adapter.setS_VALU(getString("SPJ Valuta code"));
        prii10Adapter.setS_KOER(getBigDecimal("SPJ Valuta koers"));
        prii10Adapter.setS_PBET(getString("SPJ Betalingsconditie"));
        prii10Adapter.setS_PCVR(getString("SPJ Code ordercyclus"));
        prii10Adapter.setS_MORD(getString("SPJ Meer orders per factuur"));
        prii10Adapter.setS_VUUR(getString("SPJ Verdichten van de uren"));
        prii10Adapter.setS_OMS1(getString("SPJ Beschrijving 1"));
        prii10Adapter.setS_OMS2(getString("SPJ Beschrijving 2"));
        prii10Adapter.setS_OMS3(getString("SPJ Beschrijving 3"));
        prii10Adapter.setS_OMS4(getString("SPJ Beschrijving 4"));
        prii10Adapter.setS_OMS5(getString("SPJ Beschrijving 5"));
        prii10Adapter.setS_FINA(getString("SPJ Kenmerk finaliseren"));
        prii10Adapter.setS_DFIN(getBigDecimal("SPJ Datum gefinaliseerd"));
        prii10Adapter.setS_VERT(getBigDecimal("SPJ Vertegenwoordiger"));
        prii10Adapter.setS_CONT(getBigDecimal("SPJ Contactpersoon"));
        prii10Adapter.setS_BTWP(getString("SPJ BTW-plichtig"));
        prii10Adapter.setS_BDRR(getBigDecimal("SPJ Geraamd bedrag"));
        prii10Adapter.setS_BDRF(getBigDecimal("SPJ Gefactureerd bedrag"));
        prii10Adapter.setS_TERM(getBigDecimal("SPJ Termijnen"));
        prii10Adapter.setS_STAT(getString("SPJ Status project"));
        prii10Adapter.setS_FACT(getBigDecimal("SPJ Project factor"));
        prii10Adapter.setS_UURB(getBigDecimal("SPJ Gebudg. project"));
        prii10Adapter.setS_FACS(getString("SPJ Fact. raming/uren"));
        prii10Adapter.setS_PRUB(getBigDecimal("SPJ Prijs uitbesteed"));
        prii10Adapter.setS_ACCB(getBigDecimal("SPJ Acceptatie bedrag"));
        prii10Adapter.setS_STA1(getString("SPJ Statistiek code"));
        prii10Adapter.setS_UWNR(getString("SPJ Uitwisselingsnr."));
        prii10Adapter.setS_FBLK(getString("SPJ Factuurblokkade"));
        prii10Adapter.setS_CONR(getString("SPJ Contractnr."));
        prii10Adapter.setS_JCMS(getString("SPJ Journaliseren CMS"));
        prii10Adapter.setS_1A03(getString("SPJ 1e vrij 3 alfa"));
        prii10Adapter.setS_2A03(getString("SPJ 2e vrij 3 alfa"));
        prii10Adapter.setS_3A03(getString("SPJ 3e vrij 3 alfa"));
        prii10Adapter.setS_1N08(getBigDecimal("SPJ 1e vrij 8 num."));
        prii10Adapter.setS_2N08(getBigDecimal("SPJ 2e vrij 8 num."));
        prii10Adapter.setS_3N08(getBigDecimal("SPJ 3e vrij 8 num."));
        prii10Adapter.setS_VNIV(getString("SPJ Nivo facturering debet"));
        prii10Adapter.setS_VNCR(getString("SPJ Nivo facturering credit"));
        prii10Adapter.setS_VR01(getBigDecimal("SPJ Vrije rubriek 1"));
        prii10Adapter.setS_VR02(getBigDecimal("SPJ Vrije rubriek 2"));
        prii10Adapter.setS_VR03(getString("SPJ Vrije rubriek 3"));
        prii10Adapter.setS_VR04(getString("SPJ Vrije rubriek 4"));
        prii10Adapter.setS_VR05(getString("SPJ Vrije rubriek 5"));
        prii10Adapter.setS_VR06(getString("SPJ Vrije rubriek 6"));
        prii10Adapter.setS_VR07(getString("SPJ Vrije rubriek 7"));
        prii10Adapter.setS_VR08(getString("SPJ Vrije rubriek 8"));
        prii10Adapter.setS_VR09(getString("SPJ Vrije rubriek 9"));
        prii10Adapter.setS_VR10(getString("SPJ Vrije rubriek 10"));
        prii10Adapter.setS_IR01(getBigDecimal("SPJ Info rubr 1"));
        prii10Adapter.setS_IR02(getBigDecimal("SPJ Info rubr 2"));
        prii10Adapter.setS_IR03(getString("SPJ Info rubr 3"));
        prii10Adapter.setS_IR04(getString("SPJ Info rubr 4"));
        prii10Adapter.setS_IR05(getString("SPJ Info rubr 5"));
        prii10Adapter.setS_IR06(getString("SPJ Info rubr 6"));
        prii10Adapter.setS_IR07(getString("SPJ Info rubr 7"));
        prii10Adapter.setS_IR08(getString("SPJ Info rubr 8"));
        prii10Adapter.setS_IR09(getString("SPJ Info rubr 9"));
        prii10Adapter.setS_IR10(getString("SPJ Info rubr 10"));
        prii10Adapter.setS_CRDT(getString("SPJ Crediteur"));

        // The CTP group fills the R_ parameters. Of these, only the sequence number and the house
        // number are read with getBigDecimal.
        prii10Adapter.setR_HPRJ(getString("CTP Hoofdproject"));
        prii10Adapter.setR_VLGN(getBigDecimal("CTP Volgnummer"));
        prii10Adapter.setR_NAAM(getString("CTP Achternaam"));
        prii10Adapter.setR_TSNV(getString("CTP Tussenvoegsel"));
        prii10Adapter.setR_VRLT(getString("CTP Voorletters"));
        prii10Adapter.setR_GESL(getString("CTP Geslacht"));
        prii10Adapter.setR_TNMB(getString("CTP Telefoonnummer mobiel"));
        prii10Adapter.setR_TNVS(getString("CTP Telefoonnummer vast"));
        prii10Adapter.setR_MAIL(getString("CTP E-mailadres"));
        prii10Adapter.setR_VRIJ(getString("CTP Vrije rubriek"));
        prii10Adapter.setR_VRY2(getString("CTP Vrije rubriek 2"));
        prii10Adapter.setR_VRY3(getString("CTP Vrije rubriek 3"));
        prii10Adapter.setR_SELR(getString("CTP Selectiecode"));
        prii10Adapter.setR_STRT(getString("CTP Straat"));
        prii10Adapter.setR_HNUM(getBigDecimal("CTP Huisnummer"));
        prii10Adapter.setR_HNTV(getString("CTP Huisnummer toevoeging"));
        prii10Adapter.setR_PCDE(getString("CTP Postcode"));
        prii10Adapter.setR_WNPL(getString("CTP Woonplaats"));
        prii10Adapter.setR_LAND(getString("CTP Land"));

        // The NOT group fills the N_ parameters; only the sequence number is numeric.
        prii10Adapter.setN_HPRJ(getString("NOT Hoofdproject"));
        prii10Adapter.setN_SPRJ(getString("NOT Subproject"));
        prii10Adapter.setN_NVSD(getString("NOT Niveau S/D"));
        prii10Adapter.setN_VLGN(getBigDecimal("NOT Volgnummer"));
        prii10Adapter.setN_NTXT(getString("NOT Tekstregel"));

        // The TAR group fills the T_ parameters. Personnel number, dates and the three prices are
        // read with getBigDecimal, and the codes and the Gratis flag with getString.
        prii10Adapter.setT_HPRJ(getString("TAR Hoofdproject"));
        prii10Adapter.setT_SPRJ(getString("TAR Subproject"));
        prii10Adapter.setT_PERS(getBigDecimal("TAR Personeelsnummer"));
        prii10Adapter.setT_PRDC(getString("TAR Code product"));
        prii10Adapter.setT_FUNC(getString("TAR Functie"));
        prii10Adapter.setT_VALP(getString("TAR Code valuta"));
        prii10Adapter.setT_BDAT(getBigDecimal("TAR Begindatum"));
        prii10Adapter.setT_EDAT(getBigDecimal("TAR Einddatum"));
        prii10Adapter.setT_VKST(getBigDecimal("TAR Voorcalculat. kostprijs"));
        prii10Adapter.setT_WKST(getBigDecimal("TAR Werkelijke kostprijs"));
        prii10Adapter.setT_VRKP(getBigDecimal("TAR Verkoopprijs"));
        prii10Adapter.setT_GRAT(getString("TAR Gratis"));

        // The CTR group fills the C_ parameters. Only the start and end dates are numeric; all
        // eight free fields here are strings, unlike the HPJ and SPJ groups.
        prii10Adapter.setC_CTRN(getString("CTR Contractnummer"));
        prii10Adapter.setC_DEBT(getString("CTR Contractant/debiteur"));
        prii10Adapter.setC_ZOEK(getString("CTR Contr. omschr/zoekgeg."));
        prii10Adapter.setC_OMSC(getString("CTR Omschrijving"));
        prii10Adapter.setC_IDAT(getBigDecimal("CTR Ingangsdatum"));
        prii10Adapter.setC_EDAT(getBigDecimal("CTR Einddatum"));
        prii10Adapter.setC_JOUR(getString("CTR Journaliseren"));
        prii10Adapter.setC_FAKT(getString("CTR Factuurvoorstel"));
        prii10Adapter.setC_VALK(getString("CTR Valutacode"));
        prii10Adapter.setC_VR01(getString("CTR Vrije rubriek 1"));
        prii10Adapter.setC_VR02(getString("CTR Vrije rubriek 2"));
        prii10Adapter.setC_VR03(getString("CTR Vrije rubriek 3"));
        prii10Adapter.setC_VR04(getString("CTR Vrije rubriek 4"));
        prii10Adapter.setC_VR05(getString("CTR Vrije rubriek 5"));
        prii10Adapter.setC_VR06(getString("CTR Vrije rubriek 6"));
        prii10Adapter.setC_VR07(getString("CTR Vrije rubriek 7"));
        prii10Adapter.setC_VR08(getString("CTR Vrije rubriek 8"));
        prii10Adapter.setC_HPRJ(getString("CTR Hoofdproject"));
        prii10Adapter.setC_SPRJ(getString("CTR Subproject"));
        prii10Adapter.setC_UWNR(getString("CTR Uitwisselingsnr."));
        prii10Adapter.setC_WKOD(getString("CTR Code werk"));
        prii10Adapter.setC_TEKC(getString("CTR Tekstcode"));
        prii10Adapter.setC_OMZA(getString("CTR Omzetanalyse"));
        prii10Adapter.setC_OMZT(getString("CTR Omzetvoorstel"));
        prii10Adapter.setC_IKRT(getString("CTR Korting FP van toep. J/N"));

        // The FTT group fills the F_ parameters: a contract number plus a term period and amount,
        // all numeric except the contract number.
        prii10Adapter.setF_CTRN(getString("FTT Contractnummer"));
        prii10Adapter.setF_BDTR(getBigDecimal("FTT Begindatum termijn"));
        prii10Adapter.setF_EDTR(getBigDecimal("FTT Einddatum termijn"));
        prii10Adapter.setF_TRMB(getBigDecimal("FTT Termijnbedrag"));

        // A false result from execute is the first failure check, and it uses the adapter's first
        // message as the exception text.
        if (!prii10Adapter.execute()) {
            throw new RuntimeException(prii10Adapter.getFirstMessage());
        }

        // A successful execute still counts as a failure when P_RTN is empty after trimming. For
        // example, a P_RTN of "   " trims to length 0 and throws with the message prefixed by the
        // adapter name. Any non-blank P_RTN is accepted without looking at its content.
        if (prii10Adapter.getP_RTN().trim().length() == 0) {
            throw new RuntimeException("prii10Adapter: " + prii10Adapter.getFirstMessage());
        }
    }

    @Override
    public void close() throws Exception {
        Log.debug("close");

        try {
            // Runs first so that the user ID is handed back while the session from init is still
            // open.
            Priv20clAdapter priv20clAdapter = new Priv20clAdapter(as400);

            // Uses the same wrapper user ID that init passed to Priv01cl.
            priv20clAdapter.setP_GEBRID(wrapper.getUserID());
            priv20clAdapter.execute();
            // A return of "0" throws, but the catch just below takes it at once. Its only effect
            // is to leave the try block early; close still goes on to logout.
            if ("0".equals(priv20clAdapter.getP_RETURN())) {
                throw new Exception("afhandelen gebruikersId is mislukt");
            }
        } catch (Exception e) {
            // ignore exception
        } finally {
            // Logout sits in finally, so it runs whether Priv20cl succeeded, returned "0" or
            // threw. Its own exceptions are also ignored, so close returns normally in all these
            // cases.
            try {
                cmsPrsBinding.logout();
            } catch (Exception e) {
                // ignore exception
            }
        }
        // Done after logout. A later init on this instance would fail when it calls login on the
        // null binding.
        cmsPrsBinding = null;
    }

}
