package com.bosch.ice.ara2l.a2lextender.utils;

/**
 * Gen_Constants is a Constants Interface
 * 
 * 
 */
public interface Gen_Constants
{
	/**
	 * Return code to indicate a successful operation.
	 */
    public static final int SUCCESS = 0;
    
    /**
	 * Return code to indicate a failure operation.
	 */
    public static final int FAILURE = -2;
    
    /**
	 * Return code to indicate abort of execution operation.
	 */
    public static final int ABORT = -3;
    
    /**
	 * Return code to indicate no tags were found in command file while parsing.
	 */
    public static final int NO_TAG = -1;
    
    /**
	 * Return code to indicate /begin DELETE tag has been found in command file while parsing.
	 */
    public static final int FOUND_DELETE_TAG = 1;
    
    /**
	 * Return code to indicate /begin ADD tag has been found in command file while parsing.
	 */
    public static final int FOUND_ADD_TAG = 2;
    
    /**
	 * Return code to indicate /begin AND_CHARACTERISTIC tag has been found in command file while parsing.
	 */
    public static final int FOUND_ADD_AND_CHAR_TAG = 3;

    /**
     * Return code to indicate /begin DISPLAYID tag has been found in command file while parsing.
     */
	public static final int FOUND_ADD_AND_DISPLAYID_TAG = 19;

	/**
     * Return code to indicate /begin AND_GROUP tag has been found in command file while parsing.
     */
	public static final int FOUND_ADD_AND_GROUP_TAG = 4;

	/**
	 * Tag codes are declared out of numeric order, and no two share a value. The largest in use is
	 * 43, and 17 and 26 to 28 are free.
	 */
	public static final int FOUND_ADD_AND_SYSCONST_TAG = 5;
	
	/**
     * Return code to indicate /begin AND_SUBGROUP tag has been found in command file while parsing.
     */
	public static final int FOUND_ADD_AND_SUBGROUP_TAG = 18;
	
	/**
     * Return code to indicate /begin AND_FUNCTION tag has been found in command file while parsing.
     */
	public static final int FOUND_ADD_AND_FUNC_TAG = 34;
    
    /**
	 * Return code to indicate /begin ADDANNO tag has been found in command file while parsing.
	 */
    public static final int FOUND_ADDANNO_TAG = 6;
    
    /**
	 * Return code to indicate /begin ADDSTR2LONGID tag has been found in command file while parsing.
	 */
    public final static int FOUND_ADDSTR2LONGID_TAG = 7;
    
    /**
	 * Return code to indicate /begin CHGLABELUNIT tag has been found in command file while parsing.
	 */
    public final static int FOUND_CHG_LABEL_UNIT_TAG = 23;
    
    /**
	 * Return code to indicate /begin CHGUNIT tag has been found in command file while parsing.
	 */
    public static final int FOUND_CHGUNIT_TAG = 8;
    
    /**
     * Return code to indicate /begin CHGINPUTQTY tag has been found in command file while parsing.
     */
	public static final int FOUND_CHG_INPUTQTY_TAG = 36;
    
    /**
	 * Return code to indicate /begin REFCHARACTERISTIC tag has been found in command file while parsing.
	 */
    public static final int FOUND_REFCHARACTERISTICS_TAG = 9;
    
    /**
	 * Return code to indicate /begin REFMEASUREMENT tag has been found in command file while parsing.
	 */
    public static final int FOUND_REFMEASUREMENTS_TAG = 10;
    
    /**
	 * Return code to indicate /begin FUNCTIONLIST tag has been found in command file while parsing.
	 */
    public static final int FOUND_FUNCTIONLIST_TAG = 11;
    
    /**
	 * Return code to indicate /begin SUBGROUPS tag has been found in command file while parsing.
	 */
    public static final int FOUND_SUBGROUPS_TAG = 12;
    
    /**
	 * Return code to indicate /begin CHK_MISSING_LONGID tag has been found in command file while parsing.
	 */
    public static final int FOUND_CHK_MISSING_LONGID_TAG = 13;
    
