/*
 * Moves records between an external application and files. The send path reads a CSV or XML input
 * file, or an XML string from a web call, maps each field through the action's Mapping rows and
 * feeds the result to a DataTarget supplied by a subclass. The retrieve path pulls records from a
 * subclass-supplied DataSource and writes them out as a CSV or XML file. Per-record failures are
 * gathered as text in a StringBuffer rather than stopping the run, and afterwards that buffer
 * decides whether the input moves to the Errors, NotProcessed or Processed folder under the
 * configured root, with an optional status mail. Instance fields such as jobId, the deferred file
 * list, the invoice value tracker and the translation caches carry state from one call to the
 * next, so calls on one instance affect each other.
 */
package nl.quarara.emap.application;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import nl.quarara.emap.application.impl.fis.datatarget.GeneralLedgerDataTarget;
import nl.quarara.emap.application.impl.fis.datatarget.InvoiceDataTarget;
import nl.quarara.emap.conversion.TranslateDefinitionValueConverter;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.Condition;
import nl.quarara.emap.db.Filter;
import nl.quarara.emap.db.LevelBreak;
import nl.quarara.emap.db.Mapping;
import nl.quarara.emap.db.Structure;
import nl.quarara.emap.db.TranslateDefinition;
import nl.quarara.emap.db.TranslateDefinitionLine;
import nl.quarara.emap.db.TranslateDefinitionManagerFactory;
import nl.quarara.emap.db.User;
import nl.quarara.emap.db.UserManager;
import nl.quarara.emap.db.UserManagerFactory;
import nl.quarara.emap.db.WebServicesAction;
import nl.quarara.emap.db.WebServicesActionDataBean;
import nl.quarara.emap.db.WebServicesActionManager;
import nl.quarara.emap.db.WebServicesActionManagerFactory;
import nl.quarara.emap.ftp.FTPHelper;
import nl.quarara.emap.helpers.FileHelper;
import nl.quarara.emap.helpers.FileInProgress;
import nl.quarara.emap.helpers.ValueWrapper;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.emap.properties.EmailProperty;
import nl.quarara.emap.xml.ColumnDefinition;
import nl.quarara.emap.xml.DefinitionsReader;
import nl.quarara.esp.language.TranslationHelperImpl;
import nl.quarara.esp.uiobjects.UserErrorMessage;
import nl.quarara.esp.util.GeneralObjectConverter;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.FreeQuery;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.exception.FinderException;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.mail.MailHelper;

import org.apache.axiom.om.OMAttribute;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.impl.OMNamespaceImpl;
import org.apache.axiom.om.impl.builder.StAXOMBuilder;
import org.apache.axiom.om.xpath.AXIOMXPath;

/**
 * Subclasses supply only the application name and, per action, the source that records are read
 * from and the target they are written to; the file handling, mapping and value conversion are all
 * done here.
 */
public abstract class ApplicationAdapter {
	/**
	 * Nine-digit zero pattern for DecimalFormat, used to left-pad a Conceptnummer value, so 42
	 * becomes 000000042.
	 */
	private static final String FORMATSTRING = "000000000";
	/**
	 * Field type of a mapping that carries a fixed value instead of reading one from the input.
	 */
	private static final String FixedValue = "V";
	/**
	 * Field type of a CSV mapping that takes its value from another column, found through
	 * getReferenceCSVColumnId (1-based).
	 */
	private static final String FieldReferenceType = "F";
	private static final String KEYFILE = "KEYFILE"; 
	/**
	 * Marker text: when a mapped value ends up equal to it, applyTranslationsAndDefaultValues
	 * replaces it with today's date in the mapping's format.
	 */
	private static final String EXECUTING_DATE = "executing_date";
	/**
	 * Prefix of a date conversion instruction; applyConversions returns a value of "0" untouched
	 * when the mapping's conversion starts with it.
	 */
	public static final String CONVERT_DATE_STRING = "convertDateString";
	/**
	 * Set from dataTarget.getJobId() right after each target init; read by getJobId, written into
	 * the error XML and returned by the preview targets.
	 */
	public String jobId;
	/**
	 * Returned as the job log by both preview targets built in sendExampleCSV and sendExampleXML.
	 */
	public byte[] joblog;
	
	/**
	 * Polled between records by the read loops so a long run can be stopped; once it returns true
	 * no further record is read.
	 */
	public interface IsStoppedCallBack {
		boolean isStopped();
	}
	/**
	 * Set by _send when the parsed document element has no child element; sendExampleXML checks it
	 * to append an empty-input banner.
	 */
	boolean emptyXML =false;
	/**
	 * Callback for runs that must not be cancelled: it always answers false.
	 */
	private static final IsStoppedCallBack dontStop = new IsStoppedCallBack() {
		@Override
		public boolean isStopped() {
			return false;
		}
	};

	/**
	 * Shared by all instances; splits a mapping's conversion text into instructions and applies
	 * each one to a value.
	 */
	private static GeneralObjectConverter generalObjectConverter = new GeneralObjectConverter();

/**
 * Holds the TranslateDefinition most recently looked up by primary key in the value-mapping
 * methods; each lookup overwrites it.
 */
TranslateDefinition translateDefinition;

	protected ApplicationProperty applicationProperty = ApplicationProperty.getInstance();
	/**
	 * Platform line separator, used to end each line of the CSV error log.
	 */
	public static final String EOL = System.getProperty("line.separator");
	
	public ApplicationAdapter() throws Exception{
	}

	/**
	 * Called by the retrieve paths, which call init(filter) on the result before iterating it with
	 * hasNext and getValue.
	 */
	public abstract DataSource getDataSource(ActionData wrapper) throws Exception;
	
	/**
	 * The send paths call init once, then per record setValue for each field and write, and close
	 * when the run ends unless files are combined.
	 */
	public abstract DataTarget getDataTarget(ActionData wrapper) throws Exception;
	
	/**
	 * The names FAKFIS and FAKFMS switch on invoice grouping: an invoice attribute is passed to
	 * write and closeInvoice or FAK writes mark group ends.
	 */
	public abstract String getApplicationName();
	
	/**
	 * Last and current value of the invoice constant field in the XML send; kept on the instance,
	 * so the comparison continues across groups and across calls.
	 */
	String previousValue = "";
	String actualValue = "";
	String patternStr = " ";
	String replacementStr = "_";
	Pattern pattern = Pattern.compile(patternStr);	

	/**
	 * Lazy caches filled on the first translation: one maps a definition id to its lines, holding
	 * only definitions that have lines, the other maps the id to the definition itself. They are
	 * not reloaded for the life of the instance.
	 */
	private HashMap translationTableDetailProxy = null;
	/**
	 * Translation definitions by id, used for the table default value when no line matches.
	 */
	private HashMap translationTableProxy = null;
	
	/**
	 * Entry point for scheduled runs: setting quartzJob makes a combined XML run defer moving
	 * successful files until moveFiles is called.
	 */
	public void send(ActionData wrapper, String fileName, String extension) throws Exception{
		quartzJob = true;
		send(wrapper, dontStop, fileName, extension);
	}
	public void send(ActionData wrapper, IsStoppedCallBack isStoppedCallBack, String fileName, String extension) throws Exception{
		Log.info("Method send invoked on " + this.getClass().getName());
        // With a non-null fileName this is the root folder plus that name; getFilePath documents
        // both forms.
        String filePath = getFilePath(wrapper, fileName);
        Log.info("filePath: " + filePath);
		// The two checks are independent and case-insensitive; any other extension does nothing.
		if ("csv".equalsIgnoreCase(extension)){
			sendCSVFile(wrapper, isStoppedCallBack,filePath);
		}
		if ("xml".equalsIgnoreCase(extension)){
			sendXMLFile(wrapper, isStoppedCallBack,filePath);
		} 
	}
		
