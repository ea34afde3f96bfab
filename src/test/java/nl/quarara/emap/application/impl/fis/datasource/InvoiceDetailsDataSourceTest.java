/*
 * Checks FIS data sources against named in-memory H2 databases in DB2 mode, each holding only the
 * FISDTA tables its test creates. binding gives every source an anonymous SignedOnFisBinding that
 * lists one administration (company 12, branch 3) and hands out the test's own connection. The
 * invoice-detail tests use accountRead, which lets one read run until the DCALSLD program call
 * fails on a refused connection, then pulls the relation number the source had put into that call
 * out of its PCML document by reflection. The budget tests read FABBB rows to the end: one through
 * the batch-date join, one through a selection stored in an eMap database.
 */
package nl.quarara.emap.application.impl.fis.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;

import org.junit.Test;

import com.ibm.as400.data.ProgramCallDocument;

import nl.quarara.api.PcmlAdapter;
import nl.quarara.emap.FISCompany;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.application.Reader;
import nl.quarara.emap.application.impl.fis.SignedOnFisBinding;
import nl.quarara.emap.db.ActionDataDataBean;
import nl.quarara.emap.db.ActionDataManagerFactory;
import nl.quarara.emap.db.SelectionDataDataBean;
import nl.quarara.emap.db.SelectionDataManagerFactory;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.sql.DBConnectionPool;

public class InvoiceDetailsDataSourceTest {

	/**
	 * The debtor and the creditor kind of invoice_details read the same DCAPSS file: each asks DCALSLD for the
	 * open items of its own relation (SSKDCD 1 or 2), whose call then meets jt400's connection error.
	 */
	@Test
	public void debitReadsTheDebtorsAndCreditTheCreditors() throws Exception {
		// Each test names its own in-memory database, so tables made here don't clash with those
		// of the other tests; without DB_CLOSE_DELAY the database lasts only while this connection
		// is open.
		Connection fisData = DriverManager.getConnection("jdbc:h2:mem:fisdta;MODE=DB2");
		try (Statement statement = fisData.createStatement()) {
			statement.execute("CREATE SCHEMA FISDTA");
			statement.execute("CREATE TABLE FISDTA.DCAPSS (SSBEDR DECIMAL(3), SSVEST DECIMAL(3), SSNR DECIMAL(9), SSKDCD DECIMAL(1))");
			// Row 100 has SSKDCD 1 and row 200 has SSKDCD 2, so the number that reaches the
			// DCALSLD call shows which relation kind the source selected.
			statement.execute("INSERT INTO FISDTA.DCAPSS VALUES (12, 3, 100, 1), (12, 3, 200, 2)");
		}
		// ApplicationProperty is a shared singleton; the library is set to the schema just
		// created, so FISDTA.DCAPSS is the table read.
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.FISDTALIB, "FISDTA");

