package nl.quarara.emap.application.impl.fis.datasource;

import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.CharacterDataArea;
import com.ibm.as400.access.ObjectDescription;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import nl.quarara.api.fis.Fagla1Adapter;
import nl.quarara.api.fis.FagladmAdapter;
import nl.quarara.emap.FISCompany;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.xml.ColumnDefinition;
import nl.quarara.emap.xml.DefinitionsReader;
import nl.quarara.esp.util.MethodInvoker;
import nl.quarara.util.AS400Enhanced;

/**
 * Retrieves the administrationFIS tables (FAGLADM & FAGLA1) & extracts the data
 * defined in administrationFIS.xml.
 */
public class AdministrationDataSource extends FISDataSource {

	private ColumnDefinition[] columnDefinitions;
	Fagla1Adapter fagla1Adapter;
	FagladmAdapter fagladmAdapter;
	FisAS400Binding fisBinding;
	FilterInterface filter;
	String bedrijf = null;
	String vestiging = null;
	HashSet bedrijfVestigingen = new HashSet();
	String bedrijfVestiging = null;
	Iterator fisCompanyIterator;
	FISCompany currentFISCompany;
	AS400Enhanced as400;

    public AdministrationDataSource(FisAS400Binding fisBinding) throws Exception {

		this.fisBinding = fisBinding;

	}

	@Override
	public void init(final FilterInterface filter) throws Exception {

		columnDefinitions = DefinitionsReader.getColumnDefinitions("administrationFIS", "FIS2000".toLowerCase());
		this.filter = filter;

		as400 = fisBinding.login();

		Collection<FISCompany> fisCompanies = getFISCompanies(fisBinding, filter);
		fisCompanyIterator = fisCompanies.iterator();
	}

	/**
	 * Returns the value of the FAGLA1 field mapped to the given column name, or
	 * an empty string if no column definition matches.
	 */
	@Override
	public Object getValue(final String finfield) throws Exception {
		// The lookup is a linear scan by column name. The first matching definition wins, and its
		// field name is the getter invoked on the current FAGLA1 row.
		int i = 0;
		for (i = 0; i < columnDefinitions.length; i++) {
			if (columnDefinitions[i].getName().equals(finfield)) {
				return MethodInvoker.invokeGetter(fagla1Adapter, columnDefinitions[i].getFieldname());

			}
		}
		return "";
		
	}

	@Override
	public boolean hasNext(final String level, final Long actionId) throws Exception {
		// We have a situation in which more FisCompanies can be linked to the
		// same administration from FAGLA1
		// However The FisCompanies are retrieved and saves in a HashSet
		// We are going through those Companies & check the Administration
		// If there is not a record available in FAGLA1 with the 'company/branch
		// combination
		// we move to the next company&branch
		while (true) {
			// A new company is only taken from the iterator while no company is being read
			// (no adapter yet); the break after the add leaves this loop. Duplicate
			// FISCompany entries are skipped, and an exhausted iterator ends the whole read with
			// false.
			while (fagla1Adapter == null) {
				// Reset bedrijf & vestiging
				if (fisCompanyIterator.hasNext()) {
					currentFISCompany = (FISCompany) fisCompanyIterator.next();
					bedrijf = Integer.toString(currentFISCompany.getCompanyId());
					vestiging = Integer.toString(currentFISCompany.getBranchId());

					if (!bedrijfVestigingen.contains(currentFISCompany)) {
						bedrijfVestigingen.add(currentFISCompany);
						break;
					}
				} else {
					return false;
				}
			}


			// A null adapter marks a company whose FAGLA1 rows have not been read yet. FAGLADM is
			// executed once per company, before the first FAGLA1 read.
			if (fagla1Adapter == null) {
				// Reset
				bedrijf = Integer.toString(currentFISCompany.getCompanyId());
				vestiging = Integer.toString(currentFISCompany.getBranchId());
				fagla1Adapter = new Fagla1Adapter(as400);
				fagladmAdapter = new FagladmAdapter(as400);
				fagladmAdapter.setPABDR(new BigDecimal(bedrijf));
				fagladmAdapter.setPAVST(new BigDecimal(vestiging));
				fagladmAdapter.execute();
			}

			// This check is merely to check if a specific administration is in
			// used for a company ('N', 'F', 'A')
			boolean specificAdministration = true;
			// This loop body runs once per hasNext call. The adapter kept across calls is what
			// moves the read to the next FAGLA1 row.
			while (specificAdministration) {
				// Do not user any fields for this retrieval we want all the
				// administration
				fagla1Adapter.setHP1STK(" ");
				fagla1Adapter.setHP1BDR(new BigDecimal(bedrijf));
				fagla1Adapter.setHP1VST(new BigDecimal(vestiging));
				fagla1Adapter.setHP1BJR(new BigDecimal(currentFISCompany.getBookYear()));
				fagla1Adapter.setHP1AUT("N");
				boolean as400mes = fagla1Adapter.execute();
				String returnCode = fagla1Adapter.getHP1RTC().trim();
				// Codes N, F and A are passed to succesfullyReadNext as the acceptable ones; any
				// other outcome means this company has no further row.
				String[] allowedReturnCodes = {"N","F","A"};
				boolean returnMessage = succesfullyReadNext(as400mes, returnCode, allowedReturnCodes, fagla1Adapter, as400);
				if (returnMessage) {
					// No error & a row has been successfully retrieved
					return true;
				}
				
				specificAdministration = false;
			}
			// No more rows for this company; move on to the next one
			currentFISCompany = null;
			fagla1Adapter = null;
		}

	}

	@Override
	public void close() throws Exception {
		// Nulling the binding makes a second close skip logout.
		if (fisBinding != null) {
			fisBinding.logout();
		}
		fisBinding = null;
		fagla1Adapter = null;
	}

	/**
	 * Returns the character data area's contents, or null when no DTAARA object with that library
	 * and name exists.
	 */
	public static String rtvDtaAra(AS400Enhanced as400, String library,
			String name) throws Exception {

		ObjectDescription od = new ObjectDescription(as400, library, name,
				"DTAARA");
		if (od.exists()) {
			CharacterDataArea cda = new CharacterDataArea(as400, od.getPath());
			String valueX = cda.read();
			return valueX;
		}
		return null;
	}

}