	/**
	 * Renames the input aside before reading it, maps every line into the target, then moves the
	 * renamed file to Processed or, if any error text was collected, to Errors together with an
	 * error log.
	 */
	private void sendCSVFile(ActionData wrapper,IsStoppedCallBack isStoppedCallBack, String filePath) throws Exception {
		
		File file = new File(filePath + ".csv");
		if (!file.exists()){
			Log.info("Could not find file " + filePath + ".csv");
			return;
		}	
		long now = System.currentTimeMillis();
		// For filePath /data/in/orders and now 12345, index points at the last slash, fileName is
		// orders and the working copy becomes /data/in/svorders12345.csv.
		int index = filePath.lastIndexOf("/");
		String fileName = filePath.substring(index + 1, filePath.trim().length());
		File tmpFile = new File(filePath.substring(0, index + 1) + "sv" + fileName  +  now + ".csv");
		file.renameTo(tmpFile);
		// From here on only the renamed copy is read, and only that copy is moved afterwards.
		FileReader fileReader = new FileReader(tmpFile);
		BufferedReader in = new BufferedReader(fileReader);

		StringBuffer buffer = new StringBuffer();
		
		DataTarget dataTarget = getDataTarget(wrapper);
		// Stored on the action so code that only holds the action can reach the same target.
		wrapper.setDataTarget(dataTarget);
		try {
			// Passing false means init(String) is not called per line; that call only serves the
			// preview target.
			send(wrapper, dataTarget, in, buffer, dontStop, false);
		} catch (Exception e){
			// Recording the failure makes the finally block see a non-empty buffer and take the
			// error route before the exception leaves.
			buffer.append(e.toString() + EOL);
			throw e;
				} finally {
			in.close();
			// An invoice approval run whose buffer contains returncode: N is moved to NotProcessed
			// by checkInoviceApprovals, and the return skips both the Errors and the Processed
			// handling.
			if ("invoice_approvalsFIS".equalsIgnoreCase(wrapper.getKind())){
				if (checkInoviceApprovals(buffer, tmpFile, fileName + ".csv"))
					return;
			} 
			// Any collected error text means failure: FIS batches already written are deleted, the
			// input goes to Errors, the log is written next to the input and then moved to Errors
			// as well.
			if (buffer.length() > 0) {
			
				deleteBatch(dataTarget, wrapper);
				
				File targetFolder = new File(new File(ApplicationProperty.getInstance().getFileRootPath()), "Errors");
				File newFile = new File(targetFolder, tmpFile.getName());
				FileHelper.renameFile(newFile, tmpFile);
				
				// Named from the input path, the time and errors.csv, for example
				// /data/in/orders12345errors.csv.
				File errorLog = new File(filePath + now + "errors.csv");
				FileOutputStream errorLogOutputStream = new FileOutputStream(errorLog);
				errorLogOutputStream.write(buffer.toString().getBytes());
				targetFolder = new File(new File(ApplicationProperty.getInstance().getFileRootPath()), "Errors");
				errorLogOutputStream.close();
				newFile = new File(targetFolder, errorLog.getName());
				if (EmailProperty.getInstance().isEMAILActive()) {
					mail(false, wrapper);
				}
				FileHelper.renameFile(newFile, errorLog);
				// Thrown from the finally block, so the caller always sees a failure once error
				// text exists.
				throw new Exception("Problem occurred while processing " + tmpFile + ".   See " + newFile + " for details.");
				
			}
			// Success path: the working copy goes to Processed; a failed rename sends the failure
			// mail and throws.
			File targetFolder = new File(new File(ApplicationProperty.getInstance().getFileRootPath()), "Processed");
			File newFile = new File(targetFolder, tmpFile.getName());
			if (!tmpFile.renameTo(newFile)) {
				if (EmailProperty.getInstance().isEMAILActive()) {
					mail(false, wrapper);
				}
				throw new Exception("Could not rename " + tmpFile + " to " + newFile);
			}
			if (EmailProperty.getInstance().isEMAILActive()) {
				mail(true, wrapper);
			}
			// Reached only after a clean run and a successful move, since the error paths throw
			// first; dataTargetClose puts a close failure into the buffer instead of throwing it.
			dataTargetClose(dataTarget, buffer, null);
		}

	}
	/**
	 * Preview run: maps the CSV file into a target that only prints each record and field into
	 * text, and returns that text; the input file stays where it is.
	 */
	public String sendExampleCSV(ActionData wrapper, String fileName, String extension) throws Exception{
		
        String filePath = getFilePath(wrapper, fileName);
        
        File file = new File(filePath + ".csv");
		if (!file.exists()){
			return "Could not find file " + filePath + ".csv";
		}	
		
		// The file is read in the platform default charset.
		FileReader fileReader = new FileReader(filePath + ".csv");
		BufferedReader in = new BufferedReader(fileReader);
		StringBuffer buffer = new StringBuffer();
		
		DataTarget dataTarget = new DataTarget(){
			// Counts records so each printed block carries its sequence number; the counter lives
			// in this anonymous target, so every preview starts at zero.
			int number = 0;
			@Override
			public void init(ActionData actionData) throws Exception {
				// empty
			}			
			
			@Override
			public void init(String dummy) throws Exception {
				number++;
				buffer.append("   **************************************************************\n");
				buffer.append("** Mutatie volgnummer "+number+"\n");
				buffer.append("   **************************************************************\n");
			}			
					
			@Override
			public void setValue(String finfield, String value) throws Exception{
				// Each mapped field is printed after translation and conversion, so the preview
				// shows what the real target would receive.
				buffer.append("  "+ finfield +" = " + value+"\n");
			}
			@Override
			public String getJobId() throws Exception {
				return jobId;
			}
			@Override
			public byte[] getJoblog() throws Exception {
				return joblog;
			}
			@Override
			public void write(String level) throws Exception {
				// empty
			}
			@Override
			public void close() throws Exception {
				// empty
			}
		};
		
		// Prints the default charset name to standard output, which is the charset the FileReader
		// above decodes with.
		System.out.println(Charset.defaultCharset().displayName());
		// The example flag makes the send loop call init(String) for each line, which draws the
		// numbered headers.
		send(wrapper, dataTarget, in, buffer, dontStop, true);
		
		in.close();
		
		return buffer.toString();
		
	}


/**
 * Core CSV loop. Each non-blank line after the heading is split twice by the action's separator:
 * the first pass keeps the raw values for reference lookups, the second maps column i to
 * mappingArray[i] and hands each value to the target. A line that fails in write adds one line of
 * error text to the buffer and the loop moves on.
 */
private void send(ActionData wrapper, DataTarget dataTarget, BufferedReader in,  StringBuffer buffer, IsStoppedCallBack isStoppedCallBack, boolean isExample) throws Exception {
		FilterInterface filter = getFilter(wrapper);
		dataTarget.init(wrapper);
		jobId = dataTarget.getJobId();
		
		
		// Mappings are ordered by mappingId, levelId and fieldId, and that order is the column
		// order of the CSV line.
		Mapping[] mappingArray = getMappingDataWrapperArray(wrapper);
		
		String firstLine = null;
		String line = in.readLine();
		String inputAttribute = "";
        // Collects the raw value of each field of the current line so the filter can judge the
        // line before it is written.
        DefaultReader reader = new DefaultReader(wrapper.getKind(), getApplicationName());
		while (line != null && !isStoppedCallBack.isStopped()){
			Log.debug(line);
			// Blank or whitespace-only lines are skipped without counting as a record or as a
			// heading line.
			if (line.trim().length() ==0) {
		        line = in.readLine();
		        continue;
		    } 
			if (firstLine == null && wrapper.getHeading()){
				// skip the heading lines
				firstLine = "";
				for(int i = 0; i < wrapper.getHeadingLines(); i++) {
					firstLine = line;
			        line = in.readLine();
				}
				continue;
			}
			// Cleared per line so the filter never sees values left over from the previous line.
			reader.clearValues();
			if (isExample){
				dataTarget.init("");
			}
			
			Tokenizer tokenizer = new Tokenizer(line, wrapper.getSeparation()); 

            // Raw values by column position, used when a mapping takes a second input value
            // through getFieldReferenceID; columns beyond the mappings are ignored and missing
            // ones stay null.
            String fieldReferenceValues[] = new String[mappingArray.length];
            for (int i = 0; i < mappingArray.length; i++) {
                Mapping mapping = mappingArray[i];
            	String value = "";
                    boolean skip = false;
                    if (tokenizer.hasMoreTokens()) {
                    	value = tokenizer.nextToken();
                    	value = value.trim();
                    	value = unEscape(value);
                    	fieldReferenceValues[i] = value;
                    }                          
            }            
            // For the invoice applications the raw line is split again with the separator quoted,
            // so a separator such as a pipe counts literally. getInvoiceConstantId is 0-based
            // here: for line A;B;C and id 1 the attribute is B.
            if ("FAKFIS".equalsIgnoreCase(getApplicationName()) || "FAKFMS".equalsIgnoreCase(getApplicationName())){
            	String[] inputAttributes = line.split(Pattern.quote(wrapper.getSeparation()));
            	inputAttribute = inputAttributes[Integer.parseInt(wrapper.getInvoiceConstantId())];
            }

            // A new tokenizer restarts at the first column for the mapping pass.
            tokenizer = new Tokenizer(line, wrapper.getSeparation()); 
            // Filled as columns are mapped, so a type F mapping can only read a column to its
            // left; a later column is still null at that moment.
            String csvValues[] = new String[mappingArray.length];
            for (int i = 0; i < mappingArray.length; i++) {
                Mapping mapping = mappingArray[i];
            	String value = "";
                boolean skip = false;
                if (tokenizer.hasMoreTokens()) {
                	value = tokenizer.nextToken();
                	value = value.trim();
                	value = unEscape(value);
                }                          
	 	           	// With skip on, a value that trims to empty or to exactly 0 is not set on the
	 	           	// reader or target at all and leaves csvValues[i] null. For example " 0 " is
	 	           	// skipped but "00" and "0.0" are not.
	 	           	if (mapping.getSkipZeroBlankField()){
	            		
	            		if (value.trim().length() == 0) {
	            			skip = true;
	            		}
	            		if (value.trim().equalsIgnoreCase("0")) {
	            			skip = true;
	            		}
	            		if (!skip) {
		                    reader.setValue(mapping.getField(), value);
		                    csvValues[i] = value;
		                    // Type F translates the referenced column's value in place of its own.
		                    // A field reference id passes this column's value plus the raw value
		                    // of the referenced column. Otherwise only the own value is used. The
		                    // true flag selects the send direction for date formats.
		                    if (FieldReferenceType.equals(mapping.getFieldType())){
		                    	value = applyTranslationsAndDefaultValues(mapping, csvValues[(int) (mapping.getReferenceCSVColumnId()-1)],null,  true);
		                    } else
		                    if (mapping.getFieldReferenceID() != 0) {
		                    	value = applyTranslationsAndDefaultValues(mapping, value, fieldReferenceValues[(int) (mapping.getFieldReferenceID()-1)],  true);
		                    } else {
		                    	value = applyTranslationsAndDefaultValues(mapping, value, null, true);
		                    }		                    
		                    dataTarget.setValue(mapping.getField(), value);
	            		}
	            	} else {
	                    // Without the skip option every column is passed on, including empty ones;
	                    // the branches below match the ones above.
	                    reader.setValue(mapping.getField(), value);
	                    csvValues[i] = value;
		                if (FieldReferenceType.equals(mapping.getFieldType())){
	                    	value = applyTranslationsAndDefaultValues(mapping, csvValues[(int) (mapping.getReferenceCSVColumnId()-1)],null,  true);
	                    } else
	                    if (mapping.getFieldReferenceID() != 0) {
	                    	value = applyTranslationsAndDefaultValues(mapping, value, fieldReferenceValues[(int) (mapping.getFieldReferenceID()-1)],  true);
	                    } else {
	                    	value = applyTranslationsAndDefaultValues(mapping, value, null, true);
	                    }		                    
	                    dataTarget.setValue(mapping.getField(), value);
	            	}
            }
			try {
				// The filter judges the raw values on the reader, not the translated ones handed
				// to the target.
				if (!filter.ommit(reader)){
		            if ("FAKFIS".equalsIgnoreCase(getApplicationName()) || "FAKFMS".equalsIgnoreCase(getApplicationName())) {
		            	// The invoice applications receive the invoice attribute taken from the
		            	// raw line so the target can tell which invoice the line belongs to.
		            	dataTarget.write(inputAttribute);
		            }
		            else {
		            	dataTarget.write(null);
		            }
				}
			} 
			catch (Exception e) {
				Log.error(e);
				// Exceptions without a message are reported by class name.
				String message = e.getMessage();
				if (e.getMessage() == null){
					message = e.getClass().getName();
				}
				// Before the first error the stored heading line is written once, prefixed by
				// error and the separator, so the log's columns line up with the input.
				if (firstLine != null && firstLine.length() > 0) {
					buffer.append("error" + wrapper.getSeparation() + firstLine + EOL);
					firstLine = "";
				}
				// Messages starting with invoiceId: are written without the input line; all others
				// are followed by the separator and the failing line.
				if (!message.startsWith("invoiceId:")) {
					buffer.append( message+ wrapper.getSeparation() + line  + EOL);
				} else {
					buffer.append( message+ wrapper.getSeparation() + EOL);
				}
			}
	        line = in.readLine();
			
		}
		// After the last line, or after a stop, the invoice applications get closeInvoice so the
		// target can finish the invoice still open.
		if ("FAKFIS".equalsIgnoreCase(getApplicationName()) || "FAKFMS".equalsIgnoreCase(getApplicationName())) 
			dataTarget.write("closeInvoice");
	}

/**
 * Web service upload: rejects empty XML or a blank user, stamps a fresh token on the action's
 * WebServicesAction row, re-checks it and claims the row with a key, runs the XML send on the
 * string, then resets the key so the next call can pass.
 */
public void sendWebFile(ActionData wrapper, String xml, String userId) throws Exception {
 	if (xml.isEmpty()) {
 		throw new Exception("Fout tijdens validatie: reden 10");
 	}
 	if (userId == null || userId.trim().length() == 0 ) {
 		throw new Exception("Fout tijdens validatie: reden 11");
 	}
	// System.nanoTime() truncated to int; it is later compared as a long with the token stored on
	// the row.
	Integer token = (int) System.nanoTime();
	
	WebServicesAction webServicesAction = null;
	WebServicesActionDataBean bean = new WebServicesActionDataBean();
	try {
		// A missing row is created on the spot with this token, so the next lookup finds it.
		webServicesAction = WebServicesActionManagerFactory.getInstance().findByPrimaryKey(wrapper.getId());
	} catch (FinderException e){
		bean.setWebServicesActionId(wrapper.getId());
		bean.setWebServicesToken(token);
		WebServicesActionManagerFactory.getInstance().create(bean);
	}
	webServicesAction = WebServicesActionManagerFactory.getInstance().findByPrimaryKey(wrapper.getId());
	
	// Raises reason 8 when the user lacks web service rights and reason 9 when the row cannot be
	// updated.
	WebServicesAction webServicesActionRecord = firstValidationWebServices(wrapper, userId, token, webServicesAction, bean);

	// Must follow the first validation: it expects the token just written and a key of 0, then
	// stores a new key.
	secondValidationWebServices(wrapper, userId, token, webServicesAction, bean, webServicesActionRecord);
	
	ColumnDefinition[] columnDefinitions = DefinitionsReader.getColumnDefinitions(wrapper.getKind(), wrapper.getApplication().toLowerCase());
	columnDefinitions = getUsedColumnDefintions(wrapper,columnDefinitions);

	DataTarget dataTarget;
	// With combineFiles one target is kept on the action and shared by every file of the run;
	// otherwise each call gets a fresh target.
	if (wrapper.getCombineFiles()) {
		dataTarget = wrapper.getDataTarget();
		if (dataTarget == null) { 
			dataTarget = getDataTarget(wrapper);
			wrapper.setDataTarget(dataTarget);
		}
	} else {
		dataTarget = getDataTarget(wrapper);
	}
		
	StringBuffer buffer = new StringBuffer();
	// The XML string is turned into bytes with the platform default charset.
	InputStream is = new ByteArrayInputStream(xml.getBytes());
	send(wrapper, dataTarget, is, buffer, dontStop);
	
	// Runs only if the send did not throw; errors collected in the buffer do not prevent the
	// reset.
	finalStepWebServicesResetforNextStep(wrapper, userId, token, bean, webServicesActionRecord);
}

/**
 * Processes one XML input through the XML send and sorts the working file: rejected approvals go
 * to NotProcessed, errors go to Errors, and successes are moved to Processed or deferred for a
 * combined scheduled run.
 */
private void sendXMLFile(ActionData wrapper, IsStoppedCallBack isStoppedCallBack, String filePath) throws Exception {
	
	DataTarget dataTarget;
	// A combined run reuses the target stored on the action so several files end up in one target;
	// the first file creates it.
	if (wrapper.getCombineFiles()) {
		dataTarget = wrapper.getDataTarget();
		if (dataTarget == null) { 
			dataTarget = getDataTarget(wrapper);
			wrapper.setDataTarget(dataTarget);
		}
	} else {
		dataTarget = getDataTarget(wrapper);
	}
	String extension=".xml";
	FileInProgress file = new FileInProgress(filePath, extension);
	// A missing input is logged and skipped, not treated as an error.
	if (!file.exists()){
		Log.info("Could not find file " + filePath +extension);
		return;
	}	
	StringBuffer buffer = new StringBuffer();
	
	InputStream is = new FileInputStream(file.getTemporaryFile());
	// When files are combined this send leaves the target open for the following files.
	send(wrapper, dataTarget, is, buffer, isStoppedCallBack);
	
	if ("invoice_approvalsFIS".equalsIgnoreCase(wrapper.getKind())){
		if (checkInoviceApprovals(buffer, file.getTemporaryFile(), file.getFileNameWithExtension()))
			return;
	} 
	// On error in a combined run the files deferred so far go to NotProcessed and the batch is
	// deleted; moveToError then handles this file and always throws.
	if (buffer.length() > 0) {
		if (wrapper.getCombineFiles()){
			moveFiles(wrapper, true);
			deleteBatch(dataTarget, wrapper);
		}
		moveToError(dataTarget, wrapper, buffer, file.getTemporaryFile(), filePath, file.getNow());

	} else if (wrapper.getCombineFiles() && quartzJob) {
		if (files == null) {
			files = new ArrayList<File>();
		}
		files.add(file.getTemporaryFile());
	} else {
		moveToProcessed(wrapper, file.getTemporaryFile());
	}
}

/**
 * Undoes a FIS batch after errors, only for the invoiceFIS and generalLedgerFIS kinds and only
 * when the target is one of the two FIS target classes; any other case does nothing.
 */
public void deleteBatch(DataTarget dataTarget, ActionData wrapper)
		throws Exception {
	if ("invoiceFIS".equalsIgnoreCase(wrapper.getKind()) || "generalLedgerFIS".equalsIgnoreCase(wrapper.getKind())) {
		if (dataTarget instanceof InvoiceDataTarget) {	
			InvoiceDataTarget inv = (InvoiceDataTarget) dataTarget;
			inv.deleteBatch();
		} else if (dataTarget instanceof GeneralLedgerDataTarget) {	
			GeneralLedgerDataTarget gl = (GeneralLedgerDataTarget) dataTarget;
			gl.deleteBatch();
		}
	}
}
	
		
/**
 * Working files of a combined scheduled run that finished without errors, waiting for moveFiles;
 * null while nothing is pending.
 */
private ArrayList<File> files = null;
/**
 * Set by the scheduled send entry point; once true it stays true for this instance.
 */
private boolean quartzJob = false;

/**
 * Moves every deferred file to NotProcessed when error is true or to Processed otherwise, then
 * forgets the list so a second call does nothing. If a move throws, the list is left as it was.
 */
public void moveFiles(ActionData wrapper, boolean error) throws Exception {
	if (files != null) {
		Iterator iterator = files.iterator();
		while (iterator.hasNext()) {
			File file = (File) iterator.next();
			if (error) {
				FileHelper.moveToNotProcessed(file);
			} else {
				moveToProcessed(wrapper, file);
			}
		}
	}
	files = null;
}

/**
 * Rebuilds the original name by dropping the first 2 and last 17 characters of the working name,
 * so svorders1234567890123.xml becomes orders.xml in NotProcessed.
 */
private void moveToNotProcessed(File tmpFile) throws Exception {
	File targetFolder = new File(new File(ApplicationProperty.getInstance().getFileRootPath()), "NotProcessed");
	String newField = tmpFile.getName().substring(2, tmpFile.getName().length()-17);
	File newFile = new File(targetFolder, newField + ".xml");
	FileHelper.renameFile(newFile, tmpFile);
}

/**
 * A failed rename sends the failure mail and throws; on success mail(true) is called, which only
 * mails when the action asks for mail on every run.
 */
private void moveToProcessed(ActionData wrapper, File tmpFile) throws Exception {
	File targetFolder = new File(new File(ApplicationProperty.getInstance().getFileRootPath()), "Processed");
	File newFile = new File(targetFolder, tmpFile.getName());
	if (!tmpFile.renameTo(newFile)) {
		if (EmailProperty.getInstance().isEMAILActive()) {
			mail(false, wrapper);
		}
		throw new Exception("Could not rename " + tmpFile + " to " + newFile);
	}
	if (EmailProperty.getInstance().isEMAILActive()) {
		mail(true, wrapper);
	}
}

private void moveToError(File tmpFile) throws Exception {
	File targetFolder = new File(new File(ApplicationProperty.getInstance().getFileRootPath()), "Errors");
	File newFile = new File(targetFolder, tmpFile.getName());
	FileHelper.renameFile(newFile, tmpFile);
}
    
/**
 * When the target supplies a non-empty job log it is written to the Errors folder before the error
 * file; getJoblog must not return null because its length is read.
 */
private void moveToError(DataTarget dataTarget, ActionData wrapper,
			StringBuffer buffer, File tmpFile, String xmlPath, long now)
			throws Exception {
	File joblog;
	byte[] bytes = dataTarget.getJoblog();
	if (bytes.length > 0) {
		File targetFolder = new File(
				new File(ApplicationProperty.getInstance()
						.getFileRootPath()), "Errors");
		// getName keeps only the last path segment, so the log lands in Errors: xmlPath /in/orders
		// with now 12345 gives Errors/orders12345joblog.txt.
		joblog = new File(targetFolder, new File(xmlPath + now + "joblog.txt").getName());
		FileOutputStream jobLogOutputStream = new FileOutputStream(joblog);
		jobLogOutputStream.write(bytes);
		jobLogOutputStream.close();
	}
	moveToError(wrapper, buffer, tmpFile, xmlPath, now);
}

/**
 * Moves the input to Errors, writes the collected error elements inside an errors root that starts
 * with the job id, sends the failure mail and always ends by throwing, so callers never continue
 * after it.
 */
private void moveToError(ActionData wrapper, StringBuffer buffer, File tmpFile, String xmlPath, long now) throws Exception {
		File targetFolder = new File(new File(ApplicationProperty.getInstance().getFileRootPath()), "Errors");
		File newFile = new File(targetFolder, tmpFile.getName());
		FileHelper.renameFile(newFile, tmpFile);
		
		// Named from the input path, the time and errors.xml, placed in the Errors folder beside
		// the moved input.
		File errorLog = new File(targetFolder, new File(xmlPath + now + "errors.xml").getName());
		
		FileOutputStream errorLogOutputStream = new FileOutputStream(errorLog);
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\"?>"+ "\n" + "<errors>");
		sb.append("\n" + "<JobID>");
		sb.append(getJobId());
		sb.append("</JobID>\n");
		errorLogOutputStream.write(sb.toString().getBytes());
		errorLogOutputStream.write(buffer.toString().getBytes());
		errorLogOutputStream.write("\n</errors>".getBytes());
		errorLogOutputStream.close();
		targetFolder = new File(new File(ApplicationProperty.getInstance().getFileRootPath()), "Errors");
		if (EmailProperty.getInstance().isEMAILActive()) {
			mail(false, wrapper);
		}
		throw new Exception("Problem occurred while processing " + tmpFile + ". See " + errorLog + " for details.");
		
	}
	
