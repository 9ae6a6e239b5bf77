// Stand-in for the ULF log library (com.bosch.blueworx.ulc), which no package registry serves.
package com.bosch.blueworx.ulc;

/** Appends entries to a ULF log file. */
public interface ILogWriter {

    void write(ILogEntry entry);

    void close();
}
