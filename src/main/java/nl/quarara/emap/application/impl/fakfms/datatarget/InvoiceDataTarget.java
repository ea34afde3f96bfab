/*
 * Writes invoices to an IBM i system by calling host programs through adapters, one group of
 * records per invoice. init logs in when needed and arms the header flag. Each write(level)
 * compares level with the current invoiceId: when it changes, the previous invoice is closed
 * first. The next record then creates the header, attachments and addresses once, and every record
 * adds one invoice line. The header step sets conceptNummer, which the attachment and address
 * steps reuse; close finishes the last invoice and logs out.
 */
package nl.quarara.emap.application.impl.fakfms.datatarget;

import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.data.PcmlException;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import nl.quarara.api.fakfis.ApspxfrAdapter;
import nl.quarara.api.fakfms.ApvdxfrAdapter;
import nl.quarara.api.fakfms.ApvfxfrAdapter;
import nl.quarara.api.fakfms.ApvhxfrAdapter;
import nl.quarara.api.fakfms.Fag3xfrAdapter;
import nl.quarara.api.fakfms.FakattachAdapter;
import nl.quarara.api.fakfms.Fao5xfrAdapter;
import nl.quarara.api.fakfms.FknawAdapter;
import nl.quarara.api.fakfms.Fks2xfrAdapter;
import nl.quarara.api.util.QmhrtvmAdapter;
import nl.quarara.emap.FakFmsAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.helpers.FileHelper;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

/**
 * The state in the fields carries over between write calls, so one instance handles a single
 * stream of records in order.
 */
public class InvoiceDataTarget extends AbstractDataTarget {

	/**
	 * Address type codes passed to FknawAdapter through setP1BEST; the goods and send address
	 * calls differ only in this code and their source fields.
	 */
	private static final String GOEDERENADRES = "G";
	private static final String VERZENDADRES = "V";
	private static final String KEYFILE = "KEYFILE";
	/**
	 * Nine-digit zero-padded pattern for a supplied concept number: " 42" is trimmed, parsed to 42
	 * and formatted as "000000042".
	 */
	private static final String FORMATSTRING = "000000000";

	ActionData wrapper;
	FakFmsAS400Binding fakFmsBinding;
	AS400Enhanced as400;

	ApvdxfrAdapter apvdxfrAdapter;
	ApvfxfrAdapter apvfxfrAdapter;
	FakattachAdapter fakattachAdapter;
	/**
	 * The send (V) and goods (G) address adapters are kept apart, and each is rebuilt for every
	 * invoice that has such an address.
	 */
	FknawAdapter fknawAdapterV;
	FknawAdapter fknawAdapterG;
	Fao5xfrAdapter fao5xfrAdapter;
	private ApvhxfrAdapter lineAdapter;
	private Fks2xfrAdapter closeAdapter;
	private Fag3xfrAdapter fag3xfrAdapter;
	private ApspxfrAdapter apspxfrAdapter;

	/**
	 * Only stores the binding; no connection is made until init.
	 */
	public InvoiceDataTarget(FakFmsAS400Binding binding) throws Exception {
		fakFmsBinding = binding;
	}

	/**
	 * True while the next non-close record must first create the invoice header and its addresses.
	 */
	boolean header = true;

	/**
	 * Level of the invoice being built; it starts empty, so the first write has no previous
	 * invoice to close.
	 */
	String invoiceId = "";
	/**
	 * Concept number of the current invoice, set by createInvoiceHeader and read by the attachment
	 * and address calls.
	 */
	String conceptNummer = "";

	/**
	 * Reuses a live connection and logs in again only when there is none or it dropped; invoiceId
	 * is not reset here.
	 */
	@Override
	public void init(ActionData wrapper) throws Exception {
		Log.debug("init");
		this.wrapper = wrapper;
		if ((as400 == null) || (as400.isConnected() == false)) {
			as400 = fakFmsBinding.login();
		}
		// Each init makes the next record start with a new header.
		header = true;
	}

	/**
	 * Local folder scanned for attachment files, set in createInvoiceAttachments.
	 */
	private File folder;

