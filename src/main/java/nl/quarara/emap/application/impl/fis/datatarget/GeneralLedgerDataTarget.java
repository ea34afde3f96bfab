/*
 * Feeds general-ledger journal lines to the host through the FAGIMPFA adapter and, on close,
 * finishes the batch and can submit a host job for it. init logs in through the binding and keeps
 * the connection and action data. Each write builds a fresh adapter from the collected values,
 * sends one line and clears the values. close sends a close request, optionally submits FAG150CL
 * with a prepared local data area, and then logs out. The user id the host returns for each line
 * is kept in AfwUser and shared by close and deleteBatch.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.LocalDataArea;
import com.ibm.as400.data.PcmlException;

import java.beans.PropertyVetoException;
import java.io.IOException;

import nl.quarara.api.fis.Fag150clAdapter;
import nl.quarara.api.fis.FagimpfaAdapter;
import nl.quarara.emap.EMappingException;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class GeneralLedgerDataTarget extends AbstractDataTarget
{

	ActionData wrapper;
	FisAS400Binding fisBinding;
	AS400Enhanced as400;

	/**
	 * Holds the adapter of the last close or delete request. createInvoice uses its own local of
	 * the same name instead.
	 */
	FagimpfaAdapter fagimpfaAdapter;
	Fag150clAdapter fag150clAdapter;
	/**
	 * Stays null until a line has been sent successfully. After that it holds the user id returned
	 * for the last such line.
	 */
	String AfwUser;

	public GeneralLedgerDataTarget(FisAS400Binding binding) throws Exception
	{
		fisBinding = binding;
	}

	@Override
	public void init(ActionData wrapper) throws Exception
	{
		Log.debug("init");
		this.wrapper = wrapper;

		as400 = fisBinding.login();

	}

	@Override
	public void write(String level) throws Exception
	{
		Log.debug("write");

		createInvoice();

		// Values are also cleared when a zero line is suppressed, but not when createInvoice
		// throws.
		values.clear();
	}

	protected void createInvoice() throws Exception
	{
		// A new adapter is created for every line, so no field values carry over from the previous
		// line.
		FagimpfaAdapter fagimpfaAdapter = new FagimpfaAdapter(as400);

		String gebruikersId = wrapper.getUserID().trim();

		// The user id must start with '#' or a letter, as in "#AB" or "JAN". An all-blank id has
		// no first character, so charAt throws before this check.
		if(!( '#' == gebruikersId.charAt(0) || Character.isLetter(gebruikersId.charAt(0)) ))
			throw new IllegalArgumentException("gebrid_max_5_karakters_eerste_een_letter");

		if( Log.debug() )
			Log.debug("GebruikersId : " + wrapper.getUserID());

		// The step value sent differs per request: blank here when adding a line, C in
		// closeInvoice and D in deleteBatch.
		fagimpfaAdapter.setP1STK(""); // deze mag blanco zijn
		fagimpfaAdapter.setP1GEBR(wrapper.getUserID());
		fagimpfaAdapter.setP1WBV(wrapper.getSoortMutatie());				// Boekingsperiode (T/V/B/W)
		fagimpfaAdapter.setP1DCFACT(wrapper.getCreditDebit());
		fagimpfaAdapter.setP1DCBEDRAG(" ");

		// Dag of Periode
		fagimpfaAdapter.setZDSTAT(wrapper.getDocGerichtOfFinMutatie());

		// DagBoek
		fagimpfaAdapter.setZDBDR(getMandatoryBigDecimal("DB Bedrijfsnummer"));
		fagimpfaAdapter.setZDVST(getBigDecimal("DB Vestigingsnummer"));
		fagimpfaAdapter.setZDDBNR(getMandatoryBigDecimal("DB Dagboeknummer"));
		fagimpfaAdapter.setZDBJR(getMandatoryBigDecimal("DB Boekjaar"));
		fagimpfaAdapter.setZDBPER(getMandatoryBigDecimal("DB Boekingsperiode"));

		//FinancieleMuataties
		fagimpfaAdapter.setZBREK( getMandatoryBigDecimal("FM Rekeningnr"));

		// The check runs after the journal fields are set but before the call. A suppressed line,
		// for example an amount of 0.00 with suppression on, sends nothing and leaves AfwUser
		// unchanged.
		if( wrapper.getSuppressZeroLines() && getBigDecimal("FM Bedrag").doubleValue() == 0 )
		{
			return;
		}

		createInvoiceOptionalFields(fagimpfaAdapter);

		// Both an execute failure and a non-blank return code abort the line with an exception.
		if( !fagimpfaAdapter.execute() )
			throw new RuntimeException(fagimpfaAdapter.getFirstMessage());
		else if( fagimpfaAdapter.getP1RTC().trim().length() > 0 )
			throw new RuntimeException("fagimpfaAdapter: " + fagimpfaAdapter.getP1MSG() );

		// Overwritten on each successful line, so close and deleteBatch use the value from the
		// last line.
		AfwUser = fagimpfaAdapter.getP1AFGI();
	}

