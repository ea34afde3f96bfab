/*
 * Writes relation master-data records, each supplied as named field values, to FMS on an AS400
 * through a chain of adapter calls. init logs in. Each write moves the session to the record's
 * administration when that changes, opens one batch per administration on first use, then submits
 * the relation mutation and up to five bank/giro rows. Batch numbers are kept in a map keyed by
 * administration. close submits and processes every collected batch before logging out, but only
 * when the action is marked directly executable. init must come before write, and close comes
 * last.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import nl.quarara.api.fms.Ek85xfrAdapter;
import nl.quarara.api.fms.Ekg9xfrAdapter;
import nl.quarara.emap.FMSCompany;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.upload.FMSAdapterTools;
import nl.quarara.emap.utility.ResultSetStringListMap;
import nl.quarara.fms.japi.EK1AXFRAdapter;
import nl.quarara.fms.japi.EKCDXFRAdapter;
import nl.quarara.fms.japi.EKE0XFRAdapter;
import nl.quarara.fms.japi.EKH1XFRAdapter;
import nl.quarara.fms.japi.EKOKXFRAdapter;
import nl.quarara.fms.japi.EKOXXFRAdapter;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class RelationsDataTarget extends AbstractDataTarget
{
	/**
	 * Action settings used for the batch header (description, origin, amendable) and for closing
	 * (direct-executable and abort flags).
	 */
	ActionData m_wrapper;
	public RelationsDataTarget(FmsAS400Binding as400Binding) throws Exception
	{
		fmsBinding = as400Binding;
	}
	/**
	 * Administration code to its batch number, filled by createBatch; each administration gets
	 * exactly one batch for the whole run, and closeBatches walks these entries.
	 */
	HashMap batches = new HashMap(1);
	/**
	 * Administration of the current session; starts null, so the first write always logs in again
	 * for its own administration.
	 */
	String admin = null;
	FmsAS400Binding fmsBinding;
	/**
	 * Session all adapters are created on; replaced on every login, so adapters built later use
	 * the new administration.
	 */
	AS400Enhanced as400;
	Connection con;
	Iterator fmsCompanyIterator;
	FMSCompany currentFMSCompany;
	ResultSet resultSet;
	String fmsDataLibrary;
	ResultSetStringListMap bankrelationMap;
	String type;
	Ek85xfrAdapter ek85Adapter;
	EKOKXFRAdapter ekokxfrAdapter;
	EKH1XFRAdapter ekh1Adapter;
	EKE0XFRAdapter eke0xfrAdapter;
	EKOXXFRAdapter ekoxxfrAdapter;
	Ekg9xfrAdapter ekg9xfrAdapter;
	private BigDecimal batchnr;
	/**
	 * Logs in with whatever administration the binding already holds; write re-logs in once the
	 * record's administration is known.
	 */
	public void init(ActionData wrapper) throws Exception
	{
		Log.debug("init");
		m_wrapper = wrapper;
		as400	= fmsBinding.login();
	}
	/**
	 * Order matters: the session must be on the right administration before its batch exists, and
	 * the batch must exist before mutations read its number. values is cleared only after success,
	 * so the next record starts empty.
	 */
	public void write(String level) throws Exception
	{
		Log.debug("write");
		String value = getMandatoryValue("Administratie");
		// Comparison is with the previous record only: for a run A, B, A the session logs in three
		// times, but A's batch from the first pass is reused.
		if (!value.equals(admin))
		{
			admin = value;
			Log.debug("Administratie " + admin);
			login(admin);
		}
		if (!batches.containsKey(admin))
		{
			createBatch(admin);
		}
		createMutations();
		values.clear();
	}

	public void close() throws Exception
	{
		Log.debug("close");
		// closeBatches reads the same flag again, so on this path Doorverwerken is always "J".
		if (m_wrapper.getDirectExcutable())
			closeBatches();
		if (fmsBinding != null)
		{
			fmsBinding.logout();
		}
		fmsBinding = null;
	}

	/**
	 * Logout errors are swallowed so switching works even when no session is open; the
	 * administration must be set before login so the new session is bound to it.
	 */
	private void login(String admin) throws Exception
	{
		try
		{
			fmsBinding.logout();
		}
		catch (Exception e)
		{
		}
		fmsBinding.setAdmin(admin);
		as400	= fmsBinding.login();
	}

	/**
	 * Executes the header adapter and keeps the batch number it returns under the administration;
	 * amendable true sends "J", otherwise "N".
	 */
	private void createBatch(String admin) throws Exception
	{
		ekokxfrAdapter = new EKOKXFRAdapter(as400);
		ekokxfrAdapter.setBESSoortExtStamgeg("DC");
		ekokxfrAdapter.setBESOmschrijving(m_wrapper.getDescription());
		ekokxfrAdapter.setBESHerkomstkode(m_wrapper.getOrigin());
		String value = "N";
		if (m_wrapper.getAmendable())
		{
			value = "J";
		}
		ekokxfrAdapter.setBESWijzigbaar(value);
		ekokxfrAdapter.execute();
		batchnr = ekokxfrAdapter.getBatchnrExtStamgegeven();

		batches.put(admin, batchnr);

	}

