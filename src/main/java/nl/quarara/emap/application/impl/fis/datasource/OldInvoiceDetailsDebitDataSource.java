package nl.quarara.emap.application.impl.fis.datasource;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import nl.quarara.api.fis.Dcald3Adapter;
import nl.quarara.api.fis.DcalsldAdapter;
import nl.quarara.api.fis.Dcase0Adapter;
import nl.quarara.api.fis.FagladmAdapter;
import nl.quarara.emap.FISCompany;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.db.SelectionData;
import nl.quarara.emap.db.SelectionDataManagerFactory;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.util.AS400Enhanced;

/**
 * Streams rows of the DCAPSS table (restricted to SSKDCD = codeDebitCredit) and, for each row, the open items
 * returned by the DcalsldAdapter program call, plus bank data from Dcald3Adapter. Callers use
 * init, then hasNext/getValue pairs, then close.
 */
public class OldInvoiceDetailsDebitDataSource extends FISDataSource {

    public OldInvoiceDetailsDebitDataSource(FisAS400Binding binding) throws Exception {
        super();
        fisBinding = binding;
    }

    Dcase0Adapter dcase0Adapter = null;
    FilterInterface filter;
    FisAS400Binding fisBinding;
    Connection con;
    ResultSet resultSet;
    ResultSet resultSetSelection;
    String lib = ApplicationProperty.getInstance().getFISDataLibrary();
    String betweenAnd = "";
    String operator = "";
    String quote1 = "";
    String quote2 = "";
    String quote3 = "";
    String quote4 = "";
    boolean selectionDebit = false;
    /** SSKDCD of the rows read: 1 = debtors, 2 = creditors (InvoiceDetailsCreditDataSource). */
    protected String codeDebitCredit = "1";
    FagladmAdapter fagladmAdapter;
    String centraleBedrijf = null;
    String centraleVestiging = null;
    boolean centraleAdministratie = false;
    boolean centraleAdministratieOnly = false;
    String bedrijf = null;
    String vestiging = null;
    BigDecimal rekeningnr = null;
    HashSet bedrijfVestigingen = new HashSet();
    String bedrijfVestiging = null;
    boolean next = false;
    Iterator fisCompanyIterator;
    FISCompany currentFISCompany;
    AS400Enhanced as400;
    DcalsldAdapter dcalsldAdapter = null;
    Dcald3Adapter dcald3Adapter = null;
    Statement statement;

    /**
     * Must be called before hasNext. It logs in, gets the company iterator and opens the
     * connection and statement that the queries use.
     */
    public void init(FilterInterface filter) throws Exception {
        this.filter = filter;
        as400 = fisBinding.login();
        fisCompanyIterator = getFISCompanies(fisBinding, filter).iterator();
        con = fisBinding.getConnection();
        statement = con.createStatement();
        selectionDebit = false;
    }

