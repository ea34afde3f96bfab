/*
 * Moves files between a local folder and an FTP server whose address, credentials, remote folder
 * and file pattern come from an ActionData object. Each transfer calls login first, which checks
 * the host, creates a new FTPClient, switches it to passive binary mode after login and records
 * the outcome in replyString. putFile then uploads one local file, and getFiles copies matching
 * remote files into NotProcessed under the application's file root, deleting each remote copy it
 * fetches. All methods share the ftpClient field, so disconnect acts on the client most recently
 * created by login.
 */
package nl.quarara.emap.ftp;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;

import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.properties.ApplicationProperty;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPFileFilter;

public class FTPHelper
{
	private FTPClient ftpClient = null;
	private String server;
	private String user;
	private String pass;
	private String remoteDirectory;
	private File localFile;
	private ActionData wrapper;
	/**
	 * Holds one of the two constants below or the server's reply from the last rejected login; an
	 * exception during connect leaves the earlier value.
	 */
	private String replyString;
	
	private final String SERVER_NOT_AVAILABLE	= "FTP_Server_not_Available";
	private final String LOGIN_OK				= "Login ok";
	
	
	public FTPHelper() {}
	
	
	public FTPHelper(ActionData wrapper, String localFilePath) throws Exception
	{
		this.wrapper = wrapper;
		this.server = wrapper.getFTPSystem();
	    this.user = wrapper.getFTPUser();
	    this.pass = wrapper.getFTPPassword();
	    this.remoteDirectory = wrapper.getFTPPath();
	    // Every "tmp#" in the path is removed and the extension appended, so "/out/tmp#order1"
	    // with extension "xml" gives "/out/order1.xml".
	    this.localFile = new File(localFilePath.replace("tmp#", "") + "." + wrapper.getExtension());
	}
	
	
	public FTPHelper(ActionData wrapper) throws Exception
	{
		// Sets no local file, and putFile() reads localFile, which stays null here.
		this.wrapper = wrapper;
		this.server = wrapper.getFTPSystem();
	    this.user = wrapper.getFTPUser();
	    this.pass = wrapper.getFTPPassword();
	    this.remoteDirectory = wrapper.getFTPPath();
	}
	
	
	public boolean putFile() throws Exception
	{
		if (login(this.server, this.user, this.pass))
		{
			return putFile(this.localFile, this.remoteDirectory);
		}
		else 
		{
			disconnect();
			return false;
		}
	}
	
	
	
