// Stand-in for the ULF log library (com.bosch.blueworx.ulc), which no package registry serves.
package com.bosch.blueworx.ulc;

import java.net.URL;

/** One record of a ULF log file. */
public interface ILogEntry {

    void setMessageID(String messageID);

    void setMessage(String message);

    void setLogLevel(LogLevel level);

    void setToolID(String toolID);

    void setToolVersion(String toolVersion);

    void setIncidentURL(String incidentURL);

    void setHelpURL(URL helpURL);

    void setLineNumberStart(String lineNumber);

    void setProperty(String group, String name, String value);
}