/**
 * If the error text contains returncode: N, the file is moved to NotProcessed with an N prefix on
 * its name and true tells the caller to stop its own error handling.
 */
private boolean checkInoviceApprovals(StringBuffer buffer, File tmpFile, String fileName) throws Exception{
	File targetFolder;
	targetFolder= new File(new File(ApplicationProperty.getInstance().getFileRootPath()), "NotProcessed");
	if (buffer.toString().contains("returncode: N")){
		File newFile = new File(targetFolder, "N" + fileName);
		FileHelper.renameFile(newFile, tmpFile);
		return true;
	}
	return false;
}

/**
 * Preview run for an XML file: maps it into a target that prints record banners and field lines
 * into text and returns that text; the file is not moved.
 */
public String sendExampleXML(ActionData wrapper, String fileName, String extension) throws Exception{
	   String filePath= getFilePath(wrapper,fileName);
	   File file = new File(filePath + ".xml");
		if (!file.exists()){
			return "Could not find file " + file.getName();
		}
		StringBuffer buffer = new StringBuffer();
		
		DataTarget dataTarget = new DataTarget(){
			// Each field line is indented by this many double spaces, so three gives six spaces.
			int indent = 3;

			@Override
			public void init(ActionData actionData) throws Exception {
				// empty
			}			
			
			@Override
			public void init(String level) throws Exception {
				// Names starting with level- print nothing; invoices prints a plain rule and any
				// other record name gets a titled banner.
				if (level !=null && !level.startsWith("level-")) {
					if (level.equals("invoices")){
						buffer.append("   ***********************************************\n");
					}else{ 
						buffer.append("   ***********************************************\n");
						buffer.append("   ** " + level + "\n");
						buffer.append("   ***********************************************\n");
					}
				}
			}			
			
			@Override
			public String getJobId() throws Exception {
				return jobId;
			}
			@Override
			public byte[] getJoblog() throws Exception {
				return joblog;
			}
		
			@Override
			public void setValue(String finfield, String value) throws Exception{
				// Empty names, level- names and invoices are not printed as fields.
				if (finfield !=null && !"".equals(finfield) && !finfield.startsWith("level-") && !finfield.equals("invoices")){
					indent();
					buffer.append(finfield+" = " + value+"\n");
				}
	
			}
			@Override
			public void write(String level) throws Exception {
				
			}
			@Override
			public void close() throws Exception {
				buffer.append("   **************************************************************\n");
				buffer.append("   ** EOJ\n");	
				buffer.append("   **************************************************************\n");
			}
			
			
			private void indent(){
				for (int i=0; i<indent; i++){
					buffer.append("  ");
				}
			}
		};
		
		InputStream is = new FileInputStream(file);
		send(wrapper, dataTarget, is, buffer, dontStop);
		if(emptyXML){
			buffer.append("   **************************************************************\n");
			buffer.append("   ** Lege XML aangeleverd \n");
			buffer.append("   **************************************************************\n");
			}
		return buffer.toString();
	}	

/**
 * Builds the whole document tree, groups the mappings into records that each start at an R
 * mapping, and selects the group elements under the configured root. Every element matching a
 * record's structure path becomes one target record: init with the record name, setValue per
 * field, then write("invoices"). A failed write adds an error element to the buffer and processing
 * goes on.
 */
private void send(ActionData actionData, DataTarget dataTarget,  InputStream is,  StringBuffer buffer, IsStoppedCallBack isStoppedCallBack) throws Exception{
	XMLInputFactory factory = XMLInputFactory.newInstance();
	// Namespace-aware parsing lets the XPath expressions below use the prefixes declared in the
	// document.
	factory.setProperty("javax.xml.stream.isNamespaceAware",Boolean.TRUE);
	// External entities are not resolved, so the parser never reads files or URLs named in the
	// document.
	factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
	XMLStreamReader parser = factory.createXMLStreamReader(is);
	
	StAXOMBuilder builder = new StAXOMBuilder(parser);

	OMElement documentElement = builder.getDocumentElement();
	OMElement element = documentElement.getFirstElement();

	String root = actionData.getRoot();
	
	DefaultReader reader = new DefaultReader(actionData.getKind(), getApplicationName());
	
	
// The query drops N mappings and orders each R mapping before its own fields. The first mapping in
// that order must be of type R, because every later mapping is added to the group opened by the
// latest R.
Collection mappingCollection = actionData.getMappingsCollection(QueryFactory.create("fieldType!='N'", "mappingId,levelId,fieldId"));
	ArrayList records = new ArrayList(); // level 0 = first group (R)
	ArrayList recordMappings = null;
	for (Iterator i = mappingCollection.iterator(); i.hasNext();) {
		Mapping mappingWrapper = (Mapping) i.next();
		if ("R".equals(mappingWrapper.getFieldType())) {
			recordMappings = new ArrayList();
			records.add(recordMappings);
		}
		recordMappings.add(mappingWrapper);
	}	
	
	// Structure paths keyed by their sequence as text; a record finds its path through its
	// mappingId, and only structures with a non-empty description count.
	Collection structureCollection = actionData.getStructuresCollection(QueryFactory.create("description!=''"));
	HashMap structurePaths = new HashMap();
	for (Iterator i = structureCollection.iterator(); i.hasNext();) {
		Structure structureDataWrapper = (Structure) i.next();
		structurePaths.put(String.valueOf(structureDataWrapper.getSequence()), structureDataWrapper.getPath());
	}
	// The root is normalised: blank becomes null, a leading slash is added and one trailing slash
	// removed, so inv/order/ becomes /inv/order.
	if (root != null && root.trim().length() == 0) {
		root = null;
	}
	if (root != null) {
		if (!root.startsWith("/")) {
			root = "/" + root;
		}
		if (root.endsWith("/") && root.length() > 1) {
			root = root.substring(0, root.length() - 1);
		}
		int x = root.lastIndexOf("/");
	}

	Iterator rootElements;	
	// A root can select several group elements, each processed on its own; without a root the
	// whole document element is the single group.
	if (root != null) {
		rootElements = getElements(documentElement,root);
	} else {
		ArrayList rootElementList = new ArrayList(1);
		rootElementList.add(documentElement);
		rootElements = rootElementList.iterator();
	}
	// The target is initialised once for the whole document, and jobId is taken right after.
	dataTarget.init(actionData);
	jobId = dataTarget.getJobId();
	
	while (rootElements.hasNext()) {
		StringBuffer tempBuffer = new StringBuffer();
		OMElement groupElement = (OMElement) rootElements.next();
		for (int i=0; i<records.size();i++) {
			ArrayList mappings = (ArrayList) records.get(i);
			Mapping recordMapping = (Mapping) mappings.get(0);
			String recordPath = recordMapping.getXMLPath();
			// Each record mapping needs a structure whose sequence equals its mappingId. The
			// absolute structure path is made relative to the group: /inv/order/line under group
			// /inv/order gives line.
			String structurePath = (String) structurePaths.get(String.valueOf(recordMapping.getMappingId()));
			Iterator iter = getElements(groupElement, getRelativePath(structurePath, getAbsolutePath(groupElement)));
	
			while (iter.hasNext()) {
				OMElement subElement = (OMElement) iter.next();
				// Announces a new record named after the R mapping's field for each matching
				// element.
				dataTarget.init(recordMapping.getField()); 
				String absolutePathElement = getAbsolutePath(subElement);
				String levelPath = "";
				String value = "";
				String fieldName = "";
				// Starts at 1 because index 0 is the R mapping itself; an L mapping sets the level
				// path used by the fields after it until the next L.
				for (int j=1; j<mappings.size(); j++) {
					Mapping mappingWrapper = (Mapping) mappings.get(j);
					if ("L".equals(mappingWrapper.getFieldType())) {
						levelPath = mappingWrapper.getXMLPath();
					} else {
						tempBuffer.setLength(0);
	
						// An absolute level path is used as is; otherwise the path is the record
						// path plus the optional level path, then the field path. Record
						// /inv/order/line with field amount gives /inv/order/line/amount, relative
						// to the element just amount.
						if (levelPath.startsWith("/")) {
							tempBuffer.append(levelPath);
						} else {
							tempBuffer.append(recordPath);
							if (levelPath.length()>0) {
								tempBuffer.append("/");
								tempBuffer.append(levelPath);
							}
						}
						tempBuffer.append("/");
						tempBuffer.append(mappingWrapper.getXMLPath());
						String absolutePath = tempBuffer.toString();
						String relativePath = getRelativePath(absolutePath, absolutePathElement);
						value = "";
						fieldName = mappingWrapper.getField();
						// Odd fields read nothing from the XML; their value comes from the
						// fixed-value rules in applyTranslationsAndDefaultValues.
						if (!mappingWrapper.getOddField()) {
							value = getValue(groupElement, subElement, relativePath);
						}
	
						// The reader gets the raw value before translation.
						reader.setValue(fieldName, value);
						// For a field reference the referenced field's XML path is read from the
						// database and evaluated against the current element to give the second
						// input value.
						if (mappingWrapper.getFieldReferenceID() != 0) {
							String xmlPath = getXMLPath(mappingWrapper);
							String newValue = getValue(groupElement, subElement, xmlPath);
							value = applyTranslationsAndDefaultValues(mappingWrapper, value, newValue, true);
						} else {
							value = applyTranslationsAndDefaultValues(mappingWrapper, value, null, true);
						}
						
						
						dataTarget.setValue(fieldName, value);
					}
					// For the invoice applications, a change in the invoice constant field between
					// elements triggers write("FAK") first; the first value is only remembered.
					// With A, A, B the FAK write happens when B arrives.
					if (("FAKFIS".equalsIgnoreCase(getApplicationName()) || "FAKFMS".equalsIgnoreCase(getApplicationName()) )  && fieldName.equals(actionData.getInvoiceConstantField())){
						
			    		actualValue = value; 
			    		if (previousValue.trim().length() < 1){
			    			previousValue = actualValue;
			    		}else{
				    		if (!actualValue.equals(previousValue)){
				    			dataTarget.write("FAK");
				    			previousValue = actualValue;
				    		}
			    		}
		    		} 
				}
				
				// Every matched element ends with write("invoices"); a failure becomes an error
				// element in the buffer and the next element is processed.
				try {
					dataTarget.write("invoices");
				} catch (Exception e)
				{
					buffer.append("\n\t<error>\n\t\t<message>");
					String message = e.getMessage();
					buffer.append(message);
					buffer.append("</message>");
					buffer.append("\n\t</error>");
				}
			}
		}
	
	}
	
	
	is.close();
	// Only a run that does not combine files closes the target here, deleting FIS batches first
	// when errors were collected; a combined run leaves it open for the next file.
	if (!actionData.getCombineFiles()){
		if (buffer.length() > 0) {
			deleteBatch(dataTarget, actionData);
		}
		dataTargetClose(dataTarget, buffer, element);
	}
}

/**
 * Rewrites path relative to reference using ../ steps. When either is not absolute, or the
 * reference is shorter than 2, the path comes back unchanged. Examples: /a/b/c against /a/b gives
 * c, /a/b against itself gives a dot, /a/x/y against /a/b/c gives ../../x/y, and /a against /a/b/c
 * gives ../../.
 */
public static String getRelativePath(String path, String reference) {
if (!path.startsWith("/")) {
	return path; // cannot be accomplished
}
	if (reference == null || reference.length() < 2 || !reference.startsWith("/")) {
		return path; // cannot be accomplished
	}
	// Fast case for a path under the reference: the reference prefix and the following slash are
	// cut off, and an empty rest becomes a dot for the current element.
	if (path.startsWith(reference)) {
		path = path.substring(reference.length());
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		if (path.length() == 0) {
			path = ".";
		}
		return path;
	}
	
	StringTokenizer pts = new StringTokenizer(path, "/", false);
	StringTokenizer rts = new StringTokenizer(reference, "/", false);
	StringBuffer buffer = new StringBuffer();
	while (pts.hasMoreTokens()) {
		String pt = pts.nextToken();
		if (rts.hasMoreTokens()) {
			String rt = rts.nextToken();
			// Equal leading segments are consumed without output.
			if (pt.equals(rt)) {
				// skip both the same
			} else {
				// At the first differing segment, one ../ is written for it and one for each
				// remaining reference segment, then the rest of the path is appended.
				buffer.append("../");
				while (rts.hasMoreTokens()) {
					rt = rts.nextToken();
					buffer.append("../");
				}
				buffer.append(pt);
				while (pts.hasMoreTokens()) {
					pt = pts.nextToken();
					buffer.append("/");
					buffer.append(pt);
				}
			}
		} else {
			// The reference ran out first, so the remaining path segments are appended as they
			// are.
			buffer.append(pt);
			while (pts.hasMoreTokens()) {
				pt = pts.nextToken();
				buffer.append("/");
				buffer.append(pt);
			}
		}
	}
	// Reference segments left after the path ended each need one ../ to climb out.
	while (rts.hasMoreTokens()) {
		String rt = rts.nextToken();
		buffer.append("../");
	}
	return buffer.toString();
}

/**
 * Joins the local names from the document element down to elm, so a line element under order under
 * inv gives /inv/order/line; prefixes and positions are not kept, so sibling elements share one
 * path.
 */
private String getAbsolutePath(OMElement elm) {
	StringBuffer buffer = new StringBuffer();
	buffer.append(elm.getLocalName());
	while (elm.getParent() != null && elm.getParent() instanceof OMElement) {
		elm = (OMElement) elm.getParent();
		buffer.insert(0, elm.getLocalName() + "/");
	}
	return "/"+buffer.toString();
}

/**
 * Builds a tree of mapping wrappers with a stack, then walks the parsed file recursively. An R
 * closes an open L and a previous R before it is attached, an L closes a previous L, and other
 * fields go to the top of the stack. For R1, F1, L1, F2, R2 the root holds R1 and R2, R1 holds F1
 * and L1, and L1 holds F2.
 */