	/**
	 * Set to true by most failures; only a successful header call with a supplied concept number
	 * sets it back to false.
	 */
	private Boolean error = false;
	/**
	 * One call per record: level groups records into invoices, and a level of "closeInvoice"
	 * closes without adding a line.
	 */
	@Override
	public void write(String level) throws Exception {
		Log.debug("write");
		Log.debug("invoiceId: " + invoiceId + " level: " + level + " error " + error);
		// The comparison ignores case, so "F1" and "f1" count as the same invoice.
		if (!invoiceId.equalsIgnoreCase(level)) {
			header = true;
			// A blank invoiceId means nothing is open yet, so there is nothing to close.
			if (invoiceId.trim().length() > 0) {
				// sluit de vorige factuur af
				try {
					closeInvoice();
				} catch (Exception e) {
					error = true;
					Log.error(e);
					String message = "invoiceId: " + invoiceId + " bevat een fout.";
					// The thrown text names only the invoice id, with the cause logged above; when
					// the cause has no message, the class name is used instead.
					if (e.getMessage() == null){
						message = e.getClass().getName();
					}
					// invoiceId moves on before the throw; a following record with the same level
					// is not seen as a new invoice, and because header is still true it starts
					// that invoice's header.
					invoiceId = level;
					throw new RuntimeException(message);
				}
			}
			invoiceId = level;
		}
		// Runs for every record, after any close of the previous invoice above.
		writeHeader(level);
	}

	/**
	 * Closes the current invoice without checking or changing invoiceId; any failure is thrown
	 * again as a RuntimeException.
	 */
	public void writeFAK(String level) throws Exception {
		Log.debug("write");
		// Set before the close, so the next write creates a new header even when its level equals
		// invoiceId.
		header = true;
		// sluit de vorige factuur af
		try {
			closeInvoice();
		} catch (Exception e) {
			error = true;
			Log.error(e);
			String message = "writeFAK:  bevat een fout.";
			if (e.getMessage() == null){
				message = e.getClass().getName();
			}
			throw new RuntimeException(message);
		}
	}

	/**
	 * The order of the header calls matters: createInvoiceHeader sets conceptNummer, which the
	 * attachment and address calls read.
	 */
	private void writeHeader(String level) throws Exception{
		Log.debug("header: " + header);
		// The header step is skipped for the close marker, so closing never creates an empty
		// invoice.
		if (!"closeInvoice".equalsIgnoreCase(level)){
			if (header) {
				header = false;
				createInvoiceHeader();
				createInvoiceAttachments();
				createInvoiceAddress();
				createSendAddresses();
				createGoodsAddresses();
			}
		}
		if ("closeInvoice".equalsIgnoreCase(level)) {
			closeInvoice();
		} else {
			createInvoiceLine();
		}
		// Runs after the header, line or close step, so no record's values remain for the next
		// call.
		values.clear();

	}

