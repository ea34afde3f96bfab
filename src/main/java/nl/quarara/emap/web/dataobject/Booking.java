/*
 * Carries one booking line (administratie, rekening, omschrijving, bedrag) as a JAXB root element
 * named booking. It can be built from a string map keyed by names such as Rekeningnr; the map
 * constructor does the number parsing, while the setters carry the XML bindings.
 */
package nl.quarara.emap.web.dataobject;

import java.io.Serializable;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "booking")
public class Booking implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private int administratie;
	private int rekening;
	private String omschrijving;
	private Double bedrag;
	
	public Booking() {
	}	
	
	/**
	 * Only fields whose key is present are set. A missing key leaves rekening and administratie at
	 * 0 and omschrijving and bedrag at null, so a missing int cannot be told from a real 0. A null
	 * or non-numeric value under a present key makes the parse throw out of the constructor.
	 */
	public Booking(HashMap<String, String> record) {
		if (record.containsKey("Boekings-Omschrijving"))
			omschrijving = record.get("Boekings-Omschrijving");

		if (record.containsKey("Rekeningnr"))
			rekening = Integer.valueOf(record.get("Rekeningnr"));
		
		if (record.containsKey("Bedrag Primair"))
			bedrag = Double.valueOf(record.get("Bedrag Primair"));
		
		if (record.containsKey("Bedrijf"))
			administratie = Integer.valueOf(record.get("Bedrijf"));			
	}

	public int getAdministratie() {
		return administratie;
	}

	/**
	 * With no name given, the element name comes from the property, here administratie.
	 */
	@XmlElement
	public void setAdministratie(int administratie) {
		this.administratie = administratie;
	}
	
	public int getRekening() {
		return rekening;
	}
	
	@XmlElement
	public void setRekening(int rekening) {
		this.rekening = rekening;
	}

	public String getOmschrijving() {
		return omschrijving;
	}
	
	@XmlElement
	public void setOmschrijving(String omschrijving) {
		this.omschrijving = omschrijving;
	}

	public Double getBedrag() {
		return bedrag;
	}

	@XmlElement
	public void setBedrag(Double bedrag) {
		this.bedrag = bedrag;
	}

	public static long getSerialversionuid() {
		return 1L;
	}	
}
