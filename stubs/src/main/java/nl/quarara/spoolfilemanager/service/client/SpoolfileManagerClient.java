// Stand-in for the maker's nl.quarara.spoolfilemanager.service.client.SpoolfileManagerClient (not available):
// posts a document as XML to the archive service at the given URL and reads its ArchiveResult.
package nl.quarara.spoolfilemanager.service.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.bind.JAXB;

import nl.quarara.spoolfilemanager.service.beans.ArchiveDocument;
import nl.quarara.spoolfilemanager.service.beans.ArchiveResult;

public class SpoolfileManagerClient {

	public static ArchiveResult addDocument(String url, ArchiveDocument document) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/xml; charset=UTF-8");
		try (OutputStream out = connection.getOutputStream()) {
			JAXB.marshal(document, out);
		}
		int status = connection.getResponseCode();
		if (status / 100 != 2) {
			throw new IOException("Archief " + url + " antwoordt " + status + " " + connection.getResponseMessage());
		}
		try (InputStream in = connection.getInputStream()) {
			return JAXB.unmarshal(in, ArchiveResult.class);
		} finally {
			connection.disconnect();
		}
	}
}