    /**
     * Maps a display label to a value. Labels for invoice items come from dcalsldAdapter, bank
     * labels come from dcald3Adapter, and account labels come from the current DCAPSS row. An
     * unknown label returns "".
     */
    public Object getValue(String finfield) throws Exception {
        if ("Bedrijfsnummer".equals(finfield)) {
            return dcalsldAdapter.getPMBDR();
        } else if ("Vestigingsnummer".equals(finfield)) {
            return dcalsldAdapter.getPMVST();
        } else if ("Rekeningnummer".equals(finfield)) {
            return dcalsldAdapter.getPMNR();
        } else if ("Faktuurnummer".equals(finfield)) {
            return dcalsldAdapter.getPMFAKT();
        } else if ("Peildatum factuur".equals(finfield)) {
            return dcalsldAdapter.getPMFDAT();
        } else if ("Peilperiode factuur".equals(finfield)) {
            return dcalsldAdapter.getPMFPER();
        } else if ("Peildatum betaling".equals(finfield)) {
            return dcalsldAdapter.getPMBDAT();
        } else if ("Peilperiode betaling".equals(finfield)) {
            return dcalsldAdapter.getPMBPER();
        } else if ("Historie".equals(finfield)) {
            return dcalsldAdapter.getPMAFL();
        } else if ("Stuurcode basisvaluta".equals(finfield)) {
            return dcalsldAdapter.getPMCODB();
        } else if ("Korting 1 alternatief".equals(finfield)) {
            return dcalsldAdapter.getPMEUK1();
        } else if ("Korting 2 alternatief".equals(finfield)) {
            return dcalsldAdapter.getPMEUK2();
        } else if ("Korting 1 EV alternatief".equals(finfield)) {
            return dcalsldAdapter.getPMEUV1();
        } else if ("Korting 2 EV alternatief".equals(finfield)) {
            return dcalsldAdapter.getPMEUV2();
        } else if ("Alternatief factuursaldo".equals(finfield)) {
            return dcalsldAdapter.getPMSFKS();
        } else if ("Alternatief factuurbedrag".equals(finfield)) {
            return dcalsldAdapter.getPMSFKB();
        } else if ("Alternatief betaald bedrag".equals(finfield)) {
            return dcalsldAdapter.getPMSBTB();
        } else if ("Alternatief bedragen vermeld in".equals(finfield)) {
            return dcalsldAdapter.getPMCDSC();
        } else if ("Bedragen basisvaluta vermeld in".equals(finfield)) {
            return dcalsldAdapter.getPMCDPR();
        } else if ("Herberekening korting".equals(finfield)) {
            return dcalsldAdapter.getPMHKRT();
        } else if ("Peildatum 2 kortingsberekening".equals(finfield)) {
            return dcalsldAdapter.getPMEVDT();
        } else if ("Peildatum 1 kortingsberekening".equals(finfield)) {
            return dcalsldAdapter.getPMVALD();
        } else if ("Valutacode".equals(finfield)) {
            return dcalsldAdapter.getPMVALK();
        } else if ("Saldo basisvaluta".equals(finfield)) {
            return dcalsldAdapter.getPMSLD();
        } else if ("Saldo vreemde valuta".equals(finfield)) {
            return dcalsldAdapter.getPMSLDV();
        } else if ("Boekingsdatum".equals(finfield)) {
            return dcalsldAdapter.getPMDAT();
        } else if ("Dagboeknummer".equals(finfield)) {
            return dcalsldAdapter.getPMFDBN();
        } else if ("Vervaldatum".equals(finfield)) {
            return dcalsldAdapter.getPMFVDT();
        } else if ("Factuurbedrag basisvaluta".equals(finfield)) {
            return dcalsldAdapter.getPMFFBD();
        } else if ("Factuurbedrag vreemde valuta".equals(finfield)) {
            return dcalsldAdapter.getPMFFBV();
        } else if ("Betaald bedrag basisvaluta".equals(finfield)) {
            return dcalsldAdapter.getPMFBBD();
        } else if ("Betaald bedrag vreemde valuta".equals(finfield)) {
            return dcalsldAdapter.getPMFBBV();
        } else if ("Aantal aanmaningen".equals(finfield)) {
            return dcalsldAdapter.getPMFAAN();
        } else if ("Omschrijving".equals(finfield)) {
            return dcalsldAdapter.getPMFOMS();
        } else if ("Kostendrager".equals(finfield)) {
            return dcalsldAdapter.getPMFKD();
        } else if ("Kostenplaats".equals(finfield)) {
            return dcalsldAdapter.getPMFKP();
        } else if ("Status in bewaking".equals(finfield)) {
            return dcalsldAdapter.getPMFDCB();
        } else if ("Bedrag onderweg".equals(finfield)) {
            return dcalsldAdapter.getPMONDW();
        } else if ("Korting 1 peildatum 1".equals(finfield)) {
            return dcalsldAdapter.getPMKRT1();
        } else if ("Korting 2 peildatum 1".equals(finfield)) {
            return dcalsldAdapter.getPMKRT2();
        } else if ("Reknr. korting 1 peildatum 1".equals(finfield)) {
            return dcalsldAdapter.getPMKRR1();
        } else if ("Reknr. korting 2 peildatum 1".equals(finfield)) {
            return dcalsldAdapter.getPMKRR2();
        } else if ("Boekjaar".equals(finfield)) {
            return dcalsldAdapter.getPMBJR();
        } else if ("Periode".equals(finfield)) {
            return dcalsldAdapter.getPMPER();
        } else if ("Korting 1 peildatum 2".equals(finfield)) {
            return dcalsldAdapter.getPMKEV1();
        } else if ("Korting 2 peildatum 2".equals(finfield)) {
            return dcalsldAdapter.getPMKEV2();
        } else if ("Betaling/incasso bedrag onderweg".equals(finfield)) {
            return dcalsldAdapter.getPMKDCB();
        } else if ("Bankvolgnummer".equals(finfield)) {
            return dcalsldAdapter.getPMBVLG();
        } else if ("Bank Rekeningnummer".equals(finfield)) {
            return dcald3Adapter.getD3RNRA();
        } else if ("IBAN Rekeningnummer".equals(finfield)) {
            return dcald3Adapter.getD3IBAN();
        } else if ("BIC Code".equals(finfield)) {
            return dcald3Adapter.getD3BIC();
        } else if ("PMMRBV".equals(finfield)) {
            return dcalsldAdapter.getPMMRBV();
        } else if ("Datum laatste betaling factuur".equals(finfield)) {
            return dcalsldAdapter.getPMLBDT();
        } else if ("Kostenplaats korting 1".equals(finfield)) {
            return dcalsldAdapter.getPMKRP1();
        } else if ("Kostenplaats korting 2".equals(finfield)) {
            return dcalsldAdapter.getPMKRP2();
        } else if ("Kostendrager korting 1".equals(finfield)) {
            return dcalsldAdapter.getPMKRD1();
        } else if ("Kostendrager korting 2".equals(finfield)) {
            return dcalsldAdapter.getPMKRD2();
        } else if ("Bedrijf bronadministratie".equals(finfield)) {
            return dcalsldAdapter.getPMBBDR();
        } else if ("Vestiging bronadministratie".equals(finfield)) {
            return dcalsldAdapter.getPMBVST();
        } else if ("PMCDGB".equals(finfield)) {
            return dcalsldAdapter.getPMCDGB();
        } else if ("documentid.".equals(finfield)) {
            return dcalsldAdapter.getPMDCID();
        } else if ("factuurnummer lang".equals(finfield)) {
            return dcalsldAdapter.getPMFAKTX();
        } else if ("factuuromschrijving-2".equals(finfield)) {
            return dcalsldAdapter.getPMFOMS2();
        } else if ("IBAN-rekening VANAF (bij betalingen)".equals(finfield)) {
            return dcalsldAdapter.getPMIBAV();
        } else if ("IBAN-rekening NAAR  (bij betalingen)".equals(finfield)) {
            return dcalsldAdapter.getPMIBAN();
        } else if ("betaalkenmerk".equals(finfield)) {
            return dcalsldAdapter.getPMBTKM();
        } else if ("Nummer".equals(finfield)) {
            return getData("SSNR");
        } else if ("Zoekgegeven 1".equals(finfield)) {
            return getData("SSZK1");
        } else if ("Zoekgegeven 2".equals(finfield)) {
            return getData("SSZK2");
        } else if ("Zoekgegeven 3".equals(finfield)) {
            return getData("SSZK3");
        } else if ("Zoekgegeven 4".equals(finfield)) {
            return getData("SSZK4");
        } else if ("Adresregel 1".equals(finfield)) {
            return getData("SSADR1");
        } else if ("Adresregel 2".equals(finfield)) {
            return getData("SSADR2");
        } else if ("Adresregel 3".equals(finfield)) {
            return getData("SSADR3");
        } else if ("Adresregel 4".equals(finfield)) {
            return getData("SSADR4");
        } else if ("Adresregel 5".equals(finfield)) {
            return getData("SSADR5");
        } else if ("Postcode".equals(finfield)) {
            return getData("SSPSTK");
        } else if ("Regelnummer woonplaats".equals(finfield)) {
            return getData("SSEWPL");
        } else if ("Positie postcode".equals(finfield)) {
            return getData("SSPSPK");
        } else if ("Telefoonnummer".equals(finfield)) {
            return getData("SSTELF");
        } else if ("Selectiecode".equals(finfield)) {
            return getData("SSSELK");
        } else if ("Kredietlimiet".equals(finfield)) {
            return getData("SSKRDL");
        } else if ("Krediettermijn".equals(finfield)) {
            return getData("SSKRTM");
        } else if ("Carenzdagen".equals(finfield)) {
            return getData("SSCARD");
        } else if ("Posten verzamelen".equals(finfield)) {
            return getData("SSVRZ");
        } else if ("Tekstcode aanmaning".equals(finfield)) {
            return getData("SSTKDA");
        } else if ("Tekstcode rek.overz.".equals(finfield)) {
            return getData("SSTKDR");
        } else if ("Tekstcode wissel".equals(finfield)) {
            return getData("SSTKWI");
        } else if ("Tekstcode cheque".equals(finfield)) {
            return getData("SSTKCH");
        } else if ("Taalcode".equals(finfield)) {
            return getData("SSTAAL");
        } else if ("Valutacode".equals(finfield)) {
            return getData("SSVALK");
        } else if ("Verzamelnummer".equals(finfield)) {
            return getData("SSVRZN");
        } else if ("Relatienummer".equals(finfield)) {
            return getData("SSRLNR");
        } else if ("Code onderaannemer -j/n-".equals(finfield)) {
            return getData("SSOAAN");
        } else if ("Perc.g-rekening".equals(finfield)) {
            return getData("SSPGRK");
        } else if ("Einddatum fiscus".equals(finfield)) {
            return getData("SSEFIS");
        } else if ("Einddatum bedrijfsvereniging".equals(finfield)) {
            return getData("SSEVER");
        } else if ("Code crediteurenkorting".equals(finfield)) {
            return getData("SSKRTC");
        } else if ("Laagste aanmaningsnummer".equals(finfield)) {
            return getData("SSLANR");
        } else if ("Hoogste aanmaningsnummer".equals(finfield)) {
            return getData("SSHANR");
        } else if ("Bankid. Autom. Bet/inc".equals(finfield)) {
            return getData("SSBIDA");
        } else if ("Creditnotas verrekenen".equals(finfield)) {
            return getData("SSCRNV");
        } else if ("Faxnummer".equals(finfield)) {
            return getData("SSTFAX");
        } else if ("Electronisch document".equals(finfield)) {
            return getData("SSELDC");
        } else if ("Soort XML".equals(finfield)) {
            return getData("SSSXML");
        } else if ("Landencode".equals(finfield)) {
            return getData("SSLAND");
        } else if ("Ob-nummer".equals(finfield)) {
            return getData("SSOBNR");
        } else if ("Ob-aang.plichtig -j/n-".equals(finfield)) {
            return getData("SSOBPL");
        } else if ("Ean adrescode".equals(finfield)) {
            return getData("SSEANC");
        } else if ("Code automatisch  betalen/incasso".equals(finfield)) {
            return getData("SSKABI");
        } else if ("Tekstcode rek.crt".equals(finfield)) {
            return getData("SSTKRC");
        } else if ("Voorkeur basisval.".equals(finfield)) {
            return getData("SSVKBV");
        } else if ("Tekstcode ola".equals(finfield)) {
            return getData("SSTKDO");
        } else if ("Afspraakgroep".equals(finfield)) {
            return getData("SSAFGP");
        } else if ("Afspraak vanaf aanmaning".equals(finfield)) {
            return getData("SSAFVA");
        } else if ("Afspraak vanaf saldo".equals(finfield)) {
            return getData("SSAFVS");
        } else if ("WWW Web-site".equals(finfield)) {
            return getData("SSURL");
        } else if ("Email-adres".equals(finfield)) {
            return getData("SSMAIL");
        } else if ("Methode versturen e-Fact.".equals(finfield)) {
            return getData("SSMVEF");
        } else if ("Uitv.medium aanmaningen".equals(finfield)) {
            return getData("SSEARO");
        } else if ("Factuur e-mailadres".equals(finfield)) {
            return getData("SSEBAD");
        } else if ("Uitv.medium rek.overzichten".equals(finfield)) {
            return getData("SSAARO");
        } else if ("Consolidatornummer".equals(finfield)) {
            return getData("SSCONS");
        } else if ("Afdrukken factuur (fak)".equals(finfield)) {
            return getData("SSAFFK");
        } else if ("Burgerservicenummer".equals(finfield)) {
            return getData("SSBSN");
        } else if ("Kvk-nummer".equals(finfield)) {
            return getData("SSKVKN");
        } else if ("Code relatiebeheerder".equals(finfield)) {
            return getData("SSRLBH");
        } else if ("Aanmaningsprofiel".equals(finfield)) {
            return getData("SSAPRF");
        } else if ("Invoerdatum stamgegeven".equals(finfield)) {
            return getData("SSINVD");
        } else if ("Suffix mailadressen".equals(finfield)) {
            return getData("SSMSUF");
        } else if ("Vrije rubriek 1 DDMMJJJJ".equals(finfield)) {
            return getData("SSVR01");
        } else if ("Vrije rubriek 2 DDMMJJJJ".equals(finfield)) {
            return getData("SSVR02");
        } else if ("Vrije rubriek 3".equals(finfield)) {
            return getData("SSVR03");
        } else if ("Vrije rubriek 4".equals(finfield)) {
            return getData("SSVR04");
        } else if ("Vrije rubriek 5".equals(finfield)) {
            return getData("SSVR05");
        } else if ("Vrije rubriek 6".equals(finfield)) {
            return getData("SSVR06");
        } else if ("Vrije rubriek 7".equals(finfield)) {
            return getData("SSVR07");
        } else if ("Vrije rubriek 8".equals(finfield)) {
            return getData("SSVR08");
        } else if ("Vrije rubriek 9".equals(finfield)) {
            return getData("SSVR09");
        } else if ("Vrije rubriek 10".equals(finfield)) {
            return getData("SSVR10");
        } else if ("Signalering aanmaken J/N".equals(finfield)) {
            return getData("SSSIGN");
        } else if ("Prs niveau facturering".equals(finfield)) {
            return getData("SSNVFK");
        } else if ("Prs niveau creditnotas".equals(finfield)) {
            return getData("SSNVCR");
        } else if ("PRS BTW-plichtig".equals(finfield)) {
            return getData("SSBTWP");
        } else if ("Iso-landencode relatie".equals(finfield)) {
            return getData("SSLNDR");
        } else if ("Accorderingsroute".equals(finfield)) {
            return getData("SSAKRT");
        } else if ("Uitv.medium betaalspecific.".equals(finfield)) {
            return getData("SSBSEV");
        } else if ("Uitv.medium incassospecific.".equals(finfield)) {
            return getData("SSISEV");
        } else if ("Uitv.medium facturen FAKFIS".equals(finfield)) {
            return getData("SSFCEV");
        } else if ("Aanm.altijd afdr.vanaf rappl".equals(finfield)) {
            return getData("SSMXRP");
        } else if ("Status gecontr.onderhoud".equals(finfield)) {
            return getData("SSMSTA");
        } else if ("Mutatienr. Gecontr.onderhoud".equals(finfield)) {
            return getData("SSMNUM");
        } else if ("Acc.route fak7".equals(finfield)) {
            return getData("SSRTF7");
        } else if ("Depotnummer".equals(finfield)) {
            return getData("SSDEPO");
        } else {
            return "";
        }
    }