	/**
	 * Creates the invoice header in one of two ways, chosen by autoNumber. With numbering on, the
	 * host assigns the concept number; otherwise the record's Conceptnummer is formatted and
	 * passed in.
	 */
	protected void createInvoiceHeader() throws Exception {
		if (autoNumber()){
			apvdxfrAdapter = new ApvdxfrAdapter(as400);
			apvdxfrAdapter.setP1PARMP1A3CD(getString("Stamcode"));
			apvdxfrAdapter.setP1PARMP1AWCD(getString("Relatienummer"));
			apvdxfrAdapter.setP1PARMP1ANST(getString("Code bedrag inclusief BTW"));
			apvdxfrAdapter.setP1PARMP1ASST(getString("Code BTW soort"));
			apvdxfrAdapter.setP1PARMP1AUCD(getString("Bankcode"));
			apvdxfrAdapter.setP1PARMP1ADNA(getString("Referentie omschrijving"));
			apvdxfrAdapter.setP1PARMP1AENA(getString("Verzend omschrijving"));
			apvdxfrAdapter.setP1PARMP1ABDT(getBigDecimal("Factuur datum"));
			apvdxfrAdapter.setP1PARMP1A1CD(getString("Valutacode"));
			apvdxfrAdapter.setP1PARMP1A4CD(getString("Herkomst"));
			apvdxfrAdapter.setP1PARMP1ABPC(getBigDecimal("Betalingskorting percentage"));
			apvdxfrAdapter.setP1PARMP1ADDT(getBigDecimal("Koersdatum"));
			apvdxfrAdapter.setP1PARMP1AMCD(getString("Periodegroep code"));
			apvdxfrAdapter.setP1PARMP1ANNB(getBigDecimal("Krediettermijn"));
			apvdxfrAdapter.setP1PARMP1AONB(getBigDecimal("Periode"));
			apvdxfrAdapter.setP1PARMP1ABVA(getBigDecimal("Bedrag G-rekening"));
			apvdxfrAdapter.setP1PARMP1ACPC(getBigDecimal("Percentage G-rekening"));
			apvdxfrAdapter.setP1PARMP1ASCD(getString("Bankcode G-rekening"));
			apvdxfrAdapter.setP1PARMP1ARCD(getString("Standaard sluittekst code"));
			apvdxfrAdapter.setP1PARMP1APST(getString("Factuur wijzigbaar"));
			apvdxfrAdapter.setP1PARMP1ARST(getString("Verzamelen"));
			apvdxfrAdapter.setP1PARMP1ATST(getString("Verzamelfactuur"));
			apvdxfrAdapter.setP1PARMP1AUST(getString("Termijn factuur"));
			apvdxfrAdapter.setP1PARMP1BUST(getString("Historie bewaren"));
			apvdxfrAdapter.setP1PARMP1AVCD(getString("Boekjaar"));
			apvdxfrAdapter.setP1PARMP1AXCD(getString("Factuur Kostendrager"));
			apvdxfrAdapter.setP1PARMP1AYCD(getString("Factuur Kostenplaats"));
			apvdxfrAdapter.setP1PARMP1ATCD(getString("Factuur Aktiviteit"));
			apvdxfrAdapter.setP1PARMP1A0CD(getString("Factuur Prestatie"));
			apvdxfrAdapter.setP1PARMP1D9CD(getString("Toerekening factuur korting"));
			apvdxfrAdapter.setP1PARMP1O4CD(getString("factuur kombinatiekode"));
			apvdxfrAdapter.setP1PARMP1LZST(getString("factuur korrektiekode D/C"));
			apvdxfrAdapter.setP1PARMP1A1DD(getString("factuur factuurcode"));
			apvdxfrAdapter.setP1PARMP1UKST(getString("factuur el.fact.afdrukken"));
			apvdxfrAdapter.setP1PARMP1BQDT(getBigDecimal("factuur verval datum"));
			apvdxfrAdapter.setP1PARMP1O8TX(getString("factuur extern factuurnummer"));
			apvdxfrAdapter.setP1PARMP1AXDD(getString("factuur CMS/PRS Hoofdproject"));
			apvdxfrAdapter.setP1PARMP1AYDD(getString("factuur CMS/PRS Subproject"));
			apvdxfrAdapter.setP1PARMP1AZDD(getString("factuur CMS/PRD Werksoort"));
			apvdxfrAdapter.setP1PARMP1A0DD(getString("factuur CMS/PRS Medewerker"));
			apvdxfrAdapter.setP1PARMP1A2CD(getString("Factuur verzendcode"));
			apvdxfrAdapter.setP1PARMP1O8TX(getString("Extern Factuurnummer"));
			apvdxfrAdapter.setP1PARMP1E4DD(getString("Acc. Route code"));
			apvdxfrAdapter.setP1PARMP1Q7TX(getString("Mandaat Id."));
			apvdxfrAdapter.setP1PARMP1R7NB(getBigDecimal("Bankvolgnummer"));
			// execute returning false means the call itself failed; a non-blank P0RTN is a return
			// code reported by the program, turned into text by getMessage.
			if (apvdxfrAdapter.execute() == false) {
				error = true;
				throw new RuntimeException(apvdxfrAdapter.getFirstMessage());
			}
			if (apvdxfrAdapter.getP0RTN().trim().length() > 0) {
				error = true;
				throw new RuntimeException("apvdxfrAdapter: " + getMessage(apvdxfrAdapter.getP0RTN().trim()));
			}
			// The number assigned by the host becomes the key for the attachments and addresses of
			// this invoice.
			conceptNummer = apvdxfrAdapter.getP1PARMP1AKNB();
		} else {
			apvfxfrAdapter = new ApvfxfrAdapter(as400);
			conceptNummer = getString("Conceptnummer");
			DecimalFormat formatter = new DecimalFormat(FORMATSTRING);
			// Integer.parseInt throws NumberFormatException on an empty or non-numeric value,
			// which aborts the header before any call.
			conceptNummer = formatter.format(Integer.parseInt(conceptNummer.trim()));
			apvfxfrAdapter.setP1PARMP1AKNB(conceptNummer);
			apvfxfrAdapter.setP1PARMP1A3CD(getString("Stamcode"));
			apvfxfrAdapter.setP1PARMP1AWCD(getString("Relatienummer"));
			apvfxfrAdapter.setP1PARMP1ANST(getString("Code bedrag inclusief BTW"));
			apvfxfrAdapter.setP1PARMP1ASST(getString("Code BTW soort"));
			apvfxfrAdapter.setP1PARMP1AUCD(getString("Bankcode"));
			apvfxfrAdapter.setP1PARMP1ADNA(getString("Referentie omschrijving"));
			apvfxfrAdapter.setP1PARMP1AENA(getString("Verzend omschrijving"));
			apvfxfrAdapter.setP1PARMP1ABDT(getBigDecimal("Factuur datum"));
			apvfxfrAdapter.setP1PARMP1A1CD(getString("Valutacode"));
			apvfxfrAdapter.setP1PARMP1A4CD(getString("Herkomst"));
			apvfxfrAdapter.setP1PARMP1ABPC(getBigDecimal("Betalingskorting percentage"));
			apvfxfrAdapter.setP1PARMP1ADDT(getBigDecimal("Koersdatum"));
			apvfxfrAdapter.setP1PARMP1AMCD(getString("Periodegroep code"));
			apvfxfrAdapter.setP1PARMP1ANNB(getBigDecimal("Krediettermijn"));
			apvfxfrAdapter.setP1PARMP1AONB(getBigDecimal("Periode"));
			apvfxfrAdapter.setP1PARMP1ABVA(getBigDecimal("Bedrag G-rekening"));
			apvfxfrAdapter.setP1PARMP1ACPC(getBigDecimal("Percentage G-rekening"));
			apvfxfrAdapter.setP1PARMP1ASCD(getString("Bankcode G-rekening"));
			apvfxfrAdapter.setP1PARMP1ARCD(getString("Standaard sluittekst code"));
			apvfxfrAdapter.setP1PARMP1APST(getString("Factuur wijzigbaar"));
			apvfxfrAdapter.setP1PARMP1ARST(getString("Verzamelen"));
			apvfxfrAdapter.setP1PARMP1ATST(getString("Verzamelfactuur"));
			apvfxfrAdapter.setP1PARMP1AUST(getString("Termijn factuur"));
			apvfxfrAdapter.setP1PARMP1BUST(getString("Historie bewaren"));
			apvfxfrAdapter.setP1PARMP1AVCD(getString("Boekjaar"));
			apvfxfrAdapter.setP1PARMP1AXCD(getString("Factuur Kostendrager"));
			apvfxfrAdapter.setP1PARMP1AYCD(getString("Factuur Kostenplaats"));
			apvfxfrAdapter.setP1PARMP1ATCD(getString("Factuur Aktiviteit"));
			apvfxfrAdapter.setP1PARMP1A0CD(getString("Factuur Prestatie"));
			apvfxfrAdapter.setP1PARMP1D9CD(getString("Toerekening factuur korting"));
			apvfxfrAdapter.setP1PARMP1O4CD(getString("factuur kombinatiekode"));
			apvfxfrAdapter.setP1PARMP1LZST(getString("factuur korrektiekode D/C"));
			apvfxfrAdapter.setP1PARMP1A1DD(getString("factuur factuurcode"));
			apvfxfrAdapter.setP1PARMP1UKST(getString("factuur el.fact.afdrukken"));
			apvfxfrAdapter.setP1PARMP1BQDT(getBigDecimal("factuur verval datum"));
			apvfxfrAdapter.setP1PARMP1O8TX(getString("factuur extern factuurnummer"));
			apvfxfrAdapter.setP1PARMP1AXDD(getString("factuur CMS/PRS Hoofdproject"));
			apvfxfrAdapter.setP1PARMP1AYDD(getString("factuur CMS/PRS Subproject"));
			apvfxfrAdapter.setP1PARMP1AZDD(getString("factuur CMS/PRD Werksoort"));
			apvfxfrAdapter.setP1PARMP1A0DD(getString("factuur CMS/PRS Medewerker"));
			apvfxfrAdapter.setP1PARMP1PRNB(getBigDecimal("Factuur burgerservicenr"));
			apvfxfrAdapter.setP1PARMP1XKST(getString("Factuur rede crediteren"));
			apvfxfrAdapter.setP1PARMP1Q7TX(getString("Mandaat Id."));
			apvfxfrAdapter.setP1PARMP1R7NB(getBigDecimal("Bankvolgnummer"));
			apvfxfrAdapter.setP1PARMP1E4DD(getString("Acc. Route code"));
			apvfxfrAdapter.setP1PARMP1A2CD(getString("Factuur verzendcode"));
			if (apvfxfrAdapter.execute() == false) {
				error = true;
				throw new RuntimeException(apvfxfrAdapter.getFirstMessage());
			}
			if (apvfxfrAdapter.getP0RTN().trim().length() > 0) {
				error = true;
				throw new RuntimeException("apvfxfrAdapter: " + getMessage(apvfxfrAdapter.getP0RTN().trim()));
			} else {
				// This is the one place that clears error, so the supplied-number path can recover
				// from an earlier failure.
				error = false;
			}
		}
	}

