// Stand-in for the maker's nl.quarara.websphere helper (not available): tells where the servlet container writes its logs.
package nl.quarara.websphere;

public class WebSphereHelper {

	/** The container's log folder: the system property emap.logdir, else the working directory's logs folder. */
	public String getLogFilePath() {
		return System.getProperty("emap.logdir", System.getProperty("user.dir") + "/logs");
	}
}
