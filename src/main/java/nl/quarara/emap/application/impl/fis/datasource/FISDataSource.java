/*
 * Base class for the FIS data sources. It pools StringBuffers, builds the list of
 * company-branch-book year entries that a filter allows, and interprets the program return codes
 * from the AS400 adapters. Subclasses call getFISCompanies or getFISCompaniesForMasterData in
 * init, and call succesfullyReadNext after each adapter execute to decide between a record, end of
 * data or an error.
 */
package nl.quarara.emap.application.impl.fis.datasource;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Stack;

import nl.quarara.api.fis.FagladmAdapter;
import nl.quarara.emap.FISCompany;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.DataSource;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.esp.uiobjects.UserErrorMessage;
import nl.quarara.util.AS400Enhanced;

public abstract class FISDataSource implements DataSource 
{
	/**
	 * Shared pool guarded by synchronizing on itself; getStringBuffer pops a buffer or creates one
	 * when the pool is empty.
	 */
	private Stack stringBuffers = new Stack(); 

	public StringBuffer getStringBuffer() {
		synchronized (stringBuffers) {
			if (!stringBuffers.empty())
				return (StringBuffer) stringBuffers.pop();
			return new StringBuffer();
		}
	}

	public void returnStringBuffer(StringBuffer stringBuffer) {
		synchronized (stringBuffers) {
			// Clearing here means every buffer handed out by getStringBuffer starts empty.
			stringBuffer.setLength(0);
			stringBuffers.add(stringBuffer);
		}
	}
	

	protected ArrayList getFISCompanies(FisAS400Binding fisBinding, FilterInterface filter) throws Exception {
		return getFilteredFISCompanies(fisBinding, filter, fisBinding.getAdmins());
	}
	
	/**
	 * Without a Boekjaar filter, duplicates of a company-branch pair are collapsed into one entry.
	 * The book year of that entry is read from FagladmAdapter, which calls login once per distinct
	 * pair. With a Boekjaar filter, the list is filtered as given.
	 */
	protected ArrayList getFISCompaniesForMasterData(FisAS400Binding fisBinding, FilterInterface filter) throws Exception {
		ArrayList fisCompanies = fisBinding.getAdmins();
		if (!filter.hasFilterFor("Boekjaar")) {
		    HashSet companyBranches = null;
		    ArrayList newList = new ArrayList();
			for (int i = 0; i < fisCompanies.size(); i++) {
				FISCompany fisCompany = (FISCompany)fisCompanies.get(i);
				int bookyear = fisCompany.getBookYear();
				if (companyBranches == null) {
					companyBranches = new HashSet();
				}
				String companyBranche = fisCompany.getCompanyId() + "_" + fisCompany.getBranchId();
				if (!companyBranches.contains(companyBranche)) {
					companyBranches.add(companyBranche);
				    FagladmAdapter fagladmAdapter = new FagladmAdapter(fisBinding.login());
			        fagladmAdapter.setPABDR(new BigDecimal(fisCompany.getCompanyId()));
			        fagladmAdapter.setPAVST(new BigDecimal(fisCompany.getBranchId()));
			        fagladmAdapter.execute();
			        bookyear = fagladmAdapter.getPABKJR().intValue();
					newList.add(new FISCompany(fisCompany.getCompanyId(), fisCompany.getBranchId(), bookyear, fisCompany.getDescription()));
				}
			}
			fisCompanies = newList;
		}
		return getFilteredFISCompanies(fisBinding, filter, fisCompanies);
	}
	
	/**
	 * Removes entries in place from the passed list and returns that same list. Company, branch
	 * and book year are checked in that order. The i-- keeps the index on the element that shifted
	 * down: with [A, B] and A omitted, index 0 is checked again and now holds B.
	 */
	private ArrayList getFilteredFISCompanies(FisAS400Binding fisBinding, FilterInterface filter, ArrayList fisCompanies) throws Exception {
		for (int i = 0; i < fisCompanies.size(); i++)
		{
			FISCompany fisCompany = (FISCompany) fisCompanies.get(i); 
		   	
		   	if (filter.ommit("Bedrijfsnummer", new BigDecimal(fisCompany.getCompanyId())))
		   		fisCompanies.remove(i--);
		   	else
			if (filter.ommit("Vestigingsnummer", new BigDecimal(fisCompany.getBranchId())))
		   		fisCompanies.remove(i--);
			else
			if (filter.ommit("Boekjaar", new BigDecimal(fisCompany.getBookYear())))
		   		fisCompanies.remove(i--);
		}
		return fisCompanies;
	}

	/**
	 * Throws if the execute reported failure. A blank return code means a record was read, and a
	 * code listed in endOfFileReturnCodes means the data is finished. The code is compared as
	 * passed, so callers pass it trimmed, as DayBookDataSource does.
	 */
	protected boolean succesfullyReadNext(boolean succesfullExecuted, String returnCode, String[] endOfFileReturnCodes, Object api, AS400Enhanced as400) throws Exception {
		if (!succesfullExecuted)
			throw new UserErrorMessage("There has been an error occured; invocation of program " + api.getClass().getName() + " returned false.");

		if (returnCode.trim().length() == 0)
			return true;

		for (int i = 0; i < endOfFileReturnCodes.length; i++)
			if (returnCode.equals(endOfFileReturnCodes[i]))
				return false;
		
		// Any other non-blank return code is reported as an error naming the adapter class.
		throw new UserErrorMessage("There has been an error occured; invocation of program " + api.getClass().getName() + " returned error code: " + returnCode + ".");
	}

}
