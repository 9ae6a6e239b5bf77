/*
 * Distinct short status codes that a modifier's getStatus() reports: new, modified or default.
 */
package com.bosch.ice.ara2l.a2lparserapi.aam;

public final class StatusConstants {

    /**
     * Status constants
     */
    public static final short NEW = 0;
    public static final short MODIFIED = 1;
    public static final short DEFAULT = 2;
}
