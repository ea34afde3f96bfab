/*
 * Uploads the documents of a FileGroup to a spool file manager service. archive(FileGroup, String)
 * sends the group's image file, when set, as type "factuur" and then each attachment as "bijlage",
 * all tagged with the group's refId and name. The private overload reads each file fully into
 * memory, builds an ArchiveDocument, calls the client and logs the service's reply.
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
	public static void archive(FileGroup fileGroup, String serviceURI) throws Exception {
		File imageFile = fileGroup.getDataFile();
		if (fileGroup.getImageFile() != null)
			archive(serviceURI, fileGroup.getImageFile(), fileGroup.getRefId(), "factuur", fileGroup.getName());
		
		File[] file = fileGroup.getAttachments();
		for (int i=0; i<file.length; i++) {
			archive(serviceURI, file[i], fileGroup.getRefId(), "bijlage", fileGroup.getName());
		}
	}
	
	private static void archive(String serviceURI, File file, String refId, String type, String invoiceId) throws Exception {
		ArchiveDocument archiveDocument = new ArchiveDocument();
		archiveDocument.setRefId(refId);
		archiveDocument.setDocName(file.getName());
		archiveDocument.setType(type);
		archiveDocument.setInvoiceId(invoiceId);	
		archiveDocument.setContent(getContent(file));
		
		// Only the service call is guarded: a failed upload is logged and the remaining
		// attachments are still sent, while an error reading the file in getContent reaches the
		// caller.
		try {
			ArchiveResult res = SpoolfileManagerClient.addDocument(serviceURI, archiveDocument);
			
			// A non-blank message from the service is logged in place of the success line.
			if (res.getMessage()!=null && res.getMessage().trim().length()>0) {
				Log.info(res.getMessage());
			} else {
				Log.info("Document "+file.getName()+" succesvol gearchiveerd.");
			}	
		} catch (Exception e) {
			Log.error("Fout met archiveren bestand: "+file);
			e.printStackTrace();
		}
	}	
	
	/**
	 * Goes through ServiceHandler rather than the client and turns any non-blank result message
	 * into an exception.
	 */
	private static void archiveDocument(ArchiveDocument doc) throws Exception {
		ArchiveResult archiveResult  = ServiceHandler.addNewDocument(doc);
		if (archiveResult!=null)
			if (archiveResult.getMessage()!=null && archiveResult.getMessage().trim().length()>0) 
				throw new Exception(archiveResult.getMessage());
	}

		
	private static byte[] getContent(File file) throws Exception {
		FileInputStream fin = new FileInputStream(file);
		// The buffer is sized from file.length() cast to int and filled by a single read call.
		byte fileContent[] = new byte[(int)file.length()];
		fin.read(fileContent);
		fin.close();
		
		return fileContent;
	}
	
}