/**
 * Copies every optional journal and mutation field into the adapter. Some getters are given a
 * limit: the cost-bearer numbers use 9 and the cost-bearer code 5. The cost-place number uses 9 on
 * the journal but 5 on the mutation line.
 */
private void createInvoiceOptionalFields(FagimpfaAdapter fagimpfaAdapter) throws PcmlException, Exception, EMappingException
{
	fagimpfaAdapter.setZDSCHN2( getBigDecimal("DB Schermnummer-2"));

	fagimpfaAdapter.setZBOMS( getString("FM Omschrijving"));
	fagimpfaAdapter.setZBOMS2( getString("FM Omschrijving 2"));

	fagimpfaAdapter.setZDDNR( getLimittedBigDecimal("DB Kostendragernr", 9));
	fagimpfaAdapter.setZDPNR( getLimittedBigDecimal("DB Kostenplaatsnr", 9));
	fagimpfaAdapter.setZDKKD( getLimittedString("DB Code Kostendrager", 5));

	fagimpfaAdapter.setZDTREK( getLimittedBigDecimal("DB Tegenrekening", 9));
	fagimpfaAdapter.setZDKKP( getString("DB Code Kostenplaats"));

	fagimpfaAdapter.setZDBED( getBigDecimal("DB Dagboektelling"));
	fagimpfaAdapter.setZDSCHN( getBigDecimal("DB Schermnummer"));
	fagimpfaAdapter.setZDTTBK( getString("DB Teken Tegenboeking"));
	fagimpfaAdapter.setZDCODB( getString("DB Code Basisvaluta"));

	fagimpfaAdapter.setZBBED( getBigDecimal("FM Bedrag"));
	fagimpfaAdapter.setZBAANT( getBigDecimal("FM Aantal"));

	fagimpfaAdapter.setZBDNR( getLimittedBigDecimal("FM Kostendragernr", 9));
	fagimpfaAdapter.setZBPNR( getLimittedBigDecimal("FM Kostenplaatsnr", 5));
	fagimpfaAdapter.setZBSTN( getBigDecimal("FM Stuknummer"));

	fagimpfaAdapter.setZBBDAT( getBigDecimal("FM Boekstukdatum (ddmmjj)"));
	fagimpfaAdapter.setZBVDAT( getBigDecimal("FM Vervaldatum (ddmmjj)"));
	fagimpfaAdapter.setZBREFN( getBigDecimal("FM Referentie Periodeverdeling"));
	fagimpfaAdapter.setZBKOR( getString("FM Correctieboek (J=Ja)"));
	fagimpfaAdapter.setZBKPC( getBigDecimal("FM Percentage-Code"));
	fagimpfaAdapter.setZBVALK( getBigDecimal("FM Valutacode"));

	fagimpfaAdapter.setZBAPC( getBigDecimal("FM Afw. Percentage"));
	fagimpfaAdapter.setZBBVG( getBigDecimal("FM Bedrag Vr. Geld"));
	fagimpfaAdapter.setZBBDR( getBigDecimal("FM Afw. Bedrijf"));
	fagimpfaAdapter.setZBVST( getBigDecimal("FM Afw. Vestiging"));
	fagimpfaAdapter.setZBPCR( getBigDecimal("FM Afw. Perc.Rekening"));
	fagimpfaAdapter.setZBAPER( getBigDecimal("FM Afw. Periode"));
	fagimpfaAdapter.setZBAPCB( getBigDecimal("FM Afw. Perc.Bedr."));
	fagimpfaAdapter.setZBABJR( getBigDecimal("FM Afw. Boekjaar"));
	fagimpfaAdapter.setZBPTOT( getBigDecimal("FM Periode T/M"));
	fagimpfaAdapter.setZBBJRT( getBigDecimal("FM Boekjaar T/M"));
	fagimpfaAdapter.setZBTREK( getBigDecimal("FM Tegenrekening"));
	fagimpfaAdapter.setZBCOMP( getBigDecimal("FM Extra Comptabel Bedrag"));
	fagimpfaAdapter.setZBIND1( getString("FM Individueel-1"));
	fagimpfaAdapter.setZBIND2( getString("FM Individueel-2"));
	fagimpfaAdapter.setZBIND3( getString("FM Individueel-3"));
	fagimpfaAdapter.setZBBTW2( getBigDecimal("FM BTW-Bedrag-2"));
	fagimpfaAdapter.setZBDOKX( getBigDecimal("FM Factuurnummer"));
	fagimpfaAdapter.setZBKDMS( getString("FM Code Maatstaf"));
	fagimpfaAdapter.setZBIFR1( getString("FM Interface-Rubriek 1"));
	fagimpfaAdapter.setZBIFR2( getString("FM Interface-Rubriek 2"));
	fagimpfaAdapter.setZBIFR3( getString("FM Interface-Rubriek 3"));
	fagimpfaAdapter.setZBIFR4( getString("FM Interface-Rubriek 4"));
	fagimpfaAdapter.setZBIFR5( getString("FM Interface-Rubriek 5"));
	fagimpfaAdapter.setZBIFR6( getString("FM Interface-Rubriek 6"));
	fagimpfaAdapter.setZBKTB( getString("FM Code Tegenboek"));
	fagimpfaAdapter.setZBKFB( getString("FM Code Fact.Betaling"));
	fagimpfaAdapter.setZBVPLR( getBigDecimal("FM Verpl.Nr / Regelnr"));
	fagimpfaAdapter.setZBGIRO( getBigDecimal("FM Gironnummer"));
	fagimpfaAdapter.setZBSTN1( getBigDecimal("FM Statistieknummer 1"));
	fagimpfaAdapter.setZBSTN2( getBigDecimal("FM Statistieknummer 2"));
	fagimpfaAdapter.setZBSTN3( getBigDecimal("FM Statistieknummer 3"));
	fagimpfaAdapter.setZBBETK( getString("FM Betalingskenmerk"));

	fagimpfaAdapter.setZBKEN1( getString("FM Kenmerk 1"));
	fagimpfaAdapter.setZBVOM1( getString("FM Vervolgomschrijving 1"));
	fagimpfaAdapter.setZBKEN2( getString("FM Kenmerk 2"));
	fagimpfaAdapter.setZBVOM2( getString("FM Vervolgomschrijving 2"));
	fagimpfaAdapter.setZBBCMB( getBigDecimal("FM Boekingscombinatie"));
	fagimpfaAdapter.setZBDOSS( getBigDecimal("FM Dossiernummer"));
	fagimpfaAdapter.setZBLAND( getString("FM Landcode"));
	fagimpfaAdapter.setZBBLOK( getString("FM Blokkeringscode"));
	fagimpfaAdapter.setZBAANM( getString("FM Aanmaningsnummer"));
	fagimpfaAdapter.setZBBVLG( getBigDecimal("FM Bankvolgnummer"));
	fagimpfaAdapter.setZBPGRK( getString("FM Percentage G-Rekening"));
	fagimpfaAdapter.setZBICTK( getString("FM OBT-Code"));
	fagimpfaAdapter.setZBFKTB( getBigDecimal("FM Factuurbedrag"));
	fagimpfaAdapter.setZBBGRK( getBigDecimal("FM Bedrag G-Rekening"));
	fagimpfaAdapter.setZBSKR2( getString("FM Code Soort Korting-2 Pos"));
	fagimpfaAdapter.setZBCODB( getString("FM Code Basisvaluta"));
	fagimpfaAdapter.setZBALTB( getBigDecimal("FM Alternatief Bedrag"));
	fagimpfaAdapter.setZBDCIX( getString("FM Document Id. Extended"));
	fagimpfaAdapter.setZBAKRX( getString("FM Acc. Route   Extended"));
	fagimpfaAdapter.setZBKAM( getString("FM Altern.Mut J/N (sch 2)"));
	fagimpfaAdapter.setZBBETX( getString("FM Betalingskenmerk lang"));
	fagimpfaAdapter.setZBIREF( getString("FM ISO-referentie"));
}

	/**
	 * Sends a request with step C and no other fields, and stores the adapter in the field. Errors
	 * are reported the same way as for a line.
	 */
	private void closeInvoice() throws Exception
	{
		fagimpfaAdapter = new FagimpfaAdapter(as400);

		fagimpfaAdapter.setP1STK("C");

		if( !fagimpfaAdapter.execute() )
			throw new RuntimeException(fagimpfaAdapter.getFirstMessage());
		else if( fagimpfaAdapter.getP1RTC().trim().length() > 0 )
			throw new RuntimeException("fagimpfaAdapter: " + fagimpfaAdapter.getP1MSG() );
	}


	/*** AUTO EXECUTE ***/
	private void directExecuteInvoice(String AfwUser) throws Exception, AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException, PropertyVetoException
	{
Log.info("Wrapper start " + wrapper.getDirectExcutable());
System.out.println("Wrapper start " + wrapper.getDirectExcutable());
		// Unless the action data asks for direct execution, this method only logs.
		if( wrapper.getDirectExcutable() )
		{
		    CommandCall cmd = new CommandCall(as400);

			// Sets the job's inquiry-message reply to the default, then adds the extra library to
			// the library list before the program is called through *LIBL.
			cmd.run("CHGJOB INQMSGRPY(*DFT)");
			cmd.run("ADDLIBLE " + wrapper.getExtraLibrary().trim() );

	 		// The area is cleared first so nothing from earlier remains. Values are then written
	 		// at fixed offsets, and the submitted job receives a copy of this local data area.
	 		LocalDataArea dataArea = new LocalDataArea(as400);
	 		dataArea.clear();
	 		dataArea.write("E", 8);
	 		dataArea.write("001", 9);
	 		dataArea.write("8", 38);
	 		dataArea.write("N", 39);
	 		dataArea.write("N", 50);
	 		dataArea.write("J", 68);
		 	// AfwUser is null when no record was written; the user id is used then.
		 	if( AfwUser != null && AfwUser.trim().length() > 0)
		 		dataArea.write(AfwUser, 87);
		 	else
		 		dataArea.write(wrapper.getUserID(), 87);

		 	// The mutation type is matched without regard to case; for example, "b" writes
		 	// 00000001. T or any other value writes nothing here, so the clear leaves that
		 	// position blank.
		 	if( "W".equalsIgnoreCase( wrapper.getSoortMutatie() ) )
		 		dataArea.write("00000000", 232);
		 	else if( "B".equalsIgnoreCase( wrapper.getSoortMutatie() ) )
		 		dataArea.write("00000001", 232);
		 	else if( "V".equalsIgnoreCase( wrapper.getSoortMutatie() ) )
		 		dataArea.write("00010000", 232);

			wrapper.getDescription();
			// Library and queue are trimmed and upper-cased. For example, " lib " and "q" give
			// JOBQ(LIB/Q).
			String command = "SBMJOB CMD(CALL PGM(*LIBL/FAG150CL)) JOB(eMapping) JOBQ(" + wrapper.getJobQLibrary().trim().toUpperCase() + "/" + wrapper.getJobQ().trim().toUpperCase() + ")";
Log.info(command);
System.out.println(command);
			// A failed submit throws with the command text as its message.
			if( !cmd.run(command) )
				throw new RuntimeException(command);
		}

Log.info("Wrapper ended " + wrapper.getDirectExcutable());
System.out.println("Wrapper ended " + wrapper.getDirectExcutable());
	}

	@Override
	public void close() throws Exception
	{
		Log.debug("close");

		// The batch is submitted only after it has been closed; logout always runs.
		try
		{
			closeInvoice();
			// It runs with the AfwUser of the last successful line. If no line was written, the
			// user id from the action data is used instead.
			directExecuteInvoice(AfwUser);
		}
		finally
		{
			try
			{
				// A logout failure is swallowed, so it never replaces an exception from the close
				// or the submit.
				fisBinding.logout();
			}
			catch( Exception e1)
			{ }
		}

		// This is reached only when close and submit succeed. After an error the binding stays
		// set.
		fisBinding = null;
	}

	/**
	 * Does nothing until a line has been sent successfully. It then sends step D for that returned
	 * user over the connection opened in init.
	 */
	public void deleteBatch() throws Exception
	{
		if( AfwUser != null )
		{
			fagimpfaAdapter = new FagimpfaAdapter(as400);

			fagimpfaAdapter.setP1STK("D");
			fagimpfaAdapter.setP1GEBR(AfwUser);

			if( !fagimpfaAdapter.execute() )
				throw new RuntimeException(fagimpfaAdapter.getFirstMessage());
			else if( fagimpfaAdapter.getP1RTC().trim().length() > 0 )
				throw new RuntimeException("fagimpfaAdapter: " + fagimpfaAdapter.getP1MSG() );
		}
	}

}
