package nl.quarara.emap.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * The key is actionId plus sequence, so each action can have several selection rows told apart by
 * sequence.
 */
public interface SelectionDataManager extends Manager
{
	/**
	* Maakt een SelectionData-record met de opgegeven primary key attributen.
	*/
	SelectionData create(long actionId, long sequence) throws Exception;
	/**
	* Maakt een SelectionData-record met de opgegeven bean.
	* @param dataBean bevat de te initialiseren attributen.
	*/
	SelectionData create(SelectionDataDataBean dataBean) throws Exception;
	/**
	* Zoekt SelectionData op de primary key. Als deze niet aanwezig is, wordt een nieuw record gecre&euml;erd.
	* @param pk bevat de primary key attributen.
	*/
	SelectionData findOrCreate(SelectionDataPK pk) throws Exception;
	/**
	* Werkt alle SelectionData records bij die aan de conditie voldoen.
	* @param expression betreft de te updaten attributen met hun nieuwe waarde<br>
	* @param condition betreft de conditie die de te selecteren records defini&euml;ert.<br>
	* @return het aantal ge&uuml;pdate records
	*/
	int generalUpdate(String expression, String condition) throws Exception;
	/**
	* Verwijdert alle SelectionData records die aan de conditie voldoen.
	* @param condition betreft de conditie die de te selecteren records defini&euml;ert.<br>
	* @return het aantal verwijderde records
	*/
	int generalDelete(String condition) throws Exception;
	/**
	* Voegt een SelectionData toe op basis van de bean.
	* @param dataBean bevat de initialisatie attributes
	*/
	void add(SelectionDataDataBean dataBean) throws Exception;
	/**
	* Vindt een SelectionData object op zijn primary key.
	* @param pk bevat de primary key attributen.
	*/
	SelectionData findByPrimaryKey(SelectionDataPK pk) throws Exception;
	/**
	* Vindt een SelectionData object op zijn primary key en verwijdert deze.
	* @param pk bevat de primary key attributen.
	*/
	void removeByPrimaryKey(SelectionDataPK pk) throws Exception;
	/**
	* Geeft het eerste SelectionData-object dat aan de query voldoet.
	* @param query query informatie van SelectionData.
	*/
	SelectionData getFirstObject(Query query) throws Exception;
	/**
	* Geeft de SelectionData-objecten die aan de query voldoen.
	* @param query query informatie van SelectionData.
	*/
	Collection getCollection(Query query) throws Exception;
	/**
	* Geeft een document met de SelectionData-objecten die aan de query voldoen.
	* @param query query informatie van SelectionData.
	*/
	Document getDocument(Query query) throws Exception;
	/**
	* Geeft een document fragment met de SelectionData-objecten die aan de query voldoen.
	* @param query query informatie van SelectionData.
	*/
	DocumentFragment getDocumentFragment(Query query) throws Exception;
	/**
	* Geeft een lijst van document fragments met de SelectionData-objecten die aan de query voldoen.
	* @param query Query informatie van SelectionData.
	*/
	ArrayList getDocumentFragmentArrayList(Query query) throws Exception;
}