private void _send(ActionData actionData, DataTarget dataTarget, File xmlFile,  StringBuffer buffer, IsStoppedCallBack isStoppedCallBack) throws Exception{
	Mapping[] mappings = retrieveMappingDataWrapperArray(actionData);
	
	Stack mappingStack = new Stack();
	MappingWrapper rootWrapper = new MappingWrapper();
	mappingStack.push(rootWrapper);
	
	for (int i=0; i<mappings.length; i++) {
		Mapping mapping = mappings[i];
		String type = mapping.getFieldType();
		if (!"N".equals(type)) {
			MappingWrapper wrapper = new MappingWrapper();
			wrapper.mapping = mapping;
			if ("R".equals(type)) {
				Mapping _mapping;
				if ((_mapping = ((MappingWrapper) mappingStack.peek()).mapping) != null && "L".equals(_mapping.getFieldType())) {
					mappingStack.pop();
				}
				if ((_mapping = ((MappingWrapper) mappingStack.peek()).mapping) != null && "R".equals(_mapping.getFieldType())) {
					mappingStack.pop();
				}
				((MappingWrapper) mappingStack.peek()).addMappingWrapper(wrapper);
				mappingStack.push(wrapper);
			} else if ("L".equals(type)) {
				Mapping _mapping;
				if ((_mapping = ((MappingWrapper) mappingStack.peek()).mapping) != null && "L".equals(_mapping.getFieldType())) {
					mappingStack.pop();
				}
				((MappingWrapper) mappingStack.peek()).addMappingWrapper(wrapper);
				mappingStack.push(wrapper);
			} else {
				((MappingWrapper) mappingStack.peek()).addMappingWrapper(wrapper);
			}
		}
	}
		FileInputStream fileInputStream = new FileInputStream(xmlFile);
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		XMLStreamReader parser = factory.createXMLStreamReader(fileInputStream);
		
		StAXOMBuilder builder = new StAXOMBuilder(parser);
	
		OMElement documentElement = builder.getDocumentElement();
		OMElement element = documentElement.getFirstElement();
		// Reset on each call, so it only reflects the latest file parsed here.
		emptyXML = false;
		if (element!=null){
		String root = actionData.getRoot();
		
		DefaultReader reader = new DefaultReader(actionData.getKind(), getApplicationName());
		FilterInterface filter = getFilter(actionData);

		// For root /inv/order the last name with a slash is order/ and the level count is 2; the
		// recursive send uses both to find where the root sits.
		String rootElementWithSlash = null;
		int rootLevel = 1;
		if (root != null && root.trim().length() == 0) {
			root = null;
		}
		if (root != null) {
			if (!root.startsWith("/")) {
				root = "/" + root;
			}
			if (root.endsWith("/") && root.length() > 1) {
				root = root.substring(0, root.length() - 1);
			}
			int x = root.lastIndexOf("/");
			rootElementWithSlash = root.substring(x+1)+"/";
			rootLevel = new StringTokenizer(root, "/", false).countTokens();
		}
		Iterator iterator;	
		// Each element matched by the root gets its own target init, job id and recursive walk
		// with a fresh level stack.
		if (root != null && root.trim().length() > 0) {
			iterator = getElements(documentElement,root);
			while (iterator.hasNext()) {
				dataTarget.init(actionData);
				jobId = dataTarget.getJobId();
				send(new Stack(), (OMElement) iterator.next(), dataTarget, rootWrapper, buffer, isStoppedCallBack, reader, filter, root, rootElementWithSlash, rootLevel);
			}
		} else {
			dataTarget.init(actionData);
			jobId = dataTarget.getJobId();
			send(new Stack(), element, dataTarget, rootWrapper, buffer, isStoppedCallBack, reader, filter, root, rootElementWithSlash, rootLevel);
		}
		} else{
			 emptyXML = true;
			 fileInputStream.close();
			 buffer.append("\n\t<error>\n\t\t<message>");
			 String message = "Lege XML aangeleverd";
			 buffer.append(message);
			 buffer.append("</message>");
			 buffer.append("\n\t</error>");
		}
		// As in the other XML send, only a run that does not combine files closes the target here.
		if (!actionData.getCombineFiles()){
			dataTargetClose(dataTarget, buffer, element);
		}
}

/**
 * Turns a failure of dataTarget.close() into an error element with its message, stack trace and
 * the origin XML of the given element, so the close error lands in the same buffer as record
 * errors.
 */
private void dataTargetClose(DataTarget dataTarget, StringBuffer buffer,
		OMElement element) throws XMLStreamException {
	try {
		dataTarget.close();
	} catch (Exception e){
		buffer.append("\n\t<error>\n\t\t<message>");
		String message = e.getMessage();
		if (e.getMessage() == null){
			message = e.getClass().getName();
		}
		buffer.append(message);
		buffer.append("</message>");
		buffer.append("\n\t\t<stackTrace>");
		StackTraceElement[] stackTraceElementArray = e.getStackTrace();
		for (int i=0; i<stackTraceElementArray.length; i++) {
			buffer.append("\n\t\t\t<element>");
			buffer.append(stackTraceElementArray[i].toString());
 			buffer.append("</element>");
		}
		buffer.append("\n\t\t</stackTrace>");
		buffer.append("\n\t\t<origin>");
		// toStringWithConsume serialises the element while consuming it, so the element cannot be
		// read again afterwards.
		buffer.append(element.toStringWithConsume());
		buffer.append("\n\t\t</origin>");
		buffer.append("\n\t</error>");
	}
}

/**
 * Returns every mapping of the action, including N mappings, in mappingId, levelId and fieldId
 * order.
 */
private Mapping[] retrieveMappingDataWrapperArray(ActionData actionData) throws Exception {
	Collection mcOut = new ArrayList();
	Collection mc = actionData.getMappingsCollection(QueryFactory.create("","mappingId,levelId,fieldId"));

	Iterator mcIterator = mc.iterator();
	boolean firstRecord = true;
	while (mcIterator.hasNext()) {
		Mapping mappingWrapper = (Mapping) mcIterator.next();
		if (firstRecord ) {
			mcOut.add(mappingWrapper);
			firstRecord = false;
			continue;
		}
		mcOut.add(mappingWrapper);
	}
	return (Mapping[]) mcOut.toArray(new Mapping[mcOut.size()]);
}

/**
 * Builds an HTML status mail and fills placeholders &1 to &6 with the process type, extension,
 * description, file, application and outcome. The failure mail is always sent; the success mail
 * only when the action asks for mail on every run.
 */
public void mail(boolean good, ActionData wrapper) throws Exception{
	Date date = new Date();
	Format formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
	String formatedDate = formatter.format(date);
	String mailText = "<!DOCTYPE html><html><head><meta charset=\"ISO-8859-1\"><title>eMapping</title></head><body><h1>Status bericht</h1><h2>De &1 &2 &3 &4 voor &5 is op "+formatedDate +" &6 \t</h2></body></html>";
								//process type, extension, description, file, application
	mailText= mailText.replaceAll("&1", new TranslationHelperImpl().translate(wrapper.getProcessType()));
	mailText= mailText.replaceAll("&2", wrapper.getExtension());
	mailText= mailText.replaceAll("&3", wrapper.getDescription());
	mailText= mailText.replaceAll("&4", wrapper.getFile());
	mailText= mailText.replaceAll("&5", wrapper.getApplication().trim());
	EmailProperty properties = EmailProperty.getInstance();
    MailHelper mailHelper;
    // SMTP login is used only when both user and password are non-blank; otherwise the helper is
    // built without credentials.
    if (!properties.getUser().trim().equals("") && !properties.getPassword().trim().equals("")) {
    	mailHelper = new MailHelper(properties.getSmtp(),properties.getSmtpServerPoort(), properties.getUser(), properties.getPassword());	
    } else {
    	mailHelper = new MailHelper(properties.getSmtp(),properties.getSmtpServerPoort());	
    }
	
    if (!good) {
		mailText= mailText.replaceAll("&6", "<p style=\"color:#FF0000;\">beeindigd met fouten.</p>");
		mailHelper.sendMessage(EmailProperty.getInstance().getEmailFromAdress(), wrapper.getEmailAdress().trim(), null, null, "eMapping Status bericht",mailText);
    } else if (good && (wrapper.getMailAlways()))  {
		mailText = mailText.replaceAll("&6", "<p style=\"color:#32CD32;\">goed uitgevoerd.</p>");
		mailHelper.sendMessage(EmailProperty.getInstance().getEmailFromAdress(),wrapper.getEmailAdress().trim(), null, null, "eMapping Status bericht",mailText);
	}
}
/**
 * Small demonstration that builds an XElement tree and prints it to standard output; the last
 * child has an attribute but no value, so it prints as a self-closing tag.
 */
public static void main(String[] args) throws Exception {
	XElement root = new XElement(null, "root");
	XElement data = root.createChild("data");
	data.addAttrtibute("owner", "Henk");
	XElement factuur = data.createChild("factuur");
	factuur.setValue("factuurwaarde1");
	factuur = data.createChild("factuur");
	factuur.setValue("factuurwaarde2");
	factuur = data.createChild("factuur");
	factuur.addAttrtibute("nummer", "123");

	root.fillStream(System.out);

	System.out.println("done");
}

/**
 * Prints an element tree to standard output as tags with attributes, one child per line, then
 * discards the element so its node is released.
 */
private static void iter(OMElement element) {
	System.out.print("<" + element.getLocalName());
	for (Iterator it = element.getAllAttributes(); it.hasNext();) {
		OMAttribute attribute = (OMAttribute) it.next();
		String name = attribute.getLocalName();
		String value = attribute.getAttributeValue();
		System.out.print(" " + name + "=\"" + value + "\"");
	}
	Iterator it = element.getChildElements();
	if (it.hasNext()) {
		System.out.println(">");
		while (it.hasNext()) {
			iter((OMElement) it.next());
		}
		System.out.println("</" + element.getLocalName() + ">");
	} else {
		System.out.println("/>");
	}
	element.discard();
}

/**
 * Recursive step of _send: levels holds the XML paths of the groups entered so far, and its top
 * names the record given to init and write. A child with its own mappings is walked for each
 * matching element; a plain field reads its value relative to the current element. The record is
 * written unless the filter omits it, and a failure becomes an error element in the buffer.
 */
private void send(Stack levels, OMElement element, DataTarget dataTarget, MappingWrapper wrapper, StringBuffer buffer, IsStoppedCallBack isStoppedCallBack, DefaultReader reader, FilterInterface filter, String rootLevelString, String rootElementNameWithSlash, int rootLevel) throws Exception {
	MappingWrapper[] mappingWrappers = wrapper.getMappings();
	dataTarget.init(levels.isEmpty() ? null : (String) levels.peek());
	reader.clearValues();
	for (int i = 0; i < mappingWrappers.length; i++) {
		MappingWrapper mappingWrapper = mappingWrappers[i];
		if (mappingWrapper.hasMappings()) {
			String path = mappingWrapper.getMapping().getXMLPath();
			levels.push(path);
			// While the remaining root text starts with this group's path, the group is part of
			// the root itself, so the walk stays on the same element and the root text loses its
			// first segment: /inv/order becomes order.
			if (rootLevelString != null && rootLevelString.startsWith(path)) {
				String newRootLevel = null;
				int x = rootLevelString.indexOf("/", 1);
				if (x > 0 && x < rootLevelString.length()) {
					newRootLevel = rootLevelString.substring(x+1);
				}
				System.out.println(">>Invoke send " + path + " ["+levels.size()+"] mapping="+mappingWrapper.getMapping().getField()+", mappings.length=" + mappingWrapper.getMappings().length);
				send(levels, element, dataTarget, mappingWrapper, buffer, isStoppedCallBack, reader, filter, newRootLevel, rootElementNameWithSlash, rootLevel);
				System.out.println("<<Invoke send "+ path + " ["+levels.size()+"]");
			} else {
				// A group path ending in the root element's name stands for the element already
				// selected, so the dot makes XPath match that element itself.
				if (rootElementNameWithSlash != null && (path+"/").endsWith(rootElementNameWithSlash)) {
					path = ".";
				}
				Iterator iter = getElements(element,path);
				while (iter.hasNext()) {
System.out.println("Path="+path+", Element="+element.toString().substring(0, element.toString().indexOf("<", 2)-1));
					OMElement subElement = (OMElement) iter.next();
					System.out.println(">>Invoke_send " + path + " ["+levels.size()+"] mapping="+mappingWrapper.getMapping().getField()+", mappings.length=" + mappingWrapper.getMappings().length);
					send(levels, subElement, dataTarget, mappingWrapper, buffer, isStoppedCallBack, reader, filter, rootLevelString, rootElementNameWithSlash, rootLevel);
					System.out.println("<<Invoke_send "+path + " ["+levels.size()+"]");
					// Closing the sub-element after its walk lets the parser release the part of
					// the tree already handled.
					subElement.close(true);
				}
			}
			levels.pop();
		} else {
			// L mappings hold no value, so only real fields are read here.
			if (!"L".equals(mappingWrapper.mapping.getFieldType())) {
				Mapping mapping = mappingWrapper.getMapping();
				String path = mapping.getXMLPath().trim();
				// When fewer levels are open than the root is deep, the field path climbs one ../
				// per missing level; with a root depth of 2 and no level open, amount becomes
				// ../../amount.
				if (levels.size() < rootLevel) {
					for (int j=rootLevel-levels.size(); j>0; j--) {
						path = "../" + path;
					}
				}
				String value = "";
				String fieldName = mappingWrapper.getMapping().getField();     
					if (!mapping.getOddField()) {
						value = getValue(element, element, path);
					}
		        	reader.setValue(fieldName,value);
		    		// Values in this walk get no field reference, only the own value.
		    		value = applyTranslationsAndDefaultValues(mappingWrapper.getMapping(), value, null, true);
				dataTarget.setValue(fieldName, value);
			}
		}
	}
	try {
		// The filter sees the raw values kept on the reader; write gets the current level name, or
		// null at the top.
		if (!filter.ommit(reader)){
			dataTarget.write(levels.isEmpty() ? null : (String) levels.peek());
		}
		} catch (Exception e) {
			buffer.append("\n\t<error>\n\t\t<message>");
			String message = e.getMessage();
			if (e.getMessage() == null){
				message = e.getClass().getName();
			}
			buffer.append(message);
			buffer.append("</message>");
			buffer.append("\n\t\t<stackTrace>");
			StackTraceElement[] stackTraceElementArray = e.getStackTrace();
			for (int i=0; i<stackTraceElementArray.length; i++) {
				buffer.append("\n\t\t\t<element>");
				buffer.append(stackTraceElementArray[i].toString());
				buffer.append("</element>");
			}
			buffer.append("\n\t\t</stackTrace>");
			buffer.append("\n\t\t<origin>");
			buffer.append(element.toStringWithConsume());
			buffer.append("\n\t\t</origin>");
			buffer.append("\n\t</error>");
		}
}

/**
 * Scheduled or manual export without cancellation.
 */
public void retrieve(ActionData wrapper) throws Exception {
	retrieve(wrapper, dontStop);
}
public void retrieve(ActionData wrapper, IsStoppedCallBack isStoppedCallBack) throws Exception {
	Log.info("Method retrieve invoked on " + this.getClass().getName());
	String filePath = getFilePath(wrapper, null);
	// An action without an extension is treated as CSV and the extension is stored on the action.
	if (wrapper.getExtension() == null || wrapper.getExtension().compareTo("") == 0)
		wrapper.setExtension("csv");
    Log.info("filePath: " + filePath + "." + wrapper.getExtension());

	if ("csv".equalsIgnoreCase(wrapper.getExtension())){
		retrieveCSVFile(wrapper, isStoppedCallBack, filePath);
	}
	if ("xml".equalsIgnoreCase(wrapper.getExtension())){
		retrieveXMLFile(wrapper, isStoppedCallBack, filePath);
	}
	// After writing, the file can also be uploaded through FTP; a failed upload becomes a user
	// error carrying the server's reply text.
	if (wrapper.getFTPUse()) {
		FTPHelper ftpHelper = new FTPHelper(wrapper, filePath);
		if (!ftpHelper.putFile()) {
            throw new UserErrorMessage(ftpHelper.getReplyString());
		}
	}
}

/**
 * Web export: builds the XML file with the web filter parameters and returns the bytes of the
 * final file. A working path such as /out/tmp#export is read back as /out/export.xml, the name it
 * has after the tmp# marker is removed.
 */
public byte[] retrieveWebFile(ActionData wrapper, String webFilterParms, String userId) throws IOException, Exception {
 	if (userId == null || userId.trim().length() == 0 ) {
 		throw new Exception("Fout tijdens validatie: reden 7");
 	}
	String filePath = getFilePath(wrapper, null);
	String filePathRoot = filePath.replace("tmp#", "") + ".xml";
	retrieveXMLFile(wrapper, dontStop, filePath, webFilterParms);
	Path path = Paths.get(filePathRoot);
	byte[] data = Files.readAllBytes(path);
	return data;
}

/**
 * Resets the key to 0 with the user and token of this call; the second validation of the next call
 * requires that zero key.
 */
public void finalStepWebServicesResetforNextStep(ActionData wrapper, String userId, long token, WebServicesActionDataBean bean, WebServicesAction webServicesActionRecord) throws Exception {
	bean.setWebServicesActionId(wrapper.getId());
	bean.setWebServicesToken(token);
	bean.setWebServicesUserId(userId);
	bean.setWebServicesKey(0);
	webServicesActionRecord.update(bean);
}

/**
 * First step of the web handshake: the user must exist and have web service rights, and the row
 * gets this call's token while its key and user id stay as they were. A failed update becomes
 * reason 9.
 */
