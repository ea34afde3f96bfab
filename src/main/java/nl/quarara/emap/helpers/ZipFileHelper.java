/*
 * Reads zip entries in order from one ZipInputStream, rebuilding each file entry's path under the
 * target folder and creating directories on demand. Entries whose canonical path falls outside the
 * target folder are skipped. Any failure is printed and rethrown as a RuntimeException naming the
 * archive.
 */
package nl.quarara.emap.helpers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import nl.quarara.emap.properties.ApplicationProperty;

public abstract class ZipFileHelper
{
    /**
     * Extracts all file entries of the zip file into the target folder, keeping their sub directories.
     */
    public static void unZipFile(File file, File targetFolder)
    {
        int buffer = 2048;
        // Creating the folder first lets top-level entries be written without their own mkdirs.
        targetFolder.mkdirs();
        try
        {
            BufferedOutputStream dest = null;
            FileInputStream fis = new FileInputStream(file);
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry entry;
            byte[] data;
            ApplicationProperty.getInstance();
            String directory = "";
            while ((entry = zis.getNextEntry()) != null)
            {
                // Directory entries are skipped, because the folders come from the paths of the
                // files inside them.
                if (entry.isDirectory()) continue;
                System.out.println("Extracting: " + entry);
                data = new byte[buffer];
                String fileName;

                // Zip names use '/' as separator. Example: "docs/a/b.pdf" gives the directory
                // target + separator + "docs/a" and the file name "b.pdf".
                int x = entry.getName().lastIndexOf("/");
                if (x < 0)
                {
                    directory = targetFolder.getPath();
                    fileName = entry.getName();
                }
                else
                {
                    directory = targetFolder + File.separator + entry.getName().substring(0, x);
                    fileName = entry.getName().substring(x + 1);
                }

                File outputFile = new File(directory + File.separator + fileName);
                // The check runs before any directory is created or file opened, so an entry such
                // as "../x.txt" that resolves outside the folder writes nothing.
                if (!isInsideFolder(targetFolder, outputFile))
                {
                    System.out.println("Skipping entry outside target folder: " + entry);
                    continue;
                }
                if (x >= 0)
                {
                    File directoryFile = new File(directory);
                    if (directoryFile.exists() == false)
                    {
                        directoryFile.mkdirs();
                    }
                }

                FileOutputStream fos = new FileOutputStream(outputFile);
                dest = new BufferedOutputStream(fos, buffer);
                int count;
                // read returns -1 at the end of the current entry, so only this entry's bytes are
                // copied.
                while ((count = zis.read(data, 0, buffer)) != -1)
                {
                    dest.write(data, 0, count);
                }
                dest.flush();
                dest.close();
            }
            zis.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new RuntimeException("Extraction failed: " + file, e);
        }
    }

    /**
     * The trailing separator keeps a sibling with a longer name from passing. Example: folder
     * "/data/out" and file "/data/outside/f" compare against "/data/out/" and give false.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException
    {
        String base = folder.getCanonicalPath();
        if (!base.endsWith(File.separator))
            base = base + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }
}
