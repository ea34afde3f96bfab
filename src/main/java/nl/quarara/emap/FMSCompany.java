/*
 * Holds a company's id, description and optional boekjaar, which are set only by the constructors
 * and read by getters, so an instance does not change after construction. It is Serializable with
 * a fixed serialVersionUID.
 */
package nl.quarara.emap;

import java.io.Serializable;

public class FMSCompany implements Serializable{

	private static final long serialVersionUID = -2624426333409052235L;
	private String id;
	private String description;
	private String boekjaar;

	/**
	 * Leaves boekjaar null, which getBoekjaar then returns.
	 */
	public FMSCompany(String id, String description) throws Exception {
		this.id = id;
		this.description = description;
	}
	
	public FMSCompany(String id, String description, String boekjaar) throws Exception {
		this.id = id;
		this.description = description;
		this.boekjaar = boekjaar;
	}

	public String getId() {
		return id;
	}

	public String getDescription() {
		return description;
	}

	public String getBoekjaar() {
		return boekjaar;
	}

}