/**
 * Fills one relation mutation from the current record, decides its mode by looking the relation up
 * first, and only after the mutation succeeds goes on to the bank rows.
 */
private void createMutations() throws Exception
{
	ek85Adapter = new Ek85xfrAdapter(as400);
	// Uses the batch number stored in the batches map for the current administration.
	ek85Adapter.setP1O1NB ((BigDecimal) batches.get(admin));
	ek85Adapter.setP1BASS (getString("BES. Soort Ext. Stamgeg."));

	// replaceFirst changes only the first space: " 7" becomes "07", while "  7" becomes "0 7".
	ek85Adapter.setP1HZCD (getString("Ext. Stamgeg. D/C Volgnr.").replaceFirst(" ", "0"));
	// Default mode; switched to "A" below when the existence lookup returns a non-blank code.
	ek85Adapter.setP1AGSS ("U");
	ek85Adapter.setP1H0CD (getString("Subboek D/C"));
	ek85Adapter.setP1OLNA (getString("Rel. verkorte naam"));
	ek85Adapter.setP1H1CD (getString("NAW#"));
	ek85Adapter.setP1OHNA (getString("Naam-1"));
	ek85Adapter.setP1OINA (getString("Naam-2"));
	ek85Adapter.setP1OJNA (getString("Naam-3"));
	ek85Adapter.setP1MATX (getString("Zoeknaam"));
	ek85Adapter.setP1H2CD (getString("Adres type"));
	ek85Adapter.setP1AHSS (getString("Status NAW"));
	ek85Adapter.setP1OKNA (getString("Straat"));
	ek85Adapter.setP1O8NB (getBigDecimal("Huisnummer"));
	ek85Adapter.setP1MBTX (getString("Toevoeging huisnummer"));
	ek85Adapter.setP1O7NA (getString("Woonplaats"));
	ek85Adapter.setP1H3CD (getString("Postkode"));
	ek85Adapter.setP1MCTX (getString("Telefoon"));
	ek85Adapter.setP1MDTX (getString("Telex"));
	ek85Adapter.setP1METX (getString("Fax"));
	ek85Adapter.setP1MFTX (getString("Viditel"));
	ek85Adapter.setP1H4CD (getString("Land kode"));
	ek85Adapter.setP1H5CD (getString("Provincie"));
	ek85Adapter.setP1OMNA (getString("Rel. ter attentie"));
	ek85Adapter.setP1ONNA (getString("Rel. kontaktpersoon"));
	ek85Adapter.setP1MGTX (getString("Rel. telefoonnummer"));
	ek85Adapter.setP1MHTX (getString("Rel. toestelnummer"));
	ek85Adapter.setP1MITX (getString("Rel. faxnummer"));
	ek85Adapter.setP1MJTX (getString("Rel. extra zoekgegeven"));
	ek85Adapter.setP1MKTX (getString("Rel. selektiekode"));
	ek85Adapter.setP1AISS (getString("Rel. eenmalig"));
	ek85Adapter.setP1H6CD (getString("Aanmaning kategorie"));
	ek85Adapter.setP1H7CD (getString("Rek. overzicht kategorie"));
	ek85Adapter.setP1H8CD (getString("Aanhef kode"));
	ek85Adapter.setP1H9CD (getString("Rel. auto. betalen J/N"));
	ek85Adapter.setP1AJSS (getString("Rel. inkasseren J/N"));
	ek85Adapter.setP1IACD (getString("Rel.inkasseren bankkode"));
	ek85Adapter.setP1O9NB (getBigDecimal("Rel. Krediet Termijn"));
	ek85Adapter.setP1PANB (getBigDecimal("Rel. karenzdagen"));
	ek85Adapter.setP1GRVA (getBigDecimal("Rel. kredietlimiet"));
	ek85Adapter.setP1AKSS (getString("Relatie blokkeren J/N"));
	ek85Adapter.setP1OONA (getString("Rel. BTW-nummer"));
	ek85Adapter.setP1UWNO (getBigDecimal("Rel. bsn-nummer"));
	ek85Adapter.setP1IBCD (getString("Taal"));
	ek85Adapter.setP1ICCD (getString("Rel. geb. valuta"));
	ek85Adapter.setP1ALSS (getString("Rel. valuta gebonden"));
	ek85Adapter.setP1IDCD (getString("Bedrijfstak kode"));
	ek85Adapter.setP1IFCD (getString("Verzameling relatie"));
	ek85Adapter.setP1IGCD (getString("Verzameling rel. stamkode"));
	ek85Adapter.setP1FOCE (getString("Klantnummer bij relatie"));
	ek85Adapter.setP1FPCE (getString("Boekjaar"));
	ek85Adapter.setP1FQCE (getString("Toerekening"));
	ek85Adapter.setP1NDSS (getString("Kode aant pos rel"));
	ek85Adapter.setP1ULNB (getBigDecimal("ESR Kontonummer"));
	ek85Adapter.setP1UVNO (getBigDecimal("Rel. betalingstermijn hmt"));
	ek85Adapter.setP1FYCE (getString("BTW kode toerekening"));
	ek85Adapter.setP1K3TT (getString("Rel. BTW plichtig"));
	ek85Adapter.setP1XJTK (getString("KVK-dossiernr"));
	ek85Adapter.setP1XKTK (getString("Internet-adres"));
	ek85Adapter.setP1XLTK (getString("Rel. emailadres"));
	ek85Adapter.setP1K4TT (getString("Relatie eFacturatie"));
	ek85Adapter.setP1K5TT (getString("Default in andere bas.val"));
	ek85Adapter.setP1V9TT (getString("Rel. Aanmaningen mailen"));
	ek85Adapter.setP1WATT (getString("Rel. Rekeningovz. mailen"));
	ek85Adapter.setP1WBTT (getString("Rel. Specificaties mailen"));
	ek85Adapter.setP1WCTT (getString("Rel. Facturen FAK mailen"));
	ek85Adapter.setP1V2TT (getString("Code Verzenden eFac"));
	ek85Adapter.setP1V3TT (getString("Rel. reservestatus 11"));
	ek85Adapter.setP1V4TT (getString("Rel. reservestatus 12"));
	ek85Adapter.setP1V5TT (getString("Rel. reservestatus 13"));
	ek85Adapter.setP1V6TT (getString("Rel. reservestatus 14"));
	ek85Adapter.setP1V7TT (getString("Rel. reservestatus 15"));
	ek85Adapter.setP1V8TT (getString("Rel. reservestatus 16"));
	ek85Adapter.setP1QLCI (getString("Relatie routecode"));
	ek85Adapter.setP1CMNP (getBigDecimal("KVK-Vestigingsnummer"));
	ek85Adapter.setP1EFTU (getString("Rel. reservestatus 17"));
	ek85Adapter.setP1EGTU (getString("Rel. reservestatus 18"));
	ek85Adapter.setP1EHTU (getString("Rel. reservestatus 19"));
	ek85Adapter.setP1EITU (getString("Rel. reservestatus 20"));
	ek85Adapter.setP1EJTU (getString("Rel. reservestatus 21"));
	ek85Adapter.setP1EKTU (getString("Rel. reservestatus 22"));
	ek85Adapter.setP1ELTU (getString("Autom. betalen J/N"));
	// The same formatId call, with Relatie, Rel. stamkode and an empty third argument, is used for
	// every lookup and bank row, so all calls address the same relation key.
	ek85Adapter.setP1ILCD (fmsBinding.formatId(getString("Relatie"), getString("Rel. stamkode"), ""));
	ek85Adapter.setP1ATSS (getString("Rel. stamkode"));

		ekh1Adapter = new EKH1XFRAdapter(as400); // Controle of de relatie al bestaat of niet.
		ekh1Adapter.setAdministratieAsRestrictor (admin);
		ekh1Adapter.setRelStamkodeAsRestrictor (getString("Rel. stamkode"));
		ekh1Adapter.setRelatieAsRestrictor (fmsBinding.formatId(getString("Relatie"), getString("Rel. stamkode"), ""));
		ekh1Adapter.execute();
		// A non-blank return code from the lookup switches the mode to "A"; a blank code leaves
		// "U".
		if (ekh1Adapter.getP0RTN().trim().length()>0)
			ek85Adapter.setP1AGSS ("A");
		ek85Adapter.execute();
		// A non-blank return code is turned into the FMS message text and thrown; the exception
		// leaves write before values.clear and before any bank rows are sent.
		if (ek85Adapter.getP0RTN().trim().length()>0)
		{
			throw new RuntimeException("ek85Adapter: " + new FMSAdapterTools(as400).getMessage(ek85Adapter.getP0RTN()));
		}

	createBankMutations();
}
	/**
	 * EKOX runs once per record to supply the last report sequence number, and every bank row
	 * carries it. A single EKG9 adapter is reused for all five slots, and each sent slot sets all
	 * of its fields again.
	 */
	private void createBankMutations() throws Exception
	{
		ekoxxfrAdapter = new EKOXXFRAdapter(as400);
		ekg9xfrAdapter = new Ekg9xfrAdapter(as400);
		ekoxxfrAdapter.execute();
		if (ekoxxfrAdapter.getP0RTN().trim().length()>0)
		{
			throw new RuntimeException("ekoxxfrAdapter: " + new FMSAdapterTools(as400).getMessage(ekoxxfrAdapter.getP0RTN()));
		}
		// 5 xml velden Relatie BG.
		for (int i = 1; i<6; i++)
		{
			// Mode defaults to "CHG" and becomes "ADD" when the EKE0 lookup for this relation
			// returns a non-blank code; the lookup uses the same restrictors for every slot.
			ekg9xfrAdapter.setWP0002(ekoxxfrAdapter.getLaatsteVerslagvolgnummer());
			ekg9xfrAdapter.setWP0001("CHG");
			eke0xfrAdapter = new EKE0XFRAdapter(as400);
			eke0xfrAdapter.setAdministratieAsRestrictor(admin);
			eke0xfrAdapter.setRelStamkodeAsRestrictor(getString("Rel. stamkode"));
			eke0xfrAdapter.setRelatieAsRestrictor(fmsBinding.formatId(getString("Relatie"), getString("Rel. stamkode"), ""));
			eke0xfrAdapter.execute();
			if (eke0xfrAdapter.getP0RTN().trim().length()>0)
				ekg9xfrAdapter.setWP0001("ADD");
			// A slot counts as filled when its bank number is non-blank or its postgiro number's
			// integer part is above zero; a postgiro of 0.5 truncates to 0 and alone does not
			// count.
			boolean bank = false;
			if (getString("Relatie BG Banknummer " + i).trim().length()>0)
				bank = true;
			if (!bank && getBigDecimal("Relatie BG Postgironummer " + i).intValue() > 0)
				bank = true;
			// Lege rij (geen banknummer en geen postgironummer) overslaan
			if (bank)
			{
				// Field keys carry the slot number as a suffix: for i = 2 the bank number is read
				// from "Relatie BG Banknummer 2".
				ekg9xfrAdapter.setP1PARMP1TRST (getString("Rel. stamkode"));
				ekg9xfrAdapter.setP1PARMP1WZCD (fmsBinding.formatId(getString("Relatie"), getString("Rel. stamkode"), ""));
				ekg9xfrAdapter.setP1PARMP1LMNB (getBigDecimal("Afw. Relatie BG.Volgnr " + i));
				ekg9xfrAdapter.setP1PARMP1KZNA (getString("Relatie BG Naam Bank " + i));
				ekg9xfrAdapter.setP1PARMP1K0NA (getString("Relatie BG Plaats Bank " + i));
				ekg9xfrAdapter.setP1PARMP1LNNB (getString("Relatie BG Banknummer " + i));
				ekg9xfrAdapter.setP1PARMP1LONB (getBigDecimal("Relatie BG Postgironummer " + i));
				ekg9xfrAdapter.setP1PARMP1K1NA (getString("Relatie BG Afw. Rel. Naam " + i));
				ekg9xfrAdapter.setP1PARMP1K2NA (getString("Relatie BG Afwijk. Woonpl " + i));
				ekg9xfrAdapter.setP1PARMP1I1ST (getString("B/G Auto.Betaling J/N " + i));
				ekg9xfrAdapter.setP1PARMP1C7ST (getString("Relatie BG G-rekening " + i));
				ekg9xfrAdapter.setP1PARMP1E4CE (getString("Relatie BIC " + i));
				ekg9xfrAdapter.setP1PARMP1M3SS (getString("B/G Check J/N " + i));
				ekg9xfrAdapter.setP1PARMP1Q2NA (getString("Relatie BG Adres Bank " + i));
				ekg9xfrAdapter.setP1PARMP1HMCD (getString("Land " + i));
				ekg9xfrAdapter.setP1PARMP1EUNB (getBigDecimal("NAW# " + i));
				ekg9xfrAdapter.setP1PARMP1HJCD (getString("Adrestype " + i));
				ekg9xfrAdapter.setP1PARMP1NENO (getBigDecimal("Relatie Code Banque " + i));
				ekg9xfrAdapter.setP1PARMP1NFNO (getBigDecimal("Relatie Code Guichet " + i));
				ekg9xfrAdapter.setP1PARMP1NGNO (getBigDecimal("Relatie CLE Rib " + i));
				ekg9xfrAdapter.setP1PARMP1Q6TK (getString("Relatie IBAN Nummer " + i));
				ekg9xfrAdapter.setP1PARMP1IYST (getString("B/G Auto.Inkasso J/N " + i));
				ekg9xfrAdapter.execute();
				// Any failing slot throws at once, so slots after it are not sent for this record.
				if (ekg9xfrAdapter.getP0RTN().trim().length()>0)
				{
					throw new RuntimeException("ekg9xfrAdapter: " + new FMSAdapterTools(as400).getMessage(ekg9xfrAdapter.getP0RTN()));
				}
			}
		}
	}

	/**
	 * Every batch is closed with type "DC" and its own administration. Each batch is then passed
	 * as restrictors to its own EK1A call, with one shared settings set.
	 */
	private void closeBatches() throws Exception
	{
		// Both adapters are created once and reused for every batch; only the per-batch fields are
		// set inside the loop.
		EKCDXFRAdapter ekcdxfradapter = new EKCDXFRAdapter(as400);
		EK1AXFRAdapter ek1axfradapter = new EK1AXFRAdapter(as400);
		String value = "N";
		if (m_wrapper.getDirectExcutable())
			value="J";
		ek1axfradapter.setDoorverwerken (value);
		// Abort-on-errors is sent as "J" when the action asks to abort, otherwise as a single
		// space.
		value = " ";
		if (m_wrapper.getActionAbort())
			value="J";
		ekcdxfradapter.setAfbrekenBijFouten (value);
		Iterator i = batches.entrySet().iterator();
		while (i.hasNext())
		{
			Map.Entry entry = (Map.Entry) i.next();
			ekcdxfradapter.setAdministratie((String) entry.getKey());
			ekcdxfradapter.setBatchnrExtStamgegeven ((BigDecimal) entry.getValue());
			ekcdxfradapter.setBESSoortExtStamgeg ("DC");
			ekcdxfradapter.execute();
			if (ekcdxfradapter.getP0RTN().trim().length()>0)
			{
				throw new RuntimeException("ekcdxfradapter: " + new FMSAdapterTools(as400).getMessage(ekcdxfradapter.getP0RTN()));
			}

			ek1axfradapter.setAdministratieAsRestrictor((String) entry.getKey());
			ek1axfradapter.setBatchnummerAsRestrictor ( (BigDecimal) entry.getValue());
			ek1axfradapter.execute();
		}

	}
}
