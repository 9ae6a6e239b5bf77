// Stand-in for the ULF log library (com.bosch.blueworx.ulc), which no package registry serves.
// Format: one entry per block, a "key=value" line per field set, closed by an empty line.
package com.bosch.blueworx.ulc;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Creates ULF log writers and entries. */
public final class LogFactory {

    private LogFactory() {
    }

    /** Opens the file for appending. */
    public static ILogWriter createLogWriter(String path) throws IOException {
        final PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(path, true), StandardCharsets.UTF_8));
        return new ILogWriter() {
            public void write(ILogEntry entry) {
                out.print(entry);
                out.println();
                out.flush();
            }

            public void close() {
                out.close();
            }
        };
    }

    public static ILogEntry createLogEntry() {
        return new Entry();
    }

    private static final class Entry implements ILogEntry {

        private final StringBuilder fields = new StringBuilder();

        private void set(String key, Object value) {
            fields.append(key).append('=').append(value).append(System.lineSeparator());
        }

        public void setMessageID(String messageID) { set("MessageID", messageID); }

        public void setMessage(String message) { set("Message", message); }

        public void setLogLevel(LogLevel level) { set("LogLevel", level); }

        public void setToolID(String toolID) { set("ToolID", toolID); }

        public void setToolVersion(String toolVersion) { set("ToolVersion", toolVersion); }

        public void setIncidentURL(String incidentURL) { set("IncidentURL", incidentURL); }

        public void setHelpURL(URL helpURL) { set("HelpURL", helpURL); }

        public void setLineNumberStart(String lineNumber) { set("LineNumberStart", lineNumber); }

        public void setProperty(String group, String name, String value) { set(group + "/" + name, value); }

        @Override
        public String toString() {
            return fields.toString();
        }
    }
}
