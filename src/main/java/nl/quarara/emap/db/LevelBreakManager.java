package nl.quarara.emap.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * Each LevelBreak is keyed on actionId, mappingId, levelId, fieldId and field together, so two
 * rows may share the three ids and differ only in fieldId or field.
 */
public interface LevelBreakManager extends Manager
{
	/**
	* Maakt een LevelBreak-record met de opgegeven primary key attributen.
	*/
	LevelBreak create(long actionId, long mappingId, long levelId, long fieldId, String field) throws Exception;
	/**
	* Maakt een LevelBreak-record met de opgegeven bean.
	* @param dataBean bevat de te initialiseren attributen.
	*/
	LevelBreak create(LevelBreakDataBean dataBean) throws Exception;
	/**
	* Zoekt LevelBreak op de primary key. Als deze niet aanwezig is, wordt een nieuw record gecre&euml;erd.
	* @param pk bevat de primary key attributen.
	*/
	LevelBreak findOrCreate(LevelBreakPK pk) throws Exception;
	/**
	* Werkt alle LevelBreak records bij die aan de conditie voldoen.
	* @param expression betreft de te updaten attributen met hun nieuwe waarde<br>
	* @param condition betreft de conditie die de te selecteren records defini&euml;ert.<br>
	* @return het aantal ge&uuml;pdate records
	*/
	int generalUpdate(String expression, String condition) throws Exception;
	/**
	* Verwijdert alle LevelBreak records die aan de conditie voldoen.
	* @param condition betreft de conditie die de te selecteren records defini&euml;ert.<br>
	* @return het aantal verwijderde records
	*/
	int generalDelete(String condition) throws Exception;
	/**
	* Voegt een LevelBreak toe op basis van de bean.
	* @param dataBean bevat de initialisatie attributes
	*/
	void add(LevelBreakDataBean dataBean) throws Exception;
	/**
	* Vindt een LevelBreak object op zijn primary key.
	* @param pk bevat de primary key attributen.
	*/
	LevelBreak findByPrimaryKey(LevelBreakPK pk) throws Exception;
	/**
	* Vindt een LevelBreak object op zijn primary key en verwijdert deze.
	* @param pk bevat de primary key attributen.
	*/
	void removeByPrimaryKey(LevelBreakPK pk) throws Exception;
	/**
	* Geeft de hoogste fieldId binnen actionId, mappingId en levelId.
	*/
	long getFieldIdMax(long actionId, long mappingId, long levelId) throws Exception;
	/**
	* Geeft het eerste LevelBreak-object dat aan de query voldoet.
	* @param query query informatie van LevelBreak.
	*/
	LevelBreak getFirstObject(Query query) throws Exception;
	/**
	* Geeft de LevelBreak-objecten die aan de query voldoen.
	* @param query query informatie van LevelBreak.
	*/
	Collection getCollection(Query query) throws Exception;
	/**
	* Geeft een document met de LevelBreak-objecten die aan de query voldoen.
	* @param query query informatie van LevelBreak.
	*/
	Document getDocument(Query query) throws Exception;
	/**
	* Geeft een document fragment met de LevelBreak-objecten die aan de query voldoen.
	* @param query query informatie van LevelBreak.
	*/
	DocumentFragment getDocumentFragment(Query query) throws Exception;
	/**
	* Geeft een lijst van document fragments met de LevelBreak-objecten die aan de query voldoen.
	* @param query Query informatie van LevelBreak.
	*/
	ArrayList getDocumentFragmentArrayList(Query query) throws Exception;
}
