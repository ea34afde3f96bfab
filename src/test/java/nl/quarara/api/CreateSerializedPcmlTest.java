/*
 * Runs each CreateSerializedPcml tool in its own JVM inside a temporary root laid out like a
 * project, with the test's .pcml resources copied into target/classes. It checks that the tool
 * exits with 0, that its output contains "geserialiseerd.", and that every copied document gets a
 * non-empty .ser file beside it.
 */
package nl.quarara.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Both tools run, as their users start them, from a project root whose target/classes holds the PCML documents.
 */
public class CreateSerializedPcmlTest {

	@Rule
	public TemporaryFolder root = new TemporaryFolder();

	@Test
	public void fakfmsToolSerialisesEveryDocument() throws Exception {
		assertSerialises("fakfms", nl.quarara.fakfms.tools.CreateSerializedPcml.class);
	}

	@Test
	public void cmsprsToolSerialisesEveryDocument() throws Exception {
		assertSerialises("cmsprs", nl.quarara.cmsprs.tools.CreateSerializedPcml.class);
	}

	private void assertSerialises(String application, Class<?> tool) throws Exception {
		String dir = "nl/quarara/api/" + application + "/pcml";
		File source = new File(getClass().getClassLoader().getResource(dir).toURI());
		Path target = root.newFolder("target", "classes", "nl", "quarara", "api", application, "pcml").toPath();
		int documents = 0;
		// Only .pcml files are copied and counted, so other files in the resource folder are
		// ignored.
		for (File pcml : source.listFiles()) {
			if (pcml.getName().endsWith(".pcml")) {
				Files.copy(pcml.toPath(), target.resolve(pcml.getName()), StandardCopyOption.REPLACE_EXISTING);
				documents++;
			}
		}

		// The class path comes from surefire.test.class.path, or from java.class.path when that
		// property is unset, so the child JVM can load the tool class.
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classPath, tool.getName())
				.directory(root.getRoot()).redirectErrorStream(true).start();
		// Reading the whole output before waitFor keeps the child from blocking on a full pipe,
		// and stderr is merged into it.
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(output, 0, process.waitFor());

		assertTrue(output, output.contains("geserialiseerd."));
		for (File pcml : target.toFile().listFiles()) {
			if (pcml.getName().endsWith(".pcml")) {
				File ser = new File(pcml.getPath() + ".ser");
				assertTrue(ser + "\n" + output, ser.length() > 0);
				documents--;
			}
		}
		// documents goes up once per copy and down once per .ser checked, so 3 copied and 3
		// checked ends at 0.
		assertEquals(0, documents);
	}
}
