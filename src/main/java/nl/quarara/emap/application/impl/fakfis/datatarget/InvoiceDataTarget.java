/*
 * Sends invoice records to FAKFIS over the inherited as400 connection. The caller runs init, then
 * write once per record with the invoice key as level, and close at the end; writeFAK can end an
 * invoice early. When write sees a new key it closes the previous invoice. The first record of
 * each key then creates the header, attachments and addresses before its line. The concept number
 * set by the header links the attachments and addresses, and the record values are cleared after
 * every write.
 */
package nl.quarara.emap.application.impl.fakfis.datatarget;

import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.IFSFile;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import nl.quarara.api.fakfis.ApspxfrAdapter;
import nl.quarara.api.fakfms.ApvdxfrAdapter;
import nl.quarara.api.fakfms.ApvfxfrAdapter;
import nl.quarara.api.fakfms.ApvhxfrAdapter;
import nl.quarara.api.fakfms.FakattachAdapter;
import nl.quarara.api.fakfms.Fao5xfrAdapter;
import nl.quarara.api.fakfms.FknawAdapter;
import nl.quarara.api.fakfms.Fks2xfrAdapter;
import nl.quarara.api.util.QmhrtvmAdapter;
import nl.quarara.emap.FakFisAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.helpers.FileHelper;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.jeelog.Log;

/**
 * Zet facturen in FAKFIS. Het level is de factuursleutel: bij een nieuwe sleutel wordt de vorige factuur
 * afgesloten (FKS2XFR) en een kop aangemaakt (APVDXFR als FAK het conceptnummer uitdeelt, anders APVFXFR met
 * het opgegeven "Conceptnummer"), met bijlagen (FAKATTACH), factuuradres (FAO5XFR) en verzend- en
 * goederenadres (FKNAW); elk record wordt een factuurregel (APVHXFR). Dezelfde FAK-programma's en velden als
 * de FAKFMS-factuur, in een FAKFIS-sessie.
 */
public class InvoiceDataTarget extends AbstractDataTarget {

	private static final String GOEDERENADRES = "G";
	private static final String VERZENDADRES = "V";
	/**
	 * Pads a concept number to nine digits; for example, 42 becomes 000000042.
	 */
	private static final String FORMATSTRING = "000000000";

	FakFisAS400Binding fakFisBinding;

	/**
	 * True when the next record must start a new header; init, a new key and writeFAK all set it.
	 */
	boolean header = true;
	/**
	 * Empty until the first write, so the first record has no earlier invoice to close.
	 */
	String invoiceId = "";
	/**
	 * Set by createInvoiceHeader and read by the attachments and both address calls, so the header
	 * call must come first.
	 */
	String conceptNummer = "";

	/**
	 * The binding supplies login, logout and the member used by autoNumber.
	 */
	public InvoiceDataTarget(FakFisAS400Binding binding) throws Exception {
		fakFisBinding = binding;
	}

	@Override
	public void init(ActionData wrapper) throws Exception {
		Log.debug("init");
		// Reuses a connection that is still open and logs in only when there is none or it is no
		// longer connected.
		if ((as400 == null) || (as400.isConnected() == false)) {
			as400 = fakFisBinding.login();
		}
		header = true;
	}

	@Override
	public void write(String level) throws Exception {
		Log.debug("write");
		// Een andere sleutel (hoofdletterongevoelig) sluit de vorige factuur af en begint een nieuwe; het level
		// "closeInvoice" sluit alleen af.
		if (!invoiceId.equalsIgnoreCase(level)) {
			// A blank key counts as no open invoice, so nothing is closed for it.
			if (invoiceId.trim().length() > 0) {
				closeInvoice();
			}
			// The comparison ignores case, so keys A1 and a1 belong to one invoice, and the first
			// spelling seen is the one kept.
			invoiceId = level;
			header = true;
		}
		// The level closeInvoice only closes the invoice: it writes no header and no line, and
		// invoiceId becomes closeInvoice, so the next real key starts a new invoice.
		if (!"closeInvoice".equalsIgnoreCase(level)) {
			if (header) {
				header = false;
				// The order matters: the header sets conceptNummer, and the attachments and
				// addresses then read it.
				createInvoiceHeader();
				createInvoiceAttachments();
				createInvoiceAddress();
				createAddress(VERZENDADRES, "Verzendadres");
				createAddress(GOEDERENADRES, "Goederenadres");
			}
			createInvoiceLine();
		}
		// Cleared whether or not anything was written, so every record starts with empty values.
		values.clear();
	}

