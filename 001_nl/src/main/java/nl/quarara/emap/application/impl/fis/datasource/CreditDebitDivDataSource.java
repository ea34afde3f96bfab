/*
 * Reads relation master records for one debit/credit/div code from an AS400 data library over JDBC
 * and serves their fields by label. hasNext drives the iteration. On its first call it runs a
 * query joining DCAPSS with DCTS, and each call then advances that cursor and loads up to five
 * DCAPSB bank rows for the current record into bankrelationMap. getValue turns a label into a
 * column name and reads it from the current joined row, or from a bank row chosen by a zero-based
 * index. Because getValue reads the current row, callers must get true from hasNext before calling
 * it; close logs out the binding.
 */
package nl.quarara.emap.application.impl.fis.datasource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.utility.ResultSetStringListMap;

public class CreditDebitDivDataSource extends FISDataSource {
	FilterInterface filter;
	FisAS400Binding fisBinding;
	/**
	 * Opened lazily from fisBinding on the first hasNext and then reused for the main query and
	 * for every per-record bank query.
	 */
	Connection con;
	/**
	 * Data library name, read from the binding each time the main query is built; it prefixes
	 * every table and column reference in both queries.
	 */
	String lib = "";
	/**
	 * Cursor over the joined DCAPSS/DCTS rows. Null means no query is open, so the next hasNext
	 * starts a fresh one; it is set back to null once the rows run out.
	 */
	ResultSet resultSet;
	/**
	 * Bank rows of the current record, replaced on every successful hasNext; null until the first
	 * record has been read.
	 */
	ResultSetStringListMap bankrelationMap;
	/**
	 * The only value bound into the main query, as the filter on dcapss.sskdcd.
	 */
	String codeDebitCreditDiv;
	
		/**
		 * Only stores its arguments; no connection or query is made until hasNext is first called.
		 */
		public CreditDebitDivDataSource(FisAS400Binding binding, String codeDebitCreditDiv) throws Exception {
		fisBinding = binding;
		this.codeDebitCreditDiv	= codeDebitCreditDiv;
	}
	
	@Override
	public void init(FilterInterface filter) throws Exception {
		this.filter = filter;
	}