	/**
	 * Uploads local files whose names contain the record's GroepsIndicator to the IFS and links
	 * each one to the concept number; a blank indicator skips this step.
	 */
	private void createInvoiceAttachments() throws Exception {
		ApplicationProperty applicationProperty = ApplicationProperty.getInstance();
		String groupName = getString("GroepsIndicator");
		if (groupName.trim().length()>0) {
			fakattachAdapter = new FakattachAdapter(as400);
			// conceptNummer must be numeric here; the BigDecimal constructor throws
			// NumberFormatException otherwise.
			BigDecimal conceptNr = new BigDecimal(conceptNummer);
			fakattachAdapter.setCONCEPTNUMMER(conceptNr );
			fakattachAdapter.setDIRECTORY(applicationProperty.getFakFolderInvoiceAttachment());

			// Files are looked up in the FAKFMS folder under the configured root path.
			folder = new File(applicationProperty.getFileRootPath() + File.separator + "FAKFMS");

			final File[] files = folder.listFiles();

			// listFiles returns null when the folder is missing or not a directory; then no
			// attachments are linked and the header steps go on.
			if (files == null) {
				return;
			}
			// These commands set the job's inquiry message reply to the default and add the
			// configured data library to the library list, before the attachment program runs.
			CommandCall cmd = new CommandCall(as400);
			cmd.run("CHGJOB INQMSGRPY(*DFT)");
			cmd.run("ADDLIBLE " + applicationProperty.getFakfmsdtalib());
			for (int i = 0; i < files.length; i++) {
				File file=files[i];
				String fileAttachName = file.getName();
				// Matching is a case-sensitive substring test: group "AB" matches both "AB.pdf"
				// and "XAB2.pdf".
				if (fileAttachName.contains(groupName)) {
					fakattachAdapter.setOBJECT(fileAttachName);
					// Schrijven naar de IFS
					String path = applicationProperty.getFakFolderInvoiceAttachment();
					byte[] bytes = FileHelper.getBytesFromFile(folder + File.separator + fileAttachName);
					// The file is copied to the IFS directory before the program call that links
					// it.
					FileHelper.writeIFSFile(as400, new IFSFile(as400, path, fileAttachName), bytes);
					if (fakattachAdapter.execute() == false) {
						error = true;
						throw new RuntimeException(fakattachAdapter.getFirstMessage());
					}
					Log.debug("Delete:  " + file);
					// The local file is deleted after it has been linked, so it is not picked up
					// again for a later invoice. A failed attachment program call keeps the file.
					delete(file);
				}
			}

		}

	}

