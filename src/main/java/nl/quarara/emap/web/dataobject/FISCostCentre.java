/*
 * Holds one record of string properties as a JAXB root element named Data. It is filled either
 * through its setters or through the map constructor, which hands each entry of a string map to
 * MethodInvoker.invokeSetter on the new object. Every property is a private String field with a
 * plain getter and setter that neither convert nor validate, so any string that arrives is stored
 * as is. Four setters rename their XML element (Number, Blocked, Description, Bedrijfsnr). The
 * others carry no annotation and keep names derived from the property.
 */
package nl.quarara.emap.web.dataobject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import nl.quarara.esp.util.MethodInvoker;

@XmlRootElement(name = "Data")
public class FISCostCentre implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Number-like properties such as Bedrijfsnummer and Boekjaar are Strings too. Values therefore
	 * keep any leading zeros and nothing here can fail to parse, unlike the int fields of Booking.
	 */
	private String Bedrijfsnummer;
	private String Vestigingsnummer;
	private String Boekjaar;
	private String Nummer;
	private String Selectienummer;
	private String Code_aantallen_tellen;
	private String Omschrijving;
	/**
	 * The five Verdichtings_kp_in_cum fields, like the three five-member Code_opn groups below,
	 * are separate numbered fields rather than an array. Each has its own accessor pair and its
	 * own property name, so adding a sixth means a new field plus a new getter and setter.
	 */
	private String Verdichtings_kp_in_cum_1;	
	private String Verdichtings_kp_in_cum_2;	
	private String Verdichtings_kp_in_cum_3;
	private String Verdichtings_kp_in_cum_4;
	private String Verdichtings_kp_in_cum_5;	
	private String Code_verdichtingsnummer;
	/**
	 * The trailing underscore is part of the name, so the accessors are
	 * getCode_verplichtingen_geb_ and setCode_verplichtingen_geb_, and the derived property name
	 * also ends in an underscore.
	 */
	private String Code_verplichtingen_geb_;	
	private String Code_blokkeren;
	private String Code_verwijderen;
	private String Zoekgegeven;
	private String Code_opn_wrk_in_extra_cum_1;	
	private String Code_opn_wrk_in_extra_cum_2;
	private String Code_opn_wrk_in_extra_cum_3;
	private String Code_opn_wrk_in_extra_cum_4;
	private String Code_opn_wrk_in_extra_cum_5;
	private String Code_opn_bgr_in_extra_cum_1;	
	private String Code_opn_bgr_in_extra_cum_2;
	private String Code_opn_bgr_in_extra_cum_3;
	private String Code_opn_bgr_in_extra_cum_4;
	private String Code_opn_bgr_in_extra_cum_5;
	/**
	 * Only this group spells In with a capital, so its accessors are named like
	 * setCode_opn_vpl_In_extra_cum_1, while the wrk and bgr groups use a lower-case in.
	 */
	private String Code_opn_vpl_In_extra_cum_1;	
	private String Code_opn_vpl_In_extra_cum_2;
	private String Code_opn_vpl_In_extra_cum_3;
	private String Code_opn_vpl_In_extra_cum_4;
	private String Code_opn_vpl_In_extra_cum_5;
	private String Omschrijving_lang;
	
	/**
	 * OddField and OddField1 to OddField10 are eleven more string properties with unannotated
	 * accessors. Under JAXB's default access they map to elements named like oddField3.
	 */
	private String OddField;
	private String OddField1;
	private String OddField2;
	private String OddField3;
	private String OddField4;
	private String OddField5;
	private String OddField6;
	private String OddField7;
	private String OddField8;
	private String OddField9;
	private String OddField10;	
	
	/**
	 * JAXB needs this no-argument constructor to create instances when unmarshalling; it leaves
	 * every field null.
	 */
	public FISCostCentre() {
	}	
	
	/**
	 * A null record throws a NullPointerException at entrySet. An empty map gives an object with
	 * every field null. Setters are called in HashMap iteration order, which is unspecified.
	 */
	public FISCostCentre(HashMap<String, String> record) throws Exception {
	    // The wildcard iterator and the raw Map.Entry cast drop the generic types, so key and
	    // value are handled as Object. getKey().toString() turns the key back into a name string,
	    // and the value is passed on unchanged, null included.
	    Iterator<?> it = record.entrySet().iterator();
	    while (it.hasNext()) { 
	    	Map.Entry pair = (Map.Entry)it.next();
	    	// MethodInvoker decides how a key is matched to a setter. Any exception it throws
	    	// stops the loop and leaves the constructor, so fields set by earlier entries are lost
	    	// along with the object.
	    	MethodInvoker.invokeSetter(this, pair.getKey().toString(), pair.getValue());
	    }
	}

	public String getBoekjaar() {
		return Boekjaar;
	}

	public void setBoekjaar(String boekjaar) {
		Boekjaar = boekjaar;
	}

	/**
	 * Being static, this method is not a JAXB property; it only returns the same 1L as
	 * serialVersionUID.
	 */
	public static long getSerialversionuid() {
		return 1L;
	}

	public String getVestigingsnummer() {
		return Vestigingsnummer;
	}

	public void setVestigingsnummer(String vestigingsnummer) {
		Vestigingsnummer = vestigingsnummer;
	}	

	public String getSelectienummer() {
		return Selectienummer;
	}

	/**
	 * The element is named Number even though this is the Selectienummer property. The separate
	 * Nummer property keeps its derived name nummer, so an incoming Number element fills
	 * Selectienummer, not Nummer.
	 */
	@XmlElement(name = "Number")
	public void setSelectienummer(String selectienummer) {
		Selectienummer = selectienummer;
	}

	public String getCode_aantallen_tellen() {
		return Code_aantallen_tellen;
	}

	public void setCode_aantallen_tellen(String code_aantallen_tellen) {
		Code_aantallen_tellen = code_aantallen_tellen;
	}

	public String getVerdichtings_kp_in_cum_1() {
		return Verdichtings_kp_in_cum_1;
	}

	public void setVerdichtings_kp_in_cum_1(String verdichtings_kp_in_cum_1) {
		Verdichtings_kp_in_cum_1 = verdichtings_kp_in_cum_1;
	}

	public String getVerdichtings_kp_in_cum_2() {
		return Verdichtings_kp_in_cum_2;
	}

	public void setVerdichtings_kp_in_cum_2(String verdichtings_kp_in_cum_2) {
		Verdichtings_kp_in_cum_2 = verdichtings_kp_in_cum_2;
	}

	public String getVerdichtings_kp_in_cum_3() {
		return Verdichtings_kp_in_cum_3;
	}

	public void setVerdichtings_kp_in_cum_3(String verdichtings_kp_in_cum_3) {
		Verdichtings_kp_in_cum_3 = verdichtings_kp_in_cum_3;
	}

	public String getVerdichtings_kp_in_cum_4() {
		return Verdichtings_kp_in_cum_4;
	}

	public void setVerdichtings_kp_in_cum_4(String verdichtings_kp_in_cum_4) {
		Verdichtings_kp_in_cum_4 = verdichtings_kp_in_cum_4;
	}

	public String getVerdichtings_kp_in_cum_5() {
		return Verdichtings_kp_in_cum_5;
	}

	public void setVerdichtings_kp_in_cum_5(String verdichtings_kp_in_cum_5) {
		Verdichtings_kp_in_cum_5 = verdichtings_kp_in_cum_5;
	}

	public String getCode_verdichtingsnummer() {
		return Code_verdichtingsnummer;
	}

	public void setCode_verdichtingsnummer(String code_verdichtingsnummer) {
		Code_verdichtingsnummer = code_verdichtingsnummer;
	}

	public String getCode_verplichtingen_geb_() {
		return Code_verplichtingen_geb_;
	}

	public void setCode_verplichtingen_geb_(String code_verplichtingen_geb_) {
		Code_verplichtingen_geb_ = code_verplichtingen_geb_;
	}

	public String getCode_blokkeren() {
		return Code_blokkeren;
	}

	/**
	 * Binds Code_blokkeren to the element Blocked instead of the derived name code_blokkeren.
	 */
	@XmlElement(name = "Blocked")	
	public void setCode_blokkeren(String code_blokkeren) {
		Code_blokkeren = code_blokkeren;
	}

	public String getCode_verwijderen() {
		return Code_verwijderen;
	}

	public void setCode_verwijderen(String code_verwijderen) {
		Code_verwijderen = code_verwijderen;
	}

	public String getZoekgegeven() {
		return Zoekgegeven;
	}

	public void setZoekgegeven(String zoekgegeven) {
		Zoekgegeven = zoekgegeven;
	}

	public String getCode_opn_wrk_in_extra_cum_1() {
		return Code_opn_wrk_in_extra_cum_1;
	}

	public void setCode_opn_wrk_in_extra_cum_1(String code_opn_wrk_in_extra_cum_1) {
		Code_opn_wrk_in_extra_cum_1 = code_opn_wrk_in_extra_cum_1;
	}

	public String getCode_opn_wrk_in_extra_cum_2() {
		return Code_opn_wrk_in_extra_cum_2;
	}

	public void setCode_opn_wrk_in_extra_cum_2(String code_opn_wrk_in_extra_cum_2) {
		Code_opn_wrk_in_extra_cum_2 = code_opn_wrk_in_extra_cum_2;
	}

	public String getCode_opn_wrk_in_extra_cum_3() {
		return Code_opn_wrk_in_extra_cum_3;
	}

	public void setCode_opn_wrk_in_extra_cum_3(String code_opn_wrk_in_extra_cum_3) {
		Code_opn_wrk_in_extra_cum_3 = code_opn_wrk_in_extra_cum_3;
	}

	public String getCode_opn_wrk_in_extra_cum_4() {
		return Code_opn_wrk_in_extra_cum_4;
	}

	public void setCode_opn_wrk_in_extra_cum_4(String code_opn_wrk_in_extra_cum_4) {
		Code_opn_wrk_in_extra_cum_4 = code_opn_wrk_in_extra_cum_4;
	}

	public String getCode_opn_wrk_in_extra_cum_5() {
		return Code_opn_wrk_in_extra_cum_5;
	}

	public void setCode_opn_wrk_in_extra_cum_5(String code_opn_wrk_in_extra_cum_5) {
		Code_opn_wrk_in_extra_cum_5 = code_opn_wrk_in_extra_cum_5;
	}

	public String getCode_opn_bgr_in_extra_cum_1() {
		return Code_opn_bgr_in_extra_cum_1;
	}

	public void setCode_opn_bgr_in_extra_cum_1(String code_opn_bgr_in_extra_cum_1) {
		Code_opn_bgr_in_extra_cum_1 = code_opn_bgr_in_extra_cum_1;
	}

	public String getCode_opn_bgr_in_extra_cum_2() {
		return Code_opn_bgr_in_extra_cum_2;
	}

	public void setCode_opn_bgr_in_extra_cum_2(String code_opn_bgr_in_extra_cum_2) {
		Code_opn_bgr_in_extra_cum_2 = code_opn_bgr_in_extra_cum_2;
	}

	public String getCode_opn_bgr_in_extra_cum_3() {
		return Code_opn_bgr_in_extra_cum_3;
	}

	public void setCode_opn_bgr_in_extra_cum_3(String code_opn_bgr_in_extra_cum_3) {
		Code_opn_bgr_in_extra_cum_3 = code_opn_bgr_in_extra_cum_3;
	}

	public String getCode_opn_bgr_in_extra_cum_4() {
		return Code_opn_bgr_in_extra_cum_4;
	}

	public void setCode_opn_bgr_in_extra_cum_4(String code_opn_bgr_in_extra_cum_4) {
		Code_opn_bgr_in_extra_cum_4 = code_opn_bgr_in_extra_cum_4;
	}

	public String getCode_opn_bgr_in_extra_cum_5() {
		return Code_opn_bgr_in_extra_cum_5;
	}

	public void setCode_opn_bgr_in_extra_cum_5(String code_opn_bgr_in_extra_cum_5) {
		Code_opn_bgr_in_extra_cum_5 = code_opn_bgr_in_extra_cum_5;
	}

	public String getCode_opn_vpl_In_extra_cum_1() {
		return Code_opn_vpl_In_extra_cum_1;
	}

	public void setCode_opn_vpl_In_extra_cum_1(String code_opn_vpl_In_extra_cum_1) {
		Code_opn_vpl_In_extra_cum_1 = code_opn_vpl_In_extra_cum_1;
	}

	public String getCode_opn_vpl_In_extra_cum_2() {
		return Code_opn_vpl_In_extra_cum_2;
	}

	public void setCode_opn_vpl_In_extra_cum_2(String code_opn_vpl_In_extra_cum_2) {
		Code_opn_vpl_In_extra_cum_2 = code_opn_vpl_In_extra_cum_2;
	}

	public String getCode_opn_vpl_In_extra_cum_3() {
		return Code_opn_vpl_In_extra_cum_3;
	}

	public void setCode_opn_vpl_In_extra_cum_3(String code_opn_vpl_In_extra_cum_3) {
		Code_opn_vpl_In_extra_cum_3 = code_opn_vpl_In_extra_cum_3;
	}

	public String getCode_opn_vpl_In_extra_cum_4() {
		return Code_opn_vpl_In_extra_cum_4;
	}

	public void setCode_opn_vpl_In_extra_cum_4(String code_opn_vpl_In_extra_cum_4) {
		Code_opn_vpl_In_extra_cum_4 = code_opn_vpl_In_extra_cum_4;
	}

	public String getCode_opn_vpl_In_extra_cum_5() {
		return Code_opn_vpl_In_extra_cum_5;
	}

	public void setCode_opn_vpl_In_extra_cum_5(String code_opn_vpl_In_extra_cum_5) {
		Code_opn_vpl_In_extra_cum_5 = code_opn_vpl_In_extra_cum_5;
	}

	public String getOmschrijving_lang() {
		return Omschrijving_lang;
	}

	/**
	 * Description fills Omschrijving_lang. The shorter Omschrijving property is a different value
	 * and keeps the derived element name omschrijving.
	 */
	@XmlElement(name = "Description")		
	public void setOmschrijving_lang(String omschrijving_lang) {
		Omschrijving_lang = omschrijving_lang;
	}

	public String getBedrijfsnummer() {
		return Bedrijfsnummer;
	}

	/**
	 * The element is Bedrijfsnr, so an XML element spelt bedrijfsnummer would not reach this
	 * property.
	 */
	@XmlElement(name = "Bedrijfsnr")	
	public void setBedrijfsnummer(String bedrijfsnummer) {
		Bedrijfsnummer = bedrijfsnummer;
	}

	public String getNummer() {
		return Nummer;
	}

	public void setNummer(String nummer) {
		Nummer = nummer;
	}

	public String getOmschrijving() {
		return Omschrijving;
	}

	public void setOmschrijving(String omschrijving) {
		Omschrijving = omschrijving;
	}

	public String getOddField() {
		return OddField;
	}	
	
	public void setOddField(String oddField) {
		OddField = oddField;
	}

	public String getOddField1() {
		return OddField1;
	}

	/**
	 * Each numbered setter takes a parameter named oddField but writes only its own field; for
	 * example, setOddField4 writes OddField4 and leaves the others untouched.
	 */
	public void setOddField1(String oddField) {
		OddField1 = oddField;
	}

	public String getOddField2() {
		return OddField2;
	}

	public void setOddField2(String oddField) {
		OddField2 = oddField;
	}

	public String getOddField3() {
		return OddField3;
	}

	public void setOddField3(String oddField) {
		OddField3 = oddField;
	}

	public String getOddField4() {
		return OddField4;
	}

	public void setOddField4(String oddField) {
		OddField4 = oddField;
	}

	public String getOddField5() {
		return OddField5;
	}

	public void setOddField5(String oddField) {
		OddField5 = oddField;
	}

	public String getOddField6() {
		return OddField6;
	}

	public void setOddField6(String oddField) {
		OddField6 = oddField;
	}

	public String getOddField7() {
		return OddField7;
	}

	public void setOddField7(String oddField) {
		OddField7 = oddField;
	}

	public String getOddField8() {
		return OddField8;
	}	
	
	public void setOddField8(String oddField) {
		OddField8 = oddField;
	}

	public String getOddField9() {
		return OddField9;
	}

	public void setOddField9(String oddField) {		
		OddField9 = oddField;
	}

	public String getOddField10() {
		return OddField10;
	}

	/**
	 * Like every setter here, this stores the value as given. An empty string and null stay
	 * distinct after the call, and a later set replaces the earlier value.
	 */
	public void setOddField10(String oddField) {
		OddField10 = oddField;
	}	
}