    /**
     * Passes null through unchanged. A non-null value must contain only letters, spaces and < > =
     * !, or an SQLException is thrown.
     */
    private static String sqlKeyword(String text) throws SQLException {
        if (text != null && !text.matches("[A-Za-z<>=! ]*")) {
            throw new SQLException("Invalid selection: " + text);
        }
        return text;
    }

    /**
     * A SQL NULL column is returned as an empty string, so callers never get null from this
     * method. This needs a current row in resultSetSelection.
     */
    private Object getData(String niveauRubriek) throws Exception {
        if (null == resultSetSelection.getString(niveauRubriek)) {
            return "";
        } else {
            return resultSetSelection.getString(niveauRubriek);
        }
    }

    /**
     * Each call returns at most one item. The first call builds and runs the selection query.
     * After that, next decides whether to move to the following DCAPSS row or to ask the adapter
     * for another item of the current one. It returns false only when the DCAPSS rows run out, and
     * then resets resultSetSelection so that a later call runs the query again.
     */
    public boolean hasNext(String level, Long actionId) throws Exception {
        if (resultSetSelection == null) {
            if (con == null) {
                con = fisBinding.getConnection();
            }
            // Forces the first call to read a DCAPSS row before the adapter is used, because
            // dcalsldAdapter has no key set yet.
            next = true;
            List<String> parameters = new ArrayList<String>();
            StringBuffer select = getStringBuffer();
            boolean where = true;
            select.append("SELECT * FROM ");
            select.append(lib);
            select.append(".DCAPSS ");
            // The selection rows for this action are read in their "sequence" order. That order
            // matters because each row brings its own AND/OR joiner, which is placed before its
            // condition.
            Collection collection = SelectionDataManagerFactory.getInstance().getCollection(QueryFactory.create("actionId=" + actionId, "sequence"));
            Iterator iterator = collection.iterator();
            while (iterator.hasNext()) {
                // WHERE is written only once, before the first selection row. Every row, including
                // the first, then adds its joiner. So the first row's joiner has to be blank, or
                // the statement ends up as "WHERE AND ...".
                if (where) {
                    select.append("WHERE (");
                    where = false;
                }
                SelectionData selectionData = (SelectionData) iterator.next();
                // Joiners and operators go into the SQL text as they are, so sqlKeyword only lets
                // through letters, spaces and comparison signs. Anything else makes the whole
                // query fail.
                select.append(" " + sqlKeyword(selectionData.getSelectionAndOr()) + " ");
                select.append(lib);
                select.append(".DCAPSS.");
                String field = "";
                // The quote fields are reset for each row and still set below. Values are passed
                // as bind parameters, though, so these quotes never reach the SQL.
                quote1 = "";
                quote2 = "";
                quote3 = "";
                quote4 = "";
                // The field name is mapped separately for each known label. If the label is
                // unknown, field stays empty, and the condition then starts with the operator and
                // has no column.
                if ("Recordsoort".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "SSRSRT";
                }
                if ("Statuscode".equals(selectionData.getField())) {
                    quote1 = "'";
                    quote2 = "'";
                    field = "SSVERV";
                }

                if ("Bedrijfsnummer".equals(selectionData.getField())) {
                    field = "SSBEDR";
                }
                if ("Vestigingsnummer".equals(selectionData.getField())) {
                    field = "SSVEST";
                }
                if ("Nummer".equals(selectionData.getField())) {
                    field = "SSNR";
                }
                if ("Zoekgegeven 1".equals(selectionData.getField())) {
                    field = "SSZK1";
                }
                if ("Zoekgegeven 2".equals(selectionData.getField())) {
                    field = "SSZK2";
                }
                if ("Zoekgegeven 3".equals(selectionData.getField())) {
                    field = "SSZK3";
                }
                if ("Zoekgegeven 4".equals(selectionData.getField())) {
                    field = "SSZK4";
                }
                if ("Adresregel 1".equals(selectionData.getField())) {
                    field = "SSADR1";
                }
                if ("Adresregel 2".equals(selectionData.getField())) {
                    field = "SSADR2";
                }
                if ("Adresregel 3".equals(selectionData.getField())) {
                    field = "SSADR3";
                }
                if ("Adresregel 4".equals(selectionData.getField())) {
                    field = "SSADR4";
                }
                if ("Adresregel 5".equals(selectionData.getField())) {
                    field = "SSADR5";
                }
                if ("Postcode".equals(selectionData.getField())) {
                    field = "SSPSTK";
                }
                if ("Regelnummer woonplaats".equals(selectionData.getField())) {
                    field = "SSEWPL";
                }
                if ("Positie postcode".equals(selectionData.getField())) {
                    field = "SSPSPK";
                }
                if ("Telefoonnummer".equals(selectionData.getField())) {
                    field = "SSTELF";
                }
                if ("Selectiecode".equals(selectionData.getField())) {
                    field = "SSSELK";
                }
                if ("Kredietlimiet".equals(selectionData.getField())) {
                    field = "SSKRDL";
                }
                if ("Krediettermijn".equals(selectionData.getField())) {
                    field = "SSKRTM";
                }
                if ("Carenzdagen".equals(selectionData.getField())) {
                    field = "SSCARD";
                }
                if ("Posten verzamelen".equals(selectionData.getField())) {
                    field = "SSVRZ";
                }
                if ("Tekstcode aanmaning".equals(selectionData.getField())) {
                    field = "SSTKDA";
                }
                if ("Tekstcode rek.overz.".equals(selectionData.getField())) {
                    field = "SSTKDR";
                }
                if ("Tekstcode wissel".equals(selectionData.getField())) {
                    field = "SSTKWI";
                }
                if ("Tekstcode cheque".equals(selectionData.getField())) {
                    field = "SSTKCH";
                }
                if ("Taalcode".equals(selectionData.getField())) {
                    field = "SSTAAL";
                }
                if ("Valutacode".equals(selectionData.getField())) {
                    field = "SSVALK";
                }
                if ("Verzamelnummer".equals(selectionData.getField())) {
                    field = "SSVRZN";
                }
                if ("Relatienummer".equals(selectionData.getField())) {
                    field = "SSRLNR";
                }
                if ("Code onderaannemer -j/n-".equals(selectionData.getField())) {
                    field = "SSOAAN";
                }
                if ("Perc.g-rekening".equals(selectionData.getField())) {
                    field = "SSPGRK";
                }
                if ("Einddatum fiscus".equals(selectionData.getField())) {
                    field = "SSEFIS";
                }
                if ("Einddatum bedrijfsvereniging".equals(selectionData.getField())) {
                    field = "SSEVER";
                }
                if ("Code crediteurenkorting".equals(selectionData.getField())) {
                    field = "SSKRTC";
                }
                if ("Laagste aanmaningsnummer".equals(selectionData.getField())) {
                    field = "SSLANR";
                }
                if ("Hoogste aanmaningsnummer".equals(selectionData.getField())) {
                    field = "SSHANR";
                }
                if ("Bankid. Autom. Bet/inc".equals(selectionData.getField())) {
                    field = "SSBIDA";
                }
                if ("Creditnotas verrekenen".equals(selectionData.getField())) {
                    field = "SSCRNV";
                }
                if ("Faxnummer".equals(selectionData.getField())) {
                    field = "SSTFAX";
                }
                if ("Electronisch document".equals(selectionData.getField())) {
                    field = "SSELDC";
                }
                if ("Soort XML".equals(selectionData.getField())) {
                    field = "SSSXML";
                }
                if ("Landencode".equals(selectionData.getField())) {
                    field = "SSLAND";
                }
                if ("Ob-nummer".equals(selectionData.getField())) {
                    field = "SSOBNR";
                }
                if ("Ob-aang.plichtig -j/n-".equals(selectionData.getField())) {
                    field = "SSOBPL";
                }
                if ("Ean adrescode".equals(selectionData.getField())) {
                    field = "SSEANC";
                }
                if ("Code automatisch  betalen/incasso".equals(selectionData.getField())) {
                    field = "SSKABI";
                }
                if ("Tekstcode rek.crt".equals(selectionData.getField())) {
                    field = "SSTKRC";
                }
                if ("Voorkeur basisval.".equals(selectionData.getField())) {
                    field = "SSVKBV";
                }
                if ("Tekstcode ola".equals(selectionData.getField())) {
                    field = "SSTKDO";
                }
                if ("Afspraakgroep".equals(selectionData.getField())) {
                    field = "SSAFGP";
                }
                if ("Afspraak vanaf aanmaning".equals(selectionData.getField())) {
                    field = "SSAFVA";
                }
                if ("Afspraak vanaf saldo".equals(selectionData.getField())) {
                    field = "SSAFVS";
                }
                if ("WWW Web-site".equals(selectionData.getField())) {
                    field = "SSURL";
                }
                if ("Email-adres".equals(selectionData.getField())) {
                    field = "SSMAIL";
                }
                if ("Methode versturen e-Fact.".equals(selectionData.getField())) {
                    field = "SSMVEF";
                }
                if ("Uitv.medium aanmaningen".equals(selectionData.getField())) {
                    field = "SSEARO";
                }
                if ("Factuur e-mailadres".equals(selectionData.getField())) {
                    field = "SSEBAD";
                }
                if ("Uitv.medium rek.overzichten".equals(selectionData.getField())) {
                    field = "SSAARO";
                }
                if ("Consolidatornummer".equals(selectionData.getField())) {
                    field = "SSCONS";
                }
                if ("Afdrukken factuur (fak)".equals(selectionData.getField())) {
                    field = "SSAFFK";
                }
                if ("Burgerservicenummer".equals(selectionData.getField())) {
                    field = "SSBSN";
                }
                if ("Kvk-nummer".equals(selectionData.getField())) {
                    field = "SSKVKN";
                }
                if ("Code relatiebeheerder".equals(selectionData.getField())) {
                    field = "SSRLBH";
                }
                if ("Aanmaningsprofiel".equals(selectionData.getField())) {
                    field = "SSAPRF";
                }
                if ("Invoerdatum stamgegeven".equals(selectionData.getField())) {
                    field = "SSINVD";
                }
                if ("Suffix mailadressen".equals(selectionData.getField())) {
                    field = "SSMSUF";
                }
                if ("Vrije rubriek 1 DDMMJJJJ".equals(selectionData.getField())) {
                    field = "SSVR01";
                }
                if ("Vrije rubriek 2 DDMMJJJJ".equals(selectionData.getField())) {
                    field = "SSVR02";
                }
                if ("Vrije rubriek 3".equals(selectionData.getField())) {
                    field = "SSVR03";
                }
                if ("Vrije rubriek 4".equals(selectionData.getField())) {
                    field = "SSVR04";
                }
                if ("Vrije rubriek 5".equals(selectionData.getField())) {
                    field = "SSVR05";
                }
                if ("Vrije rubriek 6".equals(selectionData.getField())) {
                    field = "SSVR06";
                }
                if ("Vrije rubriek 7".equals(selectionData.getField())) {
                    field = "SSVR07";
                }
                if ("Vrije rubriek 8".equals(selectionData.getField())) {
                    field = "SSVR08";
                }
                if ("Vrije rubriek 9".equals(selectionData.getField())) {
                    field = "SSVR09";
                }
                if ("Vrije rubriek 10".equals(selectionData.getField())) {
                    field = "SSVR10";
                }
                if ("Signalering aanmaken J/N".equals(selectionData.getField())) {
                    field = "SSSIGN";
                }
                if ("Prs niveau facturering".equals(selectionData.getField())) {
                    field = "SSNVFK";
                }
                if ("Prs niveau creditnotas".equals(selectionData.getField())) {
                    field = "SSNVCR";
                }
                if ("PRS BTW-plichtig".equals(selectionData.getField())) {
                    field = "SSBTWP";
                }
                if ("Iso-landencode relatie".equals(selectionData.getField())) {
                    field = "SSLNDR";
                }
                if ("Accorderingsroute".equals(selectionData.getField())) {
                    field = "SSAKRT";
                }
                if ("Uitv.medium betaalspecific.".equals(selectionData.getField())) {
                    field = "SSBSEV";
                }
                if ("Uitv.medium incassospecific.".equals(selectionData.getField())) {
                    field = "SSISEV";
                }
                if ("Uitv.medium facturen FAKFIS".equals(selectionData.getField())) {
                    field = "SSFCEV";
                }
                if ("Aanm.altijd afdr.vanaf rappl".equals(selectionData.getField())) {
                    field = "SSMXRP";
                }
                if ("Status gecontr.onderhoud".equals(selectionData.getField())) {
                    field = "SSMSTA";
                }
                if ("Mutatienr. Gecontr.onderhoud".equals(selectionData.getField())) {
                    field = "SSMNUM";
                }
                if ("Acc.route fak7".equals(selectionData.getField())) {
                    field = "SSRTF7";
                }
                if ("Depotnummer".equals(selectionData.getField())) {
                    field = "SSDEPO";
                }
                // Operators are stored with underscores in place of spaces. For example,
                // "NOT_LIKE" becomes "NOT LIKE" and "BETWEEN" stays as it is.
                operator = sqlKeyword(selectionData.getOperatorField().replace("_", " "));
                if (operator.contains("LIKE")) {
                    quote1 = "'%";
                    quote2 = "%'";
                    quote3 = "'%";
                    quote4 = "%'";
                } else {
                    quote3 = quote1;
                    quote4 = quote2;
                }
                // A non-blank second value is taken to mean a range, so " AND ?" is added. For
                // example, BETWEEN 1000 and 2000 gives "SSNR BETWEEN ? AND ? ".
                if (selectionData.getValueField2().trim().length() > 0) {
                    betweenAnd = " AND ";
                } else {
                    betweenAnd = " ";
                    quote3 = "";
                    quote4 = "";
                }
                // selectionDebit records that at least one condition was written. It decides
                // whether the debtor filter is joined with AND or starts the WHERE clause on its
                // own.
                if (field.trim().length() > 0) {
                    selectionDebit = true;
                }

                boolean like = operator.contains("LIKE");
                String value1 = selectionData.getValueField1();
                // For LIKE, the value is wrapped in % on both sides, so "abc" is matched as a
                // substring "%abc%".
                parameters.add(like ? "%" + value1 + "%" : value1);
                select.append(field + " " + operator + " ?" + betweenAnd);
                if (selectionData.getValueField2().trim().length() > 0) {
                    String value2 = selectionData.getValueField2();
                    parameters.add(like ? "%" + value2 + "%" : value2);
                    select.append("? ");
                }
            }
            // SSKDCD = codeDebitCredit is always added, so only those DCAPSS rows are selected, whatever the
            // user's selection is.
            if (selectionDebit) {
                select.append(") AND SSKDCD =" + codeDebitCredit);
            } else {
                // No selection rows: the WHERE keyword has not been written yet
                if (where) {
                    select.append("WHERE ");
                }
                select.append(" SSKDCD =" + codeDebitCredit);
            }
            // Ordering by SSBEDR, SSVEST, SSNR keeps the output grouped by company, branch and
            // account number.
            select.append(" ORDER BY ");
            select.append(lib);
            select.append(".DCAPSS.SSBEDR, ");
            select.append(lib);
            select.append(".DCAPSS.SSVEST, ");
            select.append(lib);
            select.append(".DCAPSS.SSNR");
            PreparedStatement preparedStatement = con.prepareStatement(select.toString());
            // JDBC parameter indexes start at 1, and the parameters are added in the same order as
            // their "?" placeholders.
            for (int i = 0; i < parameters.size(); i++) {
                preparedStatement.setString(i + 1, parameters.get(i));
            }
            resultSetSelection = preparedStatement.executeQuery();
            returnStringBuffer(select);
        }
        if (next) {
            if (resultSetSelection.next()) {
                // A new adapter is keyed from the current DCAPSS row when there is none yet, or
                // when the previous call reported status N. "F" is set as the start code, and the
                // long invoice number starts at all zeros.
                if (dcalsldAdapter == null || dcalsldAdapter.getPMSTAT().trim().equalsIgnoreCase("N")) {
                    dcalsldAdapter = new DcalsldAdapter(as400);
                    dcalsldAdapter.setPMSTK("F");
                    BigDecimal bedrijf = new BigDecimal(getData("SSBEDR").toString());
                    dcalsldAdapter.setPMBDR(bedrijf);
                    BigDecimal vestiging = new BigDecimal(getData("SSVEST").toString());
                    dcalsldAdapter.setPMVST(vestiging);
                    BigDecimal rekeningnr = new BigDecimal(getData("SSNR").toString());
                    dcalsldAdapter.setPMNR(rekeningnr);
                    dcalsldAdapter.setPMFAKTX("0000000000000");
                }

                // The adapter keeps its position between calls, so each execute moves on to the
                // next item of the same key. Status values N, F and A count as an accepted
                // outcome.
                if (succesfullyReadNext(dcalsldAdapter.execute(), dcalsldAdapter.getPMSTAT().trim(),
                        new String[]{"N", "F", "A"}, dcalsldAdapter, as400)) {
                    if (dcalsldAdapter.getPMSTAT().trim().equalsIgnoreCase("N")) {
                        // This prints the rekeningnr field, not the local variable of the same
                        // name in the block above, so it may be null.
                        System.out.println(rekeningnr);
                    }
                    getBankdata();
                    next = dcalsldAdapter.getPMSTAT().trim().equalsIgnoreCase("N");
                    return true;
                } else {
                    // Status N means the adapter is done with this key. The next call then moves
                    // to the following DCAPSS row. In both branches true is returned, so the
                    // caller still gets a row for this call.
                    if (dcalsldAdapter.getPMSTAT().trim().equalsIgnoreCase("N")) {
                        next = true;
                    }
                    return true;
                }
            } else {
                if (resultSetSelection != null) {
                    resultSetSelection.close();
                }
                resultSetSelection = null;
                return false;
            }
        } else {
            // This path is taken while the adapter still has items for the current DCAPSS row. It
            // uses the same handling as above, but does not move the result set forward.
            if (succesfullyReadNext(dcalsldAdapter.execute(), dcalsldAdapter.getPMSTAT().trim(),
                    new String[]{"N", "F", "A"}, dcalsldAdapter, as400)) {
                if (dcalsldAdapter.getPMSTAT().trim().equalsIgnoreCase("N")) {
                    System.out.println(rekeningnr);
                }
                getBankdata();
                next = dcalsldAdapter.getPMSTAT().trim().equalsIgnoreCase("N");
                return true;
            } else {
                if (dcalsldAdapter.getPMSTAT().trim().equalsIgnoreCase("N")) {
                    next = true;
                }
                return true;
            }
        }
    }