public WebServicesAction firstValidationWebServices(ActionData wrapper, String userId, long token, WebServicesAction webServicesAction, WebServicesActionDataBean bean) throws Exception {
	UserManager userManager = UserManagerFactory.getInstance();
	User user = userManager.findByPrimaryKey(userId);
	if(!user.getWebServices()){
 		throw new Exception("Fout tijdens validatie: reden 8");
	}
	WebServicesActionManager webServicesActionManager = WebServicesActionManagerFactory.getInstance();
	WebServicesAction webServicesActionRecord = webServicesActionManager.findByPrimaryKey(wrapper.getId());
	
	bean.setWebServicesActionId(wrapper.getId());
	bean.setWebServicesToken(token);
	bean.setWebServicesKey(webServicesActionRecord.getWebServicesKey());
	bean.setWebServicesUserId(webServicesActionRecord.getWebServicesUserId());
 	try {
 		webServicesActionRecord.update(bean);
 	} catch (Exception e) {
 		throw new Exception("Fout tijdens validatie: reden 9");
 	}
	return webServicesActionRecord;
}

/**
 * Re-reads the row and checks, in order, the row, the user's rights, a non-zero token, a zero key
 * and a token equal to this call's one. If another call has written its own token in between, the
 * last check fails with reason 6. On success a new key is stored, which makes the zero-key check
 * fail for any other call until the final step resets it.
 */
