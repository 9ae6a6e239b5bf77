package com.bosch.ice.ara2l.a2lparserapi.aom;

import java.util.Collection;

//#######################################################################################
/**
 * <i>ModPar</i> defines the methods to read the ModPar parameter from the
 * A2L-Object model. All A2L-ModPar-statements are collected in a single
 * instance of <i>ModPar</i> class, when the A2L file is parsed.<br>
 * The <i>ModPar</i> object can be read by get<i>Parametername()</i>
 * methods or get A2L-Object methods.
 *
 */
//#######################################################################################
public interface ModPar extends A2LComponent {

    /**
     * Returns comment (real name of<i>A2LComponent.Name</i>)
     *
     * @return comment
     */
    String getComment();

    /**
     * Returns version
     *
     * @return version
     */
    String getVersion();

    /**
     * Returns AddrEpk
     *
     * @return AddrEpk
     */
    Collection getAddrEPK();

    /**
     * Returns EPK
     *
     * @return EPK
     */
    String getEPK();

    /**
     * Returns supplier
     *
     * @return supplier
     */
    String getSupplier();

    /**
     * Returns customer
     *
     * @return customer
     */
    String getCustomer();

    /**
     * Returns customer-No
     *
     * @return customer-No
     */
    String getCustomerNo();

    /**
     * Returns user
     *
     * @return user
     */
    String getUser();

    /**
     * Returns phone-no.
     *
     * @return phone-no.
     */
    String getPhoneNo();

    /**
     * Returns ECU
     *
     * @return ECU
     */
    String getECU();

    /**
     * Returns CPU type
     *
     * @return CPU type
     */
    String getCPUType();

    /**
     * Returns no of inferfaces
     *
     * @return no of inferfaces
     */
    int getNoofInterfaces();


    /**
     * Returns ECU calibration offset
     *
     * @return ECU calibration offset
     */
    long getECUCalibrationOffset();

    /**
     * Returns calibration methods
     *
     * @return calibration methods
     */
    Collection getCalibrationMethods();

    /**
     * Returns memory layout
     *
     * @return memory layout object
     */
    Collection getMemoryLayouts();

    /**
     * Returns memory segment with given name
     *
     * @param name name of the memory segment
     * @return memory segment with given name
     */
    MemorySegment getMemorySegment(String name);

    /**
     * Returns memory segments
     *
     * @return memory segments
     */
    Collection getMemorySegments();

    /**
     * Returns System constants
     *
     * @return System constants
     */
    Collection getSystemConstants();

}