	/**
	 * Sluit de factuur af (het XML-level "FAK"); het volgende record begint een nieuwe kop.
	 */
	public void writeFAK(String level) throws Exception {
		Log.debug("writeFAK");
		// invoiceId is left unchanged, so a later record with the same key starts a new header
		// under that key.
		header = true;
		closeInvoice();
	}

	protected void createInvoiceHeader() throws Exception {
		// autoNumber queries the AS400 for every header, so the numbering choice is made again for
		// each invoice.
		if (autoNumber()) {
			ApvdxfrAdapter adapter = new ApvdxfrAdapter(as400);
			adapter.setP1PARMP1A3CD(getString("Stamcode"));
			adapter.setP1PARMP1AWCD(getString("Relatienummer"));
			adapter.setP1PARMP1ANST(getString("Code bedrag inclusief BTW"));
			adapter.setP1PARMP1ASST(getString("Code BTW soort"));
			adapter.setP1PARMP1AUCD(getString("Bankcode"));
			adapter.setP1PARMP1ADNA(getString("Referentie omschrijving"));
			adapter.setP1PARMP1AENA(getString("Verzend omschrijving"));
			adapter.setP1PARMP1ABDT(getBigDecimal("Factuur datum"));
			adapter.setP1PARMP1A1CD(getString("Valutacode"));
			adapter.setP1PARMP1A4CD(getString("Herkomst"));
			adapter.setP1PARMP1ABPC(getBigDecimal("Betalingskorting percentage"));
			adapter.setP1PARMP1ADDT(getBigDecimal("Koersdatum"));
			adapter.setP1PARMP1AMCD(getString("Periodegroep code"));
			adapter.setP1PARMP1ANNB(getBigDecimal("Krediettermijn"));
			adapter.setP1PARMP1AONB(getBigDecimal("Periode"));
			adapter.setP1PARMP1ABVA(getBigDecimal("Bedrag G-rekening"));
			adapter.setP1PARMP1ACPC(getBigDecimal("Percentage G-rekening"));
			adapter.setP1PARMP1ASCD(getString("Bankcode G-rekening"));
			adapter.setP1PARMP1ARCD(getString("Standaard sluittekst code"));
			adapter.setP1PARMP1APST(getString("Factuur wijzigbaar"));
			adapter.setP1PARMP1ARST(getString("Verzamelen"));
			adapter.setP1PARMP1ATST(getString("Verzamelfactuur"));
			adapter.setP1PARMP1AUST(getString("Termijn factuur"));
			adapter.setP1PARMP1BUST(getString("Historie bewaren"));
			adapter.setP1PARMP1AVCD(getString("Boekjaar"));
			adapter.setP1PARMP1AXCD(getString("Factuur Kostendrager"));
			adapter.setP1PARMP1AYCD(getString("Factuur Kostenplaats"));
			adapter.setP1PARMP1D9CD(getString("Toerekening factuur korting"));
			adapter.setP1PARMP1LZST(getString("factuur korrektiekode D/C"));
			adapter.setP1PARMP1A1DD(getString("factuur factuurcode"));
			adapter.setP1PARMP1UKST(getString("factuur el.fact.afdrukken"));
			adapter.setP1PARMP1BQDT(getBigDecimal("factuur verval datum"));
			adapter.setP1PARMP1O8TX(getString("Extern Factuurnummer"));
			adapter.setP1PARMP1A2CD(getString("Factuur verzendcode"));
			adapter.setP1PARMP1Q7TX(getString("Mandaat Id."));
			adapter.setP1PARMP1R7NB(getBigDecimal("Bankvolgnummer"));
			// A failed call and a non-blank return code both stop the run with an exception;
			// getMessage turns the code into text.
			if (adapter.execute() == false) {
				throw new RuntimeException(adapter.getFirstMessage());
			}
			if (adapter.getP0RTN().trim().length() > 0) {
				throw new RuntimeException("apvdxfrAdapter: " + getMessage(adapter.getP0RTN().trim()));
			}
			// In this branch the concept number comes from the program's output.
			conceptNummer = adapter.getP1PARMP1AKNB();
		} else {
			ApvfxfrAdapter adapter = new ApvfxfrAdapter(as400);
			// het opgegeven conceptnummer, aangevuld tot 9 cijfers
			adapter.setP1PARMP1AKNB(new DecimalFormat(FORMATSTRING).format(Integer.parseInt(getString("Conceptnummer").trim())));
			adapter.setP1PARMP1A3CD(getString("Stamcode"));
			adapter.setP1PARMP1AWCD(getString("Relatienummer"));
			adapter.setP1PARMP1ANST(getString("Code bedrag inclusief BTW"));
			adapter.setP1PARMP1ASST(getString("Code BTW soort"));
			adapter.setP1PARMP1AUCD(getString("Bankcode"));
			adapter.setP1PARMP1ADNA(getString("Referentie omschrijving"));
			adapter.setP1PARMP1AENA(getString("Verzend omschrijving"));
			adapter.setP1PARMP1ABDT(getBigDecimal("Factuur datum"));
			adapter.setP1PARMP1A1CD(getString("Valutacode"));
			adapter.setP1PARMP1A4CD(getString("Herkomst"));
			adapter.setP1PARMP1ABPC(getBigDecimal("Betalingskorting percentage"));
			adapter.setP1PARMP1ADDT(getBigDecimal("Koersdatum"));
			adapter.setP1PARMP1AMCD(getString("Periodegroep code"));
			adapter.setP1PARMP1ANNB(getBigDecimal("Krediettermijn"));
			adapter.setP1PARMP1AONB(getBigDecimal("Periode"));
			adapter.setP1PARMP1ABVA(getBigDecimal("Bedrag G-rekening"));
			adapter.setP1PARMP1ACPC(getBigDecimal("Percentage G-rekening"));
			adapter.setP1PARMP1ASCD(getString("Bankcode G-rekening"));
			adapter.setP1PARMP1ARCD(getString("Standaard sluittekst code"));
			adapter.setP1PARMP1APST(getString("Factuur wijzigbaar"));
			adapter.setP1PARMP1ARST(getString("Verzamelen"));
			adapter.setP1PARMP1ATST(getString("Verzamelfactuur"));
			adapter.setP1PARMP1AUST(getString("Termijn factuur"));
			adapter.setP1PARMP1BUST(getString("Historie bewaren"));
			adapter.setP1PARMP1AVCD(getString("Boekjaar"));
			adapter.setP1PARMP1AXCD(getString("Factuur Kostendrager"));
			adapter.setP1PARMP1AYCD(getString("Factuur Kostenplaats"));
			adapter.setP1PARMP1D9CD(getString("Toerekening factuur korting"));
			adapter.setP1PARMP1LZST(getString("factuur korrektiekode D/C"));
			adapter.setP1PARMP1A1DD(getString("factuur factuurcode"));
			adapter.setP1PARMP1UKST(getString("factuur el.fact.afdrukken"));
			adapter.setP1PARMP1BQDT(getBigDecimal("factuur verval datum"));
			adapter.setP1PARMP1O8TX(getString("Extern Factuurnummer"));
			// Only this manual-numbering branch sends the citizen service number and the credit
			// reason.
			adapter.setP1PARMP1PRNB(getBigDecimal("Factuur burgerservicenr"));
			adapter.setP1PARMP1XKST(getString("Factuur rede crediteren"));
			adapter.setP1PARMP1A2CD(getString("Factuur verzendcode"));
			adapter.setP1PARMP1Q7TX(getString("Mandaat Id."));
			adapter.setP1PARMP1R7NB(getBigDecimal("Bankvolgnummer"));
			if (adapter.execute() == false) {
				throw new RuntimeException(adapter.getFirstMessage());
			}
			if (adapter.getP0RTN().trim().length() > 0) {
				throw new RuntimeException("apvfxfrAdapter: " + getMessage(adapter.getP0RTN().trim()));
			}
			// The same padding as in the input above: Conceptnummer 123 is stored as 000000123.
			conceptNummer = new DecimalFormat(FORMATSTRING).format(Integer.parseInt(getString("Conceptnummer").trim()));
		}
	}

