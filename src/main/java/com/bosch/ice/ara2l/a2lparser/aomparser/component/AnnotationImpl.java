package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.AOMException;
import com.bosch.ice.ara2l.a2lparserapi.aom.Annotation;

import java.util.ArrayList;
import java.util.Collection;

/**
 * AnnotationImpl class represents object "ANNOTATION" with its optional ANNOTATION_LABEL,
 * ANNOTATION_ORIGIN and ANNOTATION_TEXT lines.
 *
 */
public class AnnotationImpl implements Annotation {

    /**
     * Label and origin stay null until their setters are called.
     */
    private String label;

    private String origin;

    /**
     * Text lines in the order they were added. getAnnotationText hands out this list itself.
     */
    private final Collection text = new ArrayList();

    /**
     * Starts at 2. AnnotationAdder sets 0 for an annotation created by a command, and the writers
     * write only those.
     */
    private short status = 2;

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Annotation#getAnnotationLabel()
     */
    public String getAnnotationLabel() {
        return this.label;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Annotation#getAnnotationOrigin()
     */
    public String getAnnotationOrigin() {
        return this.origin;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Annotation#getAnnotationText()
     */
    public Collection getAnnotationText() {
        return this.text;
    }

    /**
     * Set annotation label.
     *
     * @param label label.
     */
    public void setAnnotationLabel(final String label) {
        this.label = label;
    }

    /**
     * Set annotation origin.
     *
     * @param origin origin.
     */
    public void setAnnotationOrigin(final String origin) {
        this.origin = origin;
    }

    /**
     * Append one line to the annotation text.
     *
     * @param textLine text line.
     * @throws AOMException an error occured
     */
    public void addAnnotationText(final String textLine) throws AOMException {
        this.text.add(textLine);
    }

    /**
     * Set the status.
     *
     * @param state status.
     */
    public final void setStatus(final short state) {
        this.status = state;
    }

    /**
     * Returns the status.
     *
     * @return status.
     */
    public final short getStatus() {
        return this.status;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent#getName()
     */
    public String getName() {
        // ANNOTATION carries no name, so this always returns null.
        return null;
    }
}
