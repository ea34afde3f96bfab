/*
 * Read-only view over one action element of the action types file, telling which features and
 * variants the action supports. Each boolean method tests one attribute and is true only when its
 * value is exactly "true", so a missing attribute, "TRUE" or "yes" all give false. isXML and isCSV
 * combine the send, retrieve and generic variants; the other methods each look at a single
 * attribute.
 */
package nl.quarara.emap.xml;

import org.w3c.dom.Element;

public class ActionDefinition {

	Element actionElement = null;
	
	public ActionDefinition(Element element) {
		actionElement = element;
	}
	
	public String getName() {
		return actionElement.getAttribute("name");
	}
	
	public String getGroupName() {
		return actionElement.getAttribute("groupName");
	}
	
	/**
	 * True when any of SendXML, RetrieveXML or xml is "true"; for example an action with only
	 * RetrieveXML="true" gives true here and from retrieveXML, but false from sendXML.
	 */
	public boolean isXML() {
		if ("true".equals(actionElement.getAttribute("SendXML"))) {
			return true;
		}
		if ("true".equals(actionElement.getAttribute("RetrieveXML"))) {
			return true;
		}
		if ("true".equals(actionElement.getAttribute("xml"))) {
			return true;
		}
		return false;
	}

	public boolean sendXML() {
		if ("true".equals(actionElement.getAttribute("SendXML"))) {
			return true;
		}
		return false;
	}
	
	public boolean retrieveXML() {
		if ("true".equals(actionElement.getAttribute("RetrieveXML"))) {
			return true;
		}
		return false;
	}
	
	/**
	 * Same three-way check as isXML, for SendCSV, RetrieveCSV and csv.
	 */
	public boolean isCSV() {
		if ("true".equals(actionElement.getAttribute("SendCSV"))) {
			return true;
		}
		if ("true".equals(actionElement.getAttribute("RetrieveCSV"))) {
			return true;
		}
		if ("true".equals(actionElement.getAttribute("csv"))) {
			return true;
		}
		return false;
	}

	public boolean sendCSV() {
		if ("true".equals(actionElement.getAttribute("SendCSV"))) {
			return true;
		}
		return false;
	}
	
	public boolean retrieveCSV() {
		if ("true".equals(actionElement.getAttribute("RetrieveCSV"))) {
			return true;
		}
		return false;
	}

	/**
	 * Attribute names are case-sensitive: this reads lowercase fakfms, while flags such as SendXML
	 * use capitals.
	 */
	public boolean isFAKFMS() {
		return "true".equals(actionElement.getAttribute("fakfms"));
	}

	public boolean isFAKFIS() {
		return "true".equals(actionElement.getAttribute("fakfis"));
	}

	public boolean isFMS() {
		return "true".equals(actionElement.getAttribute("fms"));
	}

	public boolean isEMIS() {
		if ("true".equals(actionElement.getAttribute("emis"))) {
			return true;
		}
		return false;
	}

	public boolean isCMSPRS() {
		if ("true".equals(actionElement.getAttribute("cmsprs"))) {
			return true;
		}
		return false;
	}
	
	/**
	 * Reads the attribute fis2000, not fis.
	 */
	public boolean isFIS() {
		return "true".equals(actionElement.getAttribute("fis2000"));
	}	
	
	/**
	 * Reads the attribute UserID, with capital ID.
	 */
	public boolean hasUserId() {
		if ("true".equals(actionElement.getAttribute("UserID"))) {
			return true;
		}
		return false;
	}
	
	public boolean suppressZeroLines() {
		if ("true".equals(actionElement.getAttribute("SuppressZeroLines"))) {
			return true;
		}
		return false;
	}
		
	public boolean combineFiles() {
		if ("true".equals(actionElement.getAttribute("CombineFiles"))) {
			return true;
		}
		return false;
	}
	
	public boolean module() {
		if ("true".equals(actionElement.getAttribute("Module"))) {
			return true;
		}
		return false;
	}
	
	public boolean register() {
		if ("true".equals(actionElement.getAttribute("Register"))) {
			return true;
		}
		return false;
	}
	
	public boolean batchType() {
		if ("true".equals(actionElement.getAttribute("BatchType"))) {
			return true;
		}
		return false;
	}
	
	public boolean origin() {
		if ("true".equals(actionElement.getAttribute("Origin"))) {
			return true;
		}
		return false;
	}
	
	public boolean erasable() {
		if ("true".equals(actionElement.getAttribute("Erasable"))) {
			return true;
		}
		return false;
	}
	
	/**
	 * The attribute name is DirectExcutable, spelled as in the method name; any other spelling in
	 * the XML reads as false.
	 */
	public boolean directExcutable() {
		if ("true".equals(actionElement.getAttribute("DirectExcutable"))) {
			return true;
		}
		return false;
	}
	
	public boolean abort() {
		if ("true".equals(actionElement.getAttribute("Abort"))) {
			return true;
		}
		return false;
	}
	
	public boolean amendable() {
		if ("true".equals(actionElement.getAttribute("Amendable"))) {
			return true;
		}
		return false;
	}
	
	public boolean invoiceConstant() {
		if ("true".equals(actionElement.getAttribute("invoiceConstant"))) {
			return true;
		}
		return false;
	}
	
	public boolean SQL() {
		if ("true".equals(actionElement.getAttribute("SQL"))) {
			return true;
		}
		return false;
	}
	
	public boolean exclude0Invoices() {
		if ("true".equals(actionElement.getAttribute("Exclude0Invoices"))) {
			return true;
		}
		return false;
	}
	
	public boolean uniqueDC() {
		if ("true".equals(actionElement.getAttribute("uniqueDC"))) {
			return true;
		}
		return false;
	}
	
	public boolean retrieveAccount() {
		if ("true".equals(actionElement.getAttribute("RetrieveAccount"))) {
			return true;
		}
		return false;
	}
	
	public boolean Aconto() {
		if ("true".equals(actionElement.getAttribute("Aconto"))) {
			return true;
		}
		return false;
	}
	
	public boolean actualExecutedBookingBatchDate() {
		if ("true".equals(actionElement.getAttribute("ActualExecutedBookingBatchDate"))) {
			return true;
		}
		return false;
	}
}