	/**
	 * Koppelt elk bestand in <root>/FAKFIS waarvan de naam de "GroepsIndicator" bevat: het bestand gaat naar
	 * de IFS-map voor bijlagen, FAKATTACH hangt het aan de factuur en het lokale bestand wordt verwijderd.
	 */
	private void createInvoiceAttachments() throws Exception {
		String groupName = getString("GroepsIndicator");
		// Without a group indicator no attachments are added.
		if (groupName.trim().length() == 0) {
			return;
		}
		ApplicationProperty applicationProperty = ApplicationProperty.getInstance();
		String path = applicationProperty.getFakFolderInvoiceAttachment();
		FakattachAdapter fakattachAdapter = new FakattachAdapter(as400);
		// new BigDecimal throws on an empty or non-numeric concept number, so a header must have
		// set it first.
		fakattachAdapter.setCONCEPTNUMMER(new BigDecimal(conceptNummer.trim()));
		fakattachAdapter.setDIRECTORY(path);

		// listFiles returns null when the FAKFIS folder under the file root is missing or is not a
		// folder, and then nothing is attached.
		File folder = new File(applicationProperty.getFileRootPath() + File.separator + "FAKFIS");
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		CommandCall cmd = new CommandCall(as400);
		// Sets the job to answer inquiry messages with their default reply, and adds the FAKFIS
		// data library to the library list before FAKATTACH runs.
		cmd.run("CHGJOB INQMSGRPY(*DFT)");
		cmd.run("ADDLIBLE " + applicationProperty.getFakfisdtalib());
		for (File file : files) {
			// Matches on a substring, so group G1 also picks up a file named xG10.pdf.
			if (file.getName().contains(groupName)) {
				fakattachAdapter.setOBJECT(file.getName());
				byte[] bytes = FileHelper.getBytesFromFile(file.getPath());
				FileHelper.writeIFSFile(as400, new IFSFile(as400, path, file.getName()), bytes);
				fakattachAdapter.execute();
				// The local file is deleted after its upload and the FAKATTACH call, so a later
				// invoice will not find it again.
				file.delete();
			}
		}
	}