    /**
     * Reads the DCIA row for the current company and branch. centraleAdministratieOnly is set when
     * IAKCDC is "1". Otherwise centraleAdministratie is true only when IACBDR > 0 and that central
     * pair differs from the company's own pair. If there is no row, the flags stay as they were.
     */
    private void defineCentralAdministration() throws SQLException {
        bedrijf = Integer.toString(currentFISCompany.getCompanyId());
        vestiging = Integer.toString(currentFISCompany.getBranchId());
        StringBuffer select = getStringBuffer();
        select.append("SELECT IABEDR, IAVEST, IAKCDC, IACBDR, IACVST FROM ");
        select.append(fisBinding.getDtaLib());
        select.append(".DCIA ");
        select.append(" WHERE ");
        select.append(fisBinding.getDtaLib());
        select.append(".DCIA.IABEDR = ");
        select.append(bedrijf);
        select.append(" and " + fisBinding.getDtaLib());
        select.append(".DCIA.IAVEST = ");
        select.append(vestiging);
        resultSet = statement.executeQuery(select.toString());
        if (resultSet.next()) {
            centraleAdministratie = false;
            if (resultSet.getString("IAKCDC").equalsIgnoreCase("1")) {
                centraleAdministratieOnly = true;
            } else {
                if (resultSet.getBigDecimal("IACBDR").intValue() > 0) {
                    centraleAdministratie = true;
                    centraleBedrijf = resultSet.getString("IACBDR");
                    centraleVestiging = resultSet.getString("IACVST");
                }
                if (resultSet.getString("IABEDR").equalsIgnoreCase(resultSet.getString("IACBDR")) && resultSet.getString("IAVEST").equalsIgnoreCase(resultSet.getString("IACVST"))) {
                    centraleAdministratie = false;
                }
            }
        }
    }