		assertEquals(new BigDecimal("100"), accountRead(new OldInvoiceDetailsDebitDataSource(binding(fisData))));
		// The credit source is passed where accountRead expects an
		// OldInvoiceDetailsDebitDataSource, so it is a subclass of the debit source and differs in
		// the SSKDCD it selects: 200 comes back instead of 100.
		assertEquals(new BigDecimal("200"), accountRead(new InvoiceDetailsCreditDataSource(binding(fisData))));
		fisData.close();
	}

	/** The e-invoice sending method is read from the DCAPSS column that the selection also asks for. */
	@Test
	public void theEInvoiceMethodIsReadFromItsColumn() throws Exception {
		Connection fisData = DriverManager.getConnection("jdbc:h2:mem:fisdtamvef;MODE=DB2");
		try (Statement statement = fisData.createStatement()) {
			statement.execute("CREATE SCHEMA FISDTA");
			statement.execute("CREATE TABLE FISDTA.DCAPSS (SSBEDR DECIMAL(3), SSVEST DECIMAL(3), SSNR DECIMAL(9), SSKDCD DECIMAL(1), SSMVEF CHAR(10))");
			statement.execute("INSERT INTO FISDTA.DCAPSS VALUES (12, 3, 100, 1, 'PDF')");
		}
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.FISDTALIB, "FISDTA");
		// getValue is asked after accountRead's call has failed, so the SSMVEF value must already
		// be held from the DCAPSS row read before the program call.
		OldInvoiceDetailsDebitDataSource source = new OldInvoiceDetailsDebitDataSource(binding(fisData));
		accountRead(source);
		// trim removes any blanks the CHAR(10) column pads 'PDF' with.
		assertEquals("PDF", source.getValue("Methode versturen e-Fact.").toString().trim());
		fisData.close();
	}

	/**
	 * Every filter method answers false, so no field or row is left out of the read.
	 */
	private static BigDecimal accountRead(OldInvoiceDetailsDebitDataSource source) throws Exception {
		source.init(new FilterInterface() {
			@Override
			public boolean ommit(String finfield, Object value) {
				return false;
			}

			@Override
			public boolean ommit(Reader rbuffer) {
				return false;
			}

			@Override
			public boolean hasFilterFor(String finfield) {
				return false;
			}
		});
		try {
			// Reaching the refused connection means the DCAPSS row was found and its number placed
			// in the call; a read with no row would not fail this way.
			source.hasNext("invoices", 0L);
			fail("no AS/400 answers here");
		} catch (Exception e) {
			// Any other failure, such as an SQL error on DCAPSS, fails the test with its own
			// message shown.
			assertTrue(e.getMessage(), e.getMessage().contains("Connection refused"));
		}
		// pcml is a private field declared on PcmlAdapter, and getDeclaredField ignores inherited
		// fields, so it is looked up on PcmlAdapter and read from the source's dcalsldAdapter.
		Field field = PcmlAdapter.class.getDeclaredField("pcml");
		field.setAccessible(true);
		return (BigDecimal) ((ProgramCallDocument) field.get(source.dcalsldAdapter)).getValue("DCALSLD.PMNR");
	}

	/** The signed-on binding whose administration list and FIS database the test gives. */
	private static SignedOnFisBinding binding(Connection fisData) throws Exception {
		// Only the administration list and the connection are overridden; company 12 and branch 3
		// match the first two columns of every row the tests insert.
		return new SignedOnFisBinding(true) {
			private static final long serialVersionUID = 1L;

			@Override
			public ArrayList getAdmins() throws Exception {
				ArrayList admins = new ArrayList();
				admins.add(new FISCompany(12, 3, 2024, "Testbedrijf"));
				return admins;
			}

			@Override
			public Connection getConnection() {
				return fisData;
			}
		};
	}

	/** With the actual batch date set, the budget bookings are joined to today's FAGPBI batches on FABBB's own batch column. */
	@Test
	public void budgetBookingsJoinTodaysBatches() throws Exception {
		Connection fisData = DriverManager.getConnection("jdbc:h2:mem:fisbudget;MODE=DB2");
		try (Statement statement = fisData.createStatement()) {
			statement.execute("CREATE SCHEMA FISDTA");
			statement.execute("CREATE TABLE FISDTA.FABBB (B9BDR DECIMAL(3), B9VST DECIMAL(3), B9RNR DECIMAL(9), B9BTCH DECIMAL(5))");
			statement.execute("CREATE TABLE FISDTA.FAGPBI (BISDAT DECIMAL(6), BIBTCH DECIMAL(5))");
			statement.execute("INSERT INTO FISDTA.FABBB VALUES (12, 3, 100, 7)");
			// BISDAT is today's date as ddMMyy made into a number, so on a day below 10 the
			// leading zero is lost and the value has five digits; it is built the same way each
			// run, so the row always counts as today's.
			statement.execute("INSERT INTO FISDTA.FAGPBI VALUES (" + Integer.parseInt(new java.text.SimpleDateFormat("ddMMyy").format(new java.util.Date())) + ", 7)");
		}
		SignedOnFisBinding binding = binding(fisData);
		// With the batch date on, FABBB's B9BTCH 7 must meet the FAGPBI row with batch 7 and
		// today's date for account 100 to be read.
		binding.setbActualExecutedBookingBatchDate(true);
		BookingBudgetDataSource source = new BookingBudgetDataSource(binding);
		// init gets no filter at all here, and the reads below still succeed.
		source.init(null);

		// The second argument is the action whose stored selection applies; the next test passes 5
		// to pick up the selection stored for action 5.
		assertTrue(source.hasNext("boekingen", 0L));
		assertEquals("100", source.getValue("Rekeningnr").toString());
		fisData.close();
	}

	/** A stored selection "Rekeningnr = 200" reads only the budget bookings of account 200. */
	@Test
	public void budgetBookingsFollowTheStoredSelection() throws Exception {
		// The selection is kept in the eMap database, so its URL points to a new in-memory H2
		// database; DB_CLOSE_DELAY=-1 keeps it between pooled connections, NON_KEYWORDS lets USER
		// and VALUE be used as names, and INIT makes the EMAP schema on each connect.
		DBConfigProperties.getInstance().setProperty("emap", "db_url",
				"jdbc:h2:mem:budgetselection;MODE=DB2;NON_KEYWORDS=USER,VALUE;DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS EMAP");
		// Drops the pooled connections so the next eMap access opens one to the URL just set.
		DBConnectionPool.disconnectAllPools();
		ActionDataDataBean action = new ActionDataDataBean();
		action.setId(5);
		ActionDataManagerFactory.getInstance().create(action);
		SelectionDataDataBean selection = new SelectionDataDataBean();
		selection.setActionId(5);
		selection.setSequence(1);
		selection.setField("Rekeningnr");
		selection.setOperatorField("=");
		selection.setValueField1("200");
		SelectionDataManagerFactory.getInstance().create(selection);
		Connection fisData = DriverManager.getConnection("jdbc:h2:mem:fisbudgetselection;MODE=DB2");
		try (Statement statement = fisData.createStatement()) {
			statement.execute("CREATE SCHEMA FISDTA");
			// No batch column is needed here, because the batch-date join is switched off below.
			statement.execute("CREATE TABLE FISDTA.FABBB (B9BDR DECIMAL(3), B9VST DECIMAL(3), B9RNR DECIMAL(9))");
			statement.execute("INSERT INTO FISDTA.FABBB VALUES (12, 3, 100), (12, 3, 200)");
		}
		SignedOnFisBinding binding = binding(fisData);
		binding.setbActualExecutedBookingBatchDate(false);
		BookingBudgetDataSource source = new BookingBudgetDataSource(binding);
		source.init(null);

		// Of rows 100 and 200 only 200 passes the stored selection, so one row is read and the
		// next hasNext returns false.
		assertTrue(source.hasNext("boekingen", 5L));
		assertEquals("200", source.getValue("Rekeningnr").toString());
		assertFalse(source.hasNext("boekingen", 5L));
		fisData.close();
	}
}
