package com.bosch.ice.ara2l.a2lextender.utils;

/**
 * Contains method for getting exception call stack as string.
 * 
 */
public class StackTraceUtil {
    public static String getStackTraceAsString(Throwable th) {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : th.getStackTrace()) {
            sb.append("\t" + element.toString());
            sb.append("\n");
        }
        // The recorded frames of th are copied above and appended after its description.
        String errorMessage = th.toString() + "\n";

        errorMessage += sb.toString();
        return errorMessage;
    }
}
