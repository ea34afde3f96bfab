/*
 * Supplies the selectable field codes of one record layout as String constants, each paired with a
 * display label so that a screen can offer them as a list. getCollection builds the label/code
 * pairs in a fixed order, passes the list through the inherited translate step, and keeps the
 * result per locale string in a static map so later calls for the same locale reuse it. getValue
 * searches that same collection and returns the value of the first pair whose name equals the
 * given text. Both routes go through getCollection, so the locale of the current UserContext
 * decides which cached list is searched.
 */
package nl.quarara.emap.enums;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nl.quarara.emap.language_support.UserContext;
import nl.quarara.util.NameValuePair;

/**
 * Declared abstract and holding only static members, so it is used through the class name and
 * never instantiated here; the translate call is the only inherited member used in this class.
 */
public abstract class DcapssEnum extends EnumHelper {

	/**
	 * Each constant's string value reads the same as its own name, so the code stored in a pair
	 * matches the identifier that names it.
	 */
	public static final String SSNR = "SSNR";
	public static final String SSBEDR = "SSBEDR";
	public static final String SSZK1 = "SSZK1";
	public static final String SSZK2 = "SSZK2";
	public static final String SSZK3 = "SSZK3";
	public static final String SSZK4 = "SSZK4";
	public static final String SSADR1 = "SSADR1";
	public static final String SSADR2 = "SSADR2";
	public static final String SSADR3 = "SSADR3";
	public static final String SSADR4 = "SSADR4";
	public static final String SSADR5 = "SSADR5";
	public static final String SSPSTK = "SSPSTK";
	public static final String SSEWPL = "SSEWPL";
	public static final String SSPSPK = "SSPSPK";
	public static final String SSTELF = "SSTELF";
	public static final String SSSELK = "SSSELK";
	public static final String SSKRDL = "SSKRDL";
	public static final String SSKRTM = "SSKRTM";
	public static final String SSCARD = "SSCARD";
	public static final String SSVRZ = "SSVRZ";
	public static final String SSTKDA = "SSTKDA";
	public static final String SSTKDR = "SSTKDR";
	public static final String SSTKWI = "SSTKWI";
	public static final String SSTKCH = "SSTKCH";
	public static final String SSTAAL = "SSTAAL";
	public static final String SSVALK = "SSVALK";
	public static final String SSVRZN = "SSVRZN";
	public static final String SSRLNR = "SSRLNR";
	public static final String SSOAAN = "SSOAAN";
	public static final String SSPGRK = "SSPGRK";
	public static final String SSEFIS = "SSEFIS";
	public static final String SSEVER = "SSEVER";
	public static final String SSKRTC = "SSKRTC";
	public static final String SSLANR = "SSLANR";
	public static final String SSHANR = "SSHANR";
	public static final String SSBIDA = "SSBIDA";
	public static final String SSCRNV = "SSCRNV";
	public static final String SSTFAX = "SSTFAX";
	public static final String SSELDC = "SSELDC";
	public static final String SSSXML = "SSSXML";
	public static final String SSLAND = "SSLAND";
	public static final String SSOBNR = "SSOBNR";
	public static final String SSOBPL = "SSOBPL";
	public static final String SSEANC = "SSEANC";
	public static final String SSKABI = "SSKABI";
	public static final String SSTKRC = "SSTKRC";
	public static final String SSVKBV = "SSVKBV";
	public static final String SSTKDO = "SSTKDO";
	public static final String SSAFGP = "SSAFGP";
	public static final String SSAFVA = "SSAFVA";
	public static final String SSAFVS = "SSAFVS";
	public static final String SSURL = "SSURL";
	public static final String SSMAIL = "SSMAIL";
	public static final String SSVVEF = "SSVVEF";
	public static final String SSEARO = "SSEARO";
	public static final String SSEBAD = "SSEBAD";
	public static final String SSAARO = "SSAARO";
	public static final String SSCONS = "SSCONS";
	public static final String SSAFFK = "SSAFFK";
	public static final String SSBSN = "SSBSN";
	public static final String SSKVKN = "SSKVKN";
	public static final String SSRLBH = "SSRLBH";
	public static final String SSAPRF = "SSAPRF";
	public static final String SSINVD = "SSINVD";
	public static final String SSMSUF = "SSMSUF";
	public static final String SSVR01 = "SSVR01";
	public static final String SSVR02 = "SSVR02";
	public static final String SSVR03 = "SSVR03";
	public static final String SSVR04 = "SSVR04";
	public static final String SSVR05 = "SSVR05";
	public static final String SSVR06 = "SSVR06";
	public static final String SSVR07 = "SSVR07";
	public static final String SSVR08 = "SSVR08";
	public static final String SSVR09 = "SSVR09";
	public static final String SSVR10 = "SSVR10";
	public static final String SSSIGN = "SSSIGN";
	public static final String SSNVFK = "SSNVFK";
	public static final String SSNVCR = "SSNVCR";
	public static final String SSBTWP = "SSBTWP";
	public static final String SSLNDR = "SSLNDR";
	public static final String SSAKRT = "SSAKRT";
	public static final String SSBSEV = "SSBSEV";
	public static final String SSISEV = "SSISEV";
	public static final String SSFCEV = "SSFCEV";
	public static final String SSMXRP = "SSMXRP";
	public static final String SSMSTA = "SSMSTA";
	public static final String SSMNUM = "SSMNUM";
	public static final String SSRTF7 = "SSRTF7";
	public static final String SSDEPO = "SSDEPO";	
	/**
	 * Cache of built lists keyed by Locale.toString(), so for example "nl_NL" and "en_GB" get
	 * separate entries. The initial capacity of 2 only sizes the table, which grows as more
	 * locales appear. It is a plain HashMap, so all of its reads and writes sit inside the
	 * synchronized getCollection.
	 */
	private static Map<String, List<NameValuePair>> map = new HashMap<>(2);

