package com.bosch.ice.ara2l.a2lparser.aomparser.component;

import com.bosch.ice.ara2l.a2lparserapi.aom.FunctionValues;

/**
 * Object representing A2L Function Values.
 */
public class FunctionValuesImpl implements FunctionValues {

    /**
     * This is a plain holder. Every field keeps whatever its setter receives, with no validation.
     * The strings stay null and position stays 0 until they are set.
     */
    private String addressType;

    private String indexMode;

    private String dataType;

    /**
     * position is stored without any range or sign check.
     */
    private int position;

    /**
     * get the position of the FunctionValue.
     *
     * @return position.
     */
    public int getPosition() {
        return this.position;
    }

    /**
     * get the Datatype of the FunctionValue.
     *
     * @return Datatype.
     */
    public String getDataType() {
        return this.dataType;
    }

    /**
     * Get index Mode.
     *
     * @return index Mode.
     */
    public String getIndexMode() {
        return this.indexMode;
    }

    /**
     * Get address Type.
     *
     * @return address Type.
     */
    public String getAddressType() {
        return this.addressType;
    }

    /**
     * Set position.
     *
     * @param pos position.
     */
    public void setPosition(final int pos) {
        this.position = pos;
    }

    /**
     * Set Datatype.
     *
     * @param datatype datatype.
     */
    public void setDataType(final String datatype) {
        this.dataType = datatype;
    }

    /**
     * Set index Mode.
     *
     * @param mode Mode
     */
    public void setIndexMode(final String mode) {
        this.indexMode = mode;
    }

    /**
     * Set address Type.
     *
     * @param type address type.
     */
    public void setAddressType(final String type) {
        this.addressType = type;
    }

}
