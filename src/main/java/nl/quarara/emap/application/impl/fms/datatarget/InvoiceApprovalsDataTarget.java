/*
 * Submits one invoice approval per written record to FMS through the Ekerxfr adapter, using an
 * AS/400 connection from the FMS binding. init must run first to store the action data and log in.
 * Each write reads the record's administration and logs in again when it differs from the previous
 * record's. It then runs the approval call and clears the collected values for the next record.
 * close logs out and drops the binding.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import java.math.BigDecimal;

import nl.quarara.api.fms.EkerxfrAdapter;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.upload.FMSAdapterTools;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class InvoiceApprovalsDataTarget extends AbstractDataTarget
{
	public InvoiceApprovalsDataTarget(FmsAS400Binding fmsBinding) throws Exception
	{
		this.fmsBinding = fmsBinding;
	}
	
	ActionData wrapper;	
	/**
	 * Administration of the previous record; it is null before the first write, so the first
	 * record always triggers a login.
	 */
	String admin = null;

	FmsAS400Binding fmsBinding;
	AS400Enhanced as400;
	
	@Override
	public void init(ActionData wrapper) throws Exception
	{
		Log.debug("init");
		this.wrapper = wrapper;
		
		as400 = fmsBinding.login();	
	}

	@Override
	public void write(String insertBlock) throws Exception
	{
		Log.debug("write");
		
		String value = getMandatoryValue("Administratie");
		if(!value.equals(admin)) {
			admin = value;
			Log.debug("Administratie " + admin);
			login(admin);
		}
		
		createApproval();
		
		values.clear();
	}
		
	/**
	 * Logs out first and ignores any failure from that, then sets the new administration on the
	 * binding and keeps the connection the new login returns.
	 */
	private void login(String admin) throws Exception
	{
		try {
			fmsBinding.logout();
		} catch(Exception e) {
			; // ignore
		}
		fmsBinding.setAdmin(admin);
		as400 = fmsBinding.login();	
	}

	private void createApproval() throws Exception
	{
		EkerxfrAdapter ekerxfrAdapter = new EkerxfrAdapter(as400);
		ekerxfrAdapter.setP1PARMP1AACD(fmsBinding.getAdmin());
		ekerxfrAdapter.setP1PARMP1BBNB(new BigDecimal(getMandatoryValue("Batchnummer")));
		ekerxfrAdapter.setP1PARMP1IUN9(new BigDecimal(getMandatoryValue("FKKP_Faktuur stuknummer")));
		ekerxfrAdapter.setP1PARMP1CBVN(getMandatoryValue("GEBR-Gebruiker"));
		ekerxfrAdapter.execute();
		// A non-blank return code means the call failed; it is turned into a message through
		// FMSAdapterTools and thrown, and write then skips clearing the values.
		if(ekerxfrAdapter.getP0RTN().trim().length() > 0) {
			throw new RuntimeException("ekerxfrAdapter: " + new FMSAdapterTools(as400).getMessage(ekerxfrAdapter.getP0RTN()));
		}
	}
		
	@Override
	public void close() throws Exception
	{
		Log.debug("close");
		if(fmsBinding != null) {
			fmsBinding.logout();
		}
		// With the binding set to null, a second close skips the logout.
		fmsBinding = null;
	}

}
