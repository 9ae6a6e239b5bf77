package com.bosch.ice.ara2l.a2lextender.logger;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class LoggerUtil {
	/**
	 * Scheme for Logger Help link 
	 */
	static final public String TOOL_HELP_URL_SCHEME = "https";
	/**
	 * Logger Help link url host 
	 */
	static final public String TOOL_HELP_URL_HOST = "connect.example";
	/**
	 * Logger Help link url path 
	 */
	static final public String TOOL_HELP_URL_PATH = "/wikis/home?lang=de-de#!/wiki/We2b9181e8030_4235_8dd7_a8cf7131380b/page/ICE-AR%20%26%20A2L%20Tools%20Support%20page";

	// bundle load
	public final static Bundle bundle = Platform.getBundle("com.bosch.ice.ara2l.a2lextender");

	/**
	 * Checks if the given String is not empty.
	 * 
	 * @param string
	 * @return boolean
	 */
	public static boolean isNotEmptyString(String string) {

		// Only null and "" count as empty. Whitespace-only strings are non-empty.
		if (string == null || "".equals(string)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the Tooling Maintenance team's Tool Help URL. 
	 * 
	 * @return URL
	 */
	public final static URL getHelpURL()
	{
		// Returns null if the URI cannot be built. The stack trace goes to stdout only.
		URI uri=null;
		URL url =null;
		try {
			uri = new URI(TOOL_HELP_URL_SCHEME + "://" + TOOL_HELP_URL_HOST + TOOL_HELP_URL_PATH);
			url = uri.toURL();
		}catch (URISyntaxException e) {
			System.out.println(getStackTraceAsString(e));
		} catch (MalformedURLException e) {
			System.out.println(getStackTraceAsString(e));
		}
		return url;
	}

	/**
	 * Finds the relative System path of the given file by removing project root path from the complete path.
	 * 
	 * @param prjroot
	 * @param completeFilePath
	 * 			-Complete file path
	 * @return relativeFilePath
	 * 			-Relative file path with respect to project root
	 */
	public static String findRelativePathFromProjectRoot (String prjroot, String completeFilePath) {
		int index = -1;
		// Only roots with a drive letter (":/" or ":\") or a UNC prefix ("\\") are handled. Any
		// other input is returned unchanged.
		if(prjroot != null && completeFilePath != null && (prjroot.indexOf(":/") != -1 || prjroot.indexOf(":\\") != -1 || prjroot.startsWith("\\\\")))
		{
			//replace separator in project root and complete file path with '/'
			String prjRootPath = replaceSeparator(prjroot);
			if (!prjRootPath.endsWith("/")) {
				prjRootPath += "/";
			}
			String filePath = replaceSeparator(completeFilePath);
			index = filePath.startsWith(prjRootPath) ? prjRootPath.length() : -1;
			//check whether the file path begins with the project root
				if(index != -1 && filePath.length() > index)
				{
					// Skips the root plus one separator. Example: root "C:\proj" (7 chars), file
					// "C:\proj\src\a.c": substring(8) gives "src/a.c".
					String relativeFilePath = replaceSeparator(filePath.substring(index));
					return relativeFilePath;
				}
		}
		return completeFilePath;
	}
	
	/**
	 * Replaces separator '\' with '/' in the given String
	 * @param prjroot
	 * 				-Input String
	 * @return buffer
	 * 				-New String with separator replaced
	 */
	private static String replaceSeparator(String prjroot) {
		// Only '\' is replaced. All other characters are copied as they are.
		final StringBuilder buffer = new StringBuilder();
		final int size = prjroot.length();
		for (int i = 0; i < size; ++i) {
			char c = prjroot.charAt(i);
			if (c == '\\') {
				buffer.append('/');
			} else{
				buffer.append(c);
			}
		}
		return buffer.toString();
	}
	
	/**
	 * Extracts and returns the StackTrace information of the given throwable.
	 * 
	 * @param th
	 * @return
	 */
	public static String getStackTraceAsString(Throwable th)
	{
		StringBuilder sb = new StringBuilder();

		// The frames are listed below the throwable's own description.
		for (StackTraceElement element : th.getStackTrace()) {
			sb.append("\t" + element.toString());
			sb.append("\n");
		}

		String errorMessage = th.toString() + "\n";
		errorMessage += sb.toString();
		return errorMessage;

	}
}
