/*
 * Builds the text of one annotation block for writing to an A2L file. It writes an opening line
 * naming block constant 1, then optional label and origin lines under keywords 18 and 19. Next
 * comes an optional nested block (constant 2) holding each text entry, quoted, on its own line,
 * and finally the closing line. Every line break comes from the line.separator system property, so
 * output differs between platforms.
 */
package com.bosch.ice.ara2l.a2lextender.format;

import com.bosch.ice.ara2l.a2lparserapi.content.A2LKeyword;
import com.bosch.ice.ara2l.a2lextender.utils.Utilities;
import com.bosch.ice.ara2l.a2lparserapi.aom.Annotation;
import com.bosch.ice.ara2l.a2lparserapi.content.A2LBlockConstants;

import java.util.Collection;
import java.util.Iterator;

/**
 * Holds only a static method; calls share no state.
 */
public final class AnnotationFormatter {

    /**
     * Get the string representation of an annotation to be written to the A2L file.
     *
     * @param annotation the annotation to be written.
     * @return the string representation.
     */
    public static String format(Annotation annotation) {

        StringBuilder formatBuffer = new StringBuilder();

        formatBuffer.append(System.getProperty("line.separator"));
        formatBuffer.append("    ");
        formatBuffer.append("/begin ");
        formatBuffer.append(A2LBlockConstants.getString((short) 1));
        formatBuffer.append(System.getProperty("line.separator"));

        // The label and origin lines are each written only when non-null, so a missing value
        // leaves no line at all.
        if (annotation.getAnnotationLabel() != null) {
            formatBuffer.append(System.getProperty("line.separator"));
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 18));
            formatBuffer.append(" ");
            formatBuffer.append(Utilities.addDoubleQuotes(annotation.getAnnotationLabel()));
        }

        if (annotation.getAnnotationOrigin() != null) {
            formatBuffer.append(System.getProperty("line.separator"));
            formatBuffer.append("    ");
            formatBuffer.append(A2LKeyword.getString((short) 19));
            formatBuffer.append(" ");
            formatBuffer.append(Utilities.addDoubleQuotes(annotation.getAnnotationOrigin()));
        }

        formatBuffer.append(System.getProperty("line.separator"));

        // The text collection must not be null because isEmpty is called without a check. An empty
        // collection skips the nested block entirely rather than writing an empty one.
        Collection annots = annotation.getAnnotationText();
        if (!annots.isEmpty()) {
            formatBuffer.append(System.getProperty("line.separator"));
            formatBuffer.append("    ");
            formatBuffer.append("/begin ");
            formatBuffer.append(A2LBlockConstants.getString((short) 2));
            formatBuffer.append(System.getProperty("line.separator"));
            Iterator iter = annots.iterator();
            while (iter.hasNext()) {
                // Each element is cast to String, so a non-String element throws
                // ClassCastException.
                String text = (String) iter.next();
                formatBuffer.append("    ");
                formatBuffer.append(" ");
                formatBuffer.append(Utilities.addDoubleQuotes(text));
                formatBuffer.append(System.getProperty("line.separator"));
            }
            // The inner /end uses the same four-space indent as its /begin, while the text lines
            // get five spaces.
            formatBuffer.append("    ");
            formatBuffer.append("/end ");
            formatBuffer.append(A2LBlockConstants.getString((short) 2));
            formatBuffer.append(System.getProperty("line.separator"));
        }

        formatBuffer.append(System.getProperty("line.separator"));
        // The outer /end is indented by two spaces, unlike the four-space outer /begin.
        formatBuffer.append("  ");
        formatBuffer.append("/end ");
        formatBuffer.append(A2LBlockConstants.getString((short) 1));
        formatBuffer.append(System.getProperty("line.separator"));

        return formatBuffer.toString();
    }

}