	@Override
	public Object getValue(String finfield) throws Exception {
		if ("Statuscode".equals(finfield)) {
			return getData("SSVERV");
		} else if ("Bedrijfsnummer".equals(finfield)) {
			return getData("SSBEDR");
		} else if ("Vestigingsnummer".equals(finfield)) {
			return getData("SSVEST");
		} else if ("Code deb/cred/div".equals(finfield)) {
			return getData("SSKDCD");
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
			return getData("SSRWPL");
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
		} else if ("Code krediettermijn".equals(finfield)) {
			return getData("SSCKTM");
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
		}  else if ("Code crediteurenkorting".equals(finfield)) {
			return getData("SSKRTC");
		}  else if ("Laagste aanmaningsnummer".equals(finfield)) {
			return getData("SSLANR");
		}  else if ("Hoogste aanmaningsnummer".equals(finfield)) {
			return getData("SSHANR");
		}  else if ("Bankidentificatie".equals(finfield)) {
			return getData("SSBIDA");
		}  else if ("Creditnotas verrekenen".equals(finfield)) {
			return getData("SSCRNV");
		}  else if ("Faxnummer".equals(finfield)) {
			return getData("SSTFAX");
		}  else if ("Accorderingsroute".equals(finfield)) {
			return getData("SSAKRT");
		}  else if ("Landencode".equals(finfield)) {
			return getData("SSLAND");
		} else if ("Ob-nummer".equals(finfield)) {
			return getData("SSOBNR");
		} else if ("Ob-aang.plichtig".equals(finfield)) {
			return getData("SSOBPL");
		} else if ("Ean adrescode".equals(finfield)) {
			return getData("SSEANC");
		} else if ("Code automatisch".equals(finfield)) {
			return getData("SSKABI");
		} else if ("Tekstcode rek-crt".equals(finfield)) {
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
		} else if ("Www website".equals(finfield)) {
			return getData("SSURL");
		} else if ("E-mailadres".equals(finfield)) {
			return getData("SSMAIL");
		} else if ("Code e-billing".equals(finfield)) {
			return getData("SSEBIL");
		} else if ("Electr.aanm/rekovz".equals(finfield)) {
			return getData("SSEARO");
		} else if ("E-billing mailadres".equals(finfield)) {
			return getData("SSEBAD");
		} else if ("Afdrukken aanm/rekovz.".equals(finfield)) {
			return getData("SSAARO");
		} else if ("Consolidatornummer".equals(finfield)) {
			return getData("SSCONS");
		} else if ("Afdrukken facturen(fak)".equals(finfield)) {
			return getData("SSAFFK");
		} else if ("Burger servicenummer".equals(finfield)) {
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
		} else if ("Signaleringen aanmaken J/N".equals(finfield)) {
			return getData("SSSIGN");
		}  else if ("PRS Code niveau facturering".equals(finfield)) {
			return getData("SSNVFK");
		}  else if ("PRS Code niveau creditnotas".equals(finfield)) {
			return getData("SSNVCR");
		}  else if ("PRS Code BTW-plichtig".equals(finfield)) {
			return getData("SSBTWP");
		}  else if ("Landencode relatie".equals(finfield)) {
			return getData("SSLNDR");
		}  else if ("Uitv.medium betaalspecific.".equals(finfield)) {
			return getData("SSBSEV");
		}  else if ("Uitv.medium incassospecific.".equals(finfield)) {
			return getData("SSISEV");
		}  else if ("Uitv.medium facturen FAKFIS".equals(finfield)) {
			return getData("SSFCEV");
		}  else if ("Aanm.altijd afdr.vanaf rappl".equals(finfield)) {
			return getData("SSMXRP");
		}  else if ("Electronisch document".equals(finfield)) {
			return getData("SSELDC");
		}  else if ("Soort XML".equals(finfield)) {
			return getData("SSSXML");
		}  else if ("Methode versturen e-Fact.".equals(finfield)) {
			return getData("SSMVEF");
		}  else if ("Aanm.altijd afdr.vanaf rappl".equals(finfield)) {
			return getData("SSMXRP");
		}  else if ("Status Gecontr.Onderhoud".equals(finfield)) {
			return getData("SSMSTA");
		}  else if ("Mutatienr. Gecontr.Onderhoud".equals(finfield)) {
			return getData("SSMNUM");
		} else if ("Acc.Route FAK7".equals(finfield)) {
			return getData("SSRTF7");
		} else if ("Depotnummer".equals(finfield)) {
			return getData("SSDEPO");
		} else if ("Betaalschema verplicht".equals(finfield)) {
			return getData("SSBTSV");
		} else if ("Betalen zonder accordering".equals(finfield)) {
			return getData("SSBTZA");
		} else if ("Peppol-ID".equals(finfield)) {
			return getData("SSPPID");
		} else if ("Mutatiedatum Stamgegeven".equals(finfield)) {
			return getData("SSMUTD");
		} else if ("Mutatietijd Stamgegeven".equals(finfield)) {
			return getData("SSMUTT");
		} else if ("Mutatie user Stamgegeven".equals(finfield)) {
			return getData("SSMUTU");
		} else if ("TS Landencode ISO".equals(finfield)) {
			// TS columns come from the DCTS side of the left outer join. When a DCAPSS row has no
			// matching DCTS row these columns are SQL NULL, and getData turns them into "".
			return getData("TSLAND");
		} else if ("TS Swiftadres bank begunstigde".equals(finfield)) {
			return getData("TSSWFT");
		} else if ("TS Rekeningnummer begunstigde".equals(finfield)) {
			return getData("TSREKN");
		} else if ("TS NAW bank begunstigde-1".equals(finfield)) {
			return getData("TSNWB1");
		} else if ("TS NAW bank begunstigde-2".equals(finfield)) {
			return getData("TSNWB2");
		} else if ("TS NAW bank begunstigde-3".equals(finfield)) {
			return getData("TSNWB3");
		} else if ("TS NAW bank begunstigde-4".equals(finfield)) {
			return getData("TSNWB4");
		} else if ("TS Code kosten correspondent".equals(finfield)) {
			return getData("TSKSTC");
		} else if ("TS Code betaalwijze -0/1-".equals(finfield)) {
			return getData("TSBETW");
		} else if ("TS Groepsaanduiding".equals(finfield)) {
			return getData("TSGRP");
		} else if ("TS Aard van de betaling".equals(finfield)) {
			return getData("TSAARD");
		} else if ("TS Bank-landencode".equals(finfield)) {
			return getData("TSBLND");
		} else if ("TS Bank-specifieke info".equals(finfield)) {
			return getData("TSBSPC");
		} else if ("TS Bank-clearingcode".equals(finfield)) {
			return getData("TSBCLR");
		} else if ("TS Internat.Bank Account Number".equals(finfield)) {
			return getData("TSIBAN");
		} else if ("Clearing Member ID".equals(finfield)) {
			return getData("TSCLMB");
		} else if ("TS Mutatiedatum ".equals(finfield)) {
			return getData("TSMUTD");
		} else if ("TS Mutatietijd ".equals(finfield)) {
			return getData("TSMUTT");
		} else if ("TS Mutatie user ".equals(finfield)) {
			return getData("TSMUTU");
		} else if ("SB Code bank/giro (1)".equals(finfield)) {
			// Each SB label ending in (n) reads bank row n-1 from bankrelationMap. Example: "SB
			// IBAN (3)" calls getData("SBIBAN", 2), the third DCAPSB row in sbvlgn order for the
			// current record.
			return getData("SBKBPO", 0);
		} else if ("SB Rekeningnummer (1)".equals(finfield)) {
			return getData("SBRNRA", 0);
		} else if ("SB Extensie-1 (1)".equals(finfield)) {
			return getData("SBEXT1", 0);
		} else if ("SB Extensie-2 (1)".equals(finfield)) {
			return getData("SBEXT2", 0);
		} else if ("SB Extensie-3 (1)".equals(finfield)) {
			return getData("SBEXT3", 0);
		} else if ("SB ISO-landcode (1)".equals(finfield)) {
			return getData("SBLAND", 0);
		} else if ("SB Code automatisch (1)".equals(finfield)) {
			return getData("SBKABI", 0);
		} else if ("SB Omschrijving (1)".equals(finfield)) {
			return getData("SBOMS", 0);
		} else if ("SB Naam van de bank (1)".equals(finfield)) {
			return getData("SBNMPL", 0);
		} else if ("SB Plaats van de bank (1)".equals(finfield)) {
			return getData("SBPLTS", 0);
		} else if ("SB Code g-rekening j/n (1)".equals(finfield)) {
			return getData("SBKGRK", 0);
		} else if ("SB Bank-specifieke info (1)".equals(finfield)) {
			return getData("SBBSPC", 0);
		} else if ("SB Naam rekeninghouder (1)".equals(finfield)) {
			return getData("SBNMRH", 0);
		} else if ("SB Plaats rekeninghouder (1)".equals(finfield)) {
			return getData("SBPLRH", 0);
		} else if ("SB IBAN (1)".equals(finfield)) {
			return getData("SBIBAN", 0);
		}  else if ("SB BIC (1)".equals(finfield)) {
			return getData("SBBIC", 0);
		}  else if ("SB Code bank/giro (2)".equals(finfield)) {
			return getData("SBKBPO", 1);
		} else if ("SB Rekeningnummer (2)".equals(finfield)) {
			return getData("SBRNRA", 1);
		} else if ("SB Extensie-1 (2)".equals(finfield)) {
			return getData("SBEXT1", 1);
		} else if ("SB Extensie-2 (2)".equals(finfield)) {
			return getData("SBEXT2", 1);
		} else if ("SB Extensie-3 (2)".equals(finfield)) {
			return getData("SBEXT3", 1);
		} else if ("SB ISO-landcode (2)".equals(finfield)) {
			return getData("SBLAND", 1);
		} else if ("SB Code automatisch (2)".equals(finfield)) {
			return getData("SBKABI", 1);
		} else if ("SB Omschrijving (2)".equals(finfield)) {
			return getData("SBOMS", 1);
		} else if ("SB Naam van de bank (2)".equals(finfield)) {
			return getData("SBNMPL", 1);
		} else if ("SB Plaats van de bank (2)".equals(finfield)) {
			return getData("SBPLTS", 1);
		} else if ("SB Code g-rekening j/n (2)".equals(finfield)) {
			return getData("SBKGRK", 1);
		} else if ("SB Bank-specifieke info (2)".equals(finfield)) {
			return getData("SBBSPC", 1);
		} else if ("SB Naam rekeninghouder (2)".equals(finfield)) {
			return getData("SBNMRH", 1);
		} else if ("SB Plaats rekeninghouder (2)".equals(finfield)) {
			return getData("SBPLRH", 1);
		} else if ("SB IBAN (2)".equals(finfield)) {
			return getData("SBIBAN", 1);
		}  else if ("SB BIC (2)".equals(finfield)) {
			return getData("SBBIC", 1);
		}  else if ("SB Code bank/giro (3)".equals(finfield)) {
			return getData("SBKBPO", 2);
		} else if ("SB Rekeningnummer (3)".equals(finfield)) {
			return getData("SBRNRA", 2);
		} else if ("SB Extensie-1 (3)".equals(finfield)) {
			return getData("SBEXT1", 2);
		} else if ("SB Extensie-2 (3)".equals(finfield)) {
			return getData("SBEXT2", 2);
		} else if ("SB Extensie-3 (3)".equals(finfield)) {
			return getData("SBEXT3", 2);
		} else if ("SB ISO-landcode (3)".equals(finfield)) {
			return getData("SBLAND", 2);
		} else if ("SB Code automatisch (3)".equals(finfield)) {
			return getData("SBKABI", 2);
		} else if ("SB Omschrijving (3)".equals(finfield)) {
			return getData("SBOMS", 2);
		} else if ("SB Naam van de bank (3)".equals(finfield)) {
			return getData("SBNMPL", 2);
		} else if ("SB Plaats van de bank (3)".equals(finfield)) {
			return getData("SBPLTS", 2);
		} else if ("SB Code g-rekening j/n (3)".equals(finfield)) {
			return getData("SBKGRK", 2);
		} else if ("SB Bank-specifieke info (3)".equals(finfield)) {
			return getData("SBBSPC", 2);
		} else if ("SB Naam rekeninghouder (3)".equals(finfield)) {
			return getData("SBNMRH", 2);
		} else if ("SB Plaats rekeninghouder (3)".equals(finfield)) {
			return getData("SBPLRH", 2);
		} else if ("SB IBAN (3)".equals(finfield)) {
			return getData("SBIBAN", 2);
		}  else if ("SB BIC (3)".equals(finfield)) {
			return getData("SBBIC", 2);
		}  else if ("SB Code bank/giro (4)".equals(finfield)) {
			return getData("SBKBPO", 3);
		} else if ("SB Rekeningnummer (4)".equals(finfield)) {
			return getData("SBRNRA", 3);
		} else if ("SB Extensie-1 (4)".equals(finfield)) {
			return getData("SBEXT1", 3);
		} else if ("SB Extensie-2 (4)".equals(finfield)) {
			return getData("SBEXT2", 3);
		} else if ("SB Extensie-3 (4)".equals(finfield)) {
			return getData("SBEXT3", 3);
		} else if ("SB ISO-landcode (4)".equals(finfield)) {
			return getData("SBLAND", 3);
		} else if ("SB Code automatisch (4)".equals(finfield)) {
			return getData("SBKABI", 3);
		} else if ("SB Omschrijving (4)".equals(finfield)) {
			return getData("SBOMS", 3);
		} else if ("SB Naam van de bank (4)".equals(finfield)) {
			return getData("SBNMPL", 3);
		} else if ("SB Plaats van de bank (4)".equals(finfield)) {
			return getData("SBPLTS", 3);
		} else if ("SB Code g-rekening j/n (4)".equals(finfield)) {
			return getData("SBKGRK", 3);
		} else if ("SB Bank-specifieke info (4)".equals(finfield)) {
			return getData("SBBSPC", 3);
		} else if ("SB Naam rekeninghouder (4)".equals(finfield)) {
			return getData("SBNMRH", 3);
		} else if ("SB Plaats rekeninghouder (4)".equals(finfield)) {
			return getData("SBPLRH", 3);
		} else if ("SB IBAN (4)".equals(finfield)) {
			return getData("SBIBAN", 3);
		}  else if ("SB BIC (4)".equals(finfield)) {
			return getData("SBBIC", 3);
		}  else if ("SB Code bank/giro (5)".equals(finfield)) {
			return getData("SBKBPO", 4);
		} else if ("SB Rekeningnummer (5)".equals(finfield)) {
			return getData("SBRNRA", 4);
		} else if ("SB Extensie-1 (5)".equals(finfield)) {
			return getData("SBEXT1", 4);
		} else if ("SB Extensie-2 (5)".equals(finfield)) {
			return getData("SBEXT2", 4);
		} else if ("SB Extensie-3 (5)".equals(finfield)) {
			return getData("SBEXT3", 4);
		} else if ("SB ISO-landcode (5)".equals(finfield)) {
			return getData("SBLAND", 4);
		} else if ("SB Code automatisch (5)".equals(finfield)) {
			return getData("SBKABI", 4);
		} else if ("SB Omschrijving (5)".equals(finfield)) {
			return getData("SBOMS", 4);
		} else if ("SB Naam van de bank (5)".equals(finfield)) {
			return getData("SBNMPL", 4);
		} else if ("SB Plaats van de bank (5)".equals(finfield)) {
			return getData("SBPLTS", 4);
		} else if ("SB Code g-rekening j/n (5)".equals(finfield)) {
			return getData("SBKGRK", 4);
		} else if ("SB Bank-specifieke info (5)".equals(finfield)) {
			return getData("SBBSPC", 4);
		} else if ("SB Naam rekeninghouder (5)".equals(finfield)) {
			return getData("SBNMRH", 4);
		} else if ("SB Plaats rekeninghouder (5)".equals(finfield)) {
			return getData("SBPLRH", 4);
		} else if ("SB IBAN (5)".equals(finfield)) {
			return getData("SBIBAN", 4);
		}  else if ("SB BIC (5)".equals(finfield)) {
			return getData("SBBIC", 4);
		}  
		
		// Builds the suffixes "1)" through "5)" to match the mutation fields of each bank row.
		// Example: at i=2 the label "SB Mutatietijd (2)" calls getData("SBMUTT", 1). The user
		// label is matched exactly as written, with no space before the parenthesis.
		String nummer = "";
		for (int i =1; i<=5; i++) {
			nummer = String.valueOf(i)+")";
			
			if (("SB Mutatiedatum ("+nummer).equals(finfield)) {
				return getData("SBMUTD", i-1);
			} else if (("SB Mutatietijd ("+nummer).equals(finfield)) {
				return getData("SBMUTT", i-1);
			} else if (("SB Mutatie user("+nummer).equals(finfield)) {
				return getData("SBMUTU", i-1);
			}
		}
		// Any label not matched above gives "", so a caller cannot tell an unknown label from an
		// empty column.
		return "";
	}