public void secondValidationWebServices(ActionData wrapper, String userId, long token, WebServicesAction webServicesAction, WebServicesActionDataBean bean, WebServicesAction webServicesActionRecord) throws Exception {
 	try {
 		webServicesAction = WebServicesActionManagerFactory.getInstance().findByPrimaryKey(wrapper.getId());
 	} catch (Exception e) {
 		throw new Exception("Fout tijdens validatie: reden 1");
 	}
 	try {
		UserManager userManager = UserManagerFactory.getInstance();
		User userRecord = userManager.findByPrimaryKey(userId);
	 	if(!userRecord.getWebServices()){
	 		throw new Exception("Fout tijdens validatie: reden 2");
	 	}
 	} catch (Exception e) {	
 		throw new Exception("Fout tijdens validatie: reden 3");
 	}
 	if (webServicesAction.getWebServicesToken() == 0){
 		throw new Exception("Fout tijdens validatie: reden 4");
 	}
 	if (webServicesAction.getWebServicesKey() != 0){
 		throw new Exception("Fout tijdens validatie: reden 5");
 	}
 	if (webServicesAction.getWebServicesToken() != token){
 		throw new Exception("Fout tijdens validatie: reden 6");
 	}
	// Like the token, the key is System.nanoTime() truncated to int.
	Integer key = (int) System.nanoTime();
	bean.setWebServicesActionId(wrapper.getId());
	bean.setWebServicesToken(token);
	bean.setWebServicesUserId(userId);
	bean.setWebServicesKey(key);
	webServicesActionRecord.update(bean);

}
	
	/**
	 * Export to XML with filter values from a web request; apart from building the filter from
	 * webFilterParms it matches the three-argument version. Source rows pass the filter into a
	 * temporary table, are read back sorted by the level-break fields, and the R mappings' paths
	 * decide how elements open and close around the field values.
	 */
	private void retrieveXMLFile(ActionData wrapper, IsStoppedCallBack isStoppedCallBack, String xmlPath, String webFilterParms) throws IOException, Exception {
		ColumnDefinition[] columnDefinitions = DefinitionsReader.getColumnDefinitions(wrapper.getKind(), wrapper.getApplication().toLowerCase());
		columnDefinitions = getUsedColumnDefintions(wrapper,columnDefinitions);
			
		ConnectionProvider provider = DBPersistenceManager.getConnectionProvider("emap");
		DBConnection dbConnection = provider.getConnection();
		// One temporary table per kind, named prefix plus TMP plus kind; it is dropped, ignoring
		// errors, and recreated with only the columns the mappings use.
		String tableName = provider.getPrefix() + "TMP" + wrapper.getKind().trim();
		String encoding = wrapper.getEncoding();
		dropTempTable(dbConnection, tableName);
		createTempTable(dbConnection, tableName, columnDefinitions);		
		File file = new File(xmlPath + "." + wrapper.getExtension());
		if(file.exists() == false){
			file.createNewFile();
		}
		FileOutputStream fileOutputStream = new FileOutputStream(file);
		// Written in the action's encoding, which the XML declaration also names, with automatic
		// flushing.
		PrintStream out = new PrintStream(fileOutputStream, true, encoding);

		FilterInterface filter = getFilter(wrapper, webFilterParms);
		DataSource dataSource = getDataSource(wrapper);
		dataSource.init(filter);
		// Filters are applied while filling the table, so the sorted pass below only sees rows
		// that passed.
		fillTempTable(filter, wrapper, isStoppedCallBack, dbConnection, dataSource, tableName, columnDefinitions);
		
		DataSource dataSourceOrderedTempTable = getDataSourceFromOrderedTempTable(wrapper, dbConnection, tableName);
		
		// Last seen value of each level-break field, used by doMap to decide whether a group
		// starts again.
		HashMap previousValues = new HashMap();
		
		Collection mappingCollection = wrapper.getMappingsCollection(QueryFactory.create("fieldType <> 'N'","mappingId, levelId, fieldId"));
		
		// Element names currently open, from the outermost down; an empty array means nothing has
		// been written.
		String[] currentPath = new String[] {};
		
		try {
			writeXMLFirstLine(out, encoding);
			dataSourceOrderedTempTable.init(null);
			boolean tagOpen = false;
			long actionId = wrapper.getId();
			while (dataSourceOrderedTempTable.hasNext(null, actionId)) {
				// When a mapping is not mapped for this row, every following mapping up to the
				// next R is skipped, because its values belong to the skipped group.
				String skipUntilFieldType = null;
			Iterator iterator = mappingCollection.iterator();
			while(iterator.hasNext()){
				Mapping mapping = (Mapping) iterator.next();
				if(skipUntilFieldType != null && !skipUntilFieldType.equals(mapping.getFieldType())) {
					continue;
				}
				// False when the mapping's own conditions omit the row or when none of its
				// level-break fields changed.
				boolean doMap = doMap(mapping, dataSourceOrderedTempTable, previousValues);
				if(doMap) {
					skipUntilFieldType = null;
				} else {
					skipUntilFieldType = "R";
					// Skip this group until next Groupbreak
					continue;
				}
				
				if("R".equals(mapping.getFieldType())) {
					// Backslashes count as slashes and one leading slash is dropped, so \inv\order
					// and /inv/order both give the segments inv and order.
					String path = mapping.getXMLPath().replace('\\', '/');
					if(path.startsWith("/")){
						path = path.substring(1);
					}
					String[] newPath = path.split("/");
					
					// Index of the last leading segment shared with the open path, or -1 if none.
					int lastEqualTag = -1;
					for(int i = 0; i < newPath.length && i < currentPath.length; i++){
						if(newPath[i].equals(currentPath[i])){
							lastEqualTag = i;
						} else {
							break;
						}
					}
					
					// A start tag left open for attributes is finished before any tag is closed or
					// opened.
					if(tagOpen){
						out.append(">");
						tagOpen = false;
					}

					// If the new path is at least as deep and goes past the shared part, the first
					// differing index is used instead. Open a/b with new a/b closes and reopens b
					// as a sibling; with new a/b/c only c is opened inside b; with new a/d, b is
					// closed and d opened.
					if(newPath.length > lastEqualTag + 1 && newPath.length >= currentPath.length){
						lastEqualTag++;
					}
					
					// Closes open elements from the deepest up to the first one that changes.
					for(int i = currentPath.length-1; i >= 0 && i >= lastEqualTag; i--){
						out.println();
						indent(out, i);
						out.append("</");
						out.append(currentPath[i]);
						out.append(">");
					}
					
					// Opens the new elements; all but the last get their closing bracket at once,
					// and the last stays open so attribute fields can still be added to it.
					for(int i = lastEqualTag < 0 ? 0 : lastEqualTag; i < newPath.length; i++){
						out.println();
						indent(out, i);
						out.append("<");
						out.append(newPath[i]);
						if(i < newPath.length - 1){
							out.append(">");
						}
					}
					currentPath = newPath;
					
					tagOpen = true;
					
				} else if ("N".equals(mapping.getFieldType())) {
					// No mapping
				} else {
					String value = ""; 
					// Types V and D take the mapping's fixed value, type * takes today's date
					// converted to the mapping format, and any other type reads the temporary
					// table and is translated in the retrieve direction.
					if (FixedValue.equals(mapping.getFieldType())){ //Vaste waarde
						value = mapping.getFixedValue();
					} else
					if ("D".equals(mapping.getFieldType())){ //Documenten versie
						value = mapping.getFixedValue();
					} else
					if ("*".equals(mapping.getFieldType())){ //Datum van vandaag
				        Calendar calendar = Calendar.getInstance();
				        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
				        String currentDate_1 = formatter.format(calendar.getTime());
				        value = DateConverter.convert("eeyymmdd", mapping.getFormat(), currentDate_1);						
					} else {
						value = String.valueOf(dataSourceOrderedTempTable.getValue(mapping.getField()));
						value = applyTranslationsAndDefaultValues(mapping, value, null, false);
					}
					String fieldOrAtributeName = mapping.getXMLPath();
					// A name starting with @ is written as an attribute into the still-open start
					// tag, so attribute mappings must come right after their R mapping, before any
					// element field of that record.
					if(fieldOrAtributeName.startsWith("@")){
						out.append(" ");
						out.append(fieldOrAtributeName.substring(1));
						out.append("=\"");
						out.append(escapeForXML(value));
						out.append("\"");
					} else {
						if(tagOpen){
							out.append(">");
							tagOpen = false;
						}
						out.println();
						// Field elements are indented one level deeper than the open path.
						indent(out, currentPath.length + 1);
						out.append("<");
						out.append(fieldOrAtributeName);
						out.append(">");
						out.append(escapeForXML(value));
						out.append("</");
						out.append(fieldOrAtributeName);
						out.append(">");
					}
				} // value mapping
				
			} // next field
		
			} // next record
			
			// After the last row the open start tag is finished and every element still open is
			// closed.
			if(tagOpen){
				out.append(">");
				tagOpen = false;
			}
			for(int i = currentPath.length-1; i >= 0; i--){
				out.println();
				indent(out, i);
				out.append("</");
				out.append(currentPath[i]);
				out.append(">");
			}
		
		} finally {
			// The cleanup also runs when an exception is propagating: sources and stream are
			// closed, and the working file gets its final name without tmp#.
			dataSourceOrderedTempTable.close();
			dataSource.close();
			out.close();
			file = renameFile(file);
			
			// When no R mapping was ever written the output holds only the declaration, and the
			// file is removed.
			if(0 == currentPath.length && file.exists()){
				file.delete();
			}	
			
			if (EmailProperty.getInstance().isEMAILActive()) {
				mail(true, wrapper);
			}			
		}

	}


	/**
	 * Export to CSV: an optional header line, then one line per source record that passes the
	 * filter, each value escaped according to the mapping's wrap setting; the working file is
	 * renamed to its final name even when the run fails.
	 */
	private void retrieveCSVFile(ActionData wrapper, IsStoppedCallBack isStoppedCallBack, String filePath) throws IOException, Exception {
		File file = new File(filePath + "." + wrapper.getExtension());
		if(file.exists() == false){
			file.createNewFile();
		}
		FileWriter fstream = new FileWriter(file);
		BufferedWriter out = new BufferedWriter(fstream);
		
		Mapping[] mappingDataWrapperArray = getMappingDataWrapperArray(wrapper);
		DataSource dataSource = getDataSource(wrapper);
		Log.debug("Datasource received");
		try {
			if (wrapper.getHeading()) {
				writeCSVHeaderLine(wrapper, out, mappingDataWrapperArray);
			}
			FilterInterface filter = getFilter(wrapper);
			dataSource.init(filter);
			long actionId = wrapper.getId();
			wrapper.getDataLibrary();
			// Rows omitted by the filter are skipped; a stop request ends the export with the
			// lines written so far.
			while (dataSource.hasNext(null, actionId) && !isStoppedCallBack.isStopped()) {
				Log.debug("Record received");
					
				if (filter.ommit(dataSource)) {
					continue;
				}
				
				writeCSVDataLine(wrapper, out, mappingDataWrapperArray, dataSource);

			}
		} finally {
			dataSource.close();
			out.close();
			file = renameFile(file);
			if (EmailProperty.getInstance().isEMAILActive()) {
				mail(true, wrapper);
			}
		}
	}

	/**
	 * Removes tmp# from the path, deletes a file already at the target name and renames onto it;
	 * the new File is returned whatever the rename outcome.
	 */
	private File renameFile(File file) throws IOException, Exception {
		String path = file.getPath();
		String newPath = path.replace("tmp#", "");
		File newFile = new File(newPath);
		
		if( newFile.exists() ) {
			newFile.delete();
		}
		
		file.renameTo(newFile);
		
		return newFile;
	}
	/**
	 * Column titles come from the trimmed column head, or from the field name when the head is
	 * blank, joined by the separator and ended with the action's end-of-line sequence.
	 */
	protected void writeCSVHeaderLine(ActionData wrapper, BufferedWriter out, Mapping[] mappingDataWrapperArray) throws Exception {
		for (int i=0;i<mappingDataWrapperArray.length;i++) {
			if (i>0) {
				out.write(wrapper.getSeparation());
			}
			if (mappingDataWrapperArray[i].getColumnHead().trim().length() > 0) {
				out.write(mappingDataWrapperArray[i].getColumnHead().trim());
			} else {				
				out.write(mappingDataWrapperArray[i].getField());
			}
		}
		String endLine = wrapper.getEndOfLineCharSequence();
		out.write(endLine);
	}		
		

	/**
	 * One column per mapping in mapping order; getValue applies translations and conversions in
	 * the retrieve direction before escaping.
	 */
	protected void writeCSVDataLine(ActionData wrapper, BufferedWriter out, Mapping[] mappingDataWrapperArray, DataSource dataSource) throws Exception {

		for (int i=0;i<mappingDataWrapperArray.length;i++) {
			if (i>0) {
				out.write(wrapper.getSeparation());
			}
			Mapping mappingDataWrapper = mappingDataWrapperArray[i];
			String value = getValue(wrapper.getKind(), dataSource, mappingDataWrapper);
			out.write(escapeForCSV(value, wrapper.getSeparation(), mappingDataWrapper.getWrapField()));
		}	
		
		String endLine = wrapper.getEndOfLineCharSequence();
		out.write(endLine);
	}		
	
	
	/**
	 * Uses the same temporary-table staging and group walk as the XML export, but opens nesting
	 * levels with braces and writes each element field as a quoted name and value preceded by a
	 * comma.
	 */
	private void retrieveJSONFile(ActionData wrapper, IsStoppedCallBack isStoppedCallBack, String xmlPath) throws IOException, Exception {
		ColumnDefinition[] columnDefinitions = DefinitionsReader.getColumnDefinitions(wrapper.getKind(), wrapper.getApplication().toLowerCase());
		columnDefinitions = getUsedColumnDefintions(wrapper,columnDefinitions);
		
		ConnectionProvider provider = DBPersistenceManager.getConnectionProvider("emap");
		DBConnection dbConnection = provider.getConnection();
		String tableName = provider.getPrefix() + "TMP" + wrapper.getKind().trim();
		String encoding = wrapper.getEncoding();
		
		dropTempTable(dbConnection, tableName);
		createTempTable(dbConnection, tableName, columnDefinitions);		

		File file = new File(xmlPath + "."+wrapper.getExtension());
		if(file.exists() == false){
			file.createNewFile();
		}
		
		FileOutputStream fileOutputStream = new FileOutputStream(file);
		PrintStream out = new PrintStream(fileOutputStream, true, encoding);

		FilterInterface filter = getFilter(wrapper);
		DataSource dataSource = getDataSource(wrapper);
		dataSource.init(filter);
		fillTempTable(filter, wrapper, isStoppedCallBack, dbConnection, dataSource, tableName, columnDefinitions);
		
		DataSource dataSourceOrderedTempTable = getDataSourceFromOrderedTempTable(wrapper, dbConnection, tableName);
		
		HashMap previousValues = new HashMap();
		
		Collection mappingCollection = wrapper.getMappingsCollection(QueryFactory.create("fieldType <> 'N'", "mappingId, levelId, fieldId"));
		
		String[] currentPath = new String[] {};
		
		try {
			out.print("[");
			dataSourceOrderedTempTable.init(null);
			boolean tagOpen = false;
			long actionId = wrapper.getId();
			while (dataSourceOrderedTempTable.hasNext(null, actionId)) {
				String skipUntilFieldType = null;
			Iterator iterator = mappingCollection.iterator();
			while(iterator.hasNext()){
				Mapping mapping = (Mapping) iterator.next();
				if(skipUntilFieldType != null && !skipUntilFieldType.equals(mapping.getFieldType())){
					continue;
				}
				boolean doMap = doMap(mapping, dataSourceOrderedTempTable, previousValues); //Om te kijken of er gewijzigd moet worden
				if(doMap){
					skipUntilFieldType = null;
				} else { 
					// Skip this group until next Groupbreak
					skipUntilFieldType = "R";
					continue;
				}
				
				if("R".equals(mapping.getFieldType())){
					String path = mapping.getXMLPath().replace('\\', '/');
					if(path.startsWith("/")){
						path = path.substring(1);
					}
					String[] newPath = path.split("/");
					int lastEqualTag = -1;
					for(int i = 0; i < newPath.length && i < currentPath.length; i++){
						if(newPath[i].equals(currentPath[i])){
							lastEqualTag = i;
						} else {
							break;
						}
					}
					
					if(tagOpen){
						out.append(">");
						tagOpen = false;
					}

					if(newPath.length > lastEqualTag + 1 && newPath.length >= currentPath.length){
						lastEqualTag++;
					}
					
					for(int i = currentPath.length-1; i >= 0 && i >= lastEqualTag; i--){
						out.println();
						indent(out, i);
						out.append("}");
					}
					
					for(int i = lastEqualTag < 0 ? 0 : lastEqualTag; i < newPath.length; i++){
						out.println();
						indent(out, i);
						out.append("{");
					}
					currentPath = newPath;
					
					tagOpen = true;
					
				} else if ("N".equals(mapping.getFieldType())) {
					// No mapping
				} else {
					String value = "";
					if (FixedValue.equals(mapping.getFieldType())){ //Vaste waarde
						value = mapping.getFixedValue();
					} else
					if ("D".equals(mapping.getFieldType())){ //Documenten versie
						value = mapping.getFixedValue();
					} else
					if ("*".equals(mapping.getFieldType())){ //Datum van vandaag
				        Calendar calendar = Calendar.getInstance();
				        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
				        String currentDate_1 = formatter.format(calendar.getTime());
				        value = DateConverter.convert("eeyymmdd", mapping.getFormat(), currentDate_1);						
					} else {
						value = String.valueOf(dataSourceOrderedTempTable.getValue(mapping.getField()));
						value = applyTranslationsAndDefaultValues(mapping, value, null, false);
					}
					String fieldOrAtributeName = mapping.getXMLPath();
					if(fieldOrAtributeName.startsWith("@")){
						out.append(" ");
						out.append(fieldOrAtributeName.substring(1));
						out.append("=\"");
						out.append(escapeForXML(value));
						out.append("\"");
					} else {
						if(tagOpen){
							out.append(">");
							tagOpen = false;
						}
						
						out.append(",");
						out.println();
						indent(out, currentPath.length + 1);
						out.append("\"");
						out.append(fieldOrAtributeName);
						out.append("\": \"");
						out.append(escapeForXML(value));
						out.append("\"");
					}
				} // value mapping
				
			}
		
			} // next record
			
			if(tagOpen){
				out.append(">");
				tagOpen = false;
			}
			for(int i = currentPath.length-1; i >= 0; i--){
				out.println();
				indent(out, i);
				out.append("</");
				out.append(currentPath[i]);
				out.append(">");
			}
		
		} finally {
			dataSourceOrderedTempTable.close();
			dataSource.close();
			out.close();
			file = renameFile(file);
			if(0 == currentPath.length && file.exists()){
				file.delete();
			}
			if (EmailProperty.getInstance().isEMAILActive()) {
				mail(true, wrapper);
			}			
		}
	}
	
	/**
	 * Export to XML used by retrieve, with the filter built from the action's own filter rows;
	 * each step matches the web-filter version above.
	 */
	private void retrieveXMLFile(ActionData wrapper, IsStoppedCallBack isStoppedCallBack, String xmlPath) throws IOException, Exception {
		ColumnDefinition[] columnDefinitions = DefinitionsReader.getColumnDefinitions(wrapper.getKind(), wrapper.getApplication().toLowerCase());
		columnDefinitions = getUsedColumnDefintions(wrapper,columnDefinitions);
		
		ConnectionProvider provider = DBPersistenceManager.getConnectionProvider("emap");
		DBConnection dbConnection = provider.getConnection();
		String tableName = provider.getPrefix() + "TMP" + wrapper.getKind().trim();
		String encoding = wrapper.getEncoding();
		
		dropTempTable(dbConnection, tableName);
		createTempTable(dbConnection, tableName, columnDefinitions);		

		File file = new File(xmlPath + "."+wrapper.getExtension());
		if(file.exists() == false){
			file.createNewFile();
		}
		
		FileOutputStream fileOutputStream = new FileOutputStream(file);
		PrintStream out = new PrintStream(fileOutputStream, true, encoding);

		FilterInterface filter = getFilter(wrapper);
		DataSource dataSource = getDataSource(wrapper);
		dataSource.init(filter);
		fillTempTable(filter, wrapper, isStoppedCallBack, dbConnection, dataSource, tableName, columnDefinitions);
		
		DataSource dataSourceOrderedTempTable = getDataSourceFromOrderedTempTable(wrapper, dbConnection, tableName);
		
		HashMap previousValues = new HashMap();
		
		Collection mappingCollection = wrapper.getMappingsCollection(QueryFactory.create("fieldType <> 'N'", "mappingId, levelId, fieldId"));
		
		String[] currentPath = new String[] {};
		
		try {
			writeXMLFirstLine(out, encoding);
			dataSourceOrderedTempTable.init(null);
			boolean tagOpen = false;
			long actionId = wrapper.getId();
			while (dataSourceOrderedTempTable.hasNext(null, actionId)) {
				String skipUntilFieldType = null;
			Iterator iterator = mappingCollection.iterator();
			while(iterator.hasNext()){
				Mapping mapping = (Mapping) iterator.next();
				if(skipUntilFieldType != null && !skipUntilFieldType.equals(mapping.getFieldType())){
					continue;
				}
				boolean doMap = doMap(mapping, dataSourceOrderedTempTable, previousValues); //Om te kijken of er gewijzigd moet worden
				if(doMap){
					skipUntilFieldType = null;
				} else { 
					// Skip this group until next Groupbreak
					skipUntilFieldType = "R";
					continue;
				}
				
				if("R".equals(mapping.getFieldType())){
					String path = mapping.getXMLPath().replace('\\', '/');
					if(path.startsWith("/")){
						path = path.substring(1);
					}
					String[] newPath = path.split("/");
					int lastEqualTag = -1;
					for(int i = 0; i < newPath.length && i < currentPath.length; i++){
						if(newPath[i].equals(currentPath[i])){
							lastEqualTag = i;
						} else {
							break;
						}
					}
					
					if(tagOpen){
						out.append(">");
						tagOpen = false;
					}

					if(newPath.length > lastEqualTag + 1 && newPath.length >= currentPath.length){
						lastEqualTag++;
					}
					
					for(int i = currentPath.length-1; i >= 0 && i >= lastEqualTag; i--){
						out.println();
						indent(out, i);
						out.append("</");
						out.append(currentPath[i]);
						out.append(">");
					}
					
					for(int i = lastEqualTag < 0 ? 0 : lastEqualTag; i < newPath.length; i++){
						out.println();
						indent(out, i);
						out.append("<");
						out.append(newPath[i]);
						if(i < newPath.length - 1){
							out.append(">");
						}
					}
					currentPath = newPath;
					
					tagOpen = true;
					
				} else if ("N".equals(mapping.getFieldType())) {
					// No mapping
				} else {
					String value = ""; 
					if (FixedValue.equals(mapping.getFieldType())){ //Vaste waarde
						value = mapping.getFixedValue();
					} else
					if ("D".equals(mapping.getFieldType())){ //Documenten versie
						value = mapping.getFixedValue();
					} else
					if ("*".equals(mapping.getFieldType())){ //Datum van vandaag
				        Calendar calendar = Calendar.getInstance();
				        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
				        String currentDate_1 = formatter.format(calendar.getTime());
				        value = DateConverter.convert("eeyymmdd", mapping.getFormat(), currentDate_1);						
					} else {
						value = String.valueOf(dataSourceOrderedTempTable.getValue(mapping.getField()));
						value = applyTranslationsAndDefaultValues(mapping, value, null, false);
					}
					String fieldOrAtributeName = mapping.getXMLPath();
					if(fieldOrAtributeName.startsWith("@")){
						out.append(" ");
						out.append(fieldOrAtributeName.substring(1));
						out.append("=\"");
						out.append(escapeForXML(value));
						out.append("\"");
					} else {
						if(tagOpen){
							out.append(">");
							tagOpen = false;
						}
						out.println();
						indent(out, currentPath.length + 1);
						out.append("<");
						out.append(fieldOrAtributeName);
						out.append(">");
						out.append(escapeForXML(value));
						out.append("</");
						out.append(fieldOrAtributeName);
						out.append(">");
					}
				} // value mapping
				
			}
		
			} // next record
			
			if(tagOpen){
				out.append(">");
				tagOpen = false;
			}
			for(int i = currentPath.length-1; i >= 0; i--){
				out.println();
				indent(out, i);
				out.append("</");
				out.append(currentPath[i]);
				out.append(">");
			}
		
		} finally {
			dataSourceOrderedTempTable.close();
			dataSource.close();
			out.close();
			file = renameFile(file);
			if(0 == currentPath.length && file.exists()){
				file.delete();
			}
			if (EmailProperty.getInstance().isEMAILActive()) {
				mail(true, wrapper);
			}			
		}
	}
	

	/**
	 * Writes i tab characters, one per nesting level.
	 */
	private void indent(PrintStream out, int i) {
		for(int j = 0; j < i; j++){
			out.append("\t");
		}
	}

	/**
	 * Decides whether a mapping is applied for the current row. The mapping's own conditions come
	 * first; without level breaks it always applies. With level breaks it applies when any of
	 * their fields is new or differs from the value last seen, and every field's remembered value
	 * is updated. Breaking on customer with rows C1, C1, C2 gives true, false, true.
	 */
	private boolean doMap(Mapping mapping, DataSource dataSourceOrderedTempTable, HashMap previousValues) throws Exception {
		FilterInterface filter = new FilterImpl(mapping);
		if(filter.ommit(dataSourceOrderedTempTable)){
			return false;
		}
		// mapping will only be done when any of the level breaks has a different value
		Collection levelBreakCollection = mapping.getLevelBreakCollection(null);
		if(levelBreakCollection.size() == 0){
			return true;
		}
		boolean doMap = false;
		for(Iterator iterator = levelBreakCollection.iterator(); iterator.hasNext();){
			LevelBreak levelBreak = (LevelBreak) iterator.next();
			String fieldName = levelBreak.getField();
			Object currentValue = dataSourceOrderedTempTable.getValue(fieldName);
			// Remembered by field name alone, so mappings that break on the same field share one
			// remembered value.
			Object previousValue = previousValues.get(fieldName);
			if(previousValue == null || !previousValue.equals(currentValue)){
				doMap = true;
			}
			previousValues.put(fieldName, currentValue);
		}
		return doMap;
	}

	/**
	 * Keeps the column definitions, in their original order, whose names are used by a non-N
	 * mapping or by a condition or level break of an R mapping; the match on names is
	 * case-sensitive.
	 */
	private ColumnDefinition[] getUsedColumnDefintions(ActionData wrapper, ColumnDefinition[] columnDefinitions) throws Exception {
		HashSet usedColumnDefintionsSet = new HashSet();
		ArrayList usedColumnDefintions = new ArrayList();
		
		Collection collection = wrapper.getMappingsCollection(null);
		for(Iterator iterator = collection.iterator(); iterator.hasNext();){
			Mapping mapping = (Mapping) iterator.next();
			if(!"N".equals(mapping.getFieldType())){
				usedColumnDefintionsSet.add(mapping.getField());
			}
			if("R".equals(mapping.getFieldType())){
				Collection conditionCollection = mapping.getConditionCollection(null);
				for(Iterator iteratorCondition = conditionCollection.iterator(); iteratorCondition.hasNext();){
					Condition condition = (Condition) iteratorCondition.next();
					usedColumnDefintionsSet.add(condition.getField());
				}
				
				Collection levelBreakCollection = mapping.getLevelBreakCollection(null);
				for(Iterator iteratorLevelBreak = levelBreakCollection.iterator(); iteratorLevelBreak.hasNext();){
					LevelBreak levelBreak = (LevelBreak) iteratorLevelBreak.next();
					usedColumnDefintionsSet.add(levelBreak.getField());
				}
			}
		}
		
		for(int i = 0; i < columnDefinitions.length; i++){
			if(usedColumnDefintionsSet.contains(columnDefinitions[i].getName())){
				usedColumnDefintions.add(columnDefinitions[i]);
			}
		}
		return (ColumnDefinition[]) usedColumnDefintions.toArray(new ColumnDefinition[usedColumnDefintions.size()]);
		
	}

	/**
	 * The table may not exist yet, so a failing drop is ignored.
	 */
	private void dropTempTable(DBConnection dbConnection, String tableName) throws Exception {
		try {
			dbConnection.executeUpdate("DROP TABLE " + tableName);
		} catch (Exception e){
		}
	}

	public String getJobId(){
		return jobId;
	}
	/**
	 * Type N becomes NUMERIC(length, precision) and any other type VARCHAR of length plus 50, so a
	 * text column of length 10 gets VARCHAR(60); length and precision must be whole numbers in
	 * text form.
	 */
	private void createTempTable(DBConnection dbConnection, String tableName, ColumnDefinition[] columnDefinitions) throws Exception {
		StringBuffer createTable = new StringBuffer();
		createTable.append("CREATE TABLE ");
		createTable.append(tableName);
		createTable.append("(");
		for(int i = 0; i < columnDefinitions.length; i++){
			if(i > 0){
				createTable.append(" , ");
			}
			createTable.append(getColumnName(columnDefinitions[i]));
			createTable.append(" ");
			
			if ("N".equalsIgnoreCase(columnDefinitions[i].getType())) {
                createTable.append(" NUMERIC(");
				createTable.append(Integer.parseInt(columnDefinitions[i].getLength()));
                createTable.append(",");
                createTable.append(Integer.parseInt(columnDefinitions[i].getPrecision()));
                createTable.append(")");
			} else {
				createTable.append(" VARCHAR(");
				createTable.append(Integer.parseInt(columnDefinitions[i].getLength()) +50);
				createTable.append(")");
			}
		}
		createTable.append(")");
		dbConnection.executeUpdate(createTable.toString());

	}


	/**
	 * Reads the temporary table sorted by the level-break fields of the R mappings, in mappingId
	 * order, so each group's rows come together; without level breaks there is no ORDER BY. Two R
	 * mappings breaking on customer and then invoice give ORDER BY customer, invoice.
	 */
	private DataSource getDataSourceFromOrderedTempTable(final ActionData wrapper, final DBConnection dbConnection, final String tableName) {
		final DataSource dataSource = new DataSource(){
			
			ResultSet resultSet;
			
			@Override
			public Object getValue(String finfield) throws Exception {
				// Field names pass through the same cleanup used when the table was created, so
				// the names match.
				return resultSet.getObject(getColumnName(finfield));
			}

			@Override
			public void init(FilterInterface filter) throws Exception {
				StringBuffer ordering = new StringBuffer();

				Collection collection = wrapper.getMappingsCollection(QueryFactory.create("fieldType='R'","mappingId"));
				for(Iterator iterator = collection.iterator(); iterator.hasNext();){
					Mapping mapping = (Mapping) iterator.next();
				
					Collection levelBreakCollection = mapping.getLevelBreakCollection(null);
					for(Iterator levelBreakIterator = levelBreakCollection.iterator(); levelBreakIterator.hasNext();){
						LevelBreak levelBreak = (LevelBreak) levelBreakIterator.next();
						if(ordering.length() > 0){
							ordering.append(", ");
						} else {
							ordering.append(" ORDER BY ");
						}
						ordering.append(getColumnName(levelBreak.getField()));
					}
				}
				resultSet = dbConnection.executeQuery("SELECT * FROM " + tableName + ordering);
			}
			@Override
			public void close() throws Exception {
				resultSet.close();
			}

			@Override
			public boolean hasNext(String level, Long actionId) throws Exception {
				return resultSet.next();
			}
		};
		return dataSource;
	}


	/**
	 * Builds one INSERT per source row that passes the filter; the statement prefix is kept and
	 * the buffer is cut back to it before each row.
	 */
	private void fillTempTable(FilterInterface filter, ActionData wrapper, IsStoppedCallBack isStoppedCallBack, DBConnection dbConnection, DataSource dataSource, String tableName, ColumnDefinition[] columnDefinitions) throws Exception {
		StringBuffer fillTable = new StringBuffer();
		fillTable.append("INSERT INTO ");
		fillTable.append(tableName);
		fillTable.append(" VALUES (");
		int length = fillTable.length();
		long actionId = wrapper.getId();
		while(dataSource.hasNext(null, actionId) && !isStoppedCallBack.isStopped()){
			if(filter.ommit(dataSource)){
				continue;
			}
			fillTable.setLength(length);
			addValuesToRecord(tableName, wrapper, fillTable, columnDefinitions, dataSource);
			dbConnection.executeUpdate(fillTable.toString());
		}
	}


	/**
	 * Values follow the column definition order, the order used in CREATE TABLE. Numeric columns
	 * get 0 for null or blank and otherwise the number as BigDecimal text, so text that is not a
	 * number throws; other columns are quoted with inner quotes doubled, so it's becomes 'it''s'.
	 */
	protected void addValuesToRecord(String tableName, ActionData wrapper, StringBuffer out, ColumnDefinition[] columnDefinitions, DataSource dataSource) throws Exception {
		
		for(int i = 0; i < columnDefinitions.length; i++){
			if(i > 0){
				out.append(", ");
			}
			Object value = dataSource.getValue(columnDefinitions[i].getName());
			out.append(" ");
			if ("N".equalsIgnoreCase(columnDefinitions[i].getType())) {
                out.append(value == null || String.valueOf(value).trim().length() == 0 ? "0" : new BigDecimal(String.valueOf(value).trim()).toString());
			} else {
				out.append("'");
				out.append(escapeStringForSQL(String.valueOf(value)));
				out.append("'");
			}
		}
		out.append(")");
	}


	/**
	 * Doubles each single quote; x jumps past the inserted pair so the same quote is not found
	 * again. a'b' becomes a''b''.
	 */
	private Object escapeStringForSQL(String value) {
		if(value.indexOf("'") < 0){
			return value;
		}
		int x = 0;
		int y = 0;
		y = value.indexOf("'");
		while((y = value.indexOf("'", x)) >= 0){
			value = value.substring(0,y) + "'" + value.substring(y);
			x = y + 2;
		}
		return value;
	}

	/**
	 * Static, so the cleaned names are cached once for all instances.
	 */
	static HashMap columnNameMap = new HashMap();
	
	private String getColumnName(ColumnDefinition columnDefinition) {
		return getColumnName(columnDefinition.getName());
	}
	/**
	 * Removes every character except ASCII letters, digits and the caret, since the carets in the
	 * class are literal; Invoice-No. becomes InvoiceNo.
	 */
	private String getColumnName(String fieldName) {
		String columnName = (String) columnNameMap.get(fieldName);
		if(columnName == null){
			columnName = fieldName.replaceAll("[^a-z^A-Z^0-9]", "");
			columnNameMap.put(fieldName, columnName);
		}
		return columnName;
	}

	
	/**
	 * Names the same encoding the PrintStream was opened with, so the declaration matches the
	 * bytes written.
	 */
	protected void writeXMLFirstLine(PrintStream out, final String encoding) throws Exception {
		out.print("<?xml version=\"1.0\" encoding=\"");
		out.print(encoding);
		out.print("\"?>");
	}
	