	private void createInvoiceAddress() throws Exception {
		// alleen als een van de adresvelden gevuld is
		if (getString("Factuuradres straat").trim().length() + getString("Factuuradres postcode").trim().length()
				+ getString("Factuuradres woonplaats").trim().length() + getString("Factuuradres land").trim().length()
				+ getString("Factuuradres naam 1").trim().length() + getString("Factuuradres naam 2").trim().length()
				+ getString("Factuuradres naam 3").trim().length() + getString("Factuuradres huisnr toev").trim().length() == 0
				&& getBigDecimal("Factuuradres huisnr").intValue() <= 0) {
			// This return is reached only when all eight text fields are blank and huisnr is 0 or
			// less; for example, a record with only huisnr 12 filled still calls FAO5XFR.
			return;
		}
		Fao5xfrAdapter adapter = new Fao5xfrAdapter(as400);
		adapter.setP1HBNA(getString("Factuuradres straat"));
		adapter.setP1MZCD(getString("Factuuradres postcode"));
		adapter.setP1HCNA(getString("Factuuradres woonplaats"));
		adapter.setP1HDNA(getString("Factuuradres land"));
		adapter.setP1HFNA(getString("Factuuradres naam 1"));
		adapter.setP1HGNA(getString("Factuuradres naam 2"));
		adapter.setP1HHNA(getString("Factuuradres naam 3"));
		adapter.setP1HJNB(getBigDecimal("Factuuradres huisnr"));
		adapter.setP1EYTX(getString("Factuuradres huisnr toev"));
		if (adapter.execute() == false) {
			throw new RuntimeException(adapter.getFirstMessage());
		}
		if (adapter.getP0RTN().trim().length() > 0) {
			throw new RuntimeException("fao5xfrAdapter: " + getMessage(adapter.getP0RTN().trim()));
		}
	}

	/**
	 * Verzendadres (soort V) of goederenadres (soort G), alleen als een regel of de postcode gevuld is.
	 */
	private void createAddress(String soort, String prefix) throws Exception {
		String postcode = getString(prefix + " postcode");
		// Reads five lines, prefix regel 1 to prefix regel 5; any non-blank line or a postcode is
		// enough to send the address.
		String[] regels = new String[5];
		boolean adres = postcode.trim().length() > 0;
		for (int i = 0; i < regels.length; i++) {
			regels[i] = getString(prefix + " regel " + (i + 1));
			adres = adres || regels[i].trim().length() > 0;
		}
		if (!adres) {
			return;
		}
		FknawAdapter adapter = new FknawAdapter(as400);
		adapter.setP1AKNB(conceptNummer);
		adapter.setP1A2NA(regels[0]);
		adapter.setP1A3NA(regels[1]);
		adapter.setP1A4NA(regels[2]);
		adapter.setP1A5NA(regels[3]);
		adapter.setP1A6NA(regels[4]);
		adapter.setP1BZCD(postcode);
		adapter.setP1BEST(soort);
		if (adapter.execute() == false) {
			throw new RuntimeException(adapter.getFirstMessage());
		}
		if (adapter.getP0RTN().trim().length() > 0) {
			// The adapter name is followed by the address kind, for example fknawAdapterV for the
			// shipping address.
			throw new RuntimeException("fknawAdapter" + soort + ": " + getMessage(adapter.getP0RTN().trim()));
		}
	}

