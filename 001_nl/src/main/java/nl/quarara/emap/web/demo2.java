package nl.quarara.emap.web;

/**
 * Dat is een hele rare constructie daar onder die gewoon wat strings uit een bepaald patroon naar stdout schrijft.
 * 
 *
 */

public class demo2 {

    /**
     * Splits at the first underscore: "1_0" prints "1" and "0". Without an underscore, substring
     * throws.
     */
    public static void main (String[] args) throws Exception {
        String test = "1_0";
        String bedrijf = test.substring(0,test.indexOf("_"));
        String vest = test.substring(test.indexOf("_") + 1);

        System.out.println("bedrijf =  " + bedrijf);
        System.out.println("Vestiging =  " + vest);
    }
}