private void write(Stack tags, PrintStream printStream, DataSource dataSource, Mapping wrapper, FilterInterface filter, IsStoppedCallBack isStoppedCallBack, int indent) throws Exception {

}
	
private static class Tag {
	String name;
	boolean beginTagClosed;
	boolean empty = true;
	String value;
	public Tag(String name) {
		this.name = name;
	}
	public boolean isBeginTagClosed() {
		return beginTagClosed;
	}
	public void setBeginTagClosed(boolean beginTagClosed) {
		this.beginTagClosed = beginTagClosed;
	}
	public String getName() {
		return name;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		if (value == null) {
			this.value = null;
		} else {
			value = value.trim().length() == 0 ? null : value.trim();
		}
	}
	public boolean isEmpty() {
		return this.empty && this.value == null;
	}
	
	
}


/**
 * Filter built from a mapping's conditions or from the action's filter rows. Each part tests one
 * field with an operator and a value, and fields holds the distinct field names to check.
 */
public class FilterImpl implements FilterInterface {
FilterPart[] parts;
HashSet fields;

	public FilterImpl(Mapping mapping) throws Exception{
		ArrayList conditionCollection = (ArrayList) mapping.getConditionCollection(QueryFactory.create());
		fields = new HashSet(4);
		parts = new FilterPart[conditionCollection.size()];
		for(int i = 0; i < parts.length; i++){
			parts[i] = new FilterPart((Condition)conditionCollection.get(i));
			fields.add(parts[i].getField());
		}
	}

	public FilterImpl(ActionData wrapper) throws Exception{
		ArrayList dataWrapperCollection = (ArrayList) wrapper.getFiltersCollection(QueryFactory.create());
		fields = new HashSet(4);
		parts = new FilterPart[dataWrapperCollection.size()];
		for(int i = 0; i < parts.length; i++ ){
			parts[i] = new FilterPart((Filter) dataWrapperCollection.get(i));
			fields.add(parts[i].getField());
		}
	}
	
	public FilterImpl(ActionData wrapper, String webFilterParms) throws Exception{
		ArrayList dataWrapperCollection = (ArrayList) wrapper.getFiltersCollection(QueryFactory.create());
		fields = new HashSet(4);
		parts = new FilterPart[dataWrapperCollection.size()];
		for(int i = 0; i < parts.length; i++ ){
			parts[i] = new FilterPart((Filter) dataWrapperCollection.get(i), webFilterParms);
			fields.add(parts[i].getField());
		}
	}
	
