/*
 * Splits the sample "1_0" at its first underscore and prints the part before it (1) as bedrijf and
 * the part after it (0) as Vestiging.
 */
package nl.quarara.emap.web;

public class demo2 {

	  public static void main(String[] args) throws Exception{
		   	
		   	String test = "1_0";
		   	
		   	String bedrijf = test.substring(0, test.indexOf("_"));
		   	System.out.println("bedrijf =  " + bedrijf);
		   	

		   	String vest = test.substring(test.indexOf("_")+1);
		   	System.out.println("Vestiging =  " + vest);
			
	  }
	
}
