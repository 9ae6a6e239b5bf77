package com.bosch.ice.ara2l.a2lparser.aomparser.logger;

/**
 * A logging utility.
 */
public class LogUtil {

    /**
     * Null until setA2LInputFilePath is called. The path is stored exactly as given, without
     * checking that the file exists.
     */
    private String a2lInputPath;

    /**
     * Get the (input) A2L file path.
     * @return string with the A2L file path
     */
    public String getA2LInputFilePath(){
        return a2lInputPath;
    }

    /**
     * Set the (input) A2L file path.
     * @param a2lPath the A2L file path
     */
    public void setA2LInputFilePath(final String a2lPath){
        a2lInputPath = a2lPath;
    }


}