    /**
     * A null or already missing file is skipped.
     */
    private static void delete(File file) {
        if ((file != null) && file.exists()) {
            file.delete();
        }
    }
	/**
	 * Writes the invoice address only when at least one of its fields is filled; failures here
	 * throw without setting error.
	 */
	private void createInvoiceAddress() throws Exception {
		boolean adres = false;
		if (getString("Factuuradres straat").trim().length()>0) adres = true;
		if (getString("Factuuradres postcode").trim().length()>0) adres = true;
		if (getString("Factuuradres woonplaats").trim().length()>0) adres = true;
		if (getString("Factuuradres land").trim().length()>0) adres = true;
		if (getString("Factuuradres naam 1").trim().length()>0) adres = true;
		if (getString("Factuuradres naam 2").trim().length()>0) adres = true;
		if (getString("Factuuradres naam 3").trim().length()>0) adres = true;
		// intValue truncates, so a house number of 0.5 counts as empty.
		if (getBigDecimal("Factuuradres huisnr").intValue()>0) adres = true;
		if (getString("Factuuradres huisnr toev").trim().length()>0) adres = true;
		if (adres) {
			fao5xfrAdapter = new Fao5xfrAdapter(as400);
			fao5xfrAdapter.setP1HBNA(getString("Factuuradres straat"));
			fao5xfrAdapter.setP1MZCD(getString("Factuuradres postcode"));
			fao5xfrAdapter.setP1HCNA(getString("Factuuradres woonplaats"));
			fao5xfrAdapter.setP1HDNA(getString("Factuuradres land"));
			fao5xfrAdapter.setP1HFNA(getString("Factuuradres naam 1"));
			fao5xfrAdapter.setP1HGNA(getString("Factuuradres naam 2"));
			fao5xfrAdapter.setP1HHNA(getString("Factuuradres naam 3"));
			fao5xfrAdapter.setP1HJNB(getBigDecimal("Factuuradres huisnr"));
			fao5xfrAdapter.setP1EYTX(getString("Factuuradres huisnr toev"));
			if (fao5xfrAdapter.execute() == false) {
				throw new RuntimeException(fao5xfrAdapter.getFirstMessage());
			}
			if (fao5xfrAdapter.getP0RTN().trim().length() > 0) {
				throw new RuntimeException("fao5xfrAdapter: "+getMessage(fao5xfrAdapter.getP0RTN().trim()));
			}
		}
	}