    /**
	 * Return code to indicate /begin AND_CHARACTERISTIC tag has been found in command file while parsing.
	 */
    public static final int FOUND_ADD_AND_REFCHARACTERISTIC_TAG = 14;
    
    /**
     * Return code to indicate /begin UPDATE tag has been found in command file while parsing.
     */
    public static final int FOUND_UPDATE = 39;
    
    /**
     * Return code to indicate /begin AND_DD_SPECIFIC_LABELS tag has been found in command file while parsing.
     */
	public static final int FOUND_DD_SPECIFIC_LABELS_TAG = 33;
    
    /**
	 * Return code to indicate /begin AND_MEASUREMENT tag has been found in command file while parsing.
	 */
    public static final int FOUND_ADD_AND_REFMEASUREMENT_TAG = 15;
    
   /**
    * Return code to indicate /begin AND_FUNCTIONLIST tag has been found in command file while parsing.
	*/
    public static final int FOUND_ADD_AND_FUNCTIONLIST_TAG = 16;
    
    /**
     * Return code to indicate /begin AND_LONGNAMES tag has been found in command file while parsing.
     */
    public static final int FOUND_ADD_AND_LONGNAMES_TAG = 37;
    
    /**
     * Return code to indicate /begin ADD_AND_READONLY tag has been found in command file while parsing.
     */
    public final static int FOUND_ADD_AND_READONLY = 22;
    
    /**
     * Return code to indicate /begin CHGFORMULAE tag has been found in command file while parsing.
     */
    public final static int FOUND_CHG_FORMULAE_TAG = 25;
    
    /**
     * Return code to indicate /begin DELETE_UNREF_AXISPTS tag has been found in command file while parsing.
     */
    public static final int FOUND_DELETE_TAG_UNREFAXISPTS = 24;
    
    /**
     * Codes 29 to 32, 35 and 38 are interleaved with those above. Check the whole list before
     * picking a new value.
     */
    public static final int FOUND_LOCMEASUREMENTS_TAG=29;
    
    public static final int FOUND_OUTMEASUREMENTS_TAG=35;
    
    public static final int FOUND_INMEASUREMENTS_TAG=32;
    
    public static final int FOUND_SUBFUNCTIONS_TAG=30;
    
    public static final int FOUND_DEFCHARACTERISTICS_TAG=31;
    
    public static final int FOUND_CHAR_NAME=38;
    
    public static final int FOUND_EXPANDARRAYELEMENTS = 40;

    /**
	 * Return code to indicate /begin DELETE_UNREF_COMPUMETHOD tag has been found in command file while parsing.
	 */
    public static final int FOUND_DELETE_TAG_UNREFCOMPUMETHOD = 41;
    
    /**
	 * Return code to indicate /begin DELETE_UNREF_COMPUVTAB tag has been found in command file while parsing.
	 */
    public static final int FOUND_DELETE_TAG_UNREFCOMPUVTAB = 42;
    
    /**
	 * Return code to indicate /begin DELETE_UNREF_RECORDLAYOUT tag has been found in command file while parsing.
	 */
    public static final int FOUND_DELETE_TAG_UNREFRECORDLAYOUT = 43;
    
    /**
     * The type ids 20 and 21 lie in the same number range as the tag codes without colliding with
     * any of them.
     */
    public static final String TEXT_TYPE = "TEXT";
    
    public static final int TEXT_TYPE_ID = 20;
    
    public static final String NAME_VALUE_TYPE = "NAME_VALUE";
    
    public static final int NAME_VALUE_TYPE_ID = 21;
    
    /**
     * In this log pattern "%%" gives a literal '%', so each line starts with "%A2LX". %-5p
     * left-aligns the level in five characters, %c is the logger name, %m is the message and %n is
     * the platform line break.
     */
    public final static String loggerPattern = "%%A2LX [%-5p] - %c - %m%n";
    
    /**
     * Character used as file and directory separator on UNIX
     */
    public final static String FILE_SEPARATOR = "/";
    
}
