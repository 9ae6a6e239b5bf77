package com.bosch.ice.ara2l.a2lextender.command;

import com.bosch.ice.ara2l.a2lextender.logger.A2LFactory;
import com.bosch.ice.ara2l.a2lextender.logger.ILogger;
import com.bosch.ice.ara2l.a2lextender.logger.MESSAGETYPE;
import com.bosch.ice.ara2l.a2lextender.utils.A2LXException;
import com.bosch.ice.ara2l.a2lextender.utils.StackTraceUtil;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CmdUpdate extends Command {

	private static ILogger logger = A2LFactory
	.getLogger(CmdUpdate.class.getName());
	/**
	 * Holds names for this instance only, unlike the static include list and contents map.
	 */
	ArrayList<String> a2lNames = new ArrayList<String>();
	public ArrayList<String> getA2lNames() {
		return a2lNames;
	}
	/**
	 * Static and shared by every CmdUpdate instance, so names added by one command are seen by all
	 * of them.
	 */
	protected static final List<String> includeNames =
		new ArrayList<String>();
	private boolean valid;
	private static A2LDocument a2lDoc;
	/**
	 * Static and never cleared, so entries from earlier executions stay in the map.
	 */
	static Map<String,String> contents = new HashMap<String,String>();
	/**
	 * @return the contents of the include files, keyed by path
	 */
	public static Map<String, String> getContents() {
		return contents;
	}
	public List<String> getIncludeNames() {
		return includeNames;
	}
	
	public void execute (A2LDocument a2lDoc) throws A2LXException {
		CmdUpdate.a2lDoc = a2lDoc;
		if(includeNames!=null){
			// A path that fails canonicalisation or reading is printed and skipped with no map
			// entry, and the loop moves on to the next name.
			for (String  includename: includeNames) {
				// The map key is this backslash form of the name, not the canonical path that was
				// read.
				includename= includename.replace('/', '\\');
				File file=new File(includename);
				String	canonicalPath;

				try {
					canonicalPath = file.getCanonicalPath();
					String content = readFile(canonicalPath);
					// A missing file comes back from readFile as "", so it is warned about and
					// still stored as an empty string.
					if(content==null || content.isEmpty()){
						logger.sendWarning (
								"The file specified in /include is not present at specified location \""+canonicalPath +"\"",
								MESSAGETYPE.A2LEXTD_WARN.name(),
								CmdAddDepchar.class.getName(),"");
					}
					contents.put(includename,content);
				} catch (IOException e) {
					System.out.println(StackTraceUtil.getStackTraceAsString(e));
				}
			}
		}
	}
	/**
	 * Validates names mentioned in /Update as include file
	 *
	 * @param contents  Map containing absolute path and content
	 * @param paramValue 	absolute path
	 *
	 * @return true if the file name is one of the include file names
	 */
	public static boolean validate(Map<String,String> contents,String paramValue) 
	throws CommandException {
		boolean valid=false;
		File file=new File(paramValue);
			// Only the last path component is compared. For example, paramValue dir/a.a2l" matches
			// an include c:\x\a.a2l whether the quote is cut off at its first occurrence or
			// stripped and the rest trimmed.
			List<String> checkNames = getNames(includeNames);
			if(checkNames.contains(file.getName().split("\"")[0])|| checkNames.contains(file.getName().replace("\"", "").trim())){
				valid=true;
			}
			return valid;
		}
	
	

	/**
	 * Returns list of names of include file, mentioned
	 * in "/include" parameter
	 *
	 * @param includeNames2 Absolute path names of the include files
	 * 										mentioned in "/include" parameter of /Update
	 *
	 * @return List of names of the included A2Ls.
	 */
	private static List<String> getNames(List<String> includeNames2) {
		List<String> names = new ArrayList<String>();
		for (String string : includeNames2) {
			File file=new File(string);
			String name = file.getName();
			names.add(name);
		}
		return names;
	}

	/**
	 * Returns "" when the file does not exist. Otherwise every line is ended with "\n", so CRLF
	 * input comes back with LF endings and always has a trailing newline.
	 */
	String readFile( String fileName ) throws IOException {
		File file = new File(fileName);
		if(file.exists()){
			BufferedReader br = new BufferedReader( new FileReader(fileName));
			try {
				StringBuilder sb = new StringBuilder();
				String line = br.readLine();

				while( line != null ){
					sb.append( line );
					sb.append( "\n" );
					line = br.readLine();
				}
				return sb.toString();
			} finally {
				// Closes the reader even when a read fails.
				br.close();
			}
		}
		return "";
	}

	public boolean valid() {
		return valid;
	}
	public void setValid(boolean valid) {
		this.valid = valid;
	}

}
