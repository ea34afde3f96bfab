/*
 * Sends a file group's image file and attachments to a spool file manager service at the given
 * URL, one ArchiveDocument per file. Each document carries the group's reference id and name and
 * is typed "factuur" for the image and "bijlage" for attachments. Every file is read fully into
 * memory before it is sent. Failed service calls are logged, and the remaining files are still
 * sent.
 */
package nl.quarara.emap.helpers;

import java.io.File;
import java.io.FileInputStream;

import nl.quarara.emap.preprocessing.FileGroup;
import nl.quarara.jeelog.Log;
import nl.quarara.spoolfilemanager.service.beans.ArchiveDocument;
import nl.quarara.spoolfilemanager.service.beans.ArchiveResult;
import nl.quarara.spoolfilemanager.service.client.SpoolfileManagerClient;
import nl.quarara.spoolfilemanager.service.servlet.ServiceHandler;

public class SpoolFileManagerHelper {

  public static void archive(FileGroup fileGroup, String url) throws Exception {
    if (fileGroup.getDataFile() != null) {
    }

    if (fileGroup.getImageFile() != null)
      archive(url, fileGroup.getImageFile(), fileGroup.getRefId(), "factuur", fileGroup.getName());

    // The array is iterated directly, so it must not be null; an empty array sends nothing.
    File[] file = fileGroup.getAttachments();
    for (int i = 0; i < file.length; i++) {
      archive(url, file[i], fileGroup.getRefId(), "bijlage", fileGroup.getName());
    }
  }

  /**
   * Reading the content happens outside the try, so a read failure propagates and stops the
   * remaining files, while errors from the service call are only logged.
   */
  private static void archive(String url, File file, String refId, String type, String invoiceId) throws Exception {
    ArchiveDocument archiveDocument = new ArchiveDocument();
    archiveDocument.setRefId(refId);
    archiveDocument.setDocName(file.getName());
    archiveDocument.setType(type);
    archiveDocument.setInvoiceId(invoiceId);
    archiveDocument.setContent(getContent(file));

    try {
      ArchiveResult res = SpoolfileManagerClient.addDocument(url, archiveDocument);
      // A null or blank message means success; any other message is logged as information.
      if (res.getMessage() == null || res.getMessage().trim().length() <= 0)
        Log.info("Document " + file.getName() + " succesvol gearchiveerd.");
      else
        Log.info(res.getMessage());
    } catch (Exception e) {
      Log.error("Fout met archiveren bestand: " + file);
      e.printStackTrace();
    }
  }

  @SuppressWarnings("unused")
  private static void archiveDocument(ArchiveDocument doc) throws Exception {
    ArchiveResult archiveResult = ServiceHandler.addNewDocument(doc);
    if (archiveResult != null && archiveResult.getMessage() != null && archiveResult.getMessage().trim().length() > 0)
      throw new Exception(archiveResult.getMessage());
  }

  private static byte[] getContent(File file) throws Exception {
    FileInputStream fin = new FileInputStream(file);
    // The buffer is sized from the file length cast to int and filled by one read.
    byte[] fileContent = new byte[(int) file.length()];
    fin.read(fileContent);
    fin.close();
    return fileContent;
  }

}
