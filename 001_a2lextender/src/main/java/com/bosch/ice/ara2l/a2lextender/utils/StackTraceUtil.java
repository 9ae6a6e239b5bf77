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
        // fillInStackTrace overwrites the recorded frames of th with this call site, so the frames
        // are copied above first.
        String errorMessage = th.fillInStackTrace().toString() + "\n";

        errorMessage += sb.toString();
        return errorMessage;
    }
}
