// Stand-in for the ULF log library (com.bosch.blueworx.ulc), which no package registry serves.
package com.bosch.blueworx.ulc;

/** Severity of a ULF log entry. */
public enum LogLevel {
    INFO, WARN, ERROR, FATAL, SYSTEM
}
