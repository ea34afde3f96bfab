/*
 * Adapter that connects the mapping framework to EMIS on an IBM i (AS/400) host for two action
 * kinds. For a report-ill action it returns a ReportIllDataSource, and after each CSV line it
 * marks the matching EMSPZM row with today's date, time and the configured user. For a journal
 * action it picks the first digit-numbered file in the ELSA data library and returns an anonymous
 * DataSource over it. That source reads the file's first row as an X1 header and groups later rows
 * into Y1/Y2/Y4 sets, one set per hasNext call. getValue slices fixed 1-based columns out of the
 * current set, and close deletes the file. Each step builds its own binding through getBinding and
 * logs in and out around its work.
 */
package nl.quarara.emap.application.impl.emis;

import com.ibm.as400.access.AS400ZonedDecimal;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.ObjectList;

import java.io.BufferedWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.quarara.emap.AS400Binding;
import nl.quarara.emap.EMappingConstants;
import nl.quarara.emap.EMappingDBConfigProperties;
import nl.quarara.emap.EmisAS400Binding;
import nl.quarara.emap.application.ApplicationAdapter;
import nl.quarara.emap.application.DataSource;
import nl.quarara.emap.application.DataTarget;
import nl.quarara.emap.application.DateConverter;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.application.impl.emis.datasource.ReportIllDataSource;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.Mapping;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class EMISAdapter extends ApplicationAdapter {

	/**
	 * Action kind names; getDataSource compares them exactly, while writeCSVDataLine compares
	 * REPORTILL ignoring case.
	 */
	private static final String REPORTILL = "reporting_illEMIS";
	private static final String JOURNAL = "JournalpostenEMIS";

	int id = 0;
	private ObjectList objectList;
	/**
	 * The two action kinds this adapter handles, journal first.
	 */
	public static final String[] ACTIONTYPES = {JOURNAL,REPORTILL};
	/**
	 * Set by the journal source's close from a fresh login, which it then uses to run host
	 * commands.
	 */
	private AS400Enhanced as400;

	/**
	 * Checks the EMIS binding once at construction: a warning result is only logged and
	 * construction goes on, a not-OK result throws, and the finally block logs out in every case.
	 */
	public EMISAdapter() throws Exception {
		EmisAS400Binding emisBinding = getBinding();
		try {
			emisBinding.login();
			AS400Binding.BindingResult result = emisBinding.checkActivated();
			if (result.isWarning()) {
				Log.error(result.getFirstMessage());
			} else if (result.isNOTOk()) {
				throw new RuntimeException(result.getFirstMessage());
			}
		} finally {
			emisBinding.logout();
		}
	}
	/**
	 * Writes the line through the parent first and then, for report-ill actions only, stamps the
	 * source row in EMSPZM, so a row is marked only after its line has been written without an
	 * exception.
	 */
	@Override
	protected void writeCSVDataLine(ActionData wrapper, BufferedWriter out, Mapping[] mappingDataWrapperArray, DataSource dataSource) throws IOException, Exception {
		super.writeCSVDataLine(wrapper, out, mappingDataWrapperArray, dataSource);
		if (wrapper.getKind().equalsIgnoreCase(REPORTILL)) {
		    updateEMSPZMRecord(wrapper, dataSource);
        }
	}
	/**
	 * Opens its own binding and connection for this single update and closes statement, connection
	 * and binding in that order in the finally block, even when the update throws.
	 */
	private void updateEMSPZMRecord(ActionData wrapper, DataSource dataSource) throws Exception {
		EmisAS400Binding emisBinding = null;
		Connection con = null;
		PreparedStatement statement = null;
		ApplicationProperty applicationProperty = ApplicationProperty.getInstance();
		try {
			emisBinding = getBinding();
			emisBinding.login();
			con = emisBinding.getConnection();
			
			Calendar calendar = Calendar.getInstance();
	 	    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
	 	    String dateNow = formatter.format(calendar.getTime());
	 	    // The yyyyMMdd text of today is passed as the eeyymmdd input format and converted to
	 	    // the cyymmdd form used for ZMAFDR and ZMDTMT.
	 	    String formattedDate = DateConverter.convert("eeyymmdd", "cyymmdd", dateNow);
	 		
			String user = EMappingDBConfigProperties.getUser();
			String lib = applicationProperty.getEMISDataLibrary();
			int timeHours = calendar.get(Calendar.HOUR_OF_DAY);
			int timeMinuts = calendar.get(Calendar.MINUTE);
			int timeSeconds = calendar.get(Calendar.SECOND);
			// Packs the clock time as hhmmss in one integer, e.g. 14:05:09 gives 14*10000 + 5*100
			// + 9 = 140509.
			int time = timeHours * 10000 + timeMinuts * 100 + timeSeconds;
			// Date and time go into the SQL text as literals, while the user and the five key
			// values are bound as parameters 1 to 6. The ZMAFDR=0 condition limits the update to
			// rows that have no date yet, and the update sets that same column, so a row matched
			// once is not matched again.
			StringBuffer updateStatement = new StringBuffer();
			updateStatement.append("UPDATE ");
			updateStatement.append(lib);
			updateStatement.append(".EMSPZM SET ");
			updateStatement.append(lib);
			updateStatement.append(".EMSPZM.ZMAFDR= ");
			updateStatement.append(formattedDate);
			updateStatement.append(" , ");
			updateStatement.append(lib);
			updateStatement.append(".EMSPZM.ZMOWID=?, ");
			updateStatement.append(lib);
			updateStatement.append(".EMSPZM.ZMDTMT= ");
			updateStatement.append(formattedDate);
			updateStatement.append(" , ");
			updateStatement.append(lib);
			updateStatement.append(".EMSPZM.ZMMTMT= ");
			updateStatement.append(time);
			updateStatement.append("  WHERE ");
			updateStatement.append(lib);
			updateStatement.append(".EMSPZM.ZMAFDR=0");
			updateStatement.append(" AND ");
			updateStatement.append(lib);
			updateStatement.append(".EMSPZM.ZMBDR=?");
			updateStatement.append(" AND ");
			updateStatement.append(lib);
			updateStatement.append(".EMSPZM.ZMIDNR=?");
			updateStatement.append(" AND ");
			updateStatement.append(lib);
			updateStatement.append(".EMSPZM.ZM1EZD=?");
			updateStatement.append(" AND ");
			updateStatement.append(lib);
			updateStatement.append(".EMSPZM.ZMKDBG=?");
			updateStatement.append(" AND ");
			updateStatement.append(lib);
			updateStatement.append(".EMSPZM.ZMSRTM=?");

			statement = con.prepareStatement(updateStatement.toString());
			statement.setString(1, user);
			// Key values come from the data source under these field names; the numeric keys pass
			// through toNumeric and the two code keys are bound as their String.valueOf text.
			statement.setBigDecimal(2, toNumeric(dataSource.getValue("ZM Bedrijf")));
			statement.setBigDecimal(3, toNumeric(dataSource.getValue("ZM Identifikatie")));
			statement.setBigDecimal(4, toNumeric(dataSource.getValue("ZM Eerste ziektedag")));
			statement.setString(5, String.valueOf(dataSource.getValue("ZM Kode uvi, adm. of arbo dienst kode")));
			statement.setString(6, String.valueOf(dataSource.getValue("ZM Soort melding")));
			statement.executeUpdate();
		} finally {
			if (statement != null) {
				statement.close();
			}
			if (con != null) {
				con.close();
			}
			if (emisBinding != null) {
				emisBinding.logout();
			}
		}

	}
	/**
	 * A BigDecimal is returned as is; any other value is turned into trimmed text and parsed, so a
	 * null value becomes the text "null" and the parse throws NumberFormatException.
	 */
	private static BigDecimal toNumeric(Object value) {
		if (value instanceof BigDecimal) {
			return (BigDecimal) value;
		}
		return new BigDecimal(String.valueOf(value).trim());
	}
	/**
	 * Returns a new binding filled from the DB config and application properties without logging
	 * in; each caller does its own login and logout.
	 */
	private EmisAS400Binding getBinding() throws Exception  {
		EmisAS400Binding emisBinding = new EmisAS400Binding(EMappingConstants.getInstance());
		emisBinding.setAS400Name(EMappingDBConfigProperties.getSystem());
		emisBinding.setUsername(EMappingDBConfigProperties.getUser());
		emisBinding.setPassword(EMappingDBConfigProperties.getPassword());
		emisBinding.setPrgLib(applicationProperty.getEMISProgramLibrary());
		emisBinding.setDtaLib(applicationProperty.getEMISDataLibrary());
		return emisBinding;
	}

	@Override
	public String getApplicationName() {
		return "EMIS";
	}

	/**
	 * Picks the source by exact kind. A journal kind for which no file name matches, or any other
	 * kind, reaches the "Unknown type" exception at the end.
	 */
	@Override
	public DataSource getDataSource(ActionData retrieveDataWrapper)
			throws Exception {
		String type = retrieveDataWrapper.getKind();
		if (REPORTILL.equals(type)) {
			return new ReportIllDataSource(getBinding());
		} else if (JOURNAL.equals(type)) {
			EmisAS400Binding emisBinding = getBinding();
			AS400Enhanced as400 = emisBinding.login();
			emisBinding.logout();
			emisBinding = null;

			String fileName = "" ;
			// Lists the objects of type *FILE whose names start with F in the ELSA data library,
			// using the AS400Enhanced object returned by login.
			objectList = new ObjectList(as400, applicationProperty.getELSADataLibrary(), "F*", "*FILE");
			Enumeration<?> e = objectList.getObjects();
			while(e.hasMoreElements()) {
				Pattern p = Pattern.compile("([0-9]*)");
				String file = e.nextElement().toString();
				// The text between the last "/" and the last "." is the object name. The character
				// right after the slash is skipped in the digit check but kept in fileName, e.g. a
				// path ending "/F0012.FILE" checks "0012" and yields "F0012". Because the pattern
				// is [0-9]*, an empty remainder also matches.
				int start = file.lastIndexOf("/");
				int end = file.lastIndexOf(".");
				Matcher m = p.matcher(file.substring(start + 2, end));
				if (m.matches()) {
					fileName = file.substring(start + 1, end);
					// The first matching file in listing order is used, and the search stops
					// there.
					return getJournalDataSource(applicationProperty.getELSADataLibrary(), fileName);

				}
			}
		}
		throw new RuntimeException("Unknown type: " + type);
	}

	@Override
	public DataTarget getDataTarget(ActionData sendDataWrapper)
			throws Exception {
		return null;
	}

	/**
	 * Builds the journal source over lib/fileName; one instance reads through that one file, and
	 * close deletes it.
	 */
	private DataSource getJournalDataSource(final String lib, final String fileName) {
		return new DataSource() {

			// x1 keeps the header row. y1, y2 and y4 keep the string form of the current group's
			// rows, and the matching byte arrays keep the raw bytes that getBig decodes.
			String x1;
			String y1;
			String y2;
			String y4;
			byte[] y1Byte;
			byte[] y2Byte;
			byte[] y4Byte;


			// The row already read from the result set but not yet placed in a group; it begins
			// the group returned by the next hasNext call.
			String currentRecord;
			byte[] currentByteRecord;

			FilterInterface filter;
			ResultSet resultSet;
			EmisAS400Binding emisBinding;
			// Keeps the filter and discards the binding. Because the login runs here, a failing
			// login makes init throw.
			@Override
			public void init(FilterInterface filter) throws Exception {
				this.filter = filter;
				emisBinding = getBinding();
				emisBinding.login();
				emisBinding.logout();
				emisBinding = null;

			}
			// Positions are 1-based and inclusive, passed to getString, e.g. 4 to 8 reads five
			// characters. X1 fields read x1 without a null check, so hasNext must have read the
			// header first. Y fields are answered only when that row type is in the current group,
			// and an unknown name or an absent row type yields "".
			@Override
			public Object getValue(String finfield) throws Exception {

				/* X1 values */
				if ("X1 recordidentificatie".equals(finfield)) {
					return EMISAdapter.getString(x1, 1, 2);
				} else if ("X1 statuscode".equals(finfield)) {
					return EMISAdapter.getString( x1, 3, 3);
				} else if ("X1 recordnummer".equals(finfield)) {
					return EMISAdapter.getString( x1, 4, 8);
				} else if ("X1 dagboeknummer".equals(finfield)) {
					return EMISAdapter.getString( x1, 9, 11);
				} else if ("X1 bedrijfsnummer".equals(finfield)) {
					return EMISAdapter.getString( x1, 12, 20);
				} else if ("X1 vestigingsnummer".equals(finfield)) {
					return EMISAdapter.getString( x1, 21, 29);
				} else if ("X1 boekjaar".equals(finfield)) {
					return EMISAdapter.getString( x1, 30, 31);
				} else if ("X1 kostendrager".equals(finfield)) {
					return EMISAdapter.getString( x1, 32, 40);
				} else if ("X1 kostenplaats".equals(finfield)) {
					return EMISAdapter.getString( x1, 41, 49);
				} else if ("X1 algemene tegenrekening".equals(finfield)) {
					return EMISAdapter.getString( x1, 50, 58);
				} else if ("X1 prest.eenheid".equals(finfield)) {
					return EMISAdapter.getString( x1, 59, 67);
				} else if ("X1 code kostendrager".equals(finfield)) {
					return EMISAdapter.getString( x1, 68, 68);
				} else if ("X1 code kostenplaats".equals(finfield)) {
					return EMISAdapter.getString( x1, 69, 69);
				} else if ("X1 soort schermen".equals(finfield)) {
					return EMISAdapter.getString( x1, 70, 70);
				} else if ("X1 dagboektelling".equals(finfield)) {
					return EMISAdapter.getString( x1, 71, 82);
				} else if ("X1 boekingsperiode".equals(finfield)) {
					return EMISAdapter.getString( x1, 83, 84);
				} else if ("X1 teken tegenboeking".equals(finfield)) {
					return EMISAdapter.getString( x1, 85, 85);
				} else if ("X1 schermnummer".equals(finfield)) {
					return EMISAdapter.getString( x1, 86, 87);
				} else if ("X1 schermnummer (Belgie)".equals(finfield)) {
					return EMISAdapter.getString( x1, 88, 89);
				} else if ("X1 code basisvaluta".equals(finfield)) {
					return EMISAdapter.getString( x1, 90, 90);
				} else if ("X1 gereserveerd".equals(finfield)) {
					return EMISAdapter.getString( x1, 91, 128);
				}

				/* Y1 values */

				if (y1 != null) {

					// y1 is null when the current group has no type-1 row, and the lookup then
					// falls through to the next block.
					if ("Y1 recordidentificatie".equals(finfield)) {
						return EMISAdapter.getString( y1, 1, 2);
					} else if ("Y1 statuscode".equals(finfield)) {
						return EMISAdapter.getString( y1, 3, 3);
					} else if ("Y1 recordnummer".equals(finfield)) {
						return EMISAdapter.getString( y1, 4, 8);
					} else if ("Y1 bedrag".equals(finfield)) {
						// The amount is decoded from the raw bytes of columns 9 to 19: 11 zoned
						// digits with 2 decimals.
						return getBig(y1Byte,9,19,11,2);
					} else if ("Y1 omschrijving".equals(finfield)) {
						return EMISAdapter.getString( y1, 20, 39);
					} else if ("Y1 kostendrager".equals(finfield)) {
						return EMISAdapter.getString( y1, 40, 48);
					} else if ("Y1 kostenplaats".equals(finfield)) {
						return EMISAdapter.getString( y1, 49, 57);
					} else if ("Y1 rekening".equals(finfield)) {
						return EMISAdapter.getString( y1, 58, 66);
					} else if ("Y1 stuknummer".equals(finfield)) {
						return EMISAdapter.getString( y1, 67, 72);
					} else if ("Y1 boekstukdatum".equals(finfield)) {
						return EMISAdapter.getString( y1, 73, 78);
					} else if ("Y1 vervaldatum".equals(finfield)) {
						return EMISAdapter.getString( y1, 79, 84);
					} else if ("Y1 ref. periodeverd.".equals(finfield)) {
						return EMISAdapter.getString( y1, 85, 90);
					} else if ("Y1 corectiecode".equals(finfield)) {
						return EMISAdapter.getString( y1, 91, 91);
					} else if ("Y1 tegenboeking j/n".equals(finfield)) {
						return EMISAdapter.getString( y1, 92, 92);
					} else if ("Y1 percentage code".equals(finfield)) {
						return EMISAdapter.getString( y1, 93, 93);
					} else if ("Y1 afw.percentage".equals(finfield)) {
						return EMISAdapter.getString( y1, 94, 98);
					} else if ("Y1 afw.percentage bedrag".equals(finfield)) {
						return EMISAdapter.getString( y1, 99, 109);
					} else if ("Y1 tegenrekening".equals(finfield)) {
						return EMISAdapter.getString( y1, 110, 118);
					} else if ("Y1 reserve".equals(finfield)) {
						return EMISAdapter.getString( y1, 119, 119);
					} else if ("Y1 altern.mut. j/n(sch.2)".equals(finfield)) {
						return EMISAdapter.getString( y1, 120, 120);
					} else if ("Y1 code faktuur/betaling".equals(finfield)) {
						return EMISAdapter.getString( y1, 121, 121);
					} else if ("Y1 faktuurnummer".equals(finfield)) {
						return EMISAdapter.getString( y1, 122, 128);
					}
				}

				/* Y2 values */

				if (y2 != null) {

					if ("Y2 recordidentificatie".equals(finfield)) {
						return EMISAdapter.getString( y2, 1, 2);
					} else if ("Y2 statuscode".equals(finfield)) {
						return EMISAdapter.getString( y2, 3, 3);
					} else if ("Y2 recordnummer".equals(finfield)) {
						return EMISAdapter.getString( y2, 4, 8);
					} else if ("Y2 aantal".equals(finfield)) {
						return EMISAdapter.getString( y2, 9, 17);
					} else if ("Y2 prest.eenheid".equals(finfield)) {
						return EMISAdapter.getString( y2, 18, 26);
					} else if ("Y2 Valutacode".equals(finfield)) {
						return EMISAdapter.getString( y2, 27, 28);
					} else if ("Y2 bedrag vreemd geld".equals(finfield)) {
						return EMISAdapter.getBig( y2Byte, 29, 39,11,2);
					} else if ("Y2 afw.bedrijf".equals(finfield)) {
						return EMISAdapter.getString( y2, 40, 48);
					} else if ("Y2 afw.vestiging".equals(finfield)) {
						return EMISAdapter.getString( y2, 49, 57);
					} else if ("Y2 afw.perc. rekening".equals(finfield)) {
						return EMISAdapter.getString( y2, 58, 66);
					} else if ("Y2 afw.periode".equals(finfield)) {
						return EMISAdapter.getString( y2, 67, 68);
					} else if ("Y2 afw.boekjaar".equals(finfield)) {
						return EMISAdapter.getString( y2, 69, 70);
					} else if ("Y2 periode t/m".equals(finfield)) {
						return EMISAdapter.getString( y2, 71, 72);
					} else if ("Y2 boekjaar t/m".equals(finfield)) {
						return EMISAdapter.getString( y2, 73, 74);
					} else if ("Y2 individueel-1".equals(finfield)) {
						return EMISAdapter.getString( y2, 75, 84);
					} else if ("Y2 individueel-2".equals(finfield)) {
						return EMISAdapter.getString( y2, 85, 94);
					} else if ("Y2 individueel-3".equals(finfield)) {
						return EMISAdapter.getString( y2, 95, 104);
					} else if ("Y2 soort korting-oud".equals(finfield)) {
						return EMISAdapter.getString( y2, 105, 105);
					} else if ("Y2 extra comptabel bedrag".equals(finfield)) {
						return EMISAdapter.getString( y2, 106, 116);
					} else if ("Y2 verpl.nr/regelnr pos 2-7".equals(finfield)) {
						return EMISAdapter.getString( y2, 117, 122);
					}

				}

				/* Y4 values */

				if (y4 != null) {

					if ("Y4 recordidentificatie".equals(finfield)) {
						return EMISAdapter.getString( y4, 1, 2);
					} else if ("Y4 statuscode".equals(finfield)) {
						return EMISAdapter.getString( y4, 3, 3);
					} else if ("Y4 recordnummer".equals(finfield)) {
						return EMISAdapter.getString( y4, 4, 8);
					} else if ("Y4 statistieknummer 1".equals(finfield)) {
						return EMISAdapter.getString( y4, 9, 17);
					} else if ("Y4 statistieknummer 2".equals(finfield)) {
						return EMISAdapter.getString( y4, 18, 26);
					} else if ("Y4 statistieknummer 3".equals(finfield)) {
						return EMISAdapter.getString( y4, 27, 35);
					} else if ("Y4 betalingskenmerk".equals(finfield)) {
						return EMISAdapter.getString( y4, 36, 55);
					} else if ("Y4 kenmerk 1".equals(finfield)) {
						return EMISAdapter.getString( y4, 56, 64);
					} else if ("Y4 vervolgomschr.".equals(finfield)) {
						return EMISAdapter.getString( y4, 65, 84);
					} else if ("Y4 kenmerk 2".equals(finfield)) {
						return EMISAdapter.getString( y4, 85, 93);
					} else if ("Y4 vervolgomschr.2".equals(finfield)) {
						return EMISAdapter.getString( y4, 94, 113);
					} else if ("Y4 dossiernr".equals(finfield)) {
						return EMISAdapter.getString( y4, 114, 128);
					}
				}

				return "";



			}
			// The first call runs SELECT * over the file, takes row one as the X1 header and row
			// two as the first pending row. An empty file returns false and resets resultSet; a
			// file holding only the header returns false with resultSet left open.
			@Override
			public boolean hasNext(String level, Long actionId) throws Exception {

				if (resultSet == null) {
					emisBinding = getBinding();
					Connection con = emisBinding.getConnection();
					Statement statement = con.createStatement();
					String selectStatement = "SELECT * FROM " + lib.trim() + "." + fileName.trim();
					resultSet = statement.executeQuery(selectStatement);
					if (!resultSet.next()) {
						resultSet = null;
						return false;
					}
					x1 = resultSet.getString(1);

					if (!resultSet.next()) {
						return false;
					}

					currentByteRecord = resultSet.getBytes(1);
					currentRecord = resultSet.getString(1);
				}

				// Each call starts with an empty group, so fields from the previous group are
				// never returned for this one.
				y1 = null;
				y2 = null;
				y4 = null;
				y1Byte = null;
				y2Byte = null;
				y4Byte = null;
				int x = 0;
				int y = 0;
				while (true)
				{
					if (currentRecord == null) {
						resultSet = null;
						return false; //EOF no more actions
					}

					// The row type is the second character of the row, which must be a digit or
					// parseInt throws.
					y = Integer.parseInt(currentRecord.substring(1, 2));

					// A group takes rows while their type rises. A type equal to or below the
					// previous one starts the next group and stays pending, e.g. rows 1,2,4,1 give
					// a group of 1,2,4 and leave the last 1 for the next call.
					if (y <= x)
					{
						return true; //hasNext
					}

					// Only types 1, 2 and 4 are stored. Any other digit still raises x, so a later
					// lower type ends the group.
					if (y == 1)
					{
						y1 = currentRecord;
						y1Byte = currentByteRecord;
					} else if (y == 2)
					{
						y2 = currentRecord;
						y2Byte = currentByteRecord;
					} else if (y == 4)
					{
						y4 = currentRecord;
						y4Byte = currentByteRecord;
					}

					x = y;

					// When the last row has been read, the group is still returned as available;
					// the next call sees a null pending row and reports the end.
					if (resultSet.next()) {
						currentRecord = resultSet.getString(1);
						currentByteRecord = resultSet.getBytes(1);
					} else
					{
						currentRecord = null;
						currentByteRecord = null;
						return true; //hasNext
					}
				}
			}
			@Override
			public void close() throws Exception {
				// The job's inquiry message reply is set to the default before deleting the file,
				// so the delete is not held waiting on a message reply. The result set is closed
				// first, so its cursor no longer holds the file when it is deleted.
				if (resultSet != null) {
					resultSet.close();
				}
				resultSet = null;
				// The login result is kept in the adapter's as400 field and runs the CL commands
				// below.
				as400 = emisBinding.login();
				CommandCall cmd = new CommandCall(as400);

				cmd.run("CHGJOB INQMSGRPY(*DFT)");
				// The journal file is dropped after reading, so each file is processed once. A
				// failed delete is reported after the logout, as the file would be read again.
				boolean deleted = cmd.run("DLTF FILE(" + lib.trim() + "/" + fileName.trim() + ")");

				if (emisBinding != null) {
					emisBinding.logout();
				}
				emisBinding = null;
				if (!deleted) {
					// The exception text carries the first message the host returned for the
					// failed command.
					throw new Exception("DLTF " + lib.trim() + "/" + fileName.trim() + ": " + cmd.getMessageList()[0].getText());
				}
			}

			// An overload that takes a library argument and reports no records.
			public boolean hasNext(String level, Long actionId, String lib) throws Exception {
				return false;
			}
		};
	}

    /**
     * Converts 1-based inclusive positions to substring bounds, e.g. (x1, 9, 11) returns
     * substring(8, 11), three characters.
     */
    private static String getString(String string, int start, int end) {
		return string.substring(start - 1, end);
	}

	/**
	 * Reads the 1-based inclusive range indexes[0]..indexes[1]; a null string or blank text gives
	 * 0, and other non-digit text throws NumberFormatException.
	 */
	private static int getInt(String string, int[] indexes) {
		String value = string == null ? "" : string.substring(indexes[0] - 1, indexes[1]);
		return (Integer.parseInt(value.trim().length() == 0 ? "0" : value.trim()));
	}
	/**
	 * Copies bytes start..end into a buffer of len bytes and decodes it as an AS400ZonedDecimal
	 * with dec decimals. end-start+1 must not exceed len, or the copy overruns the buffer.
	 */
	private static BigDecimal getBig(byte[] recordBytes, int start, int end, int len, int dec) {
		byte[] bytes = new byte[len];
		AS400ZonedDecimal as400value = new AS400ZonedDecimal(len,dec);
		int index = 0;
		for (int i = start - 1; i < end; i++) {
			bytes[index]=recordBytes[i];
			index = index + 1;
		}
		BigDecimal big = (BigDecimal) as400value.toObject(bytes);
		return big;
	}
}
