package com.bosch.ice.ara2l.a2lextender.utils;

import java.io.File;
import java.io.IOException;

/**
 * This class is used to hold File Utility methods (Ex: Getting canonical path of File)
 * 
 *
 */

public class FileUtils
{
    //To provide canonical path for the File as per current Operating System
    public static String getCanonicalPath(String prjRoot, String child){
        // A null child returns null. An absolute child is canonicalised as given; a relative one
        // is resolved against prjRoot. Backslashes in the result become '/'.
        String canonicalPath = null;
        if(child==null){
            return null;
        }
        
        try
        {
            File file = new File(child);
            if(file.isAbsolute())
            {
                canonicalPath = new File(child).getCanonicalPath().replace("\\", "/");
            }
            else
            {
                canonicalPath = new File(prjRoot, child).getCanonicalPath().replace("\\", "/");
                
            }
            
        }
        catch (IOException e)
        {
            // On an IOException the trace is logged and printed, and null is returned.
            String exceptionMsg = A2LUtil.printStackTraceInLogger(e);
            System.out.println(exceptionMsg);
        }
        
        return canonicalPath;
    }
    
    /**
     * This method is used in the OUT file path to find the relativepath from the prjroot
     * For eg: if Out file is specified in the command file or in the command line arg like:
     * Case 1. --out "\\fileserver.example\share\work\A2LX\traces\TC_Out_A.a2l"
     * Case 2. --out "\\fileserver.example\share\work\a2linfo_TC\traces\TC_Out_A.a2l"
     * in a prjROOT of Case 1. "\\fileserver.example\share\work\A2LX" 
     * Case 2. "\\fileserver.example\share\work\other" 
     * the out file when written by the tool would be relative to PrjRoot
     * Case 1 will compute as "traces\TC_Out_A.a2l"
     * In Case 2, the path would not be relative. Hence retain the Out file as is.
     * @param completeFilePath
     * @return the path relative to the project root, or the input path if it is not below it
     */
    public static String findRelativePathFromProjectRoot(String completeFilePath)
    {
        // The relative path is only attempted when the project root has a drive prefix (":/" or
        // ":\") or starts with "\\".
        Session session = Session.getInstance();
        String relativeFilePath = null;
        // Check for Source and Destination directory
        if (session.getPrjRootPath() != null && completeFilePath != null
                && (session.getPrjRootPath().indexOf(":/") != -1
                || session.getPrjRootPath().indexOf(":\\") != -1
                || session.getPrjRootPath().startsWith("\\\\")))
        {
            String prjRootPath = Utilities
                    .replaceSeparator(session.getPrjRootPath());

            // The path must begin with the root and a separator, tested on separator-normalised
            // strings, but the cut below uses the raw input and the raw root length. The +1 drops
            // the separator after the root. For
            // example, root "C:/prj" (6 chars) and "C:/prj/traces/out.a2l" give "traces/out.a2l".
            String normalizedFilePath = Utilities.replaceSeparator(completeFilePath);
            int index = normalizedFilePath.indexOf(prjRootPath);

            if (index == 0 && normalizedFilePath.startsWith("/", prjRootPath.length())
                    && completeFilePath.length() > session.getPrjRootPath()
                            .length())
            {
                relativeFilePath = completeFilePath.substring(session
                        .getPrjRootPath().length() + 1);
                return relativeFilePath;
            }
        }
        // return the same input path
        return completeFilePath; 
    }
}
