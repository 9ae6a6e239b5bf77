package com.bosch.ice.ara2l.a2lparser;

/**
 * contains constant fields required for performing AOM activities.
 *
 */
public final class AOMGenConstants {

    /**
     * the logger pattern name.
     */
    public static final String loggerPattern = "%%AOM [%-5p] - %d{dd MMM yyyy, HH:mm:ss} - %c - %m%n";
}
