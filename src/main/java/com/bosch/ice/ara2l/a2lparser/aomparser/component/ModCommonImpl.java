/*
 * Answers every ModCommon query with a fixed value and keeps no state. Each String query returns
 * null and each short query returns 0. All instances therefore behave identically, and a caller
 * that reads alignments or the data size from this type gets 0.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.ModCommon;

/**
 * Impl class for ModCommon
 */
public class ModCommonImpl implements ModCommon {

    /* (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.ModCommon#getComment()
     */
    public String getComment() {

        return null;
    }

    /* (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.ModCommon#getStdRecordLayout()
     */
    public String getStdRecordLayout() {

        return null;
    }

    /* (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.ModCommon#getDeposit()
     */
    public String getDeposit() {

        return null;
    }

    /* (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.ModCommon#getByteOrder()
     */
    public String getByteOrder() {

        return null;
    }

    /* (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.ModCommon#getDataSize()
     */
    public short getDataSize() {

        // The zero is a constant; nothing read from parsed input feeds it.
        return 0;
    }

    /* (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.ModCommon#getAlignmentByte()
     */
    public short getAlignmentByte() {

        // The alignment queries for byte, word, long and both IEEE float sizes all return this
        // same 0.
        return 0;
    }

    /* (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.ModCommon#getAlignmentWord()
     */
    public short getAlignmentWord() {

        return 0;
    }

    /* (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.ModCommon#getAlignmentLong()
     */
    public short getAlignmentLong() {

        return 0;
    }

    /* (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.ModCommon#getAlignmentFloat32IEEE()
     */
    public short getAlignmentFloat32IEEE() {

        return 0;
    }

    /* (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.ModCommon#getAlignmentFloat64IEEE()
     */
    public short getAlignmentFloat64IEEE() {

        return 0;
    }

    /* (non-Javadoc)
     * @see com.bosch.ice.ara2l.a2lparserapi.aom.ModCommon#getName()
     */
    public String getName() {

        // The name is null too, so it cannot serve as a key in a TreeMap with natural ordering,
        // where a null key throws NullPointerException.
        return null;
    }

}
