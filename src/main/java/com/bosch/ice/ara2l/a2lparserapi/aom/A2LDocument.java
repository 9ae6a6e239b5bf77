package com.bosch.ice.ara2l.a2lparserapi.aom;

//#######################################################################################
/**
 * <i>A2LProject</i> is the root interface of A2L-Object-Model. A2LDocument is the
 * Object which is generated when the A2L-File is parsed.<br>
 * The A2LDocuments defines the label
 * in the A2L-File with the <i>PROJECT</i> statement.<br>
 * The A2LDocuments defines the version number and the upgrade number
 * of A2L File.
 *
 */
//#######################################################################################


public interface A2LDocument extends A2LComponent {
    /**
     * Returns ASAP2 version number
     *
     * @return ASAP2 version number
     */
    long getASAP2VersionNumber();

    /**
     * Returns ASAP2 upgrade number
     * @return ASAP2 upgrade number
     */
    long getASAP2UpgradeNumber();

    /**
     * Returns project of A2LDokument
     * @return A2LProject
     */
    A2LProject getA2LProject();
}
