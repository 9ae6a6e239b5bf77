package com.bosch.ice.ara2l.a2lparserapi.aom;

/**
 * Position is an int, while the data size comes back as text, not as a number or code.
 */
public interface Reserved {

    /**
     * gets the position of the reserved element
     * @return the position
     */
    int getPosition();

    /**
     * gets the datasize of the reserved element
     * @return datasize in the string format
     */
    String getDataSize();
}