	public boolean getFiles() throws Exception
	{
		if (login(this.server, this.user, this.pass))
		{
			
			ftpClient.changeWorkingDirectory(this.remoteDirectory);
			
			FTPFileFilter filter = createFilter();
			
		    FTPFile[] files = ftpClient.listFiles(this.remoteDirectory, filter);
		    
		    for (FTPFile file : files) 
		    {
		    	retrieveFile(file);
		    }
		    // True means only that login succeeded; per-file results are not counted, and the
		    // session stays open until disconnect() is called.
		    return true;
		}
		else 
		{
			disconnect();
			return false;
		}
	}
	
	
	public boolean login(String server, String user, String pass) throws Exception
	{
		int port = 21;
		// "host:port" names a server that listens on another port than 21
		if (server.indexOf(':') > 0 && server.indexOf(':') == server.lastIndexOf(':'))
		{
			port = Integer.parseInt(server.substring(server.indexOf(':') + 1).trim());
			server = server.substring(0, server.indexOf(':'));
		}
		// An unreachable host fails before any FTPClient is made, so ftpClient still refers to the
		// previous client, if any.
		if (!hostAvailability(server))
		{
			replyString = SERVER_NOT_AVAILABLE;
			return false;
		}
		ftpClient = new FTPClient();
		try 
		{
		    ftpClient.connect(server, port);
		    System.out.println(ftpClient.getReplyString());
		 
		    if (!ftpClient.login(user, pass))
		    {
		    	replyString = ftpClient.getReplyString();
		    	return false;
		    }
		    ftpClient.enterLocalPassiveMode();
		    ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
		 
		} 
		catch (Exception e) 
		{
			System.out.println(ftpClient.getReplyString());
			return false;
		} 
		replyString = LOGIN_OK;
		return true;
	}
	
	
	private boolean putFile(File localFile, String directory) throws Exception
	{
		ftpClient.changeWorkingDirectory(directory);
		
	    System.out.println(ftpClient.getReplyString());
	 
		String remoteFile = localFile.getName();
		
	    InputStream inputStream = new FileInputStream(localFile);
	 
	    System.out.println("Start uploading first file");
	    boolean done = ftpClient.storeFile(remoteFile, inputStream);
	    inputStream.close();
	    if (done) {
	        System.out.println("The first file is uploaded successfully.");
	    }
	    // The upload path closes the connection itself, without calling logout().
	    ftpClient.disconnect();
	    return done;
	}
	
	
	private boolean retrieveFile(FTPFile file) throws Exception
	{
		String filePath = ApplicationProperty.getInstance().getFileRootPath() + "/" + "NotProcessed";
		filePath = filePath.replace('\\', '/');
		if (!filePath.endsWith("/"))
		{
			filePath  = filePath + "/";
		}
		String remoteFileName = file.getName();
		filePath = filePath + remoteFileName; 
		System.out.println(filePath);
		File localFile = new File(filePath);
		File targetFolder = new File(ApplicationProperty.getInstance().getFileRootPath(), "NotProcessed").getCanonicalFile();
		File targetFile = localFile.getCanonicalFile();
		// Canonical paths are compared, so a remote name such as "../a.txt" that resolves outside
		// NotProcessed, or to the folder itself, is skipped instead of written.
		if (!targetFile.toPath().startsWith(targetFolder.toPath()) || targetFile.equals(targetFolder))
		{
			System.out.println("Skipping file outside NotProcessed folder: " + remoteFileName);
			return false;
		}
		
	    OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(targetFile));
	    boolean success = ftpClient.retrieveFile(remoteFileName, outputStream);
	    outputStream.close();
	 
	    if (success) 
	    {
	        // The remote file is deleted only after a successful download.
	        ftpClient.deleteFile(remoteFileName);
	        System.out.println("File #1 has been downloaded successfully.");
	    } else {
	    	System.out.println(ftpClient.getReplyString());
	    }
	    return false;
	}
	
	
	public void disconnect() throws Exception
	{
		if (this.ftpClient != null && this.ftpClient.isConnected()) 
		{
			this.ftpClient.logout();
			this.ftpClient.disconnect();
		}
	}
	
	
	public boolean validateConnection(String server, String user, String pass, String directory) throws Exception
	{
		// Uses the given credentials rather than the stored ones and disconnects at once;
		// replyString still records the outcome.
		if (login(server, user, pass))
		{
			disconnect();
			return true;
		}
		else 
		{
			return false;
		}
	}
	
	
	private FTPFileFilter createFilter() throws Exception
	{
		FTPFileFilter ftpFilter = new FTPFileFilter() {
            public boolean accept(FTPFile ftpFile) {
            	String filter = "";
				try {
					// Every asterisk is stripped and the rest used as a name prefix, so "ORD*" and
					// "*ORD*" both accept regular files starting with "ORD"; if reading the
					// pattern throws, the prefix stays empty and every regular file passes.
					filter = wrapper.getFile().replace("*", "");
	                
				} catch (Exception e) {
					
					e.printStackTrace();
				}
            	if (ftpFile == null) return false;
            	System.out.println(ftpFile.getName());
                return (ftpFile.isFile() && ftpFile.getName().startsWith(filter));
            }
        };
        return ftpFilter;
	}
	
	
	public boolean hostAvailability(String server) throws Exception
	{
		try 
		{
		    InetAddress inet = InetAddress.getByName(server);
		    // Reachability is probed with a 5000 ms timeout; a name that cannot be resolved, or an
		    // error during the probe, counts as unreachable.
		    boolean ok = inet.isReachable(5000);
		    return ok;
		}
		catch (UnknownHostException e1) {
		    e1.printStackTrace();
		} catch (IOException e) {
		    e.printStackTrace();
		}
		return false;
	}


	public String getReplyString()
	{
		return replyString;
	}


	public void setReplyString(String replyString)
	{
		this.replyString = replyString;
	}
}
