/*
 * Checks the AS/400 bindings where no AS/400 answers. A login against localhost must end in an
 * EMappingException that carries jt400's connection error. The licence check of four bindings must
 * come back refused: not ok, not a warning, and with a message.
 */
package nl.quarara.emap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class AS400BindingTest {

	/** The system name is the setting that points at this machine, where no AS/400 answers. */
	@Test
	public void loginReportsJt400ConnectionError() throws Exception {
		FakFmsAS400Binding binding = new FakFmsAS400Binding(EMappingConstants.getInstance());
		binding.setAS400Name("localhost");
		binding.setUsername("EMAP");
		binding.setPassword("EMAP");
		binding.setVerzgebied("VZG");
		binding.setMember("LEDEN");
		binding.setBoekjaar("2024");
		try {
			binding.login();
			fail("no AS/400 here");
		} catch (EMappingException e) {
			// Only the end of the message is fixed here; the text before the colon is left open.
			assertTrue(e.getMessage(), e.getMessage().endsWith(": Connection refused"));
		}
	}

	@Test
	public void checkActivatedRefusesThroughTheLicenceCheck() throws Exception {
		ApplicationConstants constants = EMappingConstants.getInstance();
		assertRefused(new CmsPrsAS400Binding(constants).checkActivated());
		assertRefused(new EmisAS400Binding(constants).checkActivated());
		assertRefused(new FakFisAS400Binding(constants).checkActivated());
		assertRefused(new FakFmsAS400Binding(constants).checkActivated());
	}

	/**
	 * A null first message would throw here instead of failing the assertion.
	 */
	private static void assertRefused(AS400Binding.BindingResult result) {
		assertTrue(result.isNOTOk());
		assertFalse(result.isWarning());
		assertTrue(result.getFirstMessage().length() > 0);
	}
}
