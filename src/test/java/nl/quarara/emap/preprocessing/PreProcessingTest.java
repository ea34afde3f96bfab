package nl.quarara.emap.preprocessing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.bind.JAXB;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.sql.DBConnectionPool;
import nl.quarara.spoolfilemanager.service.beans.ArchiveDocument;

/**
 * A delivery in PreProcessing, as the PreProcessingFolderListener handles it on each tick: the zip is unpacked and
 * archived, its files grouped by the key in their names, the documents archived by the archive mode and the data
 * file routed on to Monitoring.
 */
public class PreProcessingTest {

	/**
	 * The part in brackets is the key that groups files: 4711.xml and bijlage4711.pdf share key
	 * 4711.
	 */
	private static final String DATA = "*/[*].xml";
	private static final String IMAGE = "*/[*].pdf";
	private static final String ATTACHMENT = "*/bijlage[*].pdf";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File preProcessing;
	private File monitoring;
	private File archive;

	@BeforeClass
	public static void database() throws Exception {
		// the tests' own database in memory, not the program's file under ./data
		DBConfigProperties.getInstance().setProperty("emap", "db_url",
				"jdbc:h2:mem:emaptest;MODE=DB2;NON_KEYWORDS=USER,VALUE;DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS EMAP");
		DBConnectionPool.disconnectAllPools();
		ApplicationProperty.instance = null;
	}

	@Before
	public void fileRoot() throws Exception {
		preProcessing = folder.newFolder("PreProcessing");
		monitoring = folder.newFolder("Monitoring");
		archive = folder.newFolder("Archive");
		folder.newFolder("NotProcessed");
		ApplicationProperty properties = ApplicationProperty.getInstance();
		properties.setProperty(ApplicationProperty.FILEROOTPATH, folder.getRoot().getPath());
		// Data files are routed to Monitoring, where the tests look for them.
		properties.setProperty(ApplicationProperty.ROUTE, "Monitoring");
	}

	@Test
	public void zipWithDataAndAttachmentIsArchivedInTheFolderAndRouted() throws Exception {
		File documents = folder.newFolder("Documenten");
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.ARCHIVEMODE, "Folder");
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.ARCHIVEURL, documents.getPath());
		// Arguments after the zip name alternate entry name and content.
		zip("facturen_1.zip", "4711.xml", "<factuur nummer=\"4711\"/>", "bijlage4711.pdf", "%PDF bijlage");

		preProcess();

		assertEquals("<factuur nummer=\"4711\"/>", read(new File(monitoring, "4711.xml")));
		assertEquals("%PDF bijlage", read(new File(documents, "bijlage4711.pdf")));
		assertEquals(1, archive.list().length);
		// The archived zip keeps its name with digits appended before .zip.
		assertTrue(archive.list()[0], archive.list()[0].matches("facturen_1\\d+\\.zip"));
		// Nothing of the delivery may stay behind in PreProcessing.
		assertEquals(0, preProcessing.list().length);
	}

	@Test
	public void sfmArchivesTheImageAndStampsItsRefIdOnTheData() throws Exception {
		List<ArchiveDocument> received = new ArrayList<ArchiveDocument>();
		HttpServer sfm = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		sfm.createContext("/sfm/archive", exchange -> {
			try (InputStream in = exchange.getRequestBody()) {
				received.add(JAXB.unmarshal(in, ArchiveDocument.class));
			}
			byte[] answer = "<archiveResult/>".getBytes("UTF-8");
			// The body length must be announced before the body is written.
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		sfm.start();
		try {
			ApplicationProperty.getInstance().setProperty(ApplicationProperty.ARCHIVEMODE, "SFM");
			ApplicationProperty.getInstance().setProperty(ApplicationProperty.ARCHIVEURL,
					"http://127.0.0.1:" + sfm.getAddress().getPort() + "/sfm/archive");
			zip("facturen_2.zip", "4712.xml", "<factuur nummer=\"4712\"/>", "4712.pdf", "%PDF factuur");

			preProcess();
		} finally {
			// Stopped even when preProcess throws, so the port is freed.
			sfm.stop(0);
		}

		assertEquals(1, received.size());
		ArchiveDocument image = received.get(0);
		assertEquals("factuur", image.getType());
		assertEquals("4712.pdf", image.getDocName());
		assertEquals("4712", image.getInvoiceId());
		assertArrayEquals("%PDF factuur".getBytes(), image.getContent());
		File data = new File(monitoring, "4712.xml");
		String docId = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(data).getDocumentElement().getAttribute("docId");
		// The data file's root gets a docId attribute equal to the refId of the archived image.
		assertEquals(image.getRefId(), docId);
		// In SFM mode the image goes to the archive only, not on to Monitoring.
		assertFalse(new File(monitoring, "4712.pdf").exists());
		assertEquals(0, preProcessing.list().length);
	}

	/** What PreProcessingFolderListener does on each tick. */
	private void preProcess() throws Exception {
		File unzipFolder = new File(folder.getRoot(), "Monitoring");
		// Files are grouped only when unzip returns true.
		if (PreProcessingFolderListener.unzip(preProcessing, unzipFolder, "*.zip"))
			PreProcessingHelper.proces(preProcessing, DATA, IMAGE, ATTACHMENT);
	}

	private void zip(String name, String... entries) throws Exception {
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(preProcessing, name)))) {
			// An odd number of arguments makes entries[i + 1] throw.
			for (int i = 0; i < entries.length; i += 2) {
				zip.putNextEntry(new ZipEntry(entries[i]));
				zip.write(entries[i + 1].getBytes());
				zip.closeEntry();
			}
		}
	}

	private static String read(File file) throws Exception {
		// Platform charset, the same one zip() used to write.
		return new String(Files.readAllBytes(file.toPath()));
	}
}
