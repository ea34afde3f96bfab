/*
 * Streams the rows of one query over the EMIS data library and answers field requests for the
 * current row. The query reads EMSPZM rows whose ZMAFDR is 0, left-joined with six other tables.
 * Calls must come in this order: init logs in and prepares the job, then hasNext and getValue
 * alternate row by row, then close ends the session. hasNext runs the query lazily and, each time
 * the company number changes, reads that company's name, address and place records from EMSPBD
 * into cached fields. getValue turns a label into one of three things: a raw column value, a code
 * translated by an Em$ocd00Adapter call on the AS400 login, or a generated report number built
 * from the shared id and ref counters.
 */
package nl.quarara.emap.application.impl.emis.datasource;

import com.ibm.as400.access.CommandCall;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashSet;

import nl.quarara.api.emis.Em$ocd00Adapter;
import nl.quarara.emap.EmisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.util.AS400Enhanced;

/**
 * Every field below is plain mutable state with no synchronization: the cursor, the cached company
 * data and the two counters. An instance therefore handles one pass at a time, and its counters
 * and seen-key set carry over from one query pass to the next for as long as the instance lives.
 */
public class ReportIllDataSource extends EMISDataSource {
	 /**
	  * Supplies the AS400 login, the JDBC connection and the data library name. The constructor
	  * sets it, and close clears it after logging out, so nothing that reaches the database or the
	  * server may be called after close.
	  */
	 EmisAS400Binding emisBinding;
	 FilterInterface filter;
	 /**
	  * Holds the login that init gets from emisBinding.login(). Every coded-field translation
	  * builds its adapter on this object, so init must run before getValue is asked for any field
	  * that goes through getEmisData or getEmisDataSecondary.
	  */
	 AS400Enhanced as400;
	 /**
	  * Holds the main cursor over the joined rows; null means no query is open. hasNext creates it
	  * on its first call and sets it back to null once the rows run out. A call to hasNext after
	  * one that returned false therefore runs the query again and starts over at the first row.
	  */
	 ResultSet resultSet;
	 /**
	  * Holds the cursor for the company lookups. It is reassigned for the name, the address and
	  * the place query in turn, and all three run on one Statement. Under JDBC rules, running a
	  * new query on a Statement closes that Statement's previous ResultSet, so only the latest
	  * lookup stays readable.
	  */
	 ResultSet resultSetCompany;
	 /**
	  * Holds the "ZMBDR_ZMIDNR" keys that getReportReference has already seen. Nothing here clears
	  * the set, so a key seen during an earlier pass still counts as seen in a later pass through
	  * the same instance.
	  */
	 HashSet bedrijvenIdnrs = new HashSet();
	 /**
	  * Holds the key most recently built by getReportReference, in the form company number,
	  * underscore, identification number.
	  */
	 String bedrijfIdnr = null;
	 /**
	  * Starting here, these fields cache the company data that the "WG" labels return. Each starts
	  * empty. hasNext overwrites them only when ZMBDR changes, so every row of one company returns
	  * the values loaded for its first row.
	  */
	 String company = "";
	 String adres = "";
	 String place = "";
	 String houseNumber = ""; 
	 String houseNumberAdd = "";
	 String land = ""; 
	 String telephone = "";
	 String zipCode = "";
	 /**
	  * Holds ZMBDR left-padded with zeros to at least five characters. It forms the company part
	  * of the EMSPBD selection keys.
	  */
	 String azmbdr = "";
	 /**
	  * Holds the unpadded company number of the last row that triggered a lookup. It starts as "",
	  * so the first row with a non-empty ZMBDR always loads company data. Resetting the cursor
	  * does not reset this field, so a new pass whose first row has the same company reuses the
	  * cached values.
	  */
	 String hzmbdr = "";
	 /**
	  * Holds the sequence number that getReportReference produces. It is reset to 1 when a new
	  * company/identification key appears and is otherwise raised by one on each call.
	  */
	 int ref = 0;
	 /**
	  * Counts calls to getReportIdentification. getReportReference also reads it and puts it in
	  * the high digits of the reference number.
	  */
	 int id = 0;
	 /**
	  * Singleton settings object. It is read only in init, for the names of the program library
	  * and the data library.
	  */
	 ApplicationProperty applicationProperty = ApplicationProperty.getInstance();
	 
	 /**
	  * Only stores the binding. No login or connection is made until init runs.
	  */
	 public ReportIllDataSource(EmisAS400Binding binding) throws Exception {
		emisBinding = binding;
	}

	/**
	 * Logs in and prepares the job for the adapter calls. The filter argument is only stored. This
	 * must run before any coded field is read, because it is the only place as400 is set.
	 */
	public void init(FilterInterface f) throws Exception {
		 filter = f;
		 as400 = emisBinding.login();
		 // The CommandCall is built on the same AS400 object the adapters use later, so the job
		 // changes below apply to the job those adapters run in.
		 CommandCall cmd = new CommandCall(as400);
		 // On IBM i, INQMSGRPY(*DFT) makes the job answer inquiry messages with their default
		 // reply instead of waiting for an operator, so a program call that raises such a message
		 // does not hang the run.
		 cmd.run("CHGJOB INQMSGRPY(*DFT)");
		 // ADDLIBLE puts a library on the job's library list, which unqualified object names are
		 // resolved against. By default it inserts at the first position, so the data library
		 // added next ends up ahead of the program library.
		 cmd.run("ADDLIBLE LIB(" + applicationProperty.getEMISProgramLibrary() + ")");
	     cmd.run("ADDLIBLE LIB(" + applicationProperty.getEMISDataLibrary() + ")");	
	 }

	 /**
	  * Advances to the next qualifying row and returns true when one exists, and loads company
	  * data whenever the company number changes. It returns false once the rows run out, after
	  * setting resultSet to null so that a later call restarts the query. Any SQLException from
	  * the query or the lookups propagates to the caller.
	  */
	 public boolean hasNext(String level, Long actionId) throws Exception {
		 // The query is built and run only when no cursor is open: on the first call, and again
		 // after a call that returned false.
		 if (this.resultSet == null) {
             Connection con = this.emisBinding.getConnection();
             String lib = this.emisBinding.getDtaLib();
             Statement statement = con.createStatement();
             // The library name is trimmed on every use, so padding around the configured name
             // does not end up in the SQL. The WHERE clause keeps only EMSPZM rows with ZMAFDR =
             // 0, and the left joins keep such a row even when a joined table has no match,
             // leaving that table's columns null. The sort by ZMBDR, then ZMIDNR, then ZM1EZD
             // matters here: it puts all rows of one company next to each other for the change
             // test below, and all rows of one company/identification pair next to each other for
             // the ref counter.
             String selectStatement = "SELECT * FROM ((((((" + lib.trim() + ".EMSPZM left outer join " + lib.trim() + ".EMSPPA on (" + lib.trim() + ".emspzm.zmbdr  = " + lib.trim() + ".emsppa.pabedr and " + lib.trim() + ".emspzm.zmidnr = " + lib.trim()+ ".emsppa.paidnr)) "
                                                                   + " left outer join " + lib.trim() + ".EMSPPS on (" + lib.trim() + ".emspzm.zmbdr  = " + lib.trim() + ".emspps.psbedr and " + lib.trim() + ".emspzm.zmidnr = " + lib.trim()+ ".emspps.psidnr)) "
                                                                   + " left outer join " + lib.trim() + ".EMSPZK on (" + lib.trim() + ".emspzm.zmiozk  = " + lib.trim() + ".emspzk.zkiozk)) "
                                                                   + " left outer join " + lib.trim() + ".EMSPZP on (" + lib.trim() + ".emspzm.zmiozp  = " + lib.trim() + ".emspzp.zpiozp)) "
                                                                   + " left outer join " + lib.trim() + ".EMSPZV on (" + lib.trim() + ".emspzm.zmbdr  = " + lib.trim() + ".emspzv.zvbdr  and " + lib.trim() + ".emspzm.zmidnr = " + lib.trim()+ ".emspzv.zvidnr)) "
                                                                   + " left outer join " + lib.trim() + ".EMSPZW on (" + lib.trim() + ".emspzm.zmbdr  = " + lib.trim() + ".emspzw.zwbdr  and " + lib.trim() + ".emspzm.zmidnr = " + lib.trim()+ ".emspzw.zwidnr)) "
                                                                   + "  WHERE " + lib.trim() + ".EMSPZM.ZMAFDR = 0 ORDER BY " + lib.trim() + ".EMSPZM.ZMBDR, " + lib.trim() + ".EMSPZM.ZMIDNR, " + lib.trim() + ".EMSPZM.ZM1EZD";
             // The cursor stays open across calls. Each later call to hasNext moves it one row
             // forward, and getValue reads from whichever row it is on.
             this.resultSet = statement.executeQuery(selectStatement);
         }
		 
		 // next() moves to the following row. Every getData and getString call in getValue reads
		 // the row chosen here until the next call to hasNext.
		 if (this.resultSet.next()) {
	         // The comparison is a String comparison. getData turns a null company number into "",
	         // which equals the starting value of hzmbdr, so such a row triggers no lookup and
	         // keeps whatever data is cached.
	         if (!this.getData("ZMBDR").equals(this.hzmbdr)) {
	        	 Connection con = this.emisBinding.getConnection();
	             String lib = this.emisBinding.getDtaLib();
	        	 Statement statement = con.createStatement();
	        	 // azmbdr gets a copy that the loop below pads, while hzmbdr keeps the unpadded
	        	 // value so the next row's raw ZMBDR can be compared against it.
	        	 this.azmbdr = this.getData("ZMBDR").toString();
	        	 this.hzmbdr = this.getData("ZMBDR").toString();
	        	 
	        	 // Prepends "0" until the trimmed length reaches five. For example, "12" goes to
	        	 // "012", then "0012", then "00012". A value of five or more characters is left
	        	 // unchanged.
	        	 while(azmbdr.trim().length() < 5) {
	        		 azmbdr = "0".concat(azmbdr);
	        	 }
	        	 
	        	
	        	 // Builds the selection key from a fixed prefix and the padded company number. For
	        	 // company 12 it compares BDSLTL with 'BDNAM00012'.
	        	 String companyStatement = "SELECT * FROM " + lib.trim() + ".EMSPBD" + "  WHERE " + lib.trim() + ".EMSPBD.BDSLTL = 'BDNAM" + azmbdr + "'";
	        	 this.resultSetCompany = statement.executeQuery(companyStatement);
	        	 // The getString call below runs only when next() finds a matching record.
	        	 // Without one, the company name is left empty.
	        	 if (this.resultSetCompany.next()) {
	        	 String companyName = this.resultSetCompany.getString("BDDATA");
	        	 // Keeps characters 0 to 28, which is the first 29 characters of BDDATA. BDDATA
	        	 // must be at least 29 characters long, or substring throws
	        	 // StringIndexOutOfBoundsException and the exception leaves hasNext.
	        	 this.company = companyName.substring(0, 29);
	        	 } else {
	        	 this.company = "";
	        	 }
	        	 
	        	 // Same key form with the BDADR prefix. For company 12 the key is 'BDADR00012'.
	        	 String adresStatement = "SELECT * FROM " + lib.trim() + ".EMSPBD" + "  WHERE " + lib.trim() + ".EMSPBD.BDSLTL = 'BDADR" + azmbdr + "'";
	        	 this.resultSetCompany = statement.executeQuery(adresStatement);
	        	 // Unlike the name lookup, this lookup and the place lookup expect a record to be
	        	 // present. The result of next() is not tested, and getString on a cursor with no
	        	 // current row throws SQLException.
	        	 this.resultSetCompany.next();
	        	 String adresName = this.resultSetCompany.getString("BDDATA");
	        	 // BDDATA is split by fixed position: characters 0 to 28 are the street (29
	        	 // characters), 30 to 33 the house number (4 characters) and 35 to 38 the addition
	        	 // (4 characters). Positions 29 and 34 are skipped, and the value must be at least
	        	 // 39 characters long.
	        	 this.adres = adresName.substring(0, 29);
	        	 this.houseNumber = adresName.substring(30, 34);
	        	 this.houseNumberAdd = adresName.substring(35, 39);
	        	 
	        	 // Same key form with the BDPLT prefix. For company 12 the key is 'BDPLT00012'.
	        	 String placeStatement = "SELECT * FROM " + lib.trim() + ".EMSPBD" + "  WHERE " + lib.trim() + ".EMSPBD.BDSLTL = 'BDPLT" + azmbdr + "'";
	        	 this.resultSetCompany = statement.executeQuery(placeStatement);
	        	 this.resultSetCompany.next();
	        	 String placeName = this.resultSetCompany.getString("BDDATA");
	        	 // The place record is split by fixed position as well: characters 0 to 5 are the
	        	 // zip code (6 characters), 10 to 28 the place (19 characters), 30 to 32 the land
	        	 // (3 characters) and 34 to 48 the telephone (15 characters). The value must be at
	        	 // least 49 characters long for the last substring to succeed.
	        	 this.zipCode = placeName.substring(0, 6);
	        	 this.place = placeName.substring(10, 29);
	        	 this.land = placeName.substring(30, 33);
	        	 this.telephone = placeName.substring(34, 49);
	          }
	         // Returns true for every row found, whether or not the company changed. Rows of a
	         // company already loaded just keep the cached WG fields.
	         return true;
	       }
	       // Clearing the cursor here is what lets the next hasNext run the query again. The
	       // company cache, the counters and the seen-key set are not reset.
	       this.resultSet = null;
	       return false;
	 }

