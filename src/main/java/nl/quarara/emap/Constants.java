/*
 * Holds Dutch field labels as public static final String constants: account and allocation keys,
 * search fields, address lines, tax and bank numbers, free fields and mutation stamps. The class
 * has no methods and no state, and callers read the values statically. Each value is the literal
 * text of a label, so its spacing, case and punctuation are part of the value. A constant's name
 * does not always match its text.
 */
package nl.quarara.emap;

/**
 * Declared abstract, so it cannot be instantiated directly; the values are reached as
 * Constants.NAME and need no instance.
 */
public abstract class Constants {

	public static final String BEDRIJFSNUMMER = "Bedrijfsnummer"; 
	public static final String VESTIGINGSNUMMER = "Vestigingsnummer"; 
	public static final String REKENINGNUMMER = "Rekeningnummer"; 
	public static final String KOSTENPLAATS = "Kostenplaats"; 
	public static final String KOSTENDRAGER = "Kostendrager"; 
	public static final String AKTIVITEIT = "Aktviteit"; 
	public static final String PRESTATIE = "Prestatie"; 
	public static final String NUMMER = "Nummer"; 
	/**
	 * The four search fields differ only in their last digit, which follows a space in the value
	 * but nothing in the name: ZOEKGEGEVEN2 holds "Zoekgegeven 2".
	 */
	public static final String ZOEKGEGEVEN1 = "Zoekgegeven 1"; 
	public static final String ZOEKGEGEVEN2 = "Zoekgegeven 2"; 
	public static final String ZOEKGEGEVEN3 = "Zoekgegeven 3"; 
	public static final String ZOEKGEGEVEN4 = "Zoekgegeven 4"; 
	/**
	 * Address lines put an underscore before the digit in the name and a space in the value, e.g.
	 * ADRESREGEL_3 holds "Adresregel 3".
	 */
	public static final String ADRESREGEL_1 = "Adresregel 1"; 
	public static final String ADRESREGEL_2 = "Adresregel 2"; 
	public static final String ADRESREGEL_3 = "Adresregel 3"; 
	public static final String ADRESREGEL_4 = "Adresregel 4"; 
	public static final String ADRESREGEL_5 = "Adresregel 5"; 
	public static final String POSTCODE = "Postcode"; 
	public static final String REGELNUMMER_WOONPLAATS ="Regelnummer woonplaats"; 
	public static final String POSITIE_POSTCODE = "Positie postcode";
	public static final String TELEFOONNUMMER = "Telefoonnummer";
	public static final String SELECTIECODE = "Selectiecode";
	public static final String KREDIETLIMIET = "Kredietlimiet"; 
	public static final String KREDIETTERMIJN = "Krediettermijn"; 
	public static final String CARENZDAGEN = "Carenzdagen"; 
	public static final String POSTEN_VERZAMELEN = "Posten verzamelen"; 
	public static final String TEKSTCODE_AANMANING = "Tekstcode aanmaning"; 
	/**
	 * The value keeps the abbreviation dots, including the final one, which the name drops.
	 */
	public static final String TEKSTCODE_REKOVERZ = "Tekstcode rek.overz."; 
	public static final String TEKSTCODE_WISSEL = "Tekstcode wissel";
	public static final String TEKSTCODE_CHEQUE = "Tekstcode cheque";
	public static final String TAALCODE = "Taalcode";
	public static final String VALUTACODE = "Valutacode"; 
	public static final String VERZAMELNUMMER = "Verzamelnummer"; 
	public static final String RELATIENUMMER = "Relatienummer"; 
	/**
	 * The value ends in -j/n with no closing dash, whereas OB_AANG_PLICHTIG ends in -j/n-; each
	 * must be matched with its own suffix.
	 */
	public static final String CODE_ONDERAANNEMER = "Code onderaannemer -j/n";
	public static final String PERC_G_REKENING = "Perc.g-rekening";
	public static final String EINDDATUM_FISCUS = "Einddatum fiscus"; 
	public static final String EINDDATUM_BEDRIJFSVERENIGING = "Einddatum bedrijfsvereniging"; 
	public static final String CODE_CREDITEURENKORTING = "Code crediteurenkorting"; 
	public static final String LAAGSTE_AANMANINGSNUMMER = "Laagste aanmaningsnummer"; 
	public static final String HOOGSTE_AANMANINGSNUMMER = "Hoogste aanmaningsnummer";
	public static final String BANKID_AUTOM_BET_INC = "Bankid. Autom. Bet/inc";  
	public static final String CREDITNOTAS_VERREKENEN = "Creditnotas verrekenen"; 
	public static final String FAXNUMMER = "Faxnummer"; 
	public static final String ELECTRONISCH_DOCUMENT = "Electronisch document"; 
	public static final String SOORT_XML = "Soort XML";
	public static final String LANDENCODE = "Landencode";
	public static final String OB_NUMMER = "Ob-nummer";
	public static final String OB_AANG_PLICHTIG = "Ob-aang.plichtig -j/n-";
	public static final String EAN_ADRESCODE = "Ean adrescode";
	/**
	 * The value has two spaces between automatisch and betalen, so a text with one space will not
	 * equal it.
	 */
	public static final String CODE_AUTOMATISCH_BETALEN_INCASSO = "Code automatisch  betalen/incasso";
	public static final String TEKSTCODE_REK_CRT = "Tekstcode rek.crt";
	public static final String VOORKEUR_BASISVAL = "Voorkeur basisval";
	public static final String TEKSTCODE_OLA = "Tekstcode ola";
	public static final String AFSPRAAKGROEP = "Afspraakgroep"; 
	public static final String AFSPRAAK_VANAF_AANMANING = "Afspraak vanaf aanmaning";
	public static final String AFSPRAAK_VANAF_SALDO = "Afspraak vanaf saldo"; 
	public static final String WWW_WEB_SITE = "WWW Web-site"; 
	public static final String EMAIL_ADRES = "Email-adres";
	public static final String METHODE_VERSTUREN_E_FACT = "Methode versturen e-Fact."; 
	public static final String UITV_MEDIUM_AANMANINGEN = "Uitv.medium aanmaningen"; 
	public static final String FACTUUR_E_MAILADRES = "Factuur e-mailadres"; 
	public static final String UITV_MEDIUM_REK_OVERZICHTEN = "Uitv.medium rek.overzichten"; 
	public static final String CONSOLIDATORNUMMER = "Consolidatornummer"; 
	public static final String AFDRUKKEN_FACTUUR_FAK = "Afdrukken factuur (fak)";
	public static final String BURGERSERVICENUMMER = "Burgerservicenummer"; 
	public static final String KVK_NUMMER = "Kvk-nummer";
	public static final String CODE_RELATIEBEHEERDER = "Code relatiebeheerder";
	public static final String AANMANINGSPROFIEL = "Aanmaningsprofiel";
	public static final String INVOERDATUM_STAMGEGEVEN = "Invoerdatum stamgegeven"; 
	public static final String SUFFIX_MAILADRESSEN = "Suffix mailadressen"; 
	/**
	 * The date letters DDMMJJJJ belong to the label text of free fields 1 and 2 only; fields 3 to
	 * 10 carry just their number.
	 */
	public static final String VRIJE_RUBRIEK_1_DDMMJJJJ = "Vrije rubriek 1 DDMMJJJJ"; 
	public static final String VRIJE_RUBRIEK_2_DDMMJJJJ = "Vrije rubriek 2 DDMMJJJJ"; 
	public static final String VRIJE_RUBRIEK_3 = "Vrije rubriek 3"; 
	public static final String VRIJE_RUBRIEK_4 = "Vrije rubriek 4"; 
	public static final String VRIJE_RUBRIEK_5 = "Vrije rubriek 5"; 
	public static final String VRIJE_RUBRIEK_6 = "Vrije rubriek 6"; 
	public static final String VRIJE_RUBRIEK_7 = "Vrije rubriek 7"; 
	public static final String VRIJE_RUBRIEK_8 = "Vrije rubriek 8"; 
	public static final String VRIJE_RUBRIEK_9 = "Vrije rubriek 9"; 
	public static final String VRIJE_RUBRIEK_10 = "Vrije rubriek 10"; 
	/**
	 * Upper-case J/N here, unlike the lower-case j/n suffixes above.
	 */
	public static final String SIGNALERING_AANMAKEN = "Signalering aanmaken J/N"; 
	public static final String PRS_NIVEAU_FACTURERING = "Prs niveau facturering"; 
	public static final String PRS_NIVEAU_CREDITNOTAS = "Prs niveau creditnotas"; 
	/**
	 * Starts with upper-case PRS, while the two labels before it start with Prs.
	 */
	public static final String PRS_BTW_PLICHTIG = "PRS BTW-plichtig"; 
	public static final String ISO_LANDENCODE_RELATIE = "Iso-landencode relatie"; 
	public static final String ACCORDERINGSROUTE = "Accorderingsroute"; 
	public static final String UITV_MEDIUM_BETAALSPECIFIC = "Uitv.medium betaalspecific."; 
	public static final String UITV_MEDIUM_INCASSOSPECIFIC = "Uitv.medium incassospecific."; 
	/**
	 * The value ends with a space after FAKFIS, and any exact comparison must include it.
	 */
	public static final String UITV_MEDIUM_FACTUREN_FAKFIS = "Uitv.medium facturen FAKFIS "; 
	public static final String AANM_ALTIJD_AFDR_VANAF_RAPPL = "Aanm.altijd afdr.vanaf rappl"; 
	public static final String STATUS_GECONTR_ONDERHOUD = "Status gecontr.onderhoud"; 
	public static final String MUTATIENR_GECONTR_ONDERHOUD = "Mutatienr. Gecontr.onderhoud"; 
	public static final String ACC_ROUTE_FAK7 = "Acc.route fak7";
	/**
	 * BTW_NUMMER holds a text starting with Rel., and TERMIJN_BETALING below one starting with FM,
	 * so trace a label by its value rather than by its constant name.
	 */
	public static final String BTW_NUMMER = "Rel. BTW-nummer";
	public static final String RELATIE = "Relatie";
	/**
	 * The value spells stamkode with a k, although the name uses STAMCODE.
	 */
	public static final String RELATIE_STAMCODE = "Relatie stamkode";
	public static final String DEPOTNUMMER = "Depotnummer";
	public static final String IBAN_NUMMER = "IBAN-Nummer";
	public static final String TERMIJN_BETALING = "FM Termijnbetaling";
	public static final String BETAALSCHEMA_VERPLICHT = "Betaalschema verplicht";
	public static final String BETALEN_ZONDER_ACCORDERING= "Betalen zonder accordering";
	public static final String CLEARINGMEMBER_ID = "Clearing Member ID";
	public static final String PEPPOL_ID = "Peppol-ID"; 
	public static final String FILE_NAME = "FileName"; 
	/**
	 * LAST_USE_DATE and the DC_MUT_ trio below hold Dutch texts unlike their names, e.g.
	 * DC_MUT_DATE is "Mutatiedatum Stamgegeven".
	 */
	public static final String LAST_USE_DATE = "Datum laatst gebruikt"; 
	public static final String OMSCHRIJVING = "Omschrijving"; 
	public static final String OMSCHRIJVING_LANG = "Omschrijving-lang"; 
	public static final String DC_MUT_DATE = "Mutatiedatum Stamgegeven"; 
	public static final String DC_MUT_TIME = "Mutatietijd Stamgegeven"; 
	public static final String DC_MUT_USER = "Mutatie user Stamgegeven";
	public static final String FACTUURBEDRAG = "Factuurbedrag";

	public static final String TS_MUT_DATE = "TS Mutatiedatum";
	public static final String TS_MUT_TIME = "TS Mutatietijd";
	public static final String TS_MUT_USER = "TS Mutatie user";
	/**
	 * Each SB_ value ends in an open parenthesis, and SB_MUT_USER has no space before it, so these
	 * are not the TS_ texts with the prefix swapped.
	 */
	public static final String SB_MUT_DATE = "SB Mutatiedatum (";
	public static final String SB_MUT_TIME = "SB Mutatietijd (";
	public static final String SB_MUT_USER = "SB Mutatie user(";
	

}
