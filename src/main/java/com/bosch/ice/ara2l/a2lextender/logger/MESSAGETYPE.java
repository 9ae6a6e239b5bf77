/*
 * Enumerates six message categories: info, warning, error, fatal, debug and system.
 */
package com.bosch.ice.ara2l.a2lextender.logger;

public enum MESSAGETYPE {
    
    A2LEXTD_INFO,
    A2LEXTD_WARN,
    A2LEXTD_ERROR,
    A2LEXTD_FATAL,
    A2LEXTD_DEBUG,
    A2LEXTD_SYSTEM
}
