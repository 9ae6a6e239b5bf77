package com.bosch.ice.ara2l.a2lparserapi.aom;

import java.util.List;

//#######################################################################################
/**
 * Information about memost segment of features
 *
 */
//#######################################################################################
public interface MemorySegment extends A2LComponent {
    /**
     * Returns miemory segment name
     *
     * @return memory segment name
     */
    @Override
    String getName();

    /**
     * Returns address label
     *
     * @return address label
     */
    String getLongIdentifier();

    /**
     * Returns program type
     *
     * @return program type as String
     */
    String getPrgType();

    /**
     * Returns Memory Type
     *
     * @return memory type
     */
    String getMemoryType();

    /**
     * Returns attribute
     *
     * @return attribute for memory segment
     */
    String getAttribute();

    /**
     * Returns Address info
     *
     * @return Address
     */
    long getAddress();

    /**
     * Returns Address Size info
     *
     * @return Address Size
     */
    long getSize();

    /**
     * Returns Offset list
     *
     * @return Offset List
     */
    List getOffset();
}
