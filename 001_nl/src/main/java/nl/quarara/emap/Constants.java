/*
 * Holds a fixed set of text labels as public string constants, one per field, in a single abstract
 * class that has no methods or state. Each value is the exact label text, with its spaces, case
 * and punctuation. Code that compares against these constants matches only when the other text is
 * identical. Constant names and values do not always use the same words, so when tracing where a
 * label comes from, search by the value.
 */
package nl.quarara.emap;

/**
 * Declared abstract and holding only static members, so callers read the fields through the class
 * name rather than through an instance.
 */
public abstract class Constants
{
	public static final String BEDRIJFSNUMMER = "Bedrijfsnummer";

	public static final String REKENINGNUMMER = "Rekeningnummer";
	public static final String NUMMER = "Nummer";
	/**
	 * The four Zoekgegeven labels differ only in the trailing digit and the space before it, from
	 * "Zoekgegeven 1" through "Zoekgegeven 4".
	 */
	public static final String ZOEKGEGEVEN1 = "Zoekgegeven 1";
	public static final String ZOEKGEGEVEN2 = "Zoekgegeven 2";
	public static final String ZOEKGEGEVEN3 = "Zoekgegeven 3";
	public static final String ZOEKGEGEVEN4 = "Zoekgegeven 4";
	/**
	 * The five Adresregel labels follow the same pattern of a word, a space and a digit from 1 to
	 * 5.
	 */
	public static final String ADRESREGEL_1 = "Adresregel 1";
	public static final String ADRESREGEL_2 = "Adresregel 2";
	public static final String ADRESREGEL_3 = "Adresregel 3";
	public static final String ADRESREGEL_4 = "Adresregel 4";
	public static final String ADRESREGEL_5 = "Adresregel 5";
	public static final String POSTCODE = "Postcode";
	public static final String REGELNUMMER_WOONPLAATS = "Regelnummer woonplaats";
	public static final String POSITIE_POSTCODE = "Positie postcode";
	public static final String TELEFOONNUMMER = "Telefoonnummer";
	public static final String SELECTIECODE = "Selectiecode";
	public static final String KREDIETLIMIET = "Kredietlimiet";
	public static final String KREDIETTERMIJN = "Krediettermijn";
	public static final String CARENZDAGEN = "Carenzdagen";
	public static final String POSTEN_VERZAMELEN = "Posten verzamelen";
	public static final String TEKSTCODE_AANMANING = "Tekstcode aanmaning";
	public static final String TEKSTCODE_REKOVERZ = "Tekstcode rek.overz.";
	public static final String TEKSTCODE_WISSEL = "Tekstcode wissel";
	public static final String TEKSTCODE_CHEQUE = "Tekstcode cheque";
	public static final String TAALCODE = "Taalcode";
	public static final String VALUTACODE = "Valutacode";
	public static final String VERZAMELNUMMER = "Verzamelnummer";
	public static final String RELATIENUMMER = "Relatienummer";
	/**
	 * The "-j/n" suffix is part of the stored text, so a comparison must include it. The similar
	 * Ob-aang.plichtig label ends with "-j/n-", including a closing dash.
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
	 * The value has two spaces between "automatisch" and "betalen", and text compared with this
	 * constant must carry both spaces to match.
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
	 * "DDMMJJJJ" is part of the label text itself, not a format this class applies. Rubrics 3 to
	 * 10 below carry no such suffix.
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
	 * The "J/N" at the end belongs to the label text, while the field name leaves it out.
	 */
	public static final String SIGNALERING_AANMAKEN = "Signalering aanmaken J/N";
	public static final String PRS_NIVEAU_FACTURERING = "Prs niveau facturering";
	public static final String PRS_NIVEAU_CREDITNOTAS = "Prs niveau creditnotas";
	public static final String PRS_BTW_PLICHTIG = "PRS BTW-plichtig";
	public static final String ISO_LANDENCODE_RELATIE = "Iso-landencode relatie";
	public static final String ACCORDERINGSROUTE = "Accorderingsroute";
	public static final String UITV_MEDIUM_BETAALSPECIFIC = "Uitv.medium betaalspecific.";
	public static final String UITV_MEDIUM_INCASSOSPECIFIC = "Uitv.medium incassospecific.";
	/**
	 * The value ends with a space after "FAKFIS", and that space counts as part of the label when
	 * strings are compared.
	 */
	public static final String UITV_MEDIUM_FACTUREN_FAKFIS = "Uitv.medium facturen FAKFIS ";
	public static final String AANM_ALTIJD_AFDR_VANAF_RAPPL = "Aanm.altijd afdr.vanaf rappl";
	public static final String STATUS_GECONTR_ONDERHOUD = "Status gecontr.onderhoud";
	public static final String MUTATIENR_GECONTR_ONDERHOUD = "Mutatienr. Gecontr.onderhoud";
	public static final String ACC_ROUTE_FAK7 = "Acc.route fak7";
	/**
	 * The field name is BTW_NUMMER, but the value begins with "Rel. ", so the label text is "Rel.
	 * BTW-nummer" and not "BTW-nummer".
	 */
	public static final String BTW_NUMMER = "Rel. BTW-nummer";
	public static final String RELATIE = "Relatie";
	/**
	 * The value spells the last word "stamkode" with a k, while the field name uses STAMCODE.
	 */
	public static final String RELATIE_STAMCODE = "Relatie stamkode";
	public static final String DEPOTNUMMER = "Depotnummer";
	public static final String IBAN_NUMMER = "IBAN-Nummer";
	/**
	 * The value carries an "FM " prefix that the field name TERMIJN_BETALING leaves out.
	 */
	public static final String TERMIJN_BETALING = "FM Termijnbetaling";
	public static final String BETAALSCHEMA_VERPLICHT = "Betaalschema verplicht";
	public static final String BETALEN_ZONDER_ACCORDERING = "Betalen zonder accordering";
	/**
	 * Unlike most labels here, this value capitalises each word, "Clearing Member ID", and case
	 * matters in an exact string comparison.
	 */
	public static final String CLEARINGMEMBER_ID = "Clearing Member ID";
	public static final String PEPPOL_ID = "Peppol-ID";
	
}