	/**
	 * Writes a send address for the current concept number when any of its five lines or its
	 * postcode is filled.
	 */
	private void createSendAddresses() throws Exception {
		boolean adres = false;
		if (getString("Verzendadres regel 1").trim().length()>0) adres = true;
		if (getString("Verzendadres regel 2").trim().length()>0) adres = true;
		if (getString("Verzendadres regel 3").trim().length()>0) adres = true;
		if (getString("Verzendadres regel 4").trim().length()>0) adres = true;
		if (getString("Verzendadres regel 5").trim().length()>0) adres = true;
		if (getString("Verzendadres postcode").trim().length()>0) adres = true;
		if (adres) {
			fknawAdapterV = new FknawAdapter(as400);
			fknawAdapterV.setP1AKNB(conceptNummer);
			fknawAdapterV.setP1A2NA(getString("Verzendadres regel 1"));
			fknawAdapterV.setP1A3NA(getString("Verzendadres regel 2"));
			fknawAdapterV.setP1A4NA(getString("Verzendadres regel 3"));
			fknawAdapterV.setP1A5NA(getString("Verzendadres regel 4"));
			fknawAdapterV.setP1A6NA(getString("Verzendadres regel 5"));
			fknawAdapterV.setP1BZCD(getString("Verzendadres postcode"));
			// Marks this address row as a send address; createGoodsAddresses uses the same program
			// with G.
			fknawAdapterV.setP1BEST(VERZENDADRES);
			if (fknawAdapterV.execute() == false) {
				throw new RuntimeException(fknawAdapterV.getFirstMessage() );
			}
			if (fknawAdapterV.getP0RTN().trim().length() > 0) {
				throw new RuntimeException("fknawAdapterV: "+getMessage(fknawAdapterV.getP0RTN().trim()));
			}
		}
	}

	/**
	 * Same as createSendAddresses, but with the goods address fields and type G.
	 */
	private void createGoodsAddresses() throws Exception {
		boolean adres = false;
		if (getString("Goederenadres regel 1").trim().length()>0) adres = true;
		if (getString("Goederenadres regel 2").trim().length()>0) adres = true;
		if (getString("Goederenadres regel 3").trim().length()>0) adres = true;
		if (getString("Goederenadres regel 4").trim().length()>0) adres = true;
		if (getString("Goederenadres regel 5").trim().length()>0) adres = true;
		if (getString("Goederenadres postcode").trim().length()>0) adres = true;
		if (adres) {
			fknawAdapterG = new FknawAdapter(as400);
			fknawAdapterG.setP1AKNB(conceptNummer);
			fknawAdapterG.setP1A2NA(getString("Goederenadres regel 1"));
			fknawAdapterG.setP1A3NA(getString("Goederenadres regel 2"));
			fknawAdapterG.setP1A4NA(getString("Goederenadres regel 3"));
			fknawAdapterG.setP1A5NA(getString("Goederenadres regel 4"));
			fknawAdapterG.setP1A6NA(getString("Goederenadres regel 5"));
			fknawAdapterG.setP1BZCD(getString("Goederenadres postcode"));
			fknawAdapterG.setP1BEST(GOEDERENADRES);
			if (fknawAdapterG.execute() == false) {
				throw new RuntimeException(fknawAdapterG.getFirstMessage() );
			}
			if (fknawAdapterG.getP0RTN().trim().length() > 0) {
				throw new RuntimeException("fknawAdapterG: "+getMessage(fknawAdapterG.getP0RTN().trim()));
			}
		}
	}