	protected void createInvoiceLine() throws Exception {
		// Unlike the addresses, the line is sent without the concept number.
		ApvhxfrAdapter lineAdapter = new ApvhxfrAdapter(as400);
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
		lineAdapter.setP1PARMP1BHCD(getString("Toerekening korting"));
		lineAdapter.setP1PARMP1BICD(getString("Artikelnummer"));
		lineAdapter.setP1PARMP1L0ST(getString("Korrektiecode D/C"));
		lineAdapter.setP1PARMP1WUOB(getString("Bouwsteencode"));
		lineAdapter.setP1PARMP1WYST(getString("Factuurregel Mutatie indicatie"));
		lineAdapter.setP1PARMP1RINB(getBigDecimal("Factuurregel Periode tot en met"));
		lineAdapter.setP1PARMP1EPDD(getString("Factuurregel Boekjaar tot en met"));
		lineAdapter.setP1PARMP1QXTX(getString("Omschrijving lang"));
		if (lineAdapter.execute() == false) {
			throw new RuntimeException(lineAdapter.getFirstMessage());
		}
		if (lineAdapter.getP0RTN().trim().length() > 0) {
			throw new RuntimeException("lineAdapter: " + getMessage(lineAdapter.getP0RTN().trim()));
		}
	}

	/**
	 * Fouten bij het afsluiten worden gelogd en verder genegeerd.
	 */
	private void closeInvoice() throws Exception {
		// No return code is checked here, and any exception is logged at debug level and
		// swallowed, so a failed close never stops the run.
		Fks2xfrAdapter closeAdapter = new Fks2xfrAdapter(as400);
		try {
			closeAdapter.execute();
			String message = closeAdapter.getMessage();
			if (message != null) {
				Log.debug("message: " + message);
			}
		} catch (Exception e) {
			Log.debug("closeInvoice: " + e.getMessage());
		}
	}

	@Override
	public void close() throws Exception {
		Log.debug("close");
		// logout runs even when closing the invoice throws, and a logout error is logged instead
		// of thrown.
		try {
			closeInvoice();
		} finally {
			try {
				fakFisBinding.logout();
			} catch (Exception e) {
				Log.error(e);
			}
		}
		// After this fakFisBinding is null, so this instance cannot log in again.
		fakFisBinding = null;
	}

	/**
	 * De tekst bij een returncode uit FKFKMSG of anders Y2USRMSG; de code zelf als beide die niet kennen.
	 */
	public String getMessage(String returnCode) throws Exception {
		// Looks in FKFKMSG first and then in Y2USRMSG, both through the library list; if both
		// lookups throw, the raw code is returned.
		QmhrtvmAdapter qmhrtvmAdapter = new QmhrtvmAdapter(as400);
		try {
			return qmhrtvmAdapter.getMessage(returnCode, "FKFKMSG", "*LIBL");
		} catch (Exception e) {
			try {
				return qmhrtvmAdapter.getMessage(returnCode, "Y2USRMSG", "*LIBL");
			} catch (Exception e2) {
				return returnCode;
			}
		}
	}

	/**
	 * FAK deelt het conceptnummer uit als de instelling van de gebruikersgroep (member) "J" is.
	 */
	private boolean autoNumber() throws Exception {
		ApspxfrAdapter apspxfrAdapter = new ApspxfrAdapter(as400);
		// The binding's member selects which setting is read back in WP0003.
		apspxfrAdapter.setWP0001(fakFisBinding.getMember());
		apspxfrAdapter.execute();
		// Any other value (case and surrounding blanks ignored) means the concept number is taken
		// from the record.
		return "J".equalsIgnoreCase(apspxfrAdapter.getWP0003().trim());
	}
}