	/**
	 * Synchronized on the class so the cache check, the build and the put happen as one step: a
	 * second caller for the same locale waits, then finds the finished list instead of building
	 * another. The list returned is the very object held in the cache, so every later caller for
	 * that locale gets that same instance.
	 */
	public static synchronized List getCollection() {		
		// The key is read from the user context on each call, so a change of locale there leads to
		// a different cache entry on the next call.
		String locale = UserContext.getLocale().toString();
		List list = map.get(locale);
		// A hit returns at once; only a miss falls through to build a fresh list.
		if (list != null) {
			return list;
		} else {
			list = new ArrayList();
		}
		// Pairs are added as label first, code second. The ArrayList keeps insertion order, and
		// this is the order in which the pairs are handed to translate.
		list.add(new NameValuePair("Bedrijfsnummer", DcapssEnum.SSBEDR));

		// SSNR is added twice under two labels, so two pairs carry the same code and a lookup by
		// either label leads to it.
		list.add(new NameValuePair("Rekeningnummer", DcapssEnum.SSNR));
		list.add(new NameValuePair("Nummer", DcapssEnum.SSNR));
		
		list.add(new NameValuePair("Zoekgegeven 1", DcapssEnum.SSZK1));
		list.add(new NameValuePair("Zoekgegeven 2", DcapssEnum.SSZK2));
		list.add(new NameValuePair("Zoekgegeven 3", DcapssEnum.SSZK3));
		list.add(new NameValuePair("Zoekgegeven 4", DcapssEnum.SSZK4));
		
		list.add(new NameValuePair("Adresregel 1", DcapssEnum.SSADR1));
		list.add(new NameValuePair("Adresregel 2", DcapssEnum.SSADR2));
		list.add(new NameValuePair("Adresregel 3", DcapssEnum.SSADR3));
		list.add(new NameValuePair("Adresregel 4", DcapssEnum.SSADR4));
		list.add(new NameValuePair("Adresregel 5", DcapssEnum.SSADR5));
		
		list.add(new NameValuePair("Postcode", DcapssEnum.SSPSTK));
		list.add(new NameValuePair("Regelnummer woonplaats", DcapssEnum.SSEWPL));
		list.add(new NameValuePair("Positie postcode", DcapssEnum.SSPSPK));
		list.add(new NameValuePair("Telefoonnummer", DcapssEnum.SSTELF));
		list.add(new NameValuePair("Selectiecode", DcapssEnum.SSSELK));

		list.add(new NameValuePair("Kredietlimiet", DcapssEnum.SSKRDL));
		list.add(new NameValuePair("Krediettermijn", DcapssEnum.SSKRTM));
		list.add(new NameValuePair("Carenzdagen", DcapssEnum.SSCARD));

		list.add(new NameValuePair("Posten verzamelen", DcapssEnum.SSVRZ));

		list.add(new NameValuePair("Tekstcode aanmaning", DcapssEnum.SSTKDA));
		list.add(new NameValuePair("Tekstcode rek.overz.", DcapssEnum.SSTKDR));
		list.add(new NameValuePair("Tekstcode wissel", DcapssEnum.SSTKWI));
		list.add(new NameValuePair("Tekstcode cheque", DcapssEnum.SSTKCH));

		list.add(new NameValuePair("Taalcode", DcapssEnum.SSTAAL));
		list.add(new NameValuePair("Valutacode", DcapssEnum.SSVALK));
		list.add(new NameValuePair("Verzamelnummer", DcapssEnum.SSVRZN));
		list.add(new NameValuePair("Relatienummer", DcapssEnum.SSRLNR));
		list.add(new NameValuePair("Code onderaannemer -j/n", DcapssEnum.SSOAAN));
		list.add(new NameValuePair("Perc.g-rekening", DcapssEnum.SSPGRK));
		list.add(new NameValuePair("Einddatum fiscus", DcapssEnum.SSEFIS));
		list.add(new NameValuePair("Einddatum bedrijfsvereniging", DcapssEnum.SSEVER));
		list.add(new NameValuePair("Code crediteurenkorting", DcapssEnum.SSKRTC));
		list.add(new NameValuePair("Laagste aanmaningsnummer", DcapssEnum.SSLANR));
		list.add(new NameValuePair("Hoogste aanmaningsnummer", DcapssEnum.SSHANR));
		list.add(new NameValuePair("Bankid. Autom. Bet/inc", DcapssEnum.SSBIDA));
		list.add(new NameValuePair("Creditnotas verrekenen", DcapssEnum.SSCRNV));
		list.add(new NameValuePair("Faxnummer", DcapssEnum.SSTFAX));
		list.add(new NameValuePair("Electronisch document", DcapssEnum.SSELDC));
		list.add(new NameValuePair("Soort XML", DcapssEnum.SSSXML));
		list.add(new NameValuePair("Landencode", DcapssEnum.SSLAND));

		list.add(new NameValuePair("Ob-nummer", DcapssEnum.SSOBNR));
		list.add(new NameValuePair("Ob-aang.plichtig -j/n-", DcapssEnum.SSOBPL));
		list.add(new NameValuePair("Ean adrescode", DcapssEnum.SSEANC));
		list.add(new NameValuePair("Code automatisch  betalen/incasso", DcapssEnum.SSKABI));
		list.add(new NameValuePair("Tekstcode rek.crt", DcapssEnum.SSTKRC));
		list.add(new NameValuePair("Voorkeur basisval", DcapssEnum.SSVKBV));
		list.add(new NameValuePair("Tekstcode ola", DcapssEnum.SSTKDO));
		list.add(new NameValuePair("Afspraakgroep", DcapssEnum.SSAFGP));
		list.add(new NameValuePair("Afspraak vanaf aanmaning", DcapssEnum.SSAFVA));
		list.add(new NameValuePair("Afspraak vanaf saldo", DcapssEnum.SSAFVS));
		list.add(new NameValuePair("WWW Web-site", DcapssEnum.SSURL));
		list.add(new NameValuePair("Email-adres", DcapssEnum.SSMAIL));
		list.add(new NameValuePair("Methode versturen e-Fact.", DcapssEnum.SSVVEF));
		list.add(new NameValuePair("Uitv.medium aanmaningen", DcapssEnum.SSEARO));
		list.add(new NameValuePair("Factuur e-mailadres", DcapssEnum.SSEBAD));
		list.add(new NameValuePair("Uitv.medium rek.overzichten", DcapssEnum.SSAARO));
		list.add(new NameValuePair("Consolidatornummer", DcapssEnum.SSCONS));
		list.add(new NameValuePair("Afdrukken factuur (fak)", DcapssEnum.SSAFFK));
		list.add(new NameValuePair("Burgerservicenummer", DcapssEnum.SSBSN));
		list.add(new NameValuePair("Kvk-nummer", DcapssEnum.SSKVKN));
		list.add(new NameValuePair("Code relatiebeheerder", DcapssEnum.SSRLBH));
		list.add(new NameValuePair("Aanmaningsprofiel", DcapssEnum.SSAPRF));
		list.add(new NameValuePair("Invoerdatum stamgegeven", DcapssEnum.SSINVD));
		list.add(new NameValuePair("Suffix mailadressen", DcapssEnum.SSMSUF));
		// Only the first two free fields have a date pattern in their label; the rest are labelled
		// by number alone.
		list.add(new NameValuePair("Vrije rubriek 1 DDMMJJJJ", DcapssEnum.SSVR01));
		list.add(new NameValuePair("Vrije rubriek 2 DDMMJJJJ", DcapssEnum.SSVR02));
		list.add(new NameValuePair("Vrije rubriek 3", DcapssEnum.SSVR03));
		list.add(new NameValuePair("Vrije rubriek 4", DcapssEnum.SSVR04));
		list.add(new NameValuePair("Vrije rubriek 5", DcapssEnum.SSVR05));
		list.add(new NameValuePair("Vrije rubriek 6", DcapssEnum.SSVR06));
		list.add(new NameValuePair("Vrije rubriek 7", DcapssEnum.SSVR07));
		list.add(new NameValuePair("Vrije rubriek 8", DcapssEnum.SSVR08));
		list.add(new NameValuePair("Vrije rubriek 9", DcapssEnum.SSVR09));
		list.add(new NameValuePair("Vrije rubriek 10", DcapssEnum.SSVR10));
		list.add(new NameValuePair("Signalering aanmaken J/N", DcapssEnum.SSSIGN));
		list.add(new NameValuePair("Prs niveau facturering", DcapssEnum.SSNVFK));
		list.add(new NameValuePair("Prs niveau creditnotas", DcapssEnum.SSNVCR));
		list.add(new NameValuePair("PRS BTW-plichtig", DcapssEnum.SSBTWP));
		list.add(new NameValuePair("Iso-landencode relatie", DcapssEnum.SSLNDR));
		list.add(new NameValuePair("Accorderingsroute", DcapssEnum.SSAKRT));
		list.add(new NameValuePair("Uitv.medium betaalspecific.", DcapssEnum.SSBSEV));
		list.add(new NameValuePair("Uitv.medium incassospecific.", DcapssEnum.SSISEV));
		list.add(new NameValuePair("Uitv.medium facturen FAKFIS ", DcapssEnum.SSFCEV));
		list.add(new NameValuePair("Aanm.altijd afdr.vanaf rappl", DcapssEnum.SSMXRP));
		list.add(new NameValuePair("Status gecontr.onderhoud", DcapssEnum.SSMSTA));
		list.add(new NameValuePair("Mutatienr. Gecontr.onderhoud", DcapssEnum.SSMNUM));
		list.add(new NameValuePair("Acc.route fak7", DcapssEnum.SSRTF7));
		list.add(new NameValuePair("Depotnummer", DcapssEnum.SSDEPO));
		// The local reference is replaced by whatever translate returns, and that returned list,
		// not the one built above, is what gets cached and returned.
		list = translate(list);
		// Stored before returning, so the build runs once per locale key. If translate throws,
		// nothing is stored and the next call builds again.
		map.put(locale, list);
		return list;
	}

	/**
	 * Walks the cached collection for the current locale and returns the value of the first pair
	 * whose name equals code. The search runs over the list that came out of translate, so the
	 * text that matches is whatever name that step left on each pair.
	 */
	public static String getValue(String code) {
		// Calling getCollection here also fills the cache on first use, so getValue needs no prior
		// setup call.
		Iterator i = getCollection().iterator();
		while(i.hasNext()) {
			NameValuePair nvp = (NameValuePair) i.next();
			// A null code matches no pair whose name is set, because equals(null) is false. The
			// first match wins, so list order decides the result when two pairs share a name.
			if (nvp.getName().equals(code)) {
				return nvp.getValue();
			}
		}
		// Null means no pair's name equals code, which includes a null code, so callers must
		// handle it.
		return null;
	}	
}
