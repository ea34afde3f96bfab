/*
 * Serves the detail screen for one translation table, which it reads from the process attribute
 * CURRENT_TRANSLATE_DEFINITION. show builds the header, an input panel with from and to fields and
 * a match-type box, the table of detail rows and the ok/delete/cancel bar. Table cells and the add
 * action write their values straight into wrapper objects. Deleting takes two requests: deleteForm
 * opens a confirmation window, then deleteTranslateDetailDefinition disconnects the chosen row and
 * rebuilds the screen. save and cancel redirect to the page and methods named by process
 * attributes.
 */
package nl.quarara.emap.adapters;

import java.util.ArrayList;

import nl.quarara.emap.xml.TranslationDetailDataWrapper;
import nl.quarara.emap.xml.TranslationTableDataWrapper;
import nl.quarara.emap.xml.XMLReaderWriter;
import nl.quarara.esp.adapter.ESPProcess;
import nl.quarara.esp.adapter.ProcessAwareAdapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.helpers.TableHelper;
import nl.quarara.esp.layout.ESPGridLayout;
import nl.quarara.esp.layout.ESPGridLayoutConstraints;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CollectionTable;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FieldGroup;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.GridLayoutPanel;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.HeaderPanel;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.RedirectAction;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.esp.util.CommonObjectDataReader;
import nl.quarara.esp.util.ObjectDataReader;

import org.w3c.dom.Document;

public class TranslateDefinitionDetailsAdapter extends ProcessAwareAdapter
{

	private static final long serialVersionUID = 2566045082587530758L;

	/**
	 * Key of the process attribute naming the page that save and cancel redirect to.
	 */
	public final static String RETURNPAGE = "TranslateDefinitionAdapterReturnPage";

	/**
	 * Used both as this class's save action method and as the key of the process attribute naming
	 * the method save redirects to.
	 */
	public static final String SAVE_METHOD = "save";
	
	/**
	 * Key of the process attribute naming the method cancel redirects to.
	 */
	public static final String CANCEL_METHOD = "refresh";

	/**
	 * Passed through getProcessAdapterPageName so that actions call back into this adapter.
	 */
	public final static String PAGE = TranslateDefinitionDetailsAdapter.class.getName();
	
	public final static String START_ACTION = "show";

	public final static String CURRENT_TRANSLATE_DEFINITION = "CurrentTranslateDefinition";

	private HeaderPanel hp;

	Field f1;

	private FloatBar addTranslateScreenButtonBar;

	/**
	 * Recreated on every show by getTranslateDetails; the add action and deleteForm act on
	 * whichever instance is current.
	 */
	private CollectionTable translateTable = null;

	/**
	 * Built lazily once and shared by every table instance.
	 */
	private CommonObjectDataReader translateDetailsObjectReader;

	/**
	 * Row picked in deleteForm, held until the confirm request disconnects it.
	 */
	private TranslationDetailDataWrapper currentTranslateDetailDefinition;
	/**
	 * Opened by deleteForm; closeDeletePanel needs deleteForm to have run first in this adapter.
	 */
	private Window deletePanel;

	TranslationTableDataWrapper translationTableDataWrapper;

	TranslationDetailDataWrapper translationDetailDataWrapper;

	Document document = null;
	
	/**
	 * The add-panel inputs are recreated on every show, so the add action's execute reads the
	 * current ones.
	 */
	Field translateFrom;
	
	Field translateTo;
	
	Field compare;
	
	ComboBox compareTranslate;
	public TranslateDefinitionDetailsAdapter(ESPProcess aProcess, DataObject aDataObject) throws Exception
	{
		super(aProcess, aDataObject);
		initialize();
	}

