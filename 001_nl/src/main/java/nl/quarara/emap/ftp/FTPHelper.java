/*
 * Uploads one local file to, or downloads matching files from, an FTP server whose host,
 * credentials and remote folder come from an ActionData. After the one-argument constructor,
 * getFiles logs in and lists regular files whose names start with the configured pattern. It saves
 * each one into NotProcessed under the file root and deletes it remotely once copied. The
 * two-argument constructor also derives a local file, which putFile uploads into the remote
 * folder. Each login stores a new FTPClient in a field that the transfer methods and disconnect
 * then use, so login must succeed before any transfer.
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

public class FTPHelper {

    /**
     * Null until login runs; every login replaces it with a new client.
     */
    private FTPClient ftpClient = null;

    private String server;

    private String user;

    private String pass;

    private String remoteDirectory;

    private File localFile;

    private ActionData wrapper;
    /**
     * Status of the last login attempt: SERVER_NOT_AVAILABLE, the server's reply to rejected
     * credentials, or LOGIN_OK.
     */
    private String replyString;

    private final String SERVER_NOT_AVAILABLE = "FTP_Server_not_Available";
    private final String LOGIN_OK = "Login ok";

    public FTPHelper() {
    }

    /** perform a put */
    public FTPHelper(ActionData wrapper, String localFilePath) throws Exception {
        this.wrapper = wrapper;
        this.server = wrapper.getFTPSystem();
        this.user = wrapper.getFTPUser();
        this.pass = wrapper.getFTPPassword();
        this.remoteDirectory = wrapper.getFTPPath();
        // Every tmp# marker is removed and the action's extension appended, e.g. /work/tmp#order1
        // with extension xml becomes /work/order1.xml.
        this.localFile = new File(localFilePath.replace("tmp#", "") + "." + wrapper.getExtension());

    }

    /** perform a get */
    public FTPHelper(ActionData wrapper) throws Exception {
        this.wrapper = wrapper;
        this.server = wrapper.getFTPSystem();
        this.user = wrapper.getFTPUser();
        this.pass = wrapper.getFTPPassword();
        this.remoteDirectory = wrapper.getFTPPath();
    }

    /**
     * Perform the put action. The data is put on the ftp where it is
     * configured.
     *
     * @return true if the connection is available
     */
    public boolean putFile() throws Exception {

        if (login(this.server, this.user, this.pass)) {
            putFile(this.localFile, this.remoteDirectory);
            return true;
        }
        else {
            // If login connected but was refused, the open client is logged out and closed here.
            this.disconnect();
            return false;
        }
    }

    /**
     * Perform the get action. The data is fetched from the ftp where it is
     * configured.
     *
     * @return true if the connection is available
     */
    public boolean getFiles() throws Exception {

        if (login(this.server, this.user, this.pass)) {
            // The filter is applied by listFiles, so only regular files with the configured name
            // prefix reach retrieveFile.
            ftpClient.changeWorkingDirectory(this.remoteDirectory);
            FTPFileFilter filter = createFilter();

            for (FTPFile file : ftpClient.listFiles(this.remoteDirectory, filter)) {
                retrieveFile(file);
            }

            return true;
        }
        else {
            this.disconnect();
            return false;
        }

    }


    /**
     * Login to the ftp server
     *
     * @param server ip-address or url of the server
     * @param user username
     * @param pass password
     */
    public boolean login(String server, String user, String pass) throws Exception {

        // A host that fails the reachability check is never contacted over FTP.
        if (!hostAvailability(server)) {
            replyString = SERVER_NOT_AVAILABLE;
            return false;
        }
        int port = 21;
        ftpClient = new FTPClient();
        try {
            ftpClient.connect(server, port);
            if (!ftpClient.login(user, pass)) {
                replyString = ftpClient.getReplyString();
                return false;
            }
            // Une session en mode "passif"
            ftpClient.enterLocalPassiveMode();
            // Type du fichier en mode Binary
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);

        }
        catch (Exception e) {
            // Connection and transfer-mode errors end here, and replyString keeps whatever value
            // it had before.
            System.out.println(ftpClient.getReplyString());
            return false;
        }
        this.setReplyString(LOGIN_OK);
        return true;

    }

    /**
     * Changes to the remote folder, stores the file there under its local name, and then drops the
     * connection without a logout; the store result is only printed.
     */
    private boolean putFile(File localFile, String directory) throws Exception {
        ftpClient.changeWorkingDirectory(directory);
        System.out.println(ftpClient.getReplyString());

        // Nom du fichier que l'on veut creer sur le FTP Situe dans DIR
        String remoteFile = localFile.getName();
        // Flux depuis un fichier local
        InputStream inputStream = new FileInputStream(localFile);
        // Transfert du fichier local vers le FTP
        System.out.println("Start uploading first file");

        boolean done = ftpClient.storeFile(remoteFile, inputStream);
        inputStream.close();
        if (done) {
            System.out.println("The first file is uploaded successfully.");
        }
        ftpClient.disconnect();
        return false;
    }

    private boolean retrieveFile(FTPFile file) throws Exception {

        // Builds the download folder with forward slashes and a trailing slash, e.g. a root of
        // C:\emap gives C:/emap/NotProcessed/.
        String filePath = ApplicationProperty.getInstance().getFileRootPath() + "/" + "NotProcessed";
        filePath = filePath.replace('\\', '/');

        if (!filePath.endsWith("/")) {
            filePath = filePath + "/";
        }

        String remoteFileName = file.getName();
        // The folder's canonical path plus a separator is the prefix every target must keep, so a
        // remote name such as ../x, which resolves outside NotProcessed, is skipped rather than
        // written.
        String basePath = new File(filePath).getCanonicalPath() + File.separator;
        filePath = filePath + remoteFileName;
        File localFile = new File(filePath);
        if (!localFile.getCanonicalPath().startsWith(basePath)) {
            System.out.println("Skipped file " + remoteFileName);
            return false;
        }
        OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(localFile));
        // Download file from FTP server
        boolean success = this.ftpClient.retrieveFile(remoteFileName, outputStream);
        outputStream.close();

        // The remote file is deleted only after a successful download, so a failed transfer leaves
        // it on the server.
        if (success) {
            this.ftpClient.deleteFile(remoteFileName);
            System.out.println("File #1 has been downloaded successfully.");
        }
        else {
            System.out.println(ftpClient.getReplyString());
        }
        return false;
    }

    /**
     * Disconnect the FTP reference
     */
    public void disconnect() throws Exception {
        // Does nothing when no client was ever created or its connection is already closed.
        if (this.ftpClient != null && this.ftpClient.isConnected()) {
            this.ftpClient.logout();
            this.ftpClient.disconnect();
        }
    }

    public boolean validateConnection(String server, String user, String pass, String directory) throws Exception {
        if (login(server, user, pass)) {
            disconnect();
            return true;
        }

        return false;
    }

    private FTPFileFilter createFilter() throws Exception {

        // The prefix is read from the action data on each call, and every * is removed. FILE*
        // gives FILE and accepts FILE_01.csv, while * alone gives an empty prefix that accepts
        // every regular file. If reading the pattern throws, the prefix stays empty.
        FTPFileFilter ftpFilter = new FTPFileFilter() {
            public boolean accept(FTPFile ftpFile) {
                String filter = "";
                try {
                    filter = wrapper.getFile().replace("*", "");
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                if (ftpFile == null) {
                    return false;
                }
                else {
                    System.out.println(ftpFile.getName());

                    // Directories are rejected even when their names match the prefix.
                    if (ftpFile.isFile() && ftpFile.getName().startsWith(filter)) {
                        return true;
                    }
                    else {
                        return false;
                    }

                }
            }
        };

        return ftpFilter;
    }

    /**
     * check if the server is available
     */
    public boolean hostAvailability(String server) throws Exception {

        try {
            // Waits up to 5000 ms; unknown host names and I/O errors are printed and reported as
            // unavailable.
            InetAddress inet = InetAddress.getByName(server);
            boolean ok = inet.isReachable(5000);
            return ok;
        }
        catch (UnknownHostException e1) {
            e1.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    public String getReplyString() {
        return replyString;
    }

    public void setReplyString(String replyString) {
        this.replyString = replyString;
    }
}
