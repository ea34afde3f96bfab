/*
 * Value holder for one FIS administration row: company, branch, book year and description, as
 * built by FisAS400Binding.getAdmins.
 */
package nl.quarara.emap;

import java.io.Serializable;

public class FISCompany implements Serializable {
	
  private static final long serialVersionUID = -5725357712838771485L;
  
  private int companyId;
	private int branchId;
	private int bookYear;
	private String description;
	
	public FISCompany(int companyId, int branchId, int bookYear, String description) throws Exception {
		this.companyId = companyId;
		this.branchId = branchId;
		this.description = description;
		this.bookYear = bookYear;
	}
  
	/**
	 * The numbers are joined without padding: company 1, branch 2 and year 24 give "1/2/24".
	 */
	public String getId() {
		return new StringBuilder(String.valueOf(companyId)).append("/").append(branchId).append("/").append(bookYear).toString();
	}
  
	public int getBookYear() {
		return bookYear;
	}
  
	public int getBranchId() {
		return branchId;
	}
  
	public int getCompanyId() {
		return companyId;
	}
  
	public String getDescription() {
		return description;
	}
}
