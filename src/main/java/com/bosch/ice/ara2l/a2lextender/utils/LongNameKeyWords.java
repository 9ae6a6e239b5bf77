package com.bosch.ice.ara2l.a2lextender.utils;

/**
 * This interface is used to specify all the required XML tags
 *
 */
public interface LongNameKeyWords {

    /**
     * LongNameHandler compares these values with the qualified tag name, so they must match the
     * XML tags exactly, case included.
     */
    String A2LELEMENTS = "A2L-ELEMENTS"; //tag

    /**
     * The text of this tag becomes the map key.
     */
    String UNIQUENAME = "SHORT-NAME"; //tag

    String LONGNAME = "LONG-NAME"; //tag

    //  fetch elements of this tag
    String CHARACTERISTICS = "SW-CALPRMS"; //tag

    // charateristic name
    String CHARACTERISTIC = "SW-CALPRM"; //tag

    // to fetch elements of this tag
    String MEASUREMENTS = "SW-VARIABLES"; //tag

    // measurement name
    String MEASUREMENT = "SW-VARIABLE"; //tag

    // compuMethod
    String COMPUMETHODS = "SW-COMPU-METHODS"; //tag

    // compuMethod name
    String COMPUMETHOD = "SW-COMPU-METHOD"; //tag

    // function
    String FUNCTIONS = "SW-FEATURES"; //tag

    // function name
    String FUNCTION = "SW-FEATURE"; //tag

    // sysconst
    String SYSCONTS = "SW-SYSTEMCONSTS"; //tag

    // sysconst name
    String SYSCONT = "SW-SYSTEMCONST"; //tag

    String SWCLASSINSTS = "SW-CLASS-INSTANCES"; //tag

    // SWCLASSINST name
    String SWCLASSINST = "SW-CLASS-INSTANCE"; //tag

    String SWSERVICES = "SW-SERVICES"; //tag

    // SW-SERVICE name
    String SWSERVICE = "SW-SERVICE"; //tag

    String SWCLASSES = "SW-CLASSES"; //tag

    // SW-CLASS name
    String SWCLASS = "SW-CLASS"; //tag
}
