/*
 * Holds a reserved entry's position and data size. Each has its own getter and setter, and stays 0
 * or null until it is set.
 */
package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.Reserved;

/**
 * Implementation of interface Reserved
 */

public class ReservedImpl implements Reserved {

    private String dataSize;

    private int position;

    public int getPosition() {
        return this.position;
    }

    public String getDataSize() {
        return this.dataSize;
    }

    public void setPosition(final int position) {
        this.position = position;
    }

    public void setDataSize(final String dataSize) {
        this.dataSize = dataSize;
    }
}