    /**
     * Bank data is fetched only when the item has a bank sequence number (PMBVLG). The call is
     * made with start code "S" and then read code "R" for the same key. If PMBVLG is blank,
     * dcald3Adapter is left new with no key set.
     */
    private void getBankdata() throws Exception {
        dcald3Adapter = new Dcald3Adapter(as400);
        if (!dcalsldAdapter.getPMBVLG().equalsIgnoreCase("")) {
            dcald3Adapter.setHP1STK("S");
            BigDecimal bedrijf = new BigDecimal(getData("SSBEDR").toString());
            BigDecimal vestiging = new BigDecimal(getData("SSVEST").toString());
            BigDecimal rekeningnr = new BigDecimal(getData("SSNR").toString());
            dcald3Adapter.setHP1BDR(bedrijf);
            dcald3Adapter.setHP1VST(vestiging);
            dcald3Adapter.setHP1KDC(codeDebitCredit);
            dcald3Adapter.setHP1NR(rekeningnr);
            // PMBVLG must be numeric here, or the BigDecimal constructor throws.
            dcald3Adapter.setHP1VNR(new BigDecimal(dcalsldAdapter.getPMBVLG()));
            dcald3Adapter.execute();
            dcald3Adapter.setHP1STK("R");
            dcald3Adapter.execute();
        }
    }

    /**
     * Sends close code "C" to the adapter if one was used, then logs out the binding. The fields
     * are cleared, so this object cannot be used again without a new binding.
     */
    public void close() throws Exception {
        if (dcalsldAdapter != null) {
            dcalsldAdapter.setPMSTK("C");
            dcalsldAdapter.execute();
        }

        if (fisBinding != null) {
            fisBinding.logout();
        }
        fisBinding = null;
        dcalsldAdapter = null;
        fagladmAdapter = null;
    }

}
