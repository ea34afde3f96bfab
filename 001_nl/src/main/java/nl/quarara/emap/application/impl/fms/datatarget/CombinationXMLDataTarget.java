package nl.quarara.emap.application.impl.fms.datatarget;

import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.db.ActionData;

/**
 * @emap.structure kombinatie
 *
 * @emap.label Stamdata Combinatieregel
 *
 * @emap.description Hier kunnen diverse kombinatieregels ge-update worden.
 *
 * @emap.finalfield Administratie ${emapfin.emapadministratie} last
 * @emap.finalfield Boekjaar ${emapfin.emapboekjaar} last
 *
 * @emap.finalfield Kombinatie.finfield ${emapfin.kombinatiestam} recordkey
 * @emap.finalfield Kombinatienaam ${emapfin.kombinatienaam}
 * @emap.finalfield Rekeningnummer ${emapfin.rekeningnummer}
 * @emap.finalfield Kostenplaats ${emapfin.kostenplaats}
 * @emap.finalfield Kostendrager ${emapfin.kostendrager}
 * @emap.finalfield Aktviteit ${emapfin.activiteit}
 * @emap.finalfield Prestatie ${emapfin.prestatie}
 * @emap.finalfield Aantal ${emapfin.aantal}
 * @emap.finalfield Afwijkende Koers ${emapfin.afwijkendekoers}
 * @emap.finalfield Bedrag ${emapfin.bedrag}
 * @emap.finalfield Bedrag Vreemd Geld ${emapfin.bedragvreemdgeld}
 * @emap.finalfield Boekjaar Verdelen T/M ${emapfin.boekjaarverdelentm}
 * @emap.finalfield Boekdatum ${emapfin.boekdatum}
 * @emap.finalfield Koersverschil ${emapfin.koersverschil}
 * @emap.finalfield Correctiecode DC ${emapfin.correctiecodedc}
 * @emap.finalfield Omrekeneenheid ${emapfin.omrekeneenheid}
 * @emap.finalfield Omschrijving ${emapfin.omschrijving}
 * @emap.finalfield Periodeverdeling ${emapfin.periodeverdeling}
 * @emap.finalfield Periode verdelen T/M ${emapfin.periodeverdelentm}
 * @emap.finalfield Stuknummer ${emapfin.stuknummer}
 * @emap.finalfield Toerekening ${emapfin.toerekening}
 * @emap.finalfield Valutacode ${emapfin.valutacode}
 *
 */
/**
 * 
 * Create XML file containing a kombinatieregel.
 *
 */

public class CombinationXMLDataTarget extends CostDataTarget {

	/**
	 * When false, both setValue and write are ignored, so nothing is collected or sent.
	 */
	boolean active = true;

	public CombinationXMLDataTarget(FmsAS400Binding bindingInstance) throws Exception {
		super(bindingInstance);
	}

	@Override
	public void init (ActionData wrapper) throws Exception {
		super.init(wrapper);
	}

	/**
	 * Intentionally empty: no root element is needed, and the ActionData init above does the
	 * setup.
	 */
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

	/**
	 * Only the data object named "invoices" triggers a write; every other name is dropped, as is
	 * any write while inactive.
	 */
	@Override
	public void write (String dataObjectName) throws Exception {
		if (active && "invoices".equals(dataObjectName)) {
			super.write(dataObjectName);
		}
	}
	
	@Override
	public void close() throws Exception {
		super.close();
	}
}