	@Override
	public boolean hasFilterFor(String key) {
		for(int i = 0; i < parts.length; i++){
			if(key.equalsIgnoreCase(parts[i].getField())){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean ommit(Reader reader) throws Exception {
		for(Iterator iter = fields.iterator(); iter.hasNext();){
			String field = (String) iter.next();
			Object value = reader.getValue(field);
			if(ommit(field, value)){ // if only one is omitted then the record is omitted (AND)
				return true;
			}

		}
		return false;
	}

	@Override
	public boolean ommit(String key, Object value) {
		int include = 0;
		for(int i = 0; i < parts.length; i++){
			if(key.equalsIgnoreCase(parts[i].getField())){
				if(parts[i].include && include < 1){ // if only one matching an include then the record must be included
					// The value dateddmmyy stands for today's date as ddmmyy and is used only for
					// the field Boekingsdatum; on any other field such a part has no effect.
					if (parts[i].value.equalsIgnoreCase("dateddmmyy")){
						if (key.equalsIgnoreCase("Boekingsdatum")) {
					        Calendar calendar = Calendar.getInstance();
					        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
					        String currentDate_1 = formatter.format(calendar.getTime());
					        String dateValue = DateConverter.convert("eeyymmdd", "ddmmyy", currentDate_1);				        
							include = valid(value, parts[i].operator, dateValue) ? 1 : -1;
						}
					} else
						include = valid(value, parts[i].operator, parts[i].value) ? 1 : -1;
				} else {
					// if any match of an exclude then the record must be excluded
					if (parts[i].value.equalsIgnoreCase("dateddmmyy")) {
						if (key.equalsIgnoreCase("Boekingsdatum")) {
					        Calendar calendar = Calendar.getInstance();
					        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
					        String currentDate_1 = formatter.format(calendar.getTime());
					        String dateValue = DateConverter.convert("eeyymmdd", "ddmmyy", currentDate_1);				        
							if (valid(value, parts[i].operator, dateValue)) {
								return true;
							}	
						}
					} else {
						if(valid(value, parts[i].operator, parts[i].value)){
							return true;
						}
					}
				}
			}
		}
		return include == -1 ;
	}

	/**
	 * Ordering operators compare through compare; the text operators work on upper-cased text, so
	 * they ignore case. The operator names must match exactly, including endsWith; an unknown
	 * operator never matches.
	 */
	private boolean valid(Object value1, String operator, String value2) {
		if("=".equals(operator)){
			return compare(value1, value2) == 0;
		}
		if(">".equals(operator)){
			return compare(value1, value2) > 0;
		}
		if(">=".equals(operator)){
			return compare(value1, value2) >= 0;
		}
		if("<".equals(operator)){
			return compare(value1, value2) < 0;
		}
		if("<=".equals(operator)){
			return compare(value1, value2) <= 0;
		}
		if("<>".equals(operator)){
			return compare(value1, value2) != 0;
		}

		String string1 = String.valueOf(value1).toUpperCase();
		String string2 = String.valueOf(value2).toUpperCase();
		
		if("contains".equals(operator)) {
			return string1.indexOf(string2) >= 0;
		}
		if("startswith".equals(operator)){
			return string1.startsWith(string2);
		}
		if("endsWith".equals(operator)){
			return string1.endsWith(string2);
		}
		
		
		return false;
	}

	/**
	 * Two strings that both parse as int are compared as numbers, so 10 is above 9; other strings
	 * are compared as trimmed text, where 10 is below 9. A BigDecimal compares numerically, which
	 * needs value2 to parse as a number.
	 */
	@SuppressWarnings("unchecked")
	private int compare(Object value1, String value2) {
		if(value1 instanceof String){
			if (isInteger((String)value1) && isInteger(value2))
				return new BigDecimal(value1.toString().trim()).compareTo(new BigDecimal(value2));
			else
				return ((String)value1).trim().compareTo(value2.trim());
		} 
		
		if(value1 instanceof BigDecimal){
			return ((BigDecimal)value1).compareTo(new BigDecimal(value2));
		}
		return String.valueOf(value1).compareTo(value2);
	}
	
		  /**
		   * True only for text that parses as a Java int after trimming, so 12345678901 or 1.5
		   * fall back to text comparison.
		   */
		  public boolean isInteger(String integerString)
		  {
		    try
		    {
		      Integer.parseInt(integerString.trim());
		      return true;
		    }
		    catch(NumberFormatException nfe)
		    {
		      return false;
		    }
		  }
	
}
/**
 * One test of a filter: a field, an operator, a value, and whether a match includes or excludes;
 * anything other than include means exclude.
 */
private class FilterPart {
	private boolean include;
	private String field;
	private String operator;
	private String value;

	public FilterPart(Condition condition) throws Exception{
		include = "include".equals(condition.getConditionIncludeExclude());
		field = condition.getField();
		operator = condition.getOperatorField();
		value = condition.getValueField();
	}
	public FilterPart(Filter wrapper) throws Exception{
		include = "include".equals(wrapper.getActionIncludeExclude());
		field = wrapper.getField();
		operator = wrapper.getOperatorField();
		value = wrapper.getValueField();
	}
	
	/**
	 * Web variant: a value containing $PARM and ending in the filter's sequence number is read
	 * from the request parameters. With sequence 2 and parameters $PARM1=A;$PARM2=B, the text
	 * after $PARM2= up to the next semicolon or the end gives B.
	 */
	public FilterPart(Filter wrapper, String webFilterParms) throws Exception{
		include = "include".equals(wrapper.getActionIncludeExclude());
		field = wrapper.getField();
		operator = wrapper.getOperatorField();
		// Upper-cased before the check, so a lower-case placeholder is found too; a value without
		// a placeholder is reset below to its original case.
		value = wrapper.getValueField().toUpperCase();
		if (value.contains("$PARM")) {
			if (value.endsWith(Long.toString(wrapper.getSequence()))) {
				int indexFrom = webFilterParms.indexOf("=",webFilterParms.indexOf("$PARM"+Long.toString(wrapper.getSequence()))) + 1;
				int indexTo = webFilterParms.indexOf(";",indexFrom);
				if (indexTo < 1) {
					indexTo = webFilterParms.trim().length();
				}
				value = webFilterParms.substring(indexFrom,indexTo);
			} 
		} else {
			value = wrapper.getValueField();
		}
	}

	public final String getField() {
		return field;
	}
	
}

/**
 * Selects nodes by XPath relative to element, registering only the namespaces declared on that
 * element itself.
 */
private Iterator getElements(OMElement element, String path) throws Exception {
	AXIOMXPath xpath = new AXIOMXPath(path);
	for (Iterator i = element.getAllDeclaredNamespaces(); i != null && i.hasNext();) {
		OMNamespaceImpl ns = (OMNamespaceImpl) i.next();
		xpath.addNamespace(ns.getPrefix(),ns.getNamespaceURI());
      }
	return xpath.selectNodes(element).listIterator();
}

/**
 * Odd fields start empty; all other values are read from the source, trimmed and mapped in the
 * retrieve direction.
 */
private String getValue(String groupName, DataSource dataSource, Mapping mapping) throws Exception {
	String value = "";
	if (!mapping.getOddField()) {
		value = String.valueOf(dataSource.getValue(mapping.getField()));
		if (value != null) {
			value = value.trim();
		}
	}	
	return applyTranslationsAndDefaultValues(mapping, value, null, false);
}

/**
 * Finds the XML path of the mapping this one refers to: the same action, mappingId and levelId,
 * with fieldId equal to the reference id. Returns empty text when no row matches.
 */
private String getXMLPath(Mapping mapping) throws Exception {
	String path = "";
	StringBuilder stm = new StringBuilder();
	stm.append("SELECT ");
	stm.append("xMLPath");
	stm.append(" FROM Mapping WHERE ");
	stm.append("actionId = " + mapping.getActionId());
	stm.append(" AND mappingId = " + mapping.getMappingId());
	stm.append(" AND levelId = " + mapping.getLevelId());
	stm.append(" AND fieldId = " + mapping.getFieldReferenceID());
	
	FreeQuery qry = QueryFactory.createFreeQuery(Mapping.class, stm.toString());

	Object[][] maxRslt = qry.getResultArray();
	if (maxRslt.length > 0 && maxRslt[0].length > 0) {
		path = maxRslt[0][0] == null? "" : (String) maxRslt[0][0].toString();
	}

	return path;
}

/**
 * Returns the XPath string value of path evaluated from element, resolving prefixes declared on
 * the group element; a blank path gives empty text.
 */
private String getValue(OMElement groupElement, OMElement element, String path) throws Exception {
	if (path == null || path.trim().length() == 0) {
		return "";
	}
	AXIOMXPath xpath = new AXIOMXPath(path);
	for (Iterator i = groupElement.getAllDeclaredNamespaces(); i != null && i.hasNext();) {
		OMNamespaceImpl dns = (OMNamespaceImpl) i.next();
		xpath.addNamespace(dns.getPrefix(),dns.getNamespaceURI());
	  }
	return xpath.stringValueOf(element);
}

/**
 * Full value pipeline in this order: a translation table default for a missing or blank value,
 * date format conversion, conversion instructions, translation lines, fixed values for odd fields,
 * and finally today's date in place of the marker. The send flag sets the direction of the date
 * conversion.
 */
private String applyTranslationsAndDefaultValues(Mapping mappingDataWrapper, String value, String referenceValue, boolean send) throws Exception {
	long translationTableId = mappingDataWrapper.getTranslateTableId();

	if (translationTableId > 0) {
		String s = "";
	}
	
	// A null value, or a blank one when the mapping has a translation table, is replaced by that
	// table's default value.
	if (value == null || (value.trim().length() == 0 && translationTableId > 0)) {
		translateDefinition = TranslateDefinitionManagerFactory.getInstance().findByPrimaryKey(translationTableId);
		value = translateDefinition.getDefaultValue();
	}
		if (value == null) {
			value = "";
		}
		
	// Only values longer than one character are converted, so empty text and single digits pass
	// unchanged; a blank original format means ddmmyy.
	if (!"".equalsIgnoreCase(mappingDataWrapper.getFormat()) && value.length() > 1 && value != "0")
	{
		String formatOrginal = mappingDataWrapper.getFormatOriginal();
		if (formatOrginal == null || formatOrginal.trim().length() == 0 ){
			formatOrginal = "ddmmyy";
		}
		// When sending, DateConverter.convert gets the mapping format first and the original
		// format second; when retrieving the two are swapped.
		if (send) {
			value = DateConverter.convert(mappingDataWrapper.getFormat(), formatOrginal, value);
		}else {
			value = DateConverter.convert(formatOrginal, mappingDataWrapper.getFormat(), value);
		}
	}

	ValueWrapper valueWrapper = new ValueWrapper(value, referenceValue);
	
	valueWrapper = applyConversions(mappingDataWrapper, valueWrapper);
	
		if (translationTableId > 0) {
			valueWrapper = applyTranslations(mappingDataWrapper, translationTableId, valueWrapper);
		}
	
	// Odd fields without a translation table that have a fixed value: types V and D take it as
	// their value, and type * gets the date marker, turned into today's date below.
	if (translationTableId == 0 && mappingDataWrapper.getOddField() && mappingDataWrapper.getFixedValue() != null && mappingDataWrapper.getFieldType().equals("V")) {
		valueWrapper.setValue(mappingDataWrapper.getFixedValue());
	}
	if (translationTableId == 0 && mappingDataWrapper.getOddField() && mappingDataWrapper.getFixedValue() != null && mappingDataWrapper.getFieldType().equals("D")) {
		valueWrapper.setValue(mappingDataWrapper.getFixedValue());
	}
	if (translationTableId == 0 && mappingDataWrapper.getOddField() && mappingDataWrapper.getFixedValue() != null && mappingDataWrapper.getFieldType().equals("*")) {
		valueWrapper.setValue(EXECUTING_DATE);
	}
	
	// Any value equal to the marker, including one produced by a translation, is replaced with
	// today's date in the mapping format.
	if(valueWrapper.getValue() != null && valueWrapper.getValue().equals(EXECUTING_DATE)){
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String dateNow = formatter.format(calendar.getTime());
        valueWrapper.setValue( DateConverter.convert("eeyymmdd", mappingDataWrapper.getFormat(), dateNow));	
	}
	
	return valueWrapper.getValue();

}

/**
 * Runs the value through the lines of its translation table in order until the converter reports a
 * match. Without a match the table's default is used when non-blank; otherwise, with zeroesBlancs
 * set, a whole number becomes 0 and anything else empty, so 12 becomes 0 and abc becomes empty.
 */
private ValueWrapper applyTranslations(Mapping mappingDataWrapper, long translationTableId, ValueWrapper wrapper) throws Exception {
		
	String value = wrapper.getValue();
	String referenceValue = wrapper.getReferenceValue();
	
	if (translationTableId > 0) {
		// The first translation on this instance loads every definition and its lines into the
		// caches.
		if (translationTableDetailProxy == null) {
			translationTableProxy = new HashMap();
			translationTableDetailProxy = new HashMap();
			Collection translationTables = TranslateDefinitionManagerFactory.getInstance().getCollection(QueryFactory.create());
			for (Iterator ti = translationTables.iterator(); ti.hasNext();) {
				TranslateDefinition translationTable = (TranslateDefinition) ti.next();
				translationTableProxy.put(translationTable.getId(), translationTable);
				Collection translationTableDetails = translationTable.getTranslateDefinitionLinesCollection(QueryFactory.create());
				if (translationTableDetails.size() > 0) {
					translationTableDetailProxy.put(translationTable.getId(), translationTableDetails);
				}
			}
		}

		// A table without lines leaves the value unchanged.
		if (translationTableDetailProxy.containsKey(translationTableId)) {
			boolean found = false;
			Collection translationTableDetails = (Collection) translationTableDetailProxy.get(translationTableId);
			Iterator ttdi = translationTableDetails.iterator();
			TranslateDefinitionValueConverter converter = new TranslateDefinitionValueConverter();
			converter.setFound(found);
			while (ttdi.hasNext() && !found) {
				TranslateDefinitionLine translationTableDetail = (TranslateDefinitionLine) ttdi.next();
				value = converter.convertValue(translationTableDetail, value, referenceValue);
				found = converter.isFound();
			}
			if (!found) {
				TranslateDefinition translationTable = (TranslateDefinition) translationTableProxy.get(translationTableId);
				if (translationTable.getDefaultValue().trim().length() > 0) {
					value = translationTable.getDefaultValue();
				} else {
					translateDefinition = TranslateDefinitionManagerFactory.getInstance().findByPrimaryKey(mappingDataWrapper.getTranslateTableId());
					if (translateDefinition.getZeroesBlancs()) {
			        	try {
			        		int i = Integer.parseInt(value.trim());
			        		value = "0";
			        	} catch (Exception e) {
			        		value = "";
			        	}
					}	
				}
			}
		}

	}
	wrapper.setValue(value);
	return wrapper;
}

/**
 * Splits the conversion text into instructions: those starting with C: apply to the reference
 * value, a concatenate instruction asks for both results to be joined, and the rest apply to the
 * own value.
 */
private ValueWrapper applyConversions(Mapping mappingDataWrapper, ValueWrapper wrapper) throws Exception {
	String value = wrapper.getValue();
	String referenceValue = wrapper.getReferenceValue();
	String conversion = mappingDataWrapper.getConversion();
	// a date conversion leaves a zero value intact
	if (conversion != null && !"".equals(conversion) && conversion.startsWith(CONVERT_DATE_STRING)
			&& value.trim().equalsIgnoreCase("0")) {
		return wrapper;
	}
	ArrayList correlation = new ArrayList();
	ArrayList original = new ArrayList();
	boolean concatenate = false;
	String ss[] = generalObjectConverter.getInstructions(conversion);
	for (int i = 0; i < ss.length; ++i) {
		if (ss[i].contains("concatenate")) {
			concatenate = true;
			continue;
		}
		if (ss[i].startsWith("C:")) {
			correlation.add(ss[i].substring(2));
		} else
			original.add(ss[i]);
    }
	value = applySingleConversion(original, value);
	referenceValue = applySingleConversion(correlation, referenceValue);
	wrapper.concatenate(value, referenceValue, concatenate);
    // A Conceptnummer is padded to nine digits from the converted own value, not from the joined
    // result, and must parse as an int.
    if (mappingDataWrapper.getField().equalsIgnoreCase("Conceptnummer")){ //Conceptnummers moeten 9 cijfers hebben
		DecimalFormat formatter = new DecimalFormat(FORMATSTRING);
    	wrapper.setValue(formatter.format(Integer.parseInt(value.trim())));
    }
	return wrapper;
}	

@SuppressWarnings("unchecked")
private String applySingleConversion(ArrayList<String> instructions, String value) throws Exception {
		if (value == null) {
			return "";
		}
	Object o = value;
		for (int i = 0; i < instructions.size(); i++) {
			o = generalObjectConverter.processSingleConversion(o, (String) instructions.get(i));
		}
		
			if (o instanceof BigDecimal) {
				BigDecimal bd = (BigDecimal) o;
				value =  bd.toString();
		} else
				if (o instanceof String) {
					value = (String) o;
				}
		return value;
	}
	
/**
 * The ampersand is replaced first so the entities added afterwards are not escaped again: a<b&c
 * becomes a&lt;b&amp;c.
 */
private String escapeForXML(String value) {
	value = value.replaceAll("&", "&amp;");
	value = value.replaceAll("<", "&lt;");
	value = value.replaceAll(">", "&gt;");
	value = value.replaceAll("\"", "&quot;");
	value = value.replaceAll("\'", "&apos;");
	return value;
}

/**
 * Prints a space, then name="value" with the value written exactly as given.
 */
private static void addAttribute(PrintStream printStream, String name, String value) {
	printStream.print(' ');
	printStream.print(name);
	printStream.print('=');
	printStream.print('\"');
	printStream.print(value);
	printStream.print('\"');
}

/**
 * Name and value pair held by an XElement and printed by its fillStream.
 */
private static class XAttribute {
	private String name;
	private String value;

	public XAttribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}

/**
 * In-memory XML element with a parent, attributes, text and children, printed as indented text by
 * fillStream.
 */
private static class XElement {
	private XElement parent;
	private String name;
	private String value;
	private ArrayList<XAttribute> attributes;
	private ArrayList<XElement> childs;

	private XElement(XElement parent, String name) {
		this.parent = parent;
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		// Whitespace-only text counts as no text, so such an element can print as a self-closing
		// tag.
		if (value != null && value.trim().length() == 0) {
			value = null;
		}
		this.value = value;
	}
	
	public XElement getParent() {
		return parent;
	}

	public ArrayList<XAttribute> getAttributes() {
		return attributes;
	}

	public ArrayList<XElement> getChilds() {
		return childs;
	}
	
	/**
	 * Creates the child with this element as parent and appends it, so children print in creation
	 * order.
	 */
	public XElement createChild(String name) {
		XElement element = new XElement(this, name);
		if (this.childs == null) {
			this.childs = new ArrayList<XElement>();
		}
		childs.add(element);
		return element;
	}
	
	public void addAttrtibute(String name, String value) {
		XAttribute attribute = new XAttribute(name, value);
		if (this.attributes == null) {
			this.attributes = new ArrayList<XAttribute>(4);
		}
		attributes.add(attribute);
	}
	
	public void fillStream(PrintStream stream) {
		fillStream(stream, 0);
	}
	
	/**
	 * Indents with one tab per level. An element with neither text nor children prints
	 * self-closing; otherwise the text follows the start tag, each child goes on its own line one
	 * level deeper, and the end tag returns to this level.
	 */
	public void fillStream(PrintStream stream, int indent) {
		for (int i=0; i<indent; i++) {
			stream.print('\t');
		}
		
		stream.print("<");
		stream.print(this.name);

		if (this.attributes != null) {
			for (int i=0; i<this.attributes.size(); i++) {
				XAttribute attribute = this.attributes.get(i);
				stream.print(" ");
				stream.print(attribute.getName());
				stream.print("=\"");
				stream.print(attribute.getValue());
				stream.print("\"");
			}
		}
		if (this.value == null && this.childs == null) {
			stream.print("/>");
		} else {
			stream.print(">");
			
			if (this.value != null) {
				stream.print(this.value);
			}
			if (this.childs != null) {
				for (int i=0; i<this.childs.size(); i++) {
					stream.println();
					childs.get(i).fillStream(stream, indent+1);
				}
				stream.println();
				for (int i=0; i<indent; i++) {
					stream.print('\t');
				}
			}
			stream.print("</");
			stream.print(this.name);
			stream.print(">");		
		}
	}
}

/**
 * Starts a new line followed by indention spaces.
 */
public static void newLineWithIndention(PrintStream printStream, int indention) {
	printStream.println();
	for (int i=0; i<indention; i++) {
		printStream.print(' ');
	}
}

/**
 * Writes only the start of a tag, leaving room for attributes; closeTag or closeEmptyTag finishes
 * it.
 */
public static void openTag(PrintStream printStream, String name) {
	printStream.print('<');
	printStream.print(name);
}

public static void closeTag(PrintStream printStream) {
	printStream.print(">");
}

public static void closeEmptyTag(PrintStream printStream) {
	printStream.print("/>");
}

public static void endTag(PrintStream printStream, String name) {
	printStream.print("</");
	printStream.print(name);
	printStream.print('>');
}

/**
 * Subclasses can override this to supply a different filter for an action.
 */
protected FilterInterface getFilter(ActionData wrapper) throws Exception{
	return new FilterImpl(wrapper);
}

protected FilterInterface getFilter(ActionData wrapper, String webFilterParms) throws Exception{
	return new FilterImpl(wrapper, webFilterParms);
}

/**
 * Returns every mapping, N included, in the column order the CSV paths depend on.
 */
private Mapping[] getMappingDataWrapperArray(ActionData wrapper) throws Exception {
	Collection mappingWrapperCollection = wrapper.getMappingsCollection(QueryFactory.create("", "mappingId,levelId,fieldId"));
	return (Mapping[]) mappingWrapperCollection.toArray(new Mapping[mappingWrapperCollection.size()]);
}

/**
 * Without a fileName the path is the root, tmp# and the action's file name, plus the current
 * millis when names must be unique: /data/out/tmp#export12345. With a fileName it is just the root
 * and that name. renameFile later drops the tmp# part.
 */
private String getFilePath(ActionData actionData, String fileName) throws Exception{
long now = System.currentTimeMillis();
String filePathRoot=FileHelper.getFilePath(actionData);
String temp = "tmp#"; 

	if (!filePathRoot.endsWith("/")){
		filePathRoot = filePathRoot + "/";
	}
	if (fileName==null) {
		if (actionData.getFileUnique())
			return filePathRoot + temp + actionData.getFile() + now;
		else
			return filePathRoot + temp + actionData.getFile();
	}	else 
		return filePathRoot +fileName;
}

/**
 * Null gives empty text, or an empty quoted pair when wrap is true. Text without separator and
 * space is quoted only when wrap is true. Text with a space but no separator stays bare when wrap
 * is none. Everything else is quoted with inner quotes doubled, so with wrap false a b becomes "a
 * b".
 */
private static String escapeForCSV(String value, String separator, String wrap) {
	if(value == null){
		if (wrap.equals("true")) {
			StringBuffer sb = new StringBuffer();
			sb.append("\"\"");
			return sb.toString();
		} else {
			return "";
		}
	}
	if(value.indexOf(separator) == -1 && value.indexOf(" ") == -1 ){
		if (wrap.equals("true")) {
			StringBuffer sb = new StringBuffer();
			sb.append("\"");
			sb.append(value);
			sb.append("\"");
			return sb.toString();
		} else {
			return value;
		}
	}
	if (value.indexOf(" ") != -1 && value.indexOf(separator) == -1 && wrap.equals("none")){
		return value;
	}
	StringBuffer sb = new StringBuffer();
	sb.append('\"');
	if (value.indexOf("\"") !=-1){
		String[] split = value.split("\"");
		for(int i = 0; i < split.length; i++){
			sb.append(split[i]);
			if(i != split.length -1){
				sb.append("\"\"");
			}
		}
	}else {
		sb.append(value);
	}
	sb.append('\"');
	return sb.toString();
}

/**
 * Trims, removes one leading and one trailing double quote, and turns each doubled quote into one:
 * "a ""b"" c" becomes a "b" c.
 */
private static String unEscape(String value){
	if(value == null){
		return value;
	}
	value = value.trim();
	if(value.startsWith("\"")){
		value = value.substring(1);
	}
	if(value.endsWith("\"")){
		value = value.substring(0, value.length() - 1);
	}
	StringBuffer sb = new StringBuffer();
	if(value.indexOf("\"\"") == -1){
		return value;
	}
	String[] split = value.split("\"\"");
	for(int i = 0; i < split.length; i++){
		sb.append(split[i]);
		if(i < split.length - 1){
			sb.append('\"');
		}
	}
	return sb.toString();
}

}
