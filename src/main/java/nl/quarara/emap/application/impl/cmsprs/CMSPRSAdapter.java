/*
 * Maps CMS/PRS action kinds to data sources and data targets that work on an AS/400 through a
 * CmsPrsAS400Binding. The constructor logs in, checks the version and logs out again, so a wrong
 * system, user or library fails before any source or target is built. Each getDataSource or
 * getDataTarget call builds its own binding, which is not logged in here, with the action's data
 * library overriding the default. The project, worktype and employee kinds give sources, and the
 * three interface kinds give targets.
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

/**
 * This class adapts every type to the abstract type.<p>
 * 
 * Currently supported operations: <br>
 * <ul>
 * <li>mainprojectCMSPRS</li>
 * <li>subprojectCMSPRS</li>
 * <li>worktypeCMSPRS</li>
 * <li>employeeCMSPRS</li>
 * <li>interfaceCMSPRS</li>
 * <li>interfacePRSICMSPRS</li>
 * </ul>
 */
public class CMSPRSAdapter extends ApplicationAdapter {

	private static final String MAINPROJECT = "mainprojectCMSPRS";
	private static final String SUBPROJECT 	= "subprojectCMSPRS";
	private static final String WORKTYPE 	= "worktypeCMSPRS";
	private static final String EMPLOYEE 	= "employeeCMSPRS";	
	private static final String INTERFACE 	= "interfaceCMSPRS";	
	private static final String INTERFACEPRSI 	= "interfacePRSICMSPRS";
	private static final String INTERFACEPRSB 	= "interfacePRSBCMSPRS";
	
	/**
	 * Lists every kind this adapter accepts; getDataSource and getDataTarget compare against
	 * string literals rather than these constants, so the two must be kept equal by hand.
	 */
	public static final String[] ACTIONTYPES ={MAINPROJECT, SUBPROJECT, WORKTYPE, EMPLOYEE, INTERFACE, INTERFACEPRSI, INTERFACEPRSB};	

	public CMSPRSAdapter(ActionData mappingData) throws Exception {
		CmsPrsAS400Binding cmsPrsBinding = getBinding(mappingData);
		try{
			cmsPrsBinding.login();
			cmsPrsBinding.checkVersion();

		} finally {
			// logout sits in finally so the test session is ended even when checkVersion throws;
			// the exception still leaves the constructor.
			cmsPrsBinding.logout();
		}		
	}

	/**
	 * System, user and password come from the database configuration properties, and the data
	 * library starts as the application's PRS data library; a null wrapper keeps that default.
	 */
	private CmsPrsAS400Binding getBinding(ActionData wrapper) throws Exception {
		CmsPrsAS400Binding cmsPrsBinding = new CmsPrsAS400Binding(EMappingConstants.getInstance());
		cmsPrsBinding.setAS400Name(EMappingDBConfigProperties.getSystem());
		cmsPrsBinding.setUsername(EMappingDBConfigProperties.getUser());
		cmsPrsBinding.setPassword(EMappingDBConfigProperties.getPassword());

		cmsPrsBinding.setDtaLib(applicationProperty.getPRSDataLibrary());
		// Only a library with non-blank content overrides, and the untrimmed value is set: " LIB "
		// overrides as is, while "   " keeps the default.
		if (wrapper != null && wrapper.getDataLibrary().trim().length() > 0) {
			cmsPrsBinding.setDtaLib(wrapper.getDataLibrary());
		}
		return cmsPrsBinding;
	}

	@Override
	public String getApplicationName() {
		return "CMSPRS";
	}

	@Override
	public DataTarget getDataTarget(ActionData sendDataWrapper) throws Exception {
		String type = sendDataWrapper.getKind();
		// Only the three interface kinds give a target; the mainproject, subproject, worktype and
		// employee kinds are sources only.
		if ( "interfaceCMSPRS".equals(type) ) {
			return new InterfaceDataTarget(getBinding(sendDataWrapper));
		} else if ( "interfacePRSICMSPRS".equals(type) ) {
			return new InterfacePRSIDataTarget(getBinding(sendDataWrapper));
		} else if ( "interfacePRSBCMSPRS".equals(type) ) {
			return new InterfacePRSBDataTarget(getBinding(sendDataWrapper));
		} else {
			// Any other kind, including a source kind or null, ends here with "Unknown type: ...".
			throw new RuntimeException("Unknown type: " + type);
		}		
	}

	@Override
	public DataSource getDataSource(ActionData retrieveDataWrapper) throws Exception {
		String type = retrieveDataWrapper.getKind();
		// An interface kind or null falls through to the RuntimeException below.
		if ( "mainprojectCMSPRS".equals(type) ) {
			return new MainProjectDataSource(getBinding(retrieveDataWrapper));
		} else if ( "subprojectCMSPRS".equals(type) ) {
			return new SubProjectDataSource(getBinding(retrieveDataWrapper));
		} else if ( "worktypeCMSPRS".equals(type) ) {
			return new WorkTypeDataSource(getBinding(retrieveDataWrapper));
		} else if ( "employeeCMSPRS".equals(type) ) {
			return new EmployeeDataSource(getBinding(retrieveDataWrapper));
		} else {
			throw new RuntimeException("Unknown type: " + type);
		}		
	}
}
