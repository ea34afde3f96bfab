/*
 * Shared helpers for FMS data sources: a pool of reusable StringBuffers, the list of
 * administrations that survive the filter, and a check that turns an execute result plus return
 * code into a read row, end of data, or an exception. The pool is locked on its stack, so threads
 * can share it.
 */
package nl.quarara.emap.application.impl.fms.datasource;

import java.util.ArrayList;
import java.util.Stack;

import nl.quarara.emap.FMSCompany;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.DataSource;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.upload.FMSAdapterTools;
import nl.quarara.esp.uiobjects.UserErrorMessage;
import nl.quarara.util.AS400Enhanced;

public abstract class FMSDataSource implements DataSource
{
	private Stack stringBuffers = new Stack();

	public StringBuffer getStringBuffer()
	{
		synchronized(stringBuffers)
		{
			// Pops the most recently returned buffer, or makes a new one when the pool is empty.
			if(!stringBuffers.empty())
				return (StringBuffer)stringBuffers.pop();
			else
				return new StringBuffer();
		}
	}

	public void returnStringBuffer(StringBuffer stringBuffer)
	{
		synchronized(stringBuffers)
		{
			// Cleared on return, so the next getter always receives an empty buffer.
			stringBuffer.setLength(0);
			stringBuffers.add(stringBuffer);
		}
	}
	
	protected ArrayList getFMSCompanies(FmsAS400Binding fmsBinding, FilterInterface filter) throws Exception
	{
		ArrayList fmsCompanies = fmsBinding.getAdmins();
		for(int i=0; i<fmsCompanies.size(); i++)
		{
			FMSCompany fmsCompany = (FMSCompany)fmsCompanies.get(i);
			// Removes in place from the list getAdmins returns. The i-- rechecks the entry that
			// shifts into slot i: with [A, B] and A omitted, B moves to index 0 and is still
			// tested.
			if(filter.ommit("Administratie", fmsCompany.getId()))
				fmsCompanies.remove(i--);
		}
		return fmsCompanies;
	}

	/**
	 * As getFMSCompanies, with one entry per administration: the first of each id is kept.
	 */
	protected ArrayList getUniqueFMSCompanies(FmsAS400Binding fmsBinding, FilterInterface filter) throws Exception
	{
		ArrayList ids = new ArrayList();
		ArrayList fmsCompanies = getFMSCompanies(fmsBinding, filter);
		for(int i=0; i<fmsCompanies.size(); i++)
		{
			FMSCompany fmsCompany = (FMSCompany)fmsCompanies.get(i);
			// Same in-place pattern: with ids [1, 2, 1] the third entry is removed.
			if(ids.contains(fmsCompany.getId()))
				fmsCompanies.remove(i--);
			else
				ids.add(fmsCompany.getId());
		}
		return fmsCompanies;
	}

	/**
	 * An accepted return code counts as a successful read only if execute returned true. Clearing
	 * the local returnCode has no effect on the caller.
	 */
	protected boolean succesfullyReadNext(boolean succesfullExecuted, String returnCode, String[] endOfFileReturnCodes, String [] acceptReturnCodes, Object api, AS400Enhanced as400) throws Exception
	{
		for(int i=0; i < acceptReturnCodes.length; i++)
			if(succesfullExecuted && returnCode.equals(acceptReturnCodes[i]))
			{
				returnCode = ""; //clear Y-messages
				return true;
			}
		return succesfullyReadNext(succesfullExecuted, returnCode, endOfFileReturnCodes, api, as400);
	}

	protected boolean succesfullyReadNext(boolean succesfullExecuted, String returnCode, String[] endOfFileReturnCodes, Object api, AS400Enhanced as400) throws Exception
	{
		if(!succesfullExecuted)
			throw new UserErrorMessage("There has been an error occured; invocation of program "+api.getClass().getName()+" returned false.");
		
		// Order matters: blank means a row was read, a listed end code means no more data, then a
		// Y2 prefix throws with the raw code. So Y2U0005 listed as an end code returns false
		// instead of throwing.
		if(returnCode.trim().length() == 0)
			return true;
		
		for(int i=0; i < endOfFileReturnCodes.length; i++)
			if(returnCode.equals(endOfFileReturnCodes[i]))
				return false;

		if(returnCode.startsWith("Y2"))
			throw new UserErrorMessage("There has been an error occured; invocation of program "+api.getClass().getName()+" returned error code: "+returnCode+".");

		// Any other code throws with the message text that FMSAdapterTools looks up for it over
		// the session.
		throw new RuntimeException("There has been an error occured; invocation of program "+api.getClass().getName()+"returned message: "+new FMSAdapterTools(as400).getMessage(returnCode));
	}

}
