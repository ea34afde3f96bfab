/*
 * Provides the CMSPRS application adapter, which turns an ActionData kind into a data source for
 * reading or a data target for writing against an AS400 system. Every factory call builds its own
 * CmsPrsAS400Binding through getBinding, so sources and targets share no connection. Each binding
 * is filled from the EMappingDBConfigProperties system, user and password and from a data library.
 * The constructor only tests the connection once: it logs in, checks the version and logs out.
 */
package nl.quarara.emap.application.impl.cmsprs;

import nl.quarara.emap.CmsPrsAS400Binding;
import nl.quarara.emap.EMappingConstants;
import nl.quarara.emap.EMappingDBConfigProperties;
import nl.quarara.emap.application.ApplicationAdapter;
import nl.quarara.emap.application.DataSource;
import nl.quarara.emap.application.DataTarget;
import nl.quarara.emap.application.impl.cmsprs.datasource.EmployeeDataSource;
import nl.quarara.emap.application.impl.cmsprs.datasource.MainProjectDataSource;
import nl.quarara.emap.application.impl.cmsprs.datasource.SubProjectDataSource;
import nl.quarara.emap.application.impl.cmsprs.datasource.WorkTypeDataSource;
import nl.quarara.emap.application.impl.cmsprs.datatarget.InterfaceDataTarget;
import nl.quarara.emap.application.impl.cmsprs.datatarget.InterfacePRSBDataTarget;
import nl.quarara.emap.application.impl.cmsprs.datatarget.InterfacePRSIDataTarget;
import nl.quarara.emap.db.ActionData;

public class CMSPRSAdapter extends ApplicationAdapter {
	
	/*
	 * Interface types
	 */
	private static final String MAINPROJECT   = "mainprojectCMSPRS"; 
	private static final String SUBPROJECT = "subprojectCMSPRS";
	private static final String WORKTYPE = "worktypeCMSPRS";
	private static final String EMPLOYEE = "employeeCMSPRS";
	private static final String INTERFACE = "interfaceCMSPRS";
	private static final String INTERFACEPRSI = "interfacePRSICMSPRS";
	private static final String INTERFACEPRSB = "interfacePRSBCMSPRS";
	
	/*
	 * All possible interfaces names
	 */
	public  static final String[] ACTIONTYPES = new String[] {
		MAINPROJECT,
		SUBPROJECT,
		WORKTYPE,
		EMPLOYEE,
		INTERFACE,
		INTERFACEPRSI,
		INTERFACEPRSB
	};

	/**
	 * Construction fails if login or the version check throws. Logout runs in the finally block
	 * either way, so this test leaves no session open, and the binding is not kept.
	 */
	public CMSPRSAdapter(ActionData actionData) throws Exception {
		CmsPrsAS400Binding cmsPrsBinding = getBinding(actionData);
		try {
			cmsPrsBinding.login();
			cmsPrsBinding.checkVersion();
		} finally {
			cmsPrsBinding.logout();
		}
	}

	/*
	 * CMSPRS Binding
	 */
	private CmsPrsAS400Binding getBinding(ActionData actionData) throws Exception {
		CmsPrsAS400Binding cmsPrsBinding = new CmsPrsAS400Binding(EMappingConstants.getInstance());
		cmsPrsBinding.setAS400Name(EMappingDBConfigProperties.getSystem());
		cmsPrsBinding.setUsername(EMappingDBConfigProperties.getUser());
		cmsPrsBinding.setPassword(EMappingDBConfigProperties.getPassword());
		cmsPrsBinding.setDtaLib(applicationProperty.getPRSDataLibrary());
		
		// A blank data library on the action keeps the default taken from the inherited
		// applicationProperty; for example "  " trims to length 0 and is ignored, while "LIBX"
		// replaces the default. A null actionData also keeps the default.
		if ((actionData != null) && (actionData.getDataLibrary().trim().length() > 0)) {
			cmsPrsBinding.setDtaLib(actionData.getDataLibrary());
		}
		return cmsPrsBinding;
	}
	
	public String getApplicationName(){
		return "CMSPRS";
	}

	/**
	 * Only INTERFACE, INTERFACEPRSI and INTERFACEPRSB produce a target; every other kind ends in the
	 * RuntimeException.
	 */
	public DataTarget getDataTarget(ActionData sendDataWrapper) throws Exception {
		String type = sendDataWrapper.getKind();
		if (INTERFACE.equals(type)) {
			return new InterfaceDataTarget(getBinding(sendDataWrapper));
		} else if (INTERFACEPRSI.equals(type)) {
			return new InterfacePRSIDataTarget(getBinding(sendDataWrapper));
		} else if (INTERFACEPRSB.equals(type)) {
				return new InterfacePRSBDataTarget(getBinding(sendDataWrapper));
		} else {
			throw new RuntimeException("Unknown type: " + type);
		}
	}

	public DataSource getDataSource(ActionData retrieveDataWrapper) throws Exception {
		// Only the four read kinds are accepted here, so a write kind such as INTERFACE ends in
		// the RuntimeException. A null kind does too, because equals is called on the constants.
		// The binding handed over is not yet logged in.
		String type = retrieveDataWrapper.getKind();
		if (MAINPROJECT.equals(type)) {
			return new MainProjectDataSource(getBinding(retrieveDataWrapper));
		} else if (SUBPROJECT.equals(type)) {
			return new SubProjectDataSource(getBinding(retrieveDataWrapper));
		} else if (WORKTYPE.equals(type)) {
			return new WorkTypeDataSource(getBinding(retrieveDataWrapper));
		} else if (EMPLOYEE.equals(type)) {
			return new EmployeeDataSource(getBinding(retrieveDataWrapper));
		} else {
			throw new RuntimeException("Unknown type: " + type);
		}
	}

}
