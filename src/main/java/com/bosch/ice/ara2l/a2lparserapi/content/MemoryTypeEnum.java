package com.bosch.ice.ara2l.a2lparserapi.content;

/**
 * Enumerated values for the <code>MEMORY_SEGMENT</code> property of the
 * {@link com.bosch.ice.ara2l.a2lparserapi.aom.MemorySegment MemorySegment} object.
 */
public final class MemoryTypeEnum {

    /**
     * MEMORY_TYPE RAM.
     */
    public static final short RAM = 0;

    /**
     * MEMORY_TYPE EEPROM.
     */
    public static final short EEPROM = 1;

    /**
     * MEMORY_TYPE EPROM.
     */
    public static final short EPROM = 2;

    /**
     * MEMORY_TYPE ROM.
     */
    public static final short ROM = 3;

    /**
     * MEMORY_TYPE REGISTER.
     */
    public static final short REGISTER = 4;

    /**
     * MEMORY_TYPE FLASH.
     */
    public static final short FLASH = 5;

    /**
     * Only static members are used, so no instance is ever needed.
     */
    private MemoryTypeEnum() {
        // Do not instantiate
    }

    /**
     * Given a short value of enum, get a corresponding String enum.
     *
     * @param enumshort a <code>short</code> enum value.
     * @return a String equivalent for the <code>MEMORY_TYPE</code> <code>enum</code>.
     */
    public static String getString(final short enumshort) {
        // Codes run from 0 to 5, and anything else returns null. RAM is 0, so a default short
        // reads as "RAM". For example, getString((short) 5) returns "FLASH".
        switch (enumshort) {
            case RAM:
                return "RAM";
            case EEPROM:
                return "EEPROM";
            case EPROM:
                return "EPROM";
            case ROM:
                return "ROM";
            case REGISTER:
                return "REGISTER";
            case FLASH:
                return "FLASH";
            default:
                return null;
        }
    }
}