	/**
	 * Reads one named field from bank row index (0 to 4) of the current record. Before any record
	 * is loaded the map is null and "" is returned; a null field value also becomes "".
	 */
	private Object getData(String niveauRubriek, int index) throws Exception {
	        if (bankrelationMap != null) {
				String data = bankrelationMap.getString(index, niveauRubriek);
				return data==null?"":data;
	        }
		return "";
	}

	/**
	 * Reads a column of the current joined row by its name. A NULL value becomes "", and an
	 * SQLException also gives "", for example for a name the result set lacks. The column is read
	 * a second time when it is not NULL.
	 */
	private Object getData(String niveauRubriek) throws Exception {
		try {
			if (resultSet.getString(niveauRubriek)==null) {
				return "";
			} else {
				return resultSet.getString(niveauRubriek);
			}
		} catch (SQLException e) {
			return "";
		}
	}
	
		@Override
	public boolean hasNext(String levelName, Long actionId) throws Exception {
		if (resultSet == null) {
			// The connection is kept across calls, so only the first query opens it.
			if (con == null) {
				con = fisBinding.getConnection();
			}
			// The library is read before any SQL text is built, because both queries, including
			// the later DCAPSB one, use it.
			lib = fisBinding.getDtaLib();
			//dcapss, dcts
			StringBuffer selectStatement = getStringBuffer();
			// The query selects DCAPSS left joined to DCTS on company, branch, code and number,
			// keeps rows whose code equals the bound parameter, and sorts by company, branch and
			// number. The library name is concatenated into the text because JDBC parameters can
			// only carry values, not identifiers.
			selectStatement.append("SELECT * FROM (");
			selectStatement.append(lib);
			selectStatement.append(".DCAPSS ");
			selectStatement.append("left outer join ");
			selectStatement.append(lib);
			selectStatement.append(".DCTS on ");
			selectStatement.append("( ");
			selectStatement.append(lib);
			selectStatement.append(".dcapss.ssbedr = ");
			selectStatement.append(lib);
			selectStatement.append(".dcts.tsbedr and ");
			selectStatement.append(lib);
			selectStatement.append(".dcapss.ssvest = ");
			selectStatement.append(lib);
			selectStatement.append(".dcts.tsvest and ");
			selectStatement.append(lib);
			selectStatement.append(".dcapss.sskdcd =  ");
			selectStatement.append(lib);
			selectStatement.append(".dcts.tskdcd and ");
			selectStatement.append(lib);
			selectStatement.append(".dcapss.ssnr = ");
			selectStatement.append(lib);
			selectStatement.append(".dcts.tsnr ");
			selectStatement.append("))");
			selectStatement.append("  WHERE ");
			selectStatement.append(lib);
			selectStatement.append(".dcapss.sskdcd = ?");
			selectStatement.append(" ORDER BY ");
			selectStatement.append(lib);
			selectStatement.append(".dcapss.ssbedr, ");
			selectStatement.append(lib);
			selectStatement.append(".dcapss.ssvest, ");
			selectStatement.append(lib);
			selectStatement.append(".dcapss.ssnr");
			
			
			PreparedStatement statement = con.prepareStatement(selectStatement.toString());
			// The code is bound as a parameter, so its value never becomes part of the SQL text.
			statement.setString(1, codeDebitCreditDiv);
			resultSet = statement.executeQuery();
			// The buffer is handed back only after toString has produced the SQL text and the
			// query has run.
			returnStringBuffer(selectStatement);
		}
		// Each successful next moves the shared cursor, so getValue then reads the new row's
		// columns.
		if (resultSet.next()) {
			
			//DCAPSB: at most 5 bank accounts of the current relation
			StringBuffer selectStatementSB = getStringBuffer();
			// A second query runs for each record and fetches that relation's bank accounts from
			// DCAPSB, keyed on the same four fields as the join.
			selectStatementSB.append("SELECT * FROM ");
			selectStatementSB.append(lib);
			selectStatementSB.append(".DCAPSB ");
			selectStatementSB.append(" WHERE ");
			selectStatementSB.append(lib);
			selectStatementSB.append(".dcapsb.sbbedr  = ?");
			selectStatementSB.append(" and ");
			selectStatementSB.append(lib);
			selectStatementSB.append(".dcapsb.sbvest = ?");
			selectStatementSB.append(" and ");
			selectStatementSB.append(lib);
			selectStatementSB.append(".dcapsb.sbkdcd = ?");
			selectStatementSB.append(" and ");
			selectStatementSB.append(lib);
			selectStatementSB.append(".dcapsb.sbnr = ?");

			selectStatementSB.append(" ORDER BY ");
			selectStatementSB.append(lib);
			selectStatementSB.append(".dcapsb.sbbedr, ");
			selectStatementSB.append(lib);
			selectStatementSB.append(".dcapsb.sbvest, ");
			selectStatementSB.append(lib);
			selectStatementSB.append(".dcapsb.sbnr, ");
			selectStatementSB.append(lib);
			selectStatementSB.append(".dcapsb.sbvlgn");

			
			// setMaxRows(5) caps the result at the five slots that getValue can address. Within
			// one record the rows come in sbvlgn order, so "(1)" is the lowest sequence.
			PreparedStatement statement = con.prepareStatement(selectStatementSB.toString());
			statement.setMaxRows(5);
			// The key values come from the current joined row through getData, so a NULL key
			// column is bound as "" and then matches no DCAPSB rows unless such keys exist.
			statement.setString(1, String.valueOf(getData("SSBEDR")));
			statement.setString(2, String.valueOf(getData("SSVEST")));
			statement.setString(3, String.valueOf(getData("SSKDCD")));
			statement.setString(4, String.valueOf(getData("SSNR")));
			ResultSet resultSet2 = statement.executeQuery();
			returnStringBuffer(selectStatementSB);
			// Replacing the map makes sure that bank fields from the previous record can no longer
			// be read. Closing the statement also closes resultSet2 under JDBC rules, so the map
			// must have read its rows before that happens.
			bankrelationMap = new ResultSetStringListMap(resultSet2, 5);
			statement.close();
			return true;
		} else {
			// When the rows run out the cursor is closed and cleared, so a later hasNext runs the
			// main query again from the first row; bankrelationMap still holds the last record's
			// bank rows.
			if (resultSet != null) {
				resultSet.close();
			}
			resultSet = null; //always close the selectresultset
			return false;
		}
	}

	@Override
	public void close() throws Exception {
		if (fisBinding != null) {
			fisBinding.logout();
		}
		fisBinding = null;
	}
	
	
}
