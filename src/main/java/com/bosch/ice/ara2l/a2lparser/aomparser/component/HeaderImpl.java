package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.Header;

/**
 * HeaderImpl class represents object "HEADER".
 *
 */
public class HeaderImpl implements Header {

    /**
     * All fields stay null until their setters are called; no value is checked.
     */
    private String comment;

    private String version;

    private String projectNo;


    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Header#getComment()
     */
    public String getComment() {
        return this.comment;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Header#getVersion()
     */
    public String getVersion() {
        return this.version;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.Header#getProjectNo()
     */
    public String getProjectNo() {
        return this.projectNo;
    }

    /**
     * Set comment string.
     *
     * @param comment comment.
     */
    public void setComment(final String comment) {
        this.comment = comment;
    }

    /**
     * Set version string.
     *
     * @param version version.
     */
    public void setVersion(final String version) {
        this.version = version;
    }

    /**
     * Set project number string.
     *
     * @param projectNo projectNo.
     */
    public void setProjectNo(final String projectNo) {
        this.projectNo = projectNo;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent#getName()
     */
    public String getName() {
        // HEADER carries no name, so this always returns null. Callers keying components by name
        // must allow for that.
        return null;
    }
}