     /**
      * Maps a label to a value for the current row. It must only be called after hasNext returned
      * true, because every branch reads resultSet. Labels are matched exactly and case-sensitively
      * with String.equals down a single if/else chain, and the first equal label decides the
      * result.
      */
     public Object getValue(String finfield) throws Exception {
				
		// Plain branches like this one call getData, which returns the column text or "" when the
		// column is null. A null is common for columns of the left-joined tables when they have no
		// matching row.
		if ("PA Bedrijfsnummer".equals(finfield)) {
			return getData("PABEDR");
		} else if ("PA Identificatienummer".equals(finfield)) {
			return this.getData("PAIDNR");
		}  else if ("PA Niveau 1 kode".equals(finfield)) {
			// Coded branches pass three things: the column name as the rubric, a format code, and
			// the column's raw text. getEmisData returns "" for a null code without calling the
			// adapter, and otherwise runs one adapter call on the server for each requested field.
			return this.getEmisData("PANIV1", "*KODE", this.resultSet.getString("PANIV1"));
		}  else if ("PA Niveau 1 omschr. kort".equals(finfield)) {
			return this.getEmisData("PANIV1", "*OMSK", this.resultSet.getString("PANIV1"));
		}  else if ("PA Niveau 1 omschr. lang".equals(finfield)) {
			return this.getEmisData("PANIV1", "*OMSL", this.resultSet.getString("PANIV1"));
		}  else if ("PA Niveau 1 kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("PANIV1", "*KODOMSK", this.resultSet.getString("PANIV1"));
		}  else if ("PA Niveau 1 kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("PANIV1", "*KODOMSL", this.resultSet.getString("PANIV1"));
		}  else if ("PA Naam".equals(finfield)) {
			return this.getData("PANAAM");
		} else if ("PA Voorletters".equals(finfield)) {
			return this.getData("PAVLTR");
		} else if ("PA Adres".equals(finfield)) {
			return this.getData("PAADRS");
		} else if ("PA Huisnummer".equals(finfield)) {
			return this.getData("PAHSNI");
		} else if ("PA Huisnummer toevoeging".equals(finfield)) {
			return this.getData("PAHSNT");
		} else if ("PA Postcode".equals(finfield)) {
			return this.getData("PAPSTI");
		} else if ("Woonplaats".equals(finfield)) {
			return this.getData("PAWNPL");
		} else if ("PA Code land adres kode".equals(finfield)) {
			return this.getEmisData("PALND1", "*KODE", this.resultSet.getString("PALND1"));
		} else if ("PA Code land adres omschr. kort".equals(finfield)) {
			return this.getEmisData("PALND1", "*OMSK", this.resultSet.getString("PALND1"));
		} else if ("PA Code land adres omschr. lang".equals(finfield)) {
			return this.getEmisData("PALND1", "*OMSL", this.resultSet.getString("PALND1"));
		} else if ("PA Code land adres".equals(finfield)) {
			return this.getEmisData("PALND1", "*KODOMSK", this.resultSet.getString("PALND1"));
		} else if ("PA Code land adres".equals(finfield)) {
			return this.getEmisData("PALND1", "*KODOMSL", this.resultSet.getString("PALND1"));
		} else if ("PA Telefoonnummer".equals(finfield)) {
			return this.getData("PATELF");
		} else if ("PA Geboortedatum".equals(finfield)) {
			return this.getData("PADTGB");
		} else if ("PA Geboorteplaats".equals(finfield)) {
			return this.getData("PAGPLT");
		} else if ("PA Code nationaliteit kode".equals(finfield)) {
			return this.getEmisData("PAKNAT", "*KODE", this.resultSet.getString("PAKNAT"));
		} else if ("PA Code nationaliteit omschr. kort".equals(finfield)) {
			return this.getEmisData("PAKNAT", "*OMSK", this.resultSet.getString("PAKNAT"));
		} else if ("PA Code nationaliteit omschr. lang".equals(finfield)) {
			return this.getEmisData("PAKNAT", "*OMSL", this.resultSet.getString("PAKNAT"));
		} else if ("PA Code nationaliteit kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("PAKNAT", "*KODOMSK", this.resultSet.getString("PAKNAT"));
		} else if ("PA Code nationaliteit kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("PAKNAT", "*KODOMSL", this.resultSet.getString("PAKNAT"));
		} else if ("PA Geslacht".equals(finfield)) {
			return this.getData("PAGESL");
		} else if ("PA Datum in dienst".equals(finfield)) {
			return this.getData("PADTID");
		} else if ("PA Datum uit dienst".equals(finfield)) {
			return this.getData("PADTUD");
		} else if ("PA Reden uit dienst kode".equals(finfield)) {
			return this.getEmisData("PARDUD", "*KODE", this.resultSet.getString("PARDUD"));
		} else if ("PA Reden uit dienst omschr. kort".equals(finfield)) {
			return this.getEmisData("PARDUD", "*OMSK", this.resultSet.getString("PARDUD"));
		} else if ("PA Reden uit dienst omschr. lang".equals(finfield)) {
			return this.getEmisData("PARDUD", "*OMSL", this.resultSet.getString("PARDUD"));
		} else if ("PA Reden uit dienst kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("PARDUD", "*KODOMSK", this.resultSet.getString("PARDUD"));
		} else if ("PA Reden uit dienst kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("PARDUD", "*KODOMSL", this.resultSet.getString("PARDUD"));
		} else if ("PA Code dienstverband kode".equals(finfield)) {
			return this.getEmisData("PADVBD", "*KODE", this.resultSet.getString("PADVBD"));
		} else if ("PA Code dienstverband omschr. kort".equals(finfield)) {
			return this.getEmisData("PADVBD", "*OMSK", this.resultSet.getString("PADVBD"));
		} else if ("PA Code dienstverband omschr. lang".equals(finfield)) {
			return this.getEmisData("PADVBD", "*OMSL", this.resultSet.getString("PADVBD"));
		} else if ("PA Code dienstverband kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("PADVBD", "*KODOMSK", this.resultSet.getString("PADVBD"));
		} else if ("PA Code dienstverband kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("PADVBD", "*KODOMSL", this.resultSet.getString("PADVBD"));
		} else if ("PA Code dienstverband sec. kode".equals(finfield)) {
			// Labels marked "sec." use getEmisDataSecondary. It passes the same column and code
			// plus a fixed extra value, here "215", which is handed to the adapter through
			// setIEM$EX.
			return this.getEmisDataSecondary("PADVBD", "*SECKODE", this.resultSet.getString("PADVBD"), "215");
		} else if ("PA Code dienstverband sec. kode + omschr. kort".equals(finfield)) {
			return this.getEmisDataSecondary("PADVBD", "*SECOMSK", this.resultSet.getString("PADVBD"), "215");
		} else if ("PA Code dienstverband sec. kode + omschr. lang".equals(finfield)) {
			return this.getEmisDataSecondary("PADVBD", "*SECOMSL", this.resultSet.getString("PADVBD"), "215");
		} else if ("PA Niveau 2 kode".equals(finfield)) {
			return this.getEmisData("PANIV2", "*KODE", this.resultSet.getString("PANIV2"));
		} else if ("PA Niveau 2 omschr. kort".equals(finfield)) {
			return this.getEmisData("PANIV2", "*OMSK", this.resultSet.getString("PANIV2"));
		} else if ("PA Niveau 2 omschr. lang".equals(finfield)) {
			return this.getEmisData("PANIV2", "*OMSL", this.resultSet.getString("PANIV2"));
		} else if ("PA Niveau 2 kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("PANIV2", "*KODOMSK", this.resultSet.getString("PANIV2"));
		} else if ("PA Niveau 2 kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("PANIV2", "*KODOMSL", this.resultSet.getString("PANIV2"));
		} else if ("PA Functiecode kode".equals(finfield)) {
			return this.getEmisData("PAFUNK", "*KODE", this.resultSet.getString("PAFUNK"));
		} else if ("PA Functiecode omschr. kort".equals(finfield)) {
			return this.getEmisData("PAFUNK", "*OMSK", this.resultSet.getString("PAFUNK"));
		} else if ("PA Functiecode omschr. lang".equals(finfield)) {
			return this.getEmisData("PAFUNK", "*OMSL", this.resultSet.getString("PAFUNK"));
		} else if ("PA Functiecode kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("PAFUNK", "*KODOMSK", this.resultSet.getString("PAFUNK"));
		} else if ("PA Functiecode kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("PAFUNK", "*KODOMSL", this.resultSet.getString("PAFUNK"));
		} else if ("PA Code ziekenfonds/verz.maat kode".equals(finfield)) {
			return this.getEmisData("PAZFND", "*KODE", this.resultSet.getString("PAZFND"));
		} else if ("PA Code ziekenfonds/verz.maat omschr. kort".equals(finfield)) {
			return this.getEmisData("PAZFND", "*OMSK", this.resultSet.getString("PAZFND"));
		} else if ("PA Code ziekenfonds/verz.maat omschr. lang".equals(finfield)) {
			return this.getEmisData("PAZFND", "*OMSL", this.resultSet.getString("PAZFND"));
		} else if ("PA Code ziekenfonds/verz.maat kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("PAZFND", "*KODOMSK", this.resultSet.getString("PAZFND"));
		} else if ("PA Code ziekenfonds/verz.maat kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("PAZFND", "*KODOMSL", this.resultSet.getString("PAZFND"));
		} else if ("PA Burgerlijke staat kode".equals(finfield)) {
			return this.getEmisData("PABGST", "*KODE", this.resultSet.getString("PABGST"));
		} else if ("PA Burgerlijke staat omschr. kort".equals(finfield)) {
			return this.getEmisData("PABGST", "*OMSK", this.resultSet.getString("PABGST"));
		} else if ("PA Burgerlijke staat omschr. lang".equals(finfield)) {
			return this.getEmisData("PABGST", "*OMSL", this.resultSet.getString("PABGST"));
		} else if ("PA Burgerlijke staat kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("PABGST", "*KODOMSK", this.resultSet.getString("PABGST"));
		} else if ("PA Burgerlijke staat kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("PABGST", "*KODOMSL", this.resultSet.getString("PABGST"));
		} else if ("PA Datum ingang verbintenis".equals(finfield)) {
			return this.getData("PADTVB");
		} else if ("PA Nummer pensioenfonds".equals(finfield)) {
			return this.getData("PANRPF");
		} else if ("PA Datum ingang pensioenfonds".equals(finfield)) {
			return this.getData("PADTIP");
		} else if ("PA Arbeidsvergunning".equals(finfield)) {
			return this.getData("PAAVRG");
		} else if ("PA Datum afloop arbeidsvergunning".equals(finfield)) {
			return this.getData("PADTAV");
		} else if ("PA Code dienstplichtig".equals(finfield)) {
			return this.getData("PADSTP");
		} else if ("PA Datum in militaire dienst".equals(finfield)) {
			return this.getData("PADTIM");
		} else if ("PA Datum uit militaire dienst".equals(finfield)) {
			return this.getData("PADTUM");
		} else if ("PA Afwijkende proeftijd in maanden".equals(finfield)) {
			return this.getData("PAAFWP");
		} else if ("PA Afwijkend contract in maanden".equals(finfield)) {
			return this.getData("PAAFWK");
		} else if ("PA Naam partner".equals(finfield)) {
			return this.getData("PANAME");
		} else if ("PA Voorvoegsels naam partner".equals(finfield)) {
			return this.getData("PAVLTE");
		} else if ("PA Adres bevolkingsregister".equals(finfield)) {
			// The population-register address falls back to the normal address when its own column
			// is blank. getData turns a null value into "" first.
			if (this.getData("PAADRB").toString().trim().length() == 0) {
                return this.getData("PAADRS");
            }
            return this.getData("PAADRB");
        } else if ("PA Huisnummer bevolkingsregister".equals(finfield)) {
			// The population-register house number and addition read the same PAHSNI and PAHSNT
			// columns as the ordinary address labels. Only the address and the place have separate
			// columns with a fallback.
			return this.getData("PAHSNI");
		} else if ("PA Huisnummer toevoeging bevolkingsregister".equals(finfield)) {
			return this.getData("PAHSNT");
		} else if ("PA Woonplaats bevolkingsregister".equals(finfield)) {
			// Same fallback as the address above: a blank PAWNPB after trimming returns PAWNPL
			// instead.
			if (this.getData("PAWNPB").toString().trim().length() == 0) {
                return this.getData("PAWNPL");
            }
            return this.getData("PAWNPB");
        } else if ("PA Einddatum contract".equals(finfield)) {
			return this.getData("PAEDTK");
		} else if ("PA Voorvoegsels".equals(finfield)) {
			return this.getData("PAVRVG");
		} else if ("PA Voornamen".equals(finfield)) {
			return this.getData("PAVRNM");
		} else if ("PA Roepnaam".equals(finfield)) {
			return this.getData("PARPNM");
		} else if ("PA Code opzegtermijn kode".equals(finfield)) {
			return this.getEmisData("PAOPZT", "*KODE", this.resultSet.getString("PAOPZT"));
		} else if ("PA Code opzegtermijn omschr. kort".equals(finfield)) {
			return this.getEmisData("PAOPZT", "*OMSK", this.resultSet.getString("PAOPZT"));
		} else if ("PA Code opzegtermijn omschr. lang".equals(finfield)) {
			return this.getEmisData("PAOPZT", "*OMSL", this.resultSet.getString("PAOPZT"));
		} else if ("PA Code opzegtermijn kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("PAOPZT", "*KODOMSK", this.resultSet.getString("PAOPZT"));
		} else if ("PA Code opzegtermijn kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("PAOPZT", "*KODOMSL", this.resultSet.getString("PAOPZT"));
		} else if ("PA Soort id-bewijs kode".equals(finfield)) {
			return this.getEmisData("PAIDID", "*KODE", this.resultSet.getString("PAIDID"));
		} else if ("PA Soort id-bewijs omschr. kort".equals(finfield)) {
			return this.getEmisData("PAIDID", "*OMSK", this.resultSet.getString("PAIDID"));
		} else if ("PA Soort id-bewijs omschr. lang".equals(finfield)) {
			return this.getEmisData("PAIDID", "*OMSL", this.resultSet.getString("PAIDID"));
		} else if ("PA Soort id-bewijs kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("PAIDID", "*KODOMSK", this.resultSet.getString("PAIDID"));
		} else if ("PA Soort id-bewijs kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("PAIDID", "*KODOMSL", this.resultSet.getString("PAIDID"));
		} else if ("PA Registratiedatum id-bewijs".equals(finfield)) {
			return this.getData("PAIDDT");
		} else if ("PA Soort id-bewijs".equals(finfield)) {
			return this.getData("PAIDBW");
		} else if ("PA Datum overlijden".equals(finfield)) {
			return this.getData("PADTOV");
		} else if ("PA Arbeidsverhouding kode".equals(finfield)) {
			// For this column, every format, the plain ones included, goes through
			// getEmisDataSecondary with the extra value "210". The plain formats therefore also
			// set the adapter's EX input, unlike the plain branches for other columns.
			return this.getEmisDataSecondary("PAARBL", "*KODE", this.resultSet.getString("PAARBL"), "210");
		} else if ("PA Arbeidsverhouding omschr. kort".equals(finfield)) {
			return this.getEmisDataSecondary("PAARBL", "*OMSK", this.resultSet.getString("PAARBL"), "210");
		} else if ("PA Arbeidsverhouding omschr. lang".equals(finfield)) {
			return this.getEmisDataSecondary("PAARBL", "*OMSL", this.resultSet.getString("PAARBL"), "210");
		} else if ("PA Arbeidsverhouding kode + omschr. kort".equals(finfield)) {
			return this.getEmisDataSecondary("PAARBL", "*KODOMSK", this.resultSet.getString("PAARBL"), "210");
		} else if ("PA Arbeidsverhouding kode + omschr. lang".equals(finfield)) {
			return this.getEmisDataSecondary("PAARBL", "*KODOMSL", this.resultSet.getString("PAARBL"), "210");
		} else if ("PA Arbeidsverhouding sec. kode".equals(finfield)) {
			return this.getEmisDataSecondary("PAARBL", "*SECKODE", this.resultSet.getString("PAARBL"), "210");
		} else if ("PA Arbeidsverhouding sec. kode + omschr. kort".equals(finfield)) {
			return this.getEmisDataSecondary("PAARBL", "*SECOMSK", this.resultSet.getString("PAARBL"), "210");
		} else if ("PA Arbeidsverhouding sec. kode + omschr. lang".equals(finfield)) {
			return this.getEmisDataSecondary("PAARBL", "*SECOMSL", this.resultSet.getString("PAARBL"), "210");
		} else if ("PA Niveau 3 kode".equals(finfield)) {
			return this.getEmisData("PANIV3", "*KODE", this.resultSet.getString("PANIV3"));
		} else if ("PA Niveau 3 omschr. kort".equals(finfield)) {
			return this.getEmisData("PANIV3", "*OMSK", this.resultSet.getString("PANIV3"));
		} else if ("PA Niveau 3 omschr. lang".equals(finfield)) {
			return this.getEmisData("PANIV3", "*OMSL", this.resultSet.getString("PANIV3"));
		} else if ("PA Niveau 3 kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("PANIV3", "*KODOMSK", this.resultSet.getString("PANIV3"));
		} else if ("PA Niveau 3 kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("PANIV3", "*KODOMSL", this.resultSet.getString("PANIV3"));
		} else if ("PA Niveau 4 kode".equals(finfield)) {
			return this.getEmisData("PANIV4", "*KODE", this.resultSet.getString("PANIV4"));
		} else if ("PA Niveau 4 omschr. kort".equals(finfield)) {
			return this.getEmisData("PANIV4", "*OMSK", this.resultSet.getString("PANIV4"));
		} else if ("PA Niveau 4 omschr. lang".equals(finfield)) {
			return this.getEmisData("PANIV4", "*OMSL", this.resultSet.getString("PANIV4"));
		} else if ("PA Niveau 4 kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("PANIV4", "*KODOMSK", this.resultSet.getString("PANIV4"));
		} else if ("PA Niveau 4 kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("PANIV4", "*KODOMSL", this.resultSet.getString("PANIV4"));
		} else if ("PA Niveau 5 kode".equals(finfield)) {
			return this.getEmisData("PANIV5", "*KODE", this.resultSet.getString("PANIV5"));
		} else if ("PA Niveau 5 omschr. kort".equals(finfield)) {
			return this.getEmisData("PANIV5", "*OMSK", this.resultSet.getString("PANIV5"));
		} else if ("PA Niveau 5 omschr. lang".equals(finfield)) {
			return this.getEmisData("PANIV5", "*OMSL", this.resultSet.getString("PANIV5"));
		} else if ("PA Niveau 5 kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("PANIV5", "*KODOMSK", this.resultSet.getString("PANIV5"));
		} else if ("PA Niveau 5 kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("PANIV5", "*KODOMSL", this.resultSet.getString("PANIV5"));
		} else if ("PA Einddatum verbintenis".equals(finfield)) {
			return this.getData("PAEDVB");
		} else if ("PA Emailadres".equals(finfield)) {
			return this.getData("PAMAIL");
		} else if ("PA Mobiele telefoonnummer".equals(finfield)) {
			return this.getData("PAMTEL");
		} else if ("PA Uitv. werknemersverz. kode".equals(finfield)) {
			return this.getEmisData("PAUVI", "*KODE", this.resultSet.getString("PAUVI"));
		} else if ("PA Uitv. werknemersverz. omschr. kort".equals(finfield)) {
			return this.getEmisData("PAUVI", "*OMSK", this.resultSet.getString("PAUVI"));
		} else if ("PA Uitv. werknemersverz. omschr. lang".equals(finfield)) {
			return this.getEmisData("PAUVI", "*OMSL", this.resultSet.getString("PAUVI"));
		} else if ("PA Uitv. werknemersverz. kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("PAUVI", "*KODOMSK", this.resultSet.getString("PAUVI"));
		} else if ("PA Uitv. werknemersverz. kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("PAUVI", "*KODOMSL", this.resultSet.getString("PAUVI"));
		} else if ("PA Arbodienst kode".equals(finfield)) {
			return this.getEmisData("PAARB", "*KODE", this.resultSet.getString("PAARB"));
		} else if ("PA Arbodienst omschr. kort".equals(finfield)) {
			return this.getEmisData("PAARB", "*OMSK", this.resultSet.getString("PAARB"));
		} else if ("PA Arbodienst omschr. lang".equals(finfield)) {
			return this.getEmisData("PAARB", "*OMSL", this.resultSet.getString("PAARB"));
		} else if ("PA Arbodienst kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("PAARB", "*KODOMSK", this.resultSet.getString("PAARB"));
		} else if ("PA Arbodienst kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("PAARB", "*KODOMSL", this.resultSet.getString("PAARB"));
		} else if ("PA Arbodienst contract kode".equals(finfield)) {
			// These "contract" labels read the same PAARB column with the same formats as the
			// labels directly above, so each returns the same value as its counterpart without
			// "contract".
			return this.getEmisData("PAARB", "*KODE", this.resultSet.getString("PAARB"));
		} else if ("PA Arbodienst contract omschr. kort".equals(finfield)) {
			return this.getEmisData("PAARB", "*OMSK", this.resultSet.getString("PAARB"));
		} else if ("PA Arbodienst contract omschr. lang".equals(finfield)) {
			return this.getEmisData("PAARB", "*OMSL", this.resultSet.getString("PAARB"));
		} else if ("PA Arbodienst contract kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("PAARB", "*KODOMSK", this.resultSet.getString("PAARB"));
		} else if ("PA Arbodienst contract kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("PAARB", "*KODOMSL", this.resultSet.getString("PAARB"));
		} else if ("PA Administratiekantoor kode".equals(finfield)) {
			return this.getEmisData("PAADM", "*KODE", this.resultSet.getString("PAADM"));
		} else if ("PA Administratiekantoor omschr. kort".equals(finfield)) {
			return this.getEmisData("PAADM", "*OMSK", this.resultSet.getString("PAADM"));
		} else if ("PA Administratiekantoor omschr. lang".equals(finfield)) {
			return this.getEmisData("PAADM", "*OMSL", this.resultSet.getString("PAADM"));
		} else if ("PA Administratiekantoor kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("PAADM", "*KODOMSK", this.resultSet.getString("PAADM"));
		} else if ("PA Administratiekantoor kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("PAADM", "*KODOMSL", this.resultSet.getString("PAADM"));
		} else if ("PA Std.diensttijd/afw.arbeidsduur".equals(finfield)) {
			return this.getData("PASDAA");
		} else if ("PS Burgerservicenummer".equals(finfield)) {
			// The PS and ZK columns come from the EMSPPS and EMSPZK joins. A row without a match
			// there yields "" for these plain fields.
			return this.getData("PSSOFI");
		} else if ("PS Aantal uur per contractperiode (pskper)".equals(finfield)) {
			return this.getData("PSUURP");
		} else if ("ZK Eerste ziektedag (jjjmmdd)".equals(finfield)) {
			return this.getData("ZKIDAT");
		} else if ("ZK Doorlopend ziektegeval (j/n)".equals(finfield)) {
			return this.getData("ZKDRLP");
		} else if ("ZK Klassif. kode ongeval/ziekte kode".equals(finfield)) {
			return this.getEmisData("ZKKKOZ", "*KODE", this.resultSet.getString("ZKKKOZ"));
		} else if ("ZK Klassif. kode ongeval/ziekte omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKKKOZ", "*OMSK", this.resultSet.getString("ZKKKOZ"));
		} else if ("ZK Klassif. kode ongeval/ziekte omschr. lang".equals(finfield)) {
			return this.getEmisData("ZKKKOZ", "*OMSL", this.resultSet.getString("ZKKKOZ"));
		} else if ("ZK Klassif. kode ongeval/ziekte kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKKKOZ", "*KODOMSK", this.resultSet.getString("ZKKKOZ"));
		} else if ("ZK Klassif. kode ongeval/ziekte kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZKKKOZ", "*KODOMSL", this.resultSet.getString("ZKKKOZ"));
		} else if ("ZK Klassif. kode ongeval/ziekte sec. kode".equals(finfield)) {
			// Secondary lookups for this code column pass the extra value "460" to the adapter.
			return this.getEmisDataSecondary("ZKKKOZ", "*SECKODE", this.resultSet.getString("ZKKKOZ"), "460");
		} else if ("ZK Klassif. kode ongeval/ziekte sec. kode + omschr. kort".equals(finfield)) {
			return this.getEmisDataSecondary("ZKKKOZ", "*SECOMSK", this.resultSet.getString("ZKKKOZ"), "460");
		} else if ("ZK Klassif. kode ongeval/ziekte sec. kode + omschr. lang".equals(finfield)) {
			return this.getEmisDataSecondary("ZKKKOZ", "*SECOMSL", this.resultSet.getString("ZKKKOZ"), "460");
		} else if ("ZK Begintijd ziekte (uumm)".equals(finfield)) {
			return this.getData("ZKBTYD");
		} else if ("ZK Datum ziekmelding gak".equals(finfield)) {
			return this.getData("ZKMBGD");
		} else if ("ZK Verwachte einddatum".equals(finfield)) {
			return this.getData("ZKVWED");
		} else if ("ZK Einddatum ziekte".equals(finfield)) {
			return this.getData("ZKEDAT");
		} else if ("ZK Kalenderdagen".equals(finfield)) {
			return this.getData("ZKKALD");
		} else if ("ZK Melding einddatum gak".equals(finfield)) {
			return this.getData("ZKEBGD");
		} else if ("ZK Gak-kode distriktskantoor kode".equals(finfield)) {
			return this.getEmisData("ZKGAKK", "*KODE", this.resultSet.getString("ZKGAKK"));
		} else if ("ZK Gak-kode distriktskantoor omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKGAKK", "*OMSK", this.resultSet.getString("ZKGAKK"));
		} else if ("ZK Gak-kode distriktskantoor omschr. lang".equals(finfield)) {
			return this.getEmisData("ZKGAKK", "*OMSL", this.resultSet.getString("ZKGAKK"));
		} else if ("ZK Gak-kode distriktskantoor kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKGAKK", "*KODOMSK", this.resultSet.getString("ZKGAKK"));
		} else if ("ZK Gak-kode distriktskantoor kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZKGAKK", "*KODOMSL", this.resultSet.getString("ZKGAKK"));
		} else if ("ZK Kode gak arts kode".equals(finfield)) {
			return this.getEmisData("ZKGAKA", "*KODE", this.resultSet.getString("ZKGAKA"));
		} else if ("ZK Kode gak arts omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKGAKA", "*OMSK", this.resultSet.getString("ZKGAKA"));
		} else if ("ZK Kode gak arts omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKGAKA", "*OMSL", this.resultSet.getString("ZKGAKA"));
		} else if ("ZK Kode gak arts kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKGAKA", "*KODOMSK", this.resultSet.getString("ZKGAKA"));
		} else if ("ZK Kode gak arts kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZKGAKA", "*KODOMSL", this.resultSet.getString("ZKGAKA"));
		} else if ("ZK Opmerking bij ziekmelding".equals(finfield)) {
			return this.getData("ZKOPMZ");
		} else if ("ZK Opmerking bij herstel".equals(finfield)) {
			return this.getData("ZKOPMH");
		} else if ("ZK Tijd ziekmelding".equals(finfield)) {
			return this.getData("ZKMBGT");
		} else if ("ZK Svw dagen".equals(finfield)) {
			return this.getData("ZKSVWD");
		} else if ("ZK Werkplichtig op 1e ziektedag".equals(finfield)) {
			return this.getData("ZKWRKP");
		} else if ("ZK Ziek voor/tijdens/na werk".equals(finfield)) {
			return this.getData("ZKZVTN");
		} else if ("ZK Reeds gewerkte uren".equals(finfield)) {
			return this.getData("ZKWURN");
		} else if ("ZK Standaard uren".equals(finfield)) {
			return this.getData("ZKSTUR");
		} else if ("ZK Ziekengeld naar bedrijf/werknemer".equals(finfield)) {
			return this.getData("ZKZKGB");
		} else if ("ZK Werknemer vast loon".equals(finfield)) {
			return this.getData("ZKVSTL");
		} else if ("ZK Standaard aantal uren per week".equals(finfield)) {
			return this.getData("ZKSTHR");
		} else if ("ZK Standaard dagen per week".equals(finfield)) {
			return this.getData("ZKSTDG");
		} else if ("ZK Vrije verz. kode-01 kode".equals(finfield)) {
			return this.getEmisData("ZKAK01", "*KODE", this.resultSet.getString("ZKAK01"));
		} else if ("ZK Vrije verz. kode-01 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK01", "*OMSK", this.resultSet.getString("ZKAK01"));
		} else if ("ZK Vrije verz. kode-01 omschr. lang".equals(finfield)) {
			return this.getEmisData("ZKAK01", "*OMSL", this.resultSet.getString("ZKAK01"));
		} else if ("ZK Vrije verz. kode-01 kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK01", "*KODOMSK", this.resultSet.getString("ZKAK01"));
		} else if ("ZK Vrije verz. kode-01 kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZKAK01", "*KODOMSL", this.resultSet.getString("ZKAK01"));
		} else if ("ZK Vrije verz. kode-02 kode".equals(finfield)) {
			return this.getEmisData("ZKAK02", "*KODE", this.resultSet.getString("ZKAK02"));
		} else if ("ZK Vrije verz. kode-02 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK02", "*OMSK", this.resultSet.getString("ZKAK02"));
		} else if ("ZK Vrije verz. kode-02 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK02", "*OMSL", this.resultSet.getString("ZKAK02"));
		} else if ("ZK Vrije verz. kode-02 kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK02", "*KODOMSK", this.resultSet.getString("ZKAK02"));
		} else if ("ZK Vrije verz. kode-02 kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZKAK02", "*KODOMSL", this.resultSet.getString("ZKAK02"));
		} else if ("ZK Vrije verz. kode-03 kode".equals(finfield)) {
			return this.getEmisData("ZKAK03", "*KODE", this.resultSet.getString("ZKAK03"));
		} else if ("ZK Vrije verz. kode-03 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK03", "*OMSK", this.resultSet.getString("ZKAK03"));
		} else if ("ZK Vrije verz. kode-03 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK03", "*OMSL", this.resultSet.getString("ZKAK03"));
		} else if ("ZK Vrije verz. kode-03 kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK03", "*KODOMSK", this.resultSet.getString("ZKAK03"));
		} else if ("ZK Vrije verz. kode-03 kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZKAK03", "*KODOMSL", this.resultSet.getString("ZKAK03"));
		} else if ("ZK Vrije verz. kode-04 kode".equals(finfield)) {
			return this.getEmisData("ZKAK04", "*KODE", this.resultSet.getString("ZKAK04"));
		} else if ("ZK Vrije verz. kode-04 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK04", "*OMSK", this.resultSet.getString("ZKAK04"));
		} else if ("ZK Vrije verz. kode-04 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK04", "*OMSL", this.resultSet.getString("ZKAK04"));
		} else if ("ZK Vrije verz. kode-04 kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK04", "*KODOMSK", this.resultSet.getString("ZKAK04"));
		} else if ("ZK Vrije verz. kode-04 kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZKAK04", "*KODOMSL", this.resultSet.getString("ZKAK04"));
		} else if ("ZK Vrije verz. kode-05 kode".equals(finfield)) {
			return this.getEmisData("ZKAK05", "*KODE", this.resultSet.getString("ZKAK05"));
		} else if ("ZK Vrije verz. kode-05 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK05", "*OMSK", this.resultSet.getString("ZKAK05"));
		} else if ("ZK Vrije verz. kode-05 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK05", "*OMSL", this.resultSet.getString("ZKAK05"));
		} else if ("ZK Vrije verz. kode-05 kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK05", "*KODOMSK", this.resultSet.getString("ZKAK05"));
		} else if ("ZK Vrije verz. kode-05 kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZKAK05", "*KODOMSL", this.resultSet.getString("ZKAK05"));
		} else if ("ZK Vrije verz. kode-06 kode".equals(finfield)) {
			return this.getEmisData("ZKAK06", "*KODE", this.resultSet.getString("ZKAK06"));
		} else if ("ZK Vrije verz. kode-06 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK06", "*OMSK", this.resultSet.getString("ZKAK06"));
		} else if ("ZK Vrije verz. kode-06 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK06", "*OMSL", this.resultSet.getString("ZKAK06"));
		} else if ("ZK Vrije verz. kode-06 kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK06", "*KODOMSK", this.resultSet.getString("ZKAK06"));
		} else if ("ZK Vrije verz. kode-06 kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZKAK06", "*KODOMSL", this.resultSet.getString("ZKAK06"));
		} else if ("ZK Vrije verz. kode-07 kode".equals(finfield)) {
			return this.getEmisData("ZKAK07", "*KODE", this.resultSet.getString("ZKAK07"));
		} else if ("ZK Vrije verz. kode-07 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK07", "*OMSK", this.resultSet.getString("ZKAK07"));
		} else if ("ZK Vrije verz. kode-07 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK07", "*OMSL", this.resultSet.getString("ZKAK07"));
		} else if ("ZK Vrije verz. kode-07 kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK07", "*KODOMSK", this.resultSet.getString("ZKAK07"));
		} else if ("ZK Vrije verz. kode-07 kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZKAK07", "*KODOMSL", this.resultSet.getString("ZKAK07"));
		} else if ("ZK Vrije verz. kode-08 kode".equals(finfield)) {
			return this.getEmisData("ZKAK08", "*KODE", this.resultSet.getString("ZKAK08"));
		} else if ("ZK Vrije verz. kode-08 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK08", "*OMSK", this.resultSet.getString("ZKAK08"));
		} else if ("ZK Vrije verz. kode-08 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK08", "*OMSL", this.resultSet.getString("ZKAK08"));
		} else if ("ZK Vrije verz. kode-08 kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK08", "*KODOMSK", this.resultSet.getString("ZKAK08"));
		} else if ("ZK Vrije verz. kode-08 kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZKAK08", "*KODOMSL", this.resultSet.getString("ZKAK08"));
		} else if ("ZK Vrije verz. kode-09 kode".equals(finfield)) {
			return this.getEmisData("ZKAK09", "*KODE", this.resultSet.getString("ZKAK09"));
		} else if ("ZK Vrije verz. kode-09 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK09", "*OMSK", this.resultSet.getString("ZKAK09"));
		} else if ("ZK Vrije verz. kode-09 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK09", "*OMSL", this.resultSet.getString("ZKAK09"));
		} else if ("ZK Vrije verz. kode-09 kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK09", "*KODOMSK", this.resultSet.getString("ZKAK09"));
		} else if ("ZK Vrije verz. kode-09 kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZKAK09", "*KODOMSL", this.resultSet.getString("ZKAK09"));
		} else if ("ZK Vrije verz. kode-10 kode".equals(finfield)) {
			return this.getEmisData("ZKAK10", "*KODE", this.resultSet.getString("ZKAK10"));
		} else if ("ZK Vrije verz. kode-10 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK10", "*OMSK", this.resultSet.getString("ZKAK10"));
		} else if ("ZK Vrije verz. kode-10 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK10", "*OMSL", this.resultSet.getString("ZKAK10"));
		} else if ("ZK Vrije verz. kode-10 kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKAK10", "*KODOMSK", this.resultSet.getString("ZKAK10"));
		} else if ("ZK Vrije verz. kode-10 kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZKAK10", "*KODOMSL", this.resultSet.getString("ZKAK10"));
		} else if ("ZK Vangnet kode".equals(finfield)) {
			return this.getEmisData("ZKVANG", "*KODE", this.resultSet.getString("ZKVANG"));
		} else if ("ZK Vangnet omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKVANG", "*OMSK", this.resultSet.getString("ZKVANG"));
		} else if ("ZK Vangnet omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKVANG", "*OMSL", this.resultSet.getString("ZKVANG"));
		} else if ("ZK Vangnet kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKVANG", "*KODOMSK", this.resultSet.getString("ZKVANG"));
		} else if ("ZK Vangnet kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZKVANG", "*KODOMSL", this.resultSet.getString("ZKVANG"));
		} else if ("ZK Export stadium kode".equals(finfield)) {
			return this.getEmisData("ZKEXPO", "*KODE", this.resultSet.getString("ZKEXPO"));
		} else if ("ZK Export stadium omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKEXPO", "*OMSK", this.resultSet.getString("ZKEXPO"));
		} else if ("ZK Export stadium omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKEXPO", "*OMSL", this.resultSet.getString("ZKEXPO"));
		} else if ("ZK Export stadium kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKEXPO", "*KODOMSK", this.resultSet.getString("ZKEXPO"));
		} else if ("ZK Export stadium kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZKEXPO", "*KODOMSL", this.resultSet.getString("ZKEXPO"));
		} else if ("ZK Klacht kode 1 kode".equals(finfield)) {
			return this.getEmisData("ZKVRK1", "*KODE", this.resultSet.getString("ZKVRK1"));
		} else if ("ZK Klacht kode 1 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKVRK1", "*OMSK", this.resultSet.getString("ZKVRK1"));
		} else if ("ZK Klacht kode 1 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKVRK1", "*OMSL", this.resultSet.getString("ZKVRK1"));
		} else if ("ZK Klacht kode 1 kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKVRK1", "*KODOMSK", this.resultSet.getString("ZKVRK1"));
		} else if ("ZK Klacht kode 1 kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZKVRK1", "*KODOMSL", this.resultSet.getString("ZKVRK1"));
		} else if ("ZK Klacht kode 2 kode".equals(finfield)) {
			return this.getEmisData("ZKVRK2", "*KODE", this.resultSet.getString("ZKVRK2"));
		} else if ("ZK Klacht kode 2 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKVRK2", "*OMSK", this.resultSet.getString("ZKVRK2"));
		} else if ("ZK Klacht kode 2 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKVRK2", "*OMSL", this.resultSet.getString("ZKVRK2"));
		} else if ("ZK Klacht kode 2 kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKVRK2", "*KODOMSK", this.resultSet.getString("ZKVRK2"));
		} else if ("ZK Klacht kode 2 kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZKVRK2", "*KODOMSL", this.resultSet.getString("ZKVRK2"));
		} else if ("ZK Klacht kode 3 kode".equals(finfield)) {
			return this.getEmisData("ZKVRK3", "*KODE", this.resultSet.getString("ZKVRK3"));
		} else if ("ZK Klacht kode 3 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKVRK3", "*OMSK", this.resultSet.getString("ZKVRK3"));
		} else if ("ZK Klacht kode 3 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKVRK3", "*OMSL", this.resultSet.getString("ZKVRK3"));
		} else if ("ZK Klacht kode 3 kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKVRK3", "*KODOMSK", this.resultSet.getString("ZKVRK3"));
		} else if ("ZK Klacht kode 3 kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZKVRK3", "*KODOMSL", this.resultSet.getString("ZKVRK3"));
		} else if ("ZK Klacht kode 4 kode".equals(finfield)) {
			return this.getEmisData("ZKVRK4", "*KODE", this.resultSet.getString("ZKVRK4"));
		} else if ("ZK Klacht kode 4 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKVRK4", "*OMSK", this.resultSet.getString("ZKVRK4"));
		} else if ("ZK Klacht kode 4 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKVRK4", "*OMSL", this.resultSet.getString("ZKVRK4"));
		} else if ("ZK Klacht kode 4 kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKVRK4", "*KODOMSK", this.resultSet.getString("ZKVRK4"));
		} else if ("ZK Klacht kode 4 kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZKVRK4", "*KODOMSL", this.resultSet.getString("ZKVRK4"));
		} else if ("ZK Klacht kode 5 kode".equals(finfield)) {
			return this.getEmisData("ZKVRK5", "*KODE", this.resultSet.getString("ZKVRK5"));
		} else if ("ZK Klacht kode 5 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKVRK5", "*OMSK", this.resultSet.getString("ZKVRK5"));
		} else if ("ZK Klacht kode 5 omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKVRK5", "*OMSL", this.resultSet.getString("ZKVRK5"));
		} else if ("ZK Klacht kode 5 kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZKVRK5", "*KODOMSK", this.resultSet.getString("ZKVRK5"));
		} else if ("ZK Klacht kode 5 kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZKVRK5", "*KODOMSL", this.resultSet.getString("ZKVRK5"));
		} else if ("ZK Datum algemene kode 01".equals(finfield)) {
			return this.getData("ZKDT01");
		} else if ("ZK Datum algemene kode 02".equals(finfield)) {
			return this.getData("ZKDT02");
		} else if ("ZK Datum algemene kode 03".equals(finfield)) {
			return this.getData("ZKDT03");
		} else if ("ZK Datum algemene kode 04".equals(finfield)) {
			return this.getData("ZKDT04");
		} else if ("ZK Datum algemene kode 05".equals(finfield)) {
			return this.getData("ZKDT05");
		} else if ("ZK Datum algemene kode 06".equals(finfield)) {
			return this.getData("ZKDT06");
		} else if ("ZK Datum algemene kode 07".equals(finfield)) {
			return this.getData("ZKDT07");
		} else if ("ZK Datum algemene kode 08".equals(finfield)) {
			return this.getData("ZKDT08");
		} else if ("ZK Datum algemene kode 09".equals(finfield)) {
			return this.getData("ZKDT09");
		} else if ("ZK Datum algemene kode 10".equals(finfield)) {
			return this.getData("ZKDT10");
		} else if ("ZK Gewenste vervolgaktie".equals(finfield)) {
			return this.getData("ZKGVAK");
		} else if ("ZK Kode ongeval".equals(finfield)) {
			return this.getData("ZKKONG");
		} else if ("ZP Percentage partieel verzuim".equals(finfield)) {
			return this.getData("ZPPVPC");
		} else if ("ZP Begindatum part.verzuim".equals(finfield)) {
			return this.getData("ZPIDAT");
		} else if ("ZP Einddatum part.verzuim".equals(finfield)) {
			return this.getData("ZPEDAT");
		} else if ("ZP Percentage arbeidsther.eigenwerk".equals(finfield)) {
			return this.getData("ZPIZPC");
		} else if ("ZP Uren inzetbaar".equals(finfield)) {
			return this.getData("ZPIZUR");
		} else if ("ZP Percentage aangepast werk".equals(finfield)) {
			return this.getData("ZPAWPC");
		} else if ("ZP Part.verzuim code 1  (430) kode".equals(finfield)) {
			return this.getEmisData("ZPAK01", "*KODE", this.resultSet.getString("ZPAK01"));
		} else if ("ZP Part.verzuim code 1  (430) omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK01", "*OMSK", this.resultSet.getString("ZPAK01"));
		} else if ("ZP Part.verzuim code 1  (430) omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK01", "*OMSL", this.resultSet.getString("ZPAK01"));
		} else if ("ZP Part.verzuim code 1  (430) kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK01", "*KODOMSK", this.resultSet.getString("ZPAK01"));
		} else if ("ZP Part.verzuim code 1  (430) kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZPAK01", "*KODOMSL", this.resultSet.getString("ZPAK01"));
		} else if ("ZP Part.verzuim code 2  (431) kode".equals(finfield)) {
			return this.getEmisData("ZPAK02", "*KODE", this.resultSet.getString("ZPAK02"));
		} else if ("ZP Part.verzuim code 2  (431) omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK02", "*OMSK", this.resultSet.getString("ZPAK02"));
		} else if ("ZP Part.verzuim code 2  (431) omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK02", "*OMSL", this.resultSet.getString("ZPAK02"));
		} else if ("ZP Part.verzuim code 2  (431) kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK02", "*KODOMSK", this.resultSet.getString("ZPAK02"));
		} else if ("ZP Part.verzuim code 2  (431) kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZPAK02", "*KODOMSL", this.resultSet.getString("ZPAK02"));
		} else if ("ZP Part.verzuim code 3  (432) kode".equals(finfield)) {
			return this.getEmisData("ZPAK03", "*KODE", this.resultSet.getString("ZPAK03"));
		} else if ("ZP Part.verzuim code 3  (432) omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK03", "*OMSK", this.resultSet.getString("ZPAK03"));
		} else if ("ZP Part.verzuim code 3  (432) omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK03", "*OMSL", this.resultSet.getString("ZPAK03"));
		} else if ("ZP Part.verzuim code 3  (432) kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK03", "*KODOMSK", this.resultSet.getString("ZPAK03"));
		} else if ("ZP Part.verzuim code 3  (432) kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZPAK03", "*KODOMSL", this.resultSet.getString("ZPAK03"));
		} else if ("ZP Part.verzuim code 4  (433) kode".equals(finfield)) {
			return this.getEmisData("ZPAK04", "*KODE", this.resultSet.getString("ZPAK04"));
		} else if ("ZP Part.verzuim code 4  (433) omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK04", "*OMSK", this.resultSet.getString("ZPAK04"));
		} else if ("ZP Part.verzuim code 4  (433) omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK04", "*OMSL", this.resultSet.getString("ZPAK04"));
		} else if ("ZP Part.verzuim code 4  (433) kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK04", "*KODOMSK", this.resultSet.getString("ZPAK04"));
		} else if ("ZP Part.verzuim code 4  (433) kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZPAK04", "*KODOMSL", this.resultSet.getString("ZPAK04"));
		} else if ("ZP Part.verzuim code 5  (434) kode".equals(finfield)) {
			return this.getEmisData("ZPAK05", "*KODE", this.resultSet.getString("ZPAK05"));
		} else if ("ZP Part.verzuim code 5  (434) omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK05", "*OMSK", this.resultSet.getString("ZPAK05"));
		} else if ("ZP Part.verzuim code 5  (434) omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK05", "*OMSL", this.resultSet.getString("ZPAK05"));
		} else if ("ZP Part.verzuim code 5  (434) kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK05", "*KODOMSK", this.resultSet.getString("ZPAK05"));
		} else if ("ZP Part.verzuim code 5  (434) kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZPAK05", "*KODOMSL", this.resultSet.getString("ZPAK05"));
		} else if ("ZP Part.verzuim code 6  (435) kode".equals(finfield)) {
			return this.getEmisData("ZPAK06", "*KODE", this.resultSet.getString("ZPAK06"));
		} else if ("ZP Part.verzuim code 6  (435) omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK06", "*OMSK", this.resultSet.getString("ZPAK06"));
		} else if ("ZP Part.verzuim code 6  (435) omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK06", "*OMSL", this.resultSet.getString("ZPAK06"));
		} else if ("ZP Part.verzuim code 6  (435) kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK06", "*KODOMSK", this.resultSet.getString("ZPAK06"));
		} else if ("ZP Part.verzuim code 6  (435) kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZPAK06", "*KODOMSL", this.resultSet.getString("ZPAK06"));
		} else if ("ZP Part.verzuim code 7  (436) kode".equals(finfield)) {
			return this.getEmisData("ZPAK07", "*KODE", this.resultSet.getString("ZPAK07"));
		} else if ("ZP Part.verzuim code 7  (436) omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK07", "*OMSK", this.resultSet.getString("ZPAK07"));
		} else if ("ZP Part.verzuim code 7  (436) omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK07", "*OMSL", this.resultSet.getString("ZPAK07"));
		} else if ("ZP Part.verzuim code 7  (436) kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK07", "*KODOMSK", this.resultSet.getString("ZPAK07"));
		} else if ("ZP Part.verzuim code 7  (436) kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZPAK07", "*KODOMSL", this.resultSet.getString("ZPAK07"));
		} else if ("ZP Part.verzuim code 8  (437) kode".equals(finfield)) {
			return this.getEmisData("ZPAK08", "*KODE", this.resultSet.getString("ZPAK08"));
		} else if ("ZP Part.verzuim code 8  (437) omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK08", "*OMSK", this.resultSet.getString("ZPAK08"));
		} else if ("ZP Part.verzuim code 8  (437) omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK08", "*OMSL", this.resultSet.getString("ZPAK08"));
		} else if ("ZP Part.verzuim code 8  (437) kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK08", "*KODOMSK", this.resultSet.getString("ZPAK08"));
		} else if ("ZP Part.verzuim code 8  (437) kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZPAK08", "*KODOMSL", this.resultSet.getString("ZPAK08"));
		} else if ("ZP Part.verzuim code 9  (438) kode".equals(finfield)) {
			return this.getEmisData("ZPAK09", "*KODE", this.resultSet.getString("ZPAK09"));
		} else if ("ZP Part.verzuim code 9  (438) omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK09", "*OMSK", this.resultSet.getString("ZPAK09"));
		} else if ("ZP Part.verzuim code 9  (438) omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK09", "*OMSL", this.resultSet.getString("ZPAK09"));
		} else if ("ZP Part.verzuim code 9  (438) kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK09", "*KODOMSK", this.resultSet.getString("ZPAK09"));
		} else if ("ZP Part.verzuim code 9  (438) kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZPAK09", "*KODOMSL", this.resultSet.getString("ZPAK09"));
		} else if ("ZP Part.verzuim code 10 (439)) kode".equals(finfield)) {
			return this.getEmisData("ZPAK10", "*KODE", this.resultSet.getString("ZPAK10"));
		} else if ("ZP Part.verzuim code 10 (439) omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK10", "*OMSK", this.resultSet.getString("ZPAK10"));
		} else if ("ZP Part.verzuim code 10 (439) omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK10", "*OMSL", this.resultSet.getString("ZPAK10"));
		} else if ("ZP Part.verzuim code 10 (439) kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZPAK10", "*KODOMSK", this.resultSet.getString("ZPAK10"));
		} else if ("ZP Part.verzuim code 10 (439) kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZPAK10", "*KODOMSL", this.resultSet.getString("ZPAK10"));
		} else if ("ZP Omschrijving functie".equals(finfield)) {
			return this.getData("ZPOPMD");
		} else if ("ZP Omschrijving werkplek".equals(finfield)) {
			return this.getData("ZPOPMW");
		} else if ("ZP Exportstadium".equals(finfield)) {
			return this.getData("ZPEXPO");
		} else if ("ZP Datum algemene code 01".equals(finfield)) {
			return this.getData("ZPDT01");
		} else if ("ZP Datum algemene code 02".equals(finfield)) {
			return this.getData("ZPDT02");
		} else if ("ZP Datum algemene code 03".equals(finfield)) {
			return this.getData("ZPDT03");
		} else if ("ZP Datum algemene code 04".equals(finfield)) {
			return this.getData("ZPDT04");
		} else if ("ZP Datum algemene code 05".equals(finfield)) {
			return this.getData("ZPDT05");
		} else if ("ZP Datum algemene code 06".equals(finfield)) {
			return this.getData("ZPDT06");
		} else if ("ZP Datum algemene code 07".equals(finfield)) {
			return this.getData("ZPDT07");
		} else if ("ZP Datum algemene code 08".equals(finfield)) {
			return this.getData("ZPDT08");
		} else if ("ZP Datum algemene code 09".equals(finfield)) {
			return this.getData("ZPDT09");
		} else if ("ZP Datum algemene code 10".equals(finfield)) {
			return this.getData("ZPDT10");
		} else if ("ZP Omschrijving part.verzuim".equals(finfield)) {
			return this.getData("ZPOPMK");
		} else if ("ZM Bedrijf".equals(finfield)) {
			return this.getData("ZMBDR");
		} else if ("ZM Identifikatie".equals(finfield)) {
			return this.getData("ZMIDNR");
		} else if ("ZM Eerste ziektedag".equals(finfield)) {
			return this.getData("ZM1EZD");
		} else if ("ZM Soort melding".equals(finfield)) {
			// Joins the trimmed ZMSRTM and ZMSTAT values with nothing in between. For example, "A
			// " and " 1" give "A1", and a null column adds nothing because getData returns "".
			String soortMelding = this.getData("ZMSRTM").toString().trim() + this.getData("ZMSTAT").toString().trim();
			return soortMelding;
		} else if ("ZM Afdrukdatum".equals(finfield)) {
			return this.getData("ZMAFDR");
		} else if ("ZM Kode uvi, adm. of arbo dienst kode".equals(finfield)) {
			return this.getData("ZMKDBG");
		} else if ("ZV Ingangsdatum".equals(finfield)) {
			return this.getData("ZVIDAT");
		} else if ("ZV Verpleegadres naam".equals(finfield)) {
			return this.getData("ZVVANM");
		} else if ("ZV Verpleegadres straat".equals(finfield)) {
			// getDataSubString takes a start index and an exclusive end index, so these three
			// branches return characters 0 to 18, 20 to 23 and 25 to 28 of ZVVAST.
			return this.getDataSubString("ZVVAST", 0,19);
		} else if ("ZV Verpleegadres huisnr".equals(finfield)) {
			return this.getDataSubString("ZVVAST", 20,24);
		} else if ("ZV Verpleegadres huisnr. toev.".equals(finfield)) {
			return this.getDataSubString("ZVVAST", 25,29);
		} else if ("ZV Verpleegadres plaats".equals(finfield)) {
			return this.getData("ZVVAPL");
		} else if ("ZV Verpleegadres postkode".equals(finfield)) {
			return this.getData("ZVVAPK");
		} else if ("ZV Verpleegadres telefoon".equals(finfield)) {
			return this.getData("ZVVATL");
		} else if ("ZV Verpleegadres land".equals(finfield)) {
			return this.getData("ZVLAND");
		} else if ("ZV Postadres (j/n)".equals(finfield)) {
			return this.getData("ZVPSTA");
		} else if ("ZV Verpleegadres einddatum".equals(finfield)) {
			return this.getData("ZVEDAT");
		} else if ("ZW Eerste ziektedag".equals(finfield)) {
			return this.getData("ZW1EZD");
		} else if ("ZW Wao ingangs-/meldingsdatum".equals(finfield)) {
			return this.getData("ZWIDAT");
		} else if ("ZW Klasse arbeidsongeschiktheid kode".equals(finfield)) {
			return this.getEmisData("ZWAGKO", "*KODE", this.resultSet.getString("ZWAGKO"));
		} else if ("ZW Klasse arbeidsongeschiktheid omschr. kort".equals(finfield)) {
			return this.getEmisData("ZWAGKO", "*OMSK", this.resultSet.getString("ZWAGKO"));
		} else if ("ZW Klasse arbeidsongeschiktheid omschr. lang".equals(finfield)) {
			return this.getEmisData("ZWAGKO", "*OMSL", this.resultSet.getString("ZWAGKO"));
		} else if ("ZW Klasse arbeidsongeschiktheid kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZWAGKO", "*KODOMSK", this.resultSet.getString("ZWAGKO"));
		} else if ("ZW Klasse arbeidsongeschiktheid kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZWAGKO", "*KODOMSL", this.resultSet.getString("ZWAGKO"));
		} else if ("ZW Perc. arbeidsongeschikt".equals(finfield)) {
			return this.getData("ZWWPRC");
		} else if ("ZW Wao-uitkeringspercentage".equals(finfield)) {
			return this.getData("ZWWAOU");
		} else if ("ZW Code gmd-arts kode".equals(finfield)) {
			return this.getEmisData("ZWGMDA", "*KODE", this.resultSet.getString("ZWGMDA"));
		} else if ("ZW Code gmd-arts omschr. kort".equals(finfield)) {
			return this.getEmisData("ZWGMDA", "*OMSK", this.resultSet.getString("ZWGMDA"));
		} else if ("ZW Code gmd-arts omschr. lang".equals(finfield)) {
			return this.getEmisData("ZWGMDA", "*OMSL", this.resultSet.getString("ZWGMDA"));
		} else if ("ZW Code gmd-arts kode + omschr. kort".equals(finfield)) {
			return this.getEmisData("ZWGMDA", "*KODOMSK", this.resultSet.getString("ZWGMDA"));
		} else if ("ZW Code gmd-arts kode + omschr. lang".equals(finfield)) {
			return this.getEmisData("ZWGMDA", "*KODOMSL", this.resultSet.getString("ZWGMDA"));
		} else if ("ZW Opmerking".equals(finfield)) {
			return this.getData("ZWOPMK");
		} else if ("ZW Wao einddatum".equals(finfield)) {
			return this.getData("ZWEDAT");
		} else if ("meldingsreferentie".equals(finfield)) {
			// Each request for this label raises ref and may add to the seen-key set, and the
			// number it builds uses the current id. The result therefore depends on how many
			// times, and in what order, the caller asks for this label and for
			// "meldingsidentificatie" on each row.
			return this.getReportReference();
		} else if ("meldingsidentificatie".equals(finfield)) {
			// Each request raises id by one, so asking for this label twice on one row gives two
			// different numbers.
			return this.getReportIdentification();
		} else if ("WG Company".equals(finfield)) {
			// These WG branches return the cached company fields that hasNext loaded. They do not
			// read the current row.
			return company;
		} else if ("WG Adres".equals(finfield)) {
			return adres;
		} else if ("WG HouseNumber".equals(finfield)) {
			return houseNumber;
		} else if ("WG HouseNumberAdd".equals(finfield)) {
			return houseNumberAdd;
		} else if ("WG ZipCode".equals(finfield)) {
			return zipCode;
		} else if ("WG Place".equals(finfield)) {
			return place;
		} else if ("WG Land".equals(finfield)) {
			return land;
		} else if ("WG Telephone".equals(finfield)) {
			return telephone;
		} else {
			// Any label not matched above, null included, gives "" rather than an exception.
			return "";
		}
		
	}
	
	/**
	 * Produces a running number that is raised by one on every call and padded with zeros to five
	 * digits. The first call returns "00001".
	 */
	private Object getReportIdentification() {
		this.id++;
		// Converting the int through BigDecimal gives plain decimal digits, so 42 becomes "42".
		BigDecimal bigId = new BigDecimal(this.id);
        
		String strId = bigId.toString();
		// Pads on the left up to five characters, for example "42" becomes "00042". Once id passes
		// 99999, the string simply grows longer than five digits.
		while(strId.trim().length() < 5) {
       		 strId = "0".concat(strId);
       	}
		return strId;
	}

	/**
	 * Builds a 14-digit reference of the form id times 1,000,000,000 plus ref, where ref counts
	 * calls within one company/identification key. It reads id as it stands, without raising it.
	 */
	private Object getReportReference() throws Exception {
		// The key joins ZMBDR and ZMIDNR with an underscore. Both are read through getData, so
		// nulls become "" and the key can be just "_".
		this.bedrijfIdnr = this.getData("ZMBDR") + "_" + this.getData("ZMIDNR");
		// For a key seen before, ref goes up from its current value. Only one ref counter exists,
		// and the query sorts rows by ZMBDR and ZMIDNR, so rows of one key follow each other and
		// their calls count 1, 2, 3 and so on.
		if(this.bedrijvenIdnrs.contains(this.bedrijfIdnr)) {
			this.ref++;
		} else{
			// A key not seen before restarts the count at 1 and is added to the set, so it counts
			// as seen from then on.
			this.ref = 1;
			this.bedrijvenIdnrs.add(this.bedrijfIdnr);
		}
		
		BigDecimal bigRef = new BigDecimal(this.ref);
		BigDecimal big = new BigDecimal(1000000000);
      
		BigDecimal idRef = new BigDecimal(this.id);
		// Moves id into the digits above the lowest nine. ref stays below 1,000,000,000 for these
		// digits to stay separate.
		idRef = idRef.multiply(big);
		
		// Example: id 3 and ref 2 give 3 × 1,000,000,000 + 2 = 3000000002.
		idRef = idRef.add(bigRef);
		
		String strRef = idRef.toString();
		// Pads with leading zeros to 14 characters, so 3000000002 becomes "00003000000002". Values
		// that are already 14 or more digits long are left as they are.
		while(strRef.trim().length() < 14) {
       		 strRef = "0".concat(strRef);
       	}
		return strRef;
	}

	/**
	 * Reads one column of the current main row by name. A SQL null comes back as "" and any other
	 * value as its string form, so callers can call toString and trim on the result without a null
	 * check. The column is read twice, once for the null test and once for the value, and an
	 * unknown column name throws SQLException.
	 */
	private Object getData(String niveauRubriek) throws Exception {
        if (this.resultSet.getString(niveauRubriek) == null) {
            return "";
        }
        return this.resultSet.getString(niveauRubriek);
    }
	
	/**
	 * Returns part of a column's text. The third argument is the exclusive end index passed to
	 * substring, not a length: ("ZVVAST", 20, 24) returns characters 20 to 23.
	 */
	private Object getDataSubString(String niveauRubriek, int start, int length) throws Exception {
		String rubriek = this.getData(niveauRubriek).toString();
        if (rubriek == null) {
            return "";
        }
        
        // A value no longer than start gives "". A value longer than start but shorter than the
        // end index makes substring throw StringIndexOutOfBoundsException; for example, a
        // 22-character ZVVAST with end 24 throws.
        if (rubriek.length() > start) {
			rubriek = rubriek.substring(start, length);
		} else {
			rubriek = "";
		}
        
        return rubriek;
    }
    
    /**
     * Translates a code with no extra value. A null code returns "" before any adapter call, and
     * every other code goes through getEmisDataSecondary with a null secondary argument.
     */
    private Object getEmisData(String niveauRubriek, String formaat, String niveauCode) throws Exception {
        if (niveauCode == null) {
            return "";
        }
        return this.getEmisDataSecondary(niveauRubriek, formaat, niveauCode, null);
    }
    
    /**
     * Translates one coded value with a single Em$ocd00Adapter call. The inputs are the current
     * row's company number, the rubric, the code, the format, and the extra value when it is
     * given. Returns the adapter's UEM$OC output and propagates any exception the adapter throws.
     */
    private Object getEmisDataSecondary(String niveauRubriek, String formaat, String niveauCode, String secondary) throws Exception {
        if (niveauCode == null) {
            return "";
        }
        // A new adapter is built on the init login for each call, so no input set by one lookup
        // carries over into the next.
        final Em$ocd00Adapter emsocd00Adapter = new Em$ocd00Adapter(this.as400);
        // The company number is parsed with new BigDecimal(String). A null ZMBDR throws
        // NullPointerException, and a non-numeric one throws NumberFormatException.
        emsocd00Adapter.setIEM$BD(new BigDecimal(this.resultSet.getString("ZMBDR")));
        emsocd00Adapter.setIEM$RB(niveauRubriek);
        emsocd00Adapter.setIEM$CD(niveauCode);
        emsocd00Adapter.setIEM$FM(formaat);
        // The EX input is set only when a secondary value is passed, so plain lookups leave it at
        // whatever the new adapter starts with.
        if (secondary != null) {
            emsocd00Adapter.setIEM$EX(secondary);
        }
        // execute must run before getUEM$OC, so the output read next belongs to this lookup.
        emsocd00Adapter.execute();
        return emsocd00Adapter.getUEM$OC();
    }

    /**
     * Logs out through the binding and drops the reference to it. A second close then skips the
     * logout, but calling hasNext or getValue after close cannot reach the database or the server.
     */
    public void close() throws Exception {
    	if (this.emisBinding != null) {
            this.emisBinding.logout();
        }
    	this.emisBinding = null;
    }

	/**
	 * This overload always returns false, so a caller that drives the source through it sees no
	 * rows.
	 */
	public boolean hasNext(String level, ActionData wrapper) throws Exception {
		return false;
	}
}
