package nl.quarara.api.fakfms;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;

import com.ibm.as400.access.AS400;

public class FknawAdapterTest {

	private AS400 as400;

	@Before
	public void setUp() throws Exception {
		as400 = new AS400("localhost", "EMAP", "EMAP".toCharArray());
		as400.setGuiAvailable(false);
	}

	@Test
	public void setsAndReadsItsParametersThroughItsPcmlDocument() throws Exception {
		FknawAdapter adapter = new FknawAdapter(as400);
		assertEquals("", adapter.getP1AKNB());
		adapter.setP1AKNB("000000123");
		adapter.setP1BEST("V");
		adapter.setP1A2NA("Stationsplein 1");
		assertEquals("000000123", adapter.getP1AKNB());
		assertEquals("V", adapter.getP1BEST());
		assertEquals("Stationsplein 1", adapter.getP1A2NA());
		assertEquals("", adapter.getP0RTN());
	}

	/** The adapters of 002_quarara and 004_quarara. */
	private static final Class<?>[] ADAPTERS = {
		Apq8xfrAdapter.class, ApraxfrAdapter.class, AprcxfrAdapter.class, ApspxfrAdapter.class,
		AptrxfrAdapter.class, ApversAdapter.class, FaapxfrAdapter.class, Fag3xfrAdapter.class,
		FahixfrAdapter.class, FakattachAdapter.class, FakoainiteAdapter.class, Fao5xfrAdapter.class,
		FaomxfrAdapter.class, FknawAdapter.class, Fks2xfrAdapter.class, FksgxfrAdapter.class, FkysxfrAdapter.class,
		Fkz7xfrAdapter.class,
		nl.quarara.api.cmsprs.Cmbi01Adapter.class, nl.quarara.api.cmsprs.Cmbv10clAdapter.class,
		nl.quarara.api.cmsprs.Cmbv11clAdapter.class, nl.quarara.api.cmsprs.Cmbv12clAdapter.class,
		nl.quarara.api.cmsprs.Cmbv13clAdapter.class, nl.quarara.api.cmsprs.Cmbv17clAdapter.class,
		nl.quarara.api.cmsprs.Cmii01Adapter.class, nl.quarara.api.cmsprs.Cmiv10clAdapter.class,
		nl.quarara.api.cmsprs.Cmiv11clAdapter.class, nl.quarara.api.cmsprs.Cmiv12clAdapter.class,
		nl.quarara.api.cmsprs.Cmiv13clAdapter.class, nl.quarara.api.cmsprs.Cmiv17clAdapter.class,
		nl.quarara.api.cmsprs.Cmiv33clAdapter.class, nl.quarara.api.cmsprs.GrelptfAdapter.class,
		nl.quarara.api.cmsprs.PacdwdgAdapter.class, nl.quarara.api.cmsprs.Papog01Adapter.class,
		nl.quarara.api.cmsprs.PaprjdgAdapter.class, nl.quarara.api.cmsprs.PapsndgAdapter.class,
		nl.quarara.api.cmsprs.PaspjdgAdapter.class, nl.quarara.api.cmsprs.Prii10Adapter.class,
		nl.quarara.api.cmsprs.Priv01Adapter.class, nl.quarara.api.cmsprs.Priv01clAdapter.class,
		nl.quarara.api.cmsprs.Priv20Adapter.class, nl.quarara.api.cmsprs.Priv20clAdapter.class,
		nl.quarara.api.cmsprs.PrsOaInitAdapter.class,
	};

	/** Every adapter loads its document, and each value its setters set reads back through its getter. */
	@Test
	public void everyAdapterFindsTheParametersItNamesInItsDocument() throws Exception {
		for (Class<?> c : ADAPTERS) {
			Object adapter = c.getConstructor(AS400.class).newInstance(as400);
			for (Method setter : c.getDeclaredMethods()) {
				if (!setter.getName().startsWith("set") || setter.getParameterCount() != 1 || !Modifier.isPublic(setter.getModifiers())) {
					continue;
				}
				Object value = setter.getParameterTypes()[0] == String.class ? (Object) "A1" : new BigDecimal("1");
				setter.invoke(adapter, value);
				try {
					Object read = c.getMethod("get" + setter.getName().substring(3)).invoke(adapter);
					if (read instanceof BigDecimal) {
						read = ((BigDecimal) read).stripTrailingZeros();
					}
					assertEquals(c.getSimpleName() + "." + setter.getName(), value, read);
				} catch (NoSuchMethodException e) {
					// a parameter the adapter only writes
				}
			}
		}
	}
}
