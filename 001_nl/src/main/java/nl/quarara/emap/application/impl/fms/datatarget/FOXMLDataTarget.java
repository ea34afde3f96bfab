package nl.quarara.emap.application.impl.fms.datatarget;

import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.db.ActionData;

/**
 *
 * Create XML file containing a Inkoopfactuur.
 *
 * @emap.finalfield Crediteur ${emapfin.crediteur}
 *
 * @emap.finalfield Administratie ${emapfin.emapadministratie} last
 * @emap.finalfield Boekjaar ${emapfin.emapboekjaar} last
 *
 * @emap.structure
 * @emap.finalfield BEDRSRCG ${emapfin.bruto\netto}
 * @emap.finalfield BOEKDAT ${emapfin.boekdatum}
 * @emap.finalfield BOEKPER ${emapfin.boekperiode}
 * @emap.finalfield CRCRDREF ${emapfin.kredietnota\factuurnr}
 * @emap.finalfield CRDCDNO ${emapfin.crediteur\debiteur}
 * @emap.finalfield CRDCDOMS ${emapfin.naam}
 * @emap.finalfield DEXPERSON ${emapfin.code} recordkey
 * @emap.finalfield EDIDSPCR ${emapfin.speciale crediteur}
 * @emap.finalfield INFDAT ${emapfin.ontvangstdatum}
 * @emap.finalfield INSGELUY ${emapfin.bruto\netto}
 * @emap.finalfield VALCDCOD ${emapfin.valutacode}
 * @emap.finalfield VALDAT ${emapfin.boekdatum}
 *
 *
 */

public class FOXMLDataTarget extends FODataTarget {

	/**
	 * When false, values and writes are ignored entirely.
	 */
	boolean active = true;

	public FOXMLDataTarget(FmsAS400Binding bindingInstance) throws Exception {
		super(bindingInstance);
	}

	@Override
	public void init (ActionData wrapper) throws Exception {
		super.init(wrapper);
	}

	@Override
	public void init (String rootName) throws Exception {
	}

	@Override
	public void setValue (String finfield, String value) throws Exception {
		if(active)
		{
			super.setValue(finfield, value);
		}
	}

	@Override
	public void write (String dataObjectName) throws Exception {
		// Writes only for the "invoices" data object; other object names pass without effect.
		if (active && "invoices".equals(dataObjectName)) {
			super.write(dataObjectName);
		}
	}
	
	@Override
	public void close() throws Exception {
		super.close();
	}
}