	/**
	 * Builds the parts kept across show calls, the read-only description header and the
	 * ok/delete/cancel bar; show adds these same objects again on each call.
	 */
	private void initialize() throws Exception
	{
		hp = new HeaderPanel();

		f1 = new Field("Omschrijving");
		f1.setLength(50);
		f1.setReadonly(true);
		hp.addUIObject(f1);

		addTranslateScreenButtonBar = new FloatBar();
		addTranslateScreenButtonBar.addAction(new Action("ok").setAdapter(getProcessAdapterPageName(PAGE)).setMethod(SAVE_METHOD).setIcon("tick.png"));
		addTranslateScreenButtonBar.addAction(new Action("delete").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("deleteForm").setIcon("delete.png"));
		addTranslateScreenButtonBar.addAction(new Action("cancel").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("cancel").setIcon("arrow_left.png"));
	}
	
	/**
	 * Rebuilds the whole screen from the table stored under CURRENT_TRANSLATE_DEFINITION; that
	 * attribute must be set, or the description lookup fails. The input fields are recreated here.
	 */
	public DataObject show(DataObject object) throws Exception 
	{
		// Clears the previous screen before the header, panel, table and bar are added again.
		clearScreen(true, false, true);
		translationTableDataWrapper = (TranslationTableDataWrapper) getProcess().getAttribute(CURRENT_TRANSLATE_DEFINITION);
		f1.setValue(translationTableDataWrapper.getDescription());

		GridLayoutPanel addTranslatePanel = new GridLayoutPanel();
		addTranslatePanel.setForceBorder(true);
		ESPGridLayout addTranslateGrid = addTranslatePanel.getGridLayout();
		translateFrom = new Field("from", "text", "from","").setLabelWidth(50);
		addTranslateGrid.add(translateFrom, 0, 0, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		
		translateTo = new Field("to", "text", "to","").setLabelWidth(50);
		addTranslateGrid.add(translateTo, 0, 1, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		
		
		compareTranslate = new ComboBox("");
	    compareTranslate.setWidth("100");
	    // The same three match types are offered in each row's type cell.
	    compareTranslate.addOption("equals", "equals", true);
	    compareTranslate.addOption("contains", "contains");
	    compareTranslate.addOption("startswith", "startswith");
	    addTranslateGrid.add(compareTranslate, 0, 2, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);

	    
		Action translateAction = new Action("Toevoegen", TranslateDefinitionDetailsAdapter.class, "show") 
		{
					
			private static final long serialVersionUID = 1L;

			@Override
			public boolean execute(DataObject aDataObject) throws Exception 
			{				 
				// Rejected only when both values are blank after trimming; from "abc" with to "  "
				// passes.
				if(	translateTo.getValue().trim().length() ==0 && 
					translateFrom.getValue().trim().length() ==0	)
				{
					translateTo.setInvalidTag();
					translateFrom.setInvalidTag();					
					aDataObject.addUIObject(new Message(translate("fromValue_or_toValue_is_empty"), "error"));
					return true;
				}
				
				// The new wrapper is given the table wrapper, and the rows shown next come from
				// that table's collection. The raw field values are stored, so surrounding spaces
				// are kept.
				translationDetailDataWrapper = new TranslationDetailDataWrapper(translationTableDataWrapper);
				translationDetailDataWrapper.setFrom( 			translateFrom.getValue() );
				translationDetailDataWrapper.setTo(				translateTo.getValue() );
				translationDetailDataWrapper.setType(			compareTranslate.getValue()	);
				
				//show the collection including the new item
				translateTable.setNewCollection(getTranslateDetailsObjectReader(), translationTableDataWrapper.getTranslationDataWrapperCollection(), 14);
				//update table
				translateTable.reload();
				return true;
			}

		}.setIcon("add.png");
		  addTranslateGrid.add(translateAction, 0, 3, 0, 0, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);      
		
		object.addUIObject(new Header("translation", "screen_name", null));
		
		object.addUIObject(hp);
	
		addTranslatePanel.setCSSClass("filterpanel");

		//set editfields
		object.addUIObject(addTranslatePanel);
		
		object.addUIObject(getTranslateDetails(translationTableDataWrapper));
		
		object.addUIObject(addTranslateScreenButtonBar);
		
		return object;
	}

	/**
	 * Column keys from, to and type match the keys the object reader turns into editable cells.
	 */
	private UIObject getTranslateDetails(TranslationTableDataWrapper translationTableDataWrapper) throws Exception 
	{
		ArrayList translationsCollection = translationTableDataWrapper.getTranslationDataWrapperCollection();
		translateTable = new CollectionTable(getTranslateDetailsObjectReader(), translationsCollection, 10);
		translateTable.setMultipleSelect(false);

		translateTable.setColumnNames(new String[] { "from" ,"to", "type" });
		translateTable.setColumnSizes(new short[]{ 150, 150, 100});
	
		translateTable.reload();
		return translateTable;
	}
	
	/**
	 * Takes the first selected row; with single select there is at most one, and with none the
	 * user is informed. Read-only copies of the row's values are shown in the confirmation
	 * window.
	 */
	public DataObject deleteForm(DataObject aDataObject) throws Exception
	{
		Object[] selectedItems = TableHelper.getSelectedItems(translateTable, aDataObject);
		if (selectedItems == null || selectedItems.length == 0)
		{
			aDataObject.addUIObject(new Message(translate("no_row_selected"), "error"));
			return aDataObject;
		}
		// Stored in a field because confirming arrives as a later request, handled by
		// deleteTranslateDetailDefinition.
		currentTranslateDetailDefinition = (TranslationDetailDataWrapper) selectedItems[0];	

		// These locals shadow the add-panel fields of the same names, so the add inputs stay
		// untouched.
		Field translateFrom = new Field("from", "text", "from","").setLabelWidth(50);
		translateFrom.setReadonly(true);
		translateFrom.setValue(currentTranslateDetailDefinition.getFrom());

		Field translateTo = new Field("to", "text", "to","").setLabelWidth(50);
		translateTo.setReadonly(true);
		translateTo.setValue(currentTranslateDetailDefinition.getTo());

		compare = new Field("kind", "text", "kind","").setLabelWidth(50);
		compare.setReadonly(true);
		compare.setValue(currentTranslateDetailDefinition.getType());
			
		FloatBar fb = new FloatBar();
		Action action = new Action("OK").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("deleteTranslateDetailDefinition").setIcon("tick.png");
		action.setValidationEnabled(true);
		action.setDefault(true);
		fb.addAction(action);
		fb.addAction(new Action("Annuleren").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("closeDeletePanel").setIcon("cancel.png"));

		FieldGroup fgfb = new FieldGroup();
		fgfb.forceBorder(false);
		fgfb.add(translateFrom);
		fgfb.add(translateTo);
		fgfb.add(compare);
		fgfb.add(fb);
		deletePanel = new Window();
		deletePanel.setLabel("delete");		

		deletePanel.add(fgfb);
					
		aDataObject.addUIObject(deletePanel);
		
		// Ends through refresh, which rereads the translation table document into the document
		// field.
		return refresh(aDataObject);
	}
	
	public DataObject closeDeletePanel(DataObject aDataObject) throws Exception
	{
		deletePanel.closeWindow(aDataObject);
		return aDataObject;
	}

	/**
	 * Relies on deleteForm having set currentTranslateDetailDefinition. After disconnect, show
	 * rebuilds the whole screen, creating a new table from the table's collection.
	 */
	public DataObject deleteTranslateDetailDefinition(DataObject aDataObject) throws Exception
	{
		currentTranslateDetailDefinition.disconnect();

		return show(aDataObject);
	}

	/**
	 * getType only defers to the superclass; getValue turns known keys into editable controls.
	 */
	private ObjectDataReader getTranslateDetailsObjectReader()
	{
		if (translateDetailsObjectReader == null)
		{
			translateDetailsObjectReader = new CommonObjectDataReader(TranslationDetailDataWrapper.class)
			{

				private static final long serialVersionUID = 1L;

				@Override
				public Class getType(String aKey) throws Exception
				{
					return super.getType(aKey);
				}

				@Override
				public Object getValue(Object aObject, String aKey) throws Exception
				{			
					
					// Detail rows become editable cells: from and to as text fields, type as a
					// combo box. Each cell has a change listener that writes the new value back
					// into that row's wrapper. For example, changing a row's to cell to "Y" calls
					// setTo("Y") on that row.
					if (aObject instanceof TranslationDetailDataWrapper)
					{		
						TranslationDetailDataWrapper translationDetailDataWrapper = (TranslationDetailDataWrapper) aObject;
						if ("from".equals(aKey))
						{
							Field field = new Field();
							field.setValue(translationDetailDataWrapper.getFrom());				
							field.addOnChangeListener(new EventListener()
							{						
								private static final long serialVersionUID = 1L;

								@Override
								public void event(UIObject aField ,String anUrl) throws Exception 
								{
									 translationDetailDataWrapper.setFrom(((Field) aField).getValue());
								}
							});			
							return field;
						}
						
						if ("to".equals(aKey))
						{
							Field field = new Field();
							field.setValue(translationDetailDataWrapper.getTo());				
							field.addOnChangeListener(new EventListener()
							{						
								private static final long serialVersionUID = 1L;

								@Override
								public void event(UIObject aField ,String anUrl) throws Exception 
								{
									 translationDetailDataWrapper.setTo(((Field) aField).getValue());
								}
							});		
							return field;
						}
	
						if ("type".equals(aKey))
						{
							ComboBox compareTranslate = new ComboBox("type");
						    compareTranslate.setWidth("100");
						    compareTranslate.addOption("equals", "equals", true);
						    compareTranslate.addOption("contains", "contains");
						    compareTranslate.addOption("startswith", "startswith");
						    // Selects the row's stored type among the three options.
						    compareTranslate.setSelectedOptionValue(translationDetailDataWrapper.getType());						            
						    
						    compareTranslate.addOnChangeListener(new EventListener()
							{						
								private static final long serialVersionUID = 1L;

								@Override
								public void event(UIObject aField ,String anUrl) throws Exception 
								{
									 translationDetailDataWrapper.setType(((ComboBox) aField).getValue());
								}
							});	
						    return compareTranslate;	
						}
						
						// Any other key on a detail row falls back to the superclass.
						return super.getValue(aObject, aKey);
					}
					
					// Any object that is not a detail wrapper is cast to a table wrapper, so only
					// these two types may reach this reader. For such an object, description
					// becomes an editable field.
					TranslationTableDataWrapper translationTableDataWrapper = (TranslationTableDataWrapper) aObject;
					if ("description".equals(aKey))
					{
						Field field = new Field();
						field.setValue(translationTableDataWrapper.getDescription());				
						field.addOnChangeListener(new EventListener()
						{						
							private static final long serialVersionUID = 1L;

							@Override
							public void event(UIObject aField ,String anUrl) throws Exception 
							{
								 translationTableDataWrapper.setDescription(((Field) aField).getValue());
							}
						});	
						
						return field;
					}
					
					return super.getValue(aObject, aKey);
				}
			};
		}
		return translateDetailsObjectReader;
	}
	
	/**
	 * toString is called on both attribute values, so RETURNPAGE and SAVE_METHOD must be set on
	 * the process first. Nothing is written here, because edits already live in the wrappers.
	 */
	public DataObject save(DataObject aDataObject) throws Exception
	{		
		aDataObject.addUIObject(new RedirectAction(getProcess().getAttribute(RETURNPAGE).toString(),getProcess().getAttribute(SAVE_METHOD).toString(),getProcess().getProcessId()));			
		return aDataObject;
	}
	
	public DataObject refresh(DataObject aDataObject) throws Exception  
	{
		// Reads the translation table document and keeps it in the document field, leaving the
		// response unchanged.
		document = XMLReaderWriter.readTranslationTableDocument();
		return aDataObject;
	}
	
	
	/**
	 * Redirects like save but uses the method stored under CANCEL_METHOD. Values already written
	 * into the wrappers are not undone here.
	 */
	public DataObject cancel(DataObject aDataObject) throws Exception
	{		
		aDataObject.addUIObject(new RedirectAction(getProcess().getAttribute(RETURNPAGE).toString(),getProcess().getAttribute(CANCEL_METHOD).toString(),getProcess().getProcessId()));			
		return aDataObject;
	}
}
