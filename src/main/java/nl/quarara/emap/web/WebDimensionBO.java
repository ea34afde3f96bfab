package nl.quarara.emap.web;

import java.util.HashMap;
import java.util.Iterator;

import nl.quarara.emap.EMappingConstants;
import nl.quarara.emap.EMappingDBConfigProperties;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.impl.fis.datasource.CostCentreDataSource;
import nl.quarara.emap.properties.ApplicationProperty;

public class WebDimensionBO {
	
	Iterator <HashMap<String, String>> iterator;
	private ApplicationProperty applicationProperty = ApplicationProperty.getInstance();
	
	
	/**
	 * Constructor of the WebDimensionBO class
	 * 
	 * @param dimension	- as a String type
	 * @param userId	- as a String type
	 * @throws Exception 
	 */
	public WebDimensionBO(String dimension, String userId) throws Exception {
	}


	
	/**
	 * Checks whether the given dimension exists as a cost centre
	 * 
	 * @param dimensie
	 * @return the result as bytes
	 * @exception Exception e
	 */
	public byte[] getActionData(String dimensie) throws Exception {
		// A new binding, with the configured system and credentials, is built on every call.
		CostCentreDataSource dataSource = new CostCentreDataSource(getBinding());
		boolean exist = dataSource.doesExist(dimensie);
		// exist is written as a quoted string, e.g. "exist": "true", not as a JSON boolean.
		// getBytes uses the platform default charset.
		String json = "{\"fruit\": \"Apple\", \"exist\": \""+exist +"\"}";
		return json.getBytes();
	}



	/**
	 * Builds a fresh FisAS400Binding each time; nothing is cached or shared between calls.
	 */
	private FisAS400Binding getBinding() throws Exception {
		FisAS400Binding fisBinding = new FisAS400Binding(EMappingConstants.getInstance());
		fisBinding.setAS400Name(EMappingDBConfigProperties.getSystem());
		fisBinding.setUsername(EMappingDBConfigProperties.getUser());
		fisBinding.setPassword(EMappingDBConfigProperties.getPassword());
		fisBinding.setPrgLib(applicationProperty.getFISProgramLibrary());
		fisBinding.setDtaLib(applicationProperty.getFISDataLibrary());
		fisBinding.setsExtraLib(applicationProperty.getFISMenulibrary());
		
		return fisBinding;
	}

}
