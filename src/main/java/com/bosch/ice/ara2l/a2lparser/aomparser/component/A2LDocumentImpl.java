package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument;
import com.bosch.ice.ara2l.a2lparserapi.aom.A2LProject;

/**
 * A2LDocumentImpl class represents the parsed A2L file: the ASAP2_VERSION numbers and the
 * PROJECT.
 *
 */
public class A2LDocumentImpl implements A2LDocument {

    /**
     * The version numbers read 0 and the project null until their setters are called.
     */
    private long versionNumber;

    private long upgradeNumber;

    private A2LProject a2lProject;

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument#getASAP2VersionNumber()
     */
    public long getASAP2VersionNumber() {
        return this.versionNumber;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument#getASAP2UpgradeNumber()
     */
    public long getASAP2UpgradeNumber() {
        return this.upgradeNumber;
    }

    /**
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.A2LDocument#getA2LProject()
     */
    public A2LProject getA2LProject() {
        return this.a2lProject;
    }

    /**
     * Set ASAP2 version number.
     *
     * @param versionNumber version number.
     */
    public void setASAP2VersionNumber(final long versionNumber) {
        this.versionNumber = versionNumber;
    }

    /**
     * Set ASAP2 upgrade number.
     *
     * @param upgradeNumber upgrade number.
     */
    public void setASAP2UpgradeNumber(final long upgradeNumber) {
        this.upgradeNumber = upgradeNumber;
    }

    /**
     * Set the project of the document.
     *
     * @param a2lProject project.
     */
    public void setA2LProject(final A2LProject a2lProject) {
        this.a2lProject = a2lProject;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.A2LComponent#getName()
     */
    public String getName() {
        // The document itself carries no name; the label is the project's, see getA2LProject.
        return null;
    }
}
