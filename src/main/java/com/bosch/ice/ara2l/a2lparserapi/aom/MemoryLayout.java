package com.bosch.ice.ara2l.a2lparserapi.aom;

import java.util.List;

//#######################################################################################
/**
 * Object of MemoryLayout describes the locatuion of certaion types of programs or data
 * in ECU's memory.
 *
 */
//#######################################################################################
public interface MemoryLayout extends A2LComponent {
    /**
     * program type
     */
    short PRG_CODE = 0;
    /**
     * The program type codes are 0 to 2 as shorts. getProgramType() returns a String, so these
     * codes are not what it returns.
     */
    short PRG_DATA = 1;
    short PRG_RESERVED = 2;

    /**
     * Returns Program type
     *
     * @return Program type
     */
    String getProgramType();

    /**
     * Returns address
     *
     * @return address
     */
    long getAddress();

    /**
     * Returns size
     *
     * @return size
     */
    long getSize();

    /**
     * Returns address offset
     *
     * @return address offset
     */
    List getOffset();
}
