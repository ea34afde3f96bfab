/*
 * Must run with the project root as the working directory, because target/classes is resolved
 * against it. For each .pcml entry in the directory, it loads a ProgramCallDocument by resource
 * name, writes its serialized form to a new file, and prints each name as it goes.
 */
package nl.quarara.cmsprs.tools;

import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Serializes every .pcml file under target/classes/nl/quarara/api/cmsprs/pcml/ to a .ser file beside it.
 */
public class CreateSerializedPcml
{

    public static void main(String[] args)
    {
        String pcmlDirName = "nl/quarara/api/cmsprs/pcml/";
        // Turns the directory path into a package prefix, so papog01.pcml yields the document name
        // nl.quarara.api.cmsprs.pcml.papog01.
        String packageName = pcmlDirName.replace('/','.');
        try
        {

            File pcmldir = new File("target/classes/" + pcmlDirName);
            System.out.println(pcmldir.getAbsolutePath());
            String[] files = pcmldir.list();
            // File.list returns null when the path is missing or is not a directory.
            if (files == null)
            {
                System.out.println(pcmldir + " geen bestanden");
            }
            else
            {
                for (int i = 0; i < files.length; i++)
                {
                	String file = files[i];
                	if ( file.endsWith(".pcml"))
                	{
                			System.out.println(file);
                			
                		    ProgramCallDocument pcml = new ProgramCallDocument( (com.ibm.as400.access.AS400) null, packageName + file.substring(0, file.length() - ".pcml".length())); 
                		    // The .pcml extension is kept, which gives names such as
                		    // papog01.pcml.ser.
                		    File outputFile = new File("target/classes/" + pcmlDirName+file+".ser"); 
                		    FileOutputStream o = new FileOutputStream(outputFile); 
                		    pcml.serialize(o);                		
                	}
                }
            }
            System.out.println("geserialiseerd.");
        }
        catch (PcmlException pe)
        {
            // A PcmlException ends the loop, so later files are skipped and the closing message is
            // not printed.
            System.out.println("dus niet");
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        } 
    }

}
