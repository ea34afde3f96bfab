/*
 * Sorts the data, image and attachment files of each extracted subfolder into FileGroups, archives
 * them by the configured archive mode and moves data files on to a target folder. proces builds
 * one ItemSelector from three wildcard patterns; for each subfolder collectItems walks it
 * recursively and files each match under the key taken from the bracketed part of its pattern, so
 * files with equal keys share a group. procesItems then archives, stamps and moves or deletes each
 * group, and the emptied subfolders are removed.
 */
package nl.quarara.emap.preprocessing;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import nl.quarara.emap.helpers.FileHelper;
import nl.quarara.emap.helpers.RegularExpressionHelper;
import nl.quarara.emap.helpers.SpoolFileManagerHelper;
import nl.quarara.emap.properties.ApplicationProperty;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class PreProcessingHelper
{


        /**
         * Shared by every addDocIDTOXML call and configured once in the static block below.
         */
        static DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        static XPathFactory xpathFactory;
        static XPath xPath;
    
    static 
    {
        // Comments are dropped while parsing, so they are gone from a file once addDocIDTOXML
        // rewrites it.
        documentBuilderFactory.setValidating(false);
        documentBuilderFactory.setExpandEntityReferences(false);
        documentBuilderFactory.setIgnoringComments(true);
        // Do not resolve external entities or DTDs of the parsed files
        try
        {
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        }
        catch (ParserConfigurationException e)
        {
            // Feature not supported by this parser
        }
        xpathFactory = XPathFactory.newInstance();
        xPath = xpathFactory.newXPath();
    }
        
	public static void collectItems(HashMap fileGroups, File folder, ItemSelector itemSelector)
	{
		File[] files = folder.listFiles();
		
		if (files == null)
			return;
		
		for (int i = 0; i < files.length; i++)
		{
			File file = files[i];
			
			if (file.isDirectory())
				collectItems(fileGroups, file, itemSelector);
			else
			{
			    System.out.println("Processing....."+file);
				// Checks run in the order data, image, attachment and the first match wins; a
				// later file of the same kind and key replaces the earlier one, and files matching
				// no pattern are skipped.
				if (itemSelector.isData(file))
					getFileGroup(fileGroups, itemSelector.getDataKey(file)).setDataFile(file);
				else
					if (itemSelector.isImage(file))
						getFileGroup(fileGroups, itemSelector.getImageKey(file)).setImageFile(file);
					else
					    if (itemSelector.isAttachment(file))
						    getFileGroup(fileGroups, itemSelector.getAttachmentKey(file)).setAttachmentFile(file);
				
			}
		}
	}
     public static void deleteDirectories(File directory) 
    {
        // File.delete removes only empty directories, so non-empty subfolders, and then the folder
        // itself, stay in place; files are never deleted here and only one level of subfolders is
        // tried.
        File[] files = directory.listFiles();
        
        if (files == null)
            return;
        for (int i = 0; i < files.length; i++)
        {
            File file = files[i];
            if (file.isDirectory()) 
                file.delete();
        }
        directory.delete();
    }
	
	public static void proces(File importFolder, String patternData, String patternImage, String patternAttachment) throws Exception
	{
		ItemSelector itemSelector = new ItemSelector(importFolder.getPath(), patternData, patternImage, patternAttachment);
		File[] files = importFolder.listFiles();
		
		if (files == null)
			return;

		if (files.length == 0)
			return;
		
		// Each subfolder gets its own map, so files pair up only within one subfolder; loose files
		// at the top level are skipped.
		for (int i = 0; i < files.length; i++)
		{
			File file = files[i];
			
			if (file.isDirectory())
			{	
				HashMap items = new HashMap();
				collectItems(items, file, itemSelector);
				procesItems(items);
				deleteDirectories (file);
			}
		}							
	}
	
	public static void procesItems(HashMap fileGroups) throws Exception
	{
	    File targetFolder;
	    // Data files go to Monitoring when the route is Monitoring in any letter case, otherwise
	    // to NotProcessed, both under the file root.
	    if(ApplicationProperty.getInstance().getRoute().equalsIgnoreCase("Monitoring"))
		    targetFolder = new File(ApplicationProperty.getInstance().getFileRootPath()+File.separator+"Monitoring");
	    else
		    targetFolder = new File(ApplicationProperty.getInstance().getFileRootPath()+File.separator+"NotProcessed");  
			Iterator keys = fileGroups.keySet().iterator();
		while (keys.hasNext())
        {
            String key = (String)keys.next();
			FileGroup fileGroup = (FileGroup)fileGroups.get(key);
			// Taken before archiving, which in DocsPro mode moves the image away, so the name
			// check below still sees the original file; the docId is written after archiving and
			// before the data file moves.
			File imageFile = fileGroup.getImageFile();
			File attachmentFile = fileGroup.getAttachmenteFile();
			File dataFile = fileGroup.getDataFile();

		    if (dataFile != null)
			{
				archiveFileGroup(fileGroup);
				if (ApplicationProperty.getInstance().getArchiveMode().equalsIgnoreCase("SFM")  )
				    addDocIDTOXML(fileGroup.getRefId(),dataFile);
				if (ApplicationProperty.getInstance().getArchiveMode().equalsIgnoreCase("DocsPro")  )
				{
				    String imageFileName = null;
				    
				    imageFileName = imageFile != null ? imageFile.getName() : null;
				    
				    if (imageFileName != null)
				    {			        				    
				        // In DocsPro mode only groups with an image get a docId, the hex reference
				        // plus client number that also names the archived image.
				        addDocIDTOXML(fileGroup.getRefIdDocpro()+"."+ApplicationProperty.getInstance().getDocsProClientNumber(),dataFile);
				    }
				}   
				FileHelper.moveFileToFolder(dataFile, targetFolder);
				// Removes whatever is still at the group's paths, such as an image or attachment
				// the archive mode left in place.
				deleteFileGroup(fileGroup);
				continue;
			}
			
	        String imageFileName = null;

			if (imageFile != null)
			{
			    imageFileName = imageFile.getName();
			   	// A group without data: its documents are archived, then removed.
			   	archiveFileGroup (fileGroup);
			    delete (fileGroup.getImageFile());
			    if (attachmentFile != null)
			    {
			        delete (fileGroup.getAttachmenteFile());
			        // Cleared so the attachment is not archived again below.
			        attachmentFile = null;
			    }
			}
			if (attachmentFile != null)
			{
			    archiveFileGroup (fileGroup);
				delete (fileGroup.getAttachmenteFile());
			}
        }
	}
	
	private static void addDocIDTOXML(String docId, File file) throws Exception
	{
        String xPathName = "/*[1]";
        String attributeName = "docId";         
        DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
        Document document = documentBuilder.parse(file);
        Element element = (Element) xPath.evaluate(xPathName, document, XPathConstants.NODE);
        element.setAttribute(attributeName,docId);
        Source source = new DOMSource(document);
        // The file is rewritten in place by a default Transformer, replacing its content.
        OutputStream outputStream = new FileOutputStream(file.toURI().getPath());
        StreamResult result = new StreamResult(outputStream);
        Transformer xformer = TransformerFactory.newInstance().newTransformer();
        xformer.transform(source, result);
        outputStream.close();
	}
	
	/**
	 * Modes are compared ignoring case; any mode other than None, SFM, DocsPro or Folder archives
	 * nothing.
	 */
	private static void archiveFileGroup(FileGroup fileGroup) throws Exception
	{

	    if (ApplicationProperty.getInstance().getArchiveMode().equalsIgnoreCase("None"))
	    {	//Nothing to do
	        return;
	    }
	    if (ApplicationProperty.getInstance().getArchiveMode().equalsIgnoreCase("SFM"))
	    {
	        SpoolFileManagerHelper.archive(fileGroup, ApplicationProperty.getInstance().getArchiveURL() );
	        return;
	    }

	    if (ApplicationProperty.getInstance().getArchiveMode().equalsIgnoreCase("DocsPro"))
	    {
                //get file data information:Imagefile and Attachments for archive
	            if (fileGroup.getImageFile() != null)
	            {
				    String imageFileName = fileGroup.getImageFile().getName();
				    File targetFolder = new File(ApplicationProperty.getInstance().getArchiveURL());
				    // The extension keeps its dot, so image inv7.pdf with reference 0000001F4 and
				    // client number 12 becomes 0000001F4.12.pdf; an image name without a dot makes
				    // substring throw.
				    String extension = imageFileName.substring(imageFileName.lastIndexOf("."), imageFileName.length());
	                FileHelper.moveFileToFolderAndRename(fileGroup.getImageFile(), targetFolder,  fileGroup.getRefIdDocpro()+"."+ApplicationProperty.getInstance().getDocsProClientNumber()+extension);
	            }
	            // Files added with addAttachmentFile go to the root's Archive folder, not the
	            // archive URL; the single attachment file is not moved in this mode.
	            File targetFolder = new File(ApplicationProperty.getInstance().getFileRootPath()+File.separator+"Archive");
		        File[] file = fileGroup.getAttachments();
		        for (int i = 0; i < file.length; i++)
				{
				    FileHelper.moveFileToFolder(file[i], targetFolder);
				}  
	  	        return;
	    }

	    if (ApplicationProperty.getInstance().getArchiveMode().equalsIgnoreCase("Folder"))
	    {
			// The archive URL is used as a folder path, and every file of the group except the
			// data file moves there.
			File archiveFolder = new File(ApplicationProperty.getInstance().getArchiveURL());
			
			if (fileGroup.getImageFile() != null)
				FileHelper.moveFileToFolder(fileGroup.getImageFile(), archiveFolder);
			if (fileGroup.getAttachmenteFile() != null)
				FileHelper.moveFileToFolder(fileGroup.getAttachmenteFile(), archiveFolder);
	        File[] file = fileGroup.getAttachments();
	        for (int i = 0; i < file.length; i++)
			{
			    FileHelper.moveFileToFolder(file[i], archiveFolder);
			}
	        file = fileGroup.getImageFiles();
	        for (int i = 0; i < file.length; i++)
			{
			    FileHelper.moveFileToFolder(file[i], archiveFolder);
			}		
		    return;
	    }
		
	    return;
	}
		
		
	private static void deleteFileGroup(FileGroup fileGroup) throws Exception
	{
		delete(fileGroup.getDataFile());
		delete(fileGroup.getImageFile());
		delete(fileGroup.getAttachmenteFile());
	}

	private static void delete(File file)
	{
		// Null and missing files are skipped, so files moved away earlier are ignored; a failed
		// delete goes unreported.
		if ((file != null) && (file.exists()))
		    file.delete();
	}

	public static FileGroup getFileGroup(HashMap fileGroups, String key)
	{
		// A group's reference numbers are generated once, when the first file with its key is
		// seen.
		FileGroup fileGroup = (FileGroup)fileGroups.get(key);
		
		if (fileGroup == null)
		{
			fileGroup = new FileGroup(key);
			fileGroups.put(key, fileGroup);
		}
		
		return fileGroup;
	}
	
	static class ItemSelector
	{
		
		String preProcessingFilePath;
		String patternData;
		String patternImage;
		String patternAttachment;
		Pattern patternSelectData;
		Pattern patternSelectImage;
		Pattern patternSelectAttachment;
		Pattern patternPreData;
		Pattern patternPreImage;
		Pattern patternPreAttachment;
		Pattern patternPostData;
		Pattern patternPostImage;
		Pattern patternPostAttachment;
		
		/**
		 * Each pattern, such as *\[*].xml, holds one bracketed part marking the key. The select
		 * pattern drops the brackets and must match the whole relative path; the pre pattern is
		 * the part before '[' anchored at the start, the post pattern the part after ']' anchored
		 * at the end, all case-insensitive. A pattern without '[' makes substring throw.
		 */
		ItemSelector(String preProcessingFilePath, String patternData, String patternImage, String patternAttachment)
		{
			this.preProcessingFilePath = preProcessingFilePath;
			this.patternData = patternData;
			this.patternImage = patternImage;
			this.patternAttachment = patternAttachment;
			patternSelectData = Pattern.compile(translateWildCardExpressionToRegularExpression(patternData.replaceAll("[\\[\\]]", ""), true), Pattern.CASE_INSENSITIVE);
			patternSelectImage = Pattern.compile(translateWildCardExpressionToRegularExpression(patternImage.replaceAll("[\\[\\]]", ""), true), Pattern.CASE_INSENSITIVE);
			patternSelectAttachment = Pattern
			.compile(translateWildCardExpressionToRegularExpression(patternAttachment.replaceAll("[\\[\\]]", ""), true), Pattern.CASE_INSENSITIVE);
			patternPreData = Pattern.compile("^" + translateWildCardExpressionToRegularExpression(patternData.substring(0, patternData.indexOf("[")), false), Pattern.CASE_INSENSITIVE);
			patternPreImage = Pattern.compile("^" + translateWildCardExpressionToRegularExpression(patternImage.substring(0, patternImage.indexOf("[")), false), Pattern.CASE_INSENSITIVE);
			patternPreAttachment = Pattern.compile("^" + translateWildCardExpressionToRegularExpression(patternAttachment.substring(0, patternAttachment.indexOf("[")), false),
					Pattern.CASE_INSENSITIVE);
			patternPostData = Pattern.compile(translateWildCardExpressionToRegularExpression(patternData.substring(patternData.indexOf("]") + 1), false) + "$", Pattern.CASE_INSENSITIVE);
			patternPostImage = Pattern.compile(translateWildCardExpressionToRegularExpression(patternImage.substring(patternImage.indexOf("]") + 1), false) + "$",
					Pattern.CASE_INSENSITIVE);
			patternPostAttachment = Pattern.compile(translateWildCardExpressionToRegularExpression(patternAttachment.substring(patternAttachment.indexOf("]") + 1), false) + "$",
					Pattern.CASE_INSENSITIVE);
		}

		private String translateWildCardExpressionToRegularExpression(String wildcard, boolean addDemarcationSigns)
		{
			return RegularExpressionHelper.translateWildCardExpressionToRegularExpression(wildcard, addDemarcationSigns);
		}
		
		boolean isData(File file)
		{
			if (select(file, patternSelectData))
			{
				// A file matching a longer pattern as well belongs to that pattern, which counts
				// as more specific.
				if (patternData.length() < patternImage.length() && select(file, patternSelectImage))
					return false;
				if (patternData.length() < patternAttachment.length() && select(file, patternSelectAttachment))
					return false;
				return true;
			}
			return false;
		}
		
		boolean isImage(File file)
		{
			if (select(file, patternSelectImage))
			{
				// With image *\[*].pdf and attachment *\bijlage[*].pdf, b1\bijlage3.pdf matches
				// both, and the longer attachment pattern wins.
				if (patternImage.length() < patternAttachment.length() && select(file, patternSelectAttachment))
					return false;
				return true;
			}
			return false;
		}
		
		boolean isAttachment(File file)
		{	
			return select(file, patternSelectAttachment);
		}	
		
		String getDataKey(File file)
		{
			return getKey(file, patternPreData, patternPostData);
		}
		
		String getImageKey(File file)
		{
			return getKey(file, patternPreImage, patternPostImage);
		}
		
		String getAttachmentKey(File file)
		{
			return getKey(file, patternPreAttachment, patternPostAttachment);
		}
		
		String getKey(File file, Pattern prePattern, Pattern postPattern)
		{
			String[] split = prePattern.split(getRelativePath(file));
			// A prefix match at the start leaves an empty first part, so the key begins in
			// split[1]; with no match the whole path is used, and the suffix split cuts at its
			// first match. With prefix b1\ and suffix .xml, b1\inv3.xml gives key inv3; data,
			// image and attachment keys must come out equal to share a group.
			String key = split.length > 1 ? split[1] : split[0];
			return postPattern.split(key, 2)[0];
		}

		boolean select(File file, Pattern pattern)
		{
			if (pattern.matcher(getRelativePath(file)).matches())
				return true;
			else
				return false;
		}

		String getRelativePath(File file)
		{
			// Assumes the file lies under preProcessingFilePath; the +1 drops the separator.
			return file.getPath().substring(preProcessingFilePath.length() + 1);
		}
	
	}

}