	/**
	 * Adds one line to the open invoice for each record that is not a close marker.
	 */
	protected void createInvoiceLine() throws Exception {
		lineAdapter = new ApvhxfrAdapter(as400);
		lineAdapter.setP1PARMP1AWST(getString("Soort regel"));
		lineAdapter.setP1PARMP1CNVA(getBigDecimal("Factuurregel bedrag"));
		lineAdapter.setP1PARMP1A7CD(getString("Eenheid"));
		lineAdapter.setP1PARMP1AAPR(getBigDecimal("Prijs"));
		lineAdapter.setP1PARMP1ACQT(getBigDecimal("Prijs per"));
		lineAdapter.setP1PARMP1ABQT(getBigDecimal("Aantal"));
		lineAdapter.setP1PARMP1ASNB(getBigDecimal("Aantal decimalen aantal"));
		lineAdapter.setP1PARMP1BGCD(getString("BTW toerekening"));
		lineAdapter.setP1PARMP1AEDT(getBigDecimal("Factuurregel datum"));
		lineAdapter.setP1PARMP1BFCD(getString("Rekening"));
		lineAdapter.setP1PARMP1BCCD(getString("Kostendrager"));
		lineAdapter.setP1PARMP1BKCD(getString("Kostenplaats"));
		lineAdapter.setP1PARMP1AJTX(getString("Omschrijving 1"));
		lineAdapter.setP1PARMP1AKTX(getString("Omschrijving 2"));
		lineAdapter.setP1PARMP1BDCD(getString("Periodeverdeling"));
		lineAdapter.setP1PARMP1A8CD(getString("Afwijkend boekjaar"));
		lineAdapter.setP1PARMP1ATNB(getBigDecimal("Afwijkende periode"));
		lineAdapter.setP1PARMP1A9CD(getString("Afwijkende administratie"));
		lineAdapter.setP1PARMP1AUNB(getBigDecimal("Mutatie individueel 1"));
		lineAdapter.setP1PARMP1AVNB(getBigDecimal("Mutatie individueel 2"));
		lineAdapter.setP1PARMP1AFNA(getString("Mutatie individueel 3"));
		lineAdapter.setP1PARMP1AGNA(getString("Mutatie individueel 4"));
		lineAdapter.setP1PARMP1AHNA(getString("Mutatie individueel 5"));
		lineAdapter.setP1PARMP1AINA(getString("Mutatie individueel 6"));
		lineAdapter.setP1PARMP1AJNA(getString("Mutatie individueel 7"));
		lineAdapter.setP1PARMP1AKNA(getString("Mutatie individueel 8"));
		lineAdapter.setP1PARMP1ALNA(getString("Factuurregel individueel 1"));
		lineAdapter.setP1PARMP1AMNA(getString("Factuurregel individueel 2"));
		lineAdapter.setP1PARMP1ANNA(getString("Factuurregel individueel 3"));
		lineAdapter.setP1PARMP1AONA(getString("Factuurregel individueel 4"));
		lineAdapter.setP1PARMP1APNA(getString("Factuurregel individueel 5"));
		lineAdapter.setP1PARMP1AOPC(getBigDecimal("Kortingspercentage"));
		lineAdapter.setP1PARMP1AYST(getString("G-rekening"));
		lineAdapter.setP1PARMP1BACD(getString("Aktiviteit"));
		lineAdapter.setP1PARMP1BECD(getString("Prestatie"));
		lineAdapter.setP1PARMP1BHCD(getString("Toerekening korting"));
		lineAdapter.setP1PARMP1BICD(getString("Artikelnummer"));
		lineAdapter.setP1PARMP1L0ST(getString("Korrektiecode D/C"));
		lineAdapter.setP1PARMP1O5CD(getString("Kombinatiecode"));
		lineAdapter.setP1PARMP1WUOB(getString("Bouwsteencode"));
		lineAdapter.setP1PARMP1AXDD(getString("Factuurregel CMS/PRS Hoofdproject"));
		lineAdapter.setP1PARMP1AYDD(getString("Factuurregel CMS/PRS Subproject"));
		lineAdapter.setP1PARMP1AZDD(getString("Factuurregel CMS/PRD Werksoort"));
		lineAdapter.setP1PARMP1A0DD(getString("Factuurregel CMS/PRS Medewerker"));
		lineAdapter.setP1PARMP1WYST(getString("Factuurregel Mutatie indicatie"));
		lineAdapter.setP1PARMP1RINB(getBigDecimal("Factuurregel Periode tot en met"));
		lineAdapter.setP1PARMP1EPDD(getString("Factuurregel Boekjaar tot en met"));
		lineAdapter.setP1PARMP1QXTX(getString("Omschrijving lang"));
		// As with the header, a failed call and a non-blank return code are reported apart.
		if (lineAdapter.execute() == false) {
			throw new RuntimeException(lineAdapter.getFirstMessage());
		}
		if (lineAdapter.getP0RTN().trim().length() > 0) {
			throw new RuntimeException("lineAdapter: "+getMessage(lineAdapter.getP0RTN().trim()));
		}
	}

