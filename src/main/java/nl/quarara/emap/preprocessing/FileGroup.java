package nl.quarara.emap.preprocessing;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Random;

/**
 * Groups the data, image and attachment files that share one key, and gives the group two
 * reference ids: refId for SFM and a nine-digit hex id for DocsPro.
 */
public class FileGroup
{
    
    private static final Random random = new Random();
	
	private String refId;       // A unique reference number based on milliseconds and a random number.
	private String pRefIdDocspro; // A unique REFId needed for the Docspro archive
	private String sRefIdDocspro; // Timestamp used to compute the Docspro REFId.
	private String name;
	private File dataFile;
	private File imageFile;
	private File attachmentFile;
	private ArrayList Attachments = new ArrayList(2);
	private ArrayList ImageFiles = new ArrayList(2);

    public FileGroup(String name)
    {
        this.name = name;
	    int r = random.nextInt(); // random number
	    // Integer.MIN_VALUE stays negative after negation, so the string can then hold a minus
	    // sign and eleven characters.
	    refId = String.valueOf(r < 0 ? -r : r);
	    // Pads the random part with zeros on the right up to ten characters, so refId is the
	    // millisecond time plus ten more characters. An eleven-character value makes substring
	    // throw.
	    refId = refId + "0000000000".substring(refId.length());
	    refId = System.currentTimeMillis() + refId;
	    // Value for DocsPro for Divisor
	    int rdDocspro;
	    do {
	        rdDocspro = random.nextInt()/100000;
	    } while (rdDocspro == 0);
	    // The divisor is the random int divided by 100000, so it lies between 0 and 21474. A zero
	    // value is drawn again, so the divide below never gets a zero divisor.
	    String refIdDocspro = String.valueOf(rdDocspro < 0 ? -rdDocspro : rdDocspro);
	    BigDecimal bigDecimal = new BigDecimal (refIdDocspro);
    	// Value for DocsPro for Dividend
	    sRefIdDocspro = System.currentTimeMillis()+"0";
	    Long lRefIdDocspro = new Long(sRefIdDocspro.trim());
	    BigDecimal bigRefIdDocspro = new BigDecimal(lRefIdDocspro.longValue());
	    // Divide Dividend by Divisor
	    lRefIdDocspro = bigRefIdDocspro.divide(bigDecimal,0,RoundingMode.HALF_UP).longValueExact() ;
	    // Convert DocPro value to Hexadecimal
	    pRefIdDocspro = Long.toHexString(lRefIdDocspro).toUpperCase();
	    // Pads the hex value with zeros on the left to at least nine characters. Longer values are
	    // kept as they are.
	    if (pRefIdDocspro.length()<9)
	      	for (int i=pRefIdDocspro.length();i<9;i++)
	      		pRefIdDocspro = "0" + pRefIdDocspro;
    }

	public String getName() { return name;}
	public String getRefId() { return refId;}
	public String getRefIdDocpro() { return pRefIdDocspro;}
	public File getDataFile() {return dataFile;}
	public void setDataFile(File aDataFile) {dataFile = aDataFile;}
	public File getImageFile() {return imageFile;}
	public void setImageFile(File aImageFile) {imageFile = aImageFile;}
	public File[] getImageFiles() {return (File[]) ImageFiles.toArray(new File[ImageFiles.size()]);}
	public File getAttachmenteFile() {return attachmentFile;}
	public File[] getAttachments() { return (File[]) Attachments.toArray(new File[Attachments.size()]);}
	public void addAttachmentFile(File aAttachmentFile) { Attachments.add(aAttachmentFile);}
	public void setAttachmentFile(File aAttachmentFile) { attachmentFile = aAttachmentFile;}

}
