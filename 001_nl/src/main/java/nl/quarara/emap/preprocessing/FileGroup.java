/*
 * Groups the files that belong to one named item: a data file, an image file and attachments. At
 * construction each group gets two generated references. refId is the current time in milliseconds
 * followed by a ten-digit random part, and the Docspro reference is a nine-character hexadecimal
 * string derived from the time and a random divisor.
 */
package nl.quarara.emap.preprocessing;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Random;

public class FileGroup {
	/**
	 * Shared by all instances, so successive groups draw from one random sequence.
	 */
	private static final Random random = new Random();
	private String refId;
	private String pRefIdDocspro;
	private String sRefIdDocspro;
	private String name;
	private File dataFile;
	private File imageFile;
	private File attachmentFile;
	private ArrayList Attachments = new ArrayList(2);
	private ArrayList ImageFiles = new ArrayList(2);

	public FileGroup(String name) {
		this.name = name;
		int r = random.nextInt();
		// A negative random number is negated before it is used.
		refId = String.valueOf(r < 0 ? r*-1 : r);
		// Right-pads the number with zeros to ten digits: "12345" becomes "1234500000".
		refId = refId +"0000000000".substring(refId.length());
		refId = System.currentTimeMillis()+refId;
		// Docspro reference: hexadecimal, left-padded with zeros to 9 characters
		int rdDocspro =  random.nextInt()/100000;
		// The divisor must not be zero; dividing by 100000 leaves values up to 21474 in either
		// sign, and a zero is drawn again.
		while (rdDocspro == 0) { rdDocspro = random.nextInt()/100000; }
		String refIdDocspro = String.valueOf(rdDocspro < 0 ? rdDocspro*-1 : rdDocspro);
		BigDecimal bigDecimal = new BigDecimal(refIdDocspro);
		// This is the current time in milliseconds with a "0" appended, which is ten times its
		// value.
		sRefIdDocspro = System.currentTimeMillis()+"0";
		Long lRefIdDocspro = new Long(sRefIdDocspro.trim());
		BigDecimal bigRefIdDocspro = new BigDecimal(lRefIdDocspro);
		// Worked example: with time 1000 the string is "10000", which divided by 4 and rounded
		// gives 2500, hex 9C4, padded below to "0000009C4".
		lRefIdDocspro = bigRefIdDocspro.divide(bigDecimal, 0, RoundingMode.HALF_UP).longValueExact();
		pRefIdDocspro=Long.toHexString(lRefIdDocspro).toUpperCase();
		if (pRefIdDocspro.length()<9) {
			for (int i=pRefIdDocspro.length(); i<9; i++) {
				pRefIdDocspro ="0"+pRefIdDocspro;
			}
		}
	}
	
	public String getName() {
		return name;
	}
	
	public String getRefId() {
		return refId;
	}
	
	public String getRefIdDocpro() {
		return pRefIdDocspro;
	}
	
	public File getDataFile() {
		return dataFile;
	}
	
	public void setDataFile(File dataFile) {
		this.dataFile = dataFile;
	}
	
	public File getImageFile() {
		return imageFile;
	}
	
	public void setImageFile(File imageFile) {
		this.imageFile = imageFile;
	}
	
	public File[] getImageFiles() {
		return (File[]) ImageFiles.toArray(new File[ImageFiles.size()]);
	}
	

	/**
	 * Returns the single file set by setAttachmentFile, which is kept apart from the attachment
	 * list.
	 */
	public File getAttachmenteFile() {
		return attachmentFile;
	}

	/**
	 * Returns a new array in the order the attachments were added, so changing the array does not
	 * change the group.
	 */
	public File[] getAttachments() {
		return (File[]) Attachments.toArray(new File[Attachments.size()]);
	}
	
	public void addAttachmentFile(File file) {
		Attachments.add(file);
	}

	public void setAttachmentFile(File attachmentFile) {
		this.attachmentFile = attachmentFile;
	}

	
}