	/**
	 * Any exception or message from the close program is logged and passed on to the caller.
	 */
	private void closeInvoice() throws Exception {
		// The close program gets no parameters from this class.
		closeAdapter = new Fks2xfrAdapter(as400);
		try {
			boolean executed = closeAdapter.execute();
			String message = closeAdapter.getMessage();
			// A message from the adapter counts as a failure even when execute returned true; the
			// exception's message may be null, and write then reports the class name.
			if (!executed || message != null) {
				Log.debug("message: " + message);
				throw new Exception(message);
			}
		} catch (Exception e1) {
			// errors while closing the invoice are passed on
			throw e1;
		}
	}

	/**
	 * Exceptions from the final close and from logout are both discarded, so close itself can fail
	 * only in the lines after them.
	 */
	@Override
	public void close() throws Exception {
		Log.debug("close");
		try {
			closeInvoice();
		} catch (Exception e) {
		} finally {
			// The logout runs in finally, so it also follows a failed close.
			try {
				fakFmsBinding.logout();
			} catch (Exception e) {
			}
		}
		// After this the binding is null, so init (when not connected) and autoNumber can no
		// longer use it.
		fakFmsBinding = null;
	}

	/**
	 * Turns a host return code into message text: a blank code gives null, and otherwise the
	 * FKFKMSG message file is tried, then Y2USRMSG, both in the library list.
	 */
	public String getMessage(String returnCode) throws Exception {
		if ("".equals(returnCode.trim())){
			return null;
		}
		QmhrtvmAdapter qmhrtvmAdapter = new QmhrtvmAdapter(as400);
		try {
			// When the code is in neither file, it is returned as it is, so the caller's exception
			// still carries it.
			return qmhrtvmAdapter.getMessage(returnCode, "FKFKMSG", "*LIBL");
		} catch (Exception e2) {
			try {
				return qmhrtvmAdapter.getMessage(returnCode, "Y2USRMSG", "*LIBL");
			} catch (Exception e) {
				return returnCode;
			}

		}
	}

	// The member setting (J/N) decides; otherwise the administration's auto-numbering flag is used
	private boolean autoNumber(){
		// The member setting is checked first, and the administration flag only when that setting
		// is neither J nor N.
		try {
			apspxfrAdapter = new ApspxfrAdapter(as400);
			String member = fakFmsBinding.getMember();
			apspxfrAdapter.setWP0001(member);
			apspxfrAdapter.execute();
			// J and N are compared ignoring case here.
			if (apspxfrAdapter.getWP0003().equalsIgnoreCase("J")){
				return true;
			}
			if (apspxfrAdapter.getWP0003().equalsIgnoreCase("N")){
				return false;
			}
			fag3xfrAdapter = new Fag3xfrAdapter(as400);
			String FMSAdmin = fakFmsBinding.getFMSAdmin();
			fag3xfrAdapter.setP1ADNR(FMSAdmin);
			fag3xfrAdapter.execute();
			// This test is case-sensitive: any value except "N", including "n", turns numbering
			// on.
			return !fag3xfrAdapter.getP1AUTC().equals("N");
		} catch (PcmlException e) {
			e.printStackTrace();
		}
		return false;
	}

}
