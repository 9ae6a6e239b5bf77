package com.bosch.ice.ara2l.a2lextender.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * This class stores the unique name, long name pair of all the
 * characteristics, measurements, etc.
 *
 */
public class LongNameHolder {

    /**
     * Maps are keyed by unique name; a repeated name in one category keeps the last long name.
     * This one is filled from SW-CALPRM elements.
     */
    private Map charMap = new HashMap();
    /**
     * Filled from SW-VARIABLE elements.
     */
    private Map measureMap = new HashMap();
    /**
     * Filled from SW-COMPU-METHOD elements.
     */
    private Map compuMap = new HashMap();
    /**
     * Filled from SW-FEATURE elements.
     */
    private Map funcMap = new HashMap();
    /**
     * Filled from SW-CLASS-INSTANCE elements.
     */
    private Map classInstMap = new HashMap();
    /**
     * Filled from SW-CLASS elements.
     */
    private Map classMap;
    /**
     * Filled from SW-SERVICE elements.
     */
    private Map serMap = new HashMap();
    /**
     * Filled from SW-SYSTEMCONST elements.
     */
    private Map sysConstMap = new HashMap();

    /**
     * Constructor.
     */
    public LongNameHolder() {
        classMap = new HashMap();
    }

    /**
     * Function to map characteristic unique name with its long name.
     *
     * @param name  Unique name
     * @param lname Long name
     */
    public void setCharData(String name, String lname) {
        // "put" - maps the specified value with the specified key.  
        // If the key already exists, then the old value for the key will be replaced.
        charMap.put(name, lname);
    }

    /**
     * Function to map measurement unique name with its long name.
     *
     * @param name  Unique name
     * @param lname Long name
     */
    public void setMeasureData(String name, String lname) {
        // "put" - maps the specified value with the specified key.  
        // If the key already exists, then the old value for the key will be replaced.
        measureMap.put(name, lname);
    }

    /**
     * Function to map computation method unique name and its long name.
     *
     * @param name  Unique name
     * @param lname Long name
     */
    public void setCompuData(String name, String lname) {
        // "put" - maps the specified value with the specified key.  
        // If the key already exists, then the old value for the key will be replaced.
        compuMap.put(name, lname);
    }

    /**
     * Function to map function unique name and its long name.
     *
     * @param name  Unique name
     * @param lname Long name
     */
    public void setFuncData(String name, String lname) {
        // "put" - maps the specified value with the specified key.  
        // If the key already exists, then the old value for the key will be replaced.
        funcMap.put(name, lname);
    }

    /**
     * Function to map system constant unique name and its long name.
     *
     * @param name  Unique name
     * @param lname Long name
     */
    public void setSysData(String name, String lname) {
        // "put" - maps the specified value with the specified key.          
        // If the key already exists, then the old value for the key will be replaced.
        sysConstMap.put(name, lname);
    }

    /**
     * Function to map software class instance unique name and its long name.
     *
     * @param name  Unique name
     * @param lname Long name
     */
    public void setClassInstData(String name, String lname) {
        // "put" - maps the specified value with the specified key.      
        // If the key already exists, then the old value for the key will be replaced.
        classInstMap.put(name, lname);
    }

    /**
     * Function to map software class unique name and its long name.
     *
     * @param name  Unique name
     * @param lname Long name
     */
    public void setClassData(String name, String lname) {
        // "put" - maps the specified value with the specified key.  
        // If the key already exists, then the old value for the key will be replaced.
        classMap.put(name, lname);
    }

    /**
     * Function to map service unique name and its long name.
     *
     * @param name  Unique name
     * @param lname Long name
     */
    public void setSerData(String name, String lname) {
        // "put" - maps the specified value with the specified key.  
        // If the key already exists, then the old value for the key will be replaced.
        serMap.put(name, lname);
    }

    /**
     * To get computation method unique name, long name mapping.
     *
     * @return Unique name, long name for computation method
     */
    public Map getCompuMap() {
        // The getters return the map fields themselves, so changes made by callers show up in this
        // holder.
        return compuMap;
    }

    /**
     * To get function unique name, long name mapping.
     *
     * @return Unique name, long name for function
     */
    public Map getFuncMap() {
        return funcMap;
    }

    /**
     * To get characteristic unique name, long name Mapping.
     *
     * @return Unique name, long name for characteristic
     */
    public Map getCharMap() {
        return charMap;
    }

    /**
     * To get measurement unique name, long name Mapping.
     *
     * @return Unique name, long name for measurement
     */
    public Map getMeasureMap() {
        return measureMap;
    }

    /**
     * To get class instance unique name,long name mapping.
     *
     * @return Unique name, long name for class instance
     **/
    public Map getClassInstMap() {
        return classInstMap;
    }

    /**
     * To get software class unique name, long name mapping.
     *
     * @return Unique name, long name for software class
     */
    public Map getClassMap() {
        return classMap;
    }

    /**
     * To get service unique name, long name mapping.
     *
     * @return Unique name, long name for services
     */
    public Map getSerMap() {
        return serMap;
    }

    /**
     * To get system constant unique name, long name mapping.
     *
     * @return Unique name, long name for system constants
     */
    public Map getSysConstMap() {
        return sysConstMap;
    }
}
