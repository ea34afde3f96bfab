/*
 * Holds shared string constants for FMS message names, batch labels, module names and batch types.
 * The class is abstract and has only static final fields, so code reads the values through the
 * class name rather than through an instance.
 */
package nl.quarara.emap;

public abstract class ConstantsFMS
{
	/**
	 * The first four values end in FMS and differ from their constant names. A comparison sees
	 * only the value, so its spelling and case matter, not the name.
	 */
	public static final String FOINVOICE = "FOinvoiceFMS" ;
	public static final String COSTFMS = "costFMS" ;
	public static final String VERPLICHTING_MUTATIE = "liabilityMutationFMS" ;
	public static final String EXTERNE_MUTATIES = "external_mutationsFMS" ;
	/**
	 * Batch labels, kept apart from the module names below; several contain spaces or a period.
	 */
	public static final String FACTUURREGISTER_BATCH = "Factuurregister batch";
	public static final String VERPLICHTING_BATCH = "Verplichting batch";
	public static final String GROOTBOEK_BATCH = "Financiele mut.batch";
	public static final String DC_BATCH = "factuur batch";
	public static final String BETALINGS_BATCH = "betalingsbatch";
	
	public static final String FIO_MODULE = "Facturen in omloop";
	public static final String VPL_MODULE = "Verplichtingen";
	public static final String GROOTBOEK_MODULE = "Grootboek";
	public static final String DC_MODULE = "Debiteuren/Crediteuren";
	public static final String BET_MODULE = "Ext. Batch Betalingen";
	public static final String BEGROTING_MODULE = "Begrotingssoorten";
	
	/**
	 * Each suffix letter is the first letter of its value, e.g. BATCHTYPE_W is "Werkelijk".
	 */
	public static final String BATCHTYPE_W = "Werkelijk";
	public static final String BATCHTYPE_M = "Meerjarenbegroting";
	public static final String BATCHTYPE_P = "Potlood";
	public static final String BATCHTYPE_B = "Begroot";
	
	public static final String EMAPPING = "eMapping";

	/**
	 * The constant name is the initials of its value.
	 */
	public static final String BBT = "Betaling Batch Extern";
	
	public static final String VERPLICHTING = "Verplichting";
}
