package nl.quarara.fakfms.tools;

import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CreateSerializedPcml {
	
	public static void main(String[] args) {
		String pcmlDirName = "nl/quarara/api/fakfms/pcml/";
		String packageName = pcmlDirName.replace('/', '.');
		try {
			// The path is relative to the working directory, so the tool must be started from the
			// project root where the compiled classes live under target/classes.
			File pcmldir = new File("target/classes/" + pcmlDirName);

			// list() returns null when the directory is missing or unreadable.
			String[] files = pcmldir.list();
			if(files == null) {
				System.out.println("geen bestanden");
			} else {
				for(int i=0; i < files.length; i++) {
					String file = files[i];
					if (file.endsWith(".pcml")) {
						System.out.println(file);
						ProgramCallDocument pcml = new ProgramCallDocument(null, packageName+file.substring(0, file.length() - ".pcml".length()));
						// The serialized file is written next to its source, e.g. X.pcml becomes
						// X.pcml.ser.
						File outputFile = new File("target/classes/" + pcmlDirName+file+".ser");
						try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
							pcml.serialize(outputStream);
						}
					} /* if */
				} /* for */
			} /* endif */

			
			System.out.println("geserialiseerd.");

			
		} catch (PcmlException pe) {
			// One failing document ends the loop, so later files are not serialized.
			System.out.println("dus niet");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
